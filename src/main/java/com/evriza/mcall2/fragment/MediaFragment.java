/*
 * Previews one media item: a video as a cover image with a play button that opens VideoActivity,
 * or a picture, GIF or static, in a zoomable view with an optional save button. Saving first asks
 * for file permission, then downloads remote paths or copies local ones into the picture folder.
 * Both the download callbacks and the local copy report through the Handler; on success it hides
 * the button, asks the media scanner to index the file and shows a toast. onCreate reads the item
 * and save flag from the arguments, and onCreateView picks its branch by media type.
 */
package com.evriza.mcall2.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.VideoActivity;
import com.evriza.mcall2.constant2.DownloadListener;
import com.evriza.mcall2.entity.MediaBean;
import com.evriza.mcall2.util.ApkDownloader;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.photocut.util.FileUtils;
import com.orhanobut.logger.Logger;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;

/**
 * 预览图片或视频的fragment
 */
public class MediaFragment extends BaseFragment {
    @BindView(R.id.photoView)
    ImageViewTouch photoView;
    @BindView(R.id.iv_starPlay)
    ImageView ivStarPlay;
    @BindView(R.id.iv_videoCover)
    ImageView ivVideoCover;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    private MediaBean mediaBean;
    private boolean isShowSaveBtn;

    /**
     * A no-argument Handler uses the looper of the thread that creates it, so messages sent from
     * download callbacks run on that thread before they touch llSave.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    llSave.setVisibility(View.GONE);
                    Logger.d("101 before");
                    // obj carries the saved file path, set by both save branches.
                    String savePath = (String) msg.obj;
                    updatePictureDB(savePath);
                    Logger.d("101 after");
                    ToastUtils.showToast("已保存至系统相册");
                    break;
                case 102:
                    //start
                    llSave.setEnabled(false);
                    break;
                case 103:
                    //fail
                    llSave.setEnabled(true);
                    break;
            }
        }
    };

    private boolean isPictureSaved(String path) {
        File file = new File(path);
        // An existing file counts as already saved and shows the success toast, so repeated taps
        // give feedback without writing the file again.
        if (file.exists()) {
            ToastUtils.showToast("已保存至系统相册");
            return true;
        } else {
            return false;
        }
    }

    private void updatePictureDB(String savePath) {
        Logger.d("updatePictureDB filePath =" + savePath);
        File file = new File(savePath);
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        scanIntent.setData(contentUri);
        // Sends a media-scanner broadcast so gallery apps pick up the new file.
        MCallApplication.getInstance().sendBroadcast(scanIntent);
    }

    private void savePicture() {
        // The file name comes from mediaBean.name, so two items with the same name map to one
        // path, and the second is reported as already saved.
        String savePath = StorageDirectories.getSavePictureFilePath() + File.separator + mediaBean.name;
        Logger.d("savePath =" + savePath);
        if (isPictureSaved(savePath)) {
            return;
        }
        if (mediaBean.path.contains("http")) {

            ApkDownloader.getInstance().downLoadFile(mediaBean.path, new DownloadListener() {
                @Override
                public void onStartDownload() {
                    handler.sendEmptyMessage(102);
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFinishDownload() {
                    Message message = handler.obtainMessage();
                    message.what = 101;
                    message.obj = savePath;
                    handler.sendMessage(message);
                }

                @Override
                public void onFail(String errorinfo) {
                    handler.sendEmptyMessage(103);
                }
            }, savePath);
        } else {
            // The local copy runs on the current thread; the same 101 message as the download path
            // is then posted, with no start or fail message.
            FileUtils.copyFile(mediaBean.path, savePath, true);
            Message message = handler.obtainMessage();
            message.what = 101;
            message.obj = savePath;
            handler.sendMessage(message);

        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onShown() {
        super.onShown();
    }

    @Override
    protected void onHidden() {
        super.onHidden();
    }

    public static MediaFragment newInstance(MediaBean mediaBeans,boolean isShowSaveBtn) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("mediaBean", mediaBeans);
        bundle.putBoolean("isShowSaveBtn",isShowSaveBtn);
        MediaFragment numberTipsFragment = new MediaFragment();
        numberTipsFragment.setArguments(bundle);
        return numberTipsFragment;
    }

    @OnClick({R.id.iv_starPlay, R.id.ll_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_starPlay:
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                intent.putExtra("mediaBean", mediaBean);
                startActivity(intent);
                break;
            case R.id.ll_save:
                // savePicture is reached only from onSuccess, so nothing is written until
                // permission is granted.
                PermissionHelper.getFilePermission(getActivity(), new PermissionHelper.PermissionCallback2() {
                    @Override
                    public void onSuccess() {
                        savePicture();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.showToast("请打开文件访问权限");
                    }
                });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing bundle leaves mediaBean null, and onCreateView then throws on its first
            // access.
            mediaBean = bundle.getParcelable("mediaBean");
            isShowSaveBtn = bundle.getBoolean("isShowSaveBtn");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View numberView = LayoutInflater.from(getActivity()).inflate(R.layout.preview_media_fragment, null);
        ButterKnife.bind(this, numberView);
        Logger.d("mediaBean =" + mediaBean.path + ",name =" + mediaBean.name);
        // Only mediaType 3 takes the cover-and-play branch; every other value is shown as a
        // picture.
        if (mediaBean.mediaType == 3) {
            photoView.setVisibility(View.GONE);
            ivVideoCover.setVisibility(View.VISIBLE);
            ivStarPlay.setVisibility(View.VISIBLE);
            // Falls back to the media path when thumbnails is null or empty.
            String url = TextUtils.isEmpty(mediaBean.thumbnails) ? mediaBean.path : mediaBean.thumbnails;
            ImageLoader.getInstance().loadImgByScreenWidth(getActivity(), ivVideoCover, url,
                    R.drawable.default_app_bg);
            // This branch hides the save button whatever isShowSaveBtn says.
            llSave.setVisibility(View.GONE);
        } else {
            photoView.setVisibility(View.VISIBLE);
            ivVideoCover.setVisibility(View.GONE);
            ivStarPlay.setVisibility(View.GONE);
            // The check is case-sensitive: "a.gif" goes to loadGifPhoto, while "a.GIF" goes to
            // loadPhoto.
            boolean isGIFImg = mediaBean.path != null && mediaBean.path.endsWith(".gif");
            if (isGIFImg) {
                ImageLoader.getInstance().loadGifPhoto(getContext(), photoView, mediaBean.path);
            } else {
                ImageLoader.getInstance().loadPhoto(getContext(), photoView, mediaBean.path);
            }
            llSave.setVisibility(isShowSaveBtn ? View.VISIBLE : View.GONE);

        }
        return numberView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending messages so none runs against this fragment after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
