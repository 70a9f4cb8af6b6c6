/*
 * Bottom sheet for choosing a gift and sending it to another user. It pages the server's gift list
 * eight to a screen in a horizontal ScrollLayout of four-column grids. The constructor sets up the
 * window and, unless the user is signed out, requests the list; buildPages then preselects the
 * first gift and builds one grid and adapter per page. The send button checks VIP status and
 * balance, routes custom gifts through CustomGiftDialog, and calls sendGift. On success sendGift
 * updates the balance, tags the gift by dialogType, may send an IM command, and posts the gift on
 * EventBus. The instance listens on EventBus from construction or showDialog until dismissal, to
 * refresh the balance after a recharge.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.adapter.NetworkGiftAdapter2;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.HXUserBean;
import com.evriza.mcall2.entity.bean.LiveRoomGift;
import com.evriza.mcall2.entity.bean.SendGiftBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.PageControlView;
import com.evriza.mcall2.view.ScrollLayout;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述 :赠送礼物弹窗
 */

public class GiftSendDialog implements View.OnClickListener {
    ImageView firstChargeIcon;
    /*-------UI----------*/
    private ScrollLayout giftScrollLayout;
    private PageControlView pageControl;
    private TextView totalCoinView;
    private TextView chargeText;
    private Button changeBgButton;
    private RecyclerView giftRecyclerView;
    /*------dialog-------*/
    private View dialogView;
    /*------data--------*/
    private final int pageSize = 8;
    /**
     * Flat list in server order, replaced on each non-empty load. Page slices and adapters hold
     * these same bean objects, so selection flags set here show on every page.
     */
    private List<GiftListBean> giftList = new ArrayList<>();
    /**
     * One adapter per page in page order; all are notified together when the selection changes.
     */
    private List<NetworkGiftAdapter2> adapters = new ArrayList<>();
    private List<List<GiftListBean>> pages = new ArrayList<>();
    private String toUserId;
    /**
     * selectedIndex is -1 until a gift is tapped. pageIndex follows the ScrollLayout screen
     * callback. dialogType 101 or 102 selects the extra handling in sendGift, and other values
     * only post the gift.
     */
    private int pageCount, selectedIndex = -1, pageIndex = 0, dialogType = 0;
    private GiftListBean selectedGift;
    /*-------other------*/
    private Activity activity;
    private Dialog dialog;
    /**
     * 标记网络通话赠送礼物
     */
    private int callType, sourceType, giftType;
    private String toNickName = "", giftTypeName, orderId;

