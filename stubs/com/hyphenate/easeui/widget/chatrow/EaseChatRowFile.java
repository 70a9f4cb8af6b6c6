/*
 * Stand-in for EaseUI's EaseChatRowFile (com.hyphenate.easeui.widget.chatrow): the base of rows
 * whose message carries a file, which show its upload or download state.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRowFile extends EaseChatRow {
    /** The progress text; a subclass that shows one sets it in onFindViewById. */
    protected TextView percentageView;

    public EaseChatRowFile(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /** Has the row follow the download of a received message's file. */
    protected void setMessageReceiveCallback() {
        setMessageSendCallback();
    }

    /** Shows the send state of a sent file and follows it until it is sent. */
    protected void handleSendMessage() {
        setMessageSendCallback();
        boolean inProgress = message.status() == EMMessage.Status.INPROGRESS || message.status() == EMMessage.Status.CREATE;
        progressBar.setVisibility(inProgress ? VISIBLE : GONE);
        if (percentageView != null) {
            percentageView.setVisibility(inProgress ? VISIBLE : GONE);
        }
        statusView.setVisibility(message.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }
}
