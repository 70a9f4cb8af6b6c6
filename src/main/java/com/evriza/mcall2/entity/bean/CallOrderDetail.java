/*
 * Holds one call order record as a flat set of fields split between a caller side (From*) and a
 * callee side (To*), plus timing, money, rating and type codes. The outer class only wraps that
 * record. Each accessor in the nested bean reads or writes one field, with no conversion,
 * defaulting or cross-field check. Numeric fields read 0 and String fields read null when never
 * set, so callers must tell a real 0 from a missing value themselves.
 */
package com.evriza.mcall2.entity.bean;

public class CallOrderDetail {

    /**
     * Null until setOnlyOneData is called, so every read through getOnlyOneData needs a null check
     * first.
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
         * Both ages are ints with no range check, and they read 0 when never set.
         */
        private int FromAge;
        private int ToAge;
        /**
         * AddTime, BeginTime, EndTime and CommentTime are all plain Strings. Nothing here parses
         * them or checks that BeginTime comes before EndTime.
         */
        private String AddTime;
        private String BeginTime;
        private String EndTime;
        /**
         * CallLineType, LaunchType, CallType, CallStatus, OrderType and PlatType are bare int
         * codes with no range checks. Any int a setter receives is kept as is.
         */
        private int CallLineType;
        private int LaunchType;
        /**
         * Money and TotalMoney are Strings, so arithmetic on them needs parsing first. For
         * example, new BigDecimal("1.50").add(...) rather than concatenating the text.
         */
        private String Money;
        /**
         * TotalSecond is a String while CallMinutes is an int, and the class derives neither from
         * the other. They hold whatever their setters last received, so TotalSecond "125" can sit
         * beside any CallMinutes value.
         */
        private String TotalSecond;
        private String Comment;
        /**
         * An int here, unlike the String OrderID in CallBean.
         */
        private int OrderID;
        /**
         * The From* fields (UserID, MeterNo, NickName, DataUrl, Sex, RoleID, Age) mirror the To*
         * fields one for one. Swapping the two sides means swapping every pair, or the record
         * mixes both users.
         */
        private String FromUserID;
        private String ToUserID;
        private String FromMeterNo;
        private String FromNickName;
        private String FromDataUrl;
        private String ToMeterNo;
        private String ToNickName;
        private String ToDataUrl;
        private int CallType;
        /**
         * The accessor isIsdefault keeps the field's Is inside its name, so JavaBeans
         * introspection names this property isdefault. It defaults to false.
         */
        private boolean Isdefault;
        /**
         * Score is a bare int with no range enforced, and it reads 0 when no rating was set.
         * Impression and Comment are free-form Strings.
         */
        private int Score;
        private String Impression;
        private int FromSex;
        private int ToSex;
        private String CommentTime;
        private int PlatType;
        private int FromRoleID;
        private int ToRoleID;
        private String TotalMoney;
        private int CallMinutes;
        private int CallStatus;
        /**
         * Accent and LineName are free-form Strings, stored and returned exactly as given.
         */
        private String Accent;
        private int OrderType;
        private String LineName;

        public int getFromAge() {
            return FromAge;
        }

        public void setFromAge(int FromAge) {
            this.FromAge = FromAge;
        }

        public int getToAge() {
            return ToAge;
        }

        public void setToAge(int ToAge) {
            this.ToAge = ToAge;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public int getCallLineType() {
            return CallLineType;
        }

        public void setCallLineType(int CallLineType) {
            this.CallLineType = CallLineType;
        }

        public int getLaunchType() {
            return LaunchType;
        }

        public void setLaunchType(int LaunchType) {
            this.LaunchType = LaunchType;
        }

        public String getMoney() {
            return Money;
        }

        public void setMoney(String Money) {
            this.Money = Money;
        }

        public String getTotalSecond() {
            return TotalSecond;
        }

        public void setTotalSecond(String TotalSecond) {
            this.TotalSecond = TotalSecond;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public int getOrderID() {
            return OrderID;
        }

        public void setOrderID(int OrderID) {
            this.OrderID = OrderID;
        }

        public String getFromUserID() {
            return FromUserID;
        }

        public void setFromUserID(String FromUserID) {
            this.FromUserID = FromUserID;
        }

        public String getToUserID() {
            return ToUserID;
        }

        public void setToUserID(String ToUserID) {
            this.ToUserID = ToUserID;
        }

        public String getFromMeterNo() {
            return FromMeterNo;
        }

        public void setFromMeterNo(String FromMeterNo) {
            this.FromMeterNo = FromMeterNo;
        }

        public String getFromNickName() {
            return FromNickName;
        }

        public void setFromNickName(String FromNickName) {
            this.FromNickName = FromNickName;
        }

        public String getFromDataUrl() {
            return FromDataUrl;
        }

        public void setFromDataUrl(String FromDataUrl) {
            this.FromDataUrl = FromDataUrl;
        }

        public String getToMeterNo() {
            return ToMeterNo;
        }

        public void setToMeterNo(String ToMeterNo) {
            this.ToMeterNo = ToMeterNo;
        }

        public String getToNickName() {
            return ToNickName;
        }

        public void setToNickName(String ToNickName) {
            this.ToNickName = ToNickName;
        }

        public String getToDataUrl() {
            return ToDataUrl;
        }

        public void setToDataUrl(String ToDataUrl) {
            this.ToDataUrl = ToDataUrl;
        }

        public int getCallType() {
            return CallType;
        }

        public void setCallType(int CallType) {
            this.CallType = CallType;
        }

        public boolean isIsdefault() {
            return Isdefault;
        }

        public void setIsdefault(boolean Isdefault) {
            this.Isdefault = Isdefault;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public String getImpression() {
            return Impression;
        }

        public void setImpression(String Impression) {
            this.Impression = Impression;
        }

        public int getFromSex() {
            return FromSex;
        }

        public void setFromSex(int FromSex) {
            this.FromSex = FromSex;
        }

        public int getToSex() {
            return ToSex;
        }

        public void setToSex(int ToSex) {
            this.ToSex = ToSex;
        }

        public String getCommentTime() {
            return CommentTime;
        }

        public void setCommentTime(String CommentTime) {
            this.CommentTime = CommentTime;
        }

        public int getPlatType() {
            return PlatType;
        }

        public void setPlatType(int PlatType) {
            this.PlatType = PlatType;
        }

        public int getFromRoleID() {
            return FromRoleID;
        }

        public void setFromRoleID(int FromRoleID) {
            this.FromRoleID = FromRoleID;
        }

        public int getToRoleID() {
            return ToRoleID;
        }

        public void setToRoleID(int ToRoleID) {
            this.ToRoleID = ToRoleID;
        }

        public String getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(String TotalMoney) {
            this.TotalMoney = TotalMoney;
        }

        public int getCallMinutes() {
            return CallMinutes;
        }

        public void setCallMinutes(int CallMinutes) {
            this.CallMinutes = CallMinutes;
        }

        public int getCallStatus() {
            return CallStatus;
        }

        public void setCallStatus(int CallStatus) {
            this.CallStatus = CallStatus;
        }

        public String getAccent() {
            return Accent;
        }

        public void setAccent(String Accent) {
            this.Accent = Accent;
        }

        public int getOrderType() {
            return OrderType;
        }

        public void setOrderType(int OrderType) {
            this.OrderType = OrderType;
        }

        public String getLineName() {
            return LineName;
        }

        public void setLineName(String LineName) {
            this.LineName = LineName;
        }
    }
}
