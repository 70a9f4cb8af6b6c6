/*
 * Renders a chat row for a voice call record. The layout is chosen by message direction, the text
 * body is shown as the caption, and the sender's avatar is loaded. A call icon is then picked from
 * the "messageType" attribute. The base row calls the inflate, find and set-up hooks in turn, so
 * the view fields are ready before onSetUpView. The update and bubble-click hooks do nothing.
 */
package com.evriza.mcall2.view.hxChatRow.singleChat;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.easeui.widget.RoundedImageView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowVoiceCall extends EaseChatRow {
    private TextView contentText;
    private ImageView callIcon;
    private RoundedImageView avatar;

    public ChatRowVoiceCall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_voice_call : R.layout.ease_row_sent_voice_call, this);
    }

    @Override
    protected void onFindViewById() {
        contentText = (TextView) findViewById(R.id.tv_chatcontent);
        callIcon = (ImageView) findViewById(R.id.iv_call_icon);
        avatar = (RoundedImageView) findViewById(R.id.iv_userhead);
    }


    @Override
    protected void onSetUpView() {
        // The cast requires a text body, so a message with any other body type throws
        // ClassCastException here.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        contentText.setText(txtBody.getMessage());
        EaseImageUtils.loadUserAvatar(message,context,avatar);
        // A missing attribute gives "", which matches no branch below.
        String voiceType = message.getStringAttribute("messageType", "");
        // Sent and received rows use separate drawables. In each, "61", "62" and "63" select the
        // calling icon, while "64" and "65" select the cancel icon. Any other value leaves the
        // image the icon already shows.
        if (message.direct() == EMMessage.Direct.SEND) {
            if (voiceType.equals("62")) {
                callIcon.setImageResource(R.drawable.ease_chat_voice_call_send_calling);
            } else if (voiceType.equals("61")) {
                callIcon.setImageResource(R.drawable.ease_chat_voice_call_send_calling);
            } else if (voiceType.equals("63")) {
                callIcon.setImageResource(R.drawable.ease_chat_voice_call_send_calling);
            } else if (voiceType.equals("64")) {
                callIcon.setImageResource(R.drawable.ease_chat_voice_call_send_cancel);
            } else if (voiceType.equals("65")) {
                callIcon.setImageResource(R.drawable.ease_chat_voice_call_send_cancel);
            }
        } else {
            if (voiceType.equals("62")) {
                callIcon.setImageResource(R.drawable.ease_chat_voice_call_receive_calling);
            } else if (voiceType.equals("61")) {
                callIcon.setImageResource(R.drawable.ease_chat_voice_call_receive_calling);
            } else if (voiceType.equals("63")) {
                callIcon.setImageResource(R.drawable.ease_chat_voice_call_receive_calling);
            } else if (voiceType.equals("64")) {
                callIcon.setImageResource(R.drawable.ease_chat_voice_call_receive_cancel);
            } else if (voiceType.equals("65")) {
                callIcon.setImageResource(R.drawable.ease_chat_voice_call_receive_cancel);
            }
        }
    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onBubbleClick() {

    }
}
