/*
 * Shows a paged list of the user's call records, each row with a details tap and an evaluate
 * button. onResume, onRefresh and onLoadMoreRequested set page and isRefresh, then call
 * requestCallRecords. Its callback either replaces callRecords and resets the adapter through
 * updateAdapter, or appends a page straight to the adapter. Every successful reply clears the
 * call-history remind count and posts SetRemindCountEvent. The fragment registers with EventBus in
 * onCreateView and unregisters in onDestroy, and an EvaluateSuccessEvent removes a row by
 * position.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.evriza.mcall2.activity.CallEvaluateActivity;
import com.evriza.mcall2.activity.CallRecordsDatailsActivity;
import com.evriza.mcall2.adapter.CallRecordAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.EvaluateSuccessEvent;
import com.evriza.mcall2.entity.event.SetRemindCountEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.LoadMoreFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluateRecordsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    private Context context;
    private boolean viewCreated;
    private CallRecordAdapter adapter;
    /**
     * Stays null until the first successful response, then each refresh replaces it with the
     * response list, or with an empty list when the response has none.
     */
    private List<IndexBean.OnlyOneDataBean> callRecords;
    private int page = 1;
    private View rootView;
    private boolean isRefresh = true;
    private boolean dataLoaded;


    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            // Each branch builds an Intent and breaks to the shared startActivity call below; any
            // other view returns without starting anything.
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                Intent intent;
                switch (id) {
                    // A row tap opens the details screen for that record's order ID.
                    case R.id.rl_main:
                        AppUtils.mobclickAgent(context, "call_records", "未评价", "通话详情");
                        intent = new Intent(EvaluateRecordsFragment.this.context, CallRecordsDatailsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("orderid", callRecords.get(position).getOrderID());
                        break;
                    // The evaluate screen gets the order ID, sex, nickname, data URL and the row
                    // position.
                    case R.id.btn_calling:// 评价
                        AppUtils.mobclickAgent(context, "call_records", "未评价", "评价");
                        intent = new Intent();
                        intent.setClass(EvaluateRecordsFragment.this.context, CallEvaluateActivity.class);
                        intent.putExtra("orderid", callRecords.get(position).getOrderID());
                        intent.putExtra("sex", callRecords.get(position).getSex());
                        intent.putExtra("nick_name", callRecords.get(position).getNickName());
                        intent.putExtra("data_url", callRecords.get(position).getDataUrl());
                        intent.putExtra("position", position);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    case R.id.img_head:
                        // An avatar tap is only logged: it falls into default and returns, so no
                        // screen opens.
                        AppUtils.mobclickAgent(context, "call_records", "未评价", "头像");
                    default:
                        return;
                }
                EvaluateRecordsFragment.this.context.startActivity(intent);
            }
        });
        // The adapter is created once and attached again to each new RecyclerView.
        if (null == adapter) {
            adapter = new CallRecordAdapter(context);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.isFirstOnly(false);
            LoadMoreFooter footer = new LoadMoreFooter();
            adapter.setLoadMoreView(footer);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * 请求通话记录
     */
    private void requestCallRecords() {
        // A fresh map is built per call; the position parameter is fixed and pageIndex carries the
        // current page.
        Map<String, String> param = new HashMap<>();
        param.put(Constants.controlName, "GetUserCallList");
        param.put(Constants.position, "3004");
        param.put(Constants.pageIndex, String.valueOf(page));
        ApiRequestSender.getInstance().getUserCallList(param, new ResultSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The callbacks read isRefresh at reply time. A failed load-more steps page back,
                // e.g. from 2 to 1, so the next scroll asks for 2 again; a failed refresh only
                // stops the spinner and does not run updateEmptyState.
                if (!isRefresh) {
                    page--;
                    adapter.loadMoreFail();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("全部通话记录 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    IndexBean bean = (IndexBean) response.getData();
                    List<IndexBean.OnlyOneDataBean> onlyOneDataBeans = bean.getOnlyOneData();
                    dataLoaded = true;
                    // Any successful reply, refresh or load-more, zeroes the call-history remind
                    // count.
                    resetCallRecordRed();

                    if (isRefresh) {
                        // The old list is cleared before the reference is replaced by the response
                        // list, or by an empty list when that is null.
                        if (null != callRecords) {
                            callRecords.clear();
                        }
                        callRecords = null != onlyOneDataBeans ? onlyOneDataBeans : new ArrayList<IndexBean.OnlyOneDataBean>();
                        updateAdapter();
                    } else {
                        if (null != onlyOneDataBeans) {
                            adapter.addData(onlyOneDataBeans);
                        }
                        // A page of 10 or more items keeps load-more open; a null page, or one
                        // with 6 items, ends it.
                        if (null != onlyOneDataBeans && onlyOneDataBeans.size() >= 10) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(false);
                            com.orhanobut.logger.Logger.d("loadMoreEnd");
                        }
                    }
                } else if (!isRefresh) {
                    page--;
                    adapter.loadMoreFail();
                }
                // Runs after every reply that reaches onNext, so it also stops a refresh spinner.
                updateEmptyState();
            }
        });
    }

    private void updateAdapter() {
        // Stays null until the first successful reply, so an EvaluateSuccessEvent arriving before
        // that changes nothing here.
        if (callRecords == null) {
            return;
        }
        if (!callRecords.isEmpty()) {
            // Fewer than 10 records fit in one page, so load-more is ended and disabled; 10 or
            // more leave it enabled.
            if (callRecords.size() < 10) {
                adapter.loadMoreEnd(false);
                adapter.setNewData(callRecords);
                adapter.setEnableLoadMore(false);
            } else {
                adapter.setNewData(callRecords);
                adapter.setEnableLoadMore(true);
            }
        } else {
            // An empty list only turns load-more off; setNewData is not called in this branch.
            adapter.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 根据实际情况判断数据是否为空
     */
    private void updateEmptyState() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The bound noDataLayout is shown while callRecords is null or empty and hidden otherwise.
        noDataLayout.setVisibility((null == callRecords || callRecords.isEmpty()) ? View
                .VISIBLE : View
                .GONE);
    }


    /**
     * 重置通话消息数量为0
     */
    private void resetCallRecordRed() {
        // Posting SetRemindCountEvent lets other subscribers pick up the zeroed count.
        User.getInstance().setCallHistoryRed(0);
        EventBus.getDefault().post(new SetRemindCountEvent());
    }


    public static EvaluateRecordsFragment newInstance(String name) {
        // Stores the given name under "name" in the arguments bundle.
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        EvaluateRecordsFragment fragment = new EvaluateRecordsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Left empty; loading is driven by onResume.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Inflates the popularity_fragment layout without a parent and binds the @BindView fields
        // before initView uses them.
        rootView = LayoutInflater.from(context).inflate(R.layout.popularity_fragment, null);
        ButterKnife.bind(this, rootView);
        // The isRegistered check keeps a recreated view from registering the same fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        viewCreated = true;
        AppUtils.mobclickAgent(context, "call_records", "未评价");
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens only when the fragment is destroyed, so events still arrive while
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; a negative position is ignored, otherwise the row is removed from
     * the adapter and updateAdapter re-applies the load-more rules to callRecords.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvaluateSuccessEvent event) {
        int position = event.position;
        com.orhanobut.logger.Logger.d("position =" + position);
        if (position >= 0) {
            adapter.remove(position);
            updateAdapter();
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Load-more mode: page goes up before the request, e.g. from 1 to 2.
        isRefresh = false;
        page++;
        requestCallRecords();
    }

    @Override
    public void onRefresh() {
        // Load-more is off during the refresh; updateAdapter turns it back on when page 1 brings
        // 10 or more records.
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        page = 1;
        requestCallRecords();
    }

    /**
     * Runs on every resume, including the first show after onCreateView, so coming back from the
     * details or evaluate screen fetches the list again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 in refresh mode.
        isRefresh = true;
        page = 1;
        requestCallRecords();
    }
}
