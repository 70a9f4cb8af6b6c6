/*
 * Shows a rotating banner of activity pages in a live room: an atmosphere-gift page, an
 * opening-box page with its timers, and a lucky-treasure page. Which pages appear depends on
 * server replies and posted events. Building the view requests the gift info, and its reply,
 * whether success or error, sets up the banner and calls refreshLoopData. That method rebuilds the
 * page list from the shared fields status, luckyTreasureStatus and atmGiftEnabled and passes it to
 * refreshBanner. Binding a page starts the box timers or, for the gift page, runs initGiftView,
 * which may switch the gift page off and rebuild again; gift timing runs on an executor that
 * reports back through a Handler.
 */
package com.evriza.mcall2.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.evriza.mcall2.entity.bean.LoopBean;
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
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间会动的东西
 */
public class LiveActivityEntranceFragment extends BaseFragment {

    /**
     * Bound in onCreateView and set back to null by unbinder.unbind() in onDestroyView, which is
     * why the network callbacks check it for null before using it.
     */
    @BindView(R.id.banner)
    BGABanner liveBanner;
    @BindView(R.id.ll_indexPoint)
    LinearLayout llIndexPoint;

    private Unbinder unbinder;

    /**
     * Time in milliseconds of the last accepted click on the gift page; isClickTooFast updates it
     * only when a click passes.
     */
    public long lastClickTime;

    /**
     * Read from the arguments in onCreate and replaced on each refresh_live_room event; the gift
     * timers read and write its atmGiftTime.
     */
    private LiveDetailBean.OnlyOneDataBean liveDetail;//直播间详情

    /**
     * Created on the first click on a treasure page and reused for later clicks.
     */
    private MainLuckyTreasureDialog luckyTreasureDialog;

    /**
     * Only 1 and 2 are tested: 1 adds the treasure page in refreshLoopData and 2 leaves it out.
     */
    private int luckyTreasureStatus;  //幸运宝藏活动状态

    /**
     * Compared with incoming amounts so that refresh events rebuild the pages only when the amount
     * changes.
     */
    private String luckyTreasurePrizeMoney = ""; //当前奖金

    /**
     * Drives the hidden type-2 count that follows a box; when that count completes, isBoxActive
     * turns false.
     */
    long timeSpan; //距离下一场开宝箱显示的时间 单位为s

    /**
     * Last box state from GetBoxStatus; its status, beginTime and timeSpan are copied into the
     * fields below.
     */
    private BoxStatusBean.OnlyOneDataBean boxStatus;
    /**
     * Set to 3 in init, so no box page appears before a box reply arrives.
     */
    private int status; //宝箱状态 当前状态（0. 宝箱不可见 1. 宝箱可见但未开始，2. 宝箱可见且已经开始，3.无宝箱）
    long beginTime;//开始时间 单位为 s
    /**
     * True while a box page is in the list or its hidden count is running; while it is true,
     * open_box_push events do not ask for the box status.
     */
    private boolean isBoxActive; //宝箱是否活着
    /**
     * Handle of the single box count that may run; startCountTime does nothing while this handle
     * is live.
     */
    private Disposable disposable;
    /**
     * Replaced when a page is bound again, so a running count writes to the newest box view.
     */
    private TextView countTimeView; //计时写入的宝箱时间文字

    /**
     * Created by startGiftCountdown and shut down and cleared by stopGiftCountdown, so those two
     * methods keep at most one executor.
     */
    private ScheduledThreadPoolExecutor atmGiftExecutor;
    /**
     * Overwritten on every bind in fillBannerView, so it holds the gift view of the item bound
     * most recently; cleared in onDestroyView.
     */
    LiveAtmosphereGiftView atmGiftView;

    /**
     * Gift state from GetLiveAtmGiftInfo; it stays null if that request fails, which makes
     * initGiftView turn the gift page off.
     */
    private LiveAtmGiftBean.OnlyOneDataBean atmGift;

