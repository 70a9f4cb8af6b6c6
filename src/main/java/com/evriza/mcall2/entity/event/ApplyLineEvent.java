/*
 * Event carrying one int code. The constants define 50 to 53 for applying, cancelling and the
 * success of each.
 */
package com.evriza.mcall2.entity.event;

/**
 * 申请连麦
 */
public class ApplyLineEvent {
    public int eventType;   // 50 申请连麦，51 取消申请连麦
    public static final int APPLY_LINE = 50;
    public static final int CANCEL_APPLY_LINE = 51;
    public static final int APPLY_LINE_SUCCESS = 52;
    public static final int CANCEL_APPLY_LINE_SUCCESS = 53;


    public ApplyLineEvent(int eventType) {
        this.eventType = eventType;
    }
}
