/*
 * Carries a single show-or-hide flag, always set by its only constructor.
 */
package com.evriza.mcall2.entity.event;

/**
 * 播放组件显示隐藏
 */
public class PlayerItemShowEvent {
    public boolean isShow = false;

    public PlayerItemShowEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
