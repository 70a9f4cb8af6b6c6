/*
 * Floating window for the current live room. It shows the room cover and a centre layout spinning,
 * and counts live time once a second. On a tap it reopens LiveActivity with that time and the
 * cached room state. The close button posts a MessageEvent with code 1, 2 or 3, or, for a plain
 * viewer, leaves the room itself. Each tick may also step a virtual stereo angle and advance a
 * gift timer written back into the cached detail. destroyView stops the ticker and the spins.
 */
package com.evriza.mcall2.floatWindow.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.LiveActivity;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.floatWindow.FloatWindowUtils;
import com.evriza.mcall2.floatWindow.state.LiveRoomCache;
import com.evriza.mcall2.manager.AuxAudioManager;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

/**
 * 描述: 直播悬浮窗
 */

public class LiveRoomFloatView extends BaseFloatView {
    /**
     * Seeded from the cached detail's living time and raised by 1 each second; sent as
     * liveTotalTime when LiveActivity is reopened.
     */
    private long liveTime;
    /**
     * Handle to the one-second ticker, set in onSubscribe; null until the interval subscribes.
     */
    private Disposable subscription;
    private RotateAnimation avatarAnimation;
    private RotateAnimation centerAnimation;

    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;

    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    /**
     * Advances only while strictly between 0 and 300, so a value of 0 stays 0 and counting stops
     * on reaching 300.
     */
    private int atmGiftTime;
    /**
     * Virtual stereo angle in degrees, stepped by 10 per tick and folded before use.
     */
    private int angle;

    public LiveRoomFloatView(Context context, WindowManager.LayoutParams params) {
        super(context, params);

        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.live_floating_window, null);

        ButterKnife.bind(this, inflate);
        addView(inflate);

        // The cover is loaded only when a room detail is cached; otherwise the avatar keeps its
        // layout default.
        if (LiveRoomCache.getInstance().getmOnlyOneDataBean() != null) {
            ImageLoader.getInstance().loadImage(getContext(), imgAvatar, LiveRoomCache.getInstance().getmOnlyOneDataBean().getCoverImage());
        }

        startLiveTimer();

        startRotateAnimations();

