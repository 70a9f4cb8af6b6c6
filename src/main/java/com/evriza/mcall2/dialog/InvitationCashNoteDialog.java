/*
 * Same pattern as the action note dialog, using the dialog_invitation_cash_note layout. A single
 * tv_sure button dismisses it. show() resizes the window before every display.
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

public class InvitationCashNoteDialog extends BaseDialog {
    @BindView(R.id.tv_sure)
    TextView tvSure;


    public InvitationCashNoteDialog(Context context) {
        super(context, R.style.DialogStyle, -1);
        setContentView(R.layout.dialog_invitation_cash_note);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        Window   window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Clearing the decor padding lets the content use the whole computed box.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The window is 100 dp shorter than the screen and 60 dp narrower.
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
