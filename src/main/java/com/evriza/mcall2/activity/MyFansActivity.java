/*
 * Shows the signed-in user's fans in a paged, pull-to-refresh list and lets the user follow a fan
 * back, unfollow, or remove a fan. Pull-to-refresh resets to page 1 and replaces fansList, while
 * load-more advances pageNumber and appends rows to the adapter; both go through loadFans, which
 * captures the mode and page so each callback acts on its own request. A follow-button click posts
 * a message carrying the row index to handler, which looks up the bean and calls attentionUser.
 * Removal goes from a confirm dialog to delFans, which reads the shared position field that
 * onDeleteClick and the handler both write.
 */
package com.evriza.mcall2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.MyFansAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.bean.MyFansBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.AttentionEvent;
import com.evriza.mcall2.network.ChatRequestObserver;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的粉丝页面
 */
public class MyFansActivity extends MCallFragmentActivity
                            implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 粉丝列表控件
     */
    @BindView(R.id.data_list)
    RecyclerView recyclerView;

    /**
     * 下拉刷新布局
     */
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * 没有记录时的显示视图
     */
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    /**
     * 关注操作请求码
     */
    private final int attentionAddCode = 1002;
    /**
     * Message what-code for unfollowing; attentionAddCode is the follow case, and attentionUser
     * also uses both to choose its request flag and its response branch.
     */
    private final int attentionCancelCode = 1003;

    /**
     * Created once in initViews and kept for the activity's lifetime.
     */
    private MyFansAdapter fansAdapter;

    /**
     * Set to this in onCreate before initViews, which uses it as the context for colors and the
     * adapter.
     */
    private Activity activity;

    /**
     * 粉丝列表数据
     */
    private List<MyFansBean.OnlyOneDataBean> fansList = new ArrayList<>();

    /**
     * 请求参数
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * 页码
     */
    private int pageNumber = 1;

    /**
     * 当前是否是刷新，（用于区分刷新和加载更多）
     */
    private boolean isRefreshing = true;

    private String logTag = "MyAttentionActivity";

    /**
     * 当前列表条目位置
     */
    private int position;

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so
     * messages are handled on the main thread's looper; what picks follow or unfollow and arg1
     * carries the adapter position.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The index goes into the shared position field, which delFans also reads.
            position = msg.arg1;
            Logger.d("msg.arg1 =" + position);
            // Ignores indexes outside the current list, for example a click that arrives after a
            // refresh has shortened it.
            if (position >= fansList.size() || position < 0) {
                return;
            }

            Logger.d("return");

            switch (msg.what) {
                case attentionAddCode:
                    MyFansBean.OnlyOneDataBean attentionUserInfo = fansList.get(position);
                    attentionUser(attentionUserInfo, attentionAddCode);
                    break;
                case attentionCancelCode:
                    MyFansBean.OnlyOneDataBean cancelUserInfo = fansList.get(position);
                    attentionUser(cancelUserInfo, attentionCancelCode);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initViews touches them, and the spinner is shown before the
        // first loadFans, which runs with isRefreshing true and pageNumber 1, so its result
        // replaces the list.
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.my_attention);
        ButterKnife.bind(this);
        initViews();
        AppUtils.mobclickAgent(activity, "my_fans_page");
        swipeRefreshLayout.setRefreshing(true);
        loadFans();
    }

    private void initViews() {
        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Only btn_attention is handled: a selected button means the fan is already followed, so
        // the click becomes an unfollow, otherwise a follow, with the row index in arg1.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Message message = handler.obtainMessage();
                switch (view.getId()) {
                    case R.id.btn_attention:
                        message.what = view.isSelected() ? attentionCancelCode : attentionAddCode;
                        message.arg1 = i;
                        handler.sendMessage(message);
                        break;
                }
            }
        });

        // The null check keeps the adapter and its load-more setup from being created twice.
        if (fansAdapter == null) {
            fansAdapter = new MyFansAdapter(activity);
            fansAdapter.openLoadAnimation();
            // Registers this activity so scrolling to the end of recyclerView calls
            // onLoadMoreRequested.
            fansAdapter.setOnLoadMoreListener(this, recyclerView);
            fansAdapter.isFirstOnly(false);
            fansAdapter.setLoadMoreView(new LoadMoreFooter());
            recyclerView.setAdapter(fansAdapter);
        }
        // The adapter's delete control routes to onDeleteClick with the row position.
        fansAdapter.setOnDeleteClickListener((view, position) -> {
            onDeleteClick(view, position);
        });
    }

    /**
     * 返回事件
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * 删除事件
     */
    private  void onDeleteClick(View view, int position) {
        // The position is remembered because delFans runs later, only after the user confirms in
        // the dialog.
        showDeleteDialog(fansList.get(position).getNickName());
        this.position = position;
    }

    /**
     * 显示删除粉丝的提示框
     */
    private void showDeleteDialog(String nickName) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.show();
        confirmDialog.setMessage("确认移除粉丝", nickName, -35439);
        // Cancel only closes the dialog; confirm runs confirmDelete, which starts the removal.
        confirmDialog.setNoOnclickListener("取消", confirmDialog::dismiss);
        confirmDialog.setYesOnclickListener("确定", () -> confirmDelete(confirmDialog));
    }

    /**
     * 确定删除事件
     */
    private void confirmDelete(ConfirmDialog dialog) {
        // The dialog is closed right after the request starts; the result arrives later in
        // delFans' callback.
        delFans();
        dialog.dismiss();
    }

    /**
     * 关注／取消关注用户操作
     */
    private void attentionUser(MyFansBean.OnlyOneDataBean userInfo, int actionCode) {
        // Builds the chat user info from the row's own fields for the observer.
        HXUserInfo hxUserInfo = AppUtils.getSingleChatUserInfo(userInfo.getUserID(), userInfo.getSmallDataUrl(), userInfo.getNickName(), userInfo.getAge(), userInfo.isSex());

        String userHxId = userInfo.getUserID();
        // The third argument is 0 for unfollow and 1 for follow.
        ChatRequestObserver observer = new ChatRequestObserver(userInfo.getMeterNo(),
                hxUserInfo, actionCode == attentionCancelCode ? 0 : 1) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                // Drops the response if the activity is closing.
                if (isFinishing()) {
                    return;
                }
                switch (actionCode) {
                    case attentionAddCode:
                        // A failed follow leaves the row unchanged.
                        if (!response.isReturnStatus()) {
                            return;
                        }
                        // The row is the clicked bean itself, looked up again in the list when
                        // the response arrives.
                        userInfo.setIsAttention(1);
                        // Other subscribers are told a follow happened; the unfollow branch posts
                        // no event.
                        EventBus.getDefault().post(new AttentionEvent(true));
                        break;
                    case attentionCancelCode:
                        if (!response.isReturnStatus()) {
                            return;
                        }
                        ToastUtils.showToast(response.getMessageCN());
                        userInfo.setIsAttention(0);
                        break;
                    default:
                        return;
                }
                // The row is found again by the bean itself; if indexOf finds no match, no row is
                // redrawn.
                int index = fansList.indexOf(userInfo);
                if (index >= 0) {
                    fansAdapter.upDateItem(index, userInfo);
                }
            }
        };
        // The request is sent with the user's id and the observer built above.
        AppUtils.handleAttentionList(userHxId, observer);
    }

    /**
     * txtTitle and imgLeft are fields of the base activity.
     */
    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(R.string.my_fans_title);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(v -> onBackClick(v));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 请求粉丝列表
     */
    private void loadFans() {
        // params is a shared field, cleared so keys from the previous request do not carry over.
        params.clear();
        params.put(Constants.controlName, "GetUserFans");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.pageIndex, String.valueOf(pageNumber));
        // Mode and page are captured now because isRefreshing and pageNumber can change before the
        // response arrives.
        final boolean refresh = isRefreshing;
        final int requestPage = pageNumber;
        ApiRequestSender.getInstance().getUserFansList(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The spinner is stopped on failure in both modes.
                swipeRefreshLayout.setRefreshing(false);
                if (!refresh) {
                    // Undoes loadMore's increment only if no other call has moved the page since;
                    // for example, if load-more for page 3 fails after a pull-to-refresh has set
                    // pageNumber to 1, 1 != 3 and the page is left alone.
                    if (pageNumber == requestPage) {
                        pageNumber--;
                    }
                    fansAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                swipeRefreshLayout.setRefreshing(false);
                Logger.d("onNext --- " + response.toString());
                if (isFinishing()) {
                    return;
                }
                if (response.isReturnStatus()) {
                    MyFansBean datas = (MyFansBean) response.getData();
                    // A missing data object returns before updateEmptyView, so the empty view
                    // keeps its last state.
                    if (datas == null) {
                        return;
                    }
                    if (refresh) {
                        // The list object is replaced, not filled; a null row list from the
                        // server becomes an empty list.
                        fansList = datas.getOnlyOneData() != null ? datas.getOnlyOneData() : new ArrayList<>();
                        refreshFansList();
                    } else {
                        List<MyFansBean.OnlyOneDataBean> list = datas.getOnlyOneData();
                        if (list != null) {
                            fansAdapter.addData(list);
                        }

                        // Ten rows is treated as a full page; for example 10 rows keeps load-more
                        // on, 7 rows or a null list ends it.
                        if (list != null && list.size() >= 10) {
                            fansAdapter.loadMoreComplete();
                        } else {
                            fansAdapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        }
                    }
                }
                // Runs for a failed status too, using fansList as last set by a refresh.
                updateEmptyView();
            }
        });
    }

    /**
     * 移除当前条目的粉丝
     */
    public void delFans() {
        Logger.d("当期条目 ---- " + position);
        // A loading dialog blocks the screen until the removal request answers.
        showLoadingDialog("", false);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "CancelOtherAttention");
        // The fan's id comes from the row at the stored position when the request is built.
        params.put(Constants.toUserId, fansList.get(position).getUserID());
        ApiRequestSender.getInstance().updatePassword(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                    // The row to remove is read from position again when the response arrives.
                    fansAdapter.removeData(position);
                }
                // The loading dialog is hidden whether or not the server accepted the removal.
                hideLoadingDialog();
            }
        });
    }

    /**
     * 更新列表数据
     */
    private void refreshFansList() {
        // An empty result clears the adapter data and disables load more. A full
        // page of 10 or more enables it; a shorter page ends it.
        if (fansList.isEmpty()) {
            fansAdapter.setNewData(fansList);
            fansAdapter.setEnableLoadMore(false);
        } else {
            if (fansList.size() >= 10) {
                fansAdapter.setNewData(fansList);
                fansAdapter.setEnableLoadMore(true);
            } else {
                fansAdapter.loadMoreEnd(false);
                fansAdapter.setNewData(fansList);
                fansAdapter.setEnableLoadMore(false);
            }
        }
    }

    /**
     * 不同情况下控制空布局的显示
     */
    private void updateEmptyView() {
        // Stops the spinner if it is still shown, then shows the empty layout only when fansList
        // is null or empty.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (fansList == null || fansList.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 下拉刷新
     */
    private void pullRefresh() {
        // Marks the next response as a refresh and restarts from page 1.
        isRefreshing = true;
        pageNumber = 1;
        loadFans();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        isRefreshing = false;
        // The page number is advanced before the request and restored on failure.
        pageNumber++;
        loadFans();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during the refresh; refreshFansList switches it on again only
        // for a full page.
        fansAdapter.setEnableLoadMore(false);
        pullRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        loadMore();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
