/*
 * Shows the live-room gift panel as a dialog and sends the chosen gift either to one user or to
 * several mic users. showGiftDialogFragment stores the room, target and mic-user data, requests
 * the balance and shows the dialog; initView then builds a two-page pager (gift list and backpack)
 * whose child fragments report the selected gift through EventBus. The send button goes through
 * sendSelectedGift or sendGiftToAll, which check VIP status and balance, call a server endpoint
 * chosen by gift type, and on success post chat-room messages and local events. Gifts priced below
 * a stored threshold start a combo countdown, and tapping it feeds back into sendSelectedGift
 * through the live_send_gift event.
 */
package com.evriza.mcall2.fragment;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.adapter.MicSendAdapter;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.dialog.CustomGiftDialog;
import com.evriza.mcall2.dialog.base.BaseDialogFragment;
import com.evriza.mcall2.dialog.lukcyTreasure.LuckyTreasureWinDialog;
import com.evriza.mcall2.dialog.InfoDialog;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.bean.AllLuckyGiftBean;
import com.evriza.mcall2.entity.bean.AllMicSendBean;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.HXUserBean;
import com.evriza.mcall2.entity.bean.LiveAtmGiftBean;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.LuckyGiftBean;
import com.evriza.mcall2.entity.bean.LuckyTreasureBean;
import com.evriza.mcall2.entity.bean.SendGiftBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.bean.UserData;
import com.evriza.mcall2.entity.event.ChatRoomAllMicEvent;
import com.evriza.mcall2.entity.event.ChatRoomGiftEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.GiftCountdown;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.popupWindow.LiveGiftSelectNumPopupWindow;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.constant.HXC;
import com.hyphenate.easeui.domain.HXRoomUserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:房间礼物对话框
 */
public class ChatRoomSendGiftFragment extends BaseDialogFragment {

    /**
     * The gift every send path uses. It is set by onPageSelected and by the lucky_gift_click_gift
     * and backpack_click_gift events, and it stays null until one of them runs; while it is null,
     * sendSelectedGift and showGiftNumPicker do nothing.
     */
    private GiftListBean selectedGift;
    /**
     * Mic users passed to showGiftDialogFragment. With more than one entry, initView switches the
     * panel to multi-user mode and the send button then requires a selection from selectedUsers.
     */
    private List<AllMicSendBean> allMicUsers = new ArrayList<>();
    /**
     * Users currently ticked in the horizontal list. initMicUserList, the all-send toggle and
     * onAllMicItemClick keep it in step with each user's own select flag; sendGift, sendGiftToAll
     * and getUserIdList read it.
     */
    private List<AllMicSendBean> selectedUsers = new ArrayList<>();
    /**
     * Receiver of single-user sends. When exactly one mic user is ticked, the send click
     * overwrites it with that user before calling sendSelectedGift.
     */
    private String targetUserId;  //目标用户ID
    private MicSendAdapter allMicAdapter;
    // 礼物数量选择弹窗
    private LiveGiftSelectNumPopupWindow giftNumPopup;
    //房间ID
    private String roomId;
    private String targetNickName; //目标用户名
    private String anchorUserId;   //主播用户ID
    /**
     * Counts selected mic users, not gifts. The selection handlers keep it equal to
     * selectedUsers.size(), and it is compared with allMicUsers.size() to decide the state of the
     * all-send button.
     */
    private int selectedCount = 1;
    /**
     * Page passed to showGiftDialogFragment: 0 for the gift list, 1 for the backpack.
     * onPageSelected resets it to 0 after using it once to keep the backpack tab.
     */
    private int initialPage;
    private boolean viewReady;
    /**
     * Read from the "type" argument in onCreate. A value of 2 hides the gift-rules icon in
     * initView.
     */
    private int giftType;
    /**
     * Combo countdown over the send-again button, created in initView. The send_gift_btn event and
     * the layout_send_gift click start it; choosing a new gift, recipient or tab closes it.
     */
    private GiftCountdown sendTimer;
    //头像地址
    private String avatarUrl;
    /**
     * Passed to LuckyGiftFragment.newInstance exactly as they are when initView runs. The lucky
     * fragment's dismiss listener replaces luckyGiftList, and both GiftBackFragment callbacks
     * replace backpackGiftList.
     */
    public List<GiftListBean> luckyGiftList;
    public List<GiftListBean> backpackGiftList;
    private String ownerUserId;
    /**
     * Position of the chosen gift in luckyGiftList. It is handed to LuckyGiftFragment so a rebuilt
     * pager can restore the selection.
     */
    private int selectedIndex;  //选中礼物
    /**
     * liveType and liveSubType are sent as Constants.liveIdKey and Constants.currentLiveId in
     * every gift request.
     */
    private int liveType;
    private int liveSubType;
    /**
     * Rules for the info dialog, filled from the "message" event. They are passed to InfoDialog
     * even if that event has not arrived yet.
     */
    private List<LuckyTreasureBean.RuleBean> ruleList;
    /**
     * Supplies the live ID, the hide-level flags and the guard flag for chat payloads. Its user ID
     * is compared with ownerUserId to pick the room-role argument in sendGiftMessage and in the
     * batch callbacks.
     */
    private LiveDetailBean.OnlyOneDataBean liveDetail;
    /**
     * Count of the current send, kept as text. sendGift and sendGiftToAll set it before any
     * request, and the later chat callbacks parse it again with Integer.valueOf, so it must hold a
     * whole number.
     */
    private String giftCount;  //礼物数量


