/*
 * Shows a popup list of users waiting to link up (连麦) with the live room, used both by the host,
 * who can approve an applicant, and by viewers, who see the queue and can apply or cancel. showPop
 * stores the room detail and host flag, rebuilds the layout and adapter, resets paging and loads
 * page 1; load-more callbacks then fetch later pages into applyList, which is passed to the
 * adapter. EventBus delivers apply, cancel and connect events between construction and dismiss,
 * and their handlers update applyList, waitCount and the line button. moveSelfToTop keeps the
 * current user's own entry first.
 */
package com.evriza.mcall2.popupWindow;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.adapter.LiveLineUserAdapter;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.entity.bean.ApplyBean;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.ApplyLineEvent;
import com.evriza.mcall2.entity.event.LiveLineEvent;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连麦用户列表 主播 申请观众 均可在此查看
 */
public class LiveLineUserPopupWindow extends FadePopWindow implements BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Bound by ButterKnife.bind in the constructor; clicks on this button reach onClick.
     */
    @BindView(R.id.btn_lineState)
    Button       btnLineState;
    @BindView(R.id.tv_apply_count)
    TextView     tvApplyCount;
    @BindView(R.id.tv_authorWaitNum)
    TextView     tvAuthorWaitNum;
    /**
     * Set by showPop; setupPopupLayout, onClick and the event handlers read it without a null
     * check, so showPop must run before them.
     */
    LiveDetailBean.OnlyOneDataBean liveDetail;
    @BindView(R.id.recycleView)
    RecyclerView  recycleView;
    /**
     * Replaced by every setupPopupLayout call, so rows from an earlier showing are dropped until
     * the next load returns.
     */
    LiveLineUserAdapter adapter;
    /**
     * Chooses the host layout (approve buttons, empty view, fixed height) or the viewer layout
     * (apply button, wait count).
     */
    boolean       isAuthor;
    /**
     * Rows on screen; set to the server's list by page 1, so it can be null after a response
     * without entries.
     */
    private List<ApplyListBean> applyList = new ArrayList<>();
    /**
     * Next page to request: reset to 1 by showPop and raised by one after each successful response
     * that carries data.
     */
    private int page = 1;
    /**
     * Shown wait count, changed by loads, approvals and apply or cancel events; updateWaitCount
     * lifts negatives to 0.
     */
    private int waitCount;
    /**
     * Index read from the last SetUserConnect response and stamped on the approved user before it
     * is broadcast.
     */
    private int userIndex;
    Context context;


    public LiveLineUserPopupWindow(Context context) {
        super(context);
        this.context = context;
        View            view = LayoutInflater.from(context).inflate(R.layout.live_line_user_pop, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(null);

        ButterKnife.bind(this, view);
        // Events arrive from here until dismiss unregisters this popup.
        EventBus.getDefault().register(this);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // A tap on an item's btn_connect approves that row's user; a tap elsewhere on the row
        // opens that user's profile.
        recycleView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (applyList == null || applyList.isEmpty()) return;
                switch (view.getId()) {
                    case R.id.btn_connect://同意连麦
                        if (applyList != null && !applyList.isEmpty()) {
                            // The position is passed along, but requestSetConnect finds the row
                            // again by user ID.
                            requestSetConnect("" + applyList.get(position).getUserID(), position);
                        }
                        break;
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (applyList == null || applyList.isEmpty()) return;
                AppUtils.toUserInfoActivity(getContext(), "" + applyList.get(position).getUserID(), "直播等待连麦列表");
            }
        });


    }

    /**
     * 弹出连麦列表
     *
     * @param view 弹窗定位的视图
     */
    public void showPop(View view, LiveDetailBean.OnlyOneDataBean liveDetail, boolean isAuthor) {
        Logger.d("showPop");
        this.liveDetail = liveDetail;//直播间数据bean
        this.isAuthor = isAuthor;//是否是主播
        // setupPopupLayout reads isAuthor and liveDetail, so both are assigned first.
        setupPopupLayout();
        // Page 1 makes the coming response replace applyList rather than add to it.
        page = 1;
        loadConnectList();

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Placed at the screen's bottom-left with a vertical offset of minus the anchor's
        // on-screen top, e.g. -800 for an anchor whose top is at y=800.
        showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
    }

    /**
     * 获取连麦列表
     */
    private void loadConnectList() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());// 当前登录用户号
        params.put(Constants.controlName, "GetConnectList");// 方法名
        if (liveDetail != null) {
            params.put(Constants.liveIdKey, String.valueOf(liveDetail.getLiveID()));// 直播间编号
        }
        params.put(Constants.currentLiveId, String.valueOf(liveDetail.getCurrentLiveID()));// 本场直播ID
        params.put("Status", String.valueOf(0));
        params.put(Constants.pageIndex, String.valueOf(page));
        ApiRequestSender.getInstance().getConnectList(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Puts the footer in its failed state so the user can retry; the count and empty
                // view are still refreshed.
                adapter.loadMoreFail();
                updateListView();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("连麦列表 ---- " + response.toString());
                // Only a successful status touches the data, but the count and empty view are
                // refreshed either way.
                if (response.isReturnStatus()) {
                    ApplyBean beans = (ApplyBean) response.getData();//申请列表bean
                    // A response with no data returns before updateListView, so the count and
                    // empty view stay as they were.
                    if (beans == null) return;//没数据 return
                    if (applyList != null && page == 1) applyList.clear();
                    // The first page replaces applyList and may be null, so later uses of
                    // applyList check for null. A later page is added after the entries shown.
                    if (page == 1 || applyList == null) applyList = beans.getOnlyOneData();
                    else if (beans.getOnlyOneData() != null) applyList.addAll(beans.getOnlyOneData());
                    page++;
                    if (applyList != null) {
                        // waitCount becomes the number of entries listed, including the user's
                        // own entry.
                        waitCount = applyList.size();
                        refreshList();
                        // refreshList has already put the user's entry first, so this call removes
                        // and reinserts it in the same place.
                        moveSelfToTop();
                    }
                }
                updateListView();
            }
        });
    }

    /**
     * 连麦按钮状态更新
     *
     * @param state 0未申请连线，1已申请连线
     */
    private void updateLineButton(int state) {
        // Any state other than 0 or 1 leaves the button as it is.
        switch (state) {
            case 0:
                btnLineState.setBackgroundResource(R.drawable.app_btn_bg);
                btnLineState.setText("申请连线");
                break;
            case 1:
                btnLineState.setBackgroundResource(R.drawable.btn_yellow_bg);
                btnLineState.setText("取消申请连线");
                break;
        }
    }

    /**
     * 广播连麦用户
     *
     * @param user 用户Bean
     */
    private void broadcastConnectUser(ApplyListBean user) {
        // Copies the room's fan flag onto the user, then sends event 1001 both on the local
        // EventBus and as a room message carrying the user as JSON; the local event makes a popup
        // showing that user's own entry dismiss.
        if (liveDetail == null || user == null) return;
        user.setIsFan(liveDetail.getIsFans());
        EventBus.getDefault().post(new LiveLineEvent(1001, user));
        LiveRoomManager.getInstance().sendRoomMsg(1001, new Gson().toJson(user));
    }

    /**
     * 同意连麦
     */
    private void requestSetConnect(final String userID, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "SetUserConnect");// 方法名
        params.put(Constants.toUserId, userID);// 被操作用户号
        if (liveDetail != null) {
            params.put(Constants.liveIdKey, String.valueOf(liveDetail.getLiveID()));// 直播间ID
            params.put(Constants.currentLiveId, String.valueOf(liveDetail.getCurrentLiveID()));// 本场直播ID
        }
        // A host acts under the room owner's ID from liveDetail; anyone else acts under the
        // logged-in user's ID.
        params.put(Constants.userId, (isAuthor && liveDetail != null) ?
                String.valueOf(liveDetail.getUserID()) : User.getInstance().getStringUserId());// 操作用户账号
        ApiRequestSender.getInstance().setUserConnect(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the loading dialog is hidden and the count redrawn; the list is left
                // unchanged.
                LoadingDialogUtils.hideLoadingDialog(context);
                updateWaitCount();
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (response.isReturnStatus()) {
                    Logger.d("同意连麦 ---- " + response.toString());
                    // With no rows left to update, the popup closes instead.
                    if (adapter.getData() == null || adapter.getData().size() == 0) {
                        dismiss();
                    } else {

                        try {
                            // The response is serialised back to JSON with Gson so that org.json
                            // can read Data.OnlyOneData.Index; a JSONException leaves userIndex at
                            // its previous value.
                            String        s = new Gson().toJson(response);
                            JSONObject    data = new JSONObject(s).optJSONObject("Data");
                            JSONObject    info = data.optJSONObject("OnlyOneData");
                            userIndex = info.getInt("Index");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The approved entry is looked up by user ID, since the list may have
                        // changed while the request was pending.
                        int index = -1;
                        for (int i = 0; applyList != null && i < applyList.size(); i++) {
                            if (userID.equals(String.valueOf(applyList.get(i).getUserID()))) {
                                index = i;
                                break;
                            }
                        }
                        if (index >= 0) {
                            ApplyListBean user = applyList.get(index);
                            user.setIndex(userIndex);
                            broadcastConnectUser(user);
                            // The row is removed through the adapter and the count drops by one
                            // only when the ID was found.
                            adapter.remove(index);
                            waitCount--;
                        }
                        updateWaitCount();
                    }
                    // The toast and the hiding of the loading dialog happen only for a successful
                    // status.
                    ToastUtils.showToast(response.getMessageCN());
                    LoadingDialogUtils.hideLoadingDialog(context);
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshList() {
        // Needs applyList to be non-null; every caller checks it first.
        Logger.d("size = " + applyList.size());
        moveSelfToTop();
        Logger.d("after size = " + applyList.size());
        adapter.setNewData(applyList);
        // Paging rule: an empty list disables load-more, 10 entries for each page loaded keep it
        // on, and fewer show the end footer and stop further requests. For example, 17 entries
        // after two pages give the end footer and no more calls.
        if (applyList.isEmpty()) {
            adapter.setEnableLoadMore(false);
        } else if (applyList.size() >= 10 * (page - 1)) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.loadMoreEnd(false);
            adapter.setEnableLoadMore(false);
        }
    }

    /**
     * 有我的申请时，我的申请置顶
     */
    private void moveSelfToTop() {
        // Entries whose ID text equals AppUtils.getCurrentAccount() are removed and the last match
        // is put back at index 0, so [A, me, B] becomes [me, A, B]; a list without a match keeps
        // its order.
        if (applyList == null || applyList.isEmpty()) return;
        Iterator<ApplyListBean> it     = applyList.iterator();
        ApplyListBean           myInfo = null;
        while (it.hasNext()) {
            ApplyListBean user = it.next();
            if (String.valueOf(user.getUserID()).equals(AppUtils.getCurrentAccount())) {
                it.remove();
                myInfo = user;
            }
        }
        if (myInfo != null) {
            applyList.add(0, myInfo);
        }
    }

    /**
     * 控制列表显示
     */
    private void updateListView() {
        //更新等待人数
        updateWaitCount();

        // A host with no applicants gets an empty view with a message, while a viewer's list is
        // fixed at 200dp once it holds 4 or more entries and otherwise keeps its layout height.
        if (isAuthor) {
            if (applyList == null || applyList.isEmpty()) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.list_no_data_layout, null);
                TextView txtMsg = (TextView) view.findViewById(R.id.txt_no_data);
                txtMsg.setText("暂无用户申请");
                adapter.setEmptyView(view);
            }
        } else {
            if (applyList != null && applyList.size() >= 4) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 200));
                recycleView.setLayoutParams(params);
            }
        }
    }

    /**
     * 更新连麦等待人数
     */
    private void updateWaitCount() {
        // Approvals and cancels can take the count below 0, so it is clamped before display.
        if (waitCount < 0) {
            waitCount = 0;
        }
        if (isAuthor) {
            tvAuthorWaitNum.setText(CommonUtils.setHtmlTextColor("#ff7591", "连线等待（", String.valueOf(waitCount), "）"));
        } else {
            CommonUtils.setEndTextColor(tvApplyCount, R.color.pink_protocol, "当前连线等待人数", waitCount + "人");
        }
    }

    /**
     * 弹窗的布局样式
     */
    private void setupPopupLayout() {
        // The host hides the apply button, fills the window with the list, fixes the window at
        // 340dp and shows the separate wait count; a viewer gets a wrap-content window and the
        // count beside the button.
        if (isAuthor) {
            btnLineState.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            recycleView.setLayoutParams(params);
            setHeight(ScreenUtils.dip2px(context, 340));
            tvApplyCount.setText("最多可支持同时连线4人");
            tvAuthorWaitNum.setVisibility(View.VISIBLE);
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            tvAuthorWaitNum.setVisibility(View.GONE);
            CommonUtils.setEndTextColor(tvApplyCount, R.color.pink_protocol, "当前连线等待人数", waitCount + "人");
        }
        //设置按钮样式
        updateLineButton(liveDetail.isConnectStatus() ? 1 : 0);
        //设置adapter
        adapter = new LiveLineUserAdapter(context, isAuthor, false);
        adapter.openLoadAnimation();
        // Scrolling to the footer calls onLoadMoreRequested, which loads the next page.
        adapter.setOnLoadMoreListener(this);
        adapter.isFirstOnly(false);
        adapter.setLoadMoreView(new LoadMoreFooter());
        recycleView.setAdapter(adapter);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering here ends event delivery to this popup.
        EventBus.getDefault().unregister(this);
    }

    public LiveDetailBean.OnlyOneDataBean getInfo() {
        return liveDetail;
    }

    /**
     * The request itself is not sent here: an apply or cancel event is posted according to the
     * room's stored connect status, and result events of type 52 or 53 return to the handler
     * below.
     */
    @OnClick(R.id.btn_lineState)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_lineState) {
            if (!liveDetail.isConnectStatus()) {//未连麦
                EventBus.getDefault().post(new ApplyLineEvent(ApplyLineEvent.APPLY_LINE));
            } else {//已连麦
                EventBus.getDefault().post(new ApplyLineEvent(ApplyLineEvent.CANCEL_APPLY_LINE));
            }
        }
    }

    /**
     * Type 52 marks the user as connected, switches the button to cancel and adds one to the
     * count; type 53 acts only when the first entry is the current user, where moveSelfToTop keeps
     * it, removing that entry and resetting the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ApplyLineEvent event) {

        if (event.eventType == 52) {//申请连线成功
            liveDetail.setIsConnectStatus(true);
            updateLineButton(1);
            waitCount++;
        } else if (event.eventType == 53) {//取消申请成功
            if (applyList != null && !applyList.isEmpty()) {
                Logger.d("remove");
                if (applyList.get(0).getUserID().equals(User.getInstance().getUserId())) {
                    applyList.remove(0);
                    refreshList();
                    liveDetail.setIsConnectStatus(false);
                    updateLineButton(0);
                    waitCount--;
                }
            }
        }
        updateWaitCount();
    }

    /**
     * Type 1000 puts a new applicant first unless an entry with the same ID is already listed;
     * refreshList then moves the current user's entry back to the top, and the event is ignored
     * while applyList is null. Type 1001 closes the popup when the approved user is the current
     * user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveLineEvent event) {
        if (event.eventType == 1000) {//新申请
            Logger.d("apply line");
            ApplyListBean user = event.lineUser;
            if (applyList != null) {
                boolean isAdd = true;
                for (int i = 0; i < applyList.size(); i++) {
                    if (user.getUserID().equals(applyList.get(i).getUserID())) {
                        isAdd = false;
                        break;
                    }
                }
                Logger.d("isAdd =" + isAdd);
                if (isAdd) {
                    applyList.add(0, user);
                    refreshList();
                    updateListView();
                }
            }
        } else if (event.eventType == 1001) {//连麦成功
            if (event.lineUser != null && User.getInstance().getUserId().equals(event.lineUser.getUserID())) {
                dismiss();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // This asks for the next page, which on success is added after the entries shown. A
        // failed request leaves page as it was, so a retry asks for the same page.
        loadConnectList();
    }
}
