/*
 * One row of a live-room contribution or charm ranking. It holds the sender's id, nickname, avatar
 * and sex, the receiver's id, avatar and sex in the fields named _To, and a numeric contribution
 * value.
 */
package com.evriza.mcall2.entity.bean;

/**
 * 直播间贡献或魅力排行榜模型
 */
public class LiveBoardDevoteBean {

    /**
     * ContributionValue : 7.98604659E8
     * DataUrl : public/style/system/defaultmd/600101.jpg
     * DataUrl_To : public/style/system/defaultmd/600100.jpg
     * NickName : samplenick
     * Sex : 1
     * Sex_To : 1
     * ToUserID : sampleuser4
     * UserID : sampleuser3
     */

    private double ContributionValue;
    private String DataUrl;
    private String DataUrl_To;
    private String NickName;
    /**
     * Sex and Sex_To are ints here, unlike the String Sex used in the invitation beans.
     */
    private int Sex;
    private int Sex_To;
    private String ToUserID;
    private String UserID;

    /**
     * Stored as a double. The sample 7.98604659E8 is 798604659, a whole number that a double holds
     * exactly because it is far below 2^53, but showing it without an exponent needs explicit
     * formatting.
     */
    public double getContributionValue() {
        return ContributionValue;
    }

    public String getDataUrl() {
        return DataUrl;
    }

    public String getDataUrl_To() {
        return DataUrl_To;
    }

    public String getNickName() {
        return NickName;
    }

    public int getSex() {
        return Sex;
    }

    public int getSex_To() {
        return Sex_To;
    }

    public String getToUserID() {
        return ToUserID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setContributionValue(double ContributionValue) {
        this.ContributionValue = ContributionValue;
    }

    public void setDataUrl(String DataUrl) {
        this.DataUrl = DataUrl;
    }

    public void setDataUrl_To(String DataUrl_To) {
        this.DataUrl_To = DataUrl_To;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public void setSex_To(int Sex_To) {
        this.Sex_To = Sex_To;
    }

    public void setToUserID(String ToUserID) {
        this.ToUserID = ToUserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }
}
