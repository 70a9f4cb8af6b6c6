/*
 * Shows a pull-to-refresh, paged list of gift wall entries fetched with type "0", plus a button
 * that opens the rule page. When the view is created, setupViews wires the refresh layout, list
 * and adapter, and loadData makes the first request if the page is visible and has not loaded yet.
 * pageIndex and isRefresh are set by onRefresh or onLoadMoreRequested and read back in the
 * response callback. That callback decides whether to rebuild listData from page 1 or hand the new
 * page to the adapter. Ten entries per page is the threshold for keeping load-more on.
 */
package com.evriza.mcall2.fragment.wallfragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.adapter.WallGiftAdapter;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.NoticeWallBean;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WallGiftFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_rlue)
    TextView tvRule;

    /**
     * Created once per fragment instance, so its data survives a rebuilt view.
     */
    WallGiftAdapter adapter;

    private Activity activity;
    /**
     * Page requested next, starting at 1; reset to 1 on refresh, raised by load-more and lowered
     * when that load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Read by the response callback to choose between replacing the list and appending to it.
     */
    private boolean isRefresh = true;
    private boolean initialized;
    /**
     * Becomes true after any successful response and blocks further lazy loads.
     */
    private boolean dataLoaded;
    /**
     * Rebuilt on every refresh from the top entry and the first page; later pages are given to
     * adapter.addData directly.
     */
    private List<NoticeWallBean.OnlyOneDataBean> listData = new ArrayList<>();

    public static WallGiftFragment newInstance() {
        Bundle args = new Bundle();
        WallGiftFragment fragment = new WallGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews() {

        initialized = true;
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this.activity));
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
            }
        });
        if (adapter == null) {
            adapter = new WallGiftAdapter(activity);
            adapter.openLoadAnimation();
            // Ties load-more to this recyclerView, so scrolling to its end calls
            // onLoadMoreRequested.
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
        }
        recyclerView.setAdapter(adapter);

        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                H5RuleUtils.getWebViewUrl(getContext(), "BulletinWallRule", "公告墙规则");
            }
        });
    }

    /***
     * 获取对应的公告墙 数据 map.put("type", "0");
     */
    private void requestDataList() {

        Logger.d(" -- requestDataList -- ");

        Map map = new HashMap();
        map.put(Constants.controlName, "GetBulletinWallList");
        map.put("PageIndex", pageIndex + "");
        // Type "0" requests the gift wall; the defend page uses "3".
        map.put("type", "0");
        ApiRequestSender.getInstance().getNoticeWallData(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                Logger.d("--公告墙列表数据 error " + e.toString());
                finishLoading();
                // When a load-more fails, the page number is stepped back so a retry asks for the
                // same page, e.g. a failed page 2 leaves pageIndex at 1.
                if (!isRefresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(BaseResponse baseEntity) {
                super.onNext(baseEntity);
                Logger.d(" -- 获取公告墙 礼物 -- " + baseEntity.toString());
                if (baseEntity.isReturnStatus()) {
                    dataLoaded = true;
                    // Throws ClassCastException if the response data is not a NoticeWallBean.
                    NoticeWallBean noticeWallBean = (NoticeWallBean) baseEntity.getData();
                    if (noticeWallBean != null) {
                        List<NoticeWallBean.OnlyOneDataBean> listTemp = noticeWallBean.getOnlyOneData();
                        NoticeWallBean.OnlyOneDataBean topBean = noticeWallBean.getTopWallInfo();

                        if (isRefresh) {
                            listData.clear();
                            // A top entry with sender ID 0, or none at all, is skipped, and the
                            // adapter is told no top row exists.
                            if (topBean != null && topBean.getFromUserID() != 0) {
                                listData.add(topBean);
                                adapter.setHasTop(true);
                            } else {
                                adapter.setHasTop(false);
                            }

                            if (listTemp != null) {
                                listData.addAll(listTemp);
                            }
                            Logger.d("listData =" + listData.size());
                            updateAdapterData();

                        } else {
                            if (listTemp != null) {
                                adapter.addData(listTemp);
                            }

                            // Fewer than 10 appended entries, e.g. 6, end paging; 10 or more leave
                            // it open.
                            if (listTemp != null && listTemp.size() >= 10) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd(false);
                                Logger.d("loadMoreEnd");
                            }
                        }
                    }

                    finishLoading();

                } else {
                    finishLoading();
                    adapter.loadMoreEnd(false);
                }
            }
        });
    }

    /**
     * 有下拉刷新 和加载 导致的 adapter 数据改变
     */
    private void updateAdapterData() {

        // An empty list empties the adapter data, and finishLoading then shows the no-data view.
        if (listData.isEmpty()) {
            adapter.setNewData(listData);
            adapter.setEnableLoadMore(false);
        } else if (listData.size() >= 10) {
            // A top entry plus 9 regular entries gives 10, enough to enable load-more.
            adapter.setNewData(listData);
            adapter.setEnableLoadMore(true);

        } else {
            // A short list, e.g. 5 entries, fits in one page, so the end footer is shown and
            // load-more turned off.
            adapter.loadMoreEnd(false);
            adapter.setNewData(listData);
            adapter.setEnableLoadMore(false);
        }
    }

    /**
     * 结束数据加载
     */
    private void finishLoading() {
        // The spinner only runs for refreshes, so after a load-more there may be nothing to stop.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // When the list is empty, a newly inflated no-data view is set as the adapter's empty
        // view.
        if (listData == null || listData.isEmpty()) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(v);
        }
    }

    @Override
    protected void loadData() {
        // setRefreshing(true) shows the spinner without triggering onRefresh, so the request is
        // sent directly using the current page and mode.
        if (initialized && visibleToUser && !dataLoaded){
            Logger.d(" -- lazyLoad -- ");
            swipeRefreshLayout.setRefreshing(true);
            requestDataList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        activity = getActivity();
        View rootview = LayoutInflater.from(activity).inflate(R.layout.fragment_notice_wall, null);
        ButterKnife.bind(this, rootview);

        setupViews();
        initialized = true;
        loadData();
        return rootview;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        pageIndex++;
        requestDataList();
    }

    @Override
    public void onRefresh() {

        // Load-more is disabled while the refresh runs and is re-enabled only if the refreshed
        // list has 10 or more entries.
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        pageIndex = 1;
        requestDataList();
    }
}
