/*
 * Shows a gift icon that counts down from 300 seconds and then turns into a pulsing claim button.
 * setCountDownState either jumps straight to the claim state or starts a one-second RxJava
 * interval that updates the text, the progress ring and an optional listener, and that switches to
 * the claim state when it completes. The claim state fills the ring, enlarges the icon and starts
 * an endlessly repeating heartbeat scale animation. The counting flag records which of the two is
 * active, and stopAllAnimation uses it to stop the right one.
 */
package com.evriza.mcall2.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.TimeUtils;
import com.evriza.mcall2.view.arcProgress.CustomCircleProgressBar;

import java.util.concurrent.TimeUnit;

/**
 * 直播间气氛礼物图标的view
 */

public class LiveAtmosphereGiftView extends LinearLayout {
    private Context context;
    private CustomCircleProgressBar progressBar;//显示倒计时的progressbar
    private TextView countTimeText;//显示倒计时的tv
    private ImageView centerIcon;//图标
    private AnimatorSet heartBeatAnimator;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    private Disposable countDownDisposable;
    private CountDownListener countDownListener;
    /**
     * True from the start of a countdown until setReceiveState runs; stopAllAnimation branches on
     * it.
     */
    private boolean counting;//是否正在倒计时

    public LiveAtmosphereGiftView(Context context) {
        super(context);
        initViews(context);
    }

    public LiveAtmosphereGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * 倒计时的监听
     */
    public interface CountDownListener {
        void countDown(Long remainingSeconds);

        void countDownComplete();
    }

