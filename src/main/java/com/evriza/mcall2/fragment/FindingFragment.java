/*
 * Shows three voice-show list pages in a pager that starts on the middle tab: newest (101),
 * recommended, and followed (103). The fragment registers on EventBus in onCreate and unregisters
 * in onDestroy. Two event types switch the current page while it is registered. Selecting the
 * third page while signed out sends the pager back to page 1 and opens the visitor login screen.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MainFragmentChildIndexEvent;
import com.evriza.mcall2.entity.event.SetFindTagEvent;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.HorizontalTabLayout;
import com.evriza.mcall2.view.NoScrollViewPager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindingFragment extends BaseFragment {

    private View rootView;

    private Context activity;
    /**
     * Set once the view is built; loadData checks it.
     */
    private boolean viewCreated;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.horizontal_tab_layout)
    HorizontalTabLayout mHorizontalTabLayout;


    private final String[] titles = {"最新", "精选", "关注"};
    private MainFragmentAdapter adapter;
    /**
     * Starts at 1 to match the initial tab passed to setupWithViewPager.
     */
    private int currentPosition = 1;


    private void initViews() {
        List<BaseFragment> fragments = new ArrayList<>();
        // The 101 and 103 arguments set apart the two VoiceShowNewListFragment pages, at indices 0
        // and 2.
        fragments.add(VoiceShowNewListFragment.newInstance(101));
        fragments.add(VoiceShowRecommendListFragment.newInstance("VoiceShowRecommendListFragment"));
        fragments.add(VoiceShowNewListFragment.newInstance(103));
        adapter = new MainFragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        adapter.notifyData(fragments);
        // A limit of 3 keeps all three pages retained while switching.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // The first argument, 1, selects "精选" at start.
        mHorizontalTabLayout.setupWithViewPager(1, mViewPager, Arrays.asList(titles));
    }

    public static FindingFragment newInstance(int fromPageId) {
        FindingFragment fragment = new FindingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from_page_id", fromPageId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        if (viewCreated && !this.visibleToUser) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Paired with the unregister in onDestroy; events are delivered for the whole span between
        // the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        rootView = LayoutInflater.from(activity).inflate(R.layout.finding_fragment, null);
        ButterKnife.bind(this, rootView);
        // Set before initViews so loadData sees the view as ready.
        viewCreated = true;
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.releaseData();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MainFragmentChildIndexEvent event) {
        // childViewIndex is split on '-' and the second piece becomes the page, e.g. "0-2" selects
        // page 2. Without a '-' nothing happens, and a non-numeric piece makes Integer.valueOf
        // throw. With the default thread mode, this runs on the posting thread.
        final String[] index = event.childViewIndex.split("-");
        if (index.length > 1) {
            mViewPager.setCurrentItem(Integer.valueOf(index[1]));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SetFindTagEvent setTagEvent) {
        Logger.d("event.tag == " + setTagEvent.tag);
        // The tag is used directly as the page index.
        mViewPager.setCurrentItem(setTagEvent.tag);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (currentPosition != position) {
                currentPosition = position;
            }
            // The redirect to page 1 fires onPageSelected again with position 1, which does not
            // meet this condition, so it does not loop.
            if (position == 2 && User.getInstance().isSignOut()) {
                mViewPager.setCurrentItem(1);
                AppUtils.toVisitorLoginActivity("");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
