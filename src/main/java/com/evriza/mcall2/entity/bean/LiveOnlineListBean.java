/*
 * Wraps a list of OnlyOneDataBean records, each describing one user in a live room by nickname,
 * user ID, introduction, avatar URL, begin time and a set of int flags. This nested class shares
 * its simple name with the one in LiveItemBean, but it is a separate type with different fields.
 * Values are stored and returned as given.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class LiveOnlineListBean {

    /**
     * Null until setOnlyOneData runs; callers receive the stored list itself.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {

        /**
         * These Is-prefixed members are ints, not booleans, so callers compare them with numbers;
         * nothing here limits them to 0 and 1, and an unset flag reads 0.
         */
        private int IsLiveAdmin;
        private int IsLiving;
        private String Introduce;
        private String NickName;
        private int Sex;
        /**
         * A String here, while LiveItemBean.OnlyOneDataBean stores UserID as an int, so matching
         * users across the two needs a conversion.
         */
        private String UserID;
        private String DataUrl;
        private int IsOwn;
        private int IsVIP;
        private int IsLiveUser;
        private String BeginTime;
        private int IsAnonymous;
        private int IsConnecter;

        public String getBeginTime() {
            return BeginTime;
        }

        public int getIsLiving() {
            return IsLiving;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public String getIntroduce() {
            return Introduce;
        }

        public int getIsAnonymous() {
            return IsAnonymous;
        }

        public int getIsConnecter() {
            return IsConnecter;
        }

        public int getIsLiveAdmin() {
            return IsLiveAdmin;
        }

        public int getIsLiveUser() {
            return IsLiveUser;
        }

        public int getIsOwn() {
            return IsOwn;
        }

        public int getIsVIP() {
            return IsVIP;
        }

        public String getNickName() {
            return NickName;
        }

        public int getSex() {
            return Sex;
        }

        public String getUserID() {
            return UserID;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public void setDataUrl(String DataUrl) {
            this.DataUrl = DataUrl;
        }

        public void setIntroduce(String Introduce) {
            this.Introduce = Introduce;
        }

        public void setIsAnonymous(int IsAnonymous) {
            this.IsAnonymous = IsAnonymous;
        }

        public void setIsConnecter(int IsConnecter) {
            this.IsConnecter = IsConnecter;
        }

        public void setIsLiveAdmin(int IsLiveAdmin) {
            this.IsLiveAdmin = IsLiveAdmin;
        }

        public void setIsLiveUser(int IsLiveUser) {
            this.IsLiveUser = IsLiveUser;
        }

        public void setIsOwn(int IsOwn) {
            this.IsOwn = IsOwn;
        }

        public void setIsVIP(int IsVIP) {
            this.IsVIP = IsVIP;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }
    }
}
