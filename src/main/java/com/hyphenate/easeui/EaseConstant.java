/*
 * Holds the string keys, numeric type codes and display texts that chat and live-room code use to
 * tag and read messages, grouped into nested classes and interfaces by purpose. Nearly everything
 * is a compile-time constant. The exception is four public static String fields that are not
 * final. Two of them also have static getters and setters, but all four can be assigned directly.
 * They act as process-wide mutable state: every reader sees whatever was written last, and nothing
 * here resets them.
 */
package com.hyphenate.easeui;

public class EaseConstant {
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_CHAT_TYPE = "chatType";
    /**
     * Chat-type codes are the distinct ints 1 to 3, so any other value matches none of them.
     */
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_ATTR_IS_GIFT = "is_gift";
    public static final String MESSAGE_ATTR_IS_ATTENTION = "is_attention";//是否是关注消息

    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";

    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";

    // 其他常量信息
    public static String LIVE_AFFICHE = "";
    /**
     * Not final despite its constant-style name, so any code can reassign this warning text at
     * runtime; no accessor here wraps it.
     */
    public static String SINLE_CHAT_WARNING_MSG = "请勿透漏个人信息或进行私下交易，请勿轻信各类刷单、退款、低价充值声币等信息，谨防上当受骗！";
    /**
     * Starts as an empty string and has no built-in text, unlike LIVE_STANDARD_BACK, so a read
     * before any set returns an empty string.
     */
    public static String LIVE_STANDARD = "";
    public static String LIVE_STANDARD_BACK = "欢迎来到示例直播间，示例倡导健康文明的交友环境，禁止涉黄、欺凌、谩骂、色情、暴力内容的发布。" +
            "创建绿色文明的直播环境从你我做起，祝您玩得愉快！";

    /**
     * Returns the current shared value, which starts empty and changes only through setLiveAffiche
     * or a direct assignment to the public field.
     */
    public static String getLiveAffiche() {
        return LIVE_AFFICHE;
    }

    /**
     * Stores the argument as given, including null or empty, with no checks; the new value is
     * immediately visible to every caller in the process.
     */
    public static void setLiveAffiche(String liveAffiche) {
        LIVE_AFFICHE = liveAffiche;
    }

    public static String getLiveStandard() {
        return LIVE_STANDARD;
    }

    /**
     * Same as setLiveAffiche: no validation, and the last write wins for every reader of
     * getLiveStandard.
     */
    public static void setLiveStandard(String liveStandard) {
        LIVE_STANDARD = liveStandard;
    }

    public static final String MESSAGE_IS_SELECTED = "message_is_selected";


    //环信消息参数 -----Begin------
    public static final String SY_CALL_CARD_MSG_MAP = "sy_call_card_msg_map";
    public static final String MESSAGE_MODEL = "HXMessageModel";
    public static final String MESSAGE_TYPE = "messageType";  //消息类型
    public static final String MAIN_MESSAGE_TYPE = "mainMessageType";  //主消息类型（自定义消息类型，划分不同使用场景）
    public static final String SUB_MESSAGE_TYPE = "subMessageType";  //消息的子类型
    public static final String ISFIRSTENTER_CHATROOM = "isFirstEnter";  //判断进入聊天室标识是否为第一次
    public static final String ISCLOSE = "IsClose";  //标记聊天室是否已申请退出
    public static final String OPEN_BOX_INFO = "open_box_info";  //开宝箱的推送
    public static final String LIVE_PUSH_INFO = "LivePush";  //开播推送
    public static final String RANDOMCALLMSG = "randomCallMsg";  //随机通话消息
    public static final String USER_ENTER_LIVE_INFO = "userEnterLiveInfo";  //用户进入直播间提示
    public static final String ONLINE_MSG_TYPE = "onlineMsgType";  //在线消息类型
    public static final String COMNEMT_INFO = "comment_info";  //评论的推送
    public static final String CALL_MSG_FREE = "freeusers"; //表示免费通话
    public static final String CALL_MSG_FEMALE = "femaleusers";//女性专属通话
    public static final String CALL_MSG_CHARGE = "users";//扣费通话

    //直播间文档
    public static final String GIFTINFO = "giftInfo";
    public static final String HORSEINFO = "niceSuitInfo";
    public static final String HORSE_ENTER_INFO = "horseInfo";
    public static final String USERINFO = "userInfo";
    public static final String ROOMID = "roomid";
    public static final String ONLINEINFO = "onlineContent";
    public static final String ROOMINFO = "roomInfo";
    /**
     * Limit of 10 on how many messages may be picked for one report, per its comment.
     */
    public static final int REPORT_MESSAGES_MAX_COUNT = 10; //举报消息最多选数量

