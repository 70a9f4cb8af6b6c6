/*
 * Shows the detail of one reward post above a paged list of its comments, and lets the user
 * comment by text or voice, reply, sign up, share, or open the avatar, picture, voice and sign-up
 * list. initView starts loadRewardDetail, and each successful detail response goes to
 * bindRewardDetail, which fills the list header and then resets paging and calls loadComments.
 * Pull-to-refresh and a successful comment both go through onRefresh into that same chain, while
 * load-more only advances pageIndex and fetches the next comment page. The reply target
 * (replyUserId, replyCommentId, commentType) is shared by the click handler, the reply event and
 * commentReward. The target is reset to the post author after each bind or successful send.
 */
package com.evriza.mcall2.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.OfferCommentAdapter2;
import com.evriza.mcall2.dialog.BindPhoneDialog;
import com.evriza.mcall2.dialog.CompleteSexDialog;
import com.evriza.mcall2.dialog.OfferSignInDialog;
import com.evriza.mcall2.dialog.SelectStatusDialog;
import com.evriza.mcall2.dialog.share.ShareDialogFragment;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.MediaBean;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.RewardCommentBean;
import com.evriza.mcall2.entity.bean.RewardDetailBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.CommentOfferCommentEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.entity.event.ReWardEvent;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.ApkDownloader;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.AtNickSpanHelper;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.view.ClickSpanTextView;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.VoiceShowCommentMenu;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.SoftKeyboardHelper;
import com.evriza.mcall2.view.ViewUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.HorVoiceView;
import com.orhanobut.logger.Logger;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 悬赏详情页
 */
