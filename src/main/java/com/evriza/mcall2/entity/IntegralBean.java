/*
 * Carries the result of one points task, either a daily sign-in or a share, as a Serializable
 * value. Each constructor fills one group of fields and leaves the other group unset, so a reader
 * must know which kind it was given.
 */
package com.evriza.mcall2.entity;

import java.io.Serializable;

/**
 * Description:积分任务bean
 */
public class IntegralBean implements Serializable {
    private int todayissign; //0:未签到 1:已签到
    private String signtitle;
    private String signmsg; //签到奖励领取完毕

    private String sharetitle;//分享成功/分享失败
    private String prizemsg;//分享得3金币/金币+3


    /**
     * Sign-in form: todayissign takes 0 or 1, as noted on the field, and sharetitle and prizemsg
     * stay null.
     */
    public IntegralBean(int todayissign, String signtitle, String signmsg) {
        this.todayissign = todayissign;
        this.signtitle = signtitle;
        this.signmsg = signmsg;
    }

    /**
     * Share form: signtitle and signmsg stay null, and todayissign defaults to 0, which reads the
     * same as the not-signed-in value.
     */
    public IntegralBean(String sharetitle, String prizemsg) {
        this.sharetitle = sharetitle;
        this.prizemsg = prizemsg;
    }


    public String getPrizemsg() {
        return prizemsg;
    }

    public String getSharetitle() {
        return sharetitle;
    }

    public String getSignmsg() {
        return signmsg;
    }

    public String getSigntitle() {
        return signtitle;
    }

    public int getTodayissign() {
        return todayissign;
    }

    public void setPrizemsg(String prizemsg) {
        this.prizemsg = prizemsg;
    }

    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }

    public void setSignmsg(String signmsg) {
        this.signmsg = signmsg;
    }

    public void setSigntitle(String signtitle) {
        this.signtitle = signtitle;
    }

    public void setTodayissign(int todayissign) {
        this.todayissign = todayissign;
    }
}
