/*
 * Event with an int type and an optional ApplyListBean user. The fields are public and are also
 * exposed through getters and setters.
 */
package com.evriza.mcall2.entity.event;

import com.evriza.mcall2.entity.bean.ApplyListBean;

/**
 * 邀请连麦上线
 */
public class LiveLineEvent {
    /**
     * No type constants are defined in this class; the values come from callers.
     */
    public int eventType;

    //连麦中的用户
    public ApplyListBean lineUser;

    /**
     * This form leaves lineUser null, so receivers must check it before reading.
     */
    public LiveLineEvent(int eventType) {
        this.eventType = eventType;
    }

    public LiveLineEvent(int eventType, ApplyListBean lineUser) {
        this.eventType = eventType;
        this.lineUser = lineUser;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public ApplyListBean getLineUser() {
        return lineUser;
    }

    public void setLineUser(ApplyListBean lineUser) {
        this.lineUser = lineUser;
    }
}
