/*
 * Shows the user's levels as two tabs, whose titles come from the titles array, over a ViewPager.
 * onCreate sets the layout, binds views with ButterKnife, registers with EventBus and calls
 * setupViews. setupViews builds the tab indicator first and then requests the level data. The
 * pager receives its two fragments only when that request returns a successful, non-null
 * MyLevelBean. That bean is shared state: the settings button passes it on, and MessageEvents
 * update its hide flags. onDestroy releases the adapter data and unregisters from EventBus,
 * pairing with the registration in onCreate.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.MyLevelBean;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.fragment.MyLevelFragment;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.LoadingDialogUtils;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户等级页面
 */
public class UserLevelActivity extends MCallFragmentActivity {
    /**
     * Holds the activity itself; it is set first in onCreate because setupIndicator uses it to
     * build the navigator.
     */
    private Context context;

    private MainFragmentAdapter adapter;
    /**
     * Null until loadLevelInfo succeeds; both the fragments and the settings button depend on it
     * being set.
     */
    private MyLevelBean levelBean;

    @BindView(R.id.head_indicator) MagicIndicator indicator;
    @BindView(R.id.mViewPager) ViewPager mViewPager;

    /**
     * The array length sets the tab count, and tab i switches the pager to page i, so the order
     * must match the fragments added in setupFragments.
     */
    private String[] titles = {"财富等级", "魅力等级"};

    private void setupViews() {
        immersionBar.statusBarDarkFont(true).init();
        setupIndicator();
        loadLevelInfo();
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles across the indicator's full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override public int getCount() {
                return titles.length;
            }

            @Override public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(4.0f);
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                // MODE_EXACTLY draws the line at the fixed 30dp width set above instead of
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(context, R.color.white));
                return indicator;
            }

            @Override public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(
                    context);
                simplePagerTitleView.setNormalColor(
                    ContextCompat.getColor(context, R.color.thirty_percent_white));
                simplePagerTitleView.setSelectedColor(
                    ContextCompat.getColor(context, R.color.white));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setText(titles[index]);
                // A tap only moves the pager; the indicator follows through the binding made
                // below.
                simplePagerTitleView.setOnClickListener((v) -> onTabClick(index, v));
                return simplePagerTitleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binds the pager before it has an adapter; setupFragments attaches one once the data
        // arrives.
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    private void onTabClick(int index, View v) {
        mViewPager.setCurrentItem(index);
    }

    /**
     * 加载等级信息
     */
    private void loadLevelInfo() {
        // The dialog is hidden again in onError and in onNext.
        LoadingDialogUtils.showLoadingDialog(this, true);
        Map<String, String> maps = new HashMap<>();
        // Tells the request which server action to run.
        maps.put(Constants.controlName, "GetMyLevelInfo");
        ApiRequestSender.getInstance().getMyLevelInfo(maps, new ResultSubscriber() {
            @Override public void onError(Throwable e) {
                super.onError(e);
                com.orhanobut.logger.Logger.d("UserLevelActivity --- " + e.getMessage());
                LoadingDialogUtils.hideLoadingDialog(UserLevelActivity.this);
            }

            @Override public void onNext(BaseResponse response) {
                super.onNext(response);
                // Ignores the response once the activity is closing, so no fragments are attached
                // to a finishing activity.
                if (UserLevelActivity.this.isFinishing()) return;

                com.orhanobut.logger.Logger.d("我的等级信息 --- " + response.toString());

                // Only a successful status with non-null data builds the fragments; otherwise the
                // pager stays empty and the dialog is still hidden.
                if (response.isReturnStatus()) {
                    levelBean = (MyLevelBean) response.getData();
                    if (null != levelBean) {
                        setupFragments();
                    }
                }
                LoadingDialogUtils.hideLoadingDialog(UserLevelActivity.this);
            }
        });
    }

    private void setupFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        // Both fragments share the same levelBean instance; tab 0 shows the one created with 101
        // and tab 1 shows the one created with 102.
        fragments.add(MyLevelFragment.newInstance(101, levelBean));
        fragments.add(MyLevelFragment.newInstance(102, levelBean));

        adapter = new MainFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The fragment list is handed to the adapter after it has been attached to the pager.
        adapter.notifyData(fragments);
        // With only two pages, a limit of 1 keeps the page not shown alive as well.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.user_level_activity);
        ButterKnife.bind(this);

        // Registration makes onEventMainThread receive posted MessageEvents until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        AppUtils.mobclickAgent(this, "my_level_page");
        setupViews();
    }

    @OnClick({ R.id.img_left, R.id.iv_levelSetting }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left: finish(); break;
            case R.id.iv_levelSetting: {
                // The settings screen opens only after the level data has loaded; before that,
                // taps on it do nothing.
                if (null != levelBean) {
                    Intent intent = new Intent(this, UserLevelSettingActivity.class);
                    intent.putExtra("userLevelInfo", levelBean);
                    startActivity(intent);

                    com.orhanobut.logger.Logger.d("当前状态 --- " + levelBean.isIsHideWealth());
                    com.orhanobut.logger.Logger.d("当前状态 --- " + levelBean.isIsHideCharm());
                }
            }

        }
    }

    @Override protected void onDestroy() {
        // Adapter data is released before the base class finishes destroying the activity.
        if (null != adapter) adapter.releaseData();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 消息分发
     */
    @Subscribe public void onEventMainThread(
        MessageEvent messageEvent) {
        // The message text chooses which flag to update, and isFinish supplies its new value; for
        // example, "update_charm" with isFinish true sets isHideCharm to true.
        switch (messageEvent.getMessage()) {
            /**
             * 更新魅力页展示状态
             */
            case "update_charm": {
                com.orhanobut.logger.Logger.d("当前状态 --- " + messageEvent.isFinish());
                // Relies on levelBean having been loaded by loadLevelInfo, since it is used here
                // without a check.
                levelBean.setIsHideCharm(messageEvent.isFinish());
                break;
            }
            /**
             * 更新财富页展示状态
             */
            case "update_wealth": {
                com.orhanobut.logger.Logger.d("当前状态 --- " + messageEvent.isFinish());
                levelBean.setIsHideWealth(messageEvent.isFinish());
                break;
            }
        }
    }
}
