/*
 * Stand-in for EaseUI's EaseCommonUtils (com.hyphenate.easeui.utils), with the helpers the app
 * calls: analytics events, message digests, sizes, and the text helpers the app has in its own
 * CommonUtils.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.os.Environment;

import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.umeng.analytics.MobclickAgent;

public class EaseCommonUtils {

    public static void mobclickAgent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void mobclickAgent(Context context, String event, String label) {
        MobclickAgent.onEvent(context, event, label);
    }

    /** The one-line text that stands for a message in lists and notifications. */
    public static String getMessageDigest(EMMessage message, Context context) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case LOCATION:
                return "[位置]";
            case FILE:
                return "[文件]";
            default:
                return "";
        }
    }

    public static int dip2px(Context context, float dp) {
        return ScreenUtils.dip2px(context, dp);
    }

    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            return EMConversation.EMConversationType.GroupChat;
        }
        if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The three parts in a row, the middle one in the given colour. */
    public static CharSequence setHtmlTextColor(String color, String before, String colored, String after) {
        return CommonUtils.setHtmlTextColor(color, before, colored, after);
    }

    /** Turns hexadecimal digit pairs into the characters they code, e.g. "0F" into character 15. */
    public static String convertHexToString(String hex) {
        return CommonUtils.convertHexToString(hex);
    }
}
