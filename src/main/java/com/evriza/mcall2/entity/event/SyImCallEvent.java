/*
 * Carries one flag for whether a free ticket was used, set by the constructor.
 */
package com.evriza.mcall2.entity.event;

/**
 * 该事件通知同步im爱心与语音通话时间
 */
public class SyImCallEvent {

    public boolean isUseFreeTicket;

    public SyImCallEvent(boolean isUseFreeTicket){
        this.isUseFreeTicket = isUseFreeTicket;
    }
}
