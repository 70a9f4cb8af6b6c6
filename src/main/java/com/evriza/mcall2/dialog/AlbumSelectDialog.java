/*
 * Shows a picker with take-photo, choose-from-album and cancel actions. Taking a photo first asks
 * RxPermissions for microphone, camera and both storage permissions. Only when all are granted
 * does it start CameraActivity with the close-mic flag, post a "video_close_mic" event if that
 * flag is set and the page code is non-zero, and dismiss. Choosing from the album starts
 * LocalAlbumActivity capped at six picks and then dismisses. The Context passed in must be a
 * FragmentActivity, because the permission request casts it to one.
 */
package com.evriza.mcall2.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.CameraActivity;
import com.evriza.mcall2.activity.LocalAlbumActivity;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

public class AlbumSelectDialog extends BaseDialog implements View.OnClickListener {

    private TextView txt_takePhoto, txt_selectPhoto;
    private RelativeLayout rl_cancel;

    /**
     * 页面编号，为 0 时不发送关闭麦克风事件
     */
    private int codeId;
    /**
     * 是否关闭麦克风默认不关闭
     */
    private boolean isCloseMic;

    /**
     * Kept for starting both activities and for the FragmentActivity cast in
     * requestMediaPermissions.
     */
    Context context;

    public AlbumSelectDialog(Context context, int codeId) {
        super(context, R.style.DialogStyle, codeId);
        this.context = context;
        this.codeId = codeId;
        setContentView(R.layout.album_pick_dailog);
        initViews();
    }


    private void initViews() {
        txt_takePhoto = (TextView) findViewById(R.id.txt_takePhoto);
        txt_selectPhoto = (TextView) findViewById(R.id.txt_album);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_close);

        txt_takePhoto.setOnClickListener(this);
        txt_selectPhoto.setOnClickListener(this);
        rl_cancel.setOnClickListener(this);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_takePhoto:
                requestMediaPermissions();
                break;
            case R.id.txt_album:
                Intent selectIntent = new Intent(context, LocalAlbumActivity.class);
                // The album screen reads its pick limit, six, from the "max_select_count" extra.
                selectIntent.putExtra("max_select_count", 6);
                context.startActivity(selectIntent);
            // The album case has no break, so control falls through here and the dialog also
            // dismisses after the album screen starts.
            case R.id.rl_close:
                dismiss();
                break;
        }
    }

    private void handleCameraPermission(Boolean isCameraPermission) {
        if (isCameraPermission) {
            Intent intent = new Intent(context, CameraActivity.class);
            // NEW_TASK lets the start succeed even when the stored context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("isClose", isCloseMic);
            context.startActivity(intent);

            // isCloseMic defaults to false, so no event is posted unless setIsCloseMic(true) was
            // called first; a page code of 0 also suppresses it.
            if (codeId != 0) {
                if (isCloseMic) {
                    EventBus.getDefault().post(new MessageEvent("video_close_mic"));
                }
            }
            dismiss();
        } else {
            // On denial the dialog stays open, so the user can tap again and be asked again.
            ToastUtils.showToast("请打开相关权限");
        }
    }

    /**
     * 设置是否关闭麦克风
     */
    public void setIsCloseMic(boolean isCloseMic) {
        this.isCloseMic = isCloseMic;
    }

    /**
     * 申请拍照所需的权限
     */
    private void requestMediaPermissions() {
        // RxPermissions emits one boolean that is true only if all four permissions are granted; a
        // context that is not a FragmentActivity throws ClassCastException here.
        new RxPermissions((FragmentActivity) context)
                .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    handleCameraPermission(aBoolean);
                });
    }
}
