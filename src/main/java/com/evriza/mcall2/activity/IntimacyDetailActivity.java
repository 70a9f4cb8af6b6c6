/*
 * Shows the guardian list and intimacy details for a user, in one of two modes taken from the
 * launch intent: mode 0 shows another user's guardians with a bottom bar for becoming one, and
 * mode 1 shows the viewer's own guardians with a link to the ranking page. onCreate binds views,
 * reads the extras, and builds a RecyclerView whose header holds three guardian slots plus the
 * intimacy score and rank. It then requests the guardian info, and the response fills the header
 * slots and the rule list. Empty slots and the bottom button open GuardianPromptDialog with
 * messageHandler. The handler routes messages with what 1002 by arg1 to calling, gifts, chat, a
 * live room or magic call. Call-finished and gift events on EventBus reload the data.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.GuardRuleAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.GuardianPromptDialog;
import com.evriza.mcall2.entity.CallInfo;
import com.evriza.mcall2.entity.MatchInfo;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.GuardBean;
import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.PhoneCallFinishEvent;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.WeakActivityHandler;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Title: IntimacyDetailActivity
 * <p>
 * Description: 亲密度详情页面
 */
public class IntimacyDetailActivity extends MCallFragmentActivity {

    /**
     * The ButterKnife fields stay null until ButterKnife.bind in onCreate runs
     * IntimacyDetailActivity_ViewBinding, so no code may read them before that.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvBecomeGuardian)
    TextView tvBecomeGuardian;
    //活动页面
    private Context activityContext;
    //消息处理类
    private IntimacyMessageHandler messageHandler;
    /**
     * 0 means another user's guardians and 1 means the viewer's own; initView and createHeaderView
     * set nothing for any other value.
     */
    private int mode;
    /**
     * Supplies the callee details in startCall; showGuardianPrompt does nothing while it is null.
     */
    private NetWorkUserInfo netWorkUserInfo;
    private boolean fromFree;
    /**
     * The target user; loadGuardList reads its user id unchecked, so it must be set before that
     * runs.
     */
    private MUserBean userInfo;
    /**
     * The latest successful server response, null until the first load succeeds;
     * showGuardianPrompt waits for it.
     */
    private GuardBean guardBean;
    /**
     * The header views are looked up in createHeaderView; suffix n shows guardUserList entry n-1.
     */
    private TextView rankText1, rankText2, rankText3;
    private TextView nickText1, nickText2, nickText3;
    private TextView emptyText1, emptyText2, emptyText3;
    private RoundedImageView avatar1, avatar2, avatar3;
    private ImageView guardianLogo1, guardianLogo2, guardianLogo3;
    private RelativeLayout rankLayout1, rankLayout2, rankLayout3;
    private TextView intimacyNumText, intimacyRankText;
    /**
     * Kept in server order; slot 1 shows index 0, and any entries past the third are never shown.
     */
    private List<GuardBean.GuardUserListBean> guardUserList;
    /**
     * Created on the first prompt and then reused.
     */
    private GuardianPromptDialog promptDialog;
    private GuardRuleAdapter guardAdapter;

    /**
     * Extra keys must match the ones initData reads back; the mode goes under "type".
     */
    public static void openIntimacyDetailActivity(Context context, int mode, NetWorkUserInfo netWorkUserInfo, boolean fromFree, MUserBean userInfo) {
        Intent intent = new Intent(context, IntimacyDetailActivity.class);
        intent.putExtra("type", mode);
        intent.putExtra("netWorkUserInfo", netWorkUserInfo);
        intent.putExtra("isFromFree", fromFree);
        intent.putExtra("userInfo", userInfo);
        context.startActivity(intent);
    }

