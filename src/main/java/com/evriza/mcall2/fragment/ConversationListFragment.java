/*
 * Builds the conversation list from the chat SDK's stored conversations. It keeps only one-to-one
 * conversations that hold a chat message and sorts them by that message's time, newest first.
 * refresh is the one path that rebuilds the adapter data; it runs on view creation, resume,
 * loadData, pull-to-refresh, incoming messages, drafts, and after a delete or read-all. Drafts
 * arrive through EventBus and live only in this fragment's map. EventBus and the connection
 * listener are registered in onCreateView and removed in onDestroyView, so the two calls must stay
 * paired.
 */
package com.evriza.mcall2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.MessageDetailActivity;
import com.evriza.mcall2.activity.SingleChatActivity;
import com.evriza.mcall2.adapter.ConversationAdapter;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.ReceiveChatMessageEvent;
import com.evriza.mcall2.entity.event.SetRemindCountEvent;
import com.evriza.mcall2.entity.event.SingleChatHaveDraftEvent;
import com.evriza.mcall2.popupWindow.DeleteConversationPopup;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.view.widget.MainHeadView;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseMessageUtils;
import com.hyphenate.util.NetUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Messages tab: the one-to-one conversations, newest first, with unread counts and drafts. A row
 * opens the chat, its avatar the peer's profile, a long press offers deleting it; the header's
 * clear button ("a_key_read") marks everything read. A bar shows while the chat server is not
 * reachable.
 */
public class ConversationListFragment extends BaseFragment {

    TextView tvConnectErrorMsg;
    RecyclerView conversationList;
    SwipeRefreshLayout swipeRefreshLayout;
    View errorView;
    MainHeadView mMainHeadView;

    private Unbinder unbinder;
    private ConversationAdapter adapter;
    private DeleteConversationPopup menuPopup;
    private EMConversation selectedConversation;
    /**
     * Filled from SingleChatHaveDraftEvent keyed by its toChatNum. openSingleChat looks it up by
     * conversation id and passes an empty string when there is no entry.
     */
    private final Map<String, String> drafts = new HashMap<>();

