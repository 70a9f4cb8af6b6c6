/*
 * Holds a list of ranked user entries, each with a picture link, a nickname, a user ID, a score
 * string and an int IsGuarder value. Getters return the stored values, except getScoreValue, which
 * runs the stored score through StringFormatUtils.formatNumber on each call.
 */
package com.evriza.mcall2.entity.bean;

import com.evriza.mcall2.util.StringFormatUtils;

import java.util.List;

public class GuardRankBean {

    private List<OnlyOneDataBean> OnlyOneData;

    public List<OnlyOneDataBean> getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(List<OnlyOneDataBean> onlyOneData) {
        OnlyOneData = onlyOneData;
    }

    public static class OnlyOneDataBean {

        private String DataUrl;
        /**
         * An int rather than a boolean, so it reads as 0 when never set.
         */
        private int IsGuarder;
        private String NickName;
        private String ScoreValue;
        private String UserID;

        public String getDataUrl() {
            return DataUrl;
        }

        public int getIsGuarder() {
            return IsGuarder;
        }

        public String getNickName() {
            return NickName;
        }

        /**
         * The raw string set by setScoreValue is kept, and only this read returns the formatted
         * form.
         */
        public String getScoreValue() {
            return StringFormatUtils.formatNumber(ScoreValue);
        }

        public String getUserID() {
            return UserID;
        }

        public void setDataUrl(String dataUrl) {
            DataUrl = dataUrl;
        }

        public void setIsGuarder(int isGuarder) {
            IsGuarder = isGuarder;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public void setScoreValue(String scoreValue) {
            ScoreValue = scoreValue;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }
    }
}
