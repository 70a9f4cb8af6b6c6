package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the Zego live-room SDK's publish-quality record (the vendor SDK cannot be had).
 */
public class ZegoPublishStreamQuality {
    public int quality;
}
