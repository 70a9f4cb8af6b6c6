/*
 * Builds a bottom-anchored, full-width dialog in one of two modes, chosen by constructor. The
 * filter mode highlights one of five status tabs and reports the chosen index to an
 * OnSelectListener when the dialog closes, but only after a tab was actually tapped. The comment
 * mode shows actions for a single dynamic, reward or reward-voice comment: reply, delete, copy,
 * report and cancel. Replies and successful deletes are announced through EventBus so list screens
 * can update. Deletes first go through a ConfirmDialog and then a network request. Each instance
 * serves exactly one mode and one comment kind, since only the matching fields are filled in.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.ReportActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.DynamicCommentBean;
import com.evriza.mcall2.entity.bean.RewardCommentBean;
import com.evriza.mcall2.entity.bean.RewardCommentList;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.CommentOfferCommentEvent;
import com.evriza.mcall2.entity.event.DeleteVoiceShowSuccessEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.VoiceShowCommentEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Every path out of the dialog goes through dismiss(), which is also the only place the filter
 * listener is called. That is why each action method ends with dismiss().
 */
public class SelectStatusDialog {

    /**
     * These ButterKnife fields are bound only in the filter constructor. In the comment-mode
     * constructors they stay null, so initView and onClick must only run on filter-mode instances.
     */
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_joining)
    TextView mTvJoining;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.tv_can_join)
    TextView mTvCanJoin;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_about_me)
    TextView mTvAboutMe;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    private Context context;
    private Dialog dialog;
    private View contentView;
    /**
     * Holds the selected filter tab in filter mode. In the dynamic and reward comment modes it
     * holds the list position, which the delete events carry back. The reward-voice constructor
     * never assigns it.
     */
    private int statusIndex;
    private OnSelectListener listener;
    /**
     * Set only by a tab tap in onClick. When it is false, dismiss closes the dialog without
     * calling the listener, so cancel or an outside tap reports nothing.
     */
    private boolean selectionMade; //是否选择了
    /**
     * Only one of these three comment fields is non-null, depending on which comment constructor
     * ran. copy(type) reads the one that matches its type code, so the type passed must match the
     * constructor used.
     */
    private DynamicCommentBean.OnlyOneDataBean dynamicComment;
    private RewardCommentBean.OnlyOneDataBean rewardComment;
    private RewardCommentList.OnlyOneDataBean rewardVoiceComment;
    /**
     * Derived per constructor and not read by any method shown here.
     */
    private int replyType;

    /**
     * @param title 1 悬赏, 其他 赏声
     **/
    public SelectStatusDialog(Context context, int statusType, int title) {
        // Binding must happen after inflation and before mTvTitle or initView is touched, or the
        // bound views would still be null.
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_status, null);
        ButterKnife.bind(this, contentView);
        dialog = new Dialog(context, R.style.DialogStyle);
        // Clears the alternate IME flag, so the window's interaction with the soft keyboard
        // follows its normal focusability rules.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(contentView);
        //设置点击Dialog外部任意区域关闭Dialog
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupWindow);
        // Gravity BOTTOM with MATCH_PARENT width and WRAP_CONTENT height makes the window a sheet
        // across the bottom of the screen, sized to its rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any title value other than 1 falls into the else branch, so 0 and 2 both get the second
        // heading.
        if (title == 1) {
            mTvTitle.setText("筛选悬赏信息");
        } else {
            mTvTitle.setText("筛选赏声信息");
        }
        // Applies the initial highlight. A statusType outside 0 to 4 leaves every tab unselected.
        initView(statusType);
    }

    /**
     * 点击动态评论
     **/
    public SelectStatusDialog(Context context, DynamicCommentBean.OnlyOneDataBean bean, int position,
                              int currentItemPosition, String toUserID) {
        this.context = context;
        // Stored so the delete-success event can tell the list which row to remove.
        this.statusIndex = position;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_offer_detail, null);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(contentView);
        //设置点击Dialog外部任意区域关闭Dialog
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupWindow);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        TextView tv_delete = contentView.findViewById(R.id.tv_delete);
        TextView tv_copy = contentView.findViewById(R.id.tv_copy);
        TextView tv_expert = contentView.findViewById(R.id.tv_expert);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_send_message = contentView.findViewById(R.id.tv_send_message);

        View viewSend = contentView.findViewById(R.id.view_send);
        View viewExpert = contentView.findViewById(R.id.view_expert);
        View viewDel = contentView.findViewById(R.id.view_del);

        // There are four visibility cases, based on whose page this is and who wrote the comment.
        // Delete is hidden only when the page belongs to someone else and the comment is not the
        // user's own. Report is hidden whenever the comment is the user's own. The first branch
        // leaves viewDel as the layout declares it.
        if (toUserID.equals(User.getInstance().getStringUserId())) { //我的页面
            // Both sides are compared as strings, so the numeric comment author ID is converted
            // with String.valueOf before the comparison.
            if (User.getInstance().getUserId().equals(String.valueOf(bean.getUserID()))) //自己发表的情况下 不显示举报
            {
                tv_send_message.setVisibility(View.VISIBLE);
                tv_expert.setVisibility(View.GONE);
                tv_delete.setVisibility(View.VISIBLE);
                viewSend.setVisibility(View.VISIBLE);
                viewExpert.setVisibility(View.GONE);

            } else { // 不是自己发表的
                tv_send_message.setVisibility(View.VISIBLE);
                tv_expert.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.VISIBLE);
                viewDel.setVisibility(View.VISIBLE);
                viewSend.setVisibility(View.VISIBLE);
                viewExpert.setVisibility(View.VISIBLE);
            }

        } else {  // 他人的主页
            if (User.getInstance().getUserId().equals(String.valueOf(bean.getUserID()))) {//自己发表的情况下 不显示举报
                tv_delete.setVisibility(View.VISIBLE);
                tv_expert.setVisibility(View.GONE);
                tv_send_message.setVisibility(View.VISIBLE);
                viewSend.setVisibility(View.VISIBLE);
                viewExpert.setVisibility(View.GONE);
                viewDel.setVisibility(View.VISIBLE);
            } else {  // 不是自己发表的, 不能删除
                tv_delete.setVisibility(View.GONE);
                tv_expert.setVisibility(View.VISIBLE);
                tv_send_message.setVisibility(View.VISIBLE);
                viewSend.setVisibility(View.VISIBLE);
                viewExpert.setVisibility(View.VISIBLE);
                viewDel.setVisibility(View.GONE);
            }
        }

        this.dynamicComment = bean;
        // The header is built as nickname, colon, then content. For example, nickname A and
        // content hi display as "A: hi".
        tv_title.setText(bean.getNickName() + ": " + bean.getUserContent());
        // An empty or null reply nickname gives 102; any non-empty one gives 103.
        replyType = TextUtils.isEmpty(bean.getReplyNickName()) ? 102 : 103;
        tv_send_message.setOnClickListener(v -> replyDynamicComment(bean, position, v));
        tv_delete.setOnClickListener(v -> onDeleteDynamicClick(bean, v));
        tv_copy.setOnClickListener(v -> copyDynamicComment(bean, v));
        // Report type 6 identifies a dynamic comment to ReportActivity.
        tv_expert.setOnClickListener(v -> reportDynamicComment(bean, 6, v));
        tv_cancel.setOnClickListener(v -> cancelDynamicComment(v));

    }

    /**
     * 点击悬赏评论
     **/
    public SelectStatusDialog(Context context, RewardCommentBean.OnlyOneDataBean item, int position,
                              int toUserID) {
        this.context = context;
        this.statusIndex = position;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_offer_detail, null);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(contentView);
        //设置点击Dialog外部任意区域关闭Dialog
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupWindow);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        TextView tv_delete = contentView.findViewById(R.id.tv_delete);
        TextView tv_copy = contentView.findViewById(R.id.tv_copy);
        TextView tv_expert = contentView.findViewById(R.id.tv_expert);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_send_message = contentView.findViewById(R.id.tv_send_message);

        View viewSend = contentView.findViewById(R.id.view_send);
        View viewExpert = contentView.findViewById(R.id.view_expert);
        View viewDel = contentView.findViewById(R.id.view_del);

        // Unlike the dynamic constructor, the page owner here arrives as an int and is converted
        // to a string before being compared with the current user ID.
        if (User.getInstance().getUserId().equals(String.valueOf(toUserID))) { //我的页面
            if (User.getInstance().getUserId().equals(String.valueOf(item.getUserID()))) //自己发表的情况下 不显示举报
            {
                tv_send_message.setVisibility(View.VISIBLE);
                tv_expert.setVisibility(View.GONE);
                tv_delete.setVisibility(View.VISIBLE);
                viewSend.setVisibility(View.VISIBLE);
                viewExpert.setVisibility(View.GONE);

            } else { // 不是自己发表的
                tv_send_message.setVisibility(View.VISIBLE);
                tv_expert.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.VISIBLE);
                viewDel.setVisibility(View.VISIBLE);
                viewSend.setVisibility(View.VISIBLE);
                viewExpert.setVisibility(View.VISIBLE);
            }

        } else {  // 他人的悬赏主页
            if (User.getInstance().getUserId().equals(String.valueOf(item.getUserID()))) {//自己发表的情况下 不显示举报
                tv_delete.setVisibility(View.VISIBLE);
                tv_expert.setVisibility(View.GONE);
                tv_send_message.setVisibility(View.VISIBLE);
                viewSend.setVisibility(View.VISIBLE);
                viewExpert.setVisibility(View.GONE);
                viewDel.setVisibility(View.VISIBLE);
            } else {  // 不是自己发表的, 不能删除
                tv_delete.setVisibility(View.GONE);
                tv_expert.setVisibility(View.VISIBLE);
                tv_send_message.setVisibility(View.VISIBLE);
                viewSend.setVisibility(View.VISIBLE);
                viewExpert.setVisibility(View.VISIBLE);
                viewDel.setVisibility(View.GONE);
            }
        }

        this.rewardComment = item;
        tv_title.setText(item.getNickName() + ": " + item.getUserContent());
        // Here the choice depends on the author ID rather than a reply nickname. An author ID of 0
        // gives 102 and any other value gives 103.
        replyType = item.getUserID() == 0 ? 102 : 103;
        tv_send_message.setOnClickListener(v -> replyRewardComment(item, position, v));
        // toUserID is passed through to the confirm step, but the delete request itself only needs
        // the comment's autoID.
        tv_delete.setOnClickListener(v -> onDeleteRewardClick(item, toUserID, v));
        tv_copy.setOnClickListener(v -> copyRewardComment(item, v));
        // Report type 8 identifies a reward comment.
        tv_expert.setOnClickListener(v -> reportRewardComment(item, 8, v));
        tv_cancel.setOnClickListener(v -> cancelRewardComment(v));

    }

    /**
     * 点击赏声评论
     **/
    public SelectStatusDialog(Context context, RewardCommentList.OnlyOneDataBean item, int position,
                              String toUserID, int currentItemPosition) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_offer_detail, null);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(contentView);
        //设置点击Dialog外部任意区域关闭Dialog
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupWindow);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        TextView tv_delete = contentView.findViewById(R.id.tv_delete);
        TextView tv_copy = contentView.findViewById(R.id.tv_copy);
        TextView tv_expert = contentView.findViewById(R.id.tv_expert);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_send_message = contentView.findViewById(R.id.tv_send_message);

        View viewSend = contentView.findViewById(R.id.view_send);
        View viewExpert = contentView.findViewById(R.id.view_expert);
        View viewDel = contentView.findViewById(R.id.view_del);
        // The page owner here is compared with getUserId(), while the dynamic constructor compares
        // it with getStringUserId().
        if (toUserID.equals(User.getInstance().getUserId())) { //我的页面
            if (User.getInstance().getUserId().equals(String.valueOf(item.getUserID()))) //自己发表的情况下 不显示举报
            {
                tv_send_message.setVisibility(View.VISIBLE);
                tv_expert.setVisibility(View.GONE);
                tv_delete.setVisibility(View.VISIBLE);
                viewSend.setVisibility(View.VISIBLE);
                viewExpert.setVisibility(View.GONE);

            } else { // 不是自己发表的
                tv_send_message.setVisibility(View.VISIBLE);
                tv_expert.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.VISIBLE);
                viewDel.setVisibility(View.VISIBLE);
                viewSend.setVisibility(View.VISIBLE);
                viewExpert.setVisibility(View.VISIBLE);
            }

        } else {  // 他人的主页
            if (User.getInstance().getUserId().equals(String.valueOf(item.getUserID()))) {//自己发表的情况下 不显示举报
                tv_delete.setVisibility(View.VISIBLE);
                tv_expert.setVisibility(View.GONE);
                tv_send_message.setVisibility(View.VISIBLE);
                viewSend.setVisibility(View.VISIBLE);
                viewExpert.setVisibility(View.GONE);
                viewDel.setVisibility(View.VISIBLE);
            } else {  // 不是自己发表的, 不能删除
                tv_delete.setVisibility(View.GONE);
                tv_expert.setVisibility(View.VISIBLE);
                tv_send_message.setVisibility(View.VISIBLE);
                viewSend.setVisibility(View.VISIBLE);
                viewExpert.setVisibility(View.VISIBLE);
                viewDel.setVisibility(View.GONE);
            }
        }

        this.rewardVoiceComment = item;
        tv_title.setText(item.getNickName() + ": " + item.getUserContent());
                    // The rule is the same as for dynamic comments: an empty reply nickname gives
                    // 102, otherwise 103.
                    replyType = TextUtils.isEmpty(item.getReplyNickName()) ? 102 : 103;
        tv_send_message.setOnClickListener(v -> replyRewardVoiceComment(item, position, v));
        tv_delete.setOnClickListener(v -> onDeleteRewardVoiceClick(item, v));
        tv_copy.setOnClickListener(v -> copyRewardVoiceComment(item, v));
        // Report type 10 identifies a reward-voice comment.
        tv_expert.setOnClickListener(v -> reportRewardVoiceComment(item, 10, v));
        tv_cancel.setOnClickListener(v -> cancelRewardVoiceComment(v));

    }

    /**
     * Sends the delete request with the action name, the current user ID and the comment ID under
     * the key commentid. Unlike the two reward deletes, which use Constants.recordId, this request
     * uses a literal key.
     */
    private void deleteDynamicComment(int autoID) {
        // false is passed as the second argument while the request is in flight.
        LoadingDialogUtils.showLoadingDialog(context, false);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "DelDynamicComment");
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put("commentid", String.valueOf(autoID));
        ApiRequestSender.getInstance().delDynamicComment(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LoadingDialogUtils.hideLoadingDialog(context);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("删除动态评论 --- " + baseResponse.toString());
                // If the sheet has already been closed by the time the response arrives, the
                // method returns at this point and the rest of the handler is skipped.
                if (!dialog.isShowing()) {
                    return;
                }
                // Only a successful response posts the event and closes the sheet. On failure the
                // loading indicator is hidden and the sheet stays open, so the user can try again.
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    // Code 104 travels with the row position stored by the constructor, so the
                    // subscriber knows which dynamic comment to remove.
                    EventBus.getDefault().post(new DeleteVoiceShowSuccessEvent(104, statusIndex));
                    dismiss();

                }
                LoadingDialogUtils.hideLoadingDialog(context);
            }
        });
    }

    private void cancelRewardVoiceComment(View view) {
        dismiss();

    }

    /**
     * The confirm dialog is shown before its message and buttons are set. Tapping yes runs the
     * delete and then closes the confirm dialog; tapping no only closes it.
     */
    private void confirmDeleteDynamicComment(DynamicCommentBean.OnlyOneDataBean onlyOneDataBean) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.show();
        confirmDialog.setMessage("您确定删除此评论吗？");
        confirmDialog.setNoOnclickListener("取消", () -> confirmDialog.dismiss());
        confirmDialog.setYesOnclickListener("确定", () -> deleteDynamicCommentConfirmed(onlyOneDataBean, confirmDialog));

    }

    /**
     * @param contentType 举报类型, 动态评论为 6
     **/
    private void reportDynamicComment(DynamicCommentBean.OnlyOneDataBean onlyOneDataBean, int contentType, View view) {
        // ReportActivity receives the author nickname, the report type, the comment text, the
        // comment autoID as the index extra, and the author ID as the tNum extra. Both IDs are
        // sent as strings.
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("name", onlyOneDataBean.getNickName());
        intent.putExtra("fromType", contentType);
        intent.putExtra("content", onlyOneDataBean.getUserContent());
        intent.putExtra(Constants.index, String.valueOf(onlyOneDataBean.getAutoID()));
        intent.putExtra(Constants.tNum, onlyOneDataBean.getUserID() + "");
        context.startActivity(intent);
        // The sheet closes right after the activity starts. In comment mode selectionMade is
        // false, so no listener callback follows.
        dismiss();
    }

    private void copyDynamicComment(DynamicCommentBean.OnlyOneDataBean onlyOneDataBean, View view) {
        // Voice comments have no text to copy. An isVoice value of 1 shows a toast and leaves the
        // sheet open; any other value copies the text and closes it.
        if(onlyOneDataBean.getIsVoice() == 1){
            ToastUtils.showToast("音频消息不能复制");
        }else{
            // Type 3 makes copy() read the dynamicComment field.
            copy(3);
            dismiss();
        }

    }

    private void deleteDynamicCommentConfirmed(DynamicCommentBean.OnlyOneDataBean onlyOneDataBean, ConfirmDialog confirmDialog) {
        // The network call starts before the confirm dialog closes. Its result arrives later
        // through the subscriber callbacks.
        deleteDynamicComment(onlyOneDataBean.getAutoID());
        confirmDialog.dismiss();
    }

    private void confirmDeleteRewardComment(RewardCommentBean.OnlyOneDataBean onlyOneDataBean, int toUserid) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.show();
        confirmDialog.setMessage("您确定删除此评论吗？");
        confirmDialog.setNoOnclickListener("取消", () -> confirmDialog.dismiss());
        confirmDialog.setYesOnclickListener("确定", () -> deleteRewardCommentConfirmed(onlyOneDataBean, confirmDialog));
    }

    private void reportRewardComment(RewardCommentBean.OnlyOneDataBean onlyOneDataBean, int contentType, View view) {

        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("name", onlyOneDataBean.getNickName());
        intent.putExtra("fromType", contentType);//8 悬赏评论
        intent.putExtra("content", onlyOneDataBean.getUserContent());
        intent.putExtra(Constants.index, String.valueOf(onlyOneDataBean.getAutoID()));
        intent.putExtra(Constants.tNum, onlyOneDataBean.getUserID() + "");
        context.startActivity(intent);
        dismiss();
    }

    private void copyRewardComment(RewardCommentBean.OnlyOneDataBean onlyOneDataBean, View view) {
        if(onlyOneDataBean.getIsVoice() == 1){
            ToastUtils.showToast("音频消息不能复制");
        }else{
            // Type 1 makes copy() read the rewardComment field.
            copy(1);
            dismiss();
        }
    }

    private void deleteRewardCommentConfirmed(RewardCommentBean.OnlyOneDataBean onlyOneDataBean, ConfirmDialog confirmDialog) {
        deleteRewardComment(onlyOneDataBean.getAutoID());
        confirmDialog.dismiss();
    }

    private void confirmDeleteRewardVoiceComment(RewardCommentList.OnlyOneDataBean onlyOneDataBean) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.show();
        confirmDialog.setMessage("您确定删除此评论吗？");
        confirmDialog.setNoOnclickListener("取消", () -> confirmDialog.dismiss());
        confirmDialog.setYesOnclickListener("确定", () -> deleteRewardVoiceCommentConfirmed(onlyOneDataBean, confirmDialog));
    }

    private void reportRewardVoiceComment(RewardCommentList.OnlyOneDataBean onlyOneDataBean, int contentType, View view) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("name", onlyOneDataBean.getNickName());
        intent.putExtra("fromType", contentType);//10 赏声评论
        intent.putExtra("content", onlyOneDataBean.getUserContent());
        intent.putExtra(Constants.index, String.valueOf(onlyOneDataBean.getAutoID()));
        intent.putExtra(Constants.tNum, onlyOneDataBean.getUserID() + "");
        context.startActivity(intent);
        dismiss();
    }

    private void copyRewardVoiceComment(RewardCommentList.OnlyOneDataBean onlyOneDataBean, View view) {
        if(onlyOneDataBean.getIsVoice() == 1){
            ToastUtils.showToast("音频消息不能复制");
        }else{
            // Type 2 makes copy() read the rewardVoiceComment field.
            copy(2);
            dismiss();
        }
    }

    private void deleteRewardVoiceCommentConfirmed(RewardCommentList.OnlyOneDataBean onlyOneDataBean, ConfirmDialog confirmDialog) {
        // The ID is turned into a string here because deleteRewardVoiceComment takes a String.
        // That method then passes it through String.valueOf, which leaves it unchanged.
        deleteRewardVoiceComment("" + onlyOneDataBean.getAutoID());
        confirmDialog.dismiss();
    }

    private void deleteRewardVoiceComment(String autoID) {
        LoadingDialogUtils.showLoadingDialog(context, false);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put(Constants.controlName, "DelRewardVoiceComment");
        map.put(Constants.recordId, String.valueOf(autoID));
        ApiRequestSender.getInstance().delRewardVoiceComment(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LoadingDialogUtils.hideLoadingDialog(context);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("删除赏声评论 ----" + baseResponse.toString());
                // A successful response posts delete_sound_comment with no position attached, so
                // the subscriber has to find the comment another way.
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    EventBus.getDefault().post(new MessageEvent("delete_sound_comment"));
                }
                // Unlike the dynamic delete, this handler closes the sheet whether the server
                // reports success or failure.
                dismiss();
                LoadingDialogUtils.hideLoadingDialog(context);
            }
        });
    }

    private void deleteRewardComment(int autoID) {
        LoadingDialogUtils.showLoadingDialog(context, false);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.userId, User.getInstance().getStringUserId());
        map.put(Constants.controlName, "DelRewardComment");
        map.put(Constants.recordId, String.valueOf(autoID));
        ApiRequestSender.getInstance().delRewardComment(map, new ResultSubscriber() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LoadingDialogUtils.hideLoadingDialog(context);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("删除悬赏评论 -----" + baseResponse.toString());
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    // Unlike the reward-voice event, this event carries statusIndex, the list
                    // position stored by the reward constructor.
                    EventBus.getDefault().post(new MessageEvent("delete_offer_comment", statusIndex));
                }
                // The sheet closes for both success and failure responses. Only onError leaves it
                // open.
                dismiss();
                LoadingDialogUtils.hideLoadingDialog(context);
            }
        });
    }

    private void cancelDynamicComment(View view) {
        dismiss();
    }

    private void onDeleteDynamicClick(DynamicCommentBean.OnlyOneDataBean onlyOneDataBean, View view) {
        confirmDeleteDynamicComment(onlyOneDataBean);
    }

    private void onDeleteRewardClick(RewardCommentBean.OnlyOneDataBean onlyOneDataBean, int userid, View view) {
        confirmDeleteRewardComment(onlyOneDataBean, userid);
    }

    private void replyDynamicComment(DynamicCommentBean.OnlyOneDataBean commentBean, int position, View view) {
        dismiss();
        Logger.d("回复者id ---- " + commentBean.getUserID());
        Logger.d("回复者id ---- " + commentBean.getNickName());
        // The event is built from the dynamicComment field rather than commentBean; both refer to
        // the same object. The argument order is nickname, author ID, comment ID, position, which
        // differs from CommentOfferCommentEvent below.
        EventBus.getDefault().post(new VoiceShowCommentEvent(dynamicComment.getNickName(), dynamicComment.getUserID() + "", String.valueOf(dynamicComment.getAutoID()), position));
    }

    private void onDeleteRewardVoiceClick(RewardCommentList.OnlyOneDataBean onlyOneDataBean, View view) {
        confirmDeleteRewardVoiceComment(onlyOneDataBean);
    }

    private void replyRewardVoiceComment(RewardCommentList.OnlyOneDataBean onlyOneDataBean, int position, View view) {
        dismiss();
        Logger.d("回复者id ---- " + onlyOneDataBean.getUserID());
        // CommentOfferCommentEvent takes nickname, comment autoID, author ID and position, in that
        // order. That is comment ID before author ID, the reverse of the dynamic reply event.
        EventBus.getDefault().post(new CommentOfferCommentEvent(onlyOneDataBean.getNickName(), onlyOneDataBean.getAutoID() + "", onlyOneDataBean.getUserID() + "", position));

    }

    private void cancelRewardComment(View view) {
        dismiss();
    }

    private void replyRewardComment(RewardCommentBean.OnlyOneDataBean onlyOneDataBean, int position, View view) {
        dismiss();
        Logger.d("回复者id ---- " + onlyOneDataBean.getUserID());
        Logger.d("回复者id ---- " + onlyOneDataBean.getNickName());
        EventBus.getDefault().post(new CommentOfferCommentEvent(onlyOneDataBean.getNickName(), String.valueOf(onlyOneDataBean.getAutoID()), String.valueOf(onlyOneDataBean.getUserID()), position));
    }

    /**
     * Reads the comment field set by the matching constructor. An unknown type copies nothing but
     * still shows the success toast.
     */
    private void copy(int type) {
        // Uses the older text-only ClipboardManager.setText method.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        switch (type) {
            case 2:
                // 赏声评论
                clipboard.setText(rewardVoiceComment.getUserContent());
                break;
            case 1:
                // 悬赏评论
                clipboard.setText(rewardComment.getUserContent());
                break;
            case 3:
                // 动态评论
                clipboard.setText(dynamicComment.getUserContent());
                break;
            default:
                break;
        }
        ToastUtils.showToast("内容复制成功！");
    }

    public void dismiss() {
        // Every dismissal path runs through here. The listener fires only in filter mode after a
        // tab tap, and it receives the index chosen at that moment. For example, tapping the end
        // tab sets statusIndex to 2, so onSelect(2) is called.
        if (dialog != null) {
            dialog.dismiss();
            if (selectionMade && listener != null) {
                listener.onSelect(statusIndex);
            }
        }
    }

    /**
     * Records the index first, then highlights exactly one tab. For example, initView(2) selects
     * only mTvEnd, and then mTvAboutMe is cleared after the switch.
     */
    public void initView(int statusIndex) {

        this.statusIndex = statusIndex;
        switch (statusIndex) {
            case 0: //all
                mTvAll.setSelected(true);
                mTvJoining.setSelected(false);
                mTvEnd.setSelected(false);
                mTvCanJoin.setSelected(false);
                break;
            case 1: // 进行中
                mTvAll.setSelected(false);
                mTvJoining.setSelected(true);
                mTvEnd.setSelected(false);
                mTvCanJoin.setSelected(false);
                break;
            case 2: //已经结束
                mTvAll.setSelected(false);
                mTvJoining.setSelected(false);
                mTvEnd.setSelected(true);
                mTvCanJoin.setSelected(false);
                break;
            case 3: //可参与
                mTvAll.setSelected(false);
                mTvJoining.setSelected(false);
                mTvEnd.setSelected(false);
                mTvCanJoin.setSelected(true);
                break;
            // The about-me tab is handled separately and returns early. That skips the shared
            // clear step after the switch, which would otherwise undo this selection.
            case 4: //关于我
                mTvAll.setSelected(false);
                mTvJoining.setSelected(false);
                mTvEnd.setSelected(false);
                mTvCanJoin.setSelected(false);
                mTvAboutMe.setSelected(true);
                return;
            // For unknown indexes every view is left as it was, but statusIndex has already been
            // overwritten.
            default:
                return;
        }
        mTvAboutMe.setSelected(false);


    }

    @OnClick({R.id.tv_all, R.id.tv_joining, R.id.tv_end, R.id.tv_can_join, R.id.tv_about_me, R.id.tv_cancel})
    public void onClick(View view) {
        // Each tab tap updates the index, refreshes the highlight and marks a choice. The cancel
        // button falls to the default branch, so it leaves selectionMade unchanged.
        switch (view.getId()) {
            case R.id.tv_all:
                statusIndex = 0;
                initView(statusIndex);
                selectionMade = true;
                break;
            case R.id.tv_joining:
                statusIndex = 1;
                initView(statusIndex);
                selectionMade = true;
                break;
            case R.id.tv_end:
                statusIndex = 2;
                initView(statusIndex);
                selectionMade = true;
                break;
            case R.id.tv_can_join:
                statusIndex = 3;
                initView(statusIndex);
                selectionMade = true;
                break;
            case R.id.tv_about_me:
                statusIndex = 4;
                initView(statusIndex);
                selectionMade = true;
                break;
            default:
                break;
        }
        // Every click closes the dialog, including cancel. A tab tap therefore both picks and
        // submits in one step.
        dismiss();
    }

    /**
     * Only filter mode uses the listener. Setting it on a comment-mode instance has no effect,
     * because selectionMade is never set there.
     */
    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * show() always uses the dialog built by the constructor. A dismissed instance can be shown
     * again and keeps its current statusIndex and selectionMade values.
     */
    public void show() {
        dialog.show();
    }


    /**
     * onSelect receives a filter index from 0 to 4: all, ongoing, ended, can join, and about me.
     */
    public interface OnSelectListener {
        void onSelect(int position);
    }
}
