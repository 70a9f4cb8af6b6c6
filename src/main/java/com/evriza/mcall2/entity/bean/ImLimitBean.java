/*
 * Carries ConsumeMb as a string, ConsumeScore as an int, a button state, int
 * IsBlack/IsFollow/IsLock values, a boolean pay flag, a picture tip message, a target role ID and
 * a nested InfoBean with a user's profile, call, order and media details. Every setter stores its
 * argument as is, and every getter returns the field unchanged. Several accessors use names other
 * than their fields: getBtnStatus/setBtnStatus for BtnState and isPay/setPay for IsPay, and in
 * InfoBean getFieldTitle/setFieldTitle for Interest and isAttention/setAttention for IsFollow.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class ImLimitBean {

    /**
     * ConsumeMb is a string and ConsumeScore an int; the two are set independently and nothing
     * here relates one to the other.
     */
    private String ConsumeMb;
    private int ConsumeScore;
    /**
     * Read and written only as getBtnStatus and setBtnStatus, so a search for getBtnState or
     * setBtnState finds nothing.
     */
    private int BtnState;
    private InfoBean Info;
    /**
     * IsBlack, IsFollow and IsLock are ints, while InfoBean keeps its own IsFollow as a boolean.
     * The two are separate fields, so setting one never updates the other.
     */
    private int IsBlack;
    private int IsFollow;
    private int IsLock;
    /**
     * A primitive boolean exposed as isPay/setPay, so it reads false until set.
     */
    private boolean IsPay;
    private String PicTipMsg;
    /**
     * An int that reads as 0 when never set.
     */
    private int ToRoleID;

    public int getBtnStatus() {
        return BtnState;
    }

    public String getConsumeMb() {
        return ConsumeMb;
    }

    public int getConsumeScore() {
        return ConsumeScore;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public int getIsBlack() {
        return IsBlack;
    }

    public int getIsFollow() {
        return IsFollow;
    }

    public int getIsLock() {
        return IsLock;
    }

    public String getPicTipMsg() {
        return PicTipMsg;
    }

    public int getToRoleID() {
        return ToRoleID;
    }

    public boolean isPay() {
        return IsPay;
    }

    public void setBtnStatus(int btnStatus) {
        this.BtnState = btnStatus;
    }

    public void setConsumeMb(String ConsumeMb) {
        this.ConsumeMb = ConsumeMb;
    }

    public void setConsumeScore(int ConsumeScore) {
        this.ConsumeScore = ConsumeScore;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    public void setIsBlack(int IsBlack) {
        this.IsBlack = IsBlack;
    }

    public void setIsFollow(int IsFollow) {
        this.IsFollow = IsFollow;
    }

    public void setIsLock(int IsLock) {
        this.IsLock = IsLock;
    }

    public void setPay(boolean IsPay) {
        this.IsPay = IsPay;
    }

    public void setPicTipMsg(String PicTipMsg) {
        this.PicTipMsg = PicTipMsg;
    }

    public void setToRoleID(int ToRoleID) {
        this.ToRoleID = ToRoleID;
    }

    /**
     * The fields and accessors mirror IndexBean.OnlyOneDataBean one for one, except that this
     * class has no IsFree and does not implement Serializable. A change to one class is therefore
     * not carried over to the other.
     */
    public static class InfoBean {

        private int Age;
        private int AnswerMinute;
        private int CallStatus;
        private int CallType;
        private String City;
        private String DataUrl;
        private int ExpertType;
        /**
         * FeeAmount is a double and FeeAmountShow a separate string. Neither setter updates the
         * other field, so both must be set when they should agree.
         */
        private double FeeAmount;
        private String FeeAmountShow;
        private double GoodRate;
        private String Interest;
        /**
         * A boolean reached as isAttention/setAttention; there is no getIsFollow or isFollow in
         * this class.
         */
        private boolean IsFollow;
        private boolean IsOnline;
        private boolean IsVip;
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
        private int UserLevel;
        private int UserWealthLevel;
        private boolean isEvaluate;
        /**
         * job is the only lower-case data field besides the is-prefixed flags, and getJob/setJob
         * access it directly.
         */
        private String job;

        /**
         * isPlay, isSelected and isEvaluate are lower-case booleans whose accessors drop the
         * prefix (setPlay, setSelected, setEvaluate). All three read false until set.
         */
        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        private boolean isPlay;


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
         * Null until setToneList is called, and getToneList returns the same list reference that
         * was set.
         */
        private List<String> ToneList;

        public int getAge() {
            return Age;
        }

        public int getAnswerMinute() {
            return AnswerMinute;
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
         * Returns Interest, so the interest text is read under the name FieldTitle. setFieldTitle
         * writes the same field, and no other accessor touches it.
         */
        public String getFieldTitle() {
            return Interest;
        }

        public double getGoodRate() {
            return GoodRate;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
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
         * The names repeat Is because they are built from the full field names IsOnline and IsVip,
         * and they pair with setIsOnline and setIsVip.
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
