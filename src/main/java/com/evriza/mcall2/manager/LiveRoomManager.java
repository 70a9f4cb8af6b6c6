/*
 * Wraps the Zego live-room SDK for an audio room behind a lazily created singleton. loginLiveRoom
 * sets up the SDK, then asks the SDK to join the room; onLoginResult then has role 2 play the
 * server mix stream and has other roles publish their own stream. Room callbacks keep streamList
 * in step with streams that are added or removed, and rebuild the mix after each change. Login,
 * publish, disconnect and room-message results reach the rest of the app as EventBus events.
 * loginLiveRoom has to run before the playing, publishing and mixing calls, because it creates the
 * SDK object and sets publishStreamId and mixStreamId. logoutLiveRoom resets the flags and the
 * stream list.
 */
package com.evriza.mcall2.manager;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.LiveLineEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.ZegoEvent;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.DeviceUtils;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zego.zegoavkit2.mixstream.ZegoCompleteMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamJNI;
import com.zego.zegoavkit2.mixstream.ZegoSoundLevelInMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoStreamMixer;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 直播sdk管理类
 */

public class LiveRoomManager {

    /**
     * The SDK handle stays null until initZegoLiveRoom creates it. Many public methods return
     * early, or return -1 or false, while it is null.
     */
    private ZegoLiveRoom liveRoom;
    /**
     * The field is volatile so that the double-checked locking in getInstance gives other threads
     * a fully constructed object.
     */
    private static volatile LiveRoomManager instance = null;
    /**
     * This is the Message.what of the play-retry messages. The 2002 stream-removed branch cancels
     * them in bulk.
     */
    private final int replayMsgId = 110;
    /**
     * The retry count is shared by all streams and capped at 20 in the retry handler. It returns
     * to 0 after any successful play and on logout.
     */
    private int replayCount;//重播次数
    /**
     * loginLiveRoom compares this with 101 to choose the mix stream suffix. It is only set from
     * outside through setAppID.
     */
    private int appID;//混流

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public int getAppID() {
        return appID;
    }

    public LiveRoomManager() {
    }

    public static LiveRoomManager getInstance() {
        if (instance == null) {
            synchronized (LiveRoomManager.class) {
                if (instance == null) {
                    instance = new LiveRoomManager();
                }
            }
        }
        return instance;
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return liveRoom;
    }

    /**
     * This returns null until the first loginLiveRoom has built the ID.
     */
    public String getMixStreamID() {
        return mixStreamId;
    }

    private String mixPrefix;//混流前缀
    private String mixSuffix;//混流后缀
    private boolean isAuthor;//是否是主播
    private boolean isPublishing;//是否在推流
    /**
     * startMixStream uses this as the first input of the mix, and uses its leading user ID as that
     * input's soundLevelID.
     */
    private String publishStreamId;//推的流ID
    private String mixStreamId;//混流的流ID
    private boolean isQuietMode = false;//是否是静音模式
    private boolean isLoginLiveZego = false;//是否已经登陆zego
    private boolean isLoopbackOpen = false;//是否打开耳返
    /**
     * This holds other participants' stream IDs. It is filled by addStreamIds at audience login
     * and by the stream-updated callback. Each entry becomes one mix input after the caller's own
     * stream. setStreamList replaces the list object itself, so later changes go into the caller's
     * list.
     */
    private List<String> streamList = new ArrayList<>();//其他人员流id集合

    /**
     * updateSoundLevel writes this from the mix sound-level callback, and loginLiveRoom resets it
     * to 0.
     */
    private float soundLevel = 0f;//流的音量,仅限于拉流


    /**
     * 获取采集的音量
     */
    public float getCaptureSoundLevel() {

        // -1 tells the caller that no SDK object exists yet.
        if (liveRoom == null) {
            return -1f;
        }

        return liveRoom.getCaptureSoundLevel();
    }

    /**
     * 获取流的音量
     */
    public float getSoundLevelOfStream(String streamID) {

        if (TextUtils.isEmpty(streamID) || liveRoom == null) {
            return -1f;
        }

        //非主播从混流的音量回调中获取
        if (!isAuthor) {
            // A non-author gets no level synchronously. Each call registers a callback bound to
            // this streamID and returns the value an earlier callback stored. So right after login
            // it returns 0 until a mix sound-level callback arrives.
            ZegoMixStreamJNI.setSoundLevelInMixStreamCallback((list) -> updateSoundLevel(streamID, list));
            Logger.d("声音的回调 ---- " + soundLevel);
            return soundLevel;
        }

        return getSoundLevelOfStream4Author(streamID);
    }

