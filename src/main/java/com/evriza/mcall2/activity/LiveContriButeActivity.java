/*
 * Shows a contribution ranking screen with two tabs over a ViewPager, each tab a
 * LiveGiftRankFragment for the same live session. Intent extras supply the header avatar and name,
 * plus the liveid, launchid and isAuthor values passed to both fragments. initViews sets up the
 * title bar, header, tab indicator and fragments in that order. The indicator is bound to the
 * pager, so tapping a tab changes the page and swiping moves the indicator.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.fragment.LiveGiftRankFragment;
import com.evriza.mcall2.util.ImageLoader;
import com.orhanobut.logger.Logger;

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

/**
 * Description: 贡献榜
 */

public class LiveContriButeActivity extends MCallFragmentActivity {


    @BindView(R.id.head_indicator)
    MagicIndicator headIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Tab labels; their count sets the number of indicator tabs and must match the two fragments
     * added in initFragments, because a tab index goes straight to setCurrentItem.
     */
    private final String[] titles = {"本场榜", "总榜"};
    private MainFragmentAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_contribute_activity);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();
        // Avatar and name are optional; when an extra is absent, the layout's default content
        // stays.
        if (getIntent().hasExtra("avatarPath")) {
            ImageLoader.getInstance().loadImage(this, imgAvatar, getIntent().getStringExtra("avatarPath"));
        }

        if (getIntent().hasExtra("name")) {
            tvName.setText(getIntent().getStringExtra("name"));
        }


        initIndicator();

        initFragments();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void initTitleBar() {
        // txtTitle and imgLeft are not declared in this class and have no binding here, so they
        // are found by id directly; tapping the back image finishes the activity.
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("贡献榜");
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(v -> onBackClick(v));
    }

    private void initIndicator() {
        headIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setRoundRadius(4);
                // The underline is as wide as the title text, 2dp high, and uses the same pink as
                // the selected title.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(context, R.color.pink_protocol));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // As the pager scrolls, titles blend from gray to pink.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.gray_middle));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.pink_protocol));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setOnClickListener(view -> selectPage(index, view));
                return simplePagerTitleView;
            }

            private void selectPage(int index, View view) {
                viewPager.setCurrentItem(index);
            }

        });
        headIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(headIndicator, viewPager);
    }

    private void initFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        // Both ids default to 0 when their extras are absent. The first argument to newInstance is
        // the tab index, 0 then 1, in the same order as titles.
        int launchId = getIntent().getIntExtra("launchid", 0);
        int liveid = getIntent().getIntExtra("liveid", 0);
        Logger.d("直播id ---" + liveid);
        Logger.d("直播id ---" + launchId);
        fragments.add(LiveGiftRankFragment.newInstance(0,liveid, launchId,getIntent().getBooleanExtra("isAuthor",false)));
        fragments.add(LiveGiftRankFragment.newInstance(1,liveid, launchId,getIntent().getBooleanExtra("isAuthor",false)));
        pagerAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyData(fragments);
        // With a limit of 1 and only two pages, the page that is not shown stays alive, so
        // switching tabs does not recreate its fragment.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        // pagerAdapter is null only if onCreate stopped before initFragments assigned it.
        if (pagerAdapter != null) {
            pagerAdapter.releaseData();
        }
        super.onDestroy();
    }
}
