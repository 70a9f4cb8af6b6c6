/*
 * Runs the audio-call session on a single ZegoLiveRoom as a lazily created singleton. loginRoom
 * initializes the SDK, logs in, and registers room, player, IM and publisher callbacks; on a
 * successful login a non-host publishes its own stream and plays every stream already in the room,
 * and later stream updates start or stop playback. The speaker, quiet-mode and loopback toggles
 * each set a flag, call the SDK and, for speaker and quiet mode, post a ZegoEvent on EventBus for
 * the UI. logoutRoom clears that state and stops publishing, and aux audio requests from the
 * publisher are handed to AuxAudioManager. Most methods do nothing until initZegoLiveRoom has
 * created the room.
 */
package com.evriza.mcall2.manager;

import android.content.Context;
import android.media.AudioManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Base64;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.ZegoEvent;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class ZegoLiveManager {
    private static volatile ZegoLiveManager instance;
    /**
     * Set from loginRoom's isFriend; chooses whether the publish stream ID is the bare user ID or
     * roomId-userId.
     */
    private boolean useUserIdAsStreamId;
    /**
     * These flags record the last requested state for the is... getters; logoutRoom resets every
     * one of them to false.
     */
    private boolean loggedInZego =false;
    private boolean calling =false;
    private boolean speakerOn =false;
    private boolean quietMode =false;
    private boolean loopbackEnabled =false;
    private ZegoLiveRoom zegoLiveRoom;
    /**
     * Last quality values reported by the player and publisher callbacks; 0 until the first report
     * arrives.
     */
    private int playQuality;
    private int publishQuality;
    /**
     * Kept so onStreamUpdated can rebuild the publish stream ID after login.
     */
    private String  roomId;
    public static ZegoLiveManager getInstance(){
        if(instance==null){
            synchronized(ZegoLiveManager.class){
                if(instance==null){
                    instance=new ZegoLiveManager();
                }
            }

        }
        return instance;
    }

    /**
     * This pair and openLiveQueitMode switch the SDK speaker with enableSpeaker only, without
     * touching quietMode or posting an event; quiet mode proper works on the microphone instead.
     */
    public void closLiveQuietMode() {
        if (zegoLiveRoom != null) {
            zegoLiveRoom.enableSpeaker(true);
        }
    }

    /**
     * Turns echo cancellation back on, reversing what openEnableLoopback switched off.
     */
    public void closeEnableLoopback() {
        if (zegoLiveRoom != null) {
            loopbackEnabled = false;
            zegoLiveRoom.enableLoopback(false);
            zegoLiveRoom.enableAEC(true);
        }
    }

    /**
     * Quiet mode means the microphone device is off; this turns it back on and posts
     * ZEGO_CLOSE_QUIET.
     */
    public void closeQuietMode() {
        if (zegoLiveRoom != null) {
            quietMode = false;
            zegoLiveRoom.enableMicDevice(true);
            EventBus.getDefault().post(new ZegoEvent(ZegoEvent.ZEGO_CLOSE_QUIET));
        }
    }

    /**
     * The SDK's result is only logged; the flag and the event are set either way.
     */
    public void closeSpeakerMode() {
        if (zegoLiveRoom != null) {
            speakerOn = false;
            Logger.d("closeSpeakerMode isOk ="+ zegoLiveRoom.setBuiltInSpeakerOn(false));
            EventBus.getDefault().post(new ZegoEvent(ZegoEvent.ZEGO_CLOSE_SPEAKER));

        }
    }


    /**
     * Returns -1 when no room exists yet.
     */
    public float getCaptureSoundLevel() {
        if(zegoLiveRoom==null)return -1;
        return zegoLiveRoom.getCaptureSoundLevel();
    }

    public int getPlayQuality() {
        return playQuality;
    }

    public int getPublishQuality() {
        return publishQuality;
    }

    /**
     * Returns -1 for an empty stream ID or when no room exists.
     */
    public float getSoundLevelOfStream4Author(String s) {
        Logger.d("当前流id-----  " + s);
        if (!TextUtils.isEmpty(s)) {
            return zegoLiveRoom != null ? zegoLiveRoom.getSoundLevelOfStream(s):-1;
        } else {
            return -1;
        }
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return zegoLiveRoom;
    }

    /**
     * Static SDK settings go first; the room object is created once and reused on later logins.
     */
    public void initZegoLiveRoom() {
        ZegoLiveRoom.setTestEnv(false);
        ZegoLiveRoom.setBusinessType(0);
        ZegoLiveRoom.setAudioDeviceMode(1);
        if(zegoLiveRoom==null){
            zegoLiveRoom =new ZegoLiveRoom();
        }
        // The other manager's SDK instance is released before this one initializes.
        if(LiveRoomManager.getInstance().getZegoLiveRoom()!=null){
            LiveRoomManager.getInstance().getZegoLiveRoom().unInitSDK();
        }
        // Stored keys override the AppConfig values only when present; a non-numeric app key makes
        // Long.valueOf throw out of this method.
        String appKey = PreferenceUtils.getString(MCallApplication.getInstance().getContext
                        (),
                "ZEGO_APP_KEY");
        if(!TextUtils.isEmpty(appKey)){
            AppConfig.callAppKey =Long.valueOf(appKey);
        }
        String signKey = PreferenceUtils.getString(MCallApplication.getInstance().getContext
                        (),
                "ZEGO_SIGN_Key");
        if(!TextUtils.isEmpty(signKey)){
            // The sign key is stored as Base64 text and used as raw bytes.
            AppConfig.callSignKey =  Base64.decode(signKey, Base64.DEFAULT);
        }
        zegoLiveRoom.setConfig("init_domain_name=media-conf.example");
        // On failure the audio settings below are skipped, but loginRoom still carries on with
        // login.
        boolean initFlag = zegoLiveRoom.initSDK( AppConfig.callAppKey, AppConfig.callSignKey);
        if (!initFlag) {
            Logger.d("init failed");
            return;
        }
        Logger.d("init success");
        zegoLiveRoom.setLatencyMode(4);
        zegoLiveRoom.enableAEC(true);
        // Two channels, matching the stereo chunks AuxAudioManager supplies.
        zegoLiveRoom.setAudioChannelCount(2);
        zegoLiveRoom.enableAECWhenHeadsetDetected(true);
    }

    public boolean isCalling() {
        return calling;
    }

    public boolean isLoginZego() {
        return loggedInZego;
    }

    public boolean isOpenLoopBack() {
        return loopbackEnabled;
    }

    public boolean isQuietMode() {
        return quietMode;
    }

    public boolean isSpeakerMode() {
        return speakerOn;
    }

    /**
     * Login completes asynchronously in the lambda below; the player, room, IM and publisher
     * callbacks are registered after the login request has been issued.
     */
    public void loginRoom(final FragmentActivity activity, final String roomId, final boolean isHost, boolean isFriend ) {
        this.roomId =roomId;
        this.useUserIdAsStreamId =isFriend;
        initZegoLiveRoom();
        // For room "r1" and user "42": friend gives "42", otherwise "r1-42".
        final String publishStreamId =isFriend?User.getInstance().getStringUserId():(roomId+"-"+User
                .getInstance().getStringUserId());
        Logger.d("当前流id-----  "+publishStreamId);
        // The SDK user is identified by meter number and nickname, not by the user ID used in
        // stream IDs.
        ZegoLiveRoom.setUser(User.getInstance().getMeterNo(),User.getInstance().getNickName());
        boolean loginRoomFlag = zegoLiveRoom.loginRoom(roomId, "网络通话", 1, (errorCode, zegoStreamInfos) -> {
            Logger.d("login code ="+errorCode);
            Logger.d("roomId ="+roomId);
            // Error code 0 is success; a host only logs in and waits, while others publish after
            // the microphone permission check and play each stream reported at login.
            if (errorCode == 0) {
                loggedInZego =true;
                EventBus.getDefault().post(new ZegoEvent(ZegoEvent.ZEGO_LOGINROOM_SUCCESS));
                if (!isHost) {
                    starPublishStreamId(activity, publishStreamId);
                    Logger.d("zegoStreamInfos size ="+(zegoStreamInfos == null ? 0 : zegoStreamInfos.length));
                    if(zegoStreamInfos!=null && zegoStreamInfos.length>0){
                        for(int i=0,size =zegoStreamInfos.length;i<size;i++){
                            starPlayStreamId(zegoStreamInfos[i].streamID);
                        }
                    }
                }
            } else {
                EventBus.getDefault().post(new ZegoEvent(ZegoEvent.ZEGO_LOGINROOM_FAILED));
            }
        });
        Logger.d("loginRoom =" +loginRoomFlag);
        zegoLiveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {

            }

            @Override
            public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {

            }

            @Override
            public void onPlayStateUpdate(int i, String s) {
                // Any non-zero play state is reported to subscribers as a pull-stream failure.
                if(i!=0){
                    EventBus.getDefault().post(new ZegoEvent(ZegoEvent.ZEGO_PULL_STREAM_FAILED,"Zego拉流失败"));
                }
            }

            @Override
            public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {

            }

            @Override
            public void onVideoSizeChangedTo(String s, int i, int i1) {

            }
        });
        //设置房间回调
        zegoLiveRoom.setZegoRoomCallback(new IZegoRoomCallback() {
            // Posts event code 12, the same code used below when a stream is removed, so
            // subscribers treat both alike.
            public void onDisconnect(int errorCode, String roomID) {
                EventBus.getDefault().post(new ZegoEvent(12,"Zego断开连接"));
            }
            public void onKickOut(int errorCode, String roomId, String s) {
                EventBus.getDefault().post(new ZegoEvent(ZegoEvent.ZEGO_KITOUT_ROOM,"Zego被挤下线"));
            }
            public void onReconnect(int errorCode, String roomID) {
            }

            public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {
            }
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] listStream, String roomID) {
            }

            // Only the first stream in the update is acted on.
            public void onStreamUpdated(int type, ZegoStreamInfo[] listStream, String roomID) {
                if( listStream!=null && listStream.length > 0){
                    Logger.d("type ="+type+",listStream  size ="+listStream.length);
                    Logger.d("listStream[0].streamID ="+listStream[0].streamID);
                    switch (type){
                        case 2001:
                            // Publishes through the overload without a permission check, then
                            // plays the new stream.
                            starPublishStreamId(useUserIdAsStreamId?User.getInstance().getUserId
                                    ():(roomId+"-"+User.getInstance().getUserId()));
                            starPlayStreamId(listStream[0].streamID);

                            break;
                        // Stops the removed stream and posts code 12 with a hang-up message.
                        case 2002:
                            // 删除流
                            stopPlayLive(listStream[0].streamID);
                            EventBus.getDefault().post(new ZegoEvent(12,"挂断电话"));
                            break;

                    }
                }
            }

            public void onTempBroken(int errorCode, String roomId) {
            }
        });

        // Room messages, user updates and online counts are received but ignored.
        zegoLiveRoom.setZegoIMCallback(new IZegoIMCallback() {
            @Override
            public void onRecvBigRoomMessage(String s, ZegoBigRoomMessage[] zegoBigRoomMessages) {

            }

            @Override
            public void onRecvRoomMessage(String s, ZegoRoomMessage[] zegoRoomMessages) {

            }

            @Override
            public void onUpdateOnlineCount(String s, int i) {

            }

            @Override
            public void onUserUpdate(ZegoUserState[] zegoUserStates, int i) {

            }
        });
        // Returns null while aux is off, otherwise a chunk of background music to mix into the
        // published audio.
        zegoLiveRoom.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public AuxData onAuxCallback(int i) {
                return AuxAudioManager.getInstance().handleAuxCallback(i);
            }

            @Override
            public void onCaptureAudioFirstFrame() {

            }

            @Override
            public void onCaptureVideoFirstFrame() {

            }

            @Override
            public void onCaptureVideoSizeChangedTo(int i, int i1) {

            }

            @Override
            public void onJoinLiveRequest(int i, String s, String s1, String s2) {
                Logger.d("onJoinLiveRequest fromUserID ="+s);
                // Every join-live request is answered automatically with respondJoinLiveReq(i, 0).
                zegoLiveRoom.respondJoinLiveReq(i,0);
            }

            @Override
            public void onMixStreamConfigUpdate(int i, String s, HashMap<String, Object> hashMap) {
                Logger.d("onMixStreamConfigUpdate code ="+i+",streamID ="+s);
            }

            @Override
            public void onPublishQualityUpdate(String s, ZegoPublishStreamQuality zegoPublishStreamQuality) {

            }

            @Override
            public void onPublishStateUpdate(int i, String s, HashMap<String, Object> hashMap) {
                Logger.d("live onPublishStateUpdate, stateCode:" + i + ", streamId: " + s + ", info: " + hashMap);
                if(i!=0){
                    EventBus.getDefault().post(new ZegoEvent(ZegoEvent.ZEGO_PUSH_STREAM_FAILED,
                            "Zego推流失败"));
                }
            }
        });

        zegoLiveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {

            }

            @Override
            public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {
                // Records quality for getPlayQuality; the delay and loss fields are zeroed only on
                // this reported object.
                playQuality = zegoPlayStreamQuality.quality;
                zegoPlayStreamQuality.delay=0;
                zegoPlayStreamQuality.pktLostRate=0;
            }

            @Override
            public void onPlayStateUpdate(int i, String s) {
                Logger.d("onPlayStateUpdate, stateCode:" + i + ", streamId: " + s);
                if(i!=0){
                    EventBus.getDefault().post(new ZegoEvent(ZegoEvent.ZEGO_PULL_STREAM_FAILED,"Zego拉流失败"));
                }
            }

            @Override
            public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {

            }

            @Override
            public void onVideoSizeChangedTo(String s, int i, int i1) {

            }
        });

        zegoLiveRoom.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public AuxData onAuxCallback(int i) {
                return AuxAudioManager.getInstance().handleAuxCallback(i);
            }

            @Override
            public void onCaptureAudioFirstFrame() {

            }

            @Override
            public void onCaptureVideoFirstFrame() {

            }

            @Override
            public void onCaptureVideoSizeChangedTo(int i, int i1) {

            }

            @Override
            public void onJoinLiveRequest(int i, String s, String s1, String s2) {
                Logger.d("onJoinLiveRequest fromUserID ="+s);
                zegoLiveRoom.respondJoinLiveReq(i,0);
            }

            @Override
            public void onMixStreamConfigUpdate(int i, String s, HashMap<String, Object> hashMap) {
                Logger.d("onMixStreamConfigUpdate code ="+i+",streamID ="+s);
            }

            @Override
            public void onPublishQualityUpdate(String s, ZegoPublishStreamQuality zegoPublishStreamQuality) {
                // Records quality for getPublishQuality.
                publishQuality = zegoPublishStreamQuality.quality;
            }

            @Override
            public void onPublishStateUpdate(int i, String s, HashMap<String, Object> hashMap) {
                Logger.d("onPublishStateUpdate, stateCode:" + i + ", streamId: " + s + ", info: " + hashMap);
                if(i!=0){
                    EventBus.getDefault().post(new ZegoEvent(ZegoEvent.ZEGO_PUSH_STREAM_FAILED,
                            "Zego推流失败"));
                }

            }
        });

    }

    /**
     * Clears all flags, switches off virtual stereo and auto-around, stops publishing and posts
     * ZEGO_LOGOUTROOM.
     */
    public void logoutRoom() {
        if(zegoLiveRoom !=null){
            boolean loggedOut = zegoLiveRoom.logoutRoom();
            Logger.d("logoutRoom ="+loggedOut);
            speakerOn = false;
            quietMode = false;
            loggedInZego = false;
            calling = false;
            loopbackEnabled = false;
            AuxAudioManager.getInstance().starVirtualStereo(false, 0);
            AuxAudioManager.getInstance().setAutoAround(false);
            zegoLiveRoom.stopPublishing();
            EventBus.getDefault().post(new ZegoEvent(ZegoEvent.ZEGO_LOGOUTROOM));
            // These run after the flags are already cleared: the microphone is re-enabled and both
            // close events are posted.
            closeSpeakerMode();
            closeQuietMode();

        }
    }

    /**
     * Loopback is enabled only with a wired headset plugged in, otherwise nothing changes; echo
     * cancellation is off while it runs.
     */
    public void openEnableLoopback() {
        if (zegoLiveRoom == null) {
            return;
        }
        AudioManager am = (AudioManager) MCallApplication.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        if (am.isWiredHeadsetOn()) {
            loopbackEnabled = true;
            zegoLiveRoom.enableLoopback(true);
            zegoLiveRoom.enableAEC(false);
        }
    }

    public void openLiveQueitMode() {
        if (zegoLiveRoom != null) {
            zegoLiveRoom.enableSpeaker(false);
        }
    }

    /**
     * Disables the microphone device and posts ZEGO_OPEN_QUIET.
     */
    public void openQueitMode() {
        if (zegoLiveRoom != null) {
            quietMode = true;
            zegoLiveRoom.enableMicDevice(false);
            EventBus.getDefault().post(new ZegoEvent(ZegoEvent.ZEGO_OPEN_QUIET));
        }
    }

    public void openSpeakerMode() {
        if (zegoLiveRoom != null) {
            speakerOn = true;
            Logger.d("openSpeakerMode isOk ="+ zegoLiveRoom.setBuiltInSpeakerOn(true));
            EventBus.getDefault().post(new ZegoEvent(ZegoEvent.ZEGO_OPEN_SPEAKER));

        }
    }


    public void setCalling(boolean calling) {
        this.calling = calling;
    }

    public void setLoginZego(boolean loggedInZego) {
        this.loggedInZego = loggedInZego;
    }

    public void starPlayStreamId(String streamId) {
        if(!TextUtils.isEmpty(streamId) && zegoLiveRoom!=null){
            Logger.d("PlayLive streamId ="+streamId);
            // No view is passed, so only audio is played.
            boolean playingFlag =zegoLiveRoom.startPlayingStream(streamId,null);
            Logger.d("playing ="+playingFlag);
        }
    }

    /**
     * The context is cast to FragmentActivity, so any other Context type throws here; publishing
     * waits for the microphone permission, and a refusal only shows a toast.
     */
    public void starPublishStreamId(Context context, final String streamId) {
        if(!TextUtils.isEmpty(streamId) && zegoLiveRoom!=null){
            PermissionHelper.getRecordAudioPermission((FragmentActivity) context, new PermissionHelper.PermissionCallback2() {
                @Override
                public void onFailed() {
                    ToastUtils.showToast("请打开麦克风权限");
                }

                @Override
                public void onSuccess() {
                    starPublishStreamId(streamId);
                }
            },"");

        }
    }

    /**
     * Assumes zegoLiveRoom is non-null; it first turns the speaker off, which posts
     * ZEGO_CLOSE_SPEAKER, then publishes audio only with the camera disabled.
     */
    public void starPublishStreamId(String streamId) {
        closeSpeakerMode();
        Logger.d("publishStreamId ="+streamId);
        zegoLiveRoom.enableTrafficControl(3, true);
        zegoLiveRoom.enableMic(true);
        zegoLiveRoom.enableCamera(false);
        zegoLiveRoom.enableCaptureMirror(false);
        boolean publishFlag =zegoLiveRoom.startPublishing(streamId,"网络通话",0);
        Logger.d("publishing ="+publishFlag);
    }

    public void stopPlayLive(String streamId) {
        if(!TextUtils.isEmpty(streamId) && zegoLiveRoom !=null){
            boolean playingFlag =zegoLiveRoom.stopPlayingStream(streamId);
            Logger.d("playing ="+playingFlag);
        }
    }
}
