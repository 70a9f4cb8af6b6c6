/*
 * Shows a topic's featured dynamic list (request type "1") in a RecyclerView with pull-to-refresh
 * and paged load-more. onCreateView registers on EventBus, binds views, reads topicId, builds the
 * list in setupViews, sets viewReady and calls loadData at once. loadData also needs visibleToUser
 * and no successful reply yet. onRefresh and onLoadMoreRequested set the shared isRefresh flag and
 * pageIndex before calling requestTopicList. Its callback replaces dataList through showData or
 * appends through the adapter. A delete event removes one row until onDestroy unregisters.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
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
import com.evriza.mcall2.adapter.DynamicListAdapter;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.DynamicListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.DeleteVoiceShowSuccessEvent;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description：话题精选
 */
public class TopicSelectionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Read from the "topicId" argument, 0 when no arguments were set.
     */
    private int topicId;
    private Context context;
    //分页请求设置
    private int pageIndex = 1;
    //刷新标志   是刷新还是加载更多
    private boolean isRefresh = true;
    /**
     * A refresh clears and refills this list before showData passes it to the adapter. Delete
     * events remove from it by position.
     */
    private List<DynamicListBean.OnlyOneDataBean> dataList = new ArrayList<>();
    private DynamicListAdapter adapter;
    @BindView(R.id.data_list)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.rl_no_data_)
    RelativeLayout mRlNoData;
    /**
     * Set in onCreateView once setupViews has run. With dataLoaded it gates loadData.
     */
    private boolean viewReady;
    private boolean dataLoaded;

    /**
     * 初始化  刷新控件
     */
    private void setupViews() {
        //设置刷新时动画的颜色，可以设置4个
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        mRecycleView.addItemDecoration(CommonUtils.getRecyclerViewDividerLine(context));
        // Built once per instance; list code 201 is passed to the adapter.
        if (adapter == null) {
            adapter = new DynamicListAdapter((Activity) context, 201);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this, mRecycleView);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
        }
        mRecycleView.setAdapter(adapter);
    }

    /**
     * function to request the data from the server and perform appropriate actions on the received response
     * 网络请求 动态热门数据
     */
    private void requestTopicList() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put(Constants.controlName, "GetDynamicListByTopic");
        parameters.put(Constants.userId, User.getInstance().getStringUserId());
        parameters.put(Constants.type, "1");
        parameters.put("topicid", "" + topicId);
        // A refresh sends index 0. A load-more sends the last row's autoID: last autoID 880 at
        // page 3 sends index "880", pageIndex "3".
        int autoID = 0;
        if (!isRefresh && dataList != null && !dataList.isEmpty()) {
            autoID = dataList.get(dataList.size() - 1).getAutoID();
        }
        parameters.put(Constants.index, String.valueOf(autoID));
        parameters.put(Constants.pageIndex, String.valueOf(pageIndex));
        // Fixes the kind of call; isRefresh is shared and can change before the reply.
        final boolean refresh = isRefresh;
        ApiRequestSender.getInstance().getDynamicByTopicList(parameters, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A load-more failing after a refresh began is ignored. Otherwise a load-more
                // takes back its page step so a retry asks for the same page.
                if (!refresh && isRefresh) return;
                onRequestFinished();
                if (!refresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("话题详情动态列表 ---" + response.toString());
                // Replies are dropped while the fragment is detached, before any view is touched.
                if (isDetached()) return;
                // A load-more reply that arrives after a refresh started is dropped too.
                if (!refresh && isRefresh) return;
                if (response.isReturnStatus()) {
                    DynamicListBean data = (DynamicListBean) response.getData();
                    List<DynamicListBean.OnlyOneDataBean> questData = data.getOnlyOneData();
                    // Any true status counts as loaded, even an empty page, so loadData will not
                    // request again.
                    dataLoaded = true;
                    if (refresh) {
                        dataList.clear();
                        if (questData != null) {
                            dataList.addAll(questData);
                        }
                        showData();
                    } else {
                        if (questData != null) {
                            adapter.addData(questData);
                        }
                        // Below 10 rows the page is the last one and load-more ends. With exactly
                        // 10 it stays open.
                        if (questData == null || questData.size() < 10) {
                            adapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else if (!refresh) {
                    // On load-more, a false status rolls pageIndex back and shows the retry
                    // footer.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                // Reached after either outcome to stop the spinner and set the empty view.
                onRequestFinished();
            }
        });
    }

    /**
     * @desc: 展示数据
     */
    private void showData() {
        // A first page of 10 or more enables load-more. 1 to 9 items show with the end footer. An
        // empty result empties the rows and turns load-more off.
        boolean isEnableLoadMore = false;
        if (dataList.isEmpty()) {
            adapter.setNewData(dataList);
            isEnableLoadMore = false;
        } else if (dataList.size() >= 10) {
            adapter.setNewData(dataList);
            isEnableLoadMore = true;
        } else {
            adapter.loadMoreEnd(false);
            adapter.setNewData(dataList);
            isEnableLoadMore = false;
        }
        // Only a first page of 10 or more rows turns load-more on.
        adapter.setEnableLoadMore(isEnableLoadMore);
    }

    /**
     * @desc: 请求结束后处理相关逻辑
     */
    private void onRequestFinished() {
        // Clears the spinner started by a swipe or by loadData.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        // Inflated against the stored activity context and set as the empty view whenever no rows
        // remain.
        if (dataList == null || dataList.isEmpty()) {
            View view = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(view);
        }
    }


    /**
     * The "name" argument is stored, but only "topicId" is read back.
     */
    public static TopicSelectionFragment newInstance(String title, int topicId) {
        Bundle args = new Bundle();
        args.putString("name", title);
        args.putInt("topicId", topicId);
        TopicSelectionFragment topicSelectionFragment = new TopicSelectionFragment();
        topicSelectionFragment.setArguments(args);
        return topicSelectionFragment;
    }

    @Override
    protected void loadData() {
        // The spinner is shown by hand because no swipe started this load.
        if (viewReady && visibleToUser && !dataLoaded) {
            mSwipeLayout.setRefreshing(true);
            requestTopicList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Registered once per instance; onCreateView may run again before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View contentView = inflater.inflate(R.layout.topic_detail_list, container, false);
        ButterKnife.bind(this, contentView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            topicId = bundle.getInt("topicId");
        }
        setupViews();

        // viewReady must be set before loadData, which otherwise returns without a request.
        viewReady = true;
        loadData();
        //友盟统计
        AppUtils.mobclickAgent(context, "topic_detail", "精选");
        return contentView;
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe
    public void onEventMainThread(DeleteVoiceShowSuccessEvent event) {
        // Only deletes tagged 107 apply here. event.position must index into dataList, or
        // List.remove throws IndexOutOfBoundsException.
        if (dataList != null && !dataList.isEmpty() && event.type == 107) {
            dataList.remove(event.position);
            adapter.notifyItemRemoved(event.position);
            Logger.d("删除声音秀成功  position = " + event.position);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the next reply as an append. A failed reply steps pageIndex back.
        isRefresh = false;
        pageIndex += 1;
        requestTopicList();
    }


    @Override
    public void onRefresh() {
        // Load-more is off while page 1 reloads. A late load-more reply is dropped because
        // isRefresh is now true.
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        pageIndex = 1;
        requestTopicList();
    }

}
