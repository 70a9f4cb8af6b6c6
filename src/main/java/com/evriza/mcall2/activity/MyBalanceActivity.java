/*
 * Shows the user's balance, the recharge amounts loaded from the server and a banner, and lets a
 * tapped amount open a payment-type popup. onCreate binds views, registers with EventBus and runs
 * initView, which starts the banner and amount requests, but it then opens the recharge web page
 * through ViewUrlActivity and finishes at once. The amount list lives in payItems, is merged on
 * load, and selectedItem tracks the amount that drives the popup and the tip text. A "pay_success"
 * event reloads the balance, and a Handler message can close the screen after 500 ms.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.FaceValueAdapter;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.InfoDialog;
import com.evriza.mcall2.entity.bean.BannerBean;
import com.evriza.mcall2.entity.bean.NewBanner;
import com.evriza.mcall2.entity.bean.PayBalanceBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.bean.UserData;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.popupWindow.BalancePayTypePopupWindow;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.MyNoLineGridView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的余额（充值界面）
 */
public class MyBalanceActivity extends MCallFragmentActivity {
    
    // region 所有成员对象

    private Context context;
    @BindView(R.id.gv_balance)
    MyNoLineGridView gvBalance;
    /**
     * Created in initView before any request starts, so the amount callbacks can feed it through
     * showPayItems.
     */
    private FaceValueAdapter adapter;
    @BindView(R.id.ll_myBalance)
    LinearLayout llMyBalance;

    @BindView(R.id.txt_title)
    TextView txtTitle;              // 界面顶部的中间显示的标题文字

    @BindView(R.id.img_left)
    ImageView imgLeft;              // 界面顶部的左边的返回按钮

    @BindView(R.id.txt_right)
    TextView tvRight;               // 界面顶部的右上角的"充值问题"

    @BindView(R.id.iv_banner)
    ImageView ivBanner;             // 充值界面的 banner（顶部的广告图片）

    @BindView(R.id.tv_coupon_note)   // 获得多少声币
            TextView tvCouponNote;

    @BindView(R.id.txt_balance)            // 账户余额
            TextView tvBalance;

    @BindView(R.id.rl_text_note)          // 充值优惠提示的显示区域
            RelativeLayout rlNote;

    @BindView(R.id.tv_note2)                 // 无充值优惠提示时显示
            TextView tvNote2;


    private BalancePayTypePopupWindow payTypePopup; // 充值弹框，点了面额后，弹出此对象

    private boolean paySuccess;         // 支付是否成功
    private boolean dataReady;          // 数据是否准备完毕

    private String bannerUrl;           // <充值顶部> banner 里面的跳转 url
    private String bannerName;          // <充值顶部> banner 里面的 banner名称

    /**
     * Set to the first loaded amount in showPayItems and replaced on each tap; the popup and
     * updateRechargeTips both read it.
     */
    private PayBalanceBean.OnlyOneDataBean selectedItem = null; // 当前选中的充值面额

    // 充值金额列表
    private List<PayBalanceBean.OnlyOneDataBean> payItems = new ArrayList<PayBalanceBean.OnlyOneDataBean>();

    // endregion

    // region 各种方法

    /**
     * 显示选择支付方式的弹框，由 onPayItemSelected() 调用
     */
    private void showPayTypePopup() {

        // The popup is created once and reused; if it is already on screen the method returns, so
        // it does not open again, though the caller still changes the selection afterwards.
        if (payTypePopup == null) {
            // 显示 充值弹框 对象
            payTypePopup = new BalancePayTypePopupWindow(this);
        } else {
            if (payTypePopup.isShowing()) {
                return;
            }
        }

        // 点击界面上的 <充值面额> 弹出决定是否确认充值的弹框
        payTypePopup.showPop(gvBalance, selectedItem);
    }

