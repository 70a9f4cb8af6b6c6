/*
 * Shows a paged two-column grid of mounts fetched from the server, lets the user preview a mount's
 * animation, and buys one either for themselves or as a gift for another user. onCreate reads the
 * intent extras, builds the title bar and list, then requests page 1. requestHorseList either
 * replaces horseList (refresh) or appends to the adapter (load-more), depending on isRefreshing
 * and page, and starts background downloads of SVGA files that are not yet cached. Tapping an item
 * opens BuyHorseDialog, whose dismiss type picks the recipient: self, the user passed in, or one
 * chosen through OfferAtActivity (request 102, result 103). checkBalanceAndBuy then shows either a
 * recharge prompt or the pay-type dialog, and confirming that dialog calls buyHorse2.
 * selectedHorse, targetUserId and donateUser are shared state that must be set before the purchase
 * request is sent.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.HorseMallAdapter;
import com.evriza.mcall2.chat.MessageSender;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.DownloadListener;
import com.evriza.mcall2.dialog.BuyHorseDialog;
import com.evriza.mcall2.dialog.BuyHorseSelectTypeDialog;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.entity.OfferAtUserInfo;
import com.evriza.mcall2.entity.bean.HorseListBean;
import com.evriza.mcall2.entity.bean.HorseListBean.OnlyOneDataBean;
import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ApkDownloader;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.HorseAnimationView;
import com.evriza.mcall2.view.LiveSvgaGiftView;
import com.evriza.mcall2.view.LoadMoreFooter;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.evriza.mcall2.view.recycleViewDecoration.GridSpacingDecoration;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseHorseInfo;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HorseMallActivity extends MCallFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private HorseMallAdapter adapter;
    private Context context;
    private MUserBean donateUser; //赠送对象
    /**
     * Stays null until a recipient is read from the extras, picked in OfferAtActivity, or set to
     * the current user for a self-purchase.
     */
    private String targetUserId; //赠送对象id
    private boolean fromUserInfo; //在个人页面进入商城

    @BindView(R.id.horseView)
    HorseAnimationView horseView;
    @BindView(R.id.img_left)
    ImageView ivLeft;
    /**
     * True for page 1 loads, where the response replaces horseList; false for load-more, where it
     * is appended.
     */
    private boolean isRefreshing = true;
    private int page = 1;
    /**
     * Sent as the page size and compared against each response's length to detect the last page.
     */
    private final int pageSize = 10;
    /**
     * After setNewData this same list backs the adapter, so positions from clicks index straight
     * into it.
     */
    private List<OnlyOneDataBean> horseList = new ArrayList<>();
    /**
     * Gates onEventMainThread so events arriving while the screen is paused are ignored.
     */
    private boolean resumed = false;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.svgaView)
    LiveSvgaGiftView mSVGAView;
    @BindView(R.id.txt_right)
    TextView tvRight;
    @BindView(R.id.txt_title)
    TextView tvTitle;
    private OnlyOneDataBean selectedHorse; //当前选定坐骑

    /**
     * Sends the BuyHorse request for selectedHorse, paid with payType, to targetUserId. On success
     * for another user, it also sends a chat message carrying the mount info and opens that chat.
     * The loading dialog is hidden on both the success and error paths.
     */
    private void buyHorse2(final int payType) {
        showLoadingDialog("", true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "BuyHorse");
        params.put("id", String.valueOf(selectedHorse.getAutoID()));
        params.put("paytype", String.valueOf(payType));
        params.put(Constants.toUserId, targetUserId);

        ApiRequestSender.getInstance().buyHorse(params, new ResultSubscriber() {

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("购买坐骑 --- "+baseResponse.toString());
                // The callback can arrive after the screen is closing, so no dialogs, chat or
                // toasts are started then.
                if(isFinishing()){
                    return ;
                }
                if(baseResponse.isReturnStatus()){
                    // A self-purchase (target equals the current user) skips the gift message and
                    // only shows the toast.
                    if(!targetUserId.equals(User.getInstance().getStringUserId())){
                        HXUserInfo hxUserInfo= AppUtils. getSingleChatUserInfo(donateUser.getUserID(),donateUser.getDataUrl(),donateUser.getNickName(),donateUser.getAge(),donateUser.getSex());
                        EaseHorseInfo roomGiftInfo =new EaseHorseInfo();
                        roomGiftInfo.setImg(selectedHorse.getDefaultUrl());
                        roomGiftInfo.setName(selectedHorse.getGoodsName());
                        // The price in the message depends on the type: type 4 reports
                        // getFactUnitPrice, any other type reports getUnitPrice.
                        roomGiftInfo.setPrice(String.valueOf(selectedHorse.getType()==4?
                                selectedHorse.getFactUnitPrice():selectedHorse.getUnitPrice()));
                        Logger.d("环信id ----- "+AppUtils.getUserHXChatId(donateUser.getMeterNo()));
                        MessageSender.getInstance().sendTxtMessage(AppUtils.getUserHXChatId(donateUser.getMeterNo()), EMMessage.ChatType.Chat,"赠送坐骑",400,6,hxUserInfo , EaseUserUtils.model2Map(roomGiftInfo),null);
                        // The user is taken to the recipient's chat right after the gift message
                        // is sent.
                        SingleChatActivity.openSingleChatActivity(context,donateUser.getUserID(),donateUser.getMeterNo(),donateUser.getDataUrl(),
                                donateUser.getNickName(),donateUser.getAge(),donateUser.getSex(),"");
                    }
                    // The toast shows only on a success status; a failed status just hides the
                    // loader.
                    ToastUtils.showToast(baseResponse.getMessageCN());
                }
                hideLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }
        });
    }

    private void onLeftClick(View view) {
        finish();
    }

    /**
     * Only dismiss type 1 of the pay-type dialog continues to the purchase; any other dismissal
     * drops the flow.
     */
    private void onSelectTypeDismiss(BuyHorseSelectTypeDialog selectTypeDialog, DialogInterface dialog) {
        if(selectTypeDialog.getDismissType() ==1){
            buyHorse2(selectTypeDialog.getPayType());
        }
    }

    /**
     * Logs the recharge analytics event, then opens the recharge screen and closes the prompt.
     */
    private void rechargeForBalance(MessageDialog dialog) {
        AppUtils.mobclickAgent(context,"recharge","余额不足弹框");
        MyBalanceActivity.openRechargeActivity(context,true);
        dialog.dismiss();
    }

    /**
     * Caches each SVGA as "<svga dir><giftId>.svga", for example giftId 12 gives "<svga
     * dir>12.svga", and returns at once if that file already exists, so each file is fetched at
     * most once per existing copy.
     */
    private void downloadGiftSvga(String svgaUrl,int giftId){
        String path = StorageDirectories.getSvgaFilePath() + giftId + ".svga";
        File file = new File(path);
        if(file.exists()){
            return ;
        }
        Logger.d("giftId ="+giftId);
        Logger.d("giftId ="+svgaUrl);
        ApkDownloader.getInstance().downLoadFile(svgaUrl, new DownloadListener() {
            @Override
            public void onStartDownload() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFail(String errorInfo) {

            }

            @Override
            public void onFinishDownload() {
                android.util.Log.d("HorseMallActivity", "onFinishDownload: 下载完成");
            }
        },path);


    }

    /**
     * Opens the mall without a recipient, so fromUserInfo is false and a gift recipient must later
     * be picked in OfferAtActivity.
     */
    public static void openHorseListActivity(Context context) {
        context.startActivity(new Intent(context, HorseMallActivity.class));
    }

    /**
     * Opens the mall from a profile page; donateUser becomes the fixed gift recipient and the "我的"
     * button is hidden.
     */
    public static void openHorseListActivity(Context context,boolean isFromUserInfo,MUserBean donateUser) {
        Intent intent = new Intent(context, HorseMallActivity.class);
        intent.putExtra("isFromUserInfo", isFromUserInfo);
        intent.putExtra("donateUser",donateUser);
        context.startActivity(intent);
    }

    /**
     * Requests one page of mounts (HorseType 0) using the current page and pageSize, and merges
     * the response according to isRefreshing.
     */
    protected void requestHorseList() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetHorseList");
        params.put("HorseType", "0");
        params.put(Constants.pageIndex, String.valueOf(page));
        params.put(Constants.pageSizeField, String.valueOf(pageSize));
        ApiRequestSender.getInstance().getHorseList(params, new ResultSubscriber() {

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("HorseMallActivity---"+baseResponse.toString());
                if (isFinishing()) return;
                if (baseResponse.isReturnStatus()) {
                    HorseListBean result = (HorseListBean) baseResponse.getData();
                    if (result != null) {
                        List<OnlyOneDataBean> horseBeans = result.getOnlyOneData();
                        if (horseBeans != null && !horseBeans.isEmpty()) {
                            // A refresh rebuilds horseList and lets updateAdapterData decide
                            // whether load-more stays enabled.
                            if (isRefreshing) {
                                Logger.d("isRefresh");
                                horseList.clear();
                                horseList.addAll(horseBeans);
                                updateAdapterData();
                            } else {
                                adapter.addData(horseBeans);
                                // A short page ends paging: with pageSize 10, a page of 4 items
                                // calls loadMoreEnd, while a page of 10 calls loadMoreComplete.
                                if (horseBeans.size() < pageSize) {
                                    //展示已加载全部
                                    adapter.loadMoreEnd(false);
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                            // Downloads start for every item that has an SVGA URL. Exceptions are
                            // caught per item, so one bad entry does not stop the rest.
                            for(int i=0;i<horseBeans.size();i++){
                                OnlyOneDataBean horseInfoBean =  horseBeans.get(i);
                                if(!TextUtils.isEmpty(horseInfoBean.getSvgaUrl())){
                                    try {
                                        downloadGiftSvga(horseInfoBean.getSvgaUrl(),horseInfoBean.getAutoID());
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            //展示已加载全部
                            adapter.loadMoreEnd(false);
                            adapter.setEnableLoadMore(false);
                        }
                    }
                }
                // Runs for both success and failure statuses, so the refresh spinner always stops.
                finishLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Logger.d("坐骑列表 ---- "+e.getMessage());
                // Rolls back the page that onLoadMoreRequested advanced, so a retry requests the
                // same page: if page 2 fails, page returns to 1 and the next load-more asks for 2
                // again.
                if (!isRefreshing) {
                    page--;
                    adapter.loadMoreFail();
                }
                finishLoading();
            }
        });
    }

    /**
     * Handles the recipient picked in OfferAtActivity (request 102, result 103). It fills
     * donateUser and targetUserId from the picked user, then resumes the purchase flow with the
     * horse already in selectedHorse.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==102&&resultCode==103){
            if (data.hasExtra("atUser")) {
                OfferAtUserInfo atUserInfo = (OfferAtUserInfo) data.getSerializableExtra("atUser");
                targetUserId=(atUserInfo.getUserId());
                if(donateUser==null){
                    donateUser=new MUserBean();
                }
                Logger.d("当前考米号 --- "+atUserInfo.getNum());
                donateUser.setMeterNo(atUserInfo.getNum());
                donateUser.setDataUrl(atUserInfo.getAvatar());
                donateUser.setNickName(atUserInfo.getNick());
                donateUser.setAge(atUserInfo.getAge());
                donateUser.setUserID(targetUserId);
                checkBalanceAndBuy();
            }
        }
    }

    /**
     * When a preview animation is showing, back only hides it; otherwise the screen closes as
     * usual.
     */
    @Override
    public void onBackPressed() {
        if(horseView.getVisibility()==View.VISIBLE){
            horseView.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_horse_mall);
        ButterKnife.bind(this);
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        immersionBar.statusBarDarkFont(true).init();
        AppUtils.mobclickAgent(this,"my_horse_page");

        // This must run before initRecyclerView, because initTitleBar reads fromUserInfo to decide
        // whether to show the "我的" button.
        readIntentExtras();
        initRecyclerView();
        //加载坐骑列表
        swipeRefreshLayout.setRefreshing(true);
        requestHorseList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When the event message is "error", the mount at index getPageId in horseList is replayed
     * with horseView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if(!resumed){
            return ;
        }
        String eventCode = event.getMessage();
        switch (eventCode) {
            case "error":
                horseView.setVisibility(View.VISIBLE);
                horseView.playHorseAnimation(horseList.get(event.getPageId()),false);
                break;
            default:
                break;
        }
    }

    /**
     * Marks the next response as an append and advances to the following page.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefreshing = false;
        page++;
        requestHorseList();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Restarts from page 1 so the response replaces the whole list.
     */
    @Override
    public void onRefresh() {
        isRefreshing = true;
        page = 1;
        requestHorseList();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * donateUser is read only when the screen was opened from a profile; a null extra leaves
     * targetUserId unset.
     */
    private void readIntentExtras() {
        fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
        if(fromUserInfo){
            donateUser= (MUserBean) getIntent().getSerializableExtra("donateUser");
            if(donateUser!=null){
                targetUserId=donateUser.getUserID();
            }

        }
    }

    private void onRightClick(View view) {
       MyHorseActivity.openMyHorseListActivity(context);
    }

    /**
     * Sets up the title bar, pull-to-refresh, a two-column grid with 15dp spacing, item and child
     * click handling, and a paging adapter.
     */
    private void initRecyclerView() {
        initTitleBar();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.pink_protocol));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(2, ScreenUtils.dip2px(context, 15), true);
        recyclerView.addItemDecoration(gridSpacingDecoration);
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(this, 2));
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are ignored while the list is empty or a preview animation is covering
                // the grid.
                if (horseList == null || horseList.isEmpty()||horseView.getVisibility()==View.VISIBLE) {
                    return;
                }
                // Kept for the later steps (balance check, pay-type dialog, buyHorse2), which all
                // read selectedHorse.
                selectedHorse=horseList.get(position);
                BuyHorseDialog buyHorseDialog=new BuyHorseDialog(context);
                buyHorseDialog.showDialog(horseList.get(position),fromUserInfo);
                buyHorseDialog.setOnDismissListener(dialog -> {onBuyHorseDismiss(buyHorseDialog,dialog);});
            }
            // Dismiss type 2 means gift: without a preset recipient it starts OfferAtActivity, and
            // the flow continues in onActivityResult. With a preset recipient it goes straight to
            // the balance check. Type 3 buys for the current user; any other type ends the flow.
            private void onBuyHorseDismiss(BuyHorseDialog buyHorseDialog, DialogInterface dialog) {
                if(buyHorseDialog.getDismissType() ==2){
                    //赠送
                    if(!fromUserInfo){
                        Intent intent=new Intent(context,OfferAtActivity.class);
                        intent.putExtra("from",700);
                        intent.putExtra("user_id","");
                        startActivityForResult(intent,102);
                        return ;
                    }
                }else if(buyHorseDialog.getDismissType()==3){
                    targetUserId=User.getInstance().getStringUserId();
                }else {
                    return ;
                }
                checkBalanceAndBuy();
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                if (horseList == null || horseList.isEmpty()||horseView.getVisibility()==View.VISIBLE) {
                    Logger.d("no play");
                    return;
                }
                // The play button uses the SVGA player when the mount has an SVGA URL, and falls
                // back to horseView otherwise.
                if (view.getId() == R.id.iv_play) {
                    if(!TextUtils.isEmpty(horseList.get(position).getSvgaUrl())){
                        mSVGAView.playHorseSgva(horseList.get(position).getAutoID(),position,horseList.get(position).getSvgaUrl());
                    }else {
                        horseView.setVisibility(View.VISIBLE);
                        horseView.playHorseAnimation(horseList.get(position),false);
                    }


                }
            }

        });
        adapter = new HorseMallAdapter(context,false);
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.isFirstOnly(false);
        // Binding to recyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to the end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooter());
    }

    private void initTitleBar() {
        tvTitle.setText("装扮商城");
        // The "我的" shortcut to the user's own mounts appears only when the screen was not opened
        // from a profile.
        if (!fromUserInfo){
            tvRight.setTextColor(ContextCompat.getColor(this, R.color.pink_protocol));
            tvRight.setText("我的");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(view -> onRightClick(view));
        }
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(view -> onLeftClick(view));
    }

    /**
     * Hands horseList to the adapter. A first page shorter than pageSize, for example 7 items,
     * means there is nothing more, so load-more is turned off; a full page turns it back on.
     */
    private void updateAdapterData() {
        adapter.setNewData(horseList);
        if (horseList.size() < pageSize) {
            //展示已加载全部
            adapter.loadMoreEnd(false);
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    /**
     * Stops the refresh spinner and, when horseList is empty, shows the no-data layout as the
     * adapter's empty view.
     */
    private void finishLoading() {
        if(isFinishing()){
            return ;
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        //空视图
        if (horseList == null || horseList.isEmpty()) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * The prompt appears only when both checks fail: the unit price exceeds the current balance
     * AND the cost score exceeds the score balance. For example, price 100 with balance 50, but
     * cost score 20 with score balance 30, still proceeds to the pay-type dialog.
     */
    private void checkBalanceAndBuy() {
        //余额是否足夠
        if(Double.valueOf(selectedHorse.getUnitPrice())>AppUtils.getCurrentBalance()&&Double.valueOf(selectedHorse.getCostScore())>AppUtils.getBalanceCode()){
            //余额不足
            MessageDialog messageDialog=new MessageDialog(context);
            messageDialog.show();
            messageDialog.setMessage("您的余额已不足，请充值后再试试吧");
            messageDialog.setNoOnclickListener("取消",messageDialog::dismiss);
            messageDialog.setYesOnclickListener("确定",()->{rechargeForBalance(messageDialog);});
        }else {
            showSelectTypeDialog();
        }
    }

    /**
     * Shows the pay options for selectedHorse; its dismissal is handled by onSelectTypeDismiss.
     */
    private void showSelectTypeDialog() {
        BuyHorseSelectTypeDialog selectTypeDialog =new BuyHorseSelectTypeDialog(context);
        selectTypeDialog.showDialog(selectedHorse);
        selectTypeDialog.setOnDismissListener(dialog -> onSelectTypeDismiss(selectTypeDialog,dialog));
    }
}
