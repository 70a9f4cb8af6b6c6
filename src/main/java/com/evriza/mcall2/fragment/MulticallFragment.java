/*
 * Hosts a four-tab pager whose tab strip and pages are built in onCreateView, after the bound
 * views exist. initIndicator builds the tab titles and underline and binds them to the ViewPager,
 * then initViewPager fills that same pager with one child fragment per title, in title order.
 * Tapping a title switches pages and reports the title for the first three tabs. The fragment is
 * registered with EventBus from onCreate to onDestroy, and the adapter's data is released on
 * destroy.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.util.AppUtils;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MulticallFragment extends BaseFragment {


    /**
     * Set from getActivity() in onCreateView, so it is only usable once the view has been created.
     */
    private Context context;

    private View rootView;


    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mMViewPager;
    private MainFragmentAdapter adapter;

    /**
     * Tab titles; their order must match the order of fragments added in initViewPager, because
     * the indicator and the pager share indices.
     */
    private final String[] titles = {"推荐", "我的关注", "最近拨打", "搜索"};

    /**
     * Last page reported by onPageSelected; starts at 0 to match setCurrentItem(0) in
     * initViewPager.
     */
    private int currentPage = 0;
    /**
     * Requires ButterKnife.bind to have run, since both steps use the bound indicator and pager.
     */
    private void initViews() {
        initIndicator();
        initViewPager();
    }


    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the four titles across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One title per entry in titles, so adding a page means adding a title here too.
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setRoundRadius(4);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setMode(1);
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.pink_protocol));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.gray_middle));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.pink_protocol));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setText(titles[index]);
                // Copied into a final local so the anonymous click listener can use the callback's
                // context parameter.
                final Context titleContext = context;
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Switches the pager, and the indicator follows through the
                        // ViewPagerHelper binding set up below.
                        mMViewPager.setCurrentItem(index);
                        // Only indices 0 to 2 send a report, all under the key "main_search" with
                        // the tab's own title; tapping index 3 only changes the page.
                        if (index == 0) {
                            AppUtils.mobclickAgent(titleContext, "main_search", titles[0]);
                        } else if (index == 1) {
                            AppUtils.mobclickAgent(titleContext, "main_search", titles[1]);
                        } else if (index == 2) {
                            AppUtils.mobclickAgent(titleContext, "main_search", titles[2]);
                        }
                    }
                });
                return simplePagerTitleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Links pager scrolls and selection to the indicator, so swiping moves the underline and
        // title colors.
        ViewPagerHelper.bind(mIndicator, mMViewPager);
    }


    private void initViewPager() {


        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(MulticallRecommendFragment.newInstance());
        fragments.add(MulticallAttentionFragment.newInstance());
        fragments.add(MulticallLatelyFragment.newInstance());
        fragments.add(MulticallSearchFragment.newInstance());

        // Child fragment manager keeps the pages owned by this fragment rather than by the
        // activity.
        adapter = new MainFragmentAdapter(getChildFragmentManager());
        mMViewPager.setAdapter(adapter);
        adapter.notifyData(fragments);
        // With four pages, a limit of 3 keeps every other page alive from any position, e.g. from
        // page 0 pages 1, 2 and 3 all stay created.
        mMViewPager.setOffscreenPageLimit(3);
        mMViewPager.addOnPageChangeListener(pageChangeListener);
        mMViewPager.setCurrentItem(0);
    }


    public MulticallFragment() {
    }


    public static MulticallFragment newInstance() {
        MulticallFragment fragment = new MulticallFragment();
        return fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
        // Paired with unregister in onDestroy; EventBus needs at least one @Subscribe method here,
        // which onEventMainThread provides.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Inflated with a null parent, then bound so mIndicator and mMViewPager are set before
        // initViews uses them.
        rootView = LayoutInflater.from(context).inflate(R.layout.multicall_fragment, null);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            // Guarded because adapter is only created once onCreateView has run.
            adapter.releaseData();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Updates currentPage only when the selection actually changes.
            if (currentPage != position) {
                currentPage = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
