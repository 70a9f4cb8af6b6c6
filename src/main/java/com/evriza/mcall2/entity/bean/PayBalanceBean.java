/*
 * Holds a list of payment option entries. Each entry carries cash amounts as doubles, several text
 * fields, flags, a month count and a selection flag. The outer class only wraps the list, and
 * every value is reached through plain getters and setters with nothing computed. Both classes
 * implement Serializable, so a whole instance with its list can go through Java serialization as
 * long as the list object itself is serializable.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
 * removing a field changes it, and forms serialized before the change no longer read back.
 */
public class PayBalanceBean implements Serializable {
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it show
     * up in this bean.
     */
    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    /**
     * Every field starts at its Java default (null, 0, 0.0 or false) until a setter fills it; no
     * value is checked or validated.
     */
    public static class OnlyOneDataBean implements Serializable {
        private String AutoID;
        private String Title;
        private String FullNameCN;
        /**
         * CashValue, CashPayValue and SubCashValue are binary doubles, so amounts such as 0.1 are
         * not exact; round or format them before display or equality checks.
         */
        private double CashValue;
        private String PayType;
        private String ChannelList;
        private double CashPayValue;
        private String RechargeTips;
        /**
         * SendMoney is text rather than a number, unlike the other amounts, and must be parsed
         * before any arithmetic.
         */
        private String SendMoney;
        private double SubCashValue;
        private boolean IsAllChannel;
        private int vipMonth;
        /**
         * Exposed as the bean property "selected" through isSelected/setSelected.
         */
        private boolean isSelected;

        private boolean IsPreferential;
        private boolean IsRecommend;

        /**
         * The getter isIsPreferential makes the bean property name "isPreferential", not
         * "preferential"; IsRecommend and IsAllChannel follow the same double-prefix pattern.
         */
        public boolean isIsPreferential() {
            return IsPreferential;
        }

        public void setIsPreferential(boolean IsPreferential) {
            this.IsPreferential = IsPreferential;
        }

        public boolean isIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(boolean IsRecommend) {
            this.IsRecommend = IsRecommend;
        }
        public String getAutoID() {
            return AutoID;
        }

        public void setAutoID(String AutoID) {
            this.AutoID = AutoID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getFullNameCN() {
            return FullNameCN;
        }

        public void setFullNameCN(String FullNameCN) {
            this.FullNameCN = FullNameCN;
        }

        public double getCashValue() {
            return CashValue;
        }

        public void setCashValue(double CashValue) {
            this.CashValue = CashValue;
        }

        public String getPayType() {
            return PayType;
        }

        public void setPayType(String PayType) {
            this.PayType = PayType;
        }

        public String getChannelList() {
            return ChannelList;
        }

        public void setChannelList(String ChannelList) {
            this.ChannelList = ChannelList;
        }

        public double getCashPayValue() {
            return CashPayValue;
        }

        public void setCashPayValue(double CashPayValue) {
            this.CashPayValue = CashPayValue;
        }

        public String getRechargeTips() {
            return RechargeTips;
        }

        public void setRechargeTips(String RechargeTips) {
            this.RechargeTips = RechargeTips;
        }

        public String getSendMoney() {
            return SendMoney;
        }

        public void setSendMoney(String SendMoney) {
            this.SendMoney = SendMoney;
        }

        public double getSubCashValue() {
            return SubCashValue;
        }

        public void setSubCashValue(double SubCashValue) {
            this.SubCashValue = SubCashValue;
        }

        public boolean isIsAllChannel() {
            return IsAllChannel;
        }

        public void setIsAllChannel(boolean IsAllChannel) {
            this.IsAllChannel = IsAllChannel;
        }

        public int getVipMonth() {
            return vipMonth;
        }

        public void setVipMonth(int vipMonth) {
            this.vipMonth = vipMonth;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
