/*
 * Plays a single video described by a MediaBean from the launching intent, and shows a cover image
 * until the first frame renders. onCreate shows a loading dialog, reads the bean and gets the
 * AudioManager, then sets up the VideoView, whose prepared callback hides the dialog and starts
 * playback at once. When playback completes, the play button and cover appear again, and tapping
 * play restarts the video unless a call or live-room session is active. onPause pauses playback
 * and onResume resumes it, while onDestroy stops it and releases audio focus.
 */
package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.entity.MediaBean;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;

/**
 * 视频播放
 *
 */
public class VideoActivity extends MCallFragmentActivity {

    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.iv_starPlay)
    ImageView ivStarPlay;
    @BindView(R.id.iv_videoCover)
    ImageView ivCover;
    MediaBean media;
    AudioManager am;
    /**
     * Stays true until the first playback completes. After that, the play button restarts the
     * video from its completed state and hides the cover at once.
     */
    boolean canResume = true;
    /**
     * Set only when onPause paused a playing video, so onResume does not start a video that had
     * already ended or was not yet playing.
     */
    boolean pausedInBackground = false;

    private void initVideoPlayer() {
        if (media == null) {
            return;
        }
        immersionBar.statusBarDarkFont(false).init();
        String coverUrl;
        // The thumbnail is preferred; without one, the video path itself is given to the image
        // loader as the cover source.
        if (TextUtils.isEmpty(media.thumbnails)) {
            coverUrl = media.path;
        } else {
            coverUrl = media.thumbnails;
        }
        Logger.d("coverUrl =" + coverUrl);
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageLoader.getInstance().loadImgByScreenWidth(this, ivCover, coverUrl, R.drawable.default_app_bg);
            ivCover.setVisibility(View.VISIBLE);
        }
        // Audio focus is requested, and the video path is set whether or not it is granted.
        requestAudioFocus();
        videoView.setVideoPath(media.path);
        // Playback starts only in onPlayPrepared, once the player has prepared the path.
        videoView.setOnPreparedListener(mp -> onPlayPrepared(mp));
        videoView.setOnCompletionListener(mp -> onPlayCompletion(mp));
        videoView.setOnErrorListener((mp, what, extra) -> onPlayError(mp, what, extra));
    }

    private boolean requestAudioFocus() {
        int result = am.requestAudioFocus(afListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Only a permanent loss gives up focus; a transient loss and a regain are just logged and do
     * not pause or resume the video.
     */
    AudioManager.OnAudioFocusChangeListener afListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override

        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                Logger.d("pause");
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                Logger.d("resume");
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                am.abandonAudioFocus(afListener);
                Logger.d("stop");
            }
        }
    };

    /**
     * Returning false leaves the error unhandled, so VideoView applies its default error handling
     * after the toast.
     */
    private boolean onPlayError(MediaPlayer mp, int what, int extra) {
        Logger.d("Play onError =" + what);
        hideLoadingDialog();
        ToastUtils.showToast("播放出错");
        return false;
    }

    /**
     * Marks the video as finished and restores the cover and play button, so the next tap replays
     * it.
     */
    private void onPlayCompletion(MediaPlayer mp) {
        Logger.d("onCompletion");
        canResume = false;
        ivStarPlay.setVisibility(View.VISIBLE);
        ivCover.setVisibility(View.VISIBLE);
        am.abandonAudioFocus(afListener);
        hideLoadingDialog();
    }

    private void onPlayPrepared(MediaPlayer mp) {
        Logger.d("onPrepared");
        hideLoadingDialog();
        videoView.start();
        // The info listener is attached to the prepared MediaPlayer directly, not through the
        // VideoView.
        mp.setOnInfoListener((mediaPlayer, what, extra) -> onPlayInfo(mediaPlayer, what, extra));
    }

    private boolean onPlayInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {//视频第一帧开始渲染
            // The cover stays visible until the video has a frame to show.
            videoView.setBackgroundColor(Color.TRANSPARENT);
            ivCover.setVisibility(View.GONE);
        }
        // Returning true marks every info event as handled.
        return true;
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Wraps the base context so that AUDIO_SERVICE comes from the application context. This
        // binds the AudioManager fetched in onCreate to the application rather than to this
        // activity, while every other service comes from the normal context.
        super.attachBaseContext(new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    @OnClick({R.id.img_left, R.id.iv_starPlay, R.id.videoView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.iv_starPlay:
                // Replay is refused while a call or a live-room login is active.
                if (ZegoLiveManager.getInstance().isCalling() || LiveRoomManager.getInstance().isLoginLiveZego()) {
                    ToastUtils.showToast("暂无法使用此功能");
                    return;
                }
                if (!canResume) {
                    ivCover.setVisibility(View.GONE);
                } else {
                    // Before the first completion, a path containing "http" shows a loading dialog
                    // while the stream buffers; other paths show none.
                    if (media.path.contains("http")) {
                        showLoadingDialog(false);
                    }
                }
                ivStarPlay.setVisibility(View.GONE);
                videoView.start();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity);
        ButterKnife.bind(this);
        // The dialog is hidden again by the prepared, completion or error callback.
        showLoadingDialog(false);
        media = (MediaBean) getIntent().getExtras().get("mediaBean");
        // Must be fetched before initVideoPlayer, which requests audio focus through it.
        am = (AudioManager) getSystemService(AUDIO_SERVICE);
        initVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped only if it is still running; focus is abandoned whenever the
        // AudioManager was obtained.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        if (am != null) {
            am.abandonAudioFocus(afListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pausedInBackground) {
            pausedInBackground = false;
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            videoView.pause();
            pausedInBackground = true;
        }
    }

}
