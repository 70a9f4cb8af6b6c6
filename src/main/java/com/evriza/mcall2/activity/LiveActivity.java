package com.evriza.mcall2.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.bingoogolapple.bgabanner.BGABanner;
import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.LiveContributionAdapter;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BlindMicHeartListDialog;
import com.evriza.mcall2.dialog.LiveMoreDialog;
import com.evriza.mcall2.dialog.LiveNoteDialog;
import com.evriza.mcall2.dialog.LiveRoomBoardDialog;
import com.evriza.mcall2.dialog.LiveRoomPayDialog;
import com.evriza.mcall2.dialog.LoveGodDialog;
import com.evriza.mcall2.dialog.share.ShareDialogFragment;
import com.evriza.mcall2.entity.BigValueAnimationBean;
import com.evriza.mcall2.entity.bean.AllMicSendBean;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.BlindBeginBean;
import com.evriza.mcall2.entity.bean.BlindHandSuccessBean;
import com.evriza.mcall2.entity.bean.BlindHeartValueBean;
import com.evriza.mcall2.entity.bean.HorseListBean;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.LiveRoomLockBean;
import com.evriza.mcall2.entity.bean.LoveGodBean;
import com.evriza.mcall2.entity.bean.LoveGodInfoBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.ApplyLineEvent;
import com.evriza.mcall2.entity.event.ChatRoomAllMicEvent;
import com.evriza.mcall2.entity.event.ChatRoomGiftEvent;
import com.evriza.mcall2.entity.event.ClickChatRoomAvatarEvent;
import com.evriza.mcall2.entity.event.DismissBoardDialogEvent;
import com.evriza.mcall2.entity.event.EaseEvent;
import com.evriza.mcall2.entity.event.FloatingPermissionEvent;
import com.evriza.mcall2.entity.event.LiveAttentionEvent;
import com.evriza.mcall2.entity.event.LiveLineEvent;
import com.evriza.mcall2.entity.event.LiveOnlineEvent;
import com.evriza.mcall2.entity.event.LongClickChatRoomAvatarEvent;
import com.evriza.mcall2.entity.event.LuckyGiftWinBean;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.MicListEvent;
import com.evriza.mcall2.entity.event.MicLockEvent;
import com.evriza.mcall2.entity.event.OnlineEvent;
import com.evriza.mcall2.entity.event.SendChatRoomMessages;
import com.evriza.mcall2.entity.event.SendLiveGiftEvent;
import com.evriza.mcall2.entity.event.ShowGiftPackEvent;
import com.evriza.mcall2.entity.event.ShowGodGiftEvent;
import com.evriza.mcall2.entity.event.StopMicEvent;
import com.evriza.mcall2.entity.event.ZegoEvent;
import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.floatWindow.state.LiveRoomCache;
import com.evriza.mcall2.fragment.ChatRoomSendGiftFragment;
import com.evriza.mcall2.fragment.LiveBottomSheetDialogFragment;
import com.evriza.mcall2.fragment.LiveEntranceNewFragment;
import com.evriza.mcall2.fragment.LiveRoomChatFragment;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.popupWindow.CloseLivePopupWindow;
import com.evriza.mcall2.popupWindow.ControlLineSelfPopupWindow;
import com.evriza.mcall2.popupWindow.LiveEarsTalkPopupWindow;
import com.evriza.mcall2.popupWindow.LiveLineUserPopupWindow;
import com.evriza.mcall2.popupWindow.LiveMicListPopupWindow;
import com.evriza.mcall2.popupWindow.LiveUserCardPopupWindow;
import com.evriza.mcall2.popupWindow.LockLiveRoomPopupWindow;
import com.evriza.mcall2.popupWindow.MicLockPopupWindow;
import com.evriza.mcall2.popupWindow.liveBoard.LiveBoardSettingFragment;
import com.evriza.mcall2.popupWindow.liveBoard.LiveBoardUserPopupWindow;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.CountTimeTextView;
import com.evriza.mcall2.view.ExtendWaveView;
import com.evriza.mcall2.view.HorseAnimationView;
import com.evriza.mcall2.view.LiveSvgaGiftView;
import com.evriza.mcall2.view.LiveUserComingAnimationView;
import com.evriza.mcall2.view.NumberAnimTextView;
import com.evriza.mcall2.view.RewardLayout;
import com.evriza.mcall2.view.StrokeTextView;
import com.evriza.mcall2.view.VoiceShowCommentMenu;
import com.evriza.mcall2.view.recycleView.AutoPollRecyclerView;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.ChatRoomMsgRemind;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUserEnterLiveInfo;
import com.hyphenate.easeui.domain.HXRoomUserInfo;
import com.hyphenate.easeui.utils.AtUserBean;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.orhanobut.logger.Logger;
import com.plattysoft.leonids.ParticleSystem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The live voice room. AppUtils.getLiveDetailByPsw opens it after JoinLiveRoom with the room's
 * detail under "LiveDetailInfo" and "isFirstEnter" true; the room's float window opens it again
 * with "isFirstEnter" false, the running time ("liveTotalTime"), the pending mic request
 * ("is_apply") and an invitation to the mic ("live_invite_line"). The room is kept in
 * LiveRoomCache, its audio runs through LiveRoomManager (Zego) and its chat through
 * LiveRoomChatFragment (Hyphenate chat room); the buttons bound in LiveActivity_ViewBinding open
 * the room's dialogs and pop-ups.
 */
public class LiveActivity extends MCallFragmentActivity {

    /** Float window type of a live room (FloatService). */
    private static final int FLOAT_TYPE_LIVE = 200;
    /** RoomMode of a blind-date room (音缘), as LiveRoomBoardDialog reads it. */
    private static final int ROOM_MODE_BLIND = 5;
    /** WheatPositionType, the seats' layout: 1 (or unset) the plain seats, 2 a party's (欢乐), 3 a blind date's. */
    private static final int SEATS_HAPPY = 2;
    private static final int SEATS_BLIND = 3;
    /** A gift's pop into the gift view and its flight to the receiver, in ms, as in DoubleRoomCallingActivity. */
    private static final int GIFT_ANIM_DURATION = 3000;
    private static final int GIFT_FLY_DURATION = 2000;
    /** Total gift value from which fireworks show before the flight. */
    private static final int FIREWORK_MIN_PRICE = 10;
    /** How long a broadcast's banner stays, in ms. */
    private static final int BANNER_DURATION = 4000;

    TextView tvRoomName;
    ImageView imgAvatarBg;
    CountTimeTextView tvLiveTime;
    FrameLayout flContainer;
    ImageView imgStarLive;
    RelativeLayout rlOnLine;
    TextView tvOnlineNum;
    RecyclerView giftRankList;
    VoiceShowCommentMenu inputMenu;
    RelativeLayout rlBottomMenu;
    RelativeLayout rl_main;
    TextView countDown;
    TextView tvAuthorWaitLineNum;
    ImageView imgLine;
    TextView imgAuthorAttention;
    ImageView giftAnimationImg;
    NumberAnimTextView giftAnimationNum;
    LinearLayout giftAnimationContainer;
    LinearLayout llNewMsgTips;
    TextView tvNewMsgCount;
    LinearLayout llAtView;
    ImageView ivAtAvatar;
    RelativeLayout rlMainAuthor;
    ImageView giftAnimationImg1;
    ImageView giftAnimationImg2;
    ImageView giftAnimationImg3;
    ImageView giftAnimationImg4;
    View fireWork1;
    View fireWork2;
    View fireWork3;
    View fireWork4;
    View fireWork5;
    View fireWork6;
    View fireWork7;
    ImageView ivEarTalk;
    BGABanner mHeadBanner;
    ImageView mImgArrow;
    RelativeLayout mRlPublishBg;
    RelativeLayout mRlCoinBg;
    RelativeLayout mRlGiftBg;
    LinearLayout rlGod;
    ImageView ivGodEmpty;
    RoundedImageView ivGod;
    TextView tvGodName;
    ExtendWaveView authorAnim;
    TextView tvAuthorLeave;
    RoundedImageView imgAuthorAvatar;
    TextView tvAuthorName;
    LinearLayout micRadioLayut;
    LinearLayout micHappyLayut;
    RelativeLayout micBlindBeforeLayut;
    RelativeLayout micBlindSuccessLayut;
    TextView tvBlindBeforeCountTime;
    TextView tvBlindSuccessCountTime;
    LinearLayout llAuthor;
    LinearLayout llBlindStatus;
    TextView tvBlindStatusOne;
    TextView tvBlindStatusTwo;
    TextView tvBlindStatusThree;
    TextView tvBlindStatusFour;
    TextView tvWaitPeopleMic;
    TextView tvAuthorName2;
    LinearLayout llBlindMusic;
    TextView tvBlindTogtherNum;
    TextView tvBlindNote;
    TextView tvBlindStart;
    TextView tvBlindNext;
    TextView tvBlindAgain;
    TextView tvBlindEnd;
    TextView tvBlindAddTime;
    TextView tvBlindSuccessUserCountTime;
    TextView tvBlindChoiceOther;
    TextView mTvGiftTitle;
    ImageView imgAuthorForbidSpeak;
    TextView mTvUserId;
    TextView tvLived;
    ImageView iv_lock;
    AutoPollRecyclerView rvRank;
    TextView tvBoard;
    ImageView ivMore;
    TextView tvImNum;
    ImageView img_mic;
    ImageView img_gift;
    RelativeLayout layoutSendGift;
    ImageView iv_round;
    TextView tvSendSecond;
    RewardLayout rewardLayout;
    RelativeLayout valueAnimationView;
    RelativeLayout rlPublishView;
    RelativeLayout rlRewardCoinView;
    RelativeLayout rlRewardGiftView;
    RoundedImageView ivPublishAvatar;
    TextView tvPublishContent;
    TextView tvGiftContent;
    StrokeTextView tvValueGiftNum;
    ImageView ivValueGift;
    TextView tvCoinContent;
    RelativeLayout mLayoutLucky;
    RoundedImageView mIvIcon;
    TextView tvLuckyContent;
    StrokeTextView tvLuckyNum;
    RelativeLayout mLayoutLuckyGift;
    RoundedImageView mIvIconLuckyGift;
    TextView tvLuckyGiftContent;
    ImageView ivOpenBox;
    ImageView ivLuckyBg;
    RelativeLayout mLayoutOpenBox;
    TextView tvOpenBoxContent;
    ImageView mIvOpenBoxWin;
    HorseAnimationView horseView;
    LiveUserComingAnimationView comingView;
    LiveSvgaGiftView mSVGAView;

