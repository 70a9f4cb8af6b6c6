/*
 * Shows the signed-in user's followed users in a paged list with pull-to-refresh and load-more,
 * and lets the user call one or, after confirming, unfollow one. Page requests share the page
 * counter and the isRefresh flag. A refresh resets to page 1 and replaces the list; load-more
 * raises the page and appends, and rolls the counter back when that request fails. Row buttons
 * record the tapped row in selectedPosition, which the call path, the unfollow confirmation and
 * the unfollow reply read later. A page shorter than 10 rows is taken as the last one.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MyAttentionAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.MyAttentionBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.orhanobut.logger.Logger;
import com.hyphenate.easeui.domain.HXUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAttentionActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private MyAttentionAdapter adapter;
    /**
     * Replaced by each successful refresh response, and never null after one; updateEmptyView
     * checks it to decide whether to show the empty placeholder.
     */
    private List<MyAttentionBean.OnlyOneDataBean> attentionList = new ArrayList<>();

    /**
     * 记录列表当前选中的index下标
     */
    private int selectedPosition;

    private Map<String, String> params = new HashMap<>();

    /**
     * Page index sent as pageIndex. It starts at 1, is raised by loadMore before each request and
     * is lowered again when that request fails.
     */
    private int page = 1;
    /**
     * True while the latest request is a refresh. loadAttentionList snapshots it so a late reply
     * can be matched against the request kind now current.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_attention);
        ButterKnife.bind(this);
        AppUtils.mobclickAgent(this, "my_attention_page");
        initViews();
        // The spinner is started by hand because setRefreshing(true) does not fire onRefresh; the
        // first load then runs with page 1 and isRefresh true.
        swipeRefreshLayout.setRefreshing(true);
        loadAttentionList();
    }

    private void initViews() {
        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps before any rows have loaded, so no position is looked up in an
                // empty list.
                if (attentionList==null||attentionList.isEmpty()){
                    return;
                }
                switch (view.getId()) {
                    // Only the call button is handled here. The position is stored first because
                    // tryStartCall reads it from the field, not from a parameter.
                    case R.id.btn_calling:
                        selectedPosition = position;
                        tryStartCall();
                }
            }
        });

        // Creates and attaches the adapter once. isFirstOnly(false) makes the item animation play
        // each time a row appears, not only the first time.
        if (adapter == null) {
            adapter = new MyAttentionAdapter(mContext);
            adapter.isFirstOnly(false);
            recyclerView.setAdapter(adapter);
        }

        // A delete tap goes through onDeleteClick, which asks for confirmation before anything is
        // sent.
        adapter.setOnDeleteClickListener((view, position) -> onDeleteClick(view, position));

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 删除按钮触发的事件
     */
    private void onDeleteClick(View view, int position) {
        showCancelAttentionDialog(attentionList.get(position).getNickName());
        // Saved for the confirm button; the dialog reads it only when 确定 is pressed, which happens
        // after this line has run.
        selectedPosition = position;
    }

    /**
     * 删除关注
     */
    private void onCancelAttentionConfirmed(ConfirmDialog confirmDialog) {
        // Uses the row saved by onDeleteClick, so the list must not change between the tap and the
        // confirm for the right user to be unfollowed.
        cancelAttention(attentionList.get(selectedPosition));
        confirmDialog.dismiss();
    }

    private void startCall(MyAttentionBean.OnlyOneDataBean attentionBean) {
        Logger.d("开始拨打 ---- " + attentionBean.getUserID());
        // Caller fields come from the signed-in User singleton and callee fields from the row;
        // both ages are turned into text by string concatenation.
        NetWorkUserInfo networkUserInfo = new NetWorkUserInfo();
        networkUserInfo.setFromImg(User.getInstance().getHeadImg());
        networkUserInfo.setFromNick(User.getInstance().getNickName());
        networkUserInfo.setFromNum(User.getInstance().getStringUserId());
        networkUserInfo.setFromSex(User.getInstance().getSex());
        networkUserInfo.setToNum(String.valueOf(attentionBean.getUserID()));
        networkUserInfo.setToNick(String.valueOf(attentionBean.getNickName()));
        networkUserInfo.setToImg(attentionBean.getSmallDataUrl());
        networkUserInfo.setToRoleId(attentionBean.getRoleID());
        networkUserInfo.setToSex(attentionBean.isSex());
        networkUserInfo.setFromAge(User.getInstance().getAge() + "");
        networkUserInfo.setToAge(attentionBean.getAge() + "");
        networkUserInfo.setMeterNo(User.getInstance().getMeterNo());
        networkUserInfo.setToMeterNo(attentionBean.getMeterNo());
        Logger.d("头像 ---- " + networkUserInfo.getToImg());
        AppUtils.requestCalling(this, recyclerView, networkUserInfo, false, "关注列表");
    }

    /**
     * 显示取消关注dialog
     */
    private void showCancelAttentionDialog(String nickName) {
        ConfirmDialog cancelAttentionDialog = new ConfirmDialog(mContext);
        cancelAttentionDialog.show();
        cancelAttentionDialog.setMessage("确认取消关注", nickName, 0xFFFF7591);
        cancelAttentionDialog.setNoOnclickListener("取消", cancelAttentionDialog::dismiss);
        cancelAttentionDialog.setYesOnclickListener("确定", () -> onCancelAttentionConfirmed(cancelAttentionDialog));
    }


    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(R.string.my_attention_title);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(view -> onBackClick(view));
    }


    /**
     * 取消关注
     */
    private void cancelAttention(MyAttentionBean.OnlyOneDataBean onlyOneDataBean) {
        showLoadingDialog("", false);
        HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(onlyOneDataBean.getUserID(), onlyOneDataBean.getSmallDataUrl(), onlyOneDataBean.getNickName(), onlyOneDataBean.getAge(), onlyOneDataBean.isSex());
        // Sends the unfollow request for the row's user. The observer is also given the row's
        // meter number, a chat user info built from the row, and 0.
        AppUtils.handleAttentionList(onlyOneDataBean.getUserID(), new ChatRequestObserver(onlyOneDataBean.getMeterNo(), hxUserInfo, 0) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);

                if (isFinishing()) {
                    return;
                }
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    // Removes the row at selectedPosition, so that field must still point at the
                    // unfollowed row when the reply arrives. On a failed status the row stays and
                    // only the loading dialog is hidden.
                    adapter.removeData(selectedPosition);
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * 获取关注列表
     */
    private void loadAttentionList() {
        params.clear();
        params.put(Constants.controlName, "GetUserAttention");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.pageIndex, String.valueOf(page));
        // Snapshot of the request kind. The callbacks compare it with the live flag, so a
        // load-more reply that arrives after a refresh has started is not applied.
        final boolean refresh = isRefresh;
        ApiRequestSender.getInstance().getAttentionList(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                swipeRefreshLayout.setRefreshing(false);
                // Rolls back loadMore's page++ only when this request was a load-more and no
                // refresh has started since. For example, a failed page 3 returns the counter to
                // 2, and the next load-more asks for 3 again; a failed refresh leaves page at 1.
                if (!refresh && !isRefresh) {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                swipeRefreshLayout.setRefreshing(false);
                Logger.d("onNext --- " + baseResponse.toString());
                if (isFinishing()) {
                    return;
                }
                // Drops a load-more reply that arrives after a refresh began, so old rows are not
                // appended to the new first page.
                if (!refresh && isRefresh) {
                    return;
                }
                // A failed load-more status rolls the page back just as onError does, so the same
                // page is requested next time.
                if (!baseResponse.isReturnStatus() && !refresh) {
                    page--;
                    adapter.loadMoreFail();
                }
                if (baseResponse.isReturnStatus()) {
                    MyAttentionBean mData = (MyAttentionBean) baseResponse.getData();
                    // A missing body returns early and leaves the empty view as it was.
                    if (mData == null) {
                        return;
                    }
                    if (refresh) {
                        attentionList = mData.getOnlyOneData();
                        if (attentionList == null) {
                            attentionList = new ArrayList<>();
                        }
                        showList();
                    } else {
                        List<MyAttentionBean.OnlyOneDataBean> talentList = mData.getOnlyOneData();
                        if (talentList != null) {
                            adapter.addData(talentList);
                        }
                        // The page size is taken as 10. With 7 new rows, or none, loading ends and
                        // no further page is asked for; with 10 rows this page is marked done and
                        // the next may be requested.
                        if (talentList == null || talentList.size() < 10) {
                            adapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                }
                // Runs after both successful and failed statuses, and also stops the spinner if it
                // is still running.
                updateEmptyView();
            }
        });
    }

    /**
     * 展示列表
     */
    private void showList() {
        // Load-more stays off unless the first page is full, that is, has at least 10 rows.
        boolean enabled = false;
        if (attentionList.isEmpty()) {
            adapter.setEnableLoadMore(enabled);
            adapter.setNewData(attentionList);
            adapter.notifyDataSetChanged();
        } else {
            // With 1 to 9 rows, loading is marked as ended and the list is shown without the
            // load-more listener.
            if (attentionList.size() < 10) {
                adapter.loadMoreEnd(false);
                adapter.setNewData(attentionList);
            } else {
                enabled = true;
                adapter.setNewData(attentionList);
                adapter.openLoadAnimation();
                // The load-more listener and its footer are attached only here, when a full first
                // page suggests more rows exist.
                adapter.setOnLoadMoreListener(this, recyclerView);
                adapter.setLoadMoreView(new LoadMoreFooter());
            }
            adapter.setEnableLoadMore(enabled);
        }
    }

    private void updateEmptyView() {
        // Stops the spinner in case an earlier path left it running.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (attentionList == null || attentionList.isEmpty()) {
            imgNoData.setImageResource(R.drawable.empty_attention_view);
            noDataLayout.setVisibility(View.VISIBLE);
            txtNoData.setText("你还没有关注的人哦");
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during a refresh so no page request starts against the old
        // list; showList turns it back on only for a full first page.
        adapter.setEnableLoadMore(false);
        refreshList();
    }

    private void refreshList() {
        isRefresh = true;
        // Resets to the first page. isRefresh is set before the request so the callbacks treat its
        // reply as a refresh.
        page = 1;
        loadAttentionList();
    }

    @Override
    public void onLoadMoreRequested() {
        loadMore();
    }

    private void loadMore() {
        isRefresh = false;
        // The page is raised before the request; loadAttentionList's callbacks lower it again if
        // the request fails.
        page++;
        loadAttentionList();
    }

    /**
     * 尝试拨打电话
     */
    private void tryStartCall() {
        // A call is refused with a toast while in a live room. While the current user is
        // broadcasting or logged into Zego, the tap is ignored with no message.
        if (LiveRoomManager.getInstance().isLoginLiveZego()) {
            ToastUtils.showToast("在直播间中，请稍后再试");
            return;
        }
        if (AppUtils.isCurrentAuthorLiving() || ZegoLiveManager.getInstance().isLoginZego()) {
            return;
        }

        // Reads the row recorded by the call-button click handler.
        MyAttentionBean.OnlyOneDataBean attentionData = attentionList.get(selectedPosition);
        if (attentionData == null) {
            return;
        }
        startCall(attentionData);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