public class NewOfferDetailActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, View
        .OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Inflated in initHeaderView and added as the adapter header. Every header view field below is
     * looked up inside it, so those fields stay null until initRecyclerView has run.
     */
    private View headerView;
    /**
     * Null until the first successful detail response. Sharing, commenting, sending, sign-up and
     * the header taps all return early while it is null, because they read ids from it.
     */
    private RewardDetailBean.OnlyOneDataBean rewardDetail;
    private OfferCommentAdapter2 commentAdapter;
    /**
     * Both are read from the intent and are -1 when the extra is absent. toNewOfferDetailActivity
     * sets only listPosition, so pagePosition stays -1 from that entry point; listPosition is
     * passed on to the share data.
     */
    int listPosition, pagePosition;

    /**
     * The one list instance handed to the adapter. A refresh clears and refills it in place, while
     * a load-more page is appended through the adapter.
     */
    private List<RewardCommentBean.OnlyOneDataBean> comments;
    /**
     * Taken as a string from the Constants.index extra. It is sent in both the detail and comment
     * requests and forwarded to the sign-up list screen.
     */
    private String rewardId;  // 悬赏id
    /**
     * 1-based comment page number. It is raised before a load-more request and lowered again if
     * that request fails, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Chooses whether the next comment response replaces the list (true) or is appended to it
     * (false). It is set before every loadComments call.
     */
    private boolean isRefresh = true;
    /**
     * Sent as toUserId. bindRewardDetail and a successful send set it back to the post author's
     * id.
     */
    String replyUserId = "";    // 被评论人id

    /**
     * Sent as recordId. It is empty for a top-level comment and holds the replied-to comment's id
     * after a reply event.
     */
    String replyCommentId = ""; // 回复评论的Id
    /**
     * Sent as "commenttype". Only the reply event sets it to 2; hiding the input, binding the
     * detail and a successful send put it back to 1.
     */
    private int commentType = 1; //评论类型， 1：普通发布 2：回复评论
    /**
     * Watches mRootLayout for the soft keyboard. It is created in initCommentMenu, and its
     * listener is removed in onDestroy.
     */
    SoftKeyboardHelper keyboardHelper;
    /**
     * Written by the permission callback and read on every press-to-speak touch. It starts false,
     * so touches are consumed without recording until the callback reports success.
     */
    private boolean recordAudioGranted;
    /**
     * Kept so the keyboard listener can tell whether a binding dialog is already up before opening
     * another.
     */
    private BindPhoneDialog bindPhoneDialog;
    /**
     * Created on the first share tap and reused after that.
     */
    private ShareDialogFragment shareDialog;

    /**
     * These views are resolved by ButterKnife.bind in onCreate, before initView touches them.
     */
    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.comment_menu)
    VoiceShowCommentMenu mCommentMenu;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.voice_recorder)
    EaseVoiceRecorderView mVoiceRecorder;
    @BindView(R.id.img_no_data)
    ImageView mImgNoData;
    @BindView(R.id.txt_no_data)
    TextView mTxtNoData;
    @BindView(R.id.rl_no_data_)
    RelativeLayout mRlNoData;
    @BindView(R.id.img_comment)
    ImageView mImgComment;

    /**
     * These header views are not bound by ButterKnife. initHeaderView assigns them from the
     * inflated header layout.
     */
    TextView offerTime;  //  时间
    RoundedImageView avatar;  //  头像
    TextView nickName;   //  昵称
    TextView voiceLength;  // 语音时长
    HorVoiceView voiceView;   // 声纹
    RelativeLayout voiceLayout;    // 语音配图
    RelativeLayout voiceContent;   // 语音内容区域
    TextView ageTag; // 年龄标签
    TextView identityTag;  // 声优标签
    ImageView vipTag; // vip标签
    RelativeLayout charmTag; //魅力值标签
    TextView timeText;     // 时间
    RelativeLayout wealthTag;   // 财富值标签
    ImageView wealthIcon; // 财富图标
    ImageView charmIcon;  // 魅力值图标
    TextView wealthNumLevel;    // 财富值
    TextView charmNumLevel;     // 魅力值
    TextView enrollState;   // 报名状态
    ClickSpanTextView contentText;  // 文本内容
    ImageView singlePic;    // 图片
    ImageView playIcon;     // 播放按钮
    TextView commentNum;    // 评论数量
    TextView giftName;   // 礼物名称
    RoundedImageView rewardAvatar;    // 领赏人头像
    ImageView rewardIcon;   // 领赏图标
    TextView rewardValue;   // 领赏数量
    LinearLayout rewardLayout;  // 悬赏区域
    RelativeLayout rewardUserInfo;  // 领赏用户信息区域
    RelativeLayout rewardInfo; // 领赏信息区域
    TextView rewardLabel;   // 悬赏标签
    RelativeLayout offerRewardLayout;   // 悬赏区域
    LinearLayout imgContent;    // 图片内容区域
    RelativeLayout bottomLayout;    // 报名按钮区域
    TextView rewardName;    // 领赏人姓名
    TextView gainValue;     // 领赏收获
    TextView enrollNum;     // 报名人数
    // 报名头像
    RoundedImageView enrollAvatarOne, enrollAvatarTwo, enrollAvatarThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and the bindings must exist before initView, which uses the bound views at
        // once.
        setContentView(R.layout.activity_new_offer_detail);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. While the screen lives, the three onEventMainThread
        // overloads receive reply, message and close events.
        EventBus.getDefault().register(this);

        initView();
        // Must run after initView: enrollState, avatar, singlePic, voiceLayout and bottomLayout
        // come from the header inflated inside initRecyclerView, and they would still be null
        // before it.
        bindClickListeners();
    }

    private void initView() {
        immersionBar.statusBarDarkFont(true).init();
        mTxtTitle.setText("悬赏详情");
        mImgLeft.setVisibility(View.VISIBLE);
        mImgRight.setVisibility(View.VISIBLE);
        mImgRight.setImageResource(R.drawable.detial_more);

        // Without this extra, rewardId stays null, and that value is what both requests send.
        if (getIntent().hasExtra(Constants.index)) {
            rewardId = getIntent().getStringExtra(Constants.index);
        }
        // The list is created once here. Later loads refill this same instance, so the adapter's
        // reference stays valid.
        if (comments == null) {
            comments = new ArrayList<>();
        }
        listPosition = getIntent().getIntExtra("listPosition", -1);
        pagePosition = getIntent().getIntExtra("pagePosition", -1);

        initCommentMenu();
        // The spinner shows until updateEmptyView, or an error path in the detail request, turns
        // it off.
        mRefreshLayout.setRefreshing(true);
        // The detail request starts before initRecyclerView builds the adapter and header that its
        // response fills.
        loadRewardDetail();
        initRecyclerView();
    }

    /**
     * 软键盘状态监听
     */
    SoftKeyboardHelper.KeyboardStateListener keyboardListener = new SoftKeyboardHelper.KeyboardStateListener() {
        @Override
        public void onSoftKeyboardClosed() {
            Logger.d("onSoftKeyboardClosed");
            // On close, the input gets its default hint back and loses focus. The floating comment
            // button comes back only in keyboard mode, because in voice mode the menu stays in
            // use.
            mCommentMenu.getChatPrimaryMenu().getEditText().setHint("说两句评论下...");
            mCommentMenu.getChatPrimaryMenu().getEditText().clearFocus();
            if (!mCommentMenu.getChatPrimaryMenu().isModeVoice()) {
                mImgComment.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onSoftKeyboardOpened(int keyboardHeight) {
            Logger.d("onSoftKeyboardOpened");

            // Every keyboard opening runs the phone-binding check. This guard stops a second
            // dialog being stacked while the first is still showing.
            if (bindPhoneDialog != null && bindPhoneDialog.isShowing()) {
                return;
            }
            checkBindPhone();
        }
    };


    /**
     * 绑定点击事件监听
     */
    private void bindClickListeners() {
        mImgLeft.setOnClickListener(this);
        mImgRight.setOnClickListener(this);
        mImgComment.setOnClickListener(this);
        enrollState.setOnClickListener(this);
        avatar.setOnClickListener(this);
        singlePic.setOnClickListener(this);
        mRootLayout.setOnClickListener(this);
        voiceLayout.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
    }

    /**
     * 文字长按复制
     */
    private boolean onCopyLongClick(View view) {
        // Returns true so the long press is consumed and does not also count as a click on the
        // text.
        CommonUtils.showTxTCopyView((Activity) mContext, view, contentText.getText().toString());
        return true;
    }

    /**
     * 报名回调
     */
    private void onSignInDismiss(OfferSignInDialog dialog, DialogInterface dialogInterface) {
        // Only a confirmed sign-up broadcasts success and fetches the detail again, so the button
        // state and enroll count are redrawn. A cancelled dialog changes nothing.
        if (dialog.isConfirm()) {
            EventBus.getDefault().post(new MessageEvent("reward_sign_success"));
            loadRewardDetail();
        }
    }

    /**
     * 显示评论输入框
     */
    private void showCommentInput(String hint) {
        // Signed-out users are sent to visitor login, tagged with this class's simple name, and no
        // input opens.
        if (User.getInstance().isSignOut()) {
            AppUtils.toVisitorLoginActivity(NewOfferDetailActivity.class.getSimpleName());
            return;
        }
        mCommentMenu.getChatPrimaryMenu().getEditText().setHint(hint);
        // The menu leaves voice mode first so the text field is present before it is focused.
        if (mCommentMenu.getChatPrimaryMenu().isModeVoice()) {
            mCommentMenu.getChatPrimaryMenu().setModeKeyboard();
        }
        mImgComment.setVisibility(View.GONE);
        mCommentMenu.setVisibility(View.VISIBLE);

        // Focus is requested and the keyboard is shown explicitly. The keyboard opening then fires
        // onSoftKeyboardOpened, which runs the phone-binding check.
        mCommentMenu.getChatPrimaryMenu().getEditText().setFocusable(true);
        mCommentMenu.getChatPrimaryMenu().getEditText().setFocusableInTouchMode(true);
        mCommentMenu.getChatPrimaryMenu().getEditText().requestFocus();
        CommonUtils.showKeyboard(this, mCommentMenu.getChatPrimaryMenu().getEditText());
    }

    /**
     * 评论弹框状态
     */
    private void initCommentMenu() {

        // The whole input menu, text and voice, reports back through the listener registered next.
        mCommentMenu.init(null);
        mCommentMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            /**
             * 录音完成后延迟发送语音评论
             */
            private void postVoiceComment(String voiceFilePath, int voiceTimeLength) {
                // The Handler is made on the thread running the touch callback. The send happens
                // 500 ms after the recorder reports the finished file.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendVoiceComment(voiceFilePath, voiceTimeLength);
                    }
                }, 500L);
            }

            @Override
            public void onSendMessage(String content) {
                // Whitespace-only text is rejected; for example "   " trims to "" and only shows
                // the toast.
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.showToast("请输入评论内容");
                    return;
                }
                sendComment(content);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {

            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN runs the binding check and the permission request. A missing
                // phone binding consumes the touch and opens the dialog.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (checkBindPhone()) return true;
                    PermissionHelper.getRecordAudioPermission(NewOfferDetailActivity.this, new PermissionHelper.PermissionCallback2() {
                        @Override
                        public void onSuccess() {
                            recordAudioGranted = true;
                        }

                        @Override
                        public void onFailed() {
                            recordAudioGranted = false;
                        }
                    }, "为保证系统能正常录制您的声音，请先开\n启麦克风（录音）权限哦");
                }
                // Every touch action, not only the first, passes this flag check and the call and
                // live-room checks below. Returning true consumes the event without starting the
                // recorder.
                if (!recordAudioGranted) {
                    return true;
                }

                // Recording is refused while a phone call is active or the live manager reports a
                // call.
                if (CommonUtils.isTelephonyCalling(mContext) || ZegoLiveManager.getInstance().isCalling()) {
                    ToastUtils.showToast("正在通话中，请稍后再试");
                    return true;
                }

                if (AppUtils.isUserInRoom()) {
                    ToastUtils.showToast("在直播间中，请稍后再试");
                    return true;
                }

                // The touch is handed to the recorder view, which returns the file path and length
                // through the callback; postVoiceComment then sends it after the delay.
                return mVoiceRecorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {

                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        postVoiceComment(voiceFilePath, voiceTimeLength);
                    }
                });
            }
        });
        // Keyboard open and close are detected on the root layout so the listener above can adjust
        // the hint, the focus and the comment button.
        keyboardHelper = new SoftKeyboardHelper(mRootLayout);
        keyboardHelper.addSoftKeyboardStateListener(keyboardListener);
    }

    /**
     * 检测绑定手机号码
     */
    private boolean checkBindPhone() {
        // A value of 0 means no bound phone. The method then shows the dialog and returns true so
        // callers stop; any other value returns false.
        if (User.getInstance().getIsMobile() == 0) {
            bindPhoneDialog = new BindPhoneDialog(this);
            bindPhoneDialog.show();
            return true;
        } else {
            return false;
        }
    }


    /**
     * 初始化发布悬赏后的评论列表
     */
    private void initRecyclerView() {
        mRefreshLayout.setOnRefreshListener(this);
        // Sets the refresh spinner's colour; pulling down calls onRefresh.
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.pink_protocol));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mRecycleView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 弹出评论操作框
                if (comments == null || comments.isEmpty()) {
                    return;
                }
                // The comment at the tapped position opens the action dialog. The adapter supplies
                // the position.
                showStatusDialog(comments.get(position), position);
            }
        });
        // The adapter and header are built only once, so another call cannot add a second header
        // or listener.
        if (commentAdapter == null) {
            commentAdapter = new OfferCommentAdapter2(mContext, 1001, true);
            commentAdapter.openLoadAnimation();
            commentAdapter.setOnLoadMoreListener(this, mRecycleView);
            commentAdapter.isFirstOnly(false); // 每次出现都执行动画
            commentAdapter.setLoadMoreView(new LoadMoreFooter());
            mRecycleView.setAdapter(commentAdapter);
            // The header must be inflated before addHeaderView, and the header fields set here are
            // what bindClickListeners and bindRewardDetail use.
            initHeaderView();
            commentAdapter.addHeaderView(headerView);
        }
        // While the list is still empty, this sets empty data and turns load-more off until
        // comments arrive.
        if (comments != null) {
            refreshCommentAdapter();
        }

        updateEmptyView();
    }

    /**
     * 初始化悬赏详情头部内容
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.offer_detail_header, null);
        singlePic = headerView.findViewById(R.id.img_singlePic);   // 配图
        rewardLabel = headerView.findViewById(R.id.tv_reward);   //悬赏标签
        rewardIcon = headerView.findViewById(R.id.iv_reward);   // 领赏图标
        giftName = headerView.findViewById(R.id.tv_giftName);   // 领赏礼物名
        rewardValue = headerView.findViewById(R.id.tv_rewardValue);   // 领赏金额
        rewardLayout = headerView.findViewById(R.id.ll_reward);   // 领赏区域
        rewardAvatar = headerView.findViewById(R.id.iv_rewardAvatar);   // 领赏人头像
        rewardName = headerView.findViewById(R.id.tv_rewardName);   // 领赏人姓名
        gainValue = headerView.findViewById(R.id.tv_gainValue);   // 领赏人获得收益
        rewardUserInfo = headerView.findViewById(R.id.rl_rewardUserInfo);   // 领赏用户信息区域
        rewardInfo = headerView.findViewById(R.id.rl_rewardInfo);   // 领赏信息区域
        offerRewardLayout = headerView.findViewById(R.id.rl_offerReward);   //悬赏区域
        imgContent = headerView.findViewById(R.id.ll_imgContent);   // 封面和视频区域
        bottomLayout = headerView.findViewById(R.id.rl_bottom);   // 底部报名按钮区域
        offerTime = headerView.findViewById(R.id.tv_offer_time);  //  时间
        avatar = headerView.findViewById(R.id.img_avatar);  //  头像
        nickName = headerView.findViewById(R.id.txt_nickName);   //  昵称
        voiceLength = headerView.findViewById(R.id.txt_voiceLength);  // 语音时长
        voiceView = headerView.findViewById(R.id.horvoiceview);   // 声纹
        voiceLayout = headerView.findViewById(R.id.rl_voice);    // 语音配图
        voiceContent = headerView.findViewById(R.id.rl_voiceContent);   // 语音内容区域
        ageTag = headerView.findViewById(R.id.tv_ageTag); // 年龄标签
        identityTag = headerView.findViewById(R.id.tv_identityTag);  // 声优标签
        vipTag = headerView.findViewById(R.id.tv_vipTag); // vip标签
        charmTag = headerView.findViewById(R.id.charmTag); //魅力值标签
        timeText = headerView.findViewById(R.id.txt_time);     // 时间
        wealthTag = headerView.findViewById(R.id.wealthTag);   // 财富值标签
        wealthIcon = headerView.findViewById(R.id.iv_wealthIcon); // 财富图标
        charmIcon = headerView.findViewById(R.id.iv_charmIcon);  // 魅力值图标
        wealthNumLevel = headerView.findViewById(R.id.tv_wealthNumLevel);    // 财富值
        charmNumLevel = headerView.findViewById(R.id.tv_charmNumLevel);     // 魅力值
        enrollState = headerView.findViewById(R.id.tv_enrollState);   // 报名状态
        contentText = headerView.findViewById(R.id.txt_content);  // 文本内容
        playIcon = headerView.findViewById(R.id.img_playIcon);     // 播放按钮
        commentNum = headerView.findViewById(R.id.tv_comment_num);    // 评论数量
        enrollNum = headerView.findViewById(R.id.tv_enrollNum);   // 报名人数
        enrollAvatarOne = headerView.findViewById(R.id.iv_enrollAvatarOne);   // 报名头像1
        enrollAvatarTwo = headerView.findViewById(R.id.iv_enrollAvatarTwo);   // 报名头像2
        enrollAvatarThree = headerView.findViewById(R.id.iv_enrollAvatarThree);   // 报名头像3
        contentText.setOnLongClickListener(this::onCopyLongClick);

    }

    /**
     * 刷新评论列表
     */
    private void refreshCommentAdapter() {
        // With no comments, the adapter is given the empty list and load-more is switched off.
        if (comments.isEmpty()) {
            commentAdapter.setNewData(comments);
            commentAdapter.setEnableLoadMore(false);
            return;
        }
        // Ten or more rows count as a full page and keep load-more on. For example, 10 comments
        // keep it enabled, while 7 call loadMoreEnd(false) and disable it. loadComments uses the
        // same threshold of 10 for appended pages.
        if (comments.size() >= 10) {
            commentAdapter.setNewData(comments);
            commentAdapter.setEnableLoadMore(true);
        } else {
            commentAdapter.loadMoreEnd(false);
            commentAdapter.setNewData(comments);
            commentAdapter.setEnableLoadMore(false);
        }

    }

    /**
     * 更新空布局状态
     */
    private void updateEmptyView() {
        // Every comment load path ends here, so this is where the spinner is stopped after
        // comments load.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // 加载无数据空布局，有详情时保留header
        if (comments == null || comments.isEmpty() || "[]".equals(comments)) {
            // A new empty view is inflated on each call. setHeaderAndEmpty keeps the header above
            // the empty view only once a detail is loaded.
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.no_data_layout, null);
            commentAdapter.setHeaderAndEmpty(rewardDetail != null);
            commentAdapter.setEmptyView(emptyView);
        }

    }

    /**
     * 展示评论操作弹窗
     *
     * @param commentBean 评论bean
     * @param position    评论位置
     */
    private void showStatusDialog(RewardCommentBean.OnlyOneDataBean commentBean, int position) {
        // The dialog needs the post author's id, so nothing opens before the detail has loaded.
        if (rewardDetail == null || commentBean == null) {
            return;
        }
        new SelectStatusDialog(mContext, commentBean, position, rewardDetail.getFromUserID()).show();
    }


    /**
     * 分享弹窗
     */
    private void showShareDialog() {
        // False while the detail is null. Otherwise it compares the current user's id string with
        // the author id turned into a string.
        boolean isMine = rewardDetail != null
                && User.getInstance().getUserId().equals(String.valueOf(rewardDetail.getFromUserID()));

        // Created once and reused. The isShowing check below stops a second show on repeated taps.
        if (shareDialog == null) {
            shareDialog = ShareDialogFragment.newInstance(true, 6, 6);
        }
        // The share data is set again on every tap, so it follows the latest loaded detail.
        shareDialog.setRewardShareData(isMine, rewardDetail, listPosition,
                String.valueOf(rewardDetail.getAutoID()), "0", true)
                .setSocialType(200)
                .setType(7, 102)
                .setAnimStyle(R.style.PopupWindow)
                .setSize(0, 0).showGravity(Gravity.BOTTOM);
        if (!shareDialog.isShowing()) {
            shareDialog.show(getSupportFragmentManager());
        }
    }


    /**
     * 显示报名弹窗
     */
    private void showSignInDialog() {
        // The dismiss lambda captures this dialog instance so onSignInDismiss can read its confirm
        // state after it closes.
        OfferSignInDialog signInDialog = new OfferSignInDialog(mContext, -1);
        signInDialog.setOnDismissListener(dialogInterface -> onSignInDismiss(signInDialog, dialogInterface));
        // Called only from the sign-up button, after the detail has loaded and its status is 0.
        signInDialog.showDialog(rewardDetail.getAutoID(), rewardDetail.getJoinType());
    }

    /**
     * 隐藏评论输入框，重置状态
     */
    private void hideCommentInput() {
        // Only commentType is reset here. replyUserId and replyCommentId keep their values until
        // the next bind, successful send or comment-button tap.
        CommonUtils.hideKeyboard(this);
        commentType = 1;
    }

    /**
     * 发送评论
     */
    private void sendComment(String content) {
        // commentReward reads AutoID from the detail, so nothing is sent before the detail has
        // loaded.
        if (rewardDetail == null) return;
        commentReward(false, content, "", 0);
    }

    /**
     * 发送语音评论
     */
    private void sendVoiceComment(String voiceFilePath, int voiceTimeLength) {
        // The same guard as for text comments; the recorded file is simply not sent without a
        // detail.
        if (rewardDetail == null) return;
        commentReward(true, "", voiceFilePath, voiceTimeLength);
    }

    /**
     * 回复
     *
     * @param isVoice     是否为语音评论
     * @param content     文字评论
     * @param voiceUrl    语音评论url
     * @param voiceLength 语音评论长度
     */
    private void commentReward(boolean isVoice, String content, String voiceUrl, int voiceLength) {
        // The loading dialog is hidden on both the error and the response path below.
        showLoadingDialog(false);
        Map<String, String> params = new HashMap<>();
        Map<String, String> fileMap = new HashMap<>();
        params.put(Constants.controlName, "CommentReward");
        // recordId carries the replied-to comment, empty for a top-level comment. toUserId and
        // commenttype come from the shared reply state.
        params.put(Constants.recordId, replyCommentId);
        params.put(Constants.rewardId, String.valueOf(rewardDetail.getAutoID()));
        params.put(Constants.userId, String.valueOf(User.getInstance().getUserId()));
        params.put(Constants.toUserId, replyUserId);
        params.put("commenttype", String.valueOf(commentType));
        params.put("content", content);
        // A voice comment sends empty text, plus the local file path under "voice" and its length.
        // A text comment leaves fileMap empty and sends no voicelength.
        if (isVoice) {
            params.put("voicelength", String.valueOf(voiceLength));
            fileMap.put("voice", voiceUrl);
        }

        ApiRequestSender.getInstance().commentReward(params, fileMap, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("悬赏评论 ----- " + baseResponse.toString());
                // A response that arrives while the screen is closing is dropped, so no views or
                // fields are touched.
                if (isFinishing()) {
                    return;
                }

                if (baseResponse.isReturnStatus()) {
                    // The local count goes up by one, for example 12 becomes 13. The onRefresh
                    // call below then reloads the detail, whose response replaces rewardDetail and
                    // its count.
                    int commentWrapNum = rewardDetail.getEvaluateCount() + 1;
                    rewardDetail.setEvaluateCount(commentWrapNum);
                    // 评论成功之后清空被回复人相关信息
                    replyCommentId = "";
                    commentType = 1;
                    replyUserId = "" + rewardDetail.getFromUserID();

                    // Reloads the detail and then page 1 of the comments, so the new comment
                    // appears.
                    onRefresh();
                }
                hideLoadingDialog();
            }
        });
    }


    /**
     * 拦截触摸事件，关闭输入框
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN outside the comment menu's bounds the keyboard is hidden, and dispatch
        // then continues as normal. Other actions take the same window-then-onTouchEvent path the
        // default Activity dispatch takes.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!isClickInputMenu(mCommentMenu, event)) {
                Logger.d("hide");
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(mCommentMenu.getChatPrimaryMenu().getEditText()
                            .getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }

        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * 判断触摸区域是否在输入框
     */
    public boolean isClickInputMenu(View view, MotionEvent motionEvent) {
        // The menu's on-screen origin is compared with the touch point, and touches on the edges
        // count as inside. For example, with the menu at x 0..1080 and y 1700..1900, y 1800 is
        // inside and y 1600 is outside.
        int[] layoutLoc = new int[2];
        view.getLocationOnScreen(layoutLoc);
        int startX = layoutLoc[0];
        int startY = layoutLoc[1];
        return !((motionEvent.getX() < startX) || (motionEvent.getX() > (startX + view.getWidth()))
                || (motionEvent.getY() < startY) || (motionEvent.getY() > (startY + view.getHeight())));
    }


    /**
     * 判断权限
     */
    public boolean judgePermission() {
        // Returns true when initPermission, asked for RECORD_AUDIO and WRITE_EXTERNAL_STORAGE,
        // returns a non-empty list.
        return PermissionHelper.with(this).addPermission(Manifest.permission.RECORD_AUDIO).addPermission(Manifest.permission
                .WRITE_EXTERNAL_STORAGE).initPermission().size() > 0;
    }

    /**
     * The int id is stored as a string under Constants.index, which matches initView's
     * getStringExtra. No pagePosition is put, so the screen reads -1 for it.
     */
    public static void toNewOfferDetailActivity(Context context, int rewardId, int position) {
        Intent intent = new Intent(context, NewOfferDetailActivity.class);
        intent.putExtra(Constants.index, String.valueOf(rewardId));
        intent.putExtra("listPosition", position);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left: // 返回
                finish();
                break;
            case R.id.img_right: // 分享
                if (rewardDetail == null) {
                    return;
                }
                showShareDialog();
                break;
            case R.id.img_comment: // 评论

                // Tapping the comment button always starts a top-level comment aimed at the post
                // author, whatever reply was set before.
                if (rewardDetail == null) return;
                // 重置被回复人数据
                replyUserId = String.valueOf(rewardDetail.getFromUserID());
                replyCommentId = "";
                showCommentInput("说两句评论下...");
                break;
            case R.id.root_layout: // 点击空白 收起评论框
                hideCommentInput();
                break;
            case R.id.img_avatar:   // 头像
                if (rewardDetail != null) {
                    AppUtils.toUserInfoActivity(this, String.valueOf(rewardDetail.getFromUserID()), "");
                }
                break;
            case R.id.img_singlePic:    // 封面图片
                // 放大预览图片
                if (rewardDetail == null || TextUtils.isEmpty(rewardDetail.getPics())) {
                    return;
                }
                ArrayList<MediaBean> mediaBeanList = new ArrayList<>();
                MediaBean mediaBean = new MediaBean();
                mediaBean.path = rewardDetail.getPics();
                String picName = ApkDownloader.getInstance().formatPictureFileName(rewardDetail.getPics());
                // The preview item gets a name only when formatPictureFileName returns a non-empty
                // one.
                if (!TextUtils.isEmpty(picName)) {
                    mediaBean.name = picName;
                }
                mediaBeanList.add(mediaBean);
                AppUtils.toMediaPreViewActivity(this, 0, mediaBeanList, false, true);
                break;
            case R.id.rl_voice: // 播放语音
                if (rewardDetail == null) {
                    return;
                }
                // 点击播放语音消息
                VoicePlayHelper.getInstance().init(String.valueOf(rewardDetail.getAutoID()), MCallApplication
                        .getInstance().getContext(), rewardDetail.getMediaUrl(), playIcon, R.drawable.pink_play_icon
                        , R.drawable.pink_pause_icon, null);
                /**更新播放状态等**/
                EventBus.getDefault().post(new PlayerItemContentEvent(rewardDetail.getFromNickName(),
                        4, String.valueOf(rewardDetail.getFromUserID()),
                        rewardDetail.getSmallDataUrl(), 0, rewardDetail.getAutoID(), 0));

                break;
            case R.id.rl_bottom: // 报名控制区域

                if (rewardDetail == null) return;

                // Type 2 is a gift reward and type 1 a coin reward. For example, GoodsID 0 gives
                // type 1, so no "gift_list" extra is attached.
                int type = rewardDetail.getGoodsID() > 0 ? 2 : 1;    // 悬赏方式2为礼物悬赏，1为声币悬赏
                Intent intent = new Intent(mContext, OfferSignListActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("type", "offer");
                bundle.putString("content", rewardDetail.getContent());
                GiftListBean giftListBean = new GiftListBean();
                giftListBean.setGoodsName(rewardDetail.getGoodsName());
                giftListBean.setSmallUrl(rewardDetail.getGoodsPath());
                // The fee amount travels as the gift's unit price, but the bean is only put into
                // the bundle for type 2.
                giftListBean.setUnitPrice(rewardDetail.getFeeAmount());
                bundle.putString(Constants.index, rewardId);
                if (type != 1) {
                    bundle.putSerializable("gift_list", giftListBean);
                }
                bundle.putInt(Constants.userId, rewardDetail.getFromUserID()); // 悬赏发布者id
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_enrollState:   // 报名按钮

                // Sign-up requires a signed-in user with sex set; a sex of 0 opens the completion
                // dialog. Only status 0 opens the sign-up dialog, and bindRewardDetail disables
                // the button for every other status.
                if (User.getInstance().isSignOut()) {
                    AppUtils.toVisitorLoginActivity(NewOfferDetailActivity.class.getSimpleName());
                    return;
                }
                if (User.getInstance().getSex() == 0) {
                    new CompleteSexDialog(this).show();
                    return;
                }
                if (rewardDetail != null && rewardDetail.getStatus() == 0) { // 报名
                    showSignInDialog();
                }
                break;
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Append mode and the next page are set before the request. If it fails, loadComments
        // lowers pageIndex again, so page 2 failing leaves 1 and the next attempt asks for 2
        // again.
        isRefresh = false;
        pageIndex++;
        loadComments();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off so a scroll cannot start a page request during the refresh.
        // The comments reload only once the detail request succeeds and bindRewardDetail runs.
        commentAdapter.setEnableLoadMore(false);
        isRefresh = true;
        pageIndex = 1;
        loadRewardDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard listener is detached here; the EventBus registration is released below.
        keyboardHelper.removeSoftKeyboardStateListener(keyboardListener);

        if (listPosition > 0 && rewardDetail != null) {
        }
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentOfferCommentEvent messageEvent) {
        // The event's commentId becomes recordId, and its commentNum value is what goes out as
        // toUserId. Type 2 marks the next send as a reply, and the hint names the person being
        // replied to.
        replyCommentId = messageEvent.commentId;
        replyUserId = messageEvent.commentNum;
        commentType = 2;
        showCommentInput("回复" + messageEvent.commentName + "...");
        Logger.d("回复者id ---- " + replyUserId);
        Logger.d("reply commentId =" + replyCommentId);
    }

    /**
     * This subscriber sets no thread mode, so it runs on whichever thread posts the event.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        switch (message) {
            case "delete_offer_comment":    // 删除后重新拉取
                // Comments are refetched from page 1 without reloading the detail, so the header's
                // comment count is left as it was.
                pageIndex = 1;
                isRefresh = true;
                loadComments();
                break;
            case "refresh_reward_detail":
                // Runs the full chain: the detail is reloaded, then page 1 of the comments.
                loadRewardDetail();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReWardEvent rewardEvent) {
        // Any ReWardEvent closes the screen, whatever it carries.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // Only request code 1 is handled. The first denied permission shows its message and stops
        // the loop.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                String per = permissions[i];
                if (grantResult[i] == PackageManager.PERMISSION_DENIED) {
                    String toastText = null;
                    switch (per) {
                        case Manifest.permission.RECORD_AUDIO:
                            toastText = "无法获取到手机录音权限";
                            break;
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            toastText = "无法读取到手机存储权限";
                            break;
                        default:
                            toastText = "请开启所需要的权限";
                            break;
                    }
                    ToastUtils.showToast(toastText);
                    return;
                }
            }
            // Reached only when every permission in the result was granted; the return value is
            // not used here.
            judgePermission();
        }
    }


    /**
     * 获取悬赏详情
     */
    private void loadRewardDetail() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.rewardId, String.valueOf(rewardId));
        params.put(Constants.controlName, "GetRewardDetail");
        // On success the detail is stored and bound, and binding also starts the comment load. On
        // error the spinner is simply stopped.
        ApiRequestSender.getInstance().getRewardDetail(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("悬赏详情 ---- " + baseResponse.toString());
                if (isFinishing()) {
                    return;
                }
                int messageId = baseResponse.getMessageID();
                if (baseResponse.isReturnStatus()) {
                    RewardDetailBean rewardDetailBean = (RewardDetailBean) baseResponse.getData();
                    rewardDetail = rewardDetailBean.getOnlyOneData();
                    bindRewardDetail();
                    updateEmptyView();
                } else {
                    if (mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.setRefreshing(false);
                    }
                    // These two message ids close the screen. Any other failed status only stops
                    // the spinner.
                    if (messageId == -10141 || messageId == -10508) {
                        NewOfferDetailActivity.this.finish();
                    }

                }
            }
        });
    }

    /**
     * 获取评论列表
     */
    private void loadComments() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetRewardComment");
        params.put(Constants.rewardId, String.valueOf(rewardId));
        params.put(Constants.userId, User.getInstance().getStringUserId());
        // The current pageIndex is sent, so callers set it before calling; onLoadMoreRequested and
        // the refresh paths do this.
        params.put(Constants.pageIndex, String.valueOf(pageIndex));
        ApiRequestSender.getInstance().getRewardComment(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more rolls pageIndex back and marks the adapter's load as failed.
                // A failed refresh leaves the current list as it is.
                if (!isRefresh) {
                    pageIndex--;
                    commentAdapter.loadMoreFail();
                }
                updateEmptyView();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("悬赏评论列表 ---- " + baseResponse.toString());
                if (isFinishing()) {
                    return;
                }
                if (baseResponse.isReturnStatus()) {

                    RewardCommentBean rewardCommentBean = (RewardCommentBean) baseResponse.getData();
                    List<RewardCommentBean.OnlyOneDataBean> onlyOneData =
                            rewardCommentBean.getOnlyOneData();
                    // A refresh replaces the list contents in place, and refreshCommentAdapter
                    // then decides from its size whether load-more stays on.
                    if (isRefresh) {    // 下拉刷新
                        comments.clear();
                        comments.addAll(onlyOneData);
                        Logger.d("httpResult =" + comments);
                        refreshCommentAdapter();
                    } else {    // 上拉加载

                        if (onlyOneData != null) {
                            commentAdapter.addData(onlyOneData);
                        }
                        // An appended page of 10 or more rows leaves room for another page. Fewer,
                        // such as 4, or a null page ends loading.
                        if (onlyOneData != null && onlyOneData.size() >= 10) {
                            commentAdapter.loadMoreComplete();
                        } else {
                            commentAdapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        }

                    }
                }
                // Runs after every response, including failed ones, so the spinner stops and the
                // empty view is refreshed.
                updateEmptyView();
            }
        });

    }

    /**
     * 绑定数据
     */
    private void bindRewardDetail() {
        if (rewardDetail == null) {
            return;
        }
        // 初始化评论框状态
        replyCommentId = "";
        commentType = 1;
        replyUserId = "" + rewardDetail.getFromUserID();

        if (User.getInstance().getUserId().equals(String.valueOf(rewardDetail.getFromUserID()))) {
            mImgRight.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().loadImage(this, avatar, rewardDetail.getSmallDataUrl());
        nickName.setText(rewardDetail.getFromNickName());
        AppUtils.showSexTag(rewardDetail.getSex(), ageTag);
        vipTag.setVisibility(rewardDetail.getIsVIP() == 1 ? View.VISIBLE : View.GONE);
        String addime = rewardDetail.getAddTime();
        timeText.setText(addime);

        // The post's own author sees neither the sign-up button nor the remaining time. Other
        // users see the button, plus the remaining time when SurplusTime is non-zero; for example
        // 5 gives "剩余5小时".
        if (User.getInstance().getUserId().equals(String.valueOf(rewardDetail.getFromUserID()))) { // 是自己发的悬赏
            enrollState.setVisibility(View.GONE);
            offerTime.setVisibility(View.GONE);

        } else {    // 别人发的悬赏
            enrollState.setVisibility(View.VISIBLE);
            if (rewardDetail.getSurplusTime() != 0) {
                offerTime.setVisibility(View.VISIBLE);
                offerTime.setText("剩余" + rewardDetail.getSurplusTime() + "小时");

            } else {
                offerTime.setVisibility(View.GONE);

            }

            // 报名按钮处理
            String stateString = "";
            int drawable = R.drawable.tag_gray_shape;
            boolean isEnabled = false;
            // Only status 0 gives an enabled pink button. Statuses 1 to 6 give gray disabled
            // labels, and any other value keeps the defaults: empty text, gray and disabled.
            switch (rewardDetail.getStatus()) {
                case 0: // 可报名
                    stateString = "报名领赏";
                    drawable = R.drawable.offer_tag_pink;
                    isEnabled = true;
                    break;
                case 1:   // 结束
                    stateString = "已结束";
                    drawable = R.drawable.tag_gray_shape;
                    isEnabled = false;
                    break;
                case 2:    // 已满员
                    stateString = "已满员";
                    drawable = R.drawable.tag_gray_shape;
                    isEnabled = false;
                    break;
                case 3:    // 已报名完成
                    stateString = "已报名";
                    drawable = R.drawable.tag_gray_shape;
                    isEnabled = false;
                    break;
                case 4:    // 时间已经截止
                    stateString = "已截止";
                    drawable = R.drawable.tag_gray_shape;
                    isEnabled = false;
                    break;
                case 5:    // 限男神
                    stateString = "限男神";
                    drawable = R.drawable.tag_gray_shape;
                    isEnabled = false;
                    break;
                case 6:    // 限女神
                    stateString = "限女神";
                    drawable = R.drawable.tag_gray_shape;
                    isEnabled = false;
                    break;
            }
            enrollState.setText(stateString);
            enrollState.setBackground(getResources().getDrawable(drawable));
            enrollState.setEnabled(isEnabled);

        }


        /**文本*/
        if (rewardDetail.getAtUsers() != null && !rewardDetail.getAtUsers().isEmpty()) {
            AtNickSpanHelper.getInstance().initOfferClickAtNick(this, contentText, rewardDetail.getAtUsers(), rewardDetail.getContent());
            contentText.setMovementMethod(ClickSpanTextView.ClickSpanMovement.getInstance());
        } else {
            contentText.setText(rewardDetail.getContent());
        }

        /** 封面图片 */
        if (TextUtils.isEmpty(rewardDetail.getPics())) {
            singlePic.setVisibility(View.GONE);
        } else {
            singlePic.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(this, singlePic, rewardDetail.getPics());
        }

        int type = rewardDetail.getGoodsID() > 0 ? 2 : 1;    // 悬赏方式2为礼物悬赏，1为声币悬赏

        /**领赏图标*/
        if (type == 1) {
            rewardIcon.setImageResource(R.drawable.offer_coin);
        } else {
            ImageLoader.getInstance().loadImage(this, rewardIcon, rewardDetail.getGoodsPath());
        }

        /**悬赏样式*/
        if (rewardDetail.getStatus() == 1) {  // 悬赏已结束

            rewardLabel.setVisibility(View.GONE);
            offerRewardLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.line_gray));

        } else {

            if (rewardDetail.getFeeAmount() >= 5 && rewardDetail.getFeeAmount() < 50) {
                offerRewardLayout.setBackground(getResources().getDrawable(R.drawable.dashed_gray));
                rewardLabel.setBackground(getResources().getDrawable(R.drawable.tag_light_gray));
            } else if (rewardDetail.getFeeAmount() >= 50 && rewardDetail.getFeeAmount() < 200) {
                offerRewardLayout.setBackground(getResources().getDrawable(R.drawable.dashed_yellow));
                rewardLabel.setBackground(getResources().getDrawable(R.drawable.tag_yellow));
            } else if (rewardDetail.getFeeAmount() >= 200) {
                offerRewardLayout.setBackground(getResources().getDrawable(R.drawable.dashed_pink));
                rewardLabel.setBackground(getResources().getDrawable(R.drawable.tag_pink));
            }

        }
        rewardLabel.setText(type == 1 ? "悬赏声币" : "悬赏礼物");


        /**领赏区域*/
        if (rewardDetail.getStatus() == 1 && rewardDetail.getToUserID() != 0) { // 悬赏结束并有领赏者
            rewardLayout.setVisibility(View.GONE);
            rewardUserInfo.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().loadImage(this, rewardAvatar, rewardDetail.getToIcon());
            rewardName.setText(rewardDetail.getToNickName());
            gainValue.setText(type == 1 ? "获得“" + rewardDetail.getFeeAmount() + "声币”" :
                    "获得“" + rewardDetail.getGoodsName() + "”");

        } else {

            // Otherwise the fee is shown as coins, and for a gift reward the gift name is shown
            // next to it.
            rewardLayout.setVisibility(View.VISIBLE);
            rewardUserInfo.setVisibility(View.GONE);
            rewardValue.setText(rewardDetail.getFeeAmount() + "声币");
            if (type == 1) {
                giftName.setVisibility(View.GONE);
            } else {
                giftName.setVisibility(View.VISIBLE);
                giftName.setText(rewardDetail.getGoodsName());
            }
        }


        /**配音*/
        if (TextUtils.isEmpty(rewardDetail.getMediaUrl())) {
            voiceLayout.setVisibility(View.GONE);
        } else {
            voiceLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(rewardDetail.getMediaUrl())) {
                voiceLength.setText("");
            } else {
                voiceLength.setText(ViewUtils.getInstance().setPlayTime
                        (String.valueOf(rewardDetail.getMediaLength())));
                CommonUtils.setBgWidthByVoiceLength(mContext, voiceLayout, rewardDetail.getMediaLength(), 245, 124,
                        300, 3);
            }
        }

        /**评论数*/
        commentNum.setText("评论 " + rewardDetail.getEvaluateCount());

        /**报名人数*/
        showListData();
        // Comments are always fetched after the detail is bound, so every detail reload also
        // reloads the comments from the first page.
        pageIndex = 1;
        isRefresh = true;
        loadComments();
    }

    /**
     * 报名列表数据填充
     */
    public void showListData() {
        // Called only after rewardDetail is known to be non-null, since it dereferences it
        // straight away.
        List<String> signHeadList = rewardDetail.getSignHeadList();

        // The text is joined over max, for example 2 joined of 5 reads "报名人数(2/5)".
        enrollNum.setText("报名人数(" + rewardDetail.getJoinUserCount() + "/" + rewardDetail.getMaxJoinUser() + ")");

        List<RoundedImageView> headImages = new ArrayList<>();
        headImages.add(enrollAvatarOne);
        headImages.add(enrollAvatarTwo);
        headImages.add(enrollAvatarThree);

        // With no sign-up heads, all three avatar slots are hidden.
        if (signHeadList == null || signHeadList.isEmpty()) {
            for (int i = 0; i < headImages.size(); i++) {
                headImages.get(i).setVisibility(View.GONE);
            }
            enrollAvatarOne.setVisibility(View.GONE);
            enrollAvatarTwo.setVisibility(View.GONE);
            enrollAvatarThree.setVisibility(View.GONE);
            return;
        }
        // Up to three avatars are filled in order. A list of 2 shows the first two and hides the
        // third, and a list longer than 3 uses only its first three entries.
        for (int i = 0; i < 3; i++) {
            if (signHeadList.size() > i) {
                headImages.get(i).setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(mContext, headImages.get(i), signHeadList.get(i));
            } else {
                headImages.get(i).setVisibility(View.GONE);
            }
        }
    }
}
