/*
 * Carries one refresh flag, set by its constructor or by direct field writes.
 */
package com.evriza.mcall2.entity.event;

/**
 * Description: 刷新兴趣大厅列表事件
 */
public class RefreshHallListEvent {
    public boolean isRefresh;

    public RefreshHallListEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
