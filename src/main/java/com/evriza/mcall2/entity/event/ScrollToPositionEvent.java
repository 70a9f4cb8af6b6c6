/*
 * Carries one target position index; the constructor does not range-check it.
 */
package com.evriza.mcall2.entity.event;

/**
 * Description:滚动界面事件
 */
public class ScrollToPositionEvent {
    public int position = 0 ;

    public ScrollToPositionEvent(int position) {
        this.position = position;
    }
}
