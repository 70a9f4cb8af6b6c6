/*
 * Shows two child pages in a ViewPager under a tab indicator, and keeps them in step with the
 * event bus. onCreateView inflates the layout and binds the views, then builds the indicator and
 * the pager; the indicator is bound to the pager so that taps and swipes move both together. While
 * the pager scrolls, it posts the current page index as a MessageEvent, and an incoming
 * MainFragmentChildIndexEvent selects a child page. The fragment registers on the event bus in
 * onCreate, and in onDestroy it unregisters and releases the adapter's data.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.entity.event.MainFragmentChildIndexEvent;
import com.evriza.mcall2.entity.event.MessageEvent;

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

/**
 * 新悬赏页面(包括 悬赏、赏声)
 */

public class NewOfferFragment extends BaseFragment {

    @BindView(R.id.iv_offer_left)
    ImageView mIvOfferLeft;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.iv_offer_right)
    ImageView mIvOfferRight;
    @BindView(R.id.ViewPager)
    ViewPager mViewPager;
    private Context context;

    /**
     * getCount returns the length of this array, so the indicator shows one title per entry; the
     * order must match the two child fragments added in initViewPager.
     */
    private final String[] titles = new String[]{"悬赏", "赏声"};
    private MainFragmentAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the subscriber get index events for the fragment's whole lifetime,
        // not just while its view exists; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = getContext();
        View root = View.inflate(getContext(), R.layout.new_offer_fragment, null);
        ButterKnife.bind(this, root);
        // This must run after ButterKnife.bind, because both setup steps use the bound indicator
        // and pager fields.
        initView();
        return root;
    }

    private void initView() {
        initIndicator();
        initViewPager();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode splits the navigator's width among the titles instead of sizing each title
        // to its text.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(4);
                // The line height is 2 dp, converted to pixels for the current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setMode(1);
                indicator.setColors(ContextCompat.getColor(context, R.color.pink_protocol));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.gray_middle));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.pink_protocol));
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so titles are drawn at 14 sp.
                simplePagerTitleView.setTextSize(2, 14);
                simplePagerTitleView.setText(titles[position]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured as final, so each title moves the pager to its own
                        // page, for example the second title to page 1.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // The bind forwards the pager's scroll and selection callbacks to the indicator, so the
        // underline and title colors follow swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }


    private void initViewPager() {
        List<BaseFragment> mFragmentList = new ArrayList<BaseFragment>();
        // Page order matches titles: index 0 is OfferFragment and index 1 is OfferSoundsFragment.
        mFragmentList.add(OfferFragment.newInstance());
        mFragmentList.add(OfferSoundsFragment.newInstance());
        //viewpaer init
        adapter = new MainFragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);

        adapter.notifyData(mFragmentList);
        // A limit of 2 keeps up to two pages on each side alive; with only two pages, neither
        // child fragment is destroyed when the user swipes between them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void loadData() {

    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // This callback fires on every scroll frame, so one swipe posts the event many times.
            // position is the page on the left of the current offset; for example, dragging from
            // page 0 toward page 1 reports 0 until the swipe settles.
            switch (position) {
                case 0://悬赏
                    EventBus.getDefault().post(new MessageEvent("position", position));
                    break;
                case 1://赏声
                    EventBus.getDefault().post(new MessageEvent("position", position));
                    break;

            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // adapter is only created in onCreateView, so it stays null if the view was never built.
        if (adapter != null) {
            adapter.releaseData();
        }
    }

    @Subscribe
    public void onEventMainThread(MainFragmentChildIndexEvent event) {
        //根据事件中的索引 跳转到 子Fragment
        String[] fatherAndChildIndex = event.childViewIndex.split("-");
        // childViewIndex is split on "-", and its second part picks the child page. For example,
        // "2-1" selects the second tab, and a value with no dash is ignored. A non-numeric second
        // part makes Integer.valueOf throw NumberFormatException.
        if (fatherAndChildIndex.length > 1) {
            int i = Integer.valueOf(fatherAndChildIndex[1]);
            mViewPager.setCurrentItem(i);
        }
    }

    public static NewOfferFragment newInstance(int fromPageId) {

        Bundle args = new Bundle();
        // The caller's page id is stored in the arguments under the key "from_page_id".
        args.putInt("from_page_id", fromPageId);
        NewOfferFragment fragment = new NewOfferFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
