/*
 * Shows one voice post as a list header (author, text, voice clip, pictures, likers) above a paged
 * comment list, and lets the user like the post or a comment, share, play the clip, and send text
 * or voice comments and replies. onCreate reads the intent extras, binds views, builds the adapter
 * and header, then loadDetail fetches the post; a successful, non-null result goes to bindDetail,
 * which fills the header and always ends by calling loadComments, so each refresh reloads the post
 * first and its comments second. Paging state lives in pageIndex and isRefresh, which onRefresh,
 * onLoadMoreRequested and the delete event set before the comment request runs. The comment target
 * (commentType, replyToUserId, replyCommentId) is set by openCommentInput or a reply event and
 * read by commentDynamic. EventBus events from other screens trigger a refresh, reply mode or
 * closing, and onDestroy posts the final like and comment state back.
 */
package com.evriza.mcall2.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.VoicePicAdapter;
import com.evriza.mcall2.adapter.VoiceDetailCommentAdapter;
import com.evriza.mcall2.adapter.VoiceShowPraiseAdapter;
import com.evriza.mcall2.audio.VoicePlayHelper;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BindPhoneDialog;
import com.evriza.mcall2.dialog.SelectStatusDialog;
import com.evriza.mcall2.dialog.share.ShareDialogFragment;
import com.evriza.mcall2.entity.MediaBean;
import com.evriza.mcall2.entity.bean.DynamicCommentBean;
import com.evriza.mcall2.entity.bean.DynamicDetail;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.DeleteVoiceShowSuccessEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.PlayerItemContentEvent;
import com.evriza.mcall2.entity.event.RefreshVoiceDetailEvent;
import com.evriza.mcall2.entity.event.RefreshVoiceNewListEvent;
import com.evriza.mcall2.entity.event.UpdateVoiceShowEvent;
import com.evriza.mcall2.entity.event.VoiceShowCommentEvent;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.ApkDownloader;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.view.VoiceShowCommentMenu;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.SoftKeyboardHelper;
import com.evriza.mcall2.view.ViewUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.evriza.mcall2.view.voiceLine.ExpandableTextView;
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

