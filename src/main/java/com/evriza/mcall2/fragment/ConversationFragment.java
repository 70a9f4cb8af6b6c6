/*
 * Extends the chat library's conversation list with taps specific to this app. Tapping a row opens
 * a private chat with the other participant, tapping an avatar opens that person's profile, and a
 * long press shows a delete menu for the row. initView builds the delete menu and the setUpView
 * hooks attach its callbacks, so initView must run first. The fragment listens on EventBus from
 * initView until onDestroy: new-message events refresh the list, and draft events fill drafts,
 * which the rows display and which is passed to the chat screen. lastPvTime marks the last
 * page-view report or resume, so each report carries the seconds elapsed since then.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.SingleChatActivity;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.ReceiveChatMessageEvent;
import com.evriza.mcall2.entity.event.SetRemindCountEvent;
import com.evriza.mcall2.entity.event.SingleChatHaveDraftEvent;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.PageViewReporter;
import com.evriza.mcall2.popupWindow.DeleteConversationPopup;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.utils.EaseMessageUtils;
import com.hyphenate.util.NetUtils;

import java.util.HashMap;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConversationFragment extends EaseConversationListFragment {

  private TextView connectErrorText;
  private DeleteConversationPopup menuPopup;
  /**
   * Set by a long press and read by the menu callbacks, so it holds the row that opened the menu.
   */
  private EMConversation selectedConversation;
  private int screenHeight;
  /**
   * Holds seconds since the epoch; each page-view report sends now minus this value as the time
   * spent.
   */
  private long lastPvTime;
  /**
   * Holds draft text keyed by chat number; this class only adds or replaces entries, so a draft
   * remains until a newer event overwrites it.
   */
  private Map<String, String> drafts = new HashMap<>();

  /**
   * 初始化回调函数
   */
  private void initMenuCallbacks() {
    menuPopup.setOnItemClickListener(new DeleteConversationPopup.DeleteListener() {
      @Override public void deleteConversation() {
        // The two menu actions differ only in the boolean passed to deleteConversation.
        EMClient.getInstance().chatManager().deleteConversation(selectedConversation.conversationId(), false);
        refresh();
        menuPopup.dismiss();
        // Resets two preferences keyed as account-peer-suffix, for example "A-P-sendMsgCount" for
        // account A and peer P, so a deleted conversation starts again with the call view not
        // closed and a sent count of zero.
        PreferenceUtils.putBoolean(getContext(),
            AppUtils.getCurrentAccount() + "-" + CommonUtils.getMHNumFromHXNum(selectedConversation.conversationId())
                + "-close_single_chat_call_view", false);
        PreferenceUtils.putInt(getContext(),
            AppUtils.getCurrentAccount() + "-" + CommonUtils.getMHNumFromHXNum(selectedConversation.conversationId())
                + "-sendMsgCount", 0);
      }

      @Override public void deleteMessage() {
        EMClient.getInstance().chatManager().deleteConversation(selectedConversation.conversationId(), true);
        refresh();
        menuPopup.dismiss();
        PreferenceUtils.putBoolean(getContext(),
            AppUtils.getCurrentAccount() + "-" + CommonUtils.getMHNumFromHXNum(selectedConversation.conversationId())
                + "-close_single_chat_call_view", false);
        PreferenceUtils.putInt(getContext(),
            AppUtils.getCurrentAccount() + "-" + CommonUtils.getMHNumFromHXNum(selectedConversation.conversationId())
                + "-sendMsgCount", 0);
      }
    });
  }

  /**
   * 打开个人主页
   */
  private void openUserProfile(int position) {
    Logger.d("ConversationFragment currentPosition = " + position);
    Logger.d("ConversationFragment conversationListView = " + conversationListView.getChildCount());
    Logger.d("ConversationFragment conversationList = " + conversationList.size());
    // position comes from the list's child-click callback and indexes conversationList directly.
    final EMConversation item = conversationList.get(position);
    if (item != null) {
      AppUtils.mobclickAgent(getContext(), "conversation_list", "点击头像跳转");
      final HXUserInfo hxUserInfo = EaseMessageUtils.getLastSingleChatMessageModel(item);
      if (hxUserInfo != null) {
        // The peer is whichever side of the last message is not the current user: the sender if
        // the message was addressed to the user, otherwise the recipient.
        String userNum =
            hxUserInfo.getToNum().equals(User.getInstance().getUserId()) ? hxUserInfo.getFromNum() : hxUserInfo.getToNum();
        AppUtils.toUserInfoActivity(getContext(), userNum, "会话列表", 31);

        // Time spent is counted in seconds; for example, lastPvTime 1000 and now 1090 report 90,
        // and 1090 then becomes the new start.
        long nowtime = System.currentTimeMillis() / 1000;
        PageViewReporter.savePV(User.getInstance().getUserId(), "", 31, 0, 20, nowtime - lastPvTime, 0, 0, "消息列表跳转个人主页", "");
        lastPvTime = nowtime;
      }
    }
  }

  public static ConversationFragment newInstance() {
    return new ConversationFragment();
  }

  @Override protected void initView() {
    super.initView();
    // Registration here pairs with the unregister in onDestroy, and the @Subscribe handlers below
    // depend on it.
    EventBus.getDefault().register(this);
    View errorView = View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
    // onConnectionDisconnected later fills in the text of this error banner.
    errorItemContainer.addView(errorView);
    connectErrorText = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
    titleBar.setVisibility(View.GONE);
    menuPopup = new DeleteConversationPopup(getActivity());
    screenHeight = ScreenUtils.getScreenHeight(getContext());
  }

  /**
   * 打开聊天页面
   */
  private void openSingleChat(AdapterView<?> parent, View view, int position, long id) {
    // A header row shifts adapter positions: with one header, position 1 maps to item 0.
    int currentPosition = (conversationListView.getHeaderViewsCount() == 0) ? position : position - 1;
    EMConversation item = conversationListView.getItem(currentPosition);
    Logger.d("chat username =" + item.conversationId());
    HXUserInfo userInfoModel;
    userInfoModel = EaseMessageUtils.getLastSingleChatMessageModel(item);
    // An empty string is passed when no draft is stored under this conversation id.
    String draft = (drafts != null && drafts.containsKey(item.conversationId())) ? drafts.get(item.conversationId()) : "";
    if (userInfoModel != null) {
      String userNum, userImg, userNick;
      int userAge, userSex;
      // The same rule picks the peer as in openUserProfile, and all five peer fields come from the
      // same side of the last message.
      if (userInfoModel.getToNum().equals(User.getInstance().getUserId())) {
        userNum = userInfoModel.getFromNum();
        userImg = userInfoModel.getFromImg();
        userNick = userInfoModel.getFromNick();
        userAge = userInfoModel.getFromAge();
        userSex = userInfoModel.getFromSex();
      } else {
        userNum = userInfoModel.getToNum();
        userImg = userInfoModel.getToImg();
        userNick = userInfoModel.getToNick();
        userAge = userInfoModel.getToAge();
        userSex = userInfoModel.getToSex();
      }
      // The conversation id goes through getMHNumFromHXNum before reaching the chat screen.
      SingleChatActivity.openSingleChatActivity(getContext(), userNum, AppUtils.getMHNumFromHXNum(item.conversationId()), userImg,
          userNick, userAge, userSex, draft, 0);
      AppUtils.mobclickAgent(getContext(), "conversation_list", "跳转到私信");
      EventBus.getDefault().post(new SetRemindCountEvent());
      long nowtime = System.currentTimeMillis() / 1000;
      PageViewReporter.savePV(AppUtils.getCurrentAccount(), "", 31, 0, 20, nowtime - lastPvTime, 0, 0, "消息列表跳转私信页面", "");
      lastPvTime = nowtime;
    }
  }

  /**
   * 初始化回调
   */
  private void initItemClick() {
    conversationListView.setOnItemClickListener((parent, view, position, id) -> openSingleChat(parent, view, position, id));
  }

  /**
   * 初始化头像点击
   */
  private void initChildClick() {
    conversationListView.setChildClickListener(position -> openUserProfile(position));
  }

  private void refreshOnSwipe() {
    refresh();
    // The swipe spinner is stopped right after refresh returns.
    if (mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  @Override protected void setUpView() {
    super.setUpView();
    initItemClick();
    initChildClick();
    initItemLongClick();
    initMenuCallbacks();
    mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.pink_protocol));
    mSwipeRefreshLayout.setOnRefreshListener(() -> refreshOnSwipe());
  }

  /**
   * 初始化长按的监听
   */
  private void initItemLongClick() {
    conversationListView.setOnItemLongClickListener((parent, view, position, id) -> showConversationMenu(parent, view, position, id));
  }

  private boolean showConversationMenu(AdapterView<?> parent, View view, int position, long id) {
    // Only zero or one header row is handled; with more headers, selectedConversation keeps its
    // previous value.
    if (conversationListView.getHeaderViewsCount() == 0) {
      selectedConversation = conversationListView.getItem(position);
    } else if (conversationListView.getHeaderViewsCount() == 1) {
      selectedConversation = conversationListView.getItem(position - 1);
    }
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    // The menu is placed relative to the bottom edge. For example, with a screen 1920 high, a row
    // top at 1000 and 60dp equal to 180px, y is 1920 − 1000 − 180 = 740, which puts the menu's
    // bottom 60dp below the row's top, shifted 120px sideways.
    menuPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 120, screenHeight - location[1] - ScreenUtils.dip2px(
        getContext(), 60.0F));
    // Returning true consumes the long press, so no item click follows it.
    return true;
  }

  /**
   * 连接失败
   */
  @Override protected void onConnectionDisconnected() {
    super.onConnectionDisconnected();
    // The text tells apart a working network with the chat server unreachable from no network at
    // all.
    if (NetUtils.hasNetwork(getActivity())) {
      connectErrorText.setText(R.string.can_not_connect_chat_server_connection);
    } else {
      connectErrorText.setText(R.string.the_current_network);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe public void onEventMainThread(ReceiveChatMessageEvent event) {
    refresh();
  }

  @Subscribe public void onEventMainThread(SingleChatHaveDraftEvent event) {
    // Drafts are stored under toChatNum, while openSingleChat looks them up by conversationId, so
    // the two must be the same string for a draft to carry over.
    drafts.put(event.toChatNum, event.content);
    conversationListView.setDraftDataChange(drafts);
    refresh();
  }

  @Override public void onResume() {
    // Each return to the list reloads it, clears the launcher badge count and pending chat
    // notifications, and restarts the page-view clock.
    refresh();
    super.onResume();
    ShortcutBadger.removeCount(MCallApplication.getInstance().getContext());
    EaseUI.getInstance().getNotifier().reset();
    lastPvTime = System.currentTimeMillis() / 1000;
  }
}
