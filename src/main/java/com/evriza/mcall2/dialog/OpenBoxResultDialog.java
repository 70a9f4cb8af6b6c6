/*
 * Shows a centred result dialog whose layout depends on isWin. A win shows the gift image, the
 * title 开奖结果 and the content in tv_tips; otherwise the image is hidden and the content goes to
 * tv_tips_no under 温馨提示. The confirm control only dismisses. Any dismissal, whether by the button,
 * an outside touch or back, reaches the optional DismissCallback through the Dialog's dismiss
 * listener.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

public class OpenBoxResultDialog implements View.OnClickListener{
    private Context context;
    private View rootView;
    private Dialog dialog;
    private DismissCallback dismissListener;
    public OpenBoxResultDialog(Context context, boolean isWin, String content) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_open_box_result, null);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        ImageView ivGift = (ImageView) rootView.findViewById(R.id.iv_gift_bg);
        TextView tv_tips = (TextView) rootView.findViewById(R.id.tv_tips);
        TextView tv_tips_no = (TextView) rootView.findViewById(R.id.tv_tips_no);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        rootView.findViewById(R.id.tv_sure_pay).setOnClickListener(this);
        // Exactly one of the two tip views is visible, so the content appears once.
        if (isWin){
            ivGift.setVisibility(View.VISIBLE);
            tvTitle.setText("开奖结果");
            tv_tips.setText(content);
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips_no.setVisibility(View.GONE);
        }else {
        ivGift.setVisibility(View.GONE);
            tvTitle.setText("温馨提示");
            tv_tips_no.setText(content);
            tv_tips.setVisibility(View.GONE);
            tv_tips_no.setVisibility(View.VISIBLE);
        }
dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The field is read at dismiss time, so setOnDismissListener may be called after
                // construction; with none set, nothing happens.
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_sure_pay:
                dialog.dismiss();
                break;
        }
    }

    public void setOnDismissListener(DismissCallback dismissCallback) {
        this.dismissListener = dismissCallback;
    }

    public void show() {
        dialog.show();
    }

    public interface DismissCallback {
        void dismiss();
    }
}