    /**
     * Guests are sent to visitor login. When AppUtils.noPhoneToBindPhoneActivity returns false,
     * only a "user_info" event is logged and the method stops. The room is joined only when
     * btnState is 4, and AppUtils.isJoiningLiveRoom is then set to true.
     */
    private static void joinLiveRoom(IntimacyDetailActivity detailActivity) {
        if (User.getInstance().isSignOut()) {
            AppUtils.toVisitorLoginActivity("个人主页");
            return;
        }
        if (!AppUtils.noPhoneToBindPhoneActivity(detailActivity)) {
            AppUtils.mobclickAgent(detailActivity.activityContext, "user_info", "绑定手机");
            return;
        }
        if (detailActivity.userInfo.getBtnState() == 4) {
            AppUtils.joinLiveRoom(detailActivity, detailActivity.userInfo.getLiveId());
            AppUtils.isJoiningLiveRoom = true;
        }
    }

    /**
     * Has the same guest and phone gates as joinLiveRoom, then logs the gift event and opens
     * ShowGiftActivity for userInfo. FLAG_ACTIVITY_NEW_TASK is set on the intent.
     */
    private static void openGiftPage(IntimacyDetailActivity detailActivity) {
        if (User.getInstance().isSignOut()) { //游客用户
            AppUtils.toVisitorLoginActivity("个人主页");
            return;
        }
        if (!AppUtils.noPhoneToBindPhoneActivity(detailActivity)) {
            AppUtils.mobclickAgent(detailActivity.activityContext, "user_info", "绑定手机");
            return;
        }
        AppUtils.mobclickAgent(detailActivity.activityContext, "user_info", "送礼物");
        Intent intent = new Intent();
        intent.setClass(detailActivity.activityContext, ShowGiftActivity.class);
        intent.putExtra("tnum", detailActivity.userInfo.getUserID());
        intent.putExtra("user_info", detailActivity.userInfo);
        intent.putExtra("tnick", detailActivity.userInfo.getNickName());
        intent.putExtra("classify", 18);
        intent.putExtra("source", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        detailActivity.activityContext.startActivity(intent);
    }

    /**
     * Only guests are stopped here; unlike the gift and live-room paths, there is no phone check.
     */
    private static void openChatPage(IntimacyDetailActivity detailActivity) {
        if (User.getInstance().isSignOut()) { //游客用户
            AppUtils.toVisitorLoginActivity("个人主页");
            return;
        }
        SingleChatActivity.openSingleChatActivity(detailActivity.activityContext, detailActivity.userInfo.getUserID(),
                detailActivity.userInfo.getMeterNo(), detailActivity.userInfo.getDataUrl(), detailActivity.userInfo.getNickName(),
                detailActivity.userInfo.getAge(), detailActivity.userInfo.getSex(), "");
    }

    /*发起通话*/
    private static void startCall(IntimacyDetailActivity detailActivity, CallInfo callInfo) {
        // The callee is built from the "to" fields of netWorkUserInfo; sex is turned into a string
        // by concatenation.
        MatchInfo matchItem = new MatchInfo();
        matchItem.setNum(detailActivity.netWorkUserInfo.getToNum());
        matchItem.setNick(detailActivity.netWorkUserInfo.getToNick());
        matchItem.setImg(detailActivity.netWorkUserInfo.getToImg());
        matchItem.setAge(detailActivity.netWorkUserInfo.getToAge());
        matchItem.setSex(detailActivity.netWorkUserInfo.getToSex() + "");
        matchItem.setOnline(detailActivity.netWorkUserInfo.toOnline());
        Bundle bundle = new Bundle();
        bundle.putParcelable("to_user", matchItem);
        Intent intent = new Intent();
        intent.setClass(detailActivity.activityContext, DetailCallNewActivity.class);
        // The ticket is used only when both conditions hold, e.g. useFree true with freeCount 0
        // gives isUseTicket false.
        if (callInfo.isUseFree() && callInfo.getFreeCount() > 0) {
            intent.putExtra("isUseTicket", true); //使用免费券电话
            AppUtils.mobclickAgent(detailActivity.activityContext, "phone_call_dialog", "电信线路使用免费券");
        } else {
            intent.putExtra("isUseTicket", false);
            AppUtils.mobclickAgent(detailActivity.activityContext, "phone_call_dialog", "电信线路非免费券");
        }
        intent.putExtra("callTimes", callInfo.getCallTime());
        intent.putExtra("callingToUserInfo", detailActivity.userInfo);
        intent.putExtra("topic", callInfo.getHerInterest());
        intent.putExtra("netCallTimes", callInfo.getNetCallTime());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Merges the to_user bundle into the extras set above.
        intent.putExtras(bundle);
        detailActivity.activityContext.startActivity(intent);
    }

    /**
     * Must run before initView, because initView and createHeaderView branch on mode.
     */
    private void initData() {
        activityContext = this;
        Intent intent = getIntent();
        mode = intent.getIntExtra("type", 0);
        // Missing extras give null here, and the later null guards depend on that.
        netWorkUserInfo = (NetWorkUserInfo) intent.getSerializableExtra("netWorkUserInfo");
        fromFree = intent.getBooleanExtra("isFromFree", false);
        userInfo = (MUserBean) intent.getSerializableExtra("userInfo");
    }

    /**
     * The busy-line check runs first, so the toast appears even when callInfo is null. Opening the
     * VIP page does not end the method early. Returns whether the call may start: not while a call
     * is going on, without callInfo or while the line is down.
     */
    public static boolean checkCallState(IntimacyDetailActivity detailActivity, CallInfo callInfo) {
        //判断是否有通话
        boolean callStateOK = !CommonUtils.isTelephonyCalling(detailActivity.activityContext) && !ZegoLiveManager.getInstance().isCalling();
        if (!callStateOK) {
            ToastUtils.showToast("电话通话中，请结束后再拨打");
            return false;
        }
        if (callInfo == null) {
            return false;
        }
        if (!callInfo.isNetCallEnale()) {
            ToastUtils.showToast("线路维护中，请选择其它线路！");
            return false;
        }

        // The VIP page is opened and the method still returns true, so the handler goes on to
        // startCall as well.
        if (callInfo.isApplyNetVip()) {
            VipOpenActivity.openVipActivity(detailActivity.activityContext, true);
        }
        return true;
    }

    /**
     * This is reached only from the header's ranking link.
     */
    private void openRankPage(View view) {
        IntimacyRankActivity.openIntimacyRankActivity(activityContext);
    }

    private void initView() {
        // immersionBar comes from the base activity; this switches to dark status-bar icons.
        immersionBar.statusBarDarkFont(true).init();
        if (mode == 0) {
            tvTitle.setText(getResources().getString(R.string.her_guardian));
            rlBottom.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            tvTitle.setText(getResources().getString(R.string.my_guardian));
            rlBottom.setVisibility(View.GONE);
        }
        guardAdapter = new GuardRuleAdapter(activityContext);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(activityContext);
        recyclerView.setLayoutManager(layoutManager);
        // The header is added before the adapter is attached, so it sits ahead of the rule rows.
        guardAdapter.addHeaderView(createHeaderView());
        recyclerView.setAdapter(guardAdapter);
    }

    private View createHeaderView() {
        // With no parent given, the root's layout attributes from the XML are not applied at
        // inflation.
        View headerView = LayoutInflater.from(activityContext).inflate(R.layout.intimacy_item_header, null);
        rankLayout1 = (RelativeLayout) headerView.findViewById(R.id.rlGrade1);
        rankLayout2 = (RelativeLayout) headerView.findViewById(R.id.rlGrade2);
        rankLayout3 = (RelativeLayout) headerView.findViewById(R.id.rlGrade3);
        avatar1 = (RoundedImageView) headerView.findViewById(R.id.ivAvatar1);
        avatar2 = (RoundedImageView) headerView.findViewById(R.id.ivAvatar2);
        avatar3 = (RoundedImageView) headerView.findViewById(R.id.ivAvatar3);
        guardianLogo1 = (ImageView) headerView.findViewById(R.id.ivGuardianLogo1);
        guardianLogo2 = (ImageView) headerView.findViewById(R.id.ivGuardianLogo2);
        guardianLogo3 = (ImageView) headerView.findViewById(R.id.ivGuardianLogo3);
        rankText1 = (TextView) headerView.findViewById(R.id.tvRank1);
        rankText2 = (TextView) headerView.findViewById(R.id.tvRank2);
        rankText3 = (TextView) headerView.findViewById(R.id.tvRank3);
        nickText1 = (TextView) headerView.findViewById(R.id.tvNick1);
        nickText2 = (TextView) headerView.findViewById(R.id.tvNick2);
        nickText3 = (TextView) headerView.findViewById(R.id.tvNick3);
        emptyText1 = (TextView) headerView.findViewById(R.id.tvEmpty1);
        emptyText2 = (TextView) headerView.findViewById(R.id.tvEmpty2);
        emptyText3 = (TextView) headerView.findViewById(R.id.tvEmpty3);
        LinearLayout llIntimacy = (LinearLayout) headerView.findViewById(R.id.llIntimacy);
        intimacyNumText = (TextView) headerView.findViewById(R.id.tvIntimacyNum);
        intimacyRankText = (TextView) headerView.findViewById(R.id.tvIntimacyRank);
        TextView tvGotoIntimacyRank = (TextView) headerView.findViewById(R.id.tvGotoIntimacyRank);
        // In mode 0 the intimacy block is shown and empty slots invite the viewer to guard. In
        // mode 1 the ranking link is shown and empty slots read as having no guardian.
        if (mode == 0) {
            llIntimacy.setVisibility(View.VISIBLE);
            emptyText1.setText("守护TA");
            emptyText2.setText("守护TA");
            emptyText3.setText("守护TA");
        } else if (mode == 1) {
            tvGotoIntimacyRank.setVisibility(View.VISIBLE);
            emptyText1.setText("暂无守护");
            emptyText2.setText("暂无守护");
            emptyText3.setText("暂无守护");
        }
        tvGotoIntimacyRank.setOnClickListener(view -> openRankPage(view));
        return headerView;
    }

    /**
     * Slot n stands for list index n-1. In mode 0 a filled slot does nothing and an empty one
     * opens the prompt; e.g. with two guardians, tapping slot 3 prompts and tapping slot 2 does
     * nothing. In mode 1 a filled slot opens that guardian's profile and an empty slot does
     * nothing.
     */
    private View.OnClickListener rankClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rlGrade1:
                    if (mode == 0) { //他的守护，空位时提示成为守护
                        if (guardUserList != null && guardUserList.size() >= 1) {
                            return;
                        }
                        showGuardianPrompt();
                        return;
                    }
                    if (mode == 1 && guardUserList != null && guardUserList.size() > 0) { //我的守护
                        AppUtils.toUserInfoActivity(activityContext, guardUserList.get(0).getUserID(), "");
                    }
                    break;
                case R.id.rlGrade2:
                    if (mode == 0) {
                        if (guardUserList != null && guardUserList.size() >= 2) {
                            return;
                        }
                        showGuardianPrompt();
                        return;
                    }
                    if (mode == 1 && guardUserList != null && guardUserList.size() > 1) {
                        AppUtils.toUserInfoActivity(activityContext, guardUserList.get(1).getUserID(), "");
                    }
                    break;
                case R.id.rlGrade3:
                    if (mode == 0) {
                        if (guardUserList != null && guardUserList.size() >= 3) {
                            return;
                        }
                        showGuardianPrompt();
                        return;
                    }
                    if (mode == 1 && guardUserList != null && guardUserList.size() > 2) {
                        AppUtils.toUserInfoActivity(activityContext, guardUserList.get(2).getUserID(), "");
                    }
                    break;
            }
        }
    };

    /**
     * Listeners are attached only here, so the slots do not react to taps until a load succeeds.
     * An empty or null list still gets the listeners before returning. Slot n is filled only when
     * the list size is greater than n-1.
     */
    private void showGuardians() {
        rankLayout1.setOnClickListener(rankClickListener);
        rankLayout2.setOnClickListener(rankClickListener);
        rankLayout3.setOnClickListener(rankClickListener);
        if (guardUserList == null || guardUserList.size() == 0) {
            return;
        }
        Resources resources = getResources();
        if (guardUserList.size() > 0) {
            emptyText1.setVisibility(View.GONE);
            avatar1.setVisibility(View.VISIBLE);
            guardianLogo1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadCircleImage(activityContext, avatar1, guardUserList.get(0).getDataUrl());
            if (mode == 0) {
                rankText1.setVisibility(View.VISIBLE);
                // The format arguments are the slot positions 1, 2 and 3, so guardian_rank must
                // hold an integer specifier.
                rankText1.setText(String.format(resources.getString(R.string.guardian_rank), 1));
            } else if (mode == 1) {
                nickText1.setVisibility(View.VISIBLE);
                nickText1.setText(guardUserList.get(0).getNickName());
            }
        }
        if (guardUserList.size() > 1) {
            emptyText2.setVisibility(View.GONE);
            avatar2.setVisibility(View.VISIBLE);
            guardianLogo2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadCircleImage(activityContext, avatar2, guardUserList.get(1).getDataUrl());
            if (mode == 0) {
                rankText2.setVisibility(View.VISIBLE);
                rankText2.setText(String.format(resources.getString(R.string.guardian_rank), 2));
            } else if (mode == 1) {
                nickText2.setVisibility(View.VISIBLE);
                nickText2.setText(guardUserList.get(1).getNickName());
            }
        }
        if (guardUserList.size() > 2) {
            emptyText3.setVisibility(View.GONE);
            avatar3.setVisibility(View.VISIBLE);
            guardianLogo3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadCircleImage(activityContext, avatar3, guardUserList.get(2).getDataUrl());
            if (mode == 0) {
                rankText3.setVisibility(View.VISIBLE);
                rankText3.setText(String.format(resources.getString(R.string.guardian_rank), 3));
            } else if (mode == 1) {
                nickText3.setVisibility(View.VISIBLE);
                nickText3.setText(guardUserList.get(2).getNickName());
            }
        }
    }

    /**
     * This is wired by IntimacyDetailActivity_ViewBinding through debouncing listeners.
     */
    @OnClick({R.id.img_back, R.id.tvBecomeGuardian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tvBecomeGuardian:
                showGuardianPrompt();
                break;
        }
    }

    /**
     * Shows the loading dialog and asks for GetUserGuardianInfo for userInfo's id. On error it
     * logs and hides the dialog. On success it updates the header, the slots and the rules.
     */
    private void loadGuardList() {
        showLoadingDialog(true);
        Map<String, String> mapData = new HashMap<>();
        mapData.put(Constants.controlName, "GetUserGuardianInfo");
        mapData.put(Constants.toUserId, userInfo.getUserID());
        ApiRequestSender.getInstance().getGuardList(mapData, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                com.orhanobut.logger.Logger.d("守护列表 --- " + e.getMessage());
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                // Returns before touching any views once the activity is finishing; the loading
                // dialog is not hidden on this path.
                if (isFinishing()) {
                    return;
                }
                com.orhanobut.logger.Logger.d("守护列表 --- " + baseResponse.toString());
                // When the status is false nothing is updated, but the dialog is still hidden
                // below.
                if (baseResponse.isReturnStatus()) {
                    guardBean = (GuardBean) baseResponse.getData();
                    if (mode == 0) {
                        // The score and rank appear only in mode 0, which is the mode where
                        // createHeaderView shows llIntimacy.
                        intimacyNumText.setText(String.valueOf(guardBean.getScoreValue()));
                        intimacyRankText.setText(String.valueOf(guardBean.getRankNum()));
                        // A remind message containing "提升亲密度" sets the label to "马上成为守护". A null,
                        // empty or different message gives "提升亲密度".
                        if (!TextUtils.isEmpty(guardBean.getRemindMsg()) && guardBean.getRemindMsg().contains("提升亲密度")) {
                            tvBecomeGuardian.setText("马上成为守护");
                        } else {
                            tvBecomeGuardian.setText("提升亲密度");
                        }
                    }
                    // Slots are refreshed only when a target user exists; the rules below are
                    // applied either way.
                    if (userInfo != null) {
                        guardUserList = guardBean.getGuardUserList();
                        showGuardians();
                    }
                    guardAdapter.setNewData(guardBean.getRule());
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * All three values must be present, otherwise the tap is silently ignored. The dialog is built
     * with messageHandler so that its actions come back through IntimacyMessageHandler.
     */
    private void showGuardianPrompt() {
        if (guardBean == null || userInfo == null || netWorkUserInfo == null) {
            return;
        }
        if (promptDialog == null) {
            promptDialog = new GuardianPromptDialog(activityContext, messageHandler, netWorkUserInfo, fromFree, userInfo, guardBean);
        }
        promptDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: binding comes before any view access, the handler exists before a
        // prompt can be built, the extras are read before initView branches on mode, and the
        // header exists before loadGuardList's response fills it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intimacy_detail_activity);
        ButterKnife.bind(this);
        messageHandler = new IntimacyMessageHandler(this);
        EventBus.getDefault().register(this);
        initData();
        initView();
        loadGuardList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhoneCallFinishEvent event) {
        // Every event type reloads; types 1 and 2 differ only in what is logged.
        if (event.getType() == 1) {
            com.orhanobut.logger.Logger.d("PhoneCallFinishEvent");
        } else if (event.getType() == 2) {
            com.orhanobut.logger.Logger.d("SendIMSuccess");
        }
        loadGuardList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftListBean giftBean) {
        com.orhanobut.logger.Logger.d("SendGiftEvent");
        // A gift event reloads, so score, rank and slots reflect the new gift.
        loadGuardList();
    }

    /**
     * Title: 消息处理类
     */
    static class IntimacyMessageHandler extends WeakActivityHandler<IntimacyDetailActivity> {

        /**
         * handleMessage gets the activity back through activity.get(), which may return null.
         */
        IntimacyMessageHandler(IntimacyDetailActivity detailActivity) {
            super(detailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IntimacyDetailActivity detailActivity = activity.get();
            // Only what 1002 is handled, and only while the activity is still available; arg1
            // picks action 1 to 5 and any other value does nothing.
            if (msg.what == 1002 && detailActivity != null) {
                int type = msg.arg1;
                if (type == 1) { //拨打电话
                    // Type 1 needs a CallInfo under "callInfo" in the message data. It then passes
                    // the phone gate and checkCallState before startCall runs.
                    CallInfo item = (CallInfo) msg.getData().getSerializable("callInfo");
                    if (item != null) {
                        if (!AppUtils.noPhoneToBindPhoneActivity(detailActivity)) {
                            AppUtils.mobclickAgent(detailActivity.activityContext, "user_info", "绑定手机");
                            return;
                        }
                        if (checkCallState(detailActivity, item)) {
                            startCall(detailActivity, item);
                        }
                    }
                } else if (type == 2) {
                    //选择礼物
                    openGiftPage(detailActivity);
                } else if (type == 3) {
                    //跳转聊天界面
                    openChatPage(detailActivity);
                } else if (type == 4) {
                    //加入直播间
                    joinLiveRoom(detailActivity);
                } else if (type == 5) {
                    AppUtils.mobclickAgent(detailActivity.activityContext, "user_info", "魔术唤醒");
                    // Opens magic call for the target user after logging the event.
                    MagicCallActivity.openMagicCallActivity(detailActivity, detailActivity.userInfo.getUserID());
                }
            }
        }
    }
}
