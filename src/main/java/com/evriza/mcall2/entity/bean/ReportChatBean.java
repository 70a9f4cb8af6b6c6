/*
 * Holds one chat record: the sender's UserID and NickName, the Content, an EvidenceType code, a
 * Time value and a FileName, each copied in and out through plain getters and setters with no
 * checks.
 */
package com.evriza.mcall2.entity.bean;

/**
 * 一对一聊天记录
 */

public class ReportChatBean {

    private String UserID;
    private String NickName;
    private String Content;
    private int EvidenceType;
    /**
     * Kept as a long, so values past 2147483647 fit without the overflow an int would suffer.
     */
    private long Time;
    private String FileName;

    public String getContent() {
        return Content;
    }

    public int getEvidenceType() {
        return EvidenceType;
    }

    public String getFileName() {
        return FileName;
    }

    public String getNickName() {
        return NickName;
    }

    public long getTime() {
        return Time;
    }

    public String getUserID() {
        return UserID;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setEvidenceType(int evidenceType) {
        EvidenceType = evidenceType;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setTime(long time) {
        Time = time;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
