/*
 * Shows a room's ranking and online-user pages as a bottom dialog with a tabbed pager. Rooms in
 * mode 5 get four pages, starting with 音缘榜. Other modes get three, and getItem and
 * setHeadBackground shift positions up by one so that pages and head backgrounds still line up.
 * showDialog puts the room detail and the opening tab into the arguments, onCreate reads them back
 * and initView builds the pager. A RankEvent moves the pager to 本场贡献榜.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;

import butterknife.BindView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.dialog.base.BaseDialogFragment;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.RankEvent;
import com.evriza.mcall2.fragment.LiveGiftRankFragment;
import com.evriza.mcall2.fragment.liveRoomBoard.LiveBoardOnlineFragment;
import com.evriza.mcall2.fragment.liveRoomBoard.LiveBoardVoiceFateFragment;
import com.evriza.mcall2.view.NoScrollViewPager;
import com.evriza.mcall2.view.ZoomTabLayout;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveRoomBoardDialog extends BaseDialogFragment {


    @BindView(R.id.head_tab_layout)
    ZoomTabLayout mHeadTabLayout;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    /**
     * Replaced in initViewPager: four titles in room mode 5, otherwise three without 音缘榜.
     */
    private String[] tabTitles = {"音缘榜","本场贡献榜","贡献总榜","在线用户"};
    private Activity activity;

    /**
     * Must be non-null by the time initViewPager runs, because that method calls its getters.
     */
    private LiveDetailBean.OnlyOneDataBean liveDetail;
    /**
     * All four page fragments are created on every initViewPager; voiceFragment is never shown
     * unless the room mode is 5.
     */
    private LiveBoardVoiceFateFragment voiceFragment;
    private LiveGiftRankFragment localRankFragment;
    private LiveGiftRankFragment totalRankFragment;
    private LiveBoardOnlineFragment onlineFragment;

    /**
     * The opening tab, given in four-tab numbering and reduced by one for three-tab rooms. Page
     * swipes never update it.
     */
    private int currentItem;

    public static LiveRoomBoardDialog newInstance() {
        return new LiveRoomBoardDialog();
    }

    @Override
    public void initView() {
        initViewPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments that showDialog sets; if they are absent, getArguments() returns
        // null and the next line throws.
        this.activity = getActivity();
        // Read back from the arguments, which a dialog the system recreates still has.
        liveDetail = (LiveDetailBean.OnlyOneDataBean) getArguments().getSerializable("liveDetail");
        currentItem = getArguments().getInt("currentItem");
        setStyle(STYLE_NO_TITLE, R.style.LightDialogStyle);
        showGravity(Gravity.BOTTOM);
        setAnimStyle(R.style.PopupWindow);
    }

    /**
     * 加载页面内容
     */
    private void initViewPager() {

        Logger.d(" -- initVp -- ");

        // Compares the current user with the room owner's id. getUserId() must return a non-null
        // value, since equals is called on it.
        boolean isMe = User.getInstance().getUserId().equals(liveDetail.getUserID());
        int liveId = liveDetail.getLiveID();
        int scheduled = liveDetail.getCurrentLiveID();
        voiceFragment = LiveBoardVoiceFateFragment.newInstance(liveId,scheduled);
        onlineFragment = LiveBoardOnlineFragment.newInstance(liveId, scheduled, liveDetail.getCurrentUser(), isMe);
        // The same fragment class backs both contribution tabs, with first argument 0 for this one
        // and 1 for the total.
        localRankFragment = LiveGiftRankFragment.newInstance(0,liveId,scheduled,isMe);
        totalRankFragment = LiveGiftRankFragment.newInstance(1,liveId,scheduled,isMe);

        // Only the size of this list matters: it drives getCount and the offscreen page limit.
        List<Integer> rankModes = new ArrayList<>();
        // 房间模式为5时才加入音缘榜
        if (liveDetail.getRoomMode() == 5) {
            rankModes.add(0);
            mHeadTabLayout.setBackgroundResource(R.drawable.shape_live_room_board_top1_bg);
            tabTitles = new String[]{"音缘榜","本场贡献榜","贡献总榜","在线用户"};
        } else {
            tabTitles = new String[]{"本场贡献榜","贡献总榜","在线用户"};
            // Example: a request for tab 3 (在线用户) in a mode-2 room becomes 2, the last of three
            // tabs. A request for 0 stays 0.
            if(currentItem > 0){
                currentItem -- ;
            }
            mHeadTabLayout.setBackgroundResource(R.drawable.shape_live_room_board_top2_bg);
        }
        rankModes.add(1);
        rankModes.add(2);
        rankModes.add(3);

        BoardPagerAdapter adapter = new BoardPagerAdapter(getChildFragmentManager(), rankModes);
        mViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // With a limit equal to the page count, every page stays loaded once it has been created.
        mViewPager.setOffscreenPageLimit(rankModes.size());
        if(currentItem < rankModes.size()){
            // A valid index is selected 100 ms later, together with its background. An
            // out-of-range index falls back to the first page immediately, without setHeadBackground.
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(currentItem);
                    setHeadBackground(currentItem);
                }
            },100);
        } else {
            mViewPager.setCurrentItem(0);
        }
        mHeadTabLayout.setDataList(Arrays.asList(tabTitles));
        mHeadTabLayout.setupWithViewPager(mViewPager);
        // Keeps the head background in step with each page change after the opening selection.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.d(" -- onPageSelected -- "+position);
                setHeadBackground(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Maps a pager position to a head background in four-tab numbering. Example: in mode 3,
     * position 2 becomes 3 and gets the top4 background. Any shifted position of 3 or more uses
     * the default.
     */
    private void setHeadBackground(int position) {
        int resId;
        int roomMode = liveDetail.getRoomMode();
        if(roomMode != 5){
            // 没有音缘榜时，页面位置后移一位
            position += 1;
        }
        switch (position){
            case 0:
                resId = R.drawable.shape_live_room_board_top1_bg;
                break;
            case 1:
                resId = R.drawable.shape_live_room_board_top2_bg;
                break;
            case 2:
                resId = R.drawable.shape_live_room_board_top3_bg;
                break;
            default:
                resId = R.drawable.shape_live_room_board_top4_bg;
                break;
        }
        mHeadTabLayout.setBackgroundResource(resId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RankEvent event){

        Logger.d(" -- RankEvent -- ");
        if(mViewPager != null){
            // Compares the opening tab, not the page now shown, with the last tab index; if they
            // match, the event is ignored.
            if(currentItem == tabTitles.length - 1){
                Logger.d(" -- currentItem = "+currentItem);
                return;
            }
            // Both branches select 本场贡献榜, which is index 1 with four tabs and 0 with three. Mode 5
            // also selects it at once, and both branches set it again after 200 ms together with
            // its background.
            if(liveDetail.getRoomMode() == 5) {
                mViewPager.setCurrentItem(1);
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(1);
                        setHeadBackground(1);
                    }
                },200);
            } else {
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(0);
                        setHeadBackground(0);
                    }
                },200);
            }

        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_liveroom_board;
    }

    /**
     * Entry point. It stores liveDetail and the starting tab before the view is created, also in
     * the arguments.
     */
    public void showDialog(FragmentManager fragmentManager,LiveDetailBean.OnlyOneDataBean liveDetail,int currentItem) {
        this.liveDetail = liveDetail;
        this.currentItem = currentItem;
        Bundle args = new Bundle();
        args.putSerializable("liveDetail", liveDetail);
        args.putInt("currentItem", currentItem);
        // Arguments must be set before show adds the fragment, so each showDialog call needs a
        // fresh, unadded instance.
        setArguments(args);
        Logger.d(" -- currentItem = "+currentItem);
        show(fragmentManager);
    }

    /**
     * Builds pages from the fragments made in initViewPager, so it must not be created before
     * those fields are set.
     */
    class BoardPagerAdapter extends FragmentPagerAdapter{

        private List<Integer> rankModes;

        public BoardPagerAdapter(FragmentManager fm, List<Integer> rankModes) {
            super(fm);
            this.rankModes = rankModes;
        }

        @Override
        public Fragment getItem(int position) {
            // Uses the same one-step shift as setHeadBackground. Null is returned only for positions
            // beyond 3, which getCount never allows.
            Fragment fragment = null;
            int roomMode = liveDetail.getRoomMode();
            if (roomMode != 5) {
                // 没有音缘榜时，页面位置后移一位
                position += 1;
            }
            switch (position) {
                case 0:
                    fragment = voiceFragment;
                    break;
                case 1:
                    fragment = localRankFragment;
                    break;
                case 2:
                    fragment = totalRankFragment;
                    break;
                case 3:
                    fragment = onlineFragment;
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return rankModes == null ? 0 : rankModes.size();
        }
    }

}
