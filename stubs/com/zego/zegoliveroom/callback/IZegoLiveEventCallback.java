package com.zego.zegoliveroom.callback;

import java.util.HashMap;

/**
 * Stand-in for the Zego live-room SDK's live-event callback (the vendor SDK cannot be had). The
 * stand-in room never breaks, so it reports no events.
 */
public interface IZegoLiveEventCallback {
    void onLiveEvent(int eventID, HashMap<String, String> info);
}
