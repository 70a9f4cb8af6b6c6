/*
 * Records which sign-in methods are bound to an account: four booleans, a phone number and two
 * nicknames. It is Serializable, so the whole object can be put into an Intent or Bundle. Fields
 * start with capitals, which is why the boolean getters carry a doubled prefix such as
 * isIsBindingPhone.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;

public class AccountStatus implements Serializable {

    /**
     * The booleans default to false, so a status built without data reads as nothing bound.
     */
    private boolean IsBindingPhone;
    private boolean IsBindingWeChat;
    private boolean IsBindingQQ;
    private boolean IsBindingMicroBlog;
    /**
     * The nickname and phone strings stay null until set, so check them before showing them.
     */
    private String WeChatNickName;
    private String QQNickName;
    private String Phone;

    public String getPhone() {
        return Phone;
    }

    public String getQQNickName() {
        return QQNickName;
    }

    public String getWeChatNickName() {
        return WeChatNickName;
    }

    public boolean isIsBindingMicroBlog() {
        return IsBindingMicroBlog;
    }

    public boolean isIsBindingPhone() {
        return IsBindingPhone;
    }

    public boolean isIsBindingQQ() {
        return IsBindingQQ;
    }

    public boolean isIsBindingWeChat() {
        return IsBindingWeChat;
    }

    public void setIsBindingMicroBlog(boolean IsBindingMicroBlog) {
        this.IsBindingMicroBlog = IsBindingMicroBlog;
    }

    public void setIsBindingPhone(boolean IsBindingPhone) {
        this.IsBindingPhone = IsBindingPhone;
    }

    public void setIsBindingQQ(boolean IsBindingQQ) {
        this.IsBindingQQ = IsBindingQQ;
    }

    public void setIsBindingWeChat(boolean IsBindingWeChat) {
        this.IsBindingWeChat = IsBindingWeChat;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public void setQQNickName(String QQNickName) {
        this.QQNickName = QQNickName;
    }

    public void setWeChatNickName(String WeChatNickName) {
        this.WeChatNickName = WeChatNickName;
    }
}
