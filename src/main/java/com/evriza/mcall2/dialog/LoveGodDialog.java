/*
 * Popup that shows who holds the chief love-god seat, the seat's remaining time and rules, and a
 * button to request the seat. ShowDialog stores the bean and fills the views from it, then shows a
 * window sized to the screen width minus 60dp. When the bean's valid time is positive, an RxJava
 * interval counts down once per second on the main thread. When the countdown completes, the views
 * reset to the empty-seat state. dismiss disposes the countdown, and the request button either
 * shows a toast or dismisses and posts ShowGodGiftEvent on EventBus.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.LoveGodInfoBean;
import com.evriza.mcall2.entity.event.ShowGodGiftEvent;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.TimeUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 首席爱神位的dialog
 */
public class LoveGodDialog extends BaseDialog {
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.iv_god_empty)
    ImageView ivGodEmpty;//这个表示暂无爱神位的图片
    @BindView(R.id.iv_god)
    RoundedImageView ivGod;//头像
    @BindView(R.id.tv_god_name)
    TextView tvGodName;//爱神位的文本名字
    @BindView(R.id.tv_time)
    TextView tvTime;//剩余时间
    @BindView(R.id.tv_god_content)
    TextView tvGodContent;//特别介绍
    @BindView(R.id.ll_god)
    LinearLayout llGod;
    @BindView(R.id.tv_note)
    TextView tvNote;//说明
    @BindView(R.id.tv_note_title)
    TextView tvNoteTitle;//说明的标题
    @BindView(R.id.tv_get_love_god)
    TextView tvGetLoveGod;
    /**
     * Subscription of the running countdown. stopCountdown disposes it before a new countdown
     * starts and when the dialog is dismissed.
     */
    private Disposable countTimeTask;
    private LoveGodInfoBean bean;


    public LoveGodDialog(Context context) {
        super(context, R.style.DialogStyle, -1);
        setContentView(R.layout.dialog_love_god_view);
        ButterKnife.bind(this);
    }

    /**
     * Turns the interval's tick index into seconds left. With time 10, the first tick (index 0)
     * yields 10 and the last (index 9) yields 1.
     */
    private static Long remainingTime(long time, Long aLong) {
        return time - aLong;
    }

    private void updateViews() {
        if (!TextUtils.isEmpty(bean.getPopIcon())) {
            //有图片 显示
            ivGodEmpty.setVisibility(View.GONE);
            //更新头像图片
            ImageLoader.getInstance().loadImage(context, ivGod, bean.getPopIcon());
        } else {
            ivGodEmpty.setVisibility(View.VISIBLE);
        }
        tvGodName.setText(bean.getPopSeatName());
        // The countdown starts only for a positive valid time; otherwise tvTime keeps whatever
        // state it already had.
        if (bean.getPopSeatValidTime() > 0) {
            startCountdown(tvTime, bean.getPopSeatValidTime());
        }
        // Type 3 hides the request button; every other type shows it with the bean's button text.
        if (bean.getPopType() == 3) {
            tvGetLoveGod.setVisibility(View.GONE);
        } else {
            tvGetLoveGod.setVisibility(View.VISIBLE);
            tvGetLoveGod.setText(bean.getPopBtnMsg());
        }
        tvNote.setText(bean.getPopIntroduce());
        tvNoteTitle.setText(bean.getPopIntroduceTitle());
        boolean hasSpecialIntroduce = !TextUtils.isEmpty(bean.getPopSpecialIntroduce());
        if (hasSpecialIntroduce) {
            tvGodContent.setText(bean.getPopSpecialIntroduce());
            tvGodContent.setVisibility(View.VISIBLE);
        } else {
            tvGodContent.setVisibility(View.GONE);
        }
    }

    /**
     * 显示剩余时间的倒计时
     */
    private void startCountdown(TextView countdownView, final long time) {
        // Disposing any earlier countdown first keeps two intervals from writing to the same view.
        stopCountdown();
        // interval emits 0, 1, 2, … starting one second after subscription; take(time) stops after
        // exactly time ticks and then completes.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(time)//设置循环次数
                .map(aLong -> remainingTime(time, aLong))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countTimeTask = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (aLong <= 0L) {
                            countdownView.setVisibility(View.GONE);
                        } else {
                            // Splits the seconds into hours, minutes and seconds. For example,
                            // 3725 gives 1 hour, 125 % 60 minutes → 2, and 5 seconds.
                            long hour = aLong / 3600;
                            long minute = aLong % 3600 / 60;
                            long second = aLong % 3600 % 60;
                            Logger.d("aLong =" + aLong + ",minute =" + minute + ",second =" + second);
                            countdownView.setText("剩余时间：" + TimeUtils.formatCountTime(hour) + "时" + TimeUtils.formatCountTime(minute) + "分" + TimeUtils.formatCountTime(second) + "秒");
                            countdownView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Runs after the last tick and puts the views back into the empty-seat look:
                    // the placeholder oval and the default seat title.
                    @Override
                    public void onComplete() {
                        Logger.d("onComplete");
                        countdownView.setVisibility(View.GONE);
                        ivGodEmpty.setVisibility(View.VISIBLE);
                        ivGod.setImageResource(R.drawable.shape_oval_god);
                        tvGodName.setText("首席爱神位");
                    }
                });
    }

    /**
     * A null bean skips updateViews, so the views keep their previous contents, and the request
     * button then does nothing.
     */
    public void ShowDialog(LoveGodInfoBean bean) {
        this.bean = bean;
        if (this.bean != null) {
            updateViews();
        }
        this.show();
    }

    @Override
    public void show() {
        // The width has to be set before super.show. Decor padding is zeroed so the full 60dp
        // margin comes from lp.width alone.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        lp.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 60);
        window.setAttributes(lp);
        super.show();
    }

    @Override
    public void dismiss() {
        // Stopping first keeps ticks from updating the views of a closed dialog.
        stopCountdown();
        super.dismiss();
    }

    private void stopCountdown() {
        if (countTimeTask != null && countTimeTask.isDisposed() == false) {
            countTimeTask.dispose();
        }
    }


    @OnClick({R.id.iv_del, R.id.tv_get_love_god})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del://关闭弹窗
                LoveGodDialog.this.dismiss();
                break;
            // The host of the room gets a toast and cannot take the seat. Other users can take it
            // only while the host is live; in that case the dialog closes before the event is
            // posted.
            case R.id.tv_get_love_god://请求爱神位
                if (bean == null) {
                    break;
                }
                if (bean.isAuthor()) {//是否是主播
                    ToastUtils.showToast("主播不可以上自己房间的爱神位哦");
                } else {
                    if (bean.isOpen()) {//开播才能上爱神位
                        //关闭弹窗
                        LoveGodDialog.this.dismiss();
                        //通知显示爱神礼物Dialog
                        EventBus.getDefault().post(new ShowGodGiftEvent());
                    } else {
                        ToastUtils.showToast("主播未开播时不可以上首席爱神位哦");
                    }
                }
                break;
        }
    }



}
