/*
 * Shows the user's blacklist as a paged list with pull-to-refresh, load-more and per-row removal.
 * onRefresh and onLoadMoreRequested set pageIndex and the refreshing flag, then call
 * loadBlackList, whose reply reaches handleBlackListResponse. A refresh replaces blackList, and
 * updateAdapter decides whether load-more is on. Load-more appends the page and ends paging once a
 * page brings fewer than 10 rows. Row clicks and removal index blackList directly, so its order
 * must match the rows shown, and a failed load-more rolls pageIndex back so the next attempt asks
 * for the same page.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.BlackListAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.BlackListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlacklistManageActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private Context mContext;

    private BlackListAdapter mAdapter;

    @BindView(R.id.img_left)
    ImageView mImgLeft;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    /**
     * Only the first loadBlackList call shows the loading dialog; later loads rely on the swipe
     * spinner or the load-more footer.
     */
    private boolean mFirstLoad = true;

    /**
     * Page number sent to the server, starting at 1; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int pageIndex = 1;

    /**
     * True while the pending request reloads page 1 and false for load-more;
     * handleBlackListResponse and onError branch on it.
     */
    private boolean refreshing = true;

    private List<BlackListBean.OnlyOneDataBean> blackList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blacklist_manage_activity);
        ButterKnife.bind(this);
        mContext = this;
        initViews();
        loadBlackList();
    }

    private void initViews() {
        immersionBar.statusBarDarkFont(true).statusBarColor(R.color.white).init();
        mTxtTitle.setText("黑名单管理");
        mImgLeft.setVisibility(View.VISIBLE);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.pink_protocol));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));

        // A tap on a row opens the profile of the user at that position, and a tap on the row's
        // delete button removes that user from the blacklist.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppUtils.toUserInfoActivity(mContext, blackList.get(position).getUserID(), "我看过谁");
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_delete) {
                    removeBlackUser(position);
                }
            }
        });

        // The adapter is set up once, with load-more tied to mRecyclerView so that
        // onLoadMoreRequested is called as the end of the list is reached.
        if (mAdapter == null) {
            mAdapter = new BlackListAdapter(this);
            mAdapter.openLoadAnimation();
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
            mAdapter.isFirstOnly(false);
            mAdapter.setLoadMoreView(new LoadMoreFooter());
            mRecyclerView.setAdapter(mAdapter);

        }
    }


    private void removeBlackUser(final int position) {
        showLoadingDialog("", false);
        // Sends the user ID at the clicked position. The row leaves the local list only after the
        // server reports success, and then the whole list is redrawn.
        AppUtils.handleBlackList(String.valueOf(blackList.get(position).getUserID()), new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseBean) {
                super.onNext(baseBean);
                if (isFinishing())
                    return;
                Logger.d("httpResult == " + baseBean.toString());
                if (baseBean.isReturnStatus()) {
                    ToastUtils.showToast(baseBean.getMessageCN());
                    blackList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
                hideLoadingDialog();
            }
        });
    }

    private void handleBlackListResponse(BaseResponse response) {
        // A failed load-more lowers the page number and shows the footer's failed state, so the
        // next attempt asks for the same page; a failed refresh keeps the old rows.
        if (!response.isReturnStatus()) {
            //请求失败
            CommonUtils.showErrorMsg(response.getMessageCN(), "获取列表数据失败，重新尝试");
            if (!refreshing) {
                pageIndex--;
                mAdapter.loadMoreFail();
            }
        } else {
            if (refreshing) {
                BlackListBean blackListBean = (BlackListBean) response.getData();
                // A reply without data leaves the previous rows in place but still runs
                // updateAdapter.
                if (blackListBean != null) {
                    blackList.clear();
                    blackList.addAll(blackListBean.getOnlyOneData());
                }
                updateAdapter();
            } else {
                BlackListBean blackListBean = (BlackListBean) response.getData();
                // A missing body or list counts as a short page and ends paging below.
                List<BlackListBean.OnlyOneDataBean> onlyOneData = blackListBean == null ? null : blackListBean.getOnlyOneData();
                //添加数据到全部列表
                if (onlyOneData != null && mAdapter.getData() != blackList) {
                    blackList.addAll(onlyOneData);
                }
                //更新适配器
                if (onlyOneData != null) {
                    mAdapter.addData(onlyOneData);
                }
                // For example, a page of 10 rows lets the footer ask for the next page, while 7
                // rows or a missing list ends paging.
                if (onlyOneData != null && onlyOneData.size() >= 10) {//这一页的数据不少于10条时，继续允许加载下一页
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd(false);
                }
            }
        }

        // Runs for every reply, success or failure, to stop the spinner and show the empty view
        // when no rows remain.
        finishRefresh();
    }

    private void loadBlackList() {
        if (mFirstLoad) {
            showLoadingDialog("", true);
            mFirstLoad = false;
        }
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetUserBlackList");//获取黑名单列表
        // Asks for one page of the signed-in user's blacklist; handleBlackListResponse treats 10
        // rows as a full page.
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.pageIndex, String.valueOf(pageIndex));

        ApiRequestSender.getInstance().getUserBlackList(params, new ResultSubscriber(false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
                // Network failures show a toast and settle the loading state, so the list keeps
                // what it already had.
                ToastUtils.showToast(R.string.network_error_msg);
                // Returns here once the screen is closing, after the dialog is hidden and the
                // toast is shown, so no adapter work runs.
                if (isFinishing())
                    return;
                // Same rollback as in handleBlackListResponse, so a retry asks for the same page
                // again.
                if (!refreshing) {
                    pageIndex--;
                    mAdapter.loadMoreFail();
                }
                finishRefresh();
            }

            @Override
            public void onNext(BaseResponse baseBean) {
                super.onNext(baseBean);
                if (isFinishing())
                    return;
                // The reply is ignored once the screen is finishing; otherwise the dialog is
                // hidden both before and after the reply is handled.
                hideLoadingDialog();
                Logger.d("httpResult == " + baseBean.toString());
                handleBlackListResponse(baseBean);
                hideLoadingDialog();
            }
        });
    }

    private void finishRefresh() {
        //结束刷新，无数据时显示空布局
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        // The empty view is inflated again each time the adapter ends up with no rows, for example
        // after a refresh that returned nothing.
        if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.no_data_layout, null);
            mAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Load-more is switched on only when the first page has at least 10 rows. For example, 12 rows
     * enable it and 4 rows end it. An empty list empties the adapter rows and leaves load-more
     * off.
     */
    private void updateAdapter() {
        boolean isEnableLoadMore = false;//是否开启加载更多
        if (!blackList.isEmpty()) {
            if (blackList.size() >= 10) {//第一页的数据不少于10条时，开启加载下一页
                mAdapter.setNewData(blackList);
                isEnableLoadMore = true;
            } else {
                mAdapter.loadMoreEnd(false);
                mAdapter.setNewData(blackList);
            }
        } else {
            mAdapter.setNewData(blackList);
        }
        mAdapter.setEnableLoadMore(isEnableLoadMore);
    }

    @OnClick({R.id.img_left, R.id.add_black})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.add_black://添加黑名单
                Intent intent = new Intent(mContext, LiveAddBlackUserActivity.class);
                startActivity(intent);
                break;
        }
    }

    //上拉加载更多
    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before loading; handleBlackListResponse or onError lowers it
        // again if the request fails.
        pageIndex++;
        refreshing = false;
        loadBlackList();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Starts over from page 1; the reply replaces blackList instead of adding to it.
        pageIndex = 1;
        refreshing = true;
        loadBlackList();
    }


}
