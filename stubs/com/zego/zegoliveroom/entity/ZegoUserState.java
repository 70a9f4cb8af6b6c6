package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the Zego live-room SDK's user-state record (the vendor SDK cannot be had). The app
 * only names the type; the stand-in room reports no user updates.
 */
public class ZegoUserState {
}
