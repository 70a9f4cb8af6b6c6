/*
 * Carries a list of Hyphenate EMMessage objects; the list reference is stored as given and not
 * copied.
 */
package com.evriza.mcall2.entity.event;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Description: 举报用户EventBus
 */
public class ReportMessagesEvent {
    public List<EMMessage> messages;

    public ReportMessagesEvent(List<EMMessage> messages) {
        this.messages = messages;
    }
}
