/*
 * Shows a rotating banner of up to three live-room entrance tiles (atmosphere gift, open-box
 * activity, lucky treasure) and keeps it in step with server responses and EventBus messages.
 * onCreate reads the live detail from the arguments, and onCreateView binds the views, inflates
 * the three tiles and requests atmosphere gift info. That response sets the gift tile's state and
 * rebuilds the banner through refreshBanner, which picks tiles from the shared fields giftShowing,
 * boxStatus and luckyTreasureStatus. "open_box_push" messages fetch the box status, which drives
 * one RxJava countdown that can chain from a pre-start phase (type 1) into a running phase (type
 * 2). onDestroyView stops the countdown and the animations, and onDestroy unregisters from
 * EventBus.
 */
package com.evriza.mcall2.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.OpenBoxDetailActivity;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.FirstReceiveAtmGiftDialog;
import com.evriza.mcall2.dialog.lukcyTreasure.MainLuckyTreasureDialog;
import com.evriza.mcall2.entity.bean.BoxStatusBean;
import com.evriza.mcall2.entity.bean.LiveAtmGiftBean;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.ReceiveAtmGiftBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.ShowGiftPackEvent;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.TimeUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LiveAtmosphereGiftView;
import com.evriza.mcall2.view.StrokeTextView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveEntranceNewFragment extends BaseFragment {
    LiveAtmosphereGiftView atmGiftView;
    View giftItemView;
    View boxItemView;
    View luckyItemView;
    StrokeTextView countTimeView;
    TextView luckyMoneyView;
    @BindView(R.id.banner)
    BGABanner liveBanner;

    private Context context;
    /**
     * Box activity status from GetBoxStatus; refreshBanner shows the box tile only for 1 or 2.
     * setupViews seeds it with 3, so the tile starts hidden and the first response with a
     * different status rebuilds the banner.
     */
    private int boxStatus;
    /**
     * Seeded from the live detail; only 1 adds the lucky tile, while both 1 and 2 let the prize
     * money text be updated.
     */
    private int luckyTreasureStatus;
    /**
     * The single live countdown subscription; startCountDown returns while it is live, and
     * stopCountTime disposes and nulls it.
     */
    private Disposable countTimeDisposable;
    private LiveDetailBean.OnlyOneDataBean liveDetail;
    private MainLuckyTreasureDialog luckyTreasureDialog;
    /**
     * Starts true, so a refreshBanner that runs before updateAtmGiftView (for example from a
     * failed gift info request) includes the gift tile.
     */
    private boolean giftShowing = true;
    /**
     * Set once in onCreate and used as the comparison value for incoming prize money in
     * onEventMainThread.
     */
    private String prizeMoney = "";
    private List<View> bannerViews = new ArrayList<>();
    /**
     * Index of the selected indicator dot; reset to 0 whenever the dots are rebuilt.
     */
    private int currentPointIndex = 0;
    /**
     * True while the box tile is in the banner; open_box_push only fetches box status while it is
     * false, and a finished type 2 countdown clears it.
     */
    private boolean boxShowing;
    private LiveAtmGiftBean.OnlyOneDataBean atmGift;

    /**
     * Shared by all three tile click handlers through isClickTooFast, so an accepted click on any
     * tile blocks clicks on every tile for 2 seconds.
     */
    public long lastClickTime;
    /**
     * Length of the box running phase from the latest box status; read as a field (not captured)
     * when phase 1 ends, so it uses the newest response.
     */
    long timeSpan;
    @BindView(R.id.ll_indexPoint)
    LinearLayout llIndexPoint;
    /**
     * Time left until the box activity starts; a value of 0 or less skips the pre-start countdown.
     */
    long beginTimeSpan;
    private BoxStatusBean.OnlyOneDataBean boxStatusData;
    private ObjectAnimator boxAnimator;

    /**
     * 绑定礼物view
     * @param view
     */
    private void bindGiftView(View view) {
        atmGiftView = view.findViewById(R.id.atmGiftView);
        // Every gift tile click goes through onGiftClick, which throttles and then claims the
        // gift.
        atmGiftView.setOnClickListener((clickView) -> onGiftClick(clickView));
    }



    /**
     * Disposes only a live subscription and nulls the field, so the guard in startCountDown lets
     * the next countdown start.
     */
    public void stopCountTime() {
        if (countTimeDisposable != null && !countTimeDisposable.isDisposed()) {
            countTimeDisposable.dispose();
            countTimeDisposable = null;

        }
    }
    /**
     * Turns an interval tick into remaining time: with self 10, tick 0 gives 10 and tick 9 gives
     * 1.
     */
    private static Long subtractTime(long self, Long another) {
        return self - another;
    }

    /**
     * interval emits 0, 1, 2… once a second, take keeps timeSpan of them and map turns them into
     * timeSpan minus tick; with timeSpan 3 the values are 3, 2, 1, and then onComplete runs. The
     * type passed in picks the phase behaviour in both onNext and onComplete.
     */
    private void startCountDown(final TextView textView, long timeSpan, int status) {

        final int type  = status;
        final long taketime = timeSpan;
        Logger.d("--starCountTime--",timeSpan);

        // A second call while a countdown is live is ignored, so callers that chain phases must
        // call stopCountTime first.
        if(countTimeDisposable!= null && !countTimeDisposable.isDisposed()){
            return;
        }

        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .take(timeSpan)
                .map(value -> subtractTime(taketime, value))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so stopCountTime and the guard above can see and cancel this
                        // subscription.
                        countTimeDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Type 1 is the pre-start countdown shown in the text view; type 2 is the
                        // running phase and shows nothing.
                        switch (type){
                            case 1:
                                if(aLong <= 0){
                                    if(textView != null){
                                        textView.setVisibility(View.GONE);
                                        // Hides the timer and asks for the running phase with the
                                        // current timeSpan field.
                                        startCountDown(textView,LiveEntranceNewFragment.this.timeSpan,2);
                                    }
                                    return;
                                }

                                // Hours are dropped: for 3725 seconds, 3725 % 3600 = 125 gives
                                // minute 2, and 3725 % 60 gives second 5.
                                long minute = aLong % 3600 / 60;
                                long second = aLong % 60;
                                Logger.d("aLong ="+aLong+",minute ="+minute+",second ="+second);

                                if(textView != null) {
                                    textView.setText(TimeUtils.formatCountTime(minute) + ":" + TimeUtils.formatCountTime(second));
                                }
                                break;
                            case 2:
                                Logger.d("aLong ="+aLong);
                                if(aLong <= 0){
                                    stopCountTime();
                                    return;
                                }
                                break;
                        }



                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Logger.d("onComplete");
                        // Phase 1 ends by hiding the timer, clearing the subscription so the guard
                        // passes, then starting phase 2 with the latest timeSpan. Phase 2 ends by
                        // marking the box as not showing, so the next open_box_push fetches status
                        // again; the banner itself is not rebuilt here.
                        switch (type){
                            case 1:
                                if(textView != null) {
                                    textView.setVisibility(View.GONE);
                                }
                                stopCountTime();
                                startCountDown(textView,LiveEntranceNewFragment.this.timeSpan,2);
                                break;
                            case 2:
                                boxShowing = false;
                                stopCountTime();
                                break;
                        }
                    }
                });


    }

    /**
     * 绑定开箱子view
     * @param view
     */
    private void bindBoxView(View view) {
        ImageView iv_box_bg = view.findViewById(R.id.iv_bg);
        ImageView iv_open = view.findViewById(R.id.iv_activity);
        countTimeView = view.findViewById(R.id.tv_time);
        iv_open.setOnClickListener((clickView) -> onBoxClick(clickView));

        // 设置旋转动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_box_bg, "rotation", 0f, 360f)
                .setDuration(10000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.start();
        boxAnimator = animator;
        // Renders the rotating background on a hardware layer while it spins.
        iv_box_bg.setLayerType(View.LAYER_TYPE_HARDWARE,null);
    }

    /**
     * 绑定幸运宝藏view
     * @param view
     */
    private void bindLuckyView(View view) {
        ImageView iv_lucky = view.findViewById(R.id.iv_lucky_treasure);
        luckyMoneyView = view.findViewById(R.id.tv_money_num);
        // Reads liveDetail with no null check, so this needs onCreate to have set it from the
        // arguments.
        luckyMoneyView.setText(liveDetail.getLuckyTreasurePrizeMoney() + "声币");
        int luckyTreasureShowHighLight = liveDetail.getLuckyTreasureShowHighLight();
        // Only a highlight flag of 1 selects both the text and the icon; any other value leaves
        // them unselected.
        luckyMoneyView.setSelected(luckyTreasureShowHighLight == 1);
        iv_lucky.setSelected(luckyTreasureShowHighLight == 1);
        iv_lucky.setOnClickListener((clickView) -> onLuckyClick(clickView));
    }

    /**
     * 初始化入口并请求氛围礼物信息
     */
    private void setupViews() {
        // A status of 3 keeps the box tile out until a box response arrives. A dot count of 0
        // makes updateIndexPoints rebuild the dots for any non-empty tile list.
        boxStatus = 3;
        indexPointCount = 0;
        // Tiles are inflated before the request, so refreshBanner in its callback always has views
        // to add.
        inflateBannerItems();
        requestAtmGiftInfo();
    }

    /**
     * 加载轮播的礼物、开箱子、幸运宝藏view
     */
    private void inflateBannerItems() {
        // Inflated without a parent; the banner gets these views through setData in refreshBanner.
        giftItemView = LayoutInflater.from(getActivity()).inflate(R.layout.banner_live_entrance_gift_item, null);
        bindGiftView(giftItemView);
        boxItemView = LayoutInflater.from(getActivity()).inflate(R.layout.banner_live_entrance_box_item, null);
        bindBoxView(boxItemView);
        luckyItemView = LayoutInflater.from(getActivity()).inflate(R.layout.banner_live_entrance_lucky_item, null);
        bindLuckyView(luckyItemView);
    }

    /**
     * 点击幸运宝藏图标
     */
    private void onLuckyClick(View view) {
        Logger.d("-- onClick --");
        if(isClickTooFast()){
            return;
        }
        if(context == null)return;
        AppUtils.mobclickAgent(context, "live_room", "幸运宝藏图标点击");
        // The dialog is created once and reused, and it is shown only when it is not already
        // showing, so repeated clicks do not stack copies.
        if (luckyTreasureDialog == null) {
            luckyTreasureDialog = MainLuckyTreasureDialog.newInstance();
            luckyTreasureDialog.setAnimStyle(R.style.PopupWindow).showGravity(Gravity.BOTTOM).setSize(0, 0);
        }
        if (!luckyTreasureDialog.isShowing()) {
            luckyTreasureDialog.show(getChildFragmentManager());
        }
    }


    /**
     * 点击开箱子图标
     */
    private void onBoxClick(View view) {
        Logger.d("-- onClick --");
        if(isClickTooFast()){
            return;
        }
        if(context == null)return;

        AppUtils.mobclickAgent(context, "open_box_act", "开箱子图标浏览");
        // Opens the box detail screen with the saved context, so the null check above is required.
        Intent intent = new Intent(context, OpenBoxDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * view点击事件
     *
     * @param view
     */
    private void onGiftClick(View view) {
        if(isClickTooFast()){
            return;
        }
        if(context == null)return;

        Logger.d(" -- 点击 --");
        AppUtils.mobclickAgent(context, "live_room", "氛围礼物图标点击");
        // Claims the gift; receiveAtmGift decides from the gift state whether a request is sent at
        // all.
        receiveAtmGift();
    }

    /**
     * Returns true within 2000 ms of the last accepted click. Blocked clicks don't move
     * lastClickTime: accept at 0 ms, block at 1500 ms, accept at 2100 ms.
     */
    private boolean isClickTooFast(){
        boolean flag= false;
        long time = System.currentTimeMillis();
        if(time - lastClickTime < 2000){
            Logger.d(" -- 点击太快了-- ");
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return flag;
    }
    /**
     * Maps the (firstAtmGift, secondAtmGift) pair to the tile. Activity off or (2,2) hides the
     * tile and clears giftShowing. (1,0) and (2,1) show the claim state, and (2,0) starts the
     * view's countdown; any other pair leaves the tile visible with no state change. It runs
     * before refreshBanner, so giftShowing is settled when the tile list is built.
     */
    private void updateAtmGiftView(){
        Logger.d(" ---- " );
        if(atmGift == null || atmGiftView == null){
            Logger.d("---null---");
            giftShowing = false;
            return;
        }

        Logger.d(" firstAtmGift = "+atmGift.getFirstAtmGift() + " secondAtmGift = "+atmGift.getSecondAtmGift());
        if (atmGift.isIsOpenAtivity()) {
            if (atmGift.getFirstAtmGift() == 2 && atmGift.getSecondAtmGift() == 2) {
                if (atmGiftView != null) {
                    atmGiftView.setVisibility(View.GONE);
                }
                giftShowing = false;
                return;
            }
            if (atmGiftView != null) {
                atmGiftView.setVisibility(View.VISIBLE);
            }
            if (atmGift.getFirstAtmGift() == 1 && atmGift.getSecondAtmGift() == 0) {
                atmGiftView.setReceiveState();
            } else if (atmGift.getFirstAtmGift() == 2 && atmGift.getSecondAtmGift() == 0) {
                Logger.d("-- atmGiftTime = ", liveDetail.getAtmGiftTime());
                atmGiftView.setCountDownState(liveDetail.getAtmGiftTime());
                atmGiftView.setCountDownListener(new LiveAtmosphereGiftView.CountDownListener() {
                    @Override
                    public void countDown(Long aLong) {
                        // Stores 300 minus the value the view reports (120 gives 180) in
                        // liveDetail, where this method and receiveAtmGift read it for
                        // setCountDownState.
                        liveDetail.setAtmGiftTime(300-aLong.intValue());
                    }

                    @Override
                    public void countDownComplete() {
                        // Moves the pair from (2,0) to (2,1) and shows the claim state, so the
                        // next click takes the (2,1) branch in receiveAtmGift.
                        if(atmGift != null && atmGiftView != null) {
                            atmGift.setSecondAtmGift(1);
                            atmGiftView.setReceiveState();
                        }
                    }
                });
            } else if (atmGift.getFirstAtmGift() == 2 && atmGift.getSecondAtmGift() == 1) {
                atmGiftView.setReceiveState();
            }
        } else {
            if (atmGiftView != null) {
                atmGiftView.setVisibility(View.GONE);
            }
            giftShowing = false;
        }


    }

    /**
     * 请求开箱信息
     */
    private void requestBoxStatus() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetBoxStatus");
        ApiRequestSender.getInstance().getBoxStatus(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("开箱子推送 ----- " + response.toString());

                // The callback can arrive after the fragment is detached; touching fields or views
                // then is skipped.
                if (isDetached()) {
                    return;
                }
                if (!response.isReturnStatus()) {
                    return;
                }
                BoxStatusBean info = (BoxStatusBean) response.getData();
                if (info == null) return;
                BoxStatusBean.OnlyOneDataBean data = info.getOnlyOneData();
                if (data == null) {
                    return;
                }
                // The banner is rebuilt only when the status actually changes, so repeated pushes
                // with the same status keep the current page.
                if (boxStatus != data.getStatus()) {
                    boxStatus = data.getStatus();
                    refreshBanner();
                }
                boxStatusData = data;
                beginTimeSpan = boxStatusData.getBeginTimeSpan();
                timeSpan = boxStatusData.getTimeSpan();
                if (countTimeView != null) {
                    // Status 1 (running) hides the timer and runs phase 2. Status 2 (not started)
                    // goes straight to phase 2 when beginTimeSpan is 0 or less, keeps a countdown
                    // that is already live, or else starts phase 1 and shows the timer. Any other
                    // status hides the timer and stops the countdown.
                    switch (boxStatus) {
                        case 1:
                            countTimeView.setVisibility(View.GONE);
                            startCountDown(countTimeView, timeSpan,2);
                            break;
                        case 2:
                            if(beginTimeSpan <= 0){
                                countTimeView.setVisibility(View.GONE);
                                startCountDown(countTimeView, timeSpan,2);
                                return;
                            }
                            if(countTimeDisposable != null && !countTimeDisposable.isDisposed() ){
                               return;
                            }
                            startCountDown(countTimeView, beginTimeSpan,1);
                            countTimeView.setVisibility(View.VISIBLE);
                            break;
                        default:
                            countTimeView.setVisibility(View.GONE);
                            stopCountTime();
                            break;
                    }
                }


            }
        });
    }

    /**
     * 刷新滚动
     */
    private void refreshBanner() {
        // Builds the tiles in a fixed order: gift, box, lucky. For example, giftShowing true,
        // boxStatus 3 and luckyTreasureStatus 1 give two tiles, so autoplay turns on every 5000 ms
        // and the dots are shown. An empty list hides the banner.
        if(isDetached()){
            return;
        }
        bannerViews.clear();
        Logger.d("boxStatus =" + boxStatus + ",luckyStatus =" + luckyTreasureStatus+" giftStatus : "+giftShowing);
        if(giftShowing){
            bannerViews.add(giftItemView);
        }
        if (boxStatus == 1 || boxStatus ==2) {
            bannerViews.add(boxItemView);
            boxShowing = true;
        }else{
            boxShowing = false;
        }
        if (luckyTreasureStatus == 1) {
            bannerViews.add(luckyItemView);
        }
        Logger.d("当前集合 --- "+bannerViews.size());

        if (!bannerViews.isEmpty()) {
            // Returns before touching the banner or the dots if binding has not set the banner.
            if(liveBanner == null){
                return;
            }
            Logger.d("-- 初始化 --");
            liveBanner.setAutoPlayAble(bannerViews.size()>1);
            liveBanner.setData(bannerViews);
            liveBanner.setAutoPlayInterval(5000);
            liveBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                    Logger.d("当前角标 --- "+position);
                    // Skips positions with no matching dot and reselecting the current one;
                    // otherwise it moves the selected state from the old dot to the new one.
                    if(llIndexPoint.getChildCount() > position && currentPointIndex != position ){
                        llIndexPoint.getChildAt(position).setSelected(true);
                        llIndexPoint.getChildAt(currentPointIndex).setSelected(false);
                        currentPointIndex = position;
                    }
                }
            });
            if(bannerViews.size() <=1){

                // INVISIBLE rather than GONE keeps the dot row's space when only one tile is
                // shown.
                llIndexPoint.setVisibility(View.INVISIBLE);
            }else{
                llIndexPoint.setVisibility(View.VISIBLE);
            }
            liveBanner.setVisibility(View.VISIBLE);
        }else{
            liveBanner.setVisibility(View.GONE);

        }

        updateIndexPoints();

    }
  int indexPointCount = 0;
    /**
     * Rebuilds the dots only when the tile count differs from the last build, so an unchanged
     * count keeps the current selection. Each tile gets a 6dp square dot with a 6dp right margin,
     * and the first dot starts selected. A null context returns before indexPointCount is updated,
     * so the next call tries again.
     */
    private void updateIndexPoints() {
        if(indexPointCount == bannerViews.size()){
           return;
        }
        llIndexPoint.removeAllViews();
        currentPointIndex = 0;
        if(context == null)return;
        for (int i =0; i< bannerViews.size(); i++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.activity_entrance_guide_point_selector);
            int pointesSize = ScreenUtils.dip2px(context, 6);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pointesSize,pointesSize);
            layoutParams.rightMargin = ScreenUtils.dip2px(context,6);
            view.setLayoutParams(layoutParams);

            if(i == 0){
                view.setSelected(true);
            }else{
                view.setSelected(false);
            }
            llIndexPoint.addView(view);
        }
        indexPointCount = bannerViews.size();
    }


    /**
     * 点击领取
     */
    private void receiveAtmGift() {
        // Needs liveDetail, atmGift and atmGiftView. While the view's countdown runs, a toast says
        // the gift can be claimed after the countdown ends, and no request is sent.
        if (liveDetail == null || atmGift == null || atmGiftView == null) {
            return;
        }
        if(atmGiftView.isCountDown()){
            ToastUtils.showToast("计时结束后可领取");
            return;
        }

        // The loading dialog is hidden in both onError and onNext, so a failed request does not
        // leave it up.
        showLoadingDialog("", true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "GetAtmGift");
        params.put(Constants.liveIdKey, String.valueOf(liveDetail.getLiveID()));
        params.put(Constants.currentLiveId, String.valueOf(liveDetail.getCurrentLiveID()));
        ApiRequestSender.getInstance().getAtmGift(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("点击领取 ---- " + response.toString());
                Logger.d("点击领取 ---- firstAtmGift = "+atmGift.getFirstAtmGift()+",secondAtmGift ="+atmGift.getSecondAtmGift());
                hideLoadingDialog();
                if (isDetached() || atmGiftView == null) {
                    return;
                }
                if (!response.isReturnStatus()) {
                    return;
                }
                giftShowing = true;
                Logger.d("firstAtmGift =" + atmGift.getFirstAtmGift()+",SecondAtmGift ="+atmGift.getSecondAtmGift());
                // The full cycle is (1,0) → claim → (2,0) with a countdown → countDownComplete →
                // (2,1) → claim → (2,2) with the tile hidden. From (1,1), a claim moves to (2,1)
                // and stays claimable.
                if (atmGift.getFirstAtmGift() == 1) {
                    atmGift.setFirstAtmGift(2);
                    if (atmGift.getSecondAtmGift() == 1) {
                        atmGiftView.setReceiveState();
                    } else if (atmGift.getSecondAtmGift() == 0) {
                        atmGiftView.setCountDownState(liveDetail.getAtmGiftTime());
                        atmGiftView.setCountDownListener(new LiveAtmosphereGiftView.CountDownListener() {
                            @Override
                            public void countDown(Long aLong) {
                                Logger.d(" -- countDown -- "+(300-aLong.intValue()));
                                liveDetail.setAtmGiftTime(300-aLong.intValue());
                            }

                            @Override
                            public void countDownComplete() {
                                if(atmGift != null && atmGiftView != null) {
                                    atmGift.setSecondAtmGift(1);
                                    atmGiftView.setReceiveState();
                                }
                            }
                        });
                    }
                } else if (atmGift.getFirstAtmGift() == 2 && atmGift.getSecondAtmGift() == 1) {
                    atmGift.setSecondAtmGift(2);
                    atmGiftView.setVisibility(View.GONE);
                    atmGiftView.stopHeartBeatAnimation();
                    Logger.d("-----");
                    giftShowing = false;
                }


                // The response data is cast to ReceiveAtmGiftBean and its record is posted on
                // EventBus for other subscribers.
                ReceiveAtmGiftBean.OnlyOneDataBean firstInfo = ((ReceiveAtmGiftBean) response.getData()).getOnlyOneData();
                EventBus.getDefault().post(firstInfo);

                // 弹出弹窗提示用户查看礼物包
                if (!PreferenceUtils.getBoolean(getActivity(), "is_show_receive_atm_gift_dialog", false)) {
                    PreferenceUtils.putBoolean(getActivity(), "is_show_receive_atm_gift_dialog", true);
                    FirstReceiveAtmGiftDialog dialog = FirstReceiveAtmGiftDialog.newInstance(firstInfo);
                    dialog.setSize(0, WindowManager.LayoutParams.MATCH_PARENT).setOutCancel(false).setDimAmout(0.7f).showGravity(Gravity.CENTER).show(getActivity().getSupportFragmentManager());
                    dialog.setOnDismissListener(() -> {
                        postShowGiftPackEvent();
                    });
                } else {
                    ToastUtils.showToast(TextUtils.isEmpty(response.getMessageCN()) ? "领取成功" : response.getMessageCN());
                    refreshBanner();
                }

            }


            private void postShowGiftPackEvent() {
                EventBus.getDefault().post(new ShowGiftPackEvent());
            }

        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * The detail is stored under "liveDetailInfo", the key onCreate reads it back from.
     */
    public static LiveEntranceNewFragment newInstance(LiveDetailBean.OnlyOneDataBean liveDetailInfo) {
        LiveEntranceNewFragment fragment = new LiveEntranceNewFragment();
        Bundle args = new Bundle();
        args.putSerializable("liveDetailInfo", liveDetailInfo);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 请求氛围礼物信息
     */
   private void requestAtmGiftInfo() {
        // Without a live detail nothing is requested, so no gift response will rebuild the banner.
        if (liveDetail == null) {
            Logger.d("-- liveDetailInfo -- null  ");
            return;
        }
        Logger.d(" atmGiftTime ="+liveDetail.getAtmGiftTime());
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "GetLiveAtmGiftInfo");
        ApiRequestSender.getInstance().getLiveAtmGiftInfo(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After a failure, giftShowing is still true from its initializer while atmGift is
                // null, so the gift tile is still added.
                refreshBanner();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("获取氛围礼物 --- " + response.toString());
                if (isDetached()) {
                    return;
                }
                if (!response.isReturnStatus()) {
                    return;
                }
                // Reset to true before updateAtmGiftView, which may clear it; the banner is
                // rebuilt only after that, so the tile list reflects the new state.
                giftShowing = true;
                LiveAtmGiftBean atmGiftBean = (LiveAtmGiftBean) response.getData();
                atmGift = atmGiftBean.getOnlyOneData();
                Logger.d(" -- firstAtmGift = "+atmGift.getFirstAtmGift()+" secondAtmGift= "+atmGift.getSecondAtmGift());
                updateAtmGiftView();
                refreshBanner();
            }

        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lucky treasure status and prize money are seeded from the argument bean before any
        // view exists.
        liveDetail = (LiveDetailBean.OnlyOneDataBean) getArguments().getSerializable("liveDetailInfo");
        Logger.d(" time :" + liveDetail.getAtmGiftTime());
        if (liveDetail != null) {
            luckyTreasureStatus = liveDetail.getLuckyTreasureStatus();
            prizeMoney = liveDetail.getLuckyTreasurePrizeMoney();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_activity_entrance, null);
        // Saved before setupViews because updateIndexPoints and the click handlers return early
        // while it is null.
        context = getContext();
        ButterKnife.bind(this, view);
        setupViews();
        // onCreateView can run again while the fragment lives, and unregistering happens only in
        // onDestroy, so registration is guarded against doubling.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }



    /**
     * 获取消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // "refresh_live_room" replaces liveDetail, updates the money text under the old status,
        // and rebuilds the banner only if the lucky status changed. "refresh_money" carries the
        // new amount in the event code. "open_box_push" fetches box status only while the box tile
        // is hidden.
        if(context == null)return;

        switch (event.getMessage()) {
            case "refresh_live_room":
                LiveDetailBean.OnlyOneDataBean liveDetailInfo = (LiveDetailBean.OnlyOneDataBean) event.getObject();
                Logger.d("刷新直播间 --- ");
                if (liveDetailInfo != null) {
                    Logger.d("当前状态 --- "+liveDetailInfo.getLuckyTreasureStatus());
                    Logger.d("当前状态 --- "+luckyTreasureStatus);
                    liveDetail = liveDetailInfo;
                    // Text is updated when the status is 2, or when it is 1 and the amount differs
                    // from prizeMoney.
                    if (luckyTreasureStatus == 2 || (luckyTreasureStatus == 1 && !prizeMoney.equals(liveDetailInfo.getLuckyTreasurePrizeMoney()))) {
                        if (luckyMoneyView != null) {
                            luckyMoneyView.setText(liveDetail.getLuckyTreasurePrizeMoney() + "声币");
                        }
                    }
                    if(luckyTreasureStatus != liveDetailInfo.getLuckyTreasureStatus()){
                        luckyTreasureStatus = liveDetailInfo.getLuckyTreasureStatus();
                        refreshBanner();
                    }
                }

                break;
            case "refresh_money":
                String code = event.getCode();
                if (luckyTreasureStatus == 2 || (luckyTreasureStatus == 1 && !prizeMoney.equals(code))) {
                    liveDetail.setLuckyTreasurePrizeMoney(code);
                    if (luckyMoneyView != null) {
                        luckyMoneyView.setText(liveDetail.getLuckyTreasurePrizeMoney() + "声币");
                    }
                }
                break;

            case "open_box_push"://开箱子推送
                if(!boxShowing){
                    requestBoxStatus();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown and the rotation, then nulls atmGiftView so a late claim response or
        // countDownComplete finds null and returns without touching the destroyed view.
        stopCountTime();
        if (boxAnimator != null) {
            boxAnimator.cancel();
            boxAnimator = null;
        }
        if(atmGiftView != null){
            atmGiftView.stopAllAnimation();
            atmGiftView = null;
        }
    }
}
