/*
 * Runs a profile-completion screen built from three parts: the avatar, the profile-data integrity
 * percentage and the life-photo count, which together gate a submit button. Each onResume fetches
 * PicCount and DataIntergify from the server, and refreshUi redraws the state labels, the button
 * and the avatar. Tapping the avatar opens a PhotoPickDialog, and its dismissal launches the
 * camera (request 10001) or the gallery (request 10002). The result is handed to ImageCropActivity
 * (request 6) after a one-second handler delay, and the cropped file in the cache directory
 * becomes avatarPath. Submit validates with checkSubmittable, uploads a cropped avatar if there is
 * one, and on success opens FillInformationActivity.
 */
package com.evriza.mcall2.activity;

import android.app.Activity;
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BaseDialog;
import com.evriza.mcall2.dialog.PhotoPickDialog;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.photocut.ImageCropActivity;
import com.evriza.photocut.util.ImageUtils2;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写个人资料页面
 */
public class SpecialAngelDataActivity extends MCallFragmentActivity implements View.OnClickListener {
	private Context context;
	private TextView dataPerfectText, dataStateText, picStateText;
	private RelativeLayout dataLayout, picLayout;
	private Button submitButton;

	/**
	 * photo Dialog 回调id
	 */
	private final int photoDialogRequestCode = 101;
	/**
	 * 使用消息机制处理刷新
	 */
	private final int refreshMessage = 1002;
	/**
	 * 请求裁剪图片
	 */
	private final int cropMessage = 1003;
	/**
	 * 上传用户头像成功
	 */
	private final int uploadSuccessMessage = 1004;
	/**
	 * 上传用户头像失败
	 */
	private final int uploadFailMessage = 1005;
	private RoundedImageView headImage;
	/**
	 * 裁剪之后的头像地址
	 */
	private String avatarPath = "";
	/**
	 * 头像名字
	 */
	private String avatarFileName = "avatar.jpg";
	/**
	 * 临时存储裁剪文件的名字
	 */
	private String tempAvatarFileName = "temp_avatar.jpg";
	/**
	 * 拍照来源 默认从相机获得
	 */
	private int photoSource = 1;
	/**
	 * 裁剪类型
	 */
	private int imageType = 2;
	/**
	 * 个人头像地址
	 */
	private String headImageUrl = "";
	/**
	 * 用户昵称
	 */
	private String nickName = "";
	private PhotoPickDialog photoDialog;
	private ImageView cameraIcon;
	/**
	 * 完美度
	 */
	private int dataIntegrity = 0;
	private String logTag = "SpecialAngelData";
	/**
	 * 生活照数量
	 */
	private int picCount = 0;
	/**
	 * 能不能提交
	 */
	boolean submittable = false;
	/**
	 * 是否是专人计划
	 */
	private boolean isSpecialAngel = false;

	/**
	 * Dispatches on msg.what. cropMessage carries the Uri for the cropper, refreshMessage reruns
	 * scheduleRefresh, and uploadSuccessMessage moves on to FillInformationActivity. Every other
	 * code, uploadFailMessage included, falls to default: its obj string is toasted, and the
	 * network error text is shown when that string is empty or null.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.i(logTag, "msg.what=" + msg.what);
			switch (msg.what) {
				case cropMessage:
					// Closes the loading dialog that onActivityResult opened before the camera or
					// gallery result was processed.
					hideLoadingDialog();
					Uri uri = (Uri) msg.obj;
					startImageCrop(uri);
					break;
				case refreshMessage:
					scheduleRefresh();
					break;
				case uploadSuccessMessage:
					hideLoadingDialog();
					goToFillInformation();
					break;
				default:
					hideLoadingDialog();
					String message = (String) msg.obj;
					if (!TextUtils.isEmpty(message)) {
						ToastUtils.showToast(message);
					} else {
						ToastUtils.showToast(R.string.network_error_msg);
					}
					break;
			}
		}
	};

	/**
	 * 初始化控件
	 */
	private void initViews() {
		initTitleBar();
		immersionBar.statusBarDarkFont(true).init();
		headImage = (RoundedImageView) findViewById(R.id.img_head);
		headImage.setOnClickListener(this);
		cameraIcon = (ImageView) findViewById(R.id.img_camera);
		dataPerfectText = (TextView) findViewById(R.id.txt_data_perfect);
		// Later calls change only this view's text; nothing in this class makes it visible again.
		dataPerfectText.setVisibility(View.INVISIBLE);

		dataLayout = (RelativeLayout) findViewById(R.id.rl_data);
		picLayout = (RelativeLayout) findViewById(R.id.rl_pic);
		dataLayout.setOnClickListener(this);
		picLayout.setOnClickListener(this);

		submitButton = (Button) findViewById(R.id.btn_submissions);
		submitButton.setOnClickListener(this);

		picStateText = (TextView) findViewById(R.id.txt_pic_state);
		dataStateText = (TextView) findViewById(R.id.txt_data_state);
		// The button starts unselected until the loadAngelInfo response reaches refreshUi.
		submittable = false;
		submitButton.setSelected(false);
	}

