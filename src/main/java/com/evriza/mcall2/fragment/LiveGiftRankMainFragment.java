/*
 * Hosts the rank boards in a ViewPager under a custom three-tab indicator. Tab taps and page
 * swipes both lead to updateTabStyle, which bolds, colors and underlines the selected tab. A
 * static ScrollListener lets other code report a scroll distance; past five dp the indicator
 * switches from the default translucent styling to pink on white. The arguments supply the rank
 * types handed to the pager adapter and the starting page, and loadData may replace the default
 * tab titles with titles from stored JSON.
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

import java.util.ArrayList;
import java.util.List;

public class LiveGiftRankMainFragment extends BaseFragment {
    /**
     * Static hook set in initTabs and cleared in onDestroy unless a newer instance has replaced
     * it. Only the most recently created instance receives scroll updates.
     */
    public static ScrollListener scrollListener;
    /**
     * The listener this instance installed, kept so that onDestroy can tell whether the static
     * hook is still its own.
     */
    private ScrollListener ownScrollListener;
    @BindView(R.id.tv_firstTab)
    TextView tvFirstTab;
    @BindView(R.id.firstTabLine)
    View firstTabLine;
    @BindView(R.id.tv_secondTab)
    TextView tvSecondTab;
    @BindView(R.id.secondTabLine)
    View secondTabLine;
    @BindView(R.id.tv_thirdTab)
    TextView tvThirdTab;
    @BindView(R.id.thirdTabLine)
    View thirdTabLine;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Defaults that loadTabTitles overwrites index by index; initTabs copies them into the tab
     * views.
     */
    private String[] tabTitles = {"日榜", "周榜", "总榜"};
    /**
     * Set by applyTheme and read by updateTabStyle, so applyTheme has to run first.
     */
    private int selectedColor, unselectedColor;
    private Drawable indicatorBackground;
    private Drawable tabLineDrawable;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    private ArrayList<Integer> rankTypes;
    private int position;

    /**
     * Any position other than 0 or 1 styles the third tab. The line drawable is applied again on
     * the selected line because a theme change may have swapped it.
     */
    private void updateTabStyle(int position) {
        com.orhanobut.logger.Logger.d("position =" + position);
        TextPaint paint1 = tvFirstTab.getPaint();
        TextPaint paint2 = tvSecondTab.getPaint();
        TextPaint paint3 = tvThirdTab.getPaint();
        if (position == 0) {
            paint1.setFakeBoldText(true);
            paint2.setFakeBoldText(false);
            paint3.setFakeBoldText(false);
            tvFirstTab.setTextColor(selectedColor);
            tvSecondTab.setTextColor(unselectedColor);
            tvThirdTab.setTextColor(unselectedColor);
            firstTabLine.setBackground(tabLineDrawable);
            firstTabLine.setVisibility(View.VISIBLE);
            secondTabLine.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            paint1.setFakeBoldText(false);
            paint2.setFakeBoldText(true);
            paint3.setFakeBoldText(false);
            tvFirstTab.setTextColor(unselectedColor);
            tvSecondTab.setTextColor(selectedColor);
            tvThirdTab.setTextColor(unselectedColor);
            firstTabLine.setVisibility(View.INVISIBLE);
            secondTabLine.setBackground(tabLineDrawable);
            secondTabLine.setVisibility(View.VISIBLE);
        } else {
            paint1.setFakeBoldText(false);
            paint2.setFakeBoldText(false);
            paint3.setFakeBoldText(true);
            tvFirstTab.setTextColor(unselectedColor);
            tvSecondTab.setTextColor(unselectedColor);
            tvThirdTab.setTextColor(selectedColor);
            firstTabLine.setVisibility(View.INVISIBLE);
            secondTabLine.setVisibility(View.INVISIBLE);
            thirdTabLine.setVisibility(View.VISIBLE);
            thirdTabLine.setBackground(tabLineDrawable);
            // Returns early so that the third line, shown just above, is not hidden by the
            // statement below.
            return;
        }
        thirdTabLine.setVisibility(View.INVISIBLE);
    }

    /**
     * True gives pink and gray text on a white background with a pink line; false gives
     * white-based text on a translucent background with a white line.
     */
    private void applyTheme(boolean inverse) {
        if (inverse) {
            selectedColor = ContextCompat.getColor(getContext(), R.color.pink_protocol);
            unselectedColor = ContextCompat.getColor(getContext(), R.color.gray_middle);
            indicatorBackground = getContext().getResources().getDrawable(R.color.white);
            tabLineDrawable = getContext().getResources().getDrawable(R.drawable.pink_round_line_shape);
        } else {
            selectedColor = ContextCompat.getColor(getContext(), R.color.white);
            unselectedColor = ContextCompat.getColor(getContext(), R.color.fourty_percent_white);
            indicatorBackground = getContext().getResources().getDrawable(R.color.translucent);
            tabLineDrawable = getContext().getResources().getDrawable(R.drawable.white_round_line_shape);
        }
    }

    private void onTotalDistance(int totalDistance) {
        com.orhanobut.logger.Logger.d("totalDistance =" + totalDistance);
        // The pixel distance is converted to dp before comparing, so the switch point does not
        // depend on screen density; above 5dp selects the inverse theme, and a return to zero
        // restores the default one.
        applyTheme(ScreenUtils.px2dip(getContext(), totalDistance) > 5);
        // Restyles the current tab and the indicator background with the newly chosen colors.
        updateTabStyle(mViewPager.getCurrentItem());
        llIndicator.setBackground(indicatorBackground);
    }

    private void loadTabTitles() {
        String jsonStr = PreferenceUtils.getString(getActivity(), "rank_list_text", "");
        // If nothing is stored, the default titles stay.
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        RankTextBean data = new Gson().fromJson(jsonStr, RankTextBean.class);
        if (data == null) {
            return;
        }
        List<RankTextBean.OnlyOneDataBean.Rank1Bean> rank1 = data.getOnlyOneData().getRank1();
        if (rank1 != null)
            for (int i = 0; i < rank1.size(); i++) {
                // Entries past the third are ignored, and with fewer entries the remaining
                // defaults stay; for example, two stored titles replace the first two and keep the
                // third default.
                if (i < tabTitles.length) {
                    tabTitles[i] = rank1.get(i).getTitle();
                }
            }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.live_giftrank_main_fragment, null);
        ButterKnife.bind(this, view);
        initTabs();
        initViewPager();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scrollListener == ownScrollListener) {
            scrollListener = null;
        }
    }

    private void initTabs() {
        tvFirstTab.setText(tabTitles[0]);
        tvSecondTab.setText(tabTitles[1]);
        tvThirdTab.setText(tabTitles[2]);
        // Starts with the default theme; only a scroll report switches it.
        applyTheme(false);
        ownScrollListener = (totalDistance) -> onTotalDistance(totalDistance);
        scrollListener = ownScrollListener;
    }

    @Override
    protected void loadData() {
        loadTabTitles();
    }


    private void initViewPager() {
        // rankTypes is passed straight to the adapter and is null when the arguments lacked it.
        final RankFragmentAdapter fragmentAdapter = new RankFragmentAdapter(getChildFragmentManager(), rankTypes, 100);
        mViewPager.setAdapter(fragmentAdapter);
        // A limit of 3 keeps every board's page alive while switching tabs, so their loaded lists
        // are kept.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateTabStyle(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Styled directly because setCurrentItem on the page already shown, such as 0 on a new
        // pager, fires no onPageSelected.
        updateTabStyle(position);
        mViewPager.setCurrentItem(position);
    }

    @OnClick({R.id.ll_firstTab, R.id.ll_secondTab, R.id.ll_thirdTab})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_firstTab:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_secondTab:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.ll_thirdTab:
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * position is the page shown first; the keys must match those read in onCreate.
     */
    public static LiveGiftRankMainFragment newInstance(ArrayList<Integer> rankTypes, int position) {
        Bundle args = new Bundle();
        LiveGiftRankMainFragment fragment = new LiveGiftRankMainFragment();
        args.putIntegerArrayList("rankTypes", rankTypes);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            rankTypes = args.getIntegerArrayList("rankTypes");
            // If position is missing, the first page is used.
            position = args.getInt("position", 0);
        }
    }


    public interface ScrollListener {
        /**
         * totalDistance is in pixels; onTotalDistance converts it to dp before comparing.
         */
        void onScrolled(int totalDistance);
    }
}
