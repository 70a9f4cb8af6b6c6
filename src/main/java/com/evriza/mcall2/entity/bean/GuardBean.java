/*
 * Holds a guard record: a rank number, a score string, a reminder message, a list of guarding
 * users and a list of titled rule texts, with each list element typed by its own nested class.
 * Setters store values as given, and most getters return them unchanged. The exception is the
 * top-level score, which getScoreValue passes through StringFormatUtils.formatNumber on every read
 * while the raw string stays stored.
 */
package com.evriza.mcall2.entity.bean;

import com.evriza.mcall2.util.StringFormatUtils;

import java.util.List;

public class GuardBean {


    /**
     * The getter returns this same list reference, so a change made through it is seen by every
     * later reader; the list is null until setGuardUserList is called.
     */
    private List<GuardUserListBean> GuardUserList;

    /**
     * A primitive int, so an unset rank reads as 0 and cannot be told apart from a rank of 0.
     */
    private int RankNum;
    private String RemindMsg;
    private List<RuleBean> Rule;
    private String ScoreValue;

    public List<GuardUserListBean> getGuardUserList() {
        return GuardUserList;
    }

    public int getRankNum() {
        return RankNum;
    }

    public String getRemindMsg() {
        return RemindMsg;
    }

    public List<RuleBean> getRule() {
        return Rule;
    }

    /**
     * Formatting happens on each read and is not cached, so setScoreValue keeps the raw string and
     * every call formats it again. The per-user ScoreValue in GuardUserListBean is returned raw
     * instead.
     */
    public String getScoreValue() {
        return StringFormatUtils.formatNumber(ScoreValue);
    }

    public void setGuardUserList(List<GuardUserListBean> guardUserList) {
        GuardUserList = guardUserList;
    }

    public void setRankNum(int rankNum) {
        RankNum = rankNum;
    }

    public void setRemindMsg(String remindMsg) {
        RemindMsg = remindMsg;
    }

    public void setRule(List<RuleBean> rule) {
        Rule = rule;
    }

    public void setScoreValue(String scoreValue) {
        ScoreValue = scoreValue;
    }

    /**
     * One guarding user's entry. All four fields are strings returned exactly as set, including
     * the score, which gets no formatting here.
     */
    public static class GuardUserListBean {


        private String DataUrl;
        private String NickName;
        private String ScoreValue;
        private String UserID;


        public String getDataUrl() {
            return DataUrl;
        }

        public String getNickName() {
            return NickName;
        }

        public String getScoreValue() {
            return ScoreValue;
        }

        public String getUserID() {
            return UserID;
        }

        public void setDataUrl(String dataUrl) {
            DataUrl = dataUrl;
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

    /**
     * One rule entry with a title, a content text and a SpecialContent text, all stored and
     * returned unchanged.
     */
    public static class RuleBean {

        private String Content;
        private String SpecialContent;
        private String Title;

        public String getContent() {
            return Content;
        }

        public String getSpecialContent() {
            return SpecialContent;
        }

        public String getTitle() {
            return Title;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setSpecialContent(String specialContent) {
            SpecialContent = specialContent;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }

}
