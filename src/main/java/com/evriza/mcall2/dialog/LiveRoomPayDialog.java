/*
 * Sells access to a locked live room. The user picks one of the offered prices in a three-column
 * grid, sees the amount to pay, and buys with a BuyLiveEncryp request. Selecting a price sets
 * canPay and buyPrice; the confirm button then either sends the purchase or toasts that the
 * balance is short, and a recharge row appears when the picked price exceeds money. While the lock
 * still has time left, an RxJava countdown updates a label each second, and it is disposed
 * whenever the dialog is dismissed. A successful purchase toasts the server message, may post a
 * live_room_lock event, and closes the dialog.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.adapter.RoomPayAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.LiveRoomLockBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.TimeUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.recycleViewDecoration.GridSpacingDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 视频加密门票dialog
 */
@SuppressWarnings("ALL")
public class LiveRoomPayDialog implements View.OnClickListener {
    private final View rootView;

    private Dialog dialog;

    private Disposable disposable;

    private List<LiveRoomLockBean.OnlyOneDataBean.BuyPricesBean> priceList;

    private RecyclerView recyclerView;

    private TextView moneyText;
    private LinearLayout payLayout;
    private TextView goToPayText;
    private TextView surePayText;
    private final TextView tipsText;
    private Context context;
    private final TextView realMoneyText;
    private final TextView timeOutText;
    /**
     * Compared with each selected price to decide whether purchase is allowed.
     */
    private double money;
    /**
     * False until a price is selected; buyLock only runs while this is true, which also guarantees
     * that buyPrice is set.
     */
    private boolean canPay;
    private final TextView infoText;
    private LiveRoomLockBean.OnlyOneDataBean.BuyPricesBean buyPrice;
    private int lockNum;
    /**
     * When 2, a successful purchase skips posting the live_room_lock event.
     */
    private int source;

