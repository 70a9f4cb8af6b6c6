/*
 * Shows the confirmation screen for buying a VIP plan. It reads the plan list, the plan index, an
 * optional gift recipient and flags from the starting Intent. It then works out how much of the
 * price the user's points can cover and preselects a payment option by comparing the price with
 * the balance. The points checkbox recalculates the amount through updateIntegralView, and the
 * open button goes to submitPay. submitPay either creates a server-side order in createVipOrder or
 * hands off to PayManager, and success on either path opens VipPayResultActivity while EventBus
 * messages update the local VIP state.
 */
package com.evriza.mcall2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.PayTypeAdapter;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.OfferAtUserInfo;
import com.evriza.mcall2.entity.bean.PayBalanceBean;
import com.evriza.mcall2.entity.bean.PayTypeBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.bean.VipPayBean;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.VipPayEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.pay.PayManager;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.DeviceUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.constant.HXC;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipPayListActivity extends MCallFragmentActivity {

    @BindView(R.id.payTypeList)
    ListView payTypeList;
    @BindView(R.id.txt_needPayNum)
    TextView txtNeedPayNum;
    @BindView(R.id.txt_vipOpenMonth)
    TextView txtVipOpenMonth;
    @BindView(R.id.txt_vipTime)
    TextView txtVipTime;
    @BindView(R.id.btn_openNow)
    Button btnOpenNow;
    @BindView(R.id.img_check_integral)
    ImageView imgCheckIntegral;
    @BindView(R.id.integral_container)
    RelativeLayout integralContainer;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;

    /**
     * Index into vipPayBean.getOnlyOneData() for the chosen plan; every price, month count and
     * AutoID read here comes from that entry, and it defaults to 0 when the Intent has no
     * "position" extra.
     */
    private int position;
    private VipPayBean vipPayBean;
    private PayTypeAdapter payTypeAdapter;
    /**
     * Read in onCreate from the ADD_MONEY extra; when true, the pay_success event also closes this
     * screen.
     */
    private boolean addMoney;
    private boolean paySuccess;
    /**
     * Non-null means the VIP is a gift: the order's ToMeterNo becomes the recipient's number, the
     * local VIP type is left unchanged, and a chat text goes to the recipient after a successful
     * order.
     */
    private OfferAtUserInfo offerUserInfo;

    //需要支付的金额
    private double cashPayValue = 0;
    //最终还需支付的金额
    private double realNeedPayMoney = 0;

    private boolean integralChecked = true;
    /**
     * Created on first submit and reused across taps; it carries the plan's AutoID, price, title
     * and months to PayManager and to createVipOrder.
     */
    private PayBalanceBean.OnlyOneDataBean payBalanceData;

    /**
     * Yuan currently covered by points; updateIntegralView caps it at the price, unchecking the
     * box resets it to 0, and showPayInfo adds it to the balance when deciding whether balance
     * payment is possible.
     */
    private double integralDeduction = 0;
    /**
     * Maps the numeric payType, as a string, to the type name submitPay stores in PayTypeBean; a
     * payType with no entry gives null, which goes to PayManager unless points cover the whole
     * price.
     */
    private Map<String, String> payTypeNames = new HashMap<>();
    /**
     * Payment options from the plan bean; showPayInfo removes entries from it and sets their
     * selected and enabled flags before handing it to the adapter.
     */
    private List<VipPayBean.PayTypeListBean> payTypes;

    /**
     * Uses bound views, so onCreate calls it only after ButterKnife.bind; without a "pay_type"
     * extra vipPayBean is null and getPayTypeList fails.
     */
    private void setupPage() {
        initTitleBar();
        immersionBar.statusBarDarkFont(true).init();

        vipPayBean = (VipPayBean) getIntent().getSerializableExtra("pay_type");
        offerUserInfo = (OfferAtUserInfo) getIntent().getSerializableExtra("info");
        payTypes = vipPayBean.getPayTypeList();
        position = getIntent().getIntExtra("position", 0);

        showPayInfo(vipPayBean);
    }

    /**
     * The plan entry at position, set by showPayInfo; submitPay and the checkbox handler read the
     * same entry again from vipPayBean.
     */
    private VipPayBean.OnlyOneDataBean selectedOption;

    /**
     * Applies a points deduction to cashPayValue and sets the amount label, integralDeduction and
     * realNeedPayMoney. If the deduction covers the whole price, the price becomes the deduction
     * and 0 remains: for price 2 and 2.3 deductible, 0元 is shown and 2 is deducted. Otherwise the
     * remainder is shown: 30 − 2.3 gives 27.7.
     */
    private void updateIntegralView(double integral, double deductibleMoney) {
        if (cashPayValue <= deductibleMoney) {
            txtNeedPayNum.setText(Html.fromHtml("<font color='#ff7591'>" + "0元" + "</font>"));
            this.integralDeduction = cashPayValue;
            realNeedPayMoney = 0;
            CommonUtils.setMiddleTextColor(tvIntegral, R.color.rose_red, "使用积分抵扣", integralDeduction + "元", "(您拥有" +
                    BigDecimal.valueOf(integral) + "积分)");
        } else {
            // Both doubles are turned into BigDecimal through their decimal strings, so the label
            // shows the decimal difference, 27.7 for 30 and 2.3; realNeedPayMoney below uses plain
            // double subtraction.
            BigDecimal realNeedPayValue = new BigDecimal(Double.toString(cashPayValue)).subtract(new BigDecimal(Double.toString(deductibleMoney)));
            String needPayNum = "<font color='#ff7591'>" + realNeedPayValue.doubleValue() + "元</font>";
            txtNeedPayNum.setText(Html.fromHtml(needPayNum));
            this.integralDeduction = deductibleMoney;
            realNeedPayMoney = cashPayValue - deductibleMoney;
            CommonUtils.setMiddleTextColor(tvIntegral, R.color.rose_red, "使用积分抵扣", integralDeduction + "元", "(您拥有" +
                    BigDecimal.valueOf(integral) + "积分)");
        }
    }

    /**
     * Fills the page for the chosen plan and picks the default payment option. For a signed-out
     * user it returns right after enabling the button, which leaves the adapter null, so submitPay
     * then does nothing.
     */
    private void showPayInfo(VipPayBean vipPayBean) {
        btnOpenNow.setEnabled(true);
        if (User.getInstance().isSignOut()) {
            return;
        }
        double integral = User.getInstance().getIntegral();
        double deductibleMoney;

        // Below 1000 points the points row is hidden and nothing is deducted; at 1000 or more the
        // row is shown and the box starts checked.
        if (integral >= 1000) {
            integralContainer.setVisibility(View.VISIBLE);
            imgCheckIntegral.setSelected(true);
            // 不足100的积分部分舍去，每1000积分抵扣1元
            deductibleMoney = (integral - integral % 100) / 1000;
        } else {
            integralContainer.setVisibility(View.GONE);
            imgCheckIntegral.setSelected(false);
            deductibleMoney = 0;
        }

        selectedOption = vipPayBean.getOnlyOneData().get(position);
        cashPayValue = selectedOption.getCashPayValue();

        realNeedPayMoney = selectedOption.getCashPayValue();  //还需支付的金额数
        // Also runs when nothing is deductible, which sets integralDeduction to 0 and shows the
        // full price.
        updateIntegralView(integral, deductibleMoney);

        String strVipOpenMonth = "您正在开通：<font color='#FF5476'>" + selectedOption.getValidMonth() + "个月VIP</font>";
        txtVipOpenMonth.setText(Html.fromHtml(strVipOpenMonth));
        String strVipTime = "有效期为：<font color='#FF5476'>" + selectedOption.getValidMonth() + "个月</font>";
        txtVipTime.setText(Html.fromHtml(strVipTime));
        // Created and attached once; later calls only refresh its data.
        if (payTypeAdapter == null) {
            payTypeAdapter = new PayTypeAdapter(mContext);
            payTypeList.setAdapter(payTypeAdapter);
        }
        // With no payment options the labels are still set, but the adapter gets no data and
        // payTypeNames stays empty.
        if (payTypes == null || payTypes.isEmpty()) {
            return;
        }

        // 从通话页进入时，移除payType为负的支付方式
        if (getIntent().getBooleanExtra("isFromNetCall", false)) {
            // If no negative payType is found, nothing is removed. Default selection and
            // payTypeNames below still apply.
            int index = -1;
            // Only the first entry with a negative payType is removed; the loop stops there.
            for (int i = 0; i < payTypes.size(); i++) {
                if (payTypes.get(i).getPayType() < 0) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                payTypes.remove(index);
            }
        }

        // 移除payType为6的支付方式
        for (int i = 0; i < payTypes.size(); i++) {
            // Only the first payType 6 entry is removed; the break also avoids the index shift
            // that remove causes in the middle of the loop.
            if (payTypes.get(i).getPayType() == 6) {
                payTypes.remove(i);
                break;
            }
        }
        boolean selected = false;
        Logger.d("-- totalDeduction =  " + integralDeduction);
        // If the price exceeds the balance plus the points deduction, payType 1 is selected and
        // payType 0 disabled. For example, price 30, balance 20 and deduction 2.3 give 30 > 22.3.
        // Otherwise payType 0 is selected.
        if (selectedOption.getCashPayValue() > User.getInstance().getMoney() + integralDeduction) {
            //余额不足时禁用声币支付，选中payType为1的支付方式
            for (int i = 0; i < payTypes.size(); i++) {
                // No break here, so every payType 1 entry is selected and every payType 0 entry
                // disabled.
                if (payTypes.get(i).getPayType() == 1) {
                    payTypes.get(i).setSelected(true);
                    selected = true;
                }
                if (payTypes.get(i).getPayType() == 0) {
                    payTypes.get(i).setEnable(false);
                }
            }
        } else {
            for (int i = 0; i < payTypes.size(); i++) {
                if (payTypes.get(i).getPayType() == 0) {
                    payTypes.get(i).setSelected(true);
                    selected = true;
                    break;
                }
            }
        }
        // Fallback when no entry has the preferred payType: the first remaining entry is selected.
        if (!selected && !payTypes.isEmpty()) {
            payTypes.get(0).setSelected(true);
        }
        // Passes the filtered list and the current balance to the adapter, whose getVipPayTypeInfo
        // later returns the chosen option to submitPay.
        payTypeAdapter.notifyData(payTypes, User.getInstance().getMoney());

        // Filled only for a non-empty list; the "0" → money_pay entry is what sends balance
        // payments to createVipOrder.
        payTypeNames.put("1", "WeiChatPay");
        payTypeNames.put("2", "Alipay");
        payTypeNames.put("3", "Unionpay");
        payTypeNames.put("0", "money_pay");
    }


    /**
     * Looks up the title and back views by id and assigns them directly; the back image is also
     * wired to onClick as img_left.
     */
    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(R.string.confirmNow);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_pay_list_activity);
        // Registered before setup and until onDestroy, so MessageEvent and VipPayEvent posts reach
        // this screen while it exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setupPage();
        AppUtils.mobclickAgent(this, "vip_sure_open");
        // Read after setupPage; nothing during setup depends on it.
        addMoney = getIntent().getBooleanExtra("ADD_MONEY", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * "pay_success" marks the user VIP locally unless VIP is gifted, and closes this screen only
     * when opened with ADD_MONEY. "is_finish_vip" sets VIP only when its flag is true and VIP is
     * not gifted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {
            case "pay_success":
                paySuccess = true;
                // Skipped for gifts, where the order targets the recipient's number instead of the
                // user.
                if (offerUserInfo == null) {
                    User.getInstance().setVipType(1);
                }
                if (addMoney) {
                    finish();
                }
                break;
            case "is_finish_vip":
                if (event.isFinish() && offerUserInfo == null) {
                    User.getInstance().setVipType(1);
                }
                break;
        }
    }

    /**
     * With no threadMode, EventBus delivers this on the posting thread; a successful event opens
     * the result screen, which also finishes this one.
     */
    @Subscribe
    public void onEventMainThread(VipPayEvent event) {
        if (event.isSuccess) {
            // 支付成功后跳到支付结果页面
            startResultActivity();
        }
    }


    @OnClick({R.id.img_check_integral, R.id.btn_openNow, R.id.img_left})
    public void onClick(View view) {
        switch (view.getId()) {
            // Toggling changes only the amounts; the payment-option selection made in showPayInfo
            // is not recomputed.
            case R.id.img_check_integral: {
                double integral = User.getInstance().getIntegral();
                // Selected means points are in use, so a tap removes the deduction: the full plan
                // price becomes realNeedPayMoney and is shown as the raw double.
                if (imgCheckIntegral.isSelected()) {
                    // 取消积分抵扣
                    realNeedPayMoney = vipPayBean.getOnlyOneData().get(position).getCashPayValue();
                    String needPayNum = "<font color='#ff7591'>" + realNeedPayMoney + "元</font>";
                    txtNeedPayNum.setText(Html.fromHtml(needPayNum));
                    imgCheckIntegral.setSelected(false);
                    integralChecked = false;
                    integralDeduction = 0;
                    CommonUtils.setMiddleTextColor(tvIntegral, R.color.rose_red, "使用积分抵扣", integralDeduction + "元", "(您拥有" +
                            BigDecimal.valueOf(integral) + "积分)");
                } else {
                    // Same rounding as showPayInfo; updateIntegralView then caps the deduction at
                    // the price.
                    double deductibleMoney = (integral - integral % 100) / 1000;
                    //使用积分抵扣
                    updateIntegralView(integral, deductibleMoney);
                    imgCheckIntegral.setSelected(true);
                    integralChecked = true;
                }
                break;
            }
            case R.id.btn_openNow:
                // Ignores a repeat tap that CommonUtils judges too quick, so one press does not
                // submit twice.
                if (CommonUtils.isDoubleClick()) {
                    return;
                }
                submitPay();
                AppUtils.mobclickAgent(this, "vip_sure_open", "立即开通");
                break;
            case R.id.img_left:
                AppUtils.mobclickAgent(this, "vip_sure_open", "返回");
                finish();
                break;
        }
    }

    private PayTypeBean payTypeBean = null;

    /**
     * 提交支付
     */
    private void submitPay() {
        // Null when showPayInfo returned early for a signed-out user, so nothing is submitted.
        if (payTypeAdapter == null) {
            return;
        }
        if (payBalanceData == null) {
            payBalanceData = new PayBalanceBean.OnlyOneDataBean();
        }

        payBalanceData.setAutoID(vipPayBean.getOnlyOneData().get(position).getAutoID());
        Logger.d("CashPayValue = " + vipPayBean.getOnlyOneData().get(position).getCashPayValue());
        payBalanceData.setCashPayValue(vipPayBean.getOnlyOneData().get(position).getCashPayValue());
        Logger.d("score_buy_vip = " + integralDeduction * 1000);
        VipPayBean.PayTypeListBean payTypeListBean = payTypeAdapter.getVipPayTypeInfo();
        // With no option chosen in the adapter, returns before any order or payment starts.
        if (payTypeListBean == null) {
            return;
        }
        payBalanceData.setTitle(payTypeListBean.getPayTypeTitle());

        payBalanceData.setVipMonth(vipPayBean.getOnlyOneData().get(position).getValidMonth());
        if (payTypeBean == null) {
            payTypeBean = new PayTypeBean();
        }
        payTypeBean.payId = vipPayBean.getOnlyOneData().get(position).getAutoID();
        payTypeBean.setPayForType(1002);
        // Type name from payTypeNames; null when the payType has no entry.
        payTypeBean.setType(payTypeNames.get(String.valueOf(payTypeListBean.getPayType())));
        payTypeBean.payType = payTypeListBean.getPayType() + "";

        String paType;
        // Balance payments and orders fully covered by points both create the server-side order;
        // the == 0 test can hold because updateIntegralView stores exactly 0 in that case.
        if ("money_pay".equals(payTypeBean.getType()) || realNeedPayMoney == 0) {
            //声币支付
            Logger.d("-- 声币购买 --" + payTypeBean.getType() + "  realNeedPayMoney =" + realNeedPayMoney);
            createVipOrder();
            paType = "声币支付";
        } else {
            Logger.d("-- 其他购买 --" + PayManager.payType);
            // Passes the points checkbox state to PayManager together with the order data.
            PayManager.getInstance().pay(this, payTypeBean, offerUserInfo, payBalanceData, imgCheckIntegral.isSelected());
            // The analytics label comes from PayManager.payType after pay returns; an unrecognised
            // value returns without logging the event.
            if (PayManager.payType.equals("WeiChatPay")) {
                paType = "微信支付";
            } else if (PayManager.payType.equals("Alipay")) {
                paType = "支付宝";
            } else if (PayManager.payType.equals("Unionpay")) {
                paType = "银联";
            } else {
                return;
            }
        }
        AppUtils.mobclickAgent(mContext, "vip_sure_open", paType);
    }


    /**
     * Sends a CreateVIPOrder request with the plan, price, pay type and device details. The price
     * sent is the full plan price, and Score is 1 or 0 according to the points checkbox.
     */
    public void createVipOrder() {
        Logger.d("dictPayMoney =" + new Gson().toJson(payBalanceData));
        Map parames = new HashMap<>();
        final Map<String, String> header = new HashMap<>();
        header.put(Constants.controlName, "CreateVIPOrder");
        parames.put("ChannelID", AppConfig.serviceCode);
        parames.put("AutoID", payTypeBean.payId);
        parames.put("CashPayValue", payBalanceData.getCashPayValue() + "");
        parames.put("PayType", payTypeBean.payType);
        parames.put("UseType", "1");
        parames.put("VipMonth", payBalanceData.getVipMonth() + "");
        parames.put("OrderRemark", "安卓客户端VIP充值");
        parames.put("body", "VIP充值");
        parames.put("PackName", MCallApplication.getInstance().getPackageName());
        parames.put("detail", "充值" + payBalanceData.getVipMonth() + "个月VIP");
        parames.put("IP", DeviceUtils.getInstance().getIPAddress(MCallApplication.getInstance().getContext()));
        parames.put("Version", CommonUtils.getAppVersion(MCallApplication.getInstance().getContext()));
        // For a gift the VIP goes to the recipient's number; FromMeterNo is the buyer either way.
        if (offerUserInfo == null) {
            parames.put("ToMeterNo", User.getInstance().getMeterNo());
        } else {
            parames.put("ToMeterNo", offerUserInfo.getNum());
            Logger.d("--ToMeterNo = " + offerUserInfo.getNum());
        }
        parames.put("FromMeterNo", User.getInstance().getMeterNo());
        parames.put("Score", String.valueOf(imgCheckIntegral.isSelected() ? 1 : 0));
        ApiRequestSender.getInstance().createPayOrder(header, parames, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("声币购买vip --- " + baseResponse.toString());
                // A success status runs onPaySuccess, which finishes this screen; for a gift, a
                // chat text with the month count is then sent to the recipient's chat id.
                if (baseResponse.isReturnStatus()) {
                    onPaySuccess();
                    if (offerUserInfo != null) {
                        // 发送一条TXT消息，用于赠送VIP成功发送给赠送对象
                        HXUserInfo userInfo = AppUtils.getSingleChatUserInfo("" + offerUserInfo.getUserId(),
                                offerUserInfo.getAvatar(),
                                offerUserInfo.getNick(),
                                offerUserInfo.getAge(),
                                offerUserInfo.getSex());
                        MessageSender.getInstance().sendTxtMessage(
                                AppUtils.getUserHXChatId(offerUserInfo.getNum()),
                                EMMessage.ChatType.Chat,
                                "送你" + payBalanceData.getVipMonth() + "个月VIP，让我做你心里的专属会员吧~",
                                HXC.MAIN_TYPE.SINGLE_CHAT,
                                HXC.CHAT_TYPE.CHAT_TXT,
                                userInfo,
                                null,
                                null);
                    }
                }
                // Runs whether or not the status was successful.
                hideLoadingDialog();
            }
        });
    }

    /**
     * Opens the result screen, then posts is_finish_vip, true only for a non-gift purchase, and
     * then pay_success. This activity's own handler also receives them while it is still
     * registered and sets VIP type 1 when the purchase is not a gift.
     */
    private void onPaySuccess() {
        startResultActivity();
        EventBus.getDefault().post(new MessageEvent("is_finish_vip", offerUserInfo == null));
        EventBus.getDefault().post(new MessageEvent("pay_success"));
    }

    /**
     * payResultCode 1 makes VipPayResultActivity show the success title; finish() closes this
     * screen so going back does not return to it.
     */
    private void startResultActivity() {
        Intent intent = new Intent(mContext, VipPayResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("payResultCode", 1);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        // Hides any loading dialog left showing on return, for example after coming back from an
        // external payment screen.
        super.onResume();
        hideLoadingDialog();
    }
}
