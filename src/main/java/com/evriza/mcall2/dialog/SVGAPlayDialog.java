/*
 * Wraps a plain Dialog that plays an SVGA animation file full screen and reports the outcome
 * through EventBus. The constructor inflates the layout, sizes it to the display, removes the dim
 * and binds the image view; show(id) then parses the file for that id and starts playback once
 * parsing completes. Subscribers receive a MessageEvent with "error" when the file is missing or
 * cannot be parsed, and one with "finish" after the animation ends; the dialog is dismissed in
 * each case.
 */
package com.evriza.mcall2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.util.StorageDirectories;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Description : 播放Svga
 */

public class SVGAPlayDialog {


    @BindView(R.id.svga_view) SVGAImageView mSVGAImageView;

    private Context context;
    /**
     * Created once in the constructor and reused for every show and dismiss.
     */
    private final Dialog  dialog;

    public SVGAPlayDialog( Context context) {
        this.context  = context;
        dialog        = new Dialog(this.context ,R.style.BottomDialog);
        View content  = LayoutInflater.from(this.context ).inflate(R.layout.dialog_bottom, null);
        dialog.setContentView(content);
        // The content is sized to the full display width and height in pixels.
        ViewGroup.LayoutParams  params   =  content.getLayoutParams();
        params.width  = context.getResources().getDisplayMetrics().widthPixels ;
        params.height = context.getResources().getDisplayMetrics().heightPixels ;
        content.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setDimAmount(0f);//去除黑色背景遮罩
        dialog.setCanceledOnTouchOutside(true);

        // Binding uses content as the root, since the image view lives in the inflated layout and
        // not in this object.
        ButterKnife.bind(this, content);

    }

    public void dismiss(){
        dialog.dismiss();
    }

    public void show(int id) {
        // The file name is the id followed by .svga inside the storage directory, so id 12 gives
        // the directory path plus 12.svga.
        String path = StorageDirectories.getSvgaFilePath() + id + ".svga";
        Log.d("SVGAPlayDialog", "show: "+path);
        SVGAParser svgaParser = new SVGAParser(context);
        try {
            // The parse result arrives through ParseCompletion, so playback starts only in
            // onComplete, while the code after this call runs right away.
            svgaParser.parse(new FileInputStream(new File(path)), "key", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    mSVGAImageView.setImageDrawable(drawable);
                    mSVGAImageView.startAnimation();
                }

                @Override
                public void onError() {
                    EventBus.getDefault().post(new MessageEvent("error"));
                    dismiss();
                }
            }, true);
        } catch (FileNotFoundException e) {
            // A missing file reports an error and returns before the dialog is shown or the
            // playback callback is installed.
            e.printStackTrace();
            EventBus.getDefault().post(new MessageEvent("error"));
            dismiss();
            return;
        }
        // The finish callback closes the dialog first, then tells subscribers that playback ended.
        mSVGAImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                dismiss();
                EventBus.getDefault().post(new MessageEvent("finish"));
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        dialog.show();
    }
}
