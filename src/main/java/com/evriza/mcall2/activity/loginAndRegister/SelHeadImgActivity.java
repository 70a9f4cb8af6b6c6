/*
 * Lets the user choose or skip an avatar during sign-up, then forwards the sign-up data to the
 * next screen. Tapping the avatar opens a PhotoPickDialog whose dismiss listener starts the camera
 * (request 10001) or the gallery (10002). onActivityResult records the source and calls cropImage,
 * which prepares a Uri and sends it in a one-second delayed Handler message. That message starts
 * ImageCropActivity with request 6, and the crop result is decoded from the cached avatar file and
 * shown. openNextStep picks the next activity from the type extra and passes the extras on with
 * the avatar path or an empty one.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.dialog.BaseDialog;
import com.evriza.mcall2.dialog.PhotoPickDialog;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.RegistCityInfo;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.photocut.ImageCropActivity;
import com.evriza.photocut.util.ImageUtils2;
import com.orhanobut.logger.Logger;

import java.io.File;

/**
 * 头像选择页面
 */
public class SelHeadImgActivity extends BaseLoginActivity {
    @BindView(R.id.later_say)
    TextView  mLaterSay;
    @BindView(R.id.btn_next)
    TextView   mBtnNext;
    @BindView(R.id.rl_avatar)
    RelativeLayout mRlAvatar;
    @BindView(R.id.img_avatar)
    RoundedImageView mImgAvatar;
    @BindView(R.id.txt_title)
    TextView  mTxtTitle;

    /**
     * Request id given to the picker; the dismiss listener acts only on dialogs that report this
     * id.
     */
    private final int cameraRequestCode = 102;
    private Context   context           = this;

    private Handler   handler;

    /**
     * A value of 2 leads to RegisterBaseInfoActivity and 1 to ThirdLoginCompleteActivity; any
     * other value makes openNextStep return early.
     */
    private int       loginSource;
    private String    password          = "";
    private String    code              = "";
    private String    verificationCode  = "";
    private String    mobile            = "";
    private int       sex;
    private RegistCityInfo cityInfo;

    /**
     * The what value of the delayed message that carries the Uri from cropImage to startImageCrop.
     */
    private final int cropDoneWhat = 1001;
    /**
     * Set to 1 after a camera result and 0 after a gallery result, then passed to the crop screen.
     */
    private int             isCamera             = 1;
    private int             imgType              = 2;
    /**
     * Set by openCamera, cropImage and the crop result, and handed on as head_img when Next is
     * pressed.
     */
    private String          avatarPath           = "";
    private String          avatarFileName       = "avatar.jpg";
    private boolean         hasAvatar            = false;
    private AvatarSourceDismissListener dismissListener;
    private class AvatarSourceDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            BaseDialog baseDialog = (BaseDialog) dialog;
            if (null == baseDialog) return;

