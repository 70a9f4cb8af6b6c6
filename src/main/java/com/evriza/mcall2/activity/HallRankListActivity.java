/*
 * Shows a rank list screen with three or four tabs: consultant, expert, gift and top-spender
 * rankings. The consultant tab appears only when the user passes isCanUserAll. A top navigator of
 * text titles is bound to a ViewPager of HallRankMainFragment pages. Each page is set up with a
 * numeric id from 2001 to 2004 and its own sub-tab titles and rank types. The title list and the
 * fragment list are built separately, and both apply the same user check to stay in the same
 * order.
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

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.entity.HallRankFragmentConfig;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.fragment.HallRankMainFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HallRankListActivity extends MCallFragmentActivity {
    /**
     * Both views are filled by ButterKnife.bind in onCreate before initialize uses them.
     */
    @BindView(R.id.head_indicator)
    MagicIndicator indicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Each title array pairs index by index with the type array after it; all four boards use
     * types 1 to 3, and only the titles differ.
     */
    private final String[] consultantRankTitles = {"周榜","月榜","均榜"};
    private final int[] consultantRankTypes = {1,2,3};
    private final String[] expertRankTitles = {"周榜","月榜","均榜"};
    private final int[] expertRankTypes = {1,2,3};
    private final String[] giftRankTitles = {"日榜","周榜","总榜"};
    private final int[] giftRankTypes = {1,2,3};
    private final String[] godRankTitles = {"日榜","周榜","月榜"};
    private final int[] godRankTypes = {1,2,3};

    /**
     * Tab labels in pager order; they must stay aligned with the fragments built in
     * setupFragments.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Read from the "from_page_id" extra, and 0 when the activity is opened without it.
     */
    private int fromPageId;
    private MainFragmentAdapter fragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hall_rank);

        ButterKnife.bind(this);

        initialize();
    }

    @Override
    protected void onDestroy() {
        if (fragmentAdapter != null) {
            // The adapter's data is released before the base class tears down the activity.
            fragmentAdapter.releaseData();
        }

        super.onDestroy();
    }

    private void initialize() {
        immersionBar.statusBarDarkFont(true).init();

        fromPageId = getIntent().getIntExtra("from_page_id", 0);

        // setupTitle must run before setupIndicator, because the navigator adapter's getCount and
        // getTitleView read tabTitles.
        setupTitle();
        setupIndicator();
        setupFragments();
    }

    private void setupTitle() {
        TextView titleTv = (TextView) findViewById(R.id.txt_title);
        titleTv.setText("排行榜");
        ImageView leftImg = (ImageView) findViewById(R.id.img_left);
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setOnClickListener(this::onBackClicked);

        // 添加指示器标题
        if (User.getInstance().isCanUserAll()) {
            tabTitles.add("咨询师榜");
        }
        tabTitles.add("专家榜");
        tabTitles.add("礼物榜");
        tabTitles.add("神豪榜");
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Opens without "from_page_id", so fromPageId falls back to 0.
     */
    public static void openRankListActivity(final Context context){
        Intent intent = new Intent(context, HallRankListActivity.class);
        context.startActivity(intent);
    }

    public static void openRankListActivity(final Context context, int fromPageId){
        Intent intent = new Intent(context, HallRankListActivity.class);
        intent.putExtra("from_page_id", fromPageId);
        context.startActivity(intent);
    }

    /**
     * 设置指示器
     */
    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the navigator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        // 设置指示器适配器
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline indicator, so the selected tab is marked only
                // by color and bold text.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.gray_deep));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color
                        .pink_protocol));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                titleView.setSelectedBold(true);
                titleView.setText(tabTitles.get(index));
                // Tapping a title jumps the pager to the page at the same index.
                titleView.setOnClickListener((view) -> selectTab(index, view));

                return titleView;
            }

            private void selectTab(int index, View v) {
                mViewPager.setCurrentItem(index);
            }
        });

        indicator.setNavigator(commonNavigator);
        // Keeps the navigator's selection in step with pager swipes.
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    /**
     * 设置Fragment页面
     */
    private void setupFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        if (User.getInstance().isCanUserAll()) {
            // The config carries the board id, its sub-tab titles and types, and a count taken
            // from the titles' length.
            HallRankMainFragment consultantRankFragment = HallRankMainFragment.newInstance(new HallRankFragmentConfig(
                    2001,consultantRankTitles,consultantRankTypes,consultantRankTitles.length));
            fragments.add(consultantRankFragment);
        }
        HallRankMainFragment expertRankFragment = HallRankMainFragment.newInstance(new HallRankFragmentConfig
                (2002,expertRankTitles,expertRankTypes,expertRankTitles.length));
        fragments.add(expertRankFragment);
        HallRankMainFragment giftRankFragment = HallRankMainFragment.newInstance(new HallRankFragmentConfig(
                2003,giftRankTitles,giftRankTypes,giftRankTitles.length));
        fragments.add(giftRankFragment);
        HallRankMainFragment godRankFragment = HallRankMainFragment.newInstance(new HallRankFragmentConfig(
                2004,godRankTitles,godRankTypes,godRankTitles.length));
        fragments.add(godRankFragment);
        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);
        // The adapter is attached first and then filled with the fragment list.
        fragmentAdapter.notifyData(fragments);
        mViewPager.setCurrentItem(0);
        // With at most four pages, a limit of three keeps every rank fragment alive: from page 0,
        // pages 1 to 3 stay attached.
        mViewPager.setOffscreenPageLimit(3);
    }
}
