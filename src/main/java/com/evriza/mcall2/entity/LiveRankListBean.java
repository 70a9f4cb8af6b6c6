/*
 * Describes one leaderboard: header values for the viewer's own standing plus a list of ranked
 * entries. The outer bean and its static nested entry class are both Serializable, so a whole
 * board, list included, can be serialized together as long as the list implementation is
 * serializable. Several fields have getters but no setters, so this class's API gives no way to
 * change them.
 */
package com.evriza.mcall2.entity;

import java.io.Serializable;
import java.util.List;

public class LiveRankListBean implements Serializable{
    private int Type; //1积分 2贡献
    private String Title; //财富秀 魅力秀

    /**
     * rank, contribution, img and money are board-level values, kept separate from any entry's
     * values. money is a double, while contribution is an int.
     */
    private int rank;
    private int contribution;
    private String img;
    private double money;
    private String RankTitle;//赚取总金币排行榜

    /**
     * Type and RankType are two separate codes with different numbering in their notes (1/2 versus
     * 0/1). Only RankType has a setter.
     */
    private int RankType;//0 收入排行榜 1贡献排行榜

    /**
     * getRanklist returns this same list object, so edits made through it change this bean. A null
     * list stays null.
     */
    private List<RanklistBean> ranklist;

    public int getContribution() {
        return contribution;
    }

    public String getImg() {
        return img;
    }

    public double getMoney() {
        return money;
    }

    public int getRank() {
        return rank;
    }

    public String getRankTitle() {
        return RankTitle;
    }

    public int getRankType() {
        return RankType;
    }

    public List<RanklistBean> getRanklist() {
        return ranklist;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRankTitle(String rankTitle) {
        RankTitle = rankTitle;
    }

    public void setRankType(int rankType) {
        RankType = rankType;
    }

    public void setRanklist(List<RanklistBean> ranklist) {
        this.ranklist = ranklist;
    }

    /**
     * Static nested, so it needs no outer instance and serializes on its own. Age, mb, sex, isvip,
     * liveid and the wealth and charm level image and id fields have getters only, so they keep
     * their defaults unless something writes the field directly.
     */
    public static class RanklistBean implements Serializable{
        private int number;
        private int Age;
        private String img;
        private String num;
        private int contribution;
        /**
         * popularity and price are doubles, while contribution is an int, so only the first two
         * can hold fractional amounts.
         */
        private double popularity;
        private double price;
        private int sex;
        private String nick;
        private String mb;
        private int isvip;
        private int liveid;
        private int isattention;
        /**
         * showwealth and showcharm are int flags next to the level image and level id strings; the
         * class does not link a flag to its strings.
         */
        private int showwealth;
        private String wealthlevelimg;
        private String wealthlevelid;
        private int showcharm;
        private String charmlevelimg;
        private String charmlevelid;

        public int getShowwealth() {
            return showwealth;
        }

        public String getWealthlevelimg() {
            return wealthlevelimg;
        }

        public String getWealthlevelid() {
            return wealthlevelid;
        }

        public int getShowcharm() {
            return showcharm;
        }

        public String getCharmlevelimg() {
            return charmlevelimg;
        }

        public String getCharmlevelid() {
            return charmlevelid;
        }

        public void setShowwealth(int showwealth) {
            this.showwealth = showwealth;
        }

        public void setShowcharm(int showcharm) {
            this.showcharm = showcharm;
        }

        public int getAge() {
            return Age;
        }

        public int getContribution() {
            return contribution;
        }

        public String getImg() {
            return img;
        }

        public int getIsattention() {
            return isattention;
        }

        public int getIsvip() {
            return isvip;
        }

        public int getLiveid() {
            return liveid;
        }

        public String getMb() {
            return mb;
        }

        public String getNick() {
            return nick;
        }

        public String getNum() {
            return num;
        }

        public int getNumber() {
            return number;
        }

        public double getPopularity() {
            return popularity;
        }

        public double getPrice() {
            return price;
        }

        public int getSex() {
            return sex;
        }

        public void setContribution(int contribution) {
            this.contribution = contribution;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIsattention(int isattention) {
            this.isattention = isattention;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPopularity(double popularity) {
            this.popularity = popularity;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
