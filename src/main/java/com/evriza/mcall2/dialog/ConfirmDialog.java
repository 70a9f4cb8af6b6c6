package com.evriza.mcall2.dialog;

import android.content.Context;

/**
 * The yes/no confirm dialog: a MessageDialog (title, message, yes and no buttons, optional
 * single button and "don't show today" row) whose buttons also take the IOnYesOnclickListener
 * and IOnNoOnclickListener callbacks.
 */
public class ConfirmDialog extends MessageDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setYesOnclickListener(String text, IOnYesOnclickListener listener) {
        super.setYesOnclickListener(text, listener);
    }

    public void setNoOnclickListener(String text, IOnNoOnclickListener listener) {
        super.setNoOnclickListener(text, listener);
    }

    public interface IOnYesOnclickListener extends OnYesClickListener {
        void yesClick();

        @Override
        default void onYesClick() {
            yesClick();
        }
    }

    public interface IOnNoOnclickListener extends OnNoClickListener {
        void noClick();

        @Override
        default void onNoClick() {
            noClick();
        }
    }
}
