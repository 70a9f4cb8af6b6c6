/*
 * Runs a timed coin lottery screen. onCreate binds the views, loads the treasure info once and
 * starts a 10-second poll that refreshes the pool amount and whether drawing is allowed. Each
 * prize button goes through lottery(), which checks the canLottery flag and the local balance,
 * then asks for confirmation or, if the user opted out for today, calls joinTreasure2 directly.
 * Any non-null draw result triggers a balance refresh and a reload of the treasure info; statuses
 * 3 and 4 also post a gift event on EventBus and show a result dialog. The network callbacks write
 * luckyTreasure and canLottery and the click handlers read them; onDestroy releases both Rx
 * subscriptions before unbinding the views.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.AutoPollLuckyAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.dialog.lukcyTreasure.LuckyTreasureRecordsDialog;
import com.evriza.mcall2.dialog.lukcyTreasure.LuckyTreasureRulesDialog;
import com.evriza.mcall2.dialog.lukcyTreasure.LuckyTreasureWinDialog;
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

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all lottery state in fields shared between network callbacks and click handlers, so every
 * view update assumes the views are still bound, which the callbacks check through
 * isDestroyed/isFinishing.
 */
public class LuckyTreasureActivity extends MCallFragmentActivity {

    /**
     * Shown on each countdown tick and hidden when the countdown completes.
     */
    @BindView(R.id.tv_countTime)
    CountTimeTextView tvCountTime;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_coinTitle)
    TextView tvCoinTitle;
    @BindView(R.id.tv_prizeFirstNum)
    TextView tvPrizeFirstNum;
    @BindView(R.id.tv_prizeFirstCoin)
    TextView tvPrizeFirstCoin;
    @BindView(R.id.ll_prizeFirst)
    LinearLayout llPrizeFirst;
    @BindView(R.id.tv_prizeSecondNum)
    TextView tvPrizeSecondNum;
    @BindView(R.id.tv_prizeSecondCoin)
    TextView tvPrizeSecondCoin;
    @BindView(R.id.ll_prizeSecond)
    LinearLayout llPrizeSecond;
    @BindView(R.id.tv_prizeThirdNum)
    TextView tvPrizeThirdNum;
    @BindView(R.id.tv_prizeThirdCoin)
    TextView tvPrizeThirdCoin;
    @BindView(R.id.ll_prizeThird)
    LinearLayout llPrizeThird;
    @BindView(R.id.ll_prize)
    LinearLayout llPrize;
    @BindView(R.id.tv_luck_total)
    TextView tvLuckTotal;
    /**
     * Visible only while a round is running (countdown > 0) and the server sent a non-empty lucky
     * number; otherwise loadTreasureInfo hides it.
     */
    @BindView(R.id.tv_lockyNumber)
    TextView tvLockyNumber;
    /**
     * Horizontally auto-scrolling list of at most 20 consume records; scrolling starts in
     * showConsumeRecords and onStart and stops in onStop.
     */
    @BindView(R.id.recyclerView_times)
    AutoScrollRecycleView recyclerViewTimes;
    /**
     * Set INVISIBLE rather than GONE when there are no records, so the row keeps its space in the
     * layout.
     */
    @BindView(R.id.layout_times)
    LinearLayout layoutTimes;

    /**
     * Last bean from GetLuckyTreasureInfo; null until the first successful response, and set back
     * to null if a successful response carries no data.
     */
    private LuckyTreasureBean luckyTreasure;
    /**
     * Starts false, so every draw is refused with a toast until a response reports CanClick == 1;
     * both loadTreasureInfo and updateData overwrite it.
     */
    private boolean canLottery;
    /**
     * Also acts as a guard: while it is not disposed, startCountDown returns early, so reloads
     * during a round do not start a second timer.
     */
    private Disposable countDownDisposable;
    /**
     * Held only so onDestroy can stop the 10-second refresh poll.
     */
    private Disposable updateDisposable;

    /**
     * Used through compose in startUpdateTimer, so the timer runs on the io scheduler and
     * updateData is called on the main thread, where it may touch views.
     */
    private static ObservableSource<Long> ioToMainThread(Observable<Long> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns the elapsed tick index into seconds left. For duration 5 the indices 0..4 become 5, 4,
     * 3, 2, 1.
     */
    private static Long remainingTime(long duration, Long t) {
        return duration - t;
    }

    /**
     * Passes the tick value through unchanged; the refresh poll ignores the value anyway.
     */
    private static Long identity(Long t) {
        return t;
    }

    /**
     * Loads the full state once, then starts the poll; the first poll tick only arrives after 10
     * seconds.
     */
    private void initData() {
        loadTreasureInfo();
        startUpdateTimer();
    }

    /**
     * Sends the actual draw; type is 1, 2 or 3 for the first, second or third prize button. The
     * loading dialog shown here is hidden on both the error path and the onNext path.
     */
    private void joinTreasure2(final int type) {
        LoadingDialogUtils.showLoadingDialog(context, true);
        Map<String, String> post = new HashMap<>();
        post.put(Constants.controlName, "JoinTreasure");
        post.put("type", String.valueOf(type));
        ApiRequestSender.getInstance().joinTreasure(post, new ResultSubscriber() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LoadingDialogUtils.hideLoadingDialog(context);
            }

            @Override
            public void onNext(BaseResponse baseBean) {
                super.onNext(baseBean);
                Logger.d("realLottery: " + baseBean.toString());
                // When the server reports failure, nothing is shown to the user; only the loading
                // dialog is hidden below.
                if (baseBean.isReturnStatus()) {
                    LotteryBean lotteryBean = (LotteryBean) baseBean.getData();
                    // A successful response without a LotteryBean only shows the server's message
                    // and skips the balance refresh and the reload.
                    if (lotteryBean == null) {
                        ToastUtils.showToast(baseBean.getMessageCN());
                    } else {
                        int status = lotteryBean.getStatus();    //抽奖结果状态码
                        String winMoney = lotteryBean.getWinMoney();     //中奖的声币数量
                        // Runs for every status and in parallel with the dialogs below, so the
                        // stored balance catches up with what the draw cost.
                        refreshUserMoney();
                        LuckyTreasureWinDialog luckyTreasureWinDialog;

                        /*
                         *抽奖结果：1：余额不足 2：暂时不可抽奖 3：未抽中 4：中奖
                         */
                        switch (status) {
                            // Server-side balance check; it shows the same dialog as the local
                            // check in lottery().
                            case 1:
                                showInsufficientDialog();
                                break;
                            case 2:
                                ToastUtils.showToast("暂时不可以抽奖哦");
                                break;
                            case 3:
                                // A miss still posts the gift event, the same as a win.
                                sendLuckyGift(lotteryBean, type);
                                luckyTreasureWinDialog = new LuckyTreasureWinDialog(mContext, "通知",
                                        "本次未抽中哦,攒攒手气再试试吧");
                                luckyTreasureWinDialog.show();
                                break;
                            case 4:
                                sendLuckyGift(lotteryBean, type);
                                luckyTreasureWinDialog = new LuckyTreasureWinDialog(mContext, "恭喜获得本轮" + winMoney + "声币幸运宝藏", "", -1, false);
                                luckyTreasureWinDialog.show();
                                break;
                        }
                        // Reloads after any status, including values the switch does not handle,
                        // so the buttons, the pool and the records reflect the draw.
                        loadTreasureInfo();
                    }
                }
                LoadingDialogUtils.hideLoadingDialog(context);
            }
        });
    }

    /**
     * money is the price already truncated to int by lottery(); the checkbox dialog lets the user
     * skip this step, which lottery() detects through a stored preference.
     */
    private void showLotteryConfirm(final int type, int money) {
        final MessageDialog dialog = new MessageDialog(mContext);
        dialog.setMessage("本次抽奖需消耗" + money + "声币，确定要抽奖吗");
        dialog.setIsShowCheckBox(true);
        dialog.setDialogType(1);
        dialog.setNoOnclickListener("取消", () -> dismissDialog(dialog));
        dialog.setYesOnclickListener("确定", () -> dismissAndJoin(dialog, type));
        dialog.show();
    }

    /**
     * Only flag 1 does anything in the callbacks, and it is the only value the shown caller
     * passes. Each tick is split into h/m/s; for example 3725 seconds gives 1 hour, 2 minutes, 5
     * seconds.
     */
    private void startCountDown(TextView view, long time, int flag) {
        if (countDownDisposable != null && !countDownDisposable.isDisposed())
            return;
        // One tick per second, limited to time ticks; after the map the values run from time down
        // to 1, and onComplete then hides the label.
        Observable.interval(1, TimeUnit.SECONDS)//每隔一秒发送一条数据
                .take(time)//设置总共发送的次数
                .map(aLong -> remainingTime(time, aLong))//由于interval默认是从0开始，所以这里转换成剩余时间
                .subscribeOn(Schedulers.io())//设置被观察者在io线程中进行
                .observeOn(AndroidSchedulers.mainThread())//设置观察者在主线程中进行
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countDownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (flag == 1) {
                            if (aLong <= 0) {
                                view.setVisibility(View.GONE);
                                return;
                            }
                            long hour = aLong / 3600;
                            long minute = (aLong % 3600) / 60;
                            long second = aLong % 60;
                            Logger.d("aLong =" + aLong + ",minute =" + minute + ",second =" + second);
                            view.setText("本轮抽奖结束倒计时：" + TimeUtils.formatCountTime(hour) + "时" + TimeUtils.formatCountTime(minute) + "分" + TimeUtils.formatCountTime(second) + "秒");
                            // Sets the visibility of tvCountTime directly; the only caller passes
                            // that same view, so this shows the label it just updated.
                            tvCountTime.setVisibility(View.VISIBLE);
                        }
                    }

                    // Errors are swallowed; the label just keeps its last text.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Logger.d("onComplete");
                        if (flag == 1) {
                            view.setVisibility(View.GONE);
                        }
                    }
                });

    }

    private static void dismissDialog(MessageDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Closes the confirm dialog before the draw request so the loading dialog is not layered over
     * it.
     */
    private void dismissAndJoin(MessageDialog dialog, int type) {
        dialog.dismiss();
        joinTreasure2(type);
    }

    /**
     * Describes the draw as a gift sent by the current user to the host and posts it as a
     * "send_lucky_gift" MessageEvent. It reads luckyTreasure, which is non-null here because the
     * click handler already read its price.
     */
    private void sendLuckyGift(LotteryBean lotteryBean, int type) {
        GiftListBean bean = new GiftListBean();
        bean.setUnitPrice(1);
        bean.setDoubleClick(true);
        // Appending "" turns a null gift name into the text "null" rather than passing null.
        bean.setGoodsName(lotteryBean.getTreasureGiftName() + "");
        bean.setAutoID(lotteryBean.getTreasureGiftID());
        bean.setSendNum(User.getInstance().getUserId());
        bean.setSendUserNick(User.getInstance().getNickName());
        bean.setAtUserNick("主播");

        // Picks the draw count for the button: type 1 uses firstType, 2 uses secondType, any other
        // value thirdType. For type 2 with secondType 10, both size and count become 10.
        bean.setTheSendGiftSize(type == 1 ? luckyTreasure.getFirstType() : type == 2 ? luckyTreasure.getSecondType() : luckyTreasure.getThirdType());
        bean.setFromIcon(User.getInstance().getHeadImg());
        bean.setGiftCount(type == 1 ? luckyTreasure.getFirstType() : type == 2 ? luckyTreasure.getSecondType() : luckyTreasure.getThirdType());
        bean.setSmallUrl(lotteryBean.getTreasureGiftImgUrl());
        bean.setBigUrl(lotteryBean.getTreasureGiftImgUrl());
        EventBus.getDefault().post(new MessageEvent("send_lucky_gift", bean));
    }

    /**
     * 获取幸运宝藏
     */
    private void loadTreasureInfo() {
        // Requests the full treasure state with VersionFlag 2; it runs on create and after every
        // draw result.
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
            public void onNext(BaseResponse baseBean) {
                super.onNext(baseBean);
                // Stops before touching views once the activity is going away, since the response
                // can arrive after onDestroy has unbound them.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                Logger.d("getDataFromServer =" + baseBean.toString());
                if (!baseBean.isReturnStatus()) {
                    return;
                }
                // Replaces the cached bean even when the data is null, which makes the rules and
                // records buttons do nothing until a later load succeeds.
                luckyTreasure = (LuckyTreasureBean) baseBean.getData();
                if (luckyTreasure != null) {
                    String luckyPrizeMinValue = luckyTreasure.getLuckyPrizeMinValue();
                    tvCoin.setText(CommonUtils.formatNumber(luckyPrizeMinValue));
                    tvTips.setVisibility(View.VISIBLE);
                    // The same CanClick rule as updateData: only 1 enables drawing, and the button
                    // backgrounds switch between the selector and the disabled drawable.
                    canLottery = (luckyTreasure.getCanClick() == 1);
                    llPrizeFirst.setBackgroundResource(canLottery ? R.drawable.btn_lucky_prize_selector : R.drawable.lucky_prize_enabled);
                    llPrizeSecond.setBackgroundResource(canLottery ? R.drawable.btn_lucky_prize_selector : R.drawable.lucky_prize_enabled);
                    llPrizeThird.setBackgroundResource(canLottery ? R.drawable.btn_lucky_prize_selector : R.drawable.lucky_prize_enabled);
                    tvPrizeFirstNum.setText("抽奖" + luckyTreasure.getFirstType() + "次");
                    tvPrizeSecondNum.setText("抽奖" + luckyTreasure.getSecondType() + "次");
                    tvPrizeThirdNum.setText("抽奖" + luckyTreasure.getThirdType() + "次");
                    tvPrizeFirstCoin.setText(luckyTreasure.getFirstMB() + "声币");
                    tvPrizeSecondCoin.setText(luckyTreasure.getSecondMB() + "声币");
                    tvPrizeThirdCoin.setText(luckyTreasure.getThirdMB() + "声币");
                    llPrize.setVisibility(View.VISIBLE);
                    // Rebuilds the records adapter on every load, so the scrolling list restarts
                    // with the new records.
                    showConsumeRecords();
                    // Broadcasts the pool total as the "refresh_money" event payload.
                    EventBus.getDefault().post(new MessageEvent("refresh_money", luckyTreasure.getTotalMoney()));
                    long time = luckyTreasure.getCountDown();
                    // Starts the countdown only for positive times, and startCountDown ignores the
                    // call while a countdown is already running.
                    if (time > 0) {
                        startCountDown(tvCountTime, time, 1);
                    }
                    // Made visible only when a total is present; a later empty total leaves the
                    // earlier text and visibility in place.
                    if (!TextUtils.isEmpty(luckyTreasure.getTotalMoney())) {
                        tvLuckTotal.setVisibility(View.VISIBLE);
                        tvLuckTotal.setText("当前幸运宝藏总额：" + luckyTreasure.getTotalMoney() + "声币");
                    }
                    // A positive countdown means the current round is running; zero or less labels
                    // the amount as the next round's prize.
                    tvCoinTitle.setText(time > 0 ? "本轮幸运宝藏奖金（声币）" : "下轮幸运宝藏奖金（声币）");
                    if (!TextUtils.isEmpty(luckyTreasure.getLuckyNumber()) && time > 0) {
                        tvLockyNumber.setVisibility(View.VISIBLE);
                        tvLockyNumber.setText("本期幸运号码：" + luckyTreasure.getLuckyNumber());
                    } else {
                        tvLockyNumber.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Opens the recharge screen first, then dismisses the dialog that offered it.
     */
    private void goToRecharge(MessageDialog dialog) {
        MyBalanceActivity.openRechargeActivity(mContext, true);
        dialog.dismiss();
    }

    /**
     * Caps the list at 20 entries. With 35 records the first 20 are copied into a new list; with
     * 12 records the bean's own list is passed to the adapter without copying.
     */
    private void showConsumeRecords() {
        if (luckyTreasure.getConsumeRecord() == null || luckyTreasure.getConsumeRecord().isEmpty()) {
            layoutTimes.setVisibility(View.INVISIBLE);
            return;
        }
        List arrayList = new ArrayList<>();
        if (luckyTreasure.getConsumeRecord().size() > 20) {
            for (int i = 0; i < 20; i++)
                arrayList.add(luckyTreasure.getConsumeRecord().get(i));
        } else {
            arrayList = luckyTreasure.getConsumeRecord();
        }
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(WrapContentLinearLayoutManager.HORIZONTAL);
        recyclerViewTimes.setLayoutManager(linearLayoutManager);
        AutoPollLuckyAdapter mNewWinRecordAdapter = new AutoPollLuckyAdapter(mContext, arrayList);
        recyclerViewTimes.setAdapter(mNewWinRecordAdapter);
        // Starts auto-scroll here as well as in onStart, because the adapter does not exist yet at
        // the first onStart.
        recyclerViewTimes.start();
        mNewWinRecordAdapter.notifyDataSetChanged();
    }

    private static void cancelDialog(MessageDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Polls every 10 seconds from 10 seconds after creation until onDestroy disposes it; errors
     * are ignored, which ends the poll silently.
     */
    private void startUpdateTimer() {
        Observable.interval(10, TimeUnit.SECONDS)
                .map(aLong -> identity(aLong))
                .compose(upstream -> ioToMainThread(upstream))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        updateDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        updateData();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shared by the local balance check in lottery() and by status 1 from the server.
     */
    private void showInsufficientDialog() {
        MessageDialog dialog = new MessageDialog(mContext);
        dialog.setMessage("您的余额已不足，请充值后再试试吧");
        dialog.setNoOnclickListener("取消", () -> cancelDialog(dialog));
        dialog.setYesOnclickListener("去充值", () -> goToRecharge(dialog));
        dialog.show();
    }

    /**
     * Fetches the user's info and stores TotalCanUseCash on the User singleton; failures are only
     * logged, so the stored money keeps its old value.
     */
    private void refreshUserMoney() {
        Map<String, String> post = new HashMap<>();
        post.put(Constants.controlName, "GetMyUserInfo");

        ApiRequestSender.getInstance().getMyUserInfo(post, new ResultSubscriber() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Logger.d("错误信息 --- " + t.getMessage());
            }

            @Override
            public void onNext(BaseResponse baseBean) {
                super.onNext(baseBean);

                Logger.d("刷新金额 ---- " + baseBean.toString());
                if (!baseBean.isReturnStatus()) {
                    return;
                }
                UserData userData = (UserData) baseBean.getData();
                if (userData == null) {
                    return;
                }
                User.getInstance().setMoney(userData.getTotalCanUseCash());
            }
        });
    }

    /**
     * Empty dismiss callback; closing the rules dialog needs no further action.
     */
    private static void onRulesDismissed() {
    }

    /**
     * Empty dismiss callback; closing the records dialog needs no further action.
     */
    private static void onRecordsDismissed() {
    }

    /**
     * Checks run in order: the server flag, then the local balance, then the daily confirm
     * opt-out. For price 100 and balance 80 the insufficient dialog shows and no request is sent.
     */
    public void lottery(int type, double price) {
        if (!canLottery) {
            ToastUtils.showToast("暂时不可以抽奖哦");
            return;
        }
        if (AppUtils.getCurrentBalance() < price) {
            showInsufficientDialog();
            return;
        }
        // The stored value must equal today's formatted date plus "_" plus the user id, so the
        // opt-out only holds for this user and lasts until the date changes.
        String noConfirm = PreferenceUtils.getString(mContext, "is_click_no_show_today" + "1");
        if (!TextUtils.isEmpty(noConfirm) && noConfirm.equals(TimeUtils.formatTime() + "_" + User.getInstance().getUserId())) {
            joinTreasure2(type);
        } else {
            showLotteryConfirm(type, (int) price);
        }
    }

    /**
     * Set to this in onCreate; the network callbacks use it for the loading dialog.
     */
    private Context context;
    Unbinder unbinder;

    /**
     * The content view must be set before ButterKnife binds, and binding must come before
     * initData, since the responses write into the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_lucky_treasure);
        context = this;
        immersionBar.statusBarDarkFont(true).init();
        unbinder = ButterKnife.bind(this);
        initData();
    }


    @Override
    public void onDestroy() {
        // Disposes both timers and unbinds last; network callbacks that are still pending rely on
        // their isDestroyed check rather than being cancelled.
        super.onDestroy();
        // 关闭定时器
        if (updateDisposable != null) {
            updateDisposable.dispose();
        }
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        unbinder.unbind();
    }

    /**
     * Every prize button reads luckyTreasure for its price; rules and records return early when
     * nothing has loaded yet.
     */
    @OnClick({R.id.img_left, R.id.iv_records, R.id.iv_rules, R.id.ll_prizeFirst, R.id.ll_prizeSecond, R.id.ll_prizeThird})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.iv_rules:

                if (luckyTreasure == null)
                    return;
                LuckyTreasureRulesDialog rulesDialog = LuckyTreasureRulesDialog.newInstance(luckyTreasure);
                rulesDialog.setAnimStyle(R.style.PopupWindow)
                        .showGravity(Gravity.BOTTOM)
                        .setSize(0, 0)
                        .show(getSupportFragmentManager());
                rulesDialog.setOnDismissListener(LuckyTreasureActivity::onRulesDismissed);
                break;
            case R.id.iv_records:
                // The analytics event is logged before the null check, so it counts clicks even
                // when no dialog opens.
                AppUtils.mobclickAgent(mContext, "live_room", "幸运宝藏-活动记录按钮点击");
                if (luckyTreasure == null)
                    return;
                LuckyTreasureRecordsDialog recordsDialog = LuckyTreasureRecordsDialog.newInstance(luckyTreasure, 0);
                recordsDialog.setAnimStyle(R.style.PopupWindow)
                        .showGravity(Gravity.BOTTOM)
                        .setSize(0, 0)
                        .show(getSupportFragmentManager());
                recordsDialog.setOnDismissListener(LuckyTreasureActivity::onRecordsDismissed);
                break;
            case R.id.ll_prizeFirst:
                // The price string is parsed to a double for the balance comparison; the analytics
                // event is logged after lottery returns, whatever the outcome.
                lottery(1, Double.valueOf(luckyTreasure.getFirstMB()));
                AppUtils.mobclickAgent(this, "live_room", "幸运宝藏-抽奖按钮1点击");
                break;
            case R.id.ll_prizeSecond:
                lottery(2, Double.valueOf(luckyTreasure.getSecondMB()));
                AppUtils.mobclickAgent(this, "live_room", "幸运宝藏-抽奖按钮2点击");
                break;
            case R.id.ll_prizeThird:
                lottery(3, Double.valueOf(luckyTreasure.getThirdMB()));
                AppUtils.mobclickAgent(this, "live_room", "幸运宝藏-抽奖按钮3点击");
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Restarts scrolling only when an adapter exists, meaning showConsumeRecords has run at
        // least once.
        if (recyclerViewTimes != null && recyclerViewTimes.getAdapter() != null) {
            recyclerViewTimes.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the record auto-scroll. It restarts in onStart once records have been shown, or
        // when showConsumeRecords runs again.
        recyclerViewTimes.stop();
    }

    //刷新宝藏金额和抽奖按钮状态
    public void updateData() {
        // Lightweight refresh called by the poll; it updates only the button state, the pool texts
        // and the title, and neither starts a countdown nor touches the lucky number or the
        // records.
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "RefreshTreasureMoney");
        ApiRequestSender.getInstance().refreshTreasureMoney(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseBean) {
                super.onNext(baseBean);
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                Logger.d("刷新金额 --- " + baseBean.toString());
                if (!baseBean.isReturnStatus()) {
                    return;
                }

                try {
                    // Reads the fields by parsing the response's toString() output as JSON and
                    // taking its "Data" object, instead of casting getData().
                    JSONObject jsonObject = new JSONObject(baseBean.toString());
                    JSONObject data = jsonObject.optJSONObject("Data");
                    int canClick = data.optInt("CanClick");
                    canLottery = (canClick == 1);
                    llPrizeFirst.setBackgroundResource(canLottery ? R.drawable.btn_lucky_prize_selector : R.drawable.lucky_prize_enabled);
                    llPrizeSecond.setBackgroundResource(canLottery ? R.drawable.btn_lucky_prize_selector : R.drawable.lucky_prize_enabled);
                    llPrizeThird.setBackgroundResource(canLottery ? R.drawable.btn_lucky_prize_selector : R.drawable.lucky_prize_enabled);

                    String totalMoney = data.optString("TotalMoney");
                    String luckyPrizeMinValue = data.optString("LuckyPrizeMinValue");
                    tvCoin.setText(CommonUtils.formatNumber(luckyPrizeMinValue));
                    // getInt throws when CountDown is missing or not a number; the catch below
                    // then skips the total and title updates, while the button state and the coin
                    // text already changed.
                    int countDown = data.getInt("CountDown");
                    tvLuckTotal.setText("当前幸运宝藏总额：" + totalMoney + "声币");
                    // Same title rule as loadTreasureInfo, so a round ending between polls
                    // switches the label to the next round's prize.
                    tvCoinTitle.setText(countDown > 0 ? "本轮幸运宝藏奖金（声币）" : "下轮幸运宝藏奖金（声币）");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
