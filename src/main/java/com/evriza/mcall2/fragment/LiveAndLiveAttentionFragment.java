/*
 * Hosts the live-room tab: once the view is created and the page is visible, it fetches the live
 * column list once and gives it to the header view, which fills the ViewPager. A
 * LiveRoomSettingEvent on the EventBus fetches the live settings and shows them in a popup.
 * Choosing a cover there opens the photo picker, which runs through the camera or the gallery
 * (request codes 10001 and 10002), then a delayed crop step (request code 6), and finally sets the
 * cover on the popup. The fields imageSource, isCamera and avatarPath carry state across these
 * asynchronous steps, so each later step reads what an earlier one stored.
 */
package com.evriza.mcall2.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.PhotoPickDialog;
import com.evriza.mcall2.entity.bean.LiveColumnList;
import com.evriza.mcall2.entity.bean.LiveSettingBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.LiveRoomSettingEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.popupWindow.LiveRoomSettingPopupWindow;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.widget.MainHeadView;
import com.evriza.photocut.ImageCropActivity;
import com.evriza.photocut.util.ImageUtils2;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：直播和直播关注Fragment
 */
public class LiveAndLiveAttentionFragment extends BaseFragment {
    /**
     * Assigned from getActivity() in onCreateView, so the picker dialog, the cache lookups and the
     * crop intent need the view to have been created first.
     */
    private Context context;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.main_head_view)
    MainHeadView mMainHeadView;
    // 直播设置
    private LiveRoomSettingPopupWindow settingPopup;
    // 图片截取消息，请求代码
    private final int cropMessage = 101, dialogRequestCode = 102, cameraRequestCode = 1001,
            albumRequestCode = 1002;
    /**
     * Set to 1 only by the popup's cover choice. Only the value 1 starts the camera or gallery
     * flow, writes to the cover file and sends imgType 3 to the crop screen; any other value sends
     * picturePath and imgType 4.
     */
    private int imageSource; // 图片来源：1.封面 2.照片墙
    // 是否来自相机：1：相机，0：相册
    private int isCamera = 1;
    // 头像路径，公共路径（选择封面或照片墙时判断）
    private String avatarPath = "", picturePath = "";
    /**
     * The camera capture, the crop result and the popup all use this single name in the cache
     * directory, so avatarPath ends up pointing at the same file each time.
     */
    private String coverFileName = "cover.jpg";
    // 直播栏目列表
    private List<LiveColumnList.OnlyOneDataBean> liveColumns = new ArrayList<>();

    /**
     * The arguments Bundle is empty; onCreate reads it but takes nothing from it.
     */
    public static LiveAndLiveAttentionFragment newInstance() {
        LiveAndLiveAttentionFragment fragment = new LiveAndLiveAttentionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 显示弹出框
     */
    private void showPickerDialog(int requestCode) {
        // The dialog gets dialogRequestCode (102) and 3, not the requestCode argument, and its
        // choice is read when it is dismissed rather than through a result callback.
        PhotoPickDialog expressionDialog = new PhotoPickDialog(context, dialogRequestCode, 3);
        expressionDialog.setOnDismissListener(dialogInterface -> onPickerDismiss(expressionDialog,
                dialogInterface));
        expressionDialog.show();
    }

    /**
     * PhotoPickDialog 消失
     */
    private void onPickerDismiss(PhotoPickDialog expressionDialog,
                                 DialogInterface dialogInterface) {
        // Closing the dialog without confirming ends the flow here. The camera branch stores the
        // path in avatarPath now, before the photo comes back; the gallery branch sets no path
        // until sendCropResult.
        if (expressionDialog.isConfirm()) {
            if (imageSource == 1) {
                // 10001：相机，其他：相册
                if (expressionDialog.getSelectType() == PhotoPickDialog.CAMERA_PHOTO) {
                    PermissionHelper.getCameraPermission(getActivity(), new PermissionHelper
                            .PermissionCallback2() {
                        @Override
                        public void onSuccess() {
                            // The returned path is kept in avatarPath, and the captured photo
                            // comes back to onActivityResult under request code 10001.
                            avatarPath = CommonUtils.getPhotoFromCamera(getActivity(), 10001,
                                    coverFileName);
                        }

                        @Override
                        public void onFailed() {
                            ToastUtils.showToast(R.string.please_open_camera_permission);
                        }
                    });
                } else {
                    PermissionHelper.getFilePermission(getActivity(), new PermissionHelper
                            .PermissionCallback2() {
                        @Override
                        public void onSuccess() {
                            // The picked image comes back to onActivityResult under request code
                            // 10002, which sets isCamera to 0.
                            CommonUtils.getPhotoFromPictureLibrary(getActivity(),
                                    10002);
                        }

                        @Override
                        public void onFailed() {
                            ToastUtils.showToast(R.string.please_open_image_permission);
                        }
                    });

                }
            }
        }
    }

    /**
     * 加载直播栏目列表
     */
    private void loadLiveColumns() {
        // This is the BaseFragment loading dialog. It is hidden at the end of onNext whatever the
        // status, and also in onError.
        showLoadingDialog(true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetLiveColumn");
        params.put(Constants.userId, User.getInstance().getStringUserId());
        ApiRequestSender.getInstance().getLiveColumn(params,
                new ResultSubscriber<BaseResponse<LiveColumnList>>() {
                    @Override
                    public void onNext(BaseResponse<LiveColumnList> liveColumnListBaseResponse) {
                        super.onNext(liveColumnListBaseResponse);
                        Logger.d("直播间 --- " + liveColumnListBaseResponse.toString());
                        // Checking the activity first keeps the views from being touched after the
                        // host has gone or is finishing.
                        if (liveColumnListBaseResponse.isReturnStatus() && getActivity() != null
                                && !getActivity().isFinishing()) {
                            // Set once the status is successful, the activity is alive and the
                            // data is present. After that, loadData never requests again.
                            LiveColumnList liveColumnList = liveColumnListBaseResponse.getData();
                            if (liveColumnList != null) {
                                isInitialized = true;
                                liveColumns = liveColumnList.getOnlyOneData();
                                // Index 2 and the child fragment manager go to the header view, so
                                // the pages it builds are child fragments of this fragment.
                                mMainHeadView.showLiveUiByIndex(2, getChildFragmentManager(), liveColumns, mViewPager);
                            }
                        }
                        hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * 加载直播设置
     */
    private void loadLiveSetting() {
        // This uses LoadingDialogUtils rather than the BaseFragment dialog; it is hidden first
        // thing in onNext and in onError.
        LoadingDialogUtils.showLoadingDialog(getContext(), "", true);
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "LiveSetting");
        ApiRequestSender.getInstance().getLiveSetting(
                params,
                new ResultSubscriber<BaseResponse<LiveSettingBean>>() {
                    @Override
                    public void onNext(
                            BaseResponse<LiveSettingBean> liveSettingBeanBaseResponse) {
                        super.onNext(liveSettingBeanBaseResponse);
                        LoadingDialogUtils.hideLoadingDialog(getContext());
                        Logger.d("直播设置信息 ---- " + liveSettingBeanBaseResponse.toString());
                        if (liveSettingBeanBaseResponse.isReturnStatus()) {
                            LiveSettingBean liveSettingBean = liveSettingBeanBaseResponse.getData();
                            if (liveSettingBean != null) {
                                // The popup is made on the first successful load and reused after
                                // that. The select listener is set again on each show, which
                                // replaces the earlier one.
                                if (settingPopup == null) {
                                    settingPopup = new LiveRoomSettingPopupWindow(getActivity());
                                }
                                settingPopup.show(mMainHeadView, liveSettingBean);
                                settingPopup.setSelectListener(
                                        new LiveRoomSettingPopupWindow.CoverChoiceListener() {
                                            @Override
                                            public void choice() {
                                                Logger.d(" -- 点击选择图片 -- ");
                                                // This is set before the picker opens, so every
                                                // later step (permission, capture, crop, result)
                                                // treats the image as the cover.
                                                imageSource = 1;
                                                showPickerDialog(-1);
                                            }
                                        });
                            } else {
                                // Only success with no data gives a message; a failed status shows
                                // nothing.
                                ToastUtils.showToast("获取的直播信息为空");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialogUtils.hideLoadingDialog(getContext());
                        ToastUtils.showToast(R.string.network_error_msg);
                    }
                });
    }

    @Override
    protected void loadData() {
        Logger.d("isPrepare =" + hasLoaded);
        Logger.d("isVisible =" + visibleToUser);
        // The view-created flag and visibility must both be true, so the request waits for
        // whichever comes last. Once isInitialized is set, no further request is made.
        if (hasLoaded && visibleToUser && !isInitialized) {
            loadLiveColumns();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == cropMessage) {
                Uri pic_uri = (Uri) msg.obj;
                startCrop(pic_uri);
            }
        }
    };

    /**
     * 截取  data the result of crop
     */
    private void sendCropResult(Intent data, int requestCode) {
        // For a cover, the target becomes the cache directory plus "/" + cover.jpg, for example
        // /cache/cover.jpg, and avatarPath is reset to it. This way camera and gallery picks crop
        // into the same file.
        File file = StorageDirectories.getCacheDirectory(context);//获取缓存目录
        if (imageSource == 1) {
            file = new File(file.getAbsolutePath() + "/" + coverFileName);
            avatarPath = file.getAbsolutePath();
            Logger.d("avatarPath =" + avatarPath);
        }
        // The target file, the result intent and the request code (10001 or 10002) are passed on,
        // so the helper can tell which source produced the image.
        Uri pic_uri = ImageUtils2.judgeBitmapDimension(file, data, requestCode);
        Logger.d("uri =" + pic_uri.getPath());
        Message msg = new Message();
        msg.what = cropMessage;
        msg.obj = pic_uri;
        // The crop screen is started 500 ms later through the handler, after this onActivityResult
        // call has returned.
        handler.sendMessageDelayed(msg, 500);
    }

    /**
     * 截取照片
     */
    private void startCrop(Uri pic_uri) {
        Logger.d("pic_uri =" + pic_uri.getPath());
        // With no URI, no crop screen opens and the flow stops here.
        if (pic_uri != null) {
            Intent intent = new Intent(context, ImageCropActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("uri", pic_uri);
            // The path is where the crop screen writes its output; isCamera is whatever the last
            // 10001 or 10002 result set.
            bundle.putString("path", imageSource == 1 ? avatarPath : picturePath);
            Logger.d("LiveSettingsActivity ---- " + picturePath);
            bundle.putInt("isCamera", isCamera);
            bundle.putInt("imgType", imageSource == 1 ? 3 : 4);
            intent.putExtra("bundle", bundle);
            intent.putExtra("crop", "crop");
            // The crop result comes back as request code 6 and is handled in onActivityResult.
            startActivityForResult(intent, 6);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results for any request code are dropped, and isCamera keeps its
        // earlier value.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 10001://相机
                isCamera = 1;
                sendCropResult(data, requestCode);
                break;
            case 10002://相册
                isCamera = 0;
                sendCropResult(data, requestCode);
                break;
            case 6:
                // The cropped cover is expected at the same cache path, so the path is built again
                // here. The popup gets it only while it is still showing.
                File file = StorageDirectories.getCacheDirectory(context);//获取缓存目录
                if (imageSource == 1) {
                    file = new File(file.getAbsolutePath() + "/" + coverFileName);
                    avatarPath = file.getAbsolutePath();
                    Logger.d("avatarPath = " + avatarPath);
                    if (!TextUtils.isEmpty(avatarPath)) {
                        if (settingPopup != null && settingPopup.isShowing()) {
                            settingPopup.setCover(avatarPath);
                        }
                    }
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
    Bundle savedInstanceState) {
        // Set before loadData runs below, since the loading path and later crop steps use it.
        context = getActivity();
        View view = inflater.inflate(R.layout.liveandliveattention_fragment, container, false);
        ButterKnife.bind(this, view);
        Logger.d("onCreateView =" + visibleToUser);
        // Set only after ButterKnife has bound the views, because loadLiveColumns touches
        // mMainHeadView and mViewPager.
        hasLoaded = true;
        loadData();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        // Registering here and unregistering in onDestroy ties the event subscription to the
        // fragment's lifetime, not to its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An open settings popup is dismissed before the fragment stops receiving events.
        if (settingPopup != null && settingPopup.isShowing()) {
            settingPopup.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(LiveRoomSettingEvent liveRoomSettingEvent) {
        Logger.d(" -- LiveRoomSettingEvent -- ");
        loadLiveSetting();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        messageEvent.getMessage().hashCode();
    }
}
