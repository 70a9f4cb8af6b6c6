/*
 * Announcement for a lucky-gift win: the highlighted text, a jump type and the winner's nickname.
 */
package com.evriza.mcall2.entity.bean;

/**
 * 幸运礼物中奖
 */
public class LiveBoxWinBean {


    /**
     * highText : 恭喜sampleuser1用户人10个小微砸中100倍奖励
     * jumpType : userinfo
     * nick : sampleuser1
     */

    private String highText;
    /**
     * These fields use lowercase names, unlike the capitalized fields in the other beans. The
     * sample jumpType is userinfo.
     */
    private String jumpType;
    private String nick;

    public String getHighText() {
        return highText;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getNick() {
        return nick;
    }

    public void setHighText(String highText) {
        this.highText = highText;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