	/**
	 * 处理拍照或相册返回的图片
	 */
	private void handleCameraResult(Intent data, int requestCode) {
		Uri sourceUri = null;
		File cacheDir = StorageDirectories.getCacheDirectory(context);
		File sourceImagePath = new File(cacheDir.getAbsolutePath() + "/" + tempAvatarFileName);
		// The returned Uri is passed on as it is; a null Uri makes startImageCrop do nothing once
		// the delayed message arrives.
		sourceUri = ImageUtils2.judgeBitmapDimension(sourceImagePath, data, requestCode);
		Message message = new Message();
		message.what = cropMessage;
		// The crop starts 1000 ms later through the handler, and its cropMessage case is also what
		// closes the loading dialog.
		message.obj = sourceUri;
		//一秒后开始裁剪
		messageHandler.sendMessageDelayed(message, 1000);
	}

	/**
	 * 开始裁剪图片
	 */
	private void startImageCrop(Uri sourceUri) {
		// A null Uri from handleCameraResult means no cropper is started; the handler has already
		// hidden the loading dialog by then.
		if (sourceUri != null) {
			File cacheDir = StorageDirectories.getCacheDirectory(context);
			File sourceImagePath = new File(cacheDir.getAbsolutePath() + "/" + tempAvatarFileName);
			//保存的路径
			String detailCameraPath = sourceImagePath.getAbsolutePath();
			Intent intent = new Intent(context, ImageCropActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("uri", sourceUri);
			bundle.putString("path", detailCameraPath);
			// photoSource is 1 after a camera result and 0 after a gallery result, as set in
			// onActivityResult before this runs.
			bundle.putInt("isCamera", photoSource);
			bundle.putInt("imgType", imageType);
			intent.putExtra("bundle", bundle);
			intent.putExtra("crop", "crop");
			// Request code 6 is matched in onActivityResult to pick up the cropped avatar.
			startActivityForResult(intent, 6);
		}
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		txtTitle = (TextView) findViewById(R.id.txt_title);
		txtTitle.setText(R.string.fill_info);
		imgLeft = (ImageView) findViewById(R.id.img_left);
		imgLeft.setVisibility(View.VISIBLE);
		imgLeft.setOnClickListener(this);
	}

	/**
	 * 刷新页面
	 */
	private void refreshUi() {
		dataPerfectText.setText("完善度" + dataIntegrity + "%");
		if (dataIntegrity == 100) {
			dataStateText.setText("已完成");
			dataStateText.setTextColor(getResources().getColor(R.color.grade_bright));
		} else {
			dataStateText.setText("去完善");
			dataStateText.setTextColor(getResources().getColor(R.color.rose_red));
		}

		// Any positive photo count marks the photo row as completed.
		if (picCount > 0) {
			picStateText.setText("已完成");
			picStateText.setTextColor(getResources().getColor(R.color.grade_bright));
		} else {
			picStateText.setText("去上传");
			picStateText.setTextColor(getResources().getColor(R.color.rose_red));
		}

		// 更新提交按钮的状体
		updateSubmitState();

		// A local cropped avatar takes priority over the server URL. When it decodes, the method
		// returns early and leaves cameraIcon as it is; when decoding fails, it falls through to
		// the URL or placeholder.
		if (!TextUtils.isEmpty(avatarPath)) {
			Bitmap avatarBitmap = BitmapFactory.decodeFile(avatarPath);
			if (avatarBitmap != null) {
				headImage.setImageBitmap(avatarBitmap);
				return;
			}
		}
		if (!TextUtils.isEmpty(headImageUrl)) {
			// Loads the server avatar rounded, and hides the camera overlay because an image is
			// present.
			ImageLoader.getInstance().loadRoundImage(context, headImage, headImageUrl, 8);
			cameraIcon.setVisibility(View.GONE);
		} else {
			headImage.setImageResource(R.drawable.camera_bg);
			cameraIcon.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 更新提交按钮的状态
	 */
	private void updateSubmitState() {
		// The selected state is visual only and needs at least one photo and integrity of exactly
		// 100. checkSubmittable repeats these checks on click and also requires headImageUrl or a
		// cropped avatar.
		submittable = picCount > 0 && dataIntegrity == 100;
		submitButton.setSelected(submittable);
	}

	/**
	 * 调到填写资料页面
	 */
	private void goToFillInformation() {
		Intent intent = new Intent();
		intent.setClass(context, FillInformationActivity.class);
		// Without a cropped avatar, submit comes here directly; with one, this runs only after the
		// upload handler receives uploadSuccessMessage.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 判断提交按钮是否可以点击
	 */
	private boolean checkSubmittable() {
		String toastMsg;
		// Checks run in the order avatar, profile data, photos, and only the first failure is
		// toasted. A cropped avatar that has not been uploaded yet counts as an avatar here.
		if (TextUtils.isEmpty(headImageUrl) && TextUtils.isEmpty(avatarPath)) {
			toastMsg = "请上传头像！";
			submittable = false;
			ToastUtils.showToast(toastMsg);
		} else if (dataIntegrity < 100) {
			toastMsg = "请完善个人资料";
			submittable = false;
			ToastUtils.showToast(toastMsg);
		} else if (picCount >= 1) {
			submittable = true;
		} else {
			submittable = false;
			toastMsg = "至少上传一张本人生活照！";
			ToastUtils.showToast(toastMsg);
		}
		return submittable;
	}

	/**
	 * 打开相机
	 */
	private void openCamera() {
		// The camera opens only after the permission callback succeeds, and it uses request code
		// 10001, which onActivityResult maps to photoSource 1.
		PermissionHelper.getCameraPermission(this, new PermissionHelper.PermissionCallback() {
			@Override
			public void onFailed() {
				ToastUtils.showToast(R.string.please_open_camera_permission);
			}

			@Override
			public void onSuccess() {
				// avatarPath is set only by the crop result, to the cropped file's path.
				CommonUtils.getPhotoFromCamera(SpecialAngelDataActivity.this,
						10001, avatarFileName);
			}
		});
	}

	/**
	 * 显示加载中
	 */
	private void showLoading() {
		showLoadingDialog("加载中...", false);
	}

	/**
	 * 刷新头像显示，并在5秒后再次刷新
	 */
	private void scheduleRefresh() {
		// Skipped when signed out, but the 5 s re-arm below still runs.
		if (!User.getInstance().isSignOut()) {
			// The camera icon stays visible when either URL is empty, when the URLs are equal, or
			// when the current URL contains any of these markers. Otherwise the User singleton's
			// newer headImg is adopted: with current "a.jpg" and stored "b.jpg", headImageUrl
			// becomes "b.jpg" and the icon is hidden.
			if (TextUtils.isEmpty(headImageUrl)
					|| TextUtils.isEmpty(User.getInstance().getHeadImg())
					|| headImageUrl.equals(User.getInstance().getHeadImg())
					|| headImageUrl.contains("_1")
					|| headImageUrl.contains("newgirl.jpg")
					|| headImageUrl.contains("newboy.jpg")) {
				cameraIcon.setVisibility(View.VISIBLE);
			} else {
				headImageUrl = User.getInstance().getHeadImg();
				ImageLoader.getInstance().loadRoundImage(context, headImage, headImageUrl, 8);
				cameraIcon.setVisibility(View.GONE);
			}
			dataPerfectText.setText("完善度" + dataIntegrity + "%");
		}
		if (messageHandler != null) {
			// 5秒后发送
			messageHandler.removeMessages(refreshMessage);
			messageHandler.sendEmptyMessageDelayed(refreshMessage, 5000);
		}
	}

	/**
	 * 获取用户信息
	 */
	private void loadAngelInfo() {
		Map<String, String> params = new HashMap<>();
		params.put(Constants.controlName, "GetUserInfoByAngel");

		ApiRequestSender.getInstance().getUserInfoByAngel(params, new ResultSubscriber() {
			@Override
			public void onNext(BaseResponse baseResponse) {
				super.onNext(baseResponse);
				Logger.d("申请咨询师认证资料完善页 ---- " + baseResponse.toString());
				// A response with a failed status leaves the counts and the UI unchanged.
				if (baseResponse.isReturnStatus()) {
					// The response object is serialized back to JSON with Gson so the "Data"
					// object can be read by key. A missing key throws JSONException, which is
					// caught, and refreshUi is then skipped.
					String response = new Gson().toJson(baseResponse);
					try {
						JSONObject jsonObject = new JSONObject(response);
						JSONObject data = jsonObject.getJSONObject("Data");
						picCount = data.getInt("PicCount");
						dataIntegrity = data.getInt("DataIntergify");
						refreshUi();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i(logTag, "isCamera =" + photoSource);
		Log.i(logTag, "requestCode =" + requestCode);
		Log.i(logTag, "resultCode =" + resultCode);
		// Cancelled or failed results return before the loading dialog is shown.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// The dialog is hidden by the handler's cropMessage case for 10001 and 10002, by the
		// request-6 branch when the bitmap decodes, and in onStop.
		showLoading();
		// 10001 (camera, photoSource 1) and 10002 (gallery, photoSource 0) must match the codes
		// passed to CommonUtils. photoSource is sent to the cropper as isCamera.
		if (requestCode == 10001) {
			photoSource = 1;
			handleCameraResult(data, requestCode);
		} else if (requestCode == 10002) {
			photoSource = 0;
			handleCameraResult(data, requestCode);
		} else if (requestCode == 6) {
			Log.i(logTag, "avatarPath1 = " + avatarPath);
			File cacheDir = StorageDirectories.getCacheDirectory(context);
			// avatarPath is set even when the file fails to decode; refreshUi then falls back to
			// the server URL or placeholder.
			avatarPath = new File(cacheDir.getAbsolutePath() + "/" + avatarFileName).getAbsolutePath();
			Log.i(logTag, "avatarPath = " + avatarPath);
			final Bitmap avatarBitmap = BitmapFactory.decodeFile(avatarPath);
			if (avatarBitmap != null) {
				cameraIcon.setVisibility(View.GONE);
				headImage.setImageBitmap(avatarBitmap);
				// updateSubmitState immediately recomputes submittable from picCount and
				// dataIntegrity, so this value does not survive.
				submittable = true;
				updateSubmitState();
				hideLoadingDialog();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_left:
				finish();
				break;
			case R.id.img_head:
				// Built once and reused, so the dismiss listener is attached a single time.
				if (photoDialog == null) {
					photoDialog = new PhotoPickDialog(this, photoDialogRequestCode, 2);
					photoDialog.setOnDismissListener(new PhotoDialogDismissListener());
				}
				photoDialog.show();
				break;
			case R.id.rl_data:
				Intent intent = new Intent(context, EditUserInfoActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
			case R.id.rl_pic:
				AppUtils.toFriendPhotoActivity(context, User.getInstance().getUserId(), 0);
				break;
			case R.id.btn_submissions:
				if (checkSubmittable()) {
					// With no cropped avatar, checkSubmittable has already required a non-empty
					// headImageUrl, so the existing server avatar is used and nothing is uploaded.
					if (TextUtils.isEmpty(avatarPath)) {
						goToFillInformation();
					} else {
						uploadHead();
					}
				}
				break;
			default:
				break;
		}

	}

	private class PhotoDialogDismissListener implements DialogInterface.OnDismissListener {

		@Override
		public void onDismiss(DialogInterface dialog) {
			BaseDialog baseDialog = (BaseDialog) dialog;
			// The gallery branch requests file permission first, then launches with request code
			// 10002, which onActivityResult maps to photoSource 0.
			if (baseDialog == null) {
				return;
			}
			// Only this dialog's confirmed selections act. Type CAMERA_PHOTO opens the camera, and any
			// other type opens the gallery after the file permission is granted.
			if (baseDialog.getRequestId() == photoDialogRequestCode) {
				PhotoPickDialog photoDialog = (PhotoPickDialog) dialog;
				if (photoDialog.isConfirm()) {
					Log.i(logTag, "PhotoPickDialog.CAMERA_PHOTO=10001");
					if (photoDialog.getSelectType() == PhotoPickDialog.CAMERA_PHOTO) {
						openCamera();
					} else {
						PermissionHelper.getFilePermission(SpecialAngelDataActivity.this, new PermissionHelper.PermissionCallback() {
							@Override
							public void onFailed() {
								ToastUtils.showToast(R.string.please_open_image_permission);
							}

							@Override
							public void onSuccess() {
								CommonUtils.getPhotoFromPictureLibrary(SpecialAngelDataActivity.this,
										10002);
							}
						});

					}
				}
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		isSpecialAngel = getIntent().getBooleanExtra("isSpecial", false);
		setContentView(R.layout.fill_data);
		initViews();
		if (!User.getInstance().isSignOut()) {
			headImageUrl = User.getInstance().getHeadImg();
			nickName = User.getInstance().getNickName();
			dataPerfectText.setText("完善度" + dataIntegrity + "%");
			// A non-empty URL without any of the markers hides the camera overlay; scheduleRefresh
			// uses the same markers.
			if (!TextUtils.isEmpty(headImageUrl) && !headImageUrl.contains("_1")
					&& !headImageUrl.contains("newgirl.jpg") && !headImageUrl.contains("newboy.jpg")) {
				cameraIcon.setVisibility(View.GONE);
			} else {
				cameraIcon.setVisibility(View.VISIBLE);
			}
			// Shows the stored avatar unrounded at first; refreshUi later reloads it rounded once
			// the server data arrives.
			ImageLoader.getInstance().loadImage(context, headImage, headImageUrl);
		}

	}

	@Override
	protected void onDestroy() {
		messageHandler.removeMessages(refreshMessage);
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		isSpecialAngel = savedInstanceState.getBoolean("isSpecial", false);
		// Restores a cropped but not yet uploaded avatar, so refreshUi and submit still use it
		// after the activity is recreated.
		avatarPath = savedInstanceState.getString("avatarPath");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetching on every resume updates the counts after returning from EditUserInfoActivity
		// or the photo screen.
		loadAngelInfo();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("isSpecial", isSpecialAngel);
		outState.putString("avatarPath", avatarPath);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		// Also closes a loading dialog left open when a crop result failed to decode.
		hideLoadingDialog();
		super.onStop();
	}

	/**
	 * Uploads the cropped avatar file under the key "image", with userId, the SetUserFile control
	 * name and type "1" sent as separate parameters. The outcome is routed through messageHandler.
	 */
	public void uploadHead() {
		Log.i(logTag, "uri = " + avatarPath);
		showLoadingDialog("正在上传，请稍后...", false);
		Map<String, String> params = new HashMap<String, String>();
		Map<String, String> mSmap = new HashMap<>();
		mSmap.put(Constants.userId, User.getInstance().getStringUserId());
		mSmap.put(Constants.controlName, "SetUserFile");
		mSmap.put(Constants.type, "1");
		params.put("image", avatarPath);

		ApiRequestSender.getInstance().upLoadFile(mSmap, params, new ResultSubscriber() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				// Errors only close the dialog; no toast is shown and the user stays on this
				// screen.
				hideLoadingDialog();
			}

			@Override
			public void onNext(BaseResponse baseResponse) {
				super.onNext(baseResponse);
				Logger.d("申请咨询师认证页面上传头像 --- " + baseResponse.toString());

				// No message is posted once the activity is finishing, so navigation and toasts
				// are skipped.
				if (isFinishing()) {
					return;
				}
				Message msg = new Message();
				// Failures use uploadFailMessage, which reaches the handler's default case and
				// toasts getMessageCN or the network error text.
				msg.what = baseResponse.isReturnStatus() ? uploadSuccessMessage : uploadFailMessage;
				msg.obj = baseResponse.getMessageCN();
				messageHandler.sendMessage(msg);
				hideLoadingDialog();
			}
		});

	}

}
