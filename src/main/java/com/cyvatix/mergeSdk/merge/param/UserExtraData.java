/*
 * Role data the game fills in; VerifyClient.submitExtraData sends each field under the same name
 * and adds the core's current user id as uid. All fields start unset, and no field is checked
 * before sending.
 */
package com.cyvatix.mergeSdk.merge.param;

/**
 * 角色数据，游戏填写
 */
public class UserExtraData {
    /**
     * The only int field; it is sent as decimal text, "0" when unset.
     */
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * A String here, unlike the int roleLevel of PayParams and OrderParams, and sent as given.
     */
    private String roleLevel;
    private String payLevel;
    /**
     * Null strings, as in a freshly constructed object, go out as empty form values.
     */
    private String extension;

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

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getPayLevel() {
        return payLevel;
    }

    public void setPayLevel(String payLevel) {
        this.payLevel = payLevel;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
