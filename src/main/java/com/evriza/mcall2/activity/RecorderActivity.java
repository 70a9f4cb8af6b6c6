/*
 * Records a short voice card as MP3, plays it or an existing remote clip back, and uploads it. An
 * int state (idle, recording, playing, preview) and a source type (local or remote) drive
 * refreshUi, which picks which of the three buttons show and what they say, while onClick moves
 * between states. One Handler-driven timerTask ticks every 100 ms to animate the voice bars and,
 * while recording, counts durationMillis up to a 60 s cap. A second message loop counts playback
 * time down from the player's duration. Upload results come back through uiHandler, and finish()
 * holds the user back with a dialog while isSaved is false.
 */
package com.evriza.mcall2.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.audio.MediaPlayerManager;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.dialog.BindPhoneDialog;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.RefreshEditUserInfoEvent;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.voiceLine.HorVoiceView;
import com.czt.mp3recorder.MP3Recorder;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 录音页面
 */
public class RecorderActivity extends MCallFragmentActivity implements View.OnClickListener {
    private String TAG = "RecorderActivity";

    //状态
    private final int stateIdle = 0; //空闲态
    /**
     * Together with stateIdle, these codes are the only values state takes; each one, paired with
     * sourceType, selects one show*Ui method in refreshUi.
     */
    private final int stateRecording = 1; //录音态
    private final int statePlaying = 2; //播放态
    private final int statePreview = 3; //试听态

    /**
     * At one tick per 100 ms, timerTask reaches this cap after 600 ticks and stops the recorder on
     * its own; uploadRecording also clamps the length it sends to this value.
     */
    private final int maxRecordMillis = 60 * 1000; //最大录制时间60s
    /**
     * onClick refuses to stop earlier than this, so at least 50 timer ticks must have run.
     */
    private final int minRecordMillis = 5 * 1000; //最小录制时间5s
    private final int timerIntervalMillis = 100; //计时间隔时间

    //上传音频的来源
    private final int TYPE_REMOTE = 0; //远程资源
    /**
     * TYPE_LOCAL plays recordPath; TYPE_REMOTE plays the playUrl field, which holds either the
     * intent's url or, after an upload, the moved cached file.
     */
    private final int TYPE_LOCAL = 1; //本地资源

    //handle消息标识
    private final int MSG_UPLOAD_SUCCESS = 1004;
    /**
     * These what codes are handled in uiHandler; the two upload codes are sent from the network
     * callback in uploadRecording.
     */
    private final int MSG_UPLOAD_FAILED = 1005;
    /**
     * This message reposts itself every 100 ms through onProgressTick until something removes it.
     */
    private final int MSG_PLAY_PROGRESS = 1006;

    private Context context;

    @BindView(R.id.txt_time)
    TextView txt_time; //计时控件
    @BindView(R.id.img_play)
    ImageView img_middleState; //播放状态
    @BindView(R.id.img_leftState)
    ImageView img_leftState; //左边状态 试听或重新录制控件
    @BindView(R.id.img_rightState)
    ImageView img_rightState; //右边状态 停止或发布控件
    @BindView(R.id.txt_leftState)
    TextView txt_leftState; //左边文本 显示试听或者重新录制
    @BindView(R.id.txt_rightState)
    TextView txt_rightState; //右边文本
    @BindView(R.id.txt_middleState)
    TextView txt_middleState; //中间文本 显示试听或者录制
    @BindView(R.id.horvoiceview)
    HorVoiceView voiceView; //自定义声音频条

    /**
     * Created in onCreate but replaced with a fresh instance in preparePlayer each time a source
     * is loaded, and set to null after an error or on destroy, so every use checks for null.
     */
    private MediaPlayer mediaPlayer; //音频播放器
    private MP3Recorder mp3Recorder; //音频资源录制
    /**
     * Set by onPlayError after the player has been released; it blocks start and pause and makes
     * playAudio build a new player.
     */
    private boolean playError = false; //播放错误标识

