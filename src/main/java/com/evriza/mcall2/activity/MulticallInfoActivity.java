/*
 * Confirmation page for starting a group voice call. It receives the chosen users through the
 * launching intent, shows them in a list and, each time the page starts, asks the server for the
 * per-minute fee, balance, discounted minutes and expected call length. The confirm button sends
 * the same user IDs to start the call. On success it hands the user list, the returned per-user
 * details and the display number to DetailMultiCallsActivity and closes this page; otherwise it
 * shows an error dialog. A "finish_call_page" message on EventBus also closes the page, so the
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.evriza.mcall2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.CallListAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ApiErrorDialog;
import com.evriza.mcall2.dialog.InfoDialog;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.MulCallDetailBean;
import com.evriza.mcall2.entity.bean.MulCallFeeaBean;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//群聊电话信息
public class MulticallInfoActivity extends MCallFragmentActivity implements View.OnClickListener {

    private ListView listView;
    private TextView sureButton;
    private CallListAdapter adapter;
    private Activity activity;
    private TextView feeText;
    private TextView totalFeeText;
    private TextView callTimeText;
    private TextView rechargeText;

    //群聊页面传过来的用户数据
    private List<IndexBean.OnlyOneDataBean> userInfos = new ArrayList<>();
    /**
     * Request parameters reused by every fee query; they are cleared before each fill so no key
     * from an earlier query lingers.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * These values are copied from the latest successful fee response; showCallFee displays the
     * per-minute fee, balance, discounted minutes and expected minutes.
     */
    private double totalIvrMoney;
    private double minuteMoney;  //每分钟费用
    private int canCallMinutes;  //可通话时长
    private int minCallMinutes;  //最小通话时长
    private int freeMinutes;
    private double totalCanUseCash; //总可用现金
    /**
     * Per-user call details from a successful start request, forwarded to the detail page.
     */
    private List<MulCallDetailBean.OnlyOneDataBean> detailBeans;
    /**
     * Created on the first failed start and kept, so later failures reuse the same dialog instead
     * of building a new one.
     */
    private ApiErrorDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multicall_info_list);
        activity = this;
        initViews();

        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Unchecked cast of the serialized extra: the sender must put a List of
        // IndexBean.OnlyOneDataBean under "userInfoList". onStart runs after onCreate, so the list
        // is already set when fetchCallFee reads it.
        userInfos = (List<IndexBean.OnlyOneDataBean>) intent.getSerializableExtra("userInfoList");
        adapter.notifyData(userInfos);
        AppUtils.mobclickAgent(activity, "multicalls_sure");
    }

    private void initViews() {
        initTitleBar();
        immersionBar.statusBarDarkFont(true).init();
        listView = (ListView) findViewById(R.id.list_view);
        adapter = new CallListAdapter(activity);
        listView.setAdapter(adapter);
        sureButton = (TextView) findViewById(R.id.btn_sure);
        feeText = (TextView) findViewById(R.id.txt_fee);
        totalFeeText = (TextView) findViewById(R.id.txt_total_fee);
        callTimeText = (TextView) findViewById(R.id.txt_calltime);
        rechargeText = (TextView) findViewById(R.id.txt_recharge);
        TextView rightText = (TextView) findViewById(R.id.txt_right);
        rightText.setVisibility(View.VISIBLE);
        TextView vipText = (TextView) findViewById(R.id.txt_vip); // 免费时长按钮
        rightText.setText("时长说明");
        rightText.setTextColor(getResources().getColor(R.color.pink_protocol));

        rechargeText.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
        vipText.setOnClickListener(this);
    }

    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("确认发起");
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(this);
    }

    //获取资费信息
    private void fetchCallFee() {
        showLoadingDialog(false);
        params.clear();
        // Joins the IDs with commas and cuts off the trailing one. IDs 12 and 34 give "12,34,";
        // lastIndexOf returns 5, which leaves "12,34". The list must hold at least one user so
        // that there is a comma to cut at.
        StringBuilder userBuilder = new StringBuilder();
        for (IndexBean.OnlyOneDataBean onlyOneDataBean : userInfos) {
            String userID = onlyOneDataBean.getUserID();
            userBuilder.append(userID).append(",");
        }
        String userNumbers = userBuilder.toString();
        int lastIndex = userNumbers.lastIndexOf(",");
        userNumbers = userNumbers.substring(0, lastIndex);
        params.put("ToUserIDs", userNumbers);
        params.put(Constants.controlName, "GetMultiCallFeeAmount");
        Logger.d("ToUserIDs --- " + userNumbers);
        ApiRequestSender.getInstance().getMultiCallFeeAmount(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("获取资费信息 --- " + baseResponse.toString());
                // Stops if the page is closing so no view is touched after finish; in that case
                // this callback leaves the loading dialog alone.
                if (isFinishing()) {
                    return;
                }
                // On a failed status the fee fields keep their previous values and nothing is
                // redrawn, but the loading dialog is still hidden below.
                if (baseResponse.isReturnStatus()) {
                    MulCallFeeaBean data = (MulCallFeeaBean) baseResponse.getData();
                    MulCallFeeaBean.OnlyOneDataBean onlyOneData = data.getOnlyOneData();
                    totalIvrMoney = onlyOneData.getTotalIvrMoney();
                    minuteMoney = onlyOneData.getMinuteMoney();  //每分钟费用
                    canCallMinutes = onlyOneData.getCanCallMinutes();  //可通话时长
                    minCallMinutes = onlyOneData.getMinCallMinutes();  //最小通话时长
                    totalCanUseCash = onlyOneData.getTotalCanUseCash();
                    freeMinutes = onlyOneData.getFreeMinutes();

                    showCallFee();
                }
                hideLoadingDialog();
            }
        });
    }

    private void showCallFee() {
        adapter.notifyData(userInfos);
        feeText.setText("本次语聊已为您免除平台维护费");
        String minuteFee = CommonUtils.numberFormat(minuteMoney, 2) + "声币/分钟";
        totalFeeText.setText(minuteFee);
        // The font tags colour the balance, the discounted minutes and the expected minutes.
        // Html.fromHtml turns the markup into styled text, and the br tag splits it into two
        // lines.
        String timeMessage = "您当前账户余额<font color='#ff7591'>" + totalCanUseCash
                + "声币</font>，特惠时长为<font color='#ff7591'>" + freeMinutes
                + "分钟</font><br/>预计可通话<font color='#ff7591'>" + canCallMinutes
                + "分钟</font>";
        callTimeText.setText(Html.fromHtml(timeMessage));
    }

    private void beginCall() {
        // A fresh local map rather than the shared field, so a fee query started from onStart
        // cannot change these parameters while the call request is built.
        Map<String, String> params = new HashMap<>();
        StringBuilder userBuilder = new StringBuilder();
        for (IndexBean.OnlyOneDataBean onlyOneDataBean : userInfos) {
            String userID = onlyOneDataBean.getUserID();
            userBuilder.append(userID).append(",");
        }

        // The same comma join and trailing-comma cut as in fetchCallFee, with the same need for a
        // non-empty list.
        String userNumbers = userBuilder.toString();
        int lastIndex = userNumbers.lastIndexOf(",");
        userNumbers = userNumbers.substring(0, lastIndex);
        params.put("ToUserIDs", userNumbers);
        params.put(Constants.controlName, "BeginMulCall");
        ApiRequestSender.getInstance().beginMulCall(params, new ResultSubscriber(false) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("发起群聊通话 ---- " + baseResponse.toString());
                // Also checks isDestroyed, because startActivity and the error dialog both need a
                // live activity.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (baseResponse.isReturnStatus()) {
                    MulCallDetailBean mulCallDetailBean = (MulCallDetailBean) baseResponse.getData();
                    detailBeans = mulCallDetailBean.getOnlyOneData();
                    String showNumber = mulCallDetailBean.getShowNumber();

                    Intent intent = new Intent();
                    intent.putExtra("userInfoList", (Serializable) userInfos);
                    intent.putExtra("bean_list", (Serializable) detailBeans);
                    intent.putExtra("number", showNumber);
                    intent.setClass(activity, DetailMultiCallsActivity.class);
                    // The detail intent carries FLAG_ACTIVITY_NEW_TASK. The finish() call right
                    // after removes this confirmation page, so Back from the detail page does not
                    // land here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    if (dialog == null) {
                        dialog = new ApiErrorDialog(activity, baseResponse);
                    }
                    // The dialog is shown only when not already visible, so repeated taps on
                    // confirm after a failure do not stack it.
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.showByBean(baseResponse);
                    }
                }
            }
        });
    }

    //展示免费时长的通话规则
    private void showFreeTimeRule() {

        // Static rule text. With only free callees, the minutes are the discounted minutes divided
        // by their count; with only paid callees, the balance divided by their summed fees; with
        // both, the smaller of the two.
        InfoDialog dialog = new InfoDialog(mContext,
                "可语聊时长是根据所选择的用户拨打条件，按最短同时可通话的时长显示，具体规则如下：\n\n1.被叫都是免费用户，则可语聊时长=特惠时长/免费被叫人数；\n\n2.被叫都是收费用户，则可语聊时长=余额/收费用户资费总和；\n\n3.被叫免费和收费用户都有，则可语聊时长取以下两个数当中较小的那个：特惠时长/免费被叫人数，余额/收费被叫资费总和。\n\n4.群聊电话，系统自动免除所有平台维护费。",
                "语聊时长说明");
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Every view given this listener in initViews and initTitleBar routes here. Back, confirm
        // and recharge also log an analytics event under "multicalls_sure".
        switch (v.getId()) {
            case R.id.img_left:
                AppUtils.mobclickAgent(activity, "multicalls_sure", "返回");
                finish();
                break;
            case R.id.btn_sure:
                AppUtils.mobclickAgent(activity, "multicalls_sure", "发起通话");
                beginCall();
                break;
            case R.id.txt_recharge: // 充值
                AppUtils.mobclickAgent(activity, "multicalls_sure", "充值");
                // The balance can change on the recharge page; onStart refetches the fee on
                // return, so the shown balance and minutes update.
                MyBalanceActivity.openRechargeActivity(activity, true);
                break;

            case R.id.txt_vip: // 跳转到 免费时长页面
                FreeTimeActivity.openFreeTimeActivity(mContext);
                break;
            case R.id.txt_right: // 时长说明
                showFreeTimeRule();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep delivering to,
        // and holding, a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread; messages other than
     * "finish_call_page" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        switch (message) {
            case "finish_call_page":
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so fee and balance are fetched again whenever
        // the page returns to view.
        fetchCallFee();
    }
}
