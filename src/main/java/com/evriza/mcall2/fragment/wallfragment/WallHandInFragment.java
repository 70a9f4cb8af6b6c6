/*
 * Shows a paged list of bulletin-wall entries, requested with type "2", inside a pull-to-refresh
 * RecyclerView. onCreateView binds the views and runs initView to wire the refresh listener and
 * adapter. It then calls loadData, which starts the first request only once the views exist,
 * visibleToUser is set and no good response has arrived yet. Pull-to-refresh and the adapter's
 * load-more callback both lead into requestData. The shared pageIndex and isRefresh fields tell
 * the response handler whether to replace the list from page 1 or append the next page.
 * finishLoading runs after every response to stop the spinner and show an empty view when nothing
 * was loaded.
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
import com.evriza.mcall2.adapter.WallHandInAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.entity.bean.NoticeWallBean;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WallHandInFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    WallHandInAdapter adapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_rlue)
    TextView tvRule;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    private Activity activity;
    /**
     * 1-based page sent as PageIndex: reset to 1 on refresh, raised by one per load-more, and
     * lowered again when that load-more errors.
     */
    private int pageIndex = 1;
    /**
     * True while the pending request replaces the list from page 1, false while it appends a page;
     * it must be set before requestData is called.
     */
    private boolean isRefresh = true;
    private boolean initialized;
    /**
     * Set by the first response with a good status, after which loadData starts no request; failed
     * responses leave it false so a later loadData can retry.
     */
    private boolean dataLoaded;
    /**
     * Rows of the last first-page result, with the pinned top entry first when present; load-more
     * pages go straight into the adapter and never land here.
     */
    private List<NoticeWallBean.OnlyOneDataBean> listData = new ArrayList<>();

    private void initView() {
        initialized = true;
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Built once per fragment instance, so a recreated view reuses this adapter and its rows
        // with the new RecyclerView.
        if (adapter == null) {
            adapter = new WallHandInAdapter(activity);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
        }
        recyclerView.setAdapter(adapter);
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5RuleUtils.getWebViewUrl(getContext(),"BulletinWallRule","公告墙规则");
            }
        });
    }

    private void requestData() {
        Logger.d( " -- requestDataList -- ");
        Map<String, String> maps = new HashMap<>();
        maps.put(Constants.controlName, "GetBulletinWallList");
        maps.put("PageIndex", pageIndex + "");
        maps.put("type","2");
        ApiRequestSender.getInstance().getNoticeWallData(maps, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d( "--公告墙列表数据 error " + e.toString());
                finishLoading();
                // A failed load-more steps pageIndex back, so the next load-more asks for the same
                // page again: page 3 fails, pageIndex returns to 2 and the retry requests 3. A
                // failed refresh leaves it at 1.
                if (!isRefresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d( " -- 获取公告墙 牵手 -- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    dataLoaded = true;
                    NoticeWallBean bean = (NoticeWallBean) baseResponse.getData();
                    // A null payload skips the list update but still ends the spinner below.
                    if (bean != null) {
                        List<NoticeWallBean.OnlyOneDataBean> list = bean.getOnlyOneData();
                        NoticeWallBean.OnlyOneDataBean beanTop = bean.getTopWallInfo();
                        if (isRefresh) {
                            listData.clear();
                            // The top entry is added only when present with a non-zero sender ID,
                            // and setHasTop records on the adapter whether it was added.
                            if (beanTop != null && (beanTop.getFromUserID()) != 0) {
                                listData.add(beanTop);
                                adapter.setHasTop(true);
                            } else {
                                adapter.setHasTop(false);
                            }

                            if (list != null) {
                                listData.addAll(list);
                            }

                            Logger.d("listData =" + listData.size());
                            updateAdapterData();
                        } else {
                            if (list != null) {
                                adapter.addData(list);
                            }
                            // A page of 10 or more keeps paging open, while a shorter or missing
                            // page ends it. Page 3 returning 7 rows calls loadMoreEnd(false); a
                            // page of exactly 10 stays open, and paging ends only when the next
                            // page comes back short.
                            if (list != null && list.size() >= 10) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd(false);
                                Logger.d("loadMoreEnd");

                            }
                        }
                    }
                    finishLoading();
                } else {
                    // A failed status ends load-more for refresh and paging alike, and dataLoaded
                    // stays false.
                    finishLoading();
                    adapter.loadMoreEnd(false);
                }
            }
        });
    }

    //更新 适配器数据
    private void updateAdapterData() {
        // The pinned entry counts toward the 10: top plus 9 items enables load-more, top plus 8
        // does not. An empty list empties the adapter data and leaves load-more off.
        boolean enableLoadMore = false;
        if (!listData.isEmpty()) {
            if (listData.size() < 10) {
                adapter.loadMoreEnd(false);
                adapter.setNewData(listData);
            } else {
                adapter.setNewData(listData);
                enableLoadMore = true;
            }
        } else {
            adapter.setNewData(listData);
        }
        // This also undoes the setEnableLoadMore(false) from onRefresh, but only when the new
        // first page is full.
        adapter.setEnableLoadMore(enableLoadMore);
    }

    //隐藏刷新布局
    private void finishLoading() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // listData changes only on refresh, so this checks whether the last first page came back
        // empty, including a first load that failed with no earlier data.
        if (listData == null || listData.isEmpty()) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * The Bundle is empty; no argument is read.
     */
    public static WallHandInFragment newInstance() {

        Bundle args = new Bundle();
        WallHandInFragment fragment = new WallHandInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        if (initialized && visibleToUser && !dataLoaded) {
            Logger.d( " -- lazyLoad -- ");
            // Shows the spinner for a request started in code rather than by a pull; finishLoading
            // hides it again.
            swipeRefreshLayout.setRefreshing(true);
            requestData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_notice_wall, null);
        // Binding must come before initView, which uses every bound field.
        ButterKnife.bind(this, view);
        initView();
        initialized = true;
        // Starts the first load at once if the page is already visible; otherwise nothing is
        // requested here.
        loadData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Switches to append mode and moves to the next page; onError rolls the increment back if
        // the request fails.
        isRefresh = false;
        pageIndex += 1;
        requestData();
    }

    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // Refresh restarts at page 1 in replace mode, discarding any appended pages once the
        // response arrives.
        isRefresh = true;
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