    /**
     * 是否正在执行倒计时
     *
     * @return
     */
    public boolean isCountDown() {
        return counting;
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    /**
     * 设置倒计时状态
     *
     * @param elapsedSeconds 已经过去的秒数
     */
    public void setCountDownState(int elapsedSeconds) {
        // Cancels any heartbeat left from an earlier claim state before the icon changes.
        stopHeartBeatAnimation();
        ViewGroup.LayoutParams layoutParams = centerIcon.getLayoutParams();
        // At 300 seconds or more nothing is left to count, so the claim state is shown at once.
        if (elapsedSeconds >= 300) {//时间大于300秒，就要显示领取了
            setReceiveState();
        } else {
            counting = true;
            layoutParams.width = ScreenUtils.dip2px(context, 30);
            layoutParams.height = ScreenUtils.dip2px(context, 26);
            centerIcon.setLayoutParams(layoutParams);
            centerIcon.setImageResource(R.drawable.atm_gift_icon);

            // Seconds still to go; with 120 elapsed this is 180.
            final int countTotal = 300 - elapsedSeconds;
            progressBar.startAnim(elapsedSeconds / 300, countTotal);
            // interval emits 0, 1, 2 and so on one second apart, and take keeps countTotal + 1 of
            // them, which map to countTotal down to 0. For 180, the first tick shows minute 3,
            // second 0, the last reaches 0 after 181 seconds, and then onComplete fires.
            Observable.interval(1, TimeUnit.SECONDS)
                    .take(countTotal + 1)
                    .map(aLong -> remainingSeconds(countTotal, aLong))
                    .compose(c -> applySchedulers(c))
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stored so stopCountDown can dispose the interval; once it is
                            // disposed, no more ticks or onComplete arrive.
                            countDownDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // With 125 seconds left this gives minute 2, second 5.
                            long minute = aLong / 60;
                            long second = aLong % 60;
                            com.orhanobut.logger.Logger.d("aLong =" + aLong + ",minute =" + minute + ",second =" + second);
                            countTimeText.setText(TimeUtils.formatCountTime(minute) + ":" + TimeUtils.formatCountTime(second));
                            if (countDownListener != null) {
                                countDownListener.countDown(aLong);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            com.orhanobut.logger.Logger.d("onComplete");
                            // The claim state also clears counting and starts the heartbeat.
                            setReceiveState();
                            if (countDownListener != null) {
                                countDownListener.countDownComplete();
                            }
                        }
                    });
        }
    }

    /**
     * The interval is subscribed on the io scheduler but observed on the main thread, so onNext
     * and onComplete can touch views.
     */
    private static <T> ObservableSource<T> applySchedulers(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Converts the tick index to remaining seconds: total 180 with tick 0 gives 180, and tick 180
     * gives 0.
     */
    private static Long remainingSeconds(int total, Long current) {
        return total - current;
    }


    /**
     * 设置点击领取的状态
     */
    public void setReceiveState() {

        // 300 equals the max set in initViews, so the ring is full.
        progressBar.setProgress(300);
        ViewGroup.LayoutParams layoutParams = centerIcon.getLayoutParams();
        //设置成领取状态
        countTimeText.setText("领取");
        centerIcon.setImageResource(R.drawable.receive_atm_gift_icon);
        // The claim icon is 50 x 46 dp, larger than the 30 x 26 dp countdown icon.
        layoutParams.width = ScreenUtils.dip2px(context, 50);
        layoutParams.height = ScreenUtils.dip2px(context, 46);
        centerIcon.setLayoutParams(layoutParams);

        counting = false;
        startHeartBeatAnimation();
    }

    /**
     * Only one of the two runs at a time: while counting, setCountDownState has already cancelled
     * the heartbeat.
     */
    public void stopAllAnimation(){
        if(counting){
            stopCountDown();
        }else{
            stopHeartBeatAnimation();
        }
    }

    /**
     * 结束倒计时
     */
    public void stopCountDown() {
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        progressBar.stopAnimator();
    }

    /**
     * 开始心跳动画
     */
    private void startHeartBeatAnimation() {
        // The animators are built once, on the first claim state, and reused after that.
        if (scaleXAnimator == null) {
            scaleXAnimator = ObjectAnimator.ofFloat(centerIcon, "scaleX", 1.2f, 0.8f);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }

        if (scaleYAnimator == null) {
            scaleYAnimator = ObjectAnimator.ofFloat(centerIcon, "scaleY", 1.2f, 0.8f);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }

        if (heartBeatAnimator == null) {
            heartBeatAnimator = new AnimatorSet();
            heartBeatAnimator.play(scaleXAnimator).with(scaleYAnimator);
            heartBeatAnimator.setInterpolator(new HeartBeatInterpolator());
            heartBeatAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            // 2000 ms per cycle, applied to both scale animators in the set.
            heartBeatAnimator.setDuration(2000);
        }
        heartBeatAnimator.start();
    }

    /**
     * 停止心跳动画
     */
    public void stopHeartBeatAnimation() {
        if (heartBeatAnimator != null && heartBeatAnimator.isRunning()) {
            heartBeatAnimator.cancel();
        }
    }

    /**
     * Shapes each cycle into a beat by scaling input to s in 0–6. Over 0–2 a half sine lifts the
     * fraction from 0 through 0.5 (s=1) to 1 (s=2). Over 2–6 a squared sine dips to 0.5 at s=4 and
     * returns to 1 at s=6. With the 1.2 to 0.8 scale range, fraction 0 is 1.2, 0.5 is 1.0 and 1 is
     * 0.8.
     */
    class HeartBeatInterpolator implements TimeInterpolator {

        @Override
        public float getInterpolation(float input) {
            float t = 6.0f;
            float scaledTime = input * t;
            if (scaledTime >= 0 && scaledTime < (1 - 0.6666666f) * t) {// 0 ~ 1/3 t
                return (float) (0.5 + 0.5 * Math.sin(
                        3.1416f / (1.0f / 3.0f * t) * (scaledTime - 1.0f / 3.0f * t / 2 - 0)));
            } else if (scaledTime >= (1 - 0.6666666f) * t && scaledTime < t) {// 1/3 t ~ t
                return (float) (0.5 + 0.5 * Math.pow(Math.sin(
                        3.1416f / (0.6666666f * t) * (scaledTime - 8.0f / 3.0f * t / 2.0f - 0)), 2));
            }
            // Reached only for input outside [0, 1), such as exactly 1.0, and then gives fraction
            // 0, the start value.
            return 0;

        }

    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.atmosphere_gift_view, this);
        progressBar = (CustomCircleProgressBar) findViewById(R.id.atmGiftProgressBar);
        countTimeText = (TextView) findViewById(R.id.tv_atmGiftCountTime);
        centerIcon = (ImageView) findViewById(R.id.iv_centerIcon);
        // Max 300 matches the 300-second countdown and the full-ring value used in
        // setReceiveState.
        progressBar.setMaxProgress(300);
    }
}
