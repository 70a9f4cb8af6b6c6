/*
 * An informational dialog about call settings with a close icon and a confirm button. Both dismiss
 * it, and only the confirm button sets the flag that callers read through isConfirm() after it
 * closes.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.CommonUtils;

public class CallSettingDialog extends BaseDialog implements View.OnClickListener {

    /**
     * False by default and never reset, so a reused instance keeps an earlier true.
     */
    private boolean      isConfirm;
    private View         mView;
    private ImageView    img_close;
    private Button       btnSure;
    private TextView     txt_content;

    public CallSettingDialog (Activity activity , int apertureType) {
        super(activity , R.style.DialogStyle , apertureType);
        mView = LayoutInflater.from(activity).inflate(R.layout.call_setting_dialog , null);
        setContentView(mView);
        img_close = (ImageView) mView.findViewById(R.id.img_close);
        btnSure = (Button) mView.findViewById(R.id.btn_sure);
        txt_content = (TextView) mView.findViewById(R.id.txt_content);
        // The content text is built by a helper from three string segments and a colour resource.
        CommonUtils.setMiddleTextColor(
                txt_content,
                R.color.pink_protocol,
                "使用期间，您的手机可能会收到平台好友来电，若对您造成打扰，您可前往",
                "我-接听设置",
                "页面，根据自身作息习惯和意愿合理调整可通话时段和通话对象");
        img_close.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    public boolean isConfirm() {
        return isConfirm;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
            // Both views share the dismiss path; the id check inside decides whether the tap
            // counts as confirmation.
            case R.id.btn_sure:
                if (v.getId() == R.id.btn_sure) {
                    isConfirm = true;
                }
                dismiss();
        }

    }
}
