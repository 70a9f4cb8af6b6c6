/*
 * Holds the state of one call in OnlyOneData: start, end and talk-time text, a failure
 * description, a free-ticket count, minutes, a result code, the total cost as text and a list of
 * recommended users. Values are stored exactly as given, so display strings such as CallTime keep
 * their prefix text and TotalMoney keeps its unit.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class LineCallBean {

    /**
     * OnlyOneData : {"BeginTime":"01月27日 21:23:37","CallTime":"正在通话 3:31","EndTime":"","FailDesc":"","FreeCallTicketCount":0,"Minute":11,"RecommandUsers":[],"Result":1,"TotalMoney":"28.8 MML"}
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
         * BeginTime : 01月27日 21:23:37
         * CallTime : 正在通话 3:31
         * EndTime :
         * FailDesc :
         * FreeCallTicketCount : 0
         * Minute : 11
         * RecommandUsers : []
         * Result : 1
         * TotalMoney : 28.8 MML
         */
        //呼叫时间
        private String BeginTime;
        //通话时间
        private String CallTime;
        //停止时间
        private String EndTime;
        //失败描述
        private String FailDesc;
        private int FreeCallTicketCount;
        //分钟
        private int Minute;
        /**
         * Typed as IndexBean.OnlyOneDataBean, so KnowPushBean entries can be stored here too. The
         * list is empty in the sample.
         */
        private List<IndexBean.OnlyOneDataBean> RecommandUsers;
        /**
         * An int code. In the sample, a call still in progress, Result is 1 and both EndTime and
         * FailDesc are empty.
         */
        private int Result;
        /**
         * Text with the unit attached, as in 28.8 MML, so the number must be split off before any
         * numeric use.
         */
        private String TotalMoney;

        public String getBeginTime() {
            return BeginTime;
        }

        public String getCallTime() {
            return CallTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getFailDesc() {
            return FailDesc;
        }

        public int getFreeCallTicketCount() {
            return FreeCallTicketCount;
        }

        /**
         * Minute is an int kept apart from CallTime. The sample has Minute 11 while CallTime shows
         * 3:31, so neither can be computed from the other.
         */
        public int getMinute() {
            return Minute;
        }

        public List<IndexBean.OnlyOneDataBean> getRecommandUsers() {
            return RecommandUsers;
        }

        public int getResult() {
            return Result;
        }

        public String getTotalMoney() {
            return TotalMoney;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public void setCallTime(String CallTime) {
            this.CallTime = CallTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public void setFailDesc(String FailDesc) {
            this.FailDesc = FailDesc;
        }

        public void setFreeCallTicketCount(int FreeCallTicketCount) {
            this.FreeCallTicketCount = FreeCallTicketCount;
        }

        public void setMinute(int Minute) {
            this.Minute = Minute;
        }

        public void setRecommandUsers(List<IndexBean.OnlyOneDataBean> RecommandUsers) {
            this.RecommandUsers = RecommandUsers;
        }

        public void setResult(int Result) {
            this.Result = Result;
        }

        public void setTotalMoney(String TotalMoney) {
            this.TotalMoney = TotalMoney;
        }
    }
}
