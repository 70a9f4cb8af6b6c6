/*
 * Holds one VIP purchase option: an id, a month count, an int sendmoney amount, two float prices
 * and a description, plus a local isCheck flag. Plain getters and setters move values in and out,
 * and toString prints every field for logging.
 */
package com.evriza.mcall2.entity;

public class VipMonth {

    private int id;
    private int month;
    private int sendmoney;
    /**
     * money and discountmoney are float, so a value such as 0.1 is stored approximately and should
     * be formatted before display.
     */
    private float money;
    private float discountmoney;
    private String des;
    /**
     * Selection state kept on the option itself, so a list of options can mark which ones are
     * chosen; each new instance starts unchecked.
     */
    private boolean isCheck = false;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDes() {
        return des;
    }

    public float getDiscountmoney() {
        return discountmoney;
    }

    public void setDiscountmoney(float discountmoney) {
        this.discountmoney = discountmoney;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setSendmoney(int sendmoney) {
        this.sendmoney = sendmoney;
    }

    public int getSendmoney() {
        return sendmoney;
    }

    @Override
    public String toString() {
        return "VipMonth{" +
                "id=" + id +
                ", month=" + month +
                ", sendmoney=" + sendmoney +
                ", money=" + money +
                ", discountmoney=" + discountmoney +
                ", des='" + des + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
