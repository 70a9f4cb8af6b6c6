/*
 * Shows the user's discounted call minutes (used and remaining), the minute packs they hold, a
 * banner, three fixed rules and a horizontal list of packs for sale, then lets them buy one.
 * onCreate binds the views and calls initView, which sets up the lists and fires three independent
 * requests: free-time info, banner and packages. A purchase runs from the tv_use click, to a
 * confirmation built from the pack at selectedPayIndex, to onBuyConfirmed, to
 * createFreeTimeOrder2. That method checks the balance, creates the order and on success reloads
 * the free-time info. One ConfirmDialog instance serves both the purchase prompt and the
 * low-balance prompt, so each use rewrites its title, message and buttons. Scrolling fades the
 * title bar from transparent to opaque white and switches the status bar font to dark.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.FreeTimeAdapter;
import com.evriza.mcall2.adapter.FreeTimeMoneyAdapter;
import com.evriza.mcall2.adapter.FreeTimeRuleAdapter;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.OfferAtUserInfo;
import com.evriza.mcall2.entity.bean.BannerBean;
import com.evriza.mcall2.entity.bean.FreeTimeBean;
import com.evriza.mcall2.entity.bean.FreeTimeCallPayBean;
import com.evriza.mcall2.entity.bean.FreeTimeRule;
import com.evriza.mcall2.entity.bean.NewBanner;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.DeviceUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.CustomScrollView;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.gyf.barlibrary.ImmersionBar;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：特惠时长
 */
public class FreeTimeActivity extends MCallFragmentActivity {

    /**
     * Filled in by recordTitleBarHeight after layout. While it is still 0, any positive scrollY
     * skips the fade range in updateTitleBar and lands in the fully opaque branch.
     */
    private int titleBarHeight;
    /**
     * Caches the dark-font state last applied, so changeTitleBarColor rebuilds the status bar only
     * when the state flips. It starts false to match the light font set in initView.
     */
    private boolean statusBarDark;
    private Context context = this;
    private FreeTimeAdapter freeCallAdapter;
    /**
     * Created lazily on first use and then reused by every prompt, so callers must reset all of
     * its text and both listeners before showing it.
     */
    private ConfirmDialog confirmDialog;
    private FreeTimeCallPayBean payBean;
    /**
     * Packs for sale. The list object is never replaced, only cleared and refilled, and it is the
     * same instance handed to the money adapter.
     */
    private List<FreeTimeCallPayBean.OnlyOneDataBean> payItems = new ArrayList<>();
    /**
     * Holds the first two entries of allCallInfos when there are more than two. The rl_open_all
     * click switches the adapter between this list and the full one.
     */
    private List<FreeTimeBean.FreeCallInfoBean> visibleCallInfos = new ArrayList<>();
    private List<FreeTimeBean.FreeCallInfoBean> allCallInfos = new ArrayList<>();
    /**
     * Stays 0 until a pack is tapped, so tv_use offers the first pack by default.
     */
    private int selectedPayIndex;
    private OfferAtUserInfo targetUser;

