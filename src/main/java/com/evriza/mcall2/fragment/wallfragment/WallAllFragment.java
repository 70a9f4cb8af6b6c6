/*
 * Hosts three wall pages in a view pager under a tab strip, one child fragment per tab. The pager
 * is built in onCreateView after the views are bound, and the tab strip is attached to it so both
 * start on the same index. WallChoiceEvent posts on the default EventBus also change the page. The
 * fragment stays registered for them from onCreate to onDestroy, so events can arrive after the
 * view is gone. loadData posts a "lazyLoad" MessageEvent once the view exists and the fragment is
 * visible.
 */
package com.evriza.mcall2.fragment.wallfragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.constant.CountDownManager;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.WallChoiceEvent;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.view.HorizontalTabLayout;
import com.evriza.mcall2.view.NoScrollViewPager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WallAllFragment extends BaseFragment {

    @BindView(R.id.head_tab_layout)
    HorizontalTabLayout mHeadTabLayout;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    private Unbinder unbinder;
    MCallFragmentActivity activity;
    private long lastPushTime = 0;
    private long pushDownTime = CountDownManager.getInstance().getPushDownTime();

    // 头部 tabs
    private int tabIndex = 0;// tab index
    /**
     * Titles follow the order in which setupViewPager adds the pages, so index 0 is the gift page,
     * 1 the hand-lucky page and 2 the defend page.
     */
    private final String[] tabTitles = new String[]{"礼物墙","手气墙", "守护墙"};


    /**
     * Static, so one flag is shared by every instance; onPause sets it.
     */
    public static boolean paused = false;

    private void setupViewPager() {

        List<BaseFragment> listFragment = new ArrayList<>();
        listFragment.add(WallGiftFragment.newInstance());
        listFragment.add(WallHandLuckyFragment.newInstance());
        listFragment.add(WallDefendFragment.newInstance());

        MainFragmentAdapter mHomeAdapter = new MainFragmentAdapter(getChildFragmentManager());
        mHomeAdapter.notifyData(listFragment);

        mViewPager.setAdapter(mHomeAdapter);
        // With three pages, a limit of 3 keeps every page alive once created, so switching tabs
        // does not rebuild a page's view.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(tabIndex);
        mHeadTabLayout.setupWithViewPager(tabIndex, mViewPager, Arrays.asList(tabTitles));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.d(" -- onPageSelected -- "+position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public static WallAllFragment newInstance() {
        WallAllFragment fragment = new WallAllFragment();
        return fragment;
    }


    @Override
    protected void loadData() {
        // hasLoaded turns true only at the end of onCreateView, so nothing is posted before the
        // pager exists.
        if (hasLoaded && visibleToUser){
            EventBus.getDefault().post(new MessageEvent("lazyLoad"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_wall, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (MCallFragmentActivity) getActivity();
        setupViewPager();

        hasLoaded = true;

        Logger.d("onCreateView");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the bound views to null while the event subscription lasts until
        // onDestroy, hence the null check in the event handler.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * No thread mode is given, so EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(WallChoiceEvent event) {
        // 设置选项
        Logger.d("-- WallChoiceEvent = " + event.getIndex());
        if (mViewPager == null) {
            return;
        }
        // Indexes not below the page count are dropped: with three pages, index 2 selects the last
        // page and index 3 does nothing.
        if(mViewPager.getAdapter().getCount() > event.getIndex()) {
            mViewPager.setCurrentItem(event.getIndex());
        }
    }
}
