/*
 * Stand-in for the Hyphenate chat SDK's EMChatRoomChangeListener (com.hyphenate), with the
 * chat-room events the project handles.
 */
package com.hyphenate;

public interface EMChatRoomChangeListener {
    void onChatRoomDestroyed(String roomId, String roomName);

    void onMemberJoined(String roomId, String participant);

    void onMemberExited(String roomId, String roomName, String participant);

    void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant);
}
