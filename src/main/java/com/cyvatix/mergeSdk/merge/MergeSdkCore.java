/*
 * A single shared object that holds up the game's SDK calls until a server init check passes,
 * records login state from verified tokens, and sends payments either to an external pay SDK or to
 * the channel PayHandler. init stores the Activity and, when the network is available, starts
 * verifyInit in the background; a successful reply sets isInit and a channel id, which then goes
 * to GameEventHandler and PayHandler. Most public calls first check isInit and show a retry/exit
 * dialog when it is false, then post the real work to the main thread through runOnUi. Results
 * reach the single registered IListener through notifyResult and the on* methods, and Activity
 * lifecycle events go to the single registered IActivityCallback. loadConfig must run before
 * setAppInfo, because mergeChannel is read from the sdkParams it loads.
 */
package com.cyvatix.mergeSdk.merge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cyvatix.mergeSdk.merge.plugin.SessionManager;
import com.cyvatix.mergeSdk.merge.plugin.PayHandler;
import com.cyvatix.mergeSdk.merge.plugin.ShareHandler;
import com.cyvatix.mergeSdk.merge.plugin.GameEventHandler;
import com.cyvatix.mergeSdk.merge.log.LogUtil;
import com.cyvatix.mergeSdk.merge.param.OrderParams;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.SDKParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.cyvatix.mergeSdk.merge.verify.SDKToken;
import com.cyvatix.mergeSdk.merge.verify.VerifyClient;
import com.cyvatix.sdk.pay.PayCallback;
import com.cyvatix.sdk.pay.PayManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK - 单例
 */
public class MergeSdkCore {
    /**
     * Created on the first getInstance call and reused from then on.
     */
    private static MergeSdkCore instance;

    /**
     * Bound to the main looper in the constructor, so runOnUi always posts here rather than using
     * the Activity.
     */
    private Handler mainHandler;
    /**
     * addListener keeps this list at no more than one entry, so every loop over it reaches only
     * that single listener.
     */
    private List<IListener> listeners;
    /**
     * Capacity 1 matches addActivityCallback, which accepts only a first callback.
     */
    private List<IActivityCallback> activityCallbacks;
    private String appId;
    private String appKey;
    private String mergeChannel;
    private Activity context;
    /**
     * Raw init response, stored only when isInitSuccess accepts it.
     */
    private String verifyResult;
    /**
     * Both ids stay "0" until a token passes verification; buildOrderParams and requestOrder parse
     * userId as an int, so orders sent before login carry uid 0.
     */
    private String sdkUserId = "0";
    private String userId = "0";
    private boolean isLogin;
    private SDKToken sdkToken = null;
    /**
     * Last order response from requestOrder, or null after a failed or interrupted request.
     */
    private String orderJson = null;
    private Bundle metaBundle;
    /**
     * Stays 0 until parseChannelId sees state code 1; a reply with any other code keeps the
     * previous value.
     */
    private int channelId = 0;
    /**
     * Set only by a server-side pay; onPaySuccess reports it, so a client-only pay reports
     * whatever the last server order left here, or "" if there was none.
     */
    private String orderId = "";
    private SDKParams sdkParams;
    // 是否初始化完成
    private boolean isInit = false;
    private boolean isLog = false;
    /**
     * Message shown in the init error dialog; init overwrites it on network failure, isInitSuccess
     * overwrites it with the server's msg, and notifyResult overwrites it for state -10.
     */
    String initError = "初始化错误";

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private MergeSdkCore() {
        mainHandler = new Handler(Looper.getMainLooper());
        listeners = new ArrayList<>();
        activityCallbacks = new ArrayList<>(1);
    }

