/*
 * Event with one boolean flag, stored unchanged by the constructor, and no other state.
 */
package com.evriza.mcall2.entity.event;

/**
 * 控制匹配界面finish()事件
 */
public class MatchingActivityFinishEvent {

    public boolean isHaveCtrlMatching;

    public MatchingActivityFinishEvent(boolean isHaveCtrlMatching) {
        this.isHaveCtrlMatching = isHaveCtrlMatching;
    }

}
