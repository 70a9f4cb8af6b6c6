/*
 * Runs a screen where the user records an MP3 entry of 5 seconds to 10 minutes, previews it and
 * submits it with the target voice id. A single int state is shared by the click handler, the
 * countdown handler, the one-second tick runnable and the playback callbacks, and updateUiForState
 * redraws the buttons from it after each change. A first start goes through a 3-second countdown
 * before startRecord opens the recorder; pause and continue reuse the same recorder and file.
 * Previews play that file through a MediaPlayer that progressHandler polls once a second. A
 * successful submit posts an event and closes the screen.
 */
package com.evriza.mcall2.activity;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.dialog.MessageDialog;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.RewardVoiceDetail;
import com.evriza.mcall2.entity.bean.RewardVoiceItemBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.czt.mp3recorder.MP3Recorder;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 录制原创声音报名活动
 */

public class SoundOfferSignActivity extends MCallFragmentActivity {

    /**
     * Top-right submit button; its enabled state and colour are set only through
     * updateRightButton, which keeps it disabled below the minimum length.
     */
    @BindView(R.id.txt_right)
    TextView mTxtRight;

    @BindView(R.id.img_left)
    ImageView mImgLeft;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    @BindView(R.id.layout_title)
    RelativeLayout mLayoutTitle;

    /**
     * Countdown digit shown by TimeUpHandler; its parent layout is visible only while the count
     * runs.
     */
    @BindView(R.id.tv_time_up)
    TextView mTvTimeUp;

    @BindView(R.id.layout_time_up)
    RelativeLayout mLayoutTimeUp;