    /**
     * 充值界面 点击面额项的 点击事件
     * 选中目标面额并改变其布局颜色，然后弹出支付方式弹框
     */
    private void onPayItemSelected(AdapterView parent, View view, int position, long id) {
        // The position is used as an index into payItems, the list handed to the adapter in
        // showPayItems, so an empty list must stop here.
        if (payItems == null || payItems.size() <= 0) {
            return;
        }

        // 目标充值面额
        selectedItem = payItems.get(position);

        AppUtils.mobclickAgent(context, "meibi_recharge", String.valueOf(selectedItem.getCashPayValue()));

        // 显示 充值弹框 对象
        showPayTypePopup();

        // The popup was shown before these flags change; it received selectedItem, the same object
        // marked selected below. Clearing every flag first leaves exactly one item marked.
        for (PayBalanceBean.OnlyOneDataBean item : payItems) {
            item.setSelected(false);    // 将集合中的所有的充值面额单独的颜色都设置为默认的样子（普通的颜色）
        }

        // 设置选中的面额，修改背景色
        payItems.get(position).setSelected(true);

        // Redraws the grid so the new selection colours appear, then the tip text follows the new
        // selectedItem.
        adapter.notifyDataSetChanged();

        updateRechargeTips();
    }

    /**
     * 初始化 标题
     */
    private void initTitleBar() {
        // 顶部标题
        txtTitle.setText(R.string.my_rechargebalance_title);

        imgLeft.setVisibility(View.VISIBLE);
        tvRight.setText("充值问题");
        tvRight.setVisibility(View.VISIBLE);
        // getDimension already returns pixels, so the size is set in px units to avoid scaling it
        // a second time.
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_15sp_Size));
        tvRight.setTextColor(ContextCompat.getColor(context, R.color.gray_deep));
    }

    /**
     * 初始化 界面
     */
    private void initView() {
        // 修改状态栏的文字颜色
        immersionBar.statusBarDarkFont(true).init();

        // 初始化 标题
        initTitleBar();

        // 余额
        double money = User.getInstance().getMoney();

        // 点后面.后，只有一位数字，后面拼接0
        if (String.valueOf(money).split("\\.")[1].length() == 2) {
            // The test reads the digits after the point in the raw double's string: 12.34 gives
            // "34", two digits, so nothing is added; 12.5 gives "5" and 12.0 gives "0", and any
            // length other than two appends "0" to the getHtmlBtxt text.
            tvBalance.setText(CommonUtils.getHtmlBtxt(money) + "");
        } else {
            tvBalance.setText(CommonUtils.getHtmlBtxt(money) + "0");
        }

        // The adapter must exist before loadPayItems runs, because showPayItems passes the list to
        // it.
        adapter = new FaceValueAdapter(context);

        gvBalance.setAdapter(adapter);
        gvBalance.setOnItemClickListener((parent, view, position, id) -> onPayItemSelected(parent, view, position, id));


        // This dialog is hidden only in loadPayItems' callbacks; the banner request does not touch
        // it.
        showLoadingDialog(true);

        // 请求 banner 的数据
        loadBanner();

        // 请求充值的面额的数据
        loadPayItems();
    }

    /**
     * 请求 banner 的数据
     */
    private void loadBanner() {

        Map<String, String> param = new HashMap<>();
        param.put(Constants.controlName, "GetBannerInfo");
        param.put("AutoID", "3032");// 充值 banner id

        // 根据banner位 获取banner
        ApiRequestSender.getInstance().getBannerInfo(param, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("充值 --- " + e.getMessage());
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("requestBannerData =" + response.toString());

                // A failed status leaves the banner view untouched, so it becomes visible only
                // after a successful reply that carries data.
                if (!response.isReturnStatus()) {
                    return;
                }

                NewBanner data = (NewBanner) response.getData();

                List<BannerBean> onlyOneData = data.getOnlyOneData();

                Logger.d("充值 --- " + (onlyOneData == null ? 0 : onlyOneData.size()));

                if (onlyOneData == null || onlyOneData.isEmpty()) {
                    return;
                }

                // 在充值界面<顶部>显示的 banner（仅有一个）
                ivBanner.setVisibility(View.VISIBLE);


                // Only the first banner entry is used; its link and name are kept for the banner
                // click in onClick.
                bannerUrl = onlyOneData.get(0).getAndroidUrl();
                bannerName = onlyOneData.get(0).getBannerName();

                // 顶部的 banner
                ImageLoader.getInstance().loadImgByScreenWidth(MyBalanceActivity.this, ivBanner, onlyOneData.get(0).getImg(),
                        R.color.default_photo_bg, null);
            }
        });
    }

    /**
     * 获取当前用户的余额并刷新显示
     */
    private void loadUserBalance() {

        Map<String, String> param = new HashMap<>();
        param.put(Constants.controlName, "GetMyUserInfo");

        // 我的 余额
        ApiRequestSender.getInstance().getMyUserInfo(param, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("错误信息 --- " + e.getMessage());
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("刷新金额 ---- " + response.toString());

                // onCreate finishes the activity right after starting, so a reply that arrives
                // while it is finishing is dropped before any view is touched.
                if (MyBalanceActivity.this.isFinishing()) {
                    return;
                }

                if (!response.isReturnStatus()) {
                    return;
                }

                // The reply becomes the shared balance in User, and the ADD_MONEY event lets other
                // subscribers refresh; this activity's own subscriber ignores that message, as it
                // reacts only to "pay_success".
                UserData bean = ((UserData) response.getData());

                if (bean == null) {
                    return;
                }

                // 可用余额
                double totalCanUseCash = bean.getTotalCanUseCash(); // 可用金额（元）

                // 更新（用户）余额
                User.getInstance().setMoney(totalCanUseCash);

                // 通知其他界面余额已变化
                EventBus.getDefault().post(new MessageEvent("ADD_MONEY"));

                // 触发更新金额显示
                double money = User.getInstance().getMoney();

                // 点后面.后，只有一位数字，后面拼接0
                if (String.valueOf(money).split("\\.")[1].length() == 2) {
                    // Same two-digit check as in initView, applied to the refreshed balance.
                    tvBalance.setText(CommonUtils.getHtmlBtxt(money) + "");
                } else {
                    tvBalance.setText(CommonUtils.getHtmlBtxt(money) + "0");
                }

                // The close is scheduled only when both flags are true; message FINISH_ACTIVITY is
                // handled after 500 ms.
                if (dataReady && paySuccess) {
                    //延迟0.5秒关闭本界面
                    handler.sendEmptyMessageDelayed(FINISH_ACTIVITY, 500);
                }
            }
        });
    }

    /**
     * 请求充值的面额的数据
     */
    private void loadPayItems() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetRechargeMoney");
        params.put("ChannelID", AppConfig.serviceCode); // 渠道号

        ApiRequestSender.getInstance().getPayInfoList(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the list stays as it was and only the loading dialog is closed.
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // Returning here also skips the hideLoadingDialog call below.
                if (MyBalanceActivity.this.isFinishing()) {
                    return;
                }
                Logger.d("支付面额 ---- " + response.toString());

                if (response.isReturnStatus()) {
                    PayBalanceBean bean = (PayBalanceBean) response.getData();

                    // 面额，充值金额列表
                    List<PayBalanceBean.OnlyOneDataBean> tempList = bean.getOnlyOneData();

                    // payItems is refilled in place rather than reassigned, so the field keeps the
                    // same list object.
                    payItems.clear();
                    payItems.addAll(tempList);


                    // 去除相同的充值项目，合并支付方式
                    for (int i = 0; i < payItems.size() - 1; i++) {
                        // j runs from the end down to i+1, so removing index j never skips an
                        // unchecked item, and size() is re-read as the list shrinks. With three
                        // entries A, B, C sharing title and cash value, C is merged into A first
                        // and then B, giving A pay types "a,c,b" and AutoIDs joined in that same
                        // order, leaving one entry.
                        for (int j = payItems.size() - 1; j > i; j--) {
                            // Two entries count as the same amount only when the titles are equal
                            // and the cash values compare equal with ==.
                            if (payItems.get(j).getTitle().equals(payItems.get(i).getTitle()) && payItems.get(j).getCashValue() == payItems.get(i).getCashValue()) {
                                payItems.get(i).setPayType(payItems.get(i).getPayType() + "," + payItems.get(j).getPayType());
                                payItems.get(i).setAutoID(payItems.get(i).getAutoID() + "," + payItems.get(j).getAutoID());
                                payItems.remove(j);
                            }
                        }
                    }

                    // Only a successful reply rebuilds the grid; the dialog is closed in either
                    // case.
                    showPayItems();
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * 显示 充值项（面额）
     */
    private void showPayItems() {
        if (payItems != null && payItems.size() > 0) {
            // 显示多个充值子项[面额]
            gvBalance.setVisibility(View.VISIBLE);

            // The first amount becomes the default so the tip area has text before any tap; its
            // selected flag is not set here, so no grid cell is highlighted yet.
            selectedItem = payItems.get(0);

            adapter.notifyData(payItems);

            updateRechargeTips();
        } else {
            // An empty list only shows a toast; the grid and tip area keep their previous state.
            ToastUtils.showToast("暂无数据");
        }
    }

    /**
     * 根据选中的面额，显示给予用户充值优惠的提示语
     */
    private void updateRechargeTips() {
        // 目标充值面额
        if (selectedItem == null) {
            return;
        }

        String obtainTips = selectedItem.getRechargeTips();

        // A null or empty tip hides the tip row and shows tvNote2; every branch toggles the two
        // views as a pair, so exactly one is visible.
        if (TextUtils.isEmpty(obtainTips)) {

            // 没有优惠提示，隐藏掉
            rlNote.setVisibility(View.GONE);

            tvNote2.setVisibility(View.VISIBLE);
        } else {
            // 给予用户充值优惠的 <提示语>
            rlNote.setVisibility(View.VISIBLE);

            // For a tip of "100" the row reads 获得100声币.
            tvCouponNote.setText("获得" + obtainTips + "声币");

            tvNote2.setVisibility(View.GONE);
        }
    }
    // endregion

    // region 各种点击事件

    @OnClick({R.id.img_left, R.id.iv_banner, R.id.txt_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_right:
                // 打开 充值帮助 窗口
                showRechargeHelpDialog();
                break;
            case R.id.img_left:
                AppUtils.mobclickAgent(context, "meibi_recharge", "返回");
                finish();
                break;
            case R.id.iv_banner:
                // 跳转到banner的 链接
                CommonUtils.jumpToTargetView(bannerUrl, bannerName);
                break;
            default:
                break;
        }
    }

    private void showRechargeHelpDialog() {
        // A new dialog is built on every click of the right title text.
        InfoDialog infoDialog = new InfoDialog(context);
        infoDialog.show();
    }
    // endregion

    // region 生命周期相关方法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_balance_activity);

        context = this;

        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // initView starts the banner and amount requests even though the activity finishes a few
        // lines later.
        initView();

        AppUtils.mobclickAgent(context, "meibi_recharge");

        // 充值改为网页，打开后关闭本界面
        String url = "https://g.recharge.example/#/recharge/?meterNo="+User.getInstance().getMeterNo()+"&";
        // Opens the recharge page in ViewUrlActivity with the user's meter number as a query
        // parameter.
        ViewUrlActivity.openUrlActivity(context, "充值", url, false);

        // Calling finish() inside onCreate makes Android skip onStart and onResume and go to
        // onDestroy, so this screen is not shown and onResume's balance refresh does not run on
        // this path.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);

        // Dropping all queued messages cancels a pending FINISH_ACTIVITY, so finish() is not
        // called after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Delivered on the main thread; only "pay_success" is handled, marking the payment and
     * reloading the balance, whose callback may then schedule the close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        String msg = event.getMessage();

        switch (msg) {
            case "pay_success":
                paySuccess = true;
                //刷新
                loadUserBalance();
                break;
        }
    }

    /**
     *界面 重新启动，则再次请求获取充值的面额
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        // Closes any loading dialog still open before reloading the amounts; loadPayItems itself
        // does not show one.
        hideLoadingDialog();

        loadPayItems();
    }

    /**
     * 进入界面，刷新账户余额
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 进入充值界面，刷新将账户当前余额
        loadUserBalance();
    }

    // endregion

    // region 跳转到该窗口的另一种方式

    public static void openRechargeActivity(Context context) {
        Intent intent = new Intent(context, MyBalanceActivity.class);
        // NEW_TASK lets a context that is not an activity start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openRechargeActivity(Context context, boolean addMoney) {
        Intent intent = new Intent(context, MyBalanceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Adds the boolean under the key "ADD_MONEY"; otherwise the same as the one-argument
        // version.
        intent.putExtra("ADD_MONEY", addMoney);
        context.startActivity(intent);
    }

    // endregion

    // 收到此消息后关闭本界面
    private static final int FINISH_ACTIVITY = 100;

    /**
     * No-argument Handler tied to the looper of the thread that builds the activity; its
     * FINISH_ACTIVITY message closes the screen, and onDestroy clears its queue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_ACTIVITY:
                    //关闭本页
                    finish();
                    break;
            }
        }
    };




}
