/*
 * Stand-in for EaseUI's EaseConversationListFragment (com.hyphenate.easeui.ui) as the app
 * customised it, built in code: a title bar, a bar for connection errors, and, newest first in a
 * pull-to-refresh list, the one-to-one conversations that hold a chat message with its peer's
 * profile (what a row shows and a tap opens).
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseMessageUtils;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a screen in code: a title bar, an error bar that starts hidden, and a pull-to-refresh
 * list. The list holds the one-to-one conversations that have a last single-chat message, sorted
 * so the newest last message comes first. onActivityCreated runs initView and then setUpView,
 * which fills conversationList and registers a connection listener that posts status changes to
 * the view. The error bar shows at once when no earlier login exists, and onDestroy removes the
 * listener.
 */
public class EaseConversationListFragment extends Fragment {
    protected EaseTitleBar titleBar;
    protected FrameLayout errorItemContainer;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected EaseConversationList conversationListView;
    protected List<EMConversation> conversationList = new ArrayList<>();

    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            if (getView() != null) {
                getView().post(() -> onConnectionConnected());
            }
        }

        @Override
        public void onDisconnected(int error) {
            if (getView() != null) {
                getView().post(() -> onConnectionDisconnected());
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(getContext());
        titleBar.setTitle("消息");
        root.addView(titleBar);
        errorItemContainer = new FrameLayout(getContext());
        errorItemContainer.setVisibility(View.GONE);
        root.addView(errorItemContainer);
        mSwipeRefreshLayout = new SwipeRefreshLayout(getContext());
        conversationListView = new EaseConversationList(getContext());
        mSwipeRefreshLayout.addView(conversationListView);
        root.addView(mSwipeRefreshLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    /** Hook for the app's list: the views exist. */
    protected void initView() {
    }

    /** Fills the list and follows the connection to the chat server. */
    protected void setUpView() {
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.init(conversationList);
        EMClient.getInstance().addConnectionListener(connectionListener);
        if (!EMClient.getInstance().isLoggedInBefore()) {
            onConnectionDisconnected();
        }
    }

    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    /** Reloads the conversations and redraws the list. */
    public void refresh() {
        if (conversationListView == null) {
            return;
        }
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.refresh();
    }

    private List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.Chat
                    && EaseMessageUtils.getLastSingleChatMessage(conversation) != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(lastTime(b), lastTime(a)));
        return list;
    }

    private static long lastTime(EMConversation conversation) {
        List<EMMessage> messages = conversation.getAllMessages();
        synchronized (messages) {
            return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getMsgTime();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }
}
