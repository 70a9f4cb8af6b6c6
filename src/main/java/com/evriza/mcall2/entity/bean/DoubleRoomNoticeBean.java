/*
 * Holds one notice text string, which is null until setNoticeContent is called.
 */
package com.evriza.mcall2.entity.bean;

public class DoubleRoomNoticeBean {
    private  String  NoticeContent;

    public String getNoticeContent() {
        return NoticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        NoticeContent = noticeContent;
    }
}
