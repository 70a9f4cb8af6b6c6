/*
 * A bottom-anchored action sheet for one item that either reports or deletes it, depending on the
 * constructor used. The report constructor leaves canDelete false, so the action button opens the
 * report screen. The three delete constructors set canDelete, and type then picks a confirmation
 * dialog followed by a matching server delete request. Each request shows a loading indicator and
 * closes this sheet when it ends. On success status it posts an EventBus event with the row
 * position. If the sheet was closed before the reply, the toast and event are skipped.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.ReportActivity;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.OfferListBean;
import com.evriza.mcall2.entity.bean.RewardVoiceItemBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.DeleteVoiceShowSuccessEvent;
import com.evriza.mcall2.entity.event.ReWardEvent;
import com.evriza.mcall2.entity.event.SoundReWardEvent;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class CommentOperateDialog implements View.OnClickListener {
    private Context mContext;
    private View contentView;
    private Dialog dialog;

    private TextView tvDelete;
    private TextView tvCancel;

    /**
     * Chooses the delete flow in onClick (5, 7 or 9) and is passed to the report screen as
     * fromType.
     */
    private int type;
    /**
     * Row index carried in the success events; the report constructor never sets it.
     */
    private int position;
    /**
     * Server id of the item, sent as the id parameter of each delete request and as the report
     * index.
     */
    private int itemId;
    /**
     * Decides whether the action button deletes or reports; only the constructors set it.
     */
    private boolean canDelete;
    private String content;
    private String userId;
    private String userName;
    /**
     * Set only by the reward constructor. When it is null, the reward confirmation shows without
     * its title and message.
     */
    private OfferListBean.OnlyOneDataBean.RewardListBean rewardBean;
    /**
     * Set only by the voice constructor. When it is null, the voice confirmation shows without its
     * title and message.
     */
    private RewardVoiceItemBean.OnlyOneDataBean voiceBean;

    /**
     * //举报
     * @param itemId   被举报内容的id
     */
    public CommentOperateDialog(Context mContext, int type, String content, int itemId, String userName,
                                String userId) {
        super();
        this.mContext = mContext;
        this.type = type;
        this.content = content;
        this.itemId = itemId;
        this.userName = userName;
        this.userId = userId;
        // In report mode, onClick sends the action button to reportContent instead of a delete
        // flow.
        this.canDelete = false;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment_operate, null);
        dialog = new Dialog(mContext, R.style.DialogStyle);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.PopupWindow); // 添加动画
        // A full-width, wrap-content window pinned to the bottom, so the sheet appears as an
        // action sheet under the animation style above.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        tvDelete = (TextView) contentView.findViewById(R.id.tv_del);
        tvDelete.setText("举报");
        tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        bindClickListeners();
    }


    /**
     * //删除动态
     * @param mContext
     * @param type
     * @param position
     */
    public CommentOperateDialog(Context mContext, int type, int position, int itemId) {
        super();
        this.mContext = mContext;
        this.type = type;
        this.position = position;
        this.itemId = itemId;
        // Delete mode without a bean. If type is 7 or 9 here, the confirmation shows without its
        // custom title and message.
        this.canDelete = true;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment_operate, null);
        dialog = new Dialog(mContext, R.style.DialogStyle);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.PopupWindow); // 添加动画
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        tvDelete = (TextView) contentView.findViewById(R.id.tv_del);
        tvDelete.setText("删除");
        tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        bindClickListeners();
    }


    /**
     * //删除悬赏
     * @param mContext
     * @param type
     * @param position
     * @param rewardBean
     */
    public CommentOperateDialog(Context mContext, int type, int position, int itemId, OfferListBean.OnlyOneDataBean.RewardListBean rewardBean) {
        super();
        this.mContext = mContext;
        this.type = type;
        this.position = position;
        // The bean supplies the status, join count and fee amount used to build the confirmation
        // text.
        this.rewardBean = rewardBean;
        this.itemId = itemId;
        this.canDelete = true;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment_operate, null);
        dialog = new Dialog(mContext, R.style.DialogStyle);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.PopupWindow); // 添加动画
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        tvDelete = (TextView) contentView.findViewById(R.id.tv_del);
        tvDelete.setText("删除");
        tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        bindClickListeners();
    }


    /**
     * //删除声音悬赏
     * @param mContext
     * @param type
     * @param position
     * @param voiceBean
     */
    public CommentOperateDialog(Context mContext, int type, int position, int itemId, RewardVoiceItemBean.OnlyOneDataBean voiceBean) {
        super();
        this.mContext = mContext;
        this.type = type;
        this.position = position;
        // The bean supplies the status, join count and fee amount used to build the voice
        // confirmation text.
        this.voiceBean = voiceBean;
        this.itemId = itemId;
        this.canDelete = true;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment_operate, null);
        dialog = new Dialog(mContext, R.style.DialogStyle);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.PopupWindow); // 添加动画
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        tvDelete = (TextView) contentView.findViewById(R.id.tv_del);
        tvDelete.setText("删除");
        tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        bindClickListeners();
    }


    public void show() {
        // The guard never trips after construction, because every constructor assigns dialog.
        if (dialog != null) {
            dialog.show();
        }
    }


    private void bindClickListeners() {
        tvDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }



    /**
     * 确认删除声音悬赏
     *
     */
    private void confirmDeleteVoice(final ConfirmDialog deleteConfirm) {
        // The confirmation closes first, but this sheet stays open until the request replies. The
        // reply handlers rely on it still showing.
        deleteConfirm.dismiss();
        deleteVoiceReward();
    }


    /**
     * 删除动态
     */
    private void showDeleteDynamicConfirm() {

        // This confirmation is shown before its message is set, whereas the reward and voice flows
        // configure first and show last.
        final ConfirmDialog deleteConfirm = new ConfirmDialog(mContext);
        deleteConfirm.show();

        deleteConfirm.setMessage("确定删除该条动态吗？");

        deleteConfirm.setNoOnclickListener("取消", new ConfirmDialog.IOnNoOnclickListener() {
            @Override
            public void noClick() {
                closeDynamicConfirm(deleteConfirm);
            }
        });

        deleteConfirm.setYesOnclickListener("确定", new ConfirmDialog.IOnYesOnclickListener() {
            @Override
            public void yesClick() {
                confirmDeleteDynamic(deleteConfirm);

            }
        });
    }

    /**
     * 关闭动态dialog
     *
     * @param deleteConfirm
     */
    private void closeDynamicConfirm(ConfirmDialog deleteConfirm) {
        // Cancel closes both the confirmation and this sheet, returning the user straight to the
        // screen beneath.
        dialog.dismiss();
        deleteConfirm.dismiss();
    }


    /**
     * 删除动态
     */
    private void deleteDynamic() {
        // The loading indicator is hidden in both onError and onNext, so both reply paths clear
        // it.
        LoadingDialogUtils.showLoadingDialog(mContext, true);

        Map<String, String> map = new HashMap<>();
        // controlName picks the server action, userId identifies the current user, and dynamicid
        // is the item to delete.
        map.put(Constants.controlName, "DelDynamic");
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put("dynamicid", String.valueOf(itemId)); //动态ID
        ApiRequestSender.getInstance().delDynamic(map, new ResultSubscriber() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(mContext);
                // On a failed request the sheet closes with no toast and no event.
                dialog.dismiss();
            }

            @Override
            public void onNext(BaseResponse baseEntity) {
                super.onNext(baseEntity);
                Logger.d("动态列表删除动态 --- " + baseEntity.toString());
                LoadingDialogUtils.hideLoadingDialog(mContext);
                // If the sheet was closed while waiting, for example by an outside tap
                // (canceledOnTouchOutside is true), the reply is dropped: no toast and no event.
                if (!dialog.isShowing()) {
                    return;
                }

                // A false status closes the sheet silently. Only success shows the server's
                // message and posts an event carrying both type and position.
                if (baseEntity.isReturnStatus()) {
                    ToastUtils.showToast(baseEntity.getMessageCN());
                    EventBus.getDefault().post(new DeleteVoiceShowSuccessEvent(type,position));
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * 确认删除悬赏
     *
     */
    private void confirmDeleteReward(final ConfirmDialog deleteConfirm) {
        // The confirmation closes before the request starts; the sheet stays open for the reply
        // handlers.
        deleteConfirm.dismiss();
        deleteReward();
    }


    private void showDeleteRewardConfirm() {

        final ConfirmDialog deleteConfirm = new ConfirmDialog(mContext);
        // The message is one of three texts. Status 1 gives the short text. Any other status
        // quotes the fee, and the wording depends on whether anyone joined. For example, status 2
        // with 3 joiners and a fee of 50 takes the joined-users text quoting 50.
        if (rewardBean != null) {
            int status = rewardBean.getStatus();
            deleteConfirm.setTitle("确定要删除该条悬赏吗？");
            String message;
            if (status == 1) {
                message = "删除后，该条悬赏内容将无法恢复。";
            } else {
                if (rewardBean.getJoinUserCount() > 0) {
                    message = "删除后，该条悬赏赏金(" + rewardBean.getFeeAmount() + "声币)将随机发放给一名报名者，且悬赏内容删除后将无法恢复。";
                } else {
                    message = "删除后，该条悬赏赏金(" + rewardBean.getFeeAmount() + "声币)将无法退回,且悬赏内容删除后将无法恢复。";
                }
            }
            deleteConfirm.setMessage(message);
        }

        deleteConfirm.setNoOnclickListener("取消", new ConfirmDialog.IOnNoOnclickListener() {
            @Override
            public void noClick() {
                closeRewardConfirm(deleteConfirm);
            }
        });

        deleteConfirm.setYesOnclickListener("确定", new ConfirmDialog.IOnYesOnclickListener() {
            @Override
            public void yesClick() {
                confirmDeleteReward(deleteConfirm);
            }
        });
        deleteConfirm.show();
    }

    /**
     * Cancel closes both the confirmation and this sheet.
     */
    private void closeRewardConfirm(ConfirmDialog deleteConfirm) {
        dialog.dismiss();
        deleteConfirm.dismiss();
    }


    /**
     * 删除悬赏
     */
    private void deleteReward() {
        LoadingDialogUtils.showLoadingDialog(mContext, true);

        Map<String, String> map = new HashMap<>();
        // Unlike deleteDynamic, no userId is added; only the action name and the reward id are
        // sent.
        map.put(Constants.controlName, "DelReward");
        map.put("rewardid", String.valueOf(itemId));
        ApiRequestSender.getInstance().delReword(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(mContext);
                dialog.dismiss();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("-- baseEntity --", baseResponse);
                LoadingDialogUtils.hideLoadingDialog(mContext);
                if (!dialog.isShowing()) {
                    return;
                }
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    // The reward success event carries only position, not type.
                    EventBus.getDefault().post(new ReWardEvent(position));
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * 确认删除动态
     * @param deleteConfirm
     */
    private void confirmDeleteDynamic(final ConfirmDialog deleteConfirm) {
        // Here the request is sent before the confirmation closes, the reverse order of the reward
        // and voice flows.
        deleteDynamic();
        deleteConfirm.dismiss();
    }

    /**
     * 删除声音悬赏
     */
    private void showDeleteVoiceConfirm() {

        final ConfirmDialog deleteConfirm = new ConfirmDialog(mContext);
        // The same three-way message choice as the reward flow, driven by the voice bean's status,
        // join count and fee.
        if (voiceBean != null) {
            int status = voiceBean.getStatus();
            deleteConfirm.setTitle("确定要删除该条赏声吗？");
            String message;
            if (status == 1) {
                message = "删除后，该条赏声内容将无法恢复。";
            } else {
                if (voiceBean.getJoinUserCount() > 0) {
                    message = "删除后，该条赏声的赏金(" + voiceBean.getFeeAmount() + "声币)将随机发放给一名报名者，且赏声内容删除后将无法恢复。";
                } else {
                    message = "删除后，该条赏声赏金(" + voiceBean.getFeeAmount() + "声币)将无法退回,且赏声内容删除后将无法恢复。";
                }
            }
            deleteConfirm.setMessage(message);
        }

        deleteConfirm.setNoOnclickListener("取消", new ConfirmDialog.IOnNoOnclickListener() {
            @Override
            public void noClick() {
                closeVoiceConfirm(deleteConfirm);
            }
        });

        deleteConfirm.setYesOnclickListener("确定", new ConfirmDialog.IOnYesOnclickListener() {
            @Override
            public void yesClick() {
                confirmDeleteVoice(deleteConfirm);
            }
        });
        deleteConfirm.show();
    }


    /**
     * Cancel closes both the confirmation and this sheet.
     */
    private void closeVoiceConfirm(ConfirmDialog deleteConfirm) {
        dialog.dismiss();
        deleteConfirm.dismiss();
    }


    /**
     * 删除声音悬赏
     */
    private void deleteVoiceReward() {
        LoadingDialogUtils.showLoadingDialog(mContext, true);

        Map<String, String> map = new HashMap<>();
        // Only the action name and the voice id are sent, with no userId.
        map.put(Constants.controlName, "DelVoiceReward");
        map.put("voiceid", String.valueOf(itemId));
        ApiRequestSender.getInstance().delSoundReword(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialogUtils.hideLoadingDialog(mContext);
                dialog.dismiss();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("-- baseEntity --", baseResponse);
                LoadingDialogUtils.hideLoadingDialog(mContext);
                if (!dialog.isShowing()) {
                    return;
                }
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    // Voice success posts SoundReWardEvent with position only.
                    EventBus.getDefault().post(new SoundReWardEvent(position));
                }
                dialog.dismiss();
            }
        });
    }



    /**
     * 举报
     */
    private void reportContent() {
        Intent intent = new Intent(mContext, ReportActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The item id goes as a string under index; the user id, name, content and type fill the
        // other extras.
        intent.putExtra("index", String.valueOf(itemId));
        intent.putExtra(Constants.tNum, userId);
        intent.putExtra("name", userName);
        intent.putExtra("content", content);
        intent.putExtra("fromType", type);
        mContext.startActivity(intent);
        // The sheet closes right after the report screen is launched.
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_del:
                // In delete mode the sheet stays open behind the confirmation, and each flow
                // closes it on cancel or when its request ends. A type other than 5, 7 or 9
                // matches no case and returns, leaving the sheet open.
                if (canDelete) {
                    switch (type) {
                        case 5://删除动态
                            showDeleteDynamicConfirm();
                            break;
                        case 7://删除悬赏
                            showDeleteRewardConfirm();
                            break;
                        case 9: //删除声音悬赏
                            showDeleteVoiceConfirm();
                            break;
                    }
                    // 确认框关闭时再关闭本对话框
                    return;
                } else {
                    reportContent();
                }
                // Reached only in report mode, after reportContent has already dismissed the
                // sheet.
                dialog.dismiss();
                break;
            case R.id.tv_cancel:
                // Cancel closes only this sheet; no request or confirmation is involved.
                dialog.dismiss();
                break;
            default:
                break;
        }
    }


}
