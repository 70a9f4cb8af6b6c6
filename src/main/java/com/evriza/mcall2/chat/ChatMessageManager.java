/*
 * Connects the app to the Hyphenate chat SDK and turns incoming SDK messages into app events,
 * screens and notifications. init sets up EaseUI options, notification text and notification
 * settings, then registers one connection listener and one global message listener. Command
 * messages are routed by their integer "mainType" attribute (100, 200, 300, 500) to handlers that
 * switch on "subType", parse the JSON "data" attribute with Gson, and then post results on the
 * default EventBus or open an activity. Ordinary messages go through several self-filtering
 * handlers for notifications, gifts and animations. A shared Handler runs deferred work keyed by
 * the *What codes, including login retries every 5 seconds that stop after loginCount reaches 20.
 */
package com.evriza.mcall2.chat;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.ActivityStackManager;
import com.evriza.mcall2.activity.CallStartFailActivity;
import com.evriza.mcall2.activity.CheckDoubleRoomInfoActivity;
import com.evriza.mcall2.activity.CheckNetCallInfoActivity;
import com.evriza.mcall2.activity.DoubleRoomCallingActivity;
import com.evriza.mcall2.activity.LiveActivity;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.NetWorkBeenCallingActivity;
import com.evriza.mcall2.activity.NetWorkCallingActivity;
import com.evriza.mcall2.audio.MediaPlayerManager;
import com.evriza.mcall2.entity.BigValueAnimationBean;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.BlindBeginBean;
import com.evriza.mcall2.entity.bean.BlindHandSuccessBean;
import com.evriza.mcall2.entity.bean.BlindHeartValueBean;
import com.evriza.mcall2.entity.bean.CallFailMsgBean;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.KnowPush;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.LoveGodBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.ChatRoomAllMicEvent;
import com.evriza.mcall2.entity.event.ChatRoomGiftEvent;
import com.evriza.mcall2.entity.event.EaseEvent;
import com.evriza.mcall2.entity.event.LuckyGiftWinBean;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.ReceiveChatMessageEvent;
import com.evriza.mcall2.entity.event.SetRemindCountEvent;
import com.evriza.mcall2.entity.event.ShowTaskFinishPopEvent;
import com.evriza.mcall2.entity.event.UserLevelUpdateEvent;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.floatWindow.state.CallCache;
import com.evriza.mcall2.floatWindow.state.LiveRoomCache;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.orhanobut.logger.Logger;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUserEnterLiveInfo;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.NetUtils;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton reached through getInstance; the one instance owns the listeners, the
 * retry counter and the Handler, so every caller shares the same retry state and message queue.
 */
