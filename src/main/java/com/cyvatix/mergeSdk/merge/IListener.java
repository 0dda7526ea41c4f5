/*
 * Failures arrive through onResult as code plus text, e.g. -10 for failed init and -40 when no
 * user is logged in.
 */
package com.cyvatix.mergeSdk.merge;

import com.cyvatix.mergeSdk.merge.verify.SDKToken;

/**
 * 游戏实现的回调，由 MergeSdkCore 通知
 */
public interface IListener {
    void onInit();

    void onResult(int code, String msg);

    void onLoginResult(SDKToken token);

    void onLogout();

    void onPayResult(String orderId);

    void onExit();
}