    public LiveRoomPayDialog(Context context, double money, List<LiveRoomLockBean.OnlyOneDataBean.BuyPricesBean> priceList,
                             LiveRoomLockBean lockBean, int lockNum, int source) {
        this.context = context;
        this.lockNum = lockNum;
        this.source = source;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_live_room_pay, null);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        this.money = money;
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_View);
        moneyText = (TextView) rootView.findViewById(R.id.tv_momey);
        payLayout = (LinearLayout) rootView.findViewById(R.id.layout_go_to_pay);
        goToPayText = (TextView) rootView.findViewById(R.id.tv_go_to_pay);
        surePayText = (TextView) rootView.findViewById(R.id.tv_sure_pay);
        tipsText = (TextView) rootView.findViewById(R.id.tv_tips);
        realMoneyText = (TextView) rootView.findViewById(R.id.tv_real_money);
        // lockBean and its OnlyOneData must be non-null; the details text is shown whether or not
        // time remains.
        tipsText.setText(lockBean.getOnlyOneData().getDetailes());
        timeOutText = (TextView) rootView.findViewById(R.id.tv_time_out);
        infoText = (TextView) rootView.findViewById(R.id.tvInfo);
        this.priceList = priceList;

        // setupList also installs the dismiss listener, so the countdown started below is disposed
        // whenever the dialog closes.
        setupList();
        rootView.findViewById(R.id.ivDismiss).setOnClickListener(this);
        surePayText.setOnClickListener(this);
        // With 0 or fewer seconds left, no countdown runs and the info text shows at once;
        // otherwise the info text waits until the countdown completes.
        if (lockBean.getOnlyOneData().getSurplusSeconds() > 0) {
            startCountdown(timeOutText, lockBean.getOnlyOneData().getSurplusSeconds());
            infoText.setVisibility(View.GONE);
        } else {
            infoText.setVisibility(View.VISIBLE);
        }

        payLayout.setOnClickListener(this);
    }


    private static Long subtractTime(long start, Long tick) {
        return start - tick;
    }

    private void setupList() {
        RoomPayAdapter adapter = new RoomPayAdapter(context, priceList);
        // The decoration is built for 3 columns to match this grid's span count.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        GridSpacingDecoration decoration = new GridSpacingDecoration(3, 40, true);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        adapter.setSelectListener(bean -> onPriceSelected(bean));
        // Every dismiss path, including outside touch, purchase success and the close icon,
        // disposes the countdown here.
        dialog.setOnDismissListener(dialog -> onDialogDismiss(dialog));
    }


    private void onDialogDismiss(DialogInterface dialogInterface) {
        // Stays null when no countdown was started because no time was left.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void startCountdown(TextView txtOut, long surplusSeconds) {
        // A countdown that is already running is kept, so a second call does not start a parallel
        // timer.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        // The first tick comes after one second, and take(surplusSeconds) stops after
        // surplusSeconds ticks. Shown values run from surplusSeconds down to 1, and onComplete
        // handles expiry.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(surplusSeconds)
                .map(tick -> subtractTime(surplusSeconds, tick))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the handle lets onDialogDismiss stop the ticks.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long times) {
                        if (times <= 0) {
                            txtOut.setVisibility(View.GONE);
                            infoText.setVisibility(View.VISIBLE);
                        } else {
                            // Example: 3725 seconds gives 3725 / 3600 = 1 hour, (3725 % 3600) / 60
                            // = 2 minutes and 3725 % 60 = 5 seconds; each part goes through
                            // TimeUtils.formatCountTime and the parts are joined with full-width
                            // colons.
                            long hTime = times / 3600;
                            long minute = (times % 3600) / 60;
                            long second = times % 60;
                            com.orhanobut.logger.Logger.d("aLong =" + times + ",minute =" + minute + ",second =" + second);
                            txtOut.setText("剩余时长：" + TimeUtils.formatCountTime(hTime) +
                                    "：" + TimeUtils.formatCountTime(minute) +
                                    "：" + TimeUtils.formatCountTime(second));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        com.orhanobut.logger.Logger.d("onComplete");
                        // After the last tick shows 1, completion hides the countdown and reveals
                        // the info text, the same state as a lock with no time left.
                        txtOut.setVisibility(View.GONE);
                        infoText.setVisibility(View.VISIBLE);

                    }
                });
    }

    private void onPriceSelected(LiveRoomLockBean.OnlyOneDataBean.BuyPricesBean info) {
        if (info != null) {
            Log.d("1010101010", "getSelected: " + info.getPrice());
            // When showPrice is 1, the original price is shown struck through beside the real
            // price; otherwise the original-price label is emptied.
            if (info.getShowPrice() == 1) {
                realMoneyText.setText("(原价" + info.getPrice() + "声币)");
                realMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                realMoneyText.setText("");
            }
            moneyText.setText(info.getRealPrice() + "声币");
            canPay = true;
            buyPrice = info;
            // The check uses getPrice, the original price, not the real price. For example, a
            // price of 30 against money of 20 blocks purchase unless the user's vip type is 1 and
            // the real price is the string "0". A non-numeric price makes parseDouble throw.
            if (Double.parseDouble(info.getPrice()) > money) {
                if (User.getInstance().getVipType() == 1 && "0".equals(info.getRealPrice())) {
                    canPay = true;
                    payLayout.setVisibility(View.GONE);
                    goToPayText.setEnabled(true);
                } else {
                    canPay = false;
                    payLayout.setVisibility(View.VISIBLE);
                    goToPayText.setEnabled(false);
                }
            } else {
                payLayout.setVisibility(View.GONE);
            }
        } else {
            // A null selection clears the state, so confirm then toasts the short-balance message.
            canPay = false;
            payLayout.setVisibility(View.GONE);
            moneyText.setText("");
        }
    }

    private void buyLock() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "BuyLiveEncryp");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        // buyPrice is non-null here because canPay only becomes true after a non-null selection.
        params.put(Constants.recordId, String.valueOf(buyPrice.getID()));
        params.put(Constants.liveIdKey, String.valueOf(lockNum));
        ApiRequestSender.getInstance().buyLiveLock(params, new ResultSubscriber() {

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // Only a true return status toasts and closes; otherwise this override does
                // nothing more.
                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                    if (source != 2) {
                        EventBus.getDefault().post(new MessageEvent("live_room_lock", true));
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // After opening the recharge page, this case falls through to ivDismiss, so the dialog
            // also closes.
            case R.id.layout_go_to_pay:
                //跳转充值
                MyBalanceActivity.openRechargeActivity(context, true);
            case R.id.ivDismiss:
                dialog.dismiss();
                break;
            case R.id.tv_sure_pay:
                Log.d("10101010", "onClick: " + canPay);
                if (canPay) {
                    buyLock();
                } else {
                    ToastUtils.showToast("余额不足");
                }

                break;
            default:
                break;

        }
    }


    /** Why the dialog opens (the lock's time is up), in the info text that shows once no lock time is left. */
    public void setInfo(String info) {
        infoText.setText(info);
    }

    public void show() {
        dialog.show();
    }
}
