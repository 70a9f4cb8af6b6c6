/*
 * Shows a centred tips dialog whose confirm control closes it and saves
 * "is_first_come_sound_offer" as true in preferences. Closing it by touching outside saves
 * nothing.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.util.PreferenceUtils;

/**
 * 悬赏提示弹框
 */

public class OfferTipsDialog implements View.OnClickListener {
    private Context context;
    private View rootView;
    private Dialog dialog;

    private TextView sureButton;

    public OfferTipsDialog(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_offer_tips, null);
        dialog = new Dialog(context, R.style.DialogStyle);
        // Clearing FLAG_ALT_FOCUSABLE_IM keeps the window's focusable state from being inverted
        // for input-method interaction.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);

        sureButton = (TextView) rootView.findViewById(R.id.tv_sure_pay);
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_sure_pay:
                dialog.dismiss();
                // Saved after dismissing; only this control sets the flag.
                PreferenceUtils.putBoolean(MCallApplication.getInstance().getContext()
                        , "is_first_come_sound_offer", true);
                break;
        }

    }

    public void show() {
        dialog.show();
    }

}
