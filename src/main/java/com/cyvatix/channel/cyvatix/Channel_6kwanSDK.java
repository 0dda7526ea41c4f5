/*
 * Connects the merge SDK's ISDK interface to the CyvaTixChannelSDK singleton, and is itself a
 * lazily created singleton that the pay and share wrappers call into. init registers a listener
 * that forwards channel callbacks to absImpl and remaps negative result codes. It then attaches
 * Activity lifecycle forwarding, reads the app id and key from absImpl's channel info, and
 * initialises the channel SDK. Login, logout, pay and role submission pass through after PayParams
 * and UserExtraData fields are converted into the channel calls' string arguments.
 */
package com.cyvatix.channel.cyvatix;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cyvatix.mergeSdk.merge.ActivityCallbackAdapter;
import com.cyvatix.mergeSdk.merge.ISDK;
import com.cyvatix.mergeSdk.merge.absImpl;
import com.cyvatix.mergeSdk.merge.log.LogUtil;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.cyvatix.sdk.CyvaTixChannelListener;
import com.cyvatix.sdk.CyvaTixChannelSDK;
import com.cyvatix.sdk.inner.base.LoginResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Channel_6kwanSDK implements ISDK {
    private Context ctx;
    private CyvaTixChannelSDK sdk;
    private absImpl sdkImpl;

    /**
     * Created on the first getInstance call and then reused, so Channel_6kwanPay and
     * Channel_6kwanShare reach the same object that init configured.
     */
    private static Channel_6kwanSDK instance=null;
    private String mAppid="";
    private String mAppKey="";


    public static Channel_6kwanSDK getInstance(){
        if(instance==null){
            instance=new Channel_6kwanSDK();
        }
        return instance;
    }
    /**
     * Private, so instances come only from getInstance; both SDK handles are fetched once here and
     * shared by every method.
     */
    private Channel_6kwanSDK() {
        sdk = CyvaTixChannelSDK.getInstance();
        sdkImpl= absImpl.getInstance();
    }

    @Override
    public void init(Context context) {


        sdk.wdSetListener(new CyvaTixChannelListener() {
            /**
             * @Description:
             *                 进p包、上传日志、非sdk的一些错误等，回调对应参数
             */
            @Override
            public void onResult(int code, String msg) {
                // Channel codes -1 to -4 are rescaled onto -10, -30, -50 and -70, so -3 becomes
                // -50; any other code, such as 0, passes through unchanged.
                switch (code){
                    case -4:
                        sdkImpl.onResult(-70, msg);
                        break;
                    case -3:
                        sdkImpl.onResult(-50, msg);
                        break;
                    case -2:
                        sdkImpl.onResult(-30, msg);
                        break;
                    case -1:
                        sdkImpl.onResult(-10, msg);
                        break;
                    default:
                        sdkImpl.onResult(code, msg);
                }

            }

            /**
             * @Description: 初始化结果
             */
            @Override
            public void onInit() {
                sdkImpl.onInit();
            }

            /**
             * @Description:
             *                  账号退出时回调
             */
            @Override
            public void onLogout() {
                sdkImpl.onLogout();
            }

            /**
             * @param {Object} loginResult 登录信息
             * @Description: 登录结果
             */
            @Override
            public void onLoginResult(LoginResult loginResult) {
               // Only the result's extension is handed on; the rest of LoginResult is not passed
               // to absImpl.
               sdkImpl.onLoginResult(loginResult.getExtension());

            }

            /**
             * @Description: 支付结果
             */
            @Override
            public void onPayResult(String msg) {
                // The channel's message is dropped, and absImpl gets a pay-result call with no
                // arguments.
                sdkImpl.onPayResult();
            }


            /**
             * @Description: 进入游戏回调 （选用扩展)
             */
            @Override
            public void onEnterGameResult() {

            }


            /**
             * 游客未实名制，防沉迷弹窗
             */
            @Override
            public void onIDVerification() {
                LogUtil.e("onIDVerification......");
            }
        });
        //设置渠道回调
        sdkImpl.setActivityCallback(createActivityCallbackAdapter());
        // Must run before wdInital, which reads mAppid and mAppKey; if parsing fails -10 is reported,
        // they stay empty and init still goes ahead.
        parseChannelInfo();
        sdk.wdInital(context,mAppid,mAppKey);

    }


    @Override
    public void loginCustom(String s) {

    }

    @Override
    public void login() {

        sdk.wdLogin();
    }

    @Override
    public void switchLogin() {

    }
    //登出
    @Override
    public void logout() {
        sdk.wdLogout();
    }



    @Override
    public void exit() {

    }
    //支付，需要自己重写
    @Override
    public void pay(PayParams payParams) {
        // wdPay takes positional arguments, most of them strings, so the order in its call must
        // match the channel signature; a swap would still compile.
        String orderId = payParams.getOrderID();          //come from server order number
        // The amount is buyNum times price, turned into text by concatenation with an empty
        // string; 3 items at 10 give "30" when both values are integers.
        String amount = ""+payParams.getBuyNum() * payParams.getPrice();   //payment amount
        String productName =  payParams.getProductName();     //set product name
        // The product ID must be a decimal integer string; anything else makes Integer.parseInt
        // throw NumberFormatException before wdPay is reached.
        int productId = Integer.parseInt(payParams.getProductID());
        String serverName = payParams.getServerName();
        String serverId = ""+payParams.getServerID();
        String role = payParams.getRoleName();
        String roleId = payParams.getRoleID();
        String vipLv =  ""+payParams.getRoleLevel();
        String extendstr = payParams.getExtension();
        sdk.wdPay(amount,serverName,serverId,role,roleId,vipLv,productName,productId,orderId,extendstr);
    }
    //进入游戏提交角色信息，需重写
    @Override
    public void submitExtendData(UserExtraData userExtraData) {
        // The seven values go to wdEnterGame in the order it takes them, and the pay level fills
        // the diamond argument.
        String serverId = ""+userExtraData.getServerID();      //1. Server id
        String serverName = userExtraData.getServerName();       //2. Server name
        String roleId =userExtraData.getRoleID();          //3. role id
        String roleName = userExtraData.getRoleName();     //4. Role name
        String roleLv = userExtraData.getRoleLevel();                  //5. Character level
        String diamond = userExtraData.getPayLevel();                 //6. Pay level
        String extension = userExtraData.getExtension();
        sdk.wdEnterGame(serverId,serverName,roleId,roleName,roleLv,diamond,extension);

    }

    @Override
    public void postGiftCode(String s) {

    }
    //分享，需自己重新
    @Override
    public void share(ShareParams shareParams) {
        // Nothing is sent to the channel SDK, so a share through Channel_6kwanShare ends in this
        // log line.
        Log.e("share","分享功能未开放");
    }
    //实名制，有的话需重写
    @Override
    public void realNameRegister() {

    }

    @Override
    public void showAccountCenter() {

    }
    //防沉迷，需重写
    @Override
    public void queryAntiAddiction() {

    }

    /**
     * Reads appid and cpLoginKey from the channel info; on a missing field, a state code other
     * than 1 or bad JSON, they keep their previous values, and all but a missing key in the
     * extension report -10.
     */
    private void parseChannelInfo(){
        String channelInfo=sdkImpl.getChannelInfo();
        if(TextUtils.isEmpty(channelInfo)){
            sdkImpl.onResult(-10, "初始化时获取渠道信息失败");
            return;
        }
        try {
            JSONObject channelInfoJson = new JSONObject(channelInfo);
            // getJSONObject, getInt and getString throw JSONException when state, code, data or
            // extension is absent, and the catch turns that into a -10 report.
            JSONObject channelState = channelInfoJson.getJSONObject("state");
            int stateCode = channelState.getInt("code");
            if(stateCode!=1){
                sdkImpl.onResult(-10, "初始化时获取渠道信息失败,MSG:"+channelState.getString("msg"));
                return;
            }
            JSONObject channelInfoData = channelInfoJson.getJSONObject("data");
            String extension = channelInfoData.getString("extension");

            HashMap<String,String> params=new HashMap<>();

            // extension looks like {"key":"value",...}; strip braces and quotes, then split into pairs
            String[] ext=extension.substring(1,extension.length()-1).replaceAll("\"","").split(",");
            for(String pair:ext){
                // Only the text between the first and second colon becomes the value, and commas
                // also split entries, so values holding either character are cut. Entries without
                // a colon are skipped, and a repeated key keeps its last value.
                String[] keyValue=pair.split(":");
                if(keyValue.length<2) continue;
                params.put(keyValue[0],keyValue[1]);
            }
            if(params.containsKey("appid")) mAppid=params.get("appid");
            if(params.containsKey("cpLoginKey")) mAppKey=params.get("cpLoginKey");
        } catch (JSONException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            sdkImpl.onResult(-10, "初始化时获取渠道信息失败");
        }
    }

    /**
     * Sends the host Activity's pause, resume and destroy events on to the channel SDK once init
     * has registered the adapter through setActivityCallback.
     */
    private ActivityCallbackAdapter createActivityCallbackAdapter(){

       return new ActivityCallbackAdapter() {

            @Override
            public void onPause() {
                sdk.onActivityPause();
            }

            @Override
            public void onResume() {
                sdk.onActivityResume();
            }

            @Override
            public void onDestroy() {
                sdk.onActivityDestroy();
            }
        };
    }
    private void tip(Context ctx, String message) {
        Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
    }
}
