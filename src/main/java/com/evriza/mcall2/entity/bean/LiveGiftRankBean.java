/*
 * Holds a ranking response: OnlyOneData wraps one UserDataBean and a list of RankListBean rows,
 * each carrying a rank number, identity fields, display strings, level values and a contribution
 * value. UserData and RankList are set separately and nothing links them, so the single user need
 * not appear in the list, and the list keeps whatever order the setter received. All members are
 * plain fields with pass-through accessors, and none of these classes implements Serializable.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class LiveGiftRankBean {

    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    /**
     * Both members start as null. A caller must handle null before iterating getRankList, and an
     * empty list is kept as given.
     */
    public static class OnlyOneDataBean {

        private UserDataBean UserData;
        private List<RankListBean> RankList;

        public UserDataBean getUserData() {
            return UserData;
        }

        public void setUserData(UserDataBean UserData) {
            this.UserData = UserData;
        }

        public List<RankListBean> getRankList() {
            return RankList;
        }

        public void setRankList(List<RankListBean> RankList) {
            this.RankList = RankList;
        }

        /**
         * Its fields mirror the first eight of RankListBean, in the same order, but UserID is an
         * int here and a String there. Matching this user against a list row therefore needs a
         * conversion, such as String.valueOf(userData.getUserID()).equals(row.getUserID()).
         */
        public static class UserDataBean {

            /**
             * R_Number is stored as given. Nothing here checks it against the user's position in
             * RankList.
             */
            private int R_Number;
            private int UserID;
            private String NickName;
            private String DataUrl;
            private int Sex;
            private int UserWealthLevel;
            private int UserCharmLevel;
            /**
             * ContributionValue is an int, so a total above 2147483647 cannot be represented, and
             * an unset value reads as 0.
             */
            private int ContributionValue;

            public int getR_Number() {
                return R_Number;
            }

            public void setR_Number(int R_Number) {
                this.R_Number = R_Number;
            }

            public int getUserID() {
                return UserID;
            }

            public void setUserID(int UserID) {
                this.UserID = UserID;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getDataUrl() {
                return DataUrl;
            }

            public void setDataUrl(String DataUrl) {
                this.DataUrl = DataUrl;
            }

            public int getSex() {
                return Sex;
            }

            public void setSex(int Sex) {
                this.Sex = Sex;
            }

            public int getUserWealthLevel() {
                return UserWealthLevel;
            }

            public void setUserWealthLevel(int UserWealthLevel) {
                this.UserWealthLevel = UserWealthLevel;
            }

            public int getUserCharmLevel() {
                return UserCharmLevel;
            }

            public void setUserCharmLevel(int UserCharmLevel) {
                this.UserCharmLevel = UserCharmLevel;
            }

            public int getContributionValue() {
                return ContributionValue;
            }

            public void setContributionValue(int ContributionValue) {
                this.ContributionValue = ContributionValue;
            }
        }

        /**
         * One row of RankList. The six trailing int fields, from IsLiveUser to IsLiving, are flags
         * stored as given with no restriction to particular values, and each defaults to 0 when
         * never set.
         */
        public static class RankListBean {

            private int R_Number;
            /**
             * UserID is a String here, so it may be null, whereas the int UserID in UserDataBean
             * defaults to 0.
             */
            private String UserID;
            private String NickName;
            /**
             * DataUrl and NickName are returned exactly as stored, including null. Unlike some
             * getters in LiveDetailBean, no empty-string substitution is made.
             */
            private String DataUrl;
            private int Sex;
            private int UserWealthLevel;
            private int UserCharmLevel;
            private int ContributionValue;
            private int IsLiveUser;
            private int IsVIP;
            private int IsSeatUser;
            private int IsOnLine;
            private int IsGuard;
            private int IsLiving;

            public int getR_Number() {
                return R_Number;
            }

            public void setR_Number(int R_Number) {
                this.R_Number = R_Number;
            }

            public String getUserID() {
                return UserID;
            }

            public void setUserID(String UserID) {
                this.UserID = UserID;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getDataUrl() {
                return DataUrl;
            }

            public void setDataUrl(String DataUrl) {
                this.DataUrl = DataUrl;
            }

            public int getSex() {
                return Sex;
            }

            public void setSex(int Sex) {
                this.Sex = Sex;
            }

            public int getUserWealthLevel() {
                return UserWealthLevel;
            }

            public void setUserWealthLevel(int UserWealthLevel) {
                this.UserWealthLevel = UserWealthLevel;
            }

            public int getUserCharmLevel() {
                return UserCharmLevel;
            }

            public void setUserCharmLevel(int UserCharmLevel) {
                this.UserCharmLevel = UserCharmLevel;
            }

            public int getContributionValue() {
                return ContributionValue;
            }

            public void setContributionValue(int ContributionValue) {
                this.ContributionValue = ContributionValue;
            }

            public int getIsLiveUser() {
                return IsLiveUser;
            }

            public void setIsLiveUser(int IsLiveUser) {
                this.IsLiveUser = IsLiveUser;
            }

            public int getIsVIP() {
                return IsVIP;
            }

            public void setIsVIP(int IsVIP) {
                this.IsVIP = IsVIP;
            }

            public int getIsSeatUser() {
                return IsSeatUser;
            }

            public void setIsSeatUser(int IsSeatUser) {
                this.IsSeatUser = IsSeatUser;
            }

            public int getIsOnLine() {
                return IsOnLine;
            }

            public void setIsOnLine(int IsOnLine) {
                this.IsOnLine = IsOnLine;
            }

            public int getIsGuard() {
                return IsGuard;
            }

            public void setIsGuard(int IsGuard) {
                this.IsGuard = IsGuard;
            }

            public int getIsLiving() {
                return IsLiving;
            }

            public void setIsLiving(int IsLiving) {
                this.IsLiving = IsLiving;
            }
        }
    }
}
