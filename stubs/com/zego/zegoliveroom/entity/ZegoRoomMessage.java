package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the Zego live-room SDK's room message (the vendor SDK cannot be had).
 */
public class ZegoRoomMessage {
    public String content = "";
    public int messageCategory;
}
