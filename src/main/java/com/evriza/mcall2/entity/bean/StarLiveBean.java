/*
 * Holds one live-room record under OnlyOneData, which is a single object rather than a list. The
 * nested class is a flat set of fields with plain getters and setters: counts and ids as ints,
 * times, text and a data address as strings, and flags split between ints and booleans. No method
 * derives, checks or links any value, so rules such as counts staying non-negative are left to
 * whoever fills the object.
 */
package com.evriza.mcall2.entity.bean;

public class StarLiveBean {

    /**
     * Null until setOnlyOneData runs, so callers that read the nested fields need a null check or
     * they fail with NullPointerException.
     */
    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {

        /**
         * ApplyCount, CanConnetCount and ConnectingCount are independent ints; nothing keeps
         * ConnectingCount at or below CanConnetCount.
         */
        private int ApplyCount;
        /**
         * BeginTime, EndTime and the two trailer times are kept as raw strings with no parsing or
         * ordering check, so an EndTime earlier than BeginTime is stored as given.
         */
        private String BeginTime;
        private int CanConnetCount;
        private int ConnectingCount;
        /**
         * CoverImage and DataUrl are plain strings; nothing here checks their form before storing
         * them.
         */
        private String CoverImage;
        /**
         * CurrentLiveID and LiveID are separate ints with no link enforced between them, and the
         * same holds for UserID and CurrentUser.
         */
        private int CurrentLiveID;
        private int CurrentUser;
        private String DataUrl;
        private String EndTime;
        /**
         * HXCharID is a String, while the other ids in this class are ints.
         */
        private String HXCharID;
        /**
         * IsFans, IsLiveAdmin and IsVIP are ints, so any value passes through, while
         * IsForbidStatus and IsPass just below are booleans.
         */
        private int IsFans;
        private boolean IsForbidStatus;
        private int IsLiveAdmin;
        private boolean IsPass;
        private int IsVIP;
        private int LiveID;
        private String LiveNotice;
        private String LiveTitle;
        private int LiveType;
        /**
         * LivingTime and TotalGifCost are ints, so they cannot hold values above Integer.MAX_VALUE
         * (2147483647); no unit is given for LivingTime.
         */
        private int LivingTime;
        private String NickName;
        private int TotalGifCost;
        /**
         * TotalUserJoin is separate from ApplyCount; no sum of or relation between them is
         * computed here.
         */
        private int TotalUserJoin;
        private String TrailerBeginTime;
        private String TrailerEndTime;
        private int UserID;

        public int getApplyCount() {
            return ApplyCount;
        }

        public void setApplyCount(int ApplyCount) {
            this.ApplyCount = ApplyCount;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public int getCanConnetCount() {
            return CanConnetCount;
        }

        public void setCanConnetCount(int CanConnetCount) {
            this.CanConnetCount = CanConnetCount;
        }

        public int getConnectingCount() {
            return ConnectingCount;
        }

        public void setConnectingCount(int ConnectingCount) {
            this.ConnectingCount = ConnectingCount;
        }

        public String getCoverImage() {
            return CoverImage;
        }

        public void setCoverImage(String CoverImage) {
            this.CoverImage = CoverImage;
        }

        public int getCurrentLiveID() {
            return CurrentLiveID;
        }

        public void setCurrentLiveID(int CurrentLiveID) {
            this.CurrentLiveID = CurrentLiveID;
        }

        public int getCurrentUser() {
            return CurrentUser;
        }

        public void setCurrentUser(int CurrentUser) {
            this.CurrentUser = CurrentUser;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public void setDataUrl(String DataUrl) {
            this.DataUrl = DataUrl;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getHXCharID() {
            return HXCharID;
        }

        public void setHXCharID(String HXCharID) {
            this.HXCharID = HXCharID;
        }

        public int getIsFans() {
            return IsFans;
        }

        public void setIsFans(int IsFans) {
            this.IsFans = IsFans;
        }

        /**
         * The boolean getter prefix goes in front of the field's own Is, which gives
         * isIsForbidStatus; isIsPass follows the same pattern.
         */
        public boolean isIsForbidStatus() {
            return IsForbidStatus;
        }

        public void setIsForbidStatus(boolean IsForbidStatus) {
            this.IsForbidStatus = IsForbidStatus;
        }

        public int getIsLiveAdmin() {
            return IsLiveAdmin;
        }

        public void setIsLiveAdmin(int IsLiveAdmin) {
            this.IsLiveAdmin = IsLiveAdmin;
        }

        public boolean isIsPass() {
            return IsPass;
        }

        public void setIsPass(boolean IsPass) {
            this.IsPass = IsPass;
        }

        public int getIsVIP() {
            return IsVIP;
        }

        public void setIsVIP(int IsVIP) {
            this.IsVIP = IsVIP;
        }

        public int getLiveID() {
            return LiveID;
        }

        public void setLiveID(int LiveID) {
            this.LiveID = LiveID;
        }

        public String getLiveNotice() {
            return LiveNotice;
        }

        public void setLiveNotice(String LiveNotice) {
            this.LiveNotice = LiveNotice;
        }

        public String getLiveTitle() {
            return LiveTitle;
        }

        public void setLiveTitle(String LiveTitle) {
            this.LiveTitle = LiveTitle;
        }

        public int getLiveType() {
            return LiveType;
        }

        public void setLiveType(int LiveType) {
            this.LiveType = LiveType;
        }

        public int getLivingTime() {
            return LivingTime;
        }

        public void setLivingTime(int LivingTime) {
            this.LivingTime = LivingTime;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public int getTotalGifCost() {
            return TotalGifCost;
        }

        public void setTotalGifCost(int TotalGifCost) {
            this.TotalGifCost = TotalGifCost;
        }

        public int getTotalUserJoin() {
            return TotalUserJoin;
        }

        public void setTotalUserJoin(int TotalUserJoin) {
            this.TotalUserJoin = TotalUserJoin;
        }

        public String getTrailerBeginTime() {
            return TrailerBeginTime;
        }

        public void setTrailerBeginTime(String TrailerBeginTime) {
            this.TrailerBeginTime = TrailerBeginTime;
        }

        public String getTrailerEndTime() {
            return TrailerEndTime;
        }

        public void setTrailerEndTime(String TrailerEndTime) {
            this.TrailerEndTime = TrailerEndTime;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }
    }
}
