/*
 * Shows a paged list of hall entries for one page type in a pull-to-refresh RecyclerView, with an
 * optional banner as the list header. loadData starts the first fetch only once the view exists,
 * the page is visible and no list reply has succeeded yet. Swipe refresh resets to page 1, and the
 * adapter's load-more callback moves to the next page. Every list request carries a sequence
 * number, so only the newest reply, and only while attached, touches the adapter. Banner data
 * comes from a separate request, and EventBus events control banner autoplay, lazy loading and
 * refreshes.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.mitetia.mlyy.R;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.evriza.mcall2.adapter.HallListAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.BannerBean;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.NewBanner;
import com.evriza.mcall2.entity.event.HallBannerAutoPlayEvent;
import com.evriza.mcall2.entity.event.MainFragmentEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.VisitorLoginSuccessEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.PlayerItemView;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the swipe refresh listener and the adapter's load-more listener. isRefresh tells
 * the shared reply handler in loadIndexData which of the two started the request.
 */
public class TalkChatFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    private HallListAdapter adapter;
    private boolean showBanner;//是否显示轮播图

    private Activity activity;
    private View bannerView;
    /**
     * Page index sent as pageIndex, starting at 1. onLoadMoreRequested raises it before sending,
     * and a failed load-more lowers it again so the next attempt asks for the same page.
     */
    private int page = 1;
    private BGABanner banner;
    private List<IndexBean.OnlyOneDataBean> oneDataList;
    /**
     * Set from the "type" argument. It picks the adapter's type code, the position sent with each
     * list request and the banner AutoID.
     */
    private String pageType;
    private boolean viewCreated;// 视图是否已经初始化
    private boolean isDataLoaded;// 数据是否已请求
    private boolean isRefresh = true;
    /**
     * Example: if load-more sends seq 2 and a refresh then sends seq 3, the reply to seq 2 finds 2
     * != 3 and is dropped.
     */
    private int requestSeq;// 最新一次列表请求的序号
    private boolean hasBannerHeader;// 是否添加banner头部 防止重复添加
    private LocationListener locationListener;
    /**
     * province and city are written only by LocationListener, and only when both values are
     * non-empty.
     */
    private String province = "";//用户所在的省份名字
    private String city="";//用户所在的城市名字
    @BindView(R.id.voice_player)
    PlayerItemView voicePlayer;
    /**
     * 加载banner图片
     */
    private void loadBannerImage(View bannerView, BannerBean bannerItem) {
        // The image width is the screen width less ScreenUtils.dip2px of 30. It is passed with the
        // banner to ImageLoader.
        int width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dip2px(activity, 30);
        RoundedImageView userIco = (RoundedImageView) bannerView.findViewById(R.id.img_live);
        ImageLoader.getInstance().loadBannerImage(activity, userIco, bannerItem.getImg(), width, banner);
    }


    /**
     * Item binder given to BGABanner in initBannerView. A null item leaves the item view as it is.
     */
    private void bindBannerItem(BGABanner banner, View itemView, BannerBean itemData, int position) {
        Logger.d("position =" + position);
        if (itemData != null) {
            loadBannerImage(itemView, itemData);
        }

    }

    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        if (showBanner) {
            initBannerView();
        }
        // Maps pageType to the adapter's type code: "1001"→101, "1002"→102, "1003"→104,
        // "1004"→103, and any other value, including "1010", →0. A switch on a null String throws
        // NullPointerException, so pageType must have been set from the arguments in onCreate.
        int typeInt;
        switch (pageType) {
            case "1001":
                typeInt = 101;
                break;
            case "1002":
                typeInt = 102;
                break;
            case "1003":
                typeInt = 104;
                break;
            case "1004":
                typeInt = 103;
                break;
            default:
                typeInt = 0;
        }

        // The adapter is a field, so it outlives a recreated view and keeps its rows and header.
        // Only the first typeInt is used. Later calls just attach the same adapter to the new
        // RecyclerView.
        if (adapter == null) {
            adapter = new HallListAdapter(activity, typeInt);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
        }
        recyclerView.setAdapter(adapter);
    }

    private void initBannerView() {
        // A recreated view keeps the banner that the adapter already holds as its header.
        if (bannerView != null) return;
        Logger.d("initBannerView");
        bannerView = LayoutInflater.from(activity).inflate(R.layout.recommend_view, null);
        banner = (BGABanner) bannerView.findViewById(R.id.banner);
        BGABanner.Adapter<View, BannerBean> mAdapter = this::bindBannerItem;
        banner.setAdapter(mAdapter);
    }

    private void loadIndexData() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetData");
        params.put(Constants.pageIndex, String.valueOf(page));
        params.put(Constants.position, pageType);
        params.put("ExpertType", "0");
        // The number is taken before the call so that each callback compares its own request
        // against the newest one.
        final int seq = ++requestSeq;
        ApiRequestSender.getInstance().getIndexData(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The reply can arrive after the fragment is detached, or after a newer request.
                // Returning early keeps the adapter and views from being touched then.
                if (isDetached() || seq != requestSeq){
                    return;
                }
                // After a failed load-more the page is rolled back. A failed refresh leaves page
                // at 1 and only stops the spinner and shows the empty view if needed.
                if (!isRefresh) {
                    page--;
                    adapter.loadMoreFail();
                }
                updateEmptyState();
            }

            @Override
            public void onNext(BaseResponse t) {
                super.onNext(t);
                Logger.d("首页人气推荐 ---- " + t.toString());
                if (isDetached() || seq != requestSeq){
                    return;
                }
                if (t.isReturnStatus()) {
                    IndexBean data = (IndexBean) t.getData();
                    isDataLoaded = true;
                    // A refresh replaces oneDataList, and updateListData then resets the adapter.
                    // Load-more passes only the new rows to adapter.addData and leaves oneDataList
                    // pointing at the page-1 list.
                    if (isRefresh) {
                        oneDataList = data.getOnlyOneData();
                        updateListData();
                    } else {
                        List<IndexBean.OnlyOneDataBean> newOneDataList = data.getOnlyOneData();
                        if (newOneDataList != null) {
                            adapter.addData(newOneDataList);
                        }
                        // Page size is treated as 10. A reply with 10 or more rows keeps load-more
                        // open. Fewer rows, including none or null, end it: 12 rows call
                        // loadMoreComplete, 7 rows call loadMoreEnd(false).
                        if (newOneDataList != null && newOneDataList.size() >= 10) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        }
                    }
                } else if (!isRefresh) {
                    page--;
                    adapter.loadMoreFail();
                }
                updateEmptyState();
            }
        });
    }

    /**
     * 更新列表信息
     */
    private void updateListData() {
        boolean hasMore = false;
        // A null or empty first page clears the rows already in the adapter. Load-more is
        // switched off here, and updateEmptyState adds the empty view.
        if (oneDataList != null && !oneDataList.isEmpty()) {
            // Example: 12 rows enable load-more, while 6 rows call loadMoreEnd and then
            // setEnableLoadMore(false).
            if (oneDataList.size() >= 10) {
                adapter.setNewData(oneDataList);
                hasMore = true;
            } else {
                adapter.loadMoreEnd(false);
                adapter.setNewData(oneDataList);
            }
        } else {
            adapter.setNewData(oneDataList);
        }
        adapter.setEnableLoadMore(hasMore);
    }


    /**
     * 更新列表空布局
     */
    private void updateEmptyState() {
        // This runs after every reply, success or failure, so the spinner started by loadData or
        // refresh_to always stops.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (oneDataList == null || oneDataList.isEmpty()) {
            // getContext is null once the fragment has left its host, so no empty view is inflated
            // then.
            if (getContext()==null){
                return;
            }
            View view = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null);
            // setHeaderAndEmpty(true) keeps the banner header visible together with the empty
            // view.
            adapter.setHeaderAndEmpty(true);
            adapter.setEmptyView(view);
        }
    }

    /**
     * 加载 banner
     */
    private void loadBannerInfo() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetBannerInfo");
        // pageType "1010" requests AutoID "3047", and every other page type requests "3024".
        // Calling equals on pageType needs it to be non-null.
        params.put("AutoID", pageType.equals("1010") ? "3047" : "3024");
        ApiRequestSender.getInstance().getBannerInfo(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse t) {
                super.onNext(t);
                Logger.d("语聊banner --- " + t.toString());
                if (t.isReturnStatus()) {
                    // Only the list reply sets isDataLoaded, so loadData fetches again if the list
                    // request failed.
                    NewBanner newBanner = (NewBanner) t.getData();
                    List<BannerBean> onlyOneDataList = newBanner.getOnlyOneData();
                    if (onlyOneDataList != null && !onlyOneDataList.isEmpty()) {
                        // hasBannerHeader makes sure the header is added only once. Later banner
                        // replies, for example after a refresh, only replace the banner's data.
                        if (!hasBannerHeader) {
                            hasBannerHeader = true;
                            adapter.addHeaderView(bannerView);
                        }
                        banner.setData(R.layout.banner_liverecommend_item, onlyOneDataList, null);
                        // A single image, or none, turns autoplay off. Two or more turn it on.
                        if (onlyOneDataList.size() <= 1) {
                            banner.setAutoPlayAble(false);
                        } else {
                            banner.setAutoPlayAble(true);
                        }
                        banner.setDelegate((BGABanner.Delegate<View, BannerBean>) this::jumpBannerItem);
                    }
                }
            }

            // A click on a banner item opens the item's androidUrl through CommonUtils, with
            // bannerName passed along. A null item is ignored.
            private void jumpBannerItem(BGABanner banner, View itemView, BannerBean itemData, int position) {
                if (itemData == null) {
                    return;
                }
                CommonUtils.jumpToTargetView(itemData.getAndroidUrl(), itemData.getBannerName());
            }
        });
    }

    /**
     * The bundle keys "type" and "is_banner" are read back in onCreate.
     */
    public static TalkChatFragment newInstance(boolean isShowBanner,String pageType) {
        Bundle bundle = new Bundle();
        bundle.putString("type", pageType);
        bundle.putBoolean("is_banner",isShowBanner);
        TalkChatFragment fragment = new TalkChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void loadData() {
        // isDataLoaded becomes true only after a list reply with a success status. After a failed
        // first load, a later "lazyLoad" event or a recreated view tries again. The banner is
        // requested on each such attempt.
        if (viewCreated && visibleToUser && !isDataLoaded) {
            swipeRefreshLayout.setRefreshing(true);
            loadIndexData();
            if (showBanner){
                loadBannerInfo();
            }
        }
    }

    @Override
    protected void onShown() {
        super.onShown();
    }

    @Override
    protected void onHidden() {
        super.onHidden();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageType = arguments.getString("type");
            showBanner = arguments.getBoolean("is_banner");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // This pairs with unregister in onDestroy. EventBus throws if the same instance is
        // registered twice while still registered, so a recreated view does not register again.
        if (!EventBus.getDefault().isRegistered(TalkChatFragment.this)) {
            EventBus.getDefault().register(TalkChatFragment.this);
        }
        View view = View.inflate(activity, R.layout.popularity_fragment, null);
        ButterKnife.bind(this, view);
        initRecyclerView();
        // viewCreated must be true before the loadData call below, or the gate there would skip
        // the first fetch.
        viewCreated = true;
        loadData();
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the guarded register in onCreateView.
        locationListener =null;
       EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(HallBannerAutoPlayEvent event) {
        // banner is null when showBanner is false or before initBannerView has run, so the event
        // is ignored then.
        if (banner==null){
            return;
        }
        if (event.isAutoPlay){
            banner.startAutoPlay();
        }else {
            banner.stopAutoPlay();
        }
    }

    @Subscribe
    public void onEventMainThread(MainFragmentEvent event){
        // Only page type "1003" refreshes on this event. Other page types ignore it.
        if ("1003".equals(pageType)){
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // "lazyLoad" goes through the gates in loadData again. "refresh_to" acts only while the
        // page is visible and the list is not already at the top, because canScrollVertically(-1)
        // is true only when the list can still scroll up. Other messages are ignored.
        switch (event.getMessage()) {
            case "lazyLoad":
                loadData();
                break;
            case "refresh_to":
                Logger.d("当前是否可见 --- "+getUserVisibleHint());
                Logger.d("当前是否可见 --- "+recyclerView.canScrollVertically(-1));
                if (getUserVisibleHint() && recyclerView.canScrollVertically(-1)){
                    recyclerView.smoothScrollToPosition(0);
                    swipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisitorLoginSuccessEvent event){
        // Like MainFragmentEvent, a visitor login refreshes only page type "1003".
        if ("1003".equals(pageType)){
         onRefresh();
        }
    }


    /**
     * Ignores a null location or a server error. It stores province and city only when both are
     * non-empty, so a partial result keeps the previous values.
     */
    public class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            Logger.d("onReceiveLocation");
            if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) {
                return;
            } else {
                Logger.d("BDLocation =" + new Gson().toJson(bdLocation));
                if (!TextUtils.isEmpty(bdLocation.getProvince()) && !TextUtils.isEmpty(bdLocation.getCity())) {
                    province = bdLocation.getProvince();
                    city = bdLocation.getCity();
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // isRefresh is set to false before the request so the reply appends rows instead of
        // replacing them.
        isRefresh = false;
        page++;
        loadIndexData();
    }

    @Override
    public void onRefresh() {
        // Load-more is off during a refresh; a load-more reply still in flight is dropped in
        // loadIndexData so it cannot mix with page 1.
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        page = 1;
        loadIndexData();
        if (showBanner){
            loadBannerInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onStop both stop autoplay. In this class, startAutoPlay is called only from
        // the HallBannerAutoPlayEvent handler.
        if (banner!=null){
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner!=null){
            banner.stopAutoPlay();
        }
    }
}
