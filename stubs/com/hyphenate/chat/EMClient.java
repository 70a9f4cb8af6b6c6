/*
 * Stand-in for the Hyphenate chat SDK's EMClient (com.hyphenate.chat). The served SDK needs
 * libhyphenate.so (built for Android devices only) and Easemob's server, so this plain client
 * keeps the session on this machine: login and logout answer through their callbacks on the main
 * thread, and its managers keep conversations and chat rooms in memory. setConnection is the
 * network's side: it cuts the connection off and brings it back.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.util.PathUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    /** Error codes the stand-in answers with. */
    static final int INVALID_USER_NAME = 101;
    static final int INVALID_PASSWORD = 102;
    static final int USER_ALREADY_LOGIN = 200;
    static final int USER_NOT_LOGIN = 201;
    static final int SERVER_NOT_REACHABLE = 300;
    static final int FILE_NOT_FOUND = 400;
    static final int FILE_DOWNLOAD_FAILED = 403;
    static final int ATTRIBUTE_NOT_FOUND = 500;
    static final int CHATROOM_INVALID_ID = 700;

    private static final EMClient INSTANCE = new EMClient();

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;
    private volatile boolean cutOff;
    private boolean debugMode;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        PathUtil.getInstance().initDirs(context.getApplicationContext());
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public void login(String username, String password, EMCallBack callback) {
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(username)) {
                callback.onError(INVALID_USER_NAME, "Invalid user name");
            } else if (TextUtils.isEmpty(password)) {
                callback.onError(INVALID_PASSWORD, "Invalid password");
            } else if (currentUser != null) {
                callback.onError(USER_ALREADY_LOGIN, "User is already login");
            } else {
                currentUser = username;
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
                callback.onSuccess();
                chatManager.deliverPending();
            }
        });
    }

    /** Ends the session and drops its conversations and rooms; returns 0 on success. */
    public int logout(boolean unbindToken) {
        if (currentUser == null) {
            return USER_NOT_LOGIN;
        }
        currentUser = null;
        cutOff = false;
        chatManager.clear();
        chatroomManager.clear();
        return 0;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** Whether the session is connected to the chat server (logged in and not cut off). */
    public boolean isConnected() {
        return currentUser != null && !cutOff;
    }

    /**
     * The network's side: the connection to the chat server drops with this error (sends fail
     * meanwhile) or, with up, comes back; the connection listeners hear it on the main thread.
     */
    public void setConnection(boolean up, int error) {
        cutOff = !up;
        mainHandler.post(() -> {
            for (EMConnectionListener listener : connectionListeners) {
                if (up) listener.onConnected(); else listener.onDisconnected(error);
            }
        });
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
