/*
 * Carries one integer show type; the constructor accepts any int, not only the values 1 and 2.
 */
package com.evriza.mcall2.entity.event;

/**
 * Description:展示分享界面EventBus
 * 开始直播时不展示退出直播分享
 */
public class ShowShareFragmentEvent {
    public int showType = 0; //1:开始直播 2:结束通话

    public ShowShareFragmentEvent(int type) {
        this.showType = type;
    }
}
