/*
 * Builds a tabbed pager of ExpertFragment pages, one page per tab. setupPages reads
 * ApiConfig.experts and makes one page per entry, keyed by its type value and titled by its type
 * name. When that list is empty it falls back to five fixed pages and the titles field. The index
 * read from the arguments in onCreate is passed to the tab layout as the starting tab. Page
 * selection sends an analytics event through AppUtils.mobclickAgent, and onDestroy releases the
 * adapter's data.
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
import com.evriza.mcall2.network.api.ApiConfig;
import com.evriza.mcall2.entity.bean.AppConfigBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.HorizontalTabLayout;
import com.evriza.mcall2.view.NoScrollViewPager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExpertMainFragment extends BaseFragment {
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    private Context activity;
    private int index;
    @BindView(R.id.horizontal_tab_layout)
    HorizontalTabLayout mHorizontalTabLayout;

    /**
     * Fallback tab titles, used only when ApiConfig.experts is empty; their order pairs with the
     * type values 6, 1, 2, 3, 4 added in setupPages.
     */
    private final String[] titles = {"最新", "心理咨询", "情感解惑", "两性健康", "美容瘦身"};
    private MainFragmentAdapter adapter;

    private void initViews() {
        setupPages();
    }

    private void setupPages() {
        List<BaseFragment> fragments = new ArrayList<>();
        // This local list shadows the titles field, so the field is reached below as
        // ExpertMainFragment.this.titles.
        List<String> titles = new ArrayList<>();
        Logger.d("当前专家条目 --- " + ApiConfig.experts.size());
        if (!ApiConfig.experts.isEmpty()) {
            for (AppConfigBean.OnlyOneDataBean.ExpertBean bean : ApiConfig.experts) {
                // Each config entry yields one page and one title in the same order, so page i
                // shows under title i.
                fragments.add(ExpertFragment.newInstance(bean.getTypeValue()));
                titles.add(bean.getTypeName());
            }
        } else {
            // Fallback pages: page i pairs with titles[i], e.g. page 0 has type value 6 and shows
            // under "最新".
            fragments.add(ExpertFragment.newInstance(6));
            fragments.add(ExpertFragment.newInstance(1));
            fragments.add(ExpertFragment.newInstance(2));
            fragments.add(ExpertFragment.newInstance(3));
            fragments.add(ExpertFragment.newInstance(4));
        }
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        adapter = new MainFragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        adapter.notifyData(fragments);
        // A limit of 5 keeps all five fallback pages retained; with more config entries, pages
        // more than five away from the current one can be torn down.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // The title list is empty exactly when ApiConfig.experts was empty, because the loop adds
        // one title per page.
        if (titles.isEmpty()) {
            mHorizontalTabLayout.setupWithViewPager(index, mViewPager, Arrays.asList(ExpertMainFragment.this.titles));
        } else {
            Logger.d("进来了 ---- 1");
            mHorizontalTabLayout.setupWithViewPager(index, mViewPager, titles);
        }
    }

    public static ExpertMainFragment newInstance(int childIndex) {
        final Bundle args = new Bundle();
        args.putInt("index", childIndex);
        final ExpertMainFragment fragment = new ExpertMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            // Defaults to tab 0 when the argument is absent; without arguments index stays 0.
            index = args.getInt("index", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for the page listener, which passes it to the analytics call.
        activity = getActivity();
        View view = inflater.inflate(R.layout.expert_main_fragment, container, false);
        // Binding must come before initViews, because setupPages uses mViewPager and
        // mHorizontalTabLayout.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // adapter is null if the view was never created, because it is only built in setupPages.
        if (adapter != null) {
            adapter.releaseData();
        }
        super.onDestroy();
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Labels are fixed by position and do not read the tab titles shown, e.g. position 0
            // logs "心理咨询"; positions above 4 log nothing.
            if (position == 0) {
                AppUtils.mobclickAgent(activity, "main_hall", "心理咨询");
            } else if (position == 1) {
                AppUtils.mobclickAgent(activity, "main_hall", "情感解惑");
            } else if (position == 2) {
                AppUtils.mobclickAgent(activity, "main_hall", "两性健康");
            } else if (position == 3) {
                AppUtils.mobclickAgent(activity, "main_hall", "美容瘦身");
            } else if (position == 4) {
                AppUtils.mobclickAgent(activity, "main_hall", "星座八卦");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
