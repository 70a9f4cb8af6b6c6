package com.zego.zegoliveroom.callback;

/**
 * Stand-in for the Zego live-room SDK's room-message callback (the vendor SDK cannot be had).
 * Answers a ZegoLiveRoom.sendRoomMessage once the message is sent (errorCode 0).
 */
public interface IZegoRoomMessageCallback {
    void onSendRoomMessage(int errorCode, String roomID, long messageID);
}
