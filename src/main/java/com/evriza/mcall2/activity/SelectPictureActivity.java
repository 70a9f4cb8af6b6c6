/*
 * Dialog-style activity that lets the user take a photo or pick one from the gallery, prepares it,
 * and uploads it as the user's picture. The "img_type" extra sets fileName, which picks the path:
 * an avatar name sends the image to ImageCropActivity, while "albumphoto.jpg" compresses it in an
 * AsyncTask. The steps are chained through the handler's message codes: 3 after a picture arrives,
 * 2 to start the upload, 1 or 0 for its result. imagePath, fileName and isCamera are shared across
 * these steps, and the screen finishes after the upload result, a non-OK child result or a failed
 * step.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.RefreshEditUserInfoEvent;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.photocut.ImageCropActivity;
import com.evriza.photocut.util.BitmapCompressor;
import com.evriza.photocut.util.ImageUtils2;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择图片
 *
 */
public class SelectPictureActivity extends MCallFragmentActivity implements View.OnClickListener {
    private RelativeLayout mainLayout;
    private TextView takePhotoView, albumView;
    private RelativeLayout closeLayout;
    private Context context;
    /**
     * Absolute path of the file to upload. Each step overwrites it, and both the default-request
     * branch and compression point it at the cache file named by fileName.
     */
    private String imagePath = "";
    /**
     * Replaced in onCreate from the "img_type" extra (default "avatar.jpg") and saved across
     * recreation; it names the cache file and selects crop versus compress.
     */
    private String fileName = "albumphoto.jpg";
    /**
     * 1 for a camera result (request 10001), 0 for a gallery result (10002). It is sent to the
     * crop screen and decides whether compression copies the picked content first.
     */
    private int isCamera = 1;
    /**
     * 2 for the avatar name, 3 otherwise; set in onCreate and onRestoreInstanceState and passed to
     * the crop screen.
     */
    private int imgType = 3;


    private void initViews() {
        mainLayout = (RelativeLayout) findViewById(R.id.rl_main);
        takePhotoView = (TextView) findViewById(R.id.txt_takePhoto);
        albumView = (TextView) findViewById(R.id.txt_album);
        closeLayout = (RelativeLayout) findViewById(R.id.rl_close);

        takePhotoView.setOnClickListener(this);
        albumView.setOnClickListener(this);
        closeLayout.setOnClickListener(this);

    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish, so every exit path, including the handler's, leaves with the
        // scale animation.
        overridePendingTransition(R.anim.dialog_scale_in, R.anim.dialog_scale_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "resultCode =" + resultCode);
        // 判断返回数据是否正常
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }

