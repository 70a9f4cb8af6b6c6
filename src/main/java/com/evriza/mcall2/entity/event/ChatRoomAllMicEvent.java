/*
 * Event carrying room and gift info strings and, optionally, the Hyphenate EMMessage that goes
 * with them.
 */
package com.evriza.mcall2.entity.event;

import com.hyphenate.chat.EMMessage;

public class ChatRoomAllMicEvent {
    public String roomInfo;
    public String giftInfo;
    public EMMessage mMessage;

    /**
     * This form leaves mMessage null, so receivers must check it before use.
     */
    public ChatRoomAllMicEvent(String roomInfo, String giftInfo) {
        this.roomInfo = roomInfo;
        this.giftInfo = giftInfo;
    }

    public ChatRoomAllMicEvent(String roomInfo, String giftInfo, EMMessage message) {
        this.roomInfo = roomInfo;
        this.giftInfo = giftInfo;
        this.mMessage = message;
    }
}
