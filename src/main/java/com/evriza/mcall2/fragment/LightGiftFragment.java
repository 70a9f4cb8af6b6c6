/*
 * Shows another user's gift groups in a list and carries a tapped gift through checks, a
 * confirmation dialog, a SendGift request and chat messages to that user. newInstance packs the
 * recipient, the isLight flag and the gift groups into arguments; onCreateView reads them, and
 * then onViewCreated builds the list. A tap runs checkAndSelectGift and then handleGiftSelected,
 * which opens VipOpenActivity, a CustomGiftDialog or a SendGiftDialog; both dialog paths end in
 * sendGift once confirmed. On success sendGift updates the balance, posts the gift on EventBus and
 * sends a gift chat message, and the giftMessage field carries the dialog's note through to that
 * message step.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.adapter.LightGiftMapAdapter;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BaseDialog;
import com.evriza.mcall2.dialog.CustomGiftDialog;
import com.evriza.mcall2.dialog.SendGiftDialog;
import com.evriza.mcall2.dialog.WarningIconDialog;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.HXUserBean;
import com.evriza.mcall2.entity.bean.LightGiftItemBean;
import com.evriza.mcall2.entity.bean.LightGiftMapBean;
import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.entity.bean.SendGiftBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.hyphenate.easeui.constant.HXC;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LightGiftFragment extends BaseFragment {
    /**
     * Bound to the layout in onCreateView and set back to null by unbinder in onDestroyView.
     */
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Taken from getContext() in onCreateView and used for analytics events and for building
     * dialogs and intents.
     */
    private Context context;
    private LightGiftMapAdapter adapter;
    Unbinder unbinder;
    /**
     * Gift groups from the "list" argument; when this is null or empty, initRecyclerView shows the
     * no-data view and sets no click listener.
     */
    private List<LightGiftMapBean> giftMaps;
    private boolean isLight;
    /**
     * The gift recipient, read from the "userInfo" argument; checkAndSelectGift refuses to go on
     * when it is null or is the logged-in user.
     */
    private MUserBean userInfo;
    /**
     * Created in initRecyclerView and shared by every SendGiftDialog that handleGiftSelected
     * opens.
     */
    private DismissHandler dismissHandler;
    /**
     * 被选中的礼物对象
     */
    private GiftListBean selectedGift;
    /**
     * Both codes are compared with BaseDialog.getRequestId() in DismissHandler to tell which
     * dialog closed; they are used as case labels, so they must stay final with constant
     * initializers.
     */
    private final int giftRequestCode = 1001;
    private final int vipRequestCode = 1002;
    /**
     * Set when a SendGiftDialog is confirmed. The custom-gift path clears it, and both message
     * senders read it to decide on the second message.
     */
    private String giftMessage;
    /**
     * Runs when a CustomGiftDialog closes, and only a dismiss of type MSG_SEND_GIFT sends
     * anything; any other dismiss type leaves the item unchanged. The dialog's public flag, note
     * and count are copied onto the item, and then sendGift receives the note as the
     * GiftDescription.
     */
    private void onGiftDialogDismiss(CustomGiftDialog dialog,
                                    LightGiftItemBean item,
                                    DialogInterface dialogInterface) {
        if (dialog.getDismissType() == CustomGiftDialog.MSG_SEND_GIFT) {
            // A note left over from an earlier SendGiftDialog would otherwise go out as a second
            // chat text after this custom gift.
            giftMessage = null;
            // sendGift sends PublicState only for gifts with attribute 2, which is the only kind
            // handleGiftSelected opens this dialog for.
            item.setPublicState(dialog.getSelectCheck());
            item.setGiftDesc(dialog.getGiftMsg());
            item.setGiftNum(dialog.getNumber());
            LightGiftFragment.this.sendGift(dialog.getGiftMsg(), item);
        }
    }


    /**
     * 查询对方环信账号后发送礼物消息
     */
    private void sendGiftNotice(final GiftListBean giftListBean) {
        // Asks the server for the recipient's chat account, because sendGift calls this only when
        // the recipient has no meter number. A failed status, missing data or missing onlyOneData
        // each drop the chat message silently, after the gift request itself has already
        // succeeded.
        Map<String, String> parameters = new HashMap<>();
        parameters.put(Constants.userId, User.getInstance().getStringUserId());
        parameters.put(Constants.toUserId, userInfo.getUserID());
        parameters.put(Constants.controlName, "GetUserInfo");
        ApiRequestSender.getInstance().getHxUserInfo(parameters,
            new ResultSubscriber() {
                @Override
                public void onNext(BaseResponse response) {
                    super.onNext(response);
                    Logger.d("获取环信用户信息 --- " + response.toString());
                    if (!response.isReturnStatus()) {
                        return;
                    }
                    HXUserBean hxUserBean = (HXUserBean) response.getData();
                    if (hxUserBean == null) {
                        return;
                    }
                    HXUserBean.OnlyOneDataBean onlyOneData = hxUserBean.getOnlyOneData();
                    if (onlyOneData == null) {
                        return;
                    }

                    // Sender-side display details of the recipient (id, picture URL, nickname,
                    // age, sex), attached to both messages below.
                    HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(userInfo.getUserID(),
                            userInfo.getDataUrl(),
                            userInfo.getNickName(),
                            userInfo.getAge(), userInfo.getSex());
                    // The gift message text is the goods name in double quotes, e.g. Rose gives
                    // "Rose", and the gift bean goes along as an attribute map.
                    Logger.d("当前美呼号 ----- " + onlyOneData.getHxAccount());
                    //发送一条礼物消息
                    MessageSender.getInstance().sendTxtMessage(onlyOneData.getHxAccount(),
                            EMMessage.ChatType.Chat,
                            "\"" + giftListBean.getGoodsName() + "\"",
                            HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_GIFT,
                            hxUserInfo,
                            EaseUserUtils.model2Map(giftListBean), null);
                    // A second, plain text message goes out only for a non-empty note; for example
                    // a note of hi is sent as "礼物赠言: hi".
                    if (!TextUtils.isEmpty(giftMessage)) {
                        MessageSender.getInstance().sendTxtMessage(onlyOneData.getHxAccount(),
                                EMMessage.ChatType.Chat,
                                "礼物赠言: " + giftMessage, HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_TXT,
                                hxUserInfo, null, null);
                    }
                }
            });
    }
    /**
     * 处理选中礼物
     */
    private void handleGiftSelected(final LightGiftItemBean giftInfo) {
        // When only the big image URL is set, it is copied into the small URL so that anything
        // reading the small URL still gets an image.
        if (!TextUtils.isEmpty(giftInfo.getBigUrl())
                && TextUtils.isEmpty(giftInfo.getSmallUrl())) {
            giftInfo.setSmallUrl(giftInfo.getBigUrl());
        }
        MobclickAgent.onEvent(context, "sendgift_info", giftInfo.getGoodsName());
        // A VIP-only gift chosen by a user whose vipType is not 1 opens VipOpenActivity instead,
        // and no dialog opens and no gift is sent.
        if (giftInfo.isIsVIPCanBuy() && User.getInstance().getVipType() != 1) {
            AppUtils.mobclickAgent(context, "sengdinggift_click", "跳转会员中心");
            Intent i = new Intent(getActivity(), VipOpenActivity.class);
            i.putExtra("classify", 19);
            i.putExtra("source", 5);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else {
            // Gifts with attribute 2 go through CustomGiftDialog with the sender's and recipient's
            // nicknames filled in; its dismiss listener captures this dialog and item, so each
            // dialog hands back its own item.
            if (giftInfo.getGiftAttributes() == 2) {
                giftInfo.setSendUserNick(User.getInstance().getNickName());
                giftInfo.setAtUserNick(userInfo.getNickName());
                CustomGiftDialog customGiftDialog = new CustomGiftDialog(context);
                customGiftDialog.showDialog(giftInfo);
                customGiftDialog.setOnDismissListener(dialog ->
                        onGiftDialogDismiss(customGiftDialog, giftInfo, dialog));
            } else {
                // Opened with giftRequestCode so that the shared DismissHandler sends it down the
                // gift branch.
                SendGiftDialog sendGiftDialog = new SendGiftDialog(getActivity(),
                        giftRequestCode, 18, 0, 1);
                sendGiftDialog.setOnDismissListener(dismissHandler);
                sendGiftDialog.show(giftInfo, userInfo.getUserID());
            }
        }
    }

    /**
     * 赠送礼物
     */
    private void sendGift(final String description, final GiftListBean giftListBean) {
        // The loading dialog shown here is hidden in onError and at the end of onNext, after both
        // successful and failed statuses.
        showLoadingDialog(true);
        Map parameters = new HashMap<>();
        parameters.put(Constants.controlName, "SendGift");
        parameters.put(Constants.userId, User.getInstance().getStringUserId());
        parameters.put(Constants.toUserId, userInfo.getUserID());
        // All values go as strings; for example a count of 3 becomes BuyNum "3", and GiftType is
        // always "1".
        parameters.put("BuyNum", giftListBean.getGiftNum() + "");
        parameters.put("GiftDescription", description);
        parameters.put("GiftType", String.valueOf(1));
        parameters.put("AutoID", String.valueOf(giftListBean.getAutoID()));
        Logger.d("---- BuyNum = " + giftListBean.getGiftNum());
        Logger.d("---- GiftDescription = " + description);
        Logger.d("---- AutoID = " + giftListBean.getAutoID());
        // PublicState is added only for attribute-2 gifts, whose public flag comes from
        // CustomGiftDialog.
        if (giftListBean.getGiftAttributes() == 2) {
            parameters.put("PublicState", giftListBean.getPublicState() + "");
        }
        ApiRequestSender.getInstance().sendLiveGift(parameters, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("赠送礼物 --- " + response.toString());
                // A response that arrives after the fragment is detached is dropped: no balance
                // change, no event and no message.
                if (isDetached()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    SendGiftBean sendGiftBean = (SendGiftBean) response.getData();
                    // The server's MyMoney value replaces the locally held balance.
                    User.getInstance().setMoney(sendGiftBean.getMyMoney());

                    MobclickAgent.onEvent(context, "sendgift_success", giftListBean.getGoodsName());
                    // sendGiftType is set to 1 before the post, so EventBus subscribers receive
                    // the same bean object with that type.
                    giftListBean.sendGiftType = 1;
                    EventBus.getDefault().post(giftListBean);
                    giftListBean.getUnitPrice();
                    if (userInfo == null) {
                        return;
                    }
                    // Without a meter number the chat account has to be looked up through
                    // sendGiftNotice; with one, the chat id is derived locally by
                    // AppUtils.getUserHXChatId, and the same gift message and optional note then
                    // follow.
                    if (TextUtils.isEmpty(userInfo.getMeterNo())) {
                        sendGiftNotice(giftListBean);
                    } else {
                        HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(userInfo.getUserID(),
                                userInfo.getDataUrl(),
                                userInfo.getNickName(),
                                userInfo.getAge(), userInfo.getSex());
                        Logger.d("当前美呼号 ----- " + userInfo.getMeterNo());
                        MessageSender.getInstance()
                                .sendTxtMessage(AppUtils.getUserHXChatId(userInfo.getMeterNo()),
                                        EMMessage.ChatType.Chat,
                                        "\"" + giftListBean.getGoodsName() + "\"",
                                        HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_GIFT,
                                        hxUserInfo,
                                        EaseUserUtils.model2Map(giftListBean), null);
                        if (!TextUtils.isEmpty(giftMessage)) {
                            MessageSender.getInstance()
                                    .sendTxtMessage(AppUtils.getUserHXChatId(userInfo.getMeterNo()),
                                            EMMessage.ChatType.Chat,
                                            "礼物赠言: " + giftMessage, HXC.MAIN_TYPE.SINGLE_CHAT, HXC.CHAT_TYPE.CHAT_TXT,
                                            hxUserInfo, null, null);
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
     * Gate for list taps: it stops on a missing recipient, on a recipient with the user's own id
     * and on a null item. selectedGift is recorded before the lucky-gift check, and a lucky gift
     * (isLuckyGift 1) only shows a toast and goes no further.
     */
    private void checkAndSelectGift(final LightGiftItemBean giftInfo) {
        if (userInfo == null) {
            Logger.d(" ----- ");
            return;
        }
        if (userInfo.getUserID().equals(User.getInstance().getUserId())) {
            return;
        }
        if (giftInfo != null) {
            Logger.d("-- item =  " + new Gson().toJson(giftInfo));
            selectedGift = giftInfo;
            if (giftInfo.getIsLuckyGift() == 1) {
                ToastUtils.showToast("幸运礼物仅限直播间赠送");
                return;
            }
            handleGiftSelected(giftInfo);
        }
    }

    /**
     * One instance serves every dialog opened with it and picks a branch by the dialog's request
     * id; it acts only when the dialog reports a confirm. The casts assume that giftRequestCode
     * dialogs are SendGiftDialog and vipRequestCode dialogs are WarningIconDialog.
     */
    class DismissHandler implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (dialogInterface == null) {
                return;
            }
            BaseDialog dialog = (BaseDialog) dialogInterface;
            int requestId = dialog.getRequestId();
            switch (requestId) {
                case giftRequestCode:
                    SendGiftDialog sendGiftDialog = (SendGiftDialog) dialogInterface;
                    if (sendGiftDialog.getIsConfirm()) {
                        AppUtils.mobclickAgent(context, "sengdinggift_click", "立即赠送");
                        selectedGift = sendGiftDialog.getGiftInfo();
                        // Storing the note here lets sendGift's success path send it as the second
                        // chat text; the same note also goes to the server as GiftDescription.
                        giftMessage  = sendGiftDialog.getGiftSendMessage();
                        sendGift(giftMessage,sendGiftDialog.getGiftInfo());
                    }
                    break;
                case vipRequestCode:
                    if (((WarningIconDialog) dialogInterface).isConfirm()) {
                        AppUtils.mobclickAgent(context, "sengdinggift_click", "跳转会员中心");
                        Intent i = new Intent(context, VipOpenActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called from onViewCreated, after onCreateView has read giftMaps and isLight, which this
     * method needs.
     */
    private void initRecyclerView() {
        dismissHandler = new DismissHandler();
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new LightGiftMapAdapter(getActivity(), isLight);
        rvContent.setAdapter(adapter);
        if (giftMaps != null && giftMaps.size() > 0) {
            // The click listener is set only when there is data; each tapped item goes through
            // checkAndSelectGift.
            adapter.addData(giftMaps);
            adapter.setOnClickListener(bean -> {
                checkAndSelectGift(bean);
            });
        } else {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View noDataView = inflater.inflate(R.layout.no_data_layout,
                    null);
            // With no gift groups the adapter shows the no-data layout as its empty view.
            adapter.setHeaderAndEmpty(true);
            adapter.setEmptyView(noDataView);
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * giftMaps is cast to Serializable, so the list passed in must be a serializable
     * implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static LightGiftFragment newInstance(MUserBean userInfo, boolean isLight, List<LightGiftMapBean> giftMaps) {
        Bundle args = new Bundle();
        LightGiftFragment fragment = new LightGiftFragment();
        args.putSerializable("list", (Serializable) giftMaps);
        args.putBoolean("isLight", isLight);
        args.putSerializable("userInfo",userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_light_gift, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        Bundle bundle = getArguments();
        // Unchecked cast back from the Serializable stored by newInstance; getArguments() is
        // assumed non-null, which holds when the fragment is built through newInstance.
        giftMaps = (List<LightGiftMapBean>) bundle.get("list");
        isLight = bundle.getBoolean("isLight");
        userInfo = (MUserBean) bundle.getSerializable("userInfo");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding, which sets rvContent back to null.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }
}
