/*
 * Shows the people in a live room as a paged list with pull to refresh. The first entry of a
 * refreshed page fills a separate header with avatar, name, sex tag and live indicator, and the
 * rest fill the adapter. lazyLoad or onViewCreated calls initList and then loads users. onRefresh
 * and onLoadMoreRequested set pageIndex and firstPage, which the response callback reads to choose
 * between replacing the rows and appending a page. Tapping a row starts MyInformationActivity or
 * opens a ControlLiveLinePopupWindow, and handleDismiss turns the chosen popup action into an
 * EventBus event.
 */
package com.evriza.mcall2.fragment.liveRank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.activity.LiveOnlineListActivity;
import com.evriza.mcall2.activity.MyInformationActivity;
import com.evriza.mcall2.adapter.OnlineUserAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.LiveOnlineListBean;
import com.evriza.mcall2.entity.event.LiveOnlineEvent;
import com.evriza.mcall2.entity.event.LongClickChatRoomAvatarEvent;
import com.evriza.mcall2.entity.event.SendLiveGiftEvent;
import com.evriza.mcall2.fragment.BaseFragment;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.popupWindow.ControlLiveLinePopupWindow;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.orhanobut.logger.Logger;
import com.hyphenate.easeui.domain.HXRoomUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 在线列表
 */
