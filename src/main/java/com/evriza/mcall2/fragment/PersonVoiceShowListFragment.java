/*
 * Shows one user's posts as a paged list, with a footer that loads more as the list is scrolled. A
 * refresh resets to page 1 and replaces dataList. Each load-more step raises pageIndex and sends
 * the last loaded item's AutoID as a cursor, then appends the page through the adapter. Failed
 * load-more steps roll pageIndex back so a retry asks for the same page. EventBus events trigger
 * refreshes, remove items, or patch one item's praise and comment counts. Scrolling posts "up" or
 * "down" messages for other listeners.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.adapter.DynamicListAdapter;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.DynamicListBean;
import com.evriza.mcall2.entity.event.DeleteVoiceShowSuccessEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.RefreshVoiceNewListEvent;
import com.evriza.mcall2.entity.event.UpdateVoiceShowEvent;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonVoiceShowListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    private Activity activity;
    /**
     * One-based. Load-more raises it, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    private DynamicListAdapter adapter;
    private final int pageSize = 10;
    /**
     * Picks how a response is applied: true replaces the list, false appends a page.
     */
    private boolean isRefresh = true;
    /**
     * Filled only by refreshes; load-more pages go to the adapter through addData, not into this
     * list directly.
     */
    private List<DynamicListBean.OnlyOneDataBean> dataList = new ArrayList<>();
    private String callmeNum;
    /**
     * Handed to the adapter only when it is non-empty at the moment the adapter is built.
     */
    private String isBack;

    private void initRecyclerView() {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is built only once, so later calls keep the existing adapter and its
        // load-more listener; each new view gets it set.
        if (adapter == null) {
            adapter = new DynamicListAdapter(activity, 104);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
            if(!TextUtils.isEmpty(isBack)){
                adapter.setIsBack(isBack);
            }
        }
        recyclerView.setAdapter(adapter);
        // Every new view loads page 1 as a refresh, so its result replaces the list.
        onRefresh();

        // 滚动时通知滚动方向
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // With a threshold of 0, any nonzero dy posts an event, and dy == 0 posts nothing.
            int mScrollThreshold = 0;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    // Positive dy posts "up" and negative dy posts "down", once per scroll
                    // callback.
                    if (dy > 0) {
                        EventBus.getDefault().post(new MessageEvent("up",0));
                    } else {
                        EventBus.getDefault().post(new MessageEvent("down",0));
                    }
                }
            }
        });
    }

    /**
     * 加载动态列表
     */
    private void loadDynamicList() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.toUserId, callmeNum);
        map.put(Constants.pageIndex, String.valueOf(pageIndex));
        map.put(Constants.controlName, "LoadUserDynamicList");
        // Stays 0 on a refresh. On load more, e.g. ten loaded items whose last AutoID is 57, the
        // request sends pageIndex 2 with index 57.
        int lastAutoId = 0;
        if(!isRefresh&&dataList!=null&&!dataList.isEmpty()){
            DynamicListBean.OnlyOneDataBean dataBean = dataList.get(dataList.size()-1);
            lastAutoId = dataBean.getAutoID();
        }
        map.put(Constants.index, String.valueOf(lastAutoId));
        ApiRequestSender.getInstance().getUserDynamicList(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showEmptyView();
                // Only a load-more is rolled back: page 2 drops back to 1, so the next request
                // asks for page 2 again.
                if (!isRefresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }

            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("个人主页动态列表 ---- " + response.toString());
                // Drops the response once the fragment is detached.
                if(isDetached()){
                    return;
                }
                if(response.isReturnStatus()){
                    DynamicListBean dynamicListBean = (DynamicListBean) response.getData();
                    List<DynamicListBean.OnlyOneDataBean> onlyOneData = dynamicListBean.getOnlyOneData();
                    if (isRefresh) {
                        dataList.clear();
                        if (onlyOneData != null) {
                            dataList.addAll(onlyOneData);
                        }
                        updateAdapterData();
                    } else {
                        if (onlyOneData != null) {
                            adapter.addData(onlyOneData);
                        }
                        // A full page of 10 or more may have more items after it. A short one,
                        // e.g. 7, ends load-more.
                        if (onlyOneData != null && onlyOneData.size() >= pageSize) {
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
                showEmptyView();
            }

        });
    }

    /**
     * 更新界面数据
     */
    private void updateAdapterData() {
        // Fewer than pageSize items, e.g. 4, means no later page, so load-more is ended and
        // switched off.
        adapter.setNewData(dataList);
        if (dataList.size() < pageSize) {
            adapter.loadMoreEnd(false);
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    /**
     * The two strings are stored under keys that onCreate reads back.
     */
    public static PersonVoiceShowListFragment newInstance(String callmeNum,String isBack) {
        Bundle args = new Bundle();
        args.putString("mCallmeNum",callmeNum);
        args.putString("mIsBack",isBack);
        PersonVoiceShowListFragment fragment = new PersonVoiceShowListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments!=null){
            callmeNum = arguments.getString("mCallmeNum");
            isBack = arguments.getString("mIsBack");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from a container are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.voiceshow_list_fragment,null);
        ButterKnife.bind(this, view);
        activity = getActivity();
        initRecyclerView();
        // Guarded because a new view can be created for an instance that is already registered.
        // Unregistering only happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(DeleteVoiceShowSuccessEvent event) {
        // Only type 106 applies. The position is used as an index into both dataList and the
        // adapter.
        if(dataList!=null&&!dataList.isEmpty()&&event.type==106){
            dataList.remove(event.position);
            adapter.notifyItemRemoved(event.position);
        }
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Any other message is ignored.
        switch(event.getMessage()){
            case "user_info_refresh":
                onRefresh();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshVoiceNewListEvent event) {
        // Only "success_public" triggers a refresh.
        switch(event.getMessage()){
            case "success_public":
                onRefresh();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(UpdateVoiceShowEvent event) {
        // Only updates from type 105 apply. The item is taken from the adapter at that position
        // and redrawn with the new counts.
        if(event.getFromType()!=105) return;
        if(dataList==null||dataList.isEmpty()) return;
        int position = event.getPosition();
        if(position < 0)return;
        DynamicListBean.OnlyOneDataBean data = adapter.getItem(position);
        if (data == null) return;
        data.setIsPraise(event.getIsPraise());
        data.setEvaluateCount(event.getCommentNum());
        data.setSayGoodCount(event.getPraiseNum());
        adapter.upDateItem(position,data);
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the next response for appending and requests the following page.
        isRefresh = false;
        pageIndex++;
        loadDynamicList();
    }

    public void onRefresh() {
        // Load-more is switched off during a refresh. updateAdapterData switches it back on when a
        // full page arrives.
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        pageIndex = 1;
        loadDynamicList();
    }

    private void showEmptyView(){
        // Does nothing once the host activity is gone. An empty view is only set when dataList is
        // null or empty.
        if (getActivity()==null||getActivity().isFinishing())return;
        if(dataList==null||dataList.isEmpty()){
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout,null);
            adapter.setEmptyView(emptyView);
        }
    }
}
