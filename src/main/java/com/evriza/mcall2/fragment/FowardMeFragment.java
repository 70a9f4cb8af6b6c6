/*
 * Shows a paged list of reposts addressed to the current user, fetched with the control name
 * "GetDynamicRepostToMeList". Pull-to-refresh resets pageIndex to 1 and replaces the list, and
 * load-more increments pageIndex and appends. isRefresh and pageIndex are shared between the
 * request and its callbacks and decide how each response is applied. A failed load-more rolls
 * pageIndex back. Each successful response clears the user's comment red count and posts
 * SetRemindCountEvent.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.adapter.FowardRemindAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.FowardRemindBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.SetRemindCountEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FowardMeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {
    private Context activity;
    private View rootView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    private FowardRemindAdapter adapter;
    /**
     * The click handlers read items from this list by adapter position.
     */
    private List<FowardRemindBean.OnlyOneDataBean> dataList = new ArrayList<>();
    private boolean viewsInitialized;
    private boolean dataLoaded;
    private Map<String, String> params = new HashMap<>();
    /**
     * 1-based page number sent with each request.
     */
    private int pageIndex = 1;
    /**
     * true for pull-to-refresh and false for load-more, read when the response arrives.
     */
    private boolean isRefresh = true;


    private void appendData(List<FowardRemindBean.OnlyOneDataBean> moreDataList) {
        if (moreDataList != null) {
            adapter.addData(moreDataList);
        }

        // 10 is the full-page size: 10 or more items keep load-more open, while fewer or null end
        // it, e.g. 7 items call loadMoreEnd(false).
        if (moreDataList != null && moreDataList.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(false);
            Logger.d("loadMoreEnd");
        }

    }

    private void initViews() {
        viewsInitialized = true;
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Logger.d("onSimpleItemClick");
                // Disabled entries show a toast and do not open the detail screen.
                if (dataList == null || dataList.isEmpty()) {
                    return;
                }else {
                    if (dataList.get(position).isDisabled()){
                        ToastUtils.showToast("该条动态已被删除");
                        return;
                    }
                }
                AppUtils.toVoiceShowDetailActivity(
                        activity, String.valueOf(dataList.get(position).getDynamicID()),
                        "0", position, 101);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.img_avatar) {
                    if (dataList == null || dataList.isEmpty()) {
                        return;
                    }
                    // The avatar tap opens the poster's profile, with the user ID turned into a
                    // string.
                    AppUtils.toUserInfoActivity(activity, dataList.get(position).getUserID() + "", "提醒列表_评论我的");
                }
            }
        });
        // The adapter survives view recreation, so its setup, including the load-more listener
        // bound to recyclerView, runs only when it is first created.
        if (adapter == null) {
            adapter = new FowardRemindAdapter(getActivity());
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
        }
        recyclerView.setAdapter(adapter);
    }

    private void requestList() {
        // One shared map is cleared and rebuilt on each request, so no keys are left over from
        // earlier calls.
        params.clear();
        params.put(Constants.controlName, "GetDynamicRepostToMeList");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.pageIndex, String.valueOf(pageIndex));
        ApiRequestSender.getInstance().aboutFoward(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse subjects) {
                super.onNext(subjects);
                Logger.d("转发列表 -- 评论 --- " + subjects.toString());
                // The response can arrive after the fragment is detached or removed; it then returns
                // without touching views.
                if (FowardMeFragment.this.isDetached() || !FowardMeFragment.this.isAdded()) {
                    return;
                }
                if (subjects.isReturnStatus()) {
                    List<FowardRemindBean.OnlyOneDataBean> tempList =
                            ((FowardRemindBean) subjects.getData()).getOnlyOneData();
                    // Marks the data as loaded, so loadData stops starting an automatic refresh.
                    dataLoaded = true;
                    // Runs on every successful page, load-more included.
                    clearRedCount();
                    if (isRefresh) {
                        dataList.clear();
                        dataList.addAll(tempList);
                        refreshList();
                    } else {
                        appendData(tempList);
                    }
                } else if (!isRefresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                finishLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Unlike onNext, this checks only isAdded before touching views.
                if (!FowardMeFragment.this.isAdded()) {
                    return;
                }
                finishLoading();
                if (!isRefresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }
        });
    }


    private void clearRedCount() {
        User.getInstance().setCommentMeRed(0);
        EventBus.getDefault().post(new SetRemindCountEvent());
    }

    private void finishLoading() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Whenever the list is still empty after a response, a freshly inflated no-data view
        // becomes the adapter's empty view.
        if (dataList == null || dataList.isEmpty()) {
            View noDataView = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(noDataView);
        }
    }

    private void refreshList() {
        // With 12 items, load-more is enabled; with 4, the list is ended and load-more is
        // disabled. With an empty list only setEnableLoadMore(false) runs.
        boolean enableLoadMore = false;
        if (!dataList.isEmpty()) {
            if (dataList.size() >= 10) {
                adapter.setNewData(dataList);
                enableLoadMore = true;
            } else {
                adapter.loadMoreEnd(false);
                adapter.setNewData(dataList);
            }
        }
        adapter.setEnableLoadMore(enableLoadMore);
    }

    public static FowardMeFragment newInstance() {
        return new FowardMeFragment();
    }

    @Override
    protected void loadData() {
        // Runs at most once per loaded state: only when views exist, the fragment is visible, and
        // no page has loaded yet.
        if (!viewsInitialized || !this.visibleToUser ||
                dataLoaded) {
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        rootView = LayoutInflater.from(activity).inflate(R.layout.foward_me_fragment, null);
        ButterKnife.bind(this, rootView);
        initViews();
        viewsInitialized = true;
        // Called here so a fragment that is already visible when its view is built starts loading
        // at once.
        loadData();
        return rootView;
    }


    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        isRefresh = true;
        // A refresh always restarts at page 1, discarding any load-more progress.
        pageIndex = 1;
        requestList();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Incremented before the request; the callbacks decrement it on failure.
        pageIndex += 1;
        requestList();
    }
}
