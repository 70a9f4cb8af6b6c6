/*
 * Holds the profile returned by a third-party login: avatar url, nickname, sex, city, province and
 * unionid, with one getter and setter per field. Being Serializable, the whole profile can be
 * passed in an Intent extra to the next screen.
 */
package com.evriza.mcall2.entity;

import java.io.Serializable;

/**
 * The profile a third-party (WeChat/QQ) login hands back, under that platform's field names.
 */
public class ThirdPartyLoginUser implements Serializable {
    private String headimgurl;
    private String nickname;
    /**
     * Kept as the plain int the platform returns; no mapping of its values is done here.
     */
    private int sex;
    private String city;
    private String province;
    private String unionid;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
