/*
 * Describes one payment type with a type string, an integer payForType, optional id and type
 * strings, and enable and select flags, all as plain state with no logic.
 */
package com.evriza.mcall2.entity.bean;

public class PayTypeBean {
    private String Type;
    /**
     * payId and payType are public fields with no accessors; they are set directly or by the
     * four-argument constructor.
     */
    public String payId;
    public String payType;

    /**
     * Leaves Type, payId and payType null, payForType at 0, and both flags false.
     */
    public PayTypeBean() {

    }

    public PayTypeBean(String type, int payForType) {
        Type = type;
        this.payForType = payForType;
    }

    public PayTypeBean(String type, String payType, String payId, int payForType) {
        Type = type;
        this.payId = payId;
        this.payType = payType;
        this.payForType = payForType;
    }

    public int getPayForType() {
        return payForType;
    }

    public String getType() {
        return Type;
    }

    private boolean IsEnable;
    private boolean isSelect;
    private int payForType;

    public boolean isEnable() {
        return IsEnable;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setEnable(boolean enable) {
        IsEnable = enable;
    }

    public void setPayForType(int payForType) {
        this.payForType = payForType;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(String type) {
        Type = type;
    }
}
