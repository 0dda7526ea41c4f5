package com.cyvatix.sdk.pay;

/**
 * Stand-in for the cooperation billing SDK's callback (the real SDK can't be had here).
 */
public interface PayCallback {
    void onInit();

    void onPaySuccess(String cboid);

    void onPayFailed(int code, String msg);

    void onCancel();

    void onIDVerification();
}
