/*
 * Hosts up to three ranking lists under a row of three tabs, set up by a serializable
 * HallRankFragmentConfig passed in the arguments. onCreate reads the config. onCreateView binds
 * the views, and initViews fills parallel lists of tab containers, titles and underlines, creates
 * one RankListFragment per configured tab and selects tab 0. Each tab tap calls switchTab, which
 * restyles the tabs and, in one child-fragment transaction, adds the chosen list the first time it
 * is used, shows it and hides the others.
 */
package com.evriza.mcall2.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.HallRankFragmentConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 大厅 排行内容 主 fragment
 */
public class HallRankMainFragment extends BaseFragment {

    //标题tab栏初始化
    @BindView(R.id.ll_firstTab)
    LinearLayout llFirstTab;
    @BindView(R.id.ll_secondTab)
    LinearLayout llSecondTab;
    @BindView(R.id.ll_thirdTab)
    LinearLayout llThirdTab;

    @BindView(R.id.tv_firstTab)
    TextView tvFirstTab;
    @BindView(R.id.tv_secondTab)
    TextView tvSecondTab;
    @BindView(R.id.tv_thirdTab)
    TextView tvThirdTab;

    @BindView(R.id.firstLine)
    View firstLine;
    @BindView(R.id.secondLine)
    View secondLine;
    @BindView(R.id.thirdLine)
    View thirdLine;


    /**
     * Read in onCreate; every view method here dereferences it, so the fragment has to be created
     * through newInstance.
     */
    private HallRankFragmentConfig config;

    //排行榜 Fragment 数据设置
    private List<RankListFragment> fragments = new ArrayList<>();

    //标题栏菜单列表
    private List<LinearLayout> tabLayouts = new ArrayList<>();
    /**
     * Indexed in step with tabLayouts: entry i of each list belongs to tab i.
     */
    private List<TextView> tabTexts = new ArrayList<>();
    private List<View> tabLines = new ArrayList<>();


    public static HallRankMainFragment newInstance(HallRankFragmentConfig config) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("HallRankFragmentConfig", config);
        HallRankMainFragment fragment = new HallRankMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            config = (HallRankFragmentConfig) bundle.getSerializable("HallRankFragmentConfig");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_hall_rank_main, null);
        ButterKnife.bind(this, rootView);

        initViews();

        return rootView;
    }

    private void initViews() {
        // These lists are cleared because bound views are new each time the view is created,
        // whereas fragments is kept and only grows.
        tabLayouts.clear();
        tabTexts.clear();
        tabLines.clear();
        tabLayouts.add(llFirstTab);
        tabLayouts.add(llSecondTab);
        tabLayouts.add(llThirdTab);

        tabTexts.add(tvFirstTab);
        tabTexts.add(tvSecondTab);
        tabTexts.add(tvThirdTab);

        tabLines.add(firstLine);
        tabLines.add(secondLine);
        tabLines.add(thirdLine);

        // getFragmentSize() must not exceed three, since the tab lists hold three entries, and
        // getDataType() and getTabTitles() need at least that many items.
        for (int i = 0; i < config.getFragmentSize(); ++i) {
            // A child fragment is created only for an index not yet filled, so a recreated view
            // reuses the same instances; each one gets the shared rank type plus its own data
            // type.
            if (fragments.size() <= i) {
                fragments.add(RankListFragment.newInstance(config.getRankType(), config.getDataType()[i]));
            }

            tabTexts.get(i).setText(config.getTabTitles()[i]);

            if (i < config.getFragmentSize()) {
                tabLayouts.get(i).setVisibility(View.VISIBLE);
            } else {
                tabLayouts.get(i).setVisibility(View.GONE);
            }
        }

        //默认选中第一个tab
        switchTab(0);
    }

    /**
     * Example: the first call to switchTab(1) finds no fragment tagged "1", so it adds
     * fragments.get(1) to rl_content under that tag, shows it and hides 0 and 2; later calls only
     * show and hide.
     */
    private void switchTab(int selected) {
        updateTabStyle(selected);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        for (int i = 0; i < config.getFragmentSize(); i++) {
            Fragment fragment = fragments.get(i);
            if (selected == i) {
                // The tag is the tab index, so each list is added to the container only once.
                if (fm.findFragmentByTag(String.valueOf(selected)) == null) {
                    trans.add(R.id.rl_content, fragment, String.valueOf(selected));
                }
                trans.show(fragment);
            } else {
                trans.hide(fragment);
            }
        }
        // commit schedules the transaction rather than applying it at once.
        trans.commit();
    }

    private void updateTabStyle(int selected) {
        for (int i = 0; i < config.getFragmentSize(); i++) {
            if (selected == i) {
                tabTexts.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.pink_protocol));
                tabLines.get(i).setVisibility(View.VISIBLE);
            } else {
                tabTexts.get(i).setTextColor(ContextCompat.getColor(getContext(), R.color.gray_middle));
                // INVISIBLE, rather than GONE, keeps each unselected underline's space reserved in
                // the layout.
                tabLines.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Wired up by the binding class; the three tab ids map to indices 0, 1 and 2. An index at or
     * past getFragmentSize() matches no loop pass in switchTab, so every configured list is hidden
     * and no tab is highlighted.
     */
    @OnClick({R.id.ll_firstTab, R.id.ll_secondTab, R.id.ll_thirdTab})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_firstTab:
                switchTab(0);
                break;
            case R.id.ll_secondTab:
                switchTab(1);
                break;
            case R.id.ll_thirdTab:
                switchTab(2);
                break;
        }
    }
}
