/*
 * Same shape as ChatRoomAllMicEvent: room and gift info strings plus an optional EMMessage, under
 * a different event type.
 */
package com.evriza.mcall2.entity.event;

import com.hyphenate.chat.EMMessage;

public class ChatRoomGiftEvent {
    public String roomInfo;
    public String giftInfo;
    public EMMessage mMessage;

    /**
     * Without the third argument, mMessage stays null, so any read of it needs a null check.
     */
    public ChatRoomGiftEvent(String roomInfo, String giftInfo) {
        this.roomInfo = roomInfo;
        this.giftInfo = giftInfo;
    }

    public ChatRoomGiftEvent(String roomInfo, String giftInfo, EMMessage message) {
        this.roomInfo = roomInfo;
        this.giftInfo = giftInfo;
        this.mMessage = message;
    }
}
