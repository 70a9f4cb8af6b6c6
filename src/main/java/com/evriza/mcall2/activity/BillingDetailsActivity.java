/*
 * Shows the user's account money history as a paged list that reloads on pull-down and asks for 10
 * more rows when the user scrolls to the end. Each request goes through requestBillingDetails, and
 * its callback passes the rows to showBillingDetails. The isRefresh flag, set by onRefresh or
 * onLoadMoreRequested, decides whether those rows replace the list or are appended. pageIndex is
 * shared by both paths and is stepped back when a load-more page fails, so the next scroll asks
 * for the same page again. A page shorter than 10 rows ends loading more.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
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

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.BillDetailAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.MoneyDetail;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingDetailsActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private Context context;
    /**
     * Reused for every request and cleared first, so no key from an earlier page survives.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * One-based page number; onRefresh resets it to 1 and onLoadMoreRequested raises it before
     * sending.
     */
    private int pageIndex = 1;
    /**
     * Read by the network callbacks after the request returns, so it tells them which kind of
     * request is in flight.
     */
    private boolean isRefresh = true;
    private BillDetailAdapter adapter = null;
    /**
     * Holds only the most recent page received, not the whole list; updateEmptyView decides on the
     * empty view from it.
     */
    private List<MoneyDetail.OnlyOneDataBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.billing_details_activity);

        // Binding has to run before initView, which uses swipeLayout and recyclerView straight
        // away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //主动刷新
        BillingDetailsActivity.this.swipeLayout.setRefreshing(true);
        onRefresh();
    }

    private void initView() {
        initTitleBar();
        //设置沉浸式状态栏字体暗色
        immersionBar.statusBarDarkFont(true).init();
        //下拉组件设置
        swipeLayout.setOnRefreshListener(this);
        //设置下拉刷新的颜色
        swipeLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.pink_protocol));
        //添加动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //添加布局管理器
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        //初始化适配器
        adapter = new BillDetailAdapter(context);
        //开启加载动画
        adapter.openLoadAnimation();
        // 设置监听
        adapter.setOnLoadMoreListener(this, recyclerView);
        // With false, the load animation plays each time an item comes into view, not only the
        // first time.
        adapter.isFirstOnly(false);
        //自定义loadMore
        adapter.setLoadMoreView(new LoadMoreFooter());
        //设置适配器
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        //主动刷新时不允许加载更多
        adapter.setEnableLoadMore(false);
        // Set before the request so that the callbacks treat the answer as a replacement of the
        // list.
        isRefresh = true;
        pageIndex = 1;
        requestBillingDetails();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Raised before the request goes out; a failure lowers it again, e.g. page 3 failing sets
        // it back to 2, so the next scroll requests 3 again.
        pageIndex++;
        requestBillingDetails();
    }

    /**
     * On refresh, the rows replace the adapter data and loading more is switched back on, then
     * switched off at once if fewer than 10 arrived (e.g. 7 rows). On load more, the rows are
     * appended; a full page of 10 calls loadMoreComplete so the next scroll fetches the next page,
     * while a short, empty or null page ends loading.
     */
    private void showBillingDetails(List<MoneyDetail.OnlyOneDataBean> infoList) {
        if (isRefresh) {
            adapter.setEnableLoadMore(true);
            adapter.setNewData(infoList);
            swipeLayout.setRefreshing(false);
            //如果少于10条数据，则表示没有更多的数据了
            if (infoList == null || infoList.size() < 10) {
                adapter.loadMoreEnd();
            }
        } else {
            if (infoList != null) {
                adapter.addData(infoList);
            }
            if (infoList == null || infoList.size() < 10) {
                // Passing false keeps the end-of-list footer visible instead of hiding it.
                adapter.loadMoreEnd(false);
                Logger.d("loadMoreEnd");
            } else {
                adapter.loadMoreComplete();
            }
        }
        updateEmptyView();
    }

    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(R.string.consumption_detail_title);

        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(this);
    }

    private void requestBillingDetails() {
        params.clear();
        params.put(Constants.controlName, "GetUserMoneyDetail");
        params.put(Constants.pageIndex, String.valueOf(pageIndex));
        // Page size 10 must match the size checks in showBillingDetails, which treat any page
        // shorter than 10 as the last one.
        params.put(Constants.pageSizeField, String.valueOf(10));
        ApiRequestSender.getInstance().getUserMoneyDetail(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("账户明细 --- " + e.getMessage());
                updateEmptyView();
                hideLoadingDialog();
                swipeLayout.setRefreshing(false);
                // Only a failed load-more rolls the page back; a failed refresh leaves pageIndex
                // at 1.
                if (!isRefresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // Skips all view updates when the response arrives after the activity has started
                // closing.
                if (isFinishing()) {
                    return;
                }
                Logger.d("账户明细 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    //获取数据
                    MoneyDetail moneyDetail = (MoneyDetail) response.getData();
                    // Overwrites dataList with just this page, so after a load-more it holds only
                    // the appended rows.
                    dataList = moneyDetail.getOnlyOneData();
                    showBillingDetails(dataList);
                } else if (!isRefresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                swipeLayout.setRefreshing(false);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Adds the no-data layout as the adapter's empty view when the last stored page is null or
     * empty; on the error path dataList still holds the previous successful page.
     */
    private void updateEmptyView() {
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
        }
        if (dataList == null || dataList.isEmpty()) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; it closes the screen.
        int resId = v.getId();
        switch (resId) {
            case R.id.img_left:
                finish();
                break;
            default:
                break;
        }
    }

}
