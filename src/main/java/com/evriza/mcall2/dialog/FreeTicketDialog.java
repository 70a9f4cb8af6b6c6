/*
 * Wraps a plain Dialog that shows the new-user free-call offer with a self-scrolling history list
 * at the top. The constructor builds the window and immediately requests GetFreeCallTicketInfo. On
 * a successful response the returned list replaces historyList, and showHistory either hides the
 * top area or feeds the list to the auto-polling RecyclerView. Closing through the image or the
 * confirm button goes through dismiss(), which reports to the registered DismissCallback whether
 * confirm was pressed.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.adapter.AutoPollAdapter;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.NewUserHistoryBean;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.view.recycleView.AutoPollRecyclerView;
import com.evriza.mcall2.view.recycleViewDecoration.ScrollSpeedLinearLayoutManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专为新手福利而设计的dialog
 */

public class FreeTicketDialog implements View.OnClickListener {

    private Context context;
    private View rootView;
    private ImageView closeImage;
    private TextView contentText, confirmButton;
    private Dialog dialog;
    /**
     * Starts as an empty list but is replaced by the server's list object, which may be null;
     * showHistory handles both cases.
     */
    private List<NewUserHistoryBean.OnlyOneDataBean> historyList = new ArrayList<>();
    private AutoPollAdapter adapter;

    RelativeLayout topLayout;
    AutoPollRecyclerView recyclerView;

    public FreeTicketDialog(Activity context, int type) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.free_ticket_dialog, null);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(rootView);
        // A touch outside dismisses the inner Dialog directly, not through dismiss() below, so the
        // DismissCallback is not called on that path.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        closeImage = (ImageView) rootView.findViewById(R.id.img_close);
        confirmButton = (TextView) rootView.findViewById(R.id.btn_sure);
        contentText = (TextView) rootView.findViewById(R.id.txt_content);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.layout_top);
        recyclerView = (AutoPollRecyclerView) rootView.findViewById(R.id.recycler_view);
        closeImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The request starts in the constructor, so the list may fill in before or after show() is
        // called.
        loadHistory();
    }

    private void loadHistory() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetFreeCallTicketInfo");
        ApiRequestSender.getInstance().getNewUserHistory(params, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                com.orhanobut.logger.Logger.d("----  新手福利跑马灯 ---- " + e.getMessage());
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                com.orhanobut.logger.Logger.d("----  新手福利跑马灯 ---- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    NewUserHistoryBean historyBean = (NewUserHistoryBean) baseResponse.getData();
                    if (historyBean != null) {
                        // clear() empties the old list object, which the adapter may still hold
                        // from an earlier load, before the field is pointed at the new list.
                        historyList.clear();
                        historyList = historyBean.getOnlyOneData();
                        showHistory();
                    }
                }
            }
        });

    }


    /**
     * 消费跑马灯上的所有触摸事件
     */
    private static boolean  shouldInterceptTouch(View v, MotionEvent event) {
        // Returning true from the touch listener consumes every touch, so the user cannot drag or
        // fling the list; only its own auto-scroll moves it.
        return true;
    }


    /**
     * 展示跑马灯
     */
    private void showHistory() {
        if (historyList == null || historyList.size() == 0) {
            // INVISIBLE rather than GONE keeps the top area's space, so the dialog layout does not
            // shift when there is no history.
            topLayout.setVisibility(View.INVISIBLE);
        } else {
            LinearLayoutManager layoutManger = new ScrollSpeedLinearLayoutManger(context);
            layoutManger.setSmoothScrollbarEnabled(true);
            layoutManger.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManger);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter is created on the first load and is later given the new list, so
            // repeated loads reuse one adapter.
            if (adapter == null) {
                adapter = new AutoPollAdapter(historyList, context);
            } else {
                adapter.setList(historyList);
            }
            recyclerView.setAdapter(adapter);
            recyclerView.start();
            adapter.notifyDataSetChanged();
            recyclerView.setOnTouchListener((v, event) -> shouldInterceptTouch(v,event));
        }
    }

    /**
     * Set only by the confirm button and never reset, so once true it stays true for this
     * instance.
     */
    private boolean confirmed;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                break;
            case R.id.btn_sure:
                confirmed = true;
                break;
            default:
                // Clicks from any other view return early without dismissing.
                return;
        }
        dismiss();
    }

    public boolean isConfirm() {
        return confirmed;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Both buttons end here, so the callback receives the current confirmed value: true after
     * confirm, false after close unless confirm was pressed before.
     */
    public void dismiss() {
        dialog.dismiss();
        if (dismissListener != null) {
            dismissListener.dismiss(confirmed);
        }
    }

    private DismissCallback dismissListener;

    public void setDialogDismissListener(DismissCallback listener) {
        this.dismissListener = listener;
    }

    public interface DismissCallback {
        void dismiss(boolean confirm);
    }
}
