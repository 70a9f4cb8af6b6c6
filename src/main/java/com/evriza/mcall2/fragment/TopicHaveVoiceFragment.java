/*
 * Shows the voice posts of one topic in a paged pull-to-refresh list. loadData fetches once the
 * view exists, the page is visible and no reply has succeeded yet. A refresh sends index 0 and
 * page 1. A load-more sends the AutoID of the last row in voiceList together with the next page.
 * Through EventBus, a deletion of type 109 removes a row, and a RefreshVoiceNewListEvent reloads
 * the list.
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

import com.evriza.mcall2.adapter.DynamicListAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.DynamicListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.DeleteVoiceShowSuccessEvent;
import com.evriza.mcall2.entity.event.RefreshVoiceNewListEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopicHaveVoiceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.data_list)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.rl_no_data_)
    RelativeLayout mRlNoData;
    private DynamicListAdapter adapter;
    private boolean isRefresh = true;
    /**
     * Created non-null and never reassigned. A refresh clears and refills it in place, and the
     * item click handler and the delete event read it by position.
     */
    private List<DynamicListBean.OnlyOneDataBean> voiceList = new ArrayList<>();
    private int page = 1;
    /**
     * Read from the "topicId" argument in onCreateView. The "name" argument is not read in this
     * class.
     */
    private int topicId;
    private boolean viewCreated;
    private boolean dataLoaded;
    private Context context;

    public static TopicHaveVoiceFragment newInstance(String name, int topicId) {
        TopicHaveVoiceFragment fragment = new TopicHaveVoiceFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putInt("topicId", topicId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView() {
        // Set at the start of view setup, so loadData's gate opens as soon as the views are bound.
        viewCreated = true;
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
        mRecycleView.addItemDecoration(CommonUtils.getRecyclerViewDividerLine(context));
        mRecycleView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (voiceList == null || voiceList.isEmpty()) {
                    Logger.d("voiceInfoData =null");
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Logger.d("onSimpleItemClick");
                // Without a current account the user is sent to visitor login. Otherwise the
                // clicked row's AutoID opens the detail screen with code 203. The analytics event
                // is recorded in both cases.
                if (TextUtils.isEmpty(AppUtils.getCurrentAccount())) {
                    AppUtils.toVisitorLoginActivity("话题详情页");
                } else {
                    AppUtils.toVoiceShowDetailActivity(context, String.valueOf(voiceList.get(position).getAutoID()), "0", position, 203);
                }
                AppUtils.mobclickAgent(context, "topic_detail", "进入声音秀详情");
            }
        });
        if (adapter == null) {
            // context comes from getActivity in onCreateView, so the cast relies on that.
            adapter = new DynamicListAdapter((Activity) context, 203);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this, mRecycleView);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
        }
        mRecycleView.setAdapter(adapter);
    }

    private void loadDynamicList() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetDynamicListByTopic");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.type, "3");
        params.put("topicid", topicId + "");
        // Example: a refresh sends index "0" and page "1". A load-more whose last row has AutoID
        // 5120 sends index "5120" with page "2".
        int index = 0;
        if (!isRefresh && voiceList != null && !voiceList.isEmpty()) {
            index = voiceList.get(voiceList.size() - 1).getAutoID();
        }
        params.put(Constants.index, String.valueOf(index));
        params.put(Constants.pageIndex, String.valueOf(page));

        ApiRequestSender.getInstance().getDynamicByTopicList(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                updateEmptyState();
                // A failed load-more lowers page again so the next attempt asks for the same page.
                if (!isRefresh) {
                    page--;
                    adapter.loadMoreFail();
                }

            }

            @Override
            public void onNext(BaseResponse t) {
                super.onNext(t);
                Logger.d("话题详情动态列表 ---" + t.toString());
                // Only the success path checks isDetached. The error path goes straight to
                // updateEmptyState.
                if (isDetached()) {
                    return;
                }
                if (t.isReturnStatus()) {
                    DynamicListBean dynamicListBean = (DynamicListBean) t.getData();
                    List<DynamicListBean.OnlyOneDataBean> newVoiceList = dynamicListBean.getOnlyOneData();
                    dataLoaded = true;
                    // A refresh replaces the contents of voiceList. Load-more passes the new rows
                    // to adapter.addData only.
                    if (isRefresh) {
                        voiceList.clear();
                        if (newVoiceList != null) {
                            voiceList.addAll(newVoiceList);
                        }
                        updateListData();
                    } else {
                        if (newVoiceList != null) {
                            adapter.addData(newVoiceList);
                        }
                        // Fewer than 10 rows, or none, end load-more. Exactly 10 keeps it open.
                        if (newVoiceList == null || newVoiceList.size() < 10) {
                            adapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        } else {
                            adapter.loadMoreComplete();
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

    private void updateListData(){
        boolean hasMore = false;
        // An empty first page clears the adapter rows and turns load-more off.
        if (!voiceList.isEmpty()){
            // Example: 15 rows enable load-more, while 4 rows call loadMoreEnd and then
            // setEnableLoadMore(false).
            if (voiceList.size()>=10){
                adapter.setNewData(voiceList);
                hasMore = true;
            }else {
                adapter.loadMoreEnd(false);
                adapter.setNewData(voiceList);
            }
        } else {
            adapter.setNewData(voiceList);
        }
        adapter.setEnableLoadMore(hasMore);
    }
    private void updateEmptyState() {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        if (voiceList == null || voiceList.isEmpty()) {
            // A new empty view is inflated each time the list ends up empty.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(view);
        }
    }

    @Override
    protected void loadData() {
        // dataLoaded becomes true only after a reply with a success status, so a failed first load
        // can run again on a later call.
        if (viewCreated && visibleToUser && !dataLoaded) {
            mSwipeLayout.setRefreshing(true);
            loadDynamicList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Registering only when not already registered avoids EventBus's error for a second
        // registration when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.topic_detail_list, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            topicId = bundle.getInt("topicId");
        }
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(DeleteVoiceShowSuccessEvent event) {
        if (voiceList == null || voiceList.isEmpty()) {
            return;
        }
        // Only deletions of type 109 apply here. event.position must be a valid index in
        // voiceList, or List.remove throws IndexOutOfBoundsException.
        if (event.type == 109) {
            voiceList.remove(event.position);
            adapter.notifyDataSetChanged();
            Logger.d("删除声音秀成功  position = " + event.position);
        }

    }


    @Subscribe
    public void onEventMainThread(RefreshVoiceNewListEvent event) {
        // Every RefreshVoiceNewListEvent reloads page 1, whatever its contents.
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // isRefresh is set to false before the request so the reply appends rows and index is
        // taken from the last row.
        isRefresh = false;
        page++;
        loadDynamicList();
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off while page 1 reloads. updateListData turns it on again only if
        // the new page has 10 or more rows.
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        page = 1;
        loadDynamicList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
