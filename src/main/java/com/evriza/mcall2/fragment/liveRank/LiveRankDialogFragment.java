/*
 * A dialog that pages between the contribution ranking and an online-user list, which only the
 * room's author sees. onCreate reads the arguments. initView builds the pages with matching tab
 * titles and links the tab layout to the pager, and onViewCreated picks the starting page. The
 * rb_base and rb_total radio buttons post OppoRankEvent 0 or 1 on the default EventBus, and
 * ContributeFragment receives these to switch its own inner pager. Selecting any page but the
 * first hides the radio group and changes the title background.
 */
package com.evriza.mcall2.fragment.liveRank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.FragmentAdapter;
import com.evriza.mcall2.dialog.base.BaseDialogFragment;
import com.evriza.mcall2.entity.event.OppoRankEvent;
import com.evriza.mcall2.view.NoScrollViewPager;
import com.evriza.mcall2.view.ZoomTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播榜
 */

public class LiveRankDialogFragment extends BaseDialogFragment {

    @BindView(R.id.head_tab_layout)
    ZoomTabLayout mHeadTabLayout;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    private int index = 0;
    private String avatarPath;
    private String name;
    private int launchId;//直播登录ID
    private int liveId;//直播ID
    private boolean isAuthor;//是否主播

    /**
     * index picks the first page shown: 0 shows the contribution page, and any other value shows
     * page 1 when that page exists.
     */
    public static LiveRankDialogFragment newInstance(int index, String avatarPath, String name, int launchId, int liveId, boolean isAuthor) {
        LiveRankDialogFragment fragment = new LiveRankDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("avatarPath", avatarPath);
        bundle.putString("name", name);
        bundle.putInt("launchid", launchId);
        bundle.putInt("liveid", liveId);
        bundle.putBoolean("isAuthor", isAuthor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.oppo_live_rank;
    }

    @Override
    public void initView() {
        List<Fragment> fragments = new ArrayList<>();
        ContributeFragment contributeFragment = ContributeFragment.newInstance(avatarPath, name, launchId, liveId, isAuthor);
        // OnlineFragment takes its ids as strings. Its listener closes the dialog whatever
        // position it reports.
        OnlineFragment onlineFragment = OnlineFragment.newInstance(liveId + "", launchId + "");
        onlineFragment.setDismissListener(new OnlineFragment.OnTabSelectListener() {
            @Override
            public void onClick(int position) {
                dismiss();
            }
        });
        fragments.add(contributeFragment);
        // Page 1 exists only for the author, which is why onViewCreated falls back to page 0 for
        // viewers.
        if (isAuthor) {
            fragments.add(onlineFragment);
        }
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setNoScroll(false);
        // The title list holds one name for each page that was added.
        List<String> mDataList = new ArrayList<>();
        mDataList.add("贡献榜");
        if (isAuthor) {
            mDataList.add("在线用户");
        }
        mHeadTabLayout.setDataList(mDataList);
        mHeadTabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The radio group switches the contribution page's rank type, so it is shown only
                // on page 0. Page 0 uses the red title background and every other page the blue
                // one.
                if (position == 0) {
                    rg.setVisibility(View.VISIBLE);
                    rlTitle.setBackgroundResource(R.drawable.btn_oppo_rank_red_bg_circle);
                } else {
                    rg.setVisibility(View.GONE);
                    rlTitle.setBackgroundResource(R.drawable.btn_oppo_rank_blue_bg_circle);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The defaults match those in ContributeFragment: index 0, empty strings, ids 0 and not
        // the author.
        if (getArguments() != null) {
            index = getArguments().getInt("index", 0);
            avatarPath = getArguments().getString("avatarPath", "");
            name = getArguments().getString("name", "");
            launchId = getArguments().getInt("launchid", 0);
            liveId = getArguments().getInt("liveid", 0);
            isAuthor = getArguments().getBoolean("isAuthor", false);
        }
    }

    /**
     * Button clicks become OppoRankEvent indices 0 and 1, which ContributeFragment.onMainEvent
     * maps to its pages with the same numbers.
     */
    @OnClick({R.id.rb_base, R.id.rb_total})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_base:
                EventBus.getDefault().post(new OppoRankEvent(0));
                break;
            case R.id.rb_total:
                EventBus.getDefault().post(new OppoRankEvent(1));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Viewers always start on page 0 because page 1 exists only for the author; for example,
        // index 1 with isAuthor false still opens the contribution page with the radio group
        // visible. The radio group's visibility is set here to match the starting page.
        if (index == 0 || !isAuthor) {
            rg.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
            rg.setVisibility(View.GONE);
        }
    }
}
