/*
 * Shows a gift-sending dialog for a two-person chat room. The caller fills in the order and both
 * parties through showGiftDialogFragment, which then shows the dialog. initView builds a two-page
 * pager, with gifts on page 0 and the backpack on page 1. The child pages and EventBus messages
 * keep selectedGift and giftRules current. The send button passes selectedGift and the count text
 * in tv_giftNum to sendGift, which checks VIP status and balance and fills in the gift. It then
 * calls one server endpoint, chosen by the gift's attributes and type. On a successful reply,
 * onGiftSent marks the receiver, posts the gift on EventBus and redraws the balance from the User
 * singleton.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.CustomGiftDialog;
import com.evriza.mcall2.dialog.InfoDialog;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.dialog.base.BaseDialogFragment;
import com.evriza.mcall2.dialog.lukcyTreasure.LuckyTreasureWinDialog;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.LiveAtmGiftBean;
import com.evriza.mcall2.entity.bean.LuckyGiftBean;
import com.evriza.mcall2.entity.bean.LuckyTreasureBean;
import com.evriza.mcall2.entity.bean.SendGiftBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.ChatRoomGiftEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.popupWindow.LiveGiftSelectNumPopupWindow;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.constant.HXC;
import com.hyphenate.easeui.domain.HXRoomUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天室-双人房间-送礼弹窗
 */

