/*
 * Shows a tip line in the single chat page, using one layout for every direction. The text exactly
 * equal to EaseConstant.SINLE_CHAT_WARNING_MSG gets gray text and no background; any other
 * non-empty text gets white text on a gray shape.
 */
package com.evriza.mcall2.view.hxChatRow.singleChat;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 单聊页面温馨提示消息
 */

public class ChatRowRemindTips extends EaseChatRow {

    private TextView contentView;

    public ChatRowRemindTips(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);

    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_remind_tips, this);
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // For empty text, neither the text nor the styling is touched, so the layout defaults
        // remain.
        if (!TextUtils.isEmpty(txtBody.getMessage())) {
            contentView.setText(txtBody.getMessage());
            // The match is an exact, case-sensitive string equality. Both branches set the colour
            // and the background, so the style depends only on the current text.
            if (txtBody.getMessage().equals(EaseConstant.SINLE_CHAT_WARNING_MSG)) {
                contentView.setTextColor(ContextCompat.getColor(context, R.color.gray_middle));
                contentView.setBackground(null);
            } else {
                contentView.setTextColor(ContextCompat.getColor(context, R.color.white));
                contentView.setBackgroundResource(R.drawable.attention_gray_shape);
            }
        }
    }

    @Override
    protected void onUpdateView() {

    }
}
