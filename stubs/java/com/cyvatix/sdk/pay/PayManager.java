package com.cyvatix.sdk.pay;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the cooperation billing SDK (a billing service is not rebuilt here). It answers
 * unpaid with onPayFailed(-3, …) unless a test's own call to setPaid(true) said otherwise. It keeps
 * the last values it was given so that a test can read what was sent.
 */
public class PayManager {
    private static PayManager instance;

    private boolean paid;
    private PayCallback callback;
    public String appid;
    public String cpLoginKey;
    public List<Object> lastPay;

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void init(Context context, String appid, String cpLoginKey) {
        this.appid = appid;
        this.cpLoginKey = cpLoginKey;
    }

    public void setPayCallback(PayCallback callback) {
        this.callback = callback;
    }

    public void pay(String amount, String serverName, String serverID, String roleName, String roleId,
                    String roleLevel, String productName, int productID, String orderID, String exts) {
        lastPay = Arrays.<Object>asList(amount, serverName, serverID, roleName, roleId, roleLevel, productName, productID, orderID, exts);
        if (paid) {
            callback.onPaySuccess(orderID);
        } else {
            callback.onPayFailed(-3, "支付未完成");
        }
    }
}
