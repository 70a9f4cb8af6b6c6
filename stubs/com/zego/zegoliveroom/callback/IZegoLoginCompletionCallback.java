package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

/**
 * Stand-in for the Zego live-room SDK's login callback (the vendor SDK cannot be had). Answers a
 * ZegoLiveRoom.loginRoom with its error code (0 = logged in) and the streams already in the room.
 */
public interface IZegoLoginCompletionCallback {
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streams);
}
