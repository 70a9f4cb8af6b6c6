/*
 * A dialog with two tabs over a NoScrollViewPager: page 0 holds the type-100 record list and page
 * 1 the type-200 list, both built from the same LuckyTreasureBean. newInstance stores the bean and
 * the starting page; onCreate reads them, and initView, called by the base class after views are
 * bound, fills the pager and selects the start page. Tab clicks set pagerIndex and call
 * updateTabs, which moves the pager and marks the matching tab selected. The back button sets a
 * flag that isReturn reports, so a caller can tell a back press from other ways the dialog closes.
 */
package com.evriza.mcall2.dialog.lukcyTreasure;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.dialog.base.BaseDialogFragment;
import com.evriza.mcall2.entity.bean.LuckyTreasureBean;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class LuckyTreasureRecordsDialog extends BaseDialogFragment {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_myRecords)
    TextView tvMyRecords;
    @BindView(R.id.tv_prizeRecords)
    TextView tvPrizeRecords;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    private MainFragmentAdapter pagerAdapter;
    /**
     * 0 selects the first tab; updateTabs treats any other value as the second tab.
     */
    private int pagerIndex;
    /**
     * True only after the back button was pressed.
     */
    private boolean returned;

    public static LuckyTreasureRecordsDialog newInstance(LuckyTreasureBean bean, int viewPagerIndex) {
        LuckyTreasureRecordsDialog fragment = new LuckyTreasureRecordsDialog();
        Bundle args = new Bundle();
        args.putSerializable("LuckyTreasureBean", bean);
        args.putInt("viewPagerIndex", viewPagerIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_lucky_treasure_records;
    }

    private LuckyTreasureBean bean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bean = (LuckyTreasureBean) getArguments().getSerializable("LuckyTreasureBean");
            pagerIndex = getArguments().getInt("viewPagerIndex");
        }
    }

    @Override
    public void initView() {
        initViewPager();
    }

    private void initViewPager() {
        // List order fixes the page order: index 0 is the type-100 list and index 1 the type-200
        // list, matching pagerIndex 0 and 1.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(LuckyTreasureRecordChildFragment.newInstance(100, bean));
        fragments.add(LuckyTreasureRecordChildFragment.newInstance(200, bean));
        // Uses the child fragment manager so both pages belong to this dialog and go away with it.
        pagerAdapter = new MainFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyData(fragments);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Applies the starting page from the arguments once the pages are in place.
        updateTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null when no view was ever built, so the release is guarded.
        if (pagerAdapter != null) {
            pagerAdapter.releaseData();
        }
    }

    private void updateTabs() {
        // ViewPager calls onPageSelected only when the item actually changes, so choosing the tab
        // that is already shown sends no event.
        viewPager.setCurrentItem(pagerIndex);
        if (pagerIndex == 0) {
            tvMyRecords.setSelected(true);
            tvPrizeRecords.setSelected(false);
        } else {
            tvMyRecords.setSelected(false);
            tvPrizeRecords.setSelected(true);
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            String str = "";
            viewPager.setCurrentItem(position);
            // Only pages 0 and 1 send an event; any other position returns without one.
            switch (position) {
                case 0:
                    str = "幸运宝藏活动-我的记录按钮点击";
                    break;
                case 1:
                    str = "幸运宝藏活动-中奖记录按钮点击";
                    break;
                default:
                    return;
            }
            // The label for the selected page is passed with the "live_room" key to
            // AppUtils.mobclickAgent.
            AppUtils.mobclickAgent(getContext(), "live_room", str);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @OnClick({R.id.tv_myRecords, R.id.tv_prizeRecords, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Set before dismiss so it is already true when onDismiss and any DismissListener
                // run.
                returned = true;
                dismiss();
                break;
            case R.id.tv_myRecords:
                pagerIndex = 0;
                updateTabs();
                break;
            case R.id.tv_prizeRecords:
                pagerIndex = 1;
                updateTabs();
                break;
        }
    }

    public boolean isReturn() {
        return returned;
    }
}
