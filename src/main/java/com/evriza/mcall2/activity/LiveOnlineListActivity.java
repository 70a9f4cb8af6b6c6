/*
 * Lists the users in a live room, one page at a time, and lets the viewer act on a user through a
 * popup. initViews reads the live_id and current_live_id extras, and loadUsers sends both with
 * each page request. Refresh resets to page 1 and replaces users; load-more increments page and
 * passes the new rows to the adapter. Tapping a row opens MyInformationActivity for the streamer's
 * row, or a control popup for eligible rows; the option that closes the popup decides which event
 * is posted over EventBus and whether the activity finishes.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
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
import com.evriza.mcall2.adapter.OnlineUserAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.LiveOnlineListBean;
import com.evriza.mcall2.entity.event.LiveOnlineEvent;
import com.evriza.mcall2.entity.event.LongClickChatRoomAvatarEvent;
import com.evriza.mcall2.entity.event.SendLiveGiftEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.popupWindow.ControlLiveLinePopupWindow;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hyphenate.easeui.domain.HXRoomUserInfo;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LiveOnlineListActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    OnlineUserAdapter adapter;
    private int page = 1;
    Context context;
    private boolean isRefreshing = true;
    /**
     * The rows of the current list. A refresh clears it, refills it and hands it to the adapter
     * through setNewData.
     */
    List<LiveOnlineListBean.OnlyOneDataBean> users = new ArrayList<>();
    /**
     * Read from the intent extras in initViews and sent with every request.
     */
    private String liveId;
    private String currentLiveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.live_online_activity);
        ButterKnife.bind(this);
        initViews();
        loadUsers();
    }

    private void initViews() {
        //设置沉浸式状态栏
        immersionBar.statusBarDarkFont(true).init();
        bindViews();
        // Shows the spinner for the first request; finishRefresh stops it when a response or error
        // arrives.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // The tapped position is used as an index into users.
                if (users == null || users.isEmpty()) return;
                LiveOnlineListBean.OnlyOneDataBean data = users.get(position);
                ApplyListBean applyListBean = new ApplyListBean();
                applyListBean.setUserID(data.getUserID());
                applyListBean.setNickName(data.getNickName());
                applyListBean.setDataUrl(data.getDataUrl());
                // Checked in order: the streamer's row opens MyInformationActivity; a row with
                // isConnecter 1 opens the popup in connected mode; any other non-anonymous row
                // opens it in normal mode. An anonymous row that matches neither case does
                // nothing. The last argument is true when isLiveAdmin is 1.
                if (data.getIsLiveUser() == 1) {
                    //主播
                    Intent intent = new Intent(context, MyInformationActivity.class);
                    startActivity(intent);
                } else if (data.getIsConnecter() == 1) {
                    //正在连麦的用户
                    showControlPopup(applyListBean, true, data.getIsLiveAdmin() == 1);
                } else if (data.getIsAnonymous() == 0) {
                    showControlPopup(applyListBean, false, data.getIsLiveAdmin() == 1);
                }
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        if (adapter == null) {
            adapter = new OnlineUserAdapter(context);
            adapter.isFirstOnly(false);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setLoadMoreView(new LoadMoreFooter());
            recyclerView.setAdapter(adapter);
        }
        // The extras must be read before loadUsers runs; onCreate calls it after initViews.
        liveId = getIntent().getStringExtra("live_id");
        currentLiveId = getIntent().getStringExtra("current_live_id");
    }

    private void onBackClick(View view) {
        finish();
    }

    private void showControlPopup(final ApplyListBean applyListBean, boolean isLineUser, boolean isMethod) {
        ControlLiveLinePopupWindow liveLinePopupWindow = new ControlLiveLinePopupWindow(this);
        // The lambda keeps the popup and the chosen user so the selected option can be handled
        // once the popup closes.
        liveLinePopupWindow.setOnDismissListener(() -> handleDismiss(liveLinePopupWindow, applyListBean, isMethod));
        liveLinePopupWindow.showPop(recyclerView, isLineUser, isMethod);

    }

    private void handleDismiss(ControlLiveLinePopupWindow liveLinePopupWindow, ApplyListBean applyListBean, boolean isMethod) {
        // Branches on the option that closed the popup. 101 opens the user's info page and keeps
        // this screen open. 103 for an admin shows a toast and neither posts nor finishes. The
        // other listed cases post an event and finish. Any other value does nothing.
        switch (liveLinePopupWindow.getDismissType()) {
            case 101:
                AppUtils.toUserInfoActivity(context, true, "" + applyListBean.getUserID(), liveId);
                break;
            case 103:
                if (isMethod) {
                    ToastUtils.showToast("管理员不能被踢出房间");
                    break;
                }
                EventBus.getDefault().post(new LiveOnlineEvent(LiveOnlineEvent.OUT_LIVE_ROOM, applyListBean));
                this.finish();
                break;
            case 104:
                EventBus.getDefault().post(new LiveOnlineEvent(LiveOnlineEvent.STOP_LINE, applyListBean));
                this.finish();
                break;
            case 105:
                EventBus.getDefault().post(new SendLiveGiftEvent(applyListBean.getNickName(), applyListBean.getUserID(), applyListBean.getDataUrl()));
                this.finish();
                break;
            case 106:
                EventBus.getDefault().post(new LiveOnlineEvent(LiveOnlineEvent.INVITE_LIVE_LINE, applyListBean));
                this.finish();
                break;
            case 107:
                HXRoomUserInfo info = new HXRoomUserInfo();
                info.setUserID(applyListBean.getUserID());
                info.setAge(0);
                info.setDataUrl(applyListBean.getDataUrl());
                info.setVIP(false);
                info.setNickName(applyListBean.getNickName());
                // The role value depends only on the admin flag passed in as isMethod.
                info.setRoomRole(isMethod ? 4 : 1);
                EventBus.getDefault().post(new LongClickChatRoomAvatarEvent(info));
                this.finish();
                break;
            default:
                break;
        }

    }

    /**
     * The title and back button are found by id directly, and tapping back finishes the activity.
     */
    private void bindViews() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(R.string.online_list_title);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(view -> onBackClick(view));
    }

    private void loadUsers() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetLiveJoinUsers");
        params.put(Constants.currentLiveId, currentLiveId);
        params.put(Constants.liveIdKey, liveId);
        params.put(Constants.pageIndex, String.valueOf(page));
        ApiRequestSender.getInstance().getLiveJoinUsers(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only load-more moves page back and marks the load as failed; a failed refresh
                // just stops the spinner.
                if (!isRefreshing) {
                    page--;
                    adapter.loadMoreFail();
                }
                finishRefresh();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                if (isFinishing()) return;
                Logger.d("直播间的用户列表 ----- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    LiveOnlineListBean data = (LiveOnlineListBean) baseResponse.getData();
                    List<LiveOnlineListBean.OnlyOneDataBean> onlyOneData = data.getOnlyOneData();
                    if (isRefreshing) {
                        // A refresh replaces the whole list with this page's rows.
                        users.clear();
                        users.addAll(onlyOneData);
                        if (users != null) {
                            refreshAdapter();
                        }
                    } else {
                        if (onlyOneData != null) {
                            adapter.addData(onlyOneData);
                        }
                        // A page of 10 or more rows is taken as full, so more may follow. For
                        // example, 10 calls loadMoreComplete, while 4 calls loadMoreEnd.
                        if (onlyOneData != null && onlyOneData.size() >= 10) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(false);
                        }
                    }
                } else if (!isRefreshing) {
                    page--;
                    adapter.loadMoreFail();
                }
                finishRefresh();
            }
        });
    }


    /**
     * No users turns load-more off. Ten or more turns it on. One to nine means the last page, so
     * with 6 users the end footer is shown and load-more is turned off.
     */
    private void refreshAdapter() {
        Logger.d("size = " + users.size());
        adapter.setNewData(users);
        if (users.isEmpty()) {
            adapter.setEnableLoadMore(false);
        } else if (users.size() >= 10) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.loadMoreEnd(false);
            adapter.setEnableLoadMore(false);
        }
    }

    /**
     * Runs after every response and every error. Whenever users is empty, it sets a fresh no-data
     * view as the adapter's empty view.
     */
    private void finishRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        if (users == null || users.isEmpty()) {
            View noDataView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(noDataView);
        }
    }

    @Override
    public void onRefresh() {
        // The flag and page are set before the request because the callbacks read them.
        isRefreshing = true;
        page = 1;
        loadUsers();
    }


    @Override
    public void onLoadMoreRequested() {
        isRefreshing = false;
        // The page is incremented before the request; onError and a failed status move it back.
        page++;
        loadUsers();
    }
}
