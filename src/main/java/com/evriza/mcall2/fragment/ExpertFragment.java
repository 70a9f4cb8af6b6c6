/*
 * Shows a pulled-to-refresh, paged list of experts filtered by the type passed in the arguments,
 * with a banner header added only when that type is 1. Loading is lazy: onCreateView binds views,
 * builds the list, marks the view ready and calls loadData, and a "lazyLoad" bus event can call it
 * again. Refresh and load-more share pageIndex and isRefresh, which the single response callback
 * reads to decide whether a page replaces the list or is appended. A page shorter than 10 items
 * ends load-more, and a failed load-more steps pageIndex back so the same page is requested next
 * time.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evriza.mcall2.adapter.ExpertAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.BannerBean;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.NewBanner;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.PlayerItemView;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpertFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @BindView(R.id.voice_player)
    PlayerItemView voicePlayer;
    /**
     * onLoadMoreRequested increments this before requesting, a failed load-more decrements it
     * again, and onRefresh resets it to 1.
     */
    private int pageIndex = 1;//加载更多索引
    private ExpertAdapter adapter;

    /**
     * Holds the list from the last refresh response; the row click handler and the no-data check
     * both read it, while load-more pages go to the adapter through addData.
     */
    private List<IndexBean.OnlyOneDataBean> dataList;
    /**
     * Read from the "type" argument, sent to the server as ExpertType, and the value 1 turns on
     * the banner header and banner requests.
     */
    private int expertType;
    /**
     * Set before each request by onRefresh or onLoadMoreRequested; starts true so the first load
     * replaces the list instead of appending.
     */
    private boolean isRefresh = true;
    private Activity activity;
    private BGABanner banner;
    private View headerView;

    public static ExpertFragment newInstance(int expertType) {
        Bundle args = new Bundle();
        args.putInt("type", expertType);
        ExpertFragment fragment = new ExpertFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        Logger.d("lazyLoad()");
        // Loads only once the view exists, the page is visible and no successful response has set
        // isInitialized yet, so later calls, such as repeated "lazyLoad" events, do nothing.
        if (hasLoaded && visibleToUser && !isInitialized) {
            swipeRefreshLayout.setRefreshing(true);
            loadExpertList();
            if (expertType == 1) {
                loadBanner();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            expertType = arguments.getInt("type");
        }
        // Registered in onCreate and unregistered in onDestroy, so the subscription spans the
        // whole fragment lifetime, including view recreation.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.expert_fragment, container, false);
        ButterKnife.bind(this, view);
        initRecyclerView();
        // Set only after binding and initRecyclerView, because loadData uses swipeRefreshLayout
        // and the adapter.
        hasLoaded = true;
        loadData();
        return view;
    }

    /**
     * Fetches the banner images for the header; it is only called when expertType is 1, which is
     * also the only case where banner and headerView exist.
     */
    private void loadBanner() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetBannerInfo");
        params.put("AutoID", "3025");
        ApiRequestSender.getInstance().getBannerInfo(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("\u4e13\u5bb6banner --- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    // A successful banner response alone also marks the fragment initialized,
                    // which blocks further loadData calls.
                    isInitialized = true;
                    NewBanner newBanner = (NewBanner) baseResponse.getData();
                    List<BannerBean> bannerList = newBanner.getOnlyOneData();
                    // With no banners the header is removed so the list starts directly with
                    // expert rows.
                    if (bannerList == null || bannerList.isEmpty()) {
                        if (expertType == 1) {
                            adapter.removeHeaderView(headerView);
                        }
                    } else {
                        banner.setData(R.layout.banner_liverecommend_item, bannerList, null);
                        // Auto-play is turned on only with two or more banners; one banner stays
                        // still.
                        if (bannerList.size() <= 1) {
                            banner.setAutoPlayAble(false);
                        } else {
                            banner.setAutoPlayAble(true);
                        }
                        //点击banner跳转到目标页面
                        banner.setDelegate((BGABanner.Delegate<View, BannerBean>)
                                (bgaBanner, itemView, model, position) -> {
                                    // Clicks on an item without a model are ignored rather than
                                    // passed to the jump helper.
                                    if (model == null) {
                                        return;
                                    }
                                    CommonUtils.jumpToTargetView(model.getAndroidUrl(), model.getBannerName());
                                });
                    }
                }
            }
        });
    }


    /**
     * Wires refresh, layout and clicks on every view creation, but the adapter is created only
     * once, so a recreated view reuses the same adapter, header and loaded rows.
     */
    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                // Only the head image and the main row open the user page; the position indexes
                // dataList, and an empty list makes the click a no-op.
                if (viewId == R.id.img_head || viewId == R.id.rl_main) {
                    if (dataList == null || dataList.isEmpty()) {
                        return;
                    }
                    IndexBean.OnlyOneDataBean onlyOneDataBean = dataList.get(position);
                    AppUtils.toUserInfoActivity(activity, onlyOneDataBean.getUserID(), "\u6f5c\u529b\u5fc3\u58f0");
                }
            }
        });
        if (adapter == null) {
            adapter = new ExpertAdapter(activity, expertType);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this);
            if (expertType == 1) {
                // initBannerView must run before addHeaderView because it is what assigns
                // headerView.
                initBannerView();
                adapter.addHeaderView(headerView);
            }
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
        }
        recyclerView.setAdapter(adapter);
    }

    private void initBannerView() {
        Logger.d("initBannerView");
        // Inflated without a parent so the adapter can attach it as a header.
        headerView = LayoutInflater.from(activity).inflate(R.layout.live_list_headerview, null);
        banner = (BGABanner) headerView.findViewById(R.id.banner);
        BGABanner.Adapter<View, BannerBean> mBannerAdapter = (banner1, view, model, position) ->
                bindBannerItem(banner1, view, model, position);
        // Banners switch every 5000 ms when auto-play is on.
        banner.setAutoPlayInterval(5000);
        banner.setAdapter(mBannerAdapter);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Called by the banner adapter for each page; a null model is only logged and leaves that page
     * unbound.
     */
    private void bindBannerItem(BGABanner banner, View itemView, BannerBean model, int position) {
        Logger.d("position =" + position);
        if (model != null) {
            bindBannerImage(itemView, model);
        } else {
            Logger.d("model = null");
        }

    }

    private void bindBannerImage(View itemView, BannerBean model) {
        int screeWidth = ScreenUtils.getScreenWidth(activity);
        // The image is sized to the screen width minus 30dp; for example a 1080px screen at
        // density 3 gives 1080 - 90 = 990px.
        int bannerWidth = screeWidth - ScreenUtils.dip2px(activity, 30.0F);
        RoundedImageView imgLive = (RoundedImageView) itemView.findViewById(R.id.img_live);
        ImageLoader.getInstance().loadBannerImage(activity, imgLive, model.getImg(),
                bannerWidth, banner);
    }

    /**
     * Requests the page named by pageIndex for this expert type; the response either replaces or
     * extends the list depending on isRefresh.
     */
    private void loadExpertList() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetData");
        params.put(Constants.pageIndex, String.valueOf(pageIndex));
        params.put(Constants.position, "1005");
        params.put("ExpertType", String.valueOf(expertType));
        ApiRequestSender.getInstance().getIndexData(params, new ResultSubscriber() {

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("\u9996\u9875\u4e13\u5bb6\u54a8\u8be2 ---- " + baseResponse.toString());
                // Responses arriving after the fragment is detached are dropped so no views or
                // adapter are touched.
                if (isDetached()) {
                    return;
                }
                if (baseResponse.isReturnStatus()) {
                    IndexBean indexBean = (IndexBean) baseResponse.getData();
                    isInitialized = true;
                    // A refresh replaces dataList with the new page and lets refreshList decide
                    // whether more pages can load.
                    if (isRefresh) {
                        dataList = indexBean.getOnlyOneData();
                        refreshList();
                    } else {
                        //隐藏footerView加载条
                        List<IndexBean.OnlyOneDataBean> mData = indexBean.getOnlyOneData();
                        if (mData != null) {
                            adapter.addData(mData);
                        }
                        // A full page of 10 or more keeps load-more open; fewer or null means the
                        // end, e.g. 7 items on page 3 stop further requests.
                        if (mData != null && mData.size() >= 10) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        }
                    }
                } else if (!isRefresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                // Runs after every response to stop the spinner and show or hide the no-data
                // layout.
                updateNoDataLayout();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Network errors roll back a load-more the same way as a failed status, so the
                // next scroll retries that page.
                if (!isRefresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                updateNoDataLayout();
            }
        });
    }

    /**
     * At least 10 items enables load-more; fewer ends it, and a null or empty list only turns
     * load-more off without calling setNewData.
     */
    private void refreshList() {
        if (dataList != null && !dataList.isEmpty()) {
            int dataSize = dataList.size();
            boolean isAllData;
            if (dataSize >= 10) {
                adapter.setNewData(dataList);
                isAllData = true;
            } else {
                adapter.loadMoreEnd(false);
                adapter.setNewData(dataList);
                isAllData = false;
            }
            adapter.setEnableLoadMore(isAllData);
        } else {
            adapter.setEnableLoadMore(false);
        }
    }

    /**
     * Stops the refresh spinner and shows the no-data layout when dataList is null or empty,
     * judged on the last refresh result.
     */
    private void updateNoDataLayout() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        int noResVisibility = (dataList == null || dataList.isEmpty()) ? View.VISIBLE :
                View.GONE;
        noDataLayout.setVisibility(noResVisibility);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because loadData touches views; only the "lazyLoad" message is
     * handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        switch (message) {
            case "lazyLoad":
                loadData();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        pageIndex++;
        loadExpertList();
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off first so the footer cannot start a page request while page 1 is
        // in flight; refreshList turns it back on when a full page arrives.
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        pageIndex = 1;
        loadExpertList();
        if (expertType == 1) {
            loadBanner();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
