/*
 * Shows a paged list of the user's live-stream records with a summary of this week's live time,
 * using pull-to-refresh for page 1 and the adapter's load-more for later pages. onRefresh and
 * onLoadMoreRequested set pageNum and isRefreshing, then call loadRecords. loadRecords captures
 * both values and sends one request. Its callback either replaces liveList or appends to it,
 * tagging entries through assignItemTypes first. liveList is the list the adapter was built on, so
 * the callback edits it in place and then tells the adapter. A failed load-more steps pageNum
 * back, so the next attempt asks for the same page.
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
import com.evriza.mcall2.adapter.LiveHistoryAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.LiveHistoryBean;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is both the swipe-refresh listener and the adapter's load-more listener, so both
 * gestures lead into loadRecords.
 */
public class LiveRecordActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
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
    private Context context;
    private PinnedHeaderItemDecoration itemDecoration;
    private LiveHistoryAdapter adapter;
    /**
     * Backing list shared with the adapter: cleared and refilled on refresh, appended to on load
     * more.
     */
    private List<LiveHistoryBean.LiveListBean> liveList = new ArrayList<>();
    /**
     * Mode of the next request: true replaces the list starting from page 1, false appends a later
     * page.
     */
    private boolean isRefreshing = true;
    /**
     * Limits the blocking loading dialog to the first request; later loads rely on the swipe
     * spinner or the load-more footer.
     */
    private boolean isFirstLoad = true;
    /**
     * 1-based page index sent as pageIndex; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageNum = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_income_activity);
        // Binding must follow setContentView, because view lookups start from the window's decor
        // view.
        ButterKnife.bind(this);
        context = this;
        initViews();
        loadRecords();

    }

    // Entries of type 1 get item type 2, all others item type 1.
    private List<LiveHistoryBean.LiveListBean> assignItemTypes(List<LiveHistoryBean.LiveListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            int typeEntity = LiveHistoryBean.LiveListBean.TYPE_HEADER;
            LiveHistoryBean.LiveListBean entity;
            if (list.get(i).getType() == 1) {
                entity = list.get(i);
                typeEntity = LiveHistoryBean.LiveListBean.TYPE_DATA;
            } else {
                entity = list.get(i);
            }
            // The list is changed in place and returned, so callers can pass the result straight
            // to addAll.
            entity.setItemType(typeEntity);
        }
        return list;
    }

    private void initViews() {
        immersionBar.statusBarDarkFont(true).
                statusBarColor(R.color.white).init();
        mTxtTitle.setText("直播记录");
        mImgLeft.setVisibility(View.VISIBLE);
        // Placeholder summary, shown until showWeekLiveDuration replaces it after the first
        // successful refresh.
        totalInCome.setText(Html.fromHtml("总时长:<font color= '#FF7591'>0分钟</font>"));
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Pins items of view type 1 as section headers while scrolling, with dividers drawn and
        // header clicks left enabled.
        itemDecoration = new PinnedHeaderItemDecoration.Builder(1).setDividerId(R.drawable.item_divider).enableDivider(true).disableHeaderClick(false).create();
        mRecyclerView.addItemDecoration(itemDecoration);
        if (adapter == null) {
            adapter = new LiveHistoryAdapter(liveList);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
            mRecyclerView.setAdapter(adapter);
        }
    }

    private void showWeekLiveDuration(LiveHistoryBean entity) {
        if (entity == null) {
            return;
        }
        String day = "（" + entity.getCurrentWeekLiveDay() + "天）";
        String minute;
        // Whole hours are shown once the total reaches 60 minutes, and the remainder is dropped:
        // 150 gives 150 / 60 = 2 and the hour text, while 45 gives 0 and falls back to 45 with the
        // minute unit. Zero or negative totals show zero hours.
        if (entity.getCurrentWeekLiveMinute() > 0) {
            int temp = entity.getCurrentWeekLiveMinute() / 60;
            minute =  temp == 0 ? entity.getCurrentWeekLiveMinute() + "分钟":temp +  "小时";
        } else
            minute ="0小时";
        totalInCome.setText(Html.fromHtml("本周直播时长：<font color= '#FF7591'>" +minute+ day + "</font>"));
    }

    private void loadRecords() {
        if (isFirstLoad) {
            showLoadingDialog("", true);
            isFirstLoad = false;
        }
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetUserLiveRecord");
        params.put(Constants.pageIndex, String.valueOf(pageNum));
        // isRefreshing is read when the request is made, so callers must set it before calling
        // this.
        final boolean refreshing = isRefreshing;
        // Capturing page lets a late failure tell whether pageNum has moved on since this request
        // was sent.
        final int page = pageNum;
        ApiRequestSender.getInstance().getUserLiveRecord(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
                if (!refreshing)
                    onLoadMoreFailed(page);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // Drops responses that arrive after the activity has started finishing, so a
                // closing screen's views are not updated.
                if (isFinishing()) {
                    return;
                }
                Logger.d("获取直播记录列表 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    if (refreshing) {
                        LiveHistoryBean entity = (LiveHistoryBean) response.getData();
                        showWeekLiveDuration(entity);
                        if (adapter.getHeaderLayoutCount() == 0) {
                            // Runs only when no header layout is present, so the decoration's data
                            // offset is set to zero.
                            itemDecoration.setDataPositionOffset(adapter.getHeaderLayoutCount());
                        }
                        if (entity.getLiveList() != null) {
                            liveList.clear();
                            liveList.addAll(assignItemTypes(entity.getLiveList()));
                            Logger.d("集合长度 ---- " + liveList.size());
                            adapter.setNewData(liveList);
                        }
                        // A page with fewer than 10 entries, or none, counts as the last one.
                        // After a refresh, load-more is also switched off, so a short first page
                        // stops any further paging.
                        if (entity.getLiveList() == null || entity.getLiveList().size() < 10) {
                            adapter.loadMoreEnd(false);
                            adapter.setEnableLoadMore(false);
                        } else
                            adapter.loadMoreComplete();
                    } else {
                        LiveHistoryBean entity = (LiveHistoryBean) response.getData();
                        // Appends below the existing items and redraws the whole list.
                        if (entity.getLiveList() != null) {
                            liveList.addAll(assignItemTypes(entity.getLiveList()));
                            adapter.notifyDataSetChanged();
                        }
                        if (entity.getLiveList() == null || entity.getLiveList().size() < 10) {
                            adapter.loadMoreEnd(false);
                        } else
                            adapter.loadMoreComplete();
                    }
                } else if (!refreshing) {
                    onLoadMoreFailed(page);
                }
                dismissLoading();
            }
        });
    }

    private void dismissLoading() {
        hideLoadingDialog();
        if (mSwipeLayout.isRefreshing())
            mSwipeLayout.setRefreshing(false);
    }

    private void onLoadMoreFailed(int page) {
        // Rolls back only if no newer refresh or load-more has changed pageNum since. For example,
        // if page 3 fails while pageNum is still 3, pageNum becomes 2 and the next load-more asks
        // for 3 again.
        if (pageNum == page)
            pageNum = page - 1;
        adapter.loadMoreFail();
    }

    @OnClick({R.id.img_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging so the response replaces the list instead of appending to it.
        pageNum = 1;
        isRefreshing = true;
        loadRecords();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request; onLoadMoreFailed undoes this if the request fails.
        pageNum++;
        isRefreshing = false;
        loadRecords();
    }
}