    //主播获取直接获取流的音量
    public float getSoundLevelOfStream4Author(String streamID) {

        if (TextUtils.isEmpty(streamID) || liveRoom == null) {
            return -1f;
        }

        return liveRoom.getSoundLevelOfStream(streamID);
    }

    /**
     * 刷新另外一个人的音量值
     */
    private void updateSoundLevel(String streamID, ArrayList list) {

        // The user ID parsed from streamID is matched against each entry's soundLevelID. For
        // example, "1234_r9" gives 1234, which matches the entry that startMixStream tagged 1234.
        // With no match, soundLevel keeps its previous value.
        for (int i = 0; i < list.size(); i++) {

            ZegoSoundLevelInMixStreamInfo zegoSoundLevel = (ZegoSoundLevelInMixStreamInfo) list.get(i);

            // getUserID is parsed again on every iteration. A stream ID with a non-numeric prefix
            // throws NumberFormatException here.
            if (getUserID(streamID) == zegoSoundLevel.soundLevelID) {
                soundLevel = zegoSoundLevel.soundLevel;
                Logger.d("声音的回调 ---- " + zegoSoundLevel.soundLevel);
                Logger.d("声音的回调 ---- " + new Gson().toJson(list));
                break;
            }
        }
    }

    //获取流ID集合
    public List<String> getStreamList() {
        return streamList;
    }

    //设置流
    public void setStreamList(List<String> streamList) {
        this.streamList = streamList;
    }

    //关闭直播静音模式
    public void closLiveQuietMode() {

        // Quiet mode only turns speaker output off or on and leaves the mic alone. The flag and
        // the event change only when the SDK object exists.
        if (liveRoom != null) {

            isQuietMode = false;
            liveRoom.enableSpeaker(true);
            EventBus.getDefault().post(new ZegoEvent(ZegoEvent.ZEGO_LIVE_CLOSE_QUIET));
        }
    }

    //开启直播静音模式
    public void openLiveQueitMode() {
        if (liveRoom != null) {

            isQuietMode = true;
            liveRoom.enableSpeaker(false);
            EventBus.getDefault().post(new ZegoEvent(ZegoEvent.ZEGO_LIVE_OPEN_QUIET));
        }
    }

    //关闭耳返功能
    public void closeEnableLoopback() {
        // Echo cancellation comes back on when loopback is off. openEnableLoopback turns it off
        // while loopback is active.
        if (liveRoom != null) {
            liveRoom.enableLoopback(false);
            isLoopbackOpen = false;
            liveRoom.enableAEC(true);
        }
    }

    //启动耳返功能
    public void openEnableLoopback() {
        if (liveRoom != null) {
            AudioManager audioManager = (AudioManager) MCallApplication.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
            // Loopback is enabled only while a wired headset is reported. Otherwise nothing
            // changes and isLoopbackOpen stays false.
            if (audioManager.isWiredHeadsetOn()) {
                liveRoom.enableLoopback(true);
                isLoopbackOpen = true;
                liveRoom.enableAEC(false);
            }
        }
    }

    //设置是否登陆zego
    public void setLoginLiveZego(boolean isLoginLiveZego) {
        // Setting this true makes loginLiveRoom stop before calling loginRoom and registering its
        // callbacks.
        this.isLoginLiveZego = isLoginLiveZego;
    }

    //是否已经登陆zego
    public boolean isLoginLiveZego() {
        return isLoginLiveZego;
    }

    //是否耳返
    public boolean isOpenEarLooper() {
        return isLoopbackOpen;
    }

    //是否在静音模式
    public boolean isLiveQueit() {
        return isQuietMode;
    }

