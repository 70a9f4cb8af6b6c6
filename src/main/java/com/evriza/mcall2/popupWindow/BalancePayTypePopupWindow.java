/*
 * Bottom-anchored popup that shows the amount for a balance purchase, lists the payment channels
 * allowed for it, and starts payment through PayManager with the chosen one. showPop stores the
 * balance bean and calls initPopWindow before parsePayTypes, because parsing fills the adapter and
 * button state that init creates. parsePayTypes turns comma-separated type codes and ids into
 * PayTypeBean entries. fillDefaultPayTypes then rebuilds the list as three entries and preselects
 * the first enabled one, and list taps move the selection. The pay button acts only when both a
 * balance and a selected type exist.
 */
package com.evriza.mcall2.popupWindow;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.PayTypeAdapter2;
import com.evriza.mcall2.entity.OfferAtUserInfo;
import com.evriza.mcall2.entity.bean.PayBalanceBean;
import com.evriza.mcall2.entity.bean.PayTypeBean;
import com.evriza.mcall2.pay.PayManager;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalancePayTypePopupWindow extends FadePopWindow {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_payType)
    LinearLayout llPayType;
    @BindView(R.id.tv_buyMoney)
    TextView tvBuyMoney;
    @BindView(R.id.tv_pay_note)
    TextView tvPayNote;
    @BindView(R.id.btn_pay)
    Button btnPay;
    private Activity activity;
    private PayTypeAdapter2 payTypeAdapter;
    /**
     * Set either by a list tap or by the default selection, and read by the pay button.
     */
    private PayTypeBean selectedPayType;
    private OfferAtUserInfo offerUser;
    private PayBalanceBean.OnlyOneDataBean payBalance;
    /**
     * Built lazily on the first parse; it maps type codes "1" to "4" to type name strings.
     */
    private Map<String, String> payTypeNames;
    /**
     * Backs the adapter. parsePayTypes and fillDefaultPayTypes both clear and refill this same
     * instance.
     */
    private List<PayTypeBean> payTypes = new ArrayList<>();
    /**
     * Kept so that a repeated showPop can remove the old touch listener before adding a new one;
     * otherwise each tap would be handled once per showing.
     */
    private OnItemClickListener itemClickListener;

    public BalancePayTypePopupWindow(Activity ctx) {
        super(ctx);
        this.activity = ctx;
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View view = inflater.inflate(R.layout.pop_balance_pay_type, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.PopupWindow);
        setBackgroundDrawable(null);
        // The @BindView fields stay null until this binding runs against the inflated view.
        ButterKnife.bind(this, view);
    }

    /**
     * 初始化控件+数据
     */
    private void initPopWindow() {
        // The amount label shows the cash value as returned by the bean, prefixed by the fixed
        // label.
        String format = "金额：¥" + payBalance.getCashPayValue();
        tvBuyMoney.setText(format);
        //送的声币数据
        double sendCallCoinValue = TextUtils.isEmpty(payBalance.getSendMoney()) ? 0 : Double.valueOf(payBalance.getSendMoney());
        if (sendCallCoinValue <= 0) {
            tvPayNote.setText("");
        } else {
            tvPayNote.setText("支付成功后将额外获得" + sendCallCoinValue + "声币");
        }

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        recyclerView.setNestedScrollingEnabled(false);
        if (itemClickListener != null) {
            recyclerView.removeOnItemTouchListener(itemClickListener);
        }
        itemClickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on disabled entries are ignored. Selection is exclusive: every entry is
                // cleared before the tapped one is set, and the pay button is enabled.
                if (payTypes != null && payTypes.get(position).isEnable()) {
                    for (PayTypeBean payType : payTypes) {
                        payType.setSelect(false);
                    }
                    payTypes.get(position).setSelect(true);
                    payTypeAdapter.notifyDataSetChanged();

                    btnPay.setBackgroundResource(R.drawable.btn_pink_bg);
                    btnPay.setEnabled(true);
                    selectedPayType = payTypes.get(position);
                }
            }
        };
        recyclerView.addOnItemTouchListener(itemClickListener);
        // A fresh adapter is created each time; its data arrives later from fillDefaultPayTypes.
        payTypeAdapter = new PayTypeAdapter2(activity);
        recyclerView.setAdapter(payTypeAdapter);
    }

    private void fillDefaultPayTypes() {
        PayTypeBean wxPayType = null;
        PayTypeBean alipayType = null;
        PayTypeBean ylPayType = null;
        PayTypeBean usdtType = null;
        // Each parsed entry is marked enabled and matched to one of four type names; the last
        // match wins if a name repeats.
        for (PayTypeBean payType : payTypes) {
            if ("WeiChatPay".equals(payType.getType())) {
                wxPayType = payType;
            } else if ("Alipay".equals(payType.getType())) {
                alipayType = payType;
            } else if ("Unionpay".equals(payType.getType())) {
                ylPayType = payType;
            } else if ("NotePay".equals(payType.getType())) {
                usdtType = payType;
            }
            payType.setEnable(true);
        }

        // Types missing from the parsed list get new beans with payForType 1001.
        if (wxPayType == null) {
            wxPayType = new PayTypeBean();
            wxPayType.setType("WeiChatPay");
            wxPayType.setPayForType(1001);
            if (wxPayType.isEnable()) {
                wxPayType.setSelect(true);
                btnPay.setEnabled(true);
                btnPay.setBackgroundResource(R.drawable.btn_pink_bg);
                selectedPayType = wxPayType;
            }
        }
        if (alipayType == null) {
            alipayType = new PayTypeBean();
            alipayType.setType("Alipay");
            alipayType.setPayForType(1001);
        }
        if (ylPayType == null) {
            ylPayType = new PayTypeBean();
            ylPayType.setType("Unionpay");
            ylPayType.setPayForType(1001);
        }
        if (usdtType == null) {
            usdtType = new PayTypeBean();
            usdtType.setType("NotePay");
            usdtType.setPayForType(1001);
        }

        // The list is rebuilt in a fixed order, reusing the parsed beans where their type names
        // matched.
        payTypes.clear();
        payTypes.add(wxPayType);
        payTypes.add(alipayType);
        payTypes.add(ylPayType);
        // The first enabled entry becomes the default selection and enables the pay button; the
        // loop stops there.
        for (PayTypeBean payType : payTypes) {
            if (payType.isEnable()) {
                Logger.d("default type=" + payType.getType());
                payType.setSelect(true);
                btnPay.setEnabled(true);
                btnPay.setBackgroundResource(R.drawable.btn_pink_bg);
                selectedPayType = payType;
                break;
            }
        }
        // The adapter receives this same list, so the setSelect calls in the tap listener show up
        // after notifyDataSetChanged.
        payTypeAdapter.setNewData(payTypes);
    }

    private void parsePayTypes() {
        if (payBalance == null) {
            return;
        }
        if (payTypeNames == null) {
            payTypeNames = new HashMap<>();
            payTypeNames.put("1", "WeiChatPay");
            payTypeNames.put("2", "Alipay");
            payTypeNames.put("3", "Unionpay");
            payTypeNames.put("4", "NotePay");
        }
        String payTypeStr = payBalance.getPayType();
        String AutoIDStr = payBalance.getAutoID();
        // With no type string, the list and adapter are left as initPopWindow set them, which
        // means empty.
        if (TextUtils.isEmpty(payTypeStr)) {
            return;
        }
        payTypes.clear();
        // Splitting happens only when both strings contain commas, and codes are paired with ids
        // by index. For example, types "1,2,6" with ids "11,12,13" give entries for codes 1 and 2,
        // and code 6 is skipped. autoID needs at least as many items as payType.
        if (payTypeStr.contains(",") && AutoIDStr.contains(",")) {
            String[] payType = payTypeStr.split(",");
            String[] autoID = AutoIDStr.split(",");
            for (int i = 0; i < payType.length; i++) {
                if (!TextUtils.isEmpty(payType[i]) && !"6".equals(payType[i])) {//不显示类型6
                    PayTypeBean payTypeBean = new PayTypeBean(payTypeNames.get(payType[i]),
                        payType[i], autoID[i], 1001);
                    payTypes.add(payTypeBean);
                }
            }
        } else {
            // A single code uses both strings whole; the name is looked up from the code map.
            PayTypeBean payTypeBean =
                new PayTypeBean(payTypeNames.get(payTypeStr), payTypeStr, AutoIDStr,
                    1001);
            payTypes.add(payTypeBean);
        }
        Logger.d("payTypeList =" + payTypes.size());
        // With no entries, only a toast is shown and the pay button's visibility is left as it
        // was.
        if (payTypes.size() > 0) {
            btnPay.setVisibility(View.VISIBLE);
            fillDefaultPayTypes();
        } else {
            ToastUtils.showToast("没有可用充值渠道");
        }
    }

    @OnClick(R.id.btn_pay)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_pay) {
            // Repeated quick taps are dropped so that one payment is not started twice.
            if (CommonUtils.isDoubleClick()) return;
            //充值按钮(此处进行充值)
            if (payBalance != null && selectedPayType != null) {
                // An analytics event with the chosen type name is logged before payment starts;
                // the last pay argument is false.
                AppUtils.mobclickAgent(activity, "selecte_paytype", selectedPayType.getType());
                PayManager.getInstance().pay(activity, selectedPayType, offerUser, payBalance, false);
            }
        }
    }

    /**
     * Maps both null and "" to "".
     */
    public String emptyIfNull(String text) {
        return (TextUtils.isEmpty(text)) ? "" : text;
    }

    /**
     * The bean must be stored before the two calls below, and init must come before parsing; see
     * the overview.
     */
    public void showPop(final View anchor, PayBalanceBean.OnlyOneDataBean payBalance) {
        this.payBalance = payBalance;
        initPopWindow();
        parsePayTypes();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // Shown at the bottom of the anchor's window with no offset; the screen location above
        // does not affect placement.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
