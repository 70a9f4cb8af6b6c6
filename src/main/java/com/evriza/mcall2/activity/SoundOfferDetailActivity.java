/*
 * Shows one reward voice offer: a header with the offer, its owner, its sign-ups and any winner,
 * above a paged list of comments, plus an input bar that sends text or recorded voice comments.
 * Control starts in onCreate, which binds views, registers for EventBus events and calls initView;
 * initView builds the list and header, then loadDetail fetches the offer. A successful detail
 * response fills the header and then calls loadComments for the current page. Pull-to-refresh, a
 * successful comment and some bus events all go back through onRefresh, while load-more moves
 * pageIndex forward and appends. The reply target (replyCommentId, replyToUserId, commentType) is
 * shared state: a reply event sets it, and binding the detail or sending a comment resets it to a
 * plain comment on the owner.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.OfferCommentAdapter;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BindPhoneDialog;
import com.evriza.mcall2.dialog.CompleteSexDialog;
import com.evriza.mcall2.dialog.SelectStatusDialog;
import com.evriza.mcall2.dialog.share.ShareDialogFragment;
import com.evriza.mcall2.entity.bean.RewardCommentList;
import com.evriza.mcall2.entity.bean.RewardVoiceDetail;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.CommentOfferCommentEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.entity.event.SoundReWardEvent;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.SoftKeyboardHelper;
import com.evriza.mcall2.view.VoiceShowCommentMenu;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;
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
 * Registers itself in setupList as both the swipe-refresh listener and the adapter's load-more
 * listener, so onRefresh and onLoadMoreRequested share the pageIndex and isRefreshing fields and
 * must not run at the same time; onRefresh turns load-more off first for that reason.
 */
