/*
 * Holds the invitation record list: a single OnlyOneData list of OnlyOneDataBean entries, one per
 * invited user, with the invite time, ids, avatar paths, nickname, commission and sex. Every field
 * is a String, including AutoID and RebateMoney, and the accessors store and return values
 * unchanged.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请记录
 */
public class InvitationRecordBean implements Serializable {

    /**
     * Null until set, so callers must check before iterating.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean implements Serializable {
        /**
         * AddTime : 01月22日 00:09:44
         * AutoID : 1296
         * DataUrl : /public/style/system/defaultmd/600107.jpg
         * NickName : 示例昵称
         * RebateMoney : 10.0
         * Sex : 1
         * SmallDataUrl : /public/style/system/defaultsm/200107.jpg
         * UserID : sampleuser1
         */

        // 邀请时间
        private String AddTime;
        /**
         * Kept as a String even though the sample value 1296 is numeric; InterestTopicBean uses an
         * int for its AutoID.
         */
        private String AutoID;
        private String DataUrl;
        // 昵称
        private String NickName;
        // 佣金
        private String RebateMoney;
        // 性别
        private String Sex;
        // 小图像
        private String SmallDataUrl;
        // 用户ID
        private String UserID;

        /**
         * The sample value 01月22日 00:09:44 holds month, day and time but no year, so it is display
         * text rather than a full timestamp.
         */
        public String getAddTime() {
            return AddTime;
        }

        public String getAutoID() {
            return AutoID;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public String getNickName() {
            return NickName;
        }

        /**
         * Commission as text, for example 10.0 in the sample, so values must be parsed before they
         * are added.
         */
        public String getRebateMoney() {
            return RebateMoney;
        }

        public String getSex() {
            return Sex;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public String getUserID() {
            return UserID;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public void setAutoID(String AutoID) {
            this.AutoID = AutoID;
        }

        public void setDataUrl(String DataUrl) {
            this.DataUrl = DataUrl;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setRebateMoney(String RebateMoney) {
            this.RebateMoney = RebateMoney;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public void setSmallDataUrl(String SmallDataUrl) {
            this.SmallDataUrl = SmallDataUrl;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }
    }
}
