/*
 * Event with one boolean flag, set in the constructor.
 */
package com.evriza.mcall2.entity.event;

/**
 * 匹配过程中切换下一位事件
 */
public class MatchingNextOneEvent {

    public boolean isNextOne;

    public MatchingNextOneEvent(boolean isNextOne) {
        this.isNextOne = isNextOne;
    }

}
