/*
 * Pairs an int image id with a permission text and a message string, all given to the constructor
 * and each replaceable later through its own setter.
 */
package com.evriza.mcall2.entity;

public class VipPermisson {
    private int imgId;
    private String permission;
    private String vipMseeage;

    /**
     * No no-argument constructor is declared, so every instance starts with all three values
     * supplied.
     */
    public VipPermisson(int imgId, String permission, String vipMseeage) {
        this.imgId = imgId;
        this.permission = permission;
        this.vipMseeage = vipMseeage;
    }

    public int getImgId() {
        return imgId;
    }

    public String getPermission() {
        return permission;
    }

    public String getVipMseeage() {
        return vipMseeage;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setVipMseeage(String vipMseeage) {
        this.vipMseeage = vipMseeage;
    }
}
