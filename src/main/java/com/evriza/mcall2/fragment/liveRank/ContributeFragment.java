/*
 * Hosts the contribution ranking as a two-page pager. newInstance stores the arguments, onCreate
 * reads them back, and onCreateView inflates the layout, binds the view pager and registers on the
 * default EventBus. onViewCreated then builds the two ContributeItemFragment pages, one for rank
 * type 0 and one for rank type 1. Pages are switched by OppoRankEvent messages received in
 * onMainEvent. onDestroyView asks the adapter to release its pages, and onDestroy unregisters from
 * the bus.
 */
package com.evriza.mcall2.fragment.liveRank;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.entity.event.OppoRankEvent;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.view.NoScrollViewPager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 贡献榜 fragment
 */

public class ContributeFragment extends BaseFragment {
    private View rootView;
    private MainFragmentAdapter adapter;
    private String avatarPath;
    private String name;
    private int launchId;//直播登录ID
    private int liveId;//直播ID
    private boolean isAuthor;//是否主播
    private Context context;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;


    /**
     * Builds one child page per rank type, 0 then 1, so each pager position equals the rank type
     * that an OppoRankEvent index selects. It needs viewPager to be bound already, which is why
     * onViewCreated calls it.
     */
    private void setupViewPager() {
        List<BaseFragment> fragments = new ArrayList<>();
        Logger.d("直播id ---" + liveId);
        Logger.d("直播id ---" + launchId);
        fragments.add(ContributeItemFragment.newInstance(0, liveId, launchId, isAuthor));
        fragments.add(ContributeItemFragment.newInstance(1, liveId, launchId, isAuthor));
        // The child fragment manager ties the pages' lifetime to this fragment rather than to the
        // activity.
        adapter = new MainFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        adapter.notifyData(fragments);
        // With two pages, a limit of 1 keeps the page that is not shown alive, so switching tabs
        // does not recreate it.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
    }

    /**
     * The keys written here must match the ones read in onCreate, including the lowercase launchid
     * and liveid.
     */
    public static ContributeFragment newInstance(String avatarPath, String name, int launchId, int liveId, boolean isAuthor) {
        Bundle args = new Bundle();
        ContributeFragment fragment = new ContributeFragment();
        args.putString("avatarPath", avatarPath);
        args.putString("name", name);
        args.putInt("launchid", launchId);
        args.putInt("liveid", liveId);
        args.putBoolean("isAuthor", isAuthor);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Absent keys fall back to empty strings, 0 and false. With no bundle at all the fields
        // keep their Java defaults, so avatarPath and name stay null.
        if (getArguments() != null) {
            avatarPath = getArguments().getString("avatarPath", "");
            name = getArguments().getString("name", "");
            launchId = getArguments().getInt("launchid", 0);
            liveId = getArguments().getInt("liveid", 0);
            isAuthor = getArguments().getBoolean("isAuthor", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(R.layout.fragment_live_rank_contribute, container, false);
        ButterKnife.bind(this, rootView);
        // The isRegistered check stops a recreated view from registering the same instance twice,
        // which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the registration lasts until the
        // fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adapter is still null if setupViewPager never ran, hence the check.
        if (adapter != null) adapter.releaseData();
    }

    /**
     * Index 0 or 1 selects the page with the same rank type; any other index is ignored.
     */
    @Subscribe
    public void onMainEvent(OppoRankEvent event) {
        switch (event.getIndex()) {
            case 0:
                viewPager.setCurrentItem(0);
                break;
            case 1:
                viewPager.setCurrentItem(1);
                break;

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
    }
}
