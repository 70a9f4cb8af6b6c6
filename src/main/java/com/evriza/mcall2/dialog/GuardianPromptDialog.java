/*
 * Builds a centered, fixed-size dialog that shows a user's guard details (nickname, score, rank
 * and a reminder message) with four tappable areas. The constructor inflates the layout, lets
 * ButterKnife fill tvCall and ivCall, sizes the window and routes every click to onClick. Taps on
 * the IM and gift areas post a Message to the caller's Handler and close the dialog. The call area
 * branches on userBean's button state. updateCallButton and onClick both read getBtnState(), so
 * the label shown and the action taken come from the same state. show() only displays on an
 * Activity that is not finishing.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.MagicCallActivity;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.entity.bean.GuardBean;
import com.evriza.mcall2.entity.bean.MUserBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;

public class GuardianPromptDialog implements View.OnClickListener {
    private Dialog dialog;
    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    private Context context;
    private Handler handler;
    /**
     * Each click other than the dismiss icon overwrites this with a fresh pooled Message before
     * the switch fills in arg1.
     */
    private Message message;
    private MUserBean userBean;
    /**
     * Passed unchanged to AppUtils.requestCalling when a call is started.
     */
    private boolean online;
    /**
     * Null marks a visitor; onCallClicked sends visitors to the login screen instead of calling.
     */
    private NetWorkUserInfo user;

    public GuardianPromptDialog(Context context, Handler handler, NetWorkUserInfo user, boolean online, MUserBean userBean, GuardBean guardBean) {
        this.context = context;
        this.handler = handler;
        this.user = user;
        this.online = online;
        this.userBean = userBean;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_guardian_prompt, null);
        // Fills tvCall and ivCall through GuardianPromptDialog_ViewBinding; updateCallButton below
        // relies on both being set already.
        ButterKnife.bind(this, contentView);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window is a fixed box of 266 by 315 dp, converted to pixels for the current
            // screen.
            layoutParams.width = ScreenUtils.dip2px(context, 266);
            layoutParams.height = ScreenUtils.dip2px(context, 315);
            try {
                // The content view is set on the window a second time; an IllegalStateException
                // here is only printed, so construction continues.
                window.setContentView(contentView);
                window.setAttributes(layoutParams);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        TextView tvInfo = contentView.findViewById(R.id.tvInfo);
        // The format arguments are nickname, score and rank, in that order. Both userBean and
        // guardBean must be non-null.
        String info = String.format(context.getResources().getString(R.string.guardian_remind_info), userBean.getNickName(), guardBean.getScoreValue(), guardBean.getRankNum());
        tvInfo.setText(info);
        TextView tvContent = contentView.findViewById(R.id.tvContent);
        // A null reminder message is shown as empty text.
        tvContent.setText(guardBean.getRemindMsg() != null ? guardBean.getRemindMsg() : "");
        updateCallButton();
        contentView.findViewById(R.id.ll_IM).setOnClickListener(this);
        contentView.findViewById(R.id.ll_call).setOnClickListener(this);
        contentView.findViewById(R.id.ll_sendGift).setOnClickListener(this);
        contentView.findViewById(R.id.ivDismiss).setOnClickListener(this);
    }

    private void updateCallButton() {
        int resId = R.drawable.guardian_call_icon;
        String content = "发起语聊";
        // Each case overwrites both initial values. State 2 shows magic wake-up, 3 a grayed
        // in-call icon, 4 the live-room icon. State 1 and any unlisted value, such as 0 or 5, fall
        // to the default call icon.
        switch (userBean.getBtnState()) {
            case 1:
            default:
                resId = R.drawable.guardian_call_icon;
                content = "发起语聊";
                break;
            case 2:
                resId = R.drawable.guardian_magic_icon;
                content = "魔术唤醒";
                break;
            case 3:
                content = "热聊中";
                resId = R.drawable.guardian_call_icon_gray;
                break;
            case 4:
                resId = R.drawable.guardian_live_icon;
                content = "前往直播间";
                break;
        }
        tvCall.setText(content);
        ivCall.setImageResource(resId);
    }

    @Override
    public void onClick(View v) {
        // The handler tells the actions apart by arg1 under what 1002: 3 for IM and 2 for sending
        // a gift.
        if (v.getId() != R.id.ivDismiss) {
            message = Message.obtain();
            message.what = 1002;
        }
        // IM, gift and dismiss break out to the dismiss() call below. Every ll_call branch
        // returns, so the dialog stays open unless onCallClicked closes it. Unknown ids return
        // without closing.
        switch (v.getId()) {
            case R.id.ll_IM: //发起IM
                message.arg1 = 3;
                handler.sendMessage(message);
                break;
            case R.id.ll_sendGift:
                message.arg1 = 2;
                handler.sendMessage(message);
                break;
            case R.id.ll_call:
                // 语聊按钮的操作不会直接关闭弹窗
                switch (userBean.getBtnState()) {
                    case 2: {
                        AppUtils.mobclickAgent(context, "user_info", "魔术唤醒");
                        // Logs an analytics event, then opens the magic-call screen for this
                        // user's id.
                        MagicCallActivity.openMagicCallActivity(context, userBean.getUserID());
                    }
                    return;
                    case 3: {
                        ToastUtils.showToast("正在通话中，请稍后再试");
                    }
                    return;
                    case 4: {
                        Logger.d("直播间id ---- " + userBean.getLiveId());
                        // Hands the live room id from userBean to AppUtils.joinLiveRoom; the id is
                        // logged first for debugging.
                        AppUtils.joinLiveRoom(context, userBean.getLiveId());
                    }
                    return;
                    default:
                        // State 1 and any unlisted state take the normal call path, matching the
                        // default label from updateCallButton.
                        onCallClicked();
                        return;
                }
            case R.id.ivDismiss:
                break;
            default:
                return;
        }
        dialog.dismiss();
    }

    /**
     * The context must be an Activity here because it is cast. When noPhoneToBindPhoneActivity
     * returns true, a call is requested with tvCall as the anchor view and the dialog closes.
     * Otherwise only an analytics event is logged and the dialog stays open.
     */
    private void onCallClicked() {
        //访客不能
        if (user == null) {
            AppUtils.toVisitorLoginActivity("个人主页");
            return;
        }
        if (AppUtils.noPhoneToBindPhoneActivity((Activity) context)) {
            AppUtils.requestCalling((Activity) context, tvCall, user, online, "守护详情页面");
            dialog.dismiss();
        } else {
            AppUtils.mobclickAgent(context, "user_info", "绑定手机");
        }
    }

    public void show() {
        // A context that is not an Activity means the dialog is never shown. A finishing Activity
        // is skipped so no dialog is attached to a window that is going away.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            dialog.show();
        }
    }
}
