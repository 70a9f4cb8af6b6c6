/*
 * Minimal user record of id, nickname and a data URL, built either empty and filled by setters or
 * in one step by the three-argument constructor.
 */
package com.hyphenate.easeui.domain;

/**
 * 用户基本信息的实体类
 */

public class EaseUserBean {
    private String UserID;
    private String NickName;
    private String DataUrl;


    public EaseUserBean() {
    }

    public EaseUserBean(String userId, String nickName, String dataUrl) {
        UserID = userId;
        NickName = nickName;
        DataUrl = dataUrl;
    }

    public String getDataUrl() {
        return DataUrl;
    }

    public String getNickName() {
        return NickName;
    }

    /**
     * Returns the UserID field; the accessor pair is spelled UserId.
     */
    public String getUserId() {
        return UserID;
    }

    public void setDataUrl(String dataUrl) {
        DataUrl = dataUrl;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setUserId(String userId) {
        UserID = userId;
    }
}
