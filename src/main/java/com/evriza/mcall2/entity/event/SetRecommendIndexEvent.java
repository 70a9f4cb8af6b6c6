/*
 * Carries one starting index, set by its constructor with no range check.
 */
package com.evriza.mcall2.entity.event;

/**
 * 设置精品推荐的初始位置
 */
public class SetRecommendIndexEvent {
    public int index;

    public SetRecommendIndexEvent(int index) {
        this.index = index;
    }
}
