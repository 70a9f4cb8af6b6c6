/*
 * Event with one wait flag, set in the constructor.
 */
package com.evriza.mcall2.entity.event;

/**
 * 匹配切换到查看或者等待事件
 */
public class MatchingWaitOrToSeeEvent {

    public boolean isWait;

    public MatchingWaitOrToSeeEvent(boolean isWait) {
        this.isWait = isWait;
    }

}
