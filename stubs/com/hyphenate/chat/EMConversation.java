/*
 * Stand-in for the Hyphenate chat SDK's EMConversation (com.hyphenate.chat): the messages of one
 * chat, kept in memory in time order, with the count of received messages not yet read.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = Collections.synchronizedList(new ArrayList<>());

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public int getAllMsgCount() {
        return messages.size();
    }

    public int getUnreadMsgCount() {
        int count = 0;
        synchronized (messages) {
            for (EMMessage message : messages) {
                if (message.unread) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Adds the message after every message that is not newer than it. */
    public void appendMessage(EMMessage message) {
        synchronized (messages) {
            if (getMessage(message.getMsgId()) != null) {
                return;
            }
            int index = messages.size();
            while (index > 0 && messages.get(index - 1).getMsgTime() > message.getMsgTime()) {
                index--;
            }
            messages.add(index, message);
        }
    }

    EMMessage getMessage(String msgId) {
        synchronized (messages) {
            for (EMMessage message : messages) {
                if (message.getMsgId().equals(msgId)) {
                    return message;
                }
            }
        }
        return null;
    }

    public void removeMessage(String msgId) {
        synchronized (messages) {
            Iterator<EMMessage> iterator = messages.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getMsgId().equals(msgId)) {
                    iterator.remove();
                }
            }
        }
    }

    public void markAllMessagesAsRead() {
        synchronized (messages) {
            for (EMMessage message : messages) {
                message.unread = false;
            }
        }
    }

    public void markMessageAsRead(String msgId) {
        EMMessage message = getMessage(msgId);
        if (message != null) {
            message.unread = false;
        }
    }

    /**
     * Loads older messages from storage into memory. Every message of this stand-in is held in
     * memory already, so there is none left to load.
     */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        return new ArrayList<>();
    }

    public void clear() {
        messages.clear();
    }
}
