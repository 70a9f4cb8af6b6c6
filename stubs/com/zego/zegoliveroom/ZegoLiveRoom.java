package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Zego live-room SDK (com.zego.zegoliveroom.ZegoLiveRoom), a vendor library whose
 * native engine drives the audio devices and Zego's servers; neither can be had here. It keeps the
 * rooms of this process in memory and answers through the app's callbacks, on the main thread, as
 * a connected room with no audio would: a login succeeds and lists the streams others publish in
 * the room, a publish or play reports state 0, the others in the room hear of a stream added
 * (2001) or removed (2002), with what its publisher said of it, a room message reaches them and
 * is answered as sent, and every sound level is 0 (silence). The device switches (mic, speaker, loopback, camera, aux, modules) have no
 * device to act on and are accepted as they are.
 */
public class ZegoLiveRoom {
    private static final Map<String, List<ZegoLiveRoom>> ROOMS = new HashMap<>();
    private static long lastMessageID;

    private boolean initialized;
    private String roomID;
    private String publishStreamID;
    /** What the publisher said of its stream (startPublishing's params), handed on as the stream's extraInfo. */
    private String publishExtraInfo;
    private final Set<String> playingStreams = new HashSet<>();
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoRoomCallback roomCallback;
    private IZegoIMCallback imCallback;
    private IZegoLiveEventCallback liveEventCallback;

    public static void setBusinessType(int type) {
    }

    public static void setAudioDeviceMode(int mode) {
    }

    public static void setTestEnv(boolean testEnv) {
    }

    /** The stand-in room names no users to anyone, so the identity is not kept. */
    public static void setUser(String id, String name) {
    }

    /** Fails only without a sign key; there is no server here to check the key against. */
    public boolean initSDK(long appID, byte[] signKey) {
        initialized = signKey != null && signKey.length > 0;
        return initialized;
    }

    public boolean unInitSDK() {
        leaveRoom();
        initialized = false;
        return true;
    }

    public void setConfig(String config) {
    }

    public void setLatencyMode(int mode) {
    }

    public void setAudioChannelCount(int count) {
    }

    public void enableAEC(boolean enable) {
    }

    public void enableAECWhenHeadsetDetected(boolean enable) {
    }

    public void enableLoopback(boolean enable) {
    }

    public void enableSpeaker(boolean enable) {
    }

    public void enableMic(boolean enable) {
    }

    public void enableMicDevice(boolean enable) {
    }

    public boolean setBuiltInSpeakerOn(boolean on) {
        return true;
    }

    public void enableTrafficControl(int properties, boolean enable) {
    }

    public void enableCamera(boolean enable) {
    }

    public void enableCaptureMirror(boolean enable) {
    }

    public void enableAux(boolean enable) {
    }

    public void pauseModule(int moduleType) {
    }

    public void resumeModule(int moduleType) {
    }

    public float getCaptureSoundLevel() {
        return 0f;
    }

    public float getSoundLevelOfStream(String streamID) {
        return 0f;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        imCallback = callback;
    }

    public void setZegoLiveEventCallback(IZegoLiveEventCallback callback) {
        liveEventCallback = callback;
    }

    /**
     * Enters the room (leaving any other) and answers later, on the main thread, with code 0 and
     * the streams the others in the room publish. Refused before a successful initSDK.
     */
    public boolean loginRoom(String roomID, String roomName, int role, IZegoLoginCompletionCallback callback) {
        if (!initialized || roomID == null || roomID.isEmpty() || callback == null) {
            return false;
        }
        leaveRoom();
        List<ZegoStreamInfo> streams = new ArrayList<>();
        synchronized (ROOMS) {
            List<ZegoLiveRoom> members = ROOMS.get(roomID);
            if (members == null) {
                members = new ArrayList<>();
                ROOMS.put(roomID, members);
            }
            for (ZegoLiveRoom other : members) {
                if (other.publishStreamID != null) {
                    streams.add(streamInfo(other.publishStreamID, other.publishExtraInfo));
                }
            }
            members.add(this);
        }
        this.roomID = roomID;
        ZegoStreamInfo[] list = streams.toArray(new ZegoStreamInfo[0]);
        post(() -> callback.onLoginCompletion(0, list));
        return true;
    }

