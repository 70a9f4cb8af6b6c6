/*
 * Shows a two-tab screen, with the tab titles from tabTitles, where each tab is an OfferAtFragment
 * page (kinds 101 and 102) in a ViewPager driven by a MagicIndicator tab strip. The "from" intent
 * code decides the title text and which extras are read into fields. Those fields are passed
 * unchanged to both fragments and to the search screen. onCreate must inflate the layout, bind
 * views and register with EventBus before setupViews runs. A "share_success" message, or a
 * chosen-user event that returns the user as result code 103, closes the screen.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.OfferAtUserInfo;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.OfferAtUserEvent;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.fragment.OfferAtFragment;

import java.util.ArrayList;
import java.util.List;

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
import org.greenrobot.eventbus.ThreadMode;

public class OfferAtActivity extends MCallFragmentActivity {

    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Tab index i must match fragment i in setupViewPager, because a tab click calls
     * setCurrentItem(i); the array length is also the tab count reported to the navigator.
     */
    private final String[] tabTitles = {"关注", "粉丝"};
    /**
     * Holds the "from" extra, or 0 when it is absent; 0 or any code not listed in loadIntentData
     * leaves the title unset and every string field null.
     */
    private int fromType;
    /**
     * Each of these stays null unless the case for fromType reads it, and null values are still
     * forwarded to the fragments and the search intent.
     */
    private String shareContent, nickName, dataUrl, commentId, userId;
    private MainFragmentAdapter pagerAdapter;


    /**
     * loadIntentData must come before setupViewPager, because the fragments are built from the
     * fields it fills.
     */
    private void setupViews() {
        immersionBar.statusBarDarkFont(true).init();

        loadIntentData();

        setupIndicator();

        setupViewPager();

    }

    /**
     * Codes 100, 200 and 300 read the same three extras, and 400 reads those plus nick_name and
     * data_url. Codes 500 and 700 read only user_id, and 600 and 1000 only set the title. For
     * example, from=500 leaves shareContent and commentId null.
     */
    private void loadIntentData() {
        fromType = getIntent().getIntExtra("from", 0);
        // txtTitle, imgLeft and imgRight are inherited fields, looked up here by id rather than
        // bound by ButterKnife.
        txtTitle = (TextView) findViewById(R.id.txt_title);
        switch (fromType) {
            case 100:
            case 200:
            case 300:
                txtTitle.setText(R.string.offer_share_title);
                shareContent = getIntent().getStringExtra(Constants.index);
                commentId = getIntent().getStringExtra("comment_id");
                userId = getIntent().getStringExtra("user_id");
                break;
            case 500:
                txtTitle.setText(R.string.offer_share_title);
                userId = getIntent().getStringExtra("user_id");
                break;
            case 400:
                txtTitle.setText(R.string.offer_share_title);
                shareContent = getIntent().getStringExtra(Constants.index);
                commentId = getIntent().getStringExtra("comment_id");
                userId = getIntent().getStringExtra("user_id");
                nickName = getIntent().getStringExtra("nick_name");
                dataUrl = getIntent().getStringExtra("data_url");
                com.orhanobut.logger.Logger.d("分享的昵称 --- "+nickName);
                com.orhanobut.logger.Logger.d("分享的昵称 --- "+dataUrl);
                com.orhanobut.logger.Logger.d("分享的昵称 --- "+userId);
                break;
            case 700:
                txtTitle.setText("选择赠送的人");
                userId = getIntent().getStringExtra("user_id");
                break;
            case 600:
                txtTitle.setText(R.string.offer_at_title);
                break;
            case 1000:
                txtTitle.setText("选择赠送的人");
                break;
        }

        // Both icons start hidden or unset in the layout as far as this code shows; they are made
        // visible here, and their clicks arrive through the bound onClick.
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgRight = (ImageView) findViewById(R.id.img_right);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.search_icon);
    }

    /**
     * setAdjustMode(true) spreads the two titles evenly across the width. ViewPagerHelper.bind
     * keeps the indicator line and title colours in step with the pager's scrolling.
     */
    private void setupIndicator() {
        indicator.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the pager scrolls, not only on selection.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.gray_middle));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.pink_protocol));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setOnClickListener(v -> selectTab(index, v));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(4);
                // The line height is 2dp converted to pixels for the current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(ContextCompat.getColor(context, R.color.pink_protocol));
                return indicator;
            }

            /**
             * 点击菜单项的事件处理
             */
            private void selectTab(int index, View v) {
                // Only the page changes here; the indicator follows through the ViewPagerHelper
                // binding.
                mViewPager.setCurrentItem(index);
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    /**
     * 初始化ViewPager及其Fragment
     */
    private void setupViewPager() {
        // Both fragments get identical arguments except the leading kind, 101 for the first tab
        // and 102 for the second.
        List<BaseFragment> mFragmentList = new ArrayList<>();

        mFragmentList.add(OfferAtFragment.newInstance(101,fromType, shareContent,commentId,userId,nickName,dataUrl));
        mFragmentList.add(OfferAtFragment.newInstance(102,fromType,shareContent,commentId,userId,nickName,dataUrl));

        pagerAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyData(mFragmentList);
        // With two fragments the limit is 1, so the page not on screen is kept alive and is not
        // recreated when switching tabs.
        mViewPager.setOffscreenPageLimit(mFragmentList.size() - 1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Opens on the first tab.
        mViewPager.setCurrentItem(0);
    }

    /**
     * The search screen gets the same mode and extras this screen received, so it can act for the
     * same share or selection.
     */
    @OnClick({R.id.img_left, R.id.img_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.img_right:
                Intent intent = new Intent(OfferAtActivity.this, OfferAtSearchActivity.class);
                intent.putExtra("from",fromType);
                intent.putExtra(Constants.index,shareContent);
                intent.putExtra("comment_id",commentId);
                intent.putExtra("user_id",userId);
                intent.putExtra("data_url",dataUrl);
                intent.putExtra("nick_name",nickName);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offer_at_activity);
        // Binding must precede setupViews, since setupIndicator and setupViewPager use indicator
        // and mViewPager.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching a destroyed activity; releaseData runs only if
        // setupViewPager got far enough to create the adapter.
        EventBus.getDefault().unregister(this);
        if (pagerAdapter != null)
            pagerAdapter.releaseData();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        // Any message other than "share_success" is ignored; a null message makes the String
        // switch throw NullPointerException.
        switch (msg) {
            case "share_success"://分享成功
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OfferAtUserEvent atUserEvent) {
        // The selected user goes back to the caller under key "atUser" with result code 103, and
        // the screen closes.
        OfferAtUserInfo atUserInfo = atUserEvent.atUserInfo;
        Intent intent = new Intent();
        intent.putExtra("atUser", atUserInfo);
        setResult(103, intent);
        finish();
    }

}
