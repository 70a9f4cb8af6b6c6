/*
 * One row of the promotion flow list held in InvitationBean.FlowData: nickname, reward type, small
 * avatar path and the monthly value, each a string with plain getters and setters.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;

/**
 * 用户流水明细
 */
public class InvitationPollBean implements Serializable {

    // 昵称
    private String NickName;
    // 奖励类型
    private String RewardType;
    // 小头像
    private String SmallDataUrl;
    // 月流水
    private String Value;

    public String getNickName() {
        return NickName;
    }

    public String getRewardType() {
        return RewardType;
    }

    public String getSmallDataUrl() {
        return SmallDataUrl;
    }

    /**
     * Returned exactly as stored, as text, so numeric use requires parsing.
     */
    public String getValue() {
        return Value;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setRewardType(String rewardType) {
        RewardType = rewardType;
    }

    public void setSmallDataUrl(String smallDataUrl) {
        SmallDataUrl = smallDataUrl;
    }

    public void setValue(String value) {
        Value = value;
    }
}