    /**
     * Builds the dialog on the Activity stored by init, so it depends on init having run first.
     * "Retry" calls verifyInit again, and that call does nothing if isInit has since become true.
     */
    private void showInitError() {
        LogUtil.e("context:" + this.context);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.context);
        dialogBuilder.setTitle("错误");
        dialogBuilder.setMessage("未初始化成功:" + initError);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                verifyInit();
            }
        });
        dialogBuilder.setNeutralButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The Activity is finished before the process is ended with status 0.
                context.finish();
                System.exit(0);
            }
        });
        dialogBuilder.show();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MergeSdkCore getInstance() {
        if (instance == null) {
            instance = new MergeSdkCore();
        }
        return instance;
    }


    /**
     * Any exception from either handler is printed and swallowed, so handleInitResult still treats
     * init as successful.
     */
    private void applyChannel(int channelId) {
        try {
            GameEventHandler.getInstance().initChannel(channelId);
            PayHandler.getInstance().initChannel(channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The extension is parsed only when it is non-empty, is not the text "null" and contains "{";
     * otherwise payCooperation stays 0 and the PayHandler path is used with the extension
     * unchanged. For example, {"payCooperation":1,"appid":"a"} chooses payWithSdk with appid "a".
     * If parsing fails, the route is also PayHandler.
     */
    private void startPay(PayParams params) {
        String extension = params.getExtension();
        int payCooperation = 0;
        String pay_appid = "";
        String pay_cpLoginKey = "";
        String pay_cpPayKey = "";
        // If put throws after payCooperation has been read, the route still follows that value,
        // but the extension is left as it was received.
        if (!TextUtils.isEmpty(extension) && !"null".equalsIgnoreCase(extension) && extension.contains("{")) {
            try {
                JSONObject jsonObject = new JSONObject(extension);
                payCooperation = jsonObject.optInt("payCooperation", 0);
                pay_appid = jsonObject.optString("appid");
                pay_cpLoginKey = jsonObject.optString("cpLoginKey");
                pay_cpPayKey = jsonObject.optString("cpPayKey");
                // userName is added only after a successful login set sdkToken. It falls back to
                // the SDK user id when the token has no username.
                if (sdkToken == null) {
                    // 未登录,没有userName
                } else if (TextUtils.isEmpty(sdkToken.getSdkUsername())) {
                    jsonObject.put("userName", sdkToken.getSdkUserID());
                } else {
                    jsonObject.put("userName", sdkToken.getSdkUsername());
                }
                // The payCooperation key is overwritten with the mergeChannel string before the
                // extension is sent on; the routing value was already read into the local variable
                // above, so it is not affected.
                jsonObject.put("payCooperation", mergeChannel);
                params.setExtension(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A positive value calls the external pay SDK directly on the calling thread; otherwise
        // the PayHandler call is posted to the main thread.
        if (payCooperation > 0) {
            payWithSdk(params, pay_appid, pay_cpLoginKey, pay_cpPayKey);
        } else {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    PayHandler.getInstance().pay(params);
                }
            });
        }
    }

    /**
     * Builds the external SDK's arguments from params. amount is buy count times unit price,
     * converted to text, so 2 items at price 6 give 12 in the units of price.
     */
    private void payWithSdk(PayParams params, String pay_appid, String pay_cpLoginKey, String pay_cpPayKey) {
        String amount = params.getBuyNum() * params.getPrice() + "";
        String serverName = params.getServerName();
        String serverID = params.getServerID() + "";
        String roleName = params.getRoleName();
        String roleId = params.getRoleID();
        String roleLevel = params.getRoleLevel() + "";
        String productName = params.getProductName();
        // A product id that is not numeric throws NumberFormatException here, and nothing in this
        // method or in pay catches it.
        int productID = Integer.parseInt(params.getProductID());
        String orderID = params.getOrderID();
        String exts = params.getExtension();
        PayManager manager = PayManager.getInstance();
        //初始化支付
        manager.init(context, pay_appid, pay_cpLoginKey);
        manager.setPayCallback(new PayCallback() {
            @Override
            public void onInit() {
            }

            @Override
            public void onPaySuccess(String cboid) {
                // Goes through the static instance, which is this same object, so the orderId
                // reported is the last one set by pay.
                instance.onPaySuccess();
            }

            @Override
            public void onPayFailed(int code, String msg) {
                // 支付SDK的错误码映射为合并SDK的错误码
                switch (code) {
                    // Mapping -1 to -10 also makes notifyResult mark init as failed: isInit
                    // becomes false and later gated calls show the error dialog with this msg.
                    case -1:
                        instance.notifyResult(-10, msg);
                        break;
                    case -2:
                        instance.notifyResult(-30, msg);
                        break;
                    case -3:
                        instance.notifyResult(-50, msg);
                        break;
                    case -4:
                        instance.notifyResult(-70, msg);
                        break;
                    default:
                        instance.notifyResult(code, msg);
                        break;
                }
            }

            // A cancel is not forwarded, so listeners receive neither onResult nor onPayResult for
            // it.
            @Override
            public void onCancel() {
            }

            @Override
            public void onIDVerification() {
                LogUtil.e("onIDVerification......");
            }
        });
        manager.pay(amount, serverName, serverID, roleName, roleId, roleLevel, productName, productID, orderID, exts);
    }

    /**
     * Checks the token off the main thread; AsyncTask runs onPostExecute on the main thread, so
     * handleLoginResult updates login state there.
     */
    class TokenVerifyTask extends AsyncTask<String, Object, SDKToken> {
        @Override
        protected SDKToken doInBackground(String... params) {
            return VerifyClient.verifyToken(params[0]);
        }

        @Override
        protected void onPostExecute(SDKToken token) {
            onTokenVerified(token);
        }

        /**
         * Hook between the task result and the login handling; a subclass could override it.
         */
        protected void onTokenVerified(SDKToken token) {
            handleLoginResult(token);
        }
    }

    /**
     * The token must be non-null because isSuc is called on it directly. Success stores both ids
     * and the token and sets isLogin, which submitExtraData requires. Failure reports -60 and
     * leaves any earlier login state as it was.
     */
    private void handleLoginResult(SDKToken token) {
        if (token.isSuc()) {
            sdkUserId = token.getSdkUserID();
            this.userId = token.getUserID();
            sdkToken = token;
            isLogin = true;
            for (IListener listener : listeners) {
                listener.onLoginResult(token);
            }
            showToast("验证成功");
        } else {
            LogUtil.e("验证失败:" + token.getErrorMsg());
            notifyResult(-60, "msg:" + token.getErrorMsg());
            showToast("验证失败");
        }
    }

    /**
     * Prices are converted to fen by multiplying by 100: a price of 6 with buy count 2 gives money
     * 600 and total 1200. uid is parsed from userId, so an id that is not numeric throws
     * NumberFormatException.
     */
    private OrderParams buildOrderParams(PayParams params) {
        OrderParams orderParams = new OrderParams();
        orderParams.setIsClientPay("1");
        orderParams.setUid(Integer.parseInt(this.userId));
        orderParams.setNums(params.getBuyNum()); // 数量
        orderParams.setMoney(params.getPrice() * 100); // 分 单价
        orderParams.setTotal((params.getPrice() * params.getBuyNum()) * 100); // 分 价格 总价
        orderParams.setGameOrder(params.getOrderID());
        orderParams.setProductID(params.getProductID());
        orderParams.setProductName(params.getProductName());
        orderParams.setRoleID(params.getRoleID());
        orderParams.setRoleName(params.getRoleName());
        orderParams.setRoleLevel(params.getRoleLevel());
        orderParams.setServerID(params.getServerID());
        orderParams.setServerName(params.getServerName());
        orderParams.setNotifyUrl(params.getPayNotifyUrl());
        orderParams.setExtension(params.getExtension());
        return orderParams;
    }

    /**
     * Removes every backslash and drops the quotes around embedded objects so that a
     * string-wrapped JSON body parses as nested objects. For example,
     * "data":"{\"sdkChannelID\":5}" becomes "data":{"sdkChannelID":5}, which gives 5. Only
     * JSONException is caught. The return value is the field itself, so a reply without code 1
     * returns the earlier channel id.
     */
    private int parseChannelId(String result) {
        result = result.replaceAll("\\\\", "").replaceAll("\"\\{", "\\{").replaceAll("\\}\"", "\\}");
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optJSONObject("state").optInt("code", 0) == 1) {
                channelId = jsonObject.optJSONObject("data").optInt("sdkChannelID", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return channelId;
    }

    /**
     * Forwards an exit request to the registered listener.
     */
    public void notifyExit() {
        for (IListener listener : listeners) {
            listener.onExit();
        }
    }

    /**
     * Each notify* lifecycle method passes one Activity event to the registered IActivityCallback
     * and logs the event name for each callback.
     */
    public void notifyCreate() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                LogUtil.e("onCreate");
                callback.onCreate();
            }
        }
    }

    public void notifyStart() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                LogUtil.e("onStart");
                callback.onStart();
            }
        }
    }

    public void notifyPause() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                LogUtil.e("onPause");
                callback.onPause();
            }
        }
    }

    public void notifyResume() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                LogUtil.e("onResume");
                callback.onResume();
            }
        }
    }

    public void notifyStop() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                LogUtil.e("onStop");
                callback.onStop();
            }
        }
    }

    public void notifyDestroy() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                LogUtil.e("onDestroy");
                callback.onDestroy();
            }
        }
    }

    /**
     * Same forwarding pattern as the other lifecycle methods, for onRestart.
     */
    public void notifyRestart() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                LogUtil.e("onRestart");
                callback.onRestart();
            }
        }
    }

    /**
     * Returns null without sending anything when init has not succeeded. Otherwise it stamps the
     * current userId onto the order and blocks the caller on get() until the background request
     * returns. onFetched is an empty hook run later, on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public String requestOrder(final OrderParams orderParams) {
        if (!isInit) {
            showInitError();
            return null;
        } else {
            try {
                orderParams.setUid(Integer.parseInt(this.userId));
                AsyncTask<Void, Object, String> asyncTask = new AsyncTask<Void, Object, String>() {

                    @Override
                    protected String doInBackground(Void... params) {
                        return VerifyClient.requestOrder(orderParams);
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        onFetched(s);
                    }

                    protected void onFetched(String result) {

                    }
                };
                // Caches the response in orderJson and returns it; an exception from get() falls
                // through to the null return below.
                return orderJson = asyncTask.execute().get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

            // A failed request leaves no order, so a previous one is not reused.
            return orderJson = null;
        }
    }


    /**
     * Passes activity results to the callback unchanged, so a plugin can match its own
     * requestCode.
     */
    public void notifyActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.activityCallbacks != null) {
            for (IActivityCallback callback : this.activityCallbacks) {
                LogUtil.e("onActivityResult");
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Shows msg as a toast, then tells the listener. State -10 also marks init as failed and keeps
     * msg for the dialog. Other codes used in this class: -30, -50, -70 for payment failures, -40
     * when not logged in, -60 when token verification fails.
     */
    public void notifyResult(int state, String msg) {
        showToast(msg);
        if (state == -10) {
            isInit = false;
            initError = msg;
            LogUtil.e("init faile!!!" + this.initError);
        }
        for (IListener listener : listeners) {
            listener.onResult(state, msg);
        }
    }

    /**
     * A SHOW_LOG meta value takes precedence over the argument; Boolean.parseBoolean maps anything
     * except "true" (any case) to false. The init request is started only when the network is
     * reachable; otherwise the dialog appears at once with a network error.
     */
    public void init(Activity context, Boolean isLog) {
        this.context = context;
        //判断是否有sdk配置的isLog,有就直接用，没有就用传入的值
        String showLog = SDKTools.getMetaData(context, "SHOW_LOG");
        if (showLog != null) {
            isLog = Boolean.parseBoolean(showLog);
        }
        Log.e("debug", "" + isLog);
        this.isLog = isLog;
        if (SDKTools.isNetworkAvailable(context)) {
            verifyInit();
        } else {
            initError = "网络连接失败";
            showInitError();
        }
    }

    /**
     * Fills sdkParams and metaBundle, which setAppInfo, getSdkVersionCode and isSplashShown read;
     * until this runs they are null and those methods fall back to defaults.
     */
    public void loadConfig(Context context) {
        SdkConfigLoader.getInstance().load(context);
        sdkParams = SdkConfigLoader.getInstance().getSdkParams(context);
        metaBundle = SdkConfigLoader.getInstance().getMetaBundle(context);
    }

    /**
     * Forwards a new Intent to the registered callback.
     */
    public void notifyNewIntent(Intent intent) {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                LogUtil.e("onNewIntent");
                callback.onNewIntent(intent);
            }
        }
    }

    /**
     * Adds the callback only when the list is empty and the callback is non-null, so any callback
     * after the first is silently ignored.
     */
    public void addActivityCallback(IActivityCallback callback) {
        if (!activityCallbacks.contains(callback) && activityCallbacks.size() == 0 && callback != null) {
            activityCallbacks.add(callback);
        }
    }

    /**
     * Same single-slot rule as addActivityCallback: only the first non-null listener is kept.
     */
    public void addListener(IListener listener) {
        if (!listeners.contains(listener) && listeners.size() == 0 && listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * With isServer set, an order is first requested synchronously. A null reply reports -50. A
     * state other than 1 reports -50 to listeners, with the server's msg only written to the log.
     * A reply that cannot be parsed returns without telling listeners anything. On success the
     * server's orderID and extension replace those in params, and startPay then reads that
     * extension. Without isServer, params go to startPay unchanged.
     */
    public void pay(PayParams params, boolean isServer) {
        if (!isInit) {
            showInitError();
            return;
        } else {
            if (isServer) {
                OrderParams orderParams = buildOrderParams(params);
                String result = requestOrder(orderParams);
                if (result == null) {
                    LogUtil.e("获取订单失败,result:" + result);
                    notifyResult(-50, "获取订单失败,result:" + result);
                    return;
                }
                try {
                    JSONObject resultJo = new JSONObject(result);
                    JSONObject stateJo = resultJo.optJSONObject("state");
                    JSONObject dataJo = resultJo.optJSONObject("data");
                    int state = stateJo.optInt("code", 0);
                    if (state != 1) {
                        String msg = stateJo.optString("msg", "获取订单失败");
                        notifyResult(-50, "支付未开放");
                        LogUtil.e("获取订单失败. state = " + state + "; msg = " + msg);
                        return;
                    }
                    LogUtil.e("获取订单成功");
                    orderId = dataJo.optString("orderID");
                    String extension = dataJo.optString("extension");
                    params.setOrderID(orderId);
                    params.setExtension(extension);
                } catch (JSONException e) {
                    LogUtil.e("获取订单异常");
                    e.printStackTrace();
                    return;
                }
            }
            startPay(params);
        }
    }


    /**
     * Runs the share on the main thread once init has succeeded.
     */
    public void share(final ShareParams shareParams) {
        if (!isInit) {
            showInitError();
            return;
        } else {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    ShareHandler.getInstance().share(shareParams);
                }
            });
        }
    }


    /**
     * Requires login, not init. The data goes both to the event handler on the main thread and to
     * the backend on a background task, with no order between the two.
     */
    public void submitExtraData(final UserExtraData userExtraData) {
        if (!isLogin) {
            notifyResult(-40, "用户未登录");
            return;
        } else {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    GameEventHandler.getInstance().submitExtraData(userExtraData);
                }
            });

            // 同时上传到后台
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    VerifyClient.submitExtraData(userExtraData);
                    return null;
                }
            }.execute();
        }
    }

    /**
     * Always posts, so the runnable runs on a later main-loop pass even when the caller is already
     * on the main thread.
     */
    public void runOnUi(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.post(runnable);
        } else if (this.context != null) {
            context.runOnUiThread(runnable);
        }
    }

    /**
     * Like every report* method, it shows the init dialog when init has not succeeded, and
     * otherwise posts the call to the main thread.
     */
    public void reportRoleEvent(final String eventName) {
        if (!isInit) {
            showInitError();
            return;
        } else {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    GameEventHandler.getInstance().reportRoleEvent(eventName);
                }
            });
        }
    }

    /**
     * mergeChannel defaults to "2" and is replaced only when the loaded sdkParams has
     * MERGE_CHANNEL, so loadConfig has to run first.
     */
    public void setAppInfo(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        mergeChannel = "2";
        if (sdkParams != null && sdkParams.contains("MERGE_CHANNEL")) {
            mergeChannel = sdkParams.getString("MERGE_CHANNEL");
        }
    }

    public SDKParams getSdkParams() {
        return sdkParams;
    }


    /**
     * Sends the state off the main thread; no result is returned or reported.
     */
    public void sendLog(final String state) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                VerifyClient.sendLog(state);
                return null;
            }
        }.execute();
    }

    public void reportEvent(final String eventName) {
        if (!isInit) {
            showInitError();
            return;
        } else {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    GameEventHandler.getInstance().reportEvent(eventName);
                }
            });
        }
    }

    public boolean isLogEnabled() {
        return isLog;
    }

    public Bundle getMetaBundle() {
        return metaBundle;
    }


    /**
     * The result arrives later on the main thread through TokenVerifyTask and handleLoginResult.
     */
    public void verifyToken(String token) {
        new TokenVerifyTask().execute(token);
    }


    public String getAppId() {
        return appId;
    }

    /**
     * The message is always logged but shown as a toast only once init has stored an Activity.
     */
    public void showToast(final String msg) {
        LogUtil.e("" + msg);
        if (this.context != null) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public String getAppKey() {
        return appKey;
    }

    public String getMergeChannel() {
        return mergeChannel;
    }


    public int getSdkChannelId() {
        return channelId;
    }

    /**
     * Uses the Activity from init, so it depends on init having run.
     */
    public String getUuid() {
        return SDKTools.creatUUID(context);
    }

    public String getOrderJson() {
        return orderJson;
    }

    /**
     * Returns "" when no config is loaded or the key is absent.
     */
    public String getSdkVersionCode() {
        if (sdkParams != null && sdkParams.contains("SDK_VERSION_CODE")) {
            return sdkParams.getString("SDK_VERSION_CODE");
        } else {
            return "";
        }
    }

    /**
     * True only when SDK_SHOW_SPLASH equals "true" in any letter case; a missing config or key
     * gives false.
     */
    public boolean isSplashShown() {
        boolean show = false;
        if (sdkParams != null && sdkParams.contains("SDK_SHOW_SPLASH")) {
            show = "true".equalsIgnoreCase(sdkParams.getString("SDK_SHOW_SPLASH"));
        }
        return show;
    }

    public String getSdkUserId() {
        return sdkUserId;
    }

    public String getUserId() {
        return userId;
    }

    public SDKToken getSdkToken() {
        return sdkToken;
    }

    /**
     * Does nothing once isInit is true; otherwise sends the init request in the background and
     * handles the reply on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public void verifyInit() {
        if (!isInit) {
            new AsyncTask<Object, Object, String>() {
                @Override
                protected String doInBackground(Object[] objects) {
                    return VerifyClient.verifyInit();
                }

                @Override
                protected void onPostExecute(String result) {
                    handleInitResult(result);
                }

                /**
                 * 判断是否初始化成功
                 * @param result
                 * @return false:表示初始化失败
                 */
                private boolean isInitSuccess(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject resultJo = new JSONObject(result);
                            JSONObject stateJo = resultJo.optJSONObject("state");
                            int state = stateJo.optInt("code", 0);
                            initError = stateJo.optString("msg");
                            if (state == 0) {// 初始化失败
                                return false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    return false;
                }

                // Success stores the reply, gets the channel id and passes it to the handlers, but
                // does not call onInitSuccess or notify listeners. Failure goes through
                // notifyResult(-10), which shows a toast and informs the listener.
                protected void handleInitResult(String result) {
                    //check init result
                    if (isInitSuccess(result)) {
                        isInit = true;
                        verifyResult = result;
                        channelId = parseChannelId(result);
                        applyChannel(channelId);
                    } else {
                        LogUtil.e("init faile." + initError);
                        isInit = false;
                        notifyResult(-10, initError);
                    }
                }
            }.execute();
        }
    }


    public String getVerifyResult() {
        return verifyResult;
    }

    public void reportCreateRole() {
        if (!isInit) {
            showInitError();
            return;
        } else {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    GameEventHandler.getInstance().reportCreateRole();
                }
            });
        }
    }

    public void reportEnterGame() {
        if (!isInit) {
            showInitError();
            return;
        } else {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    GameEventHandler.getInstance().reportEnterGame();
                }
            });
        }
    }

    public void reportLevelUp() {
        if (!isInit) {
            showInitError();
            return;
        } else {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    GameEventHandler.getInstance().reportLevelUp();
                }
            });
        }
    }

    public void reportGoldChange() {
        if (!isInit) {
            showInitError();
            return;
        } else {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    GameEventHandler.getInstance().reportGoldChange();
                }
            });
        }
    }

    /**
     * Returns the Activity passed to init, or null before init.
     */
    public Activity getActivity() {
        return context;
    }

    public void reportExitGame() {
        if (!isInit) {
            showInitError();
            return;
        } else {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    GameEventHandler.getInstance().reportExitGame();
                }
            });
        }
    }

    /**
     * Listeners are told before the session manager logs out. Only isLogin is cleared; sdkToken
     * and both ids keep their last values.
     */
    public void logout() {
        showToast("登出成功");
        for (IListener listener : listeners) {
            listener.onLogout();
        }
        SessionManager.getInstance().logout();
        isLogin = false;
    }

    /**
     * Sets isInit directly, without the server check that verifyInit performs, then informs the
     * listener.
     */
    public void onInitSuccess() {
        showToast("初始化成功");
        isInit = true;
        for (IListener listener : listeners) {
            listener.onInit();
            LogUtil.e("init success!!!");
        }
    }

    /**
     * Reports orderId, which is set only by a server-side pay.
     */
    public void onPaySuccess() {
        showToast("充值成功");
        for (IListener listener : listeners) {
            listener.onPayResult(orderId);
        }
    }

}
