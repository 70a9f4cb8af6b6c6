/*
 * Shows a bottom sheet of gifts split into pages of eight, lets the user pick one and confirm, and
 * reports the result through getCurrentGiftInfo, isConfirm and the dismiss callback. showDialog
 * copies the gift list once, and populatePages builds one four-column RecyclerView per page inside
 * the ScrollLayout. The layout's page-change callback keeps currentPage in step, so a tap's
 * in-page position can be mapped back to the flat list. Confirming checks the balance and then VIP
 * status, and opens a MessageDialog instead of closing when either blocks the gift. While open,
 * the object stays registered on EventBus so a recharge event can refresh the shown balance.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.adapter.NetworkGiftAdapter;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.PageControlView;
import com.evriza.mcall2.view.ScrollLayout;
import com.evriza.mcall2.view.WrapContentGridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠送礼物的弹框
 */
public class GiftSendDialog2 implements View.OnClickListener {
    private Activity activity;
    private View rootView;
    private Dialog dialog;
    /**
     * Only ever set to true, on a confirm that passes both checks; nothing resets it, so a reused
     * instance keeps reporting true.
     */
    private boolean confirmed;
    private final int pageSize = 8;// 每页展示的礼物个数
    /**
     * Ceiling of gifts.size() / pageSize, computed in populatePages; stays 0 when no gifts were
     * loaded.
     */
    private int pageCount;// 礼物总页数
    /**
     * Flat index into gifts of the last tapped gift; stays -1 until a tap, even though the first
     * gift is preselected.
     */
    private int selectedIndex;// 被选中的礼物在列表中的位置
    /**
     * Updated by the ScrollLayout screen-change listener; used to offset in-page tap positions.
     */
    private int currentPage;// 当前所在页数
    private ScrollLayout giftScrollLayout;// 承载礼物的ScrollLayout
    private List<GiftListBean> gifts = new ArrayList<>();
    /**
     * One adapter per page, kept so a selection change can refresh every page, not only the
     * visible one.
     */
    private List<NetworkGiftAdapter> adapters = new ArrayList<>();
    /**
     * Chunks of gifts of at most pageSize each, built by pageData.
     */
    private List<List<GiftListBean>> pagedGifts = new ArrayList<>();
    /**
     * After populatePages this holds only the last page's RecyclerView; each page's view lives in
     * the ScrollLayout.
     */
    private RecyclerView giftRecyclerView;
    private TextView coinTextView, chargeTextView;
    private Button confirmButton;
    private PageControlView pageControl;
    /**
     * The first gift after populatePages, then whatever was last tapped; null while no gifts are
     * loaded, which makes confirm close the sheet without confirming.
     */
    private GiftListBean selectedGift;
    private DismissCallback dismissCallback;

