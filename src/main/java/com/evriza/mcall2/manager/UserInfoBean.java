/*
 * Serializable user record holding a data URL, index, nickname and user ID; the string getters
 * return an empty string instead of null, so callers need no null checks.
 */
package com.evriza.mcall2.manager;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    /**
     * Default serialization stores fields by name, so renaming these capitalized fields changes
     * the serialized form.
     */
    private String DataUrl;
    private int Index;
    private String NickName;
    private String UserID;

    public String getDataUrl() {
        return DataUrl==null?"":DataUrl;
    }

    public int getIndex() {
        return Index;
    }

    public String getNickName() {
        return NickName==null?"":NickName;
    }

    public String getUserID() {
        return UserID==null?"":UserID;
    }

    public void setDataUrl(String dataUrl) {
        this.DataUrl = dataUrl;
    }

    public void setIndex(int index) {
        this.Index = index;
    }

    public void setNickName(String nickName) {
        this.NickName = nickName;
    }

    public void setUserID(String userID) {
        this.UserID = userID;
    }
}
