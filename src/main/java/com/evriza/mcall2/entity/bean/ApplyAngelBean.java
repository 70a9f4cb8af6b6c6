/*
 * Holds an overall Rate string and a list of requirement rows, each with a title, a
 * completion-rate string and an int State. Both rates are strings, so any arithmetic on them needs
 * parsing first, and the list is null until set.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class ApplyAngelBean {

    private String Rate;
    private List<RequireListBean> RequireList;

    public String getRate() {
        return Rate;
    }

    public List<RequireListBean> getRequireList() {
        return RequireList;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public void setRequireList(List<RequireListBean> requireList) {
        RequireList = requireList;
    }

    public static class RequireListBean {

        private String Title;
        private String CompleteRate;
        /**
         * A plain int with no named values declared here, so callers compare it with numbers.
         */
        private int State;

        public String getCompleteRate() {
            return CompleteRate;
        }

        public int getState() {
            return State;
        }

        public String getTitle() {
            return Title;
        }

        public void setCompleteRate(String completeRate) {
            CompleteRate = completeRate;
        }

        public void setState(int state) {
            State = state;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }
}
