/*
 * Holds an int canUseScore and a double totalCanUseCash; both default to 0, and neither setter
 * checks sign or range.
 */
package com.evriza.mcall2.entity.bean;

public class SingleMsgBean {

    private int canUseScore;
    private double totalCanUseCash;

    public int getCanUseScore() {
        return canUseScore;
    }

    public void setCanUseScore(int canUseScore) {
        this.canUseScore = canUseScore;
    }

    public double getTotalCanUseCash() {
        return totalCanUseCash;
    }

    public void setTotalCanUseCash(double totalCanUseCash) {
        this.totalCanUseCash = totalCanUseCash;
    }
}