    /**
     * Message code that handler receives when either gift countdown reaches its end.
     */
    private final int giftCompleteWhat = 1010;
    /**
     * Starts true so the first refreshLoopData includes the gift page; initGiftView turns it off,
     * and a successful info or receive reply turns it back on.
     */
    private boolean atmGiftEnabled = true;

    /**
     * Cleared and refilled by each refreshLoopData call, always in the order gift, box, treasure.
     */
    private List<LoopBean> loopBeans = new ArrayList<>();//轮播图数据

    /**
     * Index of the selected indicator dot; reset to 0 whenever the dots are rebuilt.
     */
    private int currentPosition = 0;

    @Override
    protected void loadData() {
    }


    /**
     * Stores the details in the argument bundle so that onCreate can read them back, including
     * after the fragment is recreated.
     */
    public static LiveActivityEntranceFragment newInstance(LiveDetailBean.OnlyOneDataBean liveDetail) {
        LiveActivityEntranceFragment fragment = new LiveActivityEntranceFragment();
        Bundle args = new Bundle();
        args.putSerializable("liveDetailInfo", liveDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on the fragment having been made by newInstance; if no arguments were set,
        // getArguments() is null and this line fails.
        liveDetail = (LiveDetailBean.OnlyOneDataBean) getArguments().getSerializable("liveDetailInfo");
        if (liveDetail != null) {
            luckyTreasureStatus = liveDetail.getLuckyTreasureStatus();
            luckyTreasurePrizeMoney = liveDetail.getLuckyTreasurePrizeMoney();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_activity_entrance, null);
        unbinder = ButterKnife.bind(this, view);
        init();
        // Registered here and unregistered in onDestroyView, so events only reach a fragment that
        // has a view.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Autoplay is stopped before unbind, because unbind sets liveBanner to null.
        liveBanner.stopAutoPlay();
        unbinder.unbind();
        // Ends the box count so its callbacks no longer write into views of the destroyed layout.
        stopCountTime();

        if (atmGiftView != null) {
            atmGiftView.stopAllAnimation();
            atmGiftView = null;
        }

        // Shuts down the gift executor so it stops changing liveDetail's gift time.
        stopGiftCountdown();
    }


    private void init() {
        // Status 3 means no box, so pages built before any box reply contain no box page.
        status = 3;
        // The banner is set up only in this request's callbacks; if liveDetail is null, nothing is
        // sent and the banner stays empty.
        requestLiveAtmGiftInfo();

    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        Logger.d("initBannerView");
        // Every page is filled through onBannerBind with its LoopBean.
        BGABanner.Adapter<View, LoopBean> mAdapter = (banner, itemView, model, position) -> onBannerBind(banner, itemView, model, position);
        // Pages change every 5000 ms, but only when refreshBanner has enabled autoplay.
        liveBanner.setAutoPlayInterval(5000);
        liveBanner.setAdapter(mAdapter);
        liveBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.d("当前角标 --- " + position);
                // Skips positions beyond the current dots, for example when the dots lag behind
                // the page count; an unchanged position does nothing.
                if (llIndexPoint.getChildCount() > position) {
                    if (currentPosition != position) {
                        llIndexPoint.getChildAt(position).setSelected(true);
                        llIndexPoint.getChildAt(currentPosition).setSelected(false);
                        currentPosition = position;
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 刷新banner
     */
    private void refreshBanner() {
        Logger.d("当前集合 --- " + loopBeans.size());

        if (!loopBeans.isEmpty()) {
            if (liveBanner == null) return;
            // Every page inflates the same layout, and fillBannerView shows or hides its parts
            // according to the page type.
            liveBanner.setData(R.layout.fragment_open_box_entrance, loopBeans, null);
            // A single page neither autoplays nor shows dots; INVISIBLE keeps the space of the dot
            // row.
            liveBanner.setAutoPlayAble(loopBeans.size() > 1);
            if (loopBeans.size() <= 1) {
                llIndexPoint.setVisibility(View.INVISIBLE);
            } else {
                llIndexPoint.setVisibility(View.VISIBLE);
            }
            liveBanner.setDelegate((BGABanner.Delegate<View, LoopBean>) (banner, itemView, model, position) ->
                    onBannerItemClick(banner, itemView, model, position));
            liveBanner.setVisibility(View.VISIBLE);
        } else {
            liveBanner.setVisibility(View.GONE);
        }

        // Runs for an empty list too, removing all dots once the count drops to 0.
        refreshIndexPoints();
    }


    /**
     * 刷新指示点
     */
    private void refreshIndexPoints() {
        // Dots are rebuilt only when the page count changes; with the same count, the selected dot
        // is left as it is. Example: going from 2 pages to 3 removes both dots, adds three 6 dp
        // dots with 6 dp gaps, selects the first and resets currentPosition.
        if (lastItemCount != loopBeans.size()){
            llIndexPoint.removeAllViews();
            int len = loopBeans.size();
            View view;
            for (int i = 0; i < len; i++) {
                view = new View(getActivity());
                view.setBackgroundResource(R.drawable.activity_entrance_guide_point_selector);
                int size = ScreenUtils.dip2px(getActivity(), 6);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = ScreenUtils.dip2px(getActivity(), 6);
                view.setLayoutParams(params);
                if (i == 0) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
                llIndexPoint.addView(view);
            }
            lastItemCount = loopBeans.size();
            currentPosition = 0;
        }
    }

    /**
     * Number of pages the dots were last built for; it starts at 0, so an empty first list builds
     * nothing.
     */
    int lastItemCount = 0;

    /**
     * banner条目点击事件
     */
    private void onBannerItemClick(BGABanner banner, View itemView, LoopBean model, int position) {
        // The types match those set in refreshLoopData: 1 box, 2 treasure, 3 gift.
        if (model == null) return;
        switch (model.getType()) {
            case 1:
                AppUtils.mobclickAgent(getContext(), "open_box_act", "开箱子图标浏览");
                Intent intent = new Intent(getContext(), OpenBoxDetailActivity.class);
                getContext().startActivity(intent);
                break;
            case 2:
                AppUtils.mobclickAgent(getContext(), "live_room", "幸运宝藏图标点击");
                // The dialog is made once and reused, and show is skipped while it is already on
                // screen.
                if (luckyTreasureDialog == null) {
                    luckyTreasureDialog = MainLuckyTreasureDialog.newInstance();
                    luckyTreasureDialog.setAnimStyle(R.style.PopupWindow).showGravity(Gravity.BOTTOM).setSize(0, 0);
                }
                if (!luckyTreasureDialog.isShowing()) {
                    luckyTreasureDialog.show(getChildFragmentManager());
                }
                break;
            case 3:
                // A click within 2 s of the last accepted one is dropped, so the receive request
                // is not sent twice.
                if (isClickTooFast()) return;
                Logger.d(" -- --");
                AppUtils.mobclickAgent(getContext(), "live_room", "氛围礼物图标点击");
                receiveAtmGift();
                break;
        }
    }

    /**
     * banner轮播图绑定数据
     */
    private void onBannerBind(BGABanner banner, View itemView, LoopBean model, int position) {
        Logger.d("position =" + position);
        if (model != null) {
            fillBannerView(itemView, model);
        } else {
            Logger.d("model = null");
        }
    }


    /**
     * 填充轮播图 View
     */
    private void fillBannerView(View itemView, LoopBean model) {
        ImageView ivBG = (ImageView) itemView.findViewById(R.id.iv_bg);
        ImageView ivActivity = (ImageView) itemView.findViewById(R.id.iv_activity);
        StrokeTextView tvTime = (StrokeTextView) itemView.findViewById(R.id.tv_time);
        ImageView treasureView = (ImageView) itemView.findViewById(R.id.iv_lucky_treasure);
        TextView moneyView = (TextView) itemView.findViewById(R.id.tv_money_num);
        // The field takes this item's gift view whatever the item's type, so later receive and
        // handler calls act on the most recently bound item.
        atmGiftView = (LiveAtmosphereGiftView) itemView.findViewById(R.id.atmGiftView);
        Logger.d("当前状态 ---- " + model.getType());
        switch (model.getType()) {
            case 1:

                // Box status 1, not started: no time is shown, and only the hidden count over
                // timeSpan runs.
                switch (model.getStatus()) {
                    case 1:
                        tvTime.setVisibility(View.GONE);
                        startCountTime(tvTime, timeSpan, 2);
                        break;
                    // Status 2 with a positive start time counts that time down on screen; a start
                    // time of zero or less goes straight to the hidden count.
                    case 2:
                        if (beginTime <= 0) {
                            tvTime.setVisibility(View.GONE);
                            startCountTime(tvTime, timeSpan, 2);
                            break;
                        }
                        // A count already running for the box keeps going and writes its text to
                        // this item's view from now on.
                        if (disposable != null && !disposable.isDisposed()) {
                            countTimeView = tvTime;
                            break;
                        }
                        startCountTime(tvTime, beginTime, 1);
                        tvTime.setVisibility(View.VISIBLE);

                        break;
                    // Any other status hides the time and ends the count.
                    default:
                        tvTime.setVisibility(View.GONE);
                        stopCountTime();
                }

                // Turns the background one full circle every 10 s, linear and repeating without
                // end, drawn on a hardware layer.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivBG, "rotation",
                        0f, 360f).setDuration(10000);

                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.setRepeatCount(-1);
                objectAnimator.setRepeatMode(ValueAnimator.RESTART);
                objectAnimator.start();
                ivBG.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                atmGiftView.setVisibility(View.GONE);
                treasureView.setVisibility(View.GONE);
                moneyView.setVisibility(View.GONE);

                ivBG.setVisibility(View.VISIBLE);
                ivActivity.setVisibility(View.VISIBLE);


                break;
            // Treasure page: shows the prize amount with a suffix. A highlight flag of 1 selects
            // the amount view and enables the treasure image, and any other value turns both off.
            case 2:
                atmGiftView.setVisibility(View.GONE);
                treasureView.setVisibility(View.VISIBLE);
                moneyView.setVisibility(View.VISIBLE);
                ivBG.setVisibility(View.GONE);
                ivActivity.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                moneyView.setText(liveDetail.getLuckyTreasurePrizeMoney() + "声币");
                int luckyTreasureShowHighLight = liveDetail.getLuckyTreasureShowHighLight();
                moneyView.setSelected(luckyTreasureShowHighLight == 1);
                treasureView.setEnabled(luckyTreasureShowHighLight == 1);
                break;
            // Gift page: initGiftView sets its state and may turn the gift page off.
            case 3:
                treasureView.setVisibility(View.GONE);
                moneyView.setVisibility(View.GONE);
                ivBG.setVisibility(View.GONE);
                ivActivity.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                atmGiftView.setVisibility(View.VISIBLE);
                initGiftView();
                break;
        }
    }

    private void refreshLoopData() {
        // Does nothing once the fragment is detached from its activity.
        if (isDetached()) {
            return;
        }
        loopBeans.clear();
        Logger.d("status =" + status + ",luckyTreasureState =" + luckyTreasureStatus);
        if (atmGiftEnabled) {//有氛围礼物
            LoopBean giftBean = new LoopBean();
            giftBean.setType(3);
            loopBeans.add(giftBean);
        }

        // Box status 1 or 2 with treasure status 1 gives box then treasure; 0 or 3 with 1 gives
        // treasure only; 1 or 2 with 2 gives box only; 0 or 3 with 2 gives neither. Other values
        // add no box or treasure page and leave isBoxActive as it was.
        if ((status == 1 || status == 2) && luckyTreasureStatus == 1) {//有开箱子，有幸运宝藏
            LoopBean boxBean = new LoopBean();
            boxBean.setStatus(status);
            // The box bean carries the counts, but fillBannerView reads beginTime and timeSpan
            // from the fields.
            boxBean.setBeginTimeSpan(beginTime);
            boxBean.setTimeSpan(timeSpan);
            boxBean.setType(1);
            LoopBean treasureBean = new LoopBean();
            treasureBean.setType(2);
            loopBeans.add(boxBean);
            loopBeans.add(treasureBean);
            isBoxActive = true;

        } else if ((status == 3 || status == 0) && luckyTreasureStatus == 1) {////没有开箱子，有幸运宝藏
            LoopBean loopBean = new LoopBean();
            loopBean.setType(2);
            loopBeans.add(loopBean);
            isBoxActive = false;
        } else if ((status == 1 || status == 2) && luckyTreasureStatus == 2) { //有开箱子，没有幸运宝藏
            LoopBean boxBean = new LoopBean();
            boxBean.setStatus(status);
            boxBean.setBeginTimeSpan(beginTime);
            boxBean.setTimeSpan(timeSpan);
            boxBean.setType(1);
            loopBeans.add(boxBean);
            isBoxActive = true;
        } else if ((status == 3 || status == 0) && luckyTreasureStatus == 2) { /// 没有开箱子，也没有幸运宝藏
            isBoxActive = false;
        }


        refreshBanner();
    }

    /**
     * 请求开启状体
     */
    private void requestBoxStatus() {
        // On success the reply replaces status, beginTime and timeSpan and rebuilds the pages; on
        // error nothing changes.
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
                // liveBanner is null after onDestroyView, so late replies stop here.
                if (isDetached() || liveBanner == null) return;
                if (response.isReturnStatus()) {
                    BoxStatusBean boxStatusBean = (BoxStatusBean) response.getData();
                    if (boxStatusBean != null && boxStatusBean.getOnlyOneData() != null) {
                        boxStatus = boxStatusBean.getOnlyOneData();
                        status = boxStatus.getStatus();
                        beginTime = boxStatus.getBeginTimeSpan();
                        timeSpan = boxStatus.getTimeSpan();
                        refreshLoopData();

                    }
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Handled on the main thread, so views may be touched directly.
        switch (event.getMessage()) {
            case "open_box_push": //开启推送
                // While a box is active, pushes are ignored; when the box's hidden count ends it
                // clears isBoxActive, so the next push asks again.
                if (!isBoxActive)
                    requestBoxStatus();
                break;

            case "refresh_live_room": //刷新直播间
                LiveDetailBean.OnlyOneDataBean detail = (LiveDetailBean.OnlyOneDataBean) event.getObject();
                if (detail != null) {
                    Logger.d("刷新直播间 --- " + detail.getConnctionList());
                    Logger.d("当前状态 --- " + detail.getLuckyTreasureStatus());
                    Logger.d("当前状态 --- " + luckyTreasureStatus);
                    liveDetail = detail;
                    // The new status is saved before the check, so a refresh started here builds
                    // pages from the new status and the new details.
                    int lastTreasureStatus = luckyTreasureStatus;
                    luckyTreasureStatus = detail.getLuckyTreasureStatus();
                    // Rebuilds when either status is 2, or when the status is 1 and the amount is
                    // new. Example: 1 to 1 with the amount going from 10 to 12 rebuilds, while 1
                    // to 1 staying at 10 does not.
                    if (lastTreasureStatus == 2 || luckyTreasureStatus == 2 || (luckyTreasureStatus == 1 && !luckyTreasurePrizeMoney.equals(detail.getLuckyTreasurePrizeMoney()))) {
                        refreshLoopData();
                    }
                    // A null amount keeps the old one, so later comparisons still have a value to
                    // compare against.
                    if (detail.getLuckyTreasurePrizeMoney() != null) {
                        luckyTreasurePrizeMoney = detail.getLuckyTreasurePrizeMoney();
                    }
                }

                break;
            case "refresh_money":
                // The event's code carries the new amount; it is stored in both liveDetail and the
                // field before the rebuild, so the treasure page shows it.
                if (luckyTreasureStatus == 2 || (luckyTreasureStatus == 1 && !luckyTreasurePrizeMoney.equals(event.getCode()))) {
                    liveDetail.setLuckyTreasurePrizeMoney(event.getCode());
                    luckyTreasurePrizeMoney = event.getCode();
                    refreshLoopData();
                }
                break;


        }
    }


    /**
     * Produces the boxed remaining count for the map in startCountTime.
     */
    private static Long subtract(long left, Long right) {
        return left - right;
    }

    /**
     * 开始计时
     *
     * @param type   1-显示倒计时，结束后转为 2；2-不显示的计时
     */
    private void startCountTime(TextView tvTime, long aLong, int type) {
        // Emits one value per second, from aLong down to 1, then completes: take stops after aLong
        // ticks, and the map turns ticks 0, 1, 2 into aLong, aLong-1, aLong-2. Example: aLong 3
        // gives 3, 2, 1 at 1, 2 and 3 seconds, then onComplete; aLong 0 completes at once.
        Logger.d("--starCountTime--", aLong);
        // Only one count runs at a time, so a caller that needs a new count must first end the old
        // one with stopCountTime.
        if (disposable != null && !disposable.isDisposed()) { //正在执行
            return;
        }
        countTimeView = tvTime;
        Observable.interval(1000, TimeUnit.MILLISECONDS).take(aLong).map(tick -> {
            return subtract(aLong, tick);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that stopCountTime and the guard above can see this count.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                        switch (type) {
                            case 1:
                                if (aLong <= 0) {
                                    countTimeView.setVisibility(View.GONE);
                                    startCountTime(countTimeView, timeSpan, 2);
                                    break;
                                }
                                // Minutes and seconds within the hour, with hours dropped.
                                // Example: 3725 gives 3725 % 3600 = 125, so 2 minutes and 5
                                // seconds.
                                long minute = aLong % 3600 / 60;
                                long second = aLong % 60;
                                Logger.d("aLong =" + aLong + ",minute =" + minute + ",second =" + second);
                                countTimeView.setText(TimeUtils.formatCountTime(minute) + ":" + TimeUtils.formatCountTime(second));
                                break;
                            case 2:
                                Logger.d("aLong =" + aLong);
                                if (aLong <= 0) {
                                    stopCountTime();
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
                        // When the visible count ends, it hides its view and starts the hidden
                        // count over timeSpan, calling stopCountTime first so the guard in
                        // startCountTime does not block the new count. When the hidden count ends,
                        // it marks the box inactive, so the next push asks for the box status.
                        switch (type) {
                            case 1:
                                countTimeView.setVisibility(View.GONE);
                                stopCountTime();
                                startCountTime(countTimeView, timeSpan, 2);
                                break;
                            case 2:
                                isBoxActive = false;
                                stopCountTime();
                                break;
                        }


                    }
                });


    }

    /**
     * Disposes the running count and clears the handle; does nothing when no count is live.
     */
    public void stopCountTime() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }


    /**
     * 防止多次点击
     */
    private boolean isClickTooFast() {

        // Accepted clicks move the window and dropped ones do not. Example: after a click accepted
        // at 0 ms, a click at 1500 ms is dropped and one at 2100 ms passes.
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime < 2000L) {
            Logger.d(" -- 点击太快了-- ");
            return true;
        }
        lastClickTime = nowTime;
        return false;
    }


    private void initGiftView() {
        Logger.d("--- initGiftView -");
        // Without gift data or a gift view, the gift page is switched off; no rebuild starts here,
        // so the flag only takes effect at the next refreshLoopData.
        if (atmGift == null || atmGiftView == null) {
            Logger.d("------");
            atmGiftEnabled = false;
            return;
        }
        Logger.d("-- getFirstAtmGift-- " + atmGift.getFirstAtmGift());
        Logger.d("-- getSecondAtmGift-- " + atmGift.getSecondAtmGift());
        //当前时间不在活动时间或都第一份和第二份领取完毕
        if (!atmGift.isIsOpenAtivity() || (atmGift.getFirstAtmGift() == 2 && atmGift.getSecondAtmGift() == 2)) {
            if (atmGiftView != null) {
                atmGiftView.setVisibility(View.GONE);
            }
            atmGiftEnabled = false;
            // Rebuilds without the gift page, since atmGiftEnabled is now false.
            refreshLoopData();
            return;
        }
        //只要没有很全部领取
        if (atmGiftView != null) {
            atmGiftView.setVisibility(View.VISIBLE);
        }


        // With the second gift at 0, the first gift's state picks the timer: 1 starts the executor
        // that counts liveDetail's gift time up, and 2 lets the view count down from the stored
        // time and stops the executor. A second gift at 1 shows the receive state, and any other
        // value leaves the view unchanged.
        if (atmGift.getSecondAtmGift() == 0) {
            if (atmGift.getFirstAtmGift() == 1) {
                startGiftCountdown();
            } else if (atmGift.getFirstAtmGift() == 2) {
                atmGiftView.setCountDownState(liveDetail.getAtmGiftTime());
                atmGiftView.setCountDownListener(new LiveAtmosphereGiftView.CountDownListener() {
                    @Override
                    public void countDown(Long time) {
                        // The view reports the seconds left; storing 300 minus that value keeps
                        // the elapsed time in liveDetail. Example: 120 seconds left stores 180.
                        liveDetail.setAtmGiftTime(300 - time.intValue());
                    }

                    @Override
                    public void countDownComplete() {
                        handler.sendEmptyMessage(giftCompleteWhat);

                    }
                });
                // The view now drives the time, so the executor's count must not change it as
                // well.
                stopGiftCountdown();
                return;
            } else {
                return;
            }

        } else if (atmGift.getSecondAtmGift() != 1) {
            return;
        }
        atmGiftView.setReceiveState();


    }

    private void startGiftCountdown() {
        // Creates one executor only; an executor that is already running is left alone.
        if (atmGiftExecutor == null) {
            atmGiftExecutor = new ScheduledThreadPoolExecutor(2);
            // Runs at once and then every second on a pool thread, adding one second to
            // liveDetail's gift time.
            atmGiftExecutor.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    int time = liveDetail.getAtmGiftTime() + 1;
                    liveDetail.setAtmGiftTime(time);
                    Logger.d("LiveAtmosphereGiftView time =" + time);
                    // Stops on reaching exactly 300 and passes the state change to handler instead
                    // of making it on the pool thread.
                    if (time == 300) {
                        stopGiftCountdown();
                        handler.sendEmptyMessage(giftCompleteWhat);
                    }
                }
            }, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }

    private void stopGiftCountdown() {
        if (atmGiftExecutor != null) {
            // shutdownNow cancels the repeating task, and clearing the field lets
            // startGiftCountdown create a new executor.
            atmGiftExecutor.shutdownNow();
            atmGiftExecutor = null;
        }
    }

    /**
     * 领取氛围礼物
     */
    private void receiveAtmGift() {
        // Needs the live details, the gift data and a gift view; while the view is counting down,
        // a toast tells the user to wait instead.
        if (liveDetail == null || atmGift == null || atmGiftView == null) {
            return;
        }
        if (atmGiftView.isCountDown()) {
            ToastUtils.showToast("计时结束后可领取");
            return;
        }

        // The loading dialog is hidden on both the error and the reply path.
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
                Logger.d("点击领取氛围礼物 ---- " + response.toString());
                hideLoadingDialog();
                if (isDetached()) return;
                if (!response.isReturnStatus()) {
                    return;
                }
                atmGiftEnabled = true;
                ReceiveAtmGiftBean receiveAtmGiftBean = (ReceiveAtmGiftBean) response.getData();
                ReceiveAtmGiftBean.OnlyOneDataBean data = receiveAtmGiftBean.getOnlyOneData();
                Logger.d("FirstAtmGift =" + atmGift.getFirstAtmGift() + ",SecondAtmGift =" + atmGift.getSecondAtmGift());
                // Updates the local gift states after a receive. A first gift at 1 becomes 2, and
                // the second gift's state then picks the view: 1 shows the receive state, while 0
                // starts the view countdown and stops the executor. A first gift at 2 with the
                // second at 1 sets the second to 2 and hides and switches off the gift page.
                if (atmGift.getFirstAtmGift() == 1) {
                    atmGift.setFirstAtmGift(2);
                    if (atmGift.getSecondAtmGift() == 1) {
                        atmGiftView.setReceiveState();
                    } else if (atmGift.getSecondAtmGift() == 0) {
                        atmGiftView.setCountDownState(liveDetail.getAtmGiftTime());
                        atmGiftView.setCountDownListener(new LiveAtmosphereGiftView.CountDownListener() {
                            @Override
                            public void countDown(Long time) {
                                liveDetail.setAtmGiftTime(300 - time.intValue());
                            }

                            @Override
                            public void countDownComplete() {
                                handler.sendEmptyMessage(giftCompleteWhat);

                            }
                        });

                        stopGiftCountdown();
                    }
                } else if (atmGift.getFirstAtmGift() == 2 && atmGift.getSecondAtmGift() == 1) {
                    atmGift.setSecondAtmGift(2); //领取完毕
                    atmGiftView.setVisibility(View.GONE);
                    atmGiftView.stopHeartBeatAnimation();
                    atmGiftEnabled = false;
                }
                // The receive data goes out on the event bus for other listeners.
                EventBus.getDefault().post(data);


                // Shows the first-receive dialog only while the stored preference is unset, and
                // closing that dialog posts ShowGiftPackEvent. Later receives show the server
                // message, or a default text, and rebuild the pages; the dialog path does not
                // rebuild here.
                boolean isShowDialog = PreferenceUtils.getBoolean(getActivity(), "is_show_receive_atm_gift_dialog", false);
                if (!isShowDialog) {
                    PreferenceUtils.putBoolean(getActivity(), "is_show_receive_atm_gift_dialog", true);
                    FirstReceiveAtmGiftDialog dialog = FirstReceiveAtmGiftDialog.newInstance(data);
                    dialog.setSize(0, -1).setOutCancel(false).setDimAmout(0.7f).showGravity(Gravity.CENTER).show(getActivity().getSupportFragmentManager());
                    dialog.setOnDismissListener(() -> {
                        showGiftPack();
                    });


                } else {
                    ToastUtils.showToast(TextUtils.isEmpty(response.getMessageCN()) ? "领取成功" : response.getMessageCN());

                    refreshLoopData();
                }


            }
        });
    }

    /**
     * 弹框消失后显示背包
     */
    private static void showGiftPack() {
        EventBus.getDefault().post(new ShowGiftPackEvent());
    }


    /**
     * 是否有氛围礼物
     */
    private void requestLiveAtmGiftInfo() {
        // Without live details no request is sent, and the banner is never set up.
        if (liveDetail == null) {
            Logger.d("-- atmGiftView -- null  ");
            return;
        }
        Logger.d("atmGiftTime =" + liveDetail.getAtmGiftTime());
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "GetLiveAtmGiftInfo");
        ApiRequestSender.getInstance().getLiveAtmGiftInfo(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the banner is still set up and filled, so box and treasure pages can
                // show; atmGift stays null, so the gift page switches itself off when bound.
                if (liveBanner == null) return;
                initBanner();
                refreshLoopData();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("获取氛围礼物 --- " + response.toString());
                if (isDetached() || liveBanner == null) return;
                // A reply marked as failed returns before initBanner, leaving the banner unset.
                if (!response.isReturnStatus()) {
                    return;
                }
                atmGiftEnabled = true;
                LiveAtmGiftBean liveAtmGiftBean = (LiveAtmGiftBean) response.getData();
                // atmGift must be set before refreshLoopData, because binding the gift page reads
                // it in initGiftView.
                atmGift = liveAtmGiftBean.getOnlyOneData();
                initBanner();
                refreshLoopData();

            }
        });
    }

    /**
     * Uses the looper of the thread that creates the fragment; the ends of both gift countdowns,
     * from the executor and from the view, arrive here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == giftCompleteWhat) {
                if (atmGift != null && atmGiftView != null) {
                    // Sets the second gift to 1 and switches the view to its receive state; this
                    // is skipped when the gift data or the view is missing.
                    atmGift.setSecondAtmGift(1);
                    atmGiftView.setReceiveState();
                }
            }
        }
    };



}
