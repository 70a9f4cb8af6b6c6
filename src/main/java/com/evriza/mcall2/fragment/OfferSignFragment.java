/*
 * Shows the sign-up list for one reward, identified by the index argument. onCreate reads the
 * arguments into fields, and onCreateView binds the views, registers with EventBus, shows the
 * spinner and sends the request. A successful reply stores the server list and runs initView,
 * which builds the adapter once from the arguments and shows the rows; updateList then sets
 * load-more. A "reward_sign_success" event refreshes the list. Until the first successful reply
 * there is no adapter, so several methods check it for null.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.RewardCommentAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.RewardSignBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfferSignFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;

    private Activity activity;
    private View rootView;
    private RewardCommentAdapter adapter;
    /**
     * Stays null until onCreate finds arguments. A reply replaces it, but only when the server
     * sends a non-null list.
     */
    private List<RewardSignBean.OnlyOneDataBean> rewardList;
    private boolean refreshing;

    String rewardId;
    private String userId;
    private GiftListBean giftBean;
    private String content;
    private String giftPath;


    /**
     * Called from successful replies rather than from onCreateView, so the adapter first appears
     * after a reply.
     */
    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.pink_protocol));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The argument values are handed to the adapter once, when it is built.
        if (adapter == null) {
            adapter = new RewardCommentAdapter(activity,
                    userId,
                    giftBean,
                    content,
                    giftPath);
            adapter.openLoadAnimation();
            adapter.isFirstOnly(false);
        }
        // A rebuilt view gets the adapter; the replies that run initView again keep it.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }

        if (rewardList != null) {
            adapter.setNewData(rewardList);
        }

        finishLoading();
    }

    /**
     * 获取报名列表
     */
    private void requestSignList() {
        Map<String, String> parmaMaps = new HashMap<>();
        parmaMaps.put(Constants.controlName, "GetRewardSignListByID");
        parmaMaps.put(Constants.rewardId, String.valueOf(rewardId));
        parmaMaps.put(Constants.userId, User.getInstance().getStringUserId());
        ApiRequestSender.getInstance().getRewardSignList(parmaMaps, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // An error only stops the spinner, and the rows and empty view stay as they were.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onNext(BaseResponse baseModelData) {
                super.onNext(baseModelData);
                Logger.d("悬赏报名列表 ---- " + baseModelData.toString());
                if (isDetached()) return;

                if (baseModelData.isReturnStatus()) {
                    RewardSignBean signBean = (RewardSignBean) baseModelData.getData();
                    if (signBean != null && signBean.getOnlyOneData() != null) {
                        // A missing payload or list keeps the previous rows.
                        rewardList = signBean.getOnlyOneData();
                    }

                    // initView must run before updateList, because updateList uses the adapter
                    // that initView creates.
                    initView();
                    updateList();
                }

                // Also reached when the status is unsuccessful and initView has not run, which is
                // why finishLoading checks the adapter for null.
                finishLoading();
            }
        });
    }

    /**
     * Expects rewardList to be non-null. An empty list leaves the adapter's rows unchanged and
     * only disables load-more.
     */
    private void updateList() {
        boolean isPaging = false;
        if (!rewardList.isEmpty()) {
            if (rewardList.size() >= 10) {
                adapter.setNewData(rewardList);
                isPaging = true;
            } else {
                adapter.loadMoreEnd(false);
                adapter.setNewData(rewardList);
            }
        }

        adapter.setEnableLoadMore(isPaging);
    }

    private void finishLoading() {
        if (isDetached()) return;

        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (rewardList == null || rewardList.isEmpty()) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout, null);
            // Before the first successful reply no adapter exists, so the empty view is skipped.
            if (adapter != null)
                adapter.setEmptyView(emptyView);
        }
    }

    /**
     * Packs the values under the keys that onCreate reads back.
     */
    public static OfferSignFragment newInstance(String index, String userId, GiftListBean giftBean, String content, String giftPath) {
        Bundle args = new Bundle();
        args.putString(Constants.index, index);
        args.putString("content", content);
        args.putString("giftPath", giftPath);
        args.putString(Constants.userId, userId);
        args.putSerializable("gift_list", giftBean);

        OfferSignFragment fragment = new OfferSignFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            rewardId = args.getString(Constants.index);
            userId = args.getString(Constants.userId, "");
            giftBean = (GiftListBean) args.getSerializable("gift_list");

            // Creates the list only when it is missing, so existing rows on this instance are
            // kept.
            if (rewardList == null) rewardList = new ArrayList<>();
            content = args.getString("content");
            giftPath = args.getString("giftPath");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        activity = getActivity();
        rootView = LayoutInflater.from(activity).inflate(R.layout.popularity_fragment, null);

        ButterKnife.bind(this, rootView);
        // Registration lasts until onDestroy, so a rebuilt view must not register a second time.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        swipeRefreshLayout.setRefreshing(true);
        requestSignList();
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Events arrive on the main thread. Only "reward_sign_success" is acted on, and other messages
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        String message = event.getMessage();
        switch (message) {
            case "reward_sign_success":       //报名悬赏成功
                onRefresh();
                break;
        }
    }


    @Override
    public void onRefresh() {
        // The adapter may not exist yet if no reply has arrived.
        if (adapter != null) adapter.setEnableLoadMore(false);
        refreshing = true;

        requestSignList();
    }
}
