package com.evriza.mcall2.activity;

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

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.WinRecordAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.OpenBoxActBean;
import com.evriza.mcall2.entity.bean.OpenBoxHistory;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WinningHistoryActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private WinRecordAdapter adapter;

    private boolean isRefreshing = true;
    private List<OpenBoxActBean.MyWinRecordBean> winningRecords = new ArrayList<>();

    private int page = 1;
    private final int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winning_history);
        ButterKnife.bind(this);
        initViews();
        requestHistory();
    }

    private void requestHistory() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetMyWinInfoByPage");
        map.put(Constants.pageIndex, String.valueOf(page));

        ApiRequestSender.getInstance().getMoreHistory(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSwipeRefreshLayout.setRefreshing(false);
                updateEmptyView();
                if (!isRefreshing) {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("获取更多的历史记录 --- " + response.toString());
                if (mContext != null && !isFinishing()) {
                    handleHistoryResult(response);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void handleHistoryResult(BaseResponse response) {
        if (mContext == null || isFinishing()) return;
        if (response.isReturnStatus()) {
            if (response.isReturnStatus()) {
                OpenBoxHistory boxHistory = (OpenBoxHistory) response.getData();
                List<OpenBoxActBean.MyWinRecordBean> boxHistories = boxHistory.getOnlyOneData();
                if (isRefreshing) {
                    winningRecords.clear();
                    winningRecords = boxHistories != null ? boxHistories : new ArrayList<>();
                    refreshAdapterData();
                } else {
                    if (boxHistories != null) {
                        adapter.addData(boxHistories);
                    }
                    if (boxHistories == null || boxHistories.size() < pageSize) {
                        adapter.loadMoreEnd(false);
                        Logger.d("loadMoreEnd");
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }
        } else if (!isRefreshing) {
            page--;
            adapter.loadMoreFail();
        }
        updateEmptyView();
    }

    private void refreshAdapterData() {
        adapter.setNewData(winningRecords);
        if (winningRecords.size() < pageSize) {
            adapter.loadMoreEnd(false);
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    private void updateEmptyView() {
        if (isFinishing()) return;
        if (winningRecords == null || winningRecords.isEmpty()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(view);
        }
    }

    private void initViews() {
        mImgLeft.setVisibility(View.VISIBLE);
        mTxtTitle.setText("中奖记录");
        mImgLeft.setOnClickListener(view -> onBackClick(view));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new WinRecordAdapter(mContext, R.layout.winning_history_item);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setLoadMoreView(new LoadMoreFooter());
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.pink_protocol));
    }

    @Override
    public void onLoadMoreRequested() {
        isRefreshing = false;
        page++;
        requestHistory();
    }

    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        isRefreshing = true;
        page = 1;
        requestHistory();
    }
}
