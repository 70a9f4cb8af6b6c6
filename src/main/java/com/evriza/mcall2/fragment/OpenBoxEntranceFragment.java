/*
 * Shows a rotating entrance icon for the box-opening activity and sets its visibility and
 * countdown from the server's box status. requestBoxStatus runs when an "open_box_push"
 * MessageEvent arrives while activityOpen is false, and also when a new view is created while that
 * flag is still set. Depending on the returned status, the reply shows the entrance with an end
 * countdown, shows it with a start countdown that then chains into the end countdown, or hides it.
 * startCountdown keeps at most one live RxJava interval in countdownHandle, and stopCountTime
 * disposes it; both view and fragment teardown call stopCountTime.
 */
package com.evriza.mcall2.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.OpenBoxDetailActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.BoxStatusBean;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.TimeUtils;
import com.evriza.mcall2.view.StrokeTextView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenBoxEntranceFragment extends BaseFragment {
    /**
     * Handle of the one running countdown; startCountdown refuses to start another while it is
     * live, and stopCountTime disposes and clears it.
     */
    private Disposable countdownHandle;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_activity)
    ImageView mIvActivity;
    @BindView(R.id.tv_time)
    StrokeTextView mTvTime;
    @BindView(R.id.layout_activity)
    RelativeLayout mLayoutActivity;
    /**
     * Tick count for the end (type 2) countdown from the latest status reply; a finishing type 1
     * countdown reads this field to start the end countdown.
     */
    private long timeSpan;
    private BoxStatusBean.OnlyOneDataBean onlyOneData;
    private Unbinder binding;
    private ObjectAnimator rotationAnim;
    /**
     * Set when a reply reports status 1 or 2; cleared on any other status or when the end
     * countdown finishes. Push events refetch the status only while it is false.
     */
    private boolean activityOpen;

    @Override
    protected void loadData() {
    }

    public static OpenBoxEntranceFragment newInstance() {
        return new OpenBoxEntranceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_open_box_entrance, null);
        binding = ButterKnife.bind(this, mView);
        setupViews(getContext());
        EventBus.getDefault().register(this);
        // A fresh instance has the flag false, so its first status fetch waits for a push. A view
        // recreated on the same instance clears the flag and refetches, so the new views get their
        // visibility and countdown again.
        if (activityOpen) {
            activityOpen = false;
            requestBoxStatus();
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown even when the fragment is destroyed without onDestroyView having
        // already done it.
        stopCountTime();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bus registration follows the view's lifetime, matching the register in onCreateView, so
        // no push triggers a request once the view is gone.
        EventBus.getDefault().unregister(this);
        stopCountTime();
        if (rotationAnim != null) {
            rotationAnim.cancel();
        }
        // Nulls the bound view fields; the reply handler's getView() check keeps later replies
        // away from them.
        binding.unbind();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        String message = event.getMessage();
        switch (message) {
            // Only this message is acted on; any other message falls through the switch untouched.
            case "open_box_push":
                // While an activity is known to be open, pushes are ignored so repeated pushes
                // don't refetch and reshuffle a running countdown.
                if (!activityOpen) {
                    requestBoxStatus();
                }
                break;
        }
    }


    /**
     * 请求开箱子活动状态，并据此显示入口和倒计时。
     */
    private void requestBoxStatus() {
        Map<String, String> map = new HashMap<>();
        // The only request parameter is the control name entry with the value "GetBoxStatus".
        map.put(Constants.controlName, "GetBoxStatus");
        ApiRequestSender.getInstance().getBoxStatus(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);

                Logger.d("开箱子推送 ----- " + response.toString());

                // The reply can arrive after the fragment, its view or its activity has gone.
                // These checks skip the view updates in that case.
                if (isDetached()) {
                    return;
                }
                if (getView() == null) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (getActivity().isDestroyed()) {
                    return;
                }
                // A reply without a success status leaves the views and any countdown as they are.
                if (response.isReturnStatus()) {
                    BoxStatusBean data = (BoxStatusBean) response.getData();
                    if (data == null || data.getOnlyOneData() == null) {
                        return;
                    }
                    onlyOneData = data.getOnlyOneData();
                    int status = onlyOneData.getStatus();
                    long beginTimeSpan = onlyOneData.getBeginTimeSpan();
                    timeSpan = onlyOneData.getTimeSpan();

                    // Status 1 goes straight to the end countdown with no text; status 2 first
                    // counts down to the start in mm:ss; any other value hides everything and
                    // stops the countdown.
                    switch (status) {
                        case 1:
                            activityOpen = true;
                            mLayoutActivity.setVisibility(View.VISIBLE);
                            mTvTime.setVisibility(View.GONE);
                            startCountdown(timeSpan, 2);
                            break;
                        case 2:
                            activityOpen = true;
                            mLayoutActivity.setVisibility(View.VISIBLE);

                            // A begin span of zero or less shows the entrance with no text and
                            // goes straight to the end countdown.
                            if (beginTimeSpan <= 0) {
                                mTvTime.setVisibility(View.GONE);
                                startCountdown(timeSpan, 2);
                                return;
                            }
                            // If a countdown from an earlier reply is still running it is kept,
                            // and the time text is not made visible again.
                            if (countdownHandle != null && !countdownHandle.isDisposed()) {
                                return;
                            }
                            startCountdown(beginTimeSpan, 1);
                            mTvTime.setVisibility(View.VISIBLE);
                            break;
                        default:
                            activityOpen = false;
                            mLayoutActivity.setVisibility(View.GONE);
                            mTvTime.setVisibility(View.GONE);
                            stopCountTime();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Emits once per second for timeSpan ticks, mapped to the ticks left. With timeSpan 90, the
     * values run from 90 down to 1, starting one second after subscribe, then onComplete fires.
     * The timeSpan parameter shadows the field of the same name.
     */
    private void startCountdown(long timeSpan, int type) {
        if (countdownHandle != null && !countdownHandle.isDisposed()) {
            Logger.d("return");
            return;
        }

        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .take(timeSpan)//设置循环次数
                .map(aLong -> remainingSeconds(timeSpan, aLong))//计算剩余时间
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the handle here is what lets the guard above block a second
                        // countdown.
                        countdownHandle = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (type == 1) {
                            // Hours are dropped: 3725 gives minute 125/60 = 2 and second 5.
                            long minute = aLong % (60 * 60) / 60;
                            long second = aLong % 60;
                            Logger.d("aLong =" + aLong + ",minute =" + minute + ",second =" + second);
                            mTvTime.setText(TimeUtils.formatCountTime(minute) + ":" + TimeUtils.formatCountTime(second));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        Logger.d("onComplete");
                        switch (type) {
                            case 1:
                                // Clearing the handle before chaining keeps startCountdown's guard
                                // from returning early on the finished countdown's handle.
                                mTvTime.setVisibility(View.GONE);
                                stopCountTime();
                                // Uses the field explicitly, because the parameter named timeSpan
                                // holds the start countdown's length.
                                startCountdown(OpenBoxEntranceFragment.this.timeSpan, 2);
                                break;
                            case 2:
                                // End reached: hides the entrance and clears the flag so the next
                                // push fetches the status again.
                                mLayoutActivity.setVisibility(View.GONE);
                                activityOpen = false;
                                stopCountTime();
                                break;
                        }
                    }
                });
    }

    /**
     * Total minus the zero-based tick index; with a total of 5 the results run 5, 4, 3, 2, 1.
     */
    private static Long remainingSeconds(long maxTimeMinutes, Long aLong) {
        return maxTimeMinutes - aLong;
    }

    private void setupViews(Context mContext) {

        mIvActivity.setOnClickListener(view -> openBoxDetail(mContext, view));
        // Spins the background a full turn every 10 seconds at constant speed, restarting forever
        // until onDestroyView cancels it; the hardware layer is set for this rotation.
        ObjectAnimator anim = ObjectAnimator.ofFloat(ivBg, "rotation", 0.0F, 360.0F)
                .setDuration(10000L);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.RESTART);
        anim.start();
        rotationAnim = anim;
        ivBg.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The entrance stays hidden until a status reply shows it.
        mLayoutActivity.setVisibility(View.GONE);
    }

    /**
     * Reports the click through AppUtils.mobclickAgent, then opens OpenBoxDetailActivity using the
     * context from onCreateView.
     */
    private static void openBoxDetail(Context mContext, View view) {
        AppUtils.mobclickAgent(mContext, "open_box_act", "开箱子图标浏览");
        mContext.startActivity(new Intent(mContext, OpenBoxDetailActivity.class));
    }

    /**
     * Does nothing when no live handle exists, so repeated calls from teardown and completion are
     * harmless.
     */
    public void stopCountTime() {
        if (countdownHandle != null && !countdownHandle.isDisposed()) {
            countdownHandle.dispose();
            countdownHandle = null;
        }
    }
}
