/*
 * Shows a paged list of live-stream income records, grouped under one header row per date, with a
 * total shown above the list. onCreate sets up the views and fires the first request.
 * Swipe-to-refresh resets page to 1 and load-more increments it; both go through
 * loadIncomeRecords, and isRefreshing tells the response handler whether to start over or add to
 * what is loaded. Each response is merged by groupByDate into incomeGroups, dates and
 * todayIncomes, then buildItemList flattens those into items for the adapter.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.LiveIncomeAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.LiveInComeBean;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveIncomeActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.total_income)
    TextView totalInCome;

    private LiveIncomeAdapter adapter;
    private Context context;
    private PinnedHeaderItemDecoration decoration;
    /**
     * Income rows keyed by addDate. On load-more the lists keep growing, so a date whose rows are
     * split across two pages stays under a single header.
     */
    HashMap<String, List<LiveInComeBean.InComeDetailListBean.InComeListBean>> incomeGroups = new HashMap<>();
    private List<LiveInComeBean.InComeDetailListBean.InComeListBean> items = new ArrayList<>();
    /**
     * True for the first load and for pull-to-refresh, false for load-more. Both the response
     * callbacks and groupByDate read it, so it must be set before loadIncomeRecords is called.
     */
    private boolean isRefreshing = true;
    /**
     * Makes the loading dialog appear only for the very first request, not for later refreshes or
     * load-more.
     */
    private boolean isFirstLoad = true;
    /**
     * One-based page index, sent as pageIndex with each request.
     */
    private int page = 1;
    /**
     * Dates in the order they were first seen. It fixes the order of the sections, because
     * iterating a HashMap gives no defined order.
     */
    private List<String> dates = new ArrayList<>();
    /**
     * Maps each addDate to its day's income amount, across all loaded pages.
     */
    private HashMap<String, String> todayIncomes = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_income_activity);
        ButterKnife.bind(this);
        // The context must be stored before initViews, which uses it to look up the refresh
        // colour.
        context = this;
        initViews();
        loadIncomeRecords();
    }

    /**
     * Flattens the groups into one list of a title row plus its income rows per date. Today's
     * amount is looked up by date in todayIncomes, which groupByDate fills.
     */
    private List<LiveInComeBean.InComeDetailListBean.InComeListBean> buildItemList(HashMap<String, List<LiveInComeBean.InComeDetailListBean.InComeListBean>> incomeGroups, List<LiveInComeBean.InComeDetailListBean> datas) {
        List<LiveInComeBean.InComeDetailListBean.InComeListBean> items = new ArrayList<>();
        // Walks dates rather than the keys of incomeGroups so the sections keep the order the
        // server sent.
        for (int i = 0; i < dates.size(); i++) {
            String addDate = dates.get(i);
            String todayInCome = todayIncomes.get(addDate);
            // item type 1 is the date title row
            LiveInComeBean.InComeDetailListBean.InComeListBean title = new LiveInComeBean.InComeDetailListBean.InComeListBean(LiveInComeBean.InComeDetailListBean.InComeListBean.TYPE_HEADER, addDate);
            title.setTitle(addDate);
            List<LiveInComeBean.InComeDetailListBean.InComeListBean> incomes = incomeGroups.get(addDate);
            // A date with no rows is skipped, so no header appears without rows under it.
            if (incomes == null || incomes.isEmpty()) continue;
            title.setTodayMoney(todayInCome);
            items.add(title);
            for (int j = 0; j < incomes.size(); j++) {
                LiveInComeBean.InComeDetailListBean.InComeListBean liveInCome = incomes.get(j);
                // item type 2 is an income row
                liveInCome.setItemType(LiveInComeBean.InComeDetailListBean.InComeListBean.TYPE_DATA);
                items.add(liveInCome);
            }
        }
        return items;
    }


    private void initViews() {
        immersionBar.statusBarDarkFont(true).statusBarColor(R.color.white).init();
        mTxtTitle.setText("直播收益");
        mImgLeft.setVisibility(View.VISIBLE);
        // Shows a zero total until the first response arrives. Html.fromHtml renders the font tag,
        // so only the amount part is coloured.
        totalInCome.setText(Html.fromHtml("总收益:<font color= '#FF7591'>" + "0.00" + "声币</font>"));
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Builder(1) pins rows of item type 1, the date title rows, at the top while the list
        // scrolls.
        decoration = new PinnedHeaderItemDecoration.Builder(1).setDividerId(R.drawable.item_divider).enableDivider(true).disableHeaderClick(false).create();
        mRecyclerView.addItemDecoration(decoration);
        // The adapter is created only once and is backed by the items list.
        if (adapter == null) {
            adapter = new LiveIncomeAdapter(items);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
            mRecyclerView.setAdapter(adapter);
        }
    }

    private void showTotalIncome(LiveInComeBean liveInComeBean) {
        // A null bean leaves the placeholder total unchanged.
        if (liveInComeBean == null) return;
        totalInCome.setText(Html.fromHtml("总收益:<font color= '#FF7591'>" + liveInComeBean.getTotalincome() + "声币</font>"));

    }

    @OnClick({R.id.img_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
        }
    }

    private void loadIncomeRecords() {
        if (isFirstLoad) {
            showLoadingDialog("", true);
            isFirstLoad = false;
        }
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetLiveInComeRecord");
        params.put(Constants.pageIndex, String.valueOf(page));
        ApiRequestSender.getInstance().getLiveInComeRecord(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
                ToastUtils.showToast(R.string.network_error_msg);
                // Only load-more moves page back and marks the load as failed, so the next attempt
                // asks for the same page. A failed refresh leaves page at 1 and only stops the
                // spinner.
                if (!isRefreshing) {
                    page--;
                    adapter.loadMoreFail();
                }
                hideRefresh();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                // The callback can arrive after the activity is finishing, so it returns before
                // touching any views.
                if (isFinishing()) return;
                Logger.d("获取直播收益 ----- " + baseResponse.toString());
                hideLoadingDialog();
                if (baseResponse.isReturnStatus()) {
                    if (isRefreshing) {
                        //如果是刷新,那就先重置incomeGroups
                        LiveInComeBean data = (LiveInComeBean) baseResponse.getData();
                        if (data == null) return;
                        showTotalIncome(data);
                        // Tells the pinned decoration how many adapter header rows come before the
                        // data, so header positions line up; on this branch that count is 0.
                        if (adapter.getHeaderLayoutCount() == 0) {
                            decoration.setDataPositionOffset(adapter.getHeaderLayoutCount());
                        }
                        // Because isRefreshing is true, groupByDate first empties the groups,
                        // dates and daily amounts before filling them from this page.
                        groupByDate(data);
                        items.clear();
                        List<LiveInComeBean.InComeDetailListBean> datas = data.getInComeDetailList();
                        items.addAll(buildItemList(incomeGroups, datas));
                        adapter.setNewData(items);
                        adapter.setNewData(items);
                        // The count is of date entries, not of income rows. Twenty or more means
                        // the page was full and more may follow. For example, 20 calls
                        // loadMoreComplete, while 7 ends paging and turns load-more off.
                        if (data.getInComeDetailList().size() >= 20) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(false);
                            adapter.setEnableLoadMore(false);
                        }
                    } else {
                        LiveInComeBean data = (LiveInComeBean) baseResponse.getData();
                        if (data.getInComeDetailList() != null) {
                            groupByDate(data);
                            // The whole list is rebuilt from the accumulated groups rather than
                            // appended to. If page 1 ends with date D holding 3 rows and page 2
                            // starts with D holding 2 more, the list shows one D header with 5
                            // rows.
                            items.clear();
                            items.addAll(buildItemList(incomeGroups, data.getInComeDetailList()));
                            adapter.notifyDataSetChanged();
                        }
                        // Uses the same threshold of 20 date entries per page as the refresh path
                        // to decide whether another page may exist.
                        if (data.getInComeDetailList() != null && data.getInComeDetailList().size() >= 20) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(false);
                        }
                    }
                }

                hideRefresh();
            }
        });


    }


    /**
     * Merges one response into incomeGroups, dates and todayIncomes. On refresh it first empties
     * all three; on load-more it adds to what earlier pages left.
     */
    private void groupByDate(LiveInComeBean data) {
        if (isRefreshing) {
            incomeGroups.clear();
            dates.clear();
            todayIncomes.clear();
        }
        if (data.getInComeDetailList() == null || data.getInComeDetailList().isEmpty()) return;
        List<LiveInComeBean.InComeDetailListBean> datas = data.getInComeDetailList();
        for (int i = 0; i < datas.size(); i++) {
            String addDate = datas.get(i).getAddDate();
            // The first amount seen for a date is kept. A later page that repeats the date does
            // not overwrite it.
            if (!todayIncomes.containsKey(addDate)) {
                todayIncomes.put(addDate, datas.get(i).getTodayInCome());
            }
            List<LiveInComeBean.InComeDetailListBean.InComeListBean> incomeList = datas.get(i).getInComeList();
            for (LiveInComeBean.InComeDetailListBean.InComeListBean income : incomeList) {
                if (incomeGroups.containsKey(addDate)) {
                    incomeGroups.get(addDate).add(income);
                } else {
                    List<LiveInComeBean.InComeDetailListBean.InComeListBean> incomes = new ArrayList<>();
                    incomes.add(income);
                    incomeGroups.put(addDate, incomes);
                    // A date is appended only when its group is created, so each date appears in
                    // dates once.
                    dates.add(addDate);
                }
            }
        }
    }

    private void hideRefresh() {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Page and flag are set before the request because the callbacks read both.
        page = 1;
        isRefreshing = true;
        loadIncomeRecords();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request; onError moves it back if the request fails.
        page++;
        isRefreshing = false;
        loadIncomeRecords();
    }


}
