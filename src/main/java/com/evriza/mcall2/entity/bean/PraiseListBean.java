/*
 * Wraps a list of entries that extend BaseUser and add a tips string; the list is null until set.
 */
package com.evriza.mcall2.entity.bean;

import com.evriza.mcall2.entity.bean.Base.BaseUser;

import java.util.List;

public class PraiseListBean{

    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean extends BaseUser {

        private int IsNew;
        /**
         * Exposed as the bean property "myTips"; it stays null until set.
         */
        private String MyTips;

        public String getMyTips() {
            return MyTips;
        }

        public void setMyTips(String myTips) {
            MyTips = myTips;
        }
    }
}
