/*
 * Carries the promotion screen's data: the invite code, income and invited-user totals as strings,
 * a list of InvitationPollBean flow rows and a list of InvitationWelFareBean welfare entries.
 * Values pass through the accessors with no conversion, and the class is Serializable together
 * with both element types.
 */
package com.evriza.mcall2.entity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推广界面
 */
public class InvitationBean implements Serializable {

    // 流水数据
    private List<InvitationPollBean> FlowData;
    // 推广收入
    private String GetCanUseCash;
    // 邀请码
    private String InviteCode;
    // 福利说明
    private List<InvitationWelFareBean> InviteConfig;
    // 邀请返佣
    private String SpreadIncome;
    // 累计推广
    private String SpreadUserCount;

    public List<InvitationPollBean> getFlowData() {
        return FlowData;
    }

    /**
     * The getter name doubles its prefix because the field itself is named GetCanUseCash. The
     * amount is a string, so any arithmetic needs parsing first.
     */
    public String getGetCanUseCash() {
        return GetCanUseCash;
    }

    public String getInviteCode() {
        return InviteCode;
    }

    public List<InvitationWelFareBean> getInviteConfig() {
        return InviteConfig;
    }

    public String getSpreadIncome() {
        return SpreadIncome;
    }

    public String getSpreadUserCount() {
        return SpreadUserCount;
    }

    public void setFlowData(List<InvitationPollBean> flowData) {
        FlowData = flowData;
    }

    public void setGetCanUseCash(String getCanUseCash) {
        GetCanUseCash = getCanUseCash;
    }

    public void setInviteCode(String inviteCode) {
        InviteCode = inviteCode;
    }

    public void setInviteConfig(List<InvitationWelFareBean> inviteConfig) {
        InviteConfig = inviteConfig;
    }

    public void setSpreadIncome(String spreadIncome) {
        SpreadIncome = spreadIncome;
    }

    public void setSpreadUserCount(String spreadUserCount) {
        SpreadUserCount = spreadUserCount;
    }
}
