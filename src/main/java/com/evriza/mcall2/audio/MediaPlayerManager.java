/*
 * Wraps one lazily built Android MediaPlayer behind a process-wide singleton and drives it through
 * start, pause, resume, seek, stop and release. Each action stores a STATE_ constant in
 * playerState and reports an event code to one registered MediaPlayerEventListener. Starting,
 * stopping and completing also post a PlayerItemShowEvent on the default EventBus. starPlay
 * refuses to play during a voice call or while the user is in a room. It reuses the player for the
 * same path when it can; otherwise it resets the player, preparing URLs asynchronously and local
 * files synchronously. stopPlay detaches the callbacks and clears filePath, and close follows it
 * with release, so the next start builds a fresh player.
 */
package com.evriza.mcall2.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.evriza.mcall2.entity.event.PlayerItemShowEvent;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ToastUtils;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * 功  能：播放管理
 * <p>
 * 包   名：com.evriza.mcall2.audio
 */
public class MediaPlayerManager implements AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {

    private String tag = "MPlayer";

    /**
     * Created once under the class lock in getInstance and kept for the life of the process.
     */
    private static MediaPlayerManager instance;

    /**
     * Null until the first resetPlayer call and again after release; the getters and controls
     * return early, or return 0, while it is null.
     */
    private MediaPlayer player;

    public static MediaPlayerManager getInstance() {
        synchronized (MediaPlayerManager.class) {
            if (instance == null) {
                instance = new MediaPlayerManager();
            }
            return instance;
        }
    }

    /**
     * Stops and then releases, so the listener sees STOP_PLAY followed by RELEASE, and the next
     * starPlay creates a new MediaPlayer.
     */
    public void close() {
        stopPlay();
        release();
    }

    private MediaPlayerManager() {

    }

