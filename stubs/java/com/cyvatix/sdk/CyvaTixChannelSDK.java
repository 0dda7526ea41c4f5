package com.cyvatix.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.cyvatix.sdk.inner.base.LoginResult;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the 6kwan channel SDK (its sign-in and billing services are not rebuilt here).
 * One guest account signs in; payments answer unpaid with onResult(-3, …) unless a test's own call
 * to setPaid(true) said otherwise. It keeps the last values it was given so that a test can read
 * what the adapter sent.
 */
public class CyvaTixChannelSDK {
    private static CyvaTixChannelSDK instance;

    private CyvaTixChannelListener listener;
    private boolean paid;
    public String appid;
    public String appKey;
    public String uid;
    public String lifecycle;
    public List<Object> lastPay;
    public List<String> lastRole;

    public static CyvaTixChannelSDK getInstance() {
        if (instance == null) {
            instance = new CyvaTixChannelSDK();
        }
        return instance;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void wdSetListener(CyvaTixChannelListener listener) {
        this.listener = listener;
    }

    public void wdInital(Context context, String appid, String appKey) {
        this.appid = appid;
        this.appKey = appKey;
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appKey)) {
            listener.onResult(-1, "渠道参数缺少appid或appKey");
        } else {
            listener.onInit();
        }
    }

    /**
     * The extension names the appid given at init and the guest account's uid.
     */
    public void wdLogin() {
        if (uid == null) {
            uid = "guest-" + UUID.randomUUID().toString().substring(0, 8);
        }
        try {
            listener.onLoginResult(new LoginResult(new JSONObject().put("appid", appid).put("uid", uid).toString()));
        } catch (JSONException e) {
            listener.onResult(-2, e.toString());
        }
    }

    public void wdLogout() {
        uid = null;
    }

    public void wdPay(String amount, String serverName, String serverId, String role, String roleId, String vipLv,
                      String productName, int productId, String orderId, String extendstr) {
        lastPay = Arrays.<Object>asList(amount, serverName, serverId, role, roleId, vipLv, productName, productId, orderId, extendstr);
        if (paid) {
            listener.onPayResult(orderId);
        } else {
            listener.onResult(-3, "支付未完成");
        }
    }

    public void wdEnterGame(String serverId, String serverName, String roleId, String roleName, String roleLv,
                            String diamond, String extension) {
        lastRole = Arrays.asList(serverId, serverName, roleId, roleName, roleLv, diamond, extension);
        listener.onEnterGameResult();
    }

    public void onActivityPause() {
        lifecycle = "paused";
    }

    public void onActivityResume() {
        lifecycle = "resumed";
    }

    public void onActivityDestroy() {
        lifecycle = "destroyed";
    }
}
