/*
 * Holds a list of user entries. Each entry has profile data (age, sex, city, province, nickname,
 * job, levels), int call and order state, fee amounts, media links and several boolean flags. Both
 * classes implement Serializable so a whole list can pass through Java serialization, provided the
 * list objects set in are serializable too. The entry's fields and accessors match
 * ImLimitBean.InfoBean one for one, plus an IsFree flag, with the same renamings: Interest is
 * exposed as FieldTitle and IsFollow as Attention.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class IndexBean implements Serializable {

    /**
     * Null until setOnlyOneData is called, and the getter returns the same list reference that was
     * set.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    /**
     * Every field is a primitive, a String, a boolean or a List<String>, so serialization needs no
     * other class of this code to be Serializable. The ToneList object must still be a
     * serializable List implementation at runtime.
     */
    public static class OnlyOneDataBean implements Serializable {

        private int Age;
        private int AnswerMinute;
        private int CallStatus;
        private int CallType;
        private String City;
        private String DataUrl;
        private int ExpertType;
        /**
         * FeeAmount and FeeAmountShow are set independently, so the shown text can disagree with
         * the number unless both setters are called.
         */
        private double FeeAmount;
        private String FeeAmountShow;
        /**
         * Interest has no accessor under its own name and is reached only through getFieldTitle
         * and setFieldTitle.
         */
        private String Interest;
        private double GoodRate;
        /**
         * Exposed as isAttention/setAttention; a bean reader looking for an isFollow property
         * finds none.
         */
        private boolean IsFollow;
        private boolean IsOnline;
        private boolean IsVip;
        /**
         * IsFree is the one field that ImLimitBean.InfoBean lacks. It defaults to false and is
         * exposed as isFree/setFree.
         */
        private boolean IsFree;
        private String LiveID;
        private int LiveType;
        private int MediaLength;
        private String MediaUrl;
        private String MeterNo;
        private String MyTips;
        private String NickName;
        private String OrderID;
        private int OrderStatus;
        private String Province;
        private int RoleID;
        private int Sex;
        private String ShowTime;
        private String ShowTip;
        private String SmallDataUrl;
        private int UserCharmLevel;
        private String UserID;
        private String job;
        private int UserLevel;
        private int UserWealthLevel;
        private List<String> ToneList;
        /**
         * isEvaluate, isSelected and isPlay use lower-case names unlike the other fields, and
         * their accessors drop the prefix. All three default to false.
         */
        private boolean isEvaluate;




        public boolean isEvaluate() {
            return isEvaluate;
        }

        public void setEvaluate(boolean evaluate) {
            isEvaluate = evaluate;
        }

        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Declared apart from its accessors, which appear further down as isPlay and setPlay.
         */
        private boolean isPlay;

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public boolean isFree() {
            return IsFree;
        }

        public void setFree(boolean free) {
            IsFree = free;
        }

        public int getAge() {
            return Age;
        }

        public int getAnswerMinute() {
            return AnswerMinute;
        }



        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public int getCallStatus() {
            return CallStatus;
        }

        public int getCallType() {
            return CallType;
        }

        public String getCity() {
            return City;
        }

        public String getDataUrl() {
            return DataUrl;
        }

        public int getExpertType() {
            return ExpertType;
        }

        public double getFeeAmount() {
            return FeeAmount;
        }

        public String getFeeAmountShow() {
            return FeeAmountShow;
        }

        /**
         * Reads Interest. For example, setFieldTitle("x") followed by getFieldTitle() returns "x".
         */
        public String getFieldTitle() {
            return Interest;
        }

        public double getGoodRate() {
            return GoodRate;
        }

        public String getLiveID() {
            return LiveID;
        }

        public int getLiveType() {
            return LiveType;
        }

        public int getMediaLength() {
            return MediaLength;
        }

        public String getMediaUrl() {
            return MediaUrl;
        }

        public String getMeterNo() {
            return MeterNo;
        }

        public String getMyTips() {
            return MyTips;
        }

        public String getNickName() {
            return NickName;
        }

        public String getOrderID() {
            return OrderID;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }

        public String getProvince() {
            return Province;
        }

        public int getRoleID() {
            return RoleID;
        }

        public int getSex() {
            return Sex;
        }

        public String getShowTime() {
            return ShowTime;
        }

        public String getShowTip() {
            return ShowTip;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public List<String> getToneList() {
            return ToneList;
        }

        public int getUserCharmLevel() {
            return UserCharmLevel;
        }

        public String getUserID() {
            return UserID;
        }

        public int getUserLevel() {
            return UserLevel;
        }

        public int getUserWealthLevel() {
            return UserWealthLevel;
        }

        public boolean isAttention() {
            return IsFollow;
        }

        /**
         * The Is is repeated because the accessor is built from the field name IsOnline. The same
         * holds for isIsVip just below.
         */
        public boolean isIsOnline() {
            return IsOnline;
        }

        public boolean isIsVip() {
            return IsVip;
        }

        public void setAge(int Age) {
            this.Age = Age;
        }

        public void setAnswerMinute(int AnswerMinute) {
            this.AnswerMinute = AnswerMinute;
        }

        public void setAttention(boolean IsFollow) {
            this.IsFollow = IsFollow;
        }

        public void setCallStatus(int CallStatus) {
            this.CallStatus = CallStatus;
        }

        public void setCallType(int CallType) {
            this.CallType = CallType;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public void setDataUrl(String DataUrl) {
            this.DataUrl = DataUrl;
        }

        public void setExpertType(int ExpertType) {
            this.ExpertType = ExpertType;
        }

        public void setFeeAmount(double FeeAmount) {
            this.FeeAmount = FeeAmount;
        }

        public void setFeeAmountShow(String FeeAmountShow) {
            this.FeeAmountShow = FeeAmountShow;
        }

        /**
         * Writes Interest, the field that getFieldTitle reads back.
         */
        public void setFieldTitle(String FieldTitle) {
            this.Interest = FieldTitle;
        }

        public void setGoodRate(double GoodRate) {
            this.GoodRate = GoodRate;
        }

        public void setIsOnline(boolean IsOnline) {
            this.IsOnline = IsOnline;
        }

        public void setIsVip(boolean IsVip) {
            this.IsVip = IsVip;
        }

        public void setLiveID(String LiveID) {
            this.LiveID = LiveID;
        }

        public void setLiveType(int LiveType) {
            this.LiveType = LiveType;
        }

        public void setMediaLength(int MediaLength) {
            this.MediaLength = MediaLength;
        }

        public void setMediaUrl(String MediaUrl) {
            this.MediaUrl = MediaUrl;
        }

        public void setMeterNo(String MeterNo) {
            this.MeterNo = MeterNo;
        }

        public void setMyTips(String MyTips) {
            this.MyTips = MyTips;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setOrderID(String OrderID) {
            this.OrderID = OrderID;
        }

        public void setOrderStatus(int OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public void setRoleID(int RoleID) {
            this.RoleID = RoleID;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public void setShowTime(String ShowTime) {
            this.ShowTime = ShowTime;
        }

        public void setShowTip(String ShowTip) {
            this.ShowTip = ShowTip;
        }

        public void setSmallDataUrl(String SmallDataUrl) {
            this.SmallDataUrl = SmallDataUrl;
        }

        /**
         * Stores the given list reference without copying it, so later changes to that list show
         * through getToneList.
         */
        public void setToneList(List<String> ToneList) {
            this.ToneList = ToneList;
        }

        public void setUserCharmLevel(int UserCharmLevel) {
            this.UserCharmLevel = UserCharmLevel;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public void setUserLevel(int UserLevel) {
            this.UserLevel = UserLevel;
        }

        public void setUserWealthLevel(int UserWealthLevel) {
            this.UserWealthLevel = UserWealthLevel;
        }
    }
}
