/*
 * Holds one OnlyOneDataBean of flags and strings about calling conditions: activity rewards and
 * their end time, hidden-visit and hidden-calling flags, group joining, and the do-not-disturb
 * state with its end time. Times stay as raw strings, so any comparing or formatting is left to
 * the reader. Unlike CallStatusBean and CallTimeBean, neither class here implements Serializable.
 */
package com.evriza.mcall2.entity.bean;

/**
 * 可通话时间
 */

public class CallTimePage {

    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    /**
     * The parameter shares the field's name, so the this. prefix is what makes the assignment
     * reach the field.
     */
    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {
        private String ActiveEndTime; //活动弹框结束时间
        private int ActiveFreeCount; //X分钟免费
        private String ActiveMB; //送米币活动
        private String ActiveScore; //送积分活动
        private boolean HiddenVisitStatus; //是否隐身访问小屋
        private boolean IsActive; //是否拨打参赛用户
        private boolean IsCallingHide; //是否拨打隐身
        private boolean IsJoinMulCall; //是否拨打加入群组
        private boolean IsNotDisturb; //是否处于免打扰时段
        private String NotDisturbEndTime; //免打扰结束时间
        /**
         * TallType accepts any int without checks, and this class defines no named values for it.
         */
        private int TallType;

        public String getActiveEndTime() {
            return ActiveEndTime;
        }

        public void setActiveEndTime(String ActiveEndTime) {
            this.ActiveEndTime = ActiveEndTime;
        }

        public int getActiveFreeCount() {
            return ActiveFreeCount;
        }

        public void setActiveFreeCount(int ActiveFreeCount) {
            this.ActiveFreeCount = ActiveFreeCount;
        }

        public String getActiveMB() {
            return ActiveMB;
        }

        public void setActiveMB(String ActiveMB) {
            this.ActiveMB = ActiveMB;
        }

        public String getActiveScore() {
            return ActiveScore;
        }

        public void setActiveScore(String ActiveScore) {
            this.ActiveScore = ActiveScore;
        }

        public boolean isHiddenVisitStatus() {
            return HiddenVisitStatus;
        }

        public void setHiddenVisitStatus(boolean HiddenVisitStatus) {
            this.HiddenVisitStatus = HiddenVisitStatus;
        }

        public boolean isIsActive() {
            return IsActive;
        }

        public void setIsActive(boolean IsActive) {
            this.IsActive = IsActive;
        }

        public boolean isIsCallingHide() {
            return IsCallingHide;
        }

        public void setIsCallingHide(boolean IsCallingHide) {
            this.IsCallingHide = IsCallingHide;
        }

        /**
         * The accessors for IsJoinMulCall drop the Is prefix (isJoinMulCall and setJoinMulCall),
         * while the other Is flags keep it, as in isIsActive and setIsActive.
         */
        public boolean isJoinMulCall() {
            return IsJoinMulCall;
        }

        public void setJoinMulCall(boolean IsJoinMulCall) {
            this.IsJoinMulCall = IsJoinMulCall;
        }

        public boolean isIsNotDisturb() {
            return IsNotDisturb;
        }

        /**
         * IsNotDisturb and NotDisturbEndTime are set independently; nothing here clears the end
         * time when the flag turns false.
         */
        public void setIsNotDisturb(boolean IsNotDisturb) {
            this.IsNotDisturb = IsNotDisturb;
        }

        public String getNotDisturbEndTime() {
            return NotDisturbEndTime;
        }

        public void setNotDisturbEndTime(String NotDisturbEndTime) {
            this.NotDisturbEndTime = NotDisturbEndTime;
        }

        public int getTallType() {
            return TallType;
        }

        public void setTallType(int TallType) {
            this.TallType = TallType;
        }
    }
}
