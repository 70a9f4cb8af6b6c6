/*
 * Lets the user take or pick one card photo, shrinks it, broadcasts its path, then closes.
 * onCreate maps the "type" extra to a cache file name. A click asks for camera or storage
 * permission and starts the camera (request 10001) or the gallery (10002). onActivityResult
 * records the source and calls handleCapturedImage, which resolves a Uri and hands it to
 * resultHandler after 500 ms. The handler runs processPickedImage: its background task copies
 * gallery images into the cache file, compresses the file, posts an IDCardImgEvent with userType
 * and the path, and finishes; avatarPath, currentFileName and sourceType are shared across these
 * steps.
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

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.entity.event.IDCardImgEvent;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.photocut.util.BitmapCompressor;
import com.evriza.photocut.util.ImageUtils2;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;

import cn.mitetia.mlyy.R;

/**
 * 拍摄证件照
 */
public class IDCardPictureActivity extends MCallFragmentActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate and used from the background task to find the cache
     * directory.
     */
    private Context mContext;
    private TextView takePhotoView, selectPhotoView;
    private RelativeLayout rlClose, rlMain;

    /**
     * Output image path, written when the camera is launched, when a result arrives and again
     * after compression; onPostExecute logs it.
     */
    private String avatarPath = "";
    //文件名称
    private String defaultIdCardName = "idcard.jpg";
    private String userIdCardName = "user_idcard.jpg";
    private String userCertifyName = "user_certify.jpg";

    /**
     * Cache file name the image is written to; onCreate replaces it for types 1 and 3, and any
     * other type keeps the default name.
     */
    private String currentFileName = defaultIdCardName;
    //1 拍照获取, 0 系统图库获取
    private int sourceType = 1;
    //0 默认身份证 1 用户身份证 3 用户认证
    private int userType = 0;
    private String logTag = "SelectPictureActivity";

    /**
     * Called from onCreate after setContentView, since the lookups need the inflated layout; all
     * three clicks go to onClick.
     */
    private void initViews() {
        immersionBar.statusBarDarkFont(true).init();
        rlMain = (RelativeLayout) findViewById(R.id.rl_main);
        takePhotoView = (TextView) findViewById(R.id.takePhoto);
        selectPhotoView = (TextView) findViewById(R.id.selectPhoto);
        rlClose = (RelativeLayout) findViewById(R.id.rl_close);

        takePhotoView.setOnClickListener(this);
        selectPhotoView.setOnClickListener(this);
        rlClose.setOnClickListener(this);
    }

    /**
     * on activity result from camera or gallery
     *
     * @param data        Intent
     * @param requestCode requestCode
     */
    private void handleCapturedImage(Intent data, int requestCode) {
        // The target path is built from the cache directory and currentFileName, so for a given
        // type the camera output and the gallery copy land in the same file.
        File headerFile = StorageDirectories.getCacheDirectory(mContext);
        File file = new File(headerFile.getAbsolutePath() + "/" + currentFileName);
        avatarPath = file.getAbsolutePath();
        // The Uri is whatever judgeBitmapDimension returns for this file, intent and request code;
        // a null Uri makes processPickedImage finish without posting.
        Uri pic_uri = ImageUtils2.judgeBitmapDimension(file, data, requestCode);
        // what = 3 is the only code the handler treats as success; any other value would show a
        // toast and close.
        Message msg = new Message();
        msg.what = 3;
        msg.obj = pic_uri;
        resultHandler.sendMessageDelayed(msg, 500);

    }

    /**
     * A null Uri closes at once; otherwise an AsyncTask shows a loading dialog, does the file work
     * off the main thread and closes the activity in onPostExecute.
     */
    private void processPickedImage(Uri pic_uri) {
        if (pic_uri != null) {
            Log.i(logTag, "pic_uri =" + pic_uri.getPath());
            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    showLoadingDialog(false);
                }

                @Override
                protected String doInBackground(Void... params) {
                    //保存位置
                    String headerPath = StorageDirectories.getCacheDirectory(mContext).getAbsolutePath() + "/" + currentFileName;
                    //if from albums
                    if (sourceType == 0) {
                        // A failed copy is printed and ends the task without compressing or
                        // posting anything.
                        try {
                            BitmapCompressor.copyBitmapFile(mContext, pic_uri, headerPath);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                    // The file at the cache path is compressed with arguments 600, 600 and 60, for
                    // both sources; camera shots get no copy, so this works on the file the camera
                    // was told to write under currentFileName.
                    BitmapCompressor.compress(headerPath, 600, 600, 60);
                    avatarPath = headerPath;
                    // Posted from the background thread before onPostExecute runs; userType tells
                    // receivers which kind of image this is.
                    EventBus.getDefault().post(new IDCardImgEvent(userType, avatarPath));
                    return avatarPath;
                }

                @Override
                protected void onCancelled() {
                    super.onCancelled();
                    hideLoadingDialog();
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    Log.i(logTag, "avatarPath result =" + avatarPath);
                    hideLoadingDialog();
                    // onPostExecute also runs when a failed copy returns null, so the activity
                    // still closes, but no event is posted.
                    finish();

                }
            }.execute();

        } else {
            finish();
        }
    }

    /**
     * All the closes in this class go through this override, so each exit plays the scale-in and
     * scale-out animation pair.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.dialog_scale_in, R.anim.dialog_scale_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(logTag, "resultCode =" + resultCode);
        // The main layout was hidden when the camera or gallery was opened, so a cancelled result
        // closes the activity rather than leave it blank.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        // This local shadows the field and is copied into it only for the two known request codes.
        int sourceType;
        if (requestCode == 10001) {
            sourceType = 1;

        } else if (requestCode == 10002) {
            sourceType = 0;
        } else {
            // Any other request code returns without finishing, so the activity stays open.
            return;
        }
        this.sourceType = sourceType;
        handleCapturedImage(data, requestCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takePhoto:
                // rl_main is hidden only after permission is granted; a denial shows a toast and
                // leaves the menu visible.
                PermissionHelper.getCameraPermission(this, new PermissionHelper.PermissionCallback2() {
                    @Override
                    public void onSuccess() {
                        // The camera is told to write to currentFileName; the path it returns
                        // stays in avatarPath until handleCapturedImage replaces it.
                        avatarPath = CommonUtils.getPhotoFromCamera(IDCardPictureActivity.this, 10001, currentFileName);
                        //隐藏主界面
                        rlMain.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.showToast(R.string.please_open_camera_permission);
                    }
                });
                break;
            case R.id.selectPhoto:
                PermissionHelper.getFilePermission(this, new PermissionHelper.PermissionCallback2() {
                    @Override
                    public void onSuccess() {
                        CommonUtils.getPhotoFromPictureLibrary(IDCardPictureActivity.this, 10002);
                        rlMain.setVisibility(View.INVISIBLE);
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
        setContentView(R.layout.select_picture_dialog);
        mContext = this;
        // A missing "type" means 0. Example: type 3 writes user_certify.jpg, while type 2 keeps
        // idcard.jpg but is still sent as 2 in the event.
        userType = getIntent().getIntExtra("type", 0);
        if (userType == 0) {
            currentFileName = defaultIdCardName;
        } else if (userType == 1) {
            currentFileName = userIdCardName;
        } else if (userType == 3) {
            currentFileName = userCertifyName;
        }
        initViews();
    }


    /**
     * Created during construction on the main thread, so processPickedImage and its AsyncTask are
     * started on the UI thread, which AsyncTask requires.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes other than 3 carry an optional String; a blank one falls back to the network
            // error text, and this branch always closes the activity.
            if (msg.what != 3) {
                String text = (String) msg.obj;
                if (!TextUtils.isEmpty(text)) {
                    ToastUtils.showToast(text);
                } else {
                    ToastUtils.showToast(cn.mitetia.mlyy.R.string.network_error_msg);
                }
                finish();
                return;
            }
            processPickedImage((Uri) msg.obj);


        }

    };


}