public class SoundOfferDetailActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Inflated once in initHeader and added to the adapter as its header; every header view field
     * below is looked up inside it, so those fields stay null until setupList has run.
     */
    private View headerView;
    private Context context = this;

    private TextView titleText, nickNameText, timeText, signText, reTimeText, contentText;
    private TextView moneyText, joinNumText, commentNumText;
    private RoundedImageView userIconImage, joinIconOne, joinIconTwo, joinIconThree;
    private ImageView expandIcon, musicIcon;
    private TextView ageTagText, identityTagText, wealthLevelText, charmLevelText, voiceTimeText;
    private ImageView vipTagImage, wealthIcon, charmIcon;
    private RelativeLayout charmTagLayout;
    private RelativeLayout wealthTagLayout, winLayout, userWinLayout, voiceLayout;

    private TextView noWinText;
    private BarChartView listeningAnimView;
    private RoundedImageView winHeadImage;
    private TextView winNickText;
    @BindView(R.id.img_comment)
    ImageView mImgComment;
    @BindView(R.id.layout_root)
    RelativeLayout mLayoutRoot;
    SoftKeyboardHelper keyboardHelper;
    @BindView(R.id.voice_recorder)
    EaseVoiceRecorderView mVoiceRecorder;
    @BindView(R.id.comment_menu)
    VoiceShowCommentMenu mCommentMenu;
    /**
     * Sent with every comment request. replyToUserId is set to the owner's id by bindDetail. A
     * CommentOfferCommentEvent points both fields at a comment and its author, and a successful
     * send clears replyCommentId and points replyToUserId back at the owner.
     */
    String replyToUserId = "", replyCommentId = "";
    /**
     * Set to 2 only by the reply event, and set back to 1 by bindDetail, hideCommentMenu and a
     * successful send, so a later plain comment is not sent as a reply.
     */
    private int commentType = 1;//1追评， 2回复
    /**
     * Backing list for the comment rows. On a refresh it is cleared, refilled and handed to the
     * adapter through refreshList. On load-more, new pages go straight to adapter.addData instead.
     * The item click handler indexes into it by position.
     */
    private List<RewardCommentList.OnlyOneDataBean> commentList = new ArrayList<>();
    /**
     * Read in initView from the Constants.index extra, which openSoundOfferDetailActivity writes
     * as a string; it is sent as voiceid in both the detail and the comment requests.
     */
    private String voiceId;
    /**
     * Null until loadDetail's first successful response, then replaced on every refresh; handlers
     * that can run earlier (sending, signing up, sharing, the status dialog) return early while it
     * is null.
     */
    private RewardVoiceDetail.OnlyOneDataBean rewardDetail;
    /**
     * Kept so the keyboard listener can see whether a bind dialog is already showing and avoid
     * opening a second one each time the keyboard opens.
     */
    private BindPhoneDialog bindPhoneDialog;
    /**
     * Starts false and is updated only by the permission callback requested on each ACTION_DOWN of
     * the talk button; every touch event that arrives while it is false is consumed without
     * recording.
     */
    private boolean recordPermissionGranted;
    private ShareDialogFragment shareDialog;
    /**
     * Position of this offer in the caller's list, read from the "listPosition" extra with 0 as
     * default, and passed on only to the share dialog.
     */
    int listPosition;

    /**
     * Order matters here: voiceId must be read before loadDetail sends it, and setupList must run
     * first because the detail and comment callbacks use commentAdapter and the header views it
     * creates.
     */
    private void initView() {
        immersionBar.statusBarDarkFont(true).init();
        mTxtTitle.setText(R.string.sound_offer_detail);
        mImgLeft.setVisibility(View.VISIBLE);
        mImgRight.setVisibility(View.VISIBLE);
        mImgRight.setImageResource(R.drawable.detial_more);
        if (getIntent().hasExtra(Constants.index)) {
            voiceId = getIntent().getStringExtra(Constants.index);
        }
        setupList();
        setupCommentMenu();
        loadDetail();
        listPosition = getIntent().getIntExtra("listPosition", 0);
    }

    /**
     * Does nothing for a null token, so callers may pass the token of any focused view without
     * checking.
     */
    private void hideKeyboard(IBinder windowToken) {
        if (windowToken != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private OfferCommentAdapter commentAdapter;

    private void onAvatarClick(View view) {
        AppUtils.toUserInfoActivity(context, rewardDetail.getUserID() + "", "");
    }

    /**
     * Opens the action dialog for a tapped comment with its position and the offer owner's id as a
     * string; it is a no-op until the detail has loaded, because the owner id comes from
     * rewardDetail.
     */
    private void showStatusDialog(RewardCommentList.OnlyOneDataBean sound, int i) {
        if (rewardDetail == null)
            return;
        String ownerId = String.valueOf(rewardDetail.getUserID());
        SelectStatusDialog selectStatusDialog = new SelectStatusDialog(context, sound, i, ownerId, 0);
        selectStatusDialog.show();
    }


    /**
     * 发送文本评论
     */
    private void sendComment(String content) {
        if (rewardDetail == null)
            return;
        // A text comment sends an empty voice path and zero length, and with isVoice false no file
        // part is attached to the request.
        commentRewardVoice(false, content, "", 0);
    }

    /**
     * 发送语音评论
     */
    private void sendVoiceComment(String voicePath, int recordTime) {
        if (rewardDetail == null)
            return;
        commentRewardVoice(true, "", voicePath, recordTime);
    }

    /**
     * Builds one multipart comment request from the shared reply state. The loading dialog shown
     * first is hidden in onError and in onNext, except when onNext returns early because the
     * activity is finishing. On success it calls onRefresh, which reloads the detail and then page
     * 1 of the comments, and then resets the reply target to a plain comment on the owner so the
     * next send is not a reply.
     */
    private void commentRewardVoice(boolean isVoice, String content, String voicePath, int recordTime) {
        showLoadingDialog("", false);
        Map<String, String> params = new HashMap<>();
        Map<String, String> files = new HashMap<>();
        params.put(Constants.controlName, "CommentRewardVoice");
        // Empty for a plain comment; the reply event fills it with the id of the comment being
        // answered.
        params.put(Constants.commentId, replyCommentId);
        params.put("voiceid", String.valueOf(rewardDetail.getAutoID()));
        params.put(Constants.userId, String.valueOf(User.getInstance().getUserId()));
        params.put(Constants.toUserId, replyToUserId);
        params.put("commenttype", String.valueOf(commentType));
        params.put("content", content);
        // Only voice comments add a length and a "voice" file entry; the files map stays empty for
        // text.
        if (isVoice) {
            params.put("voicelength", String.valueOf(recordTime));
            files.put("voice", voicePath);
            Logger.d("音频路径 ---- " + voicePath);
        }
        ApiRequestSender.getInstance().commentRewardVoice(params, files, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
                Logger.d("评论赏声 --- " + e.getMessage());
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("评论赏声 --- " + response.toString());
                if (isFinishing())
                    return;
                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                    onRefresh();
                    replyCommentId = "";
                    commentType = 1;
                    replyToUserId = rewardDetail.getUserID() + "";
                }
                hideLoadingDialog();
            }
        });
    }


    /**
     * 判断触摸点是否在输入框之外
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * Watches the root layout through keyboardHelper. Opening the keyboard forces the
     * phone-binding check unless its dialog is already up. Closing it restores the default hint,
     * drops focus and shows the comment icon again, unless the menu is in voice mode.
     */
    SoftKeyboardHelper.KeyboardStateListener keyboardListener = new SoftKeyboardHelper.KeyboardStateListener() {
        @Override
        public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            Logger.d("onSoftKeyboardOpened");
            if (bindPhoneDialog != null && bindPhoneDialog.isShowing())
                return;
            checkPhoneBound();
        }

        @Override
        public void onSoftKeyboardClosed() {
            Logger.d("onSoftKeyboardClosed");
            mCommentMenu.getChatPrimaryMenu().getEditText().setHint("说两句评论下...");
            mCommentMenu.getChatPrimaryMenu().getEditText().clearFocus();
            if (!mCommentMenu.getChatPrimaryMenu().isModeVoice())
                mImgComment.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Returns true when it had to open the bind dialog (the user's isMobile flag is not 1), so
     * callers can stop what they were doing; returns false when the user may go on.
     */
    private boolean checkPhoneBound() {
        if (User.getInstance().getIsMobile() != 1) {
            bindPhoneDialog = new BindPhoneDialog(context);
            bindPhoneDialog.show();
            return true;
        } else
            return false;
    }


    /**
     * Turns the spinner on and fetches the offer. On success it stores and binds the detail, sets
     * isRefreshing so the next comment page replaces the list, gives the adapter the offer's id
     * and chains loadComments. On failure it stops the spinner, and for two specific message ids
     * it closes the screen. updateLoadingState runs after every response, so the spinner stops
     * when the detail arrives rather than when the comments do.
     */
    private void loadDetail() {
        mRefreshLayout.setRefreshing(true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetRewardVoiceDetail");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put("voiceid", String.valueOf(voiceId));
        ApiRequestSender.getInstance().getRewardVoiceDetail(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);
                updateLoadingState();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("赏声详情 ---- " + response.toString());
                if (isFinishing())
                    return;
                int messageID = response.getMessageID();
                if (response.isReturnStatus()) {
                    RewardVoiceDetail rewardDetail = (RewardVoiceDetail) response.getData();
                    SoundOfferDetailActivity.this.rewardDetail = rewardDetail.getOnlyOneData();
                    if (SoundOfferDetailActivity.this.rewardDetail != null)
                        bindDetail();
                    // Forces loadComments to replace the list; pageIndex itself is reset only in
                    // onRefresh, and the first load relies on its initial value of 1.
                    isRefreshing = true;
                    if (SoundOfferDetailActivity.this.rewardDetail != null)
                        commentAdapter.setAutoId(SoundOfferDetailActivity.this.rewardDetail.getAutoID());
                    loadComments();
                } else {
                    if (mRefreshLayout.isRefreshing())
                        mRefreshLayout.setRefreshing(false);
                    // Only these two message ids close the activity; any other failure leaves the
                    // screen open with whatever it already showed.
                    if (messageID == -10181 || messageID == -10511) {
                        finish();
                    }
                }
                updateLoadingState();
            }
        });
    }

    /**
     * Passes the topic title, the owner id under Constants.num, voiceId under Constants.index and
     * the offer status to the sign-up list screen; it reads rewardDetail directly, so it relies on
     * the detail having loaded.
     */
    private void openSignList(View view) {
        Intent intent = new Intent(context, OfferSignListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "offer_sound");
        bundle.putString("content", rewardDetail.getTopicTitle());
        bundle.putString(Constants.num, rewardDetail.getUserID() + "");
        bundle.putString(Constants.index, voiceId);
        bundle.putInt("status", rewardDetail.getStatus());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * A visitor with no current account is sent to visitor login and the input never opens.
     * Otherwise the text field is made focusable before requestFocus, because Android ignores
     * focus requests on a view that cannot take focus, and the keyboard is then shown. The comment
     * icon is hidden while the menu is visible.
     */
    private void showCommentInput(String replyName) {
        if (TextUtils.isEmpty(AppUtils.getCurrentAccount())) {
            AppUtils.toVisitorLoginActivity(NewOfferDetailActivity.class.getSimpleName());
            return;
        }
        mCommentMenu.getChatPrimaryMenu().getEditText().setHint(replyName);
        if (mCommentMenu.getChatPrimaryMenu().isModeVoice()) {
            mCommentMenu.getChatPrimaryMenu().setModeKeyboard();
        }
        mImgComment.setVisibility(View.GONE);
        mCommentMenu.setVisibility(View.VISIBLE);
        mCommentMenu.getChatPrimaryMenu().getEditText().setFocusable(true);
        mCommentMenu.getChatPrimaryMenu().getEditText().setFocusableInTouchMode(true);
        mCommentMenu.getChatPrimaryMenu().getEditText().requestFocus();
        CommonUtils.showKeyboard(this, mCommentMenu.getChatPrimaryMenu().getEditText());
    }

    /**
     * Wires the input menu's send and hold-to-talk callbacks, then attaches the keyboard helper to
     * the root layout so keyboardListener hears open and close events for the whole screen.
     */
    private void setupCommentMenu() {
        mCommentMenu.init(null);
        mCommentMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                // Blank or whitespace-only text is refused with a toast and nothing is sent.
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.showToast("请输入评论内容");
                    return;
                }
                //发送评论
                sendComment(content);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
            }

            // On ACTION_DOWN, an unbound phone opens the bind dialog and consumes the touch;
            // otherwise the microphone permission is requested. Every event is then dropped while
            // permission is missing. During a phone call, an active voice call or while the user
            // is in a room, a toast is shown instead of recording. Only when none of these hold
            // does the recorder view get the event, and its return value is what this method
            // returns.
            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    boolean openBindPhoneDialog = checkPhoneBound();
                    if (!openBindPhoneDialog)
                        PermissionHelper.getRecordAudioPermission(SoundOfferDetailActivity.this,
                                new PermissionHelper.PermissionCallback2() {
                                    @Override
                                    public void onFailed() {
                                        recordPermissionGranted = false;
                                    }

                                    @Override
                                    public void onSuccess() {
                                        recordPermissionGranted = true;
                                    }
                                }, "为保证系统能正常录制您的声音，请先开\n启麦克风（录音）权限哦");
                    else
                        return true;//打开请先绑定的弹窗
                }
                if (!recordPermissionGranted)
                    return true;
                String tip = null;
                if (CommonUtils.isTelephonyCalling(context) || ZegoLiveManager.getInstance().isCalling()) {
                    tip = "正在通话中，请稍后再试";
                } else if (AppUtils.isUserInRoom()) {
                    tip = "在直播间中，请稍后再试";
                } else {
                    return mVoiceRecorder.onPressToSpeakBtnTouch(v, event,
                            new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                                @Override
                                public void onVoiceRecordComplete(final String voiceFilePath,
                                                                  final int voiceTimeLength) {
                                    // The finished recording is sent 500 ms after the recorder
                                    // reports completion, through a Handler created on the thread
                                    // that receives the callback.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            sendVoiceComment(voiceFilePath, voiceTimeLength);
                                        }
                                    }, 500);
                                }
                            });
                }
                if (!TextUtils.isEmpty(tip)) {
                    ToastUtils.showToast(tip);
                }
                return true;
            }
        });
        keyboardHelper = new SoftKeyboardHelper(mLayoutRoot);
        keyboardHelper.addSoftKeyboardStateListener(keyboardListener);
    }

    /**
     * Requests the comment page given by pageIndex. On a refresh (isRefreshing true) it replaces
     * commentList and lets refreshList decide whether load-more stays on. On load-more it appends
     * the page and treats 10 or more rows as a sign that another page may exist. For example, a
     * third page of 7 rows calls loadMoreEnd, and a page of 10 calls loadMoreComplete.
     */
    private void loadComments() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetRewardVoiceComment");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put("voiceid", String.valueOf(voiceId));
        params.put(Constants.pageIndex, String.valueOf(pageIndex));
        ApiRequestSender.getInstance().getRewardVoiceCommentList(params, new ResultSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        // Only a failed load-more is reported to the adapter so it can show a
                        // retry footer; a failed refresh keeps the existing rows.
                        super.onError(e);
                        if (!isRefreshing)
                            commentAdapter.loadMoreFail();
                        updateLoadingState();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        Logger.d("赏声评论列表 --- " + response.toString());
                        if (isFinishing())
                            return;
                        if (response.isReturnStatus()) {
                            RewardCommentList result = (RewardCommentList) response.getData();
                            List<RewardCommentList.OnlyOneDataBean> data = result.getOnlyOneData();
                            if (isRefreshing) {
                                commentList.clear();
                                if (data != null)
                                    commentList.addAll(data);
                                refreshList();
                            } else {
                                if (data != null)
                                    commentAdapter.addData(data);
                                if (data != null && data.size() >= 10)
                                    commentAdapter.loadMoreComplete();
                                else {
                                    commentAdapter.loadMoreEnd(false);
                                    Logger.d("loadMoreEnd");
                                }
                            }
                        }
                        updateLoadingState();
                    }
                }
        );
    }


    /**
     * Each check returns early in turn: no detail yet, signed out (sent to login), in a voice
     * call, in a room, noPhoneToBindPhoneActivity returning false, then an unset sex (value 0),
     * which opens the sex dialog. Only when all pass does it close the music float window and open
     * the sign-up screen with the content, the id and the whole detail object.
     */
    private void onSignClick(final View view) {
        if (rewardDetail == null)
            return;
        if (User.getInstance().isSignOut()) {
            AppUtils.toVisitorLoginActivity("推荐页");
            return;
        }
        if (ZegoLiveManager.getInstance().isCalling()) {
            ToastUtils.showToast("正在语音聊天，请稍后再试");
            return;
        }
        if (AppUtils.isUserInRoom()) {
            ToastUtils.showToast("在直播间中，请稍后再试");
            return;
        }
        boolean noPhone = AppUtils.noPhoneToBindPhoneActivity(this);
        if (!noPhone)
            return;
        if (User.getInstance().getSex() == 0) {
            new CompleteSexDialog(this).show();
            return;
        }
        FloatWindowUtils.dismissMusicFloatView();
        Intent intent = new Intent(context, SoundOfferSignActivity.class);
        intent.putExtra("content", rewardDetail.getContent());
        intent.putExtra(Constants.index, String.valueOf(rewardDetail.getAutoID()));
        intent.putExtra("reward_detail", rewardDetail);
        startActivity(intent);
    }

    /**
     * Refills the header from rewardDetail and first resets the reply target to a plain comment on
     * the owner, so a refresh also drops any pending reply.
     */
    private void bindDetail() {
        if (rewardDetail == null)
            return;
        replyCommentId = "";
        commentType = 1;
        replyToUserId = rewardDetail.getUserID() + "";
        if (User.getInstance().getUserId().equals(String.valueOf(rewardDetail.getUserID()))) {
            mImgRight.setVisibility(View.VISIBLE);
        }
        titleText.setText(rewardDetail.getTopicTitle());
        ImageLoader.getInstance().loadImage(this, userIconImage, rewardDetail.getSmallDataUrl());
        nickNameText.setText(rewardDetail.getNickName());
        AppUtils.showSexTag(rewardDetail.getSex(), ageTagText);
        vipTagImage.setVisibility(rewardDetail.getIsVIP() == 1 ? View.VISIBLE : View.GONE);
        timeText.setText(rewardDetail.getAddTime());
        if (rewardDetail.getSurplusTime() > 0) {
            reTimeText.setVisibility(View.VISIBLE);
            reTimeText.setText("剩余" + rewardDetail.getSurplusTime() + "小时");
        }
        // For the offer's owner, the sign-up button and remaining-time text are hidden; for anyone
        // else both are made visible, and the button's text, background and enabled state come
        // from the status.
        if (User.getInstance().getUserId().equals(String.valueOf(rewardDetail.getUserID()))) {//自己的
            signText.setVisibility(View.GONE);
            reTimeText.setVisibility(View.GONE);
        } else {
            reTimeText.setVisibility(View.VISIBLE);
            signText.setVisibility(View.VISIBLE);
            String tag = "";
            int bgRes = R.drawable.tag_gray_shape;
            boolean isEnable;
            // Only status 0 enables the button and switches its background to the pink drawable;
            // statuses 1 to 6 set their own label on the gray background, and any other value
            // leaves the label empty and the button disabled.
            switch (rewardDetail.getStatus()) {
                case 0:
                    isEnable = true;
                    tag = "报名领赏";
                    bgRes = R.drawable.offer_tag_pink;
                    break;
                case 1:
                    isEnable = false;
                    tag = "已结束";
                    break;
                case 2:
                    isEnable = false;
                    tag = "已满员";
                    break;
                case 3:
                    isEnable = false;
                    tag = "已报名";
                    break;
                case 4:
                    isEnable = false;
                    tag = "已截止";
                    break;
                case 5:
                    tag = "限男神";
                    isEnable = false;
                    break;
                case 6:
                    tag = "限女神";
                    isEnable = false;
                    break;
                default:
                    isEnable = false;
                    break;
            }
            signText.setText(tag);
            signText.setBackground(getResources().getDrawable(bgRes));
            signText.setEnabled(isEnable);
        }

        contentText.setText(rewardDetail.getContent());

        // Shows the amount without its fraction by cutting at the first dot, so "100.0" shows as
        // 100 and "12.5" as 12, which truncates rather than rounds; text with no dot is shown as
        // is.
        String moneyTag = rewardDetail.getFeeAmount() + "";
        if (moneyTag.contains(".")) {
            String notNum = moneyTag.split("\\.")[0];
            moneyText.setText(notNum + "声币");
        } else {
            moneyText.setText(moneyTag + "声币");
        }
        joinNumText.setText("报名人数(" + rewardDetail.getJoinUserCount() + "/" + rewardDetail.getMaxJoinUser() + ")");
        commentNumText.setText("评论 " + rewardDetail.getEvaluateCount());

        // Copies the sign-up avatar list, then shows up to three of them in order and hides the
        // rest; for example, two entries show the first two icons and hide the third.
        signHeadList.clear();
        signHeadList.addAll(rewardDetail.getSignHeadList());


        List<RoundedImageView> list = new ArrayList<>();
        list.add(joinIconOne);
        list.add(joinIconTwo);
        list.add(joinIconThree);

        if (signHeadList == null || signHeadList.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setVisibility(View.GONE);
            }
            joinIconOne.setVisibility(View.GONE);
            joinIconTwo.setVisibility(View.GONE);
            joinIconThree.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < 3; i++) {
                if (signHeadList.size() > i) {
                    list.get(i).setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(context, list.get(i), signHeadList.get(i));
                } else
                    list.get(i).setVisibility(View.GONE);
            }
        }
        adjustContentLines();

        //获奖者信息
        Logger.d("当前获奖人 --- " + rewardDetail.getStatus());
        Logger.d("当前获奖人 --- " + rewardDetail.getToUserID());
        // The winner block appears only for status 1. A nonzero winner id shows the winner's
        // avatar and name, and a zero id shows only the no-winner text. A winner with a media URL
        // and length 0 gets a voice row with empty time, and a length above 0 shows it as, for
        // example, 15''. No URL or a negative length hides the voice row.
        if (rewardDetail.getStatus() == 1) {
            if (rewardDetail.getToUserID() != 0) {
                winLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(this, winHeadImage, rewardDetail.getToDataUrl());
                winNickText.setText(rewardDetail.getToNickName());
                noWinText.setVisibility(View.GONE);
                userWinLayout.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(rewardDetail.getToRewardMediaUrl())) {
                    voiceLayout.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(rewardDetail.getToRewardMediaUrl()) && (rewardDetail.getToRewardMediaLength() == 0)) {
                        voiceTimeText.setText("");
                        voiceLayout.setVisibility(View.VISIBLE);
                    } else {
                        int voiceTime = rewardDetail.getToRewardMediaLength();
                        if (voiceTime <= 0)
                            voiceLayout.setVisibility(View.GONE);
                        else {
                            voiceLayout.setVisibility(View.VISIBLE);
                            voiceTimeText.setText(voiceTime + "''");
                        }
                    }
                }
            } else {
                winLayout.setVisibility(View.VISIBLE);
                noWinText.setVisibility(View.VISIBLE);
                userWinLayout.setVisibility(View.GONE);
            }
        } else {
            winLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Removes the six-line clamp set by adjustContentLines and hides the expand icon, so the full
     * text stays shown until the next bind.
     */
    private void expandContent(View view) {
        contentText.setMaxLines(Integer.MAX_VALUE);
        expandIcon.setVisibility(View.GONE);
    }


    /**
     * Creates and configures the adapter only once, adding the header at that point. The item
     * click handler indexes commentList by the click position and ignores clicks while the list is
     * empty. The final refreshList call runs on an empty list at startup and so leaves load-more
     * disabled until comments arrive.
     */
    private void setupList() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        mRecycleView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (commentList == null || commentList.isEmpty())
                    return;
                showStatusDialog(commentList.get(position), position);
            }
        });
        if (commentAdapter == null) {
            commentAdapter = new OfferCommentAdapter(context, 1001, false);
            commentAdapter.openLoadAnimation();
            commentAdapter.setOnLoadMoreListener(this, mRecycleView);
            commentAdapter.isFirstOnly(false);
            commentAdapter.setLoadMoreView(new LoadMoreFooter());
            mRecycleView.setAdapter(commentAdapter);
            initHeader();
            commentAdapter.addHeaderView(headerView);
        }
        if (commentList != null)
            refreshList();
    }


    /**
     * Inflates the header without a parent and looks up every header view. Its click handlers
     * assume rewardDetail has loaded: the expand icon, the sign-up button, the sign-up row, the
     * owner avatar, the winner row and the winner's voice.
     */
    private void initHeader() {
        headerView = LayoutInflater.from(context).inflate(R.layout.offer_sound_detail_header, null);
        titleText = (TextView) headerView.findViewById(R.id.tv_title);
        userIconImage = (RoundedImageView) headerView.findViewById(R.id.iv_user_icon);
        nickNameText = (TextView) headerView.findViewById(R.id.tv_nick_name);
        timeText = (TextView) headerView.findViewById(R.id.tv_time);
        signText = (TextView) headerView.findViewById(R.id.tv_sign);
        reTimeText = (TextView) headerView.findViewById(R.id.tv_re_time);
        contentText = (TextView) headerView.findViewById(R.id.tv_content);
        expandIcon = (ImageView) headerView.findViewById(R.id.iv_down);
        ImageView moneyIcon = (ImageView) headerView.findViewById(R.id.iv_money_icon);
        moneyText = (TextView) headerView.findViewById(R.id.tv_money);
        joinNumText = (TextView) headerView.findViewById(R.id.txt_join_num);
        commentNumText = (TextView) headerView.findViewById(R.id.tv_comment_num);
        RelativeLayout joinLayout = (RelativeLayout) headerView.findViewById(R.id.rl_join);
        ageTagText = (TextView) headerView.findViewById(R.id.tv_ageTag);
        identityTagText = (TextView) headerView.findViewById(R.id.tv_identityTag);
        vipTagImage = (ImageView) headerView.findViewById(R.id.tv_vipTag);
        charmTagLayout = (RelativeLayout) headerView.findViewById(R.id.charmTag);
        wealthTagLayout = (RelativeLayout) headerView.findViewById(R.id.wealthTag);
        wealthIcon = (ImageView) headerView.findViewById(R.id.iv_wealthIcon);
        charmIcon = (ImageView) headerView.findViewById(R.id.iv_charmIcon);
        wealthLevelText = (TextView) headerView.findViewById(R.id.tv_wealthNumLevel);
        charmLevelText = (TextView) headerView.findViewById(R.id.tv_charmNumLevel);
        joinIconOne = (RoundedImageView) headerView.findViewById(R.id.iv_join_icon_one);
        joinIconTwo = (RoundedImageView) headerView.findViewById(R.id.iv_join_icon_two);
        joinIconThree = (RoundedImageView) headerView.findViewById(R.id.iv_join_icon_three);
        winLayout = (RelativeLayout) headerView.findViewById(R.id.layout_win);
        userWinLayout = (RelativeLayout) headerView.findViewById(R.id.layout_user_win);
        winHeadImage = (RoundedImageView) headerView.findViewById(R.id.iv_win_head);
        winNickText = (TextView) headerView.findViewById(R.id.tv_win_nick);
        voiceLayout = (RelativeLayout) headerView.findViewById(R.id.rl_voice);
        listeningAnimView = (BarChartView) headerView.findViewById(R.id.listening_anim);
        musicIcon = (ImageView) headerView.findViewById(R.id.iv_music);
        voiceTimeText = (TextView) headerView.findViewById(R.id.tv_voiceTime);

        noWinText = (TextView) headerView.findViewById(R.id.tv_no_win);
        expandIcon.setOnClickListener(this::expandContent);
        signText.setOnClickListener(this::onSignClick);
        joinLayout.setOnClickListener(this::openSignList);
        userIconImage.setOnClickListener(this::onAvatarClick);
        userWinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.toUserInfoActivity(context, rewardDetail.getToUserID() + "", "");
            }
        });
        // Prepares the shared voice player with the winner's media URL, keyed by the offer id, and
        // posts a PlayerItemContentEvent describing the winner. It then registers play callbacks
        // that act only while the player's current path equals this winner's URL, so playback of
        // other audio does not change this header.
        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(rewardDetail.getToRewardMediaUrl()))
                    return;

                VoicePlayHelper.getInstance().init(String.valueOf(rewardDetail.getAutoID()),
                        MCallApplication.getInstance().getContext(),
                        rewardDetail.getToRewardMediaUrl()
                        , musicIcon,
                        R.drawable.user_music,
                        R.drawable.user_music, null);

                EventBus.getDefault().post(new PlayerItemContentEvent(rewardDetail.getToNickName()
                        , 6
                        , rewardDetail.getToUserID() + ""
                        , rewardDetail.getToDataUrl()
                        , -1
                        , -1
                        , -1));

                VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {

                    @Override
                    public void onPlay() {
                        Logger.d("musicPlayer onPlay");
                        if (rewardDetail == null)
                            return;
                        if (VoicePlayHelper.getInstance().getVoicePath().equals(rewardDetail.getToRewardMediaUrl())) {
                            musicIcon.setImageResource(R.drawable.user_music);
                            musicIcon.setVisibility(View.INVISIBLE);
                            listeningAnimView.setVisibility(View.VISIBLE);
                            listeningAnimView.start();
                        }
                    }

                    @Override
                    public void onPause() {
                        Logger.d("musicPlayer onPause");
                        if (rewardDetail == null)
                            return;
                        if (VoicePlayHelper.getInstance().getVoicePath().equals(rewardDetail.getToRewardMediaUrl())) {
                            musicIcon.setImageResource(R.drawable.user_music);
                        }
                    }

                    @Override
                    public void onCompletion() {
                        Logger.d("musicPlayer onCompletion");
                        if (rewardDetail != null
                                && VoicePlayHelper.getInstance().getVoicePath().equals(rewardDetail.getToRewardMediaUrl())) {
                            musicIcon.setImageResource(R.drawable.user_music);
                            listeningAnimView.stop();
                            musicIcon.setVisibility(View.VISIBLE);
                            listeningAnimView.setVisibility(View.GONE);
                        }
                        // Completion removes the callback, so each tap on the voice row registers
                        // a fresh one; onDestroy clears it as well.
                        VoicePlayHelper.getInstance().setOnPlayStatusCallBack(null);
                    }
                });
            }
        });
    }

    /**
     * Lifts the line limit first so that the next pre-draw sees the full line count, and the
     * listener removes itself so it runs once per bind. For example, 9 lines are clamped to 6 with
     * the expand icon shown, while 4 lines hide the icon.
     */
    private void adjustContentLines() {
        contentText.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                        Log.d(TAG, "onPreDraw: " + contentText.getLineCount());
                        if (contentText.getLineCount() > 6) {
                            contentText.setMaxLines(6);
                            expandIcon.setVisibility(View.VISIBLE);
                        } else {
                            expandIcon.setVisibility(View.GONE);
                        }
                        return true;
                    }
                });
        contentText.setMaxLines(Integer.MAX_VALUE);
    }


    private List<String> signHeadList = new ArrayList<>();

    /**
     * An empty list only disables load-more and does not call setNewData. Nine or fewer rows mark
     * the list as ended and leave load-more off. Ten or more turn load-more on, so for example 10
     * rows allow a second page and 9 do not.
     */
    private void refreshList() {
        boolean isEnable = false;
        if (commentList.isEmpty()) {

        } else {
            if (commentList.size() >= 10) {
                commentAdapter.setNewData(commentList);
                isEnable = true;
            } else {
                commentAdapter.loadMoreEnd(false);
                commentAdapter.setNewData(commentList);
            }
        }
        commentAdapter.setEnableLoadMore(isEnable);
    }

    /**
     * Always stops the spinner. When no comments exist it installs a fresh empty view and asks the
     * adapter to keep the header visible beside it only once the detail exists, so a failed first
     * load does not show an empty header.
     */
    private void updateLoadingState() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        if (commentList == null || commentList.isEmpty()) {
            View noDataView = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null);
            commentAdapter.setHeaderAndEmpty(rewardDetail != null);
            commentAdapter.setEmptyView(noDataView);
        }
    }

    /**
     * Views are bound before initView, which uses them right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_offer_detail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the reply, refresh and close events
        // are received only while the activity exists.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the bar animation and detaches the player callback, so a still-playing clip cannot
        // call back into this activity's views after it is destroyed.
        listeningAnimView.stop();
        VoicePlayHelper.getInstance().setOnPlayStatusCallBack(null);
    }

    private boolean firstLoad = true;
    /**
     * Chooses replace or append in loadComments: set true by onRefresh and by a successful detail
     * load, and false by onLoadMoreRequested.
     */
    private boolean isRefreshing = false;
    /**
     * Starts at 1, is reset to 1 by onRefresh and is incremented before each load-more request.
     */
    private int pageIndex = 1;
    private final int pageSize = 6;

    /**
     * Turns load-more off so a page append cannot overlap the reload, then restarts at page 1
     * through loadDetail, which chains the comment request.
     */
    @Override
    public void onRefresh() {
        commentAdapter.setEnableLoadMore(false);
        isRefreshing = true;
        pageIndex = 1;
        loadDetail();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefreshing = false;
        pageIndex++;
        loadComments();
    }

    /**
     * Reached only after onClick has checked rewardDetail, since it reads the offer id. isEdit is
     * true when the current user owns the offer. The fragment is created once and reused, with its
     * share data set again on every call.
     */
    private ShareDialogFragment buildShareFragment() {
        boolean isEdit = rewardDetail != null
                && User.getInstance().getUserId().equals(String.valueOf(rewardDetail.getUserID()));

        if (shareDialog == null)
            shareDialog = ShareDialogFragment.newInstance(true, 7, 7);
        shareDialog.setSoundShareData(isEdit, rewardDetail, listPosition, String.valueOf(rewardDetail.getAutoID()), 0 + "", true).setSocialType(300)
                .setType(9, 103)
                .setAnimStyle(R.style.PopupWindow)
                .setSize(0, 0)
                .showGravity(Gravity.BOTTOM);
        return shareDialog;
    }

    /**
     * Shows the fragment only when it is not already showing, so repeated taps on the share icon
     * do not add it twice.
     */
    private void showShareDialog() {
        shareDialog = buildShareFragment();
        if (!shareDialog.isShowing())
            shareDialog.show(getSupportFragmentManager());
    }


    /**
     * Puts voiceId as a string under Constants.index, where initView reads it back.
     */
    public static void openSoundOfferDetailActivity(Context context, int voiceId, int position) {
        Intent intent = new Intent(context, SoundOfferDetailActivity.class);
        intent.putExtra(Constants.index, String.valueOf(voiceId));
        // Forwarded to the share dialog through listPosition.
        intent.putExtra("listPosition", position);
        context.startActivity(intent);
    }

    /**
     * A reward event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SoundReWardEvent event) {
        finish();
    }

    /**
     * On each ACTION_DOWN it hides the keyboard when the focused view is an EditText and the touch
     * is outside it. A null focus is safe because isTouchOutsideEditText returns false before
     * getWindowToken is reached. The event is always passed on, so the touch still reaches its
     * target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * Points the next comment at the chosen comment, with event.commentNum used as the recipient
     * user id, opens the input with a reply hint, and then marks the comment type as a reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentOfferCommentEvent event) {
        Logger.d("reply commentId =" + replyCommentId);
        replyCommentId = event.commentId;
        replyToUserId = event.commentNum;
        Logger.d("回复者id ---- " + replyToUserId);
        showCommentInput("回复" + event.commentName + "...");
        commentType = 2;
    }

    /**
     * Both handled messages trigger a full refresh of the detail and the first comment page; any
     * other message is ignored.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {
            case "delete_sound_comment":
                onRefresh();
                break;
            case "success_sign":
                onRefresh();
                break;
        }
    }

    /**
     * layout_root is bound here but has no case, so a click on it falls through the switch without
     * effect.
     */
    @OnClick({R.id.img_left, R.id.img_right, R.id.root_layout, R.id.layout_root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.img_right:
                if (rewardDetail != null)
                    showShareDialog();
                break;
            case R.id.root_layout:
                hideCommentMenu();
                break;
        }
    }

    /**
     * Hides the input bar and the keyboard and sets commentType back to 1, while replyCommentId
     * and replyToUserId keep their current values.
     */
    private void hideCommentMenu() {
        mImgComment.setVisibility(View.VISIBLE);
        mCommentMenu.setVisibility(View.GONE);
        CommonUtils.hideKeyboard(this);
        commentType = 1;
    }
}
