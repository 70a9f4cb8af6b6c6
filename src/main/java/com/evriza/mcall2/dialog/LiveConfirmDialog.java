/*
 * A confirm dialog whose answer is read through isConfirm(). showDialog fills the content, shows
 * or hides the warning line, resets the answer and displays the dialog. onClick closes it, setting
 * the answer to true only for txt_exit. Closing by any other route leaves it false.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.other.SpecialGravity;
import cn.iwgang.simplifyspan.unit.SpecialImageUnit;
import cn.mitetia.mlyy.R;

public class LiveConfirmDialog extends BaseDialog {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_warning)
    TextView tvWarning;
    private boolean isConfirm;

    public LiveConfirmDialog(Context context, int gravity) {
        super(context, R.style.DialogStyle, gravity);
        this.context = context;
        setContentView(R.layout.live_confirm_dialog);
        ButterKnife.bind(this);
    }

    /**
     * True only after txt_exit is tapped. showDialog resets it each time the dialog is shown.
     */
    public boolean isConfirm() {
        return isConfirm;
    }

    /**
     * 展示确认对话框，warning 为空时隐藏警告行
     *
     * @param content content
     * @param warning warning
     **/
    public void showDialog(String content, String warning) {
        tvContent.setText(content);
        if (TextUtils.isEmpty(warning)) {
            tvWarning.setVisibility(View.GONE);
        } else {
            // The warning starts with a pink exclamation image scaled to 40 by 40 and centered,
            // followed by the warning text.
            SimplifySpanBuild spanBuild = new SimplifySpanBuild(context, tvWarning);
            spanBuild.appendSpecialUnit(new SpecialImageUnit(
                            BitmapFactory.decodeResource(context.getResources(), R.drawable.pink_exclamationmark), 40, 40)
                            .setGravity(SpecialGravity.CENTER))
                    .appendNormalText(warning);
            tvWarning.setText(spanBuild.build());
            tvWarning.setVisibility(View.VISIBLE);
        }
        // Reset before showing, so a confirm from an earlier display does not carry over.
        isConfirm = false;
        show();
    }


    @OnClick({R.id.txt_cancel, R.id.txt_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                break;
            case R.id.txt_exit:
                isConfirm = true;
                break;
            // Unknown ids return without closing the dialog.
            default:
                return;
        }
        dismiss();
    }
}
