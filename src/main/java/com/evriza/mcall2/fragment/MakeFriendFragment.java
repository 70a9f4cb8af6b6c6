/*
 * Hosts a three-tab pager for the make-friends screen, with the pages supplied by
 * RankFragmentAdapter from parallel lists of ids and table names. The fragment registers on the
 * event bus in onCreate and unregisters in onDestroy, so it stays subscribed across view
 * recreation; a "tab_new" event jumps to the first tab. On a lazy load while visible, it posts
 * "lazyLoad" for other subscribers. A static flag records whether the fragment is paused.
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
import butterknife.Unbinder;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.RankFragmentAdapter;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.view.HorizontalTabLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 交友Fragment
 */
public class MakeFriendFragment extends BaseFragment {
    @BindView(R.id.horizontal_tab_layout)
    HorizontalTabLayout mHorizontalTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Tab titles in display order; entry i pairs with entry i of listId and listTbName.
     */
    private final String[] titles = {"推荐", "最新", "附近"};
    MCallFragmentActivity activity;
    private Context context;
    private Unbinder unbinder;
    /**
     * Static, so a single value is shared by every instance and can be read elsewhere without a
     * reference to the fragment; it changes only in onResume and onPause.
     */
    public static boolean isPaused = false;

    public static MakeFriendFragment newInstance() {
        return new MakeFriendFragment();
    }

    @Override
    protected void loadData() {
        if (hasLoaded && visibleToUser) {
            EventBus.getDefault().post(new MessageEvent("lazyLoad"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View mainView = inflater.inflate(R.layout.make_friend_fragment, container, false);
        unbinder = ButterKnife.bind(this, mainView);
        // Throws ClassCastException if the host activity is not an MCallFragmentActivity.
        activity = (MCallFragmentActivity) getActivity();
        initViewPager();
        // Set only after initViewPager, so loadData cannot post "lazyLoad" before the pager
        // exists.
        hasLoaded = true;
        Logger.d("onCreateView");
        return mainView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // The bound fields are nulled here while the event subscription lives on until onDestroy,
        // which is why the event handler checks mViewPager for null.
        unbinder.unbind();
        super.onDestroyView();
    }

    private void initViewPager() {
        //每个标签页对应的参数
        ArrayList<Integer> listId = new ArrayList<>();
        listId.add(1);
        listId.add(2);
        listId.add(3);

        ArrayList<String> listTbName = new ArrayList<>();
        listTbName.add("1010");
        listTbName.add("1011");
        listTbName.add("1003");

        // The child fragment manager places the pages under this fragment rather than under the
        // activity.
        RankFragmentAdapter mAdapter = new RankFragmentAdapter(getChildFragmentManager(), listId, 700, listTbName);

        // With three pages, any limit of 2 or more keeps all of them in memory once they are
        // created.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mAdapter);
        mHorizontalTabLayout.setupWithViewPager(1, mViewPager, Arrays.asList(titles));
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        Logger.d(" -- MessageEvent --- " + event.getMessage());
        String message = event.getMessage();
        switch (message) {
            case "tab_new":
                //切换到推荐页
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(0);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }
}
