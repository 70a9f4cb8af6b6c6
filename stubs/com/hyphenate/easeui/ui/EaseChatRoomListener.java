/*
 * Stand-in for EaseUI's EaseChatRoomListener (com.hyphenate.easeui.ui): the base of the app's
 * chat-room listeners, registered with EMChatRoomManager.
 */
package com.hyphenate.easeui.ui;

import com.hyphenate.EMChatRoomChangeListener;

public abstract class EaseChatRoomListener implements EMChatRoomChangeListener {
}
