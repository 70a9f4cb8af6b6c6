/*
 * Shows a pull-to-refresh, paged list of volunteer entries with a banner carousel as the list
 * header. Data is fetched when the view exists and the fragment is visible. loadVolunteers and
 * loadBanners each send a request whose callback fills the shared adapter, and finishLoading ends
 * the spinner and shows an empty view. pageIndex and firstPage are shared by refresh, load-more
 * and the response callback, which uses them to choose between replacing and appending rows.
 * EventBus events, received between onCreate and onDestroy, start or stop banner autoplay and
 * trigger a scroll-to-top refresh.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.adapter.HallListAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.BannerBean;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.NewBanner;
import com.evriza.mcall2.entity.event.HallBannerAutoPlayEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.ViewPagerForScrollView;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 志愿者fragment
 */
public class VolunteerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * Registered with the inflated root at position 0 in onCreateView, if it is already set then.
     */
    ViewPagerForScrollView viewPager;

    private HallListAdapter adapter;
    /**
     * The 1-based page to request. It is raised before a load-more request and lowered again when
     * that request fails, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Set only from a first-page response. Later pages go to adapter.addData instead, while item
     * clicks and the empty-view check read this list.
     */
    private List<IndexBean.OnlyOneDataBean> volunteerList;
    /**
     * True for the initial load and for a refresh, false once load-more has run. The callbacks use
     * it to replace or append rows and to decide whether a failure must undo the page increment.
     */
    private boolean firstPage = true;
    private BGABanner banner;
    private View headerView;
    /**
     * Stops the banner header from being added to the adapter a second time when banners are
     * reloaded on refresh.
     */
    private boolean bannerHeaderAdded;
    private Activity activity;
    private boolean viewCreated;
    /**
     * Set by the first successful response of either request; once it is true, loadData no longer
     * fetches.
     */
    private boolean dataLoaded;

    /**
     * Sizes the image to the screen width less ScreenUtils.dip2px(activity, 30). For example, a
     * 1080-pixel screen where dip2px returns 90 gives 990. The banner itself is passed to the
     * loader together with the image view.
     */
    private void bindBannerItem(View view, BannerBean item) {
        int imageWidth = ScreenUtils.getScreenWidth(this.activity) - ScreenUtils.dip2px(this.activity, 30.0f);
        RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.img_live);
        ImageLoader.getInstance().loadBannerImage(this.activity, imageView, item.getImg(), imageWidth, this.banner);
    }

    /**
     * Page binder for BGABanner. Null items are skipped, so their page view is left unbound.
     */
    private void bindBannerPage(BGABanner bgaBanner, View view, BannerBean bannerBean, int i) {
        com.orhanobut.logger.Logger.d("position =" + i);
        if (bannerBean != null) {
            bindBannerItem(view, bannerBean);
        }
    }

    /**
     * Requests page pageIndex. Success on a first page replaces the data through
     * updateVolunteerList, and success on a later page appends it. A failure on a later page
     * undoes the page increment and marks load-more as failed. finishLoading runs after every
     * outcome except a success that arrives after detachment.
     */
    private void loadVolunteers() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetData");
        map.put(Constants.pageIndex, String.valueOf(this.pageIndex));
        map.put(Constants.position, "1009");
        map.put("ExpertType", "0");
        ApiRequestSender.getInstance().getIndexData(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable th) {
                super.onError(th);
                // Only load-more requests advanced pageIndex, so only they roll it back; a failed
                // first page leaves it at 1.
                if (!VolunteerFragment.this.firstPage) {
                    VolunteerFragment.this.pageIndex--;
                    VolunteerFragment.this.adapter.loadMoreFail();
                }
                VolunteerFragment.this.finishLoading();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                com.orhanobut.logger.Logger.d("志愿者列表 ---- " + baseResponse.toString());
                // Responses that arrive after the fragment is detached are ignored, including the
                // finishLoading call.
                if (!VolunteerFragment.this.isDetached()) {
                    if (baseResponse.isReturnStatus()) {
                        IndexBean indexBean = (IndexBean) baseResponse.getData();
                        VolunteerFragment.this.dataLoaded = true;
                        if (VolunteerFragment.this.firstPage) {
                            VolunteerFragment.this.volunteerList = indexBean.getOnlyOneData();
                            VolunteerFragment.this.updateVolunteerList();
                        } else {
                            List<IndexBean.OnlyOneDataBean> onlyOneData = indexBean.getOnlyOneData();
                            if (onlyOneData != null) {
                                VolunteerFragment.this.adapter.addData(onlyOneData);
                            }
                            // Fewer than 10 rows, or none, is taken as the last page. For example,
                            // 7 rows end load-more, while 10 rows leave it open for another
                            // request.
                            if (onlyOneData == null || onlyOneData.size() < 10) {
                                VolunteerFragment.this.adapter.loadMoreEnd(false);
                                com.orhanobut.logger.Logger.d("loadMoreEnd");
                            } else {
                                VolunteerFragment.this.adapter.loadMoreComplete();
                            }
                        }
                    } else if (!VolunteerFragment.this.firstPage) {
                        VolunteerFragment.this.pageIndex--;
                        VolunteerFragment.this.adapter.loadMoreFail();
                    }
                    VolunteerFragment.this.finishLoading();
                }
            }
        });
    }

    /**
     * Replaces the adapter data with a first page and turns load-more on only for 10 or more rows.
     * For example, 12 rows enable it, and 4 rows show the end state and leave it disabled. A null
     * or empty list keeps the old adapter data and only disables load-more.
     */
    private void updateVolunteerList() {
        boolean enableLoadMore = false;
        if (this.volunteerList != null && !this.volunteerList.isEmpty()) {
            if (this.volunteerList.size() >= 10) {
                this.adapter.setNewData(this.volunteerList);
                enableLoadMore = true;
            } else {
                this.adapter.loadMoreEnd(false);
                this.adapter.setNewData(this.volunteerList);
            }
        }
        this.adapter.setEnableLoadMore(enableLoadMore);
    }

    /**
     * Ends the refresh spinner. When no first-page rows are held, it installs the no-data layout
     * as the empty view, and setHeaderAndEmpty(true) keeps the banner header visible alongside it.
     */
    private void finishLoading() {
        if (this.mSwipeLayout.isRefreshing()) {
            this.mSwipeLayout.setRefreshing(false);
        }
        if (this.volunteerList == null || this.volunteerList.isEmpty()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null);
            this.adapter.setHeaderAndEmpty(true);
            this.adapter.setEmptyView(view);
        }
    }

    /**
     * Uses both ButterKnife-bound views, so it must run after binding. It ends by preparing the
     * banner header.
     */
    private void initRecyclerView() {
        this.mSwipeLayout.setOnRefreshListener(this);
        this.mSwipeLayout.setColorSchemeColors(ContextCompat.getColor(this.activity, R.color.pink_protocol));
        this.mRecycleView.setItemAnimator(new DefaultItemAnimator());
        this.mRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(this.activity));
        this.mRecycleView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter listAdapter, View view, int i) {
                // Both the avatar and the whole row open the user's profile; the clicked position
                // is used directly as an index into volunteerList.
                if (view.getId() == R.id.img_head || view.getId() == R.id.rl_main) {
                    if (VolunteerFragment.this.volunteerList != null && !VolunteerFragment.this.volunteerList.isEmpty()) {
                        AppUtils.toUserInfoActivity(VolunteerFragment.this.activity, ((IndexBean.OnlyOneDataBean) VolunteerFragment.this.volunteerList.get(i)).getUserID(), "人气推荐");
                    }
                }
            }
        });
        // The adapter is created only once, so it survives a repeated initRecyclerView call; it is
        // attached to each new recycler view.
        if (this.adapter == null) {
            this.adapter = new HallListAdapter(this.activity, 0);
            this.adapter.openLoadAnimation();
            this.adapter.setOnLoadMoreListener(this, this.mRecycleView);
            this.adapter.isFirstOnly(false);
            this.adapter.setLoadMoreView(new LoadMoreFooter());
        }
        this.mRecycleView.setAdapter(this.adapter);
        initBannerView();
    }

    private void initBannerView() {
        com.orhanobut.logger.Logger.d("initBannerView");
        // Header is inflated once, like the adapter that holds it, but attached to the adapter
        // only after banners arrive, so an empty banner list shows no header.
        if (this.headerView != null) return;
        this.headerView = LayoutInflater.from(this.activity).inflate(R.layout.recommend_view, null);
        this.banner = (BGABanner) this.headerView.findViewById(R.id.banner);
        // bindBannerPage reads this.banner, which is assigned on the line above.
        this.banner.setAdapter((BGABanner.Adapter<View, BannerBean>) (bgaBanner, view, bannerBean, i) -> bindBannerPage(bgaBanner, view, bannerBean, i));
    }

    /**
     * Fetches banner entries. A non-empty successful result adds the header once, loads the pages,
     * picks autoplay and sets the click delegate. An empty or failed result leaves any existing
     * header and pages unchanged.
     */
    private void loadBanners() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetBannerInfo");
        map.put("AutoID", "3052");
        ApiRequestSender.getInstance().getBannerInfo(map, new ResultSubscriber() {
            // Opens the banner's Android target through CommonUtils, using the banner name; null
            // items are ignored.
            private void onBannerClick(BGABanner bgaBanner, View view, BannerBean bannerBean, int i) {
                if (bannerBean != null) {
                    CommonUtils.jumpToTargetView(bannerBean.getAndroidUrl(), bannerBean.getBannerName());
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                com.orhanobut.logger.Logger.d("志愿者banner --- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    VolunteerFragment.this.dataLoaded = true;
                    List<BannerBean> onlyOneData = ((NewBanner) baseResponse.getData()).getOnlyOneData();
                    if (onlyOneData != null && !onlyOneData.isEmpty()) {
                        if (!VolunteerFragment.this.bannerHeaderAdded) {
                            VolunteerFragment.this.bannerHeaderAdded = true;
                            VolunteerFragment.this.adapter.addHeaderView(VolunteerFragment.this.headerView);
                        }
                        VolunteerFragment.this.banner.setData(R.layout.banner_liverecommend_item, onlyOneData, null);
                        // A single banner does not auto-scroll; two or more are allowed to.
                        if (onlyOneData.size() <= 1) {
                            VolunteerFragment.this.banner.setAutoPlayAble(false);
                        } else {
                            VolunteerFragment.this.banner.setAutoPlayAble(true);
                        }
                        // Set again on every successful reload, replacing the previous delegate.
                        VolunteerFragment.this.banner.setDelegate((BGABanner.Delegate<View, BannerBean>) (bgaBanner, view, bannerBean, i) -> onBannerClick(bgaBanner, view, bannerBean, i));
                    }
                }
            }
        });
    }

    /**
     * Shows the spinner and starts both requests, but only when the view is bound, visibleToUser
     * (inherited from BaseFragment) is true and no request has succeeded yet. A failure leaves
     * dataLoaded false, so a later call fetches again.
     */
    @Override
    protected void loadData() {
        if (this.viewCreated && this.visibleToUser && !this.dataLoaded) {
            this.mSwipeLayout.setRefreshing(true);
            loadVolunteers();
            loadBanners();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Paired with the unregister in onDestroy, so events can arrive before the view exists;
        // the banner handler checks banner for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = View.inflate(getContext(), R.layout.volunteer_fragment, null);
        this.activity = getActivity();
        ButterKnife.bind(this, inflate);
        // Set before the loadData call below so that its guard can pass on this first call.
        this.viewCreated = true;
        if (this.viewPager != null) {
            this.viewPager.setObjectForPosition(inflate, 0);
        }
        initRecyclerView();
        loadData();
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread. It only acts once
     * initBannerView has created the banner.
     */
    @Subscribe
    public void onEventMainThread(HallBannerAutoPlayEvent hallBannerAutoPlayEvent) {
        if (this.banner != null) {
            if (hallBannerAutoPlayEvent.isAutoPlay) {
                this.banner.startAutoPlay();
            } else {
                this.banner.stopAutoPlay();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        switch (message) {
            case "refresh_to":
                // Refreshes only when this page is visible and the list is scrolled away from the
                // top. canScrollVertically(-1) is false at the top, so nothing happens there.
                if (getUserVisibleHint() && this.mRecycleView.canScrollVertically(-1)) {
                    this.mRecycleView.smoothScrollToPosition(0);
                    this.mSwipeLayout.setRefreshing(true);
                    onRefresh();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Asks for the next page. The first call moves pageIndex from 1 to 2, and a failed request
     * moves it back.
     */
    @Override
    public void onLoadMoreRequested() {
        this.firstPage = false;
        this.pageIndex++;
        loadVolunteers();
    }

    /**
     * Resets paging to page 1 and reloads both the list and the banners. Load-more is switched off
     * so no footer request runs during the refresh; updateVolunteerList turns it back on for a
     * full page.
     */
    @Override
    public void onRefresh() {
        this.adapter.setEnableLoadMore(false);
        this.firstPage = true;
        this.pageIndex = 1;
        loadVolunteers();
        loadBanners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay is stopped on resume and on stop; the only startAutoPlay call in this class is
        // in the HallBannerAutoPlayEvent handler.
        if (this.banner != null) {
            this.banner.stopAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.banner != null) {
            this.banner.stopAutoPlay();
        }
    }

    /**
     * Must be called before onCreateView for the pager registration there to happen.
     */
    public void setViewPager(ViewPagerForScrollView viewPagerForScrollView) {
        this.viewPager = viewPagerForScrollView;
    }
}
