/*
 * Shows a note dialog with cancel and confirm buttons and records which one closed it. The
 * generated binding routes both buttons to onClick. A caller reads isConfirm after dismissal, and
 * it stays false unless the sure button was tapped.
 */
package com.evriza.mcall2.dialog;

import android.view.View;

import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.dialog.base.BaseDialogFragment;

public class LiveNoteDialog extends BaseDialogFragment {

    /**
     * Set only by the sure button and never reset, so one instance reports a confirmation for the
     * rest of its life.
     */
    private boolean confirmed;

    public static LiveNoteDialog newInstance() {
        return new LiveNoteDialog();
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_live_note;

    }

    @Override
    public void initView() {
    }

    public boolean isConfirm() {
        return confirmed;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // There is no break here, so control falls through to the cancel case and both
                // buttons end in dismiss.
                confirmed = true;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
