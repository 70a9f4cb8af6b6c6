/*
 * A picker offering camera, album or close that records the choice in selectType for the caller to
 * read with getSelectType: 1 for camera, 2 for album, 0 for close or a refused permission. The
 * camera and album buttons start the matching permission request through PermissionHelper. The
 * dialog dismisses itself after any of the three buttons.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.ToastUtils;

public class PickPictureDialog extends BaseDialog implements View.OnClickListener{

    /**
     * Cast to FragmentActivity for the permission requests, so the dialog must be created with
     * one.
     */
    private Context context;
    private TextView txt_takePhoto, txt_album;
    private RelativeLayout rl_close;
    private int selectType;

    public PickPictureDialog(Context context, int themeResId) {
        super(context, R.style.DialogStyle, themeResId);
        this.context = context;
        setContentView(R.layout.pick_picture_dailog);
        txt_takePhoto = (TextView) findViewById(R.id.txt_takePhoto);
        txt_album = (TextView) findViewById(R.id.txt_album);
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);
        txt_takePhoto.setOnClickListener(this);
        txt_album.setOnClickListener(this);
        rl_close.setOnClickListener(this);
    }

    public int getSelectType() {
        return selectType;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_takePhoto:
                // selectType is set from the callback, so its value depends on when the helper
                // answers relative to the dismiss() below.
                PermissionHelper.getCameraPermission((FragmentActivity) context,
                        new PermissionHelper.PermissionCallback2() {
                            @Override
                            public void onFailed() {
                                ToastUtils.showToast("请打开摄像头权限");
                                // Only a refused camera permission shows a toast; a refused album
                                // permission just resets the choice.
                                selectType = 0;
                            }

                            @Override
                            public void onSuccess() {
                                selectType = 1;
                            }
                        });
                break;

            case R.id.txt_album:
                PermissionHelper.getFilePermission((FragmentActivity) context, new PermissionHelper.PermissionCallback2() {
                    @Override
                    public void onFailed() {
                        selectType = 0;
                    }

                    @Override
                    public void onSuccess() {
                        selectType = 2;
                    }
                });
                break;
            case R.id.rl_close:
                selectType = 0;
                break;
        }
        // Runs for every button, right after the permission request is started.
        dismiss();
    }
}
