/*
 * Defines the int codes that tag wrapped messages, as nested interfaces of one constant interface.
 * A main type selects the channel: single chat, network call, live room, double room or system
 * notice. Each channel then has its own sub-type codes, and the string keys mainType, subType,
 * data and user name the envelope fields. Several groups build their codes as the channel number
 * times ten plus a step, for example 500 × 10 + 1 = 5001 for the first red-dot command. Other
 * groups restart at 1, so a sub-type value only has meaning together with its main type.
 */
package com.hyphenate.easeui.constant;

/**
 * 环信封装常量
 */

public interface HXC {

    /**
     * The string key is "mainType", while the nested MAIN_TYPE interface holds the int values
     * stored under it.
     */
    public static final String MAIN_TYPE_STR = "mainType";
    public static final String SUB_TYPE = "subType";
    public static final String DATA = "data";
    public static final String USER = "user";
    public interface MAIN_TYPE {
        /**
         * These values are not in numeric order. Of the same numbers in EaseConstant.MainHXMsgTyp,
         * 100 and 300 have matching meanings, but 200 there means private chat rather than network
         * call, and 400 exists only here.
         */
        public static final int SINGLE_CHAT = 400;  //一对一消息
        public static final int NET_CALL = 200;  //网络通话
        public static final int LIVE_ROOM = 300;  //直播间消息
        public static final int DOUBLE_ROOM = 100;  //双人聊天
        public static final int SYSTEM_RED_DOT = 500;  //系统通知
    }

    public interface CHAT_TYPE {
        /**
         * The codes run 1 to 25 with no gaps. Codes 1 to 5 match the numeric text of
         * EaseConstant.MESSAGETYPE TXT through GIFT, but from 6 on the two sets diverge: "7" there
         * is tips, and 7 here is dynamic share.
         */
        public static final int CHAT_TXT = 1;  //文字消息
        public static final int CHAT_IMG = 2;  //图片消息
        public static final int CHAT_VOICE = 3;  //语音消息
        public static final int CHAT_ATTENTION = 4;  //关注
        public static final int CHAT_GIFT = 5;  //礼物
        public static final int CHAT_SEND_HORSE = 6;  //发送座驾
        public static final int CHAT_DYNAMCIS_SHARE = 7;  //动态分享
        public static final int CHAT_REWARD_SHARE = 8;  //打赏分享
        public static final int CHAT_REWARD_VOICE_SHARE = 9;  //打赏声音分享
        public static final int CHAT_TREASUREBOX = 10;  //宝箱
        public static final int CHAT_TAKE_CALL = 11;  //拨打通话
        public static final int CHAT_CALLING = 12;  //通话中消息
        public static final int CHAT_CALL_FINISH = 13;  //挂断
        public static final int CHAT_CALL_MISS = 14;  //未接听
        public static final int CHAT_CALL_CANCEL = 15;  //取消通话
        public static final int CHAT_CALL_INVITE = 16;  //声优邀请
        public static final int CHAT_SYSTEM_WARNING = 17;  //系统警告
        public static final int CHAT_SYSTEM_GRAY_BUBLE = 18;  //系统灰色气泡
        public static final int CHAT_DELEGATE_SEND = 19;  //代发消息
        public static final int CHAT_SEND_USER_INFO = 20;  //发送客户信息
        public static final int CHAT_SEND_ACCEPT_OFFER = 21;  //发声优接受卡片
        public static final int CHAT_SEND_ACCEPT_SOUND = 22;  //用户语音接受卡片
        public static final int CHAT_PRIVATE_MSG = 23;  //私密信设置消息
        public static final int CHAT_VIDEO = 24;  //视频消息
        public static final int CHAT_NOTICE = 25;  //注意消息
    }

    public interface LIVE_CHAT_TYPE {
        /**
         * Live-room sub-types run 1 to 10. Here 3 and 4 split gifts into normal and lucky, whereas
         * in CHAT_TYPE 3 is voice.
         */
        public static final int CHAT_TXT = 1;  //聊天室文字聊天
        public static final int CHAT_IMG = 2;  //图片消息
        public static final int CHAT_NORMAL_GIFT = 3;  //普通礼物
        public static final int CHAT_LUCKY_GIFT = 4;  //幸运礼物
        public static final int CHAT_HORSE_COMING = 5;  //跑马来啦
        public static final int CHAT_LUCKY_WIN = 6;  //宝箱中奖啦
        public static final int CHAT_SEND_GIFT = 7;  //送礼物啦
        public static final int CHAT_SEND_BOX_LUCKY_WIN = 8;  //宝箱中大奖啦
        public static final int CHAT_ALL_SEND_GIFT = 9;  //送全送
        public static final int CHAT_BLIND_HAND_SUCCESS = 10;  //神秘人牵手成功
    }