    /**
     * Wraps a plain Dialog shown full width at the bottom. It registers with EventBus here (and
     * again in showDialog once it has unregistered), and
     * dismiss() or cancelling the dialog unregisters, so every instance must end through one of
     * them. A cancel is not a confirmation, so it skips the dismiss callback.
     */
    public GiftSendDialog2(Activity activity) {
        selectedIndex = -1;
        currentPage = 0;
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.network_send_gift_popwindow, null);
        dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(d -> EventBus.getDefault().unregister(this));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupWindow);
        window.setGravity(Gravity.BOTTOM);
        // Full width and content height, so the sheet spans the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bindViews();
        EventBus.getDefault().register(this);
    }

    /**
     * 获取每页礼物
     */
    private List<GiftListBean> getGiftsOfPage(int page) {
        List<GiftListBean> list = new ArrayList<>();
        // The slice is [page*pageSize, page*pageSize + pageSize) clipped to the list size; e.g.
        // with 10 gifts page 1 gives indices 8 and 9, and a page past the end gives an empty list.
        int iCount = page * pageSize;
        int iEnd = iCount + pageSize;
        Logger.d("i =" + iCount);
        Logger.d("iEnd =" + iEnd);
        while (iCount < gifts.size()) {
            if (iCount >= iEnd) {
                break;
            }
            Logger.d("add =" + iCount);
            list.add(gifts.get(iCount));
            iCount++;
        }
        return list;
    }

    /**
     * 初始化
     */
    private void bindViews() {
        giftScrollLayout = (ScrollLayout) rootView.findViewById(R.id.sl_gift);
        // Keeps currentPage in step with the visible screen; tap handling relies on it to compute
        // the flat index.
        giftScrollLayout.setOnScreenChangeListenerDataLoad(page -> setCurrentPage(page));
        pageControl = (PageControlView) rootView.findViewById(R.id.pcv_control);
        coinTextView = (TextView) rootView.findViewById(R.id.txt_totalCoin);
        chargeTextView = (TextView) rootView.findViewById(R.id.txt_charge);
        // The confirm button uses the id btn_changeBg, and onClick dispatches on that id.
        confirmButton = (Button) rootView.findViewById(R.id.btn_changeBg);
        confirmButton.setText(R.string.OK);
        chargeTextView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * 余额不足弹框去充值
     */
    private void rechargeAndDismiss(MessageDialog dialog) {
        // Opens the recharge screen before closing the prompt; the gift sheet stays open and
        // refreshes its balance on an ADD_MONEY event.
        AppUtils.toRechargeActivity(activity);
        dialog.dismiss();
    }

    /**
     * 余额不足弹框
     */
    private void showInsufficientBalanceDialog() {
        MessageDialog dialog = new MessageDialog(activity);
        // Shown before its texts are set; once MessageDialog's views are bound, its setters write
        // straight to them, so this order still works.
        dialog.show();
        dialog.setMessage("您的余额已不足，请充值后再试试吧");
        dialog.setNoOnclickListener("取消", dialog::dismiss);
        dialog.setYesOnclickListener("去充值", () -> rechargeAndDismiss(dialog));
    }

    private void setCurrentPage(int page) {
        this.currentPage = page;
    }

    /**
     * 去开通vip
     */
    private void openVipAndDismiss(MessageDialog dialog) {
        // Only the prompt is closed; the gift sheet stays open underneath.
        dialog.dismiss();
        Intent intent = new Intent(activity, VipOpenActivity.class);
        intent.putExtra("classify", 17);
        intent.putExtra("source", 6);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isFromNetCall", false);
        activity.startActivity(intent);
    }

    /**
     * 设置礼物
     */
    private void populatePages() {
        // With no gifts nothing is built, selectedGift stays null and pageCount stays 0.
        if (gifts == null || gifts.isEmpty()) {
        } else {
            // The first gift is preselected both in its bean flag and in selectedGift, so
            // confirming without a tap sends it.
            gifts.get(0).setSelect(true);
            selectedGift = gifts.get(0);
            // Rounded up: 10 gifts give 10 / 8 = 1, plus 1 for the remainder of 2, so 2 pages; 16
            // gifts give exactly 2.
            pageCount = gifts.size() / pageSize;
            if (gifts.size() % pageSize > 0) {
                pageCount++;
            }
            for (int page = 0; page < pageCount; page++) {
                NetworkGiftAdapter adapter = new NetworkGiftAdapter(activity, 101);
                Logger.d("size =" + getGiftsOfPage(page).size());
                adapter.setNewData(getGiftsOfPage(page));
                giftRecyclerView = new RecyclerView(activity);
                // Four columns, so a full page of eight shows as two rows.
                giftRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(activity, 4));
                giftRecyclerView.setAdapter(adapter);
                //去掉边缘阴影效果
                giftRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                giftRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                    @Override
                    public void onSimpleItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                        if (null != gifts) {
                            // Maps the in-page position back to gifts: position 3 on page 1 gives
                            // 3 + 1 * 8 = 11.
                            selectedIndex = position + currentPage * pageSize;
                            selectedGift = gifts.get(selectedIndex);
                            // 所有的礼物都设置为未被选中的状态
                            for (int i = 0; i < gifts.size(); i++) {
                                gifts.get(i).setSelect(false);
                            }
                            // 选中的礼物的被选中状态

                            gifts.get(selectedIndex).setSelect(true);
                            // Every page's adapter is refreshed, because the previously selected
                            // gift may sit on another page.
                            for (int i = 0; i < adapters.size(); i++) {
                                adapters.get(i).notifyDataSetChanged();
                            }
                            // 然后设置按钮状态
                            confirmButton.setEnabled(true);
                            confirmButton.setBackgroundResource(R.drawable.btn_pink_bg);
                        }
                    }
                });
                // Adapters are stored in page order, matching the order their views are added to
                // the ScrollLayout.
                adapters.add(adapter);
                giftScrollLayout.addView(giftRecyclerView);
            }
            pageData();
            giftScrollLayout.setCurrentScreenIndex(0);
            pageControl.bindScrollViewGroup(giftScrollLayout, pageSize);
        }
    }

    /**
     * dismiss
     */
    public void dismiss() {
        // The callback fires only when the dialog was actually showing, so a second dismiss() does
        // not report twice; unregistering runs either way.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dismissCallback.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 返回当前信息
     */
    public GiftListBean getCurrentGiftInfo() {
        return selectedGift;
    }

    public boolean isConfirm() {
        return confirmed;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_changeBg:
                if (selectedGift != null) {
                    // 余额已不足
                    if (AppUtils.getCurrentBalance()
                            < selectedGift.getUnitPrice()) {
                        // The balance is checked before VIP status, so a user lacking both sees
                        // only the recharge prompt.
                        showInsufficientBalanceDialog();
                        return;
                        // 不是vip 并且vip 礼物
                    } else if (selectedGift.isIsVIPCanBuy() && User.getInstance().getVipType() != 1){
                        // Here the texts are set before show(); MessageDialog stores them and
                        // applies them in its onCreate.
                        MessageDialog dialog = new MessageDialog(activity);
                        dialog.setMessage("开通考米会员即可立即赠送VIP礼物哦");
                        dialog.setNoOnclickListener("取消", dialog::dismiss);
                        dialog.setYesOnclickListener("立即开通", () -> openVipAndDismiss(dialog));
                        dialog.show();
                        return;
                    }
                    // Reached only when both checks pass; dismiss() below then calls the callback,
                    // which can read isConfirm() and getCurrentGiftInfo().
                    confirmed = true;
                }
                dismiss();
                break;
            case R.id.txt_charge:
                Intent intent = new Intent(activity, MyBalanceActivity.class);
                intent.putExtra("classify", 13);
                intent.putExtra("source", 4);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                // Leaving for the balance screen closes the sheet without setting confirmed.
                dismiss();
                break;
        }
    }

    /**
     * 充值之后更新金额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Only ADD_MONEY is handled and other messages are ignored; delivery is on the main
        // thread, so the TextView is updated directly, but only while this object is registered.
        switch (event.getMessage()) {
            case "ADD_MONEY":
                Logger.d("充值成功");
                coinTextView.setText("声币：" + AppUtils.getCurrentBalance());
                break;
        }
    }

    /**
     * 分页逻辑
     */
    public void pageData() {
        if (gifts == null || gifts.isEmpty()) {
            return;
        }
        List<GiftListBean> list = null;
        for (int i = 0; i < gifts.size(); i++) {
            // A new chunk starts at each multiple of pageSize and is added to pagedGifts at once,
            // and later items fill the same list object; with 10 gifts this gives chunks of 8 and
            // 2.
            int off =  i % pageSize;
            if (off == 0) {
                list = new ArrayList<>();
            }
            list.add(gifts.get(i));
            if (off == 0) {
                pagedGifts.add(list);
            }
        }
    }

    /**
     * Must be set before a showing sheet is closed through dismiss(), which calls the callback
     * directly.
     */
    public void setListener(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * 显示弹框
     */
    public void showDialog(List<GiftListBean> gifts) {
        // A call while the sheet is already showing does nothing.
        if (!dialog.isShowing()) {
            // Registers again after an earlier dismiss or cancel unregistered, so a reused
            // instance still gets balance updates.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // The balance text is refreshed on every open.
            coinTextView.setText("声币：" + AppUtils.getCurrentBalance());
            // Gifts are copied and pages built only on the first show; lists passed in on later
            // calls are ignored.
            if (this.gifts.isEmpty()) {
                this.gifts.addAll(gifts);
                populatePages();
            }
            dialog.show();
        }
    }

    /**
     * Called from dismiss() only when the sheet was showing; never called on cancel.
     */
    public interface DismissCallback {
        void dismiss();
    }
}
