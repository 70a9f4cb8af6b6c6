/*
 * Shows a four-column grid of gifts loaded from the server and sends the one the user picks to a
 * target user. The launching source decides `giftType`, which filters the list request and is sent
 * again with the purchase. A tap stores the item in `selectedGift`, then either opens the VIP
 * page, opens a custom dialog (attribute 2), or opens a `SendGiftDialog` whose dismissal goes to
 * `DialogDismissHandler`. Both dialog paths set `selectedGift` (and `giftMessage` where used)
 * before calling `sendGift`. On success `sendGift` updates the balance, posts the gift on the
 * event bus, and sends a gift chat message plus an optional note. The target's chat account comes
 * from its meter number, or from a user-info request in `sendGiftNotice` when that number is
 * empty.
 */
package com.evriza.mcall2.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.GiftAdapter;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.dialog.BaseDialog;
import com.evriza.mcall2.dialog.CustomGiftDialog;
import com.evriza.mcall2.dialog.WarningIconDialog;
import com.evriza.mcall2.dialog.SendGiftDialog;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.HXUserBean;
import com.evriza.mcall2.entity.bean.LiveRoomGift;
import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.entity.bean.SendGiftBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.AppUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.constant.HXC;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Pull-to-refresh reloads the list through `onRefresh`; `onClick` handles the title back arrow and
 * the first-charge badge.
 */
