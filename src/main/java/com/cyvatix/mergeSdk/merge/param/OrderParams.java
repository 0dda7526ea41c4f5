/*
 * Mutable holder for one order request; VerifyClient.requestOrder sends every field as a form
 * parameter of the same name. Int fields are written as decimal text and string fields as given,
 * with null strings turned into empty values when the request body is built. No field is validated
 * or derived here.
 */
package com.cyvatix.mergeSdk.merge.param;

/**
 * 向后台下单的参数，金额单位为分
 */
public class OrderParams {
    /**
     * Sent unchanged as isClientPay; null becomes an empty form value.
     */
    private String isClientPay;
    /**
     * uid is an int here, while VerifyClient.submitExtraData sends the core's user id as a String.
     */
    private int uid;
    /**
     * Unset int fields stay 0 and go out as "0".
     */
    private int nums;
    /**
     * money and total are independent fields; nothing here derives total from nums and money, so
     * the caller sets each one, e.g. nums 2 and money 600 still need total set separately.
     */
    private int money;
    private int total;
    /**
     * Sent under the key gameOrder.
     */
    private String gameOrder;
    private String productID;
    private String productName;
    private String roleID;
    private String roleName;
    private int roleLevel;
    private int serverID;
    private String serverName;
    /**
     * Sent as notifyUrl, the same key name the request body uses, while PayParams calls its field
     * payNotifyUrl.
     */
    private String notifyUrl;
    /**
     * Free text passed to the backend unchanged apart from URL encoding.
     */
    private String extension;

    public String getIsClientPay() {
        return isClientPay;
    }

    public void setIsClientPay(String isClientPay) {
        this.isClientPay = isClientPay;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getGameOrder() {
        return gameOrder;
    }

    public void setGameOrder(String gameOrder) {
        this.gameOrder = gameOrder;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
