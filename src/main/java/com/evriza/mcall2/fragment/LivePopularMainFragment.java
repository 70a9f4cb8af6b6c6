/*
 * Shows a two-tab ranking screen: a ViewPager of child pages from RankFragmentAdapter, with two
 * tab labels above it that follow the current page. newInstance stores the arguments, and onCreate
 * reads them back. onCreateView binds the views, then initTabs sets the default titles and the
 * transparent-style colors and registers the static scroll listener, and initViewPager attaches
 * the adapter and highlights the starting tab. Each selectTab repaints bold text, color and
 * underline from the color fields, then reloads the titles from a JSON string kept in preferences.
 * Scroll distances that arrive through scrollListener switch between a transparent and a
 * white-background style.
 */
package com.evriza.mcall2.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.adapter.RankFragmentAdapter;
import com.evriza.mcall2.entity.bean.RankTextBean;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 人气榜 主要的fragment
 */
public class LivePopularMainFragment extends BaseFragment {

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.tv_firstTab)
    TextView tvFirstTab;
    @BindView(R.id.tv_secondTab)
    TextView tvSecondTab;
    @BindView(R.id.firstTabLine)
    View firstTabLine;
    @BindView(R.id.secondTabLine)
    View secondTabLine;

    /**
     * Default titles, overwritten in place by loadTabTitles; its two slots match the two tab
     * TextViews.
     */
    private String[] tabTitles = {"本期", "上期"};
    private ArrayList<Integer> rankTypes;
    private int initialPosition;//初始的位置
    /**
     * This and the next three fields are filled by applyTabColors, and selectTab reads them, so
     * applyTabColors must run before the first selectTab.
     */
    private int selectedColor;//高亮
    private int unselectedColor;//未选中的字体颜色
    private Drawable indicatorBackground;
    private Drawable selectedLineDrawable;//被选中的下面下划线样式

    /**
     * 滚动监听
     */
    public interface OnScrolledListener {
        void onScrolled(int distanc);
    }

    /**
     * Static, so only the most recently built view gets scroll callbacks. It is set in initTabs
     * and cleared in onDestroy only if no newer instance has since replaced it.
     */
    public static OnScrolledListener scrollListener;

    /**
     * Kept so that onDestroy can tell by identity whether the static listener still belongs to
     * this instance.
     */
    private OnScrolledListener ownScrollListener;

    /**
     * 新建各自的fragment
     */
    public static LivePopularMainFragment newInstance(ArrayList<Integer> rankTypes, int position) {
        // The keys "rankTypes" and "position" must match the ones onCreate reads back.
        Bundle b = new Bundle();
        LivePopularMainFragment f = new LivePopularMainFragment();
        b.putIntegerArrayList("rankTypes", rankTypes);
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, rankTypes stays null and initialPosition stays 0.
        if (args != null) {
            rankTypes = args.getIntegerArrayList("rankTypes");
            initialPosition = args.getInt("position", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.live_popular_main_fragment, null);
        // Binding must come before initTabs and initViewPager, which use the bound fields.
        ButterKnife.bind(this, rootView);
        initTabs();
        initViewPager();

        return rootView;
    }

    /**
     * 初始化tab 以及tab文字
     */
    private void initTabs() {
        tvFirstTab.setText(tabTitles[0]);
        tvSecondTab.setText(tabTitles[1]);
        // Runs before initViewPager so that the selectTab call there already has colors and an
        // underline drawable to apply.
        applyTabColors(false);
        //滚动监听
        ownScrollListener = distance -> onDistanceChanged(distance);
        // Replaces any listener an earlier instance registered.
        scrollListener = ownScrollListener;
    }

    private void initViewPager() {//适配器
        RankFragmentAdapter adapter = new RankFragmentAdapter(getChildFragmentManager(), rankTypes, 300);
        mViewPager.setAdapter(adapter);
        // Keeps pages within two positions of the current one alive, so switching between the two
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called directly because setting the page that is already current, such as 0, does not
        // fire onPageSelected.
        selectTab(initialPosition);//选中 哪个fragment
        mViewPager.setCurrentItem(initialPosition);
    }


    /**
     * Only positions 0 and 1 change the styling; any other value leaves it as it is but still
     * reloads the titles.
     */
    private void selectTab(int position) {
        Logger.d("position =" + position);
        TextPaint paintFirst = tvFirstTab.getPaint();
        TextPaint paintSecond = tvSecondTab.getPaint();
        if (position == 0) {
            paintFirst.setFakeBoldText(true);//设置粗体
            paintSecond.setFakeBoldText(false);
            tvFirstTab.setTextColor(selectedColor);
            tvSecondTab.setTextColor(unselectedColor);
            firstTabLine.setBackground(selectedLineDrawable);
            firstTabLine.setVisibility(View.VISIBLE);
            secondTabLine.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            paintFirst.setFakeBoldText(false);
            paintSecond.setFakeBoldText(true);
            tvFirstTab.setTextColor(unselectedColor);
            tvSecondTab.setTextColor(selectedColor);
            firstTabLine.setVisibility(View.INVISIBLE);
            secondTabLine.setBackground(selectedLineDrawable);
            secondTabLine.setVisibility(View.VISIBLE);
        }
        // Runs on every page change and every scroll callback, so a title string changed in
        // preferences shows up on the next call.
        loadTabTitles();
    }

    /**
     * 设置是否透明还是有底色
     */
    private void applyTabColors(boolean showBackground) {
        // True gives pink-on-white with a pink underline; false gives white and 40%-white text on
        // a translucent strip with a white underline.
        if (showBackground) {
            selectedColor = ContextCompat.getColor(getContext(), R.color.pink_protocol);
            unselectedColor = ContextCompat.getColor(getContext(), R.color.gray_middle);
            indicatorBackground = getContext().getResources().getDrawable(R.color.white);
            selectedLineDrawable = getContext().getResources().getDrawable(R.drawable.pink_round_line_shape);
        } else {
            selectedColor = ContextCompat.getColor(getContext(), R.color.white);
            unselectedColor = ContextCompat.getColor(getContext(), R.color.fourty_percent_white);
            indicatorBackground = getContext().getResources().getDrawable(R.color.translucent);
            selectedLineDrawable = getContext().getResources().getDrawable(R.drawable.white_round_line_shape);
        }
    }

    /**
     * 监听距离变化 高度
     */
    private void onDistanceChanged(int totalDistance) {
        Logger.d("totalDistance =" + totalDistance);
        // The threshold is checked in dp, so a converted value of 6 or more picks the
        // white-background style and 5 or less the transparent one.
        int dpDistance = ScreenUtils.px2dip(getContext(), totalDistance);
        applyTabColors(dpDistance > 5);
        // Reapplies text colors and underline from the fields just changed; the strip background
        // is set separately below.
        selectTab(mViewPager.getCurrentItem());
        llIndicator.setBackground(indicatorBackground);
    }

    /**
     * 加载顶部 标题名字
     */
    private void loadTabTitles() {
        // A missing or empty preference keeps the current titles.
        String jsonRankTitleListText = PreferenceUtils.getString(getActivity(), "rank_list_text", "");
        if (TextUtils.isEmpty(jsonRankTitleListText)) {
            return;
        }
        RankTextBean rankTextBean = new Gson().fromJson(jsonRankTitleListText, RankTextBean.class);
        if (rankTextBean == null) {
            return;
        }
        List<RankTextBean.OnlyOneDataBean.Rank2Bean> rank2 = rankTextBean.getOnlyOneData().getRank2();
        if (rank2 == null) {
            return;
        }
        Logger.d(" --rank2-- " + new Gson().toJson(rank2));
        // Copies at most two titles. If rank2 has one entry, only the first tab changes; entries
        // after the second are ignored.
        for (int i = 0; i < tabTitles.length; i++) {
            if (i < rank2.size()) {
                tabTitles[i] = rank2.get(i).getTitle();
            }
        }
        tvFirstTab.setText(tabTitles[0]);
        tvSecondTab.setText(tabTitles[1]);
    }

    /**
     * Changing the page fires onPageSelected, which restyles the tabs through selectTab.
     */
    @OnClick({R.id.ll_firstTab, R.id.ll_secondTab})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_firstTab:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_secondTab:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener only if it is still this instance's, so a newer instance's
        // registration stays in place.
        if (scrollListener == ownScrollListener) {
            scrollListener = null;
        }
    }
}
