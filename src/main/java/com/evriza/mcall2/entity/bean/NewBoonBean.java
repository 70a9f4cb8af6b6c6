/*
 * Wraps one nested object holding a free-minute count, a free-ticket count, a prompt text and a
 * list of IndexBean.OnlyOneDataBean entries. Both levels implement Serializable. Reaching the list
 * takes getOnlyOneData() and then getData(), and either can return null.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class NewBoonBean implements Serializable {

    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean  implements Serializable{

        private int FreeMinutes;
        private int FreeTicketCount;
        private String PromptText;
        /**
         * The element type belongs to IndexBean, so a change to that type changes what this list
         * carries. The list is stored exactly as passed to setData, not copied.
         */
        private List<IndexBean.OnlyOneDataBean>  Data;

        public List<IndexBean.OnlyOneDataBean> getData() {
            return Data;
        }

        public void setData(List<IndexBean.OnlyOneDataBean> data) {
            Data = data;
        }

        public int getFreeMinutes() {
            return FreeMinutes;
        }

        public void setFreeMinutes(int FreeMinutes) {
            this.FreeMinutes = FreeMinutes;
        }

        public int getFreeTicketCount() {
            return FreeTicketCount;
        }

        public void setFreeTicketCount(int FreeTicketCount) {
            this.FreeTicketCount = FreeTicketCount;
        }

        public String getPromptText() {
            return PromptText;
        }

        public void setPromptText(String PromptText) {
            this.PromptText = PromptText;
        }
    }
}
