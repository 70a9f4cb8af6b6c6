/*
 * Stand-in for EaseUI's EaseChatRow (com.hyphenate.easeui.widget.chatrow): the row of one message
 * in EaseChatMessageList. A subclass inflates its layout into the row (onInflateView), finds its
 * views (onFindViewById) and fills them (onSetUpView). Below the layout the row shows the send
 * progress and, when sending failed, an icon that asks to resend. In report mode
 * (EaseChatFragment.isFromReport) a tap selects the message instead.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatMessageList;

import java.util.ArrayList;
import java.util.List;

public abstract class EaseChatRow extends LinearLayout {
    protected static final String TAG = "EaseChatRow";

    /** Messages picked in report mode, and their ids, shared by all rows. */
    public static List<EMMessage> selectedMessageList = new ArrayList<>();
    public static List<String> selectedMessageListId = new ArrayList<>();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected Context context;
    protected LayoutInflater inflater;
    protected EMMessage message;
    protected int position;
    protected BaseAdapter adapter;
    protected TextView usernickView;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflateView();
        usernickView = (TextView) findViewById(R.id.tv_userid);
        LinearLayout statusBar = new LinearLayout(context);
        statusBar.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        statusView = new ImageView(context);
        statusView.setImageResource(android.R.drawable.stat_notify_error);
        statusView.setVisibility(GONE);
        statusBar.addView(progressBar);
        statusBar.addView(statusView);
        addView(statusBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        onFindViewById();
    }

    /** Shows the given message in this row (a new row, or a reused one of the same type). */
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        boolean sending = message.direct() == EMMessage.Direct.SEND;
        progressBar.setVisibility(sending && message.status() == EMMessage.Status.INPROGRESS ? VISIBLE : GONE);
        statusView.setVisibility(sending && message.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
        setBackgroundColor(EaseChatFragment.isFromReport && selectedMessageListId.contains(message.getMsgId())
                ? Color.argb(40, 255, 117, 145) : Color.TRANSPARENT);
        onSetUpView();
        setClickListeners();
    }

    private void setClickListeners() {
        setOnClickListener(v -> {
            if (EaseChatFragment.isFromReport) {
                toggleSelected();
            } else if (itemClickListener == null || !itemClickListener.onBubbleClick(message)) {
                onBubbleClick();
            }
        });
        setOnLongClickListener(v -> {
            if (itemClickListener != null && !EaseChatFragment.isFromReport) {
                itemClickListener.onBubbleLongClick(message, v);
            }
            return true;
        });
        statusView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onResendClick(message, v);
            }
        });
        View avatar = findViewById(R.id.iv_userhead);
        if (avatar != null) {
            avatar.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarClick(message.getFrom(), message);
                }
            });
            avatar.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarLongClick(message.getFrom(), message);
                }
                return true;
            });
        }
    }

    private void toggleSelected() {
        if (selectedMessageListId.remove(message.getMsgId())) {
            for (int i = selectedMessageList.size() - 1; i >= 0; i--) {
                if (selectedMessageList.get(i).getMsgId().equals(message.getMsgId())) {
                    selectedMessageList.remove(i);
                }
            }
        } else if (selectedMessageList.size() < EaseConstant.REPORT_MESSAGES_MAX_COUNT) {
            selectedMessageList.add(message);
            selectedMessageListId.add(message.getMsgId());
        }
        adapter.notifyDataSetChanged();
        if (itemClickListener != null) {
            itemClickListener.onChatRowSelectedTagClick(message, selectedMessageList);
        }
    }

    /**
     * Has the row follow the message's sending (or downloading): its status changes update the
     * row on the main thread, and a callback set on the message before is still called.
     */
    protected void setMessageSendCallback() {
        EMCallBack previous = message.getMessageStatusCallback();
        if (previous instanceof RowCallback) {
            previous = ((RowCallback) previous).next;
        }
        message.setMessageStatusCallback(new RowCallback(previous));
    }

    private class RowCallback implements EMCallBack {
        final EMCallBack next;

        RowCallback(EMCallBack next) {
            this.next = next;
        }

        @Override
        public void onSuccess() {
            MAIN.post(EaseChatRow.this::onUpdateView);
            if (next != null) {
                next.onSuccess();
            }
        }

        @Override
        public void onError(int code, String error) {
            MAIN.post(EaseChatRow.this::onUpdateView);
            if (next != null) {
                next.onError(code, error);
            }
        }

        @Override
        public void onProgress(int progress, String status) {
            MAIN.post(EaseChatRow.this::onUpdateView);
            if (next != null) {
                next.onProgress(progress, status);
            }
        }
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    /** Called when the message's send or download status changed. */
    protected abstract void onUpdateView();

    protected abstract void onBubbleClick();
}
