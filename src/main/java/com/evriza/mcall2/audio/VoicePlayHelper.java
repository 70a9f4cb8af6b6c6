/*
 * Binds one visible voice item to the shared MediaPlayerManager. init records which item, path and
 * views are current, and a click starts, pauses, resumes or restarts playback. Player events come
 * back through mediaPlayerEvent, which updates the icon, the wave animation and an optional
 * PlayStatusListener, and re-posts each event on the default EventBus as a MediaPlayerEvent. Audio
 * focus is requested for STREAM_MUSIC when a different item starts, and it is abandoned on finish,
 * on release or on a permanent loss. init has to run before clicks or events, because it supplies
 * the AudioManager and the player manager.
 */
package com.evriza.mcall2.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MediaPlayerEvent;
import com.evriza.mcall2.entity.event.PlayerItemShowEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.voiceLine.HorVoiceView;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 功  能：录音播放帮助类
 * <p>
 * 包   名：com.evriza.mcall2.audio
 */
public class VoicePlayHelper implements View.OnClickListener, MediaPlayerEventListener {

    /**
     * Id of the item most recently bound by init; compared against rows in checkCurrentHolder and
     * sent as dynamicid when reporting.
     */
    String playId; //正在播放的Id
    AudioManager audioManager;
    /**
     * Set by init together with registering this helper as the manager's only listener, which
     * replaces any listener set there before.
     */
    MediaPlayerManager mediaPlayer = null;
    private String voicePath;
    private int stopImageRes;
    /**
     * Id of the item last passed to playVoicePath; being static, it lets onClick compare a click
     * against the last item actually played, not just the last one bound.
     */
    public static String uniqueId;

    private ImageView statusImage;

    private int playImageRes;

    private HorVoiceView waveView;

    private Context context;

    private static VoicePlayHelper instance;

    public static VoicePlayHelper getInstance() {
        synchronized (VoicePlayHelper.class) {
            if (instance == null) instance = new VoicePlayHelper();
            return instance;
        }
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void init(String playId, Context context, String voicePath, ImageView statusImage, int stopImageRes, int playImageRes, HorVoiceView waveView) {
        this.playId = playId;
        this.context = context;
        this.voicePath = voicePath;
        // Switching items first restores the previous image to the previous stop icon; this has to
        // run before stopImageRes is overwritten below.
        if (this.statusImage != null && this.statusImage != statusImage) {
            Logger.d("stopBufferAnimation");
            this.statusImage.setImageResource(this.stopImageRes);
        }
        if (this.waveView != null && this.waveView != waveView) {
            Logger.d("stopWaveAnimation");
            // hideWave acts on the old waveView here, because the field is replaced only
            // afterwards.
            hideWave();
        }
        this.statusImage = statusImage;
        this.playImageRes = playImageRes;
        this.stopImageRes = stopImageRes;
        this.waveView = waveView;

        // audioManager is assigned before the manager gets this listener, so every event reaching
        // mediaPlayerEvent finds it set.
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayerManager.getInstance();
            mediaPlayer.setOnMediaPlayerListener(this);
        }
    }

