/*
 * Stand-in for the Hyphenate chat SDK's EMChatRoom (com.hyphenate.chat): a chat room and its
 * members, kept by EMChatRoomManager.
 */
package com.hyphenate.chat;

import java.util.LinkedHashSet;
import java.util.Set;

public class EMChatRoom {
    private final String id;
    private final String owner;
    private final String description;
    final Set<String> members = new LinkedHashSet<>();

    EMChatRoom(String id, String owner, String description) {
        this.id = id;
        this.owner = owner;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getOwner() {
        return owner;
    }

    public int getMemberCount() {
        return members.size();
    }

    public String getDescription() {
        return description;
    }
}