public class ShowGiftActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @BindView(R.id.iv_first_charge)
    ImageView ivFirstCharge;

    private Activity activity;

    private GiftAdapter adapter;

    //送礼弹窗
    private final int giftRequestCode = 1001;
    //会员开通弹窗
    private final int vipRequestCode = 1002;

    /**
     * 礼物类型
     * 1个人主页送礼，6通话结束/通话记录送礼，7守护页面送礼
     */
    private int giftType;
    /**
     * 对方美呼号
     */
    private String targetNum = "";
    /**
     * 对方用户信息
     */
    private MUserBean targetUser;
    /**
     * 标题
     */
    private String sourceTitle;
    /**
     * 来源，0:守护页面,1:个人主页,6:通话结束页,7:通话记录详情页
     */
    private int source;
    /**
     * 传给送礼弹窗的分类参数
     */
    private int classify, classify2;

    /**
     * Backing list for the grid. It is indexed by the tapped adapter position, so it must hold the
     * same items in the same order as the adapter's data. It is refilled only by a successful,
     * non-empty load.
     */
    private List<GiftListBean> giftList = new ArrayList<>();

    /**
     * One handler shared by every `SendGiftDialog`. It is created in `onCreate` before any dialog
     * can open.
     */
    private DialogDismissHandler dismissListener;

    /**
     * The gift last tapped, later replaced by the dialog's gift. `sendGift` and `sendGiftNotice`
     * read this field inside async callbacks, so they see its value when the response arrives, not
     * when the request was made.
     */
    private GiftListBean selectedGift;

    /**
     * Note typed in `SendGiftDialog`. When it is non-empty, a second text message follows the gift
     * message. The custom-dialog path sets it to null.
     */
    private String giftMessage;

    private void initViews() {
        // 判断是否首次消费用户
        if (!User.getInstance().isUseMoney()) {
            // The badge is shown only while the user has not yet spent money.
            ivFirstCharge.setVisibility(View.VISIBLE);
        } else {
            ivFirstCharge.setVisibility(View.GONE);
        }
        // Tapping the badge reaches `onClick`, which opens the first-cost rule page.
        ivFirstCharge.setOnClickListener(this);
        initTitleBar();

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // A tap on the head image or on the item root opens the send flow for the item at adapter
        // position `i`.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.img_head://礼物
                    case R.id.rl_main:

                        // Guards against a tap arriving before any list has loaded.
                        if (giftList == null || giftList.isEmpty()) {
                            return;
                        }

                        selectedGift = giftList.get(i);

                        AppUtils.mobclickAgent(mContext, "sengdinggift_click", "礼物类型", selectedGift.getGoodsName());
                        showGiftDialog();
                        break;
                }

            }
        });

        // The adapter is created once. Later loads swap its data through `setNewData`.
        if (adapter == null) {
            adapter = new GiftAdapter(this);
            adapter.openLoadAnimation();
            // With `false`, the load animation replays each time an item scrolls into view, not
            // only on its first appearance.
            adapter.isFirstOnly(false);
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * 赠送礼物后的消息发送
     */
    private void sendGiftNotice(final GiftListBean gift) {

        //根据美呼号获取对方用户信息
        Map<String, String> params = new HashMap<>();
        // Looks up the target by `targetNum` to get its chat account. This is used only when the
        // target's meter number is empty.
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.toUserId, targetNum);
        params.put(Constants.controlName, "GetUserInfo");
        ApiRequestSender.getInstance().getHxUserInfo(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("获取环信用户信息 --- " + response.toString());
                // Nothing is sent if the status fails or if the data or its single entry is null.
                // No toast is shown on this path.
                if (response.isReturnStatus()) {
                    HXUserBean data = (HXUserBean) response.getData();
                    if (data == null) {
                        return;
                    }

                    HXUserBean.OnlyOneDataBean oneData = data.getOnlyOneData();
                    if (oneData == null) {
                        return;
                    }

                    // Relies on `targetUser` being non-null. `sendGift` checks this before it
                    // calls here.
                    HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(targetUser.getUserID(), targetUser.getDataUrl(),
                            targetUser.getNickName(), targetUser.getAge(), targetUser.getSex());

                    com.orhanobut.logger.Logger.d("当前美呼号 ----- " + oneData.getHxAccount());

                    // The text is the quoted goods name followed by the gift's unit price and the
                    // currency suffix. The gift itself is attached as a map of extension fields.
                    MessageSender.getInstance().sendTxtMessage(oneData.getHxAccount(), EMMessage.ChatType.Chat,
                            "\""+selectedGift.getGoodsName()+"\"" + gift.getUnitPrice() + "声币", HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_GIFT, hxUserInfo, EaseUserUtils.model2Map(gift), null);
                    // The note goes out as a separate plain-text message, and only when one was
                    // entered.
                    if (!TextUtils.isEmpty(giftMessage)) {
                        MessageSender.getInstance().sendTxtMessage(oneData.getHxAccount(), EMMessage.ChatType.Chat,
                                "礼物赠言: " + giftMessage, HXC.MAIN_TYPE.SINGLE_CHAT,HXC.CHAT_TYPE.CHAT_TXT, hxUserInfo, null, null);
                    }
                }
            }
        });
    }

    /**
     * 赠送礼物
     *
     * @param description 赠送礼物描述
     */
    private void sendGift(String description, GiftListBean gift) {
        // The dialog is hidden in `onError`, at the end of `onNext`, or early when `targetUser` is
        // null.
        showLoadingDialog(true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "SendGift");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.toUserId, targetNum);
        // Count and `AutoID` come from `selectedGift`, while attributes and public state come from
        // `gift`. Both callers set `selectedGift` to the dialog's gift first, so the two sources
        // describe the same gift.
        params.put("BuyNum", selectedGift.getGiftNum() + "");
        params.put("GiftDescription", description);
        params.put("GiftType", String.valueOf(giftType));
        params.put("AutoID", String.valueOf(selectedGift.getAutoID()));
        // Only attribute-2 gifts carry `PublicState`, which is set from the custom dialog's
        // checkbox.
        if (gift.getGiftAttributes() == 2) {
            params.put("PublicState", gift.getPublicState() + "");
        }

        ApiRequestSender.getInstance().sendLiveGift(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("赠送礼物 --- " + response.toString());
                // Once the activity is finishing, no UI work is done and the loading dialog is
                // left alone.
                if (isFinishing()) {
                    return;
                }

                if (response.isReturnStatus()) {
                    SendGiftBean data = (SendGiftBean) response.getData();
                    // The new balance from the response replaces the cached one.
                    User.getInstance().setMoney(data.getMyMoney());
                    MobclickAgent.onEvent(mContext, "sendgift_success", selectedGift.getGoodsName());
                    // Marks the gift as a completed send before posting it to event-bus
                    // subscribers.
                    gift.sendGiftType = 1;
                    EventBus.getDefault().post(gift);

                    double money = selectedGift.getUnitPrice();
                    String hxAccount;
                    // Without target info no chat message can be built. The code shows the server
                    // message and returns early, skipping the shared tail.
                    if (targetUser == null) {
                        ToastUtils.showToast(response.getMessageCN());
                        hideLoadingDialog();
                        return;
                    }

                    // An empty meter number needs the extra lookup in `sendGiftNotice`. Otherwise
                    // the chat id is derived locally.
                    if (TextUtils.isEmpty(targetUser.getMeterNo())) {
                        sendGiftNotice(selectedGift);
                    } else {
                        hxAccount = AppUtils.getUserHXChatId(targetUser.getMeterNo());
                        HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(targetUser.getUserID(), targetUser.getDataUrl(),
                                targetUser.getNickName(), targetUser.getAge(), targetUser.getSex());

                        com.orhanobut.logger.Logger.d("当前美呼号 ----- " + targetUser.getMeterNo());

                        // `money` is a double, so a gift named Rose priced 10 produces the text
                        // "Rose" in quotes followed by 10.0 and the currency suffix.
                        MessageSender.getInstance().sendTxtMessage(hxAccount, EMMessage.ChatType.Chat,
                                "\""+selectedGift.getGoodsName()+"\"" + money + "声币", HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_GIFT, hxUserInfo, EaseUserUtils.model2Map(gift), null);
                        if (!TextUtils.isEmpty(giftMessage)) {
                            MessageSender.getInstance().sendTxtMessage(hxAccount, EMMessage.ChatType.Chat,
                                    "礼物赠言: " + giftMessage, HXC.MAIN_TYPE.SINGLE_CHAT,HXC.CHAT_TYPE.CHAT_TXT, hxUserInfo, null, null);
                        }
                    }
                }

                // The server's message is shown for both success and failure statuses.
                ToastUtils.showToast(response.getMessageCN());
                hideLoadingDialog();
            }
        });
    }


    /**
     * `txtTitle` and `imgLeft` are inherited fields. The back arrow is routed to `onClick`.
     */
    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("礼物赠送");
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before `ButterKnife.bind` can find the bound views.
        setContentView(R.layout.sendgift_popup);
        mContext = this;
        activity = this;
        immersionBar.statusBarDarkFont(true).init();
        // `targetNum` stays an empty string when the extra is missing.
        if (getIntent().hasExtra("tnum")) {
            targetNum = getIntent().getStringExtra("tnum");
        }
        dismissListener = new DialogDismissHandler();

        ButterKnife.bind(this);

        // These two values are passed only to `SendGiftDialog`.
        classify = getIntent().getIntExtra("classify", 0);
        classify2 = getIntent().getIntExtra("classify2", 0);
        // A missing `source` defaults to 0, which selects `giftType` 7.
        source = getIntent().getIntExtra("source", 0);
        if (getIntent().hasExtra("user_info")) {
            targetUser = (MUserBean) getIntent().getSerializableExtra("user_info");
        }
        // Maps source to gift type: 1→1, 0→7, 6→6, 7→6. Any other source gets `giftType` 0 and
        // leaves `sourceTitle` null. For example, a call-record source of 7 shares type 6 with the
        // call-end page.
        switch (source) {
            case 1:
                sourceTitle = "个人主页送礼物";
                giftType = 1;
                break;
            case 0:
                sourceTitle = "守护页面页送礼物";
                giftType = 7;
                break;
            case 6:
                sourceTitle = "通话结束页送礼物";
                giftType = 6;
                break;
            case 7:
                sourceTitle = "通话记录详情页送礼物";
                giftType = 6;
                break;
            default:
                giftType = 0;
                break;
        }
        Log.d(TAG, "onCreate:  " + source + "---" + sourceTitle);

        initViews();

        // `setRefreshing(true)` does not invoke `onRefresh`, so the first load is started
        // explicitly on the next line.
        swipeRefreshLayout.setRefreshing(true);

        loadGiftList();
        AppUtils.mobclickAgent(mContext, "sengdinggift_click");
    }

    /**
     * 刷新礼物列表
     */
    @Override
    public void onRefresh() {
        // Reloads using the `giftType` fixed in `onCreate`.
        loadGiftList();
    }

    /**
     * 加载礼物列表
     */
    private void loadGiftList() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        // The server filters the list by the gift type chosen from the source.
        params.put("GiftType", String.valueOf(giftType));
        params.put(Constants.controlName, "GetGiftList");

        ApiRequestSender.getInstance().getGiftList(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the spinner stops and the current grid stays as it was.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("礼物列表 --- " + response.toString());
                // Skips UI work once the activity is finishing.
                if (isFinishing()) {
                    return;
                }

                if (response.isReturnStatus()) {
                    LiveRoomGift data = (LiveRoomGift) response.getData();
                    List<GiftListBean> giftListBeans = data.getOnlyOneData();
                    // An empty result stops the spinner and keeps the previous grid.
                    if (giftListBeans == null || giftListBeans.isEmpty()) {
                        swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    // The list is replaced in place, so positions used in the tap handler match
                    // the new data.
                    giftList.clear();
                    giftList.addAll(giftListBeans);
                    adapter.setNewData(giftList);
                }

                // Also reached when the status fails, so the spinner always stops after a
                // response.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 送礼弹窗
     */
    private void showGiftDialog() {
        MobclickAgent.onEvent(mContext, "sendgift_info", selectedGift.getGoodsName());
        // A VIP-only gift and a user whose VIP type is not 1 leads to the VIP page (classify 19,
        // source 5) instead of a send dialog.
        if (selectedGift.isIsVIPCanBuy() && User.getInstance().getVipType() != 1) {
            AppUtils.mobclickAgent(mContext, "sengdinggift_click", "跳转会员中心");
            Intent intent = new Intent(this, VipOpenActivity.class);
            intent.putExtra("classify", 19);
            intent.putExtra("source", 5);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }

        // Gifts with attribute 2 use the custom dialog. It needs the sender's and receiver's
        // nicknames; the receiver's is empty when `targetUser` is null.
        if (selectedGift.getGiftAttributes() == 2) {
            selectedGift.setSendUserNick(User.getInstance().getNickName());
            selectedGift.setAtUserNick(targetUser == null ? "" : targetUser.getNickName());
            final CustomGiftDialog giftDialog = new CustomGiftDialog(mContext);
            giftDialog.showDialog(selectedGift);
            giftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Only dismiss type MSG_SEND_GIFT sends. The dialog's choices are copied into
                    // `selectedGift` first so `sendGift` reads them from there. `giftMessage` is
                    // cleared on this path.
                    if (giftDialog.getDismissType() == CustomGiftDialog.MSG_SEND_GIFT) {
                        giftMessage = null;
                        selectedGift.setPublicState(giftDialog.getSelectCheck());
                        selectedGift.setGiftDesc(giftDialog.getGiftMsg());
                        selectedGift.setGiftNum(giftDialog.getNumber());
                        sendGift(giftDialog.getGiftMsg(), selectedGift);
                    }
                }
            });
        } else {
            // The request code lets the shared dismiss handler recognise this dialog as the send
            // dialog.
            SendGiftDialog sendGiftDialog = new SendGiftDialog(activity, giftRequestCode, classify, classify2, source);
            sendGiftDialog.setOnDismissListener(dismissListener);
            sendGiftDialog.show(selectedGift, targetNum);

        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                AppUtils.mobclickAgent(mContext, "sengdinggift_click", "返回");
                finish();
                break;
            case R.id.iv_first_charge://首次消费用户
                // Opens the first-cost rule page for users who have not yet spent money.
                H5RuleUtils.getFirstCostUrl(mContext);
                break;
        }
    }

    /**
     * 礼物弹窗的关闭监听
     */
    class DialogDismissHandler implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // Null check before the cast below.
            if (dialogInterface == null) {
                return;
            }
            // Every dialog routed here must extend `BaseDialog`. The request id chooses the
            // concrete type for the cast.
            switch (((BaseDialog) dialogInterface).getRequestId()) {
                case giftRequestCode://送礼弹窗
                    SendGiftDialog giftDialog = (SendGiftDialog) dialogInterface;
                    // Closing without confirming sends nothing.
                    if (giftDialog.getIsConfirm()) {
                        AppUtils.mobclickAgent(mContext, "sengdinggift_click", "立即赠送");

                        // The dialog's gift replaces `selectedGift` because `sendGift` reads
                        // count, id and name from the field.
                        selectedGift = giftDialog.getGiftInfo();
                        giftMessage = giftDialog.getGiftSendMessage();
                        sendGift(giftMessage, giftDialog.getGiftInfo());
                    }
                    break;
                // A `WarningIconDialog` with this id opens the VIP page, without extras, when
                // confirmed.
                case vipRequestCode:
                    WarningIconDialog warningIconDialog = (WarningIconDialog) dialogInterface;
                    if (warningIconDialog.isConfirm()) {
                        AppUtils.mobclickAgent(mContext, "sengdinggift_click", "跳转会员中心");
                        Intent intent = new Intent(mContext, VipOpenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }
}
