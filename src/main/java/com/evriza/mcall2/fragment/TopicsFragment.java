/*
 * Shows a paged list of topics from the server, with pull-to-refresh and load-more at the bottom.
 * onCreateView binds the views, sets up the recycler and requests page 1. onRefresh and
 * onLoadMoreRequested set pageIndex and isRefresh, then call loadTopicList. Its callback uses
 * isRefresh to choose between replacing the list and appending to it. A generation number captured
 * per request makes the callback ignore replies to requests sent before the latest refresh. A
 * failed load-more lowers pageIndex again, so the retry asks for the same page.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.adapter.TopicShowAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.TopicShowBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.PlayerItemView;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @BindView(R.id.voice_player)
    PlayerItemView voicePlayer;
    /**
     * True for the first load and after a pull-to-refresh, false after a load-more; the callback
     * reads it to replace or append rows.
     */
    private boolean isRefresh = true;
    private Activity activity;
    /**
     * Holds the rows of the latest refreshed page; updateNoDataView reads it to decide whether to
     * show the empty layout.
     */
    private List<TopicShowBean.OnlyOneDataBean> topicList = new ArrayList<>();
    /**
     * Page number sent to the server, starting at 1; raised before a load-more request and lowered
     * again when that request fails.
     */
    private int pageIndex = 1;
    /**
     * Generation number raised on each pull-to-refresh; each request keeps the value it was sent
     * with.
     */
    private int refreshCount;
    TopicShowAdapter adapter;


    /**
     * Puts the given name in the arguments under the key "name".
     */
    public static TopicsFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("name", name);
        TopicsFragment topicsFragment = new TopicsFragment();
        topicsFragment.setArguments(args);
        return topicsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.popularity_fragment, container, false);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        // The first request runs with pageIndex 1 and isRefresh true, so its reply replaces the
        // list.
        loadTopicList();
        return view;
    }

    private void setupRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        recyclerView.addItemDecoration(CommonUtils.getRecyclerViewDividerLine(activity));
        // The adapter is created and configured once per fragment instance, with the load-more
        // listener and the footer. Each new view gets setAdapter.
        if (adapter == null) {
            adapter = new TopicShowAdapter(activity);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(TopicsFragment.this, recyclerView);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
        }
        recyclerView.setAdapter(adapter);
    }

    private void loadTopicList() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetAllTopicList");
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put(Constants.pageIndex, String.valueOf(pageIndex));
        // Example: a load-more for page 3 is sent while the count is 0, then the user pulls to
        // refresh and the count becomes 1; the page 3 reply sees 0 != 1 and returns, so it neither
        // appends to the new list nor lowers pageIndex.
        final int requestRefreshCount = refreshCount;
        ApiRequestSender.getInstance().getAllTopicList(map, new ResultSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (requestRefreshCount != refreshCount) {
                    return;
                }
                // Stops the spinner and updates the empty layout on both paths; only a failed
                // load-more rolls back the page and tells the adapter to offer a retry.
                updateNoDataView();
                if (!isRefresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("所有话题 ---- " + baseResponse.toString());
                // A reply that arrives after the activity has gone or is finishing is dropped
                // before any view is touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (requestRefreshCount != refreshCount) {
                    return;
                }
                if (baseResponse.isReturnStatus()) {
                    List<TopicShowBean.OnlyOneDataBean> list = ((TopicShowBean) baseResponse.getData()).getOnlyOneData();
                    if (isRefresh) {
                        topicList.clear();
                        if (list != null) {
                            topicList.addAll(list);
                        }
                        updateList();
                    } else {
                        if (list != null) {
                            adapter.addData(list);
                        }
                        // A short page means the last page: page 2 with 7 items ends load-more. A
                        // full page of 10 allows one more request, and if that returns 0 items
                        // load-more ends then.
                        if (list == null || list.size() < 10) {
                            adapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else if (!isRefresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                updateNoDataView();
            }

        });
    }

    /**
     * The same 10-item rule applies to the first page. With fewer than 10 items load-more is
     * turned off. An empty result empties the adapter's rows and disables load-more.
     */
    private void updateList() {
        if (!topicList.isEmpty()) {
            if (topicList.size() >= 10) {
                adapter.setNewData(topicList);
                adapter.setEnableLoadMore(true);
            } else {
                adapter.loadMoreEnd(false);
                adapter.setNewData(topicList);
                adapter.setEnableLoadMore(false);
            }
        } else {
            adapter.setNewData(topicList);
            adapter.setEnableLoadMore(false);
        }
    }


    /**
     * Stops the refresh spinner if it is running, then shows the no-data layout only when
     * topicList is empty.
     */
    private void updateNoDataView() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        noDataLayout.setVisibility(topicList == null || topicList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag and the page are set before the request, so the callback sees this call as an
        // append of the next page.
        isRefresh = false;
        pageIndex++;
        loadTopicList();
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off while the refresh runs; updateList turns it back on only when
        // page 1 brings 10 or more items.
        adapter.setEnableLoadMore(false);
        // Raising the generation makes every request still in flight ignore its reply.
        refreshCount++;
        isRefresh = true;
        pageIndex = 1;
        loadTopicList();
    }

    /**
     * Empty; this fragment starts loading from onCreateView.
     */
    @Override
    protected void loadData() {

    }


}
