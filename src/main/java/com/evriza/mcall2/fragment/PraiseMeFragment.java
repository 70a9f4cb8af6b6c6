/*
 * Shows a paged list of praise notifications for the current user, with pull-to-refresh and a
 * footer that loads more. Loading waits until the view exists and the page is visible, and runs
 * only until one response succeeds. A refresh resets to page 1 and replaces praiseList. Load-more
 * raises pageNumber and appends through the adapter, and a failure rolls the page back. Every
 * response then hides the spinner and toggles the no-data layout from praiseList. Tapping a row
 * opens its post detail, and tapping its avatar opens that user's page.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evriza.mcall2.adapter.PraiseMeAdapter;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.PraiseMeBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PraiseMeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener ,BaseQuickAdapter.RequestLoadMoreListener{
    private Context context;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    private PraiseMeAdapter adapter;
    private List<PraiseMeBean.OnlyOneDataBean> praiseList = new ArrayList<>();
    private Map<String, String> requestParams = new HashMap<>();
    /**
     * Set once initRecyclerView has run, so loadData does not refresh before the views are bound.
     */
    private boolean hasInitViews;
    /**
     * Set by the first successful response, even an empty one. After that, loadData no longer
     * refreshes.
     */
    private boolean dataLoaded;
    private int pageNumber = 1;
    private boolean isFirstPage = true;
    private View rootView;

    public static PraiseMeFragment newInstance() {
        PraiseMeFragment fragment = new PraiseMeFragment();
        return fragment;
    }

    @Override
    protected void loadData() {
        // All three conditions must hold. A visible page with data already loaded, or one whose
        // view is not built yet, does nothing.
        if (hasInitViews && visibleToUser&&!dataLoaded) {
            onRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        rootView = LayoutInflater.from(context).inflate(R.layout.comment_me_fragment, null);
        ButterKnife.bind(this,rootView);
        initRecyclerView();
        return rootView;
    }

    private void initRecyclerView() {
        hasInitViews = true;
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //item的点击事件
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Logger.d("onSimpleItemClick");
                if(praiseList == null||praiseList.isEmpty()){
                    return;
                }
                AppUtils.toVoiceShowDetailActivity(context,String.valueOf(praiseList.get(position).getDynamicID()),"0",-1,-1);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.img_avatar:
                        if(praiseList == null||praiseList.isEmpty()){
                            return;
                        }
                        // Passes a fixed source label alongside the user id.
                        AppUtils.toUserInfoActivity(context, String.valueOf(praiseList.get(position).getUserID()), "提醒列表_点赞我的");
                        break;
                }
            }
        });
        // The adapter is built and attached only the first time, and its load-more listener is set
        // once with it.
        if (adapter == null) {
            adapter = new PraiseMeAdapter(context);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the next response for appending and requests the following page.
        isFirstPage = false;
        pageNumber++;
        requestPraiseList();
    }

    @Override
    public void onRefresh() {
        // Shows the spinner for programmatic refreshes too; updateEmptyState hides it after either
        // outcome.
        swipeRefreshLayout.setRefreshing(true);
        // Load-more is off while a refresh runs; refreshAdapterData decides whether to turn it
        // back on.
        adapter.setEnableLoadMore(false);
        isFirstPage = true;
        pageNumber = 1;
        requestPraiseList();
    }

    /**
     * 获取点赞 提醒列表
     */
    private void requestPraiseList() {
        // The map is shared across requests, so it is cleared before each one is built.
        requestParams.clear();
        requestParams.put(Constants.controlName, "GetDynamicPraiseToMeList");
        requestParams.put(Constants.userId, User.getInstance().getStringUserId());
        requestParams.put(Constants.pageIndex, String.valueOf(pageNumber));
        ApiRequestSender.getInstance().aboutMeLike(requestParams, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                updateEmptyState();
                // Only load-more is rolled back, e.g. page 3 back to 2, so a retry asks for page 3
                // again.
                if (!isFirstPage) {
                    pageNumber--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("提醒列表 -- 点赞--- " + response.toString());
                // Drops the response once the fragment is detached.
                if(isDetached()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    List<PraiseMeBean.OnlyOneDataBean> list = ((PraiseMeBean) response.getData()).getOnlyOneData();
                    dataLoaded = true;
                    if (isFirstPage) {
                        praiseList.clear();
                        if (list != null) {
                            praiseList.addAll(list);
                        }
                        refreshAdapterData();
                    } else {
                        handleListResult(list);
                    }
                } else if (!isFirstPage) {
                    pageNumber--;
                    adapter.loadMoreFail();
                }
                updateEmptyState();
            }

        });
    }

    /**
     * 处理加载更多的数据
     */
    private void handleListResult(List<PraiseMeBean.OnlyOneDataBean> list) {
        if (list != null) {
            adapter.addData(list);
        }
        // 10 is treated as a full page: 10 or more keeps load-more open, and e.g. 6 ends it.
        if (list != null && list.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(false);
            Logger.d("loadMoreEnd");
        }
    }

    /**
     * 更新空布局状态
     */
    private void updateEmptyState() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Reflects only praiseList, which just refreshes fill. Appended pages do not change it.
        noDataLayout.setVisibility(praiseList == null||praiseList.isEmpty()?View.VISIBLE:View.GONE);
    }

    /**
     * 刷新适配器数据
     */
    private void refreshAdapterData() {
        // An empty result clears the adapter data and disables load more; under 10
        // items ends load more, and 10 or more enables it.
        boolean hasEnableLoadMore = false;
        if(!praiseList.isEmpty()){
            if (praiseList.size() >= 10) {
                adapter.setNewData(praiseList);
                hasEnableLoadMore = true;
            } else {
                adapter.loadMoreEnd(false);
                adapter.setNewData(praiseList);
            }
        } else {
            adapter.setNewData(praiseList);
        }
        adapter.setEnableLoadMore(hasEnableLoadMore);
    }
}
