/*
 * Shows a profile card for one live-room user as a full-width popup window. A showPop overload
 * stores the target user id and any room state, starts a user-info request, and shows the window;
 * when a response succeeds, liveUser is set and populateCard writes it into the views bound in the
 * constructor. Taps go through onClick, which either acts directly (follow, private chat, report,
 * open profile) or stores a code in dissType and dismisses, so the caller can read getDissType
 * after dismissal. getApplyLineUser hands the loaded user to the caller as an ApplyListBean.
 */
package com.evriza.mcall2.popupWindow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.ReportActivity;
import com.evriza.mcall2.activity.SingleChatActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.HXUserBean;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.LiveUserBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.LiveAttentionEvent;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LevelBadges;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.hyphenate.easeui.domain.HXUserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播间点击头像后的弹出窗口
 */

public class LiveUserCardPopupWindow extends FadePopWindow
{

    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.fl_vip)
    FrameLayout flVip;
    @BindView(R.id.tv_angel)
    TextView txtAngel;
    @BindView(R.id.tv_ageAndSex)
    TextView txtAgeAndSex;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_at)
    TextView tvAt;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_totalLive)
    TextView tvTotalTime;
    @BindView(R.id.tv_latestLive)
    TextView tvLatestTime;
    @BindView(R.id.tv_giftValue)
    TextView tvGiftValue;
    @BindView(R.id.tv_fansNum)
    TextView tvFansNum;
    @BindView(R.id.tv_firstCountTitle)
    TextView tvFirstCountTitle;
    @BindView(R.id.tv_secondCountTitle)
    TextView tvSecondCountTitle;
    @BindView(R.id.iv_wealthIcon)
    ImageView ivWealthIcon;
    @BindView(R.id.iv_charmIcon)
    ImageView ivCharmIcon;
    @BindView(R.id.tv_wealthNumLevel)
    TextView tvWealthNumLevel;
    @BindView(R.id.tv_charmNumLevel)
    TextView tvCharmNumLevel;
    @BindView(R.id.wealthTag)
    RelativeLayout rlWealthTag;
    @BindView(R.id.charmTag)
    RelativeLayout rlCharmTag;
    @BindView(R.id.atLine)
    View atLine;
    @BindView(R.id.txt_author)
    TextView mTvLive;
    /**
     * Null until a user-info response succeeds with data, and reset to null at the start of each
     * load, so the handlers that check it do nothing while a load is pending or after it failed.
     */
    private LiveUserBean liveUser;
    private String userId;
    /**
     * Set just before dismiss to tell the caller which action closed the card: 1003 from tv_at in
     * kick mode, 1005 from tv_at otherwise, 1004 from send gift; it keeps its last value across
     * later shows.
     */
    private int dissType;
    private Context context;
    /**
     * Role passed to the six-argument showPop; in kick mode only the value 1 keeps the kick button
     * visible.
     */
    private int roomRole;
    /**
     * Non-null means room mode: its current live id goes into the info request, the at/kick row is
     * shown, and the profile action uses its live id.
     */
    private LiveDetailBean.OnlyOneDataBean liveDetail;
    private boolean isKickMode;
    private boolean isFromRoom;
    /**
     * Replaced by a new bean on every getApplyLineUser call.
     */
    ApplyListBean applyLineUser;


    /**
     * Inflates the card layout, makes it full width with resize soft-input mode and no background
     * drawable, then binds the annotated fields and the onClick handler to the inflated view, so
     * views are usable once construction ends.
     */
    public LiveUserCardPopupWindow(Context context)
    {
        super(context);
        this.context = context;
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.live_click_head_pop, null);
        setContentView(mMenuView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.PopupWindow);
        setBackgroundDrawable(null);
        ButterKnife.bind(this, mMenuView);
    }

    /**
     * Called only from a successful info response with a non-null liveUser; it rewrites every card
     * view from liveUser, so each new load redraws the whole card.
     */
    private void populateCard()
    {
        ImageLoader.getInstance().loadImage(context, ivAvatar, liveUser.getDataUrl(), R.drawable.default_circle_avatar_bg);

        // An isFollow of 1 puts the button in its followed state and hides it; any other value
        // shows the pink follow button.
        if (liveUser.getIsFollow() == 1)
        {                        //已关注
            tvAttention.setText("已关注");
            tvAttention.setBackgroundResource(R.drawable.btn_gray_bg);
            tvAttention.setEnabled(false);
            tvAttention.setVisibility(View.GONE);
        } else
        {
            tvAttention.setVisibility(View.VISIBLE);
            tvAttention.setText("关注");
            tvAttention.setBackgroundResource(R.drawable.btn_pink_bg);
        }

        tvNum.setText("ID：" + liveUser.getMeterNo());
        tvName.setText(liveUser.getNickName());
        if (liveUser.getIsVip() == 1)
        {
            flVip.setVisibility(View.VISIBLE);
        } else
        {
            flVip.setVisibility(View.GONE);
        }
        AppUtils.showAuthorInfo(mTvLive, liveUser.getLiveType());
        AppUtils.showAgeSexTag(liveUser.getAge(), liveUser.getSex(), txtAgeAndSex);
        AppUtils.showAngleTag(liveUser.getSex(), liveUser.getRoleID(), liveUser.getUserLevel(), txtAngel);
        // An empty address falls back to fixed placeholder text; the signature below does the same
        // with its own fixed text.
        tvArea.setText(TextUtils.isEmpty(liveUser.getAddress()) ? ("火星人") : liveUser.getAddress());
        LevelBadges.showWealthById(context, liveUser.getUserWealthLevel(), rlWealthTag, tvWealthNumLevel, ivWealthIcon);
        LevelBadges.showCharmById(context, liveUser.getUserCharmLevel(), rlCharmTag, tvCharmNumLevel, ivCharmIcon);
        tvSignature.setText(TextUtils.isEmpty(liveUser.getMyTips()) ? "再近的心灵，也抵不上随时随地的陪伴!" : liveUser.getMyTips());

        // Without room details the at/kick row and its divider are hidden; in a room, normal mode
        // shows the remind label, and kick mode shows the kick label only when roomRole is 1, e.g.
        // kick mode with role 2 hides both.
        if (liveDetail != null)
        {
            tvAt.setVisibility(View.VISIBLE);
            atLine.setVisibility(View.VISIBLE);
            if (!isKickMode)        //非踢人模式
            {
                tvAt.setText(R.string.remind_ta);
            } else
            {
                tvAt.setText("踢出房间");
                if (roomRole != 1)
                {   //角色不为1时隐藏踢人按钮
                    tvAt.setVisibility(View.GONE);
                    atLine.setVisibility(View.GONE);
                }
            }
        } else
        {
            tvAt.setVisibility(View.GONE);
            atLine.setVisibility(View.GONE);
        }
        tvFansNum.setText(liveUser.getFansCount());
        tvGiftValue.setText(liveUser.getTotalReceiveGift());
        // A liveType above zero selects broadcaster titles and broadcast minutes; zero or below
        // selects listening titles and listening minutes.
        if (liveUser.getLiveType() > 0)
        {        //主播
            tvFirstCountTitle.setText("开播时长");
            tvSecondCountTitle.setText("最近开播时长");

            tvTotalTime.setText(liveUser.getTotalLiveMinute());
            tvLatestTime.setText(liveUser.getWeekLiveMinute());

        } else
        {
            tvFirstCountTitle.setText("收听时长");
            tvSecondCountTitle.setText("最近收听时长");

            tvTotalTime.setText(liveUser.getTotalLiveListenMinute());
            tvLatestTime.setText(liveUser.getWeekLiveListenMinute());
        }
    }

    //举报
    private void reportUser()
    {

        // With no loaded user this does nothing; otherwise it opens the report screen with the
        // user's id and nickname.
        if (liveUser == null)
        {
            return;
        }
        Intent intent = new Intent(context, ReportActivity.class);
        // Needed because context may not be an Activity. Starting an activity from a non-Activity
        // context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fromType", 1);
        intent.putExtra(Constants.tNum, liveUser.getUserID());
        intent.putExtra("name", liveUser.getNickName());
        intent.putExtra("fromType", 1);
        context.startActivity(intent);
    }

    //关注用户
    private void followUser()
    {
        // Shows the loading dialog, then sends a follow request for the user through
        // handleAttentionList, with a ChatRequestObserver built from the user's chat details; both
        // the error and response paths hide the dialog.
        if (liveUser == null)
        {
            return;
        }
        LoadingDialogUtils.showLoadingDialog(context, false);

        //增加关注
        HXUserInfo singleChatUserInfo = AppUtils.getSingleChatUserInfo(liveUser.getUserID(), liveUser.getDataUrl(), liveUser.getNickName(),
                liveUser.getAge(), liveUser.getSex());

        AppUtils.handleAttentionList(liveUser.getUserID(), new ChatRequestObserver(liveUser.getMeterNo(), singleChatUserInfo, 1)
        {   //1 表示关注
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(context);
            }

            @Override
            public void onNext(BaseResponse result)
            {
                super.onNext(result);
                // On a true status the button switches to the same followed state populateCard
                // uses, and a LiveAttentionEvent carrying the user id is posted on the default
                // EventBus for other listeners.
                if (result.isReturnStatus())
                {
                    tvAttention.setEnabled(false);
                    tvAttention.setText("已关注");
                    tvAttention.setBackgroundResource(R.drawable.btn_gray_bg);
                    tvAttention.setVisibility(View.GONE);
                    EventBus.getDefault().post(new LiveAttentionEvent(0, liveUser.getUserID()));
                }
                LoadingDialogUtils.hideLoadingDialog(context);
            }
        });
    }


    /**
     * Dispatches by view id; the gift and at/kick branches act only through dissType and dismiss,
     * leaving the room action to the caller.
     */
    @OnClick({R.id.tv_attention, R.id.tv_at, R.id.tv_im, R.id.tv_sendGift, R.id.tv_report, R.id.iv_avatar, R.id.tv_checkInfo})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_attention:            //关注
                // Signed-out users are sent to the visitor login screen instead of following.
                if (User.getInstance().isSignOut())
                {
                    AppUtils.toVisitorLoginActivity("直播房间关注");
                    return;
                }
                followUser();
                break;
            case R.id.tv_at:        //@ 或者 踢人
                // The at/kick action needs a current account; with an empty one the visitor login
                // screen opens instead.
                if (TextUtils.isEmpty(AppUtils.getCurrentAccount()))
                {
                    AppUtils.toVisitorLoginActivity("直播房间关注");
                    return;
                }
                if (liveUser == null)
                {
                    return;
                }
                // Both branches just record the action code and dismiss; the caller reads it with
                // getDissType.
                if (isKickMode)
                {
                    dissType = 1003;
                    this.dismiss();
                } else
                {
                    dissType = 1005;
                    this.dismiss();
                }
                break;
            case R.id.tv_im:            //私聊
                if (liveUser == null)
                {
                    return;
                }
                // Private chat first fetches the chat user info for liveUser's id; the chat screen
                // opens only when the status is true and the data holds a non-null record, and the
                // card stays open.
                Map<String, String> params = new HashMap<>();
                params.put(Constants.toUserId, liveUser.getUserID());
                params.put(Constants.controlName, "GetUserInfo");
                ApiRequestSender.getInstance().getHxUserInfo(params, new ResultSubscriber()
                {
                    @Override
                    public void onNext(BaseResponse response)
                    {
                        super.onNext(response);
                        com.orhanobut.logger.Logger.d("getHXUserInfo =" + response.toString());
                        if (response.isReturnStatus())
                        {
                            HXUserBean.OnlyOneDataBean hxUser = ((HXUserBean) response.getData()).getOnlyOneData();
                            if (hxUser != null)
                            {
                                SingleChatActivity.openSingleChatActivity(context, hxUser.getUserID(), hxUser.getMeterNo(), hxUser.getDataUrl(), hxUser.getNickName(), hxUser.getAge(), hxUser.getSex(), "");
                            }
                        }
                    }
                });
                break;
            case R.id.tv_report:    //举报
                reportUser();
                break;
            case R.id.tv_sendGift:    //赠送礼物
                dissType = 1004;
                this.dismiss();
                break;
            case R.id.tv_checkInfo:    //查看资料
            // Avatar and profile button share one path: log an analytics event, open the user info
            // page with userId and the room's live id, then dismiss.
            case R.id.iv_avatar:    //头像
                AppUtils.mobclickAgent(context, "live_room", "直播间个人卡片-查看资料按钮点击");
                AppUtils.toUserInfoActivity(context, true, "" + userId, String.valueOf(liveDetail.getLiveID()));
                this.dismiss();
                break;
        }

    }

    /**
     * Copies nickname, avatar url, id and role from the loaded user; with no user loaded the
     * returned bean is left empty.
     */
    public ApplyListBean getApplyLineUser()
    {
        applyLineUser = new ApplyListBean();
        if (liveUser != null)
        {
            applyLineUser.setNickName(liveUser.getNickName());
            applyLineUser.setDataUrl(liveUser.getDataUrl());
            applyLineUser.setUserID(liveUser.getUserID());
            applyLineUser.setRoleID(liveUser.getRoleID());
        }
        return applyLineUser;
    }

    /**
     * 显示弹窗
     */
    public void showPop(View view, String userId)
    {
        // Centers the card; kick mode, room details and role set by an earlier six-argument call
        // are kept unchanged.
        this.userId = userId;
        //显示窗口
        int[] location = new int[2];
        // Only starts the request; the card is filled in the response callback.
        loadUserInfo();
        view.getLocationOnScreen(location);
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * @param isKickMode  是否是踢人模式
     * @param isFromRoom  是否在房间内点击
     * @param liveDetail  当前直播间信息
     * @param userRole    当前用户角色
     * @param userId      要显示的用户id
     * @param displayView 显示的window
     */
    public void showPop(View displayView, String userId, boolean isKickMode, LiveDetailBean.OnlyOneDataBean liveDetail, boolean isFromRoom, int userRole)
    {

        // Stored before loadUserInfo so the request and the later populateCard see this call's
        // mode and room state.
        this.isKickMode = isKickMode;
        this.userId = userId;
        this.liveDetail = liveDetail;
        this.isFromRoom = isFromRoom;
        this.roomRole = userRole;

        //显示窗口
        int[] location = new int[2];
        loadUserInfo();
        displayView.getLocationOnScreen(location);
        // Anchored to the bottom with a y offset of minus the view's top screen coordinate, e.g. a
        // view whose top is at 1200 gives an offset of -1200.
        this.showAtLocation(displayView, Gravity.BOTTOM, 0, -location[1]);
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo()
    {
        // The current live id is sent with the request when liveDetail is set.
        liveUser = null;
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetLiveUserInfo");
        params.put(Constants.toUserId, userId);
        if (liveDetail != null)
        {
            params.put(Constants.currentLiveId, String.valueOf(liveDetail.getCurrentLiveID()));
        }
        // The error path only hides a loading dialog; this method does not show one itself.
        ApiRequestSender.getInstance().getLiveUserInfo(params, new ResultSubscriber()
        {
            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(context);
            }

            @Override
            public void onNext(BaseResponse result)
            {
                super.onNext(result);
                com.orhanobut.logger.Logger.d("直播间卡片信息 --- " + result.toString());
                // On a failed status liveUser stays null and the card is not
                // redrawn.
                if (result.isReturnStatus())
                {
                    // The response data is cast to LiveUserBean; populateCard runs only when that
                    // result is non-null.
                    liveUser = (LiveUserBean) result.getData();
                    if (liveUser != null)
                    {
                        populateCard();
                    }
                }
            }
        });
    }

    /**
     * Meant to be read after dismissal; returns the last action code, or 0 if no action has set
     * one yet.
     */
    public int getDissType()
    {
        return dissType;
    }
}
