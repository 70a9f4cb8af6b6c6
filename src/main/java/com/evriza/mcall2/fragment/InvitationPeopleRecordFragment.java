/*
 * Shows a paged list of invitation records fetched with request type 2, with pull-to-refresh and
 * load-more on a RecyclerView. onViewCreated runs initView and then loadRecords, and onRefresh and
 * onLoadMoreRequested set pageIndex and isRefresh before calling loadRecords again. The reply
 * either replaces the list through updateData or appends a page to the adapter, and every path
 * stops the spinner through showEmptyState. The fields pageIndex, isRefresh and records are shared
 * between the listeners and the asynchronous callbacks, so a reply reads the kind of request it
 * belongs to from a captured copy.
 */
package com.evriza.mcall2.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.adapter.InvitationPeopleRecordAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.InvitationRecordBean;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitationPeopleRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pull)
    SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;
    InvitationPeopleRecordAdapter adapter;
    List<InvitationRecordBean.OnlyOneDataBean> records;
    /**
     * Sent as the "type" request parameter; this is the only place the two record screens differ
     * in their requests.
     */
    private int type = 2;
    /**
     * One-based page number of the request most recently sent; load-more raises it before sending
     * and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Kind of the latest request; callbacks compare it with their own captured value to notice
     * that a refresh started after a load-more.
     */
    private boolean isRefresh = true;//是否下拉刷新


    /**
     * Needs the views bound in onCreateView, and must run before the first loadRecords because the
     * callbacks use the adapter.
     */
    private void initView(){
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(),R.color.pink_protocol));
        // 设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        adapter = new InvitationPeopleRecordAdapter(getActivity());

        recyclerView.setAdapter(adapter);
        adapter.isFirstOnly(false);
        adapter.openLoadAnimation();
        // Starts enabled; after each refresh updateData decides from the page size whether
        // load-more stays on.
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new LoadMoreFooter());
        adapter.setOnLoadMoreListener(this);
    }

    /**
     * 请求返利记录界面数据
     */
    private void loadRecords() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put(Constants.controlName, "GetUserInviteInfo");
        parameters.put("type", type+"");
        parameters.put("pageIndex",pageIndex+"");

        // A load-more reply that a later refresh overtook is dropped.
        final boolean requestIsRefresh = isRefresh;
        ApiRequestSender.getInstance().getInvitationRecordData(parameters, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Gives up when the view is gone, since the bound views are cleared in
                // onDestroyView, or when this was a load-more overtaken by a refresh.
                if (InvitationPeopleRecordFragment.this.getView() == null || (!requestIsRefresh && isRefresh)) {
                    return;
                }
                markLoadMoreFailed(requestIsRefresh);
                showEmptyState();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("--返利记录--" + response.toString());
                //异步回调时，fragment有可能已经脱离
                if(InvitationPeopleRecordFragment.this.isDetached() || InvitationPeopleRecordFragment.this.getView() == null
                        || (!requestIsRefresh && isRefresh)){
                    return;
                }
                // Stops the spinner first so every path below, including the early returns, leaves
                // it stopped; records still holds the previous refresh here.
                showEmptyState();

                // A false status or a null payload both end as a null list and are treated as a
                // failure below.
                InvitationRecordBean bean = response.isReturnStatus() ? (InvitationRecordBean) response.getData() : null;
                List<InvitationRecordBean.OnlyOneDataBean> onlyOneData = bean != null ? bean.getOnlyOneData() : null;
                // A failed status or a missing list ends handling here; the spinner was stopped
                // above.
                if (onlyOneData == null) {
                    markLoadMoreFailed(requestIsRefresh);
                    return;
                }
                // Only a refresh reply replaces records; appended pages go straight to the
                // adapter, so records holds just the latest first page.
                if (requestIsRefresh) {
                    records = onlyOneData;
                    updateData();
                } else {
                    // An empty later page means the server has nothing more, so load-more is ended
                    // rather than marked failed.
                    if (onlyOneData.size() == 0) {
                        adapter.loadMoreEnd(false);
                        return;
                    }
                    adapter.addData(onlyOneData);
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Ends a request that brought no usable list: a load-more is marked failed and its page is
     * stepped back so a retry asks for it again. The spinner is stopped by showEmptyState, which
     * the caller runs.
     */
    private void markLoadMoreFailed(boolean refresh) {
        // A failed refresh keeps pageIndex at 1. For a load-more, page 3 failing sets pageIndex
        // back to 2, so the next request asks for 3 again.
        if (!refresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }
    /**
     * 更新下拉刷新数据
     */
    private void updateData() {
        boolean enableStatus = false;
        if (records != null && !records.isEmpty() ) {
            int size = records.size();
            // Six rows are taken as a full first page. For example, 8 rows keep load-more on,
            // while 4 rows end it at once.
            if(size >= 6) {
                enableStatus = true;
            }else{
                adapter.loadMoreEnd(false);
            }
        }
        // Runs after the size check, so an empty or null list leaves load-more disabled and relies
        // on the empty view.
        adapter.setNewData(records);
        adapter.setEnableLoadMore(enableStatus);
        showEmptyState();
    }

    /**
     * 显示空界面
     */
    private void showEmptyState() {
        //显示加载完成
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        //空视图
        if(records == null || records.size() == 0){
            View noServiceView = LayoutInflater.from(getActivity()).inflate(R.layout.no_data_layout, null);
            TextView noServiceTxt = (TextView) noServiceView.findViewById(R.id.txt_no_data);
            noServiceTxt.setText("邀请越多，赚的越多哦");
            adapter.setHeaderAndEmpty(true);
            adapter.setEmptyView(noServiceView);
        }
    }
    @Override
    protected void loadData() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_invitation_record, container, false);
        // Kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which is why the callbacks check getView() before
        // touching them.
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // The page is raised before sending; markLoadMoreFailed lowers it again if the reply
        // brings no list.
        pageIndex = pageIndex + 1;
        Logger.d("---onLoadMore--- isRefresh : " + isRefresh + "   page : " + pageIndex);
        loadRecords();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always restarts from the first page, whatever page load-more had reached.
        pageIndex = 1;
        Logger.d("---onRefresh--- isRefresh : " + isRefresh + "  page : " + pageIndex);
        loadRecords();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets up the adapter before the first request, whose reply is handled as a refresh
        // because isRefresh starts true.
        initView();
        loadRecords();
    }
}
