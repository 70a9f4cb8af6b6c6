/*
 * Asks whether to apply as an anchor. Cancel only closes the dialog. Confirm closes it and then
 * opens the apply-anchor screen through AppUtils.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.AppUtils;

public class InvitationAnchorDialog extends BaseDialog {

    public InvitationAnchorDialog(Context context) {
        super(context, R.style.DialogStyle, -1);
        setContentView(R.layout.dialog_invitation_anchor);
        ButterKnife.bind(this);
    }

    /**
     * 邀请主播点击事件
     * @param view view
     */
    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        // Any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                dismiss();
                AppUtils.toApplyAnchorActivity(context);
                break;
        }
    }
}
