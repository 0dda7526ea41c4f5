package com.cyvatix.mergeSdk.merge;

/**
 * 渠道回调到合并SDK的桥 - 单例
 */
public class absImpl {
    private static absImpl instance;

    public static absImpl getInstance() {
        if (instance == null) {
            instance = new absImpl();
        }
        return instance;
    }

    public void onInit() {
        MergeSdkCore.getInstance().onInitSuccess();
    }

    /**
     * The channel reports its own code and message here for the game to receive.
     */
    public void onResult(int code, String msg) {
        MergeSdkCore.getInstance().notifyResult(code, msg);
    }

    /**
     * The channel's login extension is checked by the backend; the result reaches the game's
     * listener.
     */
    public void onLoginResult(String extension) {
        MergeSdkCore.getInstance().verifyToken(extension);
    }

    /**
     * A channel-side logout ends the session just as core.logout does. After it, calls that need a
     * login report -40.
     */
    public void onLogout() {
        MergeSdkCore.getInstance().logout();
    }

    public void onPayResult() {
        MergeSdkCore.getInstance().onPaySuccess();
    }

    /**
     * Registered callbacks receive the host Activity's lifecycle through MergeSdkCore.notify*.
     */
    public void setActivityCallback(ActivityCallbackAdapter callback) {
        MergeSdkCore.getInstance().addActivityCallback(callback);
    }

    /**
     * The init reply; its data holds sdkChannelID and the channel's extension.
     */
    public String getChannelInfo() {
        return MergeSdkCore.getInstance().getVerifyResult();
    }
}
