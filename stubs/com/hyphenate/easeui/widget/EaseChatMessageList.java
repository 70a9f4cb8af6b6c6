/*
 * Stand-in for EaseUI's EaseChatMessageList (com.hyphenate.easeui.widget) as the app customised
 * it: the messages of a conversation in a list (pull down to load older ones), each shown by the
 * row the app's EaseCustomChatRowProvider gives for it.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.List;

/**
 * Shows one conversation in a pull-to-refresh ListView in transcript mode. init gets the
 * conversation from the chat manager, builds a MessageAdapter and jumps to the newest message.
 * refresh and refreshSelectLast run at once on the main thread and are posted from any other
 * thread. At each refresh the adapter copies the messages into an array while holding the message
 * list's lock, then tells its AdapterLastMsgListener. Row type 0 is a received default row and
 * type 1 a sent one, while a provider type n becomes n + 1. Rows come from the provider, or are
 * text rows when it gives none, and each reused row is set up again. When scrolling stops, the
 * listener gets the visible range and, if the bottom is in view, a scrollToBottom call.
 */
public class EaseChatMessageList extends RelativeLayout {

    public interface MessageListItemClickListener {
        /** Returns true when it handled the click; otherwise the row handles it. */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message, View view);

        void onResendClick(EMMessage message, View view);

        void onUserAvatarClick(String username, EMMessage message);

        void onUserAvatarLongClick(String username, EMMessage message);

        /** A message was picked or unpicked in report mode; selected holds all picked ones. */
        void onChatRowSelectedTagClick(EMMessage message, List<EMMessage> selected);
    }

    public interface ScrollToBottomListener {
        void scrollToBottom();

        void scrollToFirstVisiblePosition(int firstVisiblePosition, int lastVisiblePosition);

        void scrollToLastVisiblePosition(int lastVisiblePosition);
    }

    protected final SwipeRefreshLayout swipeRefreshLayout;
    protected final ListView listView;
    protected MessageAdapter messageAdapter;
    private MessageListItemClickListener itemClickListener;
    private ScrollToBottomListener scrollToBottomListener;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != SCROLL_STATE_IDLE || scrollToBottomListener == null) {
                    return;
                }
                int first = listView.getFirstVisiblePosition();
                int last = listView.getLastVisiblePosition();
                if (isScrollBottom()) {
                    scrollToBottomListener.scrollToBottom();
                }
                scrollToBottomListener.scrollToFirstVisiblePosition(first, last);
                scrollToBottomListener.scrollToLastVisiblePosition(last);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /** Shows the conversation with the given id; rows come from the provider. */
    public void init(String toChatUsername, EMConversation.EMConversationType type, EaseCustomChatRowProvider customChatRowProvider) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        messageAdapter = new MessageAdapter(conversation, customChatRowProvider);
        listView.setAdapter(messageAdapter);
        refreshSelectLast();
    }

    public void refresh() {
        runOnMain(() -> {
            if (messageAdapter != null) {
                messageAdapter.refresh();
            }
        });
    }

    /** Refreshes and shows the newest message. */
    public void refreshSelectLast() {
        runOnMain(() -> {
            if (messageAdapter != null) {
                messageAdapter.refresh();
                if (messageAdapter.getCount() > 0) {
                    listView.setSelection(messageAdapter.getCount() - 1);
                }
            }
        });
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            post(action);
        }
    }

    public boolean isScrollBottom() {
        return messageAdapter == null || messageAdapter.getCount() == 0
                || listView.getLastVisiblePosition() >= messageAdapter.getCount() - 1;
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public MessageAdapter getMessageAdapter() {
        return messageAdapter;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setScrollToBottomListener(ScrollToBottomListener listener) {
        this.scrollToBottomListener = listener;
    }

    /** The list's adapter: a snapshot of the conversation's messages taken at each refresh. */
    public class MessageAdapter extends BaseAdapter {

        /** Told after each refresh, once the list holds the latest messages. */
        public interface AdapterLastMsgListener {
            void onLastMessagesShown();
        }

        private final EMConversation conversation;
        private final EaseCustomChatRowProvider provider;
        private EMMessage[] messages = new EMMessage[0];
        private AdapterLastMsgListener lastMsgListener;

        MessageAdapter(EMConversation conversation, EaseCustomChatRowProvider provider) {
            this.conversation = conversation;
            this.provider = provider;
        }

        public void refresh() {
            if (conversation != null) {
                synchronized (conversation.getAllMessages()) {
                    messages = conversation.getAllMessages().toArray(new EMMessage[0]);
                }
            }
            notifyDataSetChanged();
            if (lastMsgListener != null) {
                lastMsgListener.onLastMessagesShown();
            }
        }

        public int getMessagesSize() {
            return messages.length;
        }

        public void setAdapterLastMsgListener(AdapterLastMsgListener listener) {
            this.lastMsgListener = listener;
        }

        @Override
        public int getCount() {
            return messages.length;
        }

        @Override
        public EMMessage getItem(int position) {
            return messages[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /** Types 0 and 1: the default row, received or sent; then the provider's types 1..n. */
        @Override
        public int getViewTypeCount() {
            return 2 + (provider == null ? 0 : provider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            int custom = provider == null ? 0 : provider.getCustomChatRowType(message);
            if (custom > 0) {
                return custom + 1;
            }
            return message.direct() == EMMessage.Direct.RECEIVE ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRow row;
            if (convertView instanceof EaseChatRow) {
                row = (EaseChatRow) convertView;
            } else {
                row = provider == null ? null : provider.getCustomChatRow(message, position, this);
                if (row == null) {
                    row = new EaseChatRowText(getContext(), message, position, this);
                }
            }
            row.setUpView(message, position, itemClickListener);
            return row;
        }
    }
}
