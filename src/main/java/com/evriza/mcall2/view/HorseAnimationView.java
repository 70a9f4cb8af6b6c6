/*
 * Plays a mount animation in one of three ways, chosen in playHorseAnimation. If the base zip
 * directory is missing, it shows a GIF. If the per-id folder is missing, it extracts the zip. If
 * that folder exists, it plays the frame sequence once over the surface view. Extraction results
 * come back through the handler as code 104 (play again) or 105 (download again via
 * downloadAndPlay, whose finish callback re-enters playHorseAnimation), and the frame animation's
 * start and finish post 102 or 103 and then 101 to show and finally hide the view.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.constant2.DownloadListener;
import com.evriza.mcall2.constant2.ZipExtractTask;
import com.evriza.mcall2.entity.bean.HorseListBean.OnlyOneDataBean;
import com.evriza.mcall2.util.ApkDownloader;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.StorageDirectories;

import java.io.File;

/**
 * 坐骑view
 */

public class HorseAnimationView extends RelativeLayout {
    /**
     * Used only on the GIF path; the surface view is hidden while it shows.
     */
    private ImageView horseAnimationImage;//播放坐骑gif的imageView
    private ImageView bgImage;//坐骑动画背景的imageview
    /**
     * Drawing target for the frame sequence; hidden on the GIF path.
     */
    private SurfaceView mainSurfaceView;//播放帧动画的view
    /**
     * Replaced by a newly built instance each time an extracted folder is played.
     */
    private com.yuyashuai.silkyanimation.SilkyAnimation frameAnimator;//动画管理类

    /**
     * 83 ms per frame is about 12 frames per second (1000 / 83 ≈ 12).
     */
    private final int frameInterval = 83;//每帧播放时间

    public HorseAnimationView(Context context) {
        super(context);
        initViews(context);
    }