public class OnlineFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * liveId and curLiveId come from the arguments written by newInstance and are sent with every
     * page request.
     */
    private String liveId;
    private String curLiveId;
    private Context context;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.bar)
    BarChartView bar;
    @BindView(R.id.fl_living)
    FrameLayout flLiving;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sexTag)
    TextView tvSex;
    private View rootView;
    /**
     * One-based page number sent to the server. onRefresh resets it to 1, and a failed load more
     * steps it back.
     */
    private int pageIndex = 1;
    /**
     * True while the pending request is a refresh, so the response replaces the rows and the
     * header instead of appending.
     */
    private boolean firstPage = true;
    OnlineUserAdapter adapter;
    /**
     * Filled from a refreshed page minus its header entry and handed to the adapter by setNewData.
     * Item clicks read it by adapter position.
     */
    List<LiveOnlineListBean.OnlyOneDataBean> onlineUsers = new ArrayList<>();
    /**
     * Told 0 when the live user's own row is tapped and 1 before a popup opens for another user.
     * It may stay null, and every call checks it first.
     */
    OnTabSelectListener dismissListener;

    /**
     * The ids are stored under "mLiveId" and "mCurLiveId", which onCreate reads back.
     */
    public static OnlineFragment newInstance(String liveId,String curLiveId) {

        Bundle args = new Bundle();
        OnlineFragment fragment = new OnlineFragment();
        args.putString("mLiveId", liveId);
        args.putString("mCurLiveId", curLiveId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void lazyLoad() {
        Logger.d("--isPrepare--" , isPrepare);
        // Returns until onViewCreated has set isPrepare, so initList never touches views that
        // ButterKnife has not bound yet.
        if (!isPrepare) {
            return;
        }
        initList();
        // Each visit reloads from the first page, so a page fetched by load more is not
        // appended again.
        onRefresh();

    }

    public OnTabSelectListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(OnTabSelectListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields an empty string. With no arguments at all, both ids stay null.
            liveId = getArguments().getString("mLiveId", "");
            curLiveId = getArguments().getString("mCurLiveId", "");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Inflated without attaching to the container, since the returned view is added by the
        // fragment machinery.
        rootView = inflater.inflate(R.layout.fragment_live_rank_online, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.d("--isVisible--" , isVisible);
        // If the fragment is already visible once its views exist, the first load starts here.
        // Otherwise it waits for lazyLoad.
        isPrepare = true;
        if (isVisible) {
            initList();
            loadUsers();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter when the list nears its end while load more is enabled. It moves
        // to the next page and marks the request as an append.
        firstPage = false;
        pageIndex++;
        loadUsers();
    }

    @Override
    public void onRefresh() {
        // Both pull to refresh and lazyLoad come here to reload from page 1.
        firstPage = true;
        pageIndex = 1;
        loadUsers();
    }

    /**
     * 显示弹出窗口
     */
    private void showLinePopup(ApplyListBean bean, boolean isConnected, boolean isLiveAdmin) {
        // The popup is anchored to the list, and its result is acted on only after it is
        // dismissed.
        final ControlLiveLinePopupWindow window = new ControlLiveLinePopupWindow(getActivity());
        window.setOnDismissListener(() -> handleDismiss(window, bean, isLiveAdmin));
        window.showPop(recyclerView, isConnected, isLiveAdmin);

    }

    private void handleDismiss(ControlLiveLinePopupWindow window, ApplyListBean bean, boolean isLiveAdmin) {
        // The dismiss type recorded by the popup selects the action. Any value not listed reaches
        // default and does nothing.
        switch (window.getDismissType()) {
            case 101:
                //查看个人资料
                AppUtils.toUserInfoActivity(context, bean.getUserID(), LiveOnlineListActivity.class.getSimpleName());
                break;
            case 103: {
                //踢出房间
                if (isLiveAdmin) {
                    // An admin cannot be kicked. The toast is shown and no event is posted.
                    ToastUtils.showToast("管理员不能被踢出房间");
                    return;
                }
                // The kick is only posted as an OUT_LIVE_ROOM event. Any removal is left to
                // whichever subscriber handles it.
                EventBus.getDefault().post(new LiveOnlineEvent(LiveOnlineEvent.OUT_LIVE_ROOM, bean));
                break;
            }
            case 104: {
                EventBus.getDefault().post(new LiveOnlineEvent(LiveOnlineEvent.STOP_LINE, bean));
                break;
            }
            case 105: {
                //赠送礼物
                EventBus.getDefault().post(new SendLiveGiftEvent(bean.getNickName(), bean.getUserID(), bean.getDataUrl()));
                break;
            }
            case 106: {
                EventBus.getDefault().post(new LiveOnlineEvent(LiveOnlineEvent.INVITE_LIVE_LINE, bean));
                break;
            }
            case 107: {
                // Builds a room user from the bean with age 0 and VIP false as fixed values. The
                // role is 4 when the user is an admin and 1 otherwise.
                HXRoomUserInfo hxRoomUserInfo = new HXRoomUserInfo();
                hxRoomUserInfo.setUserID(bean.getUserID());
                hxRoomUserInfo.setAge(0);
                hxRoomUserInfo.setDataUrl(bean.getDataUrl());
                hxRoomUserInfo.setVIP(false);
                hxRoomUserInfo.setNickName(bean.getNickName());
                hxRoomUserInfo.setRoomRole(isLiveAdmin ? 4 : 1);
                EventBus.getDefault().post(new LongClickChatRoomAvatarEvent(hxRoomUserInfo));
                break;
            }
            default:
                break;
        }
    }


    /**
     * 初始化列表
     */
    private void initList() {
        // The spinner shows at once so the first load is visible, and finishLoading turns it off.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Added with the adapter, once, so a repeated initList does not stack click listeners.
        if (adapter == null) recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);

                // With no rows there is nothing to act on.
                if (onlineUsers == null || onlineUsers.isEmpty())
                    return;
                // The adapter position is used directly as the index into onlineUsers, the list
                // given to the adapter by setNewData.
                com.evriza.mcall2.entity.bean.LiveOnlineListBean.OnlyOneDataBean bean = onlineUsers.get(position);


                // There are three outcomes. The live user's own row starts MyInformationActivity
                // and tells the listener 0. A connected row, or a non-anonymous row, tells the
                // listener 1 and opens the popup with isConnected true or false. An anonymous row
                // that is not connected does nothing.
                ApplyListBean applyBean = new ApplyListBean();
                // Only the id, nickname and avatar url reach the popup actions through this bean.
                applyBean.setUserID(bean.getUserID());
                applyBean.setNickName(bean.getNickName());
                applyBean.setDataUrl(bean.getDataUrl());
                //主播自己
                if (bean.getIsLiveUser() == 1) {
                    Intent personalIntent = new Intent(context, MyInformationActivity.class);
                    startActivity(personalIntent);
                    if (dismissListener != null) {
                        dismissListener.onClick(0);
                    }
                    return;
                } else if (bean.getIsConnecter() == 1) {
                    //连麦用户
                    if (dismissListener != null) {
                        dismissListener.onClick(1);
                    }
                    //点击连麦用户 弹出弹框
                    showLinePopup(applyBean, true, bean.getIsLiveAdmin() == 1);

                } else {
                    //不是连麦用户
                    //判断头像是否是匿名
                    if (bean.getIsAnonymous() == 0) {

                        if (dismissListener != null) {
                            dismissListener.onClick(1);
                        }
                        showLinePopup(applyBean, false, bean.getIsLiveAdmin() == 1);
                    }
                }
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });


        // The adapter is made once and kept across calls, so later calls reuse its data and its
        // load-more state.
        if (adapter == null) {
            adapter = new OnlineUserAdapter(context);
            adapter.isFirstOnly(false);
            adapter.openLoadAnimation();
            // Passing recyclerView lets the adapter notice when the end is reached and call
            // onLoadMoreRequested.
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setLoadMoreView(new LoadMoreFooter());
            recyclerView.setAdapter(adapter);
        }

    }


    private void loadUsers() {
        // Each request names the server action GetLiveJoinUsers and carries both live ids and the
        // page number.
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put(Constants.controlName, "GetLiveJoinUsers");
        reqParams.put(Constants.currentLiveId, curLiveId);
        reqParams.put(Constants.liveIdKey, liveId);
        reqParams.put(Constants.pageIndex, String.valueOf(pageIndex));
        ApiRequestSender.getInstance().getLiveJoinUsers(reqParams, new ResultSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The callback can arrive after the fragment has left its activity, and returning
                // then avoids touching its views and adapter.
                if (isDetached() || getActivity() == null) {
                    return;
                }
                // A failed load more steps the page back and marks the footer as failed, so a
                // retry asks for the same page.
                if (!firstPage) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                // A failed refresh still stops the spinner, and it shows the empty view if there
                // are no rows.
                finishLoading();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (isDetached() || getActivity() == null) {
                    return;
                }
                Logger.d("直播间的用户列表 ----- " + response.toString());
                // When isReturnStatus is false, nothing changes except what finishLoading does.
                if (response.isReturnStatus()) {

                    // The data is cast to LiveOnlineListBean, so a response carrying another type
                    // throws ClassCastException here.
                    List<LiveOnlineListBean.OnlyOneDataBean> list = ((LiveOnlineListBean) response.getData()).getOnlyOneData();
                    if (firstPage) {
                        // A refresh replaces all rows, and a null list leaves them empty.
                        onlineUsers.clear();
                        if (list != null) {
                            onlineUsers.addAll(list);
                        }

                        if (onlineUsers != null) {

                            if (onlineUsers.size() > 0) {
                                // The first entry moves to the header and leaves the rows. For
                                // example, 11 entries returned become a header plus 10 rows.
                                LiveOnlineListBean.OnlyOneDataBean bean = onlineUsers.get(0);
                                bindHeader(bean);
                                onlineUsers.remove(0);
                            }


                            updateAdapter();
                        }
                    } else {
                        if (list != null) {
                            adapter.addData(list);
                        }
                        // A later page with fewer than 10 entries ends paging. For example, 7
                        // entries are appended and loadMoreEnd stops further requests. A page of
                        // exactly 10 calls loadMoreComplete, so paging continues.
                        if (list == null || list.size() < 10) {
                            adapter.loadMoreEnd(false);
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                }
                finishLoading();
            }
        });
    }

    /**
     * Fills the header section above the list from the entry taken off the first page.
     */
    private void bindHeader(LiveOnlineListBean.OnlyOneDataBean bean) {
        ImageLoader.getInstance().loadImage(context,ivHead,bean.getDataUrl());
        // The live indicator and its bar animation show only when isLiving is 1. Otherwise the
        // indicator is hidden.
        if (bean.getIsLiving() == 1){
            flLiving.setVisibility(View.VISIBLE);
            bar.start();
        }else {
            flLiving.setVisibility(View.GONE);
        }
        tvName.setText(bean.getNickName());
        // Sex 1 gets the man icon and the blue tag. Any other value, 0 included, gets the woman
        // icon and tag.
        if(bean.getSex() == 1){
            tvSex.setCompoundDrawablesWithIntrinsicBounds(R.drawable.item_man, 0, 0, 0);
            tvSex.setBackgroundResource(R.drawable.tag_man_blue);
        }else {

            tvSex.setCompoundDrawablesWithIntrinsicBounds(R.drawable.item_woman, 0, 0, 0);
            tvSex.setBackgroundResource(R.drawable.tag_age_sex);
        }
    }




    /**
     * Called at the end of both response paths, so the spinner stops after each request that
     * reaches them.
     */
    private void finishLoading() {
        swipeRefreshLayout.setRefreshing(false);
        if (onlineUsers == null || onlineUsers.isEmpty()) {
            // A refresh that returned only the header entry also leaves no rows and shows this
            // view.
            View noDateView = LayoutInflater.from(getActivity()).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(noDateView);
        }
    }

    /**
     * Load more depends on the remaining row count. For example, 11 entries returned leave 10 rows
     * and load more is enabled. 6 returned leave 5, which calls loadMoreEnd and disables it. 1 or
     * none leaves 0, which disables it without loadMoreEnd.
     */
    private void updateAdapter() {
        Logger.d("size = " + onlineUsers.size());
        adapter.setNewData(onlineUsers);
        boolean enabled = false;
        if (!onlineUsers.isEmpty()) {
            if (onlineUsers.size() >= 10) {
                enabled = true;
            } else {
                adapter.loadMoreEnd(false);
            }
        }
        adapter.setEnableLoadMore(enabled);
    }

    /**
     * Lets the host react to row taps. The fragment passes 0 or 1.
     */
    public interface OnTabSelectListener {

        void onClick(int position);
    }

}
