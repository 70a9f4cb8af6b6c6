/*
 * Stand-in for EaseUI's EaseVoiceRecorderView (com.hyphenate.easeui.widget): records a voice clip
 * while the press-to-speak button is held, and hands it on when the finger is lifted on the
 * button after at least a second. Sliding off the button cancels. The clip is written by the
 * mp3recorder stand-in (PCM from the microphone, as WAV), since MediaRecorder writes no file here.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.czt.mp3recorder.MP3Recorder;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.PathUtil;

import java.io.File;

public class EaseVoiceRecorderView extends RelativeLayout {

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private final TextView hintView;
    private MP3Recorder recorder;
    private File voiceFile;
    private long startTime;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintView = new TextView(context);
        hintView.setTextColor(Color.WHITE);
        hintView.setGravity(Gravity.CENTER);
        int pad = EaseCommonUtils.dip2px(context, 24);
        hintView.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(160, 0, 0, 0));
        background.setCornerRadius(EaseCommonUtils.dip2px(context, 8));
        hintView.setBackground(background);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(hintView, params);
        setVisibility(INVISIBLE);
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                hintView.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    int seconds = stopRecording();
                    // A clip under a second (0 seconds) or a failed stop is dropped with no
                    // message to the user in this stub, while EaseUI's view shows a hint that the
                    // recording was too short.
                    if (seconds > 0 && callback != null) {
                        callback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), seconds);
                    }
                }
                return true;
            default:
                v.setPressed(false);
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        discardRecording();
        File folder = PathUtil.getInstance().getVoicePath();
        voiceFile = new File(folder != null ? folder : getContext().getCacheDir(), "voice" + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MP3Recorder(voiceFile);
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            hintView.setText("手指上滑，取消发送");
            setVisibility(VISIBLE);
        } catch (Exception e) {
            releaseRecorder();
            hintView.setText("录音失败");
        }
    }

    /** Stops and returns the clip's length in whole seconds, or 0 when it is under a second. */
    private int stopRecording() {
        if (recorder == null) {
            setVisibility(INVISIBLE);
            return 0;
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            seconds = 0;
        }
        releaseRecorder();
        setVisibility(INVISIBLE);
        if (seconds == 0) {
            voiceFile.delete();
        }
        return seconds;
    }

    private void discardRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // nothing was recorded yet
            }
            releaseRecorder();
            voiceFile.delete();
        }
        setVisibility(INVISIBLE);
    }

    private void releaseRecorder() {
        recorder = null;
    }
}
