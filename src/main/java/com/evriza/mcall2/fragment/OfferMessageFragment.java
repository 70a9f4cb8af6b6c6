/*
 * Shows the current user's reward and sound notifications as a paged list. Pull-to-refresh asks
 * the API for page 1 and replaces the list, and scrolling to the end asks for the next page and
 * appends it. onCreateView binds the views, runs initView to wire the refresh listener, the row
 * clicks and the adapter, then starts the first refresh. Each request records whether it was a
 * refresh and takes a serial number, so only the newest reply changes the list, and a failed
 * load-more steps the page back. Tapping a row opens either a sign-up list or a detail screen,
 * chosen by the row's flags and fromType.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.app.Fragment;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.NewOfferDetailActivity;
import com.evriza.mcall2.activity.OfferSignListActivity;
import com.evriza.mcall2.activity.SoundOfferDetailActivity;
import com.evriza.mcall2.adapter.OfferMessageAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.RewardMessageBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfferMessageFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    private OfferMessageAdapter adapter;
    private View rootView;
    private Activity activity;
    /**
     * 1-based page index sent as pageIndex. onRefresh resets it to 1, onLoadMoreRequested raises
     * it before sending, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * True when the next request is a refresh and false for a load-more. requestRewardList copies
     * it, so a later flip does not change how an earlier reply is handled.
     */
    private boolean
            refreshing = true;
    /**
     * Raised once per request and compared in both callbacks. Example: a refresh goes out as 3 and
     * a load-more as 4; when the reply for 3 arrives late, it is dropped because requestSerial is
     * now 4.
     */
    private int requestSerial;
    /**
     * Backing rows for the click handler, which looks them up by adapter position. A refresh
     * clears and refills this list.
     */
    private List<RewardMessageBean.OnlyOneDataBean> rewardList = new ArrayList<>();

    /**
     * Requires the bound views and the cached activity, because the colour and the layout manager
     * both need a Context.
     */
    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.pink_protocol));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no loaded rows there is nothing to look up by position.
                if (rewardList == null || rewardList.isEmpty()) return;

                // Disabled rows only show a toast, and the text depends on fromType 1 or 2. A
                // disabled row with any other fromType falls through to the else branch.
                if (rewardList.get(position).isDisabled() && rewardList.get(position).getFromType() == 1) {
                    ToastUtils.showToast("该条悬赏已被删除");
                } else if (rewardList.get(position).isDisabled() && rewardList.get(position).getFromType() == 2) {
                    ToastUtils.showToast("该条赏声已被删除");
                } else {
                    // A goSignList value of 1 sends the user to OfferSignListActivity instead of
                    // the detail screen. The return at the end of this branch keeps the detail
                    // switch below from also starting an activity.
                    if (rewardList.get(position).getGoSignList() == 1) {
                        if (rewardList.get(position).getFromType() == 1) {
                            // The gift bean is always built, but it goes into the bundle only when
                            // the row has a gift URL.
                            boolean hasGift = !TextUtils.isEmpty(rewardList.get(position).getGiftUrl());

                            Intent intent = new Intent(activity, OfferSignListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "offer");
                            bundle.putString("content", rewardList.get(position).getSourceMsg());
                            bundle.putString("giftPath", rewardList.get(position).getGiftUrl());
                            GiftListBean giftListBean = new GiftListBean();
                            giftListBean.setGoodsName(rewardList.get(position).getGoodsName());
                            giftListBean.setSmallUrl(rewardList.get(position).getGiftUrl());
                            giftListBean.setUnitPrice(Double.valueOf(rewardList.get(position).getFeeAmount()));
                            bundle.putString(Constants.index, rewardList.get(position).getSourceID() + "");
                            if (hasGift) bundle.putSerializable("gift_list", giftListBean);

                            // The reward branch passes the publisher as an int under
                            // Constants.userId, while the sound branch passes it as a String under
                            // Constants.num with status 0.
                            bundle.putInt(Constants.userId, Integer.valueOf(rewardList.get(position).getPublishUserID()));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, OfferSignListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "offer_sound");
                            bundle.putString("content", rewardList.get(position).getSourceMsg());
                            bundle.putString(Constants.num, String.valueOf(rewardList.get(position).getPublishUserID()));
                            bundle.putString(Constants.index, rewardList.get(position).getSourceID() + "");
                            bundle.putInt("status", 0);

                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        return;
                    }

                    Intent intent;
                    // fromType 1 opens the reward detail and fromType 2 opens the sound detail
                    // with the row position added. Any other value opens nothing.
                    switch (rewardList.get(position).getFromType()) {
                        case 1:
                            intent = new Intent(activity, NewOfferDetailActivity.class);
                            intent.putExtra(Constants.index, String.valueOf(rewardList.get(position).getSourceID()));
                            break;
                        case 2:
                            intent = new Intent(activity, SoundOfferDetailActivity.class);
                            intent.putExtra(Constants.index, String.valueOf(rewardList.get(position).getSourceID()));
                            intent.putExtra("listPosition", position);
                            break;
                        default:
                            return;
                    }
                    startActivity(intent);
                }
            }
        });

        // The adapter is created only once per fragment instance. A rebuilt view gets the same
        // adapter and load-more setup, and only the RecyclerView it is attached to is new.
        if (adapter == null) {
            adapter = new OfferMessageAdapter(activity);
            adapter.openLoadAnimation();
            // Attaching to this recyclerView is what makes scrolling near the end call
            // onLoadMoreRequested.
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取悬赏 通知列表
     */
    private void requestRewardList() {
        // The request carries the user id, the control name and the current page.
        Map<String, String> parmaMaps = new HashMap<>();
        parmaMaps.put(Constants.userId, User.getInstance().getStringUserId());
        parmaMaps.put(Constants.controlName, "GetRewardToMeList");
        parmaMaps.put(Constants.pageIndex, String.valueOf(page));
        // Both values are captured when the request is sent, because page, refreshing and
        // requestSerial can change before the reply arrives.
        final boolean isRefresh = refreshing;
        final int serial = ++requestSerial;
        ApiRequestSender.getInstance().getRewardToMeList(parmaMaps, new ResultSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A reply overtaken by a later request is ignored.
                if (serial != requestSerial) return;
                // A failed load-more steps page back so a retry asks for the same page. Example:
                // page 3 fails, page returns to 2, and the next load-more asks for 3 again.
                if (!isRefresh) {
                    page--;
                    adapter.loadMoreFail();
                }
                finishLoading();
            }

            @Override
            public void onNext(BaseResponse baseModelData) {
                super.onNext(baseModelData);
                Logger.d("悬赏或赏声通知 --- " + baseModelData.toString());
                // After detaching, the views and adapter must not be updated.
                if (isDetached()) return;
                // A reply overtaken by a later request is ignored.
                if (serial != requestSerial) return;

                if (baseModelData.isReturnStatus()) {
                    RewardMessageBean messageBean = (RewardMessageBean) baseModelData.getData();
                    List<RewardMessageBean.OnlyOneDataBean> list = messageBean.getOnlyOneData();

                    // a refresh replaces the list, a load-more appends the next page
                    if (isRefresh) {

                        rewardList.clear();
                        if (list != null)
                            rewardList.addAll(list);

                        updateList();
                    } else {
                        if (list != null)
                            adapter.addData(list);
                        // Ten or more rows means another page may exist, and fewer ends load-more.
                        // Example: a page of 7 rows calls loadMoreEnd(false). The threshold is the
                        // same one updateList uses.
                        if (list != null && list.size() >= 10) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        }

                    }
                } else if (!isRefresh) {
                    page--;
                    adapter.loadMoreFail();
                }
                // Runs on every reply that was not dropped, so the spinner stops and the empty
                // view is set.
                finishLoading();
            }
        });
    }

    /**
     * Load-more is enabled only when the first page holds at least 10 items. An empty list clears
     * the adapter's rows and disables load-more.
     */
    private void updateList() {
        boolean isPaging = false;
        if (!rewardList.isEmpty()) {
            if (rewardList.size() >= 10) {
                adapter.setNewData(rewardList);
                isPaging = true;
            } else {
                // With fewer than 10 rows there is no further page, so the footer is ended before
                // the rows are set.
                adapter.loadMoreEnd(false);
                adapter.setNewData(rewardList);
            }
        } else {
            adapter.setNewData(rewardList);
        }

        // Example: 12 rows enable load-more and 4 rows disable it.
        adapter.setEnableLoadMore(isPaging);
    }

    private void finishLoading() {
        // Stops here once the host activity is gone or finishing, because the inflater below needs
        // it.
        if (getActivity() == null || getActivity().isFinishing()) return;

        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        // A fresh empty view is inflated each time nothing has loaded.
        if (rewardList == null || rewardList.isEmpty()) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * The arguments bundle is empty, because this list depends only on the signed-in user.
     */
    public static OfferMessageFragment newInstance() {
        Bundle args = new Bundle();
        OfferMessageFragment fragment = new OfferMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.popularity_fragment, null);
        // The activity is cached before initView, which needs it as a Context.
        activity = getActivity();
        ButterKnife.bind(this, rootView);

        initView();
        // A refresh started from code does not show the spinner by itself, so it is turned on
        // first.
        swipeRefreshLayout.setRefreshing(true);
        // Safe only after initView, because onRefresh calls the adapter.
        onRefresh();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag is set before requestRewardList copies it, so the reply is appended.
        refreshing = false;
        page++;

        requestRewardList();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while page 1 reloads, and updateList switches it back on
        // according to the row count.
        adapter.setEnableLoadMore(false);
        refreshing = true;
        page = 1;

        requestRewardList();
    }
}