            if (baseDialog.getRequestId() == cameraRequestCode) {
                PhotoPickDialog photoPickDialog = (PhotoPickDialog) dialog;
                // A dialog closed without a confirmed choice starts nothing.
                if (photoPickDialog.isConfirm()) {
                    // Select type CAMERA_PHOTO opens the camera; any other type opens the gallery with
                    // request code 10002. Both codes are handled in onActivityResult.
                    if (photoPickDialog.getSelectType() == PhotoPickDialog.CAMERA_PHOTO) {
                        openCamera();
                    } else {
                        // The gallery needs file permission; when it is refused, only a toast is
                        // shown.
                        PermissionHelper.getFilePermission(SelHeadImgActivity.this,
                                new PermissionHelper.PermissionCallback2() {
                                    @Override
                                    public void onFailed() {
                                        ToastUtils.showToast(R.string.please_open_image_permission);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        CommonUtils.getPhotoFromPictureLibrary(SelHeadImgActivity.this,
                                                10002);
                                    }
                                });
                    }
                }
            }
        }
    }
    //裁剪操作
    private void cropImage(Intent intent, int requestType) {
        File dir = StorageDirectories.getCacheDirectory(context);
        // The file name never changes here, so each new pick overwrites the same cached file.
        File file = new File(dir.getAbsolutePath() + "/" + avatarFileName);
        avatarPath = file.getAbsolutePath();
        Logger.d("cropImage");
        //剪切图片
        Uri pic_uri = ImageUtils2.judgeBitmapDimension(file, intent, requestType);
        Logger.d("uri =" + (pic_uri == null ? null : pic_uri.getPath()));
        Message msg = new Message();
        msg.what = cropDoneWhat;
        msg.obj = pic_uri;
        // After 1000 ms, the handler created in onCreate hides the loading dialog and starts the
        // crop screen with this Uri.
        handler.sendMessageDelayed(msg, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_head_img);
        ButterKnife.bind(this);
        // initView writes to bound views, so it must follow ButterKnife.bind.
        initView();
        // Every message hides the loading dialog, but only cropDoneWhat starts cropping.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hideLoadingDialog();
                switch (msg.what) {
                    case cropDoneWhat:
                        startImageCrop((Uri) msg.obj);
                        break;
                }
            }
        };

    }
    private void startImageCrop(Uri pic_uri) {
        Logger.d("pic_uri =" + (pic_uri == null ? null : pic_uri.getPath()));
        // With a null Uri, no crop screen opens.
        if (pic_uri != null) {
            Intent intent = new Intent(context, ImageCropActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("uri", pic_uri);
            bundle.putString("path", avatarPath);
            bundle.putInt("isCamera", isCamera);
            bundle.putInt("imgType", imgType);
            intent.putExtra("bundle", bundle);
            intent.putExtra("crop", "crop");
            // Request 6 is neither 10001 nor 10002, so its result takes the decoding branch of
            // onActivityResult.
            startActivityForResult(intent, 6);
        }
    }
    private void openNextStep(boolean isAvatar) {
        // Next passes whatever avatarPath currently holds; the later option always passes an empty
        // path.
        String headImg = "";
        if (isAvatar) {
            headImg = avatarPath;
        } else {
            headImg = "";
        }

        Intent intent = new Intent();
        switch (loginSource) {
            case 2:
                intent.setClass(context, RegisterBaseInfoActivity.class);
                intent.putExtra("mobile", mobile);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("code", code);
                intent.putExtra("password", password);
                intent.putExtra("head_img", headImg);
                intent.putExtra("sex", sex);
                // verification_code and cityInfo are forwarded only when present, so
                // RegisterBaseInfoActivity keeps its own defaults otherwise.
                if (!TextUtils.isEmpty(verificationCode)) intent.putExtra(
                        "verification_code", verificationCode);
                if (cityInfo != null) intent.putExtra("cityInfo", cityInfo);

                break;

            case 1:
                // This branch forwards fewer extras: no code, verification code or cityInfo.
                intent.setClass(context, ThirdLoginCompleteActivity.class);
                intent.putExtra("mobile", mobile);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("password", password);
                intent.putExtra("head_img", headImg);
                intent.putExtra("sex", sex);
                break;

            default:
                return;
        }
        startActivity(intent);
    }



    private void initView() {
        mTxtTitle.setVisibility(View.VISIBLE);
        mTxtTitle.setText("\u4e0a\u4f20\u5934\u50cf");
        //初始化头像选择弹框的关闭监听
        dismissListener = new AvatarSourceDismissListener();
        immersionBar.statusBarDarkFont(true).init();
        // Defaults to 0 when missing, which makes openNextStep start nothing.
        loginSource = getIntent().getIntExtra(Constants.type, 0);
        if (getIntent().hasExtra("code")) code = getIntent().getStringExtra("code");
        if (getIntent().hasExtra("verification_code"))
            verificationCode = getIntent().getStringExtra("verification_code");
        if (getIntent().hasExtra("mobile")) mobile = getIntent().getStringExtra("mobile");
        if (getIntent().hasExtra("password")) password = getIntent().getStringExtra("password");
        sex = getIntent().getIntExtra(Constants.sex, 0);
        if (getIntent().hasExtra("cityInfo"))
            cityInfo = (RegistCityInfo) getIntent().getSerializableExtra("cityInfo");
    }
    private void showPickDialog() {
        PhotoPickDialog dialog = new PhotoPickDialog(context, cameraRequestCode, 2);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }


    @OnClick({ R.id.btn_next, R.id.img_left, R.id.rl_avatar, R.id.later_say })
    public void onClick(View v) {
        switch (v.getId()) {
            // Next and the later option both go through openNextStep and differ only in the flag.
            case R.id.btn_next:////下一步
                openNextStep(true);
                break;
            case R.id.img_left://信息完善页面返回键
                AppUtils.mobclickAgent(context, "regist_complete_info", "\u8fd4\u56de");
                finish();
                break;
            case R.id.later_say://稍后再说
                openNextStep(false);
                break;
            case R.id.rl_avatar:
                AppUtils.mobclickAgent(context, "regist_complete_info", "\u5934\u50cf");
                showPickDialog();
                break;
        }
    }

    private void openCamera() {
        PermissionHelper.getCameraPermission(this, new PermissionHelper.PermissionCallback2() {
            @Override
            public void onFailed() {
                ToastUtils.showToast(R.string.please_open_camera_permission);
            }

            @Override
            public void onSuccess() {
                // Set once permission is granted, before the camera result comes back.
                avatarPath = CommonUtils.getPhotoFromCamera(SelHeadImgActivity.this,
                        10001, avatarFileName);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and leave the avatar as it was.
        if (resultCode != RESULT_OK) return;
        Logger.d("requestCode =" + requestCode);
        // Camera and gallery results record their source and go on to cropping; every other code,
        // the crop result 6 included, is treated as a finished crop.
        if (requestCode == 10001) {
            isCamera = 1;
        } else if (requestCode == 10002) {
            isCamera = 0;
        } else {
            File dir = StorageDirectories.getCacheDirectory(context);
            File file = new File(dir.getAbsolutePath() + "/" + avatarFileName);
            avatarPath = file.getAbsolutePath();
            Logger.d("avatarPath = " + avatarPath);
            // decodeFile returns null for a missing or unreadable file, in which case the avatar
            // view and Next stay unchanged.
            Bitmap bmImg = BitmapFactory.decodeFile(avatarPath);
            if (bmImg != null) {
                Logger.d("imgAvatar!= null");
                mImgAvatar.setImageBitmap(bmImg);
                mBtnNext.setEnabled(!TextUtils.isEmpty(avatarPath));
                hasAvatar = true;
            }
            return;
        }
        // The request code tells cropImage which source the intent came from.
        cropImage(data, requestCode);
    }
}
