/*
 * Turns a server error response into either a two-button confirm dialog or a toast, chosen by the
 * response's message id. Each show() call first runs applyResponse, which picks button labels for
 * known ids, hands the message and labels to the parent dialog, and wires the yes button to a
 * follow-up action. Unknown ids show a toast and clear shouldShow, so show() returns without
 * displaying. showByBean reuses the same instance for a new response.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;

import com.evriza.mcall2.activity.FreeTimeActivity;
import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ApiErrorDialog extends MessageDialog {

    private Context context;
    private BaseResponse response;
    private String yesButtonText = "", noButtonText = "";
    private int messageId = 0;
    /**
     * Set back to true on every applyResponse; only the default branch clears it, and show() reads
     * it right after.
     */
    private boolean shouldShow = true;

    public ApiErrorDialog(Context context, BaseResponse message) {
        super(context);
        this.context = context;
        response = message;
        messageId = message.getMessageID();
    }

    private void applyResponse() {
        String messageString = response.getMessageCN();
        shouldShow = true;
        switch (messageId) {
            case -10501:
            case -10497:
                yesButtonText = "去充值";
                noButtonText = "暂不需要";
                break;
            case -10499:
                yesButtonText = "立即充值";
                noButtonText = "知道了";
                break;
            case -10502:
                yesButtonText = "重新发起";
                noButtonText = "知道了";
                break;
            case -10503:
            case -10498:
                yesButtonText = "购买语音包";
                noButtonText = "知道了";
                break;
            case -10496:
                yesButtonText = "知道了";
                break;
            // Any id not listed only toasts the message; the labels and listeners below are still
            // set, but the dialog is not shown.
            default:
                shouldShow = false;
                ToastUtils.showToast(messageString);
                break;
        }

        setMessage(messageString);
        // Only -10496 uses single-button mode, matching its branch that sets just the yes label.
        setSingleBtn(messageId == -10496);
        setNoOnclickListener(noButtonText, () -> dismiss());
        setYesOnclickListener(yesButtonText, new OnYesClickListener() {
            @Override
            public void onYesClick() {
                dismiss();
                // The action is chosen from the field at click time, so a showByBean before the
                // click changes which action runs; -10496 and unlisted ids only dismiss.
                switch (messageId) {
                    case -10502:
                        EventBus.getDefault().post(new MessageEvent("finish_call_page"));
                        break;
                    case -10501:
                    case -10499:
                    case -10497:
                        MyBalanceActivity.openRechargeActivity(context, true);
                        break;
                    case -10503:
                    case -10498:
                        FreeTimeActivity.openFreeTimeActivity(context);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 展示
     */
    @Override
    public void show() {
        // Must run before the check, because applyResponse is what sets shouldShow.
        applyResponse();
        if (!shouldShow) {
            return;
        }
        super.show();
    }

    /**
     * 刷新对话框
     */
    public void showByBean(BaseResponse message) {
        this.response = message;
        // messageId must be refreshed along with response, because the switches read the id field
        // rather than the response.
        messageId = message.getMessageID();
        show();
    }
}
