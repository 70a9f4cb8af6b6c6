/*
 * Holds one money figure as a double, read and written unchanged through a single getter and
 * setter.
 */
package com.evriza.mcall2.entity.bean;

public class SendGiftBean {
    /**
     * MyMoney : 99999.280
     */

    private double MyMoney;

    public double getMyMoney() {
        return MyMoney;
    }

    public void setMyMoney(double MyMoney) {
        this.MyMoney = MyMoney;
    }
}
