/*
 * Shows the user's ticket list in a RecyclerView, loaded from the server one page at a time, with
 * pull-to-refresh and scroll-to-load-more. onStart and onRefresh reset page to 1 and set
 * isRefresh; onLoadMoreRequested clears isRefresh and advances page; all three then call
 * loadTickets. The response callback either replaces the list through updateAdapterData or appends
 * to the adapter, then calls finishLoading unless the activity is finishing. The callback reads
 * page and isRefresh when the answer arrives, so they must be set before loadTickets is called.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.TicketAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.entity.bean.TicketBean;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardTicketActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private Context context;
    /**
     * Reused for every request; loadTickets clears it first so only the control name and page
     * index are sent.
     */
    private Map<String, String> params = new HashMap<>();
    private TicketAdapter adapter;
    /**
     * One-based page index sent to the server; moved forward before a load-more request and moved
     * back if that request fails.
     */
    private int page = 1;
    /**
     * Tells the shared callback whether to replace the list or append to it, and whether a failure
     * should roll back page.
     */
    private boolean isRefresh = true;
    private List<TicketBean.OnlyOneDataBean> ticketList = new ArrayList<>();
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private void initViews() {
        initTitleBar();
        immersionBar.statusBarDarkFont(true).init();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The guard creates and wires the adapter only once, so a second initViews call keeps the
        // existing adapter and its data.
        if (adapter == null) {
            adapter = new TicketAdapter(context);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
            recyclerView.setAdapter(adapter);
        }
    }

    private void initTitleBar(){
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(R.string.myReward_Ticket);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        txtRight = (TextView) findViewById(R.id.txt_right);
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText(R.string.useRule);
    }

    private void loadTickets() {
        params.clear();
        params.put(Constants.controlName, "GetUserFreeTicketList");
        params.put(Constants.pageIndex, String.valueOf(page));
        ApiRequestSender.getInstance().getUserFreeTicketList(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more undoes the page++ from onLoadMoreRequested: if page 3 fails
                // the field returns to 2, so the next request asks for 3 again. A failed refresh
                // needs no rollback because page stays 1.
                if (!isRefresh) {
                    page--;
                    adapter.loadMoreFail();
                }
                finishLoading();
            }

            @Override
            public void onNext(BaseResponse data) {
                super.onNext(data);
                // Answers that arrive after the activity starts finishing are dropped without
                // touching any views.
                if (isFinishing()) {
                    return;
                }
                Logger.d("\u4f18\u60e0\u5238\u5217\u8868 ---- "+data.toString());
                // A false return status leaves the list and adapter unchanged and only stops the
                // loading indicators.
                if (data.isReturnStatus()) {
                    TicketBean bean = (TicketBean) data.getData();
                    // A missing payload is handled like an empty answer: the spinner stops, and
                    // the empty view shows if nothing is loaded.
                    if (bean == null || bean.getOnlyOneData() == null) {
                        finishLoading();
                        return;
                    }
                    List<TicketBean.OnlyOneDataBean> tickets = bean.getOnlyOneData();
                    if (isRefresh) {
                        ticketList.clear();
                        ticketList.addAll(tickets);
                        updateAdapterData();
                    } else {
                        if (tickets != null) {
                            adapter.addData(tickets);
                        }
                        // fewer than a full page of 10 means there is nothing more to load
                        if (tickets != null && tickets.size() >= 10) {
                            adapter.loadMoreComplete();
                        } else {
                            // Marks paging as finished, so no further load-more requests are made.
                            adapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        }
                    }
                }
                finishLoading();
            }
        });
    }

    /**
     * Runs after each answer or error: it stops the pull-to-refresh spinner and, when the adapter
     * holds no items, sets the no-data layout as the adapter's empty view.
     */
    private void finishLoading(){
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            View notDataView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(notDataView);
        }
    }

    /**
     * Applies a refreshed first page. With 12 tickets it replaces the data and enables load-more;
     * with 7 it replaces the data but marks the end and disables load-more; with 0 it leaves the
     * adapter's data as it is and only disables load-more.
     */
    private void updateAdapterData(){
        boolean isEmpty = ticketList.isEmpty();
        boolean isReload = false;
        if (!isEmpty) {
            if (ticketList.size() >= 10) {
                adapter.setNewData(ticketList);
                isReload = true;
            } else {
                adapter.loadMoreEnd(false);
                adapter.setNewData(ticketList);
            }
        }
        adapter.setEnableLoadMore(isReload);
    }

    @OnClick({R.id.img_left, R.id.txt_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.txt_right:
                H5RuleUtils.getWebViewUrl(context, "TicketUseRule", "\u4f18\u60e0\u5238\u4f7f\u7528\u89c4\u5219");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before initViews, which uses it for the refresh colour and the
        // adapter, and ButterKnife.bind must run first so the bound views are not null.
        context = this;
        setContentView(R.layout.rewardticket);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // setRefreshing(true) only shows the spinner and does not call onRefresh, so the first
        // page is requested directly; this runs each time the activity becomes visible again.
        swipeRefreshLayout.setRefreshing(true);
        isRefresh = true;
        page = 1;
        loadTickets();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        page++;
        loadTickets();
    }

    @Override
    public void onRefresh() {
        // Load-more stays off while a refresh is in flight; updateAdapterData turns it back on
        // only when the new first page is full.
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        page = 1;
        loadTickets();
    }
}
