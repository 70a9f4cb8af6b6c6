package com.evriza.mcall2.entity.event;

/**
 * 第一页面
 */
public class SetFirstPageTagEvent {

    public int tag = 0;  //1为首页  2为直播 3为通话页面

    /**
     * The default 0 is outside the values listed here and is always overwritten.
     */
    public SetFirstPageTagEvent(int tag) {
        this.tag = tag;
    }
}
