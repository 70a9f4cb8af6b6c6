/*
 * Same shape as ClickChatRoomAvatarEvent, wrapping one HXRoomUserInfo; only the class type
 * differs.
 */
package com.evriza.mcall2.entity.event;

import com.hyphenate.easeui.domain.HXRoomUserInfo;

public class LongClickChatRoomAvatarEvent {
    public HXRoomUserInfo easeRoomInfo;

    public LongClickChatRoomAvatarEvent(HXRoomUserInfo easeRoomInfo) {
        this.easeRoomInfo = easeRoomInfo;
    }
}