    /**
     * The SDK calls these callbacks outside the view's message loop, so each one posts its change
     * onto the view. getView() is null once the view is gone, and then nothing is shown.
     */
    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            if (getView() != null) {
                getView().post(() -> errorView.setVisibility(View.GONE));
            }
        }

        @Override
        public void onDisconnected(int error) {
            if (getView() != null) {
                getView().post(() -> showConnectionError());
            }
        }
    };

    public static ConversationListFragment newInstance() {
        return new ConversationListFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        // Binding must happen before initViews and the connection check, which use the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        // The system messages sit above the chats; MessageDetailActivity shows them read-only.
        view.findViewById(R.id.tv_system_msg).setOnClickListener(v -> startActivity(new Intent(getContext(), MessageDetailActivity.class)
                .putExtra("isAdmin", true).putExtra("nick", "系统消息")));
        // EventBus throws if the same subscriber registers twice, so this must stay matched
        // one-to-one with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initViews();
        EMClient.getInstance().addConnectionListener(connectionListener);
        // A session logged in before hides the error bar at once; otherwise the bar shows until
        // onConnected hides it.
        if (EMClient.getInstance().isLoggedInBefore()) {
            errorView.setVisibility(View.GONE);
        } else {
            showConnectionError();
        }
        refresh();
        return view;
    }

    private void initViews() {
        // Page type 4 is the messages header: its search button becomes "mark all read". The pager
        // is only a placeholder; this page has none.
        mMainHeadView.showUiByIndex(4, getChildFragmentManager(), new ArrayList<>(), new ViewPager(getContext()));
        adapter = new ConversationAdapter(getContext());
        conversationList.setLayoutManager(new LinearLayoutManager(getContext()));
        conversationList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> openSingleChat(adapter.getItem(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.avatar) {
                openUserProfile(adapter.getItem(position));
            }
        });
        // Long-press listeners are set as rows attach and cleared as they detach, so a recycled
        // row never keeps a stale one; the row's position is looked up at press time.
        conversationList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnLongClickListener(v -> showConversationMenu(v));
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                view.setOnLongClickListener(null);
            }
        });
        menuPopup = new DeleteConversationPopup(getActivity());
        // deleteConversation keeps the stored messages (false), while deleteMessage also removes
        // them (true).
        menuPopup.setOnItemClickListener(new DeleteConversationPopup.DeleteListener() {
            @Override
            public void deleteConversation() {
                deleteSelected(false);
            }

            @Override
            public void deleteMessage() {
                deleteSelected(true);
            }
        });
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.pink_protocol));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
            // refresh rebuilds the list without waiting on the network, so the spinner is stopped
            // right after it.
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    protected void loadData() {
        refresh();
    }

    /** Reloads the conversations that hold a chat message, newest first. */
    public void refresh() {
        // Calls that arrive before initViews has built the adapter do nothing.
        if (adapter == null) {
            return;
        }
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.Chat
                    && EaseMessageUtils.getLastSingleChatMessage(conversation) != null) {
                list.add(conversation);
            }
        }
        // The comparator swaps a and b to sort in descending order. For times 500 and 900,
        // comparing gives Long.compare(900, 500) > 0, so the 900 conversation comes first.
        Collections.sort(list, (a, b) -> Long.compare(lastTime(b), lastTime(a)));
        adapter.setNewData(list);
    }

    private static long lastTime(EMConversation conversation) {
        EMMessage message = EaseMessageUtils.getLastSingleChatMessage(conversation);
        return message == null ? 0 : message.getMsgTime();
    }

    private void showConnectionError() {
        errorView.setVisibility(View.VISIBLE);
        // With a network, the text blames the chat server; without one, it blames the current
        // network.
        tvConnectErrorMsg.setText(NetUtils.hasNetwork(getActivity())
                ? R.string.can_not_connect_chat_server_connection : R.string.the_current_network);
    }

    private void openSingleChat(EMConversation item) {
        HXUserInfo info = item == null ? null : EaseMessageUtils.getLastSingleChatMessageModel(item);
        if (info == null) {
            return;
        }
        // The peer is whichever side is not the current user. If the last message was sent to this
        // user, the peer is its sender; otherwise the peer is its receiver. Every profile field
        // below is chosen by this same flag.
        boolean peerIsSender = info.getToNum().equals(User.getInstance().getUserId());
        String draft = drafts.containsKey(item.conversationId()) ? drafts.get(item.conversationId()) : "";
        SingleChatActivity.openSingleChatActivity(getContext(),
                peerIsSender ? info.getFromNum() : info.getToNum(),
                AppUtils.getMHNumFromHXNum(item.conversationId()),
                peerIsSender ? info.getFromImg() : info.getToImg(),
                peerIsSender ? info.getFromNick() : info.getToNick(),
                peerIsSender ? info.getFromAge() : info.getToAge(),
                peerIsSender ? info.getFromSex() : info.getToSex(), draft, 0);
        AppUtils.mobclickAgent(getContext(), "conversation_list", "跳转到私信");
        // Posts SetRemindCountEvent, as delete and read-all also do, for the subscribers that keep
        // the unread reminder count.
        EventBus.getDefault().post(new SetRemindCountEvent());
    }

    private void openUserProfile(EMConversation item) {
        HXUserInfo info = item == null ? null : EaseMessageUtils.getLastSingleChatMessageModel(item);
        if (info == null) {
            return;
        }
        String userNum = info.getToNum().equals(User.getInstance().getUserId()) ? info.getFromNum() : info.getToNum();
        AppUtils.mobclickAgent(getContext(), "conversation_list", "点击头像跳转");
        AppUtils.toUserInfoActivity(getContext(), userNum, "会话列表", 31);
    }

    private boolean showConversationMenu(View row) {
        // The adapter position counts header rows, so they are subtracted to get the data index. A
        // header, or a row no longer in the data, gives an index outside 0..size-1 and no menu;
        // returning false leaves the long press unconsumed.
        int position = conversationList.getChildAdapterPosition(row) - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return false;
        }
        selectedConversation = adapter.getItem(position);
        int[] location = new int[2];
        row.getLocationOnScreen(location);
        // With BOTTOM gravity, the y offset is measured up from the screen bottom, so the popup's
        // bottom edge ends 60dp below the row's top. For a 1920px screen, a row top at 800 and
        // 60dp = 180px, the offset is 940 and the bottom edge sits at 980.
        menuPopup.showAtLocation(row, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 120,
                ScreenUtils.getScreenHeight(getContext()) - location[1] - ScreenUtils.dip2px(getContext(), 60.0F));
        return true;
    }

    /** Removes the chosen conversation (with its messages when deleteMessages) and its per-peer state. */
    private void deleteSelected(boolean deleteMessages) {
        if (selectedConversation != null) {
            String id = selectedConversation.conversationId();
            EMClient.getInstance().chatManager().deleteConversation(id, deleteMessages);
            // The per-peer preferences are keyed by the current account, a dash and the peer's
            // number. Resetting them clears the chat's close flag and its sent-message count, to
            // 0.
            String key = AppUtils.getCurrentAccount() + "-" + CommonUtils.getMHNumFromHXNum(id);
            PreferenceUtils.putBoolean(getContext(), key + "-close_single_chat_call_view", false);
            PreferenceUtils.putInt(getContext(), key + "-sendMsgCount", 0);
            refresh();
            EventBus.getDefault().post(new SetRemindCountEvent());
        }
        // The popup closes even when no conversation was chosen.
        menuPopup.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Only the a_key_read message from the header button is handled; other MessageEvents are
        // ignored.
        if ("a_key_read".equals(event.getMessage())) {
            for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                conversation.markAllMessagesAsRead();
            }
            refresh();
            EventBus.getDefault().post(new SetRemindCountEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReceiveChatMessageEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SingleChatHaveDraftEvent event) {
        // A later draft for the same peer replaces the earlier one, and the adapter receives the
        // whole map.
        drafts.put(event.toChatNum, event.content);
        adapter.draftDataChange(drafts);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
        // Opening the list clears the launcher badge and the pending notifications.
        ShortcutBadger.removeCount(MCallApplication.getInstance().getContext());
        EaseUI.getInstance().getNotifier().reset();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registrations made in onCreateView. Without it, the SDK would keep calling
        // this fragment after its view is gone, and the next onCreateView would fail to register
        // with EventBus.
        EMClient.getInstance().removeConnectionListener(connectionListener);
        EventBus.getDefault().unregister(this);
        if (menuPopup != null && menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
        unbinder.unbind();
    }
}