    public interface LIVE_GIFT_FLY {
        /**
         * The codes 3001 to 3017 follow LIVE_ROOM 300 times ten plus a step, with 3013 unused, so
         * none collide with the 1-to-10 LIVE_CHAT_TYPE codes.
         */
        public static final int REFRESH_LIVE_ROOM = 3001;  //更新直播间
        public static final int LIVE_ROOM_SEND_GIFT = 3002;  //直播间送礼啦
        public static final int REWARD_MONEY = 3003;  //声币进账启示
        public static final int REWARD_GIFT = 3004;  //礼物进账启示
        public static final int SEND_REWARD = 3005;  //送了个打赏啦
        public static final int SEND_SOUND = 3006;  //现场语音啦
        public static final int SOUND_MONEY_TO = 3007;  //指令消息拉取声币啦
        public static final int OPEN_BOX_WIN = 3008;  //开宝箱中奖啦
        public static final int LUCKY_TREASURE_WIN = 3009;  //趣就来宝箱中奖啦
        public static final int LUCKY_GIFT_DOUBLE = 3010;  //幸运礼物翻倍啦
        public static final int SINGLE_CHAT_SEND_GIFT = 3011;  //私聊页面送礼
        public static final int LIVE_LUCKY_GIFT = 3012;  //直播间幸运礼物中奖啦
        public static final int LIVE_ROOM_GOD_INFO= 3014;  //送大神消息
        public static final int LIVE_ROOM_BLIND_STEP = 3015;  //神秘人牵手步骤情况
        public static final int LIVE_ROOM_BLIND_HEART_VALUE = 3016;  //神秘人亲密度score
        public static final int LIVE_ROOM_BLIND_SUCCESS_VALUE = 3017;  //神秘人 成功信息
    }

    public interface NET_CALL_TYPE {
        /**
         * NET_CALL 200 times ten plus a step gives 2001 onward. The codes 2011 and 2012 are
         * skipped here but used by DOUBLE_ROOM_TYPE for the microphone. In both groups, a given
         * int names the same call event.
         */
        public static final int CALL_TAKE_CALL= 2001;  //拨打通话
        public static final int CALL_ANSWER = 2002;  //接听
        public static final int CALL_REFUSE = 2003;  //拒绝拨打
        public static final int CALL_HANG_UP = 2004;  //通话中到达挂断
        public static final int CALL_MISS_CALL = 2005;  //通话中未接听
        public static final int CALL_SEND_GIFT = 2006;  //发送礼物
        public static final int CALL_CHANGE_BACK_IMAGE = 2007;  //修改背景图片
        public static final int CALL_NO_MONEY_HANGH_UP = 2008;  //余额不足 本次挂断
        public static final int CALL_THREE_MINUTS = 2009;  //剩余三分种
        public static final int CALL_THREE_VIP_MINUTS = 2010;  //vip剩余三分种
        public static final int CALL_FAIL = 2013;  //通话失败
        public static final int CALL_BUY_FREE = 2014;  //声币购买免费时长
    }

    public interface DOUBLE_ROOM_TYPE {
        /**
         * Reuses the 200x call codes even though DOUBLE_ROOM is 100, so these values break the
         * main-type-times-ten pattern, and a check against 2001 matches either group.
         */
        public static final int CALL_TAKE_CALL= 2001;  //拨打通话
        public static final int CALL_ANSWER = 2002;  //接听
        public static final int CALL_REFUSE = 2003;  //拒绝拨打
        public static final int CALL_HANG_UP = 2004;  //通话中到达挂断
        public static final int CALL_MISS_CALL = 2005;  //通话中未接听
        public static final int CALL_SEND_GIFT = 2006;  //发送礼物
        public static final int CALL_NO_MONEY_HANGH_UP = 2008;  //余额不足 本次挂断
        public static final int CALL_THREE_MINUTS = 2009;  //剩余三分种
        public static final int CALL_THREE_VIP_MINUTS = 2010;  //vip剩余三分种
        public static final int CALL_OPEN_MIC = 2011;  //打开麦克风
        public static final int CALL_CLOSE_MIC = 2012;  //关闭麦克风
        public static final int CALL_FAIL = 2013;  //通话失败
        public static final int CALL_BUY_FREE = 2014;  //声币购买免费时长

        /**
         * These chat codes differ from CHAT_TYPE: text is 3 and video is 4 here, whereas CHAT_TYPE
         * uses 1 for text, 3 for voice and 24 for video. Only image keeps 2.
         */
        public static final int CHAT_TXT = 3;  //聊天室文字聊天
        public static final int CHAT_IMG = 2;  //图片消息
        public static final int CHAT_VIDEO = 4;  //小视频
    }

    /**
     * 系统通知红点渠道
     */
    public interface CMD_TYPE {
        /**
         * Each comment ties the command to channel 500, MAIN_TYPE.SYSTEM_RED_DOT. The codes run
         * from 5001 to 5005, computed as 500 × 10 plus 1 through 5.
         */
        public static final int SYSTEM_RED_DOT = 5001;  //渠道 500
        public static final int FINISH_TASK_REMIND = 5002;  //渠道 500
        public static final int USER_UPDATE_LEVEL = 5003;  //渠道 500
        public static final int OPEN_BOX_ACT = 5004;  //渠道 500
        public static final int KNOW_PEOPLE = 5005;  //渠道 500
    }
}
