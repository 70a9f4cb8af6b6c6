/*
 * Stand-in for the Hyphenate chat SDK's EMChatRoomManager (com.hyphenate.chat): chat rooms kept
 * in memory, which the logged-in user can create, list, join and leave.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps chat rooms in an insertion-ordered map for the logged-in user. A join runs later on the
 * main thread and answers through its callback, while creating and listing answer at once. Logout
 * empties the map through clear.
 */
public class EMChatRoomManager {
    private final EMClient client;
    private final Map<String, EMChatRoom> rooms = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();
    private int createdRooms;

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }

    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        client.mainHandler.post(() -> {
            if (!client.isLoggedInBefore()) {
                callback.onError(EMClient.USER_NOT_LOGIN, "User is not logged in");
                return;
            }
            if (TextUtils.isEmpty(roomId)) {
                callback.onError(EMClient.CHATROOM_INVALID_ID, "Invalid chat room id");
                return;
            }
            EMChatRoom room;
            synchronized (rooms) {
                room = rooms.get(roomId);
                if (room == null) {
                    room = new EMChatRoom(roomId, "", "");
                    rooms.put(roomId, room);
                }
                room.members.add(client.getCurrentUser());
            }
            callback.onSuccess(room);
        });
    }

    public void leaveChatRoom(String roomId) {
        EMChatRoom room = roomId == null ? null : rooms.get(roomId);
        if (room != null) {
            room.members.remove(client.getCurrentUser());
        }
    }

    public EMChatRoom createChatRoom(String subject, String description, String welcomeMessage, int maxUserCount, List<String> members)
            throws HyphenateException {
        if (!client.isLoggedInBefore()) {
            throw new HyphenateException(EMClient.USER_NOT_LOGIN, "User is not logged in");
        }
        EMChatRoom room;
        synchronized (rooms) {
            room = new EMChatRoom("room" + (++createdRooms) + "-" + System.currentTimeMillis(), client.getCurrentUser(), description);
            room.members.add(client.getCurrentUser());
            if (members != null) {
                room.members.addAll(members);
            }
            rooms.put(room.getId(), room);
        }
        return room;
    }

    /**
     * This stub ignores the cursor, so each call gives the first pageSize rooms, unlike the SDK,
     * which goes on from the cursor it is given.
     */
    public EMCursorResult<EMChatRoom> fetchPublicChatRoomsFromServer(int pageSize, String cursor) throws HyphenateException {
        if (!client.isLoggedInBefore()) {
            throw new HyphenateException(EMClient.USER_NOT_LOGIN, "User is not logged in");
        }
        List<EMChatRoom> page = new ArrayList<>();
        synchronized (rooms) {
            for (EMChatRoom room : rooms.values()) {
                if (page.size() == pageSize) {
                    break;
                }
                page.add(room);
            }
        }
        return new EMCursorResult<>(page);
    }

    void clear() {
        rooms.clear();
    }
}
