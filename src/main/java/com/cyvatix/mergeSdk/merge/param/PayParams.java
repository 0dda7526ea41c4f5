/*
 * Payment request the game fills in and hands to PayHandler.pay, which passes the same object
 * straight to the channel's IPay. Unset ints stay 0 and unset strings stay null; nothing here
 * checks ranges or required fields.
 */
package com.cyvatix.mergeSdk.merge.param;

/**
 * 支付参数，游戏填写
 */
public class PayParams {
    /**
     * buyNum is not checked, so zero or a negative count reaches the channel as set.
     */
    private int buyNum;
    /**
     * No unit or range is enforced here; a zero or negative price passes through unchanged.
     */
    private int price;
    /**
     * Whatever the caller sets; this class neither generates nor checks the order id.
     */
    private String orderID;
    private String productID;
    private String productName;
    private String roleID;
    private String roleName;
    /**
     * An int here but a String in UserExtraData, so the two can't be copied directly.
     */
    private int roleLevel;
    private int serverID;
    private String serverName;
    /**
     * Named payNotifyUrl here, whereas OrderParams and the order request use notifyUrl.
     */
    private String payNotifyUrl;
    private String extension;

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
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

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
