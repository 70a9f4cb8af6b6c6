/*
 * Describes purchasable membership plans, the payment types on offer and the membership end time.
 * The outer class and both nested item classes implement Serializable, so an instance and its
 * lists can go through Java serialization, provided the list implementations are serializable too.
 * Each item also carries a selection flag (isCheck or isSelected) that only its own setter
 * changes.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class VipPayBean implements Serializable {

    /**
     * Kept as a String with no parsing. This class has a getter for it but no setter.
     */
    private String MemberEndTime;
    private List<OnlyOneDataBean> OnlyOneData;
    private List<PayTypeListBean> PayTypeList;

    public String getMemberEndTime() {
        return MemberEndTime;
    }

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public List<PayTypeListBean> getPayTypeList() {
        return PayTypeList;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> onlyOneData) {
        OnlyOneData = onlyOneData;
    }

    public void setPayTypeList(List<PayTypeListBean> payTypeList) {
        PayTypeList = payTypeList;
    }

    public static class OnlyOneDataBean implements Serializable {
        /**
         * AutoID is a String here, unlike the int AutoID in the photo and visitor beans.
         */
        private String AutoID;
        /**
         * Both amounts are doubles, so fractional prices are held approximately. Nothing here
         * relates CashValue to CashPayValue.
         */
        private double CashValue;
        private double CashPayValue;
        private int ValidMonth;
        private int UseType;
        private String ShowRemark;
        /**
         * Starts false; only setCheck changes it.
         */
        private boolean isCheck;

        public String getAutoID() {
            return AutoID;
        }

        public double getCashPayValue() {
            return CashPayValue;
        }

        public double getCashValue() {
            return CashValue;
        }

        public String getShowRemark() {
            return ShowRemark;
        }

        public int getUseType() {
            return UseType;
        }

        public int getValidMonth() {
            return ValidMonth;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setAutoID(String AutoID) {
            this.AutoID = AutoID;
        }

        public void setCashPayValue(double CashPayValue) {
            this.CashPayValue = CashPayValue;
        }

        public void setCashValue(double CashValue) {
            this.CashValue = CashValue;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setShowRemark(String ShowRemark) {
            this.ShowRemark = ShowRemark;
        }

        public void setUseType(int UseType) {
            this.UseType = UseType;
        }

        public void setValidMonth(int ValidMonth) {
            this.ValidMonth = ValidMonth;
        }
    }

    public static class PayTypeListBean implements Serializable {
        private int PayType;
        private String PayTypeTitle;
        /**
         * Starts true, so a payment type counts as enabled unless setEnable(false) is called.
         * isSelected starts false.
         */
        private boolean IsEnable=true;
        private boolean isSelected;

        public int getPayType() {
            return PayType;
        }

        public String getPayTypeTitle() {
            return PayTypeTitle;
        }

        public boolean isEnable() {
            return IsEnable;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setEnable(boolean enable) {
            IsEnable = enable;
        }

        /**
         * Any int is stored; no set of allowed payment types is checked here.
         */
        public void setPayType(int payType) {
            PayType = payType;
        }

        public void setPayTypeTitle(String payTypeTitle) {
            PayTypeTitle = payTypeTitle;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
