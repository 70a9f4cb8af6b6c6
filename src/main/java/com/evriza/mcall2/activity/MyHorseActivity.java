/*
 * Shows the signed-in user's own mounts in a two-column grid that loads in pages, with
 * pull-to-refresh and load-more. loadHorseList is the single request path, and the shared
 * isRefreshing and pageIndex fields decide whether a page replaces horseList or is appended
 * through the adapter. Tapping an item opens a tips dialog, and the way it is dismissed routes
 * either to a purchase (balance check, then pay-type dialog, then buyHorse) or to setting that
 * mount in use. Both requests call onRefresh on success, so the grid reloads from page 1. A
 * preview button plays the item's SVGA animation or falls back to horseView, and an EventBus
 * "error" message received while the screen is in the foreground also triggers that fallback.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.HorseMallAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BuyHorseSelectTypeDialog;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.dialog.UseMyHorseTipsDialog;
import com.evriza.mcall2.entity.bean.HorseListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.HorseAnimationView;
import com.evriza.mcall2.view.LiveSvgaGiftView;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.evriza.mcall2.view.recycleViewDecoration.GridSpacingDecoration;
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

/**
 * 我的坐骑
 */
public class MyHorseActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.img_left)
    ImageView ivLeft;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.horseView)
    HorseAnimationView horseView;
    @BindView(R.id.svgaView)
    LiveSvgaGiftView mSVGAView;
    /**
     * 坐骑列表
     */
    private List<HorseListBean.OnlyOneDataBean> horseList;
    /**
     * 是否刷新，默认是true
     */
    private boolean isRefreshing = true;
    /**
     * 默认是1，每次刷新 isRefreshing =true时都重置为1
     */
    private int pageIndex = 1;
    /**
     * 获取坐骑列表时请求的pageSize固定为10
     */
    private final int pageSize = 10;
    /**
     * Created in initView before the first load, because every request callback and showHorseList
     * read it.
     */
    private HorseMallAdapter adapter;
    /**
     * 是否处于前台，在onResume中置为true，onPause中置为false
     */
    private boolean isResumed = false;
    /**
     * Set on each item tap and read by checkBalanceAndBuy, showBuyDialog, buyHorse and
     * useSelectedHorse; it keeps the last tapped item until the next tap.
     */
    private HorseListBean.OnlyOneDataBean selectedHorse;


    @Override
    public void onResume() {
        super.onResume();
        // Lets onEventMainThread ignore events that arrive while this screen is in the background.
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horse_mall);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events are delivered for the
        // activity's whole lifetime and filtered only by isResumed.
        EventBus.getDefault().register(this);

        // initView must run first because the load callback uses adapter and swipeRefreshLayout;
        // the field defaults (isRefreshing true, pageIndex 1) make this first load a refresh.
        initView();
        loadHorseList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        immersionBar.statusBarDarkFont(true).init();
        initTitleBar();

        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.pink_protocol));
        // 列表
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //设置Item上下左右间距
        GridSpacingDecoration decoration = new GridSpacingDecoration(2, ScreenUtils.dip2px(mContext, 15.0F), true);
        // The decoration's span count of 2 matches the two-column layout manager set below.
        recyclerView.addItemDecoration(decoration);

        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(this, 2));
        recyclerView.addOnItemTouchListener(new OnItemClickListener(){

            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                // Taps are ignored while there is no data, and while the fallback animation view
                // is showing, so a dialog never opens over a playing preview.
                if (horseList == null || horseList.isEmpty()) return;
                if (horseView.getVisibility() == View.VISIBLE) return;

                selectedHorse = horseList.get(i);
                UseMyHorseTipsDialog dialog = new UseMyHorseTipsDialog(mContext);
                dialog.showDialog(selectedHorse);
                // The dialog records how it was dismissed, and the listener branches on that value
                // once the dialog closes.
                dialog.setOnDismissListener(di -> onTipsDialogDismissed(dialog, di));
            }

            private void onTipsDialogDismissed(UseMyHorseTipsDialog dialog, DialogInterface di) {
                Logger.d("DismissType =" + dialog.getDismissType());
                // Type 1 leads to the balance check and purchase, type 2 sets the mount in use,
                // type 3 shows a toast, and any other value does nothing.
                if (dialog.getDismissType() == 1) {
                    checkBalanceAndBuy();
                } else if (dialog.getDismissType() == 2) {
                    useSelectedHorse();
                }else if (dialog.getDismissType() == 3) {
                    ToastUtils.showToast("该座驾已下架，暂不支持续费哦");
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                super.onItemChildClick(baseQuickAdapter, view, i);
                if (horseList == null || horseList.isEmpty()) return;
                if (horseView.getVisibility() == View.VISIBLE) return;
                // Only the iv_play child reacts. A non-empty SVGA URL plays through mSVGAView with
                // the item's id and list position; a null or empty URL shows horseView and plays
                // the item there instead.
                if (view.getId() == R.id.iv_play) {
                    if (!TextUtils.isEmpty(horseList.get(i).getSvgaUrl()))
                        mSVGAView.playHorseSgva(horseList.get(i).getAutoID(), i, horseList.get(i).getSvgaUrl());
                    else {
                        horseView.setVisibility(View.VISIBLE);
                        horseView.playHorseAnimation(horseList.get(i), false);
                    }
                }
            }
        });
        adapter = new HorseMallAdapter(mContext, true);
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.isFirstOnly(false);
        //加载更多
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooter());
    }

    /**
     * 选择要使用的坐骑
     */
    private void useSelectedHorse() {
        showLoadingDialog(false);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put(Constants.controlName, "SetUserHorse");
        // Setting a mount in use identifies it by its BID, whereas buying uses its AutoID.
        map.put("bid", String.valueOf(selectedHorse.getBID()));
        ApiRequestSender.getInstance().setUserHorse(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("设置使用坐骑 --- " + baseResponse.toString());
                if (isFinishing()) return;
                // On a successful status the server message is shown and the list reloads from
                // page 1; on a failed status the loading dialog is only hidden.
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    onRefresh();
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * 检查余额，不足时提示充值，否则显示购买对话框
     */
    private void checkBalanceAndBuy() {
        //现金余额和积分余额都不足时提示充值
        if (Double.valueOf(selectedHorse.getUnitPrice()) > AppUtils.getCurrentBalance() && Double.valueOf(selectedHorse.getCostScore()) > AppUtils.getBalanceCode()) {
            // Recharge is prompted only when both balances fall short. For example, a price of 100
            // against cash of 50 with a score cost of 200 against a score of 300 still goes on to
            // showBuyDialog.
            MessageDialog messageDialog = new MessageDialog(mContext);
            messageDialog.show();
            messageDialog.setMessage("您的余额已不足，请充值后再试试吧");
            messageDialog.setNoOnclickListener("取消", messageDialog::dismiss);
            // "Cancel" only closes the prompt, while "Confirm" logs an analytics event and opens
            // the recharge screen.
            messageDialog.setYesOnclickListener("确定", ()->onInsufficientBalanceConfirmed(messageDialog));
            return;
        }

        showBuyDialog();
    }

    /**
     * 余额不足，显示充值对话框后，点击"确定"后调用
     */
    private void onInsufficientBalanceConfirmed(MessageDialog messageDialog) {
        AppUtils.mobclickAgent(mContext, "recharge", "余额不足弹框");
        MyBalanceActivity.openRechargeActivity(mContext, true);
        messageDialog.dismiss();
    }

    /**
     * 显示购买对话框，等待用户选择支付方式
     */
    private void showBuyDialog() {
        BuyHorseSelectTypeDialog dialog = new BuyHorseSelectTypeDialog(mContext);
        dialog.showDialog(selectedHorse);
        dialog.setOnDismissListener(di -> onBuyTypeDismissed(dialog, di));
    }

    /**
     * 购买对话框选择完购买类型后被回调
     */
    private void onBuyTypeDismissed(BuyHorseSelectTypeDialog dialog, DialogInterface di) {
        // Only dismiss type 1 starts the purchase, using the pay type chosen in the dialog; other
        // dismissals drop it.
        if (dialog.getDismissType() == 1) {
            buyHorse(dialog.getPayType());
        }
    }

    /**
     * 开始购买坐骑
     */
    private void buyHorse(int payType) {
        showLoadingDialog(true);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put(Constants.controlName, "BuyHorse");
        map.put("id", String.valueOf(selectedHorse.getAutoID()));
        map.put("paytype", String.valueOf(payType));
        // The recipient is the current user's own id, so the purchase is for the buyer.
        map.put("touserid", User.getInstance().getStringUserId());

        ApiRequestSender.getInstance().buyHorse(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("购买坐骑 --- " + baseResponse.toString());
                if (isFinishing()) return;
                if (isFinishing()) return;
                // Success is handled as in useSelectedHorse: a toast, then a reload from page 1 so
                // the new ownership state is shown.
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    onRefresh();
                }
                hideLoadingDialog();
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        tvTitle.setText("我的装扮");
        ivLeft.setVisibility(View.VISIBLE);
        // The back arrow only finishes the activity.
        ivLeft.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Events are dropped while paused; see isResumed.
        if (!isResumed) return;
        String message = event.getMessage();
        switch (message) {
            case "error":
                // For an "error" message, the event's page id is used as a position in horseList
                // and that item is played in horseView.
                horseView.setVisibility(View.VISIBLE);
                horseView.playHorseAnimation(horseList.get(event.getPageId()), false);
                break;
        }
    }

    /**
     * 根据 {@link #horseList} 是否更新及数据量，重置数据，设置列表是否允许加载更多
     */
    private void showHorseList() {
        adapter.setNewData(horseList);
        // A list shorter than pageSize means there is no further page. With 7 items the footer
        // ends and load-more is disabled; with 10 items load-more stays enabled.
        if (horseList.size() < pageSize)
            adapter.loadMoreEnd(false);
        adapter.setEnableLoadMore(horseList.size() >= pageSize);
    }


    /**
     * 数据加载完成，关闭刷新动画，显示没数据时提示信息
     * 当前有任意一个数据加载完成，就需要调用这个方法
     */
    private void onDataLoaded() {
        // Called after both successful and failed loads. It stops the pull-to-refresh spinner and,
        // when nothing is loaded, installs the no-data view as the adapter's empty view.
        if (isFinishing()) return;
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        if (horseList == null || horseList.isEmpty()) {
            View view = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(view);
        }
    }

    /**
     * 获取我的坐骑
     */
    protected void loadHorseList() {
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "GetUserHorseList");
        map.put(Constants.userId, User.getInstance().getStringUserId());
        // Sends pageIndex as currently set by onRefresh or onLoadMoreRequested, together with the
        // fixed page size of 10.
        map.put(Constants.pageIndex, String.valueOf(pageIndex));
        map.put(Constants.pageSizeField, String.valueOf(pageSize));

        ApiRequestSender.getInstance().getUserHorseList(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more rolls pageIndex back so that the next attempt asks for the
                // same page. For example, page 3 fails, pageIndex returns to 2, and the retry
                // increments it to 3 again; a failed refresh leaves pageIndex at 1.
                if (!isRefreshing) {
                    pageIndex = pageIndex - 1;
                    adapter.loadMoreFail();
                }
                onDataLoaded();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("我的坐骑 ----- " + baseResponse.toString());
                if (isFinishing()) return;
                if (baseResponse.isReturnStatus()) {
                    HorseListBean data = (HorseListBean) baseResponse.getData();
                    if (data != null) {
                        List<HorseListBean.OnlyOneDataBean> onlyOneData = data.getOnlyOneData();
                        // With a non-empty page, a refresh replaces horseList and a load-more
                        // appends through the adapter. With an empty page, a load-more ends paging
                        // and a refresh clears any existing list; a null list is left for
                        // onDataLoaded's empty view.
                        if (onlyOneData != null && !onlyOneData.isEmpty()) {
                            if (horseList == null) {
                                horseList = new ArrayList<>();
                            }
                            if (isRefreshing) {
                                Logger.d("isRefresh");
                                horseList.clear();
                                horseList.addAll(onlyOneData);
                                showHorseList();
                            } else {
                                adapter.addData(onlyOneData);
                                // On load-more, a short page such as 4 items ends paging, and a
                                // full page of 10 allows the next request.
                                if (onlyOneData.size() < pageSize)
                                    adapter.loadMoreEnd(false);
                                else
                                    adapter.loadMoreComplete();
                            }
                        } else if (!isRefreshing) {
                            adapter.loadMoreEnd(false);
                        } else if (horseList != null) {
                            horseList.clear();
                            showHorseList();
                        }
                    }
                }
                // Reached for any status, including a failed one or null data, so the spinner
                // always stops.
                onDataLoaded();
            }
        });
    }

    /**
     * Only starts the activity; it passes no extras.
     */
    public static void openMyHorseListActivity(Context context) {
        Intent intent = new Intent(context, MyHorseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Resets paging so that loadHorseList replaces the list with page 1.
        isRefreshing = true;
        pageIndex = 1;
        loadHorseList();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex advances before the request and is rolled back in onError if the load fails.
        isRefreshing = false;
        pageIndex = pageIndex + 1;
        loadHorseList();
    }
}
