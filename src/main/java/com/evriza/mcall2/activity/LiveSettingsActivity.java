/*
 * Runs the anchor settings screen: each onResume calls loadLiveSetting, which fetches the settings
 * from the server and fills the cover, theme, preview label, head-photo grid and room-type grid.
 * Picking an image is a chain of callbacks: a click sets pickType (1 cover, 2 head) and opens
 * PhotoPickDialog, its dismissal asks for a permission and starts the camera (10001) or the
 * gallery (10002), onActivityResult hands the result to handlePickedImage, which posts a delayed
 * message that opens ImageCropActivity (request 6), and the crop result triggers the upload.
 * pickType, coverPath, headPath and headFileName are shared by every step of this chain, so they
 * must keep their values until the crop result arrives.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.adapter.RoomModeAdapter;
import com.evriza.mcall2.adapter.LiveHeadAdapter;
import com.evriza.mcall2.dialog.PhotoPickDialog;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.LiveSettingBean;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.view.recycleViewDecoration.GridSpacingDecoration;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.photocut.ImageCropActivity;
import com.evriza.photocut.util.ImageUtils2;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播设置页面
 */
public class LiveSettingsActivity extends MCallFragmentActivity {
    /**
     * Views bound by ButterKnife.bind in onCreate; they stay null until that call, so no method
     * may touch them earlier.
     */
    @BindView(R.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R.id.photo_gv)
    RecyclerView livePhoto;
    @BindView(R.id.rl_cover)
    RelativeLayout rlCover;
    @BindView(R.id.rl_livePredict)
    RelativeLayout rlLivePredict;
    @BindView(R.id.rl_liveTheme)
    RelativeLayout rlLiveTheme;
    @BindView(R.id.rl_ivCover)
    RelativeLayout rlIvCover;
    @BindView(R.id.tv_coverAuditing)
    TextView tvCoverAuditing;
    @BindView(R.id.tv_isAuditing)
    TextView tvIsAudtting;
    @BindView(R.id.tv_liveTheme)
    TextView tvLiveTheme;
    @BindView(R.id.tv_livePredictTime)
    TextView tvLivePredictTime;
    @BindView(R.id.rv_room_type)
    RecyclerView rvRoomType;

    /**
     * Set to this in onCreate; used as the context for dialogs, intents, image loading and the
     * cache directory.
     */
    private Context context;
    /**
     * 0 means no room type has been chosen yet; submitRoomType refuses to send while it is 0, and
     * a tap sets it to the tapped mode's autoID.
     */
    private int roomTypeId;
    /**
     * setupRoomTypeList runs after every successful load, which happens on each onResume; without
     * this flag each run would add one more spacing decoration to the same RecyclerView.
     */
    private boolean roomTypeDecorationAdded; // 房间类型列表间距是否已添加
    /**
     * The only message code the handler reacts to; it carries the picked image Uri to
     * startImageCrop.
     */
    private final int cropMessageWhat = 101;
    private final int pickDialogType = 102; // 标识图片选择对话框
    /**
     * onActivityResult has no branch for this code; the new theme appears because onResume reloads
     * all settings when this screen returns to the front.
     */
    private final int liveThemeRequestCode = 1001; // 标识直播主题设置Activity
    private final int livePredictRequestCode = 1002;  // 标识直播预告设置Activity
    private LiveHeadAdapter liveHeadAdapter;
    private List<LiveSettingBean.LiveHeadListBean> liveHeadList;
    private LiveSettingBean liveSetting;
    /**
     * Overwritten in onActivityResult from the request code and forwarded to the crop screen as
     * "isCamera".
     */
    private int cameraFlag = 1; // 1 拍照获取, 0 相册获取
    /**
     * Also rebuilt from the cache directory and coverFileName after a pick and after the crop, and
     * sent as the upload file.
     */
    private String coverPath = ""; // 封面地址
    private String headPath = ""; // 直播头像地址
    /**
     * Read by handlePickedImage, startImageCrop and the crop branch of onActivityResult, so it
     * must not change between the click and the crop result.
     */
    private int pickType; // 图片选择类型: 1 封面, 2 直播头像
    /**
     * A fixed name, so every new cover is written to the same cache file.
     */
    private String coverFileName = "cover.jpg"; // 封面文件名称
    /**
     * Built per head slot in onPickDialogDismissed, e.g. slot 2 gives "live_head2.jpg".
     */
    private String headFileName = ""; // 直播头像名称