    /**
     * Variant for callers that use PlayStatusListener instead of an icon; it reports onPlay at
     * once and keeps whatever statusImage an earlier init left.
     */
    public void init(String playId, Context context, String voicePath, HorVoiceView waveView) {
        this.playId = playId;
        this.context = context;
        this.voicePath = voicePath;
        if (statusCallBack != null) {
            statusCallBack.onPlay();
        }
        if (this.waveView != null && this.waveView != waveView) {
            Logger.d("stopWaveAnimation");
            hideWave();
        }
        this.waveView = waveView;
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayerManager.getInstance();
            mediaPlayer.setOnMediaPlayerListener(this);
        }
    }

    @Override
    public void mediaPlayerEvent(int event) {
        // PREPARE_COMPLETE, PAUSE_PLAY_ERROR and RELEASE_ERROR get only the log and the EventBus
        // re-post.
        Logger.d("event =" + event);
        EventBus.getDefault().post(new MediaPlayerEvent(event));
        switch (event) {
            case MediaPlayerManager.START_PLAY:
            case MediaPlayerManager.RESUME_PLAY:
                EventBus.getDefault().post(new PlayerItemShowEvent(true));
                // The wave appears one second later through showWave, while the icon switches to
                // playImageRes at once.
                showWave();
                if (statusImage != null) {
                    statusImage.setImageResource(playImageRes);
                }
                if (statusCallBack != null) {
                    statusCallBack.onPlay();
                }
                break;
            case MediaPlayerManager.PLAY_ERROR:
                hideWave();
                if (statusImage != null) {
                    statusImage.setImageResource(stopImageRes);
                }
                if (statusCallBack != null) {
                    statusCallBack.onPause();
                }
                break;
            case MediaPlayerManager.PAUSE_PLAY:
                Logger.d("PAUSE_PLAY");
                hideWave();
                if (statusImage != null) {
                    statusImage.setImageResource(stopImageRes);
                }
                if (statusCallBack != null) {
                    statusCallBack.onPause();
                }
                break;
            case MediaPlayerManager.PAUSE_PLAY_ERROR:
                break;
            // A stop, even one that threw, is reported to the callback as completion rather than
            // as a pause.
            case MediaPlayerManager.STOP_PLAY:
            case MediaPlayerManager.STOP_PLAY_ERROR:
                hideWave();
                if (statusImage != null) {
                    statusImage.setImageResource(stopImageRes);
                }
                if (statusCallBack != null) {
                    statusCallBack.onCompletion();
                }
                break;
            case MediaPlayerManager.FINISH_PLAY:
                EventBus.getDefault().post(new PlayerItemShowEvent(false));
                hideWave();
                if (statusImage != null) {
                    statusImage.setImageResource(stopImageRes);
                }
                if (statusCallBack != null) {
                    statusCallBack.onCompletion();
                }
                // 继续执行，释放音频焦点
            case MediaPlayerManager.RELEASE:
                // Reached by FINISH_PLAY through the fall-through, and by the close in onClick, so
                // focus is given up before the new item requests it again.
                audioManager.abandonAudioFocus(focusListener);
                break;
            case MediaPlayerManager.RELEASE_ERROR:
                break;

        }
    }

    /**
     * Kept in a field so the same instance is passed to requestAudioFocus and abandonAudioFocus.
     */
    AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger.d("focusChange =" + focusChange);
            // A transient loss pauses, a permanent loss stops and gives focus up, and ducking
            // lowers the music stream one step with the volume UI.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                mediaPlayer.pausePlay();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                mediaPlayer.stopPlay();
                audioManager.abandonAudioFocus(focusListener);
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // Example: two can-duck losses followed by a gain lower the volume once and raise
                // it once, leaving it where it started.
                if (!ducked) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    ducked = true;
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN && ducked) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                ducked = false;
            }
        }

        private boolean ducked;
    };

    /**
     * Redraws one row, where status is the idle icon and prepare the playing icon. Rows whose id
     * is not the current playId show idle, and a null view falls back to statusCallBack.
     */
    public void checkCurrentHolder(String pId, ImageView view, int status, int prepare, HorVoiceView waveView) {
        if (TextUtils.isEmpty(this.playId) || !this.playId.equals(pId)) {
            if (view != null) {
                view.setImageResource(status);
            } else {
                if (statusCallBack != null) {
                    statusCallBack.onPause();
                }
            }
            if (waveView != null) {
                waveView.setVisibility(View.GONE);
                waveView.stopRecord();
            }
            return;
        }
        // playId is only set by init, which also sets mediaPlayer, so past the id check
        // mediaPlayer is non-null.
        if (mediaPlayer.getPlayerState() == MediaPlayerManager.STATE_END
                || mediaPlayer.getPlayerState() == MediaPlayerManager.STATE_ERROR) {
            if (view != null) {
                view.setImageResource(status);
            } else {
                if (statusCallBack != null) {
                    statusCallBack.onPause();
                }
            }
            if (waveView == null) return;
            waveView.setVisibility(View.GONE);
            waveView.stopRecord();
        } else if (mediaPlayer.getPlayerState() == MediaPlayerManager.STATE_PLAYING) {
            Logger.d("play id=" + pId);
            if (view != null) {
                view.setImageResource(prepare);
            } else {

                if (statusCallBack != null) {
                    statusCallBack.onPlay();
                }
            }
            if (waveView != null) {
                waveView.setVisibility(View.VISIBLE);
                waveView.startRecording();
            }
        } else if (mediaPlayer.getPlayerState() != MediaPlayerManager.STATE_PREPARE) {
            if (view != null) {
                view.setImageResource(status);
            } else {
                if (statusCallBack != null) {
                    statusCallBack.onPause();
                }
            }
            if (waveView == null) return;
            waveView.setVisibility(View.GONE);
            waveView.stopRecord();
        }
    }

    @Override
    public void onClick(View v) {
        Logger.d("uniqueId =" + uniqueId + ",id =" + playId);
        // A different item closes the old player first, which posts STOP_PLAY and RELEASE and so
        // abandons focus, then starts the new path and asks for focus again.
        if (uniqueId == null || !uniqueId.equals(playId)) {  //判断是否是同一首歌
            mediaPlayer.close();
            playVoicePath(); //播放当前新的一首歌
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            Logger.d("state =" + mediaPlayer.getPlayerState());
            // For the same item, paused resumes, playing pauses, and failed shows a toast and the
            // idle look. Anything else, such as finished, stopped or preparing, starts the path
            // again.
            if (mediaPlayer.getPlayerState() == MediaPlayerManager.STATE_PAUSE) {
                mediaPlayer.resumePlay();
            } else if (mediaPlayer.getPlayerState() == MediaPlayerManager.STATE_PLAYING) {
                mediaPlayer.pausePlay();
                // This branch and the error branch return before reportPlay, so only starts and
                // resumes are reported.
                return;
            } else if (mediaPlayer.getPlayerState() == MediaPlayerManager.STATE_ERROR) {
                Logger.d("ERROR");
                ToastUtils.showToast("播放失败");
                hideWave();
                if (statusImage != null) {
                    statusImage.setImageResource(stopImageRes);
                } else {
                    if (statusCallBack != null) {
                        statusCallBack.onPause();
                    }
                }
                return;
            } else {
                playVoicePath();
            }
        }
        reportPlay();
    }

    public interface PlayStatusListener {
        void onPlay();

        void onPause();

        void onCompletion();
    }


    private PlayStatusListener statusCallBack;

    public void setOnPlayStatusCallBack(PlayStatusListener listener) {
        this.statusCallBack = listener;
    }

    public PlayStatusListener getOnPlayStatusCallBack() {
        return this.statusCallBack;
    }

    /**
     * Created on the thread of the first getInstance call; the wave updates run on that thread's
     * looper.
     */
    private Handler handler = new Handler();

    private Runnable waveRunnable = new Runnable() {
        @Override
        public void run() {
            // Feeds the current waveView a level from 1 to 101 every 100 ms until hideWave removes
            // the runnable. Example: Math.random() returning 0.5 adds round(51.0) = 51.
            waveView.addElement((int) Math.round(Math.random() * 100 + 1));
            handler.postDelayed(this, 100);
        }
    };


    private void showWave() {
        if (waveView != null) {
            handler.postDelayed(waveRunnable, 1000);
            waveView.setVisibility(View.VISIBLE);
        }
    }

    private void hideWave() {
        if (waveView != null) {
            // Removes every pending post of the runnable, which ends the 100 ms chain.
            handler.removeCallbacks(waveRunnable);
            waveView.setVisibility(View.GONE);
        }
    }

    private void reportPlay() {
        Map<String, String> params = new HashMap<>();
        // Sends the user id, the action name and playId as dynamicid; the response goes only to
        // the base subscriber.
        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put(Constants.controlName, "PlayDynamicAudio");
        params.put("dynamicid", playId);
        ApiRequestSender.getInstance().playDynamicAudio(params, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
            }
        });
    }

    private void playVoicePath() {
        // An empty path returns before uniqueId changes, so the next click on this item is again
        // treated as a new item.
        if (TextUtils.isEmpty(voicePath)) {
            return;
        }
        Logger.d("voicePathList =" + voicePath);
        uniqueId = playId;
        String fileUrl = "";
        // The split is only used to log the last path segment.
        String[] files = this.voicePath.split("/");
        Logger.d("fileName =" + files[files.length - 1]);
        File messageFile;
        // Only a non-URL path becomes fileUrl; a URL, or a local file that is missing or empty,
        // falls back to playing voicePath as given.
        if (!voicePath.contains("http")) {
            fileUrl = this.voicePath;
        }
        messageFile = new File(fileUrl);
        if (!messageFile.exists() || messageFile.length() <= 0) {    //本地文件不存在或为空时播放原路径
            playVoice(this.voicePath);
        } else {
            playVoice(fileUrl);
        }
    }

    public void playVoice(String path) {
        // The call and room checks, and reuse of the same path, happen inside
        // MediaPlayerManager.starPlay.
        mediaPlayer.starPlay(context, path);
    }

    public void setPausePlayIcon() {
        // Gives the current item the idle look without touching the player; the callback is used
        // only when there is no status image.
        hideWave();
        if (statusImage != null) {
            statusImage.setImageResource(stopImageRes);
        } else {
            if (statusCallBack != null) {
                statusCallBack.onPause();
            }
        }
    }
}
