/*
 * Wraps one HXRoomUserInfo reference, stored as passed, with no copy.
 */
package com.evriza.mcall2.entity.event;

import com.hyphenate.easeui.domain.HXRoomUserInfo;

public class ClickChatRoomAvatarEvent {
    public HXRoomUserInfo easeRoomInfo;

    public ClickChatRoomAvatarEvent(HXRoomUserInfo easeRoomInfo) {
        this.easeRoomInfo = easeRoomInfo;
    }
}
