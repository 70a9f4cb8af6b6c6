/*
 * Shows a paged list of comments left on the current user's posts, with pull-to-refresh and
 * load-more. onRefresh and onLoadMoreRequested set page and isRefresh, then call requestComments,
 * which sends GetDynamicCommentToMeList. Its callback either replaces comments and resets the
 * adapter through refreshAdapterData, or appends a page through appendComments. A successful reply
 * that passes the stale check also clears the comment remind count and posts SetRemindCountEvent.
 * loadData starts the first refresh only once the view is built, the fragment is visible and no
 * reply has yet succeeded.
 */
package com.evriza.mcall2.fragment;

import android.content.Context;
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
import com.evriza.mcall2.adapter.CommentMeAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.DynamicRemindBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.SetRemindCountEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommentMeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    private Context context;
    private boolean initialized;
    /**
     * Backs the click handlers, which index into it by adapter position; it is cleared and
     * refilled only on a refresh.
     */
    private List<DynamicRemindBean.OnlyOneDataBean> comments = new ArrayList<>();
    private CommentMeAdapter adapter;
    private Map<String, String> requestParams = new HashMap<>();
    /**
     * One-based page index sent as pageIndex; load-more raises it before the request and the
     * failure paths step it back.
     */
    private int page = 1;
    /**
     * Mode of the most recent request; the callbacks compare it with the mode they were sent
     * under.
     */
    private boolean isRefresh = true;
    private View rootView;
    /**
     * Set only by a successful reply, so a failed first load lets a later loadData call try again.
     */
    private boolean dataLoaded;

    /**
     * A null page, or one with fewer than 10 items, is taken as the last: 7 items are shown and
     * load-more ends, while exactly 10 items leave load-more open for the next page.
     */
    private void appendComments(List<DynamicRemindBean.OnlyOneDataBean> commentsList) {
        if (null != commentsList) {
            adapter.addData(commentsList);
        }

        if (null == commentsList || commentsList.size() < 10) {
            adapter.loadMoreEnd(false);
            com.orhanobut.logger.Logger.d("loadMoreEnd");
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Sets the initialized flag that loadData checks, then wires refresh, layout and click
     * handling onto the current views.
     */
    private void initView() {
        initialized = true;
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                com.orhanobut.logger.Logger.d("onSimpleItemClick");
                // Taps that land before any data has loaded are ignored.
                if (null == comments || comments.isEmpty()) {
                    return;
                }
                // A disabled item only shows a toast that the post was deleted and opens nothing.
                if (comments.get(position).isDisabled()) {
                    ToastUtils.showToast("该条动态已被删除");
                    return;
                }
                // 跳转到详情界面
                AppUtils.toVoiceShowDetailActivity(context, String
                                .valueOf(comments.get(position).getDynamicID()),
                        String.valueOf(comments.get(position).getAutoID()), -1, -1);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_avatar:
                        if (null == comments || comments.isEmpty()) {
                            return;
                        }
                        // The user ID becomes a string by concatenation and is passed with a label
                        // naming this screen as the source.
                        AppUtils.toUserInfoActivity(context, comments.get(position).getUserID() + "", "提醒列表_评论我的");
                        break;
                    default:
                        break;
                }
            }
        });
        // The adapter is built only once. A recreated view reuses it, and the listeners above and
        // the adapter are attached to the new view again.
        if (null == adapter) {
            adapter = new CommentMeAdapter(getActivity());
            adapter.openLoadAnimation();
            // Registers this fragment as the adapter's load-more listener on recyclerView.
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.isFirstOnly(false);
            LoadMoreFooter footer = new LoadMoreFooter();
            adapter.setLoadMoreView(footer);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * 请求 关于我的评论
     */
    private void requestComments() {
        // The shared map is emptied first so only this request's keys are sent.
        requestParams.clear();
        requestParams.put(Constants.controlName, "GetDynamicCommentToMeList");
        requestParams.put(Constants.userId, User.getInstance().getStringUserId());
        requestParams.put(Constants.pageIndex, String.valueOf(page));
        // Captures the mode at send time, because isRefresh may change while the request is in
        // flight.
        final boolean refresh = isRefresh;
        ApiRequestSender.getInstance().aboutMeComment(requestParams, new ResultSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network callbacks can arrive after the fragment is detached or removed.
                // Returning here leaves the views untouched.
                if (isDetached() || !isAdded() || (!refresh && isRefresh)) {
                    return;
                }
                updateEmptyState();
                // A failed refresh only stops the spinner through updateEmptyState; a failed
                // load-more steps page back, e.g. from 3 to 2, so the next attempt asks for page 3
                // again.
                if (!refresh) {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("提醒列表 -- 评论 --- " + response.toString());
                // Drops a load-more reply that arrives after a refresh has started: with page 2 in
                // flight and the user pulling to refresh, the page-2 reply is ignored instead of
                // being appended to the fresh first page.
                if (isDetached() || !isAdded() || (!refresh && isRefresh)) {
                    return;
                }
                if (response.isReturnStatus()) {
                    DynamicRemindBean bean = (DynamicRemindBean) response.getData();
                    List<DynamicRemindBean.OnlyOneDataBean> commentMeList = bean.getOnlyOneData();
                    dataLoaded = true;
                    // Any successful reply, first page or later, zeroes the comment remind count.
                    resetRemindCount();
                    if (refresh) {
                        comments.clear();
                        comments.addAll(commentMeList);
                        refreshAdapterData();
                    } else {
                        appendComments(commentMeList);
                    }
                } else if (!refresh) {
                    page--;
                    adapter.loadMoreFail();
                }
                updateEmptyState();
            }
        });
    }

    /**
     * 重置评论我的提醒数量为0 并发送通知
     */
    private void resetRemindCount() {
        User.getInstance().setCommentMeRed(0);
        EventBus.getDefault().post(new SetRemindCountEvent());
    }


    /**
     * 根据实际情况判断数据是否为空
     */
    private void updateEmptyState() {
        // Called from both callbacks, so this is what stops the refresh spinner after any handled
        // reply.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // When comments is empty a new empty view is inflated and handed to the adapter; the bound
        // noDataLayout is not used here.
        if (null == comments || comments.isEmpty()) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(inflate);
        }
    }

    // 刷新数据
    private void refreshAdapterData() {
        // Under 10 items means one page holds everything, so load-more is switched off. An empty
        // list also switches it off and is handed to the adapter.
        if (!comments.isEmpty()) {
            if (comments.size() < 10) {
                adapter.loadMoreEnd(false);
                adapter.setNewData(comments);
                adapter.setEnableLoadMore(false);
            } else {
                adapter.setNewData(comments);
                adapter.setEnableLoadMore(true);
            }
        } else {
            adapter.setNewData(comments);
            adapter.setEnableLoadMore(false);
        }
    }

    public static CommentMeFragment newInstance() {
        return new CommentMeFragment();
    }

    @Override
    protected void loadData() {
        // visibleToUser is inherited; all three checks must pass, so a fragment whose first load
        // succeeded does not reload when shown again.
        if (!initialized || !visibleToUser || dataLoaded) {
            return;
        }
        // Shows the spinner at once for the automatic first load.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Inflated without a parent; ButterKnife then fills the @BindView fields that initView
        // needs.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.comment_me_fragment, null);
        ButterKnife.bind(this, rootView);
        initView();
        initialized = true;
        // Starts the first load right away if the fragment is already visible.
        loadData();
        return rootView;
    }

    @Override
    public void onLoadMoreRequested() {
        if (isDetached()) {
            return;
        }
        // Load-more mode: page is raised first, so after page 1 this requests page 2.
        isRefresh = false;
        page++;
        requestComments();
    }

    @Override
    public void onRefresh() {
        if (isDetached()) {
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        // Load-more stays off while a refresh runs; refreshAdapterData turns it back on when the
        // first page has 10 or more items.
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        page = 1;
        requestComments();
    }
}
