/*
 * Shows the user's call records as a paged list with pull-to-refresh and load-more, and offers
 * redial, profile, detail and delete actions on each row. The first page loads lazily through
 * loadData, and onRefresh and onLoadMoreRequested set page and isRefresh before calling
 * requestCallRecords. Its callbacks keep only the newest request's answer, then replace or append
 * rows and set the footer state. updateEmptyView stops the spinner and toggles the empty layout.
 * Row actions share selectedPosition: the delete popup and the handler set it, and the
 * confirmation dialog reads it back in onDeleteConfirmed before deleteRecord runs.
 */
package com.evriza.mcall2.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.activity.CallRecordsDatailsActivity;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.adapter.CallRecordsAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BaseDialog;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.dialog.WarningIconDialog;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.popupWindow.DeleteOptionPopup;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 未接通话的fragment
 */

public class MissedCallRecordsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private View rootView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    private Context context;

    private CallRecordsAdapter adapter;
    private List<IndexBean.OnlyOneDataBean> dataList;

    /**
     * One-based page index sent as pageIndex; it is incremented before a load-more and stepped
     * back when that load fails.
     */
    private int page = 1;
    /**
     * Tells the response callbacks whether the rows replace the list (refresh) or are appended
     * (load-more).
     */
    private boolean isRefresh = true;
    /**
     * Incremented per request; each callback compares its captured copy with it, so only the
     * latest request's response is applied.
     */
    private int requestSerial;

    /**
     * Both flags gate loadData: it waits for the views to be bound, and after the first successful
     * response it stops firing.
     */
    private boolean viewCreated;
    private boolean dataLoaded;
    private PopupDismissListener popupDismissListener;

    private final int vipRequestCode = 102;
    private final int rechargeRequestCode = 103;

    private final int deleteRequestCode = 1001;
    private final int redialRequestCode = 1002;
    private DeleteOptionPopup deletePopup;
    /**
     * Row index shared by the redial handler, the delete popup and onDeleteConfirmed.
     */
    private int selectedPosition;
    private Activity activity;

    private Map<String, String> params = new HashMap<>();

    /**
     * The handler runs on the thread that built the fragment; clicks post the row position as arg1
     * and the action as what.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            selectedPosition = msg.arg1;
            Logger.d("msg.arg1 =" + selectedPosition);
            // Positions outside the current list are dropped, since rows may be removed by a
            // delete before the message is handled.
            if(selectedPosition>=dataList.size()||selectedPosition<0){
                return;
            }
            Logger.d("return");
            switch (msg.what){
                case deleteRequestCode:
                    IndexBean.OnlyOneDataBean bean=dataList.get(selectedPosition);
                    showDeleteDialog(bean.getNickName());
                    break;

                case redialRequestCode:
                    // 重新拨打
                    if (LiveRoomManager.getInstance().isLoginLiveZego()) {
                        ToastUtils.showToast("在直播间中，请稍后再试");
                    } else {
                        if (AppUtils.isCurrentAuthorLiving() || ZegoLiveManager.getInstance().isLoginZego()) {
                            return;
                        }
                        startCallIfIdle(dataList.get(selectedPosition));
                    }
                    break;
            }
        }
    };

    public MissedCallRecordsFragment() {
    }

    /**
     * The name is stored under the "name" argument key.
     */
    public static MissedCallRecordsFragment newInstance(String name) {
        Bundle arguments = new Bundle();
        arguments.putString("name", name);
        MissedCallRecordsFragment fragment = new MissedCallRecordsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Called while visibility changes as well, so the first fetch happens only once the view
        // exists and the user can see it.
        if (!viewCreated || !visibleToUser || dataLoaded) {
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        requestCallRecords();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        activity = getActivity();
        // The popularity_fragment layout is inflated without a parent and then bound, which fills
        // swipeRefreshLayout, recyclerView and noDataLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.popularity_fragment, null);
        ButterKnife.bind(this, rootView);

        initView();
        viewCreated = true;
        AppUtils.mobclickAgent(context, "call_records", "接听");

        return rootView;
    }

    private void initView() {
        popupDismissListener = new PopupDismissListener();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnItemTouchListener(
                new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                        super.onItemChildLongClick(adapter, view, position);
                        // The popup is built once and reused; its click listener is set again on
                        // each long press so it captures the position just pressed.
                        if (deletePopup == null) {
                            deletePopup = new DeleteOptionPopup(activity, "删除");
                        }
                        deletePopup.show(view);
                        deletePopup.setOnClickClickListener(v -> onDeleteOptionClicked(position, v));
                    }

                    private void onDeleteOptionClicked(int position, View v) {
                        // Must be set before the dialog shows, because the confirm callback
                        // deletes the row at selectedPosition, not a captured position.
                        selectedPosition = position;
                        IndexBean.OnlyOneDataBean bean=dataList.get(position);
                        showDeleteDialog(bean.getNickName());
                        deletePopup.dismiss();
                    }

                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        Message message = handler.obtainMessage();
                        // While the delete popup is open, any tap only closes it and the child
                        // action is skipped.
                        if(deletePopup!=null&&deletePopup.isShowing()){
                            deletePopup.dismiss();
                            return;
                        }
                        switch (view.getId()) {
                            case R.id.rl_calling:
                                AppUtils.mobclickAgent(context, "call_records", "接听", "重新拨打");
                                message.what = redialRequestCode;
                                message.arg1 = position;
                                handler.sendMessage(message);
                                break;
                            case R.id.img_head:
                                AppUtils.toUserInfoActivity(context, dataList.get(position).getUserID(), "通话记录_接听");
                                AppUtils.mobclickAgent(context, "call_records", "接听", "头像");
                                break;
                        }
                    }

                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if(deletePopup!=null&&deletePopup.isShowing()){
                            deletePopup.dismiss();
                            return;
                        }
                        AppUtils.mobclickAgent(context, "call_records", "接听", "通话详情");
                        Intent intent = new Intent(context, CallRecordsDatailsActivity.class);
                        // The new-task flag lets the details screen start from the plain context
                        // reference held here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("orderid", dataList.get(position).getOrderID());
                        context.startActivity(intent);
                    }
                });
        // The adapter is kept across view recreation, so it is created and configured only when
        // this fragment has none yet.
        if (adapter == null) {
            adapter = new CallRecordsAdapter(context);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
        }
        recyclerView.setAdapter(adapter);
        // A touch on the list while the popup shows is consumed to close it.
        recyclerView.setOnTouchListener((v, event) -> handleTouchDismiss(v,event));
    }

    private void showDeleteDialog(String nickName) {
        final MessageDialog dialog = new MessageDialog(context);
        dialog.show();
        dialog.setMessage("确认删除", nickName, 0xFFFF7591);
        dialog.setNoOnclickListener("取消", dialog::dismiss);
        dialog.setYesOnclickListener("确定", () -> onDeleteConfirmed(dialog));
        dialog.show();
    }

    /**
     * 确认删除
     */
    private void onDeleteConfirmed(MessageDialog dialog) {
        deleteRecord(selectedPosition);
        dialog.dismiss();
    }

    /**
     * 删除通话记录
     */
    private void deleteRecord(int position) {
        // The bean is captured now and removed by identity on success, so a list shifted meanwhile
        // still loses the right row.
        IndexBean.OnlyOneDataBean bean = dataList.get(position);
        LoadingDialogUtils.showLoadingDialog(context, true);
        // The loading dialog is hidden on both error and response; when the server reports failure
        // nothing is removed and no toast shows.
        AppUtils.delCallOrder(bean.getOrderID(), new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(context);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);

                Logger.d("删除通话记录 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    dataList.remove(bean);
                    ToastUtils.showToast(response.getMessageCN());
                    adapter.notifyDataSetChanged();
                    updateEmptyView();
                }
                LoadingDialogUtils.hideLoadingDialog(context);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Incremented before the request; a failed or unsuccessful load-more decrements it so a
        // retry asks for the same page.
        page++;
        requestCallRecords();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during a refresh, and a page response still pending is dropped.
        // updateAdapterData, or the failure path, decides whether to turn it back on.
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        page = 1;
        requestCallRecords();
    }

    private void requestCallRecords() {
        // Example: a load-more with serial 4 is still pending when a refresh takes serial 5; the
        // late answer for 4 sees 4 != 5 and is ignored.
        final int serial = ++requestSerial;
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetUserCallList");
        params.put(Constants.position, "3003");
        params.put(Constants.pageIndex, String.valueOf(page));
        ApiRequestSender.getInstance().getUserCallList(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (serial != requestSerial) {
                    return;
                }
                // On failure a refresh stops the spinner and restores paging, and a paged load
                // steps the page back and marks the footer as failed. The empty view is not updated here.
                if (isRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                    restorePaging();
                } else {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                if (serial != requestSerial) {
                    return;
                }
                Logger.d("接听通话记录 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    IndexBean result = (IndexBean) response.getData();
                    List<IndexBean.OnlyOneDataBean> callRecordsInfoList = result.getOnlyOneData();
                    // Any successful response, even an empty one, marks the data as loaded so
                    // loadData stops refetching.
                    dataLoaded = true;

                    if (isRefresh) {
                        // If the server returns no list, the old list is cleared and kept, so the
                        // empty view shows; if both are null, updateAdapterData is skipped and
                        // updateEmptyView still shows the empty layout.
                        if (dataList != null) {
                            dataList.clear();
                        }
                        if (callRecordsInfoList != null) {
                            dataList = callRecordsInfoList;
                        }
                        if (dataList != null) {
                            updateAdapterData();
                        }

                    } else {
                        if (callRecordsInfoList != null) {
                            adapter.addData(callRecordsInfoList);
                        }
                        // Pages hold ten rows; a shorter or missing page ends load-more, a full
                        // page leaves it open for the next request.
                        if (callRecordsInfoList == null || callRecordsInfoList.size() < 10) {
                            adapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else if (isRefresh) {
                    restorePaging();
                } else {
                    page--;
                    adapter.loadMoreFail();
                }
                // Runs after success and after a server-side failure alike, so the spinner always
                // stops here; onError does not reach it.
                updateEmptyView();
            }
        });
    }

    /**
     * After a failed refresh the rows shown stay, so paging goes on after the last full page of
     * them. A list ending in a short page had already ended load-more, so it stays off.
     */
    private void restorePaging() {
        // Example: 30 rows give page 3 with load-more on, and the next load asks for page 4; 23
        // rows give page 2 with load-more off; 0 rows give page 1 with load-more off.
        int size = dataList == null ? 0 : dataList.size();
        page = Math.max(1, size / 10);
        adapter.setEnableLoadMore(size >= 10 && size % 10 == 0);
        adapter.loadMoreComplete();
    }

    private void updateAdapterData() {
        // 防止dataList为空，在没有数据的情况下会显示“暂无更多”
        boolean enableLoadMore = false;
        if (!dataList.isEmpty()) {
            // A first page under ten rows is already the last one, so load-more is ended and then
            // left disabled; a full page enables it.
            if (dataList.size() >= 10) {
                adapter.setNewData(dataList);
                enableLoadMore = true;
            } else {
                adapter.loadMoreEnd(false);
                adapter.setNewData(dataList);
            }
        } else {
            adapter.setNewData(dataList);
        }
        adapter.setEnableLoadMore(enableLoadMore);
    }

    private void updateEmptyView() {
        // Refreshes started by loadData or by the swipe gesture both end here.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // update empty
        if (dataList == null || dataList.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by the request id stored on the dialog; vip and recharge dialogs are cast to
     * WarningIconDialog and act only when the user confirmed, and other ids are ignored.
     */
    private class PopupDismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (dialog == null) {
                return;
            }
            BaseDialog baseDialog = (BaseDialog) dialog;
            Logger.d("getRequestId=" + baseDialog.getRequestId());
            switch (baseDialog.getRequestId()) {
                case vipRequestCode:
                    if (((WarningIconDialog) dialog).isConfirm()) {
                        AppUtils.mobclickAgent(context, "call_records", "接听", "开通VIP");
                        VipOpenActivity.openVipActivity(context, true);
                    }
                    break;
                case rechargeRequestCode:
                    if (((WarningIconDialog) dialog).isConfirm()) {
                        AppUtils.mobclickAgent(context, "call_records", "接听", "充值");
                        AppUtils.toRechargeActivity(context);
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must hold focus for its key listener to receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> handleBackKey(v,keyCode,event));
    }

    private void startCallIfIdle(IndexBean.OnlyOneDataBean data) {
        if (null == data) return;
        AppUtils.mobclickAgent(context, "phonecall_entrance", "关注");
        int onlineStatus = data.getCallStatus();
        // Status 2 and 5 start the call, 3 shows a busy toast, and any other status does nothing.
        switch (onlineStatus) {
            case 2: // 空闲状态双方都是空闲
            case 5:
                startCalling(data);
                break;
            case 3: // 忙
                ToastUtils.showToast("对方正在通话，请耐心等候。");
                break;

        }
    }

    private void startCalling(IndexBean.OnlyOneDataBean rankingContent) {
        // Caller fields come from the User singleton and callee fields from the chosen row, and
        // both sets go to AppUtils.requestCalling.
        NetWorkUserInfo netWorkUserInfo = new NetWorkUserInfo();
        netWorkUserInfo.setFromImg(User.getInstance().getHeadImg());
        netWorkUserInfo.setFromNick(User.getInstance().getNickName());
        netWorkUserInfo.setFromNum(User.getInstance().getStringUserId());
        netWorkUserInfo.setFromSex(User.getInstance().getSex());
        netWorkUserInfo.setFromAge(User.getInstance().getAge()+"");
        netWorkUserInfo.setMeterNo(User.getInstance().getMeterNo()+"");

        netWorkUserInfo.setToNum(rankingContent.getUserID()); // 被叫
        netWorkUserInfo.setToNick(rankingContent.getNickName());
        netWorkUserInfo.setToImg(rankingContent.getSmallDataUrl());
        netWorkUserInfo.setToRoleId(rankingContent.getRoleID());
        netWorkUserInfo.setToSex(rankingContent.getSex());
        netWorkUserInfo.setToAge(rankingContent.getAge()+"");
        netWorkUserInfo.setToMeterNo(rankingContent.getMeterNo()+"");

        AppUtils.requestCalling(getActivity(), recyclerView,
                netWorkUserInfo, false, "接听通话记录列表");
    }

    private boolean handleBackKey( View v, int keyCode, KeyEvent event) {
        // Only the down event of the back key is consumed, and only while the popup shows;
        // otherwise back handling continues as usual.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if(deletePopup!=null&&deletePopup.isShowing()){
                deletePopup.dismiss();
                return true;
            }
        }
        return false;
    }

    private boolean handleTouchDismiss(View v, MotionEvent event) {
        if(deletePopup!=null&&deletePopup.isShowing()){
            deletePopup.dismiss();
            return true;
        }else {
            return false;
        }
    }
}
