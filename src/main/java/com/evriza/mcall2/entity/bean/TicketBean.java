/*
 * Holds two ticket counts and a list of ticket entries, each with a name, a type code, a type
 * name, an end time, a free value and an int validity marker. The counts are stored apart from the
 * list, so nothing here ties FreeCallTicketCount or FreeRechargeTicketCount to the number or types
 * of entries; a count of 2 can sit beside an empty or null list.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class TicketBean {

    private int FreeCallTicketCount;
    private int FreeRechargeTicketCount;
    /**
     * Null until set; the setter keeps the caller's list reference.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public int getFreeCallTicketCount() {
        return FreeCallTicketCount;
    }

    public void setFreeCallTicketCount(int FreeCallTicketCount) {
        this.FreeCallTicketCount = FreeCallTicketCount;
    }

    public int getFreeRechargeTicketCount() {
        return FreeRechargeTicketCount;
    }

    public void setFreeRechargeTicketCount(int FreeRechargeTicketCount) {
        this.FreeRechargeTicketCount = FreeRechargeTicketCount;
    }

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {

        /**
         * EndTime and FreeValue are strings, so no date or number parsing happens here, and a
         * caller that compares or sums them must parse them first.
         */
        private String EndTime;
        private String FreeValue;
        private int IsValid;
        private String TicketName;
        /**
         * TicketType is an int and TicketTypeName a separate string; nothing keeps the two
         * matching.
         */
        private int TicketType;
        private String TicketTypeName;

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getFreeValue() {
            return FreeValue;
        }

        public void setFreeValue(String FreeValue) {
            this.FreeValue = FreeValue;
        }

        public int getIsValid() {
            return IsValid;
        }

        public void setIsValid(int IsValid) {
            this.IsValid = IsValid;
        }

        public String getTicketName() {
            return TicketName;
        }

        public void setTicketName(String TicketName) {
            this.TicketName = TicketName;
        }

        public int getTicketType() {
            return TicketType;
        }

        public void setTicketType(int TicketType) {
            this.TicketType = TicketType;
        }

        public String getTicketTypeName() {
            return TicketTypeName;
        }

        public void setTicketTypeName(String TicketTypeName) {
            this.TicketTypeName = TicketTypeName;
        }
    }
}
