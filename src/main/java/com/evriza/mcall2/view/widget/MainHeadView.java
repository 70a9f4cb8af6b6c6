/*
 * Builds the header bar above a main-screen ViewPager and makes its buttons act according to the
 * page type. A host calls showUiByIndex or showLiveUiByIndex with a page index, a fragment
 * manager, titles or live columns, and the pager. That call stores pageType and the pager, sets
 * which buttons show, and installs a matching adapter and tab strip. Later taps read pageType to
 * choose a screen, an event or a server check; on the rank pager they also read currentPage to
 * drive the status dialog. Before either show method runs, pageType is 0 and viewPager is null.
 */
package com.evriza.mcall2.view.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.AgreeProtocolActivity;
import com.evriza.mcall2.activity.HallRankListActivity;
import com.evriza.mcall2.activity.LivePopularityListActivity;
import com.evriza.mcall2.activity.SearchActivity;
import com.evriza.mcall2.activity.SearchUserActivity;
import com.evriza.mcall2.adapter.MainFragmentAdapter;
import com.evriza.mcall2.adapter.RankFragmentAdapter;
import com.evriza.mcall2.constant.AppConfig;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.SelectStatusDialog;
import com.evriza.mcall2.entity.AuthenticateStateBean;
import com.evriza.mcall2.entity.bean.LiveColumnList;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.LiveRoomSettingEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.fragment.AdvisoryFragment;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.fragment.ExpertMainFragment;
import com.evriza.mcall2.fragment.MakeFriendFragment;
import com.evriza.mcall2.fragment.VolunteerFragment;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.ZoomTabLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainHeadView extends RelativeLayout {
    private Context context;
    @BindView(R.id.head_tab_layout)
    ZoomTabLayout mHeadTabLayout;
    @BindView(R.id.tv_open_live)
    TextView tvOpenLive;
    @BindView(R.id.iv_rank)
    ImageView mIvRank;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.tv_title)
    TextView mTvVoiceChat;
    /**
     * Tab titles shown in the strip. showUiByIndex replaces this with the caller's list by
     * reference, not a copy, and setupLiveTabs clears and refills whichever list is held at that
     * time.
     */
    List<String> tabTitles = new ArrayList<>();
    private List<LiveColumnList.OnlyOneDataBean> liveColumns;
    /**
     * Which main page this header serves. Both show methods set it before their null checks, so it
     * changes even when they return early; onClick switches on it.
     */
    private int pageType;
    FragmentManager fragmentManager;// 用于在Activity中获取Fragment管理
    private ViewPager viewPager;
    /**
     * Last choices made in the status dialog, kept so the dialog reopens on them. offerType
     * belongs to page 1 and soundType to page 3.
     */
    private int offerType = 0;
    private int soundType = 0;
    /**
     * Updated only in setupRankPager and its page listener, so it stays 0 for the other page types.
     */
    private int currentPage = 0;//当前所在的页面

    public MainHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MainHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Inflating with this as root attaches the layout under this view and returns this, so
     * ButterKnife finds the bound ids among the new children and wires the three tap targets to
     * onClick.
     */
    public void initView() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.main_head_view, this));
    }

    @OnClick({R.id.iv_search, R.id.iv_rank, R.id.tv_open_live})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_rank:

                switch (pageType) {
                    case 0:
                        HallRankListActivity.openRankListActivity(context);
                        break;
                    case 2:
                        openPopularityList();
                        break;
                    case 3:
                        showStatusDialog();
                        break;
                    default:
                        break;
                }
                break;

            case R.id.iv_search:
            case R.id.tv_open_live:
                switch (pageType) {
                    case 1:
                    case 0:
                        Intent intent = new Intent(context, SearchUserActivity.class);
                        context.startActivity(intent);
                        break;
                    case 2:
                        // Live page: a phone call or a Zego call in progress blocks the action
                        // with a toast. Otherwise a signed-out user goes to visitor login, an
                        // anchor asks for room settings through the event bus, and anyone else
                        // goes through the server check in applyForLive.
                        if (CommonUtils.isTelephonyCalling(context) || ZegoLiveManager.getInstance().
                                isCalling()) {
                            ToastUtils.showToast("正在通话中，请稍后再试");
                        } else {
                            if (!User.getInstance().isSignOut()) {
                                if (AppUtils.currentUserIsAnchor()) {
                                    EventBus.getDefault()
                                            .post(new LiveRoomSettingEvent());
                                } else {
                                    applyForLive();
                                }
                            } else {
                                AppUtils.toVisitorLoginActivity("推荐页");
                            }
                        }
                        break;
                    case 3:
                        SearchActivity.openSearchActivity(context, 60);
                        break;
                    case 4:
                        // On this page the search slot shows the clear icon set in showUiByIndex,
                        // and tapping it posts the a_key_read event for a subscriber to handle.
                        EventBus.getDefault().post(new MessageEvent("a_key_read"));
                        break;
                    default:
                        SearchActivity.openSearchActivity(context, 50);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the live page. The fields are stored first, then a null pager or a null column list
     * ends the call with nothing drawn. Only index 2 changes the buttons and builds tabs; any
     * other index just records pageType.
     */
    public void showLiveUiByIndex(int index, FragmentManager fm, final List<LiveColumnList.OnlyOneDataBean> channels, ViewPager vp) {
        this.liveColumns = channels;
        viewPager = vp;
        pageType = index;
        fragmentManager = fm;
        if (viewPager == null) {
            return;
        }
        if (channels == null) {
            return;
        }
        switch (index) {
            case 2:
                mIvRank.setVisibility(VISIBLE);
                mTvVoiceChat.setVisibility(GONE);
                mIvSearch.setVisibility(GONE);
                tvOpenLive.setVisibility(VISIBLE);
                setupLiveTabs();
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the other main pages, storing the fields first and then checking for null. Index 0
     * builds the fragment tabs, 1 the room rank tabs, and 3 the rank pager with the status dialog.
     * Index 4 only shows the title and puts a clear button in the search slot; index 2 and any
     * others draw nothing here.
     */
    public void showUiByIndex(int index, FragmentManager fm, List<String> tabs, ViewPager vp) {
        this.tabTitles = tabs;
        viewPager = vp;
        fragmentManager = fm;
        pageType = index;
        if (viewPager == null) {
            return;
        }
        if (tabs == null) {
            return;
        }
        switch (index) {
            case 0:
                setupFragmentTabs();
                mIvRank.setImageResource(R.drawable.rank_new);
                mTvVoiceChat.setVisibility(GONE);
                break;
            case 1:
                mIvRank.setVisibility(GONE);
                mTvVoiceChat.setVisibility(GONE);
                setupRankTabs();
                break;
            case 3:
                // The rank button starts hidden. setupRankPager and its page listener show it on
                // pages 1 and 3.
                mIvRank.setVisibility(GONE);
                mTvVoiceChat.setVisibility(GONE);
                mIvRank.setImageResource(R.drawable.select_status);

                // When the check switch is on, search is hidden, and setupRankPager also pins the
                // start page to 1 instead of the saved one.
                if (User.getInstance().isCheckSwitch()) {
                    mIvSearch.setVisibility(GONE);
                } else {
                    mIvSearch.setVisibility(VISIBLE);
                }
                setupRankPager();
                break;
            case 4:
                mTvVoiceChat.setVisibility(VISIBLE);
                mIvRank.setVisibility(GONE);
                mIvSearch.setVisibility(VISIBLE);
                mIvSearch.setImageResource(R.drawable.clear_chat_msg);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化排行分页，并按所选页面显示筛选按钮
     */
    private void setupRankPager() {
        // Start page: forced to 1 under the check switch, otherwise the saved save_tab_key value,
        // or 0 if none was saved. Example: a saved 3 gives page 3 with the rank button shown,
        // while a saved 2 hides it.
        int currentIndex = 0;
        if (User.getInstance().isCheckSwitch()) {
            currentIndex = 1;
        } else {
            currentIndex = PreferenceUtils.getInt(context, "save_tab_key", 0);
        }
        // Four pages, all with type 0. The offscreen limit of 4 keeps every page alive once built.
        List<Integer> pageTypes = new ArrayList<>();
        pageTypes.add(0);
        pageTypes.add(0);
        pageTypes.add(0);
        pageTypes.add(0);
        RankFragmentAdapter fragmentAdapter = new RankFragmentAdapter(fragmentManager, pageTypes, 600);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(currentIndex);
        mHeadTabLayout.setDataList(tabTitles);
        mHeadTabLayout.setupWithViewPager(viewPager);
        // The listener is added after setCurrentItem, so the first page shown does not trigger it.
        // currentPage and the rank button are set for that first page right after it is added.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept so the rank button, the dialog and postOfferSelection know which page is
                // showing.
                currentPage = position;
                if (position == 1 || position == 3) {
                    mIvRank.setVisibility(VISIBLE);
                } else {
                    mIvRank.setVisibility(GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        currentPage = currentIndex;
        mIvRank.setVisibility(currentIndex == 1 || currentIndex == 3 ? VISIBLE : GONE);
    }

    /**
     * Only pages 1 and 3 store and post a selection. On any other page the choice is dropped.
     */
    private void postOfferSelection(int index) {
        if (currentPage == 1) {
            offerType = index;
            EventBus.getDefault().post(new MessageEvent("offer_type", offerType));

        } else if (currentPage == 3) {
            soundType = index;
            EventBus.getDefault().post(new MessageEvent("offer_sound", soundType));
        }
        Logger.d("当前选中的 ----- " + soundType);
    }

    //安装fragment的tab
    private void setupFragmentTabs() {
        // The expert page is left out on first launch, giving three pages then and four otherwise.
        // Example: on first launch VolunteerFragment sits at index 2, and later at index 3. Index
        // 1 is AdvisoryFragment either way, and that is the page selected below.
        List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
        fragmentList.add(MakeFriendFragment.newInstance());
        fragmentList.add(new AdvisoryFragment());
        if (!AppConfig.isFirstLaunch) {
            fragmentList.add(ExpertMainFragment.newInstance(1));
        }
        fragmentList.add(new VolunteerFragment());
        // notifyData hands the list to the adapter before the adapter is attached to the pager.
        MainFragmentAdapter adapter = new MainFragmentAdapter(fragmentManager);
        adapter.notifyData(fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(1);
        mHeadTabLayout.setDataList(tabTitles);
        mHeadTabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 排行tab指示器
     */
    private void setupRankTabs() {
        // Three pages; each page type is paired with the room id at the same index in rooms.
        List<Integer> pageTypes = new ArrayList<>();
        pageTypes.add(1);
        pageTypes.add(2);
        pageTypes.add(3);
        List<String> rooms = new ArrayList<>();
        rooms.add("1011");
        rooms.add("1010");
        rooms.add("1003");
        RankFragmentAdapter fragmentAdapter = new RankFragmentAdapter(fragmentManager, pageTypes, 700, rooms);
        // The strip gets its titles and the pager gets its adapter before setupWithViewPager, so
        // the strip sees all three pages. Page 1 is then selected.
        viewPager.setOffscreenPageLimit(3);
        mHeadTabLayout.setDataList(tabTitles);
        viewPager.setAdapter(fragmentAdapter);
        mHeadTabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(1);
    }

    /**
     * 直播tab指示器
     */
    private void setupLiveTabs() {
        // Rebuilds tabTitles from the columns, one page per column, with the column index as its
        // page type. Example: three columns titled A, 全部 and B give types 0, 1 and 2 and the
        // titles A, 全部 and B.
        tabTitles.clear();
        List<Integer> pageTypes = new ArrayList<>();
        List<LiveColumnList.OnlyOneDataBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < liveColumns.size(); i++) {
            LiveColumnList.OnlyOneDataBean dataBean = liveColumns.get(i);
            pageTypes.add(i);
            dataBeans.add(dataBean);
            tabTitles.add(liveColumns.get(i).getTitle());
        }
        Logger.d("直播栏目 --- " + pageTypes.size());
        RankFragmentAdapter fragmentAdapter = new RankFragmentAdapter(fragmentManager, pageTypes, dataBeans, 200);
        viewPager.setAdapter(fragmentAdapter);
        // When the second column is titled 全部, that page is selected after 500 ms; otherwise the
        // first page is selected. The delayed task reads the viewPager field when it runs, so it
        // acts on whichever pager is held at that moment.
        if (tabTitles.size() > 1 && tabTitles.get(1).equals("全部")) {
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(1);
                }
            }, 500);

        } else {
            viewPager.setCurrentItem(0);
        }
        // One offscreen page per column keeps every column loaded. With no columns this passes 0,
        // which ViewPager raises to 1.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        mHeadTabLayout.setDataList(tabTitles);
        viewPager.setAdapter(fragmentAdapter);
        mHeadTabLayout.setupWithViewPager(viewPager);


    }

    /**
     * Opens the popularity list with three fixed page types, two fixed room values and two zero
     * arguments.
     */
    private void openPopularityList() {
        List<Integer> pageTypes = new ArrayList<>();
        pageTypes.add(1);
        pageTypes.add(2);
        pageTypes.add(3);

        List<Integer> roomList = new ArrayList<>();
        roomList.add(1);
        roomList.add(2);

        LivePopularityListActivity.openLivePopularityListActivity(context, pageTypes, roomList, 0, 0);

    }

    /**
     * Asks the server whether the user may go live, with a loading dialog shown while the request
     * runs. The dialog is hidden on every path that ends the request: onError, the status-2 early
     * return and the end of onNext.
     */
    private void applyForLive() {
        LoadingDialogUtils.showLoadingDialog(getContext(), "", true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "LiveApplyValidate");

        ApiRequestSender.getInstance().liveApplyValidate(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(getContext());
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("申请主播 ---- " + response.toString());
                // The cast runs before the success check, but getStatus is read only when the
                // response reports success. Statuses 1 to 4 each route to one screen or action;
                // any other status only hides the dialog.
                AuthenticateStateBean data = (AuthenticateStateBean) response.getData();
                if (response.isReturnStatus()) {
                    switch (data.getStatus()) {
                        case 1:
                            AppUtils.toApplyAnchorActivity(context);
                            break;
                        case 2:
                            // The protocol flag is stored per account, because the key ends with
                            // the current account. If the flag is not set yet, the protocol screen
                            // opens and the method returns early, so the dialog is hidden here
                            // instead of at the end.
                            if (!PreferenceUtils.getBoolean(MCallApplication
                                            .getInstance()
                                            .getContext(), "is_first_show_live_protocol_" +
                                            AppUtils.getCurrentAccount(),
                                    false)) {
                                AgreeProtocolActivity.openLiveProtocolActivity(MCallApplication.getInstance()
                                        .getContext(), 50);
                                LoadingDialogUtils.hideLoadingDialog(getContext());
                                return;
                            } else {
                                AppUtils.toApplyReasonActivity(context);
                            }
                            break;
                        case 3:

                            AppUtils.toApplyAuthorCheckingActivity(context);

                            break;
                        case 4:
                            AppUtils.joinLiveRoom(getContext(), "");

                            break;
                        default:
                            break;
                    }
                } else {
                    // A failed status shows a toast and leaves the user on this screen.
                    ToastUtils.showToast("请求数据失败");
                }
                LoadingDialogUtils.hideLoadingDialog(getContext());
            }
        });

    }

    /**
     * 显示选择状态的Dialog
     */
    private void showStatusDialog() {
        // Pages 1 and 3 reopen the dialog on their last choice. Any other page starts at 0.
        int selectType = 0;
        if (currentPage == 1) {
            selectType = offerType;
        } else if (currentPage == 3) {
            selectType = soundType;
        }
        // The listener is attached after show. Each choice comes back as an index to
        // postOfferSelection, which uses currentPage as it is at that moment.
        SelectStatusDialog statusDialog = new SelectStatusDialog(getContext(), selectType, currentPage);
        statusDialog.show();
        statusDialog.setListener(this::postOfferSelection);
    }


}
