/*
 * Immutable login outcome: the three-argument constructor marks success with ids, the one-argument
 * constructor marks failure with only an error text.
 */
package com.cyvatix.mergeSdk.merge.verify;

/**
 * 登录验证结果，由 VerifyClient.verifyToken 填写
 */
public class SDKToken {
    private boolean suc;
    private String userID;
    private String sdkUserID;
    private String sdkUsername;
    private String errorMsg;

    public SDKToken(String userID, String sdkUserID, String sdkUsername) {
        this.suc = true;
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.sdkUsername = sdkUsername;
    }

    /**
     * On failure every id getter returns null, so callers check isSuc before reading ids.
     */
    public SDKToken(String errorMsg) {
        this.suc = false;
        this.errorMsg = errorMsg;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getUserID() {
        return userID;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getSdkUsername() {
        return sdkUsername;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
