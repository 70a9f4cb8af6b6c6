/*
 * Holds one benefit row as four strings: a title, an amount message, a reward message and a share
 * proportion.
 */
package com.evriza.mcall2.entity.bean;

/**
 * 类描述：升级福利
 */

public class UpLevelWelfareListBean {

    private String AmountMsg;
    private String RewardMsg;
    /**
     * ShareProportion is text, not a number, so a caller doing arithmetic on it must parse it
     * first; no format is enforced here.
     */
    private String ShareProportion;
    private String Title;

    public String getAmountMsg() {
        return AmountMsg;
    }

    public void setAmountMsg(String AmountMsg) {
        this.AmountMsg = AmountMsg;
    }

    public String getRewardMsg() {
        return RewardMsg;
    }

    public void setRewardMsg(String RewardMsg) {
        this.RewardMsg = RewardMsg;
    }

    public String getShareProportion() {
        return ShareProportion;
    }

    public void setShareProportion(String ShareProportion) {
        this.ShareProportion = ShareProportion;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
