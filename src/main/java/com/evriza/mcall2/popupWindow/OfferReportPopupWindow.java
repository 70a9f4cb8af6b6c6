/*
 * Bottom action popup for a single dynamic, offer or voice item, offering reply, report, delete
 * and cancel. Each showPopupWindow overload copies the item's id, author id, nickname and content
 * into shared fields, tags the source as SHARE, OFFER or SOUND, sets which rows are visible and
 * shows the window. The click handler then reads those fields, so a show call must come before any
 * tap. Reply and report start other activities with those values. Delete acts only when fromType
 * is 5: it asks for confirmation, then sends a delete request, and on success posts an EventBus
 * event carrying the stored list position.
 */
package com.evriza.mcall2.popupWindow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.OfferAtActivity;
import com.evriza.mcall2.activity.ReportActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.bean.DynamicDetail;
import com.evriza.mcall2.entity.bean.RewardDetailBean;
import com.evriza.mcall2.entity.bean.RewardVoiceDetail;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.DeleteVoiceShowSuccessEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class OfferReportPopupWindow extends FadePopWindow {

    /**
     * Holds the SHARE, OFFER or SOUND tag set by the show call; openReply passes it as the from
     * extra.
     */
    private String shareFrom;
    String itemId;
    String nickName;
    String content;
    private String userId;
    int fromType; //来自哪里的举报点击
    int actionType;
    /**
     * Only the bean passed to the latest show call is assigned here; the other two keep whatever
     * an earlier call left.
     */
    RewardDetailBean.OnlyOneDataBean offerDetail;
    RewardVoiceDetail.OnlyOneDataBean voiceDetail;
    DynamicDetail.OnlyOneDataBean dynamicDetail;
    private Context mContext;
    private int position;  //动态列表当前的位置  用于删除


    @BindView(R.id.rl_report)
    RelativeLayout rlReport;
    @BindView(R.id.rl_reply)
    RelativeLayout rlReply;
    @BindView(R.id.rl_del)
    RelativeLayout rl_del;


    public OfferReportPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        View conentView = LayoutInflater.from(context).inflate(R.layout.offer_report_pop, null);
        setContentView(conentView);
        ButterKnife.bind(this, conentView);
        setAnimationStyle(R.style.PopupWindow);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(null);
    }


    /**
     * The delete success event carries position, so this constructor provides it; the one-argument
     * constructor leaves position at 0.
     */
    public OfferReportPopupWindow(Context context, int position) {
        super(context);
        this.mContext = context;
        this.position = position;
        View conentView = LayoutInflater.from(context).inflate(R.layout.offer_report_pop, null);
        setContentView(conentView);
        ButterKnife.bind(this, conentView);
        setAnimationStyle(R.style.PopupWindow);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(null);
    }

    private void openReply() {
        Intent intent = new Intent(mContext, OfferAtActivity.class);
        intent.putExtra("from", shareFrom);
        intent.putExtra(Constants.index, itemId);
        intent.putExtra("user_id", userId);
        // Every reply started from this popup sends a fixed comment_id of 0.
        intent.putExtra("comment_id", "0");
        mContext.startActivity(intent);
        dismiss();
    }

    //动态删除
    private void showDeleteDialog() {
        ConfirmDialog dialog = new ConfirmDialog(mContext);
        dialog.show();
        dialog.setMessage("确定删除该条动态吗？");
        dialog.setNoOnclickListener("取消", dialog::dismiss);
        // Confirm starts the delete request and then closes the dialog, while cancel closes the
        // dialog alone.
        dialog.setYesOnclickListener("确定", () -> confirmDelete(dialog));

    }


    private void confirmDelete(ConfirmDialog dialog) {
        deleteDynamic();
        dialog.dismiss();
    }

    /**
     * DelDynamic request for itemId. An error hides the loading dialog and closes the popup. A
     * response that arrives after the popup has closed is still applied.
     */
    private void deleteDynamic() {
        // The loading dialog is hidden on error and after any response, whether or not the delete
        // succeeded.
        LoadingDialogUtils.showLoadingDialog(mContext, true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "DelDynamic");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put("dynamicid", String.valueOf(this.itemId));
        ApiRequestSender.getInstance().delDynamic(params, new ResultSubscriber<BaseResponse>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(mContext);
                dismiss();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                com.orhanobut.logger.Logger.d("动态列表删除动态 --- " + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    // The event pairs the code 106 with the position given to the second
                    // constructor.
                    EventBus.getDefault().post(new DeleteVoiceShowSuccessEvent(106,position));
                }

                LoadingDialogUtils.hideLoadingDialog(mContext);
                // The isShowing check skips the dismiss if the popup was already closed while the
                // request was in flight.
                if (isShowing()) dismiss();
            }
        });
    }

    @OnClick({R.id.rl_reply, R.id.rl_report, R.id.rl_cancel, R.id.rl_del})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_del:

                // Delete does nothing unless fromType is 5; any other source goes straight to
                // break.
                if(fromType==5){
                    showDeleteDialog();
                }

                break;
            case R.id.rl_reply:
                openReply();
                break;
            case R.id.rl_report:
                Intent intent = new Intent(getContext(), ReportActivity.class);
                intent.putExtra("name",nickName);
                intent.putExtra("fromType",fromType);
                intent.putExtra("content",content);
                intent.putExtra("index",itemId);
                intent.putExtra(Constants.tNum,userId);
                getContext().startActivity(intent);
                actionType = 11;
                //跳转举报后继续执行关闭弹窗
            case R.id.rl_cancel:
                dismiss();
                break;
        }

    }

    public void showPopupWindow(View parent, DynamicDetail.OnlyOneDataBean dynamicDetail,int fromType) {
        this.fromType = fromType;
        this.dynamicDetail = dynamicDetail;
        shareFrom = "SHARE";
        itemId = dynamicDetail.getAutoID() +  "";
        nickName = dynamicDetail.getNickName();
        // TextUtils.isEmpty covers both null and "", so a dynamic with no text is reported with
        // the audio-message placeholder instead.
        content = TextUtils.isEmpty(dynamicDetail.getDynamicContent()) ? "[音频消息]" : dynamicDetail.getDynamicContent();
        userId = dynamicDetail.getUserID() + "";
        // The reply row is made visible only for fromType 7; otherwise it keeps its current
        // visibility.
        if(fromType == 7){
            rlReply.setVisibility(View.VISIBLE);
        }

        //不能举报自己
        if(User.getInstance().getUserId().equals(String.valueOf(dynamicDetail.getUserID()))){
            // When the current user wrote the dynamic, report is hidden and delete is shown; for
            // anyone else, report is shown and delete is hidden.
            rlReport.setVisibility(View.GONE);
            rl_del.setVisibility(View.VISIBLE);
        }else{
            rlReport.setVisibility(View.VISIBLE);
            rl_del.setVisibility(View.GONE);
        }


        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
    }

    public void showPopupWindow(View parent, RewardDetailBean.OnlyOneDataBean offerDetail,int fromType) {

        this.fromType = fromType;
        this.offerDetail = offerDetail;
        shareFrom = "OFFER";
        itemId = offerDetail.getAutoID() +  "";
        nickName = offerDetail.getFromNickName();
        content = TextUtils.isEmpty(offerDetail.getContent()) ? "[音频消息]" : offerDetail.getContent();
        userId = offerDetail.getFromUserID() + "";
        if(fromType == 7){
            rlReply.setVisibility(View.VISIBLE);
        }

        //不能举报自己
        if(User.getInstance().getUserId().equals(String.valueOf(offerDetail.getFromUserID()))){
            // For offers only the report row changes, and the delete row is left as it is.
            rlReport.setVisibility(View.GONE);
        }


        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
    }

    public void showPopupWindow(View parent, RewardVoiceDetail.OnlyOneDataBean detailBean,int fromType) {

        this.fromType = fromType;
        this.voiceDetail = detailBean;
        shareFrom = "SOUND";
        itemId = detailBean.getAutoID() +  "";
        nickName = detailBean.getNickName();
        // Voice items report their topic title as content, with no placeholder when the title is
        // empty.
        content = detailBean.getTopicTitle();
        userId = detailBean.getUserID() + "";
        // Voice items show the reply row for fromType 9, not 7.
        if(fromType == 9){
            rlReply.setVisibility(View.VISIBLE);
        }

        //不能举报自己
        if(User.getInstance().getUserId().equals(String.valueOf(detailBean.getUserID()))){
            rlReport.setVisibility(View.GONE);
        }


        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // The popup is placed the same way in all three overloads, with the anchor's on-screen top
        // negated as the y offset.
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
    }

}
