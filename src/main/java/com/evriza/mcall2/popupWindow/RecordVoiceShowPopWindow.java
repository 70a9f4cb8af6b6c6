/*
 * Records an MP3 from the microphone after a permission check, then lets the user replay it with
 * MediaPlayer, pause, seek with the circular bar, re-record or save it. A single int state field
 * decides which buttons show; each click changes state and then calls updateViewByState to redraw.
 * While recording, two self-reposting Runnables count elapsedMillis in 1000 ms steps for the mm:ss
 * text and progressMillis in 30 ms steps for the two-digit fraction and the bar. During playback,
 * messageHandler polls the player at the same two intervals instead. EventBus registration happens
 * in the constructor and is undone in dismiss, while cleanContext releases the handlers, recorder
 * and player.
 */
package com.evriza.mcall2.popupWindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.entity.event.CircleProgressUpEvent;
import com.evriza.mcall2.entity.event.NoSaveVoiceShowEvent;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.view.arcProgress.CircleSeekBar;
import com.czt.mp3recorder.MP3Recorder;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 录音框 -- 首先判断是否有录音权限，开启录音 - 停止录音生成文件 - 调用系统播放器播放录音
 */
public class RecordVoiceShowPopWindow extends PopupWindow {

  /**
   * Filled by ButterKnife.bind in the constructor and null before it, so anything that touches a
   * view, such as initPlayer drawing the idle layout, must run after binding.
   */
  @BindView(R.id.txt_time) TextView txt_time;
  @BindView(R.id.txt_millTime) TextView txt_millTime;
  @BindView(R.id.img_reStart) ImageView img_reStart;
  @BindView(R.id.txt_leftState) TextView txt_leftState;
  @BindView(R.id.img_record) ImageView img_record;
  @BindView(R.id.txt_middle) TextView txt_middle;
  @BindView(R.id.img_tryListen) ImageView img_tryListen;
  @BindView(R.id.txt_rightState) TextView txt_rightState;
  @BindView(R.id.rl_save) RelativeLayout rl_save;
  @BindView(R.id.btn_save) Button btn_save;
  @BindView(R.id.circle_seekbar) CircleSeekBar circleSeekBar;

  /**
   * Message codes handled by messageHandler during playback: the record code redraws mm:ss once
   * per second and the play code redraws the fraction and the bar every 30 ms, while the literal
   * 1005 drives syncSeekState.
   */
  private final int MSG_REFRESH_RECORD = 1003; // 刷新当前播放时间 - 分秒
  private final int MSG_REFRESH_PLAY = 1004; // 刷新当前播放时间 - 毫秒
  /**
   * Both intervals are shared by a recording Runnable and a playback message, so changing one
   * changes both the recording and the playback refresh rate.
   */
  private final int refreshIntervalMillis = 1000; // 更新时间调度_录音
  private final int progressRefreshMillis = 30; // 更新时间调度_播放
  /**
   * 300000 ms is five minutes, which is also the bar's maximum in the idle layout; 5000 ms is the
   * shortest take the stop button accepts.
   */
  private final int maxRecordMillis = 300000; // 最大录音时长
  private final int minRecordMillis = 5000;   // 最小录音时长
  private MediaPlayer mediaPlayer;
  /**
   * Usual flow is IDLE to RECORDING to RECORDED, then RECORDED or PAUSED to PLAYING and PLAYING to
   * PAUSED; confirming a re-record returns to IDLE.
   */
  private final int STATE_IDLE = 101;
  private final int STATE_RECORDING = 102;
  private final int STATE_PLAYING = 103;
  private final int STATE_RECORDED = 104;
  private final int STATE_PAUSED = 105;
  private int state = STATE_IDLE;
  private Activity activity;
  private MP3Recorder recorder;
  private View rootView;
  private File cacheDir;
  /**
   * Fixed name, so every take is written to the same file under the cache directory; filePath is
   * filled in by prepareRecordFile.
   */
  private String fileName = "showRecorder.mp3";
  private String filePath = "";
  // 播放是否发生错误
  private boolean hasPlayError = false;
  // 是否正在播放
  private boolean isPlaying = false;
  /**
   * confirmed is set only by the save button; skipConfirm is set by the two-argument showPop and
   * cleared after a close that skipped the dialog.
   */
  private boolean confirmed;//判断录音已经保存成功
  private boolean skipConfirm;//表示是否进行取消录音提示框的提示；若未进行录音不需要提示
  private View anchorView;
  /**
   * 是否进度条拖拽中
   */
  public boolean isDragging = false;
  /**
   * 进度条是否响应拖拽
   */
  private boolean isSeeking = false;
  /**
   * 录音时长
   */
  private int elapsedMillis;
  /**
   * 毫秒计时进度
   */
  private int progressMillis;
  /**
   * 记录当前播放进度
   */
  private int playPosition;