    @BindView(R.id.layout_gift)
    LinearLayout layoutGift;
    @BindView(R.id.iv_ask)
    ImageView mIvAsk;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_user_icon)
    RoundedImageView mIvIcon;

    @BindView(R.id.tv_backpack)
    TextView tvBackpack;
    @BindView(R.id.tv_sendName)
    TextView tvSendName;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_all_send)
    TextView tvAllSend;
    @BindView(R.id.ll_giftNum)
    LinearLayout llGiftNum;
    @BindView(R.id.tv_giftNum)
    TextView tv_giftNum;
    @BindView(R.id.txt_charge)
    TextView tvCoins;
    @BindView(R.id.tv_normalGift)
    TextView tvNormalGift;
    @BindView(R.id.iv_round)
    ImageView iv_round;
    @BindView(R.id.view_normalGift)
    View viewNormalGift;
    @BindView(R.id.view_backpack)
    View viewBackpack;
    @BindView(R.id.tv_send_second)
    TextView tvSendSecond;
    @BindView(R.id.layout_send_gift)
    RelativeLayout layoutSendGift;
    @BindView(R.id.iv_first_charge)
    ImageView ivFirstCharge;


    @BindView(R.id.layout_send)
    LinearLayout mLayoutSend;

    /**
     * ButterKnife binding made in onCreateView and released in onDestroyView; after unbind the
     * bound view fields can no longer be used.
     */
    Unbinder unbinder;

    /**
     * Both page fragments are created in initPagers and returned by GiftPagerAdapter for positions
     * 0 and 1. onPageSelected reads backFragment's current gift directly.
     */
    private LuckyGiftFragment luckyFragment;
    private GiftBackFragment backFragment;
    /**
     * Tab most recently applied by switchTab. It is compared with the new index so that
     * choice_gift_click is posted only when the tab actually changes.
     */
    private int currentPage = 0;

    /**
     * 初始化页签
     */
    private void initPagers() {
        // The lucky fragment gets the stored list and selected position. A rebuilt pager, one per
        // initView, therefore opens on the gift that was chosen before.
        luckyFragment = LuckyGiftFragment.newInstance(luckyGiftList, selectedIndex);
        // The dismiss callback only stores the list and position through setGiftLists; nothing
        // visible is redrawn here.
        luckyFragment.setOnDismissListener((selectGiftList, selectedPos) -> {
            setGiftLists(selectGiftList, selectedPos);
        });
        //背包
        backFragment = GiftBackFragment.newInstance(backpackGiftList);
        // Both callbacks do the same thing: they replace backpackGiftList, so the next initPagers
        // hands the updated stock to a new GiftBackFragment.
        backFragment.setOnDataChangeListener(new GiftBackFragment.OnDataChangeListener() {
            @Override
            public void dismiss(List<GiftListBean> giftList) {
                backpackGiftList = giftList;
            }

            @Override
            public void initData(List<GiftListBean> giftList) {
                backpackGiftList = giftList;
            }
        });
        // Only the size of this list matters. getCount returns it, giving two pages, while getItem
        // maps positions 0 and 1 to the two fragments whatever values are stored.
        List<Integer> pageTypes = new ArrayList<>();
        pageTypes.add(1);
        pageTypes.add(2);

        // The child fragment manager ties the page fragments to this dialog's lifecycle instead of
        // the activity's.
        GiftPagerAdapter progressPagerAdapter = new GiftPagerAdapter(getChildFragmentManager(), pageTypes);
        mViewPager.setAdapter(progressPagerAdapter);
        progressPagerAdapter.notifyDataSetChanged();

        mViewPager.setOffscreenPageLimit(0);
        // The listener is added before setCurrentItem, so moving to a non-zero initialPage runs
        // onPageSelected and applies the backpack styling and gift.
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mViewPager.setCurrentItem(initialPage);
    }

    private void setGiftLists(List<GiftListBean> selectGiftList, int selectedPos) {
        luckyGiftList = selectGiftList;
        selectedIndex = selectedPos;
    }

    /**
     * 礼物数量选择弹窗
     */
    private void showGiftNumPicker() {
        // The option list depends on the gift's type, so there is no picker without a selected
        // gift.
        if (selectedGift == null) return;
        List<String> giftNumList = new ArrayList<>();
        // Opening the picker also brings back the send layout if a combo had hidden it.
        mLayoutSend.setVisibility(View.VISIBLE);
        // Type 3 gifts offer 100, 50 and 10; every other type gets the longer preset list. Both
        // lists end with the "1" added below.
        if (selectedGift.getType() == 3) {
            giftNumList.add("100");
            giftNumList.add("50");
            giftNumList.add("10");
        } else {
            giftNumList.add("2021");
            giftNumList.add("1314");
            giftNumList.add("520");
            giftNumList.add("66");
            giftNumList.add("10");
            giftNumList.add("5");
        }
        giftNumList.add("1");
        // The popup is built once and reused. Its dismiss listener copies the chosen number into
        // tv_giftNum, which is the count that sendSelectedGift and sendGiftToAll parse later.
        if (giftNumPopup == null) {
            giftNumPopup = new LiveGiftSelectNumPopupWindow(context);
            ChatRoomSendGiftFragment fragment = ChatRoomSendGiftFragment.this;
            giftNumPopup.setOnDismissListener(() -> fragment.onNumSelectDismiss());
        }

        // The popup is shown against llGiftNum and receives the gift type together with the option
        // list.
        giftNumPopup.showGiftSelectNumPopupWindow(llGiftNum, selectedGift.getType(), giftNumList);
    }

    /**
     * 礼物数量弹窗dismiss
     */
    private void onNumSelectDismiss() {

        Logger.d("dismiss");
        // The value written here is the count the next send parses from tv_giftNum.
        tv_giftNum.setText(String.valueOf(giftNumPopup.getSelectNum()));   //设置选中的值
    }

    /**
     * 显示礼物说明
     */
    private void showGiftDescription() {
        // ruleList is null here if no "message" event has been delivered yet.
        new InfoDialog(context, "礼物说明", ruleList).show();
    }

    /**
     * 显示定制礼物界面
     */
    private CustomGiftDialog customGiftDialog;

    private void showCustomGiftDialog() {
        // Each call builds a new dialog. The field keeps the latest one so onCustomGiftDismiss can
        // read its result and onDestroy can close it.
        customGiftDialog = new CustomGiftDialog(getActivity());
        // The target nickname is stored on the gift itself, so the dialog receives the receiver
        // together with the gift.
        selectedGift.setAtUserNick(targetNickName);
        customGiftDialog.showDialog(selectedGift);
        // onCustomGiftDismiss reads the dialog's dismiss type, message, check state and number
        // when it closes.
        customGiftDialog.setOnDismissListener(dialog -> onCustomGiftDismiss(dialog));
    }

    /**
     * ChatRoomGiftEvent 事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomGiftEvent event) {
        // Parses the gift JSON carried by the event. If Gson yields null, the handler ends without
        // doing anything.
        Logger.d("ChatRoomGiftEvent");
        EMMessage mMessage = event.mMessage;
        String giftInfo = event.giftInfo;
        GiftListBean giftListBean = new Gson().fromJson(giftInfo, GiftListBean.class);
        if (giftListBean == null) return;
        Logger.d("ChatRoomGiftEvent    " + giftListBean.getAtUserNum());
        Logger.d("ChatRoomGiftEvent    " + User.getInstance().getUserId());
        //收到送给自己的礼物时刷新余额
        if (mMessage != null
                && mMessage.direct() == EMMessage.Direct.RECEIVE
                && User.getInstance().getUserId().equals(giftListBean.getAtUserNum())) {
            // Only a received message addressed to the current user triggers this. refreshBalance
            // then replaces the stored money with the server total and redraws tvCoins.
            refreshBalance();
        }
    }

    private void onCustomGiftDismiss(DialogInterface dialog) {
        // Only the send dismiss type leads to a send. Closing the dialog any other way changes
        // nothing and sends nothing.
        if (customGiftDialog.getDismissType() == CustomGiftDialog.MSG_SEND_GIFT) { //定制慧聊礼物
            // These values go onto selectedGift because sendGift's custom branch reads
            // GiftDescription and PublicState from selectedGift, not from its parameter; on this
            // path both refer to the same object.
            selectedGift.setGiftDesc(customGiftDialog.getGiftMsg());
            selectedGift.setPublicState(customGiftDialog.getSelectCheck());
            selectedGift.setGiftNum(customGiftDialog.getNumber());
            // The dialog's number becomes the count string, for example 3 becomes "3"; tv_giftNum
            // is not used on this path.
            sendGift(selectedGift, customGiftDialog.getNumber() + "");  //定制慧聊礼物
        }
    }

    @Override
    public void initView() {
        viewReady = true;
        initPagers();
        // The icon is hidden for giftType 2 and for an initial backpack page. The later check runs
        // last, so initialPage 1 hides it whatever the type.
        if (giftType == 2) {
            mIvAsk.setVisibility(View.GONE);
        } else {
            mIvAsk.setVisibility(View.VISIBLE);
        }
        if (initialPage == 1) { //背包礼物
            mIvAsk.setVisibility(View.GONE);
        }
        if (viewReady) {
            tvSendName.setText(targetNickName);
            ImageLoader.getInstance().loadImage(context, mIvIcon, avatarUrl);
            // Shows the cached balance right away. The refreshBalance request started in
            // showGiftDialogFragment updates it again when its response arrives.
            refreshCoins();
            // Repeats the page selection made in initPagers; a negative initialPage skips it.
            if (initialPage >= 0) mViewPager.setCurrentItem(initialPage);
        }

        // The MessageEvent cases other than choice_gift_click call sendTimer without a null check,
        // so it must exist before those events arrive.
        sendTimer = new GiftCountdown(tvSendSecond, layoutSendGift, iv_round);

        // Multi-user mode needs at least two mic users. With one or none, the single avatar and
        // name layout is shown and the all-send button is hidden.
        if (allMicUsers.size() > 1) { //显示多人赠送
            initMicUserList();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            layoutGift.setVisibility(View.VISIBLE);
            tvAllSend.setVisibility(View.GONE);
        }

        // The first-charge badge is shown only while the user has never paid.
        if (!User.getInstance().isUseMoney()) { //未充值过
            ivFirstCharge.setVisibility(View.VISIBLE);
        } else {
            ivFirstCharge.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d("onCreate");
        super.onCreate(savedInstanceState);
        // giftType falls back to 1 when the bundle lacks "type". With no arguments at all it stays
        // at the field default of 0.
        setStyle(STYLE_NO_TITLE, R.style.LightDialogStyle);
        if (getArguments() != null) giftType = getArguments().getInt("type", 1);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.fragment_chat_room_send_gift;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view is bound after the base class has inflated the layout returned by
        // setUpLayoutId.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.iv_ask, R.id.iv_first_charge, R.id.layout_money, R.id.tv_send, R.id.tv_all_send, R.id.layout_send_gift,
            R.id.ll_normalGift,
            R.id.ll_backpack,
            R.id.ll_giftNum})
    public void onClick(View view) {
        // One handler serves every view listed in the annotation and dispatches on the view ID.
        switch (view.getId()) {
            case R.id.tv_send://赠送礼物
                if (CommonUtils.isDoubleClick()) return; //防止多次点击
                Logger.d("赠送礼物 ---- " + selectedUsers.size());
                Logger.d("赠送礼物 ---- " + selectedCount);
                // In multi-user mode the receivers come from selectedUsers. Otherwise the preset
                // targetUserId receives the gift.
                if (allMicUsers.size() > 1) { //多人赠送
                    // Sending is blocked when either the list or the counter is zero.
                    if (selectedUsers.size() == 0 || selectedCount == 0) {
                        ToastUtils.showToast("请先选择送礼对象");
                        return;
                    }
                    //判断是否为定制礼物
                    if (selectedUsers.size() > 1 && selectedGift.getGiftAttributes() == 2) {
                        ToastUtils.showToast("定制礼物不支持同时赠送多人");
                        return;
                    }
                    // Exactly one ticked user reuses the single-user path by overwriting
                    // targetUserId and targetNickName. Those fields keep pointing at that user
                    // afterwards, including for combo re-sends.
                    if (selectedUsers.size() == 1) {
                        targetUserId = selectedUsers.get(0).getUserID();
                        targetNickName = selectedUsers.get(0).getNickName();
                        sendSelectedGift(); //普通赠送
                    } else {
                        // Two or more ticked users go to the batch endpoints in sendGiftToAll.
                        sendGiftToAll();
                    }
                } else {
                    sendSelectedGift(); //普通赠送
                }
                break;
            case R.id.tv_all_send:  //多人直播间，选择全部送礼
                // The selection is rebuilt from scratch. Each user's flag becomes the opposite of
                // the button's state before the tap; for example, with the button unselected and 3
                // users, all 3 are flagged and added.
                selectedUsers.clear();
                // With no users or no adapter the handler returns here, after clearing the
                // selection but before changing the button.
                if (allMicUsers == null || allMicUsers.isEmpty()) return;
                if (allMicAdapter == null) return;
                for (int i = 0; i < allMicUsers.size(); i++) {
                    AllMicSendBean user = allMicUsers.get(i);
                    user.setSelect(!tvAllSend.isSelected());
                    allMicAdapter.notifyItemChanged(i);
                    if (!tvAllSend.isSelected()) {
                        selectedUsers.add(user);
                    } else selectedUsers.clear();
                }
                // Both the label and the selected state are derived from the state before the tap,
                // so the label always names what the next tap will do.
                tvAllSend.setText(tvAllSend.isSelected() ? "全麦送礼" : "取消全麦");
                tvAllSend.setSelected(!tvAllSend.isSelected());
                // After the toggle the counter is either the full user count or 0, matching
                // selectedUsers.
                selectedCount = tvAllSend.isSelected() ? allMicUsers.size() : 0;
                //icon消失
                if (mLayoutSend.getVisibility() == View.GONE) {
                    mLayoutSend.setVisibility(View.VISIBLE);
                    // Changing the recipients ends any running combo countdown and brings back the
                    // send layout.
                    sendTimer.close();
                }
                break;
            case R.id.ll_normalGift:  //切换普通礼物Tab
                switchTab(0);
                break;
            case R.id.ll_backpack:  //切换背包礼物Tab
                switchTab(1);
                break;
            case R.id.layout_money:  //充值
                // Both analytics events are recorded before the recharge screen opens; the panel
                // then closes.
                AppUtils.mobclickAgent(context, "netcall_talking", "礼物弹窗充值入口");
                AppUtils.mobclickAgent(context, "live_room", "直播间礼物弹窗-充值按钮点击");
                MyBalanceActivity.openRechargeActivity(context, true);
                dismiss();
                break;
            case R.id.iv_ask:   //显示礼物说明
                showGiftDescription();
                break;
            case R.id.iv_first_charge:  //打开首充页面
                H5RuleUtils.getFirstCostUrl(getActivity());
                break;
            case R.id.ll_giftNum:  //打开礼物数量弹窗
                showGiftNumPicker();
                break;
            case R.id.layout_send_gift:
                // Tapping the countdown button restarts the timer in repeat mode and posts
                // live_send_gift. This fragment's MessageEvent handler turns that event into
                // another sendSelectedGift with the same gift and the count in tv_giftNum.
                sendTimer.runTimer(true, targetNickName, targetUserId);
                EventBus.getDefault().post(new MessageEvent("live_send_gift"));
                break;
        }
    }

    private void initMicUserList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        tvAllSend.setVisibility(View.VISIBLE);
        layoutGift.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        //设置成横向
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Each call creates a new adapter and replaces any earlier one.
        allMicAdapter = new MicSendAdapter(getContext());
        mRecyclerView.setAdapter(allMicAdapter);

        // The selected list is rebuilt from the users' own select flags, and the counter is set
        // to its size.
        selectedUsers.clear();
        // onAllMicItemClick uses the adapter position to index allMicUsers, so the adapter must
        // list the users in this same order.
        allMicAdapter.setNewData(allMicUsers);
        for (AllMicSendBean user : allMicUsers) {
            if (user.isSelect()) {
                selectedUsers.add(user);
            }
        }
        // Users that arrive already flagged stay selected; for example, two of four flagged users
        // give selectedCount 2.
        selectedCount = selectedUsers.size();
        allMicAdapter.setOnItemClickListener((adapter, view, position) -> onAllMicItemClick(adapter, view, position));
    }

    //切换礼物页签
    private void switchTab(int index) {
        // Index 0 highlights the gift tab; any other index highlights the backpack tab.
        if (index == 0) {
            tvNormalGift.setTextColor(ContextCompat.getColor(context, R.color.white));
            viewNormalGift.setVisibility(View.VISIBLE);
            tvBackpack.setTextColor(ContextCompat.getColor(context, R.color.white_fifty_percent));
            viewBackpack.setVisibility(View.INVISIBLE);
            tvNormalGift.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvBackpack.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvNormalGift.setTextColor(ContextCompat.getColor(context, R.color.white_fifty_percent));
            viewNormalGift.setVisibility(View.INVISIBLE);
            tvBackpack.setTextColor(ContextCompat.getColor(context, R.color.white));
            viewBackpack.setVisibility(View.VISIBLE);
            tvNormalGift.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvBackpack.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // Changing the pager item can re-enter switchTab through onPageSelected. currentPage is
        // updated only at the end of the method, so choice_gift_click is posted once per real
        // change of tab.
        mViewPager.setCurrentItem(index);
        if (currentPage != index) {
            Logger.d(" -- oldIndex = " + currentPage);
            //切换图标
            EventBus.getDefault().post(new MessageEvent("choice_gift_click"));
        }
        currentPage = index;
    }

    private void onAllMicItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position indexes allMicUsers directly.
        AllMicSendBean user = allMicUsers.get(position);
        if (user.isSelect()) {
            user.setSelect(false);
            // The counter is not decremented below zero.
            if (selectedCount == 0) selectedCount = 0;
            else selectedCount--;
            // Removes the first entry with the same user ID and stops at once, so the loop does
            // not continue over the list it has just changed.
            for (AllMicSendBean item : selectedUsers) {
                if (item.getUserID().equals(user.getUserID())) {
                    selectedUsers.remove(item);
                    break;
                }
            }
        } else {
            user.setSelect(true);
            // The user object itself is added, so the flags and selectedUsers share the same
            // instances.
            selectedCount = selectedCount + 1;
            selectedUsers.add(user);
        }
        adapter.notifyItemChanged(position);
        // For example, with 3 mic users, ticking the third one brings the count to 3 and switches
        // the button to its cancel state; any lower count resets it.
        if (selectedCount == allMicUsers.size()) {
            tvAllSend.setSelected(true);
            tvAllSend.setText("取消全麦");
        } else {
            tvAllSend.setSelected(false);
            tvAllSend.setText("全麦送礼");
        }
        //icon消失
        if (mLayoutSend.getVisibility() == View.GONE) {
            mLayoutSend.setVisibility(View.VISIBLE);
            sendTimer.close();
        }
        Logger.d("当前选中的人数 --- " + selectedCount);
        Logger.d("当前选中的人数 --- " + new Gson().toJson(selectedUsers));
    }


    /**
     * Two-page adapter over the fragments created in initPagers.
     */
    class GiftPagerAdapter extends FragmentPagerAdapter {

        private List<Integer> pageTypes;

        public GiftPagerAdapter(FragmentManager fm, List<Integer> pageTypes) {
            super(fm);
            this.pageTypes = pageTypes;
        }

        @Override
        public int getCount() {
            // A null list gives no pages.
            return pageTypes == null ? 0 : pageTypes.size();
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return luckyFragment;
                case 1:
                    return backFragment;
                default:
                    break;
            }
            // Positions other than 0 and 1 return null; getCount keeps the pager within those two
            // while pageTypes holds two entries.
            return null;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Logger.d("当前角标 ---- " + position);
            // Applies the reported position again on the same pager.
            mViewPager.setCurrentItem(position);
            if (position == 1) {
                switchTab(1);
                mIvAsk.setVisibility(View.GONE);
                // The gift currently shown in the backpack becomes the send target. With a count
                // of 0 the send layout is hidden so nothing can be sent; a null gift leaves it
                // visible.
                selectedGift = backFragment.getCurrentGiftInfo();
                // 判断当前背包中选中的数量是否为0，若为0，发送按钮隐藏
                if (selectedGift != null && selectedGift.getGiftCount() == 0) {
                    mLayoutSend.setVisibility(View.GONE);
                } else mLayoutSend.setVisibility(View.VISIBLE);
            } else {
                // When the pager reports page 0 but the panel was opened on the backpack, the
                // first report resets initialPage and moves back to the backpack tab. Later page-0
                // selections take the normal branch.
                if (initialPage > 0) { //初始界面为背包礼物
                    initialPage = 0;
                    switchTab(1);
                } else {
                    switchTab(0);
                    mIvAsk.setVisibility(View.VISIBLE);
                    // The gift comes from a static field on LuckyGiftFragment, which is shared by
                    // every instance.
                    selectedGift = LuckyGiftFragment.selectedGift;
                    mLayoutSend.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * 获取多人赠送时麦序用户ID
     */
    public String getUserIdList() {
        // Joins the selected IDs with commas and no trailing comma; for example, users 7 and 9
        // give "7,9". An empty selection gives "".
        if (selectedUsers.isEmpty()) return "";
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < selectedUsers.size(); i++) {
            AllMicSendBean allMicSendBean = selectedUsers.get(i);
            stringBuffer.append(i == selectedUsers.size() - 1 ? allMicSendBean.getUserID() : allMicSendBean.getUserID() + ",");
        }
        return stringBuffer.toString();
    }

    public void sendGiftMessage(GiftListBean giftInfo, String sendGiftSize) {
        Logger.d("--------");
        /** 礼物门槛值*/
        double threshold;
        // The threshold is stored as text. A missing or empty value uses 10, and text that is not
        // a number makes Double.valueOf throw. With no stored value, a gift priced 5 takes the
        // combo branch and one priced 20 goes to sendGiftToUser.
        String tempThreshold = PreferenceUtils.getString(context, "live_room_gift_threshold", "");
        if (!TextUtils.isEmpty(tempThreshold)) {
            threshold = Double.valueOf(tempThreshold);
        } else {
            threshold = 10;
        }
        Logger.d("---礼物门槛值 = " + threshold);
        // sendGift sets doubleClick to true before any request, so on its paths only the price
        // decides the branch.
        if (giftInfo.getUnitPrice() < threshold && giftInfo.isDoubleClick()) { //门槛值以下礼物同时公屏发送
            giftInfo.setAtUserNum(targetUserId);
            // This fragment's own handler receives this event: it starts the countdown in
            // non-repeat mode and hides the send layout.
            EventBus.getDefault().post(new MessageEvent("send_gift_btn", giftInfo));
            refreshCoins();  //余额显示刷新
            // The room-role argument is 2 when the live detail's user is the owner, otherwise 1.
            HXRoomUserInfo hxRoomUserInfo = AppUtils.getRoomChatUserInfo(liveDetail.getUserID().equals(ownerUserId) ? 2 : 1);
            hxRoomUserInfo.setLiveID(liveDetail.getLiveID());
            // The local gift event is posted before the command message goes out; send failures
            // are only logged.
            EventBus.getDefault().post(new ChatRoomGiftEvent(new Gson().toJson(hxRoomUserInfo), new Gson().toJson(giftInfo)));
            MessageSender.getInstance().sendCMDMessage(roomId, EMMessage.ChatType.ChatRoom, HXC.MAIN_TYPE.LIVE_ROOM, HXC.LIVE_CHAT_TYPE.CHAT_SEND_GIFT, hxRoomUserInfo,
                    EaseUserUtils.model2Map(giftInfo), new EMCallBack() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(int code, String error) {
                            Logger.d("直播间送礼透传发送失败 ---- " + code + " ---- " + error);
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }
                    });
        } else { //单人送礼
            sendGiftToUser(giftInfo);
        }

    }

    /**
     * 发送礼物
     */
    private void sendGiftToUser(GiftListBean giftInfo) {
        // The anchor is labelled with a fixed word; anyone else is shown as "@" followed by the
        // nickname.
        String userName = anchorUserId.equals(targetUserId) ? "主播" : "@" + targetNickName;
        Map<String, String> params = new HashMap<>();
        params.put(Constants.toUserId, targetUserId);
        // The chat message is built inside the user-info callback, so nothing is sent or posted if
        // the lookup fails or returns no data.
        params.put(Constants.controlName, "GetUserInfo");
        //获取用户信息
        ApiRequestSender.getInstance().getHxUserInfo(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("getHXUserInfo =" + response.toString());
                if (response.isReturnStatus()) {
                    HXUserBean.OnlyOneDataBean hxUserBean = ((HXUserBean) response.getData()).getOnlyOneData();
                    if (hxUserBean != null) { //组装环信用户信息，并发送消息
                        // Here the role argument compares anchorUserId with ownerUserId, whereas
                        // sendGiftMessage compares the live detail's user.
                        HXRoomUserInfo hxRoomUserInfo = AppUtils.getRoomChatUserInfo(anchorUserId.equals(ownerUserId) ? 2 : 1);
                        //设置UserCharmLevel
                        if (liveDetail.isHideCharmLevel()) {
                            // Level values of -1 go into the payload when the live detail hides
                            // that level or when AppUtils.isSpecialist accepts the sender's role.
                            hxRoomUserInfo.setUserCharmLevel(-1);
                        }
                        if (liveDetail.isHideWealthLevel()) {
                            hxRoomUserInfo.setUserWealthLevel(-1);
                        }
                        if (AppUtils.isSpecialist(hxRoomUserInfo.getRoleID())) {
                            hxRoomUserInfo.setUserWealthLevel(-1);
                            hxRoomUserInfo.setUserCharmLevel(-1);
                        }
                        hxRoomUserInfo.setLiveID(liveDetail.getLiveID());
                        hxRoomUserInfo.setUserGurad(liveDetail.isUserGurad());
                        // The receiver ID comes from the server response, and the count is parsed
                        // again from giftCount.
                        giftInfo.setAtUserNum(hxUserBean.getUserID() + "");
                        giftInfo.setGiftNum(Integer.valueOf(giftCount));
                        MessageSender.getInstance().sendTxtMessage(roomId,
                                EMMessage.ChatType.ChatRoom, "送给" + userName + giftInfo.getGoodsName(), HXC.MAIN_TYPE.LIVE_ROOM, HXC.LIVE_CHAT_TYPE.CHAT_NORMAL_GIFT, hxRoomUserInfo,
                                EaseUserUtils.model2Map(giftInfo), new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        Logger.d("礼物赠送发送信息成功 ");
                                        // The local gift event is posted only after the text
                                        // message has been sent successfully, with null as its
                                        // third argument.
                                        EventBus.getDefault().post(new ChatRoomGiftEvent(new Gson().toJson(hxRoomUserInfo), new Gson().toJson(giftInfo), null));
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                        Logger.d("礼物赠送发送信息失败 ---  " + error);
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }
                                });
                        // Posted as soon as the send is issued, without waiting for its result.
                        EventBus.getDefault().post(new MessageEvent("send_message_success"));
                    }
                }
            }
        });
        // Runs right after the request is issued, so it shows the balance that the send response
        // has already stored.
        refreshCoins();  //余额显示刷新

    }

    /**
     * 发送礼物
     *
     * @param giftListBean 礼物信息
     * @param giftNumberBs 礼物数量
     */
    private void sendGift(GiftListBean giftListBean, String giftNumberBs) {
        Logger.d("-------" + giftListBean.getGiftNum());
        // The VIP check comes first: a non-VIP user sees the prompt and nothing is sent, whatever
        // the balance.
        if (giftListBean.isIsVIPCanBuy() && User.getInstance().getVipType() != 1) {  //非VIP用户赠送VIP礼物时，提示开通VIP
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.setMessage("开通考米会员即可赠送VIP礼物哦");
            confirmDialog.setNoOnclickListener("取消", () -> dismissDialogQuietly(confirmDialog));
            ChatRoomSendGiftFragment fragment = ChatRoomSendGiftFragment.this;
            confirmDialog.setYesOnclickListener("立即开通", () -> fragment.openVipOnDialog(confirmDialog));
            confirmDialog.show();
            return;
        }
        // The balance must cover unit price times count. For example, price 10 and "66" need 660,
        // so a balance of 500 opens the recharge prompt. Types 4 and 5 skip this check. The count
        // text must parse as an int, otherwise Integer.valueOf throws.
        if (User.getInstance().getMoney() < giftListBean.getUnitPrice() * Integer.valueOf(giftNumberBs) && (giftListBean.getType() != 4) && (giftListBean.getType() != 5)) { //余额不足
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.setMessage("您的余额已不足，请充值后再试试吧");
            confirmDialog.setNoOnclickListener("取消", () -> dismissDialog(confirmDialog));
            ChatRoomSendGiftFragment fragment = ChatRoomSendGiftFragment.this;
            confirmDialog.setYesOnclickListener("去充值", () -> fragment.openRechargeOnDialog(confirmDialog));
            confirmDialog.show();
            return;
        }
        // Marks a single-user send; userList still records whatever mic users are ticked.
        giftListBean.setMultiUser(false);
        List<String> userIdList = new ArrayList<>();
        for (AllMicSendBean micUser : selectedUsers) {
            userIdList.add(micUser.getUserID());
        }
        giftListBean.setUserList(userIdList);
        // Stored so the chat callbacks can parse the same count later.
        giftCount = giftNumberBs;
        giftListBean.setDoubleClick(true);
        giftListBean.setTheUserId(User.getInstance().getUserId());
        giftListBean.setSendUserNick(User.getInstance().getNickName());
        giftListBean.setTheGiftCount(Integer.valueOf(giftCount));
        giftListBean.setTheSendGiftSize(Integer.valueOf(giftCount));
        giftListBean.setFromIcon(User.getInstance().getHeadImg());
        String nickName = targetNickName;
        if (anchorUserId.equals(targetUserId)) nickName = "主播";
        giftListBean.setAtUserNick(nickName);
        Map<String, String> params = new HashMap<>();
        // The custom attribute is checked before the type, so a custom gift goes to SendGift with
        // its description and public state whatever its type. The order of these branches decides
        // which endpoint is called.
        if (giftListBean.getGiftAttributes() == 2) { //定制赠送礼物
            params.put(Constants.controlName, "SendGift");
            params.put(Constants.userId, User.getInstance().getStringUserId());
            params.put(Constants.liveIdKey, String.valueOf(liveType));
            params.put(Constants.currentLiveId, String.valueOf(liveSubType));
            params.put(Constants.toUserId, targetUserId);

            // Read from selectedGift, which onCustomGiftDismiss has just filled; on that path
            // giftListBean is the same object.
            params.put("GiftDescription", selectedGift.getGiftDesc());
            params.put("PublicState", selectedGift.getPublicState() + "");
            Logger.d(" -- PublicState = " + selectedGift.getPublicState());
            Logger.d(" -- GiftDescription = " + selectedGift.getGiftDesc());

            params.put("BuyNum", giftNumberBs);
            giftListBean.setGiftNum(Integer.valueOf(giftCount));
            params.put("GiftType", "3");
            params.put("AutoID", String.valueOf(giftListBean.getAutoID()));
            ApiRequestSender.getInstance().sendLiveGift(params, new ResultSubscriber() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LoadingDialogUtils.hideLoadingDialog(context);
                }

                @Override
                public void onNext(BaseResponse response) {
                    super.onNext(response);
                    Logger.d("直播间赠送定制礼物 --- " + response.toString());
                    if (response.isReturnStatus()) {
                        SendGiftBean sendGiftMsg = (SendGiftBean) response.getData();
                        // The balance reported by the server replaces the local value before the
                        // chat messages and refreshCoins read it.
                        User.getInstance().setMoney(sendGiftMsg.getMyMoney());
                        sendGiftMessage(giftListBean, giftNumberBs);
                    }
                    LoadingDialogUtils.hideLoadingDialog(context);
                }
            });
            return;
        }
        if (giftListBean.getType() == 4) {   //氛围礼物
            // Type 4 sends neither GiftType nor AutoID and does not update the balance from the
            // response. Instead, the returned count is posted as send_atm_gift.
            params.put(Constants.userId, User.getInstance().getStringUserId());
            params.put(Constants.toUserId, targetUserId);
            params.put("BuyNum", giftNumberBs);
            giftListBean.setGiftNum(Integer.valueOf(giftCount));
            params.put(Constants.liveIdKey, String.valueOf(liveType));
            params.put(Constants.currentLiveId, String.valueOf(liveSubType));
            params.put(Constants.controlName, "SendAtmGift");
            ApiRequestSender.getInstance().sendAtmGift(params, new ResultSubscriber() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LoadingDialogUtils.hideLoadingDialog(context);
                }

                @Override
                public void onNext(BaseResponse response) {
                    super.onNext(response);
                    Logger.d("赠送氛围礼物 --- " + response.toString());
                    if (response.isReturnStatus()) {
                        LiveAtmGiftBean.OnlyOneDataBean onlyOneDataBean = ((LiveAtmGiftBean) response.getData()).getOnlyOneData();
                        if (onlyOneDataBean != null) {
                            EventBus.getDefault().post(new MessageEvent("send_atm_gift", onlyOneDataBean.getAtmCount()));
                            sendGiftMessage(giftListBean, giftNumberBs);
                        }
                    }
                    LoadingDialogUtils.hideLoadingDialog(context);
                }
            });
            return;
        }
        // On a winning response the win dialog appears and a system notice with the multiplier
        // goes to the room. Otherwise the multiple is reset to 0 before the chat message is built.
        if (giftListBean.getType() == 3) { //幸运礼物
            params.put(Constants.controlName, "SendLuckGift");
            params.put(Constants.userId, User.getInstance().getStringUserId());
            params.put(Constants.liveIdKey, String.valueOf(liveType));
            params.put(Constants.currentLiveId, String.valueOf(liveSubType));
            params.put(Constants.toUserId, targetUserId);
            params.put("BuyNum", giftNumberBs);
            giftListBean.setGiftNum(Integer.valueOf(giftCount));
            params.put("GiftType", "3");
            params.put("AutoID", String.valueOf(giftListBean.getAutoID()));
            ApiRequestSender.getInstance().sendLuckyGift(params, new ResultSubscriber() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LoadingDialogUtils.hideLoadingDialog(context);
                    Logger.d("直播间赠送幸运礼物 --- " + e.getMessage());
                }

                @Override
                public void onNext(BaseResponse response) {
                    super.onNext(response);
                    Logger.d("直播间赠送幸运礼物 --- " + response.toString());
                    if (response.isReturnStatus()) {
                        LuckyGiftBean luckyGiftBean = (LuckyGiftBean) response.getData();
                        if (luckyGiftBean.getIsWinning() == 1) {  // 中奖
                            new LuckyTreasureWinDialog(context, "", luckyGiftBean.getNoticeContent(), 2, true).show(2);
                            sendLuckyMessage("系统通知：恭喜“" + User.getInstance().getNickName() + "”爆出" + luckyGiftBean.getDoubling() + "倍" + giftListBean.getGoodsName());
                        } else {
                            giftListBean.setMultiple(0);
                        }
                        User.getInstance().setMoney(luckyGiftBean.getMyMoney());
                        sendGiftMessage(giftListBean, giftNumberBs);
                    }
                    LoadingDialogUtils.hideLoadingDialog(context);
                }
            });
            return;
        }
        if (giftListBean.getType() == 5) {   //背包礼物
            Logger.d("-- sendGiftInfo = " + giftListBean.getGiftCount());
            // Backpack items need at least one in stock. The request also adds GoodsType "4".
            if (giftListBean.getGiftCount() < 1) {
                ToastUtils.showToast("礼物数量小于1时不可赠送哦");
                return;
            }
            params.put(Constants.controlName, "SendBackPackGift");
            params.put(Constants.userId, User.getInstance().getStringUserId());
            params.put(Constants.liveIdKey, String.valueOf(liveType));
            params.put(Constants.currentLiveId, String.valueOf(liveSubType));
            params.put(Constants.toUserId, targetUserId);
            params.put("BuyNum", giftNumberBs);
            giftListBean.setGiftNum(Integer.valueOf(giftCount));
            params.put("GiftType", "3");
            params.put("GoodsType", "4");
            params.put("AutoID", String.valueOf(giftListBean.getAutoID()));
            ApiRequestSender.getInstance().sendLiveGift(params, new ResultSubscriber() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LoadingDialogUtils.hideLoadingDialog(context);
                }

                @Override
                public void onNext(BaseResponse response) {
                    super.onNext(response);
                    Logger.d("直播间赠送碎片礼物 --- " + response.toString());
                    if (response.isReturnStatus()) {
                        SendGiftBean sendGiftMsg = (SendGiftBean) response.getData();
                        User.getInstance().setMoney(sendGiftMsg.getMyMoney());
                        // Remaining stock after the send; for example, 8 in stock and "3" sent
                        // gives 5. It is posted as send_back_gift.
                        double balance = giftListBean.getGiftCount() - Integer.parseInt(giftNumberBs);
                        Logger.d("直播间赠送碎片礼物 --- " + balance);
                        EventBus.getDefault().post(new MessageEvent("send_back_gift", balance));
                        sendGiftMessage(giftListBean, giftNumberBs);
                    }
                    LoadingDialogUtils.hideLoadingDialog(context);
                }
            });
            return;
        }
        // Type 2 uses SendGift. A gift whose type matches none of these branches gets no request
        // and no message.
        if (giftListBean.getType() == 2) {  //普通礼物
            params.put(Constants.controlName, "SendGift");
            params.put(Constants.userId, User.getInstance().getStringUserId());
            params.put(Constants.liveIdKey, String.valueOf(liveType));
            params.put(Constants.currentLiveId, String.valueOf(liveSubType));
            params.put(Constants.toUserId, targetUserId);
            params.put("BuyNum", giftNumberBs);
            giftListBean.setGiftNum(Integer.valueOf(giftCount));
            params.put("GiftType", "3");
            params.put("AutoID", String.valueOf(giftListBean.getAutoID()));
            ApiRequestSender.getInstance().sendLiveGift(params, new ResultSubscriber() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LoadingDialogUtils.hideLoadingDialog(context);
                }

                @Override
                public void onNext(BaseResponse response) {
                    super.onNext(response);
                    Logger.d("直播间赠送礼物 --- " + response.toString());
                    Logger.d("直播间赠送礼物 --- " + giftListBean.getUnitPrice());
                    Logger.d("直播间赠送礼物 --- " + giftListBean.isDoubleClick());
                    if (response.isReturnStatus()) {
                        SendGiftBean sendGiftMsg = (SendGiftBean) response.getData();
                        User.getInstance().setMoney(sendGiftMsg.getMyMoney());
                        sendGiftMessage(giftListBean, giftNumberBs);
                    }
                    LoadingDialogUtils.hideLoadingDialog(context);
                }
            });
        }
    }


    /**
     * 关闭对话框
     */
    private static void dismissDialog(ConfirmDialog confirmDialog) {
        // The cancel buttons of the prompts only close the dialog; the gift panel stays as it was.
        confirmDialog.dismiss();
    }

    /**
     * 打开充值页面
     */
    private void openRechargeOnDialog(ConfirmDialog confirmDialog) {
        // Opens the recharge screen and closes only the prompt; the gift panel stays open, unlike
        // the layout_money click.
        MyBalanceActivity.openRechargeActivity(context, true);
        confirmDialog.dismiss();
    }

    /**
     * 打开开通VIP页面
     */
    private void openVipOnDialog(ConfirmDialog confirmDialog) {
        VipOpenActivity.openVipActivity(context, true);
        confirmDialog.dismiss();
    }

    /**
     * 关闭对话框
     */
    private static void dismissDialogQuietly(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
    }

    /**
     * 发送礼物
     */
    private void sendSelectedGift() {
        // Nothing happens until a gift is selected. Custom gifts go through the dialog first; all
        // others take their count from tv_giftNum.
        if (selectedGift != null) {
            if (selectedGift.getGiftAttributes() == 2) { //定制慧聊礼物
                selectedGift.setSendUserNick(User.getInstance().getNickName());
                showCustomGiftDialog();
            } else {
                sendGift(selectedGift, tv_giftNum.getText().toString());
            }
        }

    }

    /**
     * 全麦送礼余额不足时打开充值页面
     */
    private void openRechargeOnBalanceDialog(ConfirmDialog confirmDialog) {
        MyBalanceActivity.openRechargeActivity(context, true);
        confirmDialog.dismiss();
    }

    /**
     * 全麦送礼时打开开通VIP页面
     */
    private void openVipOnBalanceDialog(ConfirmDialog confirmDialog) {
        VipOpenActivity.openVipActivity(context, true);
        confirmDialog.dismiss();
    }

    /**
     * 关闭对话框
     */
    private static void dismissDialogOnClick(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
    }

    private void sendGiftToAll() {
        // The count comes from tv_giftNum, for example "10". giftCount is set before the checks so
        // that the later callbacks reuse it.
        String sendGiftSize = tv_giftNum.getText().toString();
        GiftListBean giftListBean = this.selectedGift;
        giftCount = sendGiftSize;
        if (giftListBean.isIsVIPCanBuy() && User.getInstance().getVipType() != 1) {  //非VIP用户赠送VIP礼物时，提示开通VIP
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.setMessage("开通考米会员即可赠送VIP礼物哦");
            confirmDialog.setNoOnclickListener("取消", () -> dismissDialogOnClick(confirmDialog));
            ChatRoomSendGiftFragment fragment = ChatRoomSendGiftFragment.this;
            confirmDialog.setYesOnclickListener("立即开通", () -> fragment.openVipOnBalanceDialog(confirmDialog));
            confirmDialog.show();
            return;
        }
        // The cost is unit price times count times recipients; for example, price 10, "5" and 3
        // users need 150. Types 4 and 5 skip this check.
        if (User.getInstance().getMoney() < giftListBean.getUnitPrice() * Integer.valueOf(sendGiftSize) * selectedUsers.size() && (giftListBean.getType() != 4) && giftListBean.getType() != 5) { //余额不足
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.setMessage("您的余额已不足，请充值后再试试吧");
            confirmDialog.setNoOnclickListener("取消", () -> confirmDialog.dismiss());
            ChatRoomSendGiftFragment fragment = ChatRoomSendGiftFragment.this;
            confirmDialog.setYesOnclickListener("去充值", () -> fragment.openRechargeOnBalanceDialog(confirmDialog));
            confirmDialog.show();
            return;
        }
        // Marks a multi-user send, and the ID list travels in every payload built from this bean.
        giftListBean.setMultiUser(true);
        List<String> userIdList = new ArrayList<>();
        for (AllMicSendBean micUser : selectedUsers) {
            userIdList.add(micUser.getUserID());
        }
        giftListBean.setUserList(userIdList);
        giftListBean.setDoubleClick(true);
        giftListBean.setTheUserId(User.getInstance().getUserId());
        giftListBean.setSendUserNick(User.getInstance().getNickName());
        giftListBean.setTheGiftCount(Integer.valueOf(giftCount));
        giftListBean.setTheSendGiftSize(Integer.valueOf(giftCount));
        giftListBean.setFromIcon(User.getInstance().getHeadImg());
        if (giftListBean.getType() == 4) {   //氛围礼物
            Map<String, String> params = new HashMap<>();
            params.put("BuyNum", sendGiftSize);
            // Recipients are sent as ToUserIDList; this request adds no sender userId parameter.
            params.put("ToUserIDList", getUserIdList());
            giftListBean.setGiftNum(Integer.valueOf(sendGiftSize));
            params.put(Constants.liveIdKey, String.valueOf(liveType));
            params.put(Constants.currentLiveId, String.valueOf(liveSubType));
            params.put(Constants.controlName, "SendAtmGiftByLiveConnection");
            ApiRequestSender.getInstance().sendAtmGift(params, new ResultSubscriber() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LoadingDialogUtils.hideLoadingDialog(context);
                }

                @Override
                public void onNext(BaseResponse response) {
                    super.onNext(response);
                    Logger.d("全麦赠送氛围礼物 --- " + response.toString());
                    if (response.isReturnStatus()) {
                        LiveAtmGiftBean.OnlyOneDataBean onlyOneDataBean = ((LiveAtmGiftBean) response.getData()).getOnlyOneData();
                        if (onlyOneDataBean != null) {
                            EventBus.getDefault().post(new MessageEvent("send_atm_gift", onlyOneDataBean.getAtmCount()));
                            double sendGiftThreshold;
                            String tempThreshold = PreferenceUtils.getString(context, "live_room_gift_threshold", "");
                            if (!TextUtils.isEmpty(tempThreshold)) {
                                sendGiftThreshold = Double.valueOf(tempThreshold);
                            } else {
                                sendGiftThreshold = 10;
                            }
                            // Same threshold rule as sendGiftMessage. Below it, each recipient
                            // gets a local event and a command message from the retargeted bean,
                            // and then its own text message.
                            if (giftListBean.getUnitPrice() < sendGiftThreshold && giftListBean.isDoubleClick()) { //门槛值以下礼物同时公屏发送
                                HXRoomUserInfo hxRoomUserInfo = AppUtils.getRoomChatUserInfo(liveDetail.getUserID().equals(ownerUserId) ? 2 : 1);
                                hxRoomUserInfo.setLiveID(liveDetail.getLiveID());
                                for (AllMicSendBean micUser : selectedUsers) {
                                    String userName = micUser.getNickName();
                                    if (anchorUserId.equals(micUser.getUserID())) {
                                        userName = "主播";
                                    }
                                    // The shared bean is retargeted to each user and serialized
                                    // right away, so each event and command message carries that
                                    // user.
                                    giftListBean.setAtUserNum(micUser.getUserID());
                                    giftListBean.setAtUserNick(userName);
                                    EventBus.getDefault().post(new ChatRoomGiftEvent(new Gson().toJson(hxRoomUserInfo), new Gson().toJson(giftListBean)));
                                    MessageSender.getInstance().sendCMDMessage(roomId, EMMessage.ChatType.ChatRoom, HXC.MAIN_TYPE.LIVE_ROOM, HXC.LIVE_CHAT_TYPE.CHAT_SEND_GIFT, hxRoomUserInfo,
                                            EaseUserUtils.model2Map(giftListBean), null);
                                    sendGiftToMicUser(giftListBean, micUser.getUserID(), micUser.getNickName(), micUser.getDataUrl(), false);
                                }
                            } else { //单人送礼
                                // Above the threshold only text messages are sent. Only the last
                                // recipient's call sends the all-mic command message and posts its
                                // event.
                                for (int i = 0; i < selectedUsers.size(); i++) {
                                    AllMicSendBean micUser = selectedUsers.get(i);
                                    sendGiftToMicUser(giftListBean, micUser.getUserID(), micUser.getNickName(), micUser.getDataUrl(), i == (selectedUsers.size() - 1));
                                }
                            }
                        }
                    }
                    LoadingDialogUtils.hideLoadingDialog(context);
                }
            });
            return;
        }
        if (giftListBean.getType() == 3) { //幸运礼物
            Map<String, String> params = new HashMap<>();
            params.put(Constants.controlName, "SendLuckGiftByLiveConnection");
            params.put(Constants.liveIdKey, String.valueOf(liveType));
            params.put(Constants.currentLiveId, String.valueOf(liveSubType));
            params.put("ToUserIDList", getUserIdList());
            params.put("BuyNum", sendGiftSize);
            giftListBean.setGiftNum(Integer.valueOf(sendGiftSize));
            params.put("GiftType", "3");
            params.put("AutoID", String.valueOf(giftListBean.getAutoID()));
            ApiRequestSender.getInstance().sendAllMicLuckyGift(params, new ResultSubscriber() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LoadingDialogUtils.hideLoadingDialog(context);
                }

                @Override
                public void onNext(BaseResponse response) {
                    super.onNext(response);
                    Logger.d("直播间全麦送礼 --- " + response.toString());
                    if (response.isReturnStatus()) {
                        AllLuckyGiftBean afterSendGift = (AllLuckyGiftBean) response.getData();
                        User.getInstance().setMoney(afterSendGift.getMyMoney());
                        // The response holds one result per recipient. Each winner shows its own
                        // dialog and notice, and any non-winner resets the shared multiple to 0.
                        for (LuckyGiftBean luckyGiftBean : afterSendGift.getOnlyOneData()) {
                            if (luckyGiftBean.getIsWinning() == 1) {
                                new LuckyTreasureWinDialog(context, "", luckyGiftBean.getNoticeContent(), 2, true).show(2);
                                sendLuckyMessage("系统通知：恭喜“" + User.getInstance().getNickName() + "”爆出" + luckyGiftBean.getDoubling() + "倍" + giftListBean.getGoodsName());
                            } else {
                                giftListBean.setMultiple(0);
                            }
                        }
                        double sendGiftThreshold;
                        String tempThreshold = PreferenceUtils.getString(context, "live_room_gift_threshold", "");
                        if (!TextUtils.isEmpty(tempThreshold)) {
                            sendGiftThreshold = Double.valueOf(tempThreshold);
                        } else {
                            sendGiftThreshold = 10;
                        }
                        if (giftListBean.getUnitPrice() < sendGiftThreshold && giftListBean.isDoubleClick()) { //门槛值以下礼物同时公屏发送
                            HXRoomUserInfo hxRoomUserInfo = AppUtils.getRoomChatUserInfo(liveDetail.getUserID().equals(ownerUserId) ? 2 : 1);
                            hxRoomUserInfo.setLiveID(liveDetail.getLiveID());
                            for (AllMicSendBean micUser : selectedUsers) {
                                String userName = micUser.getNickName();
                                if (anchorUserId.equals(micUser.getUserID())) {
                                    userName = "主播";
                                }
                                giftListBean.setAtUserNum(micUser.getUserID());
                                giftListBean.setAtUserNick(userName);
                                EventBus.getDefault().post(new ChatRoomGiftEvent(new Gson().toJson(hxRoomUserInfo), new Gson().toJson(giftListBean)));
                                MessageSender.getInstance().sendCMDMessage(roomId, EMMessage.ChatType.ChatRoom, HXC.MAIN_TYPE.LIVE_ROOM, HXC.LIVE_CHAT_TYPE.CHAT_SEND_GIFT, hxRoomUserInfo,
                                        EaseUserUtils.model2Map(giftListBean), null);
                                sendGiftToMicUser(giftListBean, micUser.getUserID(), micUser.getNickName(), micUser.getDataUrl(), false);
                            }
                        } else { //单人送礼
                            for (int i = 0; i < selectedUsers.size(); i++) {
                                AllMicSendBean micUser = selectedUsers.get(i);
                                sendGiftToMicUser(giftListBean, micUser.getUserID(), micUser.getNickName(), micUser.getDataUrl(), i == (selectedUsers.size() - 1));
                            }
                        }
                    }
                    LoadingDialogUtils.hideLoadingDialog(context);
                }
            });
            return;
        }
        //只有普通礼物和背包礼物走全麦送礼接口
        if (giftListBean.getType() != 2 && giftListBean.getType() != 5) return;
        // For backpack items only the stock is checked to be at least 1, not stock times
        // recipients.
        if (giftListBean.getType() == 5) {   //背包礼物
            Logger.d("-- sendGiftInfo = " + giftListBean.getGiftCount());
            if (giftListBean.getGiftCount() < 1) {
                ToastUtils.showToast("礼物数量小于1时不可赠送哦");
                return;
            }
        }

        //礼物赠送
        Logger.d("赠送礼物 ---- " + giftListBean.getType());
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "SendGiftByLiveConnection");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.liveIdKey, String.valueOf(liveType));
        params.put(Constants.currentLiveId, String.valueOf(liveSubType));
        params.put("ToUserIDList", getUserIdList());

        Logger.d("直播间全麦送礼 --- " + getUserIdList());
        // GoodsType "4" is added only for backpack items.
        if (giftListBean.getType() == 5)
            params.put("GoodsType", "4");  //碎片类礼物
        params.put("BuyNum", sendGiftSize);
        giftListBean.setGiftNum(Integer.valueOf(sendGiftSize));
        params.put("GiftType", "3");
        params.put("AutoID", String.valueOf(giftListBean.getAutoID()));
        ApiRequestSender.getInstance().sendAllMicGift(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(context);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("直播间全麦送礼 --- " + response.toString());
                if (response.isReturnStatus()) {
                    SendGiftBean sendGiftMsg = (SendGiftBean) response.getData();
                    User.getInstance().setMoney(sendGiftMsg.getMyMoney());
                    double sendGiftThreshold;
                    String tempThreshold = PreferenceUtils.getString(context, "live_room_gift_threshold", "");
                    if (!TextUtils.isEmpty(tempThreshold)) {
                        sendGiftThreshold = Double.valueOf(tempThreshold);
                    } else {
                        sendGiftThreshold = 10;
                    }
                    if (giftListBean.getUnitPrice() < sendGiftThreshold && giftListBean.isDoubleClick()) { //门槛值以下礼物同时公屏发送
                        HXRoomUserInfo hxRoomUserInfo = AppUtils.getRoomChatUserInfo(liveDetail.getUserID().equals(ownerUserId) ? 2 : 1);
                        hxRoomUserInfo.setLiveID(liveDetail.getLiveID());
                        for (AllMicSendBean micUser : selectedUsers) {
                            String userName = micUser.getNickName();
                            if (anchorUserId.equals(micUser.getUserID())) {
                                userName = "主播";
                            }
                            giftListBean.setAtUserNum(micUser.getUserID());
                            Logger.d("直播间全麦送礼 ---  " + userName);
                            giftListBean.setAtUserNick(userName);
                            EventBus.getDefault().post(new ChatRoomGiftEvent(new Gson().toJson(hxRoomUserInfo), new Gson().toJson(giftListBean)));
                            MessageSender.getInstance().sendCMDMessage(roomId, EMMessage.ChatType.ChatRoom, HXC.MAIN_TYPE.LIVE_ROOM, HXC.LIVE_CHAT_TYPE.CHAT_SEND_GIFT, hxRoomUserInfo,
                                    EaseUserUtils.model2Map(giftListBean), null);
                            // This branch always passes false as isLast, so the all-mic command
                            // message is never sent from the threshold branch.
                            sendGiftToMicUser(giftListBean, micUser.getUserID(), micUser.getNickName(), micUser.getDataUrl(), false);
                            if (giftListBean.getType() == 5) {
                                // The remaining backpack count is the stock before sending minus
                                // the count sent times the number of recipients; for example, 8 in
                                // stock and "3" sent to 2 users gives 2.
                                // The same value is posted once for each recipient.
                                double balance = giftListBean.getGiftCount() - Integer.parseInt(sendGiftSize) * selectedUsers.size();
                                Logger.d("直播间赠送碎片礼物 --- " + balance);
                                EventBus.getDefault().post(new MessageEvent("send_back_gift", balance));
                            }
                        }
                    } else { //单人送礼

                        for (int i = 0; i < selectedUsers.size(); i++) {
                            AllMicSendBean micUser = selectedUsers.get(i);
                            sendGiftToMicUser(giftListBean, micUser.getUserID(), micUser.getNickName(), micUser.getDataUrl(), i == (selectedUsers.size() - 1));
                        }
                    }
                }
                LoadingDialogUtils.hideLoadingDialog(context);
            }
        });
    }


    /**
     * 发送礼物
     */
    private void sendGiftToMicUser(GiftListBean giftListBean, String sendUserId, String sendUserName, String sendUserAvatar, boolean isLast) {
        // Label for each recipient: a fixed word for the anchor, otherwise "@" followed by the
        // nickname given by the caller.
        String userName = anchorUserId.equals(sendUserId) ? "主播" : "@" + sendUserName;
        Map<String, String> params = new HashMap<>();
        params.put(Constants.toUserId, sendUserId);
        // Each recipient needs its own user lookup, and the text message is sent only when that
        // lookup succeeds with data.
        params.put(Constants.controlName, "GetUserInfo");
        //获取用户信息
        ApiRequestSender.getInstance().getHxUserInfo(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("getHXUserInfo =" + response.toString());
                if (response.isReturnStatus()) {
                    HXUserBean.OnlyOneDataBean hxUserBean = ((HXUserBean) response.getData()).getOnlyOneData();
                    if (hxUserBean != null) { //组装环信用户信息，并发送消息
                        HXRoomUserInfo hxRoomUserInfo = AppUtils.getRoomChatUserInfo(anchorUserId.equals(ownerUserId) ? 2 : 1);
                        //设置UserCharmLevel
                        if (liveDetail.isHideCharmLevel()) {
                            hxRoomUserInfo.setUserCharmLevel(-1);
                        }
                        if (liveDetail.isHideWealthLevel()) {
                            hxRoomUserInfo.setUserWealthLevel(-1);
                        }
                        if (AppUtils.isSpecialist(hxRoomUserInfo.getRoleID())) {
                            hxRoomUserInfo.setUserWealthLevel(-1);
                            hxRoomUserInfo.setUserCharmLevel(-1);
                        }
                        hxRoomUserInfo.setLiveID(liveDetail.getLiveID());
                        hxRoomUserInfo.setUserGurad(liveDetail.isUserGurad());
                        // The ID and nickname from the server response replace those the caller's
                        // loop set on the shared bean.
                        giftListBean.setAtUserNum(hxUserBean.getUserID() + "");
                        giftListBean.setAtUserNick(hxUserBean.getNickName());
                        giftListBean.setGiftNum(Integer.valueOf(giftCount));
                        MessageSender.getInstance().sendTxtMessage(roomId,
                                EMMessage.ChatType.ChatRoom, "送给" + userName + giftListBean.getGoodsName(), HXC.MAIN_TYPE.LIVE_ROOM, HXC.LIVE_CHAT_TYPE.CHAT_NORMAL_GIFT, hxRoomUserInfo,
                                EaseUserUtils.model2Map(giftListBean), null);
                        // Only the call flagged last sends the all-mic command message and posts
                        // ChatRoomAllMicEvent, so both happen at most once per batch, and only if
                        // that user's lookup succeeds.
                        if (isLast) {
                            hxRoomUserInfo.setLiveID(liveDetail.getLiveID());
                            MessageSender.getInstance().sendCMDMessage(roomId,
                                    EMMessage.ChatType.ChatRoom, HXC.MAIN_TYPE.LIVE_ROOM, HXC.LIVE_CHAT_TYPE.CHAT_ALL_SEND_GIFT, hxRoomUserInfo,
                                    EaseUserUtils.model2Map(giftListBean), null);
                            Logger.d("礼物赠送发送信息成功 ");
                            EventBus.getDefault().post(new ChatRoomAllMicEvent(new Gson().toJson(hxRoomUserInfo), new Gson().toJson(giftListBean), null));
                        }
                        EventBus.getDefault().post(new MessageEvent("send_message_success"));
                    }
                }
            }
        });
        // Runs as soon as the lookup is issued and shows the balance stored by the batch response.
        refreshCoins();  //余额显示刷新

    }

    /**
     * 刷新剩余声币
     */
    private void refreshCoins() {
        // Skipped when the user is signed out or the views are unbound. The text is the balance
        // followed by a fixed unit suffix.
        if (!User.getInstance().isSignOut() && tvCoins != null) {
            tvCoins.setText(User.getInstance().getMoney() + "声币");
        }
    }

    private void sendLuckyMessage(String systemNotice) {
        Logger.d("幸运礼物 --- " + systemNotice);
        // The notice is sent as a fixed system persona with room role 3, with no extension map and
        // no callback.
        HXRoomUserInfo hxRoomUserInfo = new HXRoomUserInfo();
        hxRoomUserInfo.setNickName("小管家");
        hxRoomUserInfo.setRoomRole(3);
        MessageSender.getInstance().sendTxtMessage(roomId, EMMessage.ChatType.ChatRoom,
                systemNotice, HXC.MAIN_TYPE.LIVE_ROOM, HXC.LIVE_CHAT_TYPE.CHAT_LUCKY_WIN, hxRoomUserInfo,
                null, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the bound fields such as tvCoins are null, which refreshCoins checks for.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // The message must not be null, because switching on a null String throws.
        String message = event.getMessage();
        switch (message) {
            case "message":  //设置规则
                // Unchecked cast: the payload of a "message" event must be a list of rule beans.
                ruleList = (List<LuckyTreasureBean.RuleBean>) event.getObject();
                break;
            case "lucky_gift_click_gift": //选中礼物
            case "backpack_click_gift":
                // Selections from both pages set the send target, and choosing a gift ends any
                // combo countdown.
                selectedGift = (GiftListBean) event.getObject();
                if (mLayoutSend.getVisibility() == View.GONE) {
                    mLayoutSend.setVisibility(View.VISIBLE);
                    sendTimer.close();
                }
                break;
            case "choice_gift_click":
                if (sendTimer != null) {
                    Logger.d(" ---- ");
                    sendTimer.close();
                }
                break;
            case "send_gift_btn": //点击发送礼物后
                // There is no break here: after starting the countdown in non-repeat mode,
                // execution falls through and hides the send layout.
                sendTimer.runTimer(false, targetNickName, targetUserId);
            case "hide_send_btn":   //点击礼物，隐藏赠送按钮
                mLayoutSend.setVisibility(View.GONE);
                break;
            case "send_gift_end":
            case "show_send_btn":  //显示赠送按钮
                // The end of the countdown and explicit show requests both bring the send layout
                // back.
                mLayoutSend.setVisibility(View.VISIBLE);
                break;
            case "normal_send_btn": //单个赠送按钮显示
                if (mLayoutSend.getVisibility() == View.GONE) {
                    mLayoutSend.setVisibility(View.VISIBLE);
                    sendTimer.close();
                }
                break;
            case "ADD_MONEY":
                refreshCoins();
                break;
            case "live_send_gift": //连击：再次赠送同一礼物给同一用户
                // Goes straight to sendSelectedGift, so a combo always re-sends to targetUserId
                // through sendGift, never through sendGiftToAll.
                sendSelectedGift();
                break;
        }
    }

    /**
     * 刷新账户余额
     */
    private void refreshBalance() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetMyUserInfo");
        ApiRequestSender.getInstance().getMyUserInfo(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("错误信息 --- " + e.getMessage());
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("刷新金额 ---- " + response.toString());
                // Stops if the fragment has been detached by the time the response arrives; a
                // failed status or missing data also leaves the balance unchanged.
                if (isDetached()) return;
                if (!response.isReturnStatus()) return;
                UserData data = (UserData) response.getData();
                if (data == null) return;
                // The total usable cash from the server replaces the stored money before the
                // display is redrawn.
                User.getInstance().setMoney(data.getTotalCanUseCash());
                refreshCoins();
            }
        });
    }


    /**
     * Stores only the type read in onCreate; all other state comes from showGiftDialogFragment.
     */
    public static ChatRoomSendGiftFragment newInstance(int type) {
        ChatRoomSendGiftFragment fragment = new ChatRoomSendGiftFragment();
        Bundle arg = new Bundle();
        arg.putInt("type", type);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes an open custom-gift dialog so it does not outlive the fragment.
        if (customGiftDialog != null && customGiftDialog.isShowing())
            customGiftDialog.dismiss();
    }

    /**
     * Call this to open the panel: it sets every field the send paths read (target, anchor, owner,
     * room, live IDs and live detail) and then shows the dialog. Calling it again on the same
     * instance replaces them all.
     */
    public void showGiftDialogFragment(FragmentManager fragmentManager, int liveType, int liveSubType, String targetUserId, String targetNickName, String anchorUserId, String roomId, String avatarUrl, int initialPage, String ownerUserId, LiveDetailBean.OnlyOneDataBean liveDetail, List<AllMicSendBean> allMicUsers) {
        Logger.d("showGiftDialogFragment");
        this.targetUserId = targetUserId;
        this.liveType = liveType;
        this.liveSubType = liveSubType;
        this.roomId = roomId;
        this.targetNickName = targetNickName;
        this.anchorUserId = anchorUserId;
        this.avatarUrl = avatarUrl;
        this.initialPage = initialPage;
        this.ownerUserId = ownerUserId;
        this.liveDetail = liveDetail;
        // The caller's users are copied into the existing list, but the AllMicSendBean objects are
        // shared, so their select flags persist and initMicUserList rebuilds selectedUsers from
        // them.
        this.allMicUsers.clear();
        this.allMicUsers.addAll(allMicUsers);
        // The balance request starts before the dialog is shown; when its result arrives it
        // updates tvCoins if the views exist.
        refreshBalance();
        show(fragmentManager);
    }
}
