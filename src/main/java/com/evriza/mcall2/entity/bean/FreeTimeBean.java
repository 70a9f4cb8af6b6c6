/*
 * Holds free-call minute totals, used and still usable, plus a list of FreeCallInfoBean entries
 * giving each grant's used, total and usable minutes with expiry and type messages. The totals are
 * stored as set; nothing here sums the entries, so they can differ from the list.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class FreeTimeBean {

    private int SumUsedMinute;
    private int SumCanUseMinute;
    /**
     * Stored and returned by reference, null until set.
     */
    private List<FreeCallInfoBean> FreeCallInfo;

    public int getSumUsedMinute() {
        return SumUsedMinute;
    }

    public void setSumUsedMinute(int SumUsedMinute) {
        this.SumUsedMinute = SumUsedMinute;
    }

    public int getSumCanUseMinute() {
        return SumCanUseMinute;
    }

    public void setSumCanUseMinute(int SumCanUseMinute) {
        this.SumCanUseMinute = SumCanUseMinute;
    }

    public List<FreeCallInfoBean> getFreeCallInfo() {
        return FreeCallInfo;
    }

    public void setFreeCallInfo(List<FreeCallInfoBean> FreeCallInfo) {
        this.FreeCallInfo = FreeCallInfo;
    }

    public static class FreeCallInfoBean {

        private int UsedMinute;
        private int TotalMinute;
        private String ExpireMsg;
        private String FreeCallTypeMsg;
        /**
         * CanUseMinute is stored separately rather than computed as TotalMinute minus UsedMinute;
         * for total 60 and used 20 it reads 40 only if set that way.
         */
        private int CanUseMinute;

        public int getUsedMinute() {
            return UsedMinute;
        }

        public void setUsedMinute(int UsedMinute) {
            this.UsedMinute = UsedMinute;
        }

        public int getTotalMinute() {
            return TotalMinute;
        }

        public void setTotalMinute(int TotalMinute) {
            this.TotalMinute = TotalMinute;
        }

        public String getExpireMsg() {
            return ExpireMsg;
        }

        public void setExpireMsg(String ExpireMsg) {
            this.ExpireMsg = ExpireMsg;
        }

        public String getFreeCallTypeMsg() {
            return FreeCallTypeMsg;
        }

        public void setFreeCallTypeMsg(String FreeCallTypeMsg) {
            this.FreeCallTypeMsg = FreeCallTypeMsg;
        }

        public int getCanUseMinute() {
            return CanUseMinute;
        }

        public void setCanUseMinute(int CanUseMinute) {
            this.CanUseMinute = CanUseMinute;
        }
    }
}