    //初始化直播相关信息
    public void initZegoLiveRoom() {
        // The static settings are applied before the SDK object is created. An existing liveRoom
        // is reused rather than rebuilt.
        ZegoLiveRoom.setBusinessType(0);
        /*音频设备使用模式*/
        ZegoLiveRoom.setAudioDeviceMode(2);
        if (liveRoom == null) {
            liveRoom = new ZegoLiveRoom();
        }

        // The SDK held by ZegoLiveManager is uninitialised before this instance calls initSDK.
        if (ZegoLiveManager.getInstance().getZegoLiveRoom() != null) {
            ZegoLiveManager.getInstance().getZegoLiveRoom().unInitSDK();
        }

        // Stored values override AppConfig.liveAppKey and AppConfig.liveSignKey only when
        // non-empty; otherwise the existing AppConfig values are used. A stored key that is not a
        // decimal long makes Long.valueOf throw NumberFormatException.
        String strZEGO_LIVE_ID = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "ZEGO_LIVE_APP_KEY");
        if (!TextUtils.isEmpty(strZEGO_LIVE_ID)) {
            Log.d("LiveRoomHelper", "initZegoLiveRoom:  " + strZEGO_LIVE_ID);
            AppConfig.liveAppKey = Long.valueOf(strZEGO_LIVE_ID);
        }
        String strZEGO_LIVE_SIGN_KEY = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "ZEGO_LIVE_SIGN_KEY");
        if (!TextUtils.isEmpty(strZEGO_LIVE_SIGN_KEY)) {
            AppConfig.liveSignKey = Base64.decode(strZEGO_LIVE_SIGN_KEY, Base64.DEFAULT);
        }
        // setConfig is called before initSDK, so it is in place when initialisation runs.
        liveRoom.setConfig("init_domain_name=ze-conf.voicehost.example");

        // A failed init is only logged and the caller gets no signal. Latency, channel count and
        // echo cancellation are applied only after a successful init.
        if (!liveRoom.initSDK(AppConfig.liveAppKey, AppConfig.liveSignKey)) {
            Logger.d("init failed");
        } else {
            Logger.d("init success");
            liveRoom.setLatencyMode(4);
            liveRoom.setAudioChannelCount(2);
            liveRoom.enableAEC(true);
        }
    }

    /**
     * 登陆zego房间
     */
    public void loginLiveRoom(Activity activity, String roomId, String userId, int role,
                              String publishStreamId, String mixPrefix, String mixSuffix, ZegoLoginListener zegoLoginListener) {
        // These fields are updated before the early return at 310, so a repeated login still
        // changes the mix naming and the publish ID.
        this.mixPrefix = mixPrefix;
        this.mixSuffix = mixSuffix;
        this.publishStreamId = publishStreamId;

        soundLevel = 0f;

        Logger.d("混流 ----- " + getAppID());
        Logger.d("混流 ----- " + role);

        // For example, with prefix "r" and suffix "9", role 1 gives "r-9-android-mix". Role 2 with
        // appID 101 also gives "r-9-android-mix". Any other role with a different appID gives
        // "r-9-ios-mix".
        if (role == 1 || getAppID() == 101) {
            mixStreamId = mixPrefix + "-" + mixSuffix + "-android-mix";
        } else {
            mixStreamId = mixPrefix + "-" + mixSuffix + "-ios-mix";
        }
        ZegoLiveRoom.setTestEnv(false);
        ZegoLiveRoom.setBusinessType(0);
        // The SDK is set up again on every call, even when already logged in.
        initZegoLiveRoom();
        String nickName;
        String uid;
        // A signed-out user logs in as the guest nickname, with the device IMEI as the user ID.
        if (User.getInstance().isSignOut()) {
            nickName = "游客";
            uid = DeviceUtils.getInstance().getImei();
        } else {
            nickName = User.getInstance().getNickName();
            uid = User.getInstance().getMeterNo();
        }
        ZegoLiveRoom.setUser(uid, nickName);
        // Because this return comes after re-init and setUser, a repeated call while logged in
        // skips loginRoom, callback registration and the isAuthor update.
        if (isLoginLiveZego) {
            return;
        }
        // Every role other than 2 counts as an author: it publishes and plays streams one by one.
        isAuthor = role != 2;
        Logger.d("混流 ----- " + isAuthor);
        Logger.d("star login");

        // The login outcome arrives later in onLoginResult. The callbacks below are registered
        // right after the request is issued.
        liveRoom.loginRoom(roomId, userId, role,
                (code, zegoStreamInfos) -> onLoginResult(role, activity, publishStreamId, userId, zegoLoginListener, code, zegoStreamInfos));

        //注册推流相关回调
        liveRoom.setZegoLivePublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onPublishStateUpdate(int i, String s, HashMap<String, Object> hashMap) {
                Logger.d("live onPublishStateUpdate, stateCode:" + i + ", streamId: " + s + ", info: " + hashMap);
            }

            @Override
            public void onPublishQualityUpdate(String s, ZegoPublishStreamQuality zegoPublishStreamQuality) {
            }

            @Override
            public void onCaptureVideoSizeChangedTo(int i, int i1) {

            }

            @Override
            public void onCaptureVideoFirstFrame() {

            }

            @Override
            public void onCaptureAudioFirstFrame() {

            }

            @Override
            public void onMixStreamConfigUpdate(int code, String s, HashMap<String, Object> hashMap) {
                Logger.d("onMixStreamConfigUpdate code =" + code + ",streamID =" + s);
            }

            @Override
            public void onJoinLiveRequest(int i, String s, String s1, String s2) {
                Logger.d("onJoinLiveRequest fromUserID =" + s);
                // Every join-live request is answered at once with the same response value, 0.
                liveRoom.respondJoinLiveReq(i, 0);
            }

            @Override
            public AuxData onAuxCallback(int dataLen) {
                // Aux audio data is supplied entirely by AuxAudioManager for the requested length.
                return AuxAudioManager.getInstance().handleAuxCallback(dataLen);
            }
        });

        // A new Handler is built on each login. The no-argument constructor binds it to the
        // calling thread's Looper, so loginLiveRoom must run on a thread that has one.
        Handler playHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case replayMsgId:
                        // The retry loop works like this. Each failed attempt schedules another
                        // one 3000 ms later and adds 1 to replayCount. Once replayCount reaches
                        // 20, the next message does nothing. A stream that never plays therefore
                        // gets 20 attempts in total.
                        if (replayCount >= 20) {
                            return;
                        }
                        String streamID = (String) msg.obj;
                        if (!starPlayLive(streamID)) {
                            Logger.d("MSG_REPLAY_STREAM");
                            Message retryMsg = obtainMessage();
                            retryMsg.what = replayMsgId;
                            retryMsg.obj = streamID;
                            sendMessageDelayed(retryMsg, 3000);
                            replayCount++;
                        }
                        break;
                }
            }
        };

        //注册直播回调
        liveRoom.setZegoLiveEventCallback((eventID, extraInfo) -> Logger.d("onLiveEvent =" + eventID));

        //注册拉流相关回调
        liveRoom.setZegoLivePlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onPlayStateUpdate(int i, String s) {
                Logger.d("onPlayStateUpdate stateCode=" + i + ",streamID =" + s);
                // Non-zero state codes other than 7 are only logged. Code 7 sends an immediate
                // retry message for that stream.
                if (i != 0) {

                    if (i == 7) {
                        Message msg = playHandler.obtainMessage();
                        msg.what = replayMsgId;
                        msg.obj = s;
                        playHandler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {
            }

            @Override
            public void onVideoSizeChangedTo(String s, int i, int i1) {

            }

            @Override
            public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {

            }

            @Override
            public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {

            }
        });

        //注册登陆直播间监听回调
        liveRoom.setZegoRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onKickOut(int reason, String roomId, String customReason) {

            }

            @Override
            public void onDisconnect(int errorCode, String roomId) {
                Logger.d("liveRoom onDisconnect roomID =" + roomId);
                // A disconnect only posts an event. isLoginLiveZego stays true until
                // logoutLiveRoom.
                EventBus.getDefault().post(new ZegoEvent(ZegoEvent.ZEGO_LIVE_DISCONNECT));
            }

            @Override
            public void onReconnect(int errorCode, String roomId) {
            }

            @Override
            public void onTempBroken(int errorCode, String roomId) {
            }

            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] listStream, String roomID) {

                // An update with several streams is handled one stream at a time.
                if (listStream == null || listStream.length <= 0) {
                    return;
                }

                if (listStream.length > 1) {
                    for (ZegoStreamInfo stream : listStream) {
                        onStreamUpdated(type, new ZegoStreamInfo[]{stream}, roomID);
                    }
                    return;
                }

                // Subscribers to zego_add and zego_deleted receive the stream's extraInfo.
                // streamList stores the real streamID.
                String streamID = listStream[0].extraInfo;

                Logger.d("type =" + type);
                Logger.d("listStream[0].streamID =" + listStream[0].streamID);
                Logger.d("listStream size =" + listStream.length);
                Logger.d("before streamList size =" + streamList.size());

                switch (type) {
                    // In this branch an already listed stream is not added twice, but the event
                    // and the remix still happen. Non-authors never play single streams here; they
                    // hear them through the mix.
                    case 2001:
                        boolean isAddStreamId = true;
                        //新流添加
                        for (int i = 0; i < streamList.size(); i++) {
                            String listedId = streamList.get(i);
                            if (listedId.equals(listStream[0].streamID)) {
                                isAddStreamId = false;
                                break;
                            }
                        }

                        if (isAddStreamId) {
                            Logger.d("isAddStreamId");
                            streamList.add(listStream[0].streamID);

                            //主播直接拉取新流
                            if (isAuthor) {
                                starPlayLive(listStream[0].streamID);
                            }
                        }

                        EventBus.getDefault().post(new MessageEvent("zego_add", streamID));
                        // The mix is rebuilt after every addition, by every client that receives
                        // the update, using its own publishStreamId as the first input.
                        startMixStream();

                        break;
                    case 2002:
                        //流删除，停止拉流
                        Logger.d("观众zego下麦 ---- 2002");
                        // This cancels pending retries for all streams, not only the removed one.
                        playHandler.removeMessages(replayMsgId);
                        // Removing through the iterator avoids ConcurrentModificationException.
                        // Only the first matching entry is removed.
                        Iterator<String> iterable = streamList.iterator();
                        while (iterable.hasNext()) {
                            String listedId = iterable.next();
                            if (listedId.equals(listStream[0].streamID)) {
                                iterable.remove();
                                if (isAuthor) {
                                    stopPlayLive(listStream[0].streamID);
                                }
                                break;
                            }
                        }

                        // The mix is rebuilt even when the stream was not in the list.
                        startMixStream();

                        EventBus.getDefault().post(new MessageEvent("zego_deleted", streamID));
                        break;
                }

                Logger.d("streamList size =" + streamList.size());
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] listStream, String roomID) {

            }

            @Override
            public void onRecvCustomCommand(String userId, String userName, String customData, String roomID) {

            }
        });

        //注册消息回调
        liveRoom.setZegoIMCallback(new IZegoIMCallback() {

            @Override
            public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] msgList) {
                // Only the last message of a batch is examined. Its content and category decide
                // the event.
                Logger.d("msg length =" + msgList.length);
                Logger.d("content =" + msgList[msgList.length - 1].content);
                Logger.d("category = " + msgList[msgList.length - 1].messageCategory);

                //判断是否包含主动请求收集的信息
                String applyJson = msgList[msgList.length - 1].content;

                Logger.d("applyJson =" + applyJson);
                ApplyListBean bean;
                // Gson's syntax errors are JsonParseException subclasses. Content that is not JSON
                // therefore produces an event that carries only the category.
                try {
                    bean = new Gson().fromJson(applyJson, ApplyListBean.class);
                } catch (JsonParseException e) {
                    bean = null;
                }
                if (bean != null) {
                    EventBus.getDefault().post(new LiveLineEvent(msgList[msgList.length - 1].messageCategory, bean));
                } else {
                    EventBus.getDefault().post(new LiveLineEvent(msgList[msgList.length - 1].messageCategory));
                }

            }

            @Override
            public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] msgList) {
            }

            @Override
            public void onUserUpdate(ZegoUserState[] userStates, int updateType) {

            }

            @Override
            public void onUpdateOnlineCount(String roomId, int onlineCount) {


            }
        });
    }


    /**
     * 登陆房间回调处理
     */
    private void onLoginResult(int role, Activity activity, String publishStreamId,
                               String userId, ZegoLoginListener zegoLoginListener, int code, ZegoStreamInfo[] zegoStreamInfos) {
        Logger.d("login code =" + code);
        // Code 0 means success. On failure only the failed event is posted and the listener is not
        // called.
        if (code == 0) {
            //登陆成功
            isLoginLiveZego = true;
            EventBus.getDefault().post(new ZegoEvent(ZegoEvent.ZEGO_LOGINROOM_SUCCESS));
            if (role == 2) {
                //观众播放混流
                addStreamIds(zegoStreamInfos);
                isPublishing = false;
                starPlayMixLive();
            } else {
                isPublishing = true;
                // The Activity is passed on as a Context, and startLivePublish casts it to
                // FragmentActivity.
                startLivePublish(activity, publishStreamId, userId);
            }

            // The listener runs right after publishing or playing was started. It does not wait
            // for the permission prompt or the publish result.
            zegoLoginListener.onLoginSuccess(zegoStreamInfos);
        } else {
            EventBus.getDefault().post(new ZegoEvent(ZegoEvent.ZEGO_LOGINROOM_FAILED, "Zego登陆失败"));
        }
    }


    //登出房间
    public void logoutLiveRoom() {
        if (liveRoom != null) {
            // The flags are cleared before closLiveQuietMode, which still turns the speaker on and
            // posts the close-quiet event. isAuthor and mixStreamId keep their values.
            boolean isLogout = liveRoom.logoutRoom();
            isPublishing = false;
            isLoginLiveZego = false;
            isQuietMode = false;
            isLoopbackOpen = false;
            closLiveQuietMode();
            AuxAudioManager.getInstance().starVirtualStereo(false, 0);
            AuxAudioManager.getInstance().setAutoAround(false);
            liveRoom.stopPublishing();
            // Clearing the list stops addStreamIds, which does not check for duplicates, from
            // piling up entries across logins.
            streamList.clear();
            replayCount = 0;
            Logger.d("live logout =" + isLogout);
        }
    }


    //主播开始推流
    public void startLivePublish(Context context, String publishStreamId, String userId) {
        // The context must be a FragmentActivity because of the cast. The permission request is
        // asynchronous, so publishing happens later inside onSuccess.
        if (!TextUtils.isEmpty(publishStreamId) && liveRoom != null) {
            Logger.d("publishStreamId =" + publishStreamId);
            PermissionHelper.getRecordAudioPermission((FragmentActivity) context, new PermissionHelper.PermissionCallback2() {
                @Override
                public void onSuccess() {
                    liveRoom.enableTrafficControl(3, true);
                    openMic(true);
                    liveRoom.enableCamera(false);
                    //关闭采集画面镜像
                    liveRoom.enableCaptureMirror(false);

                    // This local shadows the isPublishing field, which only onLoginResult and
                    // logout change. The mix is started only after a successful publish.
                    boolean isPublishing = liveRoom.startPublishing(publishStreamId, userId, 2, AppUtils.getZeGoUserModel(0));

                    int result = isPublishing ? ZegoEvent.ZEGO_LIVE_PUBLISH_SUCCESS : ZegoEvent.ZEGO_LIVE_PUBLISH_FAILED;
                    EventBus.getDefault().post(new ZegoEvent(result));

                    Logger.d("publishing =" + isPublishing);
                    if (isPublishing) {
                        startMixStream();
                    }
                }

                @Override
                public void onFailed() {
                    ToastUtils.showToast("请打开麦克风权限");
                }
            }, "");
        }
    }

    //开始播放其他主播的流
    public boolean starPlayLive(String streamID) {

        if (TextUtils.isEmpty(streamID) || liveRoom == null) {
            return false;
        }

        // This is used for authors' direct plays and for the retry handler. Any success resets the
        // shared retry count.
        boolean isPlaying = liveRoom.startPlayingStream(streamID, null);

        Logger.d("starPlayLive =" + isPlaying);
        if (isPlaying) {
            replayCount = 0;
        }

        return isPlaying;
    }

    //播放混流，播放自己
    public boolean starPlayMixLive() {
        // This plays the ID built in loginLiveRoom. It requires liveRoom, which initZegoLiveRoom
        // creates.
        boolean isPlaying = liveRoom.startPlayingStream(mixStreamId, null);
        Logger.d("starPlayLive =" + isPlaying);
        if (isPlaying) {
            replayCount = 0;
        }
        return isPlaying;
    }

    //停止拉流自己
    public void stopPlayMixLive() {
        boolean isStop = liveRoom.stopPlayingStream(mixStreamId);
        Logger.d("stopPlayLive" + isStop);
    }

    //停止播放其他主播的流
    public void stopPlayLive(String streamID) {
        if (!TextUtils.isEmpty(streamID) && liveRoom != null) {
            boolean isStop = liveRoom.stopPlayingStream(streamID);
            Logger.d("stopPlayLive" + isStop);
        }
    }

    //停止推流
    public void stopPublish() {

        if (liveRoom == null) {
            return;
        }

        Logger.d("-- 停止拉流 -- ");
        boolean isStopPublishing = liveRoom.stopPublishing();
        Logger.d("stopPublishing =" + isStopPublishing);
    }

    //切换连线状态：连线时分别拉取各个流，否则拉取混流
    public void switchUserLinkStatus(boolean isAuthor) {
        // Passing true stops the mix and plays each listed stream. Passing false stops each listed
        // stream and plays the mix. isAuthor is set last; it controls whether later stream updates
        // play or stop streams directly and where getSoundLevelOfStream reads levels from.
        Logger.d("流id ---- " + streamList.size());
        if (isAuthor) {
            stopPlayMixLive();
            for (String streamID : streamList) {
                starPlayLive(streamID);
            }
        } else {
            for (String streamID : streamList) {
                stopPlayLive(streamID);
            }
            starPlayMixLive();
        }
        this.isAuthor = isAuthor;
    }


    /**
     * 混流,并携带各个流的音量
     */
    private void startMixStream() {

        // The input array always has streamList.size() + 1 entries, with the caller's own stream
        // first. For example, with publishStreamId "11_9" and list ["22_9","33_9"], the inputs are
        // 11_9, 22_9 and 33_9, tagged 11, 22 and 33. Those tags are what updateSoundLevel matches.
        ZegoMixStreamInfo zegoMixStreamInfo;

        ZegoCompleteMixStreamInfo zegoCompoleteMixStreamInfo = new ZegoCompleteMixStreamInfo();

        //混流输出不使用url
        zegoCompoleteMixStreamInfo.outputIsUrl = false;

        //填写混流输出的流ID
        zegoCompoleteMixStreamInfo.outputStreamId = mixStreamId;

        //设置合流的视频帧率
        zegoCompoleteMixStreamInfo.outputFps = 1;

        //设置合流的视频宽度
        zegoCompoleteMixStreamInfo.outputWidth = 1;

        //设置合流的视频高度
        zegoCompoleteMixStreamInfo.outputHeight = 1;

        //设置合流的视频码率
        zegoCompoleteMixStreamInfo.outputBitrate = 3;

        //设置合流的音频配置
        zegoCompoleteMixStreamInfo.outputAudioConfig = 1;

        //是否携带音量
        zegoCompoleteMixStreamInfo.withSoundLevel = true;

        //自己的流在前，其他人的流在后
        ZegoMixStreamInfo[] inputStreamList = new ZegoMixStreamInfo[streamList.size() + 1];
        zegoMixStreamInfo = new ZegoMixStreamInfo();
        zegoMixStreamInfo.streamID = publishStreamId;//第一个参与混流的流id
        zegoMixStreamInfo.top = 0;//裁剪上边界
        zegoMixStreamInfo.left = 0;//裁剪左边界
        zegoMixStreamInfo.right = 1;//裁剪右边界
        zegoMixStreamInfo.bottom = 1;//裁剪下边界
        zegoMixStreamInfo.soundLevelID = getUserID(publishStreamId);//音量ID取流ID中的用户ID

        inputStreamList[0] = zegoMixStreamInfo;

        for (int i = 0; i < streamList.size(); i++) {
            zegoMixStreamInfo = new ZegoMixStreamInfo();
            zegoMixStreamInfo.streamID = streamList.get(i);
            zegoMixStreamInfo.top = 0;
            zegoMixStreamInfo.left = 0;
            zegoMixStreamInfo.bottom = 1;
            zegoMixStreamInfo.right = 1;
            zegoMixStreamInfo.soundLevelID = getUserID(streamList.get(i));
            inputStreamList[i + 1] = zegoMixStreamInfo;
        }

        zegoCompoleteMixStreamInfo.inputStreamList = inputStreamList;

        Logger.d("inputStreamList length =" + zegoCompoleteMixStreamInfo.inputStreamList.length);
        ZegoStreamMixer zegoStreamMixer = new ZegoStreamMixer();

        // The mix request's result is only logged. Nothing retries it.
        boolean isMix = zegoStreamMixer.mixStream(zegoCompoleteMixStreamInfo, 1);
        Logger.d("isMix =" + isMix);

    }


    //获取uID
    public int getUserID(String streamId) {

        // The part before the first underscore is parsed as an int. For example, "1234_r9" gives
        // 1234. An ID without an underscore is parsed whole, and a non-numeric prefix throws
        // NumberFormatException.
        if (TextUtils.isEmpty(streamId)) {
            return 0;
        }

        String uid = streamId.split("_")[0];
        return Integer.valueOf(uid);
    }


    //根据流更新服务器流ID,包含指定混流
    private void addStreamIds(ZegoStreamInfo[] zegoStreamInfos) {

        // Existing streams are appended without the duplicate check that the 2001 branch applies.
        if (zegoStreamInfos == null || zegoStreamInfos.length <= 0) {
            return;
        }

        Logger.d("zegoStreamInfos size =" + zegoStreamInfos.length);

        for (int i = 0; i < zegoStreamInfos.length; i++) {
            String streamID = zegoStreamInfos[i].streamID;

            streamList.add(streamID);
        }
    }

    //发送消息
    public void sendRoomMsg(int category, String content) {
        // The result callback only logs. If liveRoom is null, nothing is sent and nothing is
        // logged.
        if (liveRoom != null) {
            // 发送房间文本广播消息
            liveRoom.sendRoomMessage(1,
                    category,
                    content,
                    (errorCode, roomId, msgId) -> logRoomMsgResult(errorCode, roomId, msgId)
            );
        }
    }

    //发送消息结果
    private static void logRoomMsgResult(int errorCode, String roomId, long msgId) {
        // On success the message ID is logged; otherwise the error code is logged.
        String resultText = errorCode == 0 ? "sendRoomMsg success =" + msgId : "sendRoomMsg failed =" + errorCode;
        Logger.d(resultText);

    }

    /**
     * 恢复音频模块
     */
    public void resumeModule() {

        if (liveRoom != null) {
            // resumeModule and pauseModule pass the same module value, so each undoes the other.
            liveRoom.resumeModule(12);
        }
    }

    /***
     * 暂停音频模块
     */
    public void pauseModule() {

        if (liveRoom != null) {
            liveRoom.pauseModule(12);
        }
    }


    /**
     * 是否启用mic。
     * true 是启动Mic ； false是关闭Mic
     */
    public void openMic(boolean openmic) {

        if (liveRoom != null) {
            liveRoom.enableMic(openmic);
        }
    }

    /**
     * 其他人员请求推流
     */
    public void startAudiencePublish(Context context, ApplyListBean bean, String mixSuffix) {
        // The published ID is built as user ID, underscore, mixSuffix argument, so getUserID can
        // parse it back. For example, user "5678" with suffix "r1" publishes "5678_r1". Unlike
        // startLivePublish, this posts no publish event and starts the mix only after a successful
        // publish.
        if (bean != null && !TextUtils.isEmpty(bean.getUserID()) && liveRoom != null) {
            Logger.d("--开始推流-- ");
            PermissionHelper.getRecordAudioPermission((FragmentActivity) context, new PermissionHelper.PermissionCallback2() {
                @Override
                public void onSuccess() {

                    String streamId = bean.getUserID() + "_" + mixSuffix;

                    liveRoom.enableTrafficControl(3, true);
                    openMic(true);
                    liveRoom.enableCamera(false);
                    //关闭采集画面镜像
                    liveRoom.enableCaptureMirror(false);

                    // The bean's nickname is passed where startLivePublish passes the user ID. The
                    // bean's index chooses the AppUtils user model.
                    boolean isPublishing = liveRoom.startPublishing(bean.getUserID() + "_" + mixSuffix, bean.getNickName(), 2, AppUtils.getZeGoUserModel(bean.getIndex()));

                    Logger.d("audience publishing =" + isPublishing);
                    if (isPublishing) {
                        startMixStream();
                    }
                }

                @Override
                public void onFailed() {
                    ToastUtils.showToast("请打开麦克风权限");
                }
            }, "");
        }
    }
}
