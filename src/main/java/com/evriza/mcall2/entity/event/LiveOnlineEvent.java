/*
 * Event pairing a type code, which the constants list as 101 to 103, with an ApplyListBean user.
 */
package com.evriza.mcall2.entity.event;

import com.evriza.mcall2.entity.bean.ApplyListBean;

public class LiveOnlineEvent {
    public ApplyListBean applyLineUser;
    public static final int OUT_LIVE_ROOM = 101;
    public static final int INVITE_LIVE_LINE = 102;
    public static final int STOP_LINE = 103;

    public LiveOnlineEvent(int event_type, ApplyListBean applyListBean) {
        this.event_type = event_type;
        this.applyLineUser = applyListBean;
    }

    /**
     * Declared after the constructor but still assigned there, since field order does not matter
     * in Java.
     */
    public int event_type;
}
