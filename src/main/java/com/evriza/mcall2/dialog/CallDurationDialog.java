/*
 * Modal two-button prompt that shows a message with a colored highlight, records which button
 * closed it, and plays an asset tone while it is open. show() opens the window, then playRingtone
 * creates or reuses a MediaPlayer and startPlay loads the asset and prepares it asynchronously.
 * dismiss() releases the player before closing, so each later show builds a fresh player. Callers
 * read isConfirm() after dismissal to learn the choice.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;
import cn.mitetia.mlyy.R;

import com.orhanobut.logger.Logger;

import java.io.IOException;

public class CallDurationDialog extends BaseDialog implements View.OnClickListener {
    private TextView txt_content;
    private Context context;
    private Button txt_sure, txt_cancel;
    /**
     * Set by onClick just before dismissal: true for the confirm button, false for cancel, and
     * false from construction until a button is pressed.
     */
    private boolean isConfirm;
    //播放铃声
    private AssetManager assetManager;
    private MediaPlayer mediaPlayer;
    private AssetFileDescriptor audioFileDescriptor;
    /**
     * Asset path relative to the assets root, opened through AssetManager.openFd in startPlay.
     */
    private String bg_ring = "tips_tone.mp3";

    public CallDurationDialog(Context context, int width) {
        super(context, R.style.MyDialog, width);
        this.context = context;
        setContentView(R.layout.no_money_call_dialog);
        // A touch outside the window does not close it, so closing goes through the buttons, which
        // set isConfirm.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        txt_content = (TextView) findViewById(R.id.txt_content);
        txt_sure = (Button) findViewById(R.id.txt_sure);
        txt_cancel = (Button) findViewById(R.id.txt_cancel);
        txt_sure.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);

        if (null != txt_content) {
            SimplifySpanBuild simplifyUtil = new SimplifySpanBuild(getContext(), txt_content);

            simplifyUtil.appendNormalText("您当前可语聊时长不足")
                    .appendSpecialUnit(new SpecialTextUnit("3分钟").setSpecialTextColor(0xFFFF7591))
                    .appendNormalText("，为了保\n证您的通话体验，建议先“充值”后再拨打");

            // Both showDialog overloads later replace this spanned text with plain text, which
            // drops the colored unit.
            txt_content.setText(simplifyUtil.build());
        }
    }

    public TextView getTxt_content() {
        return txt_content;
    }

    public boolean isConfirm() {
        return isConfirm;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_sure:
                isConfirm = true;
                break;

            case R.id.txt_cancel:
                isConfirm = false;
                break;

            default:
                break;
        }
        // Every click dismisses, including unknown ids, and dismiss also stops and releases the
        // tone.
        dismiss();
    }

    public void showDialog(String content) {
        txt_content.setText(content);
        show();
    }

    public void showDialog(String content, String sure, String cancel) {
        txt_content.setText(content);
        txt_sure.setText(sure);
        txt_cancel.setText(cancel);
        show();
    }

    @Override
    public void show() {
        super.show();
        // Playback starts only after the window is shown, and each call to show() sets up the data
        // source again.
        playRingtone();
    }

    @Override
    public void dismiss() {
        // Releasing first nulls mediaPlayer, so the next show() goes through playRingtone and gets
        // a new player.
        releasePlayer();
        super.dismiss();
    }

    /**
     * 播放铃声
     */
    public void startPlay() {
        try {
            assetManager = context.getAssets();
            if (null != assetManager) {
                // An IOException from openFd goes to the catch below, leaving the player created
                // but without a data source.
                audioFileDescriptor = assetManager.openFd(bg_ring);
            }
            if (null != mediaPlayer && null != audioFileDescriptor) {
                mediaPlayer.setDataSource(audioFileDescriptor.getFileDescriptor(), audioFileDescriptor.getStartOffset(),
                        audioFileDescriptor.getLength());
                // The listeners set after prepareAsync still take effect, because the prepared
                // callback is delivered later and not inside this call.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(mp -> onPrepared(mp));
                mediaPlayer.setOnErrorListener((mp, what, extra) -> onPlayFailed(mp, what, extra));
                mediaPlayer.setOnCompletionListener(mp -> onPlayRestart(mp));
                // setDataSource has already taken the descriptor, so closing it here does not stop
                // playback.
                audioFileDescriptor.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始播放
     *
     * @param mp
     */
    private void onPrepared(MediaPlayer mp) {
        // Checks the field rather than mp, so start is skipped if dismiss has already nulled the
        // player.
        if (null != mediaPlayer) {
            mediaPlayer.start();
            Logger.d("播放");
        }
    }

    /**
     * 播放失败
     *
     * @param mp
     * @param what
     * @param extra
     * @return
     */
    private static boolean onPlayFailed(MediaPlayer mp, int what, int extra) {
        Logger.d("失败播放");
        // Returning false tells MediaPlayer the error was not handled, which makes it call the
        // completion listener too.
        return false;
    }

    /**
     * 播放完毕
     *
     * @param mp
     */
    private static void onPlayRestart(MediaPlayer mp) {
        // Only logs, so the tone plays once per show and is not looped.
        Logger.d("重新播放");
    }

    /**
     * 播放铃声
     */
    private void playRingtone() {
        if (null == mediaPlayer) {
            Logger.d("创建播放器");
            mediaPlayer = new MediaPlayer();
        }
        startPlay();
    }

    /**
     * 停止播放
     */
    private void releasePlayer() {
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            Logger.d("停止播放");
        }
    }
}
