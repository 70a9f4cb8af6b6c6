/*
 * Holds twelve int counters, one for each notification area such as chat records, new fans, system
 * messages and visitors, and each has its own getter and setter. The class computes nothing across
 * them, so a caller that wants a total or an any-nonzero check must add the counters itself, and
 * any counter that is never set stays 0.
 */
package com.evriza.mcall2.entity.bean;

public class SystemRedDot {

    /**
     * Each counter defaults to 0 and accepts any int, negatives included, since no setter checks
     * its argument.
     */
    private int chatRecord;
    private int taskNoGet;
    private int aboutMePraise;
    private int newFans;
    private int systemMsg;
    /**
     * isSign is an int like the others even though its name reads as a flag; its getter is
     * getIsSign, not a boolean is-getter.
     */
    private int isSign;
    private int callNoReceive;
    private int newActivity;
    /**
     * communicActive is used as it stands, and its getter and setter carry the same spelling.
     */
    private int communicActive;
    private int newVisitor;
    private int aboutMeComment;
    private int aboutMeRepost;

    public int getChatRecord() {
        return chatRecord;
    }

    public void setChatRecord(int chatRecord) {
        this.chatRecord = chatRecord;
    }

    public int getTaskNoGet() {
        return taskNoGet;
    }

    public void setTaskNoGet(int taskNoGet) {
        this.taskNoGet = taskNoGet;
    }

    public int getAboutMePraise() {
        return aboutMePraise;
    }

    public void setAboutMePraise(int aboutMePraise) {
        this.aboutMePraise = aboutMePraise;
    }

    public int getNewFans() {
        return newFans;
    }

    public void setNewFans(int newFans) {
        this.newFans = newFans;
    }

    public int getSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(int systemMsg) {
        this.systemMsg = systemMsg;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getCallNoReceive() {
        return callNoReceive;
    }

    public void setCallNoReceive(int callNoReceive) {
        this.callNoReceive = callNoReceive;
    }

    public int getNewActivity() {
        return newActivity;
    }

    public void setNewActivity(int newActivity) {
        this.newActivity = newActivity;
    }

    public int getCommunicActive() {
        return communicActive;
    }

    public void setCommunicActive(int communicActive) {
        this.communicActive = communicActive;
    }

    public int getNewVisitor() {
        return newVisitor;
    }

    public void setNewVisitor(int newVisitor) {
        this.newVisitor = newVisitor;
    }

    public int getAboutMeComment() {
        return aboutMeComment;
    }

    public void setAboutMeComment(int aboutMeComment) {
        this.aboutMeComment = aboutMeComment;
    }

    public int getAboutMeRepost() {
        return aboutMeRepost;
    }

    public void setAboutMeRepost(int aboutMeRepost) {
        this.aboutMeRepost = aboutMeRepost;
    }
}
