/*
 * Shows a modal loading indicator made of a spinning image and an optional message. Callers use
 * showDialog, which stores the message and the cancel flag on fields and then shows the dialog.
 * initView reads those fields: it applies outside-touch cancelability, hides the text when the
 * message is empty, and starts an endless rotation. onDestroyView cancels the rotation when the
 * view is torn down.
 */
package com.evriza.mcall2.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.dialog.base.BaseDialogFragment;
import com.evriza.mcall2.util.StringFormatUtils;
import com.orhanobut.logger.Logger;

public class LoadingDialog extends BaseDialogFragment {
    @BindView(R.id.progress_wheel)
    ImageView progressWheel;
    @BindView(R.id.progress_msg)
    TextView tvMsg;
    private RotateAnimation rotateAnimation;
    private String message;
    private Boolean outCancelable;

    public static LoadingDialog newInstance() {
        Logger.d("newInstance");
        LoadingDialog dialogFragment = new LoadingDialog();
        return dialogFragment;
    }

    @Override
    public void initView() {
        if (rotateAnimation == null) {
            // The pivot is the view's centre (0.5 of its own width and height), so the wheel spins
            // in place. The animation is created once and reused on later initView calls.
            rotateAnimation = new RotateAnimation(0.0f, 720.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // A 720-degree sweep in 800 ms gives two full turns per cycle, repeated forever by the
        // INFINITE repeat count.
        rotateAnimation.setDuration(800);
        rotateAnimation.setFillAfter(false);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        this.setOutCancel(outCancelable);
        // An empty message sets the text view to GONE rather than INVISIBLE, so the layout
        // collapses around the wheel alone.
        if (StringFormatUtils.isEmpty(message)) {
            tvMsg.setText("");
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(message);
            tvMsg.setVisibility(View.VISIBLE);
        }
        progressWheel.startAnimation(rotateAnimation);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.waiting_icon_progress;
    }

    /**
     * Both fields are set before show, because initView reads message and outCancelable when the
     * view is built.
     */
    public void showDialog(FragmentManager manager, String message, boolean outCancelable) {
        this.message = message;
        this.outCancelable = outCancelable;
        this.show(manager);
    }


}