    public HorseAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Created with no Looper argument, so it runs on the thread that constructed the view;
     * extraction and animation callbacks post numeric codes here instead of changing views
     * themselves.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101://帧动画播放完成，隐藏整个view
                    hideView();
                    break;
                case 102://帧动画开始播放，显示整个view，隐藏背景
                    setVisibility(VISIBLE);
                    bgImage.setVisibility(GONE);
                    break;
                case 103://帧动画开始播放，显示整个view和背景
                    setVisibility(VISIBLE);
                    bgImage.setVisibility(VISIBLE);
                    break;
                case 104://zip解压成功的回调
                    // obj holds the bean and arg1 holds autoPlay as 1 or 0, both packed by the
                    // extraction listener in playHorseAnimation.
                    OnlyOneDataBean bean = (OnlyOneDataBean) msg.obj;
                    // The per-id folder is expected to exist now, so this pass normally reaches
                    // the frame animation branch; if it is still missing, extraction runs again.
                    playHorseAnimation(bean, msg.arg1 == 1);
                    break;
                case 105://zip解压出错时就重新下载文件
                    OnlyOneDataBean retryBean = (OnlyOneDataBean) msg.obj;
                    // Fetches the zip again; once it is downloaded, playHorseAnimation runs and
                    // attempts extraction anew.
                    downloadAndPlay(retryBean, msg.arg1 == 1);
                    break;
            }
        }
    };

    /**
     * 隐藏整个View
     */
    private void hideView() {
        setVisibility(GONE);
    }

    /**
     * 初始化view
     *
     * @param context
     */
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.horse_animation_view, this);
        horseAnimationImage = (ImageView) findViewById(R.id.iv_horseAnimation);
        bgImage = (ImageView) findViewById(R.id.iv_bg);
        mainSurfaceView = (SurfaceView) findViewById(R.id.sv_main);
    }

    /**
     * 开始下载坐骑zip文件
     *
     * @param bean
     * @param autoPlay 是否直接播放
     */
    private void downloadAndPlay(final OnlyOneDataBean bean, final boolean autoPlay) {
        // For id 7 the zip path is the base path followed directly by 7.zip, the same string
        // playHorseAnimation later extracts from.
        final int horseId = bean.getAutoID();//得到坐骑id
        final String zipPath = StorageDirectories.getHorseZipFilePath() + horseId + ".zip";
        com.orhanobut.logger.Logger.d("horseId =" + horseId);
        // Only the finish callback acts; the start, progress and failure callbacks are empty.
        ApkDownloader.getInstance().downLoadFile(bean.getFileUrl(), new DownloadListener() {
            @Override
            public void onStartDownload() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinishDownload() {
                com.orhanobut.logger.Logger.d("onFinishDownload =" + horseId);
                // Goes back through the three-way check, which now extracts the downloaded zip if
                // the per-id folder is still missing.
                playHorseAnimation(bean, autoPlay);
            }

            @Override
            public void onFail(String errMsg) {
            }
        }, zipPath);
    }

    /**
     * 播放坐骑动画
     *
     * @param bean
     * @param autoPlay 是否直接播放
     */
    public void playHorseAnimation(OnlyOneDataBean bean, final boolean autoPlay) {
        // First check: if the base zip directory is missing, the code falls back to the GIF from
        // the bean's URL.
        File file = new File(StorageDirectories.getHorseZipFilePath());
        if (!file.exists()) {//文件夹不存在，就播放gif
            com.orhanobut.logger.Logger.d("gif = " + bean.getGifUrl());
            horseAnimationImage.setVisibility(VISIBLE);
            mainSurfaceView.setVisibility(GONE);
            // The last argument is a callback that hides the whole view.
            ImageLoader.getInstance().loadGifImage(getContext(), horseAnimationImage, bean.getGifUrl(),
                    R.color.default_photo_bg, () -> hideView());
            return;
        }
        com.orhanobut.logger.Logger.d("文件路径 --- " + StorageDirectories.getHorseZipFilePath() + File.separator + bean.getAutoID());
        // For id 7 this is the base path, a separator and 7, whereas the zip is the base path
        // followed directly by 7.zip.
        file = new File(StorageDirectories.getHorseZipFilePath() + File.separator + bean.getAutoID());
        com.orhanobut.logger.Logger.d("文件路径 --- " + file.exists());
        if (!file.exists()) {//文件里面的图片不存在,需要开始解压操作
            String savePath = StorageDirectories.getHorseZipFilePath() + File.separator + bean.getAutoID();
            com.orhanobut.logger.Logger.d("zip path out=" + savePath);
            String zipPath = StorageDirectories.getHorseZipFilePath() + bean.getAutoID() + ".zip";
            com.orhanobut.logger.Logger.d("zip path =" + zipPath);
            // The zip is extracted into the base directory, not into savePath (which is only
            // logged), so the per-id folder has to come from the zip's own contents.
            new ZipExtractTask(getContext(), zipPath, StorageDirectories.getHorseZipFilePath(), true,
                    new ZipExtractTask.UnzipListener() {
                        @Override
                        public void unZipComplete() {
                            com.orhanobut.logger.Logger.d("zip complete");
                            Message message = handler.obtainMessage();
                            message.what = 104;
                            message.obj = bean;
                            message.arg1 = autoPlay ? 1 : 0;

                            // The result reaches the handler after 500 ms, with autoPlay packed
                            // into arg1 as 1 or 0.
                            handler.sendMessageDelayed(message, 500);
                        }

                        @Override
                        public void unZipError() {
                            //解压错误,就需要重新下载文件了
                            com.orhanobut.logger.Logger.d("zip Error");
                            Message message = handler.obtainMessage();
                            message.what = 105;
                            message.obj = bean;
                            message.arg1 = autoPlay ? 1 : 0;
                            // On failure the same bean and flag go out as code 105, which starts a
                            // new download.
                            handler.sendMessageDelayed(message, 500);
                        }
                    }).execute();
        } else {//文件存在，那么直接执行动画就可以啦
            // Plays the folder's frames once at frameInterval with a cache count of 8; because of
            // MODE_ONCE, onFinish ends the run and hides the view.
            frameAnimator = new com.yuyashuai.silkyanimation.SilkyAnimation.Builder(mainSurfaceView)
                    .setCacheCount(8)
                    .setFrameInterval(frameInterval)
                    .setRepeatMode(com.yuyashuai.silkyanimation.SilkyAnimation.MODE_ONCE)
                    .setAnimationListener(new com.yuyashuai.silkyanimation.SilkyAnimation.AnimationStateListener() {
                        @Override
                        public void onStart() {
                            // With autoPlay true it sends 102, which hides the background; with
                            // false it sends 103, which shows it; both make the view visible.
                            if (autoPlay) {
                                handler.sendEmptyMessage(102);
                            } else {
                                handler.sendEmptyMessage(103);
                            }
                        }

                        @Override
                        public void onFinish() {
                            com.orhanobut.logger.Logger.d("onFinish");
                            handler.sendEmptyMessage(101);
                        }
                    })
                    .setScaleType(6)
                    .build();
            // This is the extracted folder, not the zip, and it is what gets passed to start.
            String extractedDirPath = StorageDirectories.getHorseZipFilePath() + File.separator + bean.getAutoID();
            com.orhanobut.logger.Logger.d("saveZipPath =" + extractedDirPath + ",file size =" + new File(extractedDirPath).length());
            frameAnimator.start(new File(extractedDirPath));
        }

    }
}
