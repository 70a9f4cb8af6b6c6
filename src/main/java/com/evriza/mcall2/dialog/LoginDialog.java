/*
 * Shows a promotional image dialog that closes itself six seconds after showDialog is called.
 * showDialog stores the target link, queues a delayed message to the handler, and loads and shows
 * the image only when a background URL is given. Tapping the image opens the stored link, and
 * tapping the close icon dismisses the dialog.
 */
package com.evriza.mcall2.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;

/**
 * Login Dialog
 */

public class LoginDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private ImageView img_login;
    private ImageView img_dismiss;
    private final int MSG_DIALOG_DISMISS = 1001;
    private String TAG = LoginDialog.class.getSimpleName();

    @SuppressLint("NewApi")
    public LoginDialog(Context context, int flags) {
        super(context, R.style.DialogStyle, flags);
        this.context = context;
        setContentView(R.layout.login_dialog);
        img_login = (ImageView) findViewById(R.id.img_login);
        img_login.setOnClickListener(this);
        img_dismiss = (ImageView) findViewById(R.id.img_dismiss);
        img_dismiss.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_dismiss:
                dismiss();
                break;
            case R.id.img_login:
                jumpToLink();
                break;
            default:
                break;
        }
    }

    private String linkUrl, linkTitle;

    /**
     * 跳转链接
     */
    private void jumpToLink() {
        // A null or empty link does nothing, and the dialog stays open after a jump either way.
        if (!TextUtils.isEmpty(linkUrl)) {
            CommonUtils.jumpToTargetView(linkUrl, linkTitle);
        }

    }

    /**
     * 展示
     */
    public void showDialog(String bgUrl, String linkUrl, String linkTitle) {
        this.linkUrl = linkUrl;
        this.linkTitle = linkTitle;
        // Queued before the URL check, so 6000 ms later the message arrives even if no image was
        // given and the dialog was never shown; a second call adds another pending message without
        // removing the first.
        handler.sendEmptyMessageDelayed(MSG_DIALOG_DISMISS, 6 * 1000);
        if (!TextUtils.isEmpty(bgUrl)) {
            ImageLoader.getInstance().loadLoginDialogBg(context, img_login, bgUrl, 15);
            show();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 隐藏dialog
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DIALOG_DISMISS) {
                dismiss();
            }
        }
    };
}
