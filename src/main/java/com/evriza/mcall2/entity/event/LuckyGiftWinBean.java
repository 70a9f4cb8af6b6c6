/*
 * Holds two message strings behind title and reward accessors.
 */
package com.evriza.mcall2.entity.event;

public class LuckyGiftWinBean {
    private String luckyGiftRewardMsg;
    private String luckyGiftSourceMsg;

    public LuckyGiftWinBean(String luckyGiftRewardMsg, String luckyGiftSourceMsg) {
        this.luckyGiftRewardMsg = luckyGiftRewardMsg;
        this.luckyGiftSourceMsg = luckyGiftSourceMsg;
    }

    /**
     * getReward returns luckyGiftSourceMsg and getTitle returns luckyGiftRewardMsg. The
     * constructor takes the reward message first, so that value is what getTitle returns.
     */
    public String getReward() {
        return this.luckyGiftSourceMsg;
    }

    public String getTitle() {
        return this.luckyGiftRewardMsg;
    }

    public void setReward(String luckyGiftSourceMsg) {
        this.luckyGiftSourceMsg = luckyGiftSourceMsg;
    }

    public void setTitle(String luckyGiftRewardMsg) {
        this.luckyGiftRewardMsg = luckyGiftRewardMsg;
    }
}
