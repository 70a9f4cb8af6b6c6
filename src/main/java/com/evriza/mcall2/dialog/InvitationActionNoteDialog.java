/*
 * Shows a note dialog from dialog_invitation_action_note whose only button, tv_sure, dismisses it.
 * show() resizes the window on every call, before the dialog appears.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.ScreenUtils;

public class InvitationActionNoteDialog extends BaseDialog {
    @BindView(R.id.tv_sure)
    TextView tvSure;


    public InvitationActionNoteDialog(Context context) {
        super(context, R.style.DialogStyle, -1);
        setContentView(R.layout.dialog_invitation_action_note);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Clearing the decor padding lets the content fill the whole box set below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Size is the screen size minus a margin: 100 dp less than the screen height and 60 dp
        // less than the width.
        layoutParams.height = ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 100);
        layoutParams.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 60);
        window.setAttributes(layoutParams);
        super.show();
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        dismiss();
    }
}
