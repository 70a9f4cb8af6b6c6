/*
 * Lets a user sign up for a reward with either a text comment or a voice clip recorded by holding
 * a button, then uploads it through signReward. showDialog stores the reward id and sign type and
 * lays out the panels. Pressing the record button asks for microphone permission, then starts an
 * MP3 recorder and a handler tick that repeats every second; releasing stops it and keeps the clip
 * only if it reached three ticks. The recorder, recordFilePath, recordTimeLength and isTouching
 * are shared by the touch listener, the handler, onClick and dismiss. Confirm validates whichever
 * panel is visible and submits; only a successful reply sets isConfirm and closes.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.audio.MediaPlayerEventListener;
import com.evriza.mcall2.audio.MediaPlayerManager;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.network.api.ApiRequestSender;
import com.evriza.mcall2.net.bean.BaseResponse;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.LoadingDialogUtils;
import com.evriza.mcall2.util.PermissionHelper;
import com.evriza.mcall2.util.StorageDirectories;
import com.evriza.mcall2.util.ToastUtils;
import com.evriza.photocut.util.FileUtils;
import com.czt.mp3recorder.MP3Recorder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 悬赏报名弹框
 */

public class OfferSignInDialog extends BaseDialog {
    View mView;

    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.img_playIcon)
    ImageView ivPlayIcon;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.txt_voiceLength)
    TextView txt_voiceLength;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_keybord)
    ImageView ivKeybord;
    @BindView(R.id.iv_micophone)
    ImageView ivMicophone;
    @BindView(R.id.btn_record)
    Button btnRecord;

    private boolean isConfirm = false;
    /**
     * Recreated on each press; dismiss sets it to null, and stopRecording checks for that before
     * stopping.
     */
    private MP3Recorder recorder;
    /**
     * Empty means no usable clip; every recording reuses the same file, sign.mp3.
     */
    String recordFilePath = ""; // 录音文件
    /**
     * Reward id stored by showDialog and sent as rewardid.
     */
    int index;
    /**
     * 1 gives a voice-first layout and hides the keyboard icon once a clip exists; 2 hides the
     * microphone icon so only text is offered.
     */
    int signType;
    /**
     * Counts handler ticks, not exact seconds; see the MSG_COUNTTIME case.
     */
    int recordTimeLength;//语音时长
    /**
     * Lets the permission callback and the release handling know whether the finger is still down.
     */
    boolean isTouching;//手指是否按住录音按钮
    /**
     * Fourteen frames, indexed 0 to 13.
     */
    int[] recordImages = {
            R.drawable.record_animate_01,
            R.drawable.record_animate_02,
            R.drawable.record_animate_03,
            R.drawable.record_animate_04,
            R.drawable.record_animate_05,
            R.drawable.record_animate_06,
            R.drawable.record_animate_07,
            R.drawable.record_animate_08,
            R.drawable.record_animate_09,
            R.drawable.record_animate_10,
            R.drawable.record_animate_11,
            R.drawable.record_animate_12,
            R.drawable.record_animate_13,
            R.drawable.record_animate_14
    };
    final int MSG_VOLUMN = 101;
    final int MSG_COUNTTIME = 102;

    public OfferSignInDialog(Context context, int gravity) {
        super(context, R.style.DialogStyle, gravity);
        this.context = context;
        mView = LayoutInflater.from(context).inflate(R.layout.offer_sign_in_dialog, null);
        setContentView(mView);
        ButterKnife.bind(this, mView);

        // Must run after ButterKnife.bind, since btnRecord is null until then; btnRecord has no
        // click binding and is driven only by this touch listener.
        bindRecordButton();
    }


    /**
     * 录音按钮处理（按下开始录音，松开停止录音）
     */
    private void bindRecordButton() {
        btnRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press starts recording, while release or cancel stops it; a cancel, such as a
                // parent taking the gesture, is treated like lifting the finger.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下开始录音
                        isTouching = true;
                        startRecording();
                        break;
                    case MotionEvent.ACTION_UP://松开结束录音
                    case MotionEvent.ACTION_CANCEL:
                        // Skips a release with no matching press, and prevents stopping twice.
                        if (isTouching) {
                            isTouching = false;
                            stopRecording();
                        }
                        break;
                }
                // Returning false leaves the button's normal touch handling in place.
                return false;
            }
        });
    }

    /**
     * 开始录音，判断是否有录音权限，结果回调在onSuccess()接口方法中
     */
    private void startRecording() {
        File audioDir = StorageDirectories.getCacheDirectory(context);
        File file = new File(audioDir.getAbsolutePath() + "/offerSign" + "/record");
        // Creates offerSign/record under the cache directory on first use.
        if (!file.exists()) file.mkdirs();

        recordFilePath = file.getAbsolutePath() + "/sign.mp3";
        // The recorder exists before permission is granted; recording only starts in onSuccess.
        recorder = new MP3Recorder(new File(recordFilePath));

        PermissionHelper.getRecordAudioPermission((FragmentActivity) context, new PermissionHelper.PermissionCallback2() {
            @Override
            public void onSuccess() {
                // The permission prompt can outlast the press; if the finger has already lifted,
                // nothing is started.
                if (isTouching) beginRecorder();
            }

            @Override
            public void onFailed() {

            }
        }, "为保证系统能正常录制您的声音，请先开\n启麦克风（录音）权限哦");
    }


    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_VOLUMN:
                    // arg1 must be 0 to 13 to index recordImages.
                    ivRecord.setImageResource(recordImages[msg.arg1]);
                    break;
                case MSG_COUNTTIME:
                    // Schedules the next tick before anything else, so the chain keeps running
                    // until stopRecording or dismiss removes MSG_COUNTTIME.
                    sendEmptyMessageDelayed(MSG_COUNTTIME, 1000);
                    recordTimeLength++;
                    // At 60 ticks the recording stops; stopRecording removes the tick just
                    // scheduled above, ending the chain.
                    if (recordTimeLength == 60) {
                        stopRecording();
                    }
                    // 获取声量
                    int volume = recorder.getVolume();
                    Message blankMessage = timerHandler.obtainMessage();

                    Random random = new Random();
                    // The frame is picked at random, not from the volume; nextInt(14) yields 0 to
                    // 13, matching the array.
                    ivRecord.setImageResource(recordImages[random.nextInt(14)]);

                    Log.d("123456", "handleMessage:  " + volume + "-----" + random.nextInt(14));
                    timerHandler.sendMessage(blankMessage);

                    break;
            }
        }
    };

    //开始录音
    private void beginRecorder() {
        try {
            recorder.start();
            recordTimeLength = 0;
            ivRecord.setVisibility(View.VISIBLE);
            llVoice.setVisibility(View.GONE);
            // The first tick runs at once and sets the length to 1, then adds one each second, so
            // releasing at 2.5 s gives 3 and passes the three-tick minimum.
            timerHandler.sendEmptyMessage(MSG_COUNTTIME);
        } catch (IOException e) {
            e.printStackTrace();
            // Clearing isTouching makes the later release skip stopRecording; clearing the path
            // marks that there is no clip.
            isTouching = false;
            recordFilePath = "";
            ToastUtils.showToast("录音启动失败，请检查麦克风");
        }
    }

    //结束录音
    private void stopRecording() {
        // Cancels the pending tick first so no further tick reads the stopped recorder.
        timerHandler.removeMessages(MSG_COUNTTIME);
        if (recorder != null)
            recorder.stop();

        // Short clips are discarded by clearing length and path; the layout stays in record mode.
        if (recordTimeLength < 3) {
            ToastUtils.showToast("声音时长不能低于3s~");
            recordTimeLength = 0;
            recordFilePath = "";
            ivRecord.setImageResource(recordImages[0]);
            return;
        }

        txt_voiceLength.setText(recordTimeLength + "''");
        llVoice.setVisibility(View.VISIBLE);
        ivRecord.setVisibility(View.GONE);
        btnSure.setVisibility(View.VISIBLE);
        btnRecord.setVisibility(View.GONE);
        // For type 1 the keyboard icon goes away once a clip exists, so the user cannot switch to
        // text.
        if (signType == 1) ivKeybord.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // 停止计时，避免录音器释放后仍读取声量
        timerHandler.removeMessages(MSG_COUNTTIME);
        if (recorder != null) recorder.stop();
        // Nulling makes later stopRecording calls skip stop; the next press builds a new recorder.
        recorder = null;
    }

    /**
     * 报名
     */
    private void submitSign() {
        LoadingDialogUtils.showLoadingDialog(context, false);
        Map<String, String> params = new HashMap<>();
        // Only the visible panel's content is sent: text when the text panel shows, voice when the
        // voice bar shows and a clip exists.
        if (llText.getVisibility() == View.VISIBLE) {
            params.put(Constants.content, editComment.getText().toString());
        }

        Map<String, String> fileMap = new HashMap<>();
        if (!TextUtils.isEmpty(recordFilePath) && llVoice.getVisibility() == View.VISIBLE) {
            params.put("voicelength", String.valueOf(recordTimeLength));
            fileMap.put("voice", recordFilePath);
        }

        params.put(Constants.userId, User.getInstance().getStringUserId());
        params.put("rewardid", String.valueOf(index));
        params.put(Constants.controlName, "SignReward");

        ApiRequestSender.getInstance().signReward(params, fileMap, new ResultSubscriber() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // The loading dialog is hidden on both error and response, so it does not stay up
                // after a reply.
                LoadingDialogUtils.hideLoadingDialog(context);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                super.onNext(baseResponse);
                com.orhanobut.logger.Logger.d("悬赏报名 ---- " + baseResponse.toString());
                // On a false status the dialog stays open for another try.
                if (baseResponse.isReturnStatus()) {
                    ToastUtils.showToast(baseResponse.getMessageCN());
                    isConfirm = true;
                    dismiss();
                }
                LoadingDialogUtils.hideLoadingDialog(context);
            }
        });
    }

    public boolean isConfirm() {
        return isConfirm;
    }

    @OnClick({R.id.img_close, R.id.btn_sure, R.id.iv_deleteVoice, R.id.rl_voice, R.id.iv_keybord, R.id.iv_micophone})
    public void onClick(View view) {
        // Only close dismisses directly; confirm closes only through a successful reply in
        // submitSign.
        switch (view.getId()) {
            case R.id.img_close:
                isConfirm = false;
                dismiss();
                break;
            case R.id.btn_sure:
                String str;
                if (llText.getVisibility() == View.VISIBLE) {
                    // Emptiness is checked on trimmed text but the length rule on raw text, so
                    // surrounding spaces count toward the five characters.
                    if (TextUtils.isEmpty(editComment.getText().toString().trim())) {
                        str = "请填写评论";
                        ToastUtils.showToast(str);
                        return;
                    } else if (editComment.getText().toString().length() < 5) {
                        str = "评论字数需不少于5个";
                        ToastUtils.showToast(str);
                        return;
                    }
                } else if (llVoice.getVisibility() == View.VISIBLE) {
                    // For voice only an empty path is rejected; the three-tick minimum was already
                    // enforced in stopRecording.
                    if (TextUtils.isEmpty(recordFilePath)) {
                        str = "请录入声音";
                        ToastUtils.showToast(str);
                        return;
                    }
                }
                submitSign();
                break;
            case R.id.iv_deleteVoice:
                // Deletes the clip and returns to the record state with the first frame.
                FileUtils.deleteFile(recordFilePath);
                recordTimeLength = 0;
                recordFilePath = "";

                ivRecord.setImageResource(recordImages[0]);
                ivRecord.setVisibility(View.VISIBLE);
                llVoice.setVisibility(View.GONE);
                btnSure.setVisibility(View.GONE);
                btnRecord.setVisibility(View.VISIBLE);

                break;
            case R.id.iv_keybord:
                // Shows the text panel without discarding any recorded clip.
                llText.setVisibility(View.VISIBLE);
                llVoice.setVisibility(View.GONE);
                btnSure.setVisibility(View.VISIBLE);
                btnRecord.setVisibility(View.GONE);
                break;
            case R.id.iv_micophone:
                //弹出语音条，隐藏键盘
                if (!TextUtils.isEmpty(recordFilePath)) {
                    llText.setVisibility(View.GONE);
                    llVoice.setVisibility(View.VISIBLE);
                    btnSure.setVisibility(View.VISIBLE);
                    btnRecord.setVisibility(View.GONE);
                } else {
                    llText.setVisibility(View.GONE);
                    ivRecord.setVisibility(View.VISIBLE);
                    btnSure.setVisibility(View.GONE);
                    btnRecord.setVisibility(View.VISIBLE);
                }
                CommonUtils.hideKeyboard((Activity) context);
                break;
            case R.id.rl_voice:
                MediaPlayerManager.getInstance().starPlay(context, recordFilePath);

                // The listener swaps between the pause and play icons and closes the player when
                // playback finishes.
                MediaPlayerManager.getInstance().setOnMediaPlayerListener(new MediaPlayerEventListener() {
                    @Override
                    public void mediaPlayerEvent(int what) {
                        switch (what) {
                            case MediaPlayerManager.START_PLAY:
                                ivPlayIcon.setImageResource(R.drawable.pink_pause_icon);
                                break;
                            case MediaPlayerManager.FINISH_PLAY:
                                MediaPlayerManager.getInstance().close();
                                ivPlayIcon.setImageResource(R.drawable.pink_play_icon);
                                break;
                        }
                    }
                });

                break;
        }
    }

    /**
     * @param type 报名类型
     */
    public void showDialog(int index, int type) {
        // index is sent as rewardid by submitSign; the layout is set before show so the first
        // frame matches the type.
        this.index = index;
        this.signType = type;
        updateSignLayout();

        show();
    }

    /**
     * 更新报名界面布局
     */
    private void updateSignLayout() {
        // Other types leave the layout as it is; views are not reset here, so a reused dialog
        // keeps earlier visibility changes.
        if (signType == 1) {
            llText.setVisibility(View.GONE);
            ivRecord.setVisibility(View.VISIBLE);
            btnSure.setVisibility(View.GONE);
            btnRecord.setVisibility(View.VISIBLE);
        } else if (signType == 2) {
            ivMicophone.setVisibility(View.GONE);
        }
    }
}
