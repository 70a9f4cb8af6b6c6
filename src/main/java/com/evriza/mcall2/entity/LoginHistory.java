/*
 * Records one previously used login account, built through the nested Builder. The Builder
 * collects head image URL, nickname, number and phone and copies them into a new LoginHistory when
 * build() runs. Setters on the result allow later edits without going back to the builder.
 */
package com.evriza.mcall2.entity;

/**
 * 功能:登录历史帐号
 */

public class LoginHistory {
   private  String mHeadUrl;
   private  String mNickName;
   private  String mNum;
   private  String phone;

    /**
     * Public, so callers can also pass a Builder in directly. Any field not set on the builder
     * arrives as null.
     */
    public LoginHistory(Builder builder) {
        mHeadUrl = builder.mHeadUrl;
        mNickName = builder.mNickName;
        mNum = builder.mNum;
        this.phone = builder.phone;
    }

    public String getHeadUrl() {
        return mHeadUrl;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getNum() {
        return mNum;
    }

    public String getPhone() {
        return phone;
    }

    public void setHeadUrl(String mHeadUrl) {
        this.mHeadUrl = mHeadUrl;
    }

    public void setNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    public void setNum(String mNum) {
        this.mNum = mNum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public static class Builder {
        private String mHeadUrl;
        private String mNickName;
        private String mNum;
        private String phone;

        public Builder headUrl(String val) {
            mHeadUrl = val;
            return this;
        }

        public Builder nickName(String val) {
            mNickName = val;
            return this;
        }

        public Builder num(String val) {
            mNum = val;
            return this;
        }
        public Builder phone(String val) {
            phone = val;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several entries.
         */
        public LoginHistory build() {
            return new LoginHistory(this);
        }
    }
}