    private LiveDetailBean.OnlyOneDataBean liveDetail;
    private Unbinder unbinder;
    private LiveRoomChatFragment chatFragment;
    private ChatRoomSendGiftFragment giftFragment;
    private LiveRoomBoardDialog boardDialog;
    /** The current user owns this room. */
    private boolean isOwner;
    private int onlineNum;
    private int newMsgCount;
    /** A blind date's guests have matched (IsMatchSuccess): their seats show in the success layout. */
    private boolean blindMatched;
    /** Counts the blind date's step time down; the step's time is up at stepEnd (SystemClock.elapsedRealtime). */
    private final Handler blindTimer = new Handler();
    private long stepEnd;
    /** Users picked with @ for the next message. */
    private final List<AtUserBean> atUsers = new ArrayList<>();
    /** The room's gifts to show, the one showing first. */
    private final List<GiftListBean> giftQueue = new ArrayList<>();
    private boolean isAnimating;
    /** The gift showing plays its SVGA movie, whose end or failure comes back as a MessageEvent. */
    private boolean svgaPlaying;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        unbinder = ButterKnife.bind(this);
        liveDetail = (LiveDetailBean.OnlyOneDataBean) getIntent().getSerializableExtra("LiveDetailInfo");
        if (liveDetail == null) {
            ToastUtils.showToast("直播间信息获取失败");
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        boolean firstEnter = getIntent().getBooleanExtra("isFirstEnter", false);
        isOwner = AppUtils.getCurrentAccount().equals(liveDetail.getUserID());

        // The float window clears the cache when it hands the room back, so the extras restore it.
        LiveRoomCache cache = LiveRoomCache.getInstance();
        cache.setmOnlyOneDataBean(liveDetail);
        cache.setApply(getIntent().getBooleanExtra("is_apply", liveDetail.isConnectStatus()));
        if (getIntent().hasExtra("live_invite_line")) {
            cache.setInviteUser((ApplyListBean) getIntent().getSerializableExtra("live_invite_line"));
        }
        MCallApplication.getInstance().setLastLiveId(String.valueOf(liveDetail.getLiveID()));

        showRoom(getIntent().getLongExtra("liveTotalTime", liveDetail.getLivingTime()));
        initInputMenu();
        chatFragment = LiveRoomChatFragment.newInstance(liveDetail, firstEnter);
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_room_container, chatFragment).commit();
        // The room's corner of activities: its free atmosphere gifts, treasure box and lucky draw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_activityEntrance, LiveEntranceNewFragment.newInstance(liveDetail)).commit();
        if (!LiveRoomManager.getInstance().isLoginLiveZego()) {
            loginRoom();
        }
    }

    private void showRoom(long liveSeconds) {
        tvRoomName.setText(liveDetail.getLiveTitle());
        tvAuthorName.setText(liveDetail.getNickName());
        tvAuthorName2.setText(liveDetail.getNickName());
        mTvUserId.setText(liveDetail.getMetroNo());
        ImageLoader.getInstance().loadImage(this, imgAuthorAvatar, liveDetail.getDataUrl());
        ImageLoader.getInstance().loadImage(this, imgAvatarBg, liveDetail.getCoverImage());
        onlineNum = liveDetail.getCurrentUser();
        tvOnlineNum.setText(String.valueOf(onlineNum));
        imgAuthorAttention.setVisibility(isOwner || liveDetail.getIsFans() == 1 ? View.GONE : View.VISIBLE);
        iv_lock.setVisibility(liveDetail.isIsPass() ? View.VISIBLE : View.GONE);
        showWaitCount();
        tvAuthorWaitLineNum.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        // The mic button is for whoever speaks: the owner and the users on a mic seat.
        img_mic.setVisibility(isOwner || AppUtils.isUserLining(liveDetail) ? View.VISIBLE : View.GONE);
        img_mic.setSelected(true);
        imgAuthorForbidSpeak.setVisibility(View.GONE);
        llNewMsgTips.setVisibility(View.GONE);
        llAtView.setVisibility(View.GONE);
        tvLiveTime.starCountTime(liveSeconds);
        for (ApplyListBean user : liveDetail.getConnctionList() == null ? new ArrayList<ApplyListBean>() : liveDetail.getConnctionList()) {
            blindMatched |= partner(user) != null;
        }
        tvAuthorLeave.setVisibility(View.GONE);
        // Whether this room shows the button to send a picture (IsCanSendImg).
        findViewById(R.id.img_Pic).setVisibility(liveDetail.getIsCanSendImg() == 1 ? View.VISIBLE : View.GONE);
        showGiftRank();
        showSeats();
        showBlind();
        showGodSeat();
    }

    /**
     * The room's top givers (GiftRank), the first ringed in gold: a strip in the room, and the same
     * avatars rolling by in rv_rank. A tap on one opens the board on 本场贡献榜.
     */
    private void showGiftRank() {
        List<LiveDetailBean.OnlyOneDataBean.GiftRankUser> givers = liveDetail.getGiftRank() == null ? new ArrayList<>() : liveDetail.getGiftRank();
        for (RecyclerView list : new RecyclerView[]{giftRankList, rvRank}) {
            LiveContributionAdapter adapter = new LiveContributionAdapter(this);
            adapter.setOnItemChildClickListener((a, v, position) -> showBoard(1));
            list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(adapter);
            adapter.setNewData(givers);
            list.setVisibility(givers.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (givers.size() > 1) {
            rvRank.start();
        }
    }

    /**
     * The four mic seats (ConnctionList by Index, LockedPositions): a seat shows its user, "已锁定"
     * or its number. The owner's tap on a free seat locks or unlocks it (MicLockPopupWindow); a tap
     * on a user opens the user's card, where the owner can take the user off the seat.
     */
    private void showSeats() {
        if (liveDetail.getConnctionList() == null) {
            liveDetail.setConnctionList(new ArrayList<>());
        }
        if (liveDetail.getLockedPositions() == null) {
            liveDetail.setLockedPositions(new ArrayList<>());
        }
        // WheatPositionType picks the seats' layout; a blind date's shows the guests' heart values.
        int type = liveDetail.getWheatPositionType();
        boolean blind = type == SEATS_BLIND;
        micRadioLayut.setVisibility(type != SEATS_HAPPY && !blind ? View.VISIBLE : View.GONE);
        micHappyLayut.setVisibility(type == SEATS_HAPPY ? View.VISIBLE : View.GONE);
        micBlindBeforeLayut.setVisibility(blind && !blindMatched ? View.VISIBLE : View.GONE);
        micBlindSuccessLayut.setVisibility(blind && blindMatched ? View.VISIBLE : View.GONE);
        LinearLayout seats = type == SEATS_HAPPY ? micHappyLayut : !blind ? micRadioLayut
                : findViewById(blindMatched ? R.id.ll_blind_success_seats : R.id.ll_blind_before_seats);
        seats.removeAllViews();
        for (int i = 1; i <= 4; i++) {
            ApplyListBean user = null;
            for (ApplyListBean bean : liveDetail.getConnctionList()) {
                if (bean.getIndex() == i) user = bean;
            }
            boolean locked = liveDetail.getLockedPositions().contains(i);
            TextView seat = new TextView(this);
            seat.setText(user != null ? (blind ? blindSeatText(user) : user.getNickName()) : locked ? "已锁定" : i + "号麦");
            int index = i;
            String userId = user == null ? null : user.getUserID();
            seat.setOnClickListener(v -> {
                if (userId != null) {
                    showUserCard(userId, isOwner);
                } else if (isOwner) {
                    new MicLockPopupWindow(this).showPop(v, liveDetail.getLiveID(), index, locked);
                }
            });
            if (blind && blindMatched) seat.setTextColor(getResources().getColor(R.color.white));
            seats.addView(seat, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Logs into the room's Zego session: the owner (role 1) publishes "userId_suffix" and mixes,
     * the audience (role 2) plays the mix "prefix-suffix-...-mix". Prefix is the owner, suffix
     * this showing of the room. Entering while still on a seat, I speak on it again.
     */
    private void loginRoom() {
        LiveRoomManager manager = LiveRoomManager.getInstance();
        manager.setAppID(liveDetail.getAppID());
        String userId = AppUtils.getCurrentAccount();
        String suffix = String.valueOf(liveDetail.getCurrentLiveID());
        manager.loginLiveRoom(this, String.valueOf(liveDetail.getLiveID()), userId, isOwner ? 1 : 2,
                userId + "_" + suffix, liveDetail.getUserID(), suffix,
                streams -> {
                    Logger.d("live room logged in, streams " + (streams == null ? 0 : streams.length));
                    for (ApplyListBean seat : liveDetail.getConnctionList()) {
                        if (userId.equals(seat.getUserID()) && !isFinishing()) speakOnSeat(seat);
                    }
                });
    }

    /**
     * I am on a seat: my voice goes out as "userId_suffix" (startAudiencePublish), I hear each voice
     * on its own instead of the mix, and the mic button shows, on. Seated, I wait in no queue.
     */
    private void speakOnSeat(ApplyListBean seat) {
        LiveRoomCache.getInstance().setConnect(true);
        LiveRoomCache.getInstance().setApply(false);
        liveDetail.setIsConnectStatus(false);
        LiveRoomManager.getInstance().switchUserLinkStatus(true);
        LiveRoomManager.getInstance().startAudiencePublish(this, seat, String.valueOf(liveDetail.getCurrentLiveID()));
        img_mic.setVisibility(View.VISIBLE);
        img_mic.setSelected(true);
    }

    private void initInputMenu() {
        inputMenu.init(null);
        inputMenu.setVisibility(View.GONE);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.showToast("发送内容不能为空！");
                    return;
                }
                if (!AppUtils.noPhoneToBindPhoneActivity(LiveActivity.this)) {
                    return;
                }
                // LiveRoomChatFragment sends it after the server accepts it.
                EventBus.getDefault().post(new SendChatRoomMessages(content, new ArrayList<>(atUsers)));
                atUsers.clear();
                hideInputMenu();
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    private void showInputMenu() {
        // 自己是否禁言 (IsForbidMsg): a user silenced in this room writes nothing in its chat.
        if (liveDetail.getIsForbidMsg() == 1) {
            ToastUtils.showToast("你已被禁言");
            return;
        }
        rlBottomMenu.setVisibility(View.GONE);
        inputMenu.setVisibility(View.VISIBLE);
        inputMenu.setInputState();
        inputMenu.getChatPrimaryMenu().getEditText().requestFocus();
        CommonUtils.showKeyboard(this, inputMenu.getChatPrimaryMenu().getEditText());
    }

    private void hideInputMenu() {
        CommonUtils.hideKeyboard(this);
        inputMenu.setVisibility(View.GONE);
        rlBottomMenu.setVisibility(View.VISIBLE);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_closeLive:
                showClosePop(v);
                break;
            case R.id.img_share:
                shareRoom();
                break;
            case R.id.tv_onlineNum:
                // A listener sees the board's 在线用户, where a tap opens the user's card; the host manages them in the audience list.
                if (!isOwner) {
                    showBoard(3);
                    break;
                }
                Intent online = new Intent(this, LiveOnlineListActivity.class);
                online.putExtra("live_id", String.valueOf(liveDetail.getLiveID()));
                online.putExtra("current_live_id", String.valueOf(liveDetail.getCurrentLiveID()));
                startActivity(online);
                break;
            case R.id.img_line:
                new LiveLineUserPopupWindow(this).showPop(v, liveDetail, isOwner);
                break;
            case R.id.layout_line:
                showMicList();
                break;
            case R.id.img_authorAttention:
                followAuthor();
                break;
            case R.id.ll_new_msg_tips:
                newMsgCount = 0;
                chatFragment.seekToNoReadMsgPosition();
                break;
            case R.id.ll_atView:
                chatFragment.seekToAtMsgPosition();
                break;
            case R.id.iv_earTalk:
                new LiveEarsTalkPopupWindow(this).showPop(v, 101);
                break;
            case R.id.img_arrow:
                boolean shown = mHeadBanner.getVisibility() == View.VISIBLE;
                mHeadBanner.setVisibility(shown ? View.GONE : View.VISIBLE);
                mImgArrow.setSelected(!shown);
                break;
            case R.id.ll_god:
                showLoveGod();
                break;
            case R.id.img_authorAvatar:
                showUserCard(liveDetail.getUserID());
                break;
            case R.id.ll_blind_music:
                new LiveBottomSheetDialogFragment().show(getSupportFragmentManager(), "live_sound");
                break;
            case R.id.tv_blind_note:
                LiveNoteDialog.newInstance().show(getSupportFragmentManager());
                break;
            case R.id.tv_blind_start:
                blindStep("BeginBlind");
                break;
            case R.id.tv_blind_next:
                blindStep("NextBlind");
                break;
            case R.id.tv_blind_again:
                blindStep("AgainBlind");
                break;
            case R.id.tv_blind_end:
                blindStep("EndBlind");
                break;
            case R.id.tv_blind_add_time:
                blindStep("AddTimeBlind");
                break;
            case R.id.tv_blind_choice_other:
                BlindMicHeartListDialog.newInstance().showDialog(getSupportFragmentManager(), liveDetail.getLiveID(), liveDetail.getConnctionList());
                break;
            case R.id.tv_giftTitle:
                Intent contribute = new Intent(this, LiveContriButeActivity.class);
                contribute.putExtra("liveid", liveDetail.getLiveID());
                contribute.putExtra("launchid", liveDetail.getCurrentLiveID());
                contribute.putExtra("name", liveDetail.getNickName());
                contribute.putExtra("avatarPath", liveDetail.getDataUrl());
                startActivity(contribute);
                break;
            case R.id.img_starLive:
                showBoard(0);
                break;
            case R.id.tv_board:
                showNotice(v);
                break;
            case R.id.img_mic:
                if (isOwner) {
                    switchMic(!img_mic.isSelected());
                } else {
                    showSelfLinePop(v);
                }
                break;
            case R.id.img_gift:
            case R.id.layout_send_gift:
                showGift(liveDetail.getUserID(), liveDetail.getNickName(), liveDetail.getDataUrl());
                break;
            case R.id.edit_msgContent:
                showInputMenu();
                break;
            case R.id.img_Pic:
                openImagePicker();
                break;
            case R.id.layout_more:
                showMore();
                break;
            case R.id.layout_im:
                // The conversations are a tab of MainActivity; the room stays open behind it.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("footMenuIndex", String.valueOf(User.getInstance().isAndroidCheck() ? 2 : 3));
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void switchMic(boolean micOn) {
        img_mic.setSelected(micOn);
        imgAuthorForbidSpeak.setVisibility(isOwner && !micOn ? View.VISIBLE : View.GONE);
        LiveRoomManager.getInstance().openMic(micOn);
        ToastUtils.showToast(micOn ? "已打开麦克风" : "已关闭麦克风");
    }

    /** A listener on a mic seat turns the mic on (100) or off (101), or leaves the seat (102). */
    private void showSelfLinePop(View anchor) {
        ControlLineSelfPopupWindow pop = new ControlLineSelfPopupWindow(this);
        pop.setOnDismissListener(() -> {
            if (pop.getDismissType() == 102) {
                leaveMic(AppUtils.getCurrentAccount());
            } else if (pop.getDismissType() != 0) {
                switchMic(pop.getDismissType() == 100);
            }
        });
        pop.showPop(anchor, !img_mic.isSelected());
    }

    /** DownUserConnect for myself, or the owner's for a user on a seat: the seat is freed and the room hears of it (1002). */
    private void leaveMic(String userId) {
        dropUser(userId, "DownUserConnect", 1002, ApiRequestSender.getInstance()::downUserConnect);
    }

    /** The owner puts a user out of the room (LiveForbidUser): the room hears of it (1004), and the user leaves it. */
    private void putOut(String userId) {
        dropUser(userId, "LiveForbidUser", 1004, ApiRequestSender.getInstance()::LiveForbidUser);
    }

    /** Sends the action for the user; once the server agrees, the room hears of it (category) and his seat is freed. */
    private void dropUser(String userId, String action, int category, java.util.function.BiConsumer<Map<String, String>, ResultSubscriber> sender) {
        Map<String, String> params = roomParams(action);
        params.put(Constants.toUserId, userId);
        sender.accept(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (!response.isReturnStatus() || isFinishing()) {
                    ToastUtils.showToast(response.getMessageCN());
                    return;
                }
                ApplyListBean user = new ApplyListBean();
                user.setUserID(userId);
                LiveRoomManager.getInstance().sendRoomMsg(category, new Gson().toJson(user));
                leftSeat(user);
            }
        });
    }

    /** A user has left a seat: when it is me, my voice stops, I hear the mix again and the mic button goes. */
    private void leftSeat(ApplyListBean user) {
        for (Iterator<ApplyListBean> it = liveDetail.getConnctionList().iterator(); it.hasNext(); ) {
            if (user.getUserID().equals(it.next().getUserID())) {
                it.remove();
            }
        }
        if (AppUtils.getCurrentAccount().equals(user.getUserID())) {
            LiveRoomCache.getInstance().setConnect(false);
            LiveRoomCache.getInstance().setApply(false);
            liveDetail.setIsConnectStatus(false);
            LiveRoomManager.getInstance().stopPublish();
            LiveRoomManager.getInstance().switchUserLinkStatus(false);
            img_mic.setVisibility(View.GONE);
        }
        showSeats();
    }

    /** The owner invites a user onto a seat as the mic queue lets one on (SetUserConnect): the room hears of it (1001). */
    private void inviteToSeat(ApplyListBean user) {
        Map<String, String> params = roomParams("SetUserConnect");
        params.put(Constants.toUserId, user.getUserID());
        ApiRequestSender.getInstance().setUserConnect(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                ToastUtils.showToast(response.getMessageCN());
                if (!response.isReturnStatus() || isFinishing()) {
                    return;
                }
                user.setIndex(new Gson().toJsonTree(response.getData()).getAsJsonObject()
                        .getAsJsonObject("OnlyOneData").get("Index").getAsInt());
                user.setIsFan(liveDetail.getIsFans());
                EventBus.getDefault().post(new LiveLineEvent(1001, user));
                LiveRoomManager.getInstance().sendRoomMsg(1001, new Gson().toJson(user));
            }
        });
    }

    private void showClosePop(View anchor) {
        CloseLivePopupWindow pop = new CloseLivePopupWindow(this);
        pop.setOnDismissListener(() -> {
            switch (pop.getDismissType()) {
                case 100:
                    exitRoom();
                    break;
                case 101:
                    minimizeToFloat();
                    break;
                case 102:
                    lockRoom(anchor);
                    break;
                case 103:
                    unlockRoom();
                    break;
                case 104:
                    reportRoom();
                    break;
                case 105:
                    startActivity(new Intent(this, LiveThemeSettingActivity.class).putExtra("theme", liveDetail.getLiveTitle()));
                    break;
                case 106:
                    showRoomPay();
                    break;
                default:
                    break;
            }
        });
        pop.showPop(anchor, isOwner, liveDetail, liveDetail.isIsPass());
    }

    private void showMore() {
        LiveMoreDialog dialog = new LiveMoreDialog(this, isOwner, liveDetail.isIsPass());
        dialog.setOnDisMissListener(id -> {
            switch (id) {
                case 1:
                    openImagePicker();
                    break;
                case 2:
                    // 加锁续费 of a locked room buys more lock time.
                    if (liveDetail.isIsPass()) {
                        showRoomPay();
                    } else {
                        lockRoom(rlBottomMenu);
                    }
                    break;
                case 3:
                    unlockRoom();
                    break;
                case 4:
                    LiveBoardSettingFragment.newInstance(1, liveDetail).show(getSupportFragmentManager());
                    break;
                case 5:
                    startActivity(new Intent(this, LiveSettingsActivity.class));
                    break;
                case 6:
                    shareRoom();
                    break;
                case 7:
                    AppUtils.toMyTaskActivity(this);
                    break;
                case 8:
                    VipOpenActivity.openVipActivity(this, false);
                    break;
                case 9:
                    HorseMallActivity.openHorseListActivity(this);
                    break;
                case 10:
                    startActivity(new Intent(this, OpinionFeedBackActivity.class));
                    break;
                case 11:
                    reportRoom();
                    break;
                case 12:
                    // From the menu there is no one to greet: the greeting is only saved.
                    LiveBoardSettingFragment.newInstance(2, null, null).show(getSupportFragmentManager());
                    break;
                default:
                    break;
            }
        });
        dialog.show();
    }

    private void reportRoom() {
        Intent report = new Intent(this, ReportActivity.class);
        report.putExtra("fromType", 3);
        report.putExtra(Constants.tNum, liveDetail.getUserID());
        report.putExtra(Constants.index, String.valueOf(liveDetail.getLiveID()));
        report.putExtra("name", liveDetail.getLiveTitle());
        startActivity(report);
    }

    /** The owner edits the room's notice; the audience reads it. */
    private void showNotice(View anchor) {
        if (isOwner) {
            LiveBoardSettingFragment.newInstance(1, liveDetail).show(getSupportFragmentManager());
            return;
        }
        LiveBoardUserPopupWindow notice = new LiveBoardUserPopupWindow(this);
        notice.setContent(TextUtils.isEmpty(liveDetail.getLiveAffiche()) ? "" : liveDetail.getLiveAffiche());
        notice.showPop(anchor);
    }

    private void lockRoom(View anchor) {
        LockLiveRoomPopupWindow pop = new LockLiveRoomPopupWindow(this);
        pop.setOnDismissListener(() -> {
            if (pop.isConfirm()) {
                liveDetail.setIsPass(true);
                iv_lock.setVisibility(View.VISIBLE);
            }
        });
        pop.showPop(anchor, String.valueOf(liveDetail.getLiveID()), String.valueOf(liveDetail.getCurrentLiveID()));
    }

    private void showRoomPay() {
        showRoomPay(null);
    }

    /**
     * The paid lock's terms (GetLiveEncryp) in LiveRoomPayDialog, which buys lock time from my balance (BuyLiveEncryp),
     * with why it opens (info); once bought ("live_room_lock") I am asked for the password, as 房间加锁 asks.
     */
    private void showRoomPay(String info) {
        ApiRequestSender.getInstance().getLiveRoomPay(roomParams("GetLiveEncryp"), new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (!response.isReturnStatus() || isFinishing()) {
                    ToastUtils.showToast(response.getMessageCN());
                    return;
                }
                LiveRoomLockBean lock = (LiveRoomLockBean) response.getData();
                LiveRoomPayDialog pay = new LiveRoomPayDialog(LiveActivity.this, User.getInstance().getMoney(),
                        lock.getOnlyOneData().getBuyPrices(), lock, liveDetail.getLiveID(), 1);
                pay.setInfo(info);
                pay.show();
            }
        });
    }

    /** LiveEncryptOperation without a password takes the lock off. */
    private void unlockRoom() {
        Map<String, String> params = roomParams("LiveEncryptOperation");
        params.put(Constants.pwd, "");
        ApiRequestSender.getInstance().liveEncryptOperation(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (response.isReturnStatus() && !isFinishing()) {
                    liveDetail.setIsPass(false);
                    iv_lock.setVisibility(View.GONE);
                }
                ToastUtils.showToast(response.getMessageCN());
            }
        });
    }

    private Map<String, String> roomParams(String controlName) {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, controlName);
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.liveIdKey, String.valueOf(liveDetail.getLiveID()));
        params.put(Constants.currentLiveId, String.valueOf(liveDetail.getCurrentLiveID()));
        return params;
    }

    /** The owner moves the blind-date show on; the room hears of it from the server's messages (3015). */
    private void blindStep(String controlName) {
        Map<String, String> params = roomParams(controlName);
        ResultSubscriber subscriber = new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                ToastUtils.showToast(response.getMessageCN());
                // Each reply holds the show as it is now (BlindBeginBean).
                if (response.isReturnStatus() && response.getData() != null && !isFinishing()) {
                    Gson gson = new Gson();
                    onEventMainThread(gson.fromJson(gson.toJsonTree(response.getData()), BlindBeginBean.class));
                }
            }
        };
        ApiRequestSender sender = ApiRequestSender.getInstance();
        switch (controlName) {
            case "BeginBlind":
                sender.blindStart(params, subscriber);
                break;
            case "NextBlind":
                sender.blindNext(params, subscriber);
                break;
            case "AgainBlind":
                sender.blindAgain(params, subscriber);
                break;
            case "AddTimeBlind":
                sender.blindAddTime(params, subscriber);
                break;
            default:
                sender.endBlind(params, subscriber);
                break;
        }
    }

    /**
     * The blind date of a 音缘 room (RoomMode 5): the owner's buttons for the show's next move, the
     * steps (processSteps) with the one under way (CurrentStepID) marked, its round (CurrentRoundID)
     * and time left, and the couples matched so far (MatchQuantity).
     */
    private void showBlind() {
        boolean blindRoom = liveDetail.getRoomMode() == ROOM_MODE_BLIND;
        int step = liveDetail.getCurrentStepID();
        List<BlindBeginBean.ProcessStepsBean> steps = liveDetail.getProcessSteps() == null ? new ArrayList<>() : liveDetail.getProcessSteps();
        for (View v : new View[]{tvBlindNote, tvBlindChoiceOther, llBlindMusic, tvBlindTogtherNum}) {
            v.setVisibility(blindRoom ? View.VISIBLE : View.GONE);
        }
        tvBlindStart.setVisibility(blindRoom && isOwner && step == 0 ? View.VISIBLE : View.GONE);
        tvBlindNext.setVisibility(blindRoom && isOwner && step > 0 && step < steps.size() ? View.VISIBLE : View.GONE);
        for (View v : new View[]{tvBlindAgain, tvBlindEnd, tvBlindAddTime}) {
            v.setVisibility(blindRoom && isOwner && step > 0 ? View.VISIBLE : View.GONE);
        }
        tvBlindTogtherNum.setText("已牵手" + liveDetail.getMatchQuantity() + "对");
        llBlindStatus.setVisibility(step > 0 ? View.VISIBLE : View.GONE);
        TextView[] status = {tvBlindStatusOne, tvBlindStatusTwo, tvBlindStatusThree, tvBlindStatusFour};
        BlindBeginBean.ProcessStepsBean current = null;
        for (int i = 0; i < status.length; i++) {
            BlindBeginBean.ProcessStepsBean processStep = i < steps.size() ? steps.get(i) : null;
            status[i].setVisibility(processStep == null ? View.GONE : View.VISIBLE);
            if (processStep == null) continue;
            boolean now = String.valueOf(step).equals(processStep.getStepID());
            status[i].setText(processStep.getStepName());
            status[i].setSelected(now);
            status[i].setTextColor(getResources().getColor(now ? R.color.main_color : R.color.colorT3));
            if (now) current = processStep;
        }
        blindTimer.removeCallbacksAndMessages(null);
        if (current != null) {
            stepEnd = SystemClock.elapsedRealtime() + stepLeft(current);
            tickBlindTime(current.getStepName());
        }
    }

    /** What is left of the step's DefaultMinute since its BeginTime. */
    private long stepLeft(BlindBeginBean.ProcessStepsBean step) {
        long total = step.getDefaultMinute() * 60000L;
        if (TextUtils.isEmpty(step.getBeginTime())) {
            return total;
        }
        try {
            long gone = System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(step.getBeginTime()).getTime();
            return Math.max(0, Math.min(total, total - gone));
        } catch (ParseException e) {
            return total;
        }
    }

    /** The round and the step's time left, once a second until the time is up. */
    private void tickBlindTime(String stepName) {
        long left = Math.max(0, stepEnd - SystemClock.elapsedRealtime()) / 1000;
        String time = String.format(Locale.CHINA, "%02d:%02d", left / 60, left % 60);
        tvBlindSuccessUserCountTime.setText("第" + liveDetail.getCurrentRoundID() + "轮 " + time);
        tvBlindBeforeCountTime.setText(stepName + " 剩余" + time);
        tvBlindSuccessCountTime.setText(stepName + " 剩余" + time);
        if (left > 0) {
            blindTimer.postDelayed(() -> tickBlindTime(stepName), 1000);
        }
    }

    /** A guest on a blind-date seat: the heart value (ShowPrice) and, once matched, the guest picked in return. */
    private String blindSeatText(ApplyListBean user) {
        ApplyListBean partner = partner(user);
        String text = user.getNickName() + " ♥" + (TextUtils.isEmpty(user.getShowPrice()) ? "0" : user.getShowPrice());
        return partner == null ? text : text + " ❤" + partner.getNickName();
    }

    /** The guest on a seat whom this guest picked (ChooseUserID) and who picked this guest too, or null. */
    private ApplyListBean partner(ApplyListBean user) {
        for (ApplyListBean other : liveDetail.getConnctionList()) {
            if (String.valueOf(user.getChooseUserID()).equals(other.getUserID())
                    && String.valueOf(other.getChooseUserID()).equals(user.getUserID())) {
                return other;
            }
        }
        return null;
    }

    /** The 首席爱神位 row: its holder's avatar and name (LoveGodNickName, LoveGodDataUrl), or the empty seat. */
    private void showGodSeat() {
        boolean held = !TextUtils.isEmpty(liveDetail.getLoveGodNickName());
        ivGodEmpty.setVisibility(held ? View.GONE : View.VISIBLE);
        ivGod.setVisibility(held ? View.VISIBLE : View.GONE);
        tvGodName.setText(held ? liveDetail.getLoveGodNickName() : "虚位以待");
        if (held) {
            ImageLoader.getInstance().loadImage(this, ivGod, liveDetail.getLoveGodDataUrl());
        }
    }

    private void showLoveGod() {
        ApiRequestSender.getInstance().getLoveGodDialogInfo(roomParams("GetLiveRoomLoveGod"), new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (isFinishing()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    new LoveGodDialog(LiveActivity.this).ShowDialog((LoveGodInfoBean) response.getData());
                } else {
                    ToastUtils.showToast(response.getMessageCN());
                }
            }
        });
    }

    private void showBoard(int tab) {
        boardDialog = LiveRoomBoardDialog.newInstance();
        boardDialog.showDialog(getSupportFragmentManager(), liveDetail, tab);
    }

    private void showMicList() {
        LiveMicListPopupWindow micList = new LiveMicListPopupWindow();
        micList.showPop(getSupportFragmentManager(), isOwner, LiveRoomCache.getInstance().isApply(), liveDetail, 0);
    }

    private void showUserCard(String userId) {
        showUserCard(userId, false);
    }

    /** In kick mode (the owner's tap on a seat) the card's 1003, 踢出房间, puts the user out of the room. */
    private void showUserCard(String userId, boolean kickMode) {
        LiveUserCardPopupWindow card = new LiveUserCardPopupWindow(this);
        card.setOnDismissListener(() -> {
            ApplyListBean user = card.getApplyLineUser();
            if (card.getDissType() == 1003) {
                putOut(user.getUserID());
            } else if (card.getDissType() == 1004) {
                showGift(user.getUserID(), user.getNickName(), user.getDataUrl());
            } else if (card.getDissType() == 1005) {
                atUser(user.getNickName(), user.getUserID());
            }
        });
        card.showPop(rl_main, userId, kickMode, liveDetail, true, isOwner ? 1 : 0);
    }

    private void atUser(String nickName, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        atUsers.add(new AtUserBean(nickName, userId));
        showInputMenu();
        inputMenu.insertText("@" + nickName + " ");
    }

    private void showGift(String userId, String nickName, String avatarUrl) {
        showGift(userId, nickName, avatarUrl, 0);
    }

    /**
     * Opens the gift panel on its gifts (page 0) or backpack (page 1). The panel's owner is the one
     * sending: its gift messages mark the sender as the room's owner (role 2) only in their own room.
     */
    private void showGift(String userId, String nickName, String avatarUrl, int page) {
        if (giftFragment == null) {
            giftFragment = ChatRoomSendGiftFragment.newInstance(1);
            giftFragment.showGravity(Gravity.BOTTOM).setAnimStyle(R.style.PopupWindow);
        }
        giftFragment.showGiftDialogFragment(getSupportFragmentManager(), liveDetail.getLiveID(), liveDetail.getCurrentLiveID(),
                userId, nickName, liveDetail.getUserID(), liveDetail.getHXCharID(), avatarUrl, page,
                AppUtils.getCurrentAccount(), liveDetail, micUsers(userId));
    }

    /**
     * The owner and the users on a mic seat, who can be given a gift together. The panel expects one
     * of them selected: the user it opens for. A user on none of them gets no list: the panel opens
     * for that user alone.
     */
    private List<AllMicSendBean> micUsers(String selected) {
        List<AllMicSendBean> users = new ArrayList<>();
        users.add(micUser(0, liveDetail.getUserID(), liveDetail.getNickName(), liveDetail.getDataUrl()));
        if (liveDetail.getConnctionList() != null) {
            for (ApplyListBean bean : liveDetail.getConnctionList()) {
                users.add(micUser(bean.getIndex(), bean.getUserID(), bean.getNickName(), bean.getDataUrl()));
            }
        }
        AllMicSendBean pick = null;
        for (AllMicSendBean user : users) {
            if (user.getUserID().equals(selected)) pick = user;
        }
        if (pick == null) return new ArrayList<>();
        pick.setSelect(true);
        return users;
    }

    private AllMicSendBean micUser(int index, String userId, String nickName, String dataUrl) {
        AllMicSendBean user = new AllMicSendBean();
        user.setIndex(index);
        user.setUserID(userId);
        user.setNickName(nickName);
        user.setDataUrl(dataUrl);
        return user;
    }

    private void followAuthor() {
        if (User.getInstance().isSignOut()) {
            AppUtils.toVisitorLoginActivity("直播房间关注");
            return;
        }
        AppUtils.handleAttentionList(liveDetail.getUserID(), new ChatRequestObserver(liveDetail.getMetroNo(),
                AppUtils.getSingleChatUserInfo(liveDetail.getUserID(), liveDetail.getDataUrl(), liveDetail.getNickName(),
                        liveDetail.getAge(), 0), 1) {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (response.isReturnStatus()) {
                    EventBus.getDefault().post(new LiveAttentionEvent(0, liveDetail.getUserID()));
                }
                ToastUtils.showToast(response.getMessageCN());
            }
        });
    }

    private void shareRoom() {
        ShareDialogFragment share = ShareDialogFragment.newInstance(true, 2, 2);
        share.setShareId(liveDetail.getUserID(), String.valueOf(liveDetail.getLiveID()))
                .setShareInfo(liveDetail.getLiveTitle(), liveDetail.getCoverImage())
                .setAnimStyle(R.style.PopupWindow)
                .showGravity(Gravity.BOTTOM);
        share.show(getSupportFragmentManager());
    }

    private void openImagePicker() {
        if (liveDetail.getIsCanSendImg() != 1) {
            ToastUtils.showToast(liveDetail.getSendImgTips());
            return;
        }
        PermissionHelper.getFilePermission(this, new PermissionHelper.PermissionCallback2() {
            @Override
            public void onSuccess() {
                // im_chatType 300 comes back in ImagePreviewEvent, which LiveRoomChatFragment sends.
                Intent intent = new Intent(LiveActivity.this, ImageSelectorActivity.class);
                intent.putExtra("im_chatType", 300);
                intent.putExtra("selector_max_image_number", 1);
                startActivity(intent);
            }

            @Override
            public void onFailed() {
                ToastUtils.showToast("请打开文件读写权限");
            }
        });
    }

    /**
     * Keeps the room running in the float window (FloatService type 200); without a running
     * room there is nothing to keep, so the room is left.
     */
    private void minimizeToFloat() {
        if (LiveRoomManager.getInstance().isLoginLiveZego()) {
            FloatWindowUtils.createFloat(this, FLOAT_TYPE_LIVE);
        } else {
            exitRoom();
        }
    }

    /** The owner closes the room (UserLiveClose), anyone else leaves it (UserLeveLiveRoom). */
    private void exitRoom() {
        if (!isOwner) {
            AppUtils.sendLeaveRoomMsg();
            leaveRoom();
            return;
        }
        ApplyListBean self = new ApplyListBean();
        self.setUserID(AppUtils.getCurrentAccount());
        LiveRoomManager.getInstance().sendRoomMsg(1005, new Gson().toJson(self));
        showLoadingDialog(false);
        ApiRequestSender.getInstance().userLiveClose(roomParams("UserLiveClose"), new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                leaveRoom();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                }
                leaveRoom();
            }
        });
    }

    private void leaveRoom() {
        LiveRoomCache.getInstance().setConnect(false);
        AppUtils.stopAllStreamID(liveDetail, true);
        EMClient.getInstance().chatroomManager().leaveChatRoom(liveDetail.getHXCharID());
        ApplyListBean self = new ApplyListBean();
        self.setUserID(AppUtils.getCurrentAccount());
        if (AppUtils.isUserLining(liveDetail)) {
            // Leaving the room frees my seat (UserLeveLiveRoom): the room hears of it as of a seat left.
            LiveRoomManager.getInstance().sendRoomMsg(1002, new Gson().toJson(self));
            LiveRoomManager.getInstance().stopPublish();
        } else if (LiveRoomCache.getInstance().isApply()) {
            // It takes my mic request back too: the room hears of it as of 取消申请连线.
            LiveRoomManager.getInstance().sendRoomMsg(1013, new Gson().toJson(self));
        }
        LiveRoomManager.getInstance().logoutLiveRoom();
        LiveRoomCache.getInstance().clearData();
        MCallApplication.getInstance().setLastLiveId("default_last_liveid");
        finish();
    }

    @Override
    public void onBackPressed() {
        if (inputMenu != null && inputMenu.getVisibility() == View.VISIBLE) {
            hideInputMenu();
            return;
        }
        minimizeToFloat();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (tvLiveTime != null) {
            tvLiveTime.stopCountTime("");
        }
        blindTimer.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            horseView.removeCallbacks(hideHorse);
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FloatingPermissionEvent event) {
        if (event.floating_type != FLOAT_TYPE_LIVE) {
            return;
        }
        // The float window and the next LiveActivity start from what is kept here.
        liveDetail.setLivingTime(tvLiveTime.getTotalDuration());
        List<EMMessage> messages = chatFragment.getAllMessage();
        LiveRoomCache.getInstance().setRoomCacheMessages(messages == null ? new ArrayList<>() : new ArrayList<>(messages));
        LiveRoomCache.getInstance().setmOnlyOneDataBean(liveDetail);
        FloatService.starService(this, FLOAT_TYPE_LIVE);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomMsgRemind event) {
        switch (event.type) {
            case ChatRoomMsgRemind.SHOW_NEW_MSG_REMIND_VIEW:
                newMsgCount++;
                llNewMsgTips.setVisibility(View.VISIBLE);
                tvNewMsgCount.setText(newMsgCount > 99 ? "99+条新消息" : newMsgCount + "条新消息");
                break;
            case ChatRoomMsgRemind.HIDE_NEW_MSG_REMIND_VIEW:
                newMsgCount = 0;
                llNewMsgTips.setVisibility(View.GONE);
                break;
            case ChatRoomMsgRemind.SHOW_AT_MSG_REMIND_VIEW:
                chatFragment.setAtMsgPosition(event.atPosition);
                llAtView.setVisibility(View.VISIBLE);
                if (event.emMessage != null) {
                    HXRoomUserInfo from = new Gson().fromJson(event.emMessage.getStringAttribute("user", "{}"), HXRoomUserInfo.class);
                    if (from != null) {
                        ImageLoader.getInstance().loadImage(this, ivAtAvatar, from.getDataUrl());
                    }
                }
                break;
            case 103:
                llAtView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EaseEvent event) {
        if (event.eventType == EaseEvent.LOGIN_SUCCESS) {
            // Chat signed in again: a new chat fragment joins the chat room again.
            chatFragment = LiveRoomChatFragment.newInstance(liveDetail, false);
            getSupportFragmentManager().beginTransaction().replace(R.id.chat_room_container, chatFragment).commitAllowingStateLoss();
            return;
        }
        if (event.eventType == EaseEvent.MEMBER_JOIN_CHAT_ROOM) {
            onlineNum++;
        } else if (event.eventType == EaseEvent.MEMBER_LEAVE_CHAT_ROOM) {
            onlineNum = Math.max(0, onlineNum - 1);
        } else {
            return;
        }
        liveDetail.setCurrentUser(onlineNum);
        tvOnlineNum.setText(String.valueOf(onlineNum));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClickChatRoomAvatarEvent event) {
        if (event.easeRoomInfo != null) {
            showUserCard(event.easeRoomInfo.getUserID());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LongClickChatRoomAvatarEvent event) {
        if (event.easeRoomInfo != null) {
            atUser(event.easeRoomInfo.getNickName(), event.easeRoomInfo.getUserID());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveAttentionEvent event) {
        if (event.type == 0 && liveDetail.getUserID().equals(event.num)) {
            liveDetail.setIsFans(1);
            imgAuthorAttention.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendLiveGiftEvent event) {
        // Without a user the gift goes to the owner.
        if (TextUtils.isEmpty(event.sendGiftNum)) {
            showGift(liveDetail.getUserID(), liveDetail.getNickName(), liveDetail.getDataUrl());
        } else {
            showGift(event.sendGiftNum, event.sendGiftName, event.img);
        }
    }

    /** A gift given in this room to one user, mine or one the chat brings, shows in the gift view. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomGiftEvent event) {
        queueGift(event.roomInfo, event.giftInfo, false);
    }

    /** A gift given to all the mic users at once shows in the gift view and on each of their seats. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomAllMicEvent event) {
        queueGift(event.roomInfo, event.giftInfo, true);
    }

    /**
     * Gifts show one after another, as DoubleRoomCallingActivity shows its own; each also has its banner in the gift
     * column while it shows. A gift whose giver is not in this room (a private chat's gift has no room) is not shown.
     */
    private void queueGift(String roomInfo, String giftInfo, boolean allMic) {
        HXRoomUserInfo from = new Gson().fromJson(roomInfo, HXRoomUserInfo.class);
        GiftListBean gift = new Gson().fromJson(giftInfo, GiftListBean.class);
        if (from == null || gift == null || from.getLiveID() != liveDetail.getLiveID()) {
            return;
        }
        gift.setMultiUser(allMic);
        giftQueue.add(gift);
        if (!isAnimating) {
            playNormalGiftAnimation();
        }
    }

    /** The first gift of the queue, with its banner, plays its SVGA movie when it has one, or else pops up in the gift view. */
    private void playNormalGiftAnimation() {
        GiftListBean gift = giftQueue.get(0);
        isAnimating = true;
        TextView banner = new TextView(this);
        banner.setText(gift.getSendUserNick() + " 送给 " + (gift.isMultiUser() ? "全麦" : gift.getAtUserNick()) + " "
                + gift.getGoodsName() + " x" + gift.getGiftNum());
        banner.setTextColor(getResources().getColor(R.color.white));
        banner.setBackgroundResource(R.color.translucent);
        banner.setPadding(16, 8, 16, 8);
        rewardLayout.addView(banner);
        // A gift to all the mics shows on the seats of those it went to.
        ImageView[] seats = {giftAnimationImg1, giftAnimationImg2, giftAnimationImg3, giftAnimationImg4};
        for (ApplyListBean user : liveDetail.getConnctionList()) {
            if (gift.isMultiUser() && gift.getUserList() != null && gift.getUserList().contains(user.getUserID())
                    && user.getIndex() >= 1 && user.getIndex() <= seats.length) {
                ImageLoader.getInstance().loadImage(this, seats[user.getIndex() - 1], gift.getSmallUrl(), R.drawable.default_app_bg);
                seats[user.getIndex() - 1].setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(gift.getSvgaUrl())) {
            svgaPlaying = true;
            mSVGAView.playSvagAnimation(gift.getAutoID(), gift.getSvgaUrl());
        } else {
            playGiftEntryAnimation(gift);
        }
    }

    /** The gift pops up with how many were given, counted up when more than one. */
    private void playGiftEntryAnimation(GiftListBean gift) {
        ImageLoader.getInstance().loadImage(this, giftAnimationImg, gift.getSmallUrl(), R.drawable.default_app_bg);
        giftAnimationNum.setPrefixString("X  ");
        giftAnimationNum.setText("X  1");
        giftAnimationContainer.setVisibility(View.VISIBLE);
        AnimatorSet pop = new AnimatorSet();
        pop.playTogether(ObjectAnimator.ofFloat(giftAnimationContainer, "scaleX", 0f, 1.2f, 1f),
                ObjectAnimator.ofFloat(giftAnimationContainer, "scaleY", 0f, 1.2f, 1f),
                ObjectAnimator.ofFloat(giftAnimationContainer, "alpha", 0f, 1f, 1f));
        pop.setDuration(GIFT_ANIM_DURATION);
        pop.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isDestroyed()) {
                    return;
                }
                int num = gift.getGiftNum();
                if (num <= 1) {
                    showFireworksOrFly(gift);
                    return;
                }
                // The more there are, the quicker each step, as DoubleRoomCallingActivity counts.
                giftAnimationNum.setDuration(num * (num < 5 ? 0 : num < 10 ? 60 : num < 66 ? 50 : num < 250 ? 32 : num < 520 ? 25 : 20));
                giftAnimationNum.setAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!isDestroyed()) {
                            showFireworksOrFly(gift);
                        }
                    }
                });
                giftAnimationNum.setNumberString("1", String.valueOf(num));
            }
        });
        pop.start();
    }

    /**
     * Fireworks burst round a gift worth FIREWORK_MIN_PRICE or more, at one to five of the seven places and as many
     * seconds the dearer it is, before it flies to its receiver.
     */
    private void showFireworksOrFly(GiftListBean gift) {
        double total = gift.getGiftNum() * gift.getUnitPrice();
        if (total < FIREWORK_MIN_PRICE) {
            flyGift(gift);
            return;
        }
        int count = total <= 50 ? 1 : total <= 100 ? 2 : total <= 500 ? 3 : total <= 1000 ? 4 : 5;
        List<View> places = new ArrayList<>(Arrays.asList(fireWork1, fireWork2, fireWork3, fireWork4, fireWork5, fireWork6, fireWork7));
        Collections.shuffle(places);
        for (int i = 0; i < count; i++) {
            ParticleSystem particleSystem = new ParticleSystem(this, 300, 1000, true);
            particleSystem.setScaleRange(0.2f, 0.4f);
            particleSystem.setSpeedRange(0.1f, 0.25f);
            particleSystem.setRotationSpeedRange(90, 180);
            particleSystem.setAcceleration(0.0001f, 90);
            particleSystem.setFadeOut(500, new AccelerateInterpolator());
            particleSystem.oneShot(places.get(i), new Random().nextInt(201) + 100, count);
        }
        handler.postDelayed(() -> flyGift(gift), count * 1000 + 300);
    }

    /** The gift shrinks away onto its receiver: the host's avatar or the receiver's seat (else where it is). */
    private void flyGift(GiftListBean gift) {
        View to = gift.getAtUserNum() != null && gift.getAtUserNum().equals(liveDetail.getUserID()) ? imgAuthorAvatar : null;
        int type = liveDetail.getWheatPositionType();
        LinearLayout seats = type == SEATS_HAPPY ? micHappyLayut : type != SEATS_BLIND ? micRadioLayut
                : findViewById(blindMatched ? R.id.ll_blind_success_seats : R.id.ll_blind_before_seats);
        for (ApplyListBean user : liveDetail.getConnctionList()) {
            if (user.getUserID().equals(gift.getAtUserNum()) && user.getIndex() >= 1 && user.getIndex() <= seats.getChildCount()) {
                to = seats.getChildAt(user.getIndex() - 1);
            }
        }
        float toX = 0;
        float toY = 0;
        if (to != null) {
            int[] from = new int[2];
            int[] at = new int[2];
            giftAnimationContainer.getLocationInWindow(from);
            to.getLocationInWindow(at);
            toX = at[0] + to.getWidth() / 2f - from[0] - giftAnimationContainer.getWidth() / 2f;
            toY = at[1] + to.getHeight() / 2f - from[1] - giftAnimationContainer.getHeight() / 2f;
        }
        AnimatorSet fly = new AnimatorSet();
        fly.playTogether(ObjectAnimator.ofFloat(giftAnimationContainer, "translationX", 0, toX),
                ObjectAnimator.ofFloat(giftAnimationContainer, "translationY", 0, toY),
                ObjectAnimator.ofFloat(giftAnimationContainer, "scaleX", 1f, 0f),
                ObjectAnimator.ofFloat(giftAnimationContainer, "scaleY", 1f, 0f));
        fly.setDuration(GIFT_FLY_DURATION);
        fly.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isDestroyed()) {
                    return;
                }
                giftAnimationContainer.setVisibility(View.INVISIBLE);
                giftAnimationContainer.setTranslationX(0);
                giftAnimationContainer.setTranslationY(0);
                giftDone();
            }
        });
        fly.start();
    }

    /** The gift showing has ended: it leaves the seats, its banner and the queue, and the next one shows. */
    private void giftDone() {
        svgaPlaying = false;
        rewardLayout.removeAllViews();
        for (ImageView seat : new ImageView[]{giftAnimationImg1, giftAnimationImg2, giftAnimationImg3, giftAnimationImg4}) {
            seat.setVisibility(View.INVISIBLE);
        }
        if (!giftQueue.isEmpty()) {
            giftQueue.remove(0);
        }
        isAnimating = false;
        if (!giftQueue.isEmpty() && !isFinishing()) {
            playNormalGiftAnimation();
        }
    }

    /**
     * The server's broadcasts to the room (HXC.LIVE_GIFT_FLY), each in its banner for a few seconds: a gift given in a
     * room (3002) or in a private chat (3011) in the big value view, with how many; the coins (3003) and the gifts (3004)
     * taken in; a tip sent (3005), with its receiver; a box opened with a prize (3008); the lucky treasure won (3009) and a
     * lucky gift doubled (3010). A live voice (3006) and the order to fetch coins (3007) name no banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BigValueAnimationBean bean) {
        String gift = bean.getGiftName() + " x" + bean.getGiftcount();
        switch (bean.getSendtype()) {
            case 3002:
            case 3011:
                ImageLoader.getInstance().loadImage(this, ivValueGift, bean.getGiftpic(), R.drawable.default_app_bg);
                tvValueGiftNum.setText("X" + bean.getGiftcount());
                showBanner(valueAnimationView, valueAnimationView);
                break;
            case 3003:
                tvCoinContent.setText(bean.getTousername() + " 获得 " + bean.getFromusername() + " 的 " + bean.getMb() + "声币");
                showBanner(rlRewardCoinView, mRlCoinBg);
                break;
            case 3004:
                tvGiftContent.setText(bean.getTousername() + " 获得 " + bean.getFromusername() + " 的 " + gift);
                showBanner(rlRewardGiftView, mRlGiftBg);
                break;
            case 3005:
                ImageLoader.getInstance().loadImage(this, ivPublishAvatar, bean.getTouserheadpath(), R.drawable.default_circle_avatar_bg);
                tvPublishContent.setText(bean.getFromusername() + " 给 " + bean.getTousername() + " 送了个打赏");
                showBanner(rlPublishView, mRlPublishBg);
                break;
            case 3008:
                ivOpenBox.setImageResource(R.drawable.open_box_box);
                ImageLoader.getInstance().loadImage(this, mIvOpenBoxWin, bean.getGiftpic(), R.drawable.default_app_bg);
                tvOpenBoxContent.setText("恭喜 " + bean.getFromusername() + " 开宝箱获得 " + gift);
                showBanner(mLayoutOpenBox, mLayoutOpenBox);
                break;
            case 3009:
            case 3010:
                ivLuckyBg.setImageResource(R.drawable.lucky_prize_enabled);
                ImageLoader.getInstance().loadImage(this, mIvIcon, bean.getHeadpath(), R.drawable.default_circle_avatar_bg);
                tvLuckyContent.setText(bean.getSendtype() == 3009 ? bean.getFromusername() + " 赢得幸运宝藏"
                        : bean.getFromusername() + " 送出的" + bean.getGiftName() + "翻倍");
                tvLuckyNum.setText(bean.getSendtype() == 3009 ? bean.getMb() + "声币" : bean.getDoubling() + "倍");
                showBanner(mLayoutLucky, mLayoutLucky);
                break;
            default:
                break;
        }
    }

    /** A lucky gift won in the room (3012): its banner tells the win and the gift it came from, for a few seconds. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LuckyGiftWinBean win) {
        mIvIconLuckyGift.setImageResource(R.drawable.icon_wall_hand_lucky);
        tvLuckyGiftContent.setText(win.getTitle() + "\n" + win.getReward());
        showBanner(mLayoutLuckyGift, mLayoutLuckyGift);
    }

    /** Shows the banner for BANNER_DURATION, its part that moves sliding in from the right; a new one starts its time again. */
    private void showBanner(View banner, View moving) {
        banner.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(moving, "translationX", ((View) banner.getParent()).getWidth(), 0).setDuration(500).start();
        handler.removeCallbacksAndMessages(banner);
        handler.postAtTime(() -> banner.setVisibility(View.GONE), banner, SystemClock.uptimeMillis() + BANNER_DURATION);
    }

    /** Seeing my backpack after a free gift is claimed opens the gift panel on the backpack, for the host. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGiftPackEvent event) {
        showGift(liveDetail.getUserID(), liveDetail.getNickName(), liveDetail.getDataUrl(), 1);
    }

    /**
     * A lucky treasure's draw gives its gift to the host as the panel gives one under its threshold: it shows in this
     * room's gift view and goes to the room (300/7).
     */
    private void sendLuckyGift(Object gift) {
        HXRoomUserInfo info = AppUtils.getRoomChatUserInfo(isOwner ? 2 : 1);
        info.setLiveID(liveDetail.getLiveID());
        EventBus.getDefault().post(new ChatRoomGiftEvent(new Gson().toJson(info), new Gson().toJson(gift)));
        MessageSender.getInstance().sendCMDMessage(liveDetail.getHXCharID(), EMMessage.ChatType.ChatRoom, 300, 7, info,
                EaseUserUtils.model2Map(gift), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGodGiftEvent event) {
        showGift(liveDetail.getUserID(), liveDetail.getNickName(), liveDetail.getDataUrl());
    }

    /** A user tapped in the board's ranks (OnlineEvent): the board gives way to the user's card. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnlineEvent event) {
        if (!event.isShow() || event.getBean() == null) {
            return;
        }
        onEventMainThread(new DismissBoardDialogEvent());
        showUserCard(event.getBean().getUserID());
    }

    /**
     * A user's entrance with a mount, a guard or a level shown (EaseUserEnterLiveInfo, mine from
     * LiveRoomChatFragment, others' from ChatMessageManager): the mount shows in horseView and the
     * words in comingView, for a few seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EaseUserEnterLiveInfo event) {
        StringBuilder words = new StringBuilder(TextUtils.isEmpty(event.getNickName()) ? "" : event.getNickName());
        if (event.isUserGurad()) words.append(" 守护");
        if (event.getIsShowWealth() && !TextUtils.isEmpty(event.getWealthLevelName())) words.append(" ").append(event.getWealthLevelName());
        if (event.getIsShowCharm() && !TextUtils.isEmpty(event.getCharmLevelName())) words.append(" ").append(event.getCharmLevelName());
        if (event.getHorseID() > 0) {
            words.append(" 骑着【").append(event.getHorseName()).append("】");
            HorseListBean.OnlyOneDataBean horse = new HorseListBean.OnlyOneDataBean();
            horse.setAutoID(event.getHorseID());
            horse.setGoodsName(event.getHorseName());
            horseView.setVisibility(View.VISIBLE);
            horseView.playHorseAnimation(horse, true);
            horseView.removeCallbacks(hideHorse);
            horseView.postDelayed(hideHorse, LiveUserComingAnimationView.SHOW_MILLIS);
        }
        comingView.show(words.append(" 进入直播间").toString());
    }

    private final Runnable hideHorse = () -> horseView.setVisibility(View.GONE);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissBoardDialogEvent event) {
        if (boardDialog != null && boardDialog.isShowing()) {
            boardDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * A listener's mic request from the mic lists: 50 asks for a mic (ApplyConnect), 51 takes the
     * request back (CancelApplyConnect). Once the server agrees, the host hears of it by room
     * message (1000 new request, 1013 taken back) and the lists by ApplyLineEvent 52 or 53.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApplyLineEvent event) {
        if (event.eventType != ApplyLineEvent.APPLY_LINE && event.eventType != ApplyLineEvent.CANCEL_APPLY_LINE) {
            return;
        }
        boolean apply = event.eventType == ApplyLineEvent.APPLY_LINE;
        ResultSubscriber subscriber = new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (!response.isReturnStatus()) {
                    return;
                }
                ApplyListBean self = new ApplyListBean();
                self.setUserID(AppUtils.getCurrentAccount());
                self.setNickName(User.getInstance().getNickName());
                self.setDataUrl(User.getInstance().getHeadImg());
                self.setSex(User.getInstance().getSex());
                LiveRoomCache.getInstance().setApply(apply);
                // As with a seat given (1001), the request or its withdrawal is posted here too, so this room's lists and count show it.
                EventBus.getDefault().post(new LiveLineEvent(apply ? 1000 : 1013, self));
                LiveRoomManager.getInstance().sendRoomMsg(apply ? 1000 : 1013, new Gson().toJson(self));
                EventBus.getDefault().post(new ApplyLineEvent(apply ? ApplyLineEvent.APPLY_LINE_SUCCESS
                        : ApplyLineEvent.CANCEL_APPLY_LINE_SUCCESS));
            }
        };
        if (apply) {
            ApiRequestSender.getInstance().applyConnect(roomParams("ApplyConnect"), subscriber);
        } else {
            ApiRequestSender.getInstance().cancelApplyConnect(roomParams("CancelApplyConnect"), subscriber);
        }
    }

    /**
     * The owner greets a user from the welcome button of the user's entrance message: "live_welcome",
     * or "send_input_word" with the greeting saved in 打招呼设置. "@nick "
     * and the greeting go out as the room's chat. When the paid lock runs out the owner may buy more, told why.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if ("live_welcome".equals(event.message) || "send_input_word".equals(event.message)) {
            String word = PreferenceUtils.getString(this, "live_save_input_word", "");
            List<AtUserBean> at = new ArrayList<>();
            at.add(new AtUserBean(event.getCode(), event.getSecondCode()));
            EventBus.getDefault().post(new SendChatRoomMessages("@" + event.getCode() + " "
                    + (TextUtils.isEmpty(word) ? "欢迎来到我的房间～" : word), at));
        } else if ("live_room_lock_time_up".equals(event.message) && isOwner) {
            showRoomPay(event.getCode());
        } else if ("refresh_live_room".equals(event.message) && event.getObject() != null) {
            // The room's detail anew (3001), as when the lock's time runs out: its lock state with it.
            liveDetail.setIsPass(((LiveDetailBean.OnlyOneDataBean) event.getObject()).isIsPass());
            iv_lock.setVisibility(liveDetail.isIsPass() ? View.VISIBLE : View.GONE);
        } else if ("live_room_lock".equals(event.message)) {
            lockRoom(rlBottomMenu);
        } else if ("lucky_gift".equals(event.message)) {
            // The lucky-gift line's button opens the gift panel.
            showGift(liveDetail.getUserID(), liveDetail.getNickName(), liveDetail.getDataUrl());
        } else if ("send_lucky_gift".equals(event.message)) {
            sendLuckyGift(event.getObject());
        } else if ("zego_add".equals(event.message) || "zego_deleted".equals(event.message)) {
            // A stream added or gone carries its publisher (AppUtils.getZeGoUserModel): the host's tells whether he is away.
            ApplyListBean publisher = TextUtils.isEmpty(event.getCode()) ? null : new Gson().fromJson(event.getCode(), ApplyListBean.class);
            if (publisher != null && liveDetail.getUserID().equals(publisher.getUserID())) {
                tvAuthorLeave.setText("主播暂时离开");
                tvAuthorLeave.setVisibility("zego_deleted".equals(event.message) ? View.VISIBLE : View.GONE);
            }
        } else if (svgaPlaying && "error".equals(event.message)) {
            // The gift's movie failed: the gift pops up in the gift view instead.
            svgaPlaying = false;
            playGiftEntryAnimation(giftQueue.get(0));
        } else if (svgaPlaying && ("finish".equals(event.message) || "normal_finish".equals(event.message))) {
            giftDone();
        }
    }

    /** The owner's choices in the audience lists: 101 puts the user out of the room, 102 invites him onto a seat, 103 takes him off his seat. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveOnlineEvent event) {
        if (event.event_type == LiveOnlineEvent.OUT_LIVE_ROOM) {
            putOut(event.applyLineUser.getUserID());
        } else if (event.event_type == LiveOnlineEvent.INVITE_LIVE_LINE) {
            inviteToSeat(event.applyLineUser);
        } else if (event.event_type == LiveOnlineEvent.STOP_LINE) {
            leaveMic(event.applyLineUser.getUserID());
        }
    }

    /**
     * The room's seats: given (1001: when it is me, I speak on it), left (1002) or locked and unlocked (1014,
     * and MicLockEvent in my own room); a user put out of the room (1004) leaves his seat, and when it is me, the room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveLineEvent event) {
        if (event.lineUser == null) {
            return;
        }
        if (event.eventType == 1000 || event.eventType == 1001 || event.eventType == 1013) {
            queued(event.lineUser, event.eventType == 1000);
        }
        if (event.eventType == 1001) {
            liveDetail.getConnctionList().add(event.lineUser);
            showSeats();
            if (AppUtils.getCurrentAccount().equals(event.lineUser.getUserID())) {
                speakOnSeat(event.lineUser);
            }
        } else if (event.eventType == 1002 || event.eventType == 1004) {
            leftSeat(event.lineUser);
            if (event.eventType == 1004 && AppUtils.getCurrentAccount().equals(event.lineUser.getUserID())) {
                ToastUtils.showToast("你已被移出直播间");
                leaveRoom();
            }
        } else if (event.eventType == 1014) {
            onEventMainThread(new MicLockEvent(event.lineUser));
        }
    }

    /** The mic queue as the room hears it: a request (1000) joins it, one taken back (1013) or given a seat (1001) leaves it. */
    private void queued(ApplyListBean user, boolean waiting) {
        if (liveDetail.getApplyList() == null) {
            liveDetail.setApplyList(new ArrayList<>());
        }
        List<ApplyListBean> queue = liveDetail.getApplyList();
        int before = queue.size();
        for (Iterator<ApplyListBean> it = queue.iterator(); it.hasNext(); ) {
            if (user.getUserID().equals(it.next().getUserID())) {
                it.remove();
            }
        }
        if (waiting) {
            queue.add(user);
        }
        liveDetail.setApplyCount(Math.max(0, liveDetail.getApplyCount() + queue.size() - before));
        showWaitCount();
    }

    /** How many wait in the mic queue: beside 连麦 for the owner, and under the host while any wait. */
    private void showWaitCount() {
        tvAuthorWaitLineNum.setText(String.valueOf(liveDetail.getApplyCount()));
        tvWaitPeopleMic.setText("连线等待（" + liveDetail.getApplyCount() + "）");
        tvWaitPeopleMic.setVisibility(liveDetail.getApplyCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicLockEvent event) {
        liveDetail.getLockedPositions().remove(Integer.valueOf(event.getBean().getIndex()));
        if (event.getBean().isLocked()) {
            liveDetail.getLockedPositions().add(event.getBean().getIndex());
        }
        showSeats();
    }

    /** 取消连麦 in the mic list while I am on a seat: I leave it, as with 下麦 from my mic button. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StopMicEvent event) {
        leaveMic(AppUtils.getCurrentAccount());
    }

    /** The blind date's step, from the room's 3015 and the owner's own step replies; the first step again starts a new round. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BlindBeginBean event) {
        if (event.getCurrentStepID() == 1 && liveDetail.getCurrentStepID() != 1) {
            liveDetail.setCurrentRoundID(liveDetail.getCurrentRoundID() + 1);
        }
        liveDetail.setCurrentStepID(event.getCurrentStepID());
        liveDetail.setProcessSteps(event.getProcessSteps());
        liveDetail.setWheatPositionType(event.getWheatPositionType());
        if (event.getConnctionList() != null) {
            liveDetail.setConnctionList(event.getConnctionList());
        }
        blindMatched = event.isMatchSuccess();
        showSeats();
        showBlind();
    }

    /** A pick or a heart gift changed the blind-date guests' heart values (3016). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BlindHeartValueBean event) {
        if (event.getConnctionList() != null) {
            liveDetail.setConnctionList(event.getConnctionList());
            showSeats();
        }
    }

    /** Two guests picked each other (3017): one more couple, and the seats show them matched. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BlindHandSuccessBean event) {
        liveDetail.setMatchQuantity(liveDetail.getMatchQuantity() + 1);
        blindMatched = true;
        showSeats();
        showBlind();
    }

    /** The love-god seat has another holder (3014). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoveGodBean event) {
        liveDetail.setLoveGodNickName(event.getLoveGodNickName());
        liveDetail.setLoveGodDataUrl(event.getLoveGodDataUrl());
        liveDetail.setLoveGodUserID(event.getLoveGodUserID());
        liveDetail.setLoveGodValidSeconds(event.getLoveGodValidSeconds());
        showGodSeat();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MicListEvent event) {
        showMicList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZegoEvent event) {
        if (event.event_type == ZegoEvent.ZEGO_LOGINROOM_FAILED) {
            ToastUtils.showToast(event.getMessage());
        } else if (event.event_type == ZegoEvent.ZEGO_LIVE_DISCONNECT) {
            ToastUtils.showToast("直播间连接已断开");
        }
    }
}
