/*
 * Collects a nickname and an avatar after sign-up and passes them on, with the registration extras
 * it received, to the next registration screen. Tapping the avatar row opens a photo-pick dialog;
 * its dismiss listener asks for camera or file permission and starts a capture (request 10001) or
 * a gallery pick (request 10002). onActivityResult sends either result to cropImage, which posts a
 * delayed handler message that launches ImageCropActivity for request 6. Any other successful
 * result loads the cached avatar.jpg and marks the avatar as chosen. The next button is enabled
 * only when both a nickname and an avatar are present.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.constant2.H5RuleUtils;
import com.evriza.mcall2.dialog.BaseDialog;
import com.evriza.mcall2.dialog.PhotoPickDialog;
import com.evriza.mcall2.entity.RegistCityInfo;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.LinkableText;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.photocut.ImageCropActivity;
import com.evriza.photocut.util.ImageUtils2;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 注册完成后跳转的页面，输入昵称和头像
 */
public class AfterRegisterActivity extends BaseLoginActivity {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.img_avatar)
    RoundedImageView mImgAvatar;
    @BindView(R.id.rl_avatar)
    RelativeLayout mRlAvatar;
    @BindView(R.id.edit_nick)
    EditText mEditNick;
    @BindView(R.id.btn_next)
    TextView mBtnNext;
    @BindView(R.id.txt_protocol)
    TextView mTxtProtocol;
    @BindView(R.id.rl_protocol)
    RelativeLayout mRlProtocol;

    /**
     * Request id given to the photo-pick dialog; the dismiss listener acts only on a dialog
     * carrying it.
     */
    private final int mDialogRequestCode = 102;
    /**
     * Handler message code that marks a crop launch; it is not an activity request code.
     */
    private final int mCropResultCode = 1001;
    private int mImageSource = 1;   // 1为相机，0为相册
    private int mImageType = 2;
    /**
     * Every capture and crop uses this one file name in the cache directory, so a new pick
     * overwrites the previous avatar.
     */
    private String mAvatarFileName = "avatar.jpg";
    private Context mContext = this;
    private PermissionDismissListener mDismissListener;
    private String mAvatarPath = "";   // 用户选择的头像路径
    private boolean mAvatarSelected = false;
    private int mRegisterType;   // 1是第三方登录用户，2是手机号注册用户
    private String mNickName = "";
    private String mCode = "";
    private String mVerificationCode = "";
    private String mMobile = "";   // 手机号
    private RegistCityInfo mCityInfo;

    private void initView() {
        // 设置状态栏深色字体
        immersionBar.statusBarDarkFont(true).init();
        mTxtTitle.setVisibility(View.GONE);
        mDismissListener = new PermissionDismissListener();
        mEditNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept in a field because onActivityResult also needs the nickname to decide
                // whether to enable the button.
                mNickName = s.toString();

                // 判断是否完善了头像和昵称信息
                mBtnNext.setEnabled(!TextUtils.isEmpty(mNickName) && mAvatarSelected);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 获取传递过来的参数
        mRegisterType = getIntent().getIntExtra(Constants.type, 0);
        if (getIntent().hasExtra("code")) {
            mCode = getIntent().getStringExtra("code");
        }
        if (getIntent().hasExtra("verification_code")) {
            mVerificationCode = getIntent().getStringExtra("verification_code");
        }
        if (getIntent().hasExtra("mobile")) {
            mMobile = getIntent().getStringExtra("mobile");
        }
        if (getIntent().hasExtra("cityInfo")) {
            mCityInfo = (RegistCityInfo) getIntent().getSerializableExtra("cityInfo");
        }

        // 用户服务协议
        mTxtProtocol.setVisibility(View.VISIBLE);
        // The two link texts call onServiceRuleClick and onSecretRuleClick, which open the rule
        // pages by key through H5RuleUtils.
        mTxtProtocol.append(new LinkableText("《用户服务协议》", R.color.pink_protocol, view -> {
            onServiceRuleClick(view);
        }));
        mTxtProtocol.append("及");
        mTxtProtocol.append(new LinkableText("《用户隐私政策》", R.color.pink_protocol, view -> {
            onSecretRuleClick(view);
        }));
        // Without LinkMovementMethod, taps on the link spans would not be delivered to them.
        mTxtProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mTxtProtocol.setLongClickable(false);
    }

    private void onServiceRuleClick(View view) {
        H5RuleUtils.getWebViewUrl(AfterRegisterActivity.this, "ServiceRule", "用户服务协议");
    }

    private void onSecretRuleClick(View view) {
        H5RuleUtils.getWebViewUrl(AfterRegisterActivity.this, "SecretRule", "用户隐私政策");
    }

    private void showPickDialog() {
        PhotoPickDialog dialog = new PhotoPickDialog(mContext, mDialogRequestCode, 2);
        dialog.setOnDismissListener(mDismissListener);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_register);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // activity's lifetime.
        EventBus.getDefault().register(AfterRegisterActivity.this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(AfterRegisterActivity.this);
    }

    @OnClick({R.id.img_left, R.id.rl_avatar, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                // 返回按钮
                AppUtils.mobclickAgent(mContext, "regist_complete_info", "返回");
                finish();
                break;

            case R.id.rl_avatar:
                // 选择头像
                AppUtils.mobclickAgent(mContext, "regist_complete_info", "头像");
                showPickDialog();
                break;

            case R.id.btn_next:
                // 下一步按钮
                Intent loginIntent;
                // Type 2 passes on the mobile number, code, nickname and avatar path, and adds the
                // verification code and city info only when they are present. Type 1 passes only
                // the mobile number, nickname and avatar path.
                if (mRegisterType == 2) {
                    // 手机号注册的跳转到基本信息界面
                    loginIntent = new Intent();
                    loginIntent.setClass(mContext, RegisterBaseInfoActivity.class);
                    loginIntent.putExtra("mobile", mMobile);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    loginIntent.putExtra("code", mCode);
                    loginIntent.putExtra("nick_name", mNickName);
                    loginIntent.putExtra("head_img", mAvatarPath);
                    if (!TextUtils.isEmpty(mVerificationCode)) {
                        loginIntent.putExtra("verification_code", mVerificationCode);
                    }
                    if (mCityInfo != null) {
                        loginIntent.putExtra("cityInfo", mCityInfo);
                    }
                } else if (mRegisterType == 1) {
                    // 第三方注册的完善基本信息
                    loginIntent = new Intent();
                    loginIntent.setClass(mContext, ThirdLoginCompleteActivity.class);
                    loginIntent.putExtra("mobile", mMobile);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    loginIntent.putExtra("nick_name", mNickName);
                    loginIntent.putExtra("head_img", mAvatarPath);
                } else {
                    // Any other type, including 0 when the launching intent has no type extra,
                    // leaves the screen without navigating.
                    return;
                }
                startActivity(loginIntent);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        com.orhanobut.logger.Logger.d("requestCode =" + requestCode);
        if (requestCode == 10001) {
            // 拍照返回
            mImageSource = 1;
            cropImage(data, requestCode);
        } else if (requestCode == 10002) {
            // 相册返回
            mImageSource = 0;
            cropImage(data, requestCode);
        } else {
            // Any other request code, such as the crop result for request 6, reads the avatar back
            // from the cache file rather than from data. A file that fails to decode leaves the
            // avatar unselected.
            File cacheDirectory = StorageDirectories.getCacheDirectory(mContext);
            File mAvatarFile = new File(cacheDirectory.getAbsolutePath() + "/" + mAvatarFileName);
            mAvatarPath = mAvatarFile.getAbsolutePath();
            com.orhanobut.logger.Logger.d("avatarPath = " + mAvatarPath);
            Bitmap bitmap = BitmapFactory.decodeFile(mAvatarPath);
            if (bitmap != null) {
                com.orhanobut.logger.Logger.d("imgAvatar!= null");
                mImgAvatar.setImageBitmap(bitmap);
                // The avatar is now present, so only the nickname decides the button;
                // mAvatarSelected is set afterwards for the text watcher's later checks.
                mBtnNext.setEnabled(!TextUtils.isEmpty(mNickName));
                mAvatarSelected = true;
            }
        }
    }

    private void cropImage(Intent data, int requestCode) {
        File cacheDirectory = StorageDirectories.getCacheDirectory(mContext);
        // The crop target path is fixed before cropping, so the crop screen and onActivityResult
        // use the same file.
        File mAvatarFile = new File(cacheDirectory.getAbsolutePath() + "/" + mAvatarFileName);
        mAvatarPath = mAvatarFile.getAbsolutePath();
        com.orhanobut.logger.Logger.d("cropImage");
        // The returned Uri is what the crop screen later opens.
        Uri uri = ImageUtils2.judgeBitmapDimension(mAvatarFile, data, requestCode);
        com.orhanobut.logger.Logger.d("uri =" + uri.getPath());
        Message msg = new Message();
        msg.what = mCropResultCode;
        msg.obj = uri;
        // The crop screen is started from mHandler one second later rather than here, and the
        // handler hides the loading dialog first.
        mHandler.sendMessageDelayed(msg, 1000);
    }

    private void startCrop(Uri pic_uri) {
        com.orhanobut.logger.Logger.d("pic_uri =" + pic_uri.getPath());
        if (pic_uri != null) {
            Intent intent = new Intent(mContext, ImageCropActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("uri", pic_uri);
            bundle.putString("path", mAvatarPath);
            // isCamera carries 1 after a camera capture and 0 after a gallery pick, as set in
            // onActivityResult.
            bundle.putInt("isCamera", mImageSource);
            bundle.putInt("imgType", mImageType);
            intent.putExtra("bundle", bundle);
            intent.putExtra("crop", "crop");
            // Request 6 is neither 10001 nor 10002, so its result takes the cache-file branch of
            // onActivityResult.
            startActivityForResult(intent, 6);
        }
    }

    /**
     * Created with no looper argument, this Handler uses the looper of the thread that builds the
     * activity, so handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading dialog is hidden for every message, before the message code is checked.
            hideLoadingDialog();
            if (msg.what == mCropResultCode) {
                Uri uri = (Uri) msg.obj;
                startCrop(uri);
            }
        }
    };

    private class PermissionDismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            BaseDialog baseDialog = (BaseDialog) dialog;
            if (baseDialog == null) {
                return;
            }
            // Only a confirmed dialog with the picker's id acts. CAMERA_PHOTO opens the camera, and any
            // other choice opens the gallery after file permission is granted.
            if (baseDialog.getRequestId() == mDialogRequestCode) {
                PhotoPickDialog pickDialog = (PhotoPickDialog) dialog;
                if (pickDialog.isConfirm()) {
                    if (pickDialog.getSelectType() == PhotoPickDialog.CAMERA_PHOTO) {
                        // 打开相机
                        openCamera();
                    } else {
                        // 打开相册
                        PermissionHelper.getFilePermission(AfterRegisterActivity.this, new PermissionHelper.PermissionCallback2() {
                            @Override
                            public void onFailed() {
                                ToastUtils.showToast(R.string.please_open_image_permission);
                            }

                            @Override
                            public void onSuccess() {
                                // Gallery picks come back to onActivityResult as request 10002.
                                CommonUtils.getPhotoFromPictureLibrary(AfterRegisterActivity.this, 10002);
                            }
                        });
                    }
                }
            }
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
                // The camera helper returns a path that replaces mAvatarPath until cropImage
                // resets it to the cache file.
                mAvatarPath = CommonUtils.getPhotoFromCamera(AfterRegisterActivity.this, 10001, mAvatarFileName);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        switch (1) {
            default:
                return;
        }
    }
}
