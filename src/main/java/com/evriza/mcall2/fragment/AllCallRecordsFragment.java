/*
 * Shows the user's call records as a paged list with pull-to-refresh and load-more, and lets the
 * user open a record's details, visit the other user's profile, redial, or delete a record.
 * Records come from the call-list request in loadCallRecords, and isRefresh and pageIndex decide
 * whether a response replaces the list or is appended to it. callRecords is the list that clicks,
 * redial and delete all index into. Redial taps go through the handler as a message carrying the
 * row position, and the handler re-checks that position and the live-room state before dialing. A
 * long press opens a shared delete popup, and its option opens a confirmation dialog that removes
 * the record on the server and then locally.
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
import com.google.gson.Gson;
import com.evriza.mcall2.activity.CallRecordsDatailsActivity;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.adapter.AllCallRecordsAdapter;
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
import com.evriza.mcall2.view.WrapContentLinearLayoutManager;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部通话记录列表
 */
public class AllCallRecordsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Request ids that DialogDismissListener compares with the id of a dismissed dialog, to choose
     * between the VIP page (102) and the recharge page (103).
     */
    private final int vipRequestCode = 102;
    private final int rechargeRequestCode = 103;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    private AllCallRecordsAdapter adapter;
    private DeleteOptionPopup popupWindow;
    private View rootView;
    /**
     * viewCreated is set once onCreateView has bound the views. dataLoaded is set only after a
     * successful list response, so loadData fetches once and tries again on later visibility
     * changes if the request failed.
     */
    private boolean viewCreated, dataLoaded;
    private Context context;
    private Activity activity;
    /**
     * Page to request next: 1 on refresh, incremented by each load-more, and stepped back when
     * that request errors.
     */
    private int pageIndex = 1;
    /**
     * True when the pending response should replace the list, false when it should be appended to
     * it.
     */
    private boolean isRefresh = true;
    /**
     * Row position shared by the redial handler, the long-press delete popup and
     * onDeleteConfirmed; it must be set before the delete dialog is confirmed.
     */
    private int selectedPosition;
    /**
     * Null until the first successful refresh; after that, the list of records that clicks and
     * deletes index into.
     */
    private List<IndexBean.OnlyOneDataBean> callRecords;
    private DialogDismissListener dismissListener;
    private final int recallWhat = 1002;
    private Map<String, String> requestParams = new HashMap<>();
    /**
     * Handles redial messages on the main thread, where arg1 is the tapped row position. The
     * position is checked against the current list size because the list can change between
     * sending and handling: position 5 is dropped once a refresh has left 3 records.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            selectedPosition = msg.arg1;
            Logger.d("msg.arg1 =" + selectedPosition);
            if (selectedPosition >= callRecords.size() || selectedPosition < 0) {
                return;
            }
            Logger.d("return");
            switch (msg.what) {
                case recallWhat:
                    // Redial is refused with a toast while in a live room and skipped silently
                    // while the current certified host is live. It is attempted only when not
                    // logged into Zego.
                    if (LiveRoomManager.getInstance().isLoginLiveZego()) {
                        ToastUtils.showToast("在直播间中，请稍后再试");
                        return;
                    }
                    if (AppUtils.isCurrentAuthorLiving()) {//当前认证主播正在直播
                        return;
                    }
                    if (!ZegoLiveManager.getInstance().isLoginZego()) {
                        tryRedial(callRecords.get(selectedPosition));
                    }
                    break;
            }
        }
    };


    /**
     * Deletes the record at index on the server and shows a loading dialog until the response
     * arrives. The record object is captured before the async call and removed as an object, not
     * by index.
     */
    private void removeCallRecord(int index) {
        IndexBean.OnlyOneDataBean record = callRecords.get(index);
        LoadingDialogUtils.showLoadingDialog(context, true);
        AppUtils.delCallOrder(record.getOrderID(), new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(context);
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("删除通话记录 ---- " + response.toString());
                // The local list, adapter and empty view change only when the server reports
                // success. The loading dialog is hidden on every path.
                if (response.isReturnStatus()) {
                    callRecords.remove(record);
                    ToastUtils.showToast(response.getMessageCN());
                    adapter.notifyDataSetChanged();
                    updateNoDataVisibility();
                }
                LoadingDialogUtils.hideLoadingDialog(context);
            }
        });
    }

    /**
     * Deletes the row chosen by the last long press, then closes the confirmation dialog.
     */
    private void onDeleteConfirmed(MessageDialog dialog) {
        removeCallRecord(selectedPosition);
        dialog.dismiss();
    }

    /**
     * Ignores null records and sends an analytics event before the status check. Only call status
     * 2 or 5 dials; status 3 shows a toast that the other party is in a call, and any other status
     * does nothing more.
     */
    private void tryRedial(IndexBean.OnlyOneDataBean record) {
        if (record == null) {
            return;
        }
        // 上报友盟
        AppUtils.mobclickAgent(context, "phonecall_entrance", "关注");
        switch (record.getCallStatus()) {
            case 2:
            case 5:
                startNetworkCall(record);
                break;
            case 3:
                ToastUtils.showToast("对方正在通话，请耐心等候。");
                break;
        }
    }

    /**
     * Shows a confirmation dialog naming the record's user. Cancel only closes it; confirm deletes
     * the row at selectedPosition.
     */
    private void showDeleteDialog(String name) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.show();
        dialog.setMessage("确认删除", name, 0xFFFF7591);
        dialog.setNoOnclickListener("取消", dialog::dismiss);
        dialog.setYesOnclickListener("确定", () -> onDeleteConfirmed(dialog));

    }

    /**
     * Consumes only a back-key press made while the delete popup is showing, closing the popup
     * instead of leaving the page. Every other key, and back with no popup, returns false so
     * normal handling continues.
     */
    private boolean handleKeyDismiss(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return true;
            }
        }
        return false;
    }

    /**
     * While the popup is showing, a touch on the list only closes it and is consumed; otherwise
     * the list handles the touch as usual.
     */
    private boolean handleTouchDismiss(View v, MotionEvent event) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Builds the call request with the signed-in user as caller and the record's user as callee,
     * turning age and meter number into strings. It then passes the request to
     * AppUtils.requestCalling together with the list view and this list's source label.
     */
    private void startNetworkCall(IndexBean.OnlyOneDataBean record) {
        NetWorkUserInfo networkRequestInfo = new NetWorkUserInfo();
        //主叫方信息
        networkRequestInfo.setFromImg(User.getInstance().getHeadImg());
        networkRequestInfo.setFromNick(User.getInstance().getNickName()); //主叫用户昵称
        networkRequestInfo.setFromNum(User.getInstance().getStringUserId()); //主叫用户编号
        networkRequestInfo.setFromSex(User.getInstance().getSex());
        networkRequestInfo.setFromAge(User.getInstance().getAge() + "");
        networkRequestInfo.setMeterNo(User.getInstance().getMeterNo() + "");
        //被叫方信息
        networkRequestInfo.setToNum(record.getUserID()); //被叫用户编号
        networkRequestInfo.setToNick(record.getNickName()); //被叫用户昵称
        networkRequestInfo.setToImg(record.getSmallDataUrl());
        networkRequestInfo.setToRoleId(record.getRoleID());
        networkRequestInfo.setToSex(record.getSex());
        networkRequestInfo.setToAge(record.getAge() + "");
        networkRequestInfo.setToMeterNo(record.getMeterNo() + "");

        Logger.d("网络通话 ---- " + new Gson().toJson(networkRequestInfo));
        AppUtils.requestCalling(getActivity(), recyclerView, networkRequestInfo, false, "全部通话记录列表");
    }

    /**
     * Sends confirmed warning dialogs to the VIP or recharge page according to their request id. A
     * dialog carrying either id must be a WarningIconDialog, or the cast throws; dialogs with
     * other ids are ignored.
     */
    private class DialogDismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (dialogInterface == null) {
                return;
            }
            BaseDialog dialog = (BaseDialog) dialogInterface;
            Logger.d("getRequestId=" + dialog.getRequestId());
            switch (dialog.getRequestId()) {
                case vipRequestCode:
                    if (((WarningIconDialog) dialogInterface).isConfirm()) {
                        //友盟统计
                        AppUtils.mobclickAgent(context, "call_records", "全部", "开通VIP");
                        VipOpenActivity.openVipActivity(context, true);
                    }
                    break;
                case rechargeRequestCode:
                    if (((WarningIconDialog) dialogInterface).isConfirm()) {
                        AppUtils.mobclickAgent(context, "call_records", "全部", "充值");
                        AppUtils.toRechargeActivity(context);
                    }
                    break;
            }
        }
    }

    /**
     * Wires up refresh, the list layout and item gestures. The adapter is created only once, so a
     * recreated view reuses it along with its data.
     */
    private void initViews() {
        dismissListener = new DialogDismissListener();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While the delete popup is open, a tap only closes it. Otherwise the tap opens
                // the record's details and passes its order id under "orderid".
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return;
                }
                AppUtils.mobclickAgent(context, "call_records", "全部", "通话详情");
                Intent intent = new Intent(context, CallRecordsDatailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("orderid", callRecords.get(position).getOrderID());
                Logger.d("话单id---- " + callRecords.get(position).getOrderID());
                context.startActivity(intent);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // While the popup is open, a tap only closes it. A redial tap is posted to the
                // handler instead of dialing here, so the position check and the live-state checks
                // run there.
                Message msg = handler.obtainMessage();
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return;
                }
                switch (view.getId()) {
                    case R.id.img_head:
                        AppUtils.toUserInfoActivity(context, callRecords.get(position).getUserID(), "通话记录_全部");
                        AppUtils.mobclickAgent(context, "call_records", "全部", "头像");
                        break;

                    case R.id.rl_calling:
                        AppUtils.mobclickAgent(context, "call_records", "全部", "重新拨打");
                        msg.what = recallWhat;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildLongClick(adapter, view, position);
                // The popup is created on the first long press and reused after that. Its click
                // listener is replaced on each long press so that it captures this row's position,
                // which it stores in selectedPosition for the confirmation dialog.
                if (popupWindow == null) {
                    popupWindow = new DeleteOptionPopup(activity, "删除");
                }
                popupWindow.show(view);
                popupWindow.setOnClickClickListener(v -> {
                    selectedPosition = position;
                    showDeleteDialog(callRecords.get(position).getNickName());
                    popupWindow.dismiss();
                });
            }
        });

        if (adapter == null) {
            adapter = new AllCallRecordsAdapter(context);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this);
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener((v, event) -> handleTouchDismiss(v, event));
    }

    /**
     * Requests one page of the user's call list for pageIndex. An error undoes a load-more page
     * step. A successful response replaces or extends the list according to isRefresh, and every
     * response then updates the spinner and the empty view.
     */
    private void loadCallRecords() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetUserCallList");
        params.put(Constants.position, "3001");
        params.put(Constants.pageIndex, String.valueOf(this.pageIndex));
        ApiRequestSender.getInstance().getUserCallList(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load more shows the adapter's failed state and steps pageIndex back so
                // a retry asks for the same page. A failed refresh just stops the spinner.
                if (!isRefresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("全部通话记录 ---- " + response.toString());
                if (response.isReturnStatus()) {
                    IndexBean data = (IndexBean) response.getData();
                    List<IndexBean.OnlyOneDataBean> dataList = data.getOnlyOneData();
                    dataLoaded = true;
                    // A refresh first clears the old rows and notifies the adapter, then adopts
                    // the returned list. If the refresh returns no list, callRecords stays empty
                    // and the empty view is shown.
                    if (isRefresh) {
                        if (callRecords != null) {
                            callRecords.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (dataList != null) {
                            callRecords = dataList;
                            updateAdapterData();
                        }
                    } else {
                        if (dataList != null) {
                            adapter.addData(dataList);
                        }
                        // A page with fewer than 10 rows is treated as the last one. A load-more
                        // that returns 4 rows ends loading, while one that returns 10 leaves it
                        // open for the next page.
                        if (dataList == null || dataList.size() < 10) {
                            adapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                }
                updateNoDataVisibility();
            }
        });
    }

    /**
     * Sets the adapter data and decides whether load-more stays on. With 12 records load-more is
     * enabled; with 7, loading is marked ended; an empty list leaves the adapter data as it was
     * and turns load-more off.
     */
    private void updateAdapterData() {
        boolean enableLoadMore = false;
        if (!callRecords.isEmpty()) {
            if (callRecords.size() >= 10) {
                adapter.setNewData(callRecords);
                enableLoadMore = true;
            } else {
                adapter.loadMoreEnd(false);
                adapter.setNewData(callRecords);
            }
        }
        adapter.setEnableLoadMore(enableLoadMore);
    }

    /**
     * Stops any refresh spinner and shows the empty layout when there is no list or the list has
     * no rows.
     */
    private void updateNoDataVisibility() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (callRecords == null || callRecords.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    public static AllCallRecordsFragment newInstance(String name) {

        Bundle args = new Bundle();
        args.putString("name", name);
        AllCallRecordsFragment fragment = new AllCallRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches only after the views are bound and the page is visible, and only until one load has
     * succeeded. It is called from onCreateView and, through onShown, from setUserVisibleHint, so
     * whichever of the two comes last starts the request.
     */
    @Override
    protected void loadData() {
        if (viewCreated && visibleToUser) {
            if (!dataLoaded) {
                swipeRefreshLayout.setRefreshing(true);
                loadCallRecords();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        activity = getActivity();
        rootView = LayoutInflater.from(context).inflate(R.layout.popularity_fragment, null);
        ButterKnife.bind(this, rootView);
        initViews();
        viewCreated = true;
        loadData();
        AppUtils.mobclickAgent(context, "call_records", "全部");
        return rootView;
    }


    /**
     * Drops queued redial messages so that none runs after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is stepped back in onError if the request fails.
        isRefresh = false;
        this.pageIndex++;
        loadCallRecords();
    }

    /**
     * Turns load-more off while the first page is fetched again, so the footer does not request a
     * later page in the meantime. updateAdapterData turns it back on when the new page is full.
     */
    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        this.pageIndex = 1;
        loadCallRecords();
    }

    /**
     * Makes the root view focusable in touch mode and gives it focus, so its key listener receives
     * the back key that closes the popup.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> handleKeyDismiss(v, keyCode, event));
    }
}
