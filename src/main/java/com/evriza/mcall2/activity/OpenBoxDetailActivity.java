/*
 * Runs the box-opening event page: it fetches the event state from the server, shows balance,
 * score, tips and a start countdown, and lets the user open a box with either score or balance.
 * loadActivityInfo requests the data, stores it in activityInfo and hands it to bindActivityInfo,
 * which fills the views, restarts the win-record ticker and countdown, and posts the bean as a
 * sticky EventBus event. An open goes through onOpenBoxClick, which picks the payment source, then
 * openBox, which plays an SVGA animation and only then calls requestOpenBox. The server's reply
 * type decides between a reload, an insufficient-funds dialog or a result dialog whose dismissal
 * reloads the page. The autoRefresh flag is shared by every reload path and decides whether the
 * pull-to-refresh spinner is shown.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.adapter.WinRecordAdapter2;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.dialog.InfoDialog;
import com.evriza.mcall2.dialog.OpenBoxResultDialog;
import com.evriza.mcall2.dialog.ToastDialog;
import com.evriza.mcall2.dialog.share.ShareDialogFragment;
import com.evriza.mcall2.entity.bean.OpenBoxActBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.fragment.OpenBoxGoodsFragment;
import com.evriza.mcall2.fragment.OpenBoxHistoryFragment;
import com.evriza.mcall2.fragment.OpenBoxIntegralFragment;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.CustomScrollView;
import com.evriza.mcall2.view.CustomViewPager;
import com.evriza.mcall2.view.ViewUtils;
import com.evriza.mcall2.view.recycleView.AutoPollRecyclerView;
import com.evriza.mcall2.view.recycleViewDecoration.ScrollSpeedLinearLayoutManger;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开宝箱活动页面
 *
 */

public class OpenBoxDetailActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, OpenBoxResultDialog.DismissCallback {
    private final int firstTab = 0;           //活动奖品
    private final int secondTab = 1;          //赚取积分
    private MainFragmentAdapter pagerAdapter;
    @BindView(R.id.tv_mine_money)
    TextView mTvMineMoney;
    @BindView(R.id.img_left)
    ImageView mImgLeft;

    @BindView(R.id.img_right)
    ImageView mImgRight;