    /**
     * Holds one of the four state codes; it starts at stateIdle and initStateFromIntent sets it
     * from the intent.
     */
    private int state = 0; //当前状态
    private int sourceType = TYPE_REMOTE; //获取当前音频的类型 默认为远程音频
    /**
     * Inside onClick a local variable has the same name, so there this field is read as
     * this.playUrl.
     */
    private String playUrl = ""; //音频播放地址
    /**
     * Holds the address last passed to setDataSource; playAudio compares against it to replay an
     * http source without preparing again.
     */
    private String currentUrl = ""; //当前地址,用于重新播放音频
    /**
     * The length shown when nothing plays: the intent's "time" in seconds times 1000, and after an
     * upload the recorded length set in moveRecordFile.
     */
    private int totalMillis = 0; //当前音频时间

    private boolean isPlaying = false; //音频是否正在播放标识
    /**
     * Starts true so leaving before any recording posts the refresh event without a prompt;
     * starting a recording and re-recording set it false, while upload success and the discard
     * dialog set it true.
     */
    private boolean isSaved = true; //音频是否发布标识
    /**
     * Decides what the right button does: true opens the upload confirmation, false makes it play
     * or pause. stopTime sets it true; upload success and idle with a remote source set it false.
     */
    private boolean hasRecording = false; //本地音频标识
    private String recordFileName = "recorder.mp3"; //音频文件标识名
    private String tempFileName = "tempRecorder.mp3"; //文件临时标识名
    private String recordPath = "";  //录制音频的保存地址
    private String cachedPath = ""; //上传完成后暂存的地址
    /**
     * Shared by recording and playback. timerTask counts it up by 100 while recording, but
     * loadDuration overwrites it with the player's duration, so after a preview uploadRecording
     * sends the player's length rather than the counted one.
     */
    private int durationMillis = 0; //用于记录录制或者播放时候的时间


    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPLOAD_SUCCESS:
                    onUploadSuccess();
                    break;
                case MSG_UPLOAD_FAILED:
                    hideLoadingDialog();
                    // Shows the server message when present, otherwise a default failure text.
                    ToastUtils.showToast(msg.obj != null ? (String) msg.obj : "上传声音秀失败,请重新尝试。");
                    break;
                case MSG_PLAY_PROGRESS:
                    onProgressTick();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.recorder);
        // Views must be bound before initStateFromIntent, because it calls refreshUi, which writes
        // to the bound views.
        ButterKnife.bind(this);
        MediaPlayerManager.getInstance().pausePlay(); //暂停其他音频播放
        initViews();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        initStateFromIntent();
        // The extra is in seconds; for example, 12 becomes 12000 and shows as 00:12:00.
        totalMillis = getIntent().getIntExtra("time", 0) * 1000;
        updateTimeText(totalMillis);
        Logger.d("tempMilliSeconds =" + totalMillis + "-----"
                + playUrl);
        //创建音频资源文件
        File cacheDir = StorageDirectories.getCacheDirectory(context);
        File recorderFile = new File(cacheDir.getAbsolutePath() + "/"
                + recordFileName);
        // One fixed path is used for every recording, and MP3Recorder is built once here, so each
        // re-recording writes to the same file.
        recordPath = recorderFile.getAbsolutePath();
        mp3Recorder = new MP3Recorder(new File(recordPath)); //录制的文件路径

        //统计
        AppUtils.mobclickAgent(context, "voice_card");
    }

    /**
     * 更新时间
     *
     * @param millis
     */
    private void updateTimeText(int millis) {
        // Example: millis 65432 gives 65 s, so minute 1 becomes "01" and second 5 becomes "05".
        // The remainder 432 keeps its first two digits, "43", so the text is 01:05:43.
        int totalSeconds = millis / 1000;
        int minute = totalSeconds / 60;
        int second = totalSeconds % 60;
        int mSeconds = millis % 1000;
        String strMinute = String.valueOf(minute);
        if (minute < 10) {
            strMinute = "0" + minute;
        }
        String strSecond = String.valueOf(second);
        if (second < 10) {
            strSecond = "0" + second;
        }
        // The third field shows hundredths of a second: a remainder of 45 becomes "04", and
        // anything under 10 becomes "00".
        String strMill = String.valueOf(mSeconds);
        if (mSeconds >= 100) {
            strMill = String.valueOf(mSeconds).substring(0, 2);
        } else if (mSeconds >= 10) {
            strMill = "0" + mSeconds / 10;
        } else if (mSeconds < 10) {
            strMill = "00";
        }

        txt_time.setText(strMinute + ":" + strSecond + ":" + strMill);
    }

    private void initStateFromIntent() {
        this.playUrl = getIntent().getStringExtra("url");
        // An empty or missing url extra means nothing is recorded yet, so the screen starts idle
        // with a local source; otherwise it previews the remote audio.
        if (TextUtils.isEmpty(this.playUrl)) { //第一次录制音频
            sourceType = TYPE_LOCAL;
            state = stateIdle;
        } else { //音频已经存在
            sourceType = TYPE_REMOTE;
            state = statePreview;
        }
        refreshUi();
    }

    //录制页面初始化控件
    private void initViews() {
        // txtTitle and imgLeft are assigned here but declared outside this class; the back arrow
        // also reaches onClick through R.id.img_left.
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText("声音名片");
        txtTitle.setTextColor(getResources().getColor(R.color.white));
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setOnClickListener(this);
    }

    /**
     *  处理音频播放状态显示
     *  当前状态下的显示  根据音频事件如何变化显示
     */
    private void refreshUi() {
        // Apart from hasRecording in the idle branch, this only shows, hides and relabels views;
        // it changes no state.
        Logger.d("current_state =" + state);
        Logger.d("type =" + sourceType);
        switch (state) {
            case stateIdle: //空闲状态
                if (sourceType == TYPE_LOCAL) { //当前为本地音频
                    // The ready screen hides the right button, so this flag only takes effect once
                    // that button shows again.
                    hasRecording = true;
                    showReadyUi();
                } else { //当前为远程音频
                    hasRecording = false;
                    showRecordDoneUi();
                }
                break;
            case stateRecording: //录制状态
                showRecordingUi();
                break;
            case statePlaying: //播放状态
                if (sourceType == TYPE_REMOTE) { //远程音频播放
                    showPlayingRemoteUi();
                } else { //本地音频播放
                    showPlayingLocalUi();
                }
                break;
            case statePreview: //试听状态
                if (sourceType == TYPE_REMOTE) { //远程音频播放
                    showPreviewRemoteUi();
                } else { //本地音频播放
                    showPreviewLocalUi();
                }
                break;
        }
    }

    private void showReadyUi() { //本地音频就绪状态
        txt_middleState.setText("开始录制");
        txt_middleState.setVisibility(View.VISIBLE);
        img_middleState.setImageResource(R.drawable.voice_star_record);
        img_middleState.setVisibility(View.VISIBLE);

        img_rightState.setVisibility(View.GONE);
        img_leftState.setVisibility(View.GONE);
        txt_leftState.setVisibility(View.GONE);
        img_rightState.setVisibility(View.GONE);
        txt_rightState.setVisibility(View.GONE);
    }

    /**
     * Only icons and texts change here; visibility stays as the previous screen left it.
     */
    private void showRecordDoneUi() { //远程音频显示状态
        img_rightState.setImageResource(R.drawable.voice_upload); //上传
        txt_middleState.setText("试听");
        img_middleState.setImageResource(R.drawable.voice_play); //播放
        txt_rightState.setText("删除");
    }

    private void showRecordingUi() { //录制状态界面显示
        img_middleState.setImageResource(R.drawable.voice_stop); //停止
        txt_middleState.setText("停止录制");
        img_leftState.setVisibility(View.GONE);
        txt_leftState.setVisibility(View.GONE);
        img_rightState.setVisibility(View.GONE);
        txt_rightState.setVisibility(View.GONE);
    }

    private void showPlayingLocalUi() { //本地音频播放的是试听状态
        img_middleState.setImageResource(R.drawable.voice_stop); //播放停止
        img_rightState.setImageResource(R.drawable.voice_upload); //上传

        img_leftState.setVisibility(View.VISIBLE);
        img_rightState.setVisibility(View.VISIBLE);
        txt_leftState.setVisibility(View.VISIBLE);
        txt_rightState.setVisibility(View.VISIBLE);

        txt_middleState.setText("停止");
        txt_rightState.setText("上传");
    }

    /**
     * For remote audio the middle button is hidden and the right button toggles play and stop,
     * which is why onClick lets the right button play when hasRecording is false.
     */
    private void showPlayingRemoteUi() {
        img_middleState.setVisibility(View.INVISIBLE);
        txt_middleState.setVisibility(View.INVISIBLE);

        img_leftState.setVisibility(View.VISIBLE);
        img_rightState.setVisibility(View.VISIBLE);
        img_rightState.setImageResource(R.drawable.voice_stop);
        txt_leftState.setVisibility(View.VISIBLE);
        txt_rightState.setVisibility(View.VISIBLE);
        txt_rightState.setText("停止");
    }

    private void showPreviewLocalUi() {
        img_middleState.setImageResource(R.drawable.voice_play);
        txt_middleState.setText("试听");

        img_leftState.setVisibility(View.VISIBLE);
        img_rightState.setVisibility(View.VISIBLE);
        img_rightState.setImageResource(R.drawable.voice_upload);
        txt_leftState.setVisibility(View.VISIBLE);
        txt_rightState.setVisibility(View.VISIBLE);
        txt_rightState.setText("上传");
    }

    private void showPreviewRemoteUi() {
        img_middleState.setVisibility(View.INVISIBLE);
        txt_middleState.setVisibility(View.INVISIBLE);

        img_leftState.setVisibility(View.VISIBLE);
        img_rightState.setVisibility(View.VISIBLE);
        img_rightState.setImageResource(R.drawable.voice_play);
        txt_leftState.setVisibility(View.VISIBLE);
        txt_rightState.setVisibility(View.VISIBLE);
        txt_rightState.setText("试听");
    }

    /**
     * Reposts itself every 100 ms before updating, so the countdown runs until pausePlayback,
     * onPlayCompleted, onPlayError or onDestroy removes the message. The text shows time left: a
     * 30000 ms duration at position 12000 displays 00:18:00.
     */
    private void onProgressTick() {
        if (mediaPlayer != null) {
            uiHandler.removeMessages(MSG_PLAY_PROGRESS);
            uiHandler.sendEmptyMessageDelayed(MSG_PLAY_PROGRESS, 100);
            if (durationMillis < 0) {
                updateTimeText(0);
            } else {
                updateTimeText(durationMillis - mediaPlayer.getCurrentPosition());
            }
        }
    }

    private void loadDuration() {
        if (mediaPlayer != null) {
            // MediaPlayer reports -1 when no duration is available, hence the guard; the value
            // becomes the countdown base for onProgressTick.
            durationMillis = mediaPlayer.getDuration();
            Log.i(TAG, "setSoundTime=" + durationMillis);
            if (durationMillis < 0) {
                updateTimeText(0);
            } else {
                updateTimeText(durationMillis);
            }
        }
    }

    private void onUploadSuccess() {
        hideLoadingDialog();
        // This must run before updateTimeText, because it sets totalMillis to the recorded length.
        // Afterwards the screen treats the upload as remote audio played from the moved file.
        moveRecordFile(); //移动到指定地址
        updateTimeText(totalMillis); //显示已上传音频的时长
        sourceType = TYPE_REMOTE;  //远程资源
        isSaved = true; //发布状态
        hasRecording = false; //失去非本地资源标注
        refreshUi();
        ToastUtils.showToast("设置成功");
    }

    private void startPlayback() {
        if (!playError && mediaPlayer != null) {
            isPlaying = true;
            // Playback always starts from the beginning. The first countdown tick is delayed one
            // second, while timerTask, which animates the bars, starts after 100 ms.
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            uiHandler.removeMessages(MSG_PLAY_PROGRESS);
            uiHandler.sendEmptyMessageDelayed(MSG_PLAY_PROGRESS, 1000);
            timerHandler.postDelayed(timerTask, 100);
        }
    }

    private void pausePlayback() {
        if (!playError && mediaPlayer != null) {
            // The isPlaying check means a second call only removes messages; the player is paused
            // rather than stopped, so a same-url http replay can go straight to startPlayback.
            if (isPlaying) {
                voiceView.stopRecord();
                mediaPlayer.pause();
                timerHandler.removeCallbacks(timerTask);
            }
            isPlaying = false;
            uiHandler.removeMessages(MSG_PLAY_PROGRESS);
        }
    }

    /**
     * 音频播放完成
     * @param mp
     */
    private void onPlayCompleted(MediaPlayer mp) {
        Log.d(TAG, "重新播放");
        Log.d(TAG, "mediaPlayer =" + mp.getCurrentPosition());
        uiHandler.removeMessages(MSG_PLAY_PROGRESS);
        timerHandler.removeCallbacks(timerTask); //停止播放进度条
        voiceView.stopRecord();
        // Goes back to preview, and loadDuration resets the time text to the full duration.
        state = statePreview; //回到试听状态
        loadDuration();
        refreshUi();

    }

    /**
     * 播放音频
     *
     * @param url
     */
    private void playAudio(String url) {
        //同一网络地址已准备好，直接从头播放
        if (!playError && !TextUtils.isEmpty(url) && url.startsWith("http") && currentUrl.equals(url)) {
            startPlayback();
        } else { //重新准备播放器
            preparePlayer(url);
        }
    }

    private void onPrepared(MediaPlayer mp) { //音频播放
        // Called from the prepared listener. loadDuration runs after start to set the countdown
        // base before the first tick fires a second later.
        startPlayback();
        loadDuration();

    }

    /**
     * 准备播放音频，符合条件该播放录制的资源，符合条件的也播放网络资源。
     *
     * @param url
     */
    private void preparePlayer(String url) {
        try {
            // The old player is stopped, released and dropped before a new one is built, so
            // callbacks from the previous source are no longer attached.
            if (mediaPlayer != null) { //首先停止当前播放
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // Cleared before the new source is loaded, so an earlier failure does not block this
            // attempt.
            playError = false;
            mediaPlayer = new MediaPlayer();
            currentUrl = url;
            Logger.d("currentUrl =" + currentUrl);
            // The listeners are attached only after this succeeds; if it throws, the catch below
            // logs the error and no callback fires.
            mediaPlayer.setDataSource(currentUrl);
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnPreparedListener(player -> onPrepared(player)); //音频播放
            mediaPlayer.setOnErrorListener((mp, what, extra) -> onPlayError(mp, what, extra)); //音频播放异常
            mediaPlayer.setOnCompletionListener((mp) -> onPlayCompleted(mp)); //播放完成
            // prepareAsync returns at once; playback begins in onPrepared, and a failure arrives
            // in onPlayError.
            mediaPlayer.prepareAsync(); //异步等待
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 音频播放异常
     */
    private boolean onPlayError(MediaPlayer mp, int what, int extra) {
        // Resets, releases and nulls the failing player and sets playError, so the next play
        // request prepares a fresh one.
        Log.d(TAG, "失败播放");
        ToastUtils.showToast("播放失败");
        state = statePreview;
        refreshUi();
        uiHandler.removeMessages(MSG_PLAY_PROGRESS);
        timerHandler.removeCallbacks(timerTask);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playError = true;
        return false;
    }

    @Override
    public void finish() {

        // Recording stops before anything else, so the file is closed whether or not the user then
        // confirms leaving.
        if (state == stateRecording) {

            mp3Recorder.stop();
            state = statePreview;
            timerHandler.removeCallbacks(timerTask); //结束录制计时
        }

        // While unsaved, finish() only shows a dialog; the activity closes once the user confirms,
        // which sets isSaved and calls finish() again.
        if (!isSaved) {
            final MessageDialog messageDialog = new MessageDialog(context);
            messageDialog.show();
            messageDialog.setMessage("确定要退出吗？\n您尚未上传的声音将会丢失！");
            messageDialog.setNoOnclickListener("取消", messageDialog::dismiss);
            messageDialog.setYesOnclickListener("确定", () -> onDiscardConfirmed(messageDialog));
        } else {
            //发送刷新事件
            EventBus.getDefault().post(new RefreshEditUserInfoEvent());
            super.finish();
        }
    }

    /**
     * 从弹窗中退出并销毁窗口
     *
     */
    private void onDiscardConfirmed(MessageDialog messageDialog) {
        // isSaved must be true before finish() is called again; otherwise the same dialog would
        // open once more.
        isSaved = true;
        messageDialog.dismiss();
        finish();
    }

    @OnClick({R.id.img_play, R.id.img_leftState,
            R.id.img_rightState, R.id.img_left})
    @Override
    public void onClick(View v) {
        // This shadows the field; the branches below read the field as this.playUrl.
        String playUrl;
        switch (v.getId()) {
            case R.id.img_play: //播放控制
                if (state == stateIdle) { //空闲状态
                    // The permission result arrives in the callback, and state only becomes
                    // recording in onSuccess, so the refreshUi right after the request still shows
                    // the idle screen.
                    PermissionHelper.getRecordAudioPermission(this, new PermissionHelper.PermissionCallback2() {
                        @Override
                        public void onFailed() {
                            ToastUtils.showToast("请先开启录音权限");
                        }

                        @Override
                        public void onSuccess() {
                            AppUtils.mobclickAgent(context, "voice_card", "开始录制");
                            state = stateRecording;
                            isSaved = false;  //音频未发布
                            try {
                                mp3Recorder.start(); //录音开始
                                starTime(); //秒表开始
                            } catch (IOException e) {
                                e.printStackTrace();
                                // If start throws, state falls back to idle and the refreshUi
                                // below shows the ready screen again.
                                state = stateIdle;
                            }
                            refreshUi();
                        }
                    }, "");
                    refreshUi();
                } else if (state == stateRecording) { //录制状态
                    // durationMillis here is the counted recording time; at 4900 ms the toast
                    // shows and recording continues.
                    if (durationMillis < minRecordMillis) {
                        ToastUtils.showToast("录制时间不能短于5s");
                        return;
                    }
                    AppUtils.mobclickAgent(context, "voice_card", "停止录制");
                    mp3Recorder.stop();
                    stopTime();
                    sourceType = TYPE_LOCAL;
                    state = statePreview;
                    refreshUi();
                } else if (state == statePreview) { //试听状态时 播放已录制的音频
                    AppUtils.mobclickAgent(context, "voice_card", "停止试听");
                    // A local source plays recordPath, a remote one plays the field. state becomes
                    // playing right away, before the asynchronous prepare completes.
                    if (sourceType == TYPE_LOCAL) {
                        playUrl = recordPath;
                    } else {
                        playUrl = this.playUrl;
                    }
                    Logger.d("playUrl =" + playUrl);
                    playAudio(playUrl);
                    state = statePlaying; //播放状态
                    refreshUi();
                } else if (state == statePlaying) {
                    AppUtils.mobclickAgent(context, "voice_card", "重新试听");
                    // In the playing state the middle button pauses, and loadDuration puts the
                    // full length back in the time text.
                    pausePlayback();
                    loadDuration();
                    state = statePreview; //回到试听状态
                    refreshUi();
                }else{
                    refreshUi();
                }
                break;
            case R.id.img_leftState: //重新录制

                // Confirming calls resetRecording; cancelling leaves everything as it is.
                final MessageDialog messageDialog = new MessageDialog(context);
                messageDialog.show();
                messageDialog.setMessage("确定要重新录制？");
                messageDialog.setNoOnclickListener("取消", messageDialog::dismiss);
                messageDialog.setYesOnclickListener("确定", () -> onRerecordConfirmed(messageDialog));
                break;
            case R.id.img_rightState: { //右边状态控件
                // When false, the right button plays or pauses the current audio, mirroring the
                // middle button's preview and playing branches; when true, a local recording is
                // waiting to be uploaded.
                if (!hasRecording) { //非本地音频状态下右边控件
                   if (state==statePreview) { //试听状态时
                        AppUtils.mobclickAgent(context, "voice_card", "停止试听");
                        if (sourceType==TYPE_LOCAL) {
                            playUrl = recordPath;
                        } else {
                            playUrl = this.playUrl;
                        }
                        Logger.d("playUrl =" + playUrl);
                        playAudio(playUrl);
                        state = statePlaying; //播放状态
                        refreshUi();
                    } else if (state==statePlaying) {
                        AppUtils.mobclickAgent(context, "voice_card", "重新试听");
                        pausePlayback();
                        loadDuration();
                        state = statePreview; //回到试听状态
                        refreshUi();
                    }else{
                        refreshUi();
                    }
                } else { //本地音频
                    AppUtils.mobclickAgent(context, "voice_card", "上传");
                    final MessageDialog confirmUploadDialog = new MessageDialog(context);
                    confirmUploadDialog.show();
                    confirmUploadDialog.setMessage("确认上传该声音？");
                    confirmUploadDialog.setNoOnclickListener("取消", confirmUploadDialog::dismiss);
                    // If the phone check fails, this confirmation dialog stays open;
                    // checkAndUpload dismisses it only when it uploads.
                    confirmUploadDialog.setYesOnclickListener("确定", () -> checkAndUpload(confirmUploadDialog));
                }

                break;
            }
            case R.id.img_left: {
                AppUtils.mobclickAgent(context, "voice_card", "返回");
                finish();
                break;
            }
        }

    }

    /**
     * 重新录制确定重新录制事件
     *
     * @param messageDialog
     */
    private void onRerecordConfirmed(MessageDialog messageDialog) {
        resetRecording();
        messageDialog.dismiss();
    }

    /**
     * 重置录制
     */
    private void resetRecording() {
        // The file at recordPath stays on disk. State returns to idle with a local source and the
        // playUrl field is cleared, so the next middle click records over recordPath.
        isSaved = false;
        state = stateIdle;
        sourceType = TYPE_LOCAL;
        playUrl = "";
        refreshUi();
        durationMillis = 0;
        updateTimeText(durationMillis);
        // Playback is paused only if it was running, but the bars are stopped either way.
        if (isPlaying) {
            uiHandler.removeMessages(MSG_PLAY_PROGRESS);
            pausePlayback();
        }
        voiceView.stopRecord();
    }

    private void checkAndUpload(MessageDialog messageDialog) {
        // A value of 0 blocks the upload with a prompt to bind a phone number; any other value
        // uploads.
        if (User.getInstance().getIsMobile() == 0) {
            // mContext is declared outside this class.
            final MessageDialog bindPromptDialog = new MessageDialog(mContext);
            bindPromptDialog.setMessage("绑定手机号才能上传哦");
            bindPromptDialog.setYesOnclickListener("去绑定", () -> goBindPhone(bindPromptDialog));
            bindPromptDialog.setNoOnclickListener("下次再说", () -> dismissDialog(bindPromptDialog));
            bindPromptDialog.show();
        } else {
            uploadRecording();
            messageDialog.dismiss();
        }

    }

    private static void dismissDialog(MessageDialog messageDialog) {
        messageDialog.dismiss();
    }

    private void goBindPhone(MessageDialog bindPromptDialog) {
        new BindPhoneDialog(mContext).show();
        bindPromptDialog.dismiss();
    }

    private void uploadRecording() {
        showLoadingDialog(false);
        // The request carries the user id, a control name, type "1", the file at recordPath under
        // "voice" and the length in whole seconds under "voicelength".
        Map<String, String> textParams = new HashMap<>(); //文本
        Map<String, String> fileParams = new HashMap<>(); //文件
        textParams.put(Constants.userId, User.getInstance()
                .getStringUserId()); //文本中添加用户Id
        textParams.put(Constants.controlName, "PublishDynamic");//发布动态
        fileParams.put("voice", recordPath); //发布对应的声音
        // Example: 60100 is clamped to 60000 and sent as "60"; 12345 is sent as "12" because
        // integer division truncates.
        if (durationMillis > maxRecordMillis) {
            durationMillis = maxRecordMillis;
        }
        textParams.put("voicelength", String.valueOf(durationMillis / 1000)); //声音时长(秒)
        textParams.put(Constants.type, "1");
        ApiRequestSender.getInstance().publishDynamic(textParams, fileParams,
                new ResultSubscriber() {
                    @Override
                    public void onNext(BaseResponse event) {
                        super.onNext(event);
                        Logger.d("上传声音名片 --- " + event.toString());
                        Message msg = new Message();
                        // Only the status picks success or failure. The message travels in obj
                        // either way, but uiHandler uses it only for the failure toast.
                        msg.what = event.isReturnStatus() ? MSG_UPLOAD_SUCCESS : MSG_UPLOAD_FAILED;
                        msg.obj = event.getMessageCN();
                        uiHandler.sendMessage(msg);
                    }
                });
    }

    //开始录制音频名片
    public void starTime() {
        // The count restarts from zero; the first tick runs after 1 ms, then every 100 ms.
        durationMillis = 0;
        voiceView.startRecording();
        timerHandler.postDelayed(timerTask, 1);
    }

    //停止录制音频名片
    public void stopTime() {
        // Marks a local recording as present, which switches the right button to upload.
        hasRecording = true;
        Logger.d("record time=" + durationMillis);
        timerHandler.removeCallbacks(timerTask);
        voiceView.stopRecord();
    }

    private void moveRecordFile() {
        // Renames recorder.mp3 to tempRecorder.mp3 in the same cache directory, deleting an older
        // temp file first; the result of renameTo is not checked.
        File inLoc = new File(recordPath);
        File outDir = StorageDirectories.getCacheDirectory(context);
        File outLoc = new File(outDir.getAbsolutePath() + "/" + tempFileName);
        if (outLoc.exists()) {
            outLoc.delete();
        }
        inLoc.renameTo(outLoc);
        cachedPath = outLoc.getAbsolutePath();
        // totalMillis takes the uploaded length, so later idle-remote screens show it, and playUrl
        // points remote playback at the moved file.
        totalMillis = durationMillis;
        playUrl = cachedPath; //存储暂存地址
    }

    /**
     * 计时器变量
     */
    private Handler timerHandler = new Handler();

    /**
     * 计时器任务
     */
    private Runnable timerTask = new Runnable() {

        @Override
        public void run() {
            // Bar heights are random values from 1 to 101, not taken from the audio; the same task
            // also runs during playback, where it only animates.
            voiceView.addElement((int) Math.round((Math.random() * 100 + 1)));

            // The next tick is posted first; when the cap is reached, the removeCallbacks below
            // cancels that pending post, so the timer still stops.
            timerHandler.postDelayed(this, 100);
            if (state == stateRecording) { //进行录音状态
                // The count only advances in the recording state, so ticks during playback leave
                // durationMillis alone.
                durationMillis = durationMillis + 100;
                updateTimeText(durationMillis);
                // On reaching the cap, the recorder and bars are stopped here directly and the
                // screen moves to preview.
                if (durationMillis >= maxRecordMillis) {
                    mp3Recorder.stop();
                    voiceView.stopRecord();
                    timerHandler.removeCallbacks(timerTask); //移除计时器
                    state = statePreview;
                    refreshUi();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pausing comes before release because pausePlayback needs the player.
        pausePlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        if (mp3Recorder != null) {
            mp3Recorder.stop();
        }
        mp3Recorder = null;
        timerHandler.removeCallbacks(timerTask);
        // A null token clears every pending message, including progress ticks and upload results
        // that would otherwise touch destroyed views.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback pauses whenever the activity is no longer visible; state keeps its value.
        pausePlayback();
    }


}