    public GiftSendDialog(Activity mContext, int callType, int sourceType, String orderId) {
        activity = mContext;
        this.callType = callType;
        this.sourceType = sourceType;
        this.orderId = orderId;
        // 将当前Dialog 纳入EventBus管理
        EventBus.getDefault().register(this);
        dialogView = LayoutInflater.from(activity).inflate(R.layout.network_send_gift_popwindow, null);
        dialog = new Dialog(mContext, R.style.DialogStyle);
        dialog.setContentView(dialogView);
        // An outside touch dismisses the dialog, which fires the dismiss listener and unregisters
        // from EventBus.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupWindow);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        this.callType = callType;
        this.sourceType = sourceType;
        // 根据标记定义礼物赠送的类型
        switch (sourceType) {
            case 1:
                giftType = 0;
                break;
            case 3:
                // 网络通话
                giftTypeName = "网络通话送礼物";
                giftType = 4;
                break;
            case 4:
                // IM送礼
                giftTypeName = "IM送礼物";
                giftType = 2;
                break;
            default:
                giftType = 0;
                break;
        }
        // Must run after giftType is set, because initViews starts loadGiftList, which sends it.
        initViews();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Logger.d("关闭弹窗 --- ");
                EventBus.getDefault().unregister(GiftSendDialog.this);
            }
        });
    }

    /**
     * Returns the slice for one page. Example: with 10 gifts, page 1 starts at i=8 and stops
     * before iEnd=16, so it adds indexes 8 and 9. A page past the end yields an empty list.
     */
    private List<GiftListBean> getPageGifts(int page) {
        List<GiftListBean> pageGiftList = new ArrayList<>();

        int i = pageSize * page;
        int iEnd = i + pageSize;

        Logger.d("i =" + i);
        Logger.d("iEnd =" + iEnd);

        while (i < giftList.size() && i < iEnd) {
            Logger.d("add =" + i);
            pageGiftList.add(giftList.get(i));
            i++;
        }
        return pageGiftList;
    }

    /*---------get/set-----------*/
    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    private void initViews() {
        giftScrollLayout = dialogView.findViewById(R.id.sl_gift);
        // Keeps pageIndex on the visible screen, which the tap handler needs to turn a position
        // within a page into an index in giftList.
        giftScrollLayout.setOnScreenChangeListenerDataLoad(page -> setPageIndex(page));
        pageControl = dialogView.findViewById(R.id.pcv_control);
        totalCoinView = dialogView.findViewById(R.id.txt_totalCoin);
        chargeText = dialogView.findViewById(R.id.txt_charge);
        changeBgButton = dialogView.findViewById(R.id.btn_changeBg);
        firstChargeIcon = dialogView.findViewById(R.id.iv_first_charge);

        chargeText.setOnClickListener(this);
        changeBgButton.setOnClickListener(this);

        // When signed out, neither the balance nor the list is loaded. No pages are built and
        // selectedGift stays null, so the send button does nothing.
        if (!User.getInstance().isSignOut()) {
            totalCoinView.setText(String.format("声币：%s", User.getInstance().getMoney()));
            loadGiftList();
        }
        // The first-charge badge is shown only while isUseMoney() is false.
        firstChargeIcon.setVisibility(User.getInstance().isUseMoney() ? View.GONE : View.VISIBLE);
        firstChargeIcon.setOnClickListener(this);
    }

    /**
     * 自定义礼物赠送
     *
     * @param mDialog
     * @param dialog
     */
    private void onGiftDialogDismiss(CustomGiftDialog mDialog, DialogInterface dialog) {
        // Only dismiss type MSG_SEND_GIFT sends the gift; any other dismiss leaves the gift
        // unsent. The values chosen in CustomGiftDialog are written onto selectedGift first, so
        // sendGift reads them from there.
        if (mDialog.getDismissType() == CustomGiftDialog.MSG_SEND_GIFT) {
            // 需要赠送当前的礼物
            selectedGift.setGiftDesc(mDialog.getGiftMsg());
            selectedGift.setPublicState(mDialog.getSelectCheck());
            selectedGift.setGiftNum(mDialog.getNumber());
            sendGift(selectedGift);
        }
    }

    /**
     * 去充值以后，将提示弹窗关闭
     *
     * @param dialog
     */
    private void rechargeFromDialog(ConfirmDialog dialog) {
        // Opens the recharge screen, then closes the prompt that offered it.
        AppUtils.mobclickAgent(activity, "recharge", "余额不足弹框");
        MyBalanceActivity.openRechargeActivity(activity, true);
        dialog.dismiss();
    }

    /**
     * Sends the SendGift request for one gift. The loading dialog shown here is hidden on error
     * and after every response, whether or not it succeeds.
     */
    private void sendGift(final GiftListBean gift) {
        Logger.d("网络通话送礼物 --- " + giftType);
        Logger.d("ToUserID --- " + toUserId);
        LoadingDialogUtils.showLoadingDialog(activity, true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "SendGift");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.toUserId, toUserId);
        // OrderID is added only for giftType 4, that is sourceType 3, and only when an order id
        // was given.
        if (giftType == 4 && !TextUtils.isEmpty(orderId)) {
            params.put("OrderID", orderId);
        }
        // Custom gifts (attribute 2) send the quantity, message and public flag that
        // onGiftDialogDismiss wrote onto selectedGift. Every other gift is sent with BuyNum 1.
        if (gift.getGiftAttributes() == 2) {
            params.put("BuyNum", selectedGift.getGiftNum() + "");
            params.put("GiftDescription", selectedGift.getGiftDesc());
            params.put("PublicState", selectedGift.getPublicState() + "");
            Logger.d(" -- PublicState = " + selectedGift.getPublicState());
            Logger.d(" -- GiftDescription = " + selectedGift.getGiftDesc());
        } else {
            params.put("BuyNum", String.valueOf(1));
        }
        params.put("GiftType", String.valueOf(giftType));
        params.put("AutoID", String.valueOf(gift.getAutoID()));

        ApiRequestSender.getInstance().sendLiveGift(params, new ResultSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(activity);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("赠送礼物 --- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    SendGiftBean bean = (SendGiftBean) baseResponse.getData();
                    // 更新用户信息内表余额
                    User.getInstance().setMoney(bean.getMyMoney());
                    // 设置剩余余额
                    totalCoinView.setText("声币：" + bean.getMyMoney());
                    // The gift bean is changed in place, and it is shared with giftList. For 101
                    // it gets sendGiftType 2 and the recipient id. For 102 it gets sendGiftType 4
                    // and the sender id and nickname, and an IM command is also sent. Non-custom
                    // gifts get quantity 1.
                    if (dialogType == 101) {
                        gift.sendGiftType = 2;
                        if (gift.getGiftAttributes() != 2) {
                            gift.setGiftNum(1);
                        }
                        gift.setToNum(toUserId);
                    } else if (dialogType == 102) {
                        gift.sendGiftType = 4;
                        gift.setSendNum(User.getInstance().getUserId());
                        gift.setSendUserNick(User.getInstance().getNickName());
                        if (gift.getGiftAttributes() != 2) {
                            gift.setGiftNum(1);
                        }
                        sendGiftMessage(gift);
                    }
                    // Posted on every successful send, after the changes above, whatever the
                    // dialogType.
                    EventBus.getDefault().post(gift);
                }
                LoadingDialogUtils.hideLoadingDialog(activity);
            }
        });
    }

    /**
     * 请求礼物列表
     */
    private void loadGiftList() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        Logger.d("mGiftType =" + giftType);
        params.put("GiftType", String.valueOf(giftType));
        params.put(Constants.controlName, "GetGiftList");
        // Failures and empty or null lists are ignored, leaving the previous list and pages as
        // they were.
        ApiRequestSender.getInstance().getGiftList(params, new ResultSubscriber() {

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("礼物列表 --- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    List<GiftListBean> list = ((LiveRoomGift) baseResponse.getData()).getOnlyOneData();
                    if (list != null && !list.isEmpty()) {
                        giftList.clear();
                        giftList.addAll(list);
                        buildPages();
                    }
                }
            }
        });
    }

    private void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * vip开通界面
     * @param dialog
     */
    private void openVipFromDialog(ConfirmDialog dialog) {
        dialog.dismiss();
        AppUtils.mobclickAgent(activity, "netcall_talking", "礼物弹窗VIP入口");
        VipOpenActivity.openVipActivity(activity, true);
    }

    /**
     * IM 赠送礼物,发送cmd消息
     */
    private void sendGiftMessage(GiftListBean gift) {
        // Looks up the recipient's Hyphenate account from toUserId, then sends a chat command
        // message carrying the gift's fields, turned into a map by EaseUserUtils.model2Map.
        // Nothing is sent if the lookup fails.
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.toUserId, toUserId);
        params.put(Constants.controlName, "GetUserInfo");
        ApiRequestSender.getInstance().getHxUserInfo(params, new ResultSubscriber() {

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("获取环信用户信息 --- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    HXUserBean.OnlyOneDataBean bean = ((HXUserBean) baseResponse.getData()).getOnlyOneData();
                    // IM送礼物(发送cmd消息)
                    MessageSender.getInstance().sendCMDMessage(bean.getHxAccount(), EMMessage.ChatType.Chat, 200, 2006, null, EaseUserUtils.model2Map(gift));
                }
            }
        });
    }

    /**
     * Turns giftList into screens. It selects the first gift, then adds one four-column
     * RecyclerView per page to the ScrollLayout, each with its own adapter over that page's slice.
     */
    private void buildPages() {
        if (giftList == null || giftList.isEmpty()) {
            return;
        }
        if (giftList.size() > 0) {
            giftList.get(0).setSelect(true);
            selectedGift = giftList.get(0);
        }

        // Rounds the page count up. Example: 10 gifts give 10/8 = 1 with remainder 2, so 2 pages;
        // 16 gifts give exactly 2.
        pageCount = giftList.size() / pageSize;
        if (giftList.size() % pageSize > 0) {
            pageCount++;
        }

        for (int i = 0; i < pageCount; i++) {
            NetworkGiftAdapter2 adapter = new NetworkGiftAdapter2(activity, 101);
            Logger.d("size =" + getPageGifts(i).size());
            adapter.setNewData(getPageGifts(i));
            // A new view is created for each page, so the field ends up holding the last page's
            // view.
            giftRecyclerView = new RecyclerView(activity);
            giftRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
            giftRecyclerView.setAdapter(adapter);
            giftRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            giftRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    if (giftList != null) {
                        // Converts the position within a page to a global index. Example: position
                        // 1 on page 1 gives 1 + 1*8 = 9. This depends on pageIndex matching the
                        // visible screen.
                        selectedIndex = position + pageIndex * 8;
                        selectedGift = giftList.get(selectedIndex);
                        // Clears every flag, sets only the tapped gift, and then refreshes all
                        // pages, because the flags live on the shared beans.
                        for (int i = 0; i < giftList.size(); i++) {
                            GiftListBean gift = giftList.get(i);
                            gift.setSelect(false);
                        }
                        giftList.get(selectedIndex).setSelect(true);
                        for (int i = 0; i < adapters.size(); i++) {
                            adapters.get(i).notifyDataSetChanged();
                        }
                        // Enables and restyles the send button after the first explicit tap.
                        changeBgButton.setEnabled(true);
                        changeBgButton.setBackgroundResource(R.drawable.btn_pink_bg);
                    }
                }
            });
            adapters.add(adapter);
            giftScrollLayout.addView(giftRecyclerView);
        }
        // Page slices are recorded and the first screen is shown before the page indicator is
        // bound to the layout.
        pageData();
        giftScrollLayout.setCurrentScreenIndex(0);
        pageControl.bindScrollViewGroup(giftScrollLayout, pageSize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_charge:
                AppUtils.mobclickAgent(activity, "netcall_talking", "礼物弹窗充值入口");
                MyBalanceActivity.openRechargeActivity(activity, true);
                break;

            case R.id.btn_changeBg:
                if (selectedGift != null) {
                    // VIP-only gifts prompt to open VIP unless getVipType() is 1, and return
                    // without sending.
                    if (selectedGift.isIsVIPCanBuy() && User.getInstance().getVipType() != 1) {
                        final com.evriza.mcall2.dialog.ConfirmDialog dialog = new com.evriza.mcall2.dialog.ConfirmDialog(activity);
                        dialog.setMessage("开通考米会员即可立即赠送VIP礼物哦");
                        dialog.setNoOnclickListener("取消", dialog::dismiss);
                        dialog.setYesOnclickListener("立即开通", () -> openVipFromDialog(dialog));
                        dialog.show();
                        return;
                    }
                    // The price is checked against AppUtils.getCurrentBalance(). When it is
                    // higher, a recharge prompt is shown and the gift is not sent.
                    if (selectedGift.getUnitPrice() > AppUtils.getCurrentBalance()) {
                        final com.evriza.mcall2.dialog.ConfirmDialog dialog = new com.evriza.mcall2.dialog.ConfirmDialog(activity);
                        dialog.show();
                        dialog.setMessage("您的余额已不足，请充值后再试试吧");
                        dialog.setNoOnclickListener("取消", dialog::dismiss);
                        dialog.setYesOnclickListener("确定", () -> rechargeFromDialog(dialog));
                        return;
                    }
                    // Custom gifts first get the sender's and recipient's nicknames. Sending then
                    // happens in CustomGiftDialog's dismiss listener, not here.
                    if (selectedGift.getGiftAttributes() == 2) { // 2 表示自定义礼物
                        selectedGift.setSendUserNick(User.getInstance().getNickName());
                        selectedGift.setAtUserNick(toNickName);
                        CustomGiftDialog mDialog = new CustomGiftDialog(activity);
                        mDialog.showDialog(selectedGift);
                        mDialog.setOnDismissListener(dialog -> onGiftDialogDismiss(mDialog, dialog));
                    } else {
                        sendGift(selectedGift);
                    }
                }
                break;

            case R.id.iv_first_charge:
                H5RuleUtils.getFirstCostUrl(activity);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // A switch on a String throws NullPointerException when the event's message is null.
        String message = event.getMessage();
        switch (message) {
            case "ADD_MONEY":
                Logger.d("充值成功");
                // Refreshes the label from the cached User money after a recharge event.
                totalCoinView.setText(String.format("声币：%s", User.getInstance().getMoney()));
                break;
            default:
                break;
        }
    }

    /**
     * 分页
     */
    public void pageData() {
        if (giftList == null || giftList.isEmpty()) {
            return;
        }

        List<GiftListBean> page = null;
        for (int i = 0; i < giftList.size(); i++) {
            int indexInPage = i % pageSize;
            if (indexInPage == 0) {
                page = new ArrayList<>();
            }

            page.add(giftList.get(i));

            if (indexInPage == 0) {
                pages.add(page);
            }
        }
    }

    /**
     * 赠送礼物（网络通话）
     */
    public void showDialog(String toNum, int dialogType) {
        // Ignored while already visible. The recipient and dialogType are stored before showing
        // because sendGift reads them.
        if (!dialog.isShowing()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            this.toUserId = toNum;
            this.dialogType = dialogType;
            dialog.show();
        }
    }

    /**
     * 赠送礼物（IM）
     */
    public void showDialog(HXUserInfo toHXUserInfo, int dialogType) {
        if (!dialog.isShowing()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // The IM overload takes the recipient id from the chat user's getToNum().
            this.toUserId = toHXUserInfo.getToNum();
            this.dialogType = dialogType;
            dialog.show();
        }
    }

}
