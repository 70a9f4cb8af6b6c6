/*
 * Shows the user's call records, fetched page by page from the server, in a pull-to-refresh list
 * that loads more pages as the user scrolls. A row tap opens the call details. Tapping the avatar
 * opens the user's profile, and the call-back button places a new call through the handler. A long
 * press opens a delete popup and then a confirm dialog. The list and the adapter share `records`,
 * `pageNo`, `refreshMode` and `selectedPosition`. `onRefresh` and `onLoadMoreRequested` set the
 * page and mode first, then `loadRecords` fetches, and its callback replaces or appends rows and
 * updates the empty view.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evriza.mcall2.activity.CallRecordsDatailsActivity;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.adapter.AllCallRecordsAdapter;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BaseDialog;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.dialog.WarningIconDialog;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.popupWindow.DeleteOptionPopup;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReceivedCallRecordsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    private View rootView;
    private Context context;
    private boolean viewCreated;
    private boolean dataLoaded;
    private AllCallRecordsAdapter adapter;
    /**
     * Rows behind the list, indexed by adapter position. Each refresh with data replaces it with
     * the server's list. It stays null until the first successful refresh that returns items.
     */
    private List<IndexBean.OnlyOneDataBean> records;
    /**
     * Row the user last picked, either for deletion (set by the popup's delete click) or for a
     * call back (set from a handler message's arg1).
     */
    private int selectedPosition;
    private Activity activity;
    private DeleteOptionPopup deletePopup;
    private RequestDismissListener dismissListener;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.data_list)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    /**
     * One-based page index sent to the server. Load more raises it before the request, and a
     * failed load more lowers it again.
     */
    private int pageNo = 1;
    /**
     * When true, the next response replaces the list. When false, it is appended as another page.
     */
    private boolean refreshMode = true;
    /**
     * Compared in `RequestDismissListener` against a dismissed dialog's `getRequestId()` to choose
     * what to open.
     */
    private final int vipRequestCode = 102;
    private final int rechargeRequestCode = 103;
    /**
     * Values for `Message.what` that the handler switches on.
     */
    private final int msgCall = 1001;
    private final int msgRecall = 1002;
    private Map<String,String> params = new HashMap<>();


    public ReceivedCallRecordsFragment() {
    }

    /**
     * Puts the given name into the arguments bundle under "name" before returning the new
     * fragment.
     */
    public static ReceivedCallRecordsFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("name", name);
        ReceivedCallRecordsFragment fragment = new ReceivedCallRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * `context` and `activity` both hold the host activity. Inflating with a null parent means the
     * root's layout params are ignored. The views must be bound before `initViews()` uses them,
     * and `viewCreated` is set last so that `loadData()` can start a load only once the views
     * exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        activity = getActivity();
        rootView = LayoutInflater.from(context).inflate(R.layout.popularity_fragment, null);
        ButterKnife.bind(this, rootView);
        initViews();
        viewCreated = true;
        AppUtils.mobclickAgent(context,"call_records","拨打");
        return rootView;
    }

    /**
     * Wires up the refresh listener, layout, item click handling, adapter and touch dismissal.
     */
    private void initViews() {
        dismissListener = new RequestDismissListener();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A single item touch listener sends row taps, child taps and child long presses, each
        // with the adapter position.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppUtils.mobclickAgent(context,"call_records","拨打","通话详情");
                Intent intent = new Intent(context, CallRecordsDatailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The position indexes `records` directly, so `records` must be in the same order
                // as the adapter rows.
                intent.putExtra("orderid", records.get(position).getOrderID());
                context.startActivity(intent);
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildLongClick(adapter, view, position);
                // The popup is built once and reused for every long press.
                if (deletePopup == null) {
                    deletePopup = new DeleteOptionPopup(activity, "删除");
                }
                deletePopup.show(view);
                // The click listener is set again on each long press so that it captures that
                // press's position.
                deletePopup.setOnClickClickListener((v) -> onDeleteClicked(position, v));
            }

            // Remembers the row, since `confirmDelete` reads `selectedPosition` only after the
            // user confirms.
            private void onDeleteClicked(int position, View v) {
                selectedPosition = position;
                showDeleteConfirm(records.get(position).getNickName());
                deletePopup.dismiss();
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Message msg = handler.obtainMessage();
                // While the delete popup is open, a child tap only closes the popup and does
                // nothing else.
                if (deletePopup != null && deletePopup.isShowing()) {
                    deletePopup.dismiss();
                    return;
                }
                switch (view.getId()) {
                    case R.id.img_head:
                        AppUtils.toUserInfoActivity(context, records.get(position).getUserID(),"通话记录_拨打");
                        AppUtils.mobclickAgent(context,"call_records","拨打","头像");
                        break;
                    case R.id.rl_calling:
                        AppUtils.mobclickAgent(context,"call_records","拨打","重新拨打");
                        // The call back goes through the handler with the row position in arg1, so
                        // the handler's bounds check and login checks apply.
                        msg.what = msgRecall;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                        break;
                }
            }
        });
        // The adapter is created only once per fragment instance and is reattached if the view is
        // recreated.
        if (adapter == null) {
            adapter = new AllCallRecordsAdapter(context);
            adapter.openLoadAnimation();
            adapter.setOnLoadMoreListener(this);
            // Passing false makes the load animation play every time an item appears, not just the
            // first time.
            adapter.isFirstOnly(false);
            adapter.setLoadMoreView(new LoadMoreFooter());
        }
        recyclerView.setAdapter(adapter);
        // Returning true consumes the touch that closes the popup, so the touch does not also
        // reach the list.
        recyclerView.setOnTouchListener((view, motionEvent) -> dismissPopupOnTouch(view, motionEvent));
    }

    private boolean dismissPopupOnTouch(View view, MotionEvent event) {
        if (deletePopup != null && deletePopup.isShowing()) {
            deletePopup.dismiss();
            return true;
        }
        return false;
    }


    /**
     * A handler bound to the looper of the thread that builds the fragment. It reads the row from
     * arg1 and either asks to confirm a delete or tries a call back.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            selectedPosition = msg.arg1;
            Logger.d("msg.arg1 =" + selectedPosition);
            // Drops positions outside the list. For example, with 5 records an arg1 of 5 or -1
            // returns, which guards against the list shrinking between sending and handling.
            if ( selectedPosition >= records.size() || selectedPosition < 0){
                return;

            }else {
                Logger.d("return");
            }
            switch (msg.what) {
                case msgCall:
                    showDeleteConfirm(records.get(selectedPosition).getNickName());
                    break;
                case msgRecall:
                    // A call back is refused with a toast while in a live room. It is refused
                    // silently while the current author is live or the other live login is active.
                    if (LiveRoomManager.getInstance().isLoginLiveZego()) {
                        ToastUtils.showToast("在直播间中，请稍后再试");
                        return;
                    }
                    if (AppUtils.isCurrentAuthorLiving() || ZegoLiveManager.getInstance().isLoginZego()
                            ) {
                        return;
                    }
                    tryCall(records.get(selectedPosition));
                    break;
            }
        }

    };

    /**
     * Only call statuses 2 and 5 go on to place a call. Status 3 shows a toast, and any other
     * status is ignored. A null item does nothing.
     */
    private void tryCall(IndexBean.OnlyOneDataBean item) {
        if (item == null) {
            return;
        }
        AppUtils.mobclickAgent(context, "phonecall_entrance", "关注");
        switch (item.getCallStatus()) {
            case 2:
            case 5:
                requestCalling(item);
                break;
            case 3:
                ToastUtils.showToast("对方正在通话，请耐心等候。");
                break;
            default:
                break;
        }
    }

    /**
     * Fills the call request with the caller's details from the `User` singleton and the callee's
     * details from the record. Age and meter numbers become strings by concatenating them with "".
     */
    private void requestCalling(IndexBean.OnlyOneDataBean item) {
        NetWorkUserInfo networkUserInfo = new NetWorkUserInfo();
        networkUserInfo.setFromImg(User.getInstance().getHeadImg());
        networkUserInfo.setFromNick(User.getInstance().getNickName());
        networkUserInfo.setFromNum(User.getInstance().getStringUserId());
        networkUserInfo.setFromSex(User.getInstance().getSex());
        networkUserInfo.setFromAge(User.getInstance().getAge() + "");
        networkUserInfo.setMeterNo(User.getInstance().getMeterNo() + "");

        networkUserInfo.setToNum(item.getUserID());
        networkUserInfo.setToNick(item.getNickName());
        networkUserInfo.setToImg(item.getSmallDataUrl());
        networkUserInfo.setToRoleId(item.getRoleID());
        networkUserInfo.setToSex(item.getSex());
        networkUserInfo.setToAge(item.getAge() + "");
        networkUserInfo.setToMeterNo(item.getMeterNo() + "");

        AppUtils.requestCalling(getActivity(), recyclerView, networkUserInfo, false, "拨打通话记录列表");
    }

    /**
     * Loads lazily: only after the view exists, while the fragment is visible, and only until one
     * successful response. Later loads come only from refresh or load more.
     */
    @Override
    protected void loadData() {
        if (viewCreated && visibleToUser && !dataLoaded) {
            swipeRefreshLayout.setRefreshing(true);
            loadRecords();
        }
    }

    /**
     * Builds a new parameter map on each call, so the page index always matches the current
     * `pageNo`.
     */
    private void loadRecords() {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put(Constants.controlName,"GetUserCallList");
        requestParams.put(Constants.position,"3002");
        requestParams.put(Constants.pageIndex,String.valueOf(pageNo));
        ApiRequestSender.getInstance().getUserCallList(requestParams, new ResultSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load more rolls back the page. For example, if page 3 fails, `pageNo`
                // goes back to 2 and the next load more asks for 3 again. A failed refresh only
                // stops the spinner, and the empty view is left as it was.
                if (!refreshMode) {
                    pageNo -= 1;
                    adapter.loadMoreFail();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("全部通话记录 ---- " + response.toString());
                // `dataLoaded` is set only when the response reports success, so a failed first
                // load lets `loadData()` try again later.
                if (response.isReturnStatus()) {
                    IndexBean recordsIndex = (IndexBean) response.getData();
                    List<IndexBean.OnlyOneDataBean> items = recordsIndex.getOnlyOneData();
                    dataLoaded = true;
                    if (refreshMode) {
                        // On refresh the old rows are cleared before the new rows replace them. If
                        // the server returns no list, `records` stays empty and the empty view
                        // shows.
                        if (records != null) {
                            records.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (items != null) {
                            records = items;
                            updateList();
                        }
                    } else {
                        if (items != null) {
                            adapter.addData(items);
                        }
                        // Ten items is treated as a full page. For example, 10 items allow another
                        // page, while 7 items end loading with the end footer.
                        if (items != null && items.size() >= 10) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd(false);
                            Logger.d("loadMoreEnd");
                        }
                    }
                } else if (!refreshMode) {
                    pageNo -= 1;
                    adapter.loadMoreFail();
                }
                // Runs after every response, including failures, so the refresh spinner always
                // stops.
                updateEmptyView();
            }
        });


    }

    /**
     * For a first page of ten or more rows, sets the data and turns load more on. For fewer rows,
     * it marks the end and keeps load more off. An empty list only turns load more off.
     */
    private void updateList() {
        if (!records.isEmpty()) {
            if (records.size() >= 10) {
                adapter.setNewData(records);
                adapter.setEnableLoadMore(true);
            } else {
                adapter.loadMoreEnd(false);
                adapter.setNewData(records);
                adapter.setEnableLoadMore(false);
            }
        } else {
            adapter.setEnableLoadMore(false);
        }
    }

    /**
     * Stops the spinner, then shows the no-data layout when `records` is null or empty.
     */
    private void updateEmptyView() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (records == null || records.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to append mode and asks for the next page.
     */
    @Override
    public void onLoadMoreRequested() {
        refreshMode = false;
        pageNo += 1;
        loadRecords();
    }

    /**
     * Turns load more off while page 1 reloads, so the footer can't request a later page during
     * the refresh. `updateList()` turns it back on only when a full page arrives.
     */
    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        refreshMode = true;
        pageNo = 1;
        loadRecords();
    }

    /**
     * Each call builds a new dialog. "Yes" deletes the row at `selectedPosition`, and "No" just
     * closes the dialog.
     */
    private void showDeleteConfirm(String nickName) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.show();
        confirmDialog.setMessage("确认删除", nickName, 0xffff7591);
        confirmDialog.setNoOnclickListener("取消", confirmDialog::dismiss);
        confirmDialog.setYesOnclickListener("确定", () -> confirmDelete(confirmDialog));
    }

    /**
     * Deletes the row picked before the dialog opened, then closes the dialog.
     */
    private void confirmDelete(ConfirmDialog confirmDialog) {
        AppUtils.mobclickAgent(context,"call_records","拨打","确定删除");
        deleteRecord(selectedPosition);
        confirmDialog.dismiss();
    }

    /**
     * Keeps a reference to the item at the time of the request. The loading dialog is hidden on
     * error and after every response. On failure nothing is removed.
     */
    private void deleteRecord(int position) {
        IndexBean.OnlyOneDataBean item = records.get(position);
        LoadingDialogUtils.showLoadingDialog(context, true);
        AppUtils.delCallOrder(item.getOrderID(), new ResultSubscriber() {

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
                    // Removes the item that was sent for deletion, not whatever row is selected
                    // when the response arrives.
                    records.remove(item);
                    ToastUtils.showToast(response.getMessageCN());
                    adapter.notifyDataSetChanged();
                    updateEmptyView();
                }
                LoadingDialogUtils.hideLoadingDialog(context);
            }
        });


    }

    /**
     * Makes the fragment's view focusable and focused so that its key listener receives back
     * presses.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> dismissPopupOnBack(v, keyCode, event));
    }

    /**
     * Consumes back only on key down while the popup is open, and closes the popup. Every other
     * key, or back with no popup open, returns false so the activity handles it.
     */
    private boolean dismissPopupOnBack(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            if (deletePopup != null && deletePopup.isShowing()) {
                deletePopup.dismiss();
                return true;
            }
        }
        return false;
    }

    /**
     * Dismiss handler that reads the dialog's request id. For the VIP and recharge ids it casts to
     * `WarningIconDialog` and acts only if the user confirmed.
     */
    private class RequestDismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // A null dialog is ignored, since the cast and `getRequestId()` below need an
            // instance.
            if (dialogInterface == null) {
                return;
            }
            BaseDialog dialog = (BaseDialog) dialogInterface;
            Logger.d("getRequestId="+dialog.getRequestId());
            switch (dialog.getRequestId()) {
                case vipRequestCode: // vip 开通
                    if (((WarningIconDialog) dialogInterface).isConfirm()) {
                        AppUtils.mobclickAgent(context,"call_records","拨打","开通VIP");
                        Intent intent = new Intent(context, VipOpenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
                case rechargeRequestCode: // 充值
                    if (((WarningIconDialog) dialogInterface).isConfirm()) {
                        AppUtils.mobclickAgent(context,"call_records","拨打","充值");
                        AppUtils.toRechargeActivity(context);

                    }
                    break;
            }
        }
    }
}
