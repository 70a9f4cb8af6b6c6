/*
 * Shows and sends the chat of one live room on top of the EaseUI chat fragment. onCreate reads the
 * room bean and builds the sender profile, and setUpView wires the input menu and joins the
 * Hyphenate chat room. Only the first successful join loads the conversation, adds the local
 * notice rows and builds the message list with its custom row provider. Typed text, event-sent
 * text and picked images first go to the app server and reach the room only when it answers with
 * success, while the entry greeting is sent directly. Unread and @ positions live in two fields
 * that EventBus reminders, scroll callbacks and the public seek methods read and reset, with -1
 * meaning none pending.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.ActivityStackManager;
import com.evriza.mcall2.activity.LiveActivity;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.ClickChatRoomAvatarEvent;
import com.evriza.mcall2.entity.event.EaseEvent;
import com.evriza.mcall2.entity.event.ImagePreviewEvent;
import com.evriza.mcall2.entity.event.LongClickChatRoomAvatarEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.SendChatRoomMessages;
import com.evriza.mcall2.floatWindow.state.LiveRoomCache;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.popupWindow.ChatAgainSendPopupWindow;
import com.evriza.mcall2.popupWindow.ChatMenusPopupWindow;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.LevelBadges;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.StringFormatUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.hxChatRow.liveRoom.ChatRoomGiftMessage;
import com.evriza.mcall2.view.hxChatRow.liveRoom.ChatRoomImageMessage;
import com.evriza.mcall2.view.hxChatRow.liveRoom.ChatRoomLuckyBoxWinMessage;
import com.evriza.mcall2.view.hxChatRow.liveRoom.ChatRoomLuckyGiftMessage;
import com.evriza.mcall2.view.hxChatRow.liveRoom.ChatRoomLuckyWinMessage;
import com.evriza.mcall2.view.hxChatRow.liveRoom.ChatRoomTxtMessage;
import com.evriza.photocut.util.FileUtils;
import com.orhanobut.logger.Logger;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.constant.HXC;
import com.hyphenate.easeui.domain.ChatRoomMsgRemind;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseRoomInfo;
import com.hyphenate.easeui.domain.EaseUserEnterLiveInfo;
import com.hyphenate.easeui.domain.HXRoomUserInfo;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.ui.EaseChatRoomListener;
import com.hyphenate.easeui.utils.AtUserBean;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间聊天Fragment
 */

public class LiveRoomChatFragment extends EaseChatFragment {
    /**
     * Set after the first successful join; it keeps later joins after a removal from adding the
     * listener, loading the conversation and building the message list a second time.
     */
    private boolean roomJoined;


    /**
     * Set by savePictureToLocal and read later by savePicture and its download callbacks, which
     * write into savePictureFile.
     */
    private String savePictureDir;
    private File savePictureFile;
    /**
     * Sender profile attached to this user's outgoing messages; it stays null when the user is
     * signed out, and sendLiveTxtMessage changes its role and levels in place before each text
     * send.
     */
    private HXRoomUserInfo userInfo;
    /**
     * Holds the adapter size recorded at the first unread batch; seeking scrolls to this value
     * minus one.
     */
    private int noReadPosition = -1;// 上次未读消息的position
    /**
     * Hyphenate chat-room id taken from the room bean; room callbacks and the join result are
     * compared against it, and it stays null when no bean was passed.
     */
    private String liveRoomHxId;
    /**
     * Written from outside through setAtMsgPosition and cleared once the row becomes visible or
     * after seeking to it.
     */
    private int atMsgPosition = -1; // @ 消息的position
    /**
     * Chat-room callbacks for the current room; non-null only after addChatRoomChangeListener has
     * run on the first successful join.
     */
    private LiveRoomListener roomChangeListener;
    /**
     * Read from the arguments and not changed here; when true, the first load adds the local
     * notice rows and each successful join announces the user's entry.
     */
    private boolean firstEnter;
    /**
     * Room details from the arguments; they supply the live ids for server requests, the anchor's
     * user id, the admin flag, the level-hiding flags and the entry effects.
     */
    private LiveDetailBean.OnlyOneDataBean liveBean;

    /**
     * Row type ids handed to the message adapter; the values 1 to 6 and the count of constants
     * define the custom row type range.
     */
    enum ChatMessageType {
        MESSAGE_TYPE_TXT(1),
        MESSAGE_TYPE_IMG(2),
        MESSAGE_TYPE_GIFT(3),
        MESSAGE_TYPE_LUCKY_GIFT(4),
        MESSAGE_TYPE_LUCKY_BOX(5),
        MESSAGE_TYPE_LUCKY_WIN(6);
        private int value;

        ChatMessageType(int value) {
            this.value = value;
        }
    }


    /**
     * 实例化聊天fragment
     */
    public static LiveRoomChatFragment newInstance(LiveDetailBean.OnlyOneDataBean liveRoomBean, boolean isFirstEnter) {
        // onCreate reads these back under the same two keys, with isFirstEnter defaulting to false
        // when absent.
        LiveRoomChatFragment fragment = new LiveRoomChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("liveRoomBean", liveRoomBean);
        bundle.putBoolean("isFirstEnter", isFirstEnter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the three @Subscribe handlers receive
        // events only between those two calls.
        EventBus.getDefault().register(this);
        liveBean = (LiveDetailBean.OnlyOneDataBean) fragmentArgs.getSerializable("liveRoomBean");
        firstEnter = fragmentArgs.getBoolean("isFirstEnter", false);
        // Without a bean, liveRoomHxId and userInfo stay null.
        if (liveBean!=null){
            liveRoomHxId = liveBean.getHXCharID();
            Logger.d("liveRoomHxId =" + liveRoomHxId);
            // The profile is copied from the User singleton once at creation, so later changes to
            // the user do not reach this instance.
            if (!User.getInstance().isSignOut()) {
                userInfo = new HXRoomUserInfo();
                userInfo.setUserID(User.getInstance().getUserId());
                userInfo.setNickName(User.getInstance().getNickName());
                userInfo.setDataUrl(User.getInstance().getHeadImg());
                userInfo.setAge(User.getInstance().getAge());
                userInfo.setSex(User.getInstance().getSex());
                userInfo.setLiveID(liveBean.getLiveID());
                userInfo.setMeterNo(User.getInstance().getMeterNo());
                userInfo.setRoleID(User.getInstance().getRoleID());
                userInfo.setVIP(User.getInstance().getVipType() == 1);
                userInfo.setLiveType(User.getInstance().getLiveType());
                userInfo.setUserLevel(User.getInstance().getUserLevel());
                userInfo.setUserCharmLevel(User.getInstance().getUserCharmLevel());
                userInfo.setUserWealthLevel(User.getInstance().getUserWealthLevel());
                userInfo.setUserGurad(liveBean.isUserGurad());
            }
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        titleBar.setVisibility(View.GONE);
        chatMain.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.translucent));
        setRefreshLayoutListener();
        setupInputMenu();
        // The join is asynchronous; loadConversation and initMessageList run only inside its
        // success callback.
        joinChatRoom();
        setScrollListener();
    }