    // 推送信息key
    public static final String PEERUSERINFO = "peerUserInfo"; //对端用户的信息

    //消息类型
    public static class MESSAGETYPE {
        /**
         * Codes here are decimal strings, not ints, so matching needs string equality; "1" and
         * "11" are different codes. The sequence has gaps, with no "6" or "10".
         */
        public static final String TXT = "1";  //文本消息
        public static final String IMAGE = "2";  //图片消息
        public static final String VOICE = "3";  //语音消息
        public static final String ATTENTION = "4";  //关注消息
        public static final String GIFT = "5";  //送礼消息
        public static final String TIPS = "7";  //小贴士

        public static final String SHARE = "8";  //分享

        public static final String HORSE = "9";  //跑马灯

        public static final String OPEN_BOX = "11";  //开宝箱

        /**
         * Call-state codes 61 to 65 run consecutively for calling, connected, finished, refused
         * and cancelled, per their comments.
         */
        public static final String CALL_CALLING = "61";  //直播间聊天"正在连接中"
        public static final String CALL_CONNECT = "62";  //直播间聊天"已接通"
        public static final String CALL_FINISH = "63";   //直播间聊天"通话已结束"
        public static final String CALL_REFUSE = "64";  //直播间聊天"对方已拒绝"
        public static final String CALL_CANCLE = "65";  //直播间聊天"对方已取消"
        public static final String SY_CALL_CARD = "70";  //声优通话名片
    }

    //主消息类型
    public interface MainHXMsgTyp {
        /**
         * The values 100, 200 and 300 overlap with HXC.MAIN_TYPE, where 200 labels a network call
         * rather than private chat. The same number therefore reads differently depending on which
         * group a caller checks it against.
         */
        public static final int MSG_DOUBLE_ROOM = 100;  //一对一推荐类消息
        public static final int MSG_SINGLE_CHAT = 200;  //私聊消息
        public static final int MSG_LIVE_ROOM = 300;  //直播间消息
    }

    //子消息类型
    public interface SubHXMsgTyp {
        /**
         * Sub-type ints 1 to 4; here 3 means gift, while in MESSAGETYPE gift is the string "5".
         */
        public static final int TXT = 1;// 消息子类型： 文字
        public static final int IMG = 2;// 消息子类型： 图片
        public static final int GIFT = 3; // 消息子类型： 礼物
        public static final int SYSTEM_TXT = 4; // 消息子类型： 系统文本提示
    }

    //在线消息类型
    public static class ONLINE_MESSAGETYPE {
        public static final int LIVE_PREDICT = 10; //直播预告
    }

    //友盟事件统计的key值
    public static class UMENG_EVENT {
        /**
         * Event key for counting private-chat users, per its comment.
         */
        public static final String SINGLE_CHAT = "single_chat"; //私聊人数key值
    }

    //友盟数据统计SINGLE_CHAT模块的key值
    public static class SINGLE_CHAT {
        //加“发生在”的均是计数事件
        public static final String CLOSE_MENU = "收起功能"; //点击事件，收起键盘功能和组件的点击次数
        /**
         * The values in this group are Chinese display strings used as statistics event labels, so
         * editing one changes the label that is recorded.
         */
        public static final String SPREAD_MENU = "展开功能"; //点击事件，展开键盘功能和组件的点击次数
        public static final String GIFT_BTN = "点击送礼"; //点击事件，点击送礼的次数
        public static final String PICTRUE_BTN_GALLERY = "点击图片按钮_打开图库";
        public static final String PICTRUE_BTN_VIPSHOW = "点击图片按钮_弹出弹窗";
        public static final String PICTRUE_TOVIP = "图片特权跳转VIP";

        public static final String CAMERA_BTN_CAMERA = "点击拍照按钮_打开相机";
        public static final String CAMERA_BTN_VIPSHOW = "点击拍照按钮_弹出弹窗";
        public static final String CAMERA_TOVIP = "拍照特权跳转VIP";

        public static final String CLICK_VOICE_BTN= "点击声音输入";//发生在点击长按说话按钮的时候，语音输入的次数
        public static final String PRESS_VOICE_BTN_TOSPEACK = "点击按住说话"; //发生说话计时器启动的时候。
        public static final String UP_CANCLE = "上滑取消";
        public static final String VOICE_SEND_SUCCESS ="声音发送成功";//发生在没有按"上滑取消"情况下的，语音上传（成功否没关系）的时候；
        public static final String OVER_LIMITE_VIPSHOW = "消息超过限制弹窗";
        public static final String OVER_LIMITE_TOVIP = "消息超过限制跳转VIP";

        public static final String PHONE_CALL= "点击电话按钮"; //点击事件，发生在电话按钮被点击的时候
    }
}