public class ChatDoubleRoomSendGiftFragment extends BaseDialogFragment {
    @BindView(R.id.iv_user_icon)
    RoundedImageView mIvIcon;
    @BindView(R.id.tv_sendName)
    TextView tvSendName;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.txt_charge)
    TextView tvCoins;
    @BindView(R.id.iv_first_charge)
    ImageView ivFirstCharge;
    @BindView(R.id.layout_send)
    LinearLayout mLayoutSend;
    @BindView(R.id.iv_ask)
    ImageView mIvAsk;
    @BindView(R.id.tv_normalGift)
    TextView tvNormalGift;
    @BindView(R.id.view_normalGift)
    View viewNormalGift;
    @BindView(R.id.tv_backpack)
    TextView tvBackpack;
    @BindView(R.id.view_backpack)
    View viewBackpack;
    @BindView(R.id.tv_giftNum)
    TextView tv_giftNum;
    @BindView(R.id.ll_giftNum)
    LinearLayout llGiftNum;
    /**
     * showGiftDialogFragment sets these five fields so that senderNum is the current account and
     * receiverUserId is the other party; avatarUrl is the image of the side that matches the
     * current account.
     */
    private String targetNick;
    private String avatarUrl;
    private String chatId;
    private String senderNum;
    private String receiverUserId;
    /**
     * These lists are handed to the child pages when the pager is built, and the pages' callbacks
     * write them back, so a rebuilt pager starts from the latest lists.
     */
    public List<GiftListBean> luckyGiftList;
    public List<GiftListBean> backpackGiftList;
    private String giftCountText;
    private LuckyGiftFragment luckyGiftFragment;
    private GiftBackFragment backpackFragment;
    /**
     * Read from the "type" argument in onCreate; a value of 2 hides the help icon in initView.
     */
    private int sendType;
    /**
     * The gift that the send button and the count picker act on. Page changes and click events on
     * EventBus set it; while it is null, both buttons do nothing.
     */
    private GiftListBean selectedGift;
    private CustomGiftDialog customGiftDialog;
    /**
     * Position inside the gift page, saved by setGiftData and passed back to LuckyGiftFragment
     * when the pager is built again.
     */
    private int selectedPosition;
    private List<LuckyTreasureBean.RuleBean> giftRules;
    /**
     * Page to open first. While it is positive, the first time page 0 is selected the view is sent
     * back to the backpack tab once and the value is reset to 0.
     */
    private int initialPage;
    private boolean initialized;
    private LiveGiftSelectNumPopupWindow numPopup;
    /**
     * Both values default here and are replaced by showGiftDialogFragment; they go out as OrderID
     * and GiftType in the send requests.
     */
    private String orderId = "";
    private String giftType = "8";
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            Logger.d("当前角标 ---- " + i);
            mViewPager.setCurrentItem(i);
            if (i == 1) {
                selectTab(1);
                mIvAsk.setVisibility(View.GONE);
                // On the backpack page the gift comes from the backpack fragment. If it has a
                // count of 0, the send bar is hidden and the early return skips showing it again
                // below.
                selectedGift = backpackFragment.getCurrentGiftInfo();
                if (selectedGift != null) {
                    if (selectedGift.getGiftCount() == 0) {
                        mLayoutSend.setVisibility(View.GONE);

                        return;
                    }
                }
            } else {
                // Example: with initialPage 1, a selection of page 0 resets the value to 0 and
                // switches to the backpack tab, so page 0 only takes effect from the next
                // selection on.
                if (initialPage > 0) {
                    initialPage = 0;
                    selectTab(1);
                    return;
                }
                selectTab(0);
                mIvAsk.setVisibility(View.VISIBLE);
                // Reads a static field of LuckyGiftFragment, so the gift page's current choice is
                // shared through the class rather than through an instance.
                selectedGift = LuckyGiftFragment.selectedGift;
            }
            // Reached for page 0 and for a backpack gift that is null or has a nonzero count.
            mLayoutSend.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * 根据订单信息赋值并显示弹窗
     *
     * @param info   订单信息
     * @param sendId 礼物类型
     */
    public void showGiftDialogFragment(FragmentManager fragmentManager, NetWorkUserInfo info, String sendId) {
        // Must run before show(), because initView reads these fields. Example: if the current
        // account equals fromNum "A" and toNum is "B", the sender is A and the receiver is B; in
        // any other case the roles swap. getCurrentAccount must not return null here, since equals
        // is called on it.
        orderId = info.getOrderid();
        giftType = sendId;
        String cAccount = AppUtils.getCurrentAccount();
        if (cAccount.equals(info.getFromNum())) {
            senderNum = info.getFromNum();
            targetNick = info.getToNick();
            receiverUserId = info.getToNum();
            avatarUrl = info.getFromImg();
        } else {
            senderNum = info.getToNum();
            targetNick = info.getFromNick();
            receiverUserId = info.getFromNum();
            avatarUrl = info.getToImg();
        }
        // The receiver's chat id is the target of the lucky-win notice sent by sendLuckyMessage.
        chatId = AppUtils.getUserHXChatId(receiverUserId);
        show(fragmentManager);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.fragment_chat_room_send_gift;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d("onCreate");
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created, so the dialog uses it.
        setStyle(STYLE_NO_TITLE, R.style.LightDialogStyle);
        if (getArguments() != null) {
            // If the "type" key is missing, sendType becomes 1; with no arguments at all it stays
            // 0.
            sendType = getArguments().getInt("type", 1);
        }
    }

    @Override
    public void initView() {
        initialized = true;
        initViewPager();
        if (sendType == 2) {
            mIvAsk.setVisibility(View.GONE);
        } else {
            mIvAsk.setVisibility(View.VISIBLE);
        }
        // Starting on the backpack page hides the help icon whatever sendType is.
        if (initialPage == 1) {
            mIvAsk.setVisibility(View.GONE);
        }
        if (initialized) {
            tvSendName.setText(targetNick);
            ImageLoader.getInstance().loadImage(context, mIvIcon, avatarUrl);
            refreshCoins();
            if (initialPage >= 0) {
                mViewPager.setCurrentItem(initialPage);
            }
        }
        // The first-charge badge shows only while the user has not yet spent money.
        if (!User.getInstance().isUseMoney()) {
            ivFirstCharge.setVisibility(View.VISIBLE);
        } else {
            ivFirstCharge.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化幸运礼物和背包两个页面
     */
    private void initViewPager() {
        // The gift page gets the saved list and position, and its dismiss callback stores them
        // back through setGiftData.
        luckyGiftFragment = LuckyGiftFragment.newInstance(luckyGiftList, selectedPosition, "8");
        luckyGiftFragment.setOnDismissListener((list, num) -> setGiftData(list, num));
        backpackFragment = GiftBackFragment.newInstance(backpackGiftList);
        // Both callbacks only replace backpackGiftList, so the next pager build passes the updated
        // backpack list.
        backpackFragment.setOnDataChangeListener(new GiftBackFragment.OnDataChangeListener() {
            @Override
            public void initData(List<GiftListBean> giftList) {
                backpackGiftList = giftList;
            }

            @Override
            public void dismiss(List<GiftListBean> giftList) {
                backpackGiftList = giftList;
            }
        });
        // The two entries only give the adapter its count of two pages; getItem ignores their
        // values.
        List<Integer> pageList = new ArrayList<>();
        pageList.add(1);
        pageList.add(2);
        GiftPagerAdapter mAdapter = new GiftPagerAdapter(getChildFragmentManager(), pageList);
        mViewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mViewPager.setOffscreenPageLimit(0);
        // The listener is attached before the first setCurrentItem, so if that call moves to a
        // different page, onPageSelected runs for it.
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mViewPager.setCurrentItem(initialPage);
    }

    /**
     * 绑定点击事件
     */
    @OnClick({R.id.tv_send, R.id.layout_money, R.id.iv_ask, R.id.ll_normalGift, R.id.ll_backpack, R.id.ll_giftNum})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send://发送
                // Repeated taps inside the double-click window are dropped, so a second request is
                // not sent.
                if (CommonUtils.isDoubleClick()) {
                    return;
                }
                if (selectedGift != null) {
                    // A custom gift (attributes 2) first opens the custom dialog; that dialog's
                    // dismiss handler calls sendGift with its own number instead of tv_giftNum.
                    if (selectedGift.getGiftAttributes() == 2) {
                        selectedGift.setSendUserNick(User.getInstance().getNickName());
                        showCustomGiftDialog();
                        return;
                    }
                    // The count text must be a decimal integer, because sendGift parses it with
                    // Integer.valueOf.
                    String giftNum = tv_giftNum.getText().toString();
                    sendGift(selectedGift, giftNum);
                }
                break;
            case R.id.layout_money://充值
                AppUtils.mobclickAgent(context, "netcall_talking", "礼物弹窗充值入口");
                AppUtils.mobclickAgent(context, "live_room", "直播间礼物弹窗-充值按钮点击");
                MyBalanceActivity.openRechargeActivity(context, true);
                // The dialog closes after the recharge screen opens.
                dismiss();
                break;
            case R.id.iv_ask://礼物说明
                showGiftDescription();
                break;
            case R.id.ll_normalGift://普通礼物
                selectTab(0);
                break;
            case R.id.ll_backpack://我的背包
                selectTab(1);
                break;
            case R.id.ll_giftNum://选择礼物数量
                showGiftNumPopup();
                break;
        }
    }

    /**
     * 显示礼物说明弹窗
     */
    private void showGiftDescription() {
        // Shows whatever rules the last "message" event delivered, or null if none has come.
        new InfoDialog(context, "礼物说明", giftRules).show();
    }

    /**
     * 刷新用户的余额
     */
    private void refreshCoins() {
        // The label is only updated when the user is signed in and the view is bound. Example: a
        // balance of 120 shows "120声币".
        if (!User.getInstance().isSignOut()) {
            if (tvCoins != null) {
                tvCoins.setText(User.getInstance().getMoney() + "声币");
            }
        }
    }

    /**
     * 设置礼物界面对应的数据
     */
    private void setGiftData(List list, int page) {
        // Called by the gift page's dismiss callback; the raw List is stored as the gift list.
        luckyGiftList = list;
        selectedPosition = page;
    }

    /**
     * 发送礼物的相关方法回调
     *
     * @param info     礼物信息
     * @param giftNums 礼物数量
     */
    private void sendGift(final GiftListBean info, String giftNums) {
        // Checks are made in a fixed order: VIP, then balance, then one request. After a
        // successful request the local balance comes from the server reply; the atmosphere branch
        // instead posts a count on EventBus. Every request hides the loading dialog whether it
        // succeeds or fails.
        Logger.d("-------" + info.getGiftNum());
        Logger.d("giftNum =" + giftNums);
        // A gift marked VIP-only needs vipType 1; otherwise a prompt opens and nothing is sent.
        if (info.isIsVIPCanBuy() && User.getInstance().getVipType() != 1) {//需要开通VIP才能购买
            MessageDialog vipDialog = new MessageDialog(context);
            vipDialog.setMessage("开通悦音会员即可赠送VIP礼物哦");
            vipDialog.setNoOnclickListener("取消", () -> closeVipPrompt(vipDialog));
            vipDialog.setYesOnclickListener("立即开通", () -> openVipFromDialog(vipDialog));
            vipDialog.show();
            return;
        }
        // Example: unit price 10 and count "5" need 50; with a balance of 40 the recharge prompt
        // opens. Atmosphere gifts (type 4) and backpack gifts (type 5) skip this check.
        if ((User.getInstance().getMoney() < info.getUnitPrice() * (Integer.valueOf(giftNums))) && info.getType() != 4 && info.getType() != 5) { //普通礼物并且余额不足时余额不足
            MessageDialog messageDialog = new MessageDialog(context);
            messageDialog.setMessage("您的余额已不足，请充值后再试试吧");
            messageDialog.setNoOnclickListener("取消", () -> closeBalancePrompt(messageDialog));
            messageDialog.setYesOnclickListener("去充值", () -> openRechargeFromDialog(messageDialog));
            messageDialog.show();
        } else {
            // These display fields are filled on the same bean before any branch, so the object
            // posted later carries the sender, the count and the target nickname.
            giftCountText = giftNums;
            info.setDoubleClick(true);
            info.setTheUserId(User.getInstance().getUserId());
            info.setSendUserNick(User.getInstance().getNickName());
            info.setTheGiftCount(Integer.valueOf(giftCountText));
            info.setTheSendGiftSize(Integer.valueOf(giftCountText));
            info.setFromIcon(User.getInstance().getHeadImg());
            info.setAtUserNick(targetNick);
            Map<String, String> postMap = new HashMap<>();
            Logger.d("-- 赠送人 fromNum = " + senderNum);
            Logger.d("-- 被赠送人 toNum = " + receiverUserId);
            // The branches are checked in order: attributes 2 first, whatever the type, then type
            // 4, then types 2, 3 and 5. Any other type fills in the bean but sends no request.
            if (info.getGiftAttributes() == 2) {//定制礼物
                postMap.put(Constants.controlName, "SendGift");
                postMap.put(Constants.userId, User.getInstance().getStringUserId());
                postMap.put(Constants.toUserId, receiverUserId);
                postMap.put("BuyNum", giftNums);
                info.setGiftNum(Integer.valueOf(giftNums));
                postMap.put("OrderID", orderId);
                postMap.put("GiftType", giftType);
                postMap.put("AutoID", String.valueOf(info.getAutoID()));
                ApiRequestSender.getInstance().sendLiveGift(postMap, new ResultSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialogUtils.hideLoadingDialog(context);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        Logger.d("双人房间赠送定制礼物 --- " + baseResponse.toString());
                        // Only a successful status updates the balance and calls onGiftSent; a
                        // failed status just hides the loading dialog.
                        if (baseResponse.isReturnStatus()) {
                            SendGiftBean giftBean = (SendGiftBean) baseResponse.getData();
                            User.getInstance().setMoney(giftBean.getMyMoney());
                            onGiftSent(info);
                        }
                        LoadingDialogUtils.hideLoadingDialog(context);
                    }
                });
                return;
            }
            // Atmosphere gifts send "type" 1 and no GiftType or AutoID, and they do not update the
            // balance from the reply.
            if (info.getType() == 4) {//赠送氛围礼物
                postMap.put(Constants.userId, User.getInstance().getStringUserId());
                postMap.put(Constants.toUserId, receiverUserId);
                postMap.put("BuyNum", giftNums);
                info.setGiftNum(Integer.valueOf(giftNums));
                postMap.put("type", "1");
                postMap.put("OrderID", orderId);
                postMap.put(Constants.controlName, "SendAtmGift");
                ApiRequestSender.getInstance().sendAtmGift(postMap, new ResultSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialogUtils.hideLoadingDialog(context);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        Logger.d("赠送氛围礼物 --- " + baseResponse.toString());
                        if (baseResponse.isReturnStatus()) {
                            LiveAtmGiftBean liveAtmGiftBean = (LiveAtmGiftBean) baseResponse.getData();
                            LiveAtmGiftBean.OnlyOneDataBean oneDataBean = liveAtmGiftBean.getOnlyOneData();
                            // onGiftSent runs only when the reply holds the single-item data; its
                            // count goes out as "send_atm_gift".
                            if (oneDataBean != null) {
                                EventBus.getDefault().post(new MessageEvent("send_atm_gift", oneDataBean.getAtmCount()));
                                onGiftSent(info);
                            }
                        }
                        LoadingDialogUtils.hideLoadingDialog(context);
                    }
                });
                return;
            }
            if (info.getType() == 2) {//赠送普通礼物
                // Same request shape as the custom-gift branch; only this branch shows a success
                // toast.
                postMap.put(Constants.controlName, "SendGift");
                postMap.put(Constants.userId, User.getInstance().getStringUserId());
                postMap.put(Constants.toUserId, receiverUserId);
                postMap.put("BuyNum", giftNums);
                info.setGiftNum(Integer.valueOf(giftNums));
                postMap.put("OrderID", orderId);
                postMap.put("GiftType", giftType);
                postMap.put("AutoID", String.valueOf(info.getAutoID()));
                ApiRequestSender.getInstance().sendLiveGift(postMap, new ResultSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialogUtils.hideLoadingDialog(context);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        Logger.d("直播间赠送礼物 --- " + baseResponse.toString());
                        if (baseResponse.isReturnStatus()) {
                            SendGiftBean giftBean = (SendGiftBean) baseResponse.getData();
                            User.getInstance().setMoney(giftBean.getMyMoney());
                            onGiftSent(info);
                            ToastUtils.showToast("赠送成功");
                        }
                        LoadingDialogUtils.hideLoadingDialog(context);
                    }
                });
            } else if (info.getType() == 3) {//赠送幸运礼物
                // Lucky gifts use their own endpoint; the reply says whether the send won and
                // gives the new balance.
                postMap.put(Constants.controlName, "SendLuckGift");
                postMap.put(Constants.userId, User.getInstance().getStringUserId());
                postMap.put(Constants.toUserId, receiverUserId);
                postMap.put("BuyNum", giftNums);
                info.setGiftNum(Integer.valueOf(giftNums));
                postMap.put("OrderID", orderId);
                postMap.put("GiftType", giftType);
                postMap.put("AutoID", String.valueOf(info.getAutoID()));
                ApiRequestSender.getInstance().sendLuckyGift(postMap, new ResultSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialogUtils.hideLoadingDialog(context);
                        Logger.d("直播间赠送幸运礼物 --- " + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        Logger.d("直播间赠送幸运礼物 --- " + baseResponse.toString());
                        if (baseResponse.isReturnStatus()) {
                            LuckyGiftBean giftBean = (LuckyGiftBean) baseResponse.getData();
                            // A win (1) shows the win dialog and posts a notice into the chat room
                            // with the multiplier; any other value sets multiple to 0 before the
                            // gift is posted.
                            if (giftBean.getIsWinning() == 1) {//中奖
                                new LuckyTreasureWinDialog(context, "", giftBean.getNoticeContent(), 2, true).show(2);
                                sendLuckyMessage("系统通知：恭喜“" + User.getInstance().getNickName() + "”爆出" + giftBean.getDoubling() + "倍" + info.getGoodsName());
                            } else {
                                info.setMultiple(0);//否则标记成未中奖
                            }
                            User.getInstance().setMoney(giftBean.getMyMoney());
                            onGiftSent(info);
                        }
                        LoadingDialogUtils.hideLoadingDialog(context);
                    }
                });
            } else if (info.getType() == 5) {//赠送背包礼物
                Logger.d("-- sendGiftInfo = " + info.getGiftCount());
                // A backpack gift is sent only while its stored count is at least 1; the count is
                // not compared with the requested number here.
                if (info.getGiftCount() >= 1) {
                    postMap.put(Constants.controlName, "SendBackPackGift");
                    postMap.put(Constants.userId, User.getInstance().getStringUserId());
                    postMap.put(Constants.toUserId, receiverUserId);
                    postMap.put("BuyNum", giftNums);
                    info.setGiftNum(Integer.valueOf(giftNums));
                    postMap.put("GiftType", giftType);
                    postMap.put("OrderID", orderId);
                    // GoodsType 4 is added only for backpack sends, on the same endpoint as normal
                    // gifts.
                    postMap.put("GoodsType", "4");
                    postMap.put("AutoID", String.valueOf(info.getAutoID()));
                    ApiRequestSender.getInstance().sendLiveGift(postMap, new ResultSubscriber() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LoadingDialogUtils.hideLoadingDialog(context);
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            super.onNext(baseResponse);
                            Logger.d("直播间赠送碎片礼物 --- " + baseResponse.toString());
                            if (baseResponse.isReturnStatus()) {
                                SendGiftBean giftBean = (SendGiftBean) baseResponse.getData();
                                User.getInstance().setMoney(giftBean.getMyMoney());
                                // Example: 5 held and "2" sent gives 3.0, which is posted as
                                // "send_back_gift"; the bean's own count is left as it was.
                                double newGiftCount = info.getGiftCount() - Integer.parseInt(giftNums);
                                Logger.d("直播间赠送碎片礼物 --- " + newGiftCount);
                                onGiftSent(info);
                                EventBus.getDefault().post(new MessageEvent("send_back_gift", newGiftCount));
                            }
                            LoadingDialogUtils.hideLoadingDialog(context);
                        }
                    });
                } else {
                    ToastUtils.showToast("礼物数量小于1时不可赠送哦");
                }
            }
        }
    }

    /**
     * 赠送完礼物之后的逻辑处理
     */
    private void onGiftSent(GiftListBean giftInfo) {
        Logger.d("--发送礼物-- 当前人的 userId = " + User.getInstance().getUserId());
        Logger.d("--发送礼物-- 收礼人的 userId = " + receiverUserId);
        // The same bean that remains selectedGift is changed and posted, so EventBus subscribers
        // receive this object itself.
        giftInfo.setSendGiftType(2);
        giftInfo.setAtUserNum(receiverUserId);
        giftInfo.setToNum(receiverUserId);
        EventBus.getDefault().post(giftInfo);
        refreshCoins();//刷新用户金币数
    }

    /**
     * 发送幸运礼物中奖的系统通知消息
     *
     * @param content 消息内容
     */
    private void sendLuckyMessage(String content) {
        Logger.d("幸运礼物 --- " + content);
        // The notice shows a housekeeper nickname with room role 3 and is sent as a chat-room text
        // of the lucky-win type to the receiver's chatId.
        HXRoomUserInfo hxRoomUserInfo = new HXRoomUserInfo();
        hxRoomUserInfo.setNickName("小管家");
        hxRoomUserInfo.setRoomRole(3);
        MessageSender.getInstance().sendTxtMessage(chatId, EMMessage.ChatType.ChatRoom,
                content, HXC.MAIN_TYPE.LIVE_ROOM, HXC.LIVE_CHAT_TYPE.CHAT_LUCKY_WIN, hxRoomUserInfo, null, null);
    }

    /**
     * 取消开通VIP
     */
    private static void closeVipPrompt(MessageDialog messageDialog) {
        messageDialog.dismiss();//取消
    }

    /**
     * 开通vip
     */
    private void openVipFromDialog(MessageDialog messageDialog) {
        // Opens the VIP screen, then closes the prompt.
        VipOpenActivity.openVipActivity(context, true);
        messageDialog.dismiss();
    }

    /**
     * 关闭余额不足提示
     */
    private static void closeBalancePrompt(MessageDialog messageDialog) {
        messageDialog.dismiss();//取消
    }

    /**
     * 充值
     */
    private void openRechargeFromDialog(MessageDialog messageDialog) {
        // Opens the recharge screen, then closes the balance prompt.
        MyBalanceActivity.openRechargeActivity(context, true);
        messageDialog.dismiss();
    }

    /**
     * 定制礼物弹窗
     */
    private void showCustomGiftDialog() {
        // Each call makes a new dialog and replaces the field, so onDestroy can only dismiss the
        // latest one.
        customGiftDialog = new CustomGiftDialog(getActivity());
        selectedGift.setAtUserNick(targetNick);
        customGiftDialog.showDialog(selectedGift);
        customGiftDialog.setOnDismissListener(dialog -> {
            // Only a dismiss through the send action sends. The message, public flag and number
            // are copied onto the gift, and the number is then passed as the count text.
            if (customGiftDialog.getDismissType() == CustomGiftDialog.MSG_SEND_GIFT) {//发送
                selectedGift.setGiftDesc(customGiftDialog.getGiftMsg());
                selectedGift.setPublicState(customGiftDialog.getSelectCheck());
                selectedGift.setGiftNum(customGiftDialog.getNumber());
                sendGift(selectedGift, customGiftDialog.getNumber() + "");
            }
        });
    }

    /**
     * 礼物数量弹窗
     */
    private void showGiftNumPopup() {
        // No popup opens until a gift is selected.
        if (selectedGift == null) {
            return;
        }
        List<String> giftList = new ArrayList<>();
        mLayoutSend.setVisibility(View.VISIBLE);
        // Lucky gifts (type 3) offer 100, 50 and 10; other gifts offer the larger set. Both lists
        // end with 1.
        if (selectedGift.getType() == 3) {//幸运礼物的数量选项
            giftList.add("100");
            giftList.add("50");
            giftList.add("10");
        } else {
            giftList.add("2020");
            giftList.add("1314");
            giftList.add("520");
            giftList.add("66");
            giftList.add("10");
            giftList.add("5");
        }
        giftList.add("1");
        // The popup is made once and reused; its dismiss listener writes the chosen number into
        // tv_giftNum, which the send button reads later.
        if (numPopup == null) {
            numPopup = new LiveGiftSelectNumPopupWindow(context);
            numPopup.setOnDismissListener(() -> updateSelectedNum());
        }
        numPopup.showGiftSelectNumPopupWindow(llGiftNum, selectedGift.getType(), giftList);
    }

    /**
     * 更新选择的礼物数量
     */
    private void updateSelectedNum() {
        Logger.d("dismiss");
        // The popup's selected number becomes the count text that the send button later parses.
        tv_giftNum.setText(String.valueOf(numPopup.getSelectNum()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a custom gift dialog that is still open so it does not outlive this fragment.
        if (customGiftDialog != null && customGiftDialog.isShowing()) {
            customGiftDialog.dismiss();
        }
    }

    /**
     * 创建送礼弹窗
     *
     * @param type 类型
     */
    public static ChatDoubleRoomSendGiftFragment newInstance(int type) {
        // The "type" argument set here is read back in onCreate as sendType.
        ChatDoubleRoomSendGiftFragment f = new ChatDoubleRoomSendGiftFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    /**
     * 更新选中的icon
     *
     * @param type 选中的类型
     */
    private void selectTab(int type) {
        // 0 highlights the gift tab; any other value highlights the backpack tab. Both cases also
        // move the pager to that index.
        if (type == 0) {
            tvNormalGift.setTextColor(ContextCompat.getColor(context, R.color.white));
            viewNormalGift.setVisibility(View.VISIBLE);
            tvBackpack.setTextColor(ContextCompat.getColor(context, R.color.white_fifty_percent));
            viewBackpack.setVisibility(View.INVISIBLE);
            tvNormalGift.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvBackpack.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvNormalGift.setTextColor(ContextCompat.getColor(context, R.color.white_fifty_percent));
            viewNormalGift.setVisibility(View.INVISIBLE);
            viewBackpack.setVisibility(View.VISIBLE);
            tvBackpack.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvNormalGift.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvBackpack.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        mViewPager.setCurrentItem(type);
    }

    /**
     * 礼物类型的适配器
     */
    class GiftPagerAdapter extends FragmentPagerAdapter {
        private List<Integer> pageItems;

        public GiftPagerAdapter(FragmentManager fm, List<Integer> pageItems) {
            super(fm);
            this.pageItems = pageItems;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return pageItems == null ? 0 : pageItems.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The same two instances built in initViewPager are returned; getCount keeps the
            // position at 0 or 1.
            switch (position) {
                case 0://幸运礼物
                    return luckyGiftFragment;
                case 1://背包
                    return backpackFragment;
            }
            return null;
        }
    }

    /**
     * EventBus的观察者
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // These events arrive on the main thread. "need_close" is accepted but does nothing. Click
        // events from either page replace selectedGift, and "message" carries the rule list shown
        // by the help icon.
        switch (event.getMessage()) {
            case "need_close"://关闭弹窗
                break;
            case "lucky_gift_click_gift"://幸运礼物
                selectedGift = (GiftListBean) event.getObject();
                break;
            case "backpack_click_gift"://背包中的物品
                selectedGift = (GiftListBean) event.getObject();
                break;
            case "ADD_MONEY"://添加声币
                refreshCoins();
                break;
            case "message"://礼物规则
                giftRules = (List<LuckyTreasureBean.RuleBean>) event.getObject();
                break;
            case "hide_send_btn"://隐藏赠送按钮
                mLayoutSend.setVisibility(View.GONE);
                break;
            case "show_send_btn"://显示赠送按钮
                mLayoutSend.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * EventBus的观察者
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatRoomGiftEvent event) {
        Logger.d("ChatRoomGiftEvent");
        EMMessage message = event.mMessage;
        // Only received messages refresh the balance; messages sent from this device are ignored
        // here.
        if (message != null && message.direct() == EMMessage.Direct.RECEIVE) {
            refreshCoins();
        }
    }
}
