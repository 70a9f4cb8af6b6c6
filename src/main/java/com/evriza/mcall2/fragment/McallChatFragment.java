/*
 * Builds a one-to-one text chat on top of the base fragment's setup. It opens the conversation
 * with toChatUsername, marks it read, and initialises the message list. It also wires an input
 * menu whose only active action is sending non-empty text. After a send, and after each batch of
 * received messages once the list is ready, the list refreshes and jumps to its newest entry.
 */
package com.evriza.mcall2.fragment;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatInputMenu;

import java.util.List;

/**
 * The plain text chat of ChatActivity with the user of the "userId" argument: shows the
 * conversation and sends what is typed.
 */
public class McallChatFragment extends EaseChatFragment {

    @Override
    protected void setUpView() {
        super.setUpView();
        // With no chat partner this method stops after the base setup: no conversation, list init
        // or input listener, and it leaves isMessageListInited untouched.
        if (TextUtils.isEmpty(toChatUsername)) {
            return;
        }
        // The final true asks the chat manager to create the conversation when none exists yet, so
        // a first chat still gets one.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        messageList.init(toChatUsername, EMConversation.EMConversationType.Chat, null);
        // Set only after the list is initialised, so onMessageReceived never refreshes a list that
        // has no conversation bound.
        isMessageListInited = true;
        setRefreshLayoutListener();
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                if (!TextUtils.isEmpty(content)) {
                    EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
                    // Refreshing selects the last item, so the message just sent scrolls into
                    // view.
                    messageList.refreshSelectLast();
                }
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
            }

            // Returning false leaves the touch unconsumed, so pressing the speak button has no
            // effect here.
            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        super.onMessageReceived(messages);
        // Messages can arrive before setUpView has initialised the list, or when it returned
        // early; then the refresh is skipped.
        if (isMessageListInited) {
            messageList.refreshSelectLast();
        }
    }
}
