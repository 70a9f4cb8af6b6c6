package com.zego.zegoavkit2.mixstream;

import java.util.ArrayList;

/**
 * Stand-in for the Zego SDK's mix sound-level callback (the vendor SDK cannot be had).
 */
public interface IZegoSoundLevelInMixStreamCallback {
    void onSoundLevelInMixStream(ArrayList<ZegoSoundLevelInMixStreamInfo> soundLevels);
}