    /**
     * 设置聊天输入框监听
     */
    private void setupInputMenu() {
        // The menu starts hidden; its send button routes text through sendLiveMessage with key 1
        // instead of straight to the chat SDK.
        inputMenu.init(null);
        inputMenu.setVisibility(View.GONE); // 初始隐藏掉聊天输入框
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                //发送消息
                Logger.d("onSendMessage");
                sendLiveMessage(1, content, "", null);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, (voiceFilePath, voiceTimeLength) -> {
                    // 不发送语音消息
                });
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {

            }
        });


    }

    /**
     * 设置消息列表点击事件监听
     */
    private void setupItemClickListener() {
        // Called from initMessageList once the list has been initialized.
        Logger.d("点击条目了");
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                // Returning false leaves the bubble click unconsumed here.
                return false;
            }

            @Override
            public void onBubbleLongClick(final EMMessage message, View view) {
                Logger.d("长按事件 ---- 111");
                // Only text and image rows get the menu; notice, gift and win rows ignore long
                // presses.
                if ((message.getIntAttribute("subType", 0) == HXC.LIVE_CHAT_TYPE.CHAT_TXT)
                        || (message.getIntAttribute("subType", 0) == HXC.LIVE_CHAT_TYPE.CHAT_IMG)) {
                    // Kept in the inherited field because the dismiss callback and
                    // savePictureToLocal read the message from there.
                    contextMenuMessage = message;
                    ChatMenusPopupWindow chatMenus = new ChatMenusPopupWindow(getActivity());
                    chatMenus.showPopupWindow(view, message);
                    chatMenus.setOnDismissListener(() -> {
                        // The chosen entry is read when the popup closes: 1 copies the text body,
                        // 2 removes the message from the local conversation and refreshes, 4 saves
                        // the image, and other values do nothing. Copying assumes a text body and
                        // saving assumes an image body.
                        if (chatMenus.clickedAction == 1) {
                            ClipData clip = ClipData.newPlainText(null,
                                    ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage());
                            clipboard.setPrimaryClip(clip);
                            ToastUtils.showToast("复制成功");
                        } else if (chatMenus.clickedAction == 2) {
                            conversation.removeMessage(contextMenuMessage.getMsgId());
                            messageList.refresh();
                            ToastUtils.showToast("删除成功");
                        } else if (chatMenus.clickedAction == 4) {
                            savePictureToLocal();
                        }
                    });
                }
            }

            @Override
            public void onResendClick(EMMessage message, View view) {
                Logger.d("---重发消息按钮点击事件---");
                final ChatAgainSendPopupWindow chatAgainSend = new ChatAgainSendPopupWindow(getActivity());
                chatAgainSend.showPopupWindow(view);
                chatAgainSend.setOnDismissListener(() -> {
                    // Only result 5 resends; the status is set back to CREATE before the same
                    // message object goes to sendMessage, then the list redraws.
                    if (chatAgainSend.sendResult == 5) {
                        message.setStatus(EMMessage.Status.CREATE);
                        EMClient.getInstance().chatManager().sendMessage(message);
                        messageList.refresh();
                    }
                });

            }

            @Override
            public void onUserAvatarClick(String username, EMMessage message) {
                Logger.d("长按事件 ---- " + (message.direct() == EMMessage.Direct.RECEIVE));
                // The sender profile travels as JSON in the "user" attribute; for an empty string
                // Gson returns null and nothing is posted. Role 3 is given to the locally built
                // notice rows, so their avatars post no event.
                String userJson = message.getStringAttribute("user", "");
                HXRoomUserInfo user = new Gson().fromJson(userJson, HXRoomUserInfo.class);
                if (user != null && user.getRoomRole() != 3) {
                    EventBus.getDefault().post(new ClickChatRoomAvatarEvent(user));
                }
            }

            @Override
            public void onUserAvatarLongClick(String username, EMMessage message) {
                Logger.d("长按事件 ---- " + (message.direct() == EMMessage.Direct.RECEIVE));
                // Same parsing and role-3 filter as a click, but posts the long-click event.
                String userJson = message.getStringAttribute("user", "");
                HXRoomUserInfo user = new Gson().fromJson(userJson, HXRoomUserInfo.class);
                if (user != null && user.getRoomRole() != 3) {
                    EventBus.getDefault().post(new LongClickChatRoomAvatarEvent(user));
                }
            }

            @Override
            public void onChatRowSelectedTagClick(EMMessage selectedTag, List<EMMessage> filterList) {

            }

        });
    }


    /**
     * 加入直播间聊天室 并添加监听事件,最后刷新界面
     */
    private void joinChatRoom() {
        // Both callbacks hop onto the UI thread through the activity and do nothing when the
        // fragment has no activity.
        EMClient.getInstance().chatroomManager().joinChatRoom(liveRoomHxId, new EMValueCallBack<EMChatRoom>() {

            @Override
            public void onSuccess(final EMChatRoom value) {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    // A success for a room id other than liveRoomHxId, or one arriving while the
                    // activity finishes, is ignored.
                    if ((getActivity() != null && getActivity().isFinishing()) || !liveRoomHxId.equals(value.getId()))
                        return;
                    // Records this room in the application as the last joined Hyphenate room.
                    MCallApplication.getInstance().setLastLiveHXId(liveRoomHxId);
                    Logger.d("isFirstEnter == " + firstEnter);
                    Logger.d("isFirstEnter == " + roomJoined);
                    // A removal from the room calls joinChatRoom again. The listener,
                    // conversation and message list are therefore set up only on the first
                    // successful join, and later joins just refresh to the last message.
                    if (!roomJoined) {
                        addChatRoomChangeListener();
                        loadConversation(); // 加载会话
                        initMessageList(); // 初始化消息列表,设置列表点击事件
                        roomJoined = true;
                    } else {
                        messageList.refreshSelectLast();
                    }

                    // The announcement needs a non-empty current account and firstEnter; since
                    // firstEnter is not reset, a rejoin after removal announces again.
                    if (!TextUtils.isEmpty(AppUtils.getCurrentAccount()) && firstEnter) {
                        // This local variable shadows the userInfo field, which is why the send
                        // below names LiveRoomChatFragment.this.userInfo.
                        EaseUserEnterLiveInfo userInfo = new EaseUserEnterLiveInfo();
                        userInfo.setLiveID(liveBean.getLiveID()); // 直播间id
                        userInfo.setDataUrl(User.getInstance().getHeadImg());
                        userInfo.setNickName(User.getInstance().getNickName());
                        boolean isShowGuard = liveBean.isUserGurad();
                        boolean isShowHorse = liveBean.getHorseID() > 0;
                        // Level effects show when either the wealth or the charm flag is 1, and a
                        // horse shows for any id above 0. Example: horse 0, guard false, wealth
                        // flag 1 gives isEnter true, with only the wealth level name filled and
                        // the charm name left empty.
                        boolean isShowLevel = liveBean.getIsWealthSpecialEffects() == 1 || liveBean.getIsCharmSpecialEffects() == 1;
                        Logger.d("进入直播间坐骑 ---- " + liveBean.getHorseName());
                        Logger.d("进入直播间坐骑 ---- " + isShowHorse);
                        Logger.d("进入直播间坐骑 ---- " + isShowGuard);
                        Logger.d("进入直播间坐骑 ---- " + isShowLevel);
                        boolean isEnter = false; // 判断是否显示进入直播间的通知
                        if (isShowLevel || isShowHorse || isShowGuard) {
                            boolean isCharmLevelShow = liveBean.getIsCharmSpecialEffects() == 1;
                            boolean isWealthLevelShow = liveBean.getIsWealthSpecialEffects() == 1;
                            userInfo.setUserGurad(isShowGuard);
                            // Only the enabled side gets a level name with the suffix "级"; the
                            // other stays an empty string.
                            userInfo.setWealthLevelName(isWealthLevelShow ? LevelBadges.getWealthNameById(User.getInstance().getUserWealthLevel()) + "级" : "");
                            userInfo.setCharmLevelName(isCharmLevelShow ? LevelBadges.getCharmNameById(User.getInstance().getUserCharmLevel()) + "级" : "");
                            userInfo.setHorseID(liveBean.getHorseID());
                            userInfo.setHorseName(liveBean.getHorseName());
                            userInfo.setIsShowCharm(isCharmLevelShow);
                            userInfo.setIsShowWealth(isWealthLevelShow);
                            userInfo.setCharmLevelID(User.getInstance().getUserCharmLevel());
                            userInfo.setWealthLevelID(User.getInstance().getUserWealthLevel());
                            isEnter = true; // 如果有坐骑或者守护或者显示等级,则需要发送进入直播间通知
                        }
                        // The enter-effect event is posted only with a horse, guard or level
                        // effect.
                        if (isEnter) EventBus.getDefault().post(userInfo);
                        // The greeting is sent either way with subtype 5, carrying the enter info
                        // as its extension map and the shared profile as sender.
                        sendLiveTxtMessage(5,"我来了",LiveRoomChatFragment.this.userInfo,EaseUserUtils.model2Map(userInfo));
                    }
                });
            }

            @Override
            public void onError(final int error, final String errorMsg) {
                Logger.d("join room error : " + error + ",errorMsg =" + errorMsg);
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    if (ActivityStackManager.getInstance().isExistActivity(LiveActivity.class.getName())) {
                        boolean isFirstEnter = firstEnter;
                    }
                });
            }
        });
    }

    /**
     * 加载聊天会话
     */
    private void loadConversation() {

        Logger.d("--liveRoomHxId =" + liveRoomHxId);
        // With an empty room id nothing is loaded and conversation keeps its previous value.
        if (!TextUtils.isEmpty(liveRoomHxId)) {
            // The true argument has the SDK create the conversation when it does not exist yet.
            conversation = EMClient.getInstance().chatManager().getConversation(liveRoomHxId, EMConversation.EMConversationType.ChatRoom, true);
            conversation.markAllMessagesAsRead(); // 设置为已读
            // Order matters: the standard clears the conversation first, then the announcement and
            // lucky-gift tip are appended after it.
            if (firstEnter) {
                // 加载新会话时,需手动在本地增加一条直播间标准
                addWelcomeMessage();
                addAfficheMessage();
                addLuckyGiftTipMessage();
            }
            // Cached room messages are appended after the notices, in cache order; a null or empty
            // cache adds nothing.
            List<EMMessage> cacheMessages = LiveRoomCache.getInstance().getRoomCacheMessages();
            if (cacheMessages != null && !cacheMessages.isEmpty()) {
                // 如果缓存的消息不为空,则逐一添加缓存的消息
                int size = cacheMessages.size();
                for (int i = 0; i < size; i++) {
                    conversation.appendMessage(cacheMessages.get(i));
                }
            }
        }
    }

    /**
     * 添加直播间规范
     */
    private void addWelcomeMessage() {
        // Falls back to the built-in standard text when none is configured.
        String tip = EaseConstant.getLiveStandard();
            if (TextUtils.isEmpty(tip)) tip = EaseConstant.LIVE_STANDARD_BACK;
            // The clear runs before the hasAddAdminMessage check, so on a first enter the local
            // conversation is emptied even when the standard is not added.
            conversation.clear();
            // Created as a send message to get a text body, then turned into a received chat-room
            // row from a role-3 sender; it is only appended locally and never sent.
            EMMessage message = EMMessage.createTxtSendMessage(tip, liveRoomHxId);
            if (message != null && !hasAddAdminMessage) {
                message.setAttribute("mainType", HXC.MAIN_TYPE.LIVE_ROOM);
                message.setAttribute("subType", HXC.LIVE_CHAT_TYPE.CHAT_TXT);
                HXRoomUserInfo info = new HXRoomUserInfo();
                info.setNickName("小管家");
                info.setRoomRole(3);
                message.setAttribute("user", EaseUserUtils.model2JSONObject(info));
                message.setChatType(EMMessage.ChatType.ChatRoom);
                message.setDirection(EMMessage.Direct.RECEIVE);
                message.setMsgTime(System.currentTimeMillis() - 5000); // 设置消息时间比当前时间小
                conversation.appendMessage(message);
            }
    }

    /**
     * 添加直播间公告
     */
    private void addAfficheMessage() {
        // Nothing is added when the announcement text is empty.
        String tip = EaseConstant.getLiveAffiche();
        if (TextUtils.isEmpty(tip)){
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(tip, liveRoomHxId);
        if (message != null && !hasAddAdminMessage) {
            Logger.d("--message--", message.toString());
            message.setAttribute("mainType", HXC.MAIN_TYPE.LIVE_ROOM);
            message.setAttribute("subType", HXC.LIVE_CHAT_TYPE.CHAT_TXT);
            HXRoomUserInfo info = new HXRoomUserInfo();
            info.setNickName("房间公告");
            info.setRoomRole(3);
            message.setAttribute("user", EaseUserUtils.model2JSONObject(info));
            message.setChatType(EMMessage.ChatType.ChatRoom);
            message.setDirection(EMMessage.Direct.RECEIVE);
            // Stamped 3 seconds back, two seconds after the standard's 5-second offset.
            message.setMsgTime(System.currentTimeMillis() - 3000); // 设置消息时间比当前时间小
            conversation.appendMessage(message);
        }
    }

    /**
     * 添加幸运礼物的TIP消息
     */
    private void addLuckyGiftTipMessage() {
        // Signed-out users and rooms without lucky gifts get no tip.
        if (User.getInstance().isSignOut()) return;
        if (liveBean != null && liveBean.getHaveLuckyGift() == 1) {
            // 主播本人不提示
            if (User.getInstance().getUserId().equals(liveBean.getUserID())) return;
            String currentDate = StringFormatUtils.formatTime();
            String lastAccount = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "last_time_enter_live_room");
            String showTipTime = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "show_enter_live_date");
            // Example: account A sees the tip today, so prefs hold A, today's date and true;
            // re-entering today returns early below. Tomorrow the date differs, the flag resets
            // and the tip shows again, and a different account resets it as well.
            if (!showTipTime.equals(currentDate) || !lastAccount.equals(AppUtils.getCurrentAccount())) {
                // 隔天或当前用户跟上次进入直播间的用户不一样,则重置为false
                PreferenceUtils.putBoolean(getContext(), "is_show_lucky_gift_msg", false);
            }
            boolean isShow = PreferenceUtils.getBoolean(MCallApplication.getInstance().getContext(), "is_show_lucky_gift_msg");
            if (lastAccount.equals(AppUtils.getCurrentAccount()) && isShow && showTipTime.equals(currentDate)
                    ) {
                return;
            }
            // Same local-only notice shape as the standard, but with the lucky-gift subtype so it
            // renders with the lucky-gift row.
            EMMessage luckyGiftMsg = EMMessage.createTxtSendMessage("赠送幸运礼物，有几率翻66倍哦", liveRoomHxId);
            luckyGiftMsg.setChatType(EMMessage.ChatType.ChatRoom);
            luckyGiftMsg.setAttribute("mainType", HXC.MAIN_TYPE.LIVE_ROOM);
            luckyGiftMsg.setAttribute("subType", HXC.LIVE_CHAT_TYPE.CHAT_LUCKY_GIFT);
            HXRoomUserInfo info = new HXRoomUserInfo();
            info.setNickName("小管家");
            info.setRoomRole(3);
            luckyGiftMsg.setAttribute("user", EaseUserUtils.model2JSONObject(info));
            luckyGiftMsg.setDirection(EMMessage.Direct.RECEIVE);
            luckyGiftMsg.setMsgTime(System.currentTimeMillis() - 5000); // 设置消息时间比当前时间小
            conversation.appendMessage(luckyGiftMsg);
            // These three values record who saw the tip and on which day; they are written only
            // after the tip has been appended.
            PreferenceUtils.putString(MCallApplication.getInstance().getContext(), "last_time_enter_live_room", AppUtils.getCurrentAccount());
            PreferenceUtils.putString(MCallApplication.getInstance().getContext(), "show_enter_live_date", currentDate);
            PreferenceUtils.putBoolean(MCallApplication.getInstance().getContext(), "is_show_lucky_gift_msg", true);
        }
    }

    /**
     * 初始化消息列表
     */
    private void initMessageList() {
        // 注册自定义消息
        EaseCustomChatRowProvider provider = new EaseCustomChatRowProvider() {

            @Override
            public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
                // Messages whose mainType is not LIVE_ROOM get null from this provider.
                int type = message.getIntAttribute("mainType", 0);
                Logger.d("当前消息主类型 --- " + type);
                switch (type) {
                    case HXC.MAIN_TYPE.LIVE_ROOM:
                        int subType = message.getIntAttribute("subType", 0);
                        Logger.d("当前消息子类型 ---- " + subType);
                        switch (subType) {
                            case HXC.LIVE_CHAT_TYPE.CHAT_TXT:
                            case HXC.LIVE_CHAT_TYPE.CHAT_HORSE_COMING:
                                return new ChatRoomTxtMessage(getActivity(), message, position, adapter);
                            case HXC.LIVE_CHAT_TYPE.CHAT_IMG:
                                return new ChatRoomImageMessage(getActivity(), message, position, adapter);

                            case HXC.LIVE_CHAT_TYPE.CHAT_NORMAL_GIFT:
                                // Gift rows receive the anchor's user id from the room bean.
                                return new ChatRoomGiftMessage(getActivity(), message, position, adapter, liveBean.getUserID());
                            case HXC.LIVE_CHAT_TYPE.CHAT_LUCKY_GIFT:
                                return new ChatRoomLuckyGiftMessage(getActivity(), message, position, adapter);

                            case HXC.LIVE_CHAT_TYPE.CHAT_LUCKY_WIN:
                                return new ChatRoomLuckyWinMessage(getActivity(), message, position, adapter);
                            case HXC.LIVE_CHAT_TYPE.CHAT_SEND_BOX_LUCKY_WIN:
                                return new ChatRoomLuckyBoxWinMessage(getActivity(), message, position, adapter);
                            // Unknown live-room subtypes fall back to a text row.
                            default:
                                return new ChatRoomTxtMessage(getActivity(), message, position, adapter);
                        }
                }
                return null;
            }

            @Override
            public int getCustomChatRowType(EMMessage message) {
                // Row type ids come from the ChatMessageType values 1 to 6. Subtypes 1 and 5 share
                // the text type, and every other subType returns 0.
                int subType = message.getIntAttribute("subType", 0);
                switch (subType) {
                    case HXC.LIVE_CHAT_TYPE.CHAT_TXT:
                    case HXC.LIVE_CHAT_TYPE.CHAT_HORSE_COMING:
                        return ChatMessageType.MESSAGE_TYPE_TXT.value;
                    case HXC.LIVE_CHAT_TYPE.CHAT_IMG:
                        return ChatMessageType.MESSAGE_TYPE_IMG.value;

                    case HXC.LIVE_CHAT_TYPE.CHAT_NORMAL_GIFT:
                        return ChatMessageType.MESSAGE_TYPE_GIFT.value;
                    case HXC.LIVE_CHAT_TYPE.CHAT_LUCKY_GIFT:
                        return ChatMessageType.MESSAGE_TYPE_LUCKY_GIFT.value;

                    case HXC.LIVE_CHAT_TYPE.CHAT_LUCKY_WIN:
                        return ChatMessageType.MESSAGE_TYPE_LUCKY_WIN.value;
                    case HXC.LIVE_CHAT_TYPE.CHAT_SEND_BOX_LUCKY_WIN:
                        return ChatMessageType.MESSAGE_TYPE_LUCKY_BOX.value;
                    default:
                        break;
                }
                return 0;
            }

            @Override
            public int getCustomChatRowTypeCount() {
                // Six, the number of enum constants, matching the ids 1 to 6 returned above.
                return ChatMessageType.values().length;
            }
        };
        // Initialized against the same chat-room id the conversation was loaded for.
        messageList.init(liveRoomHxId, EMConversation.EMConversationType.ChatRoom, provider);
        messageList.getListView().setOnTouchListener(this::onTouchHideKeyboard);
        // The MessageEvent handler refreshes the list only once this is set.
        isMessageListInited = true; // 设置消息列表已经初始化完成
        if (messageList.getMessageAdapter() != null)
            messageList.getMessageAdapter().setAdapterLastMsgListener(this::refreshLastMessages);
        setupItemClickListener();
    }

    /**
     * Returns false so the touch still reaches the list after the keyboard and extend menu are
     * hidden.
     */
    private boolean onTouchHideKeyboard(View v, MotionEvent event) {
        hideKeyboard();
        inputMenu.hideExtendMenuContainer();
        return false;
    }

    /**
     * Relies on contextMenuMessage from the long-press menu; nothing is written when external
     * storage is not mounted.
     */
    private void savePictureToLocal() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String messageId = contextMenuMessage.getMsgId();
            this.savePictureDir = StorageDirectories.getSavePictureFilePath() + File.separator;
            File dir = new File(savePictureDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            try {
                // The file is named by message id, so an existing file means this message was
                // saved before. An empty file is created first. Each failure path deletes it
                // again.
                this.savePictureFile = new File(savePictureDir + messageId + ".jpg");
                if (this.savePictureFile.exists()) {
                    ToastUtils.showToast("图片已保存过");
                } else {
                    // The empty placeholder exists before the copy or download ends; a later save
                    // of the same message finds it and reports it as already saved.
                    this.savePictureFile.createNewFile();
                    savePicture(messageId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast("无法保存图片到储存卡");
        }
    }

    /**
     * Sent images are copied at once from their local file; received ones are downloaded first and
     * written from the callback, so their success toast comes later.
     */
    private void savePicture(final String msgId) {
        EMMessage message = EMClient.getInstance().chatManager().getMessage(msgId);
        // Assumes an image body; the local URL is both the copy source and the download target.
        final String path = ((EMImageMessageBody) message.getBody()).getLocalUrl();
        String msg;
        if (message.direct() == EMMessage.Direct.SEND) {
            // On a failed copy the placeholder is deleted below, so a retry is not reported as
            // already saved.
            boolean isCopyed = FileUtils.copyFile(path, this.savePictureFile.toString(), true);
            if (isCopyed) {
                msg = "保存图片成功";
                ToastUtils.showToast(msg);
                // The media scanner broadcast makes the new file visible to gallery apps.
                Uri uri = Uri.fromFile(savePictureFile);
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } else {
                savePictureFile.delete();
                msg = "保存图片失败";
                ToastUtils.showToast(msg);
            }
        } else {
            File file = new File(path);
            // The temp path sits next to the local file with a "temp_" prefix; on success it is
            // renamed onto the local path before decoding.
            final String tempPath = file.getParent() + "/temp_" + file.getName();
            // The callback is attached before downloadAttachment starts so the download results
            // reach it.
            message.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    org.dync.giftlibrary.util.UiThreadUtils.runOnUiThread(() -> {
                        File tempFile = new File(tempPath);
                        File targetFile = new File(path);
                        tempFile.renameTo(targetFile);

                        try (FileOutputStream out = new FileOutputStream(savePictureFile)) {
                            DisplayMetrics dm = new DisplayMetrics();
                            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                            // Decoded scaled to the screen's width and height, then written as
                            // JPEG at quality 100 into the placeholder; try-with-resources closes
                            // the stream.
                            Bitmap bmp = ImageUtils.decodeScaleImage(path, dm.widthPixels, dm.heightPixels);
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            org.dync.giftlibrary.util.UiThreadUtils.runOnUiThread(() -> {
                                Uri uri = Uri.fromFile(savePictureFile);
                                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                                ToastUtils.showToast("保存图片成功");
                                Logger.d("保存路径 = " + uri.toString());
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure deletes the placeholder so a retry starts fresh.
                            savePictureFile.delete();
                            ToastUtils.showToast("保存图片失败");
                        }

                    });
                }

                @Override
                public void onError(int code, String error) {
                    // A failed download also removes the placeholder before the failure toast.
                    if (savePictureFile.exists()) {
                        savePictureFile.delete();
                    }

                    org.dync.giftlibrary.util.UiThreadUtils.runOnUiThread(() -> {
                        Logger.d("下载错误");
                        ToastUtils.showToast("下载图片失败");
                    });
                }

                @Override
                public void onProgress(int progress, String status) {
                    org.dync.giftlibrary.util.UiThreadUtils.runOnUiThread(() -> {
                        Logger.d("下载中");
                        Logger.d("status = " + status);
                    });
                }
            });
            // The toast only reports that the download started.
            EMClient.getInstance().chatManager().downloadAttachment(message);
            msg = "开始下载图片";
            ToastUtils.showToast(msg);
        }

    }

    /**
     * 发送聊天消息
     *
     * @param key     发送的种类--文本或者图片
     * @param content 发送文本的内容
     * @param url     发送图片的链接
     */
    private void sendLiveMessage(int key, String content, String url, List<AtUserBean> atUserArray) {
        // The app server is asked first with the "LiveSendMessge" control, live id and current
        // live id; the chat message goes out only when the response status is true, otherwise
        // nothing reaches the room and nothing is shown here.
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> imageParams = new HashMap<>();
        final List<AtUserBean> atUserList = new ArrayList<>();
        params.put(Constants.KEY_CONTROL_NAME, "LiveSendMessge");
        params.put(Constants.KEY_LIVE_ID, "" + liveBean.getLiveID());
        params.put(Constants.KEY_CURRENT_LIVE_ID, "" + liveBean.getCurrentLiveID());
        // Key 1 puts the text into params and key 2 puts the image URL into a separate image map;
        // any other key sends neither.
        if (key == 1) {
            params.put("Message", content);
        }
        if (key == 2) {
            imageParams.put("Image", url);
        }
        // @ users are copied only for text, so later changes to the caller's list do not reach the
        // callback.
        if (key == 1 && atUserArray != null) {
            atUserList.addAll(atUserArray);
        }
        ApiRequestSender.getInstance().liveSendMessage(params, imageParams, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("直播间发送消息 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    switch (key) {
                        case 1:
                            Map<String, Object> atUserMap = new HashMap<>();
                            // With no @ users the extension map passed on is null; otherwise the
                            // list goes under "atUserArray".
                            atUserMap.put("atUserArray", atUserList.isEmpty() ? "" : atUserList);
                            Logger.d("@的人数据 --- " + atUserMap);
                            Logger.d("@的人数据 --- " + new Gson().toJson(atUserList));
                            Logger.d("@的人数据 --- " + new Gson().toJson(atUserMap));
                            sendLiveTxtMessage(1,content,userInfo,
                                    atUserList.isEmpty() ? null : atUserMap);
                            break;
                        case 2:
                            // The path is the URI string from the image preview event.
                            sendImage(url);
                            break;
                        default:
                            break;
                    }
                }
            }

        });
    }

    /**
     * 发送直播间文本消息
     *
     * @param key     消息子类型
     * @param content 消息内容
     * @param user    消息发送者
     * @param atUsers 被@的人
     */
    private void sendLiveTxtMessage(int key, String content, HXRoomUserInfo user, Map<String, Object> atUsers) {
        // Signed-out users and a missing bean send nothing, which also keeps a signed-out user's
        // null userInfo from being touched.
        if (liveBean == null || User.getInstance().isSignOut()) return;
        Logger.d("主播id --- " + User.getInstance().getUserId());
        Logger.d("主播id --- " + liveBean.getUserID());
        // Role rule: the anchor, whose user id equals the room's user id, gets 2, a room admin
        // with flag 1 gets 4, and everyone else 1. The role is written onto the passed object,
        // which for typed text is the shared userInfo field.
        if (User.getInstance().getUserId().equals(liveBean.getUserID())) {
            user.setRoomRole(2);
        } else {
            if (liveBean.getIsLiveAdmin() != 1) {
                user.setRoomRole(1);
            } else {
                user.setRoomRole(4);
            }
        }
        Logger.d("主播id --- " + user.getRoomRole());
        // Hidden levels and specialist roles send -1 instead of the real level, and these changes
        // also stay on the object for later sends.
        if (liveBean.isHideCharmLevel()) {
            user.setUserCharmLevel(-1);
        }
        if (liveBean.isHideWealthLevel()) {
            user.setUserWealthLevel(-1);
        }
        if (AppUtils.isSpecialist(user.getRoleID())) {
            user.setUserWealthLevel(-1);
            user.setUserCharmLevel(-1);
        }
        // 发送消息
        MessageSender.getInstance().sendTxtMessage(liveRoomHxId, EMMessage.ChatType.ChatRoom, content,
                HXC.MAIN_TYPE.LIVE_ROOM, key, user, atUsers, new EMCallBack() {
                    // The send callback only logs; the list is refreshed to the last row right
                    // after the call returns, without waiting for it.
                    @Override
                    public void onSuccess() {
                        Logger.d("关注消息 --- 1");
                    }

                    @Override
                    public void onError(int i, String s) {
                        Logger.d("关注消息 --- " + i + " -- " + s);
                    }

                    @Override
                    public void onProgress(int i, String s) {
                        Logger.d("关注消息 --- " + i + " -- " + s);
                    }
                });

        // 刷新消息列表
        messageList.refreshSelectLast();
    }

    /**
     * Image sends carry the shared userInfo profile and the image subtype, with no @ list or
     * callback; the list refreshes without moving to the last row.
     */
    private void sendImage(String path) {
        MessageSender.getInstance().sendImageMessage(liveRoomHxId, EMMessage.ChatType.ChatRoom, path,
                HXC.MAIN_TYPE.LIVE_ROOM, HXC.LIVE_CHAT_TYPE.CHAT_IMG, userInfo, null, null);
        messageList.refresh();
    }

    /**
     * 添加聊天室变化监听
     */
    @Override
    protected void addChatRoomChangeListener() {
        super.addChatRoomChangeListener();
        super.addChatRoomChangeListener();
        // Created once and reused, so the instance removed in onDestroy is the one that was
        // registered.
        if (roomChangeListener == null) {
            roomChangeListener = new LiveRoomListener();
        }
        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(roomChangeListener);
    }

    /**
     * 获取所有的消息
     *
     * @return 返回所有的消息List
     */
    public List<EMMessage> getAllMessage() {
        // Before the first successful join there is no conversation and null is returned.
        if (conversation == null) {
            return null;
        }
        return conversation.getAllMessages();
    }

    /**
     * 获取@消息的position
     */
    public int getAtMsgPosition() {
        return atMsgPosition;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (roomChangeListener != null) {
            // Removal uses the same instance added in addChatRoomChangeListener.
            EMClient.getInstance().chatroomManager().removeChatRoomListener(roomChangeListener);
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * Inner class so its callbacks can read the room id fields; callbacks that touch the UI hop
     * onto the UI thread through getActivity.
     */
    class LiveRoomListener extends EaseChatRoomListener {

        @Override
        public void onChatRoomDestroyed(final String roomId, final String roomName) {
            // Compares against the inherited toChatUsername, not liveRoomHxId; a matching destroy
            // shows a toast and finishes the activity unless it is already finishing.
            getActivity().runOnUiThread(() -> {
                if (roomId.equals(toChatUsername)) {
                    ToastUtils.showToast("直播间已被关闭");
                    Activity activity = getActivity();
                    if (activity == null || activity.isFinishing()) return;
                    activity.finish();
                }
            });
        }

        @Override
        public void onMemberExited(String roomId, String roomName, String participant) {
            // Exits from other rooms are ignored; for this room the exit is posted as an EaseEvent
            // on the UI thread.
            if (roomId.equals(liveRoomHxId)) {
                getActivity().runOnUiThread(this::postRoomExitEvent);
            }
        }

        @Override
        public void onRemovedFromChatRoom(int reason, String roomId, final String roomName, String participant) {
            // Every removal hops to the UI thread, and rejoinIfSameRoom decides whether to rejoin.
            getActivity().runOnUiThread(() -> {
              // Removal from the current room triggers a rejoin. joinChatRoom then only
              // refreshes, because roomJoined is already true.
              rejoinIfSameRoom(participant,roomId);
            });
        }

        @Override
        public void onMemberJoined(String roomId, String participant) {
            // Joins to other rooms are ignored; for this room the join is posted as an EaseEvent
            // on the UI thread.
            if (roomId.equals(liveRoomHxId)) {
                getActivity().runOnUiThread(this::postMemberJoinedEvent);
            }
        }

        /**
         * 被移出的是当前直播间时重新加入
         * @param participant 参加者
         * @param roomId 聊天室id
         */
        private void rejoinIfSameRoom(String participant, String roomId) {
            Logger.d("LiveActivity participant =" + participant);
            Logger.d("LiveActivity roomId =" + roomId);
            Logger.d("LiveActivity toChatUsername =" + toChatUsername);
            // Only removal from this room rejoins; the participant is just logged.
            if (roomId.equals(liveRoomHxId)){
                joinChatRoom();
            }
        }

        /**
         * 发送成员进入聊天室事件
         */
        private void postMemberJoinedEvent() {
            // MEMBER_JOIN_CHAT_ROOM signals that a member joined this room, and MEMBER_LEAVE_CHAT_ROOM
            // (below) that a member left.
            EventBus.getDefault().post(new EaseEvent(EaseEvent.MEMBER_JOIN_CHAT_ROOM));
        }

        private void postRoomExitEvent() {
            EventBus.getDefault().post(new EaseEvent(EaseEvent.MEMBER_LEAVE_CHAT_ROOM));
        }
    }

    /**
     * 提醒有人@自己
     */
    private void remindAtUsers() {
        // Nothing happens before the conversation exists or while it has no messages.
        if (conversation == null) {
            return;
        }
        if (conversation.getAllMessages() == null || conversation.getAllMessages().isEmpty()) {
            return;
        }
        // Every message is scanned on each call; a message whose "roomInfo" JSON lists the current
        // account among its @ users posts SHOW_AT_MSG_REMIND_VIEW with that message and its index.
        // Example: mentions at indexes 3 and 8 post two reminders, the later one with index 8.
        for (int i = 0; i < conversation.getAllMessages().size(); i++) {
            EMMessage msg = conversation.getAllMessages().get(i);
            String json = msg.getStringAttribute("roomInfo", "");
            if (TextUtils.isEmpty(json)) continue;
            EaseRoomInfo roomInfo = new Gson().fromJson(json, EaseRoomInfo.class);
            List<EaseRoomInfo.AtUser> atUsers = roomInfo.getAtUserArray();
            if (atUsers == null || atUsers.isEmpty()) continue;
            Logger.d("atUsers txt json=" + json);
            int atUsersLength = atUsers.size();
            for (int j = 0; j < atUsersLength; j++) {
                if (AppUtils.getCurrentAccount().equals(atUsers.get(j).getAtUserNum())) {
                    Logger.d("atUsers nick =" + atUsers.get(j).getAtUserNick());
                    Logger.d("atUsers txt =" + msg.getBody());
                    EventBus.getDefault().post(new ChatRoomMsgRemind(ChatRoomMsgRemind.SHOW_AT_MSG_REMIND_VIEW, msg, i));
                }
            }

        }
    }

    /**
     * 监听聊天列表刷新事件
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // With no threadMode given, EventBus calls this on the posting thread; only
        // "send_message_success" is handled, and only once the list is initialized.
        String eventMsg = event.getMessage();
        switch (eventMsg) {
            case "send_message_success":
                if (isMessageListInited) messageList.refreshSelectLast();
                break;
        }
    }

    /***
     * 监听接收到的消息
     *
     * @param messages 新消息
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        super.onMessageReceived(messages);
        // 未滑到底部时提示有新消息
        for (EMMessage message : messages) {
            // Only mainType 300 messages count. At the bottom the list follows the new message.
            // Otherwise a SHOW_NEW_MSG_REMIND_VIEW reminder is posted, but only when the first
            // message in the batch carries user data.
            if (message.getIntAttribute("mainType", 0) == HXC.MAIN_TYPE.LIVE_ROOM) {
                if (!messageList.isScrollBottom()) {
                    if (!TextUtils.isEmpty(messages.get(0).getStringAttribute("user", ""))) {
                        EventBus.getDefault().post(new ChatRoomMsgRemind(ChatRoomMsgRemind.SHOW_NEW_MSG_REMIND_VIEW));
                        // Recorded once per unread stretch: later batches keep the first value
                        // until a scroll or seek resets it to -1.
                        if (noReadPosition == -1) {
                            noReadPosition = messageList.getMessageAdapter().getMessagesSize();
                            Logger.d("noReadPosition =" + noReadPosition);
                        }
                    }
                } else {
                    messageList.refreshSelectLast();
                }
            }
        }
    }

    /**
     * 监听有人@我
     */
    private void setScrollListener() {
        // Registered from setUpView, before the join completes.
        messageList.setScrollToBottomListener(new EaseChatMessageList.ScrollToBottomListener() {
            @Override
            public void scrollToBottom() {
                // 滑动到底部了
                noReadPosition = -1;
                // HIDE_NEW_MSG_REMIND_VIEW clears the unread reminder, both here and when the unread
                // row is reached.
                EventBus.getDefault().post(new ChatRoomMsgRemind(ChatRoomMsgRemind.HIDE_NEW_MSG_REMIND_VIEW));
            }

            @Override
            public void scrollToFirstVisiblePosition(int firstVisiblePosition, int lastVisiblePosition) {
                // A negative position means no @ message is pending.
                if (atMsgPosition < 0)
                    return;
                // The @ position is cleared and HIDE_AT_MSG_REMIND_VIEW is posted once its row is
                // visible. -1 means no pending @ message.
                if (atMsgPosition >= firstVisiblePosition && atMsgPosition <= lastVisiblePosition) {
                    Logger.d("scrollTo firstPosition = " + firstVisiblePosition);
                    Logger.d("scrollTo lastPosition = " + lastVisiblePosition);
                    Logger.d("scrollTo at = " + atMsgPosition);
                    atMsgPosition = -1;
                    EventBus.getDefault().post(new ChatRoomMsgRemind(ChatRoomMsgRemind.HIDE_AT_MSG_REMIND_VIEW));
                }
            }

            @Override
            public void scrollToLastVisiblePosition(int lastVisiblePosition) {
                // The unread reminder also clears when the last visible row is noReadPosition - 1,
                // the row that seeking scrolls to. Example: noReadPosition 20 clears once row 19
                // is the last visible row.
                if (noReadPosition > 0 && noReadPosition - 1 == lastVisiblePosition) {
                    noReadPosition = -1;
                    EventBus.getDefault().post(new ChatRoomMsgRemind(ChatRoomMsgRemind.HIDE_NEW_MSG_REMIND_VIEW));
                }
            }
        });
    }

    /**
     * Called by the adapter's last-message listener set in initMessageList.
     */
    private void refreshLastMessages() {
        Logger.d("initLastMsgView");
        remindAtUsers();
    }

    /**
     * 跳到最后未读的消息
     */
    public void seekToNoReadMsgPosition() {
        // Needs a non-empty list and a recorded position above 0; the reminder hides at once and
        // the scroll is posted to the list view so it runs on a later pass of its message queue.
        if (messageList.getMessageAdapter().getMessagesSize() > 0 && noReadPosition > 0) {
            EventBus.getDefault().post(new ChatRoomMsgRemind(ChatRoomMsgRemind.HIDE_NEW_MSG_REMIND_VIEW));
            messageList.getListView().post(this::scrollToNoReadPosition);
        }
    }

    /**
     * 跳到@的消息
     */
    public void seekToAtMsgPosition() {
        Logger.d("seekToAtMsgPosition");
        // Needs a non-empty list and a position above 0; the reminder hides at once and the scroll
        // is posted to the list view.
        if (messageList.getMessageAdapter().getMessagesSize() > 0 && atMsgPosition > 0) {
            Logger.d("now atMsgPosition =" + atMsgPosition);
            EventBus.getDefault().post(new ChatRoomMsgRemind(ChatRoomMsgRemind.HIDE_AT_MSG_REMIND_VIEW));
            messageList.getListView().post(this::scrollToAtMsgPosition);
        }
    }

    /**
     * 跳到@消息
     */
    private void scrollToAtMsgPosition() {
        // The position is reset right after the scroll starts, so a second seek does nothing.
        messageList.getListView().smoothScrollToPosition(atMsgPosition);
        atMsgPosition = -1;
    }

    /**
     * 跳到最新未读消息
     */
    private void scrollToNoReadPosition() {
        // Example: noReadPosition 20 scrolls to row 19, then the field resets to -1 and the list
        // refreshes.
        messageList.getListView().smoothScrollToPosition(noReadPosition - 1);
        noReadPosition = -1;
        messageList.refresh();
    }

    /**
     * Any value below 0 turns off the visibility check, and seeking needs a value above 0.
     */
    public void setAtMsgPosition(int atMsgPosition) {
        this.atMsgPosition = atMsgPosition;
    }

    /**
     * 监听发送消息面板里图片预览
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImagePreviewEvent event) {
        // A null list sends nothing; each image of a 300-typed event makes its own server request
        // through sendLiveMessage with key 2.
        if (event.resultImages == null) return;
        for (int i = 0; i < event.resultImages.size(); i++) {
            Uri uri = Uri.parse(event.resultImages.get(i));
            Logger.d("event.imChatType = " + event.imChatType + ",chatType =" + chatType);
            if (event.imChatType == 300)
                sendLiveMessage(2, "直播图片", uri.toString(), null);
        }
    }

    /**
     * 在直播间发送消息
     *
     * @param msgEvent      要发送的消息
     */
    @Subscribe
    public void onEventMainThread(SendChatRoomMessages msgEvent) {
        // With no threadMode given, EventBus calls this on the posting thread; the text and @ list
        // from the event go through the server request as key 1.
        Logger.d("直播间发送消息 ----  " + new Gson().toJson(msgEvent.atUserList));
        Logger.d("直播间发送消息 ----  " + new Gson().toJson(msgEvent.content));
        sendLiveMessage(1, msgEvent.content, "", msgEvent.atUserList);
    }



}