    /**
     * 配置房间类型列表
     */
    private void setupRoomTypeList() {
        // Returns until loadLiveSetting has stored a response; modes can also be missing from that
        // response.
        if (liveSetting == null) return;
        final List<LiveSettingBean.RoomModeBean> modes = liveSetting.getRoomModeList();
        if (modes == null) return;
        // A fresh adapter is built on every load, and setting it replaces the previous one
        // together with its listener.
        RoomModeAdapter roomModeAdapter = new RoomModeAdapter(mContext, modes);
        rvRoomType.setLayoutManager(new GridLayoutManager(mContext,3));
        if (!roomTypeDecorationAdded) {
            // The first argument matches the three columns of the GridLayoutManager above.
            GridSpacingDecoration decoration = new GridSpacingDecoration(3,8,true);
            rvRoomType.addItemDecoration(decoration);
            roomTypeDecorationAdded = true;
        }
        rvRoomType.setAdapter(roomModeAdapter);
        roomModeAdapter.setOnItemClickListener(new RoomModeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same modes list given to the adapter; a tap submits at
                // once, with no separate confirm step.
                Logger.d(" -- 房间选择 = " + modes.get(position).getTypeName());
                roomTypeId = modes.get(position).getAutoID();
                //提交房间类型
              submitRoomType();
            }
        });
    }

    /**
     * 直播头像点击
     */
    private void onHeadClick(LiveHeadAdapter.ImageViewHolder viewHolder, int currentPos) {
        //点击头像
        pickType = 2;
        // The slot position is passed on so that each head slot gets its own cache file name.
        showPickDialog(currentPos);
    }

    /**
     * 显示图片选择对话框
     */
    private void showPickDialog(int currentPos) {
        // pickDialogType and 3 are only passed through to the dialog.
        final PhotoPickDialog selectImageDialog = new PhotoPickDialog(context, pickDialogType, 3);
        // All work happens once the dialog is dismissed; currentPos is captured here, and cover
        // clicks pass -1, which only the head branch would read.
        selectImageDialog.setOnDismissListener(dialogInterface -> onPickDialogDismissed(selectImageDialog, currentPos, dialogInterface));
        selectImageDialog.show();
    }

    /**
     * 处理图片选择对话框的结果
     */
    private void onPickDialogDismissed(PhotoPickDialog selectImageDialog, int currentPos, DialogInterface dialogInterface) {
        // If the dialog closed without confirmation, nothing happens and no permission is
        // requested.
        if (!selectImageDialog.isConfirm()) {
            return;
        }
        if (pickType == 1) { // 封面设置
            // Select type 10001 means camera, and that value is also the request code given to
            // getPhotoFromCamera; any other type goes to the gallery with request code 10002.
            if (selectImageDialog.getSelectType() == 10001) {
                // The camera helper returns the path it targets, which is stored as coverPath;
                // handlePickedImage later rebuilds the same path from the cache directory.
                PermissionHelper.getCameraPermission(this, new PermissionHelper.PermissionCallback2() {
                    @Override
                    public void onSuccess() {
                        // 调用相机
                        coverPath = CommonUtils.getPhotoFromCamera(LiveSettingsActivity.this, 10001, coverFileName);
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.showToast(R.string.please_open_camera_permission);
                    }
                });
            } else {
                PermissionHelper.getFilePermission(this, new PermissionHelper.PermissionCallback2() {
                    @Override
                    public void onSuccess() {
                        // 调用系统本地图片库
                        CommonUtils.getPhotoFromPictureLibrary(LiveSettingsActivity.this, 10002);
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.showToast(R.string.please_open_image_permission);
                    }
                });
            }
        } else if (pickType == 2) { // 直播头像设置
            // The name is set before the permission request because handlePickedImage and the crop
            // branch build the head path from it, e.g. currentPos 0 gives live_head0.jpg.
            headFileName = "live_head" + currentPos + ".jpg";
            if (selectImageDialog.getSelectType() == 10001) {
                PermissionHelper.getCameraPermission(this, new PermissionHelper.PermissionCallback2() {
                    @Override
                    public void onSuccess() {
                        // 调用相机
                        headPath = CommonUtils.getPhotoFromCamera(LiveSettingsActivity.this, 10001, headFileName);
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.showToast(R.string.please_open_camera_permission);
                    }
                });
            } else {
                PermissionHelper.getFilePermission(this, new PermissionHelper.PermissionCallback2() {
                    @Override
                    public void onSuccess() {
                        // 调用系统本地图片库
                        CommonUtils.getPhotoFromPictureLibrary(LiveSettingsActivity.this, 10002);
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.showToast(R.string.please_open_image_permission);
                    }
                });
            }
        }
    }

    /**
     * 处理选择的照片和拍照的结果
     */
    private void handlePickedImage(Intent data, int requestCode) {
        // The target file is rebuilt from the cache directory plus the name chosen before the
        // pick, and the matching path field is updated for the crop and the upload.
        File file = StorageDirectories.getCacheDirectory(context);
        if (pickType == 1) { // 封面
            file = new File(file.getAbsolutePath() + "/" + coverFileName);
            coverPath = file.getAbsolutePath();
            Log.i(TAG, "avatarPath =" + coverPath);
        } else if (pickType == 2) { // 直播头像
            file = new File(file.getAbsolutePath() + "/" + headFileName);
            headPath = file.getAbsolutePath();
            Log.i(TAG, "liveHead =" + headFileName);
        }
        // The target file, the result intent and the request code go to
        // ImageUtils2.judgeBitmapDimension, and the Uri it returns is what gets cropped.
        Uri pic_uri = ImageUtils2.judgeBitmapDimension(file, data, requestCode);
        Log.i(TAG, "uri =" + pic_uri.getPath());
        Message msg = new Message();
        msg.what = cropMessageWhat;
        msg.obj = pic_uri;
        // The crop is not started directly: the Uri is posted to the handler with a 500 ms delay,
        // and handleMessage opens the crop screen.
        handler.sendMessageDelayed(msg, 500);
    }


    /**
     * Created with the default constructor while the activity is built, so it handles messages on
     * that thread; every code except cropMessageWhat is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case cropMessageWhat:
                    startImageCrop((Uri) msg.obj);
                    break;
            }
        }
    };

    /**
     * 开启图片裁剪activity
     */
    private void startImageCrop(Uri pic_uri) {
        Log.i(TAG, "pic_uri =" + pic_uri.getPath());
        // No crop screen is opened for a null Uri.
        if (pic_uri != null) {
            Intent imageCropIntent = new Intent(context, ImageCropActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("uri", pic_uri);
            // The output path and imgType depend on pickType (cover path and 3, or head path and
            // 4); the result returns under request code 6, which onActivityResult matches.
            bundle.putString("path", pickType == 1 ? coverPath : headPath);
            Logger.d("LiveSettingsActivity ---- " + headPath);
            bundle.putInt("isCamera", cameraFlag); // 判断是拍照还是选照片的flag
            bundle.putInt("imgType", pickType == 1 ? 3 : 4);
            imageCropIntent.putExtra("bundle", bundle);
            imageCropIntent.putExtra("crop", "crop");
            startActivityForResult(imageCropIntent, 6);
        }
    }

    /**
     * 提交房间类型
     */
    private void submitRoomType() {

        // The check uses the label text, so a theme shortened for display still counts as filled
        // in.
        String liveTheme =  tvLiveTheme.getText().toString();

        if (TextUtils.isEmpty(liveTheme)){
            ToastUtils.showToast("请先填写直播主题");
            return;
        }

        // 0 is the unset value of roomTypeId, so this passes only after a room type has been
        // tapped.
        if (roomTypeId == 0){
            ToastUtils.showToast("请选择房间类型");
            return;
        }

        Map<String, String> map = new HashMap<>();
        // The id is sent as a decimal string, e.g. autoID 5 becomes "5".
        map.put("tagid", roomTypeId + "");
        map.put(Constants.controlName, "LiveModeSetting");
        ApiRequestSender.getInstance().
                setLiveRoomType(map, new ResultSubscriber(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.d(" -- e =  " + e.toString());
                    }
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        Logger.d(" --直播间类型切换  = " + baseResponse.toString());
                        // The server message is shown only while the activity is still alive.
                        if (isDestroyed() || isFinishing()) return;
                        ToastUtils.showToast(baseResponse.getMessageCN());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every non-OK result is ignored, including a cancelled preview screen, so the "未设置"
        // branch below runs only for an OK result that lacks the extras.
        if (resultCode != RESULT_OK) return;
        // Stays 0 for the gallery; the camera case sets it to 1 and then falls through into the
        // gallery case with no break.
        int isCamera = 0;
        switch (requestCode) {
            case 10001:  // 拍照
                isCamera = 1;
            case 10002:
                // 选择相册图片
                cameraFlag = isCamera;
                handlePickedImage(data, requestCode);
                break;
            case 6:  // 图片裁剪完成
                // After the crop, the path is rebuilt the same way as in handlePickedImage, and
                // the file at that path is uploaded according to pickType.
                File file = StorageDirectories.getCacheDirectory(context);
                switch (pickType) {
                    case 1:
                        file = new File(file.getAbsolutePath() + "/" + coverFileName);
                        coverPath = file.getAbsolutePath();
                        Logger.d("avatarPath = " + coverPath);
                        if (!TextUtils.isEmpty(coverPath))
                            uploadCoverImage();
                        break;
                    case 2:
                        file = new File(file.getAbsolutePath() + "/" + headFileName);
                        headPath = file.getAbsolutePath();
                        Logger.d("avatarPath = " + headPath);
                        if (!TextUtils.isEmpty(headPath))
                            uploadLiveHead();

                        break;
                }
                break;
            case livePredictRequestCode:
                // Both extras are required; if either is missing, the label shows "未设置" again and
                // liveSetting is left unchanged.
                if (data == null || !data.hasExtra("starTime") || !data.hasExtra("endTime")){
                    tvLivePredictTime.setVisibility(View.VISIBLE);
                    tvLivePredictTime.setText("未设置");
                    return;
                }
                String starTime = data.getStringExtra("starTime");
                // endTime is read as an int with default 0 and stored as live minutes, which is
                // what the preview click sends back out.
                int endTime = data.getIntExtra("endTime",0);
                if (liveSetting != null){
                    liveSetting.setTrailerBeginTime(starTime);
                    liveSetting.setLiveMinutes(endTime);
                }
                // A stored preview hides the "未设置" label, the same way loadLiveSetting does when a
                // begin time exists.
                tvLivePredictTime.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * One handler covers every bound click; branches that return act on their own, and branches
     * that break reach the shared startActivity at the end.
     */
    @OnClick({R.id.img_cover, R.id.rl_liveTheme,
            R.id.rl_livePredict, R.id.rl_cover,
            R.id.rl_liveIncome, R.id.rl_liveRecord,
            R.id.rl_blackList,R.id.img_left})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                return;
            case R.id.rl_liveTheme:   // 直播主题设置
                intent.setClass(context, LiveThemeSettingActivity.class);
                if (liveSetting != null) {
                    intent.putExtra("theme", liveSetting.getLiveTheme());
                }
                startActivityForResult(intent, liveThemeRequestCode);
                return;
            case R.id.img_cover:   // 封面大图预览
                // With no cover yet, tapping the image opens the picker for a cover instead of the
                // large preview.
                final String imgUrl = liveSetting != null ? liveSetting.getCoverImage() : null;
                if (TextUtils.isEmpty(imgUrl)) {
                    pickType = 1;
                    showPickDialog(-1);
                    return;
                }
                // An analytics event is recorded, then the large-image screen opens with the cover
                // address as "url".
                AppUtils.mobclickAgent(context, "user_info", "更多");
                intent.setClass(context, UserBigAvatarActivity.class);
                intent.putExtra("url", imgUrl);

                break;

            case R.id.rl_cover:   // 封面设置
                pickType = 1;
                showPickDialog(-1);
                return;

            case R.id.rl_livePredict:   // 直播预告设置
                intent.setClass(context, LivePredictSettingActivity.class);
                if (liveSetting != null) {
                    // The current values are passed so the preview screen opens already filled in.
                    intent.putExtra("starTime", liveSetting.getTrailerBeginTime());
                    intent.putExtra("endTime", liveSetting.getLiveMinutes());
                }
                startActivityForResult(intent, livePredictRequestCode);
                return;

            case R.id.rl_liveIncome:  // 直播收益
                intent.setClass(context, LiveIncomeActivity.class);
                break;

            case R.id.rl_liveRecord:   // 直播记录
                intent.setClass(context, LiveRecordActivity.class);
                break;
            case R.id.rl_blackList:     //黑名单
                intent.setClass(context,BlacklistManageActivity.class);
                break;
            // Returns for unknown ids, so startActivity runs only after a branch has set a target
            // class.
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must come before any bound view
        // such as livePhoto is used.
        setContentView(R.layout.live_settings_activity);
        context = this;
        ButterKnife.bind(this);
        // 配置沉浸式状态栏
        immersionBar.statusBarDarkFont(true).
                statusBarColor(R.color.white).init();
        initTitleBar();
        // This list instance is shared with the adapter; photoPath refills it in place instead of
        // replacing it.
        liveHeadList = new ArrayList<>();
        livePhoto.setLayoutManager(new GridLayoutManager(context, 5));
        // Added only here because onCreate runs once per instance, unlike the room-type grid,
        // which is rebuilt on each load.
        GridSpacingDecoration decoration = new GridSpacingDecoration(5, 160, false);
        livePhoto.addItemDecoration(decoration);
        liveHeadAdapter = new LiveHeadAdapter(liveHeadList, this);
        livePhoto.setAdapter(liveHeadAdapter);
        liveHeadAdapter.setListener((viewHolder, currentPos) -> onHeadClick(viewHolder, currentPos));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the data is refreshed after returning from the theme,
        // preview, income, record or blacklist screens.
        loadLiveSetting();
    }

    public void photoPath(List<LiveSettingBean.LiveHeadListBean> photo) {
        // The list is cleared and refilled in place so the adapter keeps the same list object; it
        // is then notified and given the list again.
        liveHeadList.clear();
        liveHeadList.addAll(photo);
        liveHeadAdapter.notifyDataSetChanged();
        liveHeadAdapter.setData(liveHeadList);
    }

    private void initTitleBar() {
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("主播中心");
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 获取直播设置信息
     */
    private void loadLiveSetting() {
        // The loading dialog is hidden in onNext or onError.
        showLoadingDialog("", true);
        Map<String, String> map = new HashMap<>();
        map.put(Constants.controlName, "LiveSetting");
        ApiRequestSender.getInstance().
                getLiveSetting(map, new ResultSubscriber() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (isFinishing()) return;
                        hideLoadingDialog();
                        Logger.d("直播设置信息 ---- " + baseResponse.toString());
                        // A failed status leaves the previous liveSetting and all views unchanged.
                        if (!baseResponse.isReturnStatus())  return;

                        liveSetting = (LiveSettingBean) baseResponse.getData();
                        if (liveSetting == null) return;
                        String coverImage = liveSetting.getCoverImage(); // 封面图
                        String liveTheme = liveSetting.getLiveTheme(); // 直播主题
                        String trailerBeginTime = liveSetting.getTrailerBeginTime(); // 直播预告
                        if (!TextUtils.isEmpty(coverImage)) { // 封面处理
                            ImageLoader.getInstance().loadImage(context, imgCover, coverImage);
                            // Cover state 0 shows the auditing label; any other state hides it
                            // with INVISIBLE, which keeps its space in the layout.
                            tvCoverAuditing.setVisibility(liveSetting.getCoverImageState() == 0 ? View.VISIBLE : View.INVISIBLE);
                        }
                        // Theme state 0 shows the auditing label and shortens long themes: if
                        // getByteLength reports more than 22, only the first 11 characters are
                        // kept and "..." is added; other states show the full theme.
                        if (liveSetting.getLiveThemeState() == 0) { // 直播主题处理
                            if (CommonUtils.getByteLength(liveTheme) > 22) {
                                liveTheme = liveTheme.substring(0, 11) + "...";
                            }
                            tvIsAudtting.setVisibility(View.VISIBLE);
                            tvLiveTheme.setText(liveTheme);
                        } else {
                            tvIsAudtting.setVisibility(View.GONE);
                            tvLiveTheme.setText(liveSetting.getLiveTheme());
                        }
                        // An empty begin time shows "未设置"; a set one hides the label.
                        if (!TextUtils.isEmpty(trailerBeginTime)) { // 直播预告处理
                            tvLivePredictTime.setVisibility(View.GONE);
                        } else {
                            tvLivePredictTime.setText("未设置");
                            tvLivePredictTime.setVisibility(View.VISIBLE);
                        }
                        // This local list shadows the field; photoPath copies its items into the
                        // field list held by the adapter.
                        List<LiveSettingBean.LiveHeadListBean> liveHeadList = liveSetting.getLiveHeadList();

                        // 刷新直播头像和房间类型列表
                        photoPath(liveHeadList);
                        // The room-type grid is rebuilt from the freshly loaded modes after every
                        // successful load.
                        setupRoomTypeList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                        ToastUtils.showToast(R.string.network_error_msg);
                    }
                });
    }


    /**
     * 上传直播头像
     */

    private void uploadLiveHead() {
        // The cropped head file at headPath is sent under the file key "image", with
        // SetLiveHeadImage as the control name.
        showLoadingDialog("", true);
        Map<String, String> map = new HashMap<>();
        Map<String, String> fileMap = new HashMap<>();
        map.put(Constants.controlName, "SetLiveHeadImage");
        fileMap.put("image", headPath);
        ApiRequestSender.getInstance().
                upLoadLiveHead(map, fileMap, new ResultSubscriber() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        Logger.d("上传直播头像 --- " + baseResponse.toString());
                        if (isFinishing()) return;
                        hideLoadingDialog();
                        if (!baseResponse.isReturnStatus()) return;
                        // On success, the whole settings load runs again so the head grid shows
                        // the server's list, and then the server message is shown.
                        loadLiveSetting();
                        ToastUtils.showToast(baseResponse.getMessageCN());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                        ToastUtils.showToast(R.string.network_error_msg);
                    }
                });
    }


    /**
     * 上传封面图
     */

    private void uploadCoverImage() {
        showLoadingDialog("", true);
        Map<String, String> map = new HashMap<>();
        Map<String, String> fileMap = new HashMap<>();
        // The cropped cover at coverPath is sent under the file key "image", with
        // SetLiveCoverImage as the control name.
        map.put(Constants.controlName, "SetLiveCoverImage");
        fileMap.put("image", coverPath);
        ApiRequestSender.getInstance().
                upLoadLiveCoverImage(map, fileMap, new ResultSubscriber() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        if (isFinishing()) return;
                        hideLoadingDialog();
                        Logger.d("上传直播封面 ---- " + baseResponse.toString());
                        if (!baseResponse.isReturnStatus()) return;
                        // On success, the UI is updated locally with no reload: the cover area and
                        // the auditing label are shown.
                        rlIvCover.setVisibility(View.VISIBLE);
                        if (liveSetting != null)
                            liveSetting.setCoverImage(coverPath);
                        tvCoverAuditing.setVisibility(View.VISIBLE);
                        // The uploaded file is decoded from local storage and shown at once in
                        // imgCover.
                        Bitmap bitmap = BitmapFactory.decodeFile(coverPath);
                        imgCover.setImageBitmap(bitmap);
                        ToastUtils.showToast(baseResponse.getMessageCN());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                        ToastUtils.showToast(R.string.network_error_msg);
                    }
                });
    }

}
