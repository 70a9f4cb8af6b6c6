/*
 * Carries one like flag, set by its single constructor.
 */
package com.evriza.mcall2.entity.event;

/**
 * 收藏成功或取消成功事件
 */
public class ResearchLikeEvent {

    public boolean isLike;

    public ResearchLikeEvent(boolean like) {
        this.isLike = like;
    }
}
