package com.cyvatix.sdk;

import com.cyvatix.sdk.inner.base.LoginResult;

/**
 * Stand-in for the 6kwan channel SDK's listener (the real SDK can't be had here).
 */
public interface CyvaTixChannelListener {
    void onResult(int code, String msg);

    void onInit();

    void onLogout();

    void onLoginResult(LoginResult loginResult);

    void onPayResult(String msg);

    void onEnterGameResult();

    void onIDVerification();
}
