/*
 * A chat row that inflates the shared tips layout and, in onSetUpView, fills its one text view
 * from the message's text body; status updates and taps do nothing.
 */
package com.evriza.mcall2.view.hxChatRow.doubleRoom;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * The double room's notice (subType 25): the text of the local notice message, shown centred
 * like a tip, whatever its direction.
 */
public class ChatDoubleRoomNotice extends EaseChatRow {

    private TextView contentView;

    public ChatDoubleRoomNotice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_remind_tips, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        // Only text bodies are shown; any other body type leaves the text view as the layout
        // inflated it.
        if (message.getBody() instanceof EMTextMessageBody) {
            contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
        }
    }

    /**
     * Empty, so status updates leave the row unchanged.
     */
    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onBubbleClick() {
    }
}