  /**
   * Field initializers run before this body, so the three handlers already exist when initPlayer
   * runs. Registering with EventBus here is what lets onEventMainThread receive bar releases, and
   * outside touches do not dismiss the window.
   */
  public RecordVoiceShowPopWindow(Activity act) {
    this.activity = act;
    rootView = ((LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
      R.layout.record_voice_pop, null);
    setContentView(rootView);
    ButterKnife.bind(this, rootView);
    initPlayer();
    EventBus.getDefault().register(this);
    setWidth((int) act.getResources().getDimension(R.dimen.voiceTopic_popwindow_width));
    setHeight((int) act.getResources().getDimension(R.dimen.voiceRecord_popwindow_height));
    // 设置背景
    setBackgroundDrawable(new ColorDrawable(0));
    setFocusable(false);  //设置焦点不可获取
    setOutsideTouchable(false);  //不能点击
    update();
  }

  //初始化播放资源
  private void initPlayer() {
    // With state still IDLE this draws the idle layout and resets the bar to 0 of 300000; the
    // MediaPlayer made here is released and replaced by preparePlayer on the first playback.
    updateViewByState();
    if (mediaPlayer == null) {
      Logger.d("创建播放器");
      mediaPlayer = new MediaPlayer();
    }
    prepareRecordFile();
  }

  //主题半透明
  private void setWindowAlpha(float eleAlpha) {
    // Dims the whole host activity window, not just the popup: showPop passes 0.4 and dismiss
    // restores 1.0.
    Window window = activity.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.alpha = eleAlpha;
    window.setAttributes(params);
  }

  // 显示录音时间
  private void showRecordTime(int time) {
    // Example: 125000 ms gives sec 125, min 2, sec 5, shown as "02:05:"; the trailing colon
    // separates it from the fraction shown in txt_millTime.
    int sec = time / 1000;
    int min = sec / 60;
    sec %= 60;
    String minStr = String.valueOf(min);
    String secStr = String.valueOf(sec);
    txt_time.setText((min < 10 ? "0" + minStr : minStr)
      + ":" + (sec < 10 ? "0" + secStr : secStr) + ":");
  }

  // 显示毫秒数
  private void showMillTime(int millis) {
    // Keeps only the part within the current second and shows its first two digits, i.e.
    // hundredths: 1234 becomes 234 and is shown as "23".
    millis = millis % 1000;
    String millisTime;
    if (millis >= 100) {
      millisTime = String.valueOf(millis).substring(0, 2);
    } else {
      // Below 100 a zero is prepended to the first digit: 45 is shown as "04"; below 10 it is "00".
      millisTime = millis >= 10 ? "0" + String.valueOf(millis).substring(0, 1) : "00";
    }
    txt_millTime.setText(millisTime);
  }

  // 显示确认弹出框
  private void showCloseDialog() {
    // Confirming posts NoSaveVoiceShowEvent and dismisses only the dialog, not this popup.
    MessageDialog dialog = new MessageDialog(activity);
    dialog.show();
    dialog.setMessage("您有尚未保存内容，确定要关闭吗？");
    dialog.setNoOnclickListener("取消", dialog::dismiss);
    dialog.setYesOnclickListener("确定", () -> discardAndDismiss(dialog));
  }

  /**
   * Static, so it holds no reference to the popup; it only posts the event and closes the dialog.
   */
  private static void discardAndDismiss(MessageDialog dialog) {
    EventBus.getDefault().post(new NoSaveVoiceShowEvent());
    dialog.dismiss();
  }

  // 设置是否可以点击
  private void setSaveEnabled(boolean saveEnabled) {
    // The container and the button are toggled together so neither stays tappable on its own.
    rl_save.setEnabled(saveEnabled);
    btn_save.setEnabled(saveEnabled);
  }

  // 显示重录弹出确认框
  private void showReRecordDialog() {
    MessageDialog dialog = new MessageDialog(activity);
    dialog.show();
    dialog.setMessage("是否确定要重新录制？");
    dialog.setNoOnclickListener("取消", dialog::dismiss);
    dialog.setYesOnclickListener("确定", () -> reRecordConfirm(dialog));
  }

  // 确认重新录制
  private void reRecordConfirm(MessageDialog dialog) {
    // Pausing first stops the playback refresh messages; the idle layout then zeroes the bar and
    // the time text, while elapsedMillis is only zeroed by starTime when recording starts again.
    if (isPlaying) {
      pausePlayback();
    }
    setSaveEnabled(false);
    state = STATE_IDLE;
    updateViewByState();
    dialog.dismiss();
  }

  //更新录音界面
  private void updateViewByState() {
    // The only place that maps state to the layout; a value outside the five constants leaves the
    // views unchanged.
    switch (state) {
      case STATE_IDLE:
        showIdleState();
        break;
      case STATE_RECORDING:
        showRecordingState();
        break;
      case STATE_PLAYING:
        showPlayingState();
        break;
      case STATE_RECORDED:
        showRecordedState();
        break;
      case STATE_PAUSED:
        showPausedState();
        break;
    }
  }

  //1、初始界面
  private void showIdleState() {
    // The maximum is reset here because syncPlayerProgress changes it to the file's duration
    // during playback.
    img_record.setVisibility(View.VISIBLE);
    img_record.setImageResource(R.drawable.voiceshow_record_icon);
    txt_middle.setText("录制");
    txt_middle.setVisibility(View.VISIBLE);
    img_reStart.setVisibility(View.GONE);
    txt_leftState.setVisibility(View.GONE);
    img_tryListen.setVisibility(View.GONE);
    txt_rightState.setVisibility(View.GONE);
    circleSeekBar.setMaxProcess(maxRecordMillis);
    circleSeekBar.setCurProcess(0);
    showRecordTime(0);
    showMillTime(0);
  }

  //2、录音界面
  private void showRecordingState() {
    // img_record and txt_middle stay visible from the idle layout; only their icon and text change
    // to the stop form.
    img_record.setImageResource(R.drawable.voiceshow_stop_icon);
    txt_middle.setText("停止");
    img_reStart.setVisibility(View.GONE);
    txt_leftState.setVisibility(View.GONE);
    img_tryListen.setVisibility(View.GONE);
    txt_rightState.setVisibility(View.GONE);
  }

  //3、试听界面
  private void showPlayingState() {
    // Differs from the recorded and paused layouts only in the pause label and the stop icon on
    // the right.
    img_record.setVisibility(View.GONE);
    txt_middle.setVisibility(View.GONE);
    img_reStart.setVisibility(View.VISIBLE);
    txt_leftState.setVisibility(View.VISIBLE);
    txt_rightState.setText("暂停");
    txt_rightState.setVisibility(View.VISIBLE);
    img_tryListen.setVisibility(View.VISIBLE);
    img_tryListen.setImageResource(R.drawable.voiceshow_stop_icon);
  }

  //4、录音完成界面
  private void showRecordedState() {
    // Same layout as the paused one; the two states differ only in what a tap on the listen button
    // does, either starting from 0 or resuming.
    img_record.setVisibility(View.GONE);
    txt_middle.setVisibility(View.GONE);
    img_reStart.setVisibility(View.VISIBLE);
    txt_leftState.setVisibility(View.VISIBLE);
    txt_rightState.setText("试听");
    txt_rightState.setVisibility(View.VISIBLE);
    img_tryListen.setVisibility(View.VISIBLE);
    img_tryListen.setImageResource(R.drawable.voiceshow_play_icon);
  }

  //5、停止试听界面
  private void showPausedState() {
    img_record.setVisibility(View.GONE);
    txt_middle.setVisibility(View.GONE);
    img_reStart.setVisibility(View.VISIBLE);
    txt_leftState.setVisibility(View.VISIBLE);
    txt_rightState.setText("试听");
    txt_rightState.setVisibility(View.VISIBLE);
    img_tryListen.setVisibility(View.VISIBLE);
    img_tryListen.setImageResource(R.drawable.voiceshow_play_icon);
  }

  private void prepareRecordFile() {
    // Builds cache/voiceShow/record/showRecorder.mp3, creating missing directories, and makes the
    // one recorder this popup uses for every take.
    cacheDir = StorageDirectories.getCacheDirectory(activity);
    //录音缓存
    File recordDir = new File(cacheDir.getAbsolutePath() + "/voiceShow/record");
    if (!recordDir.exists()) {
      recordDir.mkdirs();
    }
    filePath = recordDir.getAbsolutePath() + "/" + fileName;
    recorder = new MP3Recorder(new File(filePath));
  }

  /**
   * 同步播放进度
   */
  private void syncPlayerProgress() {
    // Runs when the player is prepared and when playback completes. It sets elapsedMillis and
    // progressMillis to the file duration, so getMilliSeconds then reports the played file's
    // length, and the bar's maximum becomes that duration.
    if (mediaPlayer != null) {
      playPosition = mediaPlayer.getCurrentPosition();
      elapsedMillis = mediaPlayer.getDuration();
      progressMillis = mediaPlayer.getDuration();
      circleSeekBar.setMaxProcess(progressMillis);
      Logger.d("setSoundTime=" + playPosition);
      if (playPosition <= 0) {
        circleSeekBar.setCurProcess(0);
        showRecordTime(0);
        showMillTime(0);
      } else {
        if (isDragging) {
          return;
        }
        circleSeekBar.setCurProcess(progressMillis);
        showRecordTime(playPosition);
        showMillTime(progressMillis);
      }
    }
  }

  /**
   * 刷新当前播放时间 - 分秒
   */
  private void refreshRecordTime() {
    // Reschedules itself before reading the position, so the one-second loop keeps running even
    // when a drag makes it skip drawing; only removeMessages stops it. Example: position 65400
    // shows "01:05:".
    if (mediaPlayer != null) {
      messageHandler.removeMessages(MSG_REFRESH_RECORD);
      messageHandler.sendEmptyMessageDelayed(MSG_REFRESH_RECORD, refreshIntervalMillis);
      playPosition = mediaPlayer.getCurrentPosition();
      Logger.d("refreshSoundTime=" + playPosition);
      if (playPosition <= 0) {
        showRecordTime(0);
      } else {
        if (isDragging) {
          return;
        }
        showRecordTime(playPosition);
      }
    }
  }

  /**
   * 刷新当前播放时间 - 毫秒
   */
  private void refreshPlayTime() {
    // Reposts every 30 ms and stores the position in progressMillis; the zero test reads
    // playPosition, which refreshRecordTime updates only once per second, not the value just read.
    if (mediaPlayer != null) {
      messageHandler.removeMessages(MSG_REFRESH_PLAY);
      messageHandler.sendEmptyMessageDelayed(MSG_REFRESH_PLAY, progressRefreshMillis);
      progressMillis = mediaPlayer.getCurrentPosition();
      Logger.d("refreshSoundTime=" + playPosition);
      if (playPosition <= 0) {
        showMillTime(0);
      } else {
        if (isDragging) {
          return;
        }
        circleSeekBar.setCurProcess(progressMillis);
        showMillTime(progressMillis);
      }
    }
  }

  /**
   * 同步滑动条的状态
   */
  private void syncSeekState() {
    // Copies the bar's flags every 30 ms: isDragging makes the refresh loops skip drawing while
    // the user holds the bar, and isSeeking gates onEventMainThread; the loop is ended by
    // completion, error or cleanContext.
    isDragging = circleSeekBar.isDragging;
    isSeeking = circleSeekBar.isSeeking;
    messageHandler.sendEmptyMessageDelayed(1005, progressRefreshMillis);
  }

  /**
   * 开始播放前准备接口
   */
  private void startPlayback() {
    preparePlayer();
  }

  /**
   * Each playback uses a new player on filePath, prepared asynchronously; onPrepared sets the
   * duration and starts from 0. If setDataSource throws, the trace is printed and no player is
   * prepared.
   */
  private void preparePlayer() {
    try {
      if (mediaPlayer != null) {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
      }
      hasPlayError = false;
      mediaPlayer = new MediaPlayer();
      Logger.d("recordFilePath =" + filePath);
      mediaPlayer.setDataSource(filePath);
      mediaPlayer.setLooping(false);
      mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
          circleSeekBar.initPaints();
          //获取总时间
          syncPlayerProgress();
          //开始播放音频
          playFromStart();
        }
      });
      //播放失败
      mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
          // Returning to RECORDED lets the user retry playback or save, and hasPlayError makes
          // playFromStart and pausePlayback do nothing until the next preparePlayer clears it.
          Logger.d("失败播放");
          ToastUtils.showToast("播放失败");
          circleSeekBar.setIsCanTouch(false);
          state = STATE_RECORDED;
          updateViewByState();
          //音频播放失败停止所有的时间刷新
          messageHandler.removeMessages(MSG_REFRESH_RECORD);
          messageHandler.removeMessages(MSG_REFRESH_PLAY);
          messageHandler.removeMessages(1005);
          if (null != mediaPlayer) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
          }
          hasPlayError = true;
          isPlaying = false;
          setSaveEnabled(true);
          // The player is released above, so no completion callback follows; the state and the
          // save button are set here.
          return false;
        }
      });
      //播放完成
      mediaPlayer.setOnCompletionListener(
        new MediaPlayer.OnCompletionListener() {
          @Override
          public void onCompletion(android.media.MediaPlayer mediaPlayer) {
            // Stops all three refresh loops, returns to RECORDED and lets syncPlayerProgress draw
            // the bar with the full duration before save is enabled again.
            circleSeekBar.setIsCanTouch(false);
            Logger.d("重新播放");
            Logger.d("mediaPlayer =" + RecordVoiceShowPopWindow.this.mediaPlayer.getCurrentPosition());
            messageHandler.removeMessages(MSG_REFRESH_RECORD);
            messageHandler.removeMessages(MSG_REFRESH_PLAY);
            messageHandler.removeMessages(1005);
            state = STATE_RECORDED;
            isPlaying = false;
            syncPlayerProgress();
            updateViewByState();
            setSaveEnabled(true);
          }
        });
      mediaPlayer.prepareAsync();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * 开始播放
   */
  private void playFromStart() {
    // Seeks to 0 before start so each playback from RECORDED begins at the start, then sends both
    // refresh messages without delay; each one reschedules itself.
    if (!hasPlayError) {
      if (mediaPlayer != null) {
        isPlaying = true;
        mediaPlayer.seekTo(0);
        mediaPlayer.start();
        messageHandler.removeMessages(MSG_REFRESH_RECORD);
        messageHandler.sendEmptyMessage(MSG_REFRESH_RECORD);
        messageHandler.removeMessages(MSG_REFRESH_PLAY);
        messageHandler.sendEmptyMessage(MSG_REFRESH_PLAY);
        //禁止保存
        setSaveEnabled(false);
      }
    }
  }

  /**
   * 暂停播放
   */
  private void pausePlayback() {
    // Can be called in any state, as dismiss does: pause is called only when isPlaying is set, and
    // with a player error or no player nothing happens. The 1005 seek loop is left running.
    if (!hasPlayError) {
      if (mediaPlayer != null) {
        if (isPlaying) {
          mediaPlayer.pause();
        }
        isPlaying = false;
        messageHandler.removeMessages(MSG_REFRESH_RECORD);
        messageHandler.removeMessages(MSG_REFRESH_PLAY);
      }
    }
  }

  //开启录音
  private void startRecording() {
    // The cast requires the host to be a FragmentActivity. On permission failure nothing changes
    // and the popup stays idle.
    PermissionHelper.getRecordAudioPermission((FragmentActivity) activity,
      new PermissionHelper.PermissionCallback() {
        @Override
        public void onSuccess() {
          try {
            // State is set before recorder.start so the timer tasks count from their first tick;
            // if start throws, state returns to IDLE and no timer is posted.
            state = STATE_RECORDING;
            AppUtils.mobclickAgent(activity, "voice_show_publish", "录制");
            recorder.start();
            starTime();
            updateViewByState();
          } catch (IOException e) {
            state = STATE_IDLE;
            e.printStackTrace();
          }
        }

        @Override
        public void onFailed() {

        }
      }, "为保证系统能正常录制您的声音，请先开\n启麦克风（录音）权限哦");
  }

  /**
   * Handlers are cleared before the recorder is stopped and nulled, so no queued tick can call
   * recorder.stop afterwards. The fields are nulled, so this object cannot record or play after
   * this call.
   */
  public void cleanContext() {
    if (messageHandler != null) {
      messageHandler.removeCallbacksAndMessages(null);
      messageHandler = null;
    }
    if (recordTimerHandler != null) {
      recordTimerHandler.removeCallbacksAndMessages(null);
      recordTimerHandler = null;
    }
    if (playTimerHandler != null) {
      playTimerHandler.removeCallbacksAndMessages(null);
      playTimerHandler = null;
    }
    if (recorder != null) {
      recorder.stop();
      recorder = null;
    }
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  @Override
  public void dismiss() {
    // Registration happens only in the constructor, so after dismiss this instance no longer
    // receives bar events even if shown again. Recording is not stopped and the player is not
    // released here; cleanContext does that.
    Logger.d("dismiss");
    EventBus.getDefault().unregister(this);
    pausePlayback();
    super.dismiss();
    setWindowAlpha(1.0f);
    anchorView = null;
  }

  /**
   * During recording this counts whole seconds from the timer; after a playback has been prepared
   * it holds the player's duration.
   */
  public int getMilliSeconds() {
    return elapsedMillis;
  }

  /**
   * 判断录音是否保存成功
   *
   * @return true为已成功，false为失败
   */
  public boolean isConfirm() {
    return confirmed;
  }

  /**
   * Created with the no-argument constructor, so it runs on the looper of the thread that builds
   * the popup and dispatches the three playback codes.
   */
  @SuppressLint("HandlerLeak")
  private Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MSG_REFRESH_RECORD:
          refreshRecordTime();
          break;
        case MSG_REFRESH_PLAY:
          refreshPlayTime();
          break;
        case 1005:
          syncSeekState();
          break;
        default:
          break;
      }
    }
  };

  /**
   * 录音计时（秒）
   */
  private Handler recordTimerHandler = new Handler();
  /**
   * Reposts itself before checking state, so the loop keeps running after recording ends until
   * removeCallbacks. Each tick adds 1000, and the first tick comes about 1 ms after starTime, so
   * five ticks, at about 4 s of real time, already meet the 5000 ms minimum.
   */
  private Runnable recordTimerTask = new Runnable() {
    @Override
    public void run() {
      recordTimerHandler.postDelayed(this, refreshIntervalMillis); // 每隔1s执行
      if (state == STATE_RECORDING) {
        elapsedMillis += refreshIntervalMillis;
        showRecordTime(elapsedMillis);
        if (elapsedMillis >= maxRecordMillis) {
          // 已经到达最长录音时长
          recorder.stop();
          state = STATE_RECORDED;
          updateViewByState();
          setSaveEnabled(true);
          showMillTime(0);
          // 停止计时，避免下次录音时重复计时
          recordTimerHandler.removeCallbacks(this);
          playTimerHandler.removeCallbacks(playTimerTask);
        }
      }
    }
  };

  /**
   * 录音计时（毫秒）
   */
  private Handler playTimerHandler = new Handler();
  /**
   * Adds 30 per tick to progressMillis, which feeds the fraction text and the bar, whose maximum
   * is 300000 while recording.
   */
  private Runnable playTimerTask = new Runnable() {
    @Override
    public void run() {
      playTimerHandler.postDelayed(this, progressRefreshMillis); // 每隔30ms执行
      if (state == STATE_RECORDING) {
        progressMillis += progressRefreshMillis;
        showMillTime(progressMillis);
        circleSeekBar.setCurProcess(progressMillis);
        // The limit check reads elapsedMillis, which only the one-second task advances, so this
        // branch depends on that task's count.
        if (elapsedMillis >= maxRecordMillis) {
          // 已经到达最长录音时长
          recorder.stop();
          state = STATE_RECORDED;
          updateViewByState();
          setSaveEnabled(true);
        }
      }
    }
  };

  /**
   * 开始录音计时
   */
  public void starTime() {
    // Zeroing both counters here is what makes a re-record start from 00:00:00.
    elapsedMillis = 0;
    progressMillis = 0;
    //开启时间线程
    recordTimerHandler.postDelayed(recordTimerTask, 1);
    playTimerHandler.postDelayed(playTimerTask, 1);
  }

  /**
   * 停止录音计时
   */
  public void stopTime() {
    // Does not stop the recorder; both callers stop it first. The bar is set to elapsedMillis in
    // whole seconds, replacing the 30 ms progress.
    Logger.d("record time=" + elapsedMillis);
    setSaveEnabled(true);
    //结束时间刷新
    recordTimerHandler.removeCallbacks(recordTimerTask);
    playTimerHandler.removeCallbacks(playTimerTask);
    circleSeekBar.setCurProcess(elapsedMillis);
  }

  /**
   * Keeps the current skipConfirm value, dims the host to 40% and centres the popup on the
   * anchor's window.
   */
  public void showPop(View anchor) {
    this.anchorView = anchor;
    setWindowAlpha(0.4f);
    showAtLocation(this.anchorView, Gravity.CENTER, 0, 0);
  }

  /**
   * Passing true makes the close button dismiss at once even after recording, skipping the
   * unsaved-content dialog.
   */
  public void showPop(View anchor, boolean skipConfirmOnClose) {
    this.anchorView = anchor;
    this.skipConfirm = skipConfirmOnClose;
    setWindowAlpha(0.4f);
    showAtLocation(this.anchorView, Gravity.CENTER, 0, 0);
  }

  /**
   * Cases that return skip the final updateViewByState; only the record or stop case and the
   * listen case fall through to redraw.
   */
  @OnClick({R.id.img_close, R.id.img_reStart, R.id.txt_leftState, R.id.img_record, R.id.txt_middle,
    R.id.img_tryListen, R.id.txt_rightState, R.id.btn_save}) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.img_close:  //取消
        // When something has been recorded, a recording still running is stopped first so the
        // dialog asks about a finished file.
        if (elapsedMillis > 0 && !skipConfirm) {
          if (state == STATE_RECORDING) {
            // 停止录音
            state = STATE_RECORDED;
            recorder.stop();
            stopTime();
            updateViewByState();
          }
          showCloseDialog();
        } else {
          dismiss();
          skipConfirm = false;
        }
        return;
      case R.id.img_reStart:  //重录
      case R.id.txt_leftState:
        circleSeekBar.setIsCanTouch(false);
        AppUtils.mobclickAgent(activity, "voice_show_publish", "重录");
        showReRecordDialog();
        return;
      //录制---停止
      case R.id.img_record:
      case R.id.txt_middle:
        circleSeekBar.setIsCanTouch(false);
        if (state == STATE_IDLE) {
          //录制
          startRecording();
          return;
        } else if (state == STATE_RECORDING) {
          // Example: a stop tap at elapsedMillis 4000 shows the toast and recording continues.
          if (elapsedMillis < minRecordMillis) {
            ToastUtils.showToast("录制时间不能短于5s");
            return;
          }
          AppUtils.mobclickAgent(activity, "voice_show_publish", "停止");
          //停止录音
          state = STATE_RECORDED;
          recorder.stop();
          //计时停止
          stopTime();
        } else {
          return;
        }
        break;
      //试听
      case R.id.img_tryListen:
      case R.id.txt_rightState:
        // Turns bar touch on, clears its drag flag and starts the 30 ms seek-state loop before
        // changing state.
        circleSeekBar.setIsCanTouch(true);
        circleSeekBar.isDragging = false;
        messageHandler.sendEmptyMessageDelayed(1005, progressRefreshMillis);
        if (state == STATE_PLAYING) {
          AppUtils.mobclickAgent(activity, "voice_show_publish", "暂停试听");
          state = STATE_PAUSED;
          // 对媒体的相关操作；播放、暂停
          pausePlayback();
          // 允许保存
          setSaveEnabled(true);
        } else if (state == STATE_RECORDED) {
          AppUtils.mobclickAgent(activity, "voice_show_publish", "试听");
          state = STATE_PLAYING;
          //播放
          startPlayback();

        } else if (state == STATE_PAUSED) {
          // Resumes the player prepared by an earlier playback at its current position, since
          // PAUSED is reached only from PLAYING; both refresh loops are restarted.
          mediaPlayer.start();
          isPlaying = true;
          state = STATE_PLAYING;
          refreshRecordTime();
          refreshPlayTime();
          AppUtils.mobclickAgent(activity, "voice_show_publish", "重新试听");
        }
        break;
      //保存
      case R.id.btn_save:
        //确认并关闭
        confirmed = true;
        // Save is only enabled after recording stops or while playback is paused, completed or
        // failed, so confirmed is set only for a finished take.
        dismiss();
        return;
      default:
        return;
    }
    updateViewByState();
  }

  @Subscribe
  public void onEventMainThread(CircleProgressUpEvent event) {
    // Runs only while the bar reports seeking: the player jumps to the released bar value and
    // plays from there. Example: releasing at 42000 resumes at 42 s, and the next refresh shows
    // "00:42:".
    if (isSeeking) {
      progressMillis = circleSeekBar.getCurProcess();
      playPosition = circleSeekBar.getCurProcess();
      mediaPlayer.seekTo(circleSeekBar.getCurProcess());
      mediaPlayer.start();
      isPlaying = true;
      state = STATE_PLAYING;
      updateViewByState();
      refreshRecordTime();
      refreshPlayTime();
    }
  }
}