public class VoiceShowDetailActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set to this activity at the start of onCreate, before any view or request code uses it.
     */
    private Context context;

    /**
     * Inflated once in initHeaderView and added as the adapter's only header, so comment rows sit
     * one adapter position below their index in comments.
     */
    private View headerView;

    private ImageView avatarView, vipTag, musicIcon, praiseIcon, topicIcon;
    private RoundedImageView singlePicView;
    private TextView nickText, ageTagText, dateText, topicText, voiceTimeText, commentNumText, likeNumText;
    private ExpandableTextView contentText;

    private RelativeLayout voiceLayout, praiseLayout;
    private LinearLayout pictureLayout;
    /**
     * Comment list; its layout manager is kept in layoutManager so scrollToTarget can scroll with
     * an offset.
     */
    @BindView(R.id.data_list)
    RecyclerView recyclerView;

    @BindView(R.id.voice_recorder)
    EaseVoiceRecorderView voiceRecorderView;

    private BarChartView listeningAnim;
    private WrapContentLinearLayoutManager layoutManager;

    private VoiceDetailCommentAdapter commentAdapter;
    private ShareDialogFragment shareDialog;
    private SoftKeyboardHelper keyboardHelper;//软键盘辅助类
    private BindPhoneDialog bindPhoneDialog;

    private TextView titleView;
    @BindView(R.id.comment_menu)
    VoiceShowCommentMenu inputMenu;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView praiseRecycler;
    private VoiceShowPraiseAdapter praiseAdapter;

    /**
     * Post id taken from the "index" extra as a string; loadDetail and loadComments send this
     * value.
     */
    private String dynamicId;
    /**
     * Numeric post id copied from the loaded detail in bindDetail; commentDynamic sends it, so a
     * comment can only be posted after a detail has loaded.
     */
    private int showId;
    /**
     * A value above zero makes the first comment refresh scroll to that comment, after which
     * scrollToTarget sets it back to 0 so later refreshes keep the scroll position.
     */
    private int targetContentId;//评论Id

    /**
     * Row index of this post in the calling list, from the "position" extra; it is handed to the
     * share dialog and echoed back in the update event sent from onDestroy.
     */
    private int position;
    /**
     * Caller tag from the "fromType" extra, echoed back unchanged in UpdateVoiceShowEvent.
     */
    private int fromType;

    /**
     * One-based comment page; raised before a load-more request and lowered again if that request
     * fails, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * 1 sends a top-level comment on the post, 2 sends a reply and adds replyCommentId to the
     * request.
     */
    private int commentType = 1;
    /**
     * True for a first-page load that replaces the list, false for a load-more that appends.
     */
    private boolean isRefresh = true;
    /**
     * Last result of the record-permission request; a recording only starts when it is true.
     */
    private boolean micPermitted;

    /**
     * One-shot flag from the intent: the first bindDetail opens the comment input and clears it,
     * so later refreshes hide the keyboard instead.
     */
    private boolean showCommentPop = false;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.no_data_layout)
    RelativeLayout rl_noData;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.img_comment)
    ImageView img_comment;
    private RecyclerView picRecycler;
    /**
     * Null until the first successful detail load; click handlers and the comment menu return
     * early while it is null.
     */
    private DynamicDetail.OnlyOneDataBean detail;
    /**
     * Backing list for comment rows; a first-page load clears and refills it, and like toggles
     * edit its entries in place.
     */
    private List<DynamicCommentBean.OnlyOneDataBean> comments = new ArrayList<>();
    /**
     * Likers shown in the header strip; the server list replaces it on bind, and togglePraise adds
     * or removes the current user's entry locally.
     */
    private List<DynamicDetail.OnlyOneDataBean.PraiseListBean> praiseList = new ArrayList<>();
    /**
     * User the next comment is addressed to: the post owner after bindDetail or openCommentInput,
     * or the replied-to user after a reply event.
     */
    private String replyToUserId;
    /**
     * Id of the comment being replied to; sent only while commentType is 2 and reset to empty
     * after a successful send.
     */
    private String replyCommentId = "";
    /**
     * Preference key that onDestroy overwrites with an empty string.
     */
    private String lastContentKey = "last_content";


    /**
     * Reacts to the keyboard watched by keyboardHelper on rl_main.
     */
    SoftKeyboardHelper.KeyboardStateListener softKeyboardListener = new SoftKeyboardHelper
            .KeyboardStateListener() {
        @Override
        public void onSoftKeyboardClosed() {
            // The hint goes back to the top-level prompt even if reply mode was on; commentType
            // and replyCommentId are left as they are, so a pending reply target stays until a
            // send or openCommentInput resets it. The floating comment button only comes back in
            // keyboard mode.
            Logger.d("onSoftKeyboardClosed");
            inputMenu.getChatPrimaryMenu().getEditText().setHint("说两句评论下...");
            inputMenu.getChatPrimaryMenu().getEditText().clearFocus();
            if (!inputMenu.getChatPrimaryMenu().isModeVoice()) {
                img_comment.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onSoftKeyboardOpened(int i) {
            Logger.d("onSoftKeyboardOpened");
            // checkBindPhone creates and shows a new dialog on each call, so this guard keeps a
            // reopened keyboard from showing a second one while the first is still up.
            if (bindPhoneDialog != null && bindPhoneDialog.isShowing()) {
                return;
            }
            checkBindPhone();
        }
    };


    /**
     * Must run after ButterKnife.bind, since it uses the bound views, and before startRefresh,
     * since the load callbacks use commentAdapter.
     */
    private void setupViews() {
        initTitleBar();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));

        // Change animations are turned off so notifyItemChanged from a like toggle redraws the row
        // in place instead of cross-fading it.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        layoutManager = new WrapContentLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // position is used directly as an index into comments; the guard below skips clicks while
        // the list is empty.
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (comments != null && !comments.isEmpty()) {
                    DynamicCommentBean.OnlyOneDataBean comment = comments.get(position);
                    switch (view.getId()) {
                        case R.id.img_avatar:
                            AppUtils.mobclickAgent(context, "voice_show_detail", "头像");
                            AppUtils.toUserInfoActivity(context, comment.getUserID() + "", "声音秀详情");
                            break;

                        // Type 2 likes or unlikes this comment; the local count only flips after
                        // the server reports success.
                        case R.id.rl_edit:
                            // 点赞
                            praiseOperate(2, position);
                            break;
                    }
                }

            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Logger.d("onSimpleItemClick");
                if (comments != null && !comments.isEmpty()) {
                    DynamicCommentBean.OnlyOneDataBean comment = comments.get(position);
                    // Tapping a comment row opens the comment action dialog for that comment.
                    showCommentMenu(comment, position);
                }
            }
        });

        // The adapter and header are built only once; initHeaderView has to run before
        // addHeaderView because that is where headerView gets assigned.
        if (null == commentAdapter) {
            commentAdapter = new VoiceDetailCommentAdapter(this, VoiceDetailCommentAdapter.requestCode, showId);
            commentAdapter.openLoadAnimation();
            commentAdapter.setOnLoadMoreListener(this, recyclerView);
            commentAdapter.isFirstOnly(false);
            commentAdapter.setLoadMoreView(new LoadMoreFooter());
            initHeaderView();
            commentAdapter.addHeaderView(headerView);
            recyclerView.setAdapter(commentAdapter);
        }
        img_comment.setOnClickListener(this);

        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            // Waits 500 ms on a new Handler and then uploads the recording, passing the path and
            // length through unchanged.
            private void startVoiceComment(String voicePath, int length) {
                AppUtils.mobclickAgent(context, "voice_show_publish", "点击按住录音");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendVoiceComment(voicePath, length);
                    }
                }, 500);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon easeEmojicon) {
            }

            @Override
            public void onSendMessage(String s) {
                // Whitespace-only input is rejected with a toast, but non-empty text is sent
                // untrimmed.
                if (TextUtils.isEmpty(s.trim())) {
                    ToastUtils.showToast("请输入评论内容");
                    return;
                }
                sendTextComment(s);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // Only the press starts the checks: without a bound phone the dialog is shown and
                // the whole gesture is consumed; otherwise the record permission is requested and
                // its callback records the result in micPermitted.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (checkBindPhone()) {
                        return true;
                    }
                    PermissionHelper.getRecordAudioPermission(VoiceShowDetailActivity.this,
                            new PermissionHelper.PermissionCallback2() {
                                @Override
                                public void onFailed() {
                                    micPermitted = false;
                                }

                                @Override
                                public void onSuccess() {
                                    micPermitted = true;
                                }
                            }, "为保证系统能正常录制您的声音，请先开\n启麦克风（录音）权限哦");
                }

                // Move and up events skip the permission request and use the flag set earlier;
                // while it is false every event is consumed and the recorder never sees the touch.
                if (!micPermitted) {
                    return true;
                }

                String message = "";
                // An active phone call, a live call, or being in a live room each block recording
                // with a toast; only when none applies does the recorder view handle the touch.
                if (CommonUtils.isTelephonyCalling(context)
                        || ZegoLiveManager.getInstance().isCalling()) {
                    message = "正在通话中，请稍后再试";
                } else if (AppUtils.isUserInRoom()) {
                    message = "在直播间中，请稍后再试";
                } else {
                   // The recorder view calls back with the saved file path and its length when a
                   // recording finishes, which leads to a voice comment.
                   return voiceRecorderView.onPressToSpeakBtnTouch(v, event, (voicePath, length) -> {
                       startVoiceComment(voicePath, length);
                   });
                }
                ToastUtils.showToast(message);
                return true;
            }
        });

        // The helper watches rl_main for keyboard changes; onDestroy removes the same listener.
        keyboardHelper = new SoftKeyboardHelper(rl_main);
        keyboardHelper.addSoftKeyboardStateListener(softKeyboardListener);
    }

    /**
     * Builds one MediaBean per picture URL in order, so position picks which picture the preview
     * opens on. A name is set only when the downloader produces a non-empty file name for that
     * URL.
     */
    private void showPicPreview(int position) {
        ArrayList<MediaBean> mediaBeans = new ArrayList<>();
        for (int i = 0; i < detail.getPicList().size(); i++) {
            MediaBean mediaBean = new MediaBean();
            mediaBean.path = detail.getPicList().get(i);
            String fileName = ApkDownloader.getInstance().formatPictureFileName(detail
                    .getPicList().get(i));
            if (!TextUtils.isEmpty(fileName)) {
                mediaBean.name = fileName;
            }
            mediaBeans.add(mediaBean);
        }
        AppUtils.toMediaPreViewActivity(this, position, mediaBeans, false,
                true);
    }

    /**
     * type 1 with index -1 toggles the like on the post, and type 2 with a comment index toggles
     * it on that comment. For example, praiseOperate(2, 3) sends the id of comments.get(3) as
     * commentid and, on success, flips that row's like state.
     */
    private void praiseOperate(final int type, final int index) {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "DynamicPraiseOperate");
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put("type", String.valueOf(type));
        map.put("dynamicid", detail.getAutoID() + "");
        // For a post like, commentid carries the post id, the same value as dynamicid.
        map.put("commentid", type == 2 ? comments.get(index).getAutoID() + "" : detail
                .getAutoID() + "");

        ApiRequestSender.getInstance().dynamicPraiseOperate(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("动态点赞和取消点赞 ---" + response.toString());
                if (response.isReturnStatus()) {
                    // A negative index means the post itself, so the header state flips; otherwise
                    // the comment row at that index flips.
                    if (index < 0) {
                        togglePraise();
                    } else {
                        toggleCommentLike(index);
                    }
                    ToastUtils.showToast(response.getMessageCN());
                    AppUtils.mobclickAgent(context, "voice_show_detail", "点赞");
                }
            }
        });
    }

    /**
     * Only used for the single-picture view, so the preview always opens at the first picture.
     */
    private void onPicClick(View view) {
        showPicPreview(0);
    }

    /**
     * 评论菜单
     */
    private void showCommentMenu(DynamicCommentBean.OnlyOneDataBean commentBean, int position) {
        // The dialog needs the post id and the publisher id, so nothing opens before the detail
        // has loaded.
        if (detail == null) {
            return;
        }
        String publishId = detail.getUserID() + "";
        SelectStatusDialog selectStatusDialog = new SelectStatusDialog(context, commentBean, position, detail
                .getAutoID(), publishId);
        selectStatusDialog.show();
    }

    /**
     * 文本评论
     */
    private void sendTextComment(String commentContent) {
        // Text comments go out with no voice path and a length of 0.
        commentDynamic(false, commentContent, "", 0);
    }

    /**
     * 语音评论
     */
    private void sendVoiceComment(String voicePath, int length) {
        // Voice comments go out with empty text; the recording travels as a file part.
        commentDynamic(true, "", voicePath, length);
    }

    /**
     * Ten items is taken as a full page. For example, a page of 10 keeps load-more open, a page of
     * 4 ends it, and a null list adds nothing and ends it as well.
     */
    private void appendComments(List<DynamicCommentBean.OnlyOneDataBean> list) {
        if (list != null) {
            commentAdapter.addData(list);
        }

        if (list != null && list.size() >= 10) {
            commentAdapter.loadMoreComplete();
        } else {
            commentAdapter.loadMoreEnd(false);
            Logger.d("loadMoreEnd");
        }
    }

    /**
     * 评论声音秀
     */
    private void commentDynamic(boolean isVoiceComment, String commentContent, String
            commentVoicePath, int voiceLength) {
        // Sends the comment with the target state that is current at call time: commentType,
        // replyToUserId and, for replies, replyCommentId.
        Map<String, String> map = new HashMap<>();
        Map<String, String> fileMap = new HashMap<>();
        try {
            map.put(Constants.controlName, "CommentDynamic");
            map.put(Constants.userId, User.getInstance().getStringUserId());
            // replyToUserId is the post owner for a top-level comment and the replied-to user for
            // a reply.
            map.put(Constants.toUserId, replyToUserId);
            map.put("dynamicid", String.valueOf(showId));
            // A voice comment sends the file path in fileMap plus its length; a text comment sends
            // only the content field.
            if (isVoiceComment) {
                map.put("voicelength", String.valueOf(voiceLength));
                fileMap.put("voice", commentVoicePath);
                Logger.d("声音评论 --- " + commentVoicePath);
            } else {
                map.put("content", commentContent);
            }
            map.put("commenttype", String.valueOf(commentType));
            // Only replies carry commentid, so a top-level comment never sends a stale
            // replyCommentId.
            if (commentType == 2) {
                map.put("commentid", replyCommentId);
            }

            ApiRequestSender.getInstance().commentDynamic(map, fileMap, new ResultSubscriber() {
                @Override
                public void onNext(BaseResponse response) {
                    super.onNext(response);
                    Logger.d("动态评论 ---- " + response.toString());
                    if (response.isReturnStatus()) {
                        ToastUtils.showToast(response.getMessageCN());

                        // onRefresh only starts the reload, so the reply state below is reset
                        // before the new data arrives; replyToUserId goes back to the post owner
                        // when bindDetail runs.
                        onRefresh();
                        replyCommentId = "";
                        commentType = 1;

                        CommonUtils.hideKeyboard(VoiceShowDetailActivity.this);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only flips between 1 and 0 and moves the count by one; any other isSayGood value leaves the
     * row unchanged.
     */
    private void toggleCommentLike(int index) {
        if (comments != null && !comments.isEmpty()) {
            DynamicCommentBean.OnlyOneDataBean bean = comments.get(index);
            if (bean.getIsSayGood() == 1) {
                bean.setIsSayGood(0);
                bean.setSayGoodCount(bean.getSayGoodCount() - 1);
            } else if (bean.getIsSayGood() == 0) {
                bean.setIsSayGood(1);
                bean.setSayGoodCount(bean.getSayGoodCount() + 1);
            }
            // The +1 skips the header row at adapter position 0; the bean is passed as the change
            // payload.
            commentAdapter.notifyItemChanged(index + 1, bean);
        }
    }

    /**
     * 没绑定手机时弹出绑定手机对话框
     */
    private boolean checkBindPhone() {
        // Returns true when a dialog was shown, and callers then stop what they were doing.
        if (User.getInstance().getIsMobile() == 0) {
            bindPhoneDialog = new BindPhoneDialog(context);
            bindPhoneDialog.show();
            return true;
        }
        return false;
    }

    /**
     * 文本长按拷贝布局
     */
    private boolean onContentLongClick(View view) {
        // Returning true consumes the long press so no click follows it.
        Logger.d("LongClickListener");
        CommonUtils.showTxTCopyView(this, view, contentText.getText().toString());
        return true;
    }

    /**
     * mImgRight comes from ButterKnife, so this runs only after bind; the back arrow and the more
     * button both send clicks to onClick.
     */
    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.txt_title);
        titleView.setText("动态详情");
        ImageView backView = (ImageView) findViewById(R.id.img_left);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        mImgRight.setVisibility(View.VISIBLE);
        mImgRight.setImageResource(R.drawable.viceshow_more);
        mImgRight.setOnClickListener(this);
    }


    @SuppressLint("WrongViewCast")
    private void initHeaderView() {
        // Inflated without a parent because the adapter attaches it as a header.
        headerView = LayoutInflater.from(context).inflate(R.layout.voice_detail_headerview, null);

        avatarView = (ImageView) headerView.findViewById(R.id.iv_avatar);
        nickText = (TextView) headerView.findViewById(R.id.tv_nick);
        ageTagText = (TextView) headerView.findViewById(R.id.tv_ageTag);
        vipTag = (ImageView) headerView.findViewById(R.id.tv_vipTag);
        dateText = (TextView) headerView.findViewById(R.id.tv_date);

        contentText = (ExpandableTextView) headerView.findViewById(R.id.tv_content);
        topicIcon = (ImageView) headerView.findViewById(R.id.iv_topic);
        topicText = (TextView) headerView.findViewById(R.id.tv_topic);
        commentNumText = (TextView) headerView.findViewById(R.id.txt_commentNum);
        voiceLayout = (RelativeLayout) headerView.findViewById(R.id.rl_voice);
        voiceTimeText = (TextView) headerView.findViewById(R.id.tv_voiceTime);
        musicIcon = (ImageView) headerView.findViewById(R.id.iv_music);
        listeningAnim = (BarChartView) headerView.findViewById(R.id.listening_anim);
        pictureLayout = (LinearLayout) headerView.findViewById(R.id.ll_picture);
        picRecycler = (RecyclerView) headerView.findViewById(R.id.recyclerView);
        singlePicView = (RoundedImageView) headerView.findViewById(R.id.iv_singlePicture);

        praiseLayout = (RelativeLayout) headerView.findViewById(R.id.rl_praise);
        praiseIcon = (ImageView) headerView.findViewById(R.id.img_praise);
        likeNumText = (TextView) headerView.findViewById(R.id.txt_likeNum);
        praiseRecycler = (RecyclerView) headerView.findViewById(R.id.praise_list);
        // A one-row horizontal strip of liker avatars.
        praiseRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager
                .HORIZONTAL));
        ((DefaultItemAnimator) praiseRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        praiseAdapter = new VoiceShowPraiseAdapter(context);
        // Tapping any avatar in the strip opens the full liker list for this post, passing its
        // numeric id as "index".
        praiseRecycler.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (praiseList != null && detail != null) {
                    AppUtils.mobclickAgent(context, "voice_show_detail", "点赞的人");
                    Intent intent = new Intent(context, VoiceShowClickLikeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("index", detail.getAutoID());
                    startActivity(intent);
                }
            }
        });
        praiseRecycler.setAdapter(praiseAdapter);

        avatarView.setOnClickListener(this);
        praiseIcon.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
        voiceLayout.setOnClickListener(this);

        praiseRecycler.setOnClickListener(this);
        singlePicView.setOnClickListener(this);

        // Shared player callback: each event only updates this header when the clip being played
        // is this post's media URL, so playback of another clip leaves the header alone.
        VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {
            @Override
            public void onCompletion() {
                Logger.d("musicPlayer onCompletion");
                if (detail != null && VoicePlayHelper.getInstance().getVoicePath().equals(
                        detail.getMediaUrl())) {
                    musicIcon.setVisibility(View.VISIBLE);
                    listeningAnim.stop();
                    listeningAnim.clearAnimation();
                    listeningAnim.setVisibility(View.GONE);
                    // On completion the callback removes itself from the shared helper; the
                    // callback set in onClick for rl_voice replaces this one.
                    VoicePlayHelper.getInstance().setOnPlayStatusCallBack(null);
                }
            }

            @Override
            public void onPause() {
                Logger.d("musicPlayer onPause");
                if (detail != null && VoicePlayHelper.getInstance().getVoicePath().equals(
                        detail.getMediaUrl())) {
                    musicIcon.setVisibility(View.VISIBLE);
                    listeningAnim.stop();
                    listeningAnim.clearAnimation();
                    listeningAnim.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlay() {
                Logger.d("musicPlayer onPlay");
                if (detail != null && VoicePlayHelper.getInstance().getVoicePath().equals(
                        detail.getMediaUrl())) {
                    musicIcon.setVisibility(View.INVISIBLE);
                    listeningAnim.start();
                    listeningAnim.setVisibility(View.VISIBLE);
                }
            }
        });
        // A long press on the post text opens the copy view with the full text.
        contentText.setOnLongClickListener(this::onContentLongClick);
    }


    /**
     * Shows the spinner before the first load; later pulls come in through onRefresh instead.
     */
    private void startRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        loadDetail();
    }

    private void showShareDialog() {
        // True when the signed-in user published this post.
        boolean isFromDynamic = detail != null && User.getInstance()
                .getUserId()
                .equals(String.valueOf(detail.getUserID()));
        // Created on first use and kept for later opens; the share data is refreshed on every
        // call.
        if (shareDialog == null) {
            shareDialog = ShareDialogFragment.newInstance(true, 1, 1);
        }
        shareDialog.setShareData(isFromDynamic, detail, position, String.valueOf(detail.getAutoID()),
                String.valueOf(targetContentId), true)
                .setSocialType(100).setType(5, 101)
                .setAnimStyle(R.style.PopupWindow).setSize(0, 0).showGravity(Gravity
                .BOTTOM);
        // Calling show while already visible is skipped.
        if (!shareDialog.isShowing()) {
            shareDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Switches the input back to a top-level comment on the post and opens the keyboard in text
     * mode. Callers only reach it once detail is non-null, because it reads the owner id.
     */
    private void openCommentInput() {
        commentType = 1;
        replyToUserId = detail.getUserID() + "";
        replyCommentId = "";
        inputMenu.getChatPrimaryMenu().getEditText().setHint("说两句评论下...");
        if (inputMenu.getChatPrimaryMenu().isModeVoice()) {
            inputMenu.getChatPrimaryMenu().setModeKeyboard();
        }
        img_comment.setVisibility(View.GONE);
        inputMenu.setVisibility(View.VISIBLE);
        CommonUtils.showKeyboard(this, inputMenu.getChatPrimaryMenu().getEditText());
    }

    private void loadDetail() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put(Constants.controlName, "GetDynamicDetail");
        // Uses the string id from the intent, not showId, so it works before any detail has
        // loaded.
        map.put("dynamicid", dynamicId);
        ApiRequestSender.getInstance().getDynamicDetail(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("动态详情 --- " + response.toString());
                // Responses that arrive after the activity started finishing are dropped.
                if (isFinishing()) {
                    return;
                }
                int messageId = response.getMessageID();
                Logger.d("动态详情 --- " + messageId);
                if (response.isReturnStatus()) {
                    DynamicDetail data = (DynamicDetail) response.getData();

                    // The field is replaced even when the new value is null, in which case binding
                    // is skipped.
                    detail = data.getOnlyOneData();
                    if (detail != null) {
                        bindDetail();
                    }
                } else {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Any other failure only stops the spinner; a messageID of -10200 closes the
                    // screen.
                    if (messageId == -10200) {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 绑定动态详情
     */
    private void bindDetail() {
        // Refills every header view from detail and then loads the first comment page. It is
        // called again on each refresh, so each section sets visibility explicitly.
        showId = detail.getAutoID();
        commentAdapter.setShowId(showId);
        // A new bind makes the post owner the comment target again.
        replyToUserId = detail.getUserID() + "";
        ImageLoader.getInstance().loadCircleImage(context, avatarView, detail.getDataUrl());

        nickText.setText(detail.getNickName());
        AppUtils.showSexTag(detail.getSex(), ageTagText);
        vipTag.setVisibility(detail.getIsVIP() > 0 ? View.VISIBLE : View.GONE);
        dateText.setText(detail.getAddTime());

        if (!TextUtils.isEmpty(detail.getTopicTitle())) {
            topicIcon.setVisibility(View.VISIBLE);
            topicText.setVisibility(View.VISIBLE);

            topicText.setText(detail.getTopicTitle());
        } else {
            topicIcon.setVisibility(View.GONE);
            topicText.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(detail.getDynamicContent())) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setText(detail.getDynamicContent(), 0);
            // A tap on the text opens another detail screen for the same post.
            contentText.setOnContentClickListener(this::openContentDetail);
        }

        if (TextUtils.isEmpty(detail.getMediaUrl())) {
            voiceLayout.setVisibility(View.GONE);
        } else {
            voiceLayout.setVisibility(View.VISIBLE);
            // A length of 0 leaves the time blank and the background width as it was; otherwise
            // the width follows the clip length.
            if (detail.getMediaLength() == 0) {
                voiceTimeText.setText("");
            } else {
                voiceTimeText.setText(ViewUtils.getInstance().setPlayTime(detail.getMediaLength() +
                        ""));
                CommonUtils.setBgWidthByVoiceLength(context, voiceLayout, detail
                        .getMediaLength(), 245, 75, 300, 3);
            }
        }

        if (detail.getPicList() != null && !detail.getPicList().isEmpty()) {
            pictureLayout.setVisibility(View.VISIBLE);
            // One picture uses the large single view; two or more use a three-column grid with a
            // fresh adapter on every bind.
            if (detail.getPicList().size() == 1) {
                picRecycler.setVisibility(View.GONE);
                singlePicView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadCenterCropImage(context, singlePicView, detail
                        .getPicList().get(0));
                singlePicView.setOnClickListener(this::onPicClick);
            } else {
                singlePicView.setVisibility(View.GONE);
                picRecycler.setVisibility(View.VISIBLE);
                VoicePicAdapter adapter = new VoicePicAdapter(context);
                // Read before setAdapter below: a non-null adapter means an earlier bind already
                // added the touch listener, so a refresh does not add a second one.
                boolean touchListenerAdded = picRecycler.getAdapter() != null;

                picRecycler.setLayoutManager(new WrapContentGridLayoutManager(context, 3));
                picRecycler.setAdapter(adapter);
                adapter.setNewData(detail.getPicList());

                if (!touchListenerAdded) {
                    picRecycler.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int
                                position) {
                            super.onItemChildClick(adapter, view, position);
                        }

                        @Override
                        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int
                                position) {
                            showPicPreview(position);
                        }
                    });
                }
            }
        } else {
            pictureLayout.setVisibility(View.GONE);
        }

        // Liked (1) shows the liked icon in pink; any other value shows the unliked icon in grey.
        if (detail.getIsPraise() == 1) {
            praiseIcon.setImageResource(R.drawable.like);
            likeNumText.setTextColor(ContextCompat.getColor(context, R.color.pink_protocol));
        } else {
            praiseIcon.setImageResource(R.drawable.unlike);
            likeNumText.setTextColor(ContextCompat.getColor(context, R.color.grade_bright));
        }
        likeNumText.setText(String.valueOf(detail.getSayGoodCount()));

        commentNumText.setText("评论 " + detail.getEvaluateCount());

        // 处理点赞逻辑
        if (detail.getPraiseList() != null && !detail.getPraiseList().isEmpty()) {
            // Only a non-empty server list replaces the strip; an empty one leaves the previous
            // entries in place.
            praiseList.clear();
            praiseList.addAll(detail.getPraiseList());
            praiseAdapter.setNewData(praiseList);
        }

        // The first bind opens the comment input when the caller asked for it; every later bind
        // hides the keyboard.
        if (showCommentPop) {
            showCommentPop = false;
            Logger.d("showKeyboard");
            openCommentInput();
        } else {
            CommonUtils.hideKeyboard(this);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        loadComments();
    }

    /**
     * Finds the list index of targetContentId. For example, with comment ids [80, 57, 33] and a
     * target of 57, the index is 1 and the list scrolls to adapter position 2. When nothing
     * matches, the index stays 0 and the first comment is shown.
     */
    private void scrollToTarget() {
        int position = 0;
        for (int i = 0; i < comments.size(); i++) {
            if (targetContentId == comments.get(i).getAutoID()) {
                position = i;
                break;
            }
        }
        // +1 for the header row.
        layoutManager.scrollToPositionWithOffset(position + 1, 0);

        targetContentId = 0;
    }

    /**
     * Uses pageIndex and isRefresh exactly as the caller set them.
     */
    private void loadComments() {
        Map<String, String> map = new HashMap<>();
        map.put("dynamicid", dynamicId);
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put(Constants.controlName, "GetDynamicComment");
        map.put(Constants.pageIndex, String.valueOf(pageIndex));
        ApiRequestSender.getInstance().getDynamicCommentList(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more gives back its page number and marks the footer as failed.
                // For example, page 2 fails, so pageIndex returns to 1, and the next scroll asks
                // for page 2 again.
                if (!isRefresh) {
                    pageIndex--;
                    commentAdapter.loadMoreFail();
                }
                showEmptyView();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("动态评论列表 ---- " + response.toString());
                if (isFinishing()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    DynamicCommentBean data = (DynamicCommentBean) response.getData();
                    List<DynamicCommentBean.OnlyOneDataBean> datas = data.getOnlyOneData();
                    // A first-page result replaces comments; a later page goes to appendComments.
                    if (isRefresh) {
                        comments.clear();
                        comments.addAll(datas);
                        refreshComments();
                    } else {
                        appendComments(datas);
                    }
                } else if (!isRefresh) {
                    pageIndex--;
                    commentAdapter.loadMoreFail();
                }
                // Runs on every outcome, so the spinner always stops once the comment request
                // ends.
                showEmptyView();
            }
        });
    }

    /**
     * Load-more stays enabled only after a full first page of ten or more. Fewer rows end paging,
     * and an empty list skips setNewData and leaves load-more off.
     */
    private void refreshComments() {
        boolean enable = false;
        if (!comments.isEmpty()) {
            if (comments.size() >= 10) {
                commentAdapter.setNewData(comments);
                enable = true;
            } else {
                commentAdapter.loadMoreEnd(false);
                commentAdapter.setNewData(comments);
            }
        }
        commentAdapter.setEnableLoadMore(enable);
        // Scrolls only after the new data is set, so the target row exists.
        if (targetContentId > 0) {
            scrollToTarget();
        }
    }

    /**
     * Stops the spinner, and when there are no comments puts a newly inflated empty view under the
     * header, keeping the header only once detail has loaded.
     */
    private void showEmptyView() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (comments == null || comments.isEmpty()) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null);
            commentAdapter.setHeaderAndEmpty(detail != null);
            commentAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Flips the post's like state locally after the server has confirmed it, updating the icon,
     * colour, count and the current user's avatar in the strip.
     */
    private void togglePraise() {
        if (detail.getIsPraise() == 0) {
            detail.setIsPraise(1);
            detail.setSayGoodCount(detail.getSayGoodCount() + 1);
            praiseIcon.setImageResource(R.drawable.like);
            likeNumText.setTextColor(ContextCompat.getColor(context, R.color.pink_protocol));
            // The current user's entry goes to the front of the strip.
            praiseList.add(0, new DynamicDetail.OnlyOneDataBean.PraiseListBean(User.getInstance
                    ().getHeadImg(), User.getInstance().getUserId()));
        } else {
            detail.setIsPraise(0);
            detail.setSayGoodCount(detail.getSayGoodCount() - 1);
            praiseIcon.setImageResource(R.drawable.unlike);
            likeNumText.setTextColor(getResources().getColor(R.color.grade_bright));
            removeSelfPraise();
        }
        praiseAdapter.setNewData(praiseList);

        // Tells list screens to reload so they show the new like state.
        EventBus.getDefault().post(new RefreshVoiceNewListEvent());
        // The stored count can drop below zero, but the label shows "0" in that case.
        likeNumText.setText(detail.getSayGoodCount() < 0 ? "0" : String.valueOf(detail
                .getSayGoodCount()));
    }

    /**
     * Scans the whole list without stopping early, so the last entry with the current user's id is
     * removed; for example, [me, A, me] loses index 2. Nothing changes when there is no match.
     */
    private void removeSelfPraise() {
        int index = -1;
        for (int i = 0; i < praiseList.size(); i++) {
            if (User.getInstance().getUserId().equals(praiseList.get(i).getUserId())) {
                index = i;
            }
        }
        if (index >= 0) {
            praiseList.remove(index);
        }
    }

    /**
     * Starts a new detail screen for this post with contentid "0", so it does not scroll to a
     * comment, and with the comment input closed.
     */
    private void openContentDetail() {
        Intent intent = new Intent(context, VoiceShowDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("contentid", "0");
        intent.putExtra("index", String.valueOf(detail.getAutoID()));
        intent.putExtra("isShowCommentPop", false);
        intent.putExtra("position", 0);
        context.startActivity(intent);
    }

    /**
     * A press outside the input menu hides the keyboard before the normal dispatch. Every other
     * action goes to the window first and then to onTouchEvent when the window does not handle it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!isClickInputMenu(inputMenu, event)) {
                Logger.d("hide");
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                if (imm != null) {
                    imm.hideSoftInputFromWindow(inputMenu.getChatPrimaryMenu().getEditText()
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
     * Checks the touch point against the view's on-screen rectangle, edges included. For example,
     * a view at (0, 1700) that is 1080 by 150 counts y = 1850 as inside and y = 1851 as outside.
     */
    public boolean isClickInputMenu(View inputMenu, MotionEvent event) {
        int location[] = new int[2];
        inputMenu.getLocationOnScreen(location);
        int y = location[1];
        int x = location[0];
        if (event.getX() < x || event.getX() > (x + inputMenu.getWidth()) || event.getY() < y || event
                .getY() > (y + inputMenu.getHeight())) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Back is handled before the detail check so the screen can be closed while the post is
        // still loading.
        if (v.getId() == R.id.img_left) {
            AppUtils.mobclickAgent(context, "voice_show_detail", "返回");
            finish();
            return;
        }
        // Every other action needs the loaded post.
        if (detail == null) {
            return;
        }

        switch (v.getId()) {

            case R.id.img_right:
                showShareDialog();
                break;

            case R.id.img_comment:
                openCommentInput();
                break;

            case R.id.img_avatar:
                AppUtils.mobclickAgent(context, "voice_show_detail", "头像");
                AppUtils.toUserInfoActivity(context, detail.getUserID() + "", getClass().getSimpleName());
                break;

            case R.id.img_praise:
                // Index -1 marks a like on the post itself, not on a comment.
                praiseOperate(1, -1);
                break;

            case R.id.iv_avatar:
                AppUtils.toUserInfoActivity(context, detail.getUserID() + "", "声音秀详情");
                break;

            case R.id.rl_voice:
                AppUtils.mobclickAgent(context, "voice_show_detail", "播放");
                // Loads this post's clip into the shared player with musicIcon as its icon, then
                // replaces the header callback with one that drives the bar animation for this
                // playback.
                VoicePlayHelper.getInstance().init(detail.getAutoID() + "", MCallApplication
                        .getInstance().getContext(), detail
                        .getMediaUrl(), musicIcon, R.drawable.user_music, R.drawable.user_music,
                        null);

                // Announces the playing author to other subscribers; the trailing -1 values are
                // passed as they stand.
                EventBus.getDefault().post(new PlayerItemContentEvent(detail.getNickName(), 1,
                        detail.getUserID(), detail.getSmallDataUrl(), -1, -1, -1));

                VoicePlayHelper.getInstance().setOnPlayStatusCallBack(new VoicePlayHelper.PlayStatusListener() {
                    @Override
                    public void onCompletion() {
                        Logger.d("播放音乐 ---- 播放完成");
                        listeningAnim.stop();
                        listeningAnim.clearAnimation();
                        listeningAnim.setVisibility(View.GONE);

                        musicIcon.setVisibility(View.VISIBLE);
                        VoicePlayHelper.getInstance().setOnPlayStatusCallBack(null);
                    }

                    @Override
                    public void onPause() {
                        Logger.d("播放音乐 ---- 暂停播放");
                    }

                    @Override
                    public void onPlay() {
                        Logger.d("播放音乐 ---- 开始播放");
                        listeningAnim.clearAnimation();
                        listeningAnim.setVisibility(View.VISIBLE);
                        listeningAnim.start();

                        musicIcon.clearAnimation();
                        musicIcon.setVisibility(View.INVISIBLE);
                    }
                });
                break;

            case R.id.img_singlePic:
                showPicPreview(0);
                break;

            case R.id.rl_praise:
                praiseOperate(1, -1);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context has to be set first, since setupViews and the first request both use it.
        context = this;
        // Registered before any request starts and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.voiceshow_detail_activity);
        immersionBar.statusBarDarkFont(true).init();
        showCommentPop = getIntent().getBooleanExtra("isShowCommentPop", false);

        if (getIntent().hasExtra("contentid")) {
            // When present, the extra must be a decimal integer string; otherwise Integer.valueOf
            // throws and onCreate stops.
            targetContentId = Integer.valueOf(getIntent().getStringExtra("contentid"));
        }
        position = getIntent().getIntExtra("position", 0);
        fromType = getIntent().getIntExtra("fromType", 0);
        dynamicId = getIntent().getStringExtra("index");

        // Binding has to follow setContentView and come before setupViews, which uses the bound
        // fields.
        ButterKnife.bind(this);

        setupViews();
        // Starts the detail load, which then chains into the first comment page.
        startRefresh();
        AppUtils.mobclickAgent(context, "voice_show_detail");
    }

    @Override
    protected void onDestroy() {
        // Sends the final like count, comment count and like state back for the row at position,
        // but only if a detail ever loaded.
        if (detail != null) {
            UpdateVoiceShowEvent event = new UpdateVoiceShowEvent();
            event.setFromType(fromType);
            event.setPraiseNum(detail.getSayGoodCount());
            event.setCommentNum(detail.getEvaluateCount());
            event.setPosition(position);
            event.setIsPraise(detail.getIsPraise());
            EventBus.getDefault().post(event);
        }
        keyboardHelper.removeSoftKeyboardStateListener(softKeyboardListener);
        // Writes an empty value under lastContentKey when the screen closes.
        PreferenceUtils.putString(context, lastContentKey, "");

        if (bindPhoneDialog != null && bindPhoneDialog.isShowing()) {
            bindPhoneDialog.dismiss();
        }
        // Clears the shared player's callback so it no longer points at this screen's views.
        if (VoicePlayHelper.getInstance() != null && VoicePlayHelper.getInstance().getOnPlayStatusCallBack() !=
                null) {
            VoicePlayHelper.getInstance().setOnPlayStatusCallBack(null);
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe
    public void onEventMainThread(DeleteVoiceShowSuccessEvent event) {
        Logger.d("event.type =" + event.type);
        Logger.d("event.position" + event.position);
        // Type 104 with a position of zero or more reloads page 1 of the comments only; type 104
        // with a negative position closes the screen; any other type is ignored.
        if (event.type == 104 && event.position >= 0) {
            isRefresh = true;
            pageIndex = 1;
            loadComments();
        } else if (event.type == 104 && event.position < 0) {
            finish();
        }
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {
            // A "delete_voice" message closes the screen; other messages are ignored.
            case "delete_voice":
                finish();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshVoiceDetailEvent event) {
        Logger.d("RefreshVoiceDetailEvent");
        // Reloads the post and then its comments, the same way a pull does.
        onRefresh();
    }

    @Subscribe
    public void onEventMainThread(VoiceShowCommentEvent event) {
        Logger.d("VoiceShowCommentEvent");
        // Switches to reply mode for the comment in the event; the target stays until a successful
        // send or openCommentInput resets it.
        commentType = 2;
        replyToUserId = event.tnum;
        replyCommentId = event.commentId;

        inputMenu.getChatPrimaryMenu().getEditText().setHint("回复" + event.name + "...");
        if (inputMenu.getChatPrimaryMenu().isModeVoice()) {
            inputMenu.getChatPrimaryMenu().setModeKeyboard();
        }
        img_comment.setVisibility(View.GONE);
        inputMenu.setVisibility(View.VISIBLE);
        CommonUtils.showKeyboard(this, inputMenu.getChatPrimaryMenu().getEditText());
    }

    @Override
    public void onLoadMoreRequested() {
        // Set before the request so loadComments appends the result instead of replacing the list.
        isRefresh = false;
        pageIndex++;
        loadComments();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while a refresh runs and switched on again by refreshComments
        // only when the first page comes back full.
        commentAdapter.setEnableLoadMore(false);
        isRefresh = true;
        pageIndex = 1;
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
