/*
 * Carries the call-menu action that was clicked as an int code, with the constants 1001 to 1009
 * naming the known actions. The constructor accepts any int, so a value outside that range passes
 * through unchecked and replaces the 0 default.
 */
package com.evriza.mcall2.entity.event;

/**
 * Description:网络电话点击事件
 */
public class NetWorkMenuClickEvent {
    public int clickEvent = 0;
    public static final int CHARGE_EVENT = 1001;
    public static final int SEND_GIFT_EVENT = 1002;
    public static final int CHANGE_BACKGROUND_EVENT = 1003;
    public static final int OPEN_SPEAKER_EVENT = 1004;
    public static final int CLOSE_SPEAKER_EVENT = 1005;
    public static final int HANG_UP_CALLING_EVENT = 1006;
    public static final int OPEN_QUIET_EVENT = 1007;
    public static final int CLOSE_QUIET_EVENT = 1008;
    public static final int EARS_TALK = 1009;

    public NetWorkMenuClickEvent(int clickEvent) {
        this.clickEvent = clickEvent;
    }
}
