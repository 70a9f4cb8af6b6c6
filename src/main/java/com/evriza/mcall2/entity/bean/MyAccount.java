/*
 * Holds one account's cash and voucher summary as a serializable value. Balances arrive as
 * strings, while counts and the bind status are ints, and the bound card details sit in a nested
 * BankInfoBean. Getters and setters only copy fields, with no checks, so each field holds whatever
 * the caller last set.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;

public class MyAccount implements Serializable {

    /**
     * The five cash fields are kept as text. Nothing here parses or checks them, so any arithmetic
     * or comparison must convert them first, and an unset field reads as null.
     */
    private String GetCanUseCash;//T+0可提现余额
    private String SetCanUseCash;//T+15天的提现余额
    private String TotalCanUseCash;//可提现总额
    private String GetTotalCash;//T+0总余额
    private String SetTotalCash;//T+15总余额
    /**
     * The int fields read 0 until set, and this class gives no meaning to any status value.
     */
    private int BankBindStatus;//绑定银行卡状态
    private int FreeMinute;//免听券分钟数
    private int FreeCount;//免听券张数
    /**
     * This is null until setBankInfo is called. Because BankInfoBean is itself Serializable, a
     * serialized account carries its card details along with it.
     */
    private BankInfoBean BankInfo;//银行卡信息

    /**
     * Accessor names put get or set in front of the field name, which yields doubled prefixes such
     * as getGetCanUseCash and getSetCanUseCash.
     */
    public String getGetCanUseCash() {
        return GetCanUseCash;
    }

    public void setGetCanUseCash(String getCanUseCash) {
        GetCanUseCash = getCanUseCash;
    }

    public String getSetCanUseCash() {
        return SetCanUseCash;
    }

    public void setSetCanUseCash(String setCanUseCash) {
        SetCanUseCash = setCanUseCash;
    }

    public String getTotalCanUseCash() {
        return TotalCanUseCash;
    }

    public void setTotalCanUseCash(String totalCanUseCash) {
        TotalCanUseCash = totalCanUseCash;
    }

    public String getGetTotalCash() {
        return GetTotalCash;
    }

    public void setGetTotalCash(String getTotalCash) {
        GetTotalCash = getTotalCash;
    }

    public String getSetTotalCash() {
        return SetTotalCash;
    }

    public void setSetTotalCash(String setTotalCash) {
        SetTotalCash = setTotalCash;
    }

    public int getBankBindStatus() {
        return BankBindStatus;
    }

    public void setBankBindStatus(int bankBindStatus) {
        BankBindStatus = bankBindStatus;
    }

    public int getFreeMinute() {
        return FreeMinute;
    }

    public void setFreeMinute(int freeMinute) {
        FreeMinute = freeMinute;
    }

    public int getFreeCount() {
        return FreeCount;
    }

    public void setFreeCount(int freeCount) {
        FreeCount = freeCount;
    }

    public BankInfoBean getBankInfo() {
        return BankInfo;
    }

    public void setBankInfo(BankInfoBean bankInfo) {
        BankInfo = bankInfo;
    }

    public static class BankInfoBean implements Serializable {

        private String BankAccountName;
        private String BankCardNum;
        private String BankName;
        private String BranchName;
        /**
         * Like the cash fields above, the per-withdrawal limit is text and is not checked against
         * any balance here.
         */
        private String SingleCashMin;//单次提现额度

        public String getBankAccountName() {
            return BankAccountName;
        }

        public void setBankAccountName(String BankAccountName) {
            this.BankAccountName = BankAccountName;
        }

        public String getBankCardNum() {
            return BankCardNum;
        }

        public void setBankCardNum(String BankCardNum) {
            this.BankCardNum = BankCardNum;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public String getBranchName() {
            return BranchName;
        }

        public void setBranchName(String BranchName) {
            this.BranchName = BranchName;
        }

        public String getSingleCashMin() {
            return SingleCashMin;
        }

        public void setSingleCashMin(String SingleCashMin) {
            this.SingleCashMin = SingleCashMin;
        }
    }
}
