/*
 * Event with one auto-play flag, copied from the constructor argument.
 */
package com.evriza.mcall2.entity.event;

public class HallBannerAutoPlayEvent {
    public boolean isAutoPlay;

    public HallBannerAutoPlayEvent(boolean mIsAutoPlay) {
        this.isAutoPlay = mIsAutoPlay;
    }
}
