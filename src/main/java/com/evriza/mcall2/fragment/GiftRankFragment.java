/*
 * Shows two ranking tabs, with a MagicIndicator title bar above a NoScrollViewPager; each tab
 * holds a GiftRankListFragment created with 7 or with 30. onCreateView binds the views and then
 * calls initViews, which builds the indicator before the pager. It also logs a "bank_gift" event
 * for the first tab. Tapping a title switches the page and logs the same event with that tab's
 * title. onDestroy releases the adapter's data before the fragment is torn down.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.NoScrollViewPager;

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

public class GiftRankFragment extends BaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    private String[] titles = new String[]{"周榜", "月榜"};
    private Context context;
    private MainFragmentAdapter adapter;

    /**
     * Does nothing; all setup happens in onCreateView.
     */
    @Override
    protected void loadData() {

    }

    private void initViews() {
        initIndicator();
        initPager();
    }

    private void initIndicator() {
        indicator.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles evenly across the bar instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(4.0F);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                // The underline is drawn as wide as the title text rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(context, R.color.pink_protocol));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.gray_middle));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.pink_protocol));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                        switch (index) {
                            case 0:
                                AppUtils.mobclickAgent(context, "bank_gift", "周榜");
                                break;
                            case 1:
                                AppUtils.mobclickAgent(context, "bank_gift", "月榜");
                                break;
                            default:
                                break;
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Keeps the indicator's underline and title colours in step with the pager's scroll and
        // page changes.
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    private void initPager() {
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(GiftRankListFragment.newInstance(7));
        fragments.add(GiftRankListFragment.newInstance(30));
        adapter = new MainFragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // The fragments are handed to the adapter after it is set on the pager, so notifyData is
        // what makes both pages appear.
        adapter.notifyData(fragments);
        // With two pages, a limit of 1 keeps both fragments alive when the user switches tabs.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
    }

    public static GiftRankFragment newInstance() {
        return new GiftRankFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View rootView = inflater.inflate(R.layout.pop_rank_fragment, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        // The first tab is shown by default without a click, so its event is logged here.
        AppUtils.mobclickAgent(context, "bank_gift", "周榜");
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The adapter is null if the view was never created, so it is checked before release.
        if (adapter != null) adapter.releaseData();
        super.onDestroy();
    }
}
