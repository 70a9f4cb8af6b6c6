package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the Zego live-room SDK's big-room message (the vendor SDK cannot be had). The app
 * only names the type; the stand-in room sends none.
 */
public class ZegoBigRoomMessage {
}
