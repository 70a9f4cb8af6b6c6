/*
 * Holds a rating summary: one OnlyOneDataBean with an overall GoodRate and a list of individual
 * evaluations. Each EvaluateListBean carries the reviewer's name, link, ids, sex, timbre and
 * accent text, two time strings, a score and the comment. All classes are plain holders with no
 * validation, so every field is whatever was last set, defaulting to null, 0 or 0.0f.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class EvaluateBean {

    /**
     * A single object here, unlike the list-valued OnlyOneData of the other beans in this package;
     * null until set.
     */
    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean {

        /**
         * GoodRate is a float stored as given; nothing here limits its range.
         */
        private float GoodRate;

        /**
         * Returned by reference and null until set, so callers should guard before iterating.
         */
        private List<EvaluateListBean> EvaluateList;

        public float getGoodRate() {
            return GoodRate;
        }

        public void setGoodRate(float GoodRate) {
            this.GoodRate = GoodRate;
        }

        public List<EvaluateListBean> getEvaluateList() {
            return EvaluateList;
        }

        public void setEvaluateList(List<EvaluateListBean> EvaluateList) {
            this.EvaluateList = EvaluateList;
        }

        /**
         * Static nested so entries can be built without an outer instance, as list elements are.
         */
        public static class EvaluateListBean {
            private String NickName;
            private String DataUrl;
            private String MeterNo;
            private String UserID;
            private int Sex;
            private String Timbre;
            private String Accent;
            /**
             * CommentTime and ShowTime are separate strings; neither is parsed or derived from the
             * other here.
             */
            private String CommentTime;
            private String ShowTime;
            /**
             * Score is an int with no bounds check.
             */
            private int Score;
            private String Comment;

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getDataUrl() {
                return DataUrl;
            }

            public void setDataUrl(String DataUrl) {
                this.DataUrl = DataUrl;
            }

            public String getMeterNo() {
                return MeterNo;
            }

            public void setMeterNo(String MeterNo) {
                this.MeterNo = MeterNo;
            }

            public String getUserID() {
                return UserID;
            }

            public void setUserID(String UserID) {
                this.UserID = UserID;
            }

            public int getSex() {
                return Sex;
            }

            public void setSex(int Sex) {
                this.Sex = Sex;
            }

            public String getTimbre() {
                return Timbre;
            }

            public void setTimbre(String Timbre) {
                this.Timbre = Timbre;
            }

            public String getAccent() {
                return Accent;
            }

            public void setAccent(String Accent) {
                this.Accent = Accent;
            }

            public String getCommentTime() {
                return CommentTime;
            }

            public void setCommentTime(String CommentTime) {
                this.CommentTime = CommentTime;
            }

            public String getShowTime() {
                return ShowTime;
            }

            public void setShowTime(String ShowTime) {
                this.ShowTime = ShowTime;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }

            public String getComment() {
                return Comment;
            }

            public void setComment(String Comment) {
                this.Comment = Comment;
            }
        }
    }
}
