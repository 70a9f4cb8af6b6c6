/*
 * Carries a call minute count with a type. The two constants give the type codes 1001 and 1002,
 * but the constructor accepts any int.
 */
package com.evriza.mcall2.entity.event;

public class RefreshNetCallEvent {
    public static final int END_NET_CALLING = 1001; //结束通话
    public static final int NORMAL_NET_CALLING = 1002; //正常通话
    public int callMinute = 0;
    public int type;


    public RefreshNetCallEvent(int callMinute,int type) {
        this.callMinute = callMinute;
        this.type = type;
    }
}