    public void setLooping(boolean isLooping) {
        if (player != null) {
            player.setLooping(isLooping);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        postEvent(FINISH_PLAY);
        EventBus.getDefault().post(new PlayerItemShowEvent(false));
        playerState = STATE_END;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        postEvent(PLAY_ERROR);
        playerState = STATE_ERROR;
        // Clearing the path makes the next starPlay with the same path take the full reset route
        // instead of calling start on the failed player.
        filePath = "";
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call
        // onCompletion, which posts FINISH_PLAY and sets STATE_END over STATE_ERROR.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Only reached for URL sources, which starPlay prepares with prepareAsync; this is where
        // their playback actually begins and START_PLAY is reported.
        player.start();
        playerState = STATE_PLAYING;
        postEvent(START_PLAY);

        EventBus.getDefault().post(new PlayerItemShowEvent(true));
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Logger.d("onSeekComplete");
        // resumePlay acts only in STATE_PAUSE, so a seek made while paused resumes playback, and a
        // seek made while playing changes nothing further.
        resumePlay();
    }

    public int getCurrentPosition() {
        if (player == null) return 0;
        // Milliseconds from MediaPlayer, or 0 when no player exists yet or it has been released.
        return player.getCurrentPosition();
    }

    public int getDuration() {
        if (player == null) return 0;
        return player.getDuration();
    }

    public void seekTo(int position) {
        if (player != null) {
            // The seek finishes in onSeekComplete; with no player this does nothing and reports no
            // event.
            player.seekTo(position);
        }
    }

    public void stopPlay() {
        if (player != null) {
            try {
                // Removing the callbacks first keeps a late prepared, error or completion callback
                // from acting on the stopped source.
                player.setOnPreparedListener(null);
                player.setOnErrorListener(null);
                player.setOnCompletionListener(null);
                player.stop();
                playerState = STATE_END;
                // With the path cleared, a later starPlay for the same file takes the reset
                // branch, since a stopped MediaPlayer has to be prepared again before start.
                filePath = "";
                postEvent(STOP_PLAY);
                EventBus.getDefault().post(new PlayerItemShowEvent(false));
                Logger.d("播放器停止了");
            } catch (Exception e) {
                // The state and path are set only after stop returns, so if stop throws they keep
                // their old values and only STOP_PLAY_ERROR is posted.
                e.printStackTrace();
                postEvent(STOP_PLAY_ERROR);
            }
        }
    }


    public void pausePlay() {
        if (player != null) {
            // Pausing only while isPlaying means a call during preparation or after completion
            // changes neither the state nor the events.
            if (player.isPlaying()) {
                try {
                    player.pause();
                    playerState = STATE_PAUSE;
                    postEvent(PAUSE_PLAY);
                } catch (Exception e) {
                    e.printStackTrace();
                    postEvent(PAUSE_PLAY_ERROR);
                }
            }
        }
    }

    public void resumePlay() {
        if (player != null) {
            // Keyed on the stored state rather than on the player, so only a pause made through
            // pausePlay can be resumed here.
            if (playerState == STATE_PAUSE) {
                try {
                    player.start();
                    playerState = STATE_PLAYING;
                    postEvent(RESUME_PLAY);
                } catch (Exception e) {
                    e.printStackTrace();
                    postEvent(RESUME_PLAY_ERROR);
                }
            }
        }
    }

    public void release() {
        try {
            if (player != null) {
                player.release();
                // Nulling the field keeps later calls away from the released object; playerState
                // keeps its last value.
                player = null;
                postEvent(RELEASE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            postEvent(RELEASE_ERROR);
        }
    }


    /**
     * Path or URL of the source last given to starPlay; emptied by stopPlay and onError, and used
     * to recognise a repeated request for the same source.
     */
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public int getPlayerState() {
        return playerState;
    }

    /**
     * One of the STATE_ constants, or 0 before anything has been played.
     */
    int playerState;

    /**
     * Event codes 0x01 to 0x0C go only through postEvent and are never stored in playerState.
     */
    public static final int START_PLAY = 0x01;

    public static final int PLAY_ERROR = 0x02;

    public static final int PAUSE_PLAY = 0x03;

    public static final int PAUSE_PLAY_ERROR = 0x04;

    public static final int RESUME_PLAY = 0x05;

    public static final int RESUME_PLAY_ERROR = 0x06;

    public static final int STOP_PLAY = 0x07;

    public static final int STOP_PLAY_ERROR = 0x08;

    public static final int RELEASE = 0x09;

    public static final int RELEASE_ERROR = 0x0A;

    public static final int FINISH_PLAY = 0x0B;

    /**
     * Posted when asynchronous preparation of a URL begins; the actual start is reported later as
     * START_PLAY from onPrepared.
     */
    public static final int PREPARE_COMPLETE = 0x0C;

    /**
     * Values held in playerState and returned by getPlayerState.
     */
    public static final int STATE_PLAYING = 0x0D;

    public static final int STATE_PAUSE = 0x0E;

    public static final int STATE_END = 0x0F;

    public static final int STATE_PREPARE = 0x11;

    public static final int STATE_ERROR = 0x12;

    /**
     * Only one listener is held; setOnMediaPlayerListener replaces any earlier one.
     */
    public MediaPlayerEventListener listener;

    public void postEvent(int event) {
        if (listener != null) {
            listener.mediaPlayerEvent(event);
        }
    }

    public void setOnMediaPlayerListener(MediaPlayerEventListener l) {
        this.listener = l;
    }


    public void starPlay(Context context, String filePath) {
        Log.d(tag, "starPlay");
        if (ZegoLiveManager.getInstance().isCalling()) {//正在通话中
            ToastUtils.showToast("正在语音聊天，请稍后再试");
            return;
        }
        if (AppUtils.isUserInRoom()) {
            ToastUtils.showToast("在直播间中，请稍后再试");
            return;
        }

        // Reuse branch: same non-empty path, an existing player, and neither preparing nor failed.
        // This covers a paused or completed source, where start continues or replays without
        // preparing again. Example: after pausePlay on a file, starPlay with the same file
        // continues from the paused position.
        if (!TextUtils.isEmpty(this.filePath) && this.filePath.equals(filePath) && player != null
                && playerState != STATE_PREPARE && playerState != STATE_ERROR) {
            player.start();
            playerState = STATE_PLAYING;
            postEvent(START_PLAY);
            EventBus.getDefault().post(new PlayerItemShowEvent(true));
            Log.d(tag, "filePath");
            return;
        }
        Log.d(tag, "new player");
        try {
            // The path is stored before the reset, so getFilePath reports the new source even if
            // preparing it throws.
            this.filePath = filePath;
            resetPlayer();
            // Any path containing "http" is treated as remote and prepared asynchronously, so this
            // call does not block on the network; onPrepared starts it.
            if (this.filePath.contains("http")) {
                player.setDataSource(filePath);
                player.prepareAsync();
                playerState = STATE_PREPARE;
                postEvent(PREPARE_COMPLETE);
                EventBus.getDefault().post(new PlayerItemShowEvent(true));
            } else {
                // Local sources are prepared synchronously, so playback has begun by the time this
                // method returns.
                player.setDataSource(filePath);
                player.prepare();
                player.start();
                playerState = STATE_PLAYING;
                postEvent(START_PLAY);
                EventBus.getDefault().post(new PlayerItemShowEvent(true));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            postEvent(PLAY_ERROR);
            playerState = STATE_ERROR;
            Log.d(tag, "IllegalArgumentException==" + e.getMessage());
        } catch (SecurityException e) {
            e.printStackTrace();
            postEvent(PLAY_ERROR);
            playerState = STATE_ERROR;
            Log.d(tag, "SecurityException==" + e.getMessage());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            postEvent(PLAY_ERROR);
            playerState = STATE_ERROR;
            Log.d(tag, "IllegalStateException==" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            postEvent(PLAY_ERROR);
            playerState = STATE_ERROR;
            Log.d(tag, "IOException==" + e.getMessage());
        }
    }

    /**
     * Builds the player on first use. reset returns a reused player to idle so setDataSource is
     * allowed again, and the listeners that stopPlay detached are attached again.
     */
    private void resetPlayer() {
        if (player == null) {
            player = new MediaPlayer();
            // The seek listener is attached once at creation, because stopPlay never detaches it.
            player.setOnSeekCompleteListener(this);
        }
        player.reset();
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnPreparedListener(this);
        // STREAM_MUSIC is the same stream that VoicePlayHelper requests focus on and ducks.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    public void starPlay(Context context, FileDescriptor fd, long offest, long length) {
        // Plays a slice of an open descriptor synchronously. Unlike the path overload, it does no
        // call or room check, leaves filePath untouched and posts no PlayerItemShowEvent; a null
        // descriptor returns without any event.
        if (fd == null) return;
        try {
            resetPlayer();
            player.setDataSource(fd, offest, length);
            player.prepare();
            player.start();
            playerState = STATE_PLAYING;
            postEvent(START_PLAY);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            postEvent(PLAY_ERROR);
            playerState = STATE_ERROR;
            Log.d(tag, "IllegalArgumentException==" + e.getMessage());
        } catch (SecurityException e) {
            e.printStackTrace();
            postEvent(PLAY_ERROR);
            playerState = STATE_ERROR;
            Log.d(tag, "SecurityException==" + e.getMessage());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            postEvent(PLAY_ERROR);
            playerState = STATE_ERROR;
            Log.d(tag, "IllegalStateException==" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            postEvent(PLAY_ERROR);
            playerState = STATE_ERROR;
            Log.d(tag, "IOException==" + e.getMessage());
        }
    }

}
