/*
 * Shows a paged list of users who want to get to know the current user, and lets the user ignore
 * one, chat with one, or greet them all at once. requestUserList fetches the page chosen by
 * pageNum: pull to refresh resets to page 1 and replaces pushList, while scrolling to the end
 * raises pageNum and appends to the adapter. Row actions go through operateUser, which reports a
 * status code to the server and changes the list only after a successful reply. A chat row is
 * removed later, when a "del_list_position" message arrives on EventBus, using the position saved
 * in pendingPosition. The activity is registered on EventBus from onCreate until onDestroy.
 */
package com.evriza.mcall2.activity;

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
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.KnowListAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.GreetUserDialog;
import com.evriza.mcall2.entity.bean.KnowPushBean;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.HXUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户想认识你
 */

public class KnowPeopleActivity extends MCallFragmentActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Filled by ButterKnife.bind in onCreate through KnowPeopleActivity_ViewBinding; they are null
     * before that call.
     */
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.data_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.tv_send_message)
    TextView mTvSendMessage;
    private KnowListAdapter adapter;
    /**
     * Holds the rows of the latest refresh; pages loaded later go straight into the adapter, so
     * this list is what updateEmptyState checks.
     */
    private List<KnowPushBean.OnlyOneDataBean> pushList;
    private GreetUserDialog greetDialog;
    /**
     * Decides whether the next response replaces the list (true) or appends to it (false).
     */
    private boolean isRefresh = true;       //是否刷新
    private int pageNum = 1;                //页码子
    /**
     * Adapter position of the row whose chat was opened; -1 means no row is waiting to be removed.
     */
    private int pendingPosition = -1;       //待处理的列表位置，用于处理会话

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_people);
        // Must come after setContentView, because the binding looks up views under the window's
        // decor view.
        ButterKnife.bind(this);
        // Undone in onDestroy; without this registration onEventMainThread would never receive the
        // chat event.
        EventBus.getDefault().register(this);
        immersionBar.statusBarDarkFont(true).init();     //初始化状态栏
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化数据
     */
    private void initViews() {
        mImgLeft.setVisibility(View.VISIBLE);
        mTxtTitle.setText("想认识你的人");
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.pink_protocol));

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter = new KnowListAdapter(mContext);
        adapter.openLoadAnimation();
        // Attaching to the RecyclerView lets the adapter call onLoadMoreRequested when the user
        // scrolls near the last row.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // With false, the load animation runs each time a row comes into view, not only the first
        // time.
        adapter.isFirstOnly(false);
        adapter.setLoadMoreView(new LoadMoreFooter());
        mRecyclerView.setAdapter(adapter);

        // Created before the first request, because the success callback clears and fills it.
        pushList = new ArrayList<>();
        requestUserList();
        // Row buttons go to onItemChildClick, and the adapter's delete action goes to
        // onIgnoreClick with the row position.
        adapter.setOnItemChildClickListener((BaseQuickAdapter baseAdapter, View view, int position) -> onItemChildClick(baseAdapter, view, position));
        adapter.setOnDeleteClickListener((View v, int position) -> onIgnoreClick(v, position));
    }

    /* -----------------------------------------  控 件  点 击 事 件  ---------------------------------------------*/
    @OnClick({R.id.img_left, R.id.tv_send_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_send_message:
                showEditDialog();
                break;
        }
    }


    /* -----------------------------------------  复 写  的 方 法  ---------------------------------------------*/
    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, whatever page load-more had reached.
        isRefresh = true;
        pageNum = 1;
        requestUserList();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // The page is raised before the request is sent; onError lowers it again if the request
        // fails.
        pageNum++;
        requestUserList();
    }

    /* -----------------------------------------  自 定 义  的 方 法  ---------------------------------------------*/

    /**
     * 跳转到主页
     */
    private void openMainTab(View v) {
        // SINGLE_TOP lets an existing MainActivity at the top of the stack receive the extras
        // instead of a new copy being created; the tab indexes are passed as strings, and a
        // "tab_new" event is posted for other EventBus subscribers.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("footMenuIndex", "0");
        intent.putExtra("childViewIndex", "0");
        intent.putExtra("openNew", true);
        intent.setClass(mContext, MainActivity.class);
        startActivity(intent);
        EventBus.getDefault().post(new MessageEvent("tab_new"));
    }

    /**
     * 忽略用户
     */
    private void onIgnoreClick(View v, int position) {
        // Status 1 tells the server the user was ignored; the row is removed only once the server
        // confirms.
        operateUser(1, position, "");
    }

    /* ------------------------------------------  网 络  的 操 作  ---------------------------------------------*/

    /**
     * 获取数据列表
     */
    private void requestUserList() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetUserPushList");
        params.put(Constants.pageIndex, String.valueOf(pageNum));
        params.put("IsRefresh", String.valueOf(1));
        // The mode is copied at send time, so each response is handled as the kind of request that
        // produced it, even if isRefresh has changed since, for example when a load-more starts
        // while a refresh is still pending.
        final boolean refresh = isRefresh;
        ApiRequestSender.getInstance().getUserPushList(params, new ResultSubscriber<BaseResponse<KnowPushBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                com.orhanobut.logger.Logger.d("----  想认识的人 ---- " + e.getMessage());
                // Only a failed load-more rolls back the page and shows the retry footer: a failed
                // page 3 sets pageNum back to 2, so the next scroll asks for page 3 again. A
                // failed refresh only stops the spinner, in updateEmptyState.
                if (!refresh) {
                    if (!isRefresh)
                        pageNum--;
                    adapter.loadMoreFail();
                }
                updateEmptyState();
            }

            @Override
            public void onNext(BaseResponse<KnowPushBean> response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("----  想认识的人 ---- " + response.toString());
                // If the server reports failure, the data is left as it is and only the spinner
                // and the empty state are updated.
                if (response.isReturnStatus()) {
                    List<KnowPushBean.OnlyOneDataBean> onlyOneData = response.getData().getOnlyOneData();
                    if (refresh) {
                        pushList.clear();
                        if (onlyOneData != null)
                            pushList.addAll(onlyOneData);
                        updateList();
                    } else {
                        if (onlyOneData != null)
                            adapter.addData(onlyOneData);
                        // Ten rows count as a full page: 10 or more keeps load-more open, while
                        // fewer (say 6) or none ends it with the end footer shown.
                        if (onlyOneData != null && onlyOneData.size() >= 10) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(false);
                        }
                    }
                }
                updateEmptyState();
            }
        });
    }

    /**
     * 刷新列表
     */
    private void updateList() {
        // Applies the same ten-row rule to a refreshed list: 25 rows enable load-more, 4 rows mark
        // the end and disable it, and an empty list is set with load-more turned off.
        if (!pushList.isEmpty()) {
            if (pushList.size() >= 10) {
                adapter.setNewData(pushList);
                adapter.setEnableLoadMore(true);
            } else {
                adapter.loadMoreEnd(false);
                adapter.setNewData(pushList);
                adapter.setEnableLoadMore(false);
            }
        } else {
            adapter.setNewData(pushList);
            adapter.setEnableLoadMore(false);
        }
    }

    /**
     * 更新无数据状态
     */
    private void updateEmptyState() {
        // Network callbacks can arrive after finish has been called, so nothing is touched then.
        if (isFinishing()) return;
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        // An empty list gets a freshly inflated empty view whose button jumps to the main tab, and
        // the send-to-all button is hidden, so the bulk greeting is not offered when there are no
        // rows.
        if (pushList == null || pushList.isEmpty()) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.edit_no_data, null);
            ((TextView) emptyView.findViewById(R.id.tv_operate)).setOnClickListener(v -> openMainTab(v));
            mTvSendMessage.setVisibility(View.GONE);
            adapter.setEmptyView(emptyView);
        } else {
            mTvSendMessage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * list 列表 子控件的 点击事件
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is read from the adapter's own data, which also holds rows appended by
        // load-more, not only pushList.
        KnowPushBean.OnlyOneDataBean dataBean = (KnowPushBean.OnlyOneDataBean) adapter.getData().get(position);
        if (dataBean == null) return;
        switch (view.getId()) {
            case R.id.tv_say_hi:            //会话
                // The position is remembered instead of the row being removed now; the row goes
                // only when a "del_list_position" event arrives.
                pendingPosition = position;
                SingleChatActivity.openSingleChatActivity(mContext, dataBean.getUserID(), dataBean.getMeterNo(), dataBean.getSmallDataUrl(), dataBean.getNickName(), dataBean.getAge(), dataBean.getSex(), "", true);
                break;
            case R.id.img_avatar:
                AppUtils.toUserInfoActivity(mContext, dataBean.getUserID(), KnowPeopleActivity.class.getSimpleName());     //用户简介
                break;
        }

    }

    /**
     * 会话后，删除对应的列表项
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {
            case "del_list_position":
                // With no pending chat position the event is ignored, so it removes nothing.
                if (pendingPosition != -1)
                    operateUser(2, pendingPosition, "");
                break;
        }
    }


    /**
     * 操作用户 1是忽略   2是会话   3是群传
     */
    public void operateUser(final int status, int position, final String greetText) {
        // position must index an existing row, since dataList.get throws otherwise. The status (1
        // ignore, 2 chat, 3 bulk greeting) is sent with the row's AutoID, and local changes happen
        // only when the reply's return status is true.
        final List<KnowPushBean.OnlyOneDataBean> dataList = adapter.getData();
        final KnowPushBean.OnlyOneDataBean dataBean = dataList.get(position);
        if (dataBean == null) return;

        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "SetUserPushInfo");
        params.put("AutoID", String.valueOf(dataBean.getAutoID()));
        params.put("Status", String.valueOf(status));
        ApiRequestSender.getInstance().setUserPushInfo(params, new ResultSubscriber<BaseResponse<String>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                com.orhanobut.logger.Logger.d("----  想认识的人 ---- " + e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<String> response) {
                super.onNext(response);
                com.orhanobut.logger.Logger.d("----  想认识的人 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    switch (status) {
                        case 1:         //忽略
                            // Uses the position that was passed in when the request was made.
                            adapter.removeData(position);
                            break;
                        case 2:         //会话后，删除对应的列表项
                            // pendingPosition is read again at reply time: if it was already
                            // cleared, nothing is removed, and after a removal it is reset so the
                            // same row is not removed twice.
                            if (pendingPosition == -1)
                                return;
                            adapter.removeData(pendingPosition);
                            pendingPosition = -1;
                            break;
                        case 3:         //群传，直接发送IM消息
                            // Sends the greeting text as a chat message to every row in the
                            // adapter, deriving each chat id from the row's meter number converted
                            // to a string.
                            for (KnowPushBean.OnlyOneDataBean bean : dataList) {
                                String meterNo = bean.getMeterNo() + "";
                                HXUserInfo HX = AppUtils.getSingleChatUserInfo(bean.getUserID() + "", bean.getSmallDataUrl(), bean.getNickName(), bean.getAge(), bean.getSex());
                                com.orhanobut.logger.Logger.d("当前考米号 --- " + meterNo);
                                com.orhanobut.logger.Logger.d("当前考米号 --- " + AppUtils.getUserHXChatId(meterNo));
                                MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(meterNo), EMMessage.ChatType.Chat, greetText, 400, 1, HX, null, null);
                            }
                            // After sending, the list is cleared, "clear_list" is posted for other
                            // subscribers and the page closes; updateEmptyState still does its
                            // work, because isFinishing stays false until finish is called.
                            dataList.clear();
                            adapter.notifyDataSetChanged();
                            updateEmptyState();
                            EventBus.getDefault().post(new MessageEvent("clear_list"));      // 清空集合并关闭页面
                            finish();

                            break;
                    }
                }
            }
        });
    }

    /**
     * 显示群传对话框
     */
    public void showEditDialog() {
        // The dialog is created once and reused; show is skipped while it is already on screen.
        if (greetDialog == null) {
            greetDialog = new GreetUserDialog(mContext);
        }
        if (!greetDialog.isShowing()) {
            greetDialog.show();
        }
        // The listener is set again on every call, replacing the previous one. On dismiss it
        // starts a bulk greeting with the entered text and reports row 0's AutoID, so it needs a
        // non-empty list; the send button is hidden when the list is empty.
        greetDialog.setOnDisMissListener(new GreetUserDialog.SendCallback() {
            @Override
            public void dismiss(String text) {
                operateUser(3, 0, text);
            }
        });
    }

}