    //标题
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    //用户头像
    @BindView(R.id.iv_user_icon)
    RoundedImageView mIvUserIcon;
    //用户名称
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    //发布时间
    @BindView(R.id.tv_time)
    TextView mTvTime;
    //帖子内容
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.layout_user_info)
    RelativeLayout mLayoutUserInfo;
    //录制音频的时间
    @BindView(R.id.tv_record_time)
    TextView mTvRecordTime;
    //录制音频的总时间
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    //拖动条
    @BindView(R.id.playSeekBar)
    SeekBar mPlaySeekBar;
    @BindView(R.id.layout_record_time)
    LinearLayout mLayoutRecordTime;
    /**
     * Icon and label of the record toggle; the show*Ui methods swap them between start, pause and
     * continue.
     */
    @BindView(R.id.iv_record)
    ImageView mIvRecord;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    @BindView(R.id.layout_start_record)
    LinearLayout mLayoutStartRecord;
    /**
     * Label and icon of the preview toggle; only showListeningUi switches them to the pause look.
     */
    @BindView(R.id.tv_listen)
    TextView mTvListen;
    @BindView(R.id.iv_listen)
    ImageView mIvListen;
    @BindView(R.id.layout_play_record)
    LinearLayout mLayoutPlayRecord;
    /**
     * Re-record and preview buttons are hidden in idle and recording states and shown in every
     * other state.
     */
    @BindView(R.id.layout_restart_record)
    LinearLayout mLayoutRestartRecord;
    /**
     * Filled in by startRecord from StorageDirectories each time a recording starts.
     */
    private File cacheDir;
    /**
     * At most one of the two beans is set, depending on which intent extra arrived; they only feed
     * the header views.
     */
    private RewardVoiceDetail.OnlyOneDataBean selectedDetail;
    private RewardVoiceItemBean.OnlyOneDataBean selectedRewardItem;

    //录制MP3最大时间10min
    private final int maxRecordTime = 10 * 60 * 1000;
    //录制MP3最小时间5s
    private final int minRecordTime = 5 * 1000;

    //录音时间 多次录音时,应该加上前几段录音的时间
    private int recordedTime;
    /**
     * Created lazily in startRecord and kept across pause and continue; confirmRerecord drops it
     * so the next start builds a new one on the same path.
     */
    private MP3Recorder recorder;
    /**
     * Taken from the "index" extra and sent as the voiceid form field.
     */
    private String voiceId;
    private TimeUpHandler timeUpHandler = new TimeUpHandler();

    //当前状态,初始为闲置
    private int state = 101;
    /**
     * Final with constant initialisers, so they are compile-time constants and updateUiForState
     * can use them as case labels.
     */
    private final int stateIdle = 101;//闲置
    private final int stateRecording = 102;//正在录音
    private final int stateListening = 103;//试听中
    private final int stateRecorded = 104;//录制结束或试听结束
    private final int statePaused = 105;//暂停录制
    private final int statePlayback = 106;//试听暂停



    /**
     * Dispatches every tap on the screen's buttons; most branches change state first and then rely
     * on updateUiForState or updateRightButton to redraw.
     */
    @OnClick({R.id.img_left,
            R.id.txt_right, R.id.layout_start_record, R.id.layout_play_record, R.id.layout_restart_record})
    public void onClick(View view) {
        String msg = "";
        switch (view.getId()) {

            case R.id.img_left:
                onBackPressed();
                break;
            //播放或暂停录制的试听,界面变化
            case R.id.layout_play_record:
                // A running preview is paused and the submit button may become active again.
                if (state == stateListening) {
                    state = statePlayback;
                    pausePlayback();
                    updateRightButton(true);
                }else if (state == statePlayback) {
                    // isPlaying is cleared first because resumePlayback only calls start() when
                    // isPlaying is false.
                    state = stateListening;
                    isPlaying = false;
                    resumePlayback();
                    updateRightButton(false);
                }else if (state == statePaused || state == stateRecorded) {
                    startPlayback();
                    if (player != null) {
                        state = stateListening;
                        isPlaying = true;
                    }
                }
                // Runs after every branch; in idle or recording state none of the branches above
                // change anything, so this just redraws the same UI.
                updateUiForState();
                break;
            //重新录制,界面变化
            case R.id.layout_restart_record:
                showRerecordDialog();
                break;
            //根据状态显示录制或暂停图标
            case R.id.layout_start_record:
                // Recording is refused while AppUtils reports the user inside a room.
                if (AppUtils.isUserInRoom()) {
                    ToastUtils.showToast("正在直播间中，请稍后再试");
                    return;
                } else {
                    // toggleRecord runs only after the audio permission is granted; a refusal does
                    // nothing here.
                    PermissionHelper.getRecordAudioPermission(this, new PermissionHelper.PermissionCallback2() {
                        @Override
                        public void onSuccess() {
                            toggleRecord();
                        }

                        @Override
                        public void onFailed() {

                        }
                    }, "为保证系统能正常录制您的声音，请先开" + "\n" + "启麦克风（录音）权限哦");
                }
                break;
            case R.id.txt_right:
                // Taps closer than 3 s apart are dropped before any other check.
                if (!isClickAllowed()) return;
                // Below 5000 ms the tap is ignored silently; the button should already be disabled
                // then.
                if (recordedTime < minRecordTime) {
                    return;
                }

                // Submitting is allowed from paused, recorded and preview-paused states, but not
                // while recording or previewing.
                if (state == stateListening) {
                    msg = "正在试听中,不能发布";
                    ToastUtils.showToast(msg);
                    return;
                } else if (state == stateRecording) {
                    msg = "正在录音中,不能发布";
                    ToastUtils.showToast(msg);
                    return;
                }

                // Stops here when AppUtils.noPhoneToBindPhoneActivity returns false.
                if (!AppUtils.noPhoneToBindPhoneActivity(this)) {
                    return;
                }

                //添加提交录制的声音的功能
                submitSign();

                break;
            default:
                break;
        }
    }


    /**
     * Every session writes to this same name inside the record directory, so a new recording
     * reuses the previous file's path.
     */
    private String fileName = "showRecorder.mp3";
    /**
     * Empty until startRecord resolves it; submitSign uploads whatever path is here.
     */
    private String filePath = "";

    /**
     * Starts at 0, so the first submit tap always passes the 3000 ms gap check.
     */
    private long lastClickTime;

    //点击的时间间隔
    private final int clickInterval = 3 * 1000;
    //是否是重新录制
    private boolean restartPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_offer_sign);
        ButterKnife.bind(this);
        Log.d(TAG, "onCreate: " + filePath);
        initData();
    }


    //试听播放器
    private MediaPlayer player;
    private int playOffset;


    private void initData() {
        voiceId = getIntent().getStringExtra("index");
        //初始化状态为闲置
        updateUiForState();
        //初始化右上角按钮状态
        updateRightButton(false);

        //拖动条不可拖动
        mPlaySeekBar.setOnTouchListener((v, event) -> onTouchSeekBar(v, event));

        //传过来的页面数据,用于展示
        if (getIntent().hasExtra("reward_list")) {
            selectedRewardItem = (RewardVoiceItemBean.OnlyOneDataBean) getIntent().getSerializableExtra("reward_list");
            bindItem(selectedRewardItem, 1);
        } else if (getIntent().hasExtra("reward_detail")) {
            selectedDetail = (RewardVoiceDetail.OnlyOneDataBean) getIntent().getSerializableExtra("reward_detail");
            bindDetail(selectedDetail);
        }

    }


    /**
     * 更新录制的时间
     */
    private void updateRecordTime(int recordTime) {

        int seconds = recordTime / 1000;
        int minute = seconds / 60;
        int second = seconds % 60;
        String minuteStr = String.valueOf(minute);
        if (minute < 10) {
            minuteStr = "0" + minute;
        }
        String secondStr = String.valueOf(second);
        if (second < 10) {
            secondStr = "0" + second;
        }

        mTvRecordTime.setText(minuteStr + ":" + secondStr);
        mPlaySeekBar.setProgress(recordTime);
    }

    /**
     * Takes elapsed preview time in whole seconds and file length in ms, and shows both as mm:ss.
     * Example: 65 and 130500 show "01:05" and "02:10". The bar progress is set in seconds to match
     * the seconds-based max set by refreshPlayProgress.
     */
    private void showTimes(int duration, int soundTime) {
        Log.d(TAG, "totalSoundTime: " + duration + "-----" + soundTime + "----" + playPosition);
        int minute = duration / 60;
        int second = duration % 60;
        String minuteStr = String.valueOf(minute);
        if (minute < 10) {
            minuteStr = "0" + minute;
        }
        String secondStr = String.valueOf(second);
        if (second < 10) {
            secondStr = "0" + second;
        }
        mTvRecordTime.setText(minuteStr + ":" + secondStr);

        soundTime = soundTime / 1000;
        int totalMinute = soundTime / 60;
        int totalSecond = soundTime % 60;
        String totalMinuteStr = String.valueOf(totalMinute);
        if (totalMinute < 10) {
            totalMinuteStr = "0" + totalMinute;
        }
        String totalSecondStr = String.valueOf(totalSecond);
        if (totalSecond < 10) {
            totalSecondStr = "0" + totalSecond;
        }
        mTvTotalTime.setText(totalMinuteStr + ":" + totalSecondStr);


        mPlaySeekBar.setProgress(duration);

        // duration is elapsed seconds and soundTime is now the file length in whole seconds. When
        // they match, playback counts as finished: the refresh loop stops, the player is released
        // and the state returns to stateRecorded. For a 12400 ms file, a position of 12000 ms
        // gives 12 = 12.
        if (duration == soundTime) {
            progressHandler.removeMessages(refreshWhat);
            state = stateRecorded;
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
            playOffset = 0;
            isPlaying = false;
            updateUiForState();
            updateRightButton(true);
        }
    }


    /**
     * 显示顶部显示录音时间的倒数计时器显示工具
     */
    private class TimeUpHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int count = (int) msg.obj;
                mLayoutTimeUp.setVisibility(View.VISIBLE);
                mTvTimeUp.setText(count + "");
                if (count > 0) {
                    Message message = this.obtainMessage();
                    message.what = 1;
                    message.obj = count - 1;
                    this.sendMessageDelayed(message, 1000);
                } else {
                    mLayoutTimeUp.setVisibility(View.INVISIBLE);
                    // Recording begins only if the screen is still idle when the count reaches 0.
                    if (state == stateIdle) {
                        if (restartPending) {
                            try {
                                startRecord();
                                recorder.start();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            startRecord();
                        }
                    }
                }
            }
        }
    }

    /**
     * Set when a recording reaches 10 minutes; it blocks continuing from the recorded state until
     * confirmRerecord clears it.
     */
    private boolean maxReached;

    public boolean isReady = false;
    //判断是否开始录制
    boolean hasStartedRecording = false;
    /**
     * Last preview position in ms, read by refreshPlayProgress each poll.
     */
    private int playPosition;

    //定时器计时循环间隔时间
    private final int tickInterval = 1000;
    private Handler tickHandler = new Handler();
    //定时循环事件
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            //先把下一次执行加入队列
            tickHandler.postDelayed(this, tickInterval);
            if (state == stateRecording) {
                recordedTime = recordedTime + tickInterval;
                Log.d(TAG, "run: " + recordedTime);
                updateRecordTime(recordedTime);
                // At 600 ticks (600000 ms) the recorder stops and the state becomes recorded.
                if (recordedTime >= maxRecordTime) {
                    recorder.stop();
                    state = stateRecorded;
                    maxReached = true;
                    updateUiForState();
                    tickHandler.removeCallbacks(tickRunnable);
                }

                // The submit button turns on from the fifth tick (5000 ms) onward.
                if (recordedTime < minRecordTime) {
                    updateRightButton(false);
                } else {
                    updateRightButton(true);
                }
            }
            // The loop also ends once the recorder reports a pause, unless a re-record is pending.
            if (!restartPending && recorder.isPause()) {
                tickHandler.removeCallbacks(tickRunnable);
            }
        }
    };


    /**
     * 根据录音和暂停状态决定右上角按钮初始状态
     */
    private void updateRightButton(boolean isEnable) {

        if (recordedTime < minRecordTime) {
            isEnable = false;
        }

        if (isEnable) {
            mTxtRight.setEnabled(true);
            mTxtRight.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            mTxtRight.setEnabled(false);
            mTxtRight.setTextColor(mContext.getResources().getColor(R.color.fifty_percent_white));
        }
    }

    /**
     * 点击事件时间间隔设置
     */
    public boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean isAllow = (currentTime - lastClickTime) >= clickInterval;
        lastClickTime = currentTime;
        return isAllow;
    }


    //是否在播放
    private boolean isPlaying = false;

    @Override
    public void onBackPressed() {
        //按下back按钮，如果已有录音，正在录制时先暂停录制，再提示是否放弃
        if (recordedTime > 0) {
            // A running recording is paused before the discard prompt, so continuing to edit does
            // not resume it.
            if (state == stateRecording) {
                toggleRecord();
            }
            showDiscardDialog();
        } else {
            // Leaves at once only when nothing has been recorded yet.
            super.onBackPressed();
        }
    }

    /**
     * 显示弹框提示是否放弃编辑
     */
    private void showDiscardDialog() {
        MessageDialog dialog = new MessageDialog(mContext);
        dialog.show();
        dialog.setMessage("录制的作品未提交，你要放弃吗?");
        //点击继续编辑,留在界面
        dialog.setNoOnclickListener("继续编辑", dialog::dismiss);
        dialog.setYesOnclickListener("放弃", () -> confirmDiscard(dialog));

    }

    /**
     * 显示弹框提示是否重新录制
     */
    private void showRerecordDialog() {
        MessageDialog dialog = new MessageDialog(mContext);
        dialog.show();
        dialog.setMessage("是否确定要重新录制？");
        //点击取消,留在界面
        dialog.setNoOnclickListener("取消", dialog::dismiss);
        dialog.setYesOnclickListener("确定", () -> confirmRerecord(dialog));

    }


    /**
     * Sends the text fields and the file path as separate maps to one upload request. voicelength
     * is in whole seconds, truncated: 12400 ms is sent as "12". Only a response whose
     * isReturnStatus() is true shows the message, posts "success_sign" on the EventBus and closes
     * the screen; otherwise the screen stays open.
     */
    private void submitSign() {

        Map<String, String> map = new HashMap<>();
        Map<String, String> fileMap = new HashMap<>();
        map.put("voiceid", voiceId);
        map.put(Constants.controlName, "RewardVoiceSign");
        map.put(Constants.userId, User.getInstance().getStringUserId());

        map.put("voicelength", String.valueOf(recordedTime / 1000));

        fileMap.put("voice", filePath);

        ApiRequestSender.getInstance().delRewardVoiceSign(map, fileMap, new ResultSubscriber() {
            @Override
            public void onNext(BaseResponse response) {
                super.onNext(response);

                Logger.d("赏声报名 --- " + response.toString());

                if (response.isReturnStatus()) {
                    ToastUtils.showToast(response.getMessageCN());
                    recordedTime = 0;
                    EventBus.getDefault().post(new MessageEvent("success_sign",0));
                    finish();
                }

            }
        });
    }

    /**
     * 确认放弃编辑,结束界面
     */
    private void confirmDiscard(MessageDialog dialog) {
        dialog.dismiss();
        finish();
    }

    /**
     * 确认重新编辑,界面清空提示框也被清空
     */
    private void confirmRerecord(MessageDialog dialog) {
        if (isPlaying) {
            pausePlayback();
        }
        updateRightButton(false);
        state = stateIdle;
        updateUiForState();
        recorder.stop();
        recorder = null;

        if (player != null) {
            player.release();
            player = null;
        }
        playOffset = 0;

        restartPending = true;
        maxReached = false;
        dialog.dismiss();
    }


    //更新当前页面数据
    private void bindDetail(RewardVoiceDetail.OnlyOneDataBean detail) {
        if (detail == null) {
            return;
        }

        mTvTitle.setText(detail.getTopicTitle());//标题
        ImageLoader.getInstance().loadCircleImage(mContext, mIvUserIcon, detail.getSmallDataUrl());
        mTvNickName.setText(detail.getNickName());
        mTvTime.setText(detail.getAddTime());
        mTvContent.setText(detail.getContent());
    }

    /**
     * Same as bindDetail, but the avatar comes from getDataUrl.
     */
    private void bindItem(RewardVoiceItemBean.OnlyOneDataBean bean, int type) {
        if (bean == null) {
            return;
        }
        mTvTitle.setText(bean.getTopicTitle());//标题
        ImageLoader.getInstance().loadCircleImage(mContext, mIvUserIcon, bean.getDataUrl());
        mTvNickName.setText(bean.getNickName());
        mTvTime.setText(bean.getAddTime());
        mTvContent.setText(bean.getContent());
    }


    /**
     * Set by onPlayError and cleared only when startPlayback begins; while set, playFromStart,
     * resumePlayback and pausePlayback return at once.
     */
    private boolean playError = false;

    /**
     * 播放完成时的回调
     */
    private static void onPlayCompleted(MediaPlayer player) {
    }

    /**
     * Polling loop for preview progress; only messages with refreshWhat are acted on.
     */
    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == refreshWhat) {
                refreshPlayProgress();
            }
        }
    };

    /**
     * Does nothing without a player. Both branches set recordedTime to the file's duration, so
     * after any poll it holds the real length in ms. For example, a tick count of 12000 with a
     * 12400 ms file becomes 12400, and that value feeds the 5000 ms check and voicelength. The bar
     * max switches to seconds here.
     */
    private void refreshPlayProgress() {

        if (player == null) {
            return;
        }

        Log.d(TAG, "refreshSoundTime: " + recordedTime / 1000 + "------" + player.getDuration() / 1000);
        Log.d(TAG, "refreshSoundTime: " + playOffset);

        if (recordedTime > player.getDuration()) {
            recordedTime = player.getDuration();
        } else if (recordedTime < player.getDuration()) {
            recordedTime = player.getDuration();
        }
        mPlaySeekBar.setMax(player.getDuration() / 1000);

        // Removing before re-posting keeps at most one refresh queued, even when resume and
        // playFromStart also post one.
        progressHandler.removeMessages(refreshWhat);

        playPosition = player.getCurrentPosition();
        playPosition = player.getCurrentPosition();

        //先把下一次刷新加入队列,第二个参数为刷新的延迟
        progressHandler.sendEmptyMessageDelayed(refreshWhat, tickInterval);

        // Elapsed seconds are truncated, e.g. 2500 ms shows 2 and 11200 ms shows 11.
        showTimes(playPosition / 1000, player.getDuration());
    }

    //拖动条刷新的what
    private final int refreshWhat = 1003;


    /**
     * 播放准备已经完成
     */
    private static void onPrepared(MediaPlayer player) {

    }

    /**
     * 播放出现错误的回调
     */
    private boolean onPlayError(MediaPlayer player, int what, int extra) {
        state = statePaused;
        updateUiForState();
        progressHandler.removeMessages(refreshWhat);
        if (this.player != null) {
            this.player.reset();
            this.player.release();
            this.player = null;
        }
        playError = true;
        isPlaying = false;
        return false;
    }


    /**
     * 拦截拖动条的触摸事件
     */
    private static boolean onTouchSeekBar(View view, MotionEvent event) {
        return true;
    }


    /**
     * 开始录制MP3,支持暂停
     */
    private void startRecord() {

        try {
            cacheDir = StorageDirectories.getCacheDirectory(mContext);
            File soundDir = new File(cacheDir.getAbsolutePath() + "/voiceShow/record");
            if (!soundDir.exists()) {
                soundDir.mkdirs();
            }
            filePath = soundDir.getAbsolutePath() + "/" + fileName;

        } catch (Exception e) {
            e.printStackTrace();
        }


        if (recorder == null) {
            recorder = new MP3Recorder(new File(filePath));
        }
        try {
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast("录音出现异常");
            return;
        }

        state = stateRecording;
        updateUiForState();
        recordedTime = 0;
        tickHandler.postDelayed(tickRunnable, tickInterval);
        hasStartedRecording = true;
    }


    /**
     * 创建播放器并从头开始试听
     */
    private void startPlayback() {
        try {
            playError = false;
            if (player == null) {
                player = new MediaPlayer();
                player.setDataSource(filePath);
                player.setLooping(false);
                player.setOnPreparedListener(mp -> onPrepared(mp));
                player.setOnErrorListener((mp, what, extra) -> onPlayError(mp, what, extra));
                player.setOnCompletionListener(mp -> onPlayCompleted(mp));
                player.prepare();
            }
            playFromStart();
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            player = null;
        }
    }


    /**
     * Refreshes progress at once and then every second through progressHandler; the submit button
     * is disabled while a preview plays.
     */
    private void playFromStart() {
        if (playError) {
            return;
        }
        if (player == null) {
            return;
        }
        isPlaying = true;
        player.seekTo(0);
        player.start();
        progressHandler.removeMessages(refreshWhat);
        progressHandler.sendEmptyMessage(refreshWhat);
        updateRightButton(false);
    }

    /**
     * 继续播放
     */
    private void resumePlayback() {
        if (playError) {
            return;
        }
        if (player == null) {
            return;
        }
        if (!isPlaying) {
            player.start();
        }
        isPlaying = true;
        progressHandler.sendEmptyMessage(refreshWhat);
    }

    /**
     * 暂停播放
     */
    private void pausePlayback() {
        if (playError) {
            return;
        }
        if (player == null) {
            return;
        }
        if (isPlaying) {
            player.pause();
        }
        isPlaying = false;
        progressHandler.removeMessages(refreshWhat);
    }


    /**
     * 点击开始录制按钮,界面变化
     */
    private void toggleRecord() {

        if (state == stateIdle) {//刚进入或者重新录制时的倒计时显示
            Message message = timeUpHandler.obtainMessage();
            message.what = 1;
            message.obj = 3;
            timeUpHandler.sendMessage(message);

        } else if (state == stateRecording) { //暂停
            // This branch returns early, so it repeats the shared tail below itself.
            state = statePaused;
            recorder.setPause(true);

            updateUiForState();
            updateRightButton(true);

            restartPending = false;
            mTvTotalTime.setText("10:00");
            mPlaySeekBar.setMax(maxRecordTime);
            updateRecordTime(recordedTime);
            tickHandler.removeCallbacks(tickRunnable);
            return;

        } else if (state == statePaused || state == statePlayback) {//点击继续录制,播放器置空,状态置为录制中
            // Continuing to record makes the old preview player stale, so it is released here and
            // a later preview builds a new one.
            if (player != null) {
                player.release();
                player = null;
            }
            playOffset = 0;
            state = stateRecording;
            recorder.setPause(false);
            tickHandler.postDelayed(tickRunnable, tickInterval);
            updateUiForState();
            updateRightButton(false);

        } else if (state == stateRecorded) {//超过最大录制时间,提示不能录制了
            if (maxReached) {
                String msg = "作品做多可录制10分钟哦";
                ToastUtils.showToast(msg);
                return;
            }
            state = stateRecording;
            recorder.setPause(false);
            updateUiForState();

            updateRightButton(false);

            tickHandler.postDelayed(tickRunnable, tickInterval);
        } else {
            return;
        }
        // The bar max goes back to ms because a preview may have set it to seconds; total time
        // shows the 10-minute limit.
        mTvTotalTime.setText("10:00");
        mPlaySeekBar.setMax(maxRecordTime);
        updateRecordTime(recordedTime);
    }


    /**
     * Any other state value leaves the UI unchanged.
     */
    private void updateUiForState() {
        switch (state) {
            case stateIdle:
                showIdleUi();
                break;
            case stateRecording:
                showRecordingUi();
                break;
            case stateRecorded:
                showRecordedUi();
                break;
            case statePaused:
                showPausedUi();
                break;
            case stateListening:
                showListeningUi();
                break;
            case statePlayback:
                showPlaybackUi();
                break;
            default:
                break;
        }
    }

    //空闲状态显示
    private void showIdleUi() {
        mIvRecord.setImageResource(R.drawable.start_record);
        mTvRecord.setText("开始录制");
        mLayoutRestartRecord.setVisibility(View.GONE);
        mLayoutPlayRecord.setVisibility(View.GONE);

        mIvListen.setImageResource(R.drawable.listen);
        mTvListen.setText("试听");

        mPlaySeekBar.setMax(maxRecordTime);
        mPlaySeekBar.setProgress(0);
        updateRecordTime(0);
        recordedTime = 0;
    }

    //录制中,按钮显示为暂停
    private void showRecordingUi() {
        mIvRecord.setImageResource(R.drawable.pause);
        mTvRecord.setText("暂停录制");
        mLayoutRestartRecord.setVisibility(View.GONE);
        mLayoutPlayRecord.setVisibility(View.GONE);
    }

    /**
     * 试听中的页面
     */
    private void showListeningUi() {
        mIvRecord.setImageResource(R.drawable.start_record);
        mTvRecord.setText("继续录制");

        mIvListen.setImageResource(R.drawable.listen_pause);
        mTvListen.setText("暂停");
        mLayoutRestartRecord.setVisibility(View.VISIBLE);
        mLayoutPlayRecord.setVisibility(View.VISIBLE);
    }

    /**
     * 录制结束后的页面
     */
    private void showRecordedUi() {
        mIvRecord.setImageResource(R.drawable.start_record);
        mTvRecord.setText("继续录制");

        mLayoutRestartRecord.setVisibility(View.VISIBLE);
        mLayoutPlayRecord.setVisibility(View.VISIBLE);

        mIvListen.setImageResource(R.drawable.listen);
        mTvListen.setText("试听");
    }

    /**
     * 暂停
     */
    private void showPausedUi() {
        mIvRecord.setImageResource(R.drawable.start_record);
        mTvRecord.setText("继续录制");
        mLayoutRestartRecord.setVisibility(View.VISIBLE);
        mLayoutPlayRecord.setVisibility(View.VISIBLE);

        mIvListen.setImageResource(R.drawable.listen);
        mTvListen.setText("试听");
    }

    /**
     * 试听暂停
     */
    private void showPlaybackUi() {
        mIvRecord.setImageResource(R.drawable.start_record);
        mTvRecord.setText("继续录制");
        mLayoutRestartRecord.setVisibility(View.VISIBLE);
        mLayoutPlayRecord.setVisibility(View.VISIBLE);

        mIvListen.setImageResource(R.drawable.listen);
        mTvListen.setText("试听");
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        if (recorder != null) {
            recorder.stop();
        }
        recorder = null;
        timeUpHandler.removeCallbacksAndMessages(null);
        tickHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
