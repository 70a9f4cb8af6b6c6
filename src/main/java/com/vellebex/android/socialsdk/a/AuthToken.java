/*
 * Holds the result of a social login: an open id, an access token, a refresh token and an absolute
 * expiry time in milliseconds. The four-argument constructor turns a lifetime in seconds into a
 * timestamp read from the current clock, while setExpiresTime stores an already absolute value.
 */
package com.vellebex.android.socialsdk.a;

public class AuthToken {

    /**
     * Epoch milliseconds, not a duration; it stays 0 when the no-argument constructor is used and
     * no setter is called.
     */
    private long expiresTime;
    private String openId = "";
    private String refreshToken = "";
    private String token = "";

    public AuthToken() {
    }

    public AuthToken(String openId, String token, String refreshToken, long expiresIn) {
        this.openId = openId;
        this.token = token;
        this.refreshToken = refreshToken;
        // Example: an expiresIn of 7200 seconds adds 7,200,000 ms to now.
        this.expiresTime = System.currentTimeMillis() + (expiresIn * 1000);
    }

    public long getExpiresTime() {
        return this.expiresTime;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public String getToken() {
        return this.token;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "SocialToken# openId=" + this.openId + ", token=" + this.token + ", refreshToken=" + this.refreshToken + ", expiresTime=" + this.expiresTime;
    }
}
