/*
 * Shows two ranking tabs, a live-gift board and a popularity board, as pages of a ViewPager whose
 * fragments come from RankFragmentAdapter. onCreate binds the views, then initData reads the start
 * page and child index from the launching Intent, and initView wires the tab labels, the pager and
 * the static scroll listener. Tab taps and page swipes both end in updateTabSelection, which keeps
 * the bold text and background highlight in step with the shown page. Scroll distances reported
 * through scrollListener switch the title bar between translucent and white, and flip the
 * status-bar font through changeTitleBarColor, which remembers the last state it applied.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.RankFragmentAdapter;
import com.evriza.mcall2.util.ScreenUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class LivePopularityListActivity extends MCallFragmentActivity implements View.OnClickListener {

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_indicator)
    RelativeLayout rlIndicator;
    @BindView(R.id.tv_liveValue)
    TextView tvLiveValue;
    @BindView(R.id.tv_popularity)
    TextView tvPopularity;

    /**
     * Set to this activity in onCreate before initView runs, so updateTitleStyle can resolve
     * colours and dp conversions.
     */
    private Context context;
    /**
     * Initial pager page, taken from the "position" extra; 0 when the extra is absent.
     */
    private int tabPosition;
    /**
     * Child index from the "childPosition" extra, handed on to RankFragmentAdapter without any
     * other use here.
     */
    private int childPosition;
    /**
     * Static so code without a reference to this activity can report scroll distance. It is set in
     * initView and cleared in onDestroy, so the lambda holding this activity does not outlive
     * it.
     */
    public static OnScrolledListener scrollListener;
    /**
     * 第一个Tab下显示的榜单子榜类型
     */
    private ArrayList<Integer> firstTabRankTypes = new ArrayList<>();
    /**
     * 第二个Tab下显示的榜单子榜类型
     */
    private ArrayList<Integer> secondTabRankTypes = new ArrayList<>();

    /**
     * Last dark-font state pushed to the status bar; it starts false, so a first
     * changeTitleBarColor(false) returns without touching ImmersionBar.
     */
    private boolean statusBarDarkFont;

    /**
     * Reads the launch extras and fills the two per-tab sub-rank lists with fixed type codes:
     * three for the first tab and two for the second. It must run before initView, because
     * initViewPager passes these lists and childPosition to the adapter.
     */
    private void initData() {
        Intent intent = getIntent();
        tabPosition = intent.getIntExtra("position", 0);
        childPosition = intent.getIntExtra("childPosition", 0);

        firstTabRankTypes.add(1);
        firstTabRankTypes.add(2);
        firstTabRankTypes.add(3);

        secondTabRankTypes.add(1);
        secondTabRankTypes.add(2);

    }

    /**
     * 更新tab的切换效果，选中时设置背景并加粗
     */
    private void updateTabSelection(int index) {
        // Every nonzero index is treated as the second tab, so only index 0 highlights the gift
        // board.
        Drawable selectBg = getResources().getDrawable(R.drawable.pink_round_line_shape);
        Drawable unSelectBg = getResources().getDrawable(R.color.translucent);
        TextPaint tabLiveTxt = tvLiveValue.getPaint();
        TextPaint tabPopularityTxt = tvPopularity.getPaint();
        if (index == 0) {//选中直播收礼榜
            tabLiveTxt.setFakeBoldText(true);
            tvLiveValue.setBackground(selectBg);

            tabPopularityTxt.setFakeBoldText(false);
            tvPopularity.setBackground(unSelectBg);
        } else {//选中人气榜
            tabLiveTxt.setFakeBoldText(false);
            tvLiveValue.setBackground(unSelectBg);

            tabPopularityTxt.setFakeBoldText(true);
            tvPopularity.setBackground(selectBg);
        }
    }

    /**
     * initTabs and initViewPager use views bound in onCreate, and the static listener is assigned
     * last, after the views it changes are set up.
     */
    private void initView() {
        findViewById(R.id.img_back).setOnClickListener(this);
        initTabs();
        initViewPager();
        scrollListener = totalDistance -> updateTitleStyle(totalDistance);
    }

    /**
     * Switches the title bar once the scroll passes 5 dp; the pixel distance is converted with
     * ScreenUtils.px2dip. At density 3, 18 px (6 dp) gives a white bar, the dark back icon and a
     * dark status-bar font, while 15 px (5 dp) keeps the bar translucent.
     */
    private void updateTitleStyle(int totalDistance) {
        com.orhanobut.logger.Logger.d("totalDistance =" + totalDistance);
        boolean dark = false;
        if (ScreenUtils.px2dip(context, totalDistance) > 5) {
            rlTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            imgBack.setImageResource(R.drawable.btn_back_left);
            dark = true;
        } else {
            rlTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.translucent));
            imgBack.setImageResource(R.drawable.back_left);
            dark = false;
        }
        changeTitleBarColor(dark);
    }

    /**
     * An offscreen limit of 2 keeps neighbouring pages alive while swiping. The page listener is
     * attached before setCurrentItem, so a jump to a nonzero start page also runs onPageSelected
     * and restyles the tabs. The value 400 goes to the adapter as is.
     */
    private void initViewPager() {
        ArrayList<Integer> rankTypes;
        rankTypes = new ArrayList<>();
        rankTypes.add(1);
        rankTypes.add(2);
        RankFragmentAdapter rankFragmentAdapter = new RankFragmentAdapter(getSupportFragmentManager(),
                rankTypes, firstTabRankTypes, secondTabRankTypes, 400, childPosition);
        mViewPager.setAdapter(rankFragmentAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mViewPager.setCurrentItem(tabPosition);
    }

    /**
     * Viewpager 页面切换监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the tab highlight in step when the user swipes instead of tapping.
            updateTabSelection(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Label order matches the pager pages: index 0 is the gift board and index 1 is the popularity
     * board.
     */
    private String[] tabTitles = {"直播收礼榜", "人气TOP榜"};

    /**
     * 初始化Tab
     */
    private void initTabs() {
        tvLiveValue.setText(tabTitles[0]);
        tvPopularity.setText(tabTitles[1]);
        tvLiveValue.setOnClickListener(this);
        tvPopularity.setOnClickListener(this);
    }

    /**
     * The list arguments are cast to ArrayList, so callers must pass ArrayList instances or the
     * cast throws ClassCastException. tabSelectedPosition becomes the "position" extra that
     * initData reads.
     */
    public static void openLivePopularityListActivity(Context context, List<Integer> firstTabRankTypes,
                                                      List<Integer> secondTabRankTypes, int tabSelectedPosition
            , int childPosition) {
        Intent intent = new Intent(context, LivePopularityListActivity.class);
        intent.putIntegerArrayListExtra("firstTabRankTypes", (ArrayList<Integer>) firstTabRankTypes);
        intent.putIntegerArrayListExtra("secondTabRankTypes", (ArrayList<Integer>) secondTabRankTypes);
        intent.putExtra("position", tabSelectedPosition);
        intent.putExtra("childPosition", childPosition);
        context.startActivity(intent);
    }

    /**
     * Callback type for scrollListener; the int is a pixel distance, which updateTitleStyle
     * converts to dp.
     */
    public interface OnScrolledListener {
        void onScrolled(int totalDistance);
    }

    /*
    改变状态栏和图标颜色
     */
    public void changeTitleBarColor(boolean dark) {
        // Skips re-initialising ImmersionBar when the font colour has not changed, since repeated
        // scroll callbacks often report the same state.
        if (statusBarDarkFont == dark) {
            return;
        }
        statusBarDarkFont = dark;
        ImmersionBar.with(this)
                .statusBarDarkFont(dark)
                .statusBarColorTransform(R.color.black)
                .init();
    }

    @Override
    public void onClick(View v) {
        // The tv_popularity case falls through into tv_liveValue. It sets position to 1 first and
        // the ternary keeps that value, while a direct tv_liveValue tap still sees -1 and maps it
        // to 0. Both paths restyle the tabs and move the pager.
        int position = -1;
        switch (v.getId()) {
            case R.id.tv_popularity:
                position = 1;
            case R.id.tv_liveValue:
                position = position == -1 ? 0 : position;
                updateTabSelection(position);
                mViewPager.setCurrentItem(position);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData and initView, which dereference the @BindView
        // fields; context is set here for updateTitleStyle.
        setContentView(R.layout.live_popularity_activity);
        ButterKnife.bind(this);
        context = this;
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scrollListener = null;
    }
}