public class ChatMessageManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object,
     * so no thread can see a half-built instance through the unsynchronized first check.
     */
    private volatile static ChatMessageManager instance;

    /**
     * Built on the first addConnectionListener call and then reused. removeConnectionListener
     * unregisters it but keeps the reference, so a later add registers the same object again.
     */
    private EMConnectionListener connectionListener;

    /**
     * Built on the first addMessageListener call. removeMessageListener unregisters it and sets it
     * back to null, so the next add builds a fresh listener.
     */
    private EMMessageListener messageListener;

    /**
     * Message code for a delayed login retry. login(account, pwd) cancels pending messages with
     * this code before it schedules another, so at most one retry is queued at a time.
     */
    public final int loginRetryWhat = 1001;

    /**
     * Handled by only dismissing the call float window; queued by both 2008 branches after their
     * "no money" event has been posted.
     */
    private final int hangUpWhat = 101;

    /**
     * In handleMessage this code reads msg.arg1 to choose which call screen to open: 0 opens
     * NetWorkBeenCallingActivity, any other value opens NetWorkCallingActivity.
     */
    private final int netCallWhat = 103;

    /**
     * Queued by the single-room 2009, 2010 and 2014 branches when NetWorkCallingActivity is not in
     * the activity stack, so the screen is reopened instead of an event being posted.
     */
    private final int netCallingWhat = 104;

    /**
     * Same role as netCallingWhat, but for DoubleRoomCallingActivity and the mainType 100
     * branches.
     */
    private final int doubleRoomCallingWhat = 105;

    /**
     * Handled by playing the change-background ring with the application context.
     */
    private final int changeBgRingWhat = 107;

    /**
     * Handled by posting an empty SetRemindCountEvent on the handler's thread.
     */
    private final int remindCountWhat = 109;

    /**
     * 重试登录环信次数
     */
    private long loginCount = 0;

    /**
     * Starts as an empty string and is readable both as a public field and through
     * getNetCallFromPage.
     */
    public String netCallFromPage = "";

    /**
     * 通知栏推送配置
     */
    private void setNotificationProvider() {
        //设置自定义的notification provider
        EaseUI.getInstance().getNotifier().setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {
            @Override
            public String getTitle(EMMessage emMessage) {
                return null;
            }

            @Override
            public int getSmallIcon(EMMessage emMessage) {
                return 0;
            }

            @Override
            public String getDisplayedText(EMMessage emMessage) {
                // Builds the digest first and then rewrites it: for text messages, any bracketed
                // run of 2 or 3 characters becomes "[表情]", so "ok [abc]" turns into "ok [表情]".
                String ticker = EaseCommonUtils.getMessageDigest(emMessage, MCallApplication.getInstance().getContext());
                if (emMessage.getType() == EMMessage.Type.TXT) {
                    ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
                }
                String roomInfo = "";
                // Only mainType 400 gets a ticker; every other message returns an empty string
                // here.
                int mainType = emMessage.getIntAttribute("mainType", 0);
                if (mainType == 400) {
                    roomInfo = emMessage.getStringAttribute("user", "");
                    if (!TextUtils.isEmpty(roomInfo)) {
                        Gson gson = new Gson();
                        // Only reached with a non-empty "user" string. A JSON literal null parses
                        // to a null info and falls back to the generic text; otherwise the result
                        // is "nick: ticker".
                        HXUserInfo info = gson.fromJson(roomInfo, HXUserInfo.class);
                        if (info == null) {
                            return "有新消息";
                        }
                        return info.getFromNick() + ": " + ticker;
                    }
                    return "有新消息";
                }
                return "";
            }

            @Override
            public String getLatestText(EMMessage emMessage, int i, int i1) {
                return null;
            }

            @Override
            public Intent getLaunchIntent(EMMessage emMessage) {
                Intent intent = new Intent();
                // SINGLE_TOP makes a MainActivity already at the top of its task receive the
                // intent instead of being stacked a second time.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClass(MCallApplication.getInstance().getContext(), MainActivity.class);
                return intent;
            }
        });
    }

    /**
     * 聊天室礼物
     */
    private void handleChatRoomGift(EMMessage emMessage) {
        // Called for every ordinary message, so these reads and the Gson parse below run before
        // the type check. Messages of any type that carry a "data" attribute are parsed as
        // GiftListBean.
        String roomInfo = emMessage.getStringAttribute("user", "");
        String giftInfo = emMessage.getStringAttribute("data", "");
        Logger.d("roomInfo ==  " + roomInfo);
        Logger.d("giftInfo  ==" + giftInfo);
        int mainType = emMessage.getIntAttribute("mainType", 0);
        int subType = emMessage.getIntAttribute("subType", 0);
        GiftListBean bean = new Gson().fromJson(giftInfo, GiftListBean.class);
        // Gson returns null for the empty default, so messages without a "data" payload stop here
        // whatever their types are.
        if (bean == null) {
            return;
        }
        Logger.d("消息类型 ----- " + mainType);
        // For mainType 300 / subType 3, only gifts whose isClick() is false are forwarded. For 400
        // / 5, the gift is always forwarded. Both branches post the raw JSON strings with the
        // message, so subscribers parse them again.
        if (mainType == 300 && subType == 3) {
            if (!bean.isClick()) {
                EventBus.getDefault().post(new ChatRoomGiftEvent(roomInfo, giftInfo, emMessage));
            }
        }
        if (mainType == 400 && subType == 5) {
            EventBus.getDefault().post(new ChatRoomGiftEvent(roomInfo, giftInfo, emMessage));
        }
    }

    /**
     * 双人房间消息
     */
    private void handleDoubleRoomMessage(EMMessage emMessage, int subType) {
        Logger.d("双人房间 ---- " + subType);
        Context context = MCallApplication.getInstance().getContext();
        // Handles mainType 100 command messages. Each subType maps to one action; codes not listed
        // here do nothing.
        switch (subType) {
            // Incoming call: the payload's order id is passed to CheckDoubleRoomInfoActivity,
            // which is opened from the application context.
            case 2001:
                //网络通话进来了
                Gson gson = new Gson();
                String data = emMessage.getStringAttribute("data", "");
                NetWorkUserInfo netWorkUserInfo = gson.fromJson(data, NetWorkUserInfo.class);
                Logger.d("user fromNum =" + netWorkUserInfo.getFromNum());
                Logger.d("网络通话 --- 进来了");
                Logger.d("网络通话 --- " + new Gson().toJson(netWorkUserInfo));
                CheckDoubleRoomInfoActivity.openCheckDoubleRoomInfoActivity(context, netWorkUserInfo.getOrderid());
                break;
            // Subtypes 2002 to 2005 post only a tag string with no payload, so the exact tag text
            // is what ties each subType to its subscribers.
            case 2002:
                //网络通话接受通话了
                EventBus.getDefault().post(new MessageEvent("double_room_accept_call"));
                break;
            case 2003:
                //网络通话已被取消
                EventBus.getDefault().post(new MessageEvent("double_room_cancel_accept"));
                break;
            case 2004:
                //网络通话挂断啦
                EventBus.getDefault().post(new MessageEvent("double_room_call_hang_up"));
                break;
            case 2005:
                //60秒未接通
                EventBus.getDefault().post(new MessageEvent("double_room_sixty_no_call"));
                break;
            case 2006:
                Logger.d("网络礼物 --" + emMessage.getStringAttribute("data", ""));
                // The parsed gift is posted as-is, so an empty "data" attribute sends a null
                // payload under this tag.
                GiftListBean giftListBean = new Gson().fromJson(emMessage.getStringAttribute("data", ""), GiftListBean.class);
                EventBus.getDefault().post(new MessageEvent("double_room_send_gift", giftListBean));
                break;
            // 2009 and 2010 share a branch. If DoubleRoomCallingActivity is not on the stack, the
            // handler reopens it with noMoneyThreeMinutes set. Otherwise the running screen gets
            // the window message plus the subType, which lets it tell 2009 from 2010.
            case 2009:
            case 2010:
                NetWorkUserInfo networkEndCallFreeBean = new Gson().fromJson(emMessage.getStringAttribute("data", ""), NetWorkUserInfo.class);
                // This return leaves the whole method, not just the switch. Nothing else follows
                // the switch, so the effect is the same as a break.
                if (networkEndCallFreeBean == null) {
                    return;
                }
                if (!ActivityStackManager.getInstance().isExistActivity(DoubleRoomCallingActivity.class.getSimpleName())) {
                    handler.sendEmptyMessage(doubleRoomCallingWhat);
                } else {
                    //正常弹框
                    EventBus.getDefault().post(new MessageEvent("double_room_three_min_tip", networkEndCallFreeBean.getNetShowWindowMsg(), subType));
                }
                break;
            // Same pattern as 2009/2010: the screen is reopened when absent, otherwise
            // "double_room_buy_free_back" is posted with the window message and subType 2014.
            case 2014:
                NetWorkUserInfo networkEndCallFreeBeans = new Gson().fromJson(emMessage.getStringAttribute("data", ""), NetWorkUserInfo.class);
                if (networkEndCallFreeBeans == null) {
                    return;
                }
                if (!ActivityStackManager.getInstance().isExistActivity(DoubleRoomCallingActivity.class.getSimpleName())) {
                    handler.sendEmptyMessage(doubleRoomCallingWhat);
                } else {
                    //正常弹框
                    EventBus.getDefault().post(new MessageEvent("double_room_buy_free_back", networkEndCallFreeBeans.getNetShowWindowMsg(), subType));
                }
                break;
            case 2008:
                //余额不足挂断啦
                EventBus.getDefault().post(new MessageEvent("double_room_no_money_hang_up"));
                //关闭通话悬浮窗
                handler.sendEmptyMessage(hangUpWhat);
                break;
            case 2013:
                //拨打失败的推送
                String dataFail = emMessage.getStringAttribute("data", "");
                Logger.d("--doubleRoom = " + dataFail + "  子类型 =" + subType);
                // The order id is turned into a string by concatenating it with "". Nothing is
                // opened if the payload is empty.
                CallFailMsgBean callFailMsgBean = new Gson().fromJson(dataFail, CallFailMsgBean.class);
                if (callFailMsgBean != null) {
                    CallStartFailActivity.openActivity(context, callFailMsgBean.getLineType(), callFailMsgBean.getOrderID() + "");
                }
                break;
            // Mic open (2011) and close (2012) exist only for the double room; the single-room
            // handler has no such cases.
            case 2011:
                EventBus.getDefault().post(new MessageEvent("double_room_open_mic"));
                break;
            case 2012:
                EventBus.getDefault().post(new MessageEvent("double_room_close_mic"));
                break;
        }
    }

    /**
     * 注册全局消息监听
     */
    private void registerListeners() {
        // The connection listener is registered first, then the message listener. Each add method
        // reuses its cached listener object if one exists.
        addConnectionListener();
        addMessageListener();
    }

    /**
     * 单聊消息：主页面存在时转发，应用在后台时发通知栏通知
     */
    private void handleChatNotification(EMMessage emMessage) {
        // Only mainType 400 messages are handled; all others pass through with no effect.
        int mainType = emMessage.getIntAttribute("mainType", 0);
        Logger.d("消息类型 ----- " + mainType);
        if (mainType == 400) {
            //主页面存在时转发消息
            if (ActivityStackManager.getInstance().isExistActivity(MainActivity.class.getSimpleName())) {
                Logger.d("发送消息");
                EventBus.getDefault().post(new ReceiveChatMessageEvent(emMessage));
            }
            if (!CommonUtils.isAppOnForeground(MCallApplication.getInstance().getContext())) {
                // The user's single-chat push switch is read on every background message, so
                // turning the preference on or off takes effect with the next message.
                boolean isOpenPush = PreferenceUtils.getBoolean(MCallApplication.getInstance().getContext(), "is_open_single_chat_push");
                if (!isOpenPush) {
                    Logger.d("message Notifier =发送通知栏通知 --- 关闭了开关");
                } else {
                    //应用在后台时发送通知栏通知
                    EaseUI.getInstance().getNotifier().onNewMsg(emMessage);
                    Logger.d("message Notifier =发送通知栏通知");
                }
            }
        }
    }

    /**
     * 直播间透传消息处理
     */
    private void handleLiveRoomMessage(EMMessage emMessage, int subType) {
        Logger.d("-- subType = " + subType);
        // Handles mainType 300 live-room command messages by subType. Unlisted codes fall to the
        // default and are ignored.
        switch (subType) {
            case 7:
                // The try wraps the parse and post, so a malformed gift JSON is logged and dropped
                // instead of escaping to the dispatcher.
                try {
                    String roomInfo = emMessage.getStringAttribute("user", "");
                    String giftInfo = emMessage.getStringAttribute("data", "");
                    Logger.d("roomInfo ==  " + roomInfo);
                    Logger.d("giftInfo  ==" + giftInfo);
                    Logger.d("收到礼物透传消息 ---- " + emMessage.getMsgId());
                    if (!TextUtils.isEmpty(giftInfo)) {
                        GiftListBean bean = new Gson().fromJson(giftInfo, GiftListBean.class);
                        if (bean != null) {
                            // Drops a gift whose sender number equals the current user's id. If
                            // giftInfo is empty, the check is skipped and the event is still
                            // posted.
                            if (User.getInstance().getUserId().equals(bean.getSendNum())) {
                                Logger.d(" --偶发环信bug 自己发送也能收到-- ");
                                return;
                            }
                        }
                    }
                    EventBus.getDefault().post(new ChatRoomGiftEvent(roomInfo, giftInfo, emMessage));
                } catch (Exception e) {
                    Logger.d("giftInfo  ==" + e.getMessage());
                    Logger.d("收到礼物透传消息 ---- " + e.getMessage());
                }
                break;
            // Same self-sender filter and error handling as case 7, but it posts
            // ChatRoomAllMicEvent.
            case 9:
                try {
                    String roomInfo = emMessage.getStringAttribute("user", "");
                    String giftInfo = emMessage.getStringAttribute("data", "");
                    Logger.d("roomInfo ==  " + roomInfo);
                    Logger.d("giftInfo  ==" + giftInfo);
                    Logger.d("收到礼物透传消息 ---- " + emMessage.getMsgId());
                    if (!TextUtils.isEmpty(giftInfo)) {
                        GiftListBean bean = new Gson().fromJson(giftInfo, GiftListBean.class);
                        if (bean != null) {
                            if (User.getInstance().getUserId().equals(bean.getSendNum())) {
                                Logger.d(" --偶发环信bug 自己发送也能收到-- ");
                                return;
                            }
                        }
                    }
                    EventBus.getDefault().post(new ChatRoomAllMicEvent(roomInfo, giftInfo, emMessage));
                } catch (Exception e) {
                    Logger.d("giftInfo  ==" + e.getMessage());
                    Logger.d("收到礼物透传消息 ---- " + e.getMessage());
                }
                break;
            case 10:
                //牵手成功公屏消息，仅记录日志
                String handSuccessMsg = emMessage.getStringAttribute("data", "");
                Logger.d("-- 牵手成功直播间公屏消息  =  " + handSuccessMsg);
                break;
            // Ten subtypes, 3002 to 3011, share one fly-screen path. setSendtype stamps the
            // subType on the bean, so subscribers can tell which code produced it.
            case 3002:
            case 3003:
            case 3004:
            case 3005:
            case 3006:
            case 3007:
            case 3008:
            case 3009:
            case 3010:
            case 3011:
                String onlineAnimationJson = emMessage.getStringAttribute("data", "");
                Logger.d("收到的飞屏数据 --- " + onlineAnimationJson);
                if (!TextUtils.isEmpty(onlineAnimationJson)) {
                    BigValueAnimationBean bigValueAnimationBean = new Gson().fromJson(onlineAnimationJson, BigValueAnimationBean.class);
                    bigValueAnimationBean.setSendtype(subType);
                    EventBus.getDefault().post(bigValueAnimationBean);
                }
                break;
            case 3001:
                // "refresh_live_room" is posted whenever the JSON is non-empty. The lock-time
                // event follows only when the parsed bean has a non-empty livePassTis.
                String refreshRoomJson = emMessage.getStringAttribute("data", "");
                Logger.d("刷新直播间 --- " + refreshRoomJson);
                if (!TextUtils.isEmpty(refreshRoomJson)) {
                    LiveDetailBean.OnlyOneDataBean onlyOneDataBean = new Gson().fromJson(refreshRoomJson, LiveDetailBean.OnlyOneDataBean.class);
                    EventBus.getDefault().post(new MessageEvent("refresh_live_room", onlyOneDataBean));
                    if (onlyOneDataBean != null && !TextUtils.isEmpty(onlyOneDataBean.getLivePassTis())) {
                        EventBus.getDefault().post(new MessageEvent("live_room_lock_time_up", onlyOneDataBean.getLivePassTis()));
                    }
                }
                break;
            case 3015:
                //相亲开始消息通知
                String blindBeginMsg = emMessage.getStringAttribute("data", "");
                Logger.d("-- 收到直播间相亲信息  =  " + blindBeginMsg);
                // The bean itself is posted, so EventBus delivers it to subscribers of its class;
                // 3016 and 3017 follow the same rule.
                BlindBeginBean bean = new Gson().fromJson(blindBeginMsg, BlindBeginBean.class);
                if (bean != null) {
                    EventBus.getDefault().post(bean);
                }
                break;
            case 3016:
                //心动值发送更新
                String blindHeartMsg = emMessage.getStringAttribute("data", "");
                Logger.d("-- 收到直播间心动值刷新  =  " + blindHeartMsg);
                BlindHeartValueBean blindHeartValueBean = new Gson().fromJson(blindHeartMsg, BlindHeartValueBean.class);
                if (blindHeartValueBean != null) {
                    EventBus.getDefault().post(blindHeartValueBean);
                }
                break;
            case 3017:
                //牵手成功刷新视图
                String blindHandMsg = emMessage.getStringAttribute("data", "");
                Logger.d("-- 牵手成功直播间飘屏  =  " + blindHandMsg);
                BlindHandSuccessBean blindHandSuccessBean = new Gson().fromJson(blindHandMsg, BlindHandSuccessBean.class);
                if (blindHandSuccessBean != null) {
                    EventBus.getDefault().post(blindHandSuccessBean);
                }
                break;
            case 3014:
                //爱神透传
                String loveMsg = emMessage.getStringAttribute("data", "");
                Logger.d("-- 收到直播间爱神透传  =  " + loveMsg);
                LoveGodBean loveGodBean = new Gson().fromJson(loveMsg, LoveGodBean.class);
                if (loveGodBean != null) {
                    // The type field is set to 3014 before posting, so receivers of LoveGodBean
                    // can tell this source apart.
                    loveGodBean.setType(3014);
                    EventBus.getDefault().post(loveGodBean);
                }
                break;
            case 3012:
                //幸运礼物获奖
                handleLuckyGiftWin(emMessage);
                break;
            default:
                break;
        }
    }

    /**
     * 幸运礼物获奖
     */
    private void handleLuckyGiftWin(EMMessage emMessage) {
        String luckyGiftMsg = emMessage.getStringAttribute("data", "");
        Logger.d("幸运礼物获奖 ---- " + luckyGiftMsg);
        // An empty payload posts nothing. Otherwise the parsed bean goes out by its class.
        if (!TextUtils.isEmpty(luckyGiftMsg)) {
            LuckyGiftWinBean luckyGiftWinBean = new Gson().fromJson(luckyGiftMsg, LuckyGiftWinBean.class);
            EventBus.getDefault().post(luckyGiftWinBean);
        }
    }

    /**
     * 红点数的推送
     */
    private void handleRedDotMessage(EMMessage emMessage, int subType) {
        // Only 5001 and 5005 act here; the other mainType 500 subtypes are handled by the sibling
        // handlers.
        switch (subType) {
            case 5001:
                //整个通知系统的红点数处理
                EventBus.getDefault().post(new MessageEvent("system_red_dot"));
                break;
            case 5005:
                //想认识我的人
                String knowYouPush = emMessage.getStringAttribute("data", "");
                Logger.d("想认识你的人红点推送 ---- " + knowYouPush);
                Logger.d("想认识你的人红点推送 ---- " + subType);
                KnowPush knowPush = new Gson().fromJson(knowYouPush, KnowPush.class);
                if (knowPush == null) {
                    return;
                }
                // The count is stored on the User singleton before "push_uer" is posted, so
                // subscribers that read it on that event see the new value.
                User.getInstance().setKnowPeopleNum(knowPush.getCount());

                EventBus.getDefault().post(new MessageEvent("push_uer"));
                break;
        }
    }

    /**
     * 任务完成的处理
     */
    private void handleTaskFinishMessage(EMMessage emMessage) {
        // Types are read again with a default of 0, because the mainType 500 dispatcher calls this
        // and three sibling handlers for every such message and each one filters for itself.
        int mainType = emMessage.getIntAttribute("mainType", 0);
        int subType = emMessage.getIntAttribute("subType", 0);
        Logger.d("主类型 --- " + mainType + " --- " + subType);
        if (mainType == 500 && subType == 5002) {
            final String messageString = emMessage.getStringAttribute("data", "");
            ShowTaskFinishPopEvent showTaskFinishPopEvent = new Gson().fromJson(messageString, ShowTaskFinishPopEvent.class);
            EventBus.getDefault().post(showTaskFinishPopEvent);
        }
    }

    /**
     * Acts only on mainType 500 / subType 5004 and posts the payload-free "open_box_push" tag.
     */
    private void handleOpenBoxMessage(EMMessage emMessage) {
        int mainType = emMessage.getIntAttribute("mainType", 0);
        int subType = emMessage.getIntAttribute("subType", 0);
        Logger.d("主类型 --- " + mainType + " --- " + subType);
        if (mainType == 500 && subType == 5004) {
            EventBus.getDefault().post(new MessageEvent("open_box_push"));
        }
    }

    /**
     * 等级升级的处理
     */
    private void handleLevelUpdate(EMMessage emMessage) {
        // Acts only on 500 / 5003 and posts the "data" JSON parsed as UserLevelUpdateEvent.
        int mainType = emMessage.getIntAttribute("mainType", 0);
        int subType = emMessage.getIntAttribute("subType", 0);
        Logger.d("主类型 --- " + mainType + " --- " + subType);
        if (mainType == 500 && subType == 5003) {
            final String messageString = emMessage.getStringAttribute("data", "");
            UserLevelUpdateEvent updateEvent = new Gson().fromJson(messageString, UserLevelUpdateEvent.class);
            EventBus.getDefault().post(updateEvent);
        }
    }

    /**
     * 单聊在线动画展示
     */
    private void handleOnlineAnimation(EMMessage emMessage) {
        // Filters on the "type" attribute and reads "onlineContent", not mainType and "data" like
        // the other handlers. Only types 4100 and 4101 with non-empty content post an animation
        // bean.
        int type = emMessage.getIntAttribute("type", 0);
        if (type == 4100 || type == 4101) {
            String onlineAnimationJson = emMessage.getStringAttribute("onlineContent", "");
            if (!TextUtils.isEmpty(onlineAnimationJson)) {
                BigValueAnimationBean bigValueAnimationBean = new Gson().fromJson(onlineAnimationJson, BigValueAnimationBean.class);
                EventBus.getDefault().post(bigValueAnimationBean);
            }
        }
    }

    /**
     * 单人房间消息
     */
    private void handleNetCallMessage(EMMessage emMessage, int subType) {
        Context context = MCallApplication.getInstance().getContext();
        // Handles mainType 200 single-room command messages. The branches mirror
        // handleDoubleRoomMessage but use tags without the double_room_ prefix, check
        // NetWorkCallingActivity instead, and have no mic cases.
        switch (subType) {
            case 2001:
                //网络通话进来了
                Gson gson = new Gson();
                String data = emMessage.getStringAttribute("data", "");
                // Incoming call: opens CheckNetCallInfoActivity with the payload's order id.
                NetWorkUserInfo netWorkUserInfo = gson.fromJson(data, NetWorkUserInfo.class);
                Logger.d("user fromNum =" + netWorkUserInfo.getFromNum());
                Logger.d("网络通话 --- 进来了");
                CheckNetCallInfoActivity.openCheckNetCallInfoActivity(context, netWorkUserInfo.getOrderid());
                break;
            case 2002:
                //网络通话接受通话了
                EventBus.getDefault().post(new MessageEvent("accept_call"));
                break;
            case 2003:
                //网络通话已被取消
                EventBus.getDefault().post(new MessageEvent("cancel_accept"));
                break;
            case 2004:
                //网络通话挂断啦
                EventBus.getDefault().post(new MessageEvent("call_hang_up"));
                break;
            case 2005:
                //60秒未接通
                EventBus.getDefault().post(new MessageEvent("sixty_no_call"));
                break;
            case 2006:
                Logger.d("网络礼物 --" + emMessage.getStringAttribute("data", ""));
                GiftListBean giftListBean = new Gson().fromJson(emMessage.getStringAttribute("data", ""), GiftListBean.class);
                EventBus.getDefault().post(new MessageEvent("send_gift", giftListBean));
                break;
            case 2009:
            case 2010:
                // If NetWorkCallingActivity is absent, the screen is reopened through
                // netCallingWhat; otherwise "three_min_tip" carries the window message and subType
                // 2009 or 2010.
                NetWorkUserInfo networkEndCallFreeBean = new Gson().fromJson(emMessage.getStringAttribute("data", ""), NetWorkUserInfo.class);
                if (networkEndCallFreeBean == null) {
                    return;
                }
                if (!ActivityStackManager.getInstance().isExistActivity(NetWorkCallingActivity.class.getSimpleName())) {
                    handler.sendEmptyMessage(netCallingWhat);
                } else {
                    //正常弹框
                    EventBus.getDefault().post(new MessageEvent("three_min_tip", networkEndCallFreeBean.getNetShowWindowMsg(), subType));
                }
                break;
            case 2014:
                NetWorkUserInfo networkEndCallFreeBeans = new Gson().fromJson(emMessage.getStringAttribute("data", ""), NetWorkUserInfo.class);
                if (networkEndCallFreeBeans == null) {
                    return;
                }
                if (!ActivityStackManager.getInstance().isExistActivity(NetWorkCallingActivity.class.getSimpleName())) {
                    handler.sendEmptyMessage(netCallingWhat);
                } else {
                    //正常弹框
                    EventBus.getDefault().post(new MessageEvent("buy_free_back", networkEndCallFreeBeans.getNetShowWindowMsg(), subType));
                }
                break;
            case 2008:
                //余额不足挂断啦
                EventBus.getDefault().post(new MessageEvent("no_money_hang_up"));
                //关闭通话悬浮窗
                handler.sendEmptyMessage(hangUpWhat);
                break;
            case 2013:
                //拨打失败的推送
                String dataFail = emMessage.getStringAttribute("data", "");
                Logger.d("--operateCall = " + dataFail + "  子类型 =" + subType);
                CallFailMsgBean callFailMsgBean = new Gson().fromJson(dataFail, CallFailMsgBean.class);
                if (callFailMsgBean != null) {
                    CallStartFailActivity.openActivity(context, callFailMsgBean.getLineType(), callFailMsgBean.getOrderID() + "");
                }
                break;
        }
    }

    /**
     * new Handler() with no looper binds to the thread that builds the singleton, because this
     * field initializer runs inside the constructor called by getInstance. Every queued code is
     * handled on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context context = MCallApplication.getInstance().getContext();
            switch (msg.what) {
                // The counter is incremented before login() so the cap check in login(account,
                // pwd) sees it. After the first failure, retries run 5 s apart; the 20th retry
                // makes the count 20 and is abandoned, about 100 s later.
                case loginRetryWhat:
                    Logger.d("尝试重复登录环信");
                    loginCount++;
                    login();
                    break;
                case netCallWhat:
                    Intent intent = new Intent();
                    Logger.d("isMain =" + msg.arg1);
                    intent.setClass(context, msg.arg1 == 0 ? NetWorkBeenCallingActivity.class : NetWorkCallingActivity.class);
                    // In the foreground, NEW_TASK alone is used, because the start comes from a
                    // non-activity context. In the background, the launcher category and
                    // RESET_TASK_IF_NEEDED are added as well.
                    if (CommonUtils.isAppOnForeground(MCallApplication.getInstance().getContext())) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent.addCategory("android.intent.category.LAUNCHER");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    }
                    Logger.d("bg time =" + CallCache.getInstance().getTime());
                    // All three extras come from CallCache, so the reopened screen continues with
                    // the cached peer, elapsed time and background.
                    intent.putExtra("callingToUserInfo", CallCache.getInstance().getUserInfo());
                    intent.putExtra("time", CallCache.getInstance().getTime());
                    intent.putExtra("bgUrl", CallCache.getInstance().getBgUrl());
                    context.startActivity(intent);
                    // The float view is dismissed only after the full call screen has been
                    // started.
                    FloatWindowUtils.dismissNetCallFloatView();
                    break;
                case netCallingWhat:
                    Intent netCallingIntent = new Intent(context, NetWorkCallingActivity.class);
                    if (CommonUtils.isAppOnForeground(context)) {
                        netCallingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        netCallingIntent.addCategory("android.intent.category.LAUNCHER");
                        netCallingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    }
                    netCallingIntent.putExtra("callingToUserInfo", CallCache.getInstance().getUserInfo());
                    netCallingIntent.putExtra("time", CallCache.getInstance().getTime());
                    netCallingIntent.putExtra("bgUrl", CallCache.getInstance().getBgUrl());
                    // noMoneyThreeMinutes is set only on these reopen paths, which are reached
                    // from the 2009, 2010 and 2014 branches.
                    netCallingIntent.putExtra("noMoneyThreeMinutes", true);
                    context.startActivity(netCallingIntent);
                    FloatWindowUtils.dismissNetCallFloatView();
                    break;
                case doubleRoomCallingWhat:
                    Intent doubleRoomCallingIntent = new Intent(context, DoubleRoomCallingActivity.class);
                    if (CommonUtils.isAppOnForeground(context)) {
                        doubleRoomCallingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        doubleRoomCallingIntent.addCategory("android.intent.category.LAUNCHER");
                        doubleRoomCallingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    }
                    doubleRoomCallingIntent.putExtra("callingToUserInfo", CallCache.getInstance().getUserInfo());
                    doubleRoomCallingIntent.putExtra("time", CallCache.getInstance().getTime());
                    doubleRoomCallingIntent.putExtra("bgUrl", CallCache.getInstance().getBgUrl());
                    doubleRoomCallingIntent.putExtra("noMoneyThreeMinutes", true);
                    context.startActivity(doubleRoomCallingIntent);
                    FloatWindowUtils.dismissNetCallFloatView();
                    break;
                case hangUpWhat:
                    //余额不足挂断啦
                    FloatWindowUtils.dismissNetCallFloatView();
                    break;
                case changeBgRingWhat:
                    playChangeBgRing(context);
                    break;
                case remindCountWhat:
                    EventBus.getDefault().post(new SetRemindCountEvent());
                    break;
            }
        }
    };

    /**
     * Double-checked locking: the unsynchronized check avoids locking once the instance exists,
     * and the check inside the lock stops two threads from both creating one.
     */
    public static ChatMessageManager getInstance() {
        if (instance == null) {
            synchronized (ChatMessageManager.class) {
                if (instance == null) {
                    instance = new ChatMessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加连接状态变化监听器。
     */
    public void addConnectionListener() {
        // The anonymous listener is created once. Later calls skip construction and register the
        // same object again.
        if (connectionListener == null) {
            connectionListener = new EMConnectionListener() {
                @Override
                public void onConnected() {
                    //从连接断开状态恢复链接到聊天服务器
                    Logger.d("onConnected");
                    EventBus.getDefault().post(new EaseEvent(EaseEvent.ONCONNECTED));
                }

                @Override
                public void onDisconnected(final int error) {
                    //从聊天服务器和设备的连接断开时触发此回调
                    EventBus.getDefault().post(new EaseEvent(EaseEvent.ONDISCONNECTED));
                    org.dync.giftlibrary.util.UiThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 206 is the only error that posts "hx_logout"; 207 only logs.
                            // For other codes, a log line is written only when the device still
                            // reports a network.
                            if (error == 207) {
                                Logger.d("帐号已经被移除");
                            } else if (error == 206) {
                                //帐号在其他设备登录
                                Logger.d("帐号在其他设备登录");
                                EventBus.getDefault().post(new MessageEvent("hx_logout"));
                            } else {
                                if (NetUtils.hasNetwork(MCallApplication.getInstance().getContext())) {
                                    //连接不到聊天服务器
                                    Logger.d("连接不到聊天服务器,当前网络不可用");
                                }
                            }
                        }
                    });
                }
            };
        }
        EMClient.getInstance().addConnectionListener(connectionListener);
    }


    /**
     * 添加全局消息监听：透传消息按主类型分发，普通消息处理通知、礼物和动画
     */
    public void addMessageListener() {
        Logger.d("addMessageListener");
        if (messageListener == null) {
            Logger.d("addMessageListener 1");
            messageListener = new EMMessageListener() {

                @Override
                public void onCmdMessageReceived(List<EMMessage> messages) {
                    //透传消息
                    Logger.d("onCmdMessageReceived");
                    Logger.d("onMessageReceived");
                    // Null or empty batches do nothing. Otherwise every message is dispatched by
                    // its mainType.
                    if (messages != null && !messages.isEmpty()) {
                        // Every message of the batch is dispatched. Each message in the same
                        // callback is looked at in turn.
                        for (EMMessage emMessage : messages) {
                        try {
                            // The single-argument getIntAttribute throws HyphenateException when
                            // the attribute is missing. The catch sits inside the loop, so one
                            // message without types is logged and the rest of the batch still
                            // runs.
                            int mainType = emMessage.getIntAttribute("mainType");
                            int subType = emMessage.getIntAttribute("subType");
                            Logger.d("onMessageReceived --- " + mainType);
                            Logger.d("onMessageReceived --- " + subType);
                            // Only 100, 200, 300 and 500 are dispatched from command messages.
                            // Other mainType values, including 400, are ignored here.
                            if (mainType == 100) {
                                handleDoubleRoomMessage(emMessage, subType);
                            } else if (mainType == 200) {
                                handleNetCallMessage(emMessage, subType);
                            } else if (mainType == 300) {
                                handleLiveRoomMessage(emMessage, subType);
                            } else if (mainType == 500) {
                                // All four handlers run for each mainType 500 message, and each
                                // picks its own subType: 5001 and 5005 red dots, 5002 task, 5003
                                // level, 5004 box. At most one of them acts.
                                handleRedDotMessage(emMessage, subType);
                                handleTaskFinishMessage(emMessage);
                                handleLevelUpdate(emMessage);
                                handleOpenBoxMessage(emMessage);
                            }
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            Logger.d("onMessageReceived --- " + e.getMessage());
                        }
                        }
                    }
                }

                @Override
                public void onMessageRecalled(List<EMMessage> messages) {
                }

                @Override
                public void onMessageReceived(List<EMMessage> messages) {
                    //收到消息方法
                    Logger.d("onMessageReceived");
                    // Null or empty batches return at once.
                    if (messages == null || messages.isEmpty()) {
                        return;
                    }
                    // Every message of the batch is used. Each handler below filters on
                    // its own attributes, so a message that matches none of them has no effect
                    // here.
                    for (EMMessage emMessage : messages) {
                    Logger.d("msg =" + emMessage.toString());
                    Logger.d("msg =" + emMessage.ext().toString());
                    // Every message goes through all four handlers in turn. Each one filters on
                    // its own attributes, so handleChatRoomGift (300/3, 400/5) and
                    // handleEnterAnimation (300/5) can react to different messages from the same
                    // batch.
                    handleChatNotification(emMessage);
                    //聊天室礼物消息
                    handleChatRoomGift(emMessage);
                    //在线聊天动画
                    handleOnlineAnimation(emMessage);
                    //入场座驾动画动画
                    handleEnterAnimation(emMessage);
                    }
                }

                @Override
                public void onMessageRead(List<EMMessage> messages) {
                    //消息已读
                    Logger.d("onMessageRead");
                }

                @Override
                public void onMessageDelivered(List<EMMessage> messages) {
                    //消息队发送成功，用户更新UI消息送达状态
                    Logger.d("onMessageDelivered");

                }

                @Override
                public void onMessageChanged(EMMessage message, Object change) {
                    //消息状态变动
                    Logger.d("onMessageChanged");
                }
            };
        }
        // Registration runs on every call, whether or not the listener was just built.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }


    public String getNetCallFromPage() {
        return netCallFromPage;
    }


    public void init(Context context) {
        // Auto-login and always-accept-invitations are set before EaseUI.init, which receives
        // these options.
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        options.setAcceptInvitationAlways(true);
        boolean initialized = EaseUI.getInstance().init(context, options);
        // If init reports false, nothing below runs: no debug mode, notification provider,
        // settings provider or listeners.
        if (initialized) {
            //选填：调试模式，如果设置为true，将会根据log level输出相应log数据
            EMClient.getInstance().setDebugMode(true);
            EaseUI easeUI = EaseUI.getInstance();

            Logger.d("setEaseUIProviders");

            //设置通知栏通知
            setNotificationProvider();

            //设置通知开关
            EaseUI.EaseSettingsProvider settingsProvider = new EaseUI.EaseSettingsProvider() {
                @Override
                public boolean isMsgNotifyAllowed(EMMessage emMessage) {
                    return true;
                }

                @Override
                public boolean isMsgSoundAllowed(EMMessage emMessage) {
                    return false;
                }

                @Override
                public boolean isMsgVibrateAllowed(EMMessage emMessage) {
                    return false;
                }

                @Override
                public boolean isSpeakerOpened() {
                    return true;
                }
            };
            easeUI.setSettingsProvider(settingsProvider);

            // Listeners are registered last, after the notifier and settings providers they rely
            // on are in place.
            registerListeners(); //注册全局监听
        }
    }

    /**
     * 环信在线房间
     */
    public void joinHXOnlineRoom() {
        // A single catch-all covers the room fetch, the leave calls and the join request. Only
        // failures reported through the join callback are logged separately.
        try {
            if (EMClient.getInstance().chatroomManager() != null) {
                // Asks the server for rooms with arguments 1 and a null cursor, then leaves each
                // room returned, before joining the stored room.
                EMCursorResult<EMChatRoom> result = EMClient.getInstance().chatroomManager().fetchPublicChatRoomsFromServer(1, null);
                if (result != null) {
                    List<EMChatRoom> rooms = result.getData();
                    if (rooms != null) {
                        for (int i = 0; i < rooms.size(); i++) {
                            EMClient.getInstance().chatroomManager().leaveChatRoom(rooms.get(i).getId());
                        }
                    }
                }
                // The room to join comes from the "hx_online_roomid" preference. If it is empty,
                // the method only leaves rooms and joins none.
                String roomId = PreferenceUtils.getString(MCallApplication.getInstance().getContext(), "hx_online_roomid");
                Logger.d("HXOnlineRoom =" + roomId);
                if (!TextUtils.isEmpty(roomId)) {
                    EMClient.getInstance().chatroomManager().joinChatRoom(roomId, new EMValueCallBack<EMChatRoom>() {
                        @Override
                        public void onSuccess(EMChatRoom emChatRoom) {
                            Logger.d("joinHXOnlineRoom Success");
                            Logger.d("joinHXOnlineRoom Owner =" + emChatRoom.getOwner());
                            Logger.d("joinHXOnlineRoom MemberCount =" + emChatRoom.getMemberCount());
                            Logger.d("joinHXOnlineRoom desc =" + emChatRoom.getDescription());
                        }

                        @Override
                        public void onError(int i, String s) {
                            Logger.d("joinHXOnlineRoom failed code =" + i + ",str =" + s);
                        }
                    });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void login() {
        Logger.d("loginCount = " + loginCount);
        // Retries and direct calls both use the credentials stored on the User singleton.
        login(User.getInstance().getHxAccount(), User.getInstance().getHxPassWord());
    }

    public void login(String account, String pwd) {
        // The cap is checked before anything else. At 20, pending retries are cleared and the
        // counter is reset to 0, so a later call starts a fresh series of 20.
        if (loginCount == 20) {
            //登录环信SDK 20 次都没有成功那么就放弃吧，就放在后台
            handler.removeMessages(loginRetryWhat);
            loginCount = 0;
            return;
        }
        // Missing credentials cancel pending retries but leave loginCount as it is.
        if (User.getInstance() == null || TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            Logger.d("User = null");
            handler.removeMessages(loginRetryWhat);
            return;
        }
        Logger.d("account =" + account);
        // 登录环信SDK
        EMClient.getInstance().login(account, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Conversations are loaded and the online room is joined before LOGIN_SUCCESS is
                // posted. That event goes out only while LiveActivity is on the stack.
                EMClient.getInstance().chatManager().loadAllConversations();
                Logger.d("登录聊天服务器成功！");
                //登录成功进入环信在线房间
                joinHXOnlineRoom();
                if (ActivityStackManager.getInstance().isExistActivity(LiveActivity.class.getSimpleName())) {
                    EventBus.getDefault().post(new EaseEvent(EaseEvent.LOGIN_SUCCESS));
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(final int code, final String message) {
                // Every error is logged, reported to analytics and announced with LOGIN_FAILED. A
                // retry is scheduled for every code except 200.
                Logger.d("code = " + code + ",message =" + message);
                AppUtils.mobclickAgent(MCallApplication.getInstance().getContext(), "echat", "code = " + code + ",error message =" + message);
                EventBus.getDefault().post(new EaseEvent(EaseEvent.LOGIN_FAILED));
                if (code != 200) {
                    //5秒后重试登录
                    handler.removeMessages(loginRetryWhat);
                    handler.sendEmptyMessageDelayed(loginRetryWhat, 5000);
                }
            }
        });
    }

    public void logout() {
        // The logout result is only written to the log; no local state such as loginCount or the
        // listeners is reset here.
        Logger.d("logout =" + EMClient.getInstance().logout(true));
    }

    /**
     * 播放切换背景的铃声
     */
    public void playChangeBgRing(Context context) {
        try {
            Logger.d("playChangeBgRing");
            AssetManager assets = context.getAssets();
            AssetFileDescriptor ring = null;
            if (assets != null) {
                // The file is opened as an asset descriptor, so the player receives the descriptor
                // plus its start offset and length inside the package file, not a path.
                ring = assets.openFd("changebg_ring.mp3");
            }

            MediaPlayerManager.getInstance().starPlay(context, ring.getFileDescriptor(),
                    ring.getStartOffset(), ring.getLength());
            ring.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 挂断的铃声
     */
    public void playEndCallRing(Context context) {
        AssetFileDescriptor endCallRing = null;
        try {
            AssetManager assets = context.getAssets();
            if (assets != null) {
                // Same descriptor, offset and length handoff as playChangeBgRing, using the
                // hang-up ring asset.
                endCallRing = assets.openFd("hangup_callring.mp3");
            }
            MediaPlayerManager.getInstance().starPlay(context, endCallRing.getFileDescriptor(),
                    endCallRing.getStartOffset(), endCallRing.getLength());
            endCallRing.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除连接状态监听器
     */
    public void removeConnectionListener() {
        if (connectionListener != null) {
            // The listener reference is kept, so the next addConnectionListener registers the same
            // object again.
            EMClient.getInstance().removeConnectionListener(connectionListener);
        }
    }

    /**
     * 移除消息生命周期回调监听器
     */
    public void removeMessageListener() {
        if (messageListener != null && EMClient.getInstance() != null && EMClient.getInstance().chatManager() != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
            // Clearing the field makes the next addMessageListener build a new listener instead of
            // reusing this one.
            messageListener = null;
        }
    }

    public void cacheRoomMessage(EMMessage emMessage) {
        // A message is cached only while the user is in a room and the message carries a non-empty
        // "roomInfo" attribute. A null cache list means nothing is stored.
        if (AppUtils.isUserInRoom()) {
            String roomData = emMessage.getStringAttribute("roomInfo", "");
            if (!TextUtils.isEmpty(roomData)) {
                if (LiveRoomCache.getInstance().getRoomCacheMessages() == null) {
                    return;
                }
                // The oldest entry is removed only when the size is above 50, and only one is
                // removed per call. With 51 entries, the head goes and the new message is added,
                // leaving 51, so the list levels off at 51.
                if (LiveRoomCache.getInstance().getRoomCacheMessages().size() > 50) {
                    LiveRoomCache.getInstance().getRoomCacheMessages().remove(0);
                }
                LiveRoomCache.getInstance().getRoomCacheMessages().add(emMessage);
                Logger.d("" + LiveRoomCache.getInstance().getRoomCacheMessages().size());
            }
        }
    }

    /**
     * 直播间入场特效
     */
    private void handleEnterAnimation(EMMessage emMessage) {
        int mainType = emMessage.getIntAttribute("mainType", 0);
        int subType = emMessage.getIntAttribute("subType", 0);
        // Reacts to ordinary messages of type 300 / 5. Parse failures are caught and logged.
        if (mainType == 300 && subType == 5) {
            String enterHorseJson = emMessage.getStringAttribute("data", "");
            Logger.d("动画坐骑--- " + enterHorseJson);
            if (!TextUtils.isEmpty(enterHorseJson)) {
                try {
                    EaseUserEnterLiveInfo easeUserEnterLiveInfo = new Gson().fromJson(enterHorseJson, EaseUserEnterLiveInfo.class);
                    if (easeUserEnterLiveInfo != null) {
                        // The entry info is posted only if it has a mount id above 0 or any of the
                        // wealth, charm or guard flags; plain entries post nothing.
                        if (easeUserEnterLiveInfo.getHorseID() > 0 || easeUserEnterLiveInfo.getIsShowWealth() || easeUserEnterLiveInfo.getIsShowCharm() || easeUserEnterLiveInfo.isUserGurad()) {
                            EventBus.getDefault().post(easeUserEnterLiveInfo);
                        }
                    }
                } catch (Exception e) {
                    Logger.d("异常消息 ---- " + e.getMessage());
                }
            }
        }
    }
}
