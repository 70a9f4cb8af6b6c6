/*
 * Wraps a double balance together with a list of LuckyGiftBean items; until set, the balance is 0
 * and the list is null.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class AllLuckyGiftBean {

    private double MyMoney;
    private List<LuckyGiftBean> OnlyOneData;

    public double getMyMoney() {
        return MyMoney;
    }

    public List<LuckyGiftBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setMyMoney(double MyMoney) {
        this.MyMoney = MyMoney;
    }

    public void setOnlyOneData(List<LuckyGiftBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }


}