    public boolean logoutRoom() {
        if (roomID == null) {
            return false;
        }
        leaveRoom();
        return true;
    }

    public boolean startPublishing(String streamID, String title, int flag) {
        return startPublishing(streamID, title, flag, null);
    }

    /** One stream at a time, and only inside a room. */
    public boolean startPublishing(String streamID, String title, int flag, String params) {
        if (roomID == null || streamID == null || streamID.isEmpty() || publishStreamID != null) {
            return false;
        }
        publishStreamID = streamID;
        publishExtraInfo = params == null ? "" : params;
        tellOthers(2001, streamID);
        post(() -> {
            if (publisherCallback != null) {
                publisherCallback.onPublishStateUpdate(0, streamID, new HashMap<>());
            }
        });
        return true;
    }

    public boolean stopPublishing() {
        if (publishStreamID == null) {
            return false;
        }
        tellOthers(2002, publishStreamID);
        publishStreamID = null;
        return true;
    }

    public boolean startPlayingStream(String streamID, View view) {
        if (roomID == null || streamID == null || streamID.isEmpty()) {
            return false;
        }
        playingStreams.add(streamID);
        post(() -> {
            if (playerCallback != null) {
                playerCallback.onPlayStateUpdate(0, streamID);
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return playingStreams.remove(streamID);
    }

    /** No join requests reach the stand-in room, so there is nothing to answer. */
    public boolean respondJoinLiveReq(int seq, int result) {
        return roomID != null;
    }

    /** Hands the message to the others in the room and answers the sender as sent. */
    public boolean sendRoomMessage(int type, int category, String content, IZegoRoomMessageCallback callback) {
        final String room = roomID;
        if (room == null || content == null) {
            return false;
        }
        final long messageID;
        synchronized (ROOMS) {
            messageID = ++lastMessageID;
        }
        ZegoRoomMessage message = new ZegoRoomMessage();
        message.content = content;
        message.messageCategory = category;
        for (ZegoLiveRoom other : others()) {
            post(() -> {
                if (other.imCallback != null) {
                    other.imCallback.onRecvRoomMessage(room, new ZegoRoomMessage[]{message});
                }
            });
        }
        if (callback != null) {
            post(() -> callback.onSendRoomMessage(0, room, messageID));
        }
        return true;
    }

    private void leaveRoom() {
        if (roomID == null) {
            return;
        }
        stopPublishing();
        playingStreams.clear();
        synchronized (ROOMS) {
            List<ZegoLiveRoom> members = ROOMS.get(roomID);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) {
                    ROOMS.remove(roomID);
                }
            }
        }
        roomID = null;
    }

    private List<ZegoLiveRoom> others() {
        List<ZegoLiveRoom> others = new ArrayList<>();
        synchronized (ROOMS) {
            List<ZegoLiveRoom> members = ROOMS.get(roomID);
            if (members != null) {
                others.addAll(members);
            }
        }
        others.remove(this);
        return others;
    }

    private void tellOthers(int type, String streamID) {
        final String room = roomID;
        final String extraInfo = publishExtraInfo;
        for (ZegoLiveRoom other : others()) {
            post(() -> {
                if (other.roomCallback != null) {
                    other.roomCallback.onStreamUpdated(type, new ZegoStreamInfo[]{streamInfo(streamID, extraInfo)}, room);
                }
            });
        }
    }

    private static ZegoStreamInfo streamInfo(String streamID, String extraInfo) {
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.streamID = streamID;
        info.extraInfo = extraInfo;
        return info;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
