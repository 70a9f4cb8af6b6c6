/*
 * A dialog fragment that slides up from the bottom and shows the mic-link queue and invitation
 * lists in tabs, with an apply or cancel button for non-hosts. showPop stores the role, the
 * applying state and the live details. setupPages reads those to build the two list fragments and
 * the pager, so showPop must be called before the view is set up. MicWaitEvent updates the per-tab
 * counts in the titles. The apply button posts ApplyLineEvent or StopMicEvent through EventBus,
 * flips isApplying and dismisses.
 */
package com.evriza.mcall2.popupWindow;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.dialog.base.BaseDialogFragment;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.event.ApplyLineEvent;
import com.evriza.mcall2.entity.event.MicWaitEvent;
import com.evriza.mcall2.entity.event.StopMicEvent;
import com.evriza.mcall2.fragment.LiveMicInvitationListFragment;
import com.evriza.mcall2.fragment.LiveMicWaitListFragment;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.view.NoScrollViewPager;
import com.evriza.mcall2.view.ZoomTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveMicListPopupWindow extends BaseDialogFragment {

    @BindView(R.id.head_tab_layout)
    ZoomTabLayout mHeadTabLayout;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tv_apply)
    TextView tvApply;

    private LiveMicWaitListFragment waitListFragment;

    private LiveMicInvitationListFragment invitationListFragment;

    private Activity activity;
    private LiveDetailBean.OnlyOneDataBean liveDetail;
    /**
     * The tab labels mean queue-to-mic and invite-to-mic. The event handler rewrites these entries
     * with counts, and the changes persist for this instance.
     */
    private String[] tabTitles = {"排队上麦","邀请上麦"};
    private boolean isHost;
    private boolean isApplying;
    private int tabIndex;

    private void setupPages() {
        waitListFragment = LiveMicWaitListFragment.newInstance(isHost,liveDetail);
        invitationListFragment = LiveMicInvitationListFragment.newInstance(isHost,liveDetail);

        // Only the size of tags matters, because the adapter uses it as the page count: a host
        // gets two pages and anyone else gets one, the waiting list.
        List<Integer> tags = new ArrayList<>();
        if(isHost){
            tags.add(0);
            tags.add(1);
            tvApply.setVisibility(View.GONE);
        }else {
            tags.add(0);
            tvApply.setVisibility(View.VISIBLE);
            // The label follows the stored state: the cancel-link text while applying, and the
            // apply-for-link text otherwise.
            tvApply.setText(isApplying ? "取消连麦" : "申请连线");
        }

        MicPagerAdapter adapter = new MicPagerAdapter(getChildFragmentManager(), tags);
        mViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A limit of 2 keeps both list fragments attached when the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);

        mHeadTabLayout.setDataList(Arrays.asList(tabTitles));
        mHeadTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                com.orhanobut.logger.Logger.d(" -- onPageSelected -- " + i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

        });

    }


    @Override
    public void initView() {
        setupPages();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LightDialogStyle);
        showGravity(Gravity.BOTTOM);//从底部弹出
        setAnimStyle(R.style.PopupWindow);
    }

    @Subscribe
    public void onEventMainThread(MicWaitEvent event) {
        com.orhanobut.logger.Logger.d("--更新连麦人数  =  " + event.getNum());
        // The flag picks which title gets the count. For example, num 3 from a non-invitation
        // event sets tab 0 to the queue label followed by 3人.
        if(event.isInvitation()){
            tabTitles[1] = "邀请上麦" + event.getNum() + "人";
        }else {
            tabTitles[0] = "排队上麦" + event.getNum() + "人";
        }
        mHeadTabLayout.setDataList(Arrays.asList(tabTitles));
        mHeadTabLayout.notifyDataSetChanged();
    }


    @OnClick(R.id.tv_apply)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_apply) {
            // A rapid repeat tap is dropped, and state is neither changed nor dismissed.
            if (CommonUtils.isDoubleClick()) {
                return;
            } else {
                // Not applying posts APPLY_LINE. While applying, a wait list that reports the mic
                // as agreed leads to StopMicEvent, and otherwise CANCEL_APPLY_LINE is posted. If
                // waitListFragment is null, nothing is posted.
                if (!isApplying) {
                    EventBus.getDefault().post(new ApplyLineEvent(ApplyLineEvent.APPLY_LINE));
                    tvApply.setText("取消连麦");
                } else {
                    if (waitListFragment != null) {
                        if(waitListFragment.isAgreeMic()){
                            EventBus.getDefault().post(new StopMicEvent());
                            dismiss();
                        }else {
                            EventBus.getDefault().post(new ApplyLineEvent(ApplyLineEvent.CANCEL_APPLY_LINE));
                            tvApply.setText("申请连线");
                        }
                    }
                }
                // The flag flips on every non-repeat tap, including the case where nothing was
                // posted.
                isApplying = !isApplying;
                dismiss();
            }

        }
    }

   @Override
    public int setUpLayoutId() {
        return R.layout.pop_mic_line_list;
    }

    /**
     * Stores the state that setupPages reads. tabIndex is only stored and logged.
     */
    public void showPop(FragmentManager fragmentManager, boolean isHost,boolean isApplying, LiveDetailBean.OnlyOneDataBean liveDetail,int tabIndex) {
        this.isHost = isHost;
        this.liveDetail = liveDetail;
        this.isApplying = isApplying;
        this.tabIndex = tabIndex;
        com.orhanobut.logger.Logger.d("-- index  = " + tabIndex);
        super.show(fragmentManager);
    }

    /**
     * Serves the two fragments created in setupPages by position, so the pages are those same
     * instances and not new ones.
     */
    class MicPagerAdapter extends FragmentPagerAdapter {

        private List<Integer> tabs;

        public MicPagerAdapter(FragmentManager manager, List<Integer> tabs) {
            super(manager);
            this.tabs = tabs;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return waitListFragment;

                case 1:
                    return invitationListFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            // A null tab list yields zero pages.
            return tabs == null ? 0 : tabs.size();
        }
    }
}
