/*
 * Shows the lucky-treasure dialog. On init it fetches the round info and fills in the prize
 * amount, the three draw options with their coin prices, the round countdown and a horizontally
 * auto-scrolling strip of recent consume records. It then polls a lighter refresh endpoint every
 * ten seconds to update the prize, the total and whether draws are open. A tap on a draw option
 * checks canClick and the current balance, asks for confirmation unless a per-day, per-user
 * preference value skips it, and sends JoinTreasure. The result status picks a recharge prompt, a
 * toast, or a win/miss dialog with a lucky-gift EventBus post, and the info is reloaded.
 * treasureBean and canClick are shared by the load, refresh and click paths, and both Rx
 * subscriptions are disposed in onDestroy.
 */
package com.evriza.mcall2.dialog.lukcyTreasure;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.adapter.AutoPollLuckyAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.dialog.ToastDialog;
import com.evriza.mcall2.dialog.base.BaseDialogFragment;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.LotteryBean;
import com.evriza.mcall2.entity.bean.LuckyTreasureBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.bean.UserData;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.TimeUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.CountTimeTextView;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.recycleView.AutoScrollRecycleView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 幸运宝藏首页DialogFragment
 */

public class MainLuckyTreasureDialog extends BaseDialogFragment {

    public static int drawCount = 0;
    @BindView(R.id.layout_times)
    LinearLayout layoutTimes;
    @BindView(R.id.tv_lockyNumber)
    TextView tvLockyNumber;
    @BindView(R.id.ll_prizeFirst)
    LinearLayout llPrizeFirst;
    @BindView(R.id.ll_prizeSecond)
    LinearLayout llPrizeSecond;
    @BindView(R.id.ll_prizeThird)
    LinearLayout llPrizeThird;
    @BindView(R.id.ll_prize)
    LinearLayout llPrize;
    @BindView(R.id.tv_countTime)
    CountTimeTextView tvCountTime;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_luck_total)
    TextView tvLuckTotal;
    @BindView(R.id.tv_prizeFirstNum)
    TextView tvPrizeFirstNum;
    @BindView(R.id.tv_prizeSecondNum)
    TextView tvPrizeSecondNum;
    @BindView(R.id.tv_prizeThirdNum)
    TextView tvPrizeThirdNum;
    @BindView(R.id.tv_prizeFirstCoin)
    TextView tvPrizeFirstCoin;
    @BindView(R.id.tv_prizeSecondCoin)
    TextView tvPrizeSecondCoin;
    @BindView(R.id.tv_prizeThirdCoin)
    TextView tvPrizeThirdCoin;
    @BindView(R.id.recyclerView_times)
    AutoScrollRecycleView recyclerViewTimes;
    @BindView(R.id.tv_coinTitle)
    TextView tvCoinTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    Unbinder unbinder;
    /**
     * Round info from the last successful GetLuckyTreasureInfo load; null until then. Read by the
     * click handlers, sendLuckyGift and showConsumeRecords. updateData never replaces it.
     */
    private LuckyTreasureBean treasureBean;
    /**
     * Handle of the ten-second polling started in initView; kept so onDestroy can stop it.
     */
    private Disposable updateDisposable;
    /**
     * Handle of the round countdown. While it is set and not disposed, startCountDown returns
     * early, so reloads never start a second timer.
     */
    private Disposable countDownDisposable;
    /**
     * True only when the server's CanClick value is 1, written by both the full load and the
     * periodic refresh; lottery refuses to draw while it is false.
     */
    private boolean canClick;

    public static MainLuckyTreasureDialog newInstance() {
        MainLuckyTreasureDialog dialog = new MainLuckyTreasureDialog();
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_main_lucky_treasure;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The bound fields are filled from the view returned by the base class and stay null until
        // this line runs.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing both subscriptions stops further polling requests and countdown ticks once the
        // fragment is destroyed.
        if (updateDisposable != null) updateDisposable.dispose();
        if (countDownDisposable != null) countDownDisposable.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * UI初始化
     */
    @Override
    public void initView() {
        // The full load and the polling run independently; the first poll tick comes ten seconds
        // after subscribing, and each tick calls updateData.
        loadTreasureInfo();
        startAutoUpdate();
    }

    /**
     * http数据请求
     */
    private void loadTreasureInfo() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetLuckyTreasureInfo");
        map.put("VersionFlag", "2");
        ApiRequestSender.getInstance().getLuckyTreasureInfo(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Logger.d("异常 --- " + t.getMessage());
                ToastUtils.showToast(R.string.network_error_msg);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // Responses that arrive after the dialog is detached or no longer showing are
                // dropped before any view is touched.
                if (isDetached() || !isShowing()) return;
                Logger.d("getDataFromServer =" + response.toString());
                // A failed status or null data returns early, leaving canClick, treasureBean and
                // all views as they were.
                if (!response.isReturnStatus()) return;
                treasureBean = (LuckyTreasureBean) response.getData();
                if (treasureBean == null) return;
                final String coin = treasureBean.getLuckyPrizeMinValue();
                tvCoin.setText(CommonUtils.formatNumber(coin));
                tvTips.setVisibility(View.VISIBLE);
                // canClick and the three button backgrounds are set together, so the selector
                // drawable appears only while draws are open; updateData repeats the same rule.
                canClick = treasureBean.getCanClick() == 1;//是否可以点击
                llPrizeFirst.setBackgroundResource(canClick ? R.drawable.btn_lucky_prize_selector : R.drawable.lucky_prize_enabled);
                llPrizeSecond.setBackgroundResource(canClick ? R.drawable.btn_lucky_prize_selector : R.drawable.lucky_prize_enabled);
                llPrizeThird.setBackgroundResource(canClick ? R.drawable.btn_lucky_prize_selector : R.drawable.lucky_prize_enabled);
                // Each option shows its draw count from FirstType/SecondType/ThirdType and its
                // price from FirstMB/SecondMB/ThirdMB. The same getters supply the price passed to
                // lottery and the gift count in sendLuckyGift.
                tvPrizeFirstNum.setText("抽奖" + treasureBean.getFirstType() + "次");
                tvPrizeSecondNum.setText("抽奖" + treasureBean.getSecondType() + "次");
                tvPrizeThirdNum.setText("抽奖" + treasureBean.getThirdType() + "次");
                tvPrizeFirstCoin.setText(treasureBean.getFirstMB() + "声币");
                tvPrizeSecondCoin.setText(treasureBean.getSecondMB() + "声币");
                tvPrizeThirdCoin.setText(treasureBean.getThirdMB() + "声币");
                llPrize.setVisibility(View.VISIBLE);
                showConsumeRecords();
                //刷新余额
                EventBus.getDefault().post(new MessageEvent("refresh_money", treasureBean.getTotalMoney()));
                // A positive countdown starts the timer and labels the prize as this round's; zero
                // or less starts no timer and labels it as next round's. A timer that is still
                // running is kept rather than resynced, because startCountDown returns early.
                long countDown = treasureBean.getCountDown();
                if (countDown > 0) {
                    startCountDown(tvCountTime, countDown, 1);//开始倒计时
                }
                // An empty total leaves tvLuckTotal untouched, so it keeps whatever visibility and
                // text it already had.
                if (!TextUtils.isEmpty(treasureBean.getTotalMoney())) {
                    tvLuckTotal.setVisibility(View.VISIBLE);
                    tvLuckTotal.setText("当前幸运宝藏总额：" + treasureBean.getTotalMoney() + "声币");
                }
                if (countDown > 0) {
                    tvCoinTitle.setText("本轮幸运宝藏奖金（声币）");
                } else {
                    tvCoinTitle.setText("下轮幸运宝藏奖金（声币）");
                }
                // The lucky number appears only when it is non-empty and the round is still
                // counting down; otherwise the view is removed with GONE.
                if (!TextUtils.isEmpty(treasureBean.getLuckyNumber()) && countDown > 0) {
                    tvLockyNumber.setVisibility(View.VISIBLE);
                    tvLockyNumber.setText("本期幸运号码：" + treasureBean.getLuckyNumber());
                } else {
                    tvLockyNumber.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Records and rules open as bottom dialogs in the child fragment manager, and only once
     * treasureBean has loaded. Their dismiss listeners also close this dialog unless the child
     * reports isReturn. Each prize case parses that option's price string and passes the option
     * number 1 to 3 to lottery.
     */
    @OnClick({R.id.iv_records, R.id.iv_rules, R.id.iv_close
            , R.id.ll_prizeFirst, R.id.ll_prizeSecond, R.id.ll_prizeThird})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_records://活动记录
                AppUtils.mobclickAgent(context, "live_room", "幸运宝藏-活动记录按钮点击");
                if (treasureBean != null) {
                    final LuckyTreasureRecordsDialog dialog = LuckyTreasureRecordsDialog.newInstance(treasureBean, 0);
                    dialog.setAnimStyle(R.style.PopupWindow).showGravity(Gravity.BOTTOM).setSize(0, 0).show(getChildFragmentManager());
                    dialog.setOnDismissListener(() -> onRecordsDismissed(dialog));
                }
                break;
            case R.id.iv_rules://规则
                if (treasureBean != null) {
                    final LuckyTreasureRulesDialog dialog = LuckyTreasureRulesDialog.newInstance(treasureBean);
                    dialog.setAnimStyle(R.style.PopupWindow).showGravity(Gravity.BOTTOM).setSize(0, 0).show(getChildFragmentManager());
                    dialog.setOnDismissListener(() -> onRulesDismissed(dialog));
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_prizeFirst:
                // Double.valueOf parses the price string, so a FirstMB of "100" becomes 100.0 here
                // and shows as 100 in the confirmation text.
                lottery(1, Double.valueOf(treasureBean.getFirstMB()));
                AppUtils.mobclickAgent(getContext(), "live_room", "幸运宝藏-抽奖按钮1点击");
                break;
            case R.id.ll_prizeSecond:
                lottery(2, Double.valueOf(treasureBean.getSecondMB()));
                AppUtils.mobclickAgent(getContext(), "live_room", "幸运宝藏-抽奖按钮2点击");
                break;
            case R.id.ll_prizeThird:
                lottery(3, Double.valueOf(treasureBean.getThirdMB()));
                AppUtils.mobclickAgent(getContext(), "live_room", "幸运宝藏-抽奖按钮3点击");
                break;
        }

    }

    /**
     * 点击抽奖
     *
     * @param type  次数选项
     * @param price 本次抽奖消耗的声币
     */
    public void lottery(final int type, final double price) {
        // The checks run in a fixed order: draw gate, then balance, then the confirmation bypass.
        // When draws are closed, neither a prompt nor a request is made.
        if (!canClick) {
            ToastUtils.showToast("暂时不可以抽奖哦");
            return;
        }

        // With a balance of 50 and a price of 100, the recharge prompt opens and no request is
        // sent; an equal balance passes.
        double currentBalance = AppUtils.getCurrentBalance();//获得余额
        //判断余额是否充足
        if (currentBalance < price) {
            //余额不足，提示充值
            showInsufficientBalance();
            return;
        }
        // The stored value must equal today's formatted time, an underscore and the user ID to
        // skip the confirmation, so a match holds for one day and one user. Nothing in this class
        // writes the key.
        String key = "is_click_no_show_today1";
        String s = PreferenceUtils.getString(context, key);
        if (!TextUtils.isEmpty(s) && s.equals(TimeUtils.formatTime() + "_" + User.getInstance().getUserId())) {
            drawLottery(type);
        } else {
            //弹出确认弹窗
            showLotteryConfirm(type, (int) price);
        }
    }

    /**
     * 抽奖确认提醒
     *
     * @param type 抽奖次数项
     */
    private void showLotteryConfirm(final int type, int price) {
        // Cancel only closes the confirmation; confirm closes it and then calls drawLottery with
        // the same option number.
        final ConfirmDialog confirm = new ConfirmDialog(context);
        confirm.setMessage("本次抽奖需消耗" + price + "声币，确定要抽奖吗");
        confirm.setIsShowCheckBox(true);
        confirm.setDialogType(1);
        confirm.setNoOnclickListener("取消", () -> dismissDialog(confirm));
        confirm.setYesOnclickListener("确定", () -> dismissAndDraw(confirm, type));
        confirm.show();
    }

    private static void dismissDialog(ConfirmDialog confirm) {
        confirm.dismiss();
    }

    private void dismissAndDraw(ConfirmDialog confirm, int type) {
        confirm.dismiss();
        drawLottery(type);
    }

    /**
     * http抽奖请求(点击抽奖发送http数据)
     *
     * @param type 抽奖次数项
     */
    private void drawLottery(final int type) {
        // The loading dialog is hidden in both onError and onNext, so every completed request
        // clears it.
        LoadingDialogUtils.showLoadingDialog(getActivity(), true);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "JoinTreasure");
        // type carries the option number 1, 2 or 3, not the draw count.
        map.put("type", String.valueOf(type));
        ApiRequestSender.getInstance().joinTreasure(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LoadingDialogUtils.hideLoadingDialog(getActivity());
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("realLottery: " + response.toString());
                LoadingDialogUtils.hideLoadingDialog(getActivity());
                //抽奖结果
                if (!response.isReturnStatus()) return;
                // Message ID 10182 is handled before the data is read: the Chinese message is
                // shown in a ToastDialog, and there is no balance refresh or reload.
                if (response.getMessageID() == 10182) {
                    new ToastDialog(context, 0, response.getMessageCN()).show();
                    return;
                }
                // Null data shows the server message as a toast and skips both the balance refresh
                // and the reload.
                LotteryBean lotteryBean = (LotteryBean) response.getData();
                if (lotteryBean == null) {
                    ToastUtils.showToast(response.getMessageCN());
                } else {
                    int status = lotteryBean.getStatus();
                    final String winMoney = lotteryBean.getWinMoney();
                    // The balance refresh is started for every status, before that status's dialog
                    // opens, and it completes asynchronously.
                    refreshUserMoney();
                    // Status 1 opens the recharge prompt, 2 shows a toast, and 3 and 4 post the
                    // lucky gift and then show a miss or win dialog. Any other value shows
                    // nothing, but the info is still reloaded.
                    switch (status) {
                        case 1://余额不足
                            showInsufficientBalance();
                            break;
                        case 2://暂不可抽奖
                            ToastUtils.showToast("暂时不可以抽奖哦");
                            break;
                        case 3://未中奖
                            sendLuckyGift(lotteryBean, type);
                            LuckyTreasureWinDialog missDialog = new LuckyTreasureWinDialog(context, "通知", "本次未抽中哦,攒攒手气再试试吧");
                            missDialog.show();
                            break;
                        case 4://中奖啦
                            sendLuckyGift(lotteryBean, type);
                            LuckyTreasureWinDialog winDialog = new LuckyTreasureWinDialog(context, "恭喜获得本轮" + winMoney + "声币幸运宝藏", "", -1, false);
                            winDialog.show();
                            break;
                    }
                    // The reload brings in the new total, countdown, clickability and consume
                    // records after the draw.
                    loadTreasureInfo();
                }
            }
        });
    }

    /**
     * Builds a gift bean from the current user toward the fixed "主播" label and posts it on
     * EventBus as send_lucky_gift. The unit price is fixed at 1, and one image URL fills both
     * sizes. The gift count is the chosen option's draw count: type 1 uses FirstType, 2 uses
     * SecondType and any other value uses ThirdType. For example, FirstType 10 gives a count of
     * 10.
     */
    private void sendLuckyGift(LotteryBean lotteryBean, int type) {
        GiftListBean bean = new GiftListBean();
        bean.setUnitPrice(1);
        bean.setDoubleClick(true);
        // Appending an empty string turns a null gift name into the text "null" rather than
        // passing null on.
        bean.setGoodsName(lotteryBean.getTreasureGiftName() + "");
        bean.setAutoID(lotteryBean.getTreasureGiftID());
        bean.setSendNum(User.getInstance().getUserId());
        bean.setSendUserNick(User.getInstance().getNickName());
        bean.setAtUserNick("主播");
        int theSendGiftSize = type == 1 ? treasureBean.getFirstType() : (type == 2 ? treasureBean.getSecondType() : treasureBean.getThirdType());
        bean.setTheSendGiftSize(theSendGiftSize);
        bean.setFromIcon(User.getInstance().getHeadImg());
        bean.setGiftCount(theSendGiftSize);
        bean.setSmallUrl(lotteryBean.getTreasureGiftImgUrl());
        bean.setBigUrl(lotteryBean.getTreasureGiftImgUrl());
        EventBus.getDefault().post(new MessageEvent("send_lucky_gift", bean));
    }

    /**
     * 活动记录dismiss的监听
     *
     * @param dialog LuckyTreasureRecordsDialog实例
     */
    private void onRecordsDismissed(LuckyTreasureRecordsDialog dialog) {
        // If the child's isReturn is false, dismissing the records dialog also closes this dialog;
        // if it is true, this dialog stays open.
        if (!dialog.isReturn())
            dismiss();
    }

    /**
     * 规则dismiss的监听
     *
     * @param dialog LuckyTreasureRulesDialog实例
     */
    private void onRulesDismissed(LuckyTreasureRulesDialog dialog) {
        // Same rule as for records: this dialog stays open only when the rules dialog reports
        // isReturn.
        if (!dialog.isReturn())
            dismiss();
    }

    /**
     * 右下角活动滚动记录视图
     */
    private void showConsumeRecords() {
        // Null or empty records hide the strip with INVISIBLE, which keeps its layout space, and
        // skip adapter setup, so scrolling is not started.
        if (treasureBean.getConsumeRecord() == null || treasureBean.getConsumeRecord().isEmpty()) {
            layoutTimes.setVisibility(View.INVISIBLE);
            return;
        }
        List consumeRecord = new ArrayList<>();
        // At most 20 records are shown. With 35 records, items 0 to 19 are copied into a new list;
        // with 20 or fewer, the bean's own list is handed to the adapter.
        if (treasureBean.getConsumeRecord().size() > 20) {
            for (int i = 0; i < 20; i++) {
                consumeRecord.add(treasureBean.getConsumeRecord().get(i));
            }
        } else {
            consumeRecord = treasureBean.getConsumeRecord();
        }
        // Each full load builds a new horizontal layout manager and adapter, so the strip restarts
        // with the fresh records.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(WrapContentLinearLayoutManager.HORIZONTAL);
        recyclerViewTimes.setLayoutManager(linearLayoutManager);
        AutoPollLuckyAdapter adapter = new AutoPollLuckyAdapter(context, consumeRecord);
        recyclerViewTimes.setAdapter(adapter);
        // Scrolling starts after the adapter is set; onStop stops it and onStart restarts it.
        recyclerViewTimes.start();
        adapter.notifyDataSetChanged();
    }

    /**
     * 开始计时器
     *
     * @param tv      显示倒计时的控件
     * @param seconds 倒计时时长(秒)
     * @param type    计时类型
     */
    private void startCountDown(final TextView tv, final long seconds, final int type) {
        // Only one countdown runs. A live timer makes this return, so the seconds passed by later
        // loads are ignored until the timer is disposed.
        if (countDownDisposable != null && !countDownDisposable.isDisposed())
            return;
        // interval emits 0, 1, 2 and so on, one second apart. take(seconds) stops after that many
        // ticks, and map turns tick n into seconds − n. With seconds 5, the values are 5, 4, 3, 2,
        // 1, then onComplete hides the view. The first value arrives one second after subscribing.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(seconds)
                .map(aLong -> remainingSeconds(seconds, aLong))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countDownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Only type 1 updates the view, and the single caller always passes 1.
                        if (type == 1) {
                            // Because take limits the ticks, the mapped value stays at least 1, so
                            // hiding normally happens in onComplete instead.
                            if (aLong <= 0) {
                                tv.setVisibility(View.GONE);
                                return;
                            }
                            // The remaining seconds split into hours, minutes and seconds; 3725
                            // gives 1 hour, 2 minutes and 5 seconds.
                            long hour = aLong / 3600;
                            long minute = (aLong % 3600) / 60;
                            long second = aLong % 60;
                            Logger.d("aLong =" + aLong + ",minute =" + minute + ",second =" + second);
                            tv.setText("本轮抽奖结束倒计时：" + TimeUtils.formatCountTime(hour) + "时" + TimeUtils.formatCountTime(minute) + "分" + TimeUtils.formatCountTime(second) + "秒");
                            tvCountTime.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Logger.d("onComplete");
                        if (type == 1) {
                            tv.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 自动刷新数据
     */
    private void startAutoUpdate() {
        // Ticks every ten seconds with no end, subscribing on the io scheduler and delivering on
        // the main thread. Each tick calls updateData until onDestroy disposes the subscription.
        Observable.interval(10, TimeUnit.SECONDS)
                .map(aLong -> toCountValue(aLong))
                .compose(source -> applyIoMainSchedulers(source))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        updateDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        updateData();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Lighter refresh that updates canClick, the button backgrounds, the prize amount, the total
     * and the title. treasureBean, the running countdown, the lucky number and the records strip
     * are left unchanged.
     */
    public void updateData() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "RefreshTreasureMoney");
        ApiRequestSender.getInstance().refreshTreasureMoney(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (isDetached() || !isShowing()) return;
                Logger.d("刷新金额 --- " + response.toString());
                if (!response.isReturnStatus()) return;
                try {
                    // The response is reparsed from its toString text, and the Data object is read
                    // from it. Text that is not valid JSON lands in the catch without changing
                    // anything.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONObject data = jsonObject.optJSONObject("Data");
                    // optInt gives 0 for a missing CanClick, so a missing field closes draws.
                    int click = data.optInt("CanClick");
                    canClick = click == 1;
                    llPrizeFirst.setBackgroundResource(canClick ? R.drawable.btn_lucky_prize_selector : R.drawable.lucky_prize_enabled);
                    llPrizeSecond.setBackgroundResource(canClick ? R.drawable.btn_lucky_prize_selector : R.drawable.lucky_prize_enabled);
                    llPrizeThird.setBackgroundResource(canClick ? R.drawable.btn_lucky_prize_selector : R.drawable.lucky_prize_enabled);
                    // optString gives an empty string for missing fields, so the total line would
                    // then show with no amount.
                    String totalMoney = data.optString("TotalMoney");
                    String luckyPrizeMinValue = data.optString("LuckyPrizeMinValue");
                    tvCoin.setText(CommonUtils.formatNumber(luckyPrizeMinValue));
                    // getInt throws JSONException for a missing CountDown. By then, canClick, the
                    // backgrounds and the prize amount are already updated, while the total and
                    // the title keep their old text.
                    int countTime = data.getInt("CountDown");
                    tvLuckTotal.setText("当前幸运宝藏总额：" + totalMoney + "声币");
                    // Same title rule as the full load: a positive countdown means this round,
                    // otherwise the next round.
                    if (countTime > 0) {
                        tvCoinTitle.setText("本轮幸运宝藏奖金（声币）");
                    } else {
                        tvCoinTitle.setText("下轮幸运宝藏奖金（声币）");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Scrolling restarts only if showConsumeRecords has already set an adapter; before the
        // first load there is nothing to scroll.
        if (recyclerViewTimes != null && recyclerViewTimes.getAdapter() != null) {
            recyclerViewTimes.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止记录滚动
        recyclerViewTimes.stop();
    }

    /**
     * Identity mapping used by the polling chain; the tick value is passed on unchanged and
     * updateData ignores it.
     */
    private static Long toCountValue(Long aLong) {
        return aLong;
    }

    /**
     * Applied through compose so the polling subscribes on the io scheduler and its callbacks
     * touch views on the main thread.
     */
    private static ObservableSource applyIoMainSchedulers(Observable upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 剩余时间
     */
    private static Long remainingSeconds(long seconds, Long aLong) {
        // With seconds 60, tick 0 maps to 60 and tick 59 maps to 1.
        return seconds - aLong;
    }

    private static void closeDialog(ConfirmDialog confirm) {
        confirm.dismiss();
    }

    /**
     * 余额不足的提示
     */
    private void showInsufficientBalance() {
        // Reached both from the balance check in lottery and from status 1 of a draw response. The
        // recharge button opens the balance screen and then closes the prompt.
        final ConfirmDialog confirm = new ConfirmDialog(context);
        confirm.setMessage("您的余额已不足，请充值后再试试吧");
        confirm.setNoOnclickListener("取消", () -> closeDialog(confirm));
        confirm.setYesOnclickListener("去充值", () -> gotoRecharge(confirm));
        confirm.show();
    }

    /**
     * 跳转到充值
     */
    private void gotoRecharge(ConfirmDialog confirm) {
        MyBalanceActivity.openRechargeActivity(context, true);
        confirm.dismiss();
    }

    /**
     * 刷新余额
     */
    private void refreshUserMoney() {
        // Fetches the user info and stores TotalCanUseCash into User's money. Errors only log, and
        // failed or empty responses return, so the stored money stays as it was. No view in this
        // dialog is updated here.
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetMyUserInfo");
        ApiRequestSender.getInstance().getMyUserInfo(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Logger.d("错误信息 --- " + t.getMessage());
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("刷新金额 ---- " + response.toString());
                if (!response.isReturnStatus()) return;
                UserData data = (UserData) response.getData();
                if (data == null) return;
                User.getInstance().setMoney(data.getTotalCanUseCash());
            }
        });
    }

}
