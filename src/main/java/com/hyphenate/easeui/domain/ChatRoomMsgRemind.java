/*
 * Carries one instruction for the chat-room message reminder views: an int type code taken from
 * the constants below, plus an optional message and position. Fields are public and mutable, so
 * any holder can change them after construction.
 */
package com.hyphenate.easeui.domain;

import com.hyphenate.chat.EMMessage;

/**
 * 对于新的聊天消息的提示信息实体类
 */

public class ChatRoomMsgRemind {
    public static final int SHOW_NEW_MSG_REMIND_VIEW = 100;
    public static final int HIDE_NEW_MSG_REMIND_VIEW = 101;
    public static final int SHOW_AT_MSG_REMIND_VIEW = 102;
    public static final int HIDE_AT_MSG_REMIND_VIEW = 103;
    public static final int RECORD_AT_MSG = 104;

    public int type;
    public EMMessage emMessage;
    public int atPosition;


    /**
     * Leaves emMessage null and atPosition 0. For example, new
     * ChatRoomMsgRemind(HIDE_NEW_MSG_REMIND_VIEW) carries only the code 101.
     */
    public ChatRoomMsgRemind(int type) {
        this.type = type;
    }

    public ChatRoomMsgRemind(int type, EMMessage emMessage) {
        this.type = type;
        this.emMessage = emMessage;
    }

    public ChatRoomMsgRemind(int type, EMMessage emMessage, int atPosition) {
        this.type = type;
        this.emMessage = emMessage;
        this.atPosition = atPosition;
    }
}
