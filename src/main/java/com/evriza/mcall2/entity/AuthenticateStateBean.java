/*
 * Wraps a single authentication status integer with a plain getter and setter.
 */
package com.evriza.mcall2.entity;

/**
 * 认证状态
 */
public class AuthenticateStateBean {

    /**
     * 认证类型：1-手机号邮箱，2-身份证，3-银行卡
     */
    private int Status;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }


}
