/*
 * Asks the user to set an avatar and uploads it. Tapping the avatar opens PhotoPickDialog; when
 * the user confirms, the camera or gallery opens once permission is granted. The host activity
 * must pass each result to showImage. Codes 10001 and 10002 schedule a crop in ImageCropActivity
 * through a delayed handler message; any other code loads the cropped file from cache and marks an
 * avatar as chosen. Sure uploads that file, and a successful response dismisses the dialog. Every
 * dismiss stores a per-user shown flag and posts CompleteInfoEvent(1).
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.ShowCompleteBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.CompleteInfoEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.PreferenceUtils;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.photocut.ImageCropActivity;
import com.evriza.photocut.util.ImageUtils2;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CompleteHeadDialog extends BaseDialog {

    /**
     * This is the request id given to PhotoPickDialog; the dismiss listener checks it to confirm
     * which dialog closed.
     */
    public static final int DIALOG_SELECT_PHOTO_REQ = 0x66;
    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private Activity activity;
    /**
     * Becomes true only when showImage decodes a cropped file; until then sure refuses to upload.
     */
    private boolean isSelectAvatar = false;
    /**
     * Passed to the crop activity as "isCamera": 1 after a camera result, 0 after a gallery
     * result.
     */
    private int isCamera = 1;
    private int type_baseinfo = 2;
    /**
     * This is the request code for the crop activity; showImage's default branch handles it.
     */
    public static final int SELECT = 6;
    public static final int MSG_CUT_PHOTO = 1001;
    /**
     * The same file name is used for the camera capture and the crop output in the cache
     * directory.
     */
    private String IMAGE_FILE_NAME = "avatar.jpg";

    private String avatarPath = "";

    /**
     * The activity is needed for startActivityForResult and the permission requests, which cast it
     * to FragmentActivity, so it must be one.
     */
    public CompleteHeadDialog(Activity activity) {
        super(activity, R.style.DialogStyle, -1);
        this.activity = activity;
        this.context = activity;
        setContentView(R.layout.dialog_complete_head);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_del, R.id.img_avatar, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                dismiss();
                break;

            case R.id.img_avatar:
                // An analytics event is logged before the source picker opens.
                AppUtils.mobclickAgent(activity, "regist_complete_info", "头像");
                showAvatarSourceDialog();
                break;

            case R.id.tv_sure:
                // avatarPath is already set when the camera or cropping starts, so only
                // isSelectAvatar, set when the crop finishes, tells that an avatar was chosen.
                if (!isSelectAvatar || TextUtils.isEmpty(avatarPath)) {
                    ToastUtils.showToast("请选择头像");
                    return;
                }
                uploadAvatar();
                break;
        }
    }


    @Override
    public void show() {
        Window mWindow = getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        View view = mWindow.getDecorView();
        view.setPadding(0, 0, 0, 0);
        // Unlike ChatNoticeDialog, this window spans the full screen width.
        params.width = ScreenUtils.getScreenWidth(context);
        mWindow.setAttributes(params);
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ShowCompleteBean showCompleteBean = new ShowCompleteBean();
        showCompleteBean.setUserId(User.getInstance().getUserId()+"");
        showCompleteBean.setShow(true);
        // The flag is written with show set to true even when no avatar was uploaded.
        PreferenceUtils.putString(context, "is_show_complete_head_dialog", new Gson().toJson(showCompleteBean));
        EventBus.getDefault().post(new CompleteInfoEvent(1));
    }

    /**
     * 上传头像
     */
    private void uploadAvatar() {
        showLoadingDialog(false);
        Map<String, String> fileMap = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "SetUserFile");
        params.put(Constants.type, "1");
        // The avatar file is sent under the "image" key, next to the user id, control name and
        // type fields.
        fileMap.put("image", avatarPath);
        ApiRequestSender.getInstance().upLoadFile(params, fileMap, new ResultSubscriber() {

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                Logger.d("编辑页面上传头像 --- " + baseResponse.toString());
                hideLoadingDialog();
                ToastUtils.showToast(baseResponse.getMessageCN());
                // On a failed status the dialog stays open with the server's message shown, so the
                // user can retry.
                if (baseResponse.isReturnStatus()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * 显示选择头像来源的提示框
     */
    private void showAvatarSourceDialog() {
        PhotoPickDialog dialog = new PhotoPickDialog(context, DIALOG_SELECT_PHOTO_REQ, 2);
        // Source selection happens in the picker's dismiss listener, so the choice is read only
        // after the picker closes.
        dialog.setOnDismissListener(this::onSelectDialogDismissed);
        dialog.show();
    }

    /**
     * 点击相册或者相机的响应事件
     */
    private void onSelectDialogDismissed(DialogInterface di) {
        BaseDialog baseDialog = (BaseDialog) di;
        if (baseDialog == null) {
            return;
        }
        // Dismissals from dialogs with any other request id are ignored.
        if (baseDialog.getRequestId() == DIALOG_SELECT_PHOTO_REQ) {
            PhotoPickDialog photoPickDialog = (PhotoPickDialog) di;
            boolean confirm = photoPickDialog.isConfirm();
            if (confirm) {
                // Any confirmed choice other than CAMERA_PHOTO goes to the gallery.
                if (photoPickDialog.getSelectType() == PhotoPickDialog.CAMERA_PHOTO) {//照相
                    openCamera();
                } else {//从相册获取
                    PermissionHelper.getFilePermission((FragmentActivity) activity, new PermissionHelper.PermissionCallback2() {
                        @Override
                        public void onFailed() {
                            ToastUtils.showToast(R.string.please_open_image_permission);
                        }

                        @Override
                        public void onSuccess() {
                            // Request code 10002 must match the gallery case in showImage.
                            CommonUtils.getPhotoFromPictureLibrary(activity, 10002);
                        }
                    });
                }
            }
        }
    }

    /**
     * 调用相机
     */
    private void openCamera() {
        PermissionHelper.getCameraPermission((FragmentActivity) activity, new PermissionHelper.PermissionCallback2() {
            @Override
            public void onFailed() {
                ToastUtils.showToast(R.string.please_open_camera_permission);
            }

            @Override
            public void onSuccess() {
                // avatarPath now points at the camera output, but isSelectAvatar is still false,
                // so sure stays blocked until the crop completes.
                avatarPath = CommonUtils.getPhotoFromCamera(activity, 10001, IMAGE_FILE_NAME);
            }
        });
    }

    /**
     * The host activity must call this from its onActivityResult for 10001, 10002 and SELECT.
     */
    public void showImage(Intent intent, int requestCode) {
        switch (requestCode) {
            case 10001://相机
                isCamera = 1;
                cropImage(intent, requestCode);
                break;
            case 10002://相册
                isCamera = 0;
                cropImage(intent, requestCode);
                break;
            default:
                // The default branch ignores the intent and reads the cropped image from the fixed
                // cache path.
                File cache = StorageDirectories.getCacheDirectory(context);
                String avatarPath = new File(cache.getAbsolutePath() + "/" + IMAGE_FILE_NAME).getAbsolutePath();
                Logger.d("avatarPath = " + avatarPath);
                Bitmap bm = BitmapFactory.decodeFile(avatarPath);
                if (bm != null) {
                    Logger.d("imgAvatar!= null");
                    imgAvatar.setImageBitmap(bm);
                    // The local path is never empty, so sure is enabled whenever the bitmap
                    // decodes.
                    tvSure.setEnabled(!TextUtils.isEmpty(avatarPath));
                    this.avatarPath = avatarPath;
                    isSelectAvatar = true;
                }
        }
    }

    private void cropImage(Intent data, int typeCode) {
        File cache = StorageDirectories.getCacheDirectory(context);
        File newFile = new File(cache.getAbsolutePath() + "/" + IMAGE_FILE_NAME);
        // avatarPath is reset to the cache file, which the crop activity receives as "path" to
        // write into.
        avatarPath = newFile.getAbsolutePath();
        Logger.d("cropImage");
        // 按图片尺寸处理，得到待裁剪图片的 Uri
        Uri pic_uri = ImageUtils2.judgeBitmapDimension(newFile, data, typeCode);
        Logger.d("uri =" + pic_uri.getPath());
        Message _msg = new Message();
        _msg.what = MSG_CUT_PHOTO;
        _msg.obj = pic_uri;
        // The crop is started 1000 ms later by processHandler, not directly.
        processHandler.sendMessageDelayed(_msg, 1000);
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the dialog, so crop
     * launches happen there.
     */
    private Handler processHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading dialog is hidden for every message, including ones with an unknown code.
            hideLoadingDialog();
            switch (msg.what) {
                case MSG_CUT_PHOTO:
                    Uri pic_uri = (Uri) msg.obj;
                    startImageCrop(pic_uri);
                    break;
                default:
                    break;
            }
        }
    };

    private void startImageCrop(Uri pic_uri) {
        Logger.d("pic_uri =" + pic_uri.getPath());
        if (pic_uri != null) {
            Intent intent = new Intent(context, ImageCropActivity.class);
            Bundle bundle = new Bundle();
            // These bundle keys and values are what ImageCropActivity receives, wrapped under
            // "bundle" in the intent.
            bundle.putParcelable("uri", pic_uri);
            bundle.putString("path", avatarPath);
            bundle.putInt("isCamera", isCamera);
            bundle.putInt("imgType", type_baseinfo);
            intent.putExtra("bundle", bundle);
            intent.putExtra("crop", "crop");
            // The crop result comes back to the activity with SELECT, and the activity passes it
            // to showImage's default branch.
            activity.startActivityForResult(intent, SELECT);
        }
    }

}
