/*
 * Drives a gift-combo window: runTimer shows the layout, restarts a five-second countdown shown in
 * countText and spins the avatar, optionally pulsing the layout with a brief scale-up. When the
 * countdown ends, or close is called while the layout is visible, the layout is hidden, the
 * rotation is stopped and a "send_gift_end" MessageEvent carrying the last gift id and name is
 * posted on the default EventBus. Views are held through weak references, and cancel releases the
 * timer and animations for good.
 */
package com.evriza.mcall2.util;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.mcall2.entity.event.MessageEvent;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

public class GiftCountdown {
    private CountDownTimer countDownTimer;
    /**
     * Set by each tick and cleared by onFinish, so the end-of-window work runs only if at least
     * one tick happened since the last finish.
     */
    private boolean running = false;

    private WeakReference<TextView> countText;
    private WeakReference<RelativeLayout> layout;
    private WeakReference<ImageView> avatar;
    private ObjectAnimator rotateAnimator;

    private String giftId;
    private String giftName;
    private AnimationSet animatorSet;
    private ScaleAnimation scaleAnimator;


    public GiftCountdown(TextView countText, RelativeLayout layout, ImageView avatar) {
        this.giftId = "";
        this.giftName = "";
        this.countText = new WeakReference<>(countText);
        this.layout = new WeakReference<>(layout);
        this.avatar = new WeakReference<>(avatar);
        // 5060 ms rather than 5000, so the first tick, at about 5060 ms remaining, divides to 5
        // and the ticks show 5, 4, 3, 2, 1.
        countDownTimer = new CountDownTimer(5060, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


                running = true;
                if (GiftCountdown.this.countText.get() != null) {
                    long count = millisUntilFinished / 1000;
                    // A remainder under one second divides to 0, which is never displayed.
                    if (count != 0) {
                        Logger.d("当前计时 --- " + count);
                        GiftCountdown.this.countText.get().setText(count + "");


                    }
                }
            }

            @Override
            public void onFinish() {
                if (running) {
                    running = false;
                    if (GiftCountdown.this.layout.get() != null) {
                        GiftCountdown.this.layout.get().setVisibility(View.GONE);
                        EventBus.getDefault().post(new MessageEvent("send_gift_end", giftId, giftName));
                        if (null != rotateAnimator) {
                            rotateAnimator.cancel();
                        }
                    }


                }


                // Unqualified, this resolves to the CountDownTimer's own cancel, not
                // GiftCountdown.cancel, so the timer and animators stay usable for the next
                // runTimer.
                cancel();
            }
        };

    }

    /**
     * 销毁计时器
     */
    public void cancel() {
        // After this the timer field is null, and runTimer and close call countDownTimer without a
        // null check, so this belongs at the end of the object's use.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (null != rotateAnimator) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (null != animatorSet) {
            animatorSet.cancel();
            animatorSet = null;
        }
        if (null != scaleAnimator) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
    }

    /**
     * 关闭连赠窗口
     */
    public void close() {
        // Only a visible window is closed, so a second close, or a close after the countdown has
        // ended, posts no second end event.
        if (null != layout.get() && layout.get().getVisibility() == View.VISIBLE) {
            layout.get().setVisibility(View.GONE);
            EventBus.getDefault().post(new MessageEvent("send_gift_end", giftId, giftName));
            countDownTimer.cancel();
            if (null != rotateAnimator) {
                rotateAnimator.cancel();
            }

            if (null != animatorSet) {

                animatorSet.cancel();
            }
            if (null != scaleAnimator) {

                scaleAnimator.cancel();
            }
        }
    }

    /**
     * 开启倒计时
     *
     * @param scale    是否显示缩放
     * @param giftId   礼物Id
     * @param giftName 礼物名称
     */
    public void runTimer(boolean scale, String giftId, String giftName) {
        // layout and avatar are dereferenced here without the null checks the timer callbacks use,
        // so the views must still be alive.
        layout.get().setVisibility(View.VISIBLE);
        // Cancel then start resets the countdown, so each new gift while the window is open
        // restarts it from 5.
        countDownTimer.cancel();
        countDownTimer.start();
        this.giftId = giftId;
        this.giftName = giftName;
        if (null == rotateAnimator) {
            // Created on the first call only: one full turn every 5000 ms, repeated forever at a
            // linear rate and restarted on each call.
            rotateAnimator = ObjectAnimator.ofFloat(avatar.get(), "rotation", 0f, 360.0f).setDuration(5000);
        }

        rotateAnimator.setInterpolator(new LinearInterpolator());

        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);//无线循环
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);//重复模式，正序
        rotateAnimator.start();
        avatar.get().setLayerType(View.LAYER_TYPE_HARDWARE, null);

        if (!scale)
            return;

        if (null == animatorSet) {
            animatorSet = new AnimationSet(true);
        }

        animatorSet.setFillAfter(false);
        // Cancelling and resetting lets the same set be started again from its beginning.
        animatorSet.cancel();
        animatorSet.reset();

        if (null == scaleAnimator) {
            // Grows to 1.5 times around the layout's centre. It is added to the set only when
            // first created, so the set holds it once, and with fill-after off the layout returns
            // to normal size after the 80 ms run.
            scaleAnimator = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            animatorSet.addAnimation(scaleAnimator);
            animatorSet.setFillAfter(false);
        }

        scaleAnimator.setDuration(80);

        layout.get().startAnimation(animatorSet);

    }
}