    @BindView(R.id.banner)
    BGABanner mBanner;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.scroll_view)
    CustomScrollView mScrollView;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_used_time)
    TextView mTvUsedTime;
    @BindView(R.id.tv_reset_time)
    TextView mTvResetTime;
    @BindView(R.id.recycle_view_money)
    RecyclerView mRecycleViewMoney;
    @BindView(R.id.tv_use)
    TextView mTvUse;
    @BindView(R.id.ruleRecyclerView)
    RecyclerView mRuleRecyclerView;
    @BindView(R.id.rl_open_all)
    RelativeLayout rlOpenAll;
    @BindView(R.id.txt_open)
    ImageView tvOpen;

    private void initView() {
        // Starts with a light status bar font because the title bar is transparent over the banner
        // at scroll position zero.
        immersionBar.statusBarDarkFont(false).init();

        // Posted so the height is read after layout; getHeight returns 0 before the view has been
        // measured.
        mRlTitle.post(() -> recordTitleBarHeight());
        mScrollView.setOnScrollListener(scrollY -> {
            updateTitleBar(scrollY);
        });

        //特惠规则
        mRuleRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context) {
            // Turning off vertical scrolling, together with nested scrolling below, makes the rule
            // list lay out every item in full inside the outer scroll view.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        FreeTimeRuleAdapter ruleRecyclerAdapter = new FreeTimeRuleAdapter(context);
        mRuleRecyclerView.setHasFixedSize(true);
        mRuleRecyclerView.setNestedScrollingEnabled(false);
        mRuleRecyclerView.setAdapter(ruleRecyclerAdapter);
        // The three rules are built locally in a fixed order rather than fetched from the server.
        List<FreeTimeRule> ruleList = new ArrayList<>();
        FreeTimeRule freeTimeRule = new FreeTimeRule();
        FreeTimeRule freeTimeRule1 = new FreeTimeRule();
        FreeTimeRule freeTimeRule2 = new FreeTimeRule();
        freeTimeRule.setTitle("1.什么特惠时长？");
        freeTimeRule.setContent("“特惠时长”可用于用户向【普通用户】或【志愿者用户】发起语音通话时所需消耗的时长；");
        freeTimeRule1.setTitle("2.如何获取特惠时长？");
        freeTimeRule1.setContent("您可根据自身需求用量，支付声币购买【特惠时长语音包】来获得相应的“特惠时长”，多次购买语音包时长可累加。您也可以参与平台不定期举办的活动获得“特惠时长”，敬请期待；");
        freeTimeRule2.setTitle("3.所获取的特惠时长是否会失效？");
        freeTimeRule2.setContent("【特惠时长语音包】有效时长为100天，过期自动清零。");
        ruleList.add(freeTimeRule);
        ruleList.add(freeTimeRule1);
        ruleList.add(freeTimeRule2);
        ruleRecyclerAdapter.setNewData(ruleList);

        //特惠时长语音包
        mRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        if (freeCallAdapter == null) {
            freeCallAdapter = new FreeTimeAdapter(context);
        }
        mRecycleView.setAdapter(freeCallAdapter);


        // The three requests run in parallel. Only getFreeTimeInfo shows the loading dialog, but
        // the package request also hides it when it completes.
        getFreeTimeInfo();

        loadBannerInfo();

        loadFreeCallPackages();
    }

    /**
     * Maps scroll offset to title bar style in three ranges: at or above the top it is transparent
     * with white text; up to titleBarHeight the white background fades in; beyond that it is
     * opaque with black text, a dark back icon and a dark status bar font.
     */
    private void updateTitleBar(int scrollY) {
        if (scrollY <= 0) {
            mRlTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mTxtTitle.setTextColor(context.getResources().getColor(R.color.white));
            mImgLeft.setImageResource(R.drawable.back_left);
            changeTitleBarColor(false);
        } else if (scrollY <= titleBarHeight) {
            // The float cast prevents integer division, which would give 0 for every scrollY below
            // titleBarHeight. Example: height 200 and scrollY 50 give scale 0.25 and alpha 63.75,
            // which is cast to 63.
            float scale = (float) scrollY / titleBarHeight;
            float alpha = 255 * scale;
            mRlTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            mTxtTitle.setTextColor(context.getResources().getColor(R.color.white));
            mImgLeft.setImageResource(R.drawable.back_left);
            changeTitleBarColor(false);
        } else {
            mRlTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mTxtTitle.setTextColor(context.getResources().getColor(R.color.black));
            mImgLeft.setImageResource(R.drawable.btn_back_left);
            changeTitleBarColor(true);
        }
    }

    private void loadBannerItemImage(View itemView, BannerBean item) {
        // The target width passed to the loader is the screen width minus 30dp.
        int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 30.0F);
        RoundedImageView mImgLive = (RoundedImageView) itemView.findViewById(R.id.img_live);
        // An empty image URL skips loading, and the view is left as it was.
        if (!TextUtils.isEmpty(item.getImg())) {
            Log.d("44444", "initBannerItemView: " + item.getImg());
            ImageLoader.getInstance().loadBannerImage(context, mImgLive, item.getImg(), width, mBanner);
        }

    }

    /**
     * Static because it needs no activity state. A null model is ignored; otherwise the banner's
     * Android URL and name are passed to CommonUtils to open the target.
     */
    private static void onBannerItemClick(BGABanner banner, View itemView, BannerBean model, int position) {
        if (model == null)
            return;
        String target = model.getAndroidUrl();
        String title = model.getBannerName();
        CommonUtils.jumpToTargetView(target, title);
    }

    /**
     * 记录title高度
     */
    private void recordTitleBarHeight() {
        Logger.d("run: ---- " + mRlTitle.getHeight());
        titleBarHeight = mRlTitle.getHeight();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context such as
     * the application context.
     */
    public static void openFreeTimeActivity(Context context) {
        Intent intent = new Intent(context, FreeTimeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_time);
        // Must run after setContentView and before initView, since initView uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    public void changeTitleBarColor(boolean darkFont) {
        if (statusBarDark == darkFont) {
            return;
        }
        statusBarDark = darkFont;
        // Builds a fresh ImmersionBar for this activity instead of reusing the inherited
        // immersionBar field.
        ImmersionBar.with(this)
                .statusBarDarkFont(darkFont)
                .statusBarColorTransform(R.color.black)
                .init();
    }


    @OnClick({R.id.img_left, R.id.tv_use, R.id.rl_open_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_use:
                // There is nothing to buy until the package request has filled payItems.
                if (payItems == null || payItems.isEmpty()) {
                    return;
                }
                // Captured as final so both dialog lambdas refer to the pack that was selected
                // when the click happened.
                final FreeTimeCallPayBean.OnlyOneDataBean cur = payItems.get(selectedPayIndex);
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(context);
                }
                confirmDialog.setTitle("购买“" + cur.getPackageName() + "”");
                confirmDialog.setMessage("本次需消耗" + cur.getUnitPrice() + "声币，可获得" + cur.getFreeMinutes() + "分钟特惠通话时长（拨打普通用户/志愿者），有效期" + cur.getUseDays() + "天");
                confirmDialog.setNoOnclickListener("再看看", () -> {
                    dismissDialog();
                });
                confirmDialog.setYesOnclickListener("好，马上支付", () -> {
                    onBuyConfirmed(cur);
                });
                // Shows the dialog only when it is not already visible, so a repeated tap does not
                // show it again.
                if (confirmDialog != null && !confirmDialog.isShowing()) {
                    confirmDialog.show();
                }
                break;

            case R.id.rl_open_all:
                // A selected arrow means the list is collapsed, as set in getFreeTimeInfo. Trace
                // with five entries: after loading, two are shown and selected is true; a tap
                // shows all five and clears it; the next tap shows two again and sets it.
                if (tvOpen.isSelected()) {
                    freeCallAdapter.setNewData(allCallInfos);
                    tvOpen.setImageResource(R.drawable.login_up);
                } else {
                    freeCallAdapter.setNewData(visibleCallInfos);
                    tvOpen.setImageResource(R.drawable.login_down);
                }
                tvOpen.setSelected(!tvOpen.isSelected());
                break;
        }
    }

    /**
     * 获取特惠时长
     */
    public void getFreeTimeInfo() {
        showLoadingDialog("", true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetUserFreeCallInfo");
        ApiRequestSender.getInstance().getUserFreeCallInfo(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("特惠时长 ----- " + response.toString());
                // Skips every view update once the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                // A failed status leaves the views unchanged and only hides the loading dialog.
                if (response.isReturnStatus()) {
                    FreeTimeBean data = (FreeTimeBean) response.getData();
                    if (data == null) {
                        hideLoadingDialog();
                        return;
                    }
                    mTvUsedTime.setText(data.getSumUsedMinute() + "分钟");
                    mTvResetTime.setText(data.getSumCanUseMinute() + "分钟");
                    // The contents are replaced in place so that both list objects keep their
                    // identity for the adapter and the expander.
                    allCallInfos.clear();
                    allCallInfos.addAll(data.getFreeCallInfo());
                    visibleCallInfos.clear();
                    // Example: three entries make visibleCallInfos hold indices 0 and 1 and show
                    // the expander; two or fewer entries hide it and show the full list.
                    if (allCallInfos.size() > 2) {
                        rlOpenAll.setVisibility(View.VISIBLE);
                        for (int i = 0; i < 2; i++) {
                            visibleCallInfos.add(allCallInfos.get(i));
                        }

                        freeCallAdapter.setNewData(visibleCallInfos);

                        // Marks the collapsed state that the rl_open_all click reads.
                        tvOpen.setSelected(true);
                    } else {
                        rlOpenAll.setVisibility(View.GONE);
                        freeCallAdapter.setNewData(allCallInfos);
                    }

                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * 加载banner信息
     */
    private void loadBannerInfo() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetBannerInfo");
        // Asks for the banner set identified by a fixed AutoID.
        params.put("AutoID", "3046");
        ApiRequestSender.getInstance().getBannerInfo(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("获取背景图 --- " + response.toString());
                if (response.isReturnStatus()) {
                    NewBanner data = (NewBanner) response.getData();
                    // Missing data becomes a null list, which setBannerData treats as empty and
                    // uses to hide the banner.
                    List<BannerBean> onlyOneData = data == null ? null : data.getOnlyOneData();
                    setBannerData(onlyOneData);
                }
            }
        });
    }


    /**
     * 获取特惠时长语音包列表
     */
    private void loadFreeCallPackages() {

        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetFreeCallPackages");
        ApiRequestSender.getInstance().getFreeCallPackages(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("特惠时长购买列表 ----- " + response.toString());
                if (isFinishing()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    // The response is kept in payBean, and payItems is refilled from its list.
                    payBean = (FreeTimeCallPayBean) response.getData();
                    payItems.clear();
                    payItems.addAll(payBean.getOnlyOneData());
                    // Has an effect only the first time; afterwards the adapter already exists and
                    // the refilled payItems is what it shows.
                    initMoneyList();
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * 创建购买特惠时长的订单
     */
    private void createFreeTimeOrder2(FreeTimeCallPayBean.OnlyOneDataBean bean) {
        Logger.d("特惠时长 ---- " + User.getInstance().getMoney());
        Logger.d("特惠时长 ---- " + Double.parseDouble(bean.getUnitPrice()));
        // Compares the local balance with the pack price parsed as a double. Example: a balance of
        // 5.0 against a price of "6" shows the low-balance prompt and sends no order. A
        // non-numeric price makes parseDouble throw NumberFormatException.
        if (User.getInstance().getMoney() < Double.parseDouble(bean.getUnitPrice())) {

            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog(context);
            }
            confirmDialog.setTitle("声币余额不足");
            confirmDialog.setMessage("当前剩余声币不足，请充值后再试");
            confirmDialog.setNoOnclickListener("取消", () -> {
                cancelDialog();
            });
            confirmDialog.setYesOnclickListener("立即充值", () -> {
                openRecharge();
            });
            if (confirmDialog != null && !confirmDialog.isShowing()) {
                confirmDialog.show();
            }
            return;
        }
        // Two maps are sent: params1 carries only the control name, and params carries the order
        // fields.
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put(Constants.controlName, "CreateFeeGiftOrder");
        params.put("AutoID", bean.getPackageID());
        params.put("PayType", "0");
        params.put("UnitPrice", bean.getUnitPrice());
        params.put("BuyNumber", "1");
        params.put("Score", String.valueOf(0));
        params.put("FromMeterNo", User.getInstance().getMeterNo());
        // With no target user, the pack is bought for the current user's own meter number.
        if (targetUser == null) {
            params.put("ToMeterNo", User.getInstance().getMeterNo());
        } else {
            params.put("ToMeterNo", targetUser.getNum());
            Logger.d("--ToMeterNo = " + targetUser.getNum());
        }
        params.put("ChannelID", AppConfig.serviceCode);
        params.put("Remark", "购买特惠时长加量包");
        params.put("body", "购买特惠时长加量包");
        params.put("PackName", MCallApplication.getInstance().getPackageName());
        params.put("IP", DeviceUtils.getInstance().getIPAddress(MCallApplication.getInstance().getContext()));
        ApiRequestSender.getInstance().createFreeTimeOrder(params1, params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("购买时长包--- " + response.toString());
                // On success the free-time info is reloaded, which refreshes the minute totals and
                // the pack list, and a toast confirms the purchase.
                if (response.isReturnStatus()) {
                    getFreeTimeInfo();
                    ToastUtils.showToast("语音包购买成功!");
                }
            }
        });
    }

    /**
     * Each call installs the item adapter and a page listener whose callbacks do nothing. Item
     * binding goes through bindBannerItem.
     */
    private void setBannerData(List<BannerBean> onlyOneData) {
        //初始化banner
        BGABanner.Adapter<View, BannerBean> mBannerAdapter = (banner, itemView, model, position) -> {
            FreeTimeActivity.this.bindBannerItem(banner, itemView, model, position);
        };
        // Slides advance every 5000 milliseconds when autoplay is on.
        mBanner.setAutoPlayInterval(5000);
        mBanner.setAdapter(mBannerAdapter);
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }


            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

        });
        if (onlyOneData == null || onlyOneData.isEmpty()) {
            mBanner.setVisibility(View.GONE);
        } else {
            mBanner.setData(R.layout.banner_liverecommend_item, onlyOneData, null);
            // Autoplay is turned on only when there are at least two slides.
            if (onlyOneData.size() <= 1) {
                mBanner.setAutoPlayAble(false);
            } else {
                mBanner.setAutoPlayAble(true);
            }
            //设置点击事件
            mBanner.setDelegate((BGABanner.Delegate<View, BannerBean>) (banner, itemView, model, position) -> {
                FreeTimeActivity.onBannerItemClick(banner, itemView, model, position);
            });

        }
    }

    private void bindBannerItem(BGABanner banner, View itemView, BannerBean model, int position) {
        if (model == null) {
            return;
        }
        loadBannerItemImage(itemView, model);
    }


    /**
     * Keeps exactly one pack checked: every other index is unchecked, the chosen one is checked,
     * the adapter is refreshed, and selectedPayIndex is stored for the tv_use purchase.
     */
    private void onMoneyItemSelected(FreeTimeMoneyAdapter mRecyclerViewAdapter, LinearLayoutManager layoutManager, int position) {
        for (int i = 0; i < payItems.size(); i++) {
            if (i != position) {
                payItems.get(i).setCheck(false);
            }
        }
        payItems.get(position).setCheck(true);
        mRecyclerViewAdapter.notifyData(payItems);
        selectedPayIndex = position;

        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();

        mRecycleViewMoney.getChildAt(position - firstPos).getLeft();

        mRecycleViewMoney.getChildAt(lastPos - position).getLeft();
    }

    private void initMoneyList() {
        // Builds the horizontal list only once; later package loads reuse the adapter, which holds
        // payItems.
        if (mRecycleViewMoney.getAdapter() != null) {
            return;
        }
        FreeTimeMoneyAdapter mRecyclerViewAdapter = new FreeTimeMoneyAdapter(context, payItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleViewMoney.setLayoutManager(layoutManager);
        mRecycleViewMoney.setAdapter(mRecyclerViewAdapter);
        // The click listener captures this adapter and layout manager and passes them to
        // onMoneyItemSelected along with the tapped position.
        mRecyclerViewAdapter.setOnItemClickListener(position -> onMoneyItemSelected(mRecyclerViewAdapter, layoutManager, position));
    }

    /**
     * Opens the balance screen in recharge mode, then closes the low-balance prompt.
     */
    private void openRecharge() {
        MyBalanceActivity.openRechargeActivity(context, true);
        confirmDialog.dismiss();
    }

    private void cancelDialog() {
        confirmDialog.dismiss();
    }

    /**
     * The dialog is dismissed before the order call so that, if the balance is too low,
     * createFreeTimeOrder2 sees it as not showing and can show the same instance again as the
     * low-balance prompt.
     */
    private void onBuyConfirmed(FreeTimeCallPayBean.OnlyOneDataBean cur) {
        confirmDialog.dismiss();
        createFreeTimeOrder2(cur);
    }


    private void dismissDialog() {
        confirmDialog.dismiss();
    }
}
