/*
 * Shows a paged list of reward offers, with an optional pinned top offer as a header row, loaded
 * through ApiRequestSender and refreshed by pull-to-refresh, load-more and EventBus events.
 * onCreateView inflates the layout once, initViews wires the RecyclerView and adapter, and
 * loadData starts the first request only when the view is ready, the fragment is visible and
 * nothing has loaded yet. Every fetch runs through loadRewardList, whose result depends on the
 * shared firstPage, pageIndex and statusType fields: a first page replaces rewardList and rebinds
 * the header, while a later page is appended to the adapter. The EventBus registration in onCreate
 * is undone in onDestroy.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.activity.NewOfferDetailActivity;
import com.evriza.mcall2.adapter.OfferListAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.entity.bean.OfferListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.ReWardEvent;
import com.evriza.mcall2.entity.event.RefreshOfferListEvent;
import com.evriza.mcall2.entity.event.RefreshOfferListItemEvent;
import com.evriza.mcall2.entity.event.VisitorLoginSuccessEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the adapter's load-more listener and the swipe layout's refresh listener, so both
 * gestures end up in loadRewardList.
 */
public class OfferFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.iv_rule)
    TextView ivRule;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private OfferListAdapter adapter;
    private View rootView;
    /**
     * viewReady is set before loadData runs; dataLoaded becomes true only after a successful
     * response, so a failed first fetch leaves loadData free to try again.
     */
    private boolean viewReady;
    private boolean dataLoaded;
    private Activity activity;
    View headerView;
    RoundedImageView publisherAvatar, rewarderAvatar;
    TextView publisherName, giftName, giftValue, rewarderName, offerType, offerContent;
    ImageView giftImage;
    /**
     * Starts at 1 and is reset to 1 by onRefresh. It is raised before each load-more request and
     * lowered again when that request fails, so it always names the last page that arrived.
     */
    private int pageIndex = 1;
    /**
     * True means the next response replaces the whole list and the header; false means its rows
     * are appended.
     */
    private boolean firstPage = true;
    /**
     * Keeps headerView from being added or removed twice.
     */
    private boolean headerAdded;
    /**
     * Sent as the "status" request parameter. "offer_type" events set it, and a visitor login
     * resets it to 0.
     */
    private int statusType;
    private TextView surplusTimeView;
    /**
     * Holds the rows of the latest first page. When it is not empty and firstPage is false, the
     * AutoID of its last element is the cursor for the next request.
     */
    private List<OfferListBean.OnlyOneDataBean.RewardListBean> rewardList = new ArrayList<>();

    public static OfferFragment newInstance() {
        Bundle args = new Bundle();
        OfferFragment fragment = new OfferFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // The inflated view is cached, so when the view is recreated the same rootView comes back
        // without rebinding, re-initialising or reloading.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.offer_fragment, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
            viewReady = true;
            loadData();
            AppUtils.mobclickAgent(activity, "main_search", "最新");
        }
        return rootView;
    }

    private void initViews() {
        viewReady = true;
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The adapter and its header views are built only once, even if initViews runs again.
        if (adapter == null) {
            adapter = new OfferListAdapter(activity);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
            findHeaderViews();
            recyclerView.setAdapter(adapter);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy posts "up". Zero or negative posts "down", so a scroll callback
                // with dy 0 also counts as down.
                if (dy > 0) {
                    EventBus.getDefault().post(new MessageEvent("up", 0));
                } else {
                    EventBus.getDefault().post(new MessageEvent("down", 0));
                }
            }
        });
        ivRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5RuleUtils.getWebViewUrl(getContext(), "RewardRule", "悬赏规则");
            }
        });
    }

    private void findHeaderViews() {
        // Inflated with no parent, so it stays detached until bindTopReward hands it to
        // addHeaderView.
        headerView = LayoutInflater.from(activity).inflate(R.layout.offerd_list_headview, null);
        publisherAvatar = (RoundedImageView) headerView.findViewById(R.id.iv_publisherAvatar);
        publisherName = (TextView) headerView.findViewById(R.id.tv_publisherName);
        giftImage = (ImageView) headerView.findViewById(R.id.iv_rewardImg);
        giftName = (TextView) headerView.findViewById(R.id.tv_giftName);
        giftValue = (TextView) headerView.findViewById(R.id.tv_giftValue);
        rewarderAvatar = (RoundedImageView) headerView.findViewById(R.id.iv_rewarderAvatar);
        rewarderName = (TextView) headerView.findViewById(R.id.tv_rewarderName);
        offerType = (TextView) headerView.findViewById(R.id.tv_offerType);
        offerContent = (TextView) headerView.findViewById(R.id.tv_offerContent);
        surplusTimeView = (TextView) headerView.findViewById(R.id.tv_offer_time);
    }

    /**
     * Builds the page request from pageIndex, a page size of 10, an AutoID cursor and statusType.
     * For example, loading page 2 when the last row has AutoID 57 sends pageIndex 2 and index 57,
     * while any first page sends index 0.
     */
    private void loadRewardList() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.pageIndex, String.valueOf(pageIndex));
        params.put(Constants.pageSizeField, String.valueOf(10));
        int autoId = (firstPage || rewardList == null || rewardList.isEmpty()) ? 0 : rewardList.get(rewardList.size() - 1).getAutoID();
        params.put(Constants.index, String.valueOf(autoId));
        params.put("status", String.valueOf(statusType));
        params.put(Constants.controlName, "GetRewardData");
        ApiRequestSender.getInstance().getRewardList(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only a failed load-more rolls pageIndex back and marks the footer as failed. A
                // failed first page just stops the spinner.
                if (!firstPage) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                onLoadFinished();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("悬赏列表 ---- " + baseResponse.toString());
                // A response with a false return status is treated like an error for load-more,
                // but a first page is left as it was.
                if (baseResponse.isReturnStatus()) {
                    dataLoaded = true;
                    OfferListBean offerListBean = (OfferListBean) baseResponse.getData();
                    if (offerListBean != null) {
                        OfferListBean.OnlyOneDataBean onlyOneData = offerListBean.getOnlyOneData();
                        if (firstPage) {
                            rewardList.clear();
                            if (onlyOneData.getRewardList() != null) {
                                rewardList.addAll(onlyOneData.getRewardList());
                            }
                            Logger.d("listData =" + rewardList.size());
                            refreshAdapterData();
                            // Only the first top reward is shown. A null or empty top list removes
                            // a header that is already showing.
                            if (onlyOneData.getTopReward() != null && !onlyOneData.getTopReward().isEmpty()) {
                                OfferListBean.OnlyOneDataBean.TopRewardBean topReward = (OfferListBean.OnlyOneDataBean.TopRewardBean) onlyOneData.getTopReward().get(0);
                                bindTopReward(topReward);
                            } else {
                                if (headerAdded) {
                                    headerAdded = false;
                                    adapter.removeHeaderView(headerView);
                                }
                            }
                        } else {
                            if (onlyOneData.getRewardList() != null) {
                                adapter.addData(onlyOneData.getRewardList());
                            }
                            // A short page, for example 7 rows, ends load-more. A full page of 10
                            // keeps it open, so the end of the list is only found by the next
                            // request coming back short or empty.
                            if (onlyOneData.getRewardList()==null || onlyOneData.getRewardList().size() < 10) {
                                adapter.loadMoreEnd(false);
                                Logger.d("loadMoreEnd");
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                } else if (!firstPage) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                onLoadFinished();
            }
        });
    }

    /**
     * Hands the first page to the adapter and decides whether load-more can start. For example, 10
     * rows turn it on, 4 rows end and disable it, and 0 rows show an empty list.
     */
    private void refreshAdapterData() {
        // An empty first page clears the adapter's rows and turns load more off.
        if (!rewardList.isEmpty()) {
            if (rewardList.size() < 10) {
                adapter.loadMoreEnd(false);
                adapter.setNewData(rewardList);
                adapter.setEnableLoadMore(false);
            } else {
                adapter.setNewData(rewardList);
                adapter.setEnableLoadMore(true);
            }
        } else {
            adapter.setNewData(rewardList);
            adapter.setEnableLoadMore(false);
        }
    }

    /**
     * Runs after every response or error, stopping the spinner and showing no_data_layout as the
     * adapter's empty view whenever rewardList has no rows.
     */
    private void onLoadFinished() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (rewardList == null || rewardList.isEmpty()) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Fills the header from the top reward, adds it to the adapter the first time, and attaches
     * one click listener to its avatar and body views.
     */
    private void bindTopReward(OfferListBean.OnlyOneDataBean.TopRewardBean topReward) {
        ImageLoader.getInstance().loadImage(activity, publisherAvatar, topReward.getDataUrl());
        publisherName.setText(topReward.getNickName());
        // A GoodsID of zero or less means a coin reward, shown with the fixed coin image. Any
        // other ID shows the gift's image and name from the response.
        if (topReward.getGoodsID() <= 0) {
            giftImage.setImageResource(R.drawable.offer_coin);
            offerType.setText("悬赏声币");
            giftName.setText("声币");
        } else {
            ImageLoader.getInstance().loadImage(activity, giftImage, topReward.getGoodsPath());
            offerType.setText("悬赏礼物");
            giftName.setText(topReward.getGoodsName());
        }
        giftValue.setText(topReward.getFeeAmount() + "声币");
        // A ToUserID of 0 means no one has taken the reward yet, so a placeholder icon and label
        // take the place of the rewardee's avatar.
        if (topReward.getToUserID() == 0) {//虚位以待
            rewarderAvatar.setImageResource(R.drawable.offer_wait_state_icon);
            rewarderName.setText("虚位以待");
        } else {
            ImageLoader.getInstance().loadImage(activity, rewarderAvatar, topReward.getToDataUrl());
            rewarderName.setText(topReward.getToNickName());
        }
        offerContent.setText("悬赏内容：" + topReward.getContent());
        // A single listener serves all three views and tells them apart by view id.
        OfferItemClickListener listener = new OfferItemClickListener(topReward);
        publisherAvatar.setOnClickListener(listener);
        rewarderAvatar.setOnClickListener(listener);
        headerView.findViewById(R.id.ll_main).setOnClickListener(listener);
        // After the first add, later first pages only rebind the same header views in place.
        if (!headerAdded) {
            headerAdded = true;
            adapter.addHeaderView(headerView);
        }
        // The remaining time is shown only when the current user is not the rewardee and
        // SurplusTime is not empty. The two IDs are compared as strings.
        if (!User.getInstance().getUserId().equals(String.valueOf(topReward.getToUserID())) && !TextUtils.isEmpty(topReward.getSurplusTime())) {
            surplusTimeView.setText("剩余" + topReward.getSurplusTime() + "小时");
            surplusTimeView.setVisibility(View.VISIBLE);
        } else {
            surplusTimeView.setVisibility(View.GONE);
        }
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onLoadMoreRequested() {
        // firstPage and pageIndex change before the request is sent, so the response handler can
        // tell an append from a replace and roll back on failure.
        firstPage = false;
        pageIndex++;
        loadRewardList();
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during a refresh until refreshAdapterData decides again from the
        // size of the new first page.
        adapter.setEnableLoadMore(false);
        firstPage = true;
        pageIndex = 1;
        loadRewardList();
    }

    @Override
    protected void loadData() {
        // All three conditions must hold. Once a load has succeeded, later calls do nothing, and
        // further reloads come from refresh or events.
        if (viewReady && visibleToUser && !dataLoaded) {
            swipeRefreshLayout.setRefreshing(true);
            loadRewardList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the fragment is torn down, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {
            case "offer_type":
                // The event's page id is used as the new status filter before the list is reloaded
                // from page 1.
                statusType = event.getPageId();
                onRefresh();
                break;
            case "share_success":
                onRefresh();
                break;
            case "refresh_to":
                if (getUserVisibleHint()) {
                    // Refreshes only when the fragment is visible and the list is not already at
                    // the top. A list already at the top is left alone.
                    if (recyclerView.canScrollVertically(-1)) {
                        recyclerView.smoothScrollToPosition(0);
                        swipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshOfferListEvent event) {
        onRefresh();
    }

    @Subscribe
    public void onEventMainThread(ReWardEvent event) {
        Logger.d("-- event --", event.getPostion());
        // Reloads with whatever firstPage and pageIndex hold now. After a refresh it replaces the
        // first page; after a load-more it requests the current page again and appends it.
        loadRewardList();
    }

    @Subscribe
    public void onEventMainThread(RefreshOfferListItemEvent event) {
        // Skipped while the list is empty. Otherwise the adapter updates the row at the event's
        // position with the event's item.
        if (rewardList != null && !rewardList.isEmpty()) {
            adapter.upDateItem(event.listPosition, event.item);
        }
    }

    /**
     * 游客登录成功
     * @param event
     */
    @Subscribe
    public void onEventMainThread(VisitorLoginSuccessEvent event) {
        Logger.d("VisitorLoginSuccessEvent");
        // Clears the status filter before reloading from page 1.
        statusType = 0;
        onRefresh();
    }
    /**
     * Opens either a user profile or the offer detail for the header's top reward, depending on
     * which view was tapped.
     */
    class OfferItemClickListener implements View.OnClickListener {

        private OfferListBean.OnlyOneDataBean.TopRewardBean topReward;

        public OfferItemClickListener(OfferListBean.OnlyOneDataBean.TopRewardBean topReward) {
            this.topReward = topReward;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.iv_publisherAvatar:
                    AppUtils.toUserInfoActivity(activity, String.valueOf(topReward.getUserID()), "");
                    break;
                case R.id.iv_rewarderAvatar:
                    // A ToUserID of zero or less means there is no rewardee yet, so tapping the
                    // placeholder avatar does nothing.
                    if (topReward.getToUserID() <= 0) return;
                    AppUtils.toUserInfoActivity(activity, String.valueOf(topReward.getToUserID()), "");
                    break;
                case R.id.ll_main:
                    Intent intent = new Intent(activity, NewOfferDetailActivity.class);
                    intent.putExtra(Constants.index, String.valueOf(topReward.getAutoID()));
                    // Passes -1 as listPosition, because the header offer is not one of the list
                    // rows.
                    intent.putExtra("listPosition", -1);
                    activity.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
