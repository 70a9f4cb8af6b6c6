/*
 * Models the invitation ranking: the current user's own entry, with avatar paths, nickname, invite
 * count, rank and rebate, plus RankData, a list of RankDataBean leaderboard rows. Each
 * RankDataBean repeats those fields and adds Sex, so the outer entry can be matched against a row
 * by UserID or R_Number. Counts and money arrive as strings while the rank is an int, and no field
 * is validated or converted.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请用户列表
 */
public class InvitationListBean implements Serializable {

    // 大图
    private String DataUrl;
    // 用户邀请数
    private String InviteCount;
    // 昵称
    private String NickName;
    // 名次
    private int R_Number;
    // 排行榜数据
    private List<RankDataBean> RankData;
    // 返金额
    private String RebateMoney;
    // 小头像
    private String SmallDataUrl;
    // 用户ID
    private String UserID;

    public String getDataUrl() {
        return DataUrl;
    }

    public String getInviteCount() {
        return InviteCount;
    }

    public String getNickName() {
        return NickName;
    }

    /**
     * R_Number is the only numeric field. InviteCount and RebateMoney stay strings, so sorting by
     * them needs parsing, while sorting by rank does not.
     */
    public int getR_Number() {
        return R_Number;
    }

    /**
     * Null until set. The stored list itself is returned, so changes made through it show up in
     * this bean.
     */
    public List<RankDataBean> getRankData() {
        return RankData;
    }

    public String getRebateMoney() {
        return RebateMoney;
    }

    public String getSmallDataUrl() {
        return SmallDataUrl;
    }

    public String getUserID() {
        return UserID;
    }

    public void setDataUrl(String dataUrl) {
        DataUrl = dataUrl;
    }

    public void setInviteCount(String inviteCount) {
        InviteCount = inviteCount;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setR_Number(int r_Number) {
        R_Number = r_Number;
    }

    public void setRankData(List<RankDataBean> rankData) {
        RankData = rankData;
    }

    public void setRebateMoney(String rebateMoney) {
        RebateMoney = rebateMoney;
    }

    public void setSmallDataUrl(String smallDataUrl) {
        SmallDataUrl = smallDataUrl;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    /**
     * Leaderboard row. It is Serializable like its outer class, so the RankData list can be
     * serialized along with it.
     */
    public static class RankDataBean  implements Serializable{

        // 头像
        private String DataUrl;
        // 邀请用户数
        private String InviteCount;
        // 昵称
        private String NickName;
        // 名次
        private int R_Number;
        // 返金额
        private String RebateMoney;
        // 性别
        private String Sex;
        // 小头像
        private String SmallDataUrl;
        // 用户ID
        private String UserID;

        public String getDataUrl() {
            return DataUrl;
        }

        public String getInviteCount() {
            return InviteCount;
        }

        public String getNickName() {
            return NickName;
        }

        public int getR_Number() {
            return R_Number;
        }

        public String getRebateMoney() {
            return RebateMoney;
        }

        /**
         * Sex is a String here, whereas LiveBoardDevoteBean keeps the same key as an int.
         */
        public String getSex() {
            return Sex;
        }

        public String getSmallDataUrl() {
            return SmallDataUrl;
        }

        public String getUserID() {
            return UserID;
        }

        public void setDataUrl(String dataUrl) {
            DataUrl = dataUrl;
        }

        public void setInviteCount(String inviteCount) {
            InviteCount = inviteCount;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public void setR_Number(int r_Number) {
            R_Number = r_Number;
        }

        public void setRebateMoney(String rebateMoney) {
            RebateMoney = rebateMoney;
        }

        public void setSex(String sex) {
            Sex = sex;
        }

        public void setSmallDataUrl(String smallDataUrl) {
            SmallDataUrl = smallDataUrl;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }
    }
}
