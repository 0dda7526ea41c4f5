/*
 * Routes login and logout to the channel SDK, looking it up again on every call from the core's
 * current sdkChannelId instead of caching it. A failed lookup turns the call into a logged no-op.
 */
package com.cyvatix.mergeSdk.merge.plugin;

import com.cyvatix.mergeSdk.merge.ISDK;
import com.cyvatix.mergeSdk.merge.MergeSdkCore;
import com.cyvatix.mergeSdk.merge.log.LogUtil;

/**
 * 登录与登出 - 单例；游戏通过 login() 调起渠道登录
 */
public class SessionManager {
    private static SessionManager instance;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void login() {
        ISDK sdk = channelSdk();
        if (sdk != null) {
            sdk.login();
        }
    }

    public void logout() {
        ISDK sdk = channelSdk();
        if (sdk != null) {
            sdk.logout();
        }
    }

    /**
     * Returns the channel's singleton; a missing CHANNEL_ entry or any reflection failure is
     * logged and yields null, which makes login and logout do nothing.
     */
    private ISDK channelSdk() {
        try {
            return ChannelLoader.sdk(MergeSdkCore.getInstance().getSdkChannelId());
        } catch (ReflectiveOperationException e) {
            LogUtil.e("渠道SDK加载失败:" + e);
            return null;
        }
    }
}