        setOnclickListener(this::openLiveActivity);
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        // The cases are tested in order: own room (code 1), then on-line host (code 2), then
        // pending link application (code 3). Only a user matching none of them leaves directly.
        // getUserID must be non-null because equals is called on it.
        if (view.getId() == R.id.iv_close) {
            LiveDetailBean.OnlyOneDataBean liveDetail = LiveRoomCache.getInstance().getmOnlyOneDataBean();
            if (liveDetail == null) {
                return;
            }
            if (liveDetail.getUserID().equals(AppUtils.getCurrentAccount())) {
                EventBus.getDefault().post(new MessageEvent("live_apply_code", 1));

            } else if (AppUtils.isUserLining(liveDetail)) {
                EventBus.getDefault().post(new MessageEvent("live_apply_code", 2));
            } else if (LiveRoomCache.getInstance().isApply()) {
                EventBus.getDefault().post(new MessageEvent("live_apply_code", 3));
            } else {
                // The leave message is sent before the streams are stopped and the window is
                // dismissed.
                AppUtils.sendLeaveRoomMsg();
                exitLiveRoom();
            }
        }
    }

    /**
     * One full turn every 8 seconds at constant speed about the view's centre, repeating with no
     * end; setFillAfter keeps the last frame if it is cancelled.
     */
    private RotateAnimation createRotateAnimation() {


        RotateAnimation rotateAni = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAni.setInterpolator(lin);

        rotateAni.setDuration(8000);

        rotateAni.setRepeatCount(Animation.INFINITE);

        rotateAni.setFillAfter(true);

        return rotateAni;
    }


    /**
     * The animations are created once and reused, so another call does not build new ones.
     */
    private void startRotateAnimations() {

        if (avatarAnimation == null) {
            avatarAnimation = createRotateAnimation();
        }
        if (centerAnimation == null) {
            centerAnimation = createRotateAnimation();
        }
        imgAvatar.setAnimation(avatarAnimation);

        rlCenter.setAnimation(centerAnimation);

    }


    /**
     * Without the dispose, the interval keeps ticking on the main thread and keeps writing the
     * gift time into LiveRoomCache after the view is gone.
     */
    public void destroyView() {
        cancelAnimations();
        if (subscription != null) {
            subscription.dispose();
        }
    }

    private void cancelAnimations() {
        if (avatarAnimation != null) {
            avatarAnimation.cancel();
        }
        if (centerAnimation != null) {
            centerAnimation.cancel();
        }
    }

    /**
     * Stops the room's streams if a detail is cached, logs out of the live room, removes the
     * floating window, then sets the last live id to a fixed marker string.
     */
    private void exitLiveRoom() {
        // 关闭音视频
        if (LiveRoomCache.getInstance().getmOnlyOneDataBean() != null) {
            AppUtils.stopAllStreamID(LiveRoomCache.getInstance().getmOnlyOneDataBean(), true);
        }
        LiveRoomManager.getInstance().logoutLiveRoom();

        FloatWindowUtils.dismissLiveRoomFloatView();
        MCallApplication.getInstance().setLastLiveId("default_last_liveid");
    }

    private void startLiveTimer() {
        if (LiveRoomCache.getInstance().getmOnlyOneDataBean() != null) {
            liveTime = LiveRoomCache.getInstance().getmOnlyOneDataBean().getLivingTime();
            Logger.d("liveTime =" + liveTime);
            // 赠送礼物时间
            atmGiftTime = LiveRoomCache.getInstance().getmOnlyOneDataBean().getAtmGiftTime();
        }
        // interval with a zero initial delay emits at once, so liveTime is raised by 1 right at
        // start; work is scheduled on the io scheduler and ticks are delivered on the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        subscription = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        liveTime++;
                        Logger.d("liveTime =" + liveTime);
                        // Runs only when virtual and auto-around are both on. The angle folds to
                        // 0..180: 170 stays 170, 190 becomes 170, 350 becomes 10, and 180 is sent
                        // as is. On reaching 360 it resets to 0 and 0 is sent.
                        if (AuxAudioManager.getInstance().isVirtual() && AuxAudioManager.getInstance().isAutoAround()) {
                            angle += 10;
                            int agl;
                            if (angle > 180 && angle < 360) {
                                agl = 360 - angle;
                            } else {
                                if (angle == 360) {
                                    angle = 0;
                                }
                                agl = angle;
                            }
                            Logger.d("live angel =" + angle);
                            AuxAudioManager.getInstance().starVirtualStereo(true, agl);
                        }
                        // Example: 298 becomes 299, then 300, after which the test fails and it
                        // stays at 300. The value is stored in the cached detail, the same object
                        // passed to LiveActivity on reopening.
                        if (atmGiftTime > 0 && atmGiftTime < 300) {
                            Logger.d("liveFloat atmGiftTime =" + atmGiftTime);
                            atmGiftTime += 1;
                            if (LiveRoomCache.getInstance().getmOnlyOneDataBean() != null) {
                                LiveRoomCache.getInstance().getmOnlyOneDataBean().setAtmGiftTime(atmGiftTime);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        Logger.d("onComplete");
                    }
                });
    }

    private void openLiveActivity() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.putExtra("liveTotalTime", liveTime);
        intent.putExtra("is_apply", LiveRoomCache.getInstance().isApply());
        intent.putExtra("LiveDetailInfo", LiveRoomCache.getInstance().getmOnlyOneDataBean());
        intent.putExtra("isFirstEnter", false);
        ApplyListBean inviteUser = LiveRoomCache.getInstance().getInviteUser();
        // The invite is forwarded only when it is addressed to the current user.
        if (inviteUser != null && inviteUser.getUserID().equals(User.getInstance().getUserId())) {
            intent.putExtra("live_invite_line", inviteUser);
        }
        intent.setClass(getContext(), LiveActivity.class);
        int flags = 0;
        // NEW_TASK is set either way; when the app is in the background, the launcher category and
        // RESET_TASK_IF_NEEDED are added too.
        if (CommonUtils.isAppOnForeground(getContext())) {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK;

        } else {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
        }
        intent.setFlags(flags);
        getContext().startActivity(intent);

        FloatWindowUtils.dismissLiveRoomFloatView();
    }
}
