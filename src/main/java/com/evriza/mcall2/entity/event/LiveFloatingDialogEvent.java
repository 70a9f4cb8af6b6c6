/*
 * Event carrying one int type; the constructor stores any value without checking it against 101 or
 * 102.
 */
package com.evriza.mcall2.entity.event;

/**
 * 关闭直播间弹窗
 */
public class LiveFloatingDialogEvent {
    /**
     * type 主播 101，观众 102
     */
    public int type;

    /**
     * 关闭主播
     */
    public static final int TYPE_SHOW_AUTHOR_CLOSE_LIVE = 101;
    /**
     * 关闭观众
     */
    public static final int TYPE_SHOW_AUDIENCE_CLOSE_LIVE = 102;


    public LiveFloatingDialogEvent(int type) {
        this.type = type;
    }
}
