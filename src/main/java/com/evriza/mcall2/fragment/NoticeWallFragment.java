/*
 * Shows a paged, pull-to-refresh list of notice-wall entries loaded from the server. Loading is
 * lazy: loadData requests the first page only when the view is initialized, the fragment is
 * visible and no load has succeeded yet. Pull-to-refresh resets to page 1 and replaces the list,
 * while load-more increments pageIndex and appends; the shared isRefresh flag tells the response
 * handler which mode the request was made in. Every response or error ends in finishRequest, which
 * stops the spinner and sets an empty view when there is no data.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.NoticeWallAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.entity.bean.NoticeWallBean;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 公告墙列表
 */
public class NoticeWallFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_rlue)
    TextView tvRule;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    private Activity activity;
    /**
     * This is a 1-based page number, sent as PageIndex. It goes up before each load-more request
     * and goes back down if that request fails.
     */
    private int pageIndex = 1;
    /**
     * true means a first load or pull-to-refresh, which replaces the list; false means load-more,
     * which appends.
     */
    private boolean isRefresh = true;
    /**
     * The list is cleared and refilled on each refresh; load-more pages go through adapter.addData
     * instead.
     */
    private List<NoticeWallBean.OnlyOneDataBean> dataList = new ArrayList<>();
    NoticeWallAdapter adapter;
    private boolean loaded;// 数据是否已加载成功
    private boolean initialized;// 视图是否已初始化

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        activity = getActivity();
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_notice_wall, null);
        ButterKnife.bind(this, view);
        initView();
        initialized = true;
        // This tries the lazy first load straight away, and it only sends a request if the
        // fragment is already visible.
        loadData();
        return view;
    }

    private void initView() {
        initialized = true;
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.pink_protocol));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

            }
        });
        // The adapter outlives view recreation, so it is built only once and then attached to each
        // new RecyclerView below.
        if (adapter == null) {
            adapter = new NoticeWallAdapter(activity);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
        }
        recyclerView.setAdapter(adapter);

        //公告墙规则
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5RuleUtils.getWebViewUrl(getContext(), "BulletinWallRule", "公告墙规则");
            }
        });
    }


    /**
     * 请求公告墙列表
     */
    private void requestNoticeWall() {
        Logger.d(" -- requestDataList -- ");
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetBulletinWallList");
        // PageIndex is sent as a decimal string; for example, page 2 becomes "2".
        params.put("PageIndex", pageIndex + "");
        ApiRequestSender.getInstance().getNoticeWallData(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("--公告墙列表数据 error " + e.toString());
                finishRequest();
                // Only a failed load-more rolls pageIndex back, so the next load-more asks for the
                // same page again; a failed refresh leaves it at 1.
                if (!isRefresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);

                Logger.d(" -- 获取公告墙列表数据 -- " + response.toString());
                if (response.isReturnStatus()) {
                    // This is set on any successful status, even when data is null, so loadData
                    // will not start the lazy request again.
                    loaded = true;
                    NoticeWallBean data = (NoticeWallBean) response.getData();
                    if (data != null) {
                        List<NoticeWallBean.OnlyOneDataBean> listData = data.getOnlyOneData();
                        if (isRefresh) {
                            dataList.clear();
                            if (listData != null) {
                                dataList.addAll(listData);
                            }
                            Logger.d("listData =" + dataList.size());
                            refreshAdapter();
                        } else {
                            if (listData != null) {
                                adapter.addData(listData);
                            }
                            // A full page is treated as 10 rows. With 10 or more, more pages may
                            // follow; with fewer, for example 7, load-more is marked as finished.
                            if (listData != null && listData.size() >= 10) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd(false);
                                Logger.d("loadMoreEnd");
                            }
                        }
                    }
                    finishRequest();
                } else {
                    // A false status still stops the spinner and ends load-more, so the footer
                    // does not stay in its loading state.
                    finishRequest();
                    adapter.loadMoreEnd(false);
                }
            }
        });
    }

    private void refreshAdapter() {
        // Load-more is enabled only when the first page is full. For example, 10 rows enables it,
        // 4 rows shows the rows and marks load-more as ended, and an empty list turns load-more
        // off.
        if (dataList.isEmpty()) {
            adapter.setNewData(dataList);
            adapter.setEnableLoadMore(false);
        } else {
            if (dataList.size() >= 10) {
                adapter.setNewData(dataList);
                adapter.setEnableLoadMore(true);
            } else {
                adapter.loadMoreEnd(false);
                adapter.setNewData(dataList);
                adapter.setEnableLoadMore(false);
            }
        }
    }

    private void finishRequest() {
        // This runs after both responses and errors, so the spinner is stopped however the request
        // ends.
        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
        // 如果集合为空 则重新加载空布局
        if (dataList == null || dataList.isEmpty()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(view);
        }
    }

    public static NoticeWallFragment newInstance() {

        Bundle args = new Bundle();
        NoticeWallFragment fragment = new NoticeWallFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData() {
        // All three conditions must hold: the view exists, visibleToUser is set, and no load has
        // succeeded yet. Repeated calls after a successful load therefore do nothing.
        if (initialized && visibleToUser && !loaded) {
            Logger.d(" -- lazyLoad -- ");
            // The spinner is turned on by hand because this first load is not started by a pull
            // gesture.
            swipeRefreshLayout.setRefreshing(true);
            requestNoticeWall();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while page 1 reloads, so a load-more cannot start at the same
        // time; refreshAdapter turns it back on when a full page arrives.
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        pageIndex = 1;
        requestNoticeWall();
    }

    @Override
    public void onLoadMoreRequested() {
        // This switches to append mode and moves to the next page, for example from 1 to 2;
        // onError moves it back if the request fails.
        isRefresh = false;
        pageIndex++;
        requestNoticeWall();
    }
}
