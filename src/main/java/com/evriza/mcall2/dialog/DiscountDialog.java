/*
 * Shows a bottom picker of per-minute fee amounts fetched from the server and submits the chosen
 * one. showDialog requests the list. When the response succeeds, setupDiscounts fills the picker
 * and preselects the entry flagged as default, and the scroll listener then updates
 * discountPosition. Tapping sure sends the amount at discountPosition through
 * setFeeAmountEveryMinute and dismisses when the reply arrives; callers then read getIsConfirm and
 * isSetSuccess. mList holds the server rows, and datas and myList hold their amount strings in the
 * same order.
 */
package com.evriza.mcall2.dialog;

import android.app.ActionBar;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.SingleSelecteor;
import com.evriza.mcall2.entity.bean.AngleDiscount;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.ScrollerNumberPicker;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscountDialog extends BaseDialog implements View.OnClickListener {
    private TextView txt_sure;
    private TextView txt_cancel;
    private ScrollerNumberPicker picker;
    private ArrayList<String> datas=new ArrayList<String>();
    private List<SingleSelecteor> myList=new ArrayList();
    private boolean isConfirm=false;
    private String discount="";
    /**
     * Index into mList of the chosen amount; setupDiscounts replaces this starting value with the
     * default row's index once a list arrives.
     */
    private int discountPosition=1;
    private String feeAmount;
    private List<AngleDiscount.OnlyOneDataBean> mList;
    /**
     * Shared by both requests and cleared before each one, so keys from one call do not carry into
     * the next.
     */
    private Map<String, String> params = new HashMap<>();
    private boolean isSetSuccess = false;

    public DiscountDialog(Context context, int gravity) {
        super(context, R.style.DialogStyle, gravity);
        this.context = context;
        setContentView(R.layout.select_discount_dialog);
        Window window = getWindow();
        window.setWindowAnimations(R.style.PopupWindow); //添加动画
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        bindViews();
    }

    //通过金额找position
    private int findPositionByAmount(String amountName){
        int position = -1;
        for (int i=0;i<mList.size();i++){
            if (myList.get(i).getName().equals(amountName)){
                position = i;
            }
        }
        return position;
    }
    private void bindViews() {
        picker = (ScrollerNumberPicker) findViewById(R.id.picker);
        txt_sure = (TextView) findViewById(R.id.txt_sure);
        txt_sure.setOnClickListener(this);
        txt_cancel = (TextView) findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(this);
    }

    //设置金额列表
    private void setupDiscounts(List<AngleDiscount.OnlyOneDataBean> list) {
        // A null or empty list returns at once, so the picker keeps whatever it showed before.
        if (list == null || list.size() <= 0) {
            return;
        }
        datas.clear();
        myList.clear();
        int defualtId = 0;
        for (int i = 0; i < list.size(); i++) {
            AngleDiscount.OnlyOneDataBean oneDataBean = list.get(i);
            SingleSelecteor singleSelecteor = new SingleSelecteor();
            singleSelecteor.setName(oneDataBean.getAmount());
            // When several rows are flagged as default, the last one wins, and with none flagged
            // index 0 is used; for rows 0 to 2 with row 1 flagged, the default is 1.
            if (oneDataBean.getIsDefault() == 1) {
                defualtId = i;
            }
            datas.add(oneDataBean.getAmount());
            myList.add(singleSelecteor);
        }
        picker.setData(datas);
        picker.setDefault(defualtId);
        discountPosition = defualtId;
        picker.setOnSelectListener(new ScrollerNumberPicker.OnNumberSelectListener() {
            @Override
            public void selecting(int i, String s) {

            }

            @Override
            public void endSelect(int i, String s) {
                discountPosition = findPositionByAmount(picker.getSelectedText());
            }
        });
    }

    //获取金额列表
    private void loadDiscounts() {
        params.clear();
        params.put(Constants.controlName, "GetFeeAmountEveryMinute");
        ApiRequestSender.getInstance().getFeeAmountEveryMinute(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("获取咨询师资费 --- "+baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    AngleDiscount angleDiscount = (AngleDiscount) baseResponse.getData();
                    mList = angleDiscount.getOnlyOneData();
                    setupDiscounts(mList);
                }
            }
        });
    }

    /**
     * 设置资费
     **/
    private void submitDiscount() {
        // The loading indicator is hidden on both error and reply, but only a reply dismisses this
        // dialog, so after an error it stays open.
        showLoadingDialog(true);
        params.clear();
        params.put(Constants.controlName, "SetFeeAmountEveryMinute");
        params.put("feeamount", getFeeAmount());
        ApiRequestSender.getInstance().setFeeAmountEveryMinute(params, new ResultSubscriber(false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("设置咨询师资费 ---- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    isSetSuccess = true;
                } else {
                    isSetSuccess = false;
                }
                dismiss();
                hideLoadingDialog();
            }
        });
    }

    //获取到选中的位置。走到位置的金额
    public String getFeeAmount() {
        // Needs mList to be loaded; the amount is also cached in feeAmount.
        feeAmount = mList.get(discountPosition).getAmount();
        return feeAmount;
    }
    //获取到选中的位置。走到这个位置提示语Msg
    public String getFeeAmountText() {
        return mList.get(discountPosition).getMsg();
    }

    public Boolean getIsConfirm() {
        return isConfirm;
    }

    public boolean isSetSuccess() {
        return isSetSuccess;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_sure:
                // With no list loaded, sure just dismisses without sending a request, and
                // isConfirm keeps its previous value.
                if (mList != null && mList.size() > 0) {
                    isConfirm = true;
                    submitDiscount();
                } else {
                    dismiss();
                }
                break;
            case R.id.txt_cancel:
                isConfirm = false;
                dismiss();
                break;
        }
    }

    //展示时获取金额列表
    public void showDialog() {
        // isSetSuccess is cleared for this session; the amount list fills the picker when the
        // response reaches the subscriber.
        loadDiscounts();
        isSetSuccess = false;
        show();
    }
}
