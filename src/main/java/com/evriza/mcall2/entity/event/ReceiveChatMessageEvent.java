/*
 * Wraps one Hyphenate EMMessage. When built with the no-argument constructor the message stays
 * null, so getMessage then returns null.
 */
package com.evriza.mcall2.entity.event;

import com.hyphenate.chat.EMMessage;

/**
 * Description: 聊天会话界面，产生新的聊天消息触发的事件
 */
public class ReceiveChatMessageEvent {
    private EMMessage message;

    public ReceiveChatMessageEvent() {
    }


    public ReceiveChatMessageEvent(EMMessage message) {
        this.message = message;
    }

    public EMMessage getMessage() {
        return message;
    }
}
