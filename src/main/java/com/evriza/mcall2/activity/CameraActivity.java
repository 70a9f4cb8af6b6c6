/*
 * Opens a full-screen camera that either takes a photo or records a video, hands the result to the
 * rest of the app through EventBus, and then closes. onCreate asks for audio focus, configures the
 * JCameraView and reads the "isClose" extra. The camera listeners save the captured bitmap, or the
 * video's first frame, with FileUtil, wrap it in a MediaBean, post an UploadMediaEvent and finish.
 * onDestroy gives up audio focus and stops the video.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.entity.MediaBean;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.entity.event.UploadMediaEvent;
import com.evriza.mcall2.util.ToastUtils;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * 录制视频页面
 */
public class CameraActivity extends MCallFragmentActivity {

    /**
     * Injected by ButterKnife.bind in onCreate, which runs before onResume and onPause use it
     * directly; onDestroy nulls it after stopping the video.
     */
    @BindView(R.id.jcameraview) JCameraView jCameraView;

    private AudioManager audioManager;
    /**
     * Read from the "isClose" intent extra, defaulting to false when it is absent; while it is
     * true, every onPause posts a "video_open_mic" MessageEvent, not only the pause caused by
     * closing.
     */
    private boolean isCloseMic;

    /**
     * Only logs focus changes: a gain logs "resume", a transient loss logs "pause", and a
     * permanent loss logs "stop" and gives focus up; any other change, such as a duckable
     * transient loss, returns without logging.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {

            String content;
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    content = "resume";
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    content = "stop";
                    // On a permanent loss the request is dropped at once instead of waiting for
                    // onDestroy.
                    audioManager.abandonAudioFocus(audioFocusListener);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    content = "pause";
                    break;
                default:
                    return;
            }
            Logger.d(content);

        }
    };

    /**
     * Asks for lasting focus on the music stream; returns true only when the AudioManager answers
     * AUDIOFOCUS_REQUEST_GRANTED, and false for any other answer.
     */
    private boolean requestAudioFocus() {
        int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Wraps the base context so that a lookup of AUDIO_SERVICE is answered by the application
     * context, while every other service name goes to the normal lookup; the AudioManager fetched
     * in onCreate therefore comes from the application context rather than this activity.
     */
    @Override protected void attachBaseContext(Context base) {
        Context context = new ContextWrapper(base) {
            @Override public Object getSystemService(String name) {
                if (AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        };
        super.attachBaseContext(context);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.camera_activity);
        ButterKnife.bind(this);
        // Resolved through the wrapper installed in attachBaseContext.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Audio focus is requested, and the camera view is configured whether or not it is granted.
        requestAudioFocus();
        initCamera();
        isCloseMic = getIntent().getBooleanExtra("isClose", false);
        Logger.d("麦克风状态 --- " + isCloseMic);
    }

    /**
     * Abandons focus with the same listener object that requested it, then stops any recording and
     * drops the view reference.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        if (jCameraView != null) {
            jCameraView.stopVideo();
            jCameraView = null;
        }
    }

    @Override protected void onPause() {
        super.onPause();
        jCameraView.onPause();
        if (isCloseMic) {
            EventBus.getDefault().post(new MessageEvent("video_open_mic"));
        }
    }

    @Override protected void onResume() {
        super.onResume();
        jCameraView.onResume();
    }

    /**
     * The left button closes the screen and the right one switches camera. A missing audio
     * permission shows a toast and posts "video_open_mic"; any other camera error returns result
     * code 103 and finishes.
     */
    private void initCamera() {
        //设置视频保存路径
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + FileUtil.a);
        jCameraView.setSwithCameraVisible(false);
        jCameraView.setFlashIconVisible(false);
        jCameraView.setFeatures(259);
        jCameraView.setMediaQuality(1600000);
        jCameraView.setLeftClickListener(() -> closeActivity());
        jCameraView.setRightClickListener(() -> switchCamera());
        jCameraView.setErrorLisenter(new ErrorListener() {
            //错误监听
            @Override public void AudioPermissionError() {
                ToastUtils.showToast("请打开有关权限");
                EventBus.getDefault().post(new MessageEvent("video_open_mic"));
            }

            // The caller's onActivityResult receives code 103 with an empty intent.
            @Override public void onError() {
                Logger.d("camera error");
                Intent intent = new Intent();
                setResult(103, intent);
                finish();
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            // A photo is saved with FileUtil.saveBitmap and posted as a one-element list with
            // mediaType 1; the event is posted before finish is called.
            @Override public void captureSuccess(Bitmap bitmap) {
                //保存图片并获取路径
                String url = FileUtil.saveBitmap(FileUtil.a, bitmap);
                MediaBean bean = new MediaBean();
                bean.path = url;
                bean.mediaType = 1;
                ArrayList<MediaBean> mediaBeans = new ArrayList<>();
                mediaBeans.add(bean);
                //发送事件
                EventBus.getDefault().post(new UploadMediaEvent(mediaBeans));
                finish();
            }

            // A video keeps the library's file path as bean.path and stores the saved first frame
            // as its thumbnail, with mediaType 3 and the duration given by the library; unlike a
            // photo, it is posted as a single MediaBean rather than a list.
            @Override public void recordSuccess(String url, Bitmap firstFrame, long duration) {

                String pic = FileUtil.saveBitmap(FileUtil.a, firstFrame);
                Logger.d("url = " + url + ", Bitmap = " + pic);
                MediaBean bean = new MediaBean();
                bean.path = url;
                bean.duration = duration;
                bean.thumbnails = pic;
                bean.mediaType = 3;
                //发送事件
                EventBus.getDefault().post(new UploadMediaEvent(bean));
                finish();
            }
        });
    }

    /**
     * 切换摄像头
     */
    private void switchCamera() {
        jCameraView.switchCamera();
    }

    /**
     * 关闭activity
     */
    private void closeActivity() {
        finish();
    }
}