        switch (requestCode) {
            case 10001:
                //相机
                isCamera = 1;
                processPickedImage(data, requestCode);
                break;
            case 10002:
                //相册
                isCamera = 0;
                processPickedImage(data, requestCode);
                break;

            // Any other request code, such as 6 from the crop screen started below, resets
            // imagePath to the cache file named by fileName and schedules message 2 to upload it
            // after 300 ms.
            default:
                Log.i(TAG, "avatarPath =" + imagePath);
                File cacheDir = StorageDirectories.getCacheDirectory(context);
                File file = new File(cacheDir.getAbsolutePath() + "/" + fileName);
                imagePath = file.getAbsolutePath();

                Message message = new Message();
                message.what = 2;
                handler.sendMessageDelayed(message, 300L);
                break;
        }

    }

    /**
     * Shared by camera and gallery results. The target cache file and the returned data go to
     * ImageUtils2.judgeBitmapDimension, and its Uri is delivered as message 3 after 500 ms; a null
     * Uri makes the next step finish the screen.
     */
    private void processPickedImage(Intent data, int requestCode) {
        File cacheDir = StorageDirectories.getCacheDirectory(context);
        File file = new File(cacheDir.getAbsolutePath() + "/" + fileName);
        imagePath = file.getAbsolutePath();

        Uri pic_uri = ImageUtils2.judgeBitmapDimension(file, data, requestCode);
        Message message = new Message();
        message.what = 3;
        message.obj = pic_uri;
        handler.sendMessageDelayed(message, 500L);
    }

    // 截取图片
    private void startImageCrop(Uri pic_uri) {
        // A null Uri ends the flow. Otherwise the crop screen gets the Uri, target path, isCamera
        // and imgType in a "bundle" extra, and it reports back with request code 6, which
        // onActivityResult handles in its default case.
        if (pic_uri != null) {
            Log.i(TAG, "pic_uri =" + pic_uri.getPath());
            showLoadingDialog(true);

            Intent intent = new Intent(context, ImageCropActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("uri", pic_uri);
            bundle.putString("path", imagePath);
            bundle.putInt("isCamera", isCamera);
            bundle.putInt("imgType", imgType);
            intent.putExtra("bundle", bundle);

            intent.putExtra("crop", "crop");
            startActivityForResult(intent, 6);
        } else {
            finish();
        }
    }

    private void compressPickedImage(final Uri pic_uri) {
        if (pic_uri != null) {
            Log.i(TAG, "pic_uri =" + pic_uri.getPath());
            // Copy and compression run off the main thread; a null return tells onPostExecute the
            // copy failed.
            AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    String photoFile = StorageDirectories.getCacheDirectory(context).getAbsolutePath() + "/" + fileName;
                    // Only gallery picks (isCamera 0) copy the picked content into photoFile; for
                    // camera picks, compression runs on whatever is already at that path.
                    if (isCamera == 0) {
                        try {
                            BitmapCompressor.copyBitmapFile(context, pic_uri, photoFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                    BitmapCompressor.compress(photoFile, 750, 750, 80);
                    imagePath = photoFile;

                    return imagePath;
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    showLoadingDialog(false);
                }

                // 异步取消时调用
                @Override
                protected void onCancelled() {
                    super.onCancelled();
                    hideLoadingDialog();
                }

                @Override
                protected void onPostExecute(String avatarPath) {
                    super.onPostExecute(avatarPath);
                    // Null comes only from a failed copy: the dialog is hidden and the screen
                    // closes without uploading.
                    if (avatarPath == null) {
                        hideLoadingDialog();
                        finish();
                        return;
                    }
                    Log.i(TAG, "avatarPath result =" + imagePath);
                    Message message = new Message();
                    message.what = 2;
                    // Same upload trigger as the crop path: message 2 after 300 ms calls
                    // editProfileAvatar on the main thread.
                    handler.sendMessageDelayed(message, 300L);

                    hideLoadingDialog();
                }
            };
            task.execute();
        } else {
            finish();
        }

    }

    /**
     * 编辑用户头像
     *
     */
    public void editProfileAvatar() {
        // 显示加载中界面
        showLoadingDialog(false);

        // The upload posts userId, controlName "SetUserFile" and type "1", with imagePath sent as
        // the "image" file part.
        Map<String, String> fileMap = new HashMap<>();
        Map<String, String> paraMap = new HashMap<>();
        String userId = User.getInstance().getStringUserId();
        paraMap.put(Constants.userId, userId);
        paraMap.put(Constants.controlName, "SetUserFile");
        paraMap.put(Constants.type, "1");
        fileMap.put("image", imagePath);
        ApiRequestSender.getInstance().upLoadFile(paraMap, fileMap, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);
                Logger.d("编辑页面上传头像 --- " + response.toString());
                // Results arriving after the screen started closing are dropped. Otherwise the
                // outcome goes to the handler as 1 on success or 0 on failure, with the server's
                // Chinese message as obj.
                if (isFinishing()) return;
                Message msg = handler.obtainMessage();
                msg.what = response.isReturnStatus() ? 1 : 0;
                msg.obj = response.getMessageCN();
                msg.sendToTarget();

            }
        });
    }


    /**
     * Created while the activity is built on the main thread, so its messages run there. The
     * loading dialog is hidden for every message. Codes 2 and 3 return to keep the screen open for
     * the next step, while 1 and any other code fall through to finish().
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoadingDialog();
            switch (msg.what) {
                case 1:
                    ToastUtils.showToast((String) msg.obj);
                    // 广播最新头像
                    EventBus.getDefault().post(new RefreshEditUserInfoEvent());
                    break;
                case 2:
                    editProfileAvatar();
                    return;

                case 3:
                    Uri pic_uri = (Uri) msg.obj;
                    // 截图
                    if ("avatar.jpg".endsWith(fileName)) {
                        startImageCrop(pic_uri);
                        return;
                    }
                    // 压缩图片
                    else if ("albumphoto.jpg".endsWith(fileName)) {
                        compressPickedImage(pic_uri);
                    }
                    return;
                default:
                    // Code 0 and any unhandled code show the server message, or the generic
                    // network error when that message is empty.
                    String errorMsg = (String) msg.obj;

                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.showToast(errorMsg);
                    } else {
                        ToastUtils.showToast(R.string.network_error_msg);
                    }
                    break;
            }

            finish();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_takePhoto:
                // 动态获取相机权限
                PermissionHelper.getCameraPermission(this, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        // 拍照
                        imagePath = CommonUtils.getPhotoFromCamera(SelectPictureActivity.this, 10001,
                                fileName);
                        mainLayout.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.showToast(R.string.please_open_camera_permission);
                    }
                });

                break;
            case R.id.txt_album:
                // Gallery picks use request 10002 and leave imagePath alone; processPickedImage
                // sets it when the result arrives.
                PermissionHelper.getFilePermission(this, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        // 相册
                        CommonUtils.getPhotoFromPictureLibrary(SelectPictureActivity.this, 10002);
                        mainLayout.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.showToast(R.string.please_open_image_permission);

                    }
                });

                break;
            case R.id.rl_close:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pick_picture_dailog);
        context = this;

        // A missing or empty extra falls back to "avatar.jpg", giving imgType 2 and the crop path;
        // "albumphoto.jpg" gives imgType 3 and the compress path.
        fileName = getIntent().getStringExtra("img_type");
        if (TextUtils.isEmpty(fileName))
            fileName = "avatar.jpg";

        if ("avatar.jpg".endsWith(fileName))
            imgType = 2;
        else
            imgType = 3;

        initViews();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Hides the dialog shown by startImageCrop when the user comes back from the crop screen
        // or another child activity.
        hideLoadingDialog();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate on recreation, so the saved name overrides the extra and imgType is
        // derived again the same way.
        fileName = savedInstanceState.getString("img_type");
        if ("avatar.jpg".endsWith(fileName))
            imgType = 2;
        else
            imgType = 3;
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("img_type", fileName);
        super.onSaveInstanceState(outState);
    }

}
