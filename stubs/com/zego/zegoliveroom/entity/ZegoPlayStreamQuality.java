package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the Zego live-room SDK's play-quality record (the vendor SDK cannot be had).
 */
public class ZegoPlayStreamQuality {
    public int quality;
    public int delay;
    public int pktLostRate;
}
