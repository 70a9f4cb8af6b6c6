/*
 * Shows a tab strip above a pager whose two pages come from RankFragmentAdapter. onCreateView
 * inflates the layout, binds the two views with ButterKnife, and then configures the pager and
 * tabs. EventBus registration lasts from onCreate to onDestroy. The view binding lasts from
 * onCreateView to onDestroyView and is released there.
 */
package com.evriza.mcall2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.RankFragmentAdapter;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.view.HorizontalTabLayout;
import com.evriza.mcall2.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 咨询界面
 */

public class AdvisoryFragment extends BaseFragment {
    @BindView(R.id.horizontal_tab_layout)
    HorizontalTabLayout mHorizontalTabLayout;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mMViewPager;
    private final String[] tabTitles = {"推荐", "最新"};
    private Unbinder unbinder;

    @Override
    protected void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied.
        // Binding must come before initViews because setupViewPager reads the bound fields.
        View view = View.inflate(getContext(), R.layout.advisory_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; EventBus rejects registering a class with no
        // @Subscribe method, and onEventMainThread supplies one here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so the check covers a view that was never bound,
        // and nulling it prevents a second unbind, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {
            default:
                break;
        }
    }

    private void initViews() {
        setupViewPager();
    }

    private void setupViewPager() {
        // tabType and userId each hold two entries, the same count as tabTitles.
        ArrayList<Integer> tabType = new ArrayList<>();
        tabType.add(1);
        tabType.add(2);
        ArrayList<String> userId = new ArrayList<>();
        userId.add("1001");
        userId.add("1002");
        RankFragmentAdapter viewPagerAdapter = new RankFragmentAdapter(
                getChildFragmentManager(), tabType, 500, userId);
        mMViewPager.setAdapter(viewPagerAdapter);
        // A limit of 3 exceeds the page count of two, so once both pages are created neither is
        // destroyed while the other is shown.
        mMViewPager.setOffscreenPageLimit(3);
        mHorizontalTabLayout.setupWithViewPager(0, mMViewPager, Arrays.asList(tabTitles));
    }
}
