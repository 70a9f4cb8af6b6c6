package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the Zego live-room SDK's stream record (the vendor SDK cannot be had): one stream
 * published in a room.
 */
public class ZegoStreamInfo {
    public String streamID = "";
    public String extraInfo = "";
}
