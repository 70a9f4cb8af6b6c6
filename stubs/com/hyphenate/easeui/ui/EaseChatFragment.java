/*
 * Stand-in for EaseUI's EaseChatFragment (com.hyphenate.easeui.ui) as the app customised it, the
 * base of its one-to-one, two-person-room and live-room chats. Built in code, from the top: the
 * title bar, the peer's card (the one-to-one chat fills and shows it), the message list with the
 * voice recorder over it, and the input menu. A subclass sets up the conversation, the list
 * (with its row provider) and the input menu's listener in setUpView(), which runs once the
 * activity exists; it gets the messages that arrive through onMessageReceived while it is shown.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.BarChartView;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;

import java.io.File;
import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {
    /** Set while the chat is opened to pick messages for a report. */
    public static boolean isFromReport;

    protected Bundle fragmentArgs;
    protected int chatType = EaseConstant.CHATTYPE_SINGLE;
    protected String toChatUsername;
    protected EaseTitleBar titleBar;
    protected View chatMain;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EaseVoiceRecorderView voiceRecorderView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected EMConversation conversation;
    protected ClipboardManager clipboard;
    protected EMMessage contextMenuMessage;
    protected File cameraFile;
    protected int pagesize = 20;
    protected boolean isMessageListInited;
    protected boolean hasAddAdminMessage;

    /** The extend menu's items: names, icons and ids, in the same order. */
    protected String[] itemStrings = {"拍照", "相册", "礼物", "电话"};
    protected int[] itemDrawables = {R.drawable.camera_bg, R.drawable.double_room_pic, R.drawable.atm_gift_icon, R.drawable.guardian_call_icon};
    protected int[] itemIds = {1, 2, 3, 4};

    /** The peer's card above the messages. */
    protected View mUserLayout;
    protected ImageView mImgHead;
    protected TextView mTvNickName;
    protected View mLayoutSex;
    protected ImageView mIvSex;
    protected TextView mTxtSex;
    protected TextView mTxtAngel;
    protected ImageView mTxtStatus;
    protected TextView mTvCity;
    protected TextView mTvMoney;
    protected TextView mTxtSignature;
    protected View mLayoutMusic;
    protected ImageView mImg_playIcon;
    protected BarChartView mListeningAnim;
    protected TextView mTvVoiceLength;
    protected View mLlLive;
    protected AnimationDrawable mLiveAnim;
    protected View mLlCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentArgs = getArguments();
        if (fragmentArgs != null) {
            chatType = fragmentArgs.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
            toChatUsername = fragmentArgs.getString(EaseConstant.EXTRA_USER_ID);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        chatMain = root;
        titleBar = new EaseTitleBar(context);
        root.addView(titleBar);
        mUserLayout = createUserCard(context);
        mUserLayout.setVisibility(View.GONE);
        root.addView(mUserLayout);
        FrameLayout body = new FrameLayout(context);
        messageList = new EaseChatMessageList(context);
        body.addView(messageList);
        voiceRecorderView = new EaseVoiceRecorderView(context);
        body.addView(voiceRecorderView);
        root.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        inputMenu = new EaseChatInputMenu(context);
        root.addView(inputMenu);
        return root;
    }

    private View createUserCard(Context context) {
        int pad = EaseCommonUtils.dip2px(context, 8);
        LinearLayout card = new LinearLayout(context);
        card.setId(R.id.layout_user);
        card.setGravity(Gravity.CENTER_VERTICAL);
        card.setPadding(pad, pad, pad, pad);
        card.setBackgroundColor(Color.parseColor("#f7f7f7"));
        mImgHead = new ImageView(context);
        int head = EaseCommonUtils.dip2px(context, 48);
        card.addView(mImgHead, new LinearLayout.LayoutParams(head, head));

        LinearLayout info = new LinearLayout(context);
        info.setOrientation(LinearLayout.VERTICAL);
        info.setPadding(pad, 0, pad, 0);
        card.addView(info, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout nameLine = line(context);
        mTvNickName = text(context, 15, Color.parseColor("#333333"));
        nameLine.addView(mTvNickName);
        LinearLayout sex = line(context);
        mLayoutSex = sex;
        mIvSex = new ImageView(context);
        sex.addView(mIvSex);
        mTxtSex = text(context, 11, Color.WHITE);
        sex.addView(mTxtSex);
        nameLine.addView(sex);
        ImageView sexOnly = new ImageView(context);
        sexOnly.setId(R.id.iv_sex_only);
        nameLine.addView(sexOnly);
        TextView sexAgeOnly = text(context, 11, Color.GRAY);
        sexAgeOnly.setId(R.id.tv_sex_age_only);
        sexAgeOnly.setVisibility(View.GONE);
        nameLine.addView(sexAgeOnly);
        mTxtAngel = text(context, 11, Color.parseColor("#ff7591"));
        nameLine.addView(mTxtAngel);
        FrameLayout vip = new FrameLayout(context);
        vip.setId(R.id.fl_vip);
        vip.setVisibility(View.GONE);
        vip.addView(text(context, 11, Color.parseColor("#f5a623"), "VIP"));
        nameLine.addView(vip);
        mTxtStatus = new ImageView(context);
        nameLine.addView(mTxtStatus);
        info.addView(nameLine);

        LinearLayout placeLine = line(context);
        mTvCity = text(context, 12, Color.GRAY);
        placeLine.addView(mTvCity);
        mTvMoney = text(context, 12, Color.parseColor("#ff7591"));
        placeLine.addView(mTvMoney);
        info.addView(placeLine);

        mTxtSignature = text(context, 12, Color.GRAY);
        info.addView(mTxtSignature);
        LinearLayout music = line(context);
        music.setId(R.id.layout_music);
        music.setVisibility(View.GONE);
        mImg_playIcon = new ImageView(context);
        music.addView(mImg_playIcon);
        mListeningAnim = new BarChartView(context);
        music.addView(mListeningAnim);
        mTvVoiceLength = text(context, 12, Color.GRAY);
        music.addView(mTvVoiceLength);
        mLayoutMusic = music;
        info.addView(music);

        LinearLayout live = line(context);
        live.setId(R.id.ll_live);
        live.setVisibility(View.GONE);
        View liveDot = new View(context);
        mLiveAnim = new AnimationDrawable();
        mLiveAnim.addFrame(new ColorDrawable(Color.parseColor("#ff7591")), 400);
        mLiveAnim.addFrame(new ColorDrawable(Color.TRANSPARENT), 400);
        mLiveAnim.setOneShot(false);
        liveDot.setBackground(mLiveAnim);
        int dot = EaseCommonUtils.dip2px(context, 8);
        live.addView(liveDot, new LinearLayout.LayoutParams(dot, dot));
        live.addView(text(context, 12, Color.parseColor("#ff7591"), "直播中"));
        mLlLive = live;
        card.addView(live);

        LinearLayout call = line(context);
        call.setId(R.id.ll_call);
        call.setVisibility(View.GONE);
        call.addView(text(context, 13, Color.parseColor("#ff7591"), "通话"));
        mLlCall = call;
        card.addView(call);
        return card;
    }

    private static LinearLayout line(Context context) {
        LinearLayout line = new LinearLayout(context);
        line.setGravity(Gravity.CENTER_VERTICAL);
        return line;
    }

    private static TextView text(Context context, int sizeSp, int color) {
        TextView text = new TextView(context);
        text.setTextSize(sizeSp);
        text.setTextColor(color);
        int pad = EaseCommonUtils.dip2px(context, 2);
        text.setPadding(pad, 0, pad, 0);
        return text;
    }

    private static TextView text(Context context, int sizeSp, int color, String value) {
        TextView text = text(context, sizeSp, color);
        text.setText(value);
        return text;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpView();
    }

    /** Sets the screen up; subclasses add their conversation, list and menus after this. */
    protected void setUpView() {
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (toChatUsername != null) {
            titleBar.setTitle(toChatUsername);
        }
    }

    /** Pulling the list down loads older messages of the conversation. */
    protected void setRefreshLayoutListener() {
        // Loads at once and on every pull. EaseUI waits a short delay first, stops loading once a
        // page comes back short or empty, and shows a no-more-messages notice after that.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (conversation != null && isMessageListInited) {
                List<EMMessage> messages = conversation.getAllMessages();
                String firstMsgId = messages.isEmpty() ? null : messages.get(0).getMsgId();
                List<EMMessage> older = conversation.loadMoreMsgFromDB(firstMsgId, pagesize);
                messageList.refresh();
                if (!older.isEmpty()) {
                    messageList.getListView().setSelection(older.size() - 1);
                }
            }
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    /** Hook for the chat-room screens, which register their chat-room listener here. */
    protected void addChatRoomChangeListener() {
    }

    protected void hideKeyboard() {
        Activity activity = getActivity();
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /** Leaves the chat. */
    public void onBackPressed() {
        // EaseUI first lets the input menu close its open panels and, for a chat room, leaves the
        // room. This stub only hides the keyboard and finishes the activity.
        hideKeyboard();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        if (isMessageListInited) {
            messageList.refresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /** Messages that arrived while the chat is shown; subclasses show those of their chat. */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        refreshIfInited();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        refreshIfInited();
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        refreshIfInited();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        refreshIfInited();
    }

    private void refreshIfInited() {
        if (isMessageListInited) {
            messageList.refresh();
        }
    }
}
