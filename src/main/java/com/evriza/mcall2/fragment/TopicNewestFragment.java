/*
 * Shows a topic's newest dynamic list (request type "2") in a RecyclerView with pull-to-refresh
 * and paged load-more. onCreateView registers on EventBus, binds views, reads topicId and calls
 * setupViews, which sets viewReady. loadData starts the first request only when visibleToUser is
 * set and no successful reply has come yet. onRefresh and onLoadMoreRequested set the shared
 * isRefresh flag and pageIndex before calling requestTopicList. Its callback either replaces
 * dataList through showData or appends through the adapter. EventBus events remove a deleted row
 * or trigger a refresh until onDestroy unregisters.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evriza.mcall2.adapter.DynamicListAdapter;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.DynamicListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.DeleteVoiceShowSuccessEvent;
import com.evriza.mcall2.entity.event.RefreshVoiceNewListEvent;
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
 * description： 最新
 */
public class TopicNewestFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Read from the "topicId" argument in onCreateView. It stays 0 when no arguments were set, and
     * is sent as the "topicid" parameter.
     */
    private int topicId;
    /**
     * Set by setupViews. Together with visibleToUser and dataLoaded it decides whether loadData
     * starts the first request.
     */
    private boolean viewReady;
    private Context context;
    //分页请求设置
    private int pageIndex = 1;
    //刷新标志   是刷新还是加载更多
    private boolean isRefresh = true;
    /**
     * Rows of the current list. A refresh clears and refills it before showData passes it to the
     * adapter, and a delete event removes from it by position.
     */
    private List<DynamicListBean.OnlyOneDataBean> dataList = new ArrayList<>();
    private DynamicListAdapter adapter;
    /**
     * Becomes true on the first reply with a true status, so later loadData calls do not request
     * again.
     */
    private boolean dataLoaded;
    @BindView(R.id.data_list)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.rl_no_data_)
    RelativeLayout mRlNoData;

    /**
     * 初始化  刷新控件
     */
    private void setupViews() {
        // From here on loadData may start the first request, since the swipe layout and adapter
        // exist.
        viewReady = true;
        //设置刷新时动画的颜色，可以设置4个
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        mRecycleView.addItemDecoration(CommonUtils.getRecyclerViewDividerLine(context));
        // Row taps open the voice show detail. Child-view taps only log when the list is empty.
        mRecycleView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter itemStore, View childView, final int position) {
                if (dataList != null && !dataList.isEmpty()) {

                } else {
                    Logger.d("voiceInfoData =null");
                }
            }


            @Override
            public void onSimpleItemClick(BaseQuickAdapter itemStore, View view, int position) {
                Logger.d("onSimpleItemClick");
                // Without a current account the user is sent to the visitor login. Otherwise the
                // row's autoID, its position and list code 202 go to the detail screen. The
                // statistics event is sent in both cases.
                if (TextUtils.isEmpty(AppUtils.getCurrentAccount()))
                    AppUtils.toVisitorLoginActivity("话题详情页");
                else {
                    AppUtils.toVoiceShowDetailActivity(context, String.valueOf(dataList.get(position).getAutoID()), "0", position, 202);
                }
                //友盟统计
                AppUtils.mobclickAgent(context, "topic_detail", "进入声音秀详情");
            }
        });
        // The adapter is built once per fragment instance, so a recreated view reattaches the same
        // adapter and its rows.
        if (adapter == null) {
            adapter = new DynamicListAdapter((Activity) context, 202);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this, mRecycleView);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
        }
        mRecycleView.setAdapter(adapter);
    }

    /**
     * function to request the data from the server and perform appropriate actions on the received response
     * 网络请求 声音秀数据
     */
    private void requestTopicList() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put(Constants.controlName, "GetDynamicListByTopic");
        parameters.put(Constants.userId, User.getInstance().getStringUserId());
        parameters.put(Constants.type, "2");
        parameters.put("topicid", "" + topicId);
        // A refresh sends index 0. A load-more sends the autoID of the last loaded row next to the
        // page number: last row autoID 5321 at pageIndex 2 gives index "5321", pageIndex "2".
        int queueId = 0;
        if (!isRefresh && dataList != null && !dataList.isEmpty()) {
            queueId = dataList.get(dataList.size() - 1).getAutoID();
        }
        parameters.put(Constants.index, String.valueOf(queueId));
        parameters.put(Constants.pageIndex, String.valueOf(pageIndex));
        // Captures which kind of call this was, because a later onRefresh or onLoadMoreRequested
        // may change the shared isRefresh before the reply arrives.
        final boolean refresh = isRefresh;
        ApiRequestSender.getInstance().getDynamicByTopicList(parameters, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more whose reply comes after a refresh began is ignored, since the
                // refresh has reset the page. Otherwise the spinner stops, and a load-more undoes
                // its page step, so a retry asks for the same page: page 3 goes back to 2.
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
                // Replies are dropped while the fragment is detached, before any view or list is
                // touched.
                if (isDetached()) return;
                // A load-more reply that arrives after a refresh started is dropped too.
                if (!refresh && isRefresh) return;
                // With a false status no data changes; a load-more marks the footer as failed.
                if (response.isReturnStatus()) {
                    DynamicListBean data = (DynamicListBean) response.getData();
                    List<DynamicListBean.OnlyOneDataBean> questData = data.getOnlyOneData();
                    // Set on any true status, even when the page comes back empty. A null page
                    // counts as no rows.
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
                        // A page shorter than 10 rows is taken as the last one. With 7 rows
                        // load-more ends; with 10 it stays open for another page.
                        if (questData == null || questData.size() < 10) {
                            adapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else if (!refresh) {
                    // A false status on load-more rolls pageIndex back and shows the retry footer.
                    // On a refresh it leaves the old rows in place.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                // Runs after either outcome so the spinner stops and, with no rows, the empty view
                // is set.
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
        // Load-more stays off below 10 rows; after a refresh with 9 rows, onLoadMoreRequested is
        // not reached until a later refresh brings a full page.
        adapter.setEnableLoadMore(isEnableLoadMore);
    }

    /**
     * @desc: 请求结束后处理相关逻辑
     */
    private void onRequestFinished() {
        // Clears the spinner, whether a swipe or loadData started it.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        // With no rows, a fresh no-data layout is inflated and set as the adapter's empty view on
        // each call.
        if (dataList == null || dataList.isEmpty()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(view);
        }
    }

    /**
     * The "name" argument is stored, but only "topicId" is read back in onCreateView.
     */
    public static TopicNewestFragment newInstance(String title, int topicId) {
        Bundle args = new Bundle();
        args.putString("name", title);
        args.putInt("topicId", topicId);
        TopicNewestFragment topicNewestFragent = new TopicNewestFragment();
        topicNewestFragent.setArguments(args);
        return topicNewestFragent;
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
        // The check lets onCreateView run again for the same instance, which stays registered
        // until onDestroy.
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
        return contentView;
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(DeleteVoiceShowSuccessEvent event) {
        // Only deletes tagged 108 apply here. event.position must be a valid index into dataList,
        // or List.remove throws IndexOutOfBoundsException.
        if (dataList != null && !dataList.isEmpty() && event.type == 108) {
            dataList.remove(event.position);
            adapter.notifyItemRemoved(event.position);
            Logger.d("删除声音秀成功  position = " + event.position);
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshVoiceNewListEvent event) {
        // An outside refresh request reloads page 1 the same way a swipe does.
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the next reply as an append and advances the page. A failed reply steps pageIndex
        // back.
        isRefresh = false;
        pageIndex += 1;
        requestTopicList();
    }


    @Override
    public void onRefresh() {
        // Load-more is off while page 1 reloads; showData turns it back on for 10 or more rows. A
        // late load-more reply is dropped because isRefresh is now true.
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        pageIndex = 1;
        requestTopicList();
    }
}
