/*
 * Shows a follow notice in a one-to-one chat. Both the layout and a fixed line of text depend only
 * on direction: received rows say the other person followed you, and sent rows say you followed
 * them.
 */
package com.evriza.mcall2.view.hxChatRow.singleChat;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowAttention extends EaseChatRow {
    private TextView contentText;

    public ChatRowAttention(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Both layouts must provide tv_chatcontent for onFindViewById.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                        R.layout.ease_row_received_attention : R.layout.ease_row_sent_attention,
                this);
    }

    @Override
    protected void onFindViewById() {
        contentText = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        // The message body is never read; the shown text comes only from the direction.
        contentText.setText(message.direct() == EMMessage.Direct.RECEIVE?
                "对方关注了你":"你已关注对方");
    }

    @Override
    protected void onBubbleClick() {
    }

    @Override
    protected void onUpdateView() {

    }
}
