/*
 * Wraps one object that holds two lists, rank1 and rank2, whose entries each carry a title and a
 * tips string. Every class here is Serializable, so the whole tree, including the list instances,
 * can go through Java serialization.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

public class RankTextBean implements Serializable {

    private OnlyOneDataBean OnlyOneData;

    public OnlyOneDataBean getOnlyOneData() {
        return OnlyOneData;
    }

    public void setOnlyOneData(OnlyOneDataBean OnlyOneData) {
        this.OnlyOneData = OnlyOneData;
    }

    public static class OnlyOneDataBean implements Serializable {
        /**
         * Both lists are null until set, and they are returned as stored rather than copied.
         */
        private List<Rank1Bean> rank1;
        private List<Rank2Bean> rank2;

        public List<Rank1Bean> getRank1() {
            return rank1;
        }

        public void setRank1(List<Rank1Bean> rank1) {
            this.rank1 = rank1;
        }

        public List<Rank2Bean> getRank2() {
            return rank2;
        }

        public void setRank2(List<Rank2Bean> rank2) {
            this.rank2 = rank2;
        }

        /**
         * Rank1Bean and Rank2Bean have the same fields but are distinct types, so an entry from
         * one list cannot go into the other without copying its fields.
         */
        public static class Rank1Bean implements Serializable {
            private String title;
            private String tips;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }
        }

        public static class Rank2Bean implements Serializable {
            private String title;
            private String tips;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }
        }
    }
}
