/*
 * Holds a points balance and a list of point-change records, each with a time, the change, a type
 * name and the total after the change. It only stores data: no method recomputes the balance from
 * the records or checks that they agree.
 */
package com.evriza.mcall2.entity.bean;

import java.util.List;

public class MyIntegralBean {

    private int CanUseScore;
    private List<ScoreChangeListBean> ScoreChangeList;

    public int getCanUseScore() {
        return CanUseScore;
    }

    public void setCanUseScore(int CanUseScore) {
        this.CanUseScore = CanUseScore;
    }

    public List<ScoreChangeListBean> getScoreChangeList() {
        return ScoreChangeList;
    }

    public void setScoreChangeList(List<ScoreChangeListBean> ScoreChangeList) {
        this.ScoreChangeList = ScoreChangeList;
    }

    public static class ScoreChangeListBean {

        /**
         * AddTime and Score are text while AfterTotalScore is an int, so comparing a change with
         * the running total needs a conversion first.
         */
        private String AddTime;
        private int AfterTotalScore;
        private String Score;
        private String TypeName;

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getAfterTotalScore() {
            return AfterTotalScore;
        }

        public void setAfterTotalScore(int AfterTotalScore) {
            this.AfterTotalScore = AfterTotalScore;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }
    }
}