    @BindView(R.id.layout_top)
    RelativeLayout mLayoutTop;

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    @BindView(R.id.iv_bg_top)
    ImageView mIvBg;

    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.iv_user_icon)
    RoundedImageView mIvUserIcon;

    @BindView(R.id.layout_select)
    LinearLayout mLayoutSelect;

    @BindView(R.id.tv_money_num)
    TextView mTvMoneyNum;

    @BindView(R.id.tv_integral_num)
    TextView mTvIntegralNum;

    @BindView(R.id.tv_tips)
    TextView mTvTips;

    @BindView(R.id.recycler_view)
    AutoPollRecyclerView mRecyclerView;

    private WinRecordAdapter2 winRecordAdapter;

    /**
     * Becomes true only when the event status is 1 (running); bindActivityInfo recomputes it on
     * every load and uses it to enable the open button.
     */
    private boolean canOpen = true;

    @BindView(R.id.tv_select)
    TextView mTvSelect;

    /**
     * Starts false, so balance is tried first; setTvSelect toggles it and onOpenBoxClick reads it
     * to order the two payment checks.
     */
    private boolean prioritizeScore;            //是否优先使用积分

    private Context context = OpenBoxDetailActivity.this;

    @BindView(R.id.tv_need_money)
    TextView mTvNeedMoney;

    @BindView(R.id.iv_box)
    ImageView mIvBox;

    @BindView(R.id.layout_open_box)
    LinearLayout llOpenBox;

    @BindView(R.id.iv_mobilePhone)
    ImageView mobilePhone;

    @BindView(R.id.svga_view)
    SVGAImageView mSvgaView;

    @BindView(R.id.tv_my_integral)
    TextView mTvMyIntegral;

    @BindView(R.id.head_indicator)
    MagicIndicator mHeadIndicator;

    @BindView(R.id.tv_open_box)
    TextView mTvOpenBox;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.scroll_view)
    CustomScrollView mScrollView;

    /**
     * Measured once after layout by captureTitleHeight; it is the scroll distance over which the
     * title bar fades from clear to opaque, and it stays 0 until measured.
     */
    private int titleBarHeight;
    /**
     * Per the switch in bindActivityInfo: 1 running, 2 not started (countdown), 3 ended.
     */
    private int boxStatus;
    /**
     * Event description shown by showTipsDialog; it stays empty until the first successful load.
     */
    private String introduce = "";

    /**
     * Set when the user leaves for the recharge page, so onResume reloads the balance once on
     * return and then clears it.
     */
    private boolean needRefreshOnResume;

    private OpenBoxActBean activityInfo;

    /**
     * Seconds left before the event starts, taken from getTimeInterval on each load and
     * decremented once per tick by countdownRunnable.
     */
    private long countdownSeconds = 0;

    private ShareDialogFragment shareDialog;

    /**
     * Order must match the fragment order in initViewPager and the analytics cases in
     * onPageSelected: index 0 prizes, 1 earn score, 2 win history.
     */
    private final String[] tabTitles = {"活动奖品", "赚取积分", "中奖纪录"};

    private int tickIntervalMs = 1000;

    private List<OpenBoxActBean.UserWinRecordBean> winRecords = new ArrayList<>();

    /**
     * True for pull-to-refresh, resume and countdown-end reloads; requestOpenBox and the EventBus
     * events set it false so their reloads run without the spinner.
     */
    private boolean autoRefresh = true;

    /**
     * Stops the ticker and any pending countdown before the request because bindActivityInfo
     * restarts both; without this a second countdownRunnable would be queued and the countdown
     * would drop two seconds per tick.
     */
    private void loadActivityInfo() {
        mRecyclerView.stop();
        handler.removeCallbacks(countdownRunnable);
        if (autoRefresh) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetBoxActivityInfo");
        ApiRequestSender.getInstance().getBoxActivityInfo(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error only the spinner is cleared; the ticker and countdown stay stopped
                // until a later load succeeds.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("开宝箱页面 ---- " + response.toString());
                // The reply can arrive after the user has left the page, so views are not touched
                // once the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                // A failed status keeps the previous activityInfo on screen, although the ticker
                // and countdown stopped above are not restarted.
                if (response.isReturnStatus()) {
                    activityInfo = ((OpenBoxActBean) response.getData());
                    bindActivityInfo();
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /***
     * 开箱
     * @param prioritySource 使用积分： 1， 使用余额： 0
     */
    private void requestOpenBox(int prioritySource) {
        // Reloads triggered by this open (reply type 2 or closing the result dialog) then run
        // without showing the spinner.
        autoRefresh = false;
        Map<String, String> map = new HashMap<>();
        map.put("usescore", String.valueOf(prioritySource));
        // Needs a loaded activityInfo; openBox returns early when it is null, so this line only
        // runs after a successful load.
        map.put("batchid", String.valueOf(activityInfo.getBatchID()));
        map.put(Constants.controlName, "OpenBox");
        ApiRequestSender.getInstance().openBox(map, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("开宝箱 --- " + response.toString());
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Message ID 10182 is handled apart from the status check: its Chinese text is
                // shown in a ToastDialog and nothing else runs.
                if (response.getMessageID() == 10182) {
                    ToastDialog toast = new ToastDialog(context, 0, response.getMessageCN());
                    toast.show();
                    return;
                }
                if (response.isReturnStatus()) {
                    try {
                        // The reply is parsed again from its string form to read type and msg from
                        // the "Data" object; type 2 reloads, 3 shows the recharge dialog, 4 shows
                        // the result dialog, and any other value is ignored.
                        JSONObject jsonObject = new JSONObject(response.toString());
                        JSONObject data = jsonObject.optJSONObject("Data");
                        int type = data.optInt("type");
                        String msg = data.optString("msg");
                        switch (type) {
                            case 2:     // 刷新界面
                                loadActivityInfo();
                                break;
                            case 3:
                                showInsufficientDialog(1);
                                break;
                            case 4:
                                OpenBoxResultDialog resultDialog = new OpenBoxResultDialog(context, true, msg);
                                resultDialog.show();
                                // The activity implements OpenBoxResultDialog.DismissCallback, so
                                // closing this dialog calls dismiss(), which reloads the page.
                                resultDialog.setOnDismissListener(OpenBoxDetailActivity.this);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Status 1 opens recharge and status 2 opens the task page; the dialog is dismissed in every
     * case, including unknown statuses.
     */
    private void onBalanceDialogAction(int status, ConfirmDialog confirmDialog) {
        switch (status) {
            case 1:
                AppUtils.toRechargeActivity(context);
                break;
            case 2:
                AppUtils.toMyTaskActivity(context);
                break;
        }
        confirmDialog.dismiss();
    }

    /**
     * 更新倒计时, 格式为：1天1小时1分钟1秒后开始
     */
    private void updateCountdown(long countdownSeconds) {
        String time = "";
        // 0 is still shown as "0秒"; only the next tick, at -1, stops the countdown and reloads
        // with the spinner to fetch the new status.
        if (countdownSeconds < 0) {
            handler.removeCallbacks(countdownRunnable);
            autoRefresh = true;
            loadActivityInfo();
            return;
        }
        long seconds = countdownSeconds % 60;
        long minutes = 0, hours = 0, days = 0;
        if (countdownSeconds >= 60) {
            minutes = countdownSeconds / 60;
            if (minutes >= 60) {
                hours = minutes / 60;
                minutes = minutes % 60;
                if (hours >= 24) {
                    days = hours / 24;
                    hours = hours % 24;
                }
            }
        }
        if (days > 0) {
            time = days + "天" + hours + "小时" + minutes + "分钟" + seconds + "秒";
        } else if (hours > 0) {
            time = hours + "小时" + minutes + "分钟" + seconds + "秒";
        } else if (minutes > 0) {
            time = minutes + "分钟" + seconds + "秒";
        } else {
            time = seconds + "秒";
        }
        time += "后开始";
        mTvOpenBox.setText(time);
    }

    /**
     * Created on the main thread at field setup and used in the shown code only to post and cancel
     * countdownRunnable; handleMessage does not act on any message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    /**
     * Reschedules itself before decrementing, so the first run posted by bindActivityInfo already
     * shows one second less than the server value (10 shows as 9). It keeps running until
     * updateCountdown sees a negative value or the callbacks are removed.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, tickIntervalMs);
            countdownSeconds--;
            updateCountdown(countdownSeconds);
        }
    };

    private static void dismissBalanceDialog(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
    }

    /**
     * Always returns true, so the touch listener consumes every event and the win-record list
     * cannot be dragged by the user.
     */
    private static boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    private boolean darkFont;

    /**
     * Does nothing until a load has set activityInfo; otherwise it refreshes every bound view from
     * the one bean.
     */
    private void bindActivityInfo() {
        if (activityInfo == null) {
            return;
        }
        initRecyclerView();
        boxStatus = activityInfo.getStatus();
        // Reapplies the user's payment preference, which survives reloads because it is kept
        // outside the bean.
        mTvSelect.setSelected(prioritizeScore);
        mTvMoneyNum.setText(String.valueOf(activityInfo.getMyMb()));
        // Also writes the balance into the shared User singleton so other screens see the new
        // value.
        User.getInstance().setMoney(activityInfo.getMyMb());
        mTvIntegralNum.setText(String.valueOf(activityInfo.getMyScore()));
        mTvTips.setText(activityInfo.getSecondPoint());
        introduce = activityInfo.getIntroduce();
        mTvNeedMoney.setText(activityInfo.getFirstPoint());
        countdownSeconds = activityInfo.getTimeInterval();
        canOpen = boxStatus == 1;
        // Status values other than 1, 2 and 3 leave the button's text, background and enabled
        // state from the previous load.
        switch (boxStatus) {
            case 2:     // 未开始, 显示倒计时
                mTvOpenBox.setEnabled(canOpen);
                mTvOpenBox.setBackground(getResources().getDrawable(R.drawable.open_box_time));
                // Starts the one-second countdown; loadActivityInfo cancels it before the next
                // request.
                handler.post(countdownRunnable);
                break;

            case 1:     // 进行中
                mTvOpenBox.setEnabled(canOpen);
                mTvOpenBox.setBackground(getResources().getDrawable(R.drawable.open_box_tv));
                mTvOpenBox.setText("点击开宝箱");
                break;

            case 3:     // 已结束
                mTvOpenBox.setEnabled(canOpen);
                mTvOpenBox.setBackground(getResources().getDrawable(R.drawable.open_box_end));
                mTvOpenBox.setText("活动已结束");
                break;
        }
        ImageLoader.getInstance().loadImage(context, mIvUserIcon, User.getInstance().getHeadImg());
        // post 开宝箱活动信息
        EventBus.getDefault().postSticky(activityInfo);
    }

    /**
     * 余额不足提示弹窗
     */
    private void showInsufficientDialog(int status) {
        String msg = "";
        switch (status) {
            case 1:
                msg = "请先去充值后再来吧~";
                break;
            case 2:
                msg = "您的积分不足呢~请先去赚积分再来吧";
                break;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setMessage(msg);
        confirmDialog.setTitle("余额不足");
        confirmDialog.setYesOnclickListener("去充值", () -> onBalanceDialogAction(status, confirmDialog));
        confirmDialog.setNoOnclickListener("知道了", () -> dismissBalanceDialog(confirmDialog));
        confirmDialog.show();
    }

    /**
     * 设置顶部分类
     */
    private void initIndicator() {
        mHeadIndicator.setBackgroundResource(R.drawable.open_head_btn_bg);
        CommonNavigator headIndicatorNavigator = new CommonNavigator(context);
        headIndicatorNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float defaultHeight = context.getResources().getDimension(R.dimen.open_box_height);
                // With zero padding the pill-shaped line is exactly the open_box_height dimension
                // tall, and the radius of half that height rounds its ends fully.
                float padding = UIUtil.dip2px(context, 0);
                float lineHeight = defaultHeight - padding * 2;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(padding);
                indicator.setColors(ContextCompat.getColor(context, R.color.open_box_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // ClipPagerTitleView draws its text in the clip color where the moving indicator
                // covers it and in the normal color elsewhere.
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context, true);
                clipPagerTitleView.setPadding(ScreenUtils.dip2px(context, 15), ScreenUtils.dip2px(context, 4), ScreenUtils.dip2px(context, 15), ScreenUtils.dip2px(context, 4));
                clipPagerTitleView.setText(tabTitles[index]);
                clipPagerTitleView.setTextColor(ContextCompat.getColor(context, R.color.open_box_color_no_sel));
                clipPagerTitleView.setClipColor(ContextCompat.getColor(context, R.color.open_box_color_sel));
                clipPagerTitleView.setOnClickListener(v -> selectTab(index, v));
                return clipPagerTitleView;
            }

            private void selectTab(int index, View v) {
                mViewPager.setCurrentItem(index);
                mViewPager.resetHeight(index);
            }
        });
        mHeadIndicator.setNavigator(headIndicatorNavigator);
        ViewPagerHelper.bind(mHeadIndicator, mViewPager);
    }

    /**
     * 按滚动距离更新标题栏背景 alpha
     */
    private void updateTitleBarAlpha(int alpha) {
        if (alpha <= 0) {
            mRlTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mTxtTitle.setTextColor(context.getResources().getColor(R.color.white));
            mImgRight.setImageResource(R.drawable.open_share_white);
            mImgLeft.setImageResource(R.drawable.back_left);
            changeTitleBarColor(false);
        } else if (alpha <= titleBarHeight) {
            float fraction = (float) alpha / (float) titleBarHeight;
            alpha = (int) (fraction * 255);
            mRlTitle.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            mTxtTitle.setTextColor(context.getResources().getColor(R.color.white));
            mImgRight.setImageResource(R.drawable.open_share_white);
            mImgLeft.setImageResource(R.drawable.back_left);
            changeTitleBarColor(false);
        } else {
            mRlTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mTxtTitle.setTextColor(context.getResources().getColor(R.color.black));
            mImgRight.setImageResource(R.drawable.open_share);
            mImgLeft.setImageResource(R.drawable.btn_back_left);
            changeTitleBarColor(true);
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        List<BaseFragment> mList = new ArrayList<>();
        OpenBoxGoodsFragment goodsFragment = new OpenBoxGoodsFragment();
        OpenBoxIntegralFragment integralFragment = new OpenBoxIntegralFragment();
        OpenBoxHistoryFragment historyFragment = new OpenBoxHistoryFragment();
        goodsFragment.setInfoFragment(mViewPager);
        integralFragment.setInfoFragment(mViewPager);
        historyFragment.setInfoFragment(mViewPager);
        mList.add(goodsFragment);
        mList.add(integralFragment);
        mList.add(historyFragment);
        pagerAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyData(mList);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mViewPager.setCurrentItem(0);
        mViewPager.resetHeight(0);
    }

    /**
     * VP更改监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mViewPager.setCurrentItem(position);
            mViewPager.resetHeight(position);
            switch (position) {
                case 0:
                    AppUtils.mobclickAgent(context, "open_box_act", "开箱子活动页面-活动奖品按钮点击");
                    break;
                case 1:
                    AppUtils.mobclickAgent(context, "open_box_act", "开箱子活动页面-赚取积分按钮点击");
                    break;
                case 2:
                    AppUtils.mobclickAgent(context, "open_box_act", "开箱子活动页面-中奖记录按钮点击");
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 初始化中奖记录 recyclerView
     */
    private void initRecyclerView() {
        if (winRecords != null) {
            winRecords.clear();
        }
        winRecords = activityInfo.getUserWinRecord();
        if (winRecords == null || winRecords.size() == 0) {
            mLayoutTop.setVisibility(View.INVISIBLE);
        } else {
            mLayoutTop.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new ScrollSpeedLinearLayoutManger(context);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            DefaultItemAnimator animator = new DefaultItemAnimator();
            mRecyclerView.setItemAnimator(animator);
            if (winRecordAdapter == null) {
                winRecordAdapter = new WinRecordAdapter2(winRecords, context);
            } else {
                winRecordAdapter.setList(winRecords);
            }
            Log.d(TAG, "initRecyclerView: " + winRecords.size());
            mRecyclerView.setAdapter(winRecordAdapter);
            // The ticker is restarted here after loadActivityInfo stopped it; with no records it
            // stays stopped.
            mRecyclerView.start();
            winRecordAdapter.notifyDataSetChanged();
            mRecyclerView.setOnTouchListener((v, event) -> consumeTouch(v, event));
        }
    }

    /**
     * Scales the decorations to the stretched background: the ratio is screen width over
     * background bitmap width (1080 over 750 gives 1.44). The phone and box bitmaps, and the 175,
     * 125 and -120 dp top margins, are multiplied by it so the box, the animation and the open
     * button stay lined up on the image. The negative margin pulls the open button up over the
     * background.
     */
    private void initViews() {
        mTxtTitle.setText("蓝莓开宝箱活动");
        mImgLeft.setVisibility(View.VISIBLE);
        mImgRight.setVisibility(View.VISIBLE);
        mImgRight.setImageResource(R.drawable.open_share_white);
        mImgLeft.setImageResource(R.drawable.back_left);
        Bitmap topBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.open_box_big_bg);
        ScreenUtils.setImageViewMathParent(context,
                mIvBg, topBitmap);
        double extendRatiol = ((float) ScreenUtils.getScreenWidth(context)) /
                topBitmap.getWidth();
        com.orhanobut.logger.Logger.d("extendRatio =" + extendRatiol);

        Bitmap phoneBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.open_box_phone);
        ScreenUtils.changeBitmapSize(extendRatiol, phoneBitmap, mobilePhone);

        Bitmap boxBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.open_box_box);
        ScreenUtils.changeBitmapSize(extendRatiol, boxBitmap, mIvBox);

        ViewUtils.setMargins(mIvBox, 0,
                ScreenUtils.dip2px(context, (float) (175 * extendRatiol)), 0, 0);

        ViewUtils.setMargins(mSvgaView, 0,
                ScreenUtils.dip2px(context, (float) (125 * extendRatiol)), 0, 0);

        ViewUtils.setMargins(llOpenBox, 0,
                -ScreenUtils.dip2px(context, (float) (120 * extendRatiol)), 0, 0);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        // The title height is only known after layout, so it is read in a posted runnable rather
        // than directly here.
        mRlTitle.post(this::captureTitleHeight);
        mScrollView.setOnScrollListener(this::updateTitleBarAlpha);
    }

    /**
     * The share dialog is built once and reused, and it is only shown when not already showing,
     * which avoids adding the same fragment twice.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = ShareDialogFragment.newInstance(true,
                    4, 4);
            shareDialog.setShareId(User.getInstance().getStringUserId(), "")
                    .setAnimStyle(R.style.PopupWindow)
                    .setSize(0, 0)
                    .showGravity(Gravity.BOTTOM);
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Tries the preferred source first and the other as a fallback. Example: with balance
     * preferred, myMb 5 against useMb 10 and myScore 20 against useScore 10, balance fails and
     * score passes, so openBox(1) runs. When both are short, the recharge dialog (status 1) is
     * shown whichever source was preferred.
     */
    private void onOpenBoxClick() {
        if (activityInfo == null) {
            return;
        }
        if (prioritizeScore) {      // 优先使用积分
            if (activityInfo.getMyScore() >= activityInfo.getUseScore()) {      // 积分足够
                openBox(1);
            } else {                                                            // 积分不足
                if (activityInfo.getMyMb() < activityInfo.getUseMb()) {         // 余额不足
                    showInsufficientDialog(1);
                } else {
                    openBox(0);
                }
            }
        } else {                    // 优先使用余额
            if (activityInfo.getMyMb() < activityInfo.getUseMb()) {             // 余额不足
                if (activityInfo.getMyScore() < activityInfo.getUseScore()) {   // 积分不足
                    showInsufficientDialog(1);
                } else {
                    openBox(1);
                }
            } else {                                                            //余额充足
                openBox(0);
            }
        }
    }

    private void showTipsDialog() {
        InfoDialog dialog = new InfoDialog(context, introduce);
        dialog.show();
    }

    private void captureTitleHeight() {
        Log.d(TAG, "run: " + mRlTitle.getHeight());
        titleBarHeight = mRlTitle.getHeight();
    }

    /**
     * Called on every scroll event, so it skips the immersionBar re-init when the font mode is
     * unchanged; the field starts false to match onCreate's statusBarDarkFont(false).
     */
    public void changeTitleBarColor(boolean darkFont) {
        if (this.darkFont == darkFont) {
            return;
        }
        this.darkFont = darkFont;
        immersionBar.with(this)
                .statusBarDarkFont(darkFont)
                .statusBarColorTransform(R.color.black)
                .init();
    }

    @Override
    public void dismiss() {
        loadActivityInfo();
    }

    @OnClick({R.id.img_left, R.id.layout_select, R.id.tv_open_box,
            R.id.img_right, R.id.layout_tips, R.id.tv_go_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                AppUtils.mobclickAgent(context, "open_box_act", "开箱子活动页面-返回");
                finish();
                break;
            case R.id.img_right:
                AppUtils.mobclickAgent(context, "open_box_act", "开箱子活动页面-分享按钮点击");
                showShareDialog();
                break;
            case R.id.layout_select:
                AppUtils.mobclickAgent(context, "open_box_act", "优先使用积分按钮点击");
                setTvSelect();
                break;
            case R.id.layout_tips:
                showTipsDialog();
                break;
            case R.id.tv_go_pay:
                AppUtils.mobclickAgent(context, "open_box_act", "开箱子活动页面-充值声币按钮点击");
                MyBalanceActivity.openRechargeActivity(context, true);
                // The balance is reloaded in onResume when the user returns from recharging.
                needRefreshOnResume = true;
                break;
            case R.id.tv_open_box:
                AppUtils.mobclickAgent(context, "open_box_act", "开箱子活动页面-开箱子");
                onOpenBoxClick();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_box);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        AppUtils.mobclickAgent(context, "open_box_act");
        AppUtils.mobclickAgent(context, "open_box_act", "开箱子活动页面浏览");
        immersionBar
                .statusBarDarkFont(false)
                .init();
        loadActivityInfo();
        initViews();
        initIndicator();
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        mRecyclerView.stop();
        handler.removeCallbacks(countdownRunnable);
        handler.removeCallbacksAndMessages(null);
        handler = null;
        countdownRunnable = null;
        EventBus.getDefault().unregister(this);
        if (pagerAdapter != null) {
            pagerAdapter.releaseData();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        String msg = event.getMessage();
        switch (msg) {
            case "success_sign":            //  签到
            case "share_open_box_success":  //  分享成功
                autoRefresh = false;
                loadActivityInfo();
                break;
        }
    }

    @Override
    public void onRefresh() {
        autoRefresh = true;
        loadActivityInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefreshOnResume) {
            autoRefresh = true;
            loadActivityInfo();
            needRefreshOnResume = false;
        }
    }

    /**
     * Plays open_box.svga before asking the server: on parse completion the static box is hidden
     * and the button disabled, and when playback finishes the box is shown again, the request is
     * sent and the button re-enabled. The server request is sent only from onFinished, so it
     * depends on the animation having played. Each call replaces the view's callback, so only the
     * latest usescore is sent.
     */
    public void openBox(final int usescore) {
        if (activityInfo == null) {
            return;
        }
        SVGAParser parser = new SVGAParser(context);
        try {
            parser.parse("open_box.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    mSvgaView.setImageDrawable(drawable);
                    mSvgaView.startAnimation();
                    mIvBox.setVisibility(View.INVISIBLE);
                    mTvOpenBox.setEnabled(false);
                }

                @Override
                public void onError() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSvgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                mIvBox.setVisibility(View.VISIBLE);
                requestOpenBox(usescore);
                mTvOpenBox.setEnabled(true);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    /**
     * Flips the payment preference used by onOpenBoxClick and shows it on the selector;
     * bindActivityInfo reapplies the same state after each load.
     */
    public void setTvSelect() {
        prioritizeScore = !prioritizeScore;
        mTvSelect.setSelected(prioritizeScore);
    }
}
