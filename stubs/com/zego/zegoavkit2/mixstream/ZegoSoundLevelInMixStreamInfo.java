package com.zego.zegoavkit2.mixstream;

/**
 * Stand-in for the Zego SDK's per-input sound level in a mix (the vendor SDK cannot be had).
 */
public class ZegoSoundLevelInMixStreamInfo {
    public int soundLevelID;
    public float soundLevel;
}
