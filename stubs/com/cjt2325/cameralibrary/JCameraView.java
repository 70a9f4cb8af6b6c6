/*
 * Stand-in for JCameraView (com.cjt2325.cameralibrary, unserved). The camera is a device and is
 * not rebuilt: this is a plain stand-in that lets the camera screen run. It shows a dark preview
 * area naming the selected camera, a back button (left listener), a shutter, a right button (right
 * listener) and a switch-camera icon. The shutter "takes" a photo of the dark preview, a black
 * frame of the view's size, and hands it to the JCameraListener; video recording is not offered.
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {

    private final TextView previewLabel;
    private final TextView switchButton;
    private JCameraListener cameraListener;
    private ErrorListener errorListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;
    private String saveVideoPath;
    private int features;
    private int mediaQuality;
    private boolean frontCamera;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);

        previewLabel = new TextView(context);
        previewLabel.setTextColor(Color.GRAY);
        previewLabel.setGravity(Gravity.CENTER);
        addView(previewLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView back = button(context, "返回");
        LayoutParams backLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        backLp.setMargins((int) (40 * d), 0, 0, (int) (48 * d));
        addView(back, backLp);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) leftClickListener.onClick();
            }
        });

        View shutter = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        circle.setStroke((int) (6 * d), Color.LTGRAY);
        shutter.setBackground(circle);
        shutter.setContentDescription("拍照");
        int size = (int) (72 * d);
        LayoutParams shutterLp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shutterLp.bottomMargin = (int) (32 * d);
        addView(shutter, shutterLp);
        // Only a tap is handled here; the library also records video on a long press, which this
        // stub never does, so recordSuccess is never called.
        shutter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });

        TextView right = button(context, "切换");
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        rightLp.setMargins(0, 0, (int) (40 * d), (int) (48 * d));
        addView(right, rightLp);
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) rightClickListener.onClick();
            }
        });

        switchButton = button(context, "镜头");
        LayoutParams switchLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        switchLp.setMargins(0, (int) (16 * d), (int) (16 * d), 0);
        addView(switchButton, switchLp);
        switchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });
        updateLabel();
    }

    private static TextView button(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        tv.setPadding(24, 24, 24, 24);
        return tv;
    }

    private void updateLabel() {
        previewLabel.setText(frontCamera ? "前置摄像头" : "后置摄像头");
    }

    /**
     * Delivers a black bitmap of the view's size, or 720 by 1280 before layout, where the library
     * delivers the picture the camera took.
     */
    private void capture() {
        if (cameraListener == null) return;
        int w = getWidth() > 0 ? getWidth() : 720;
        int h = getHeight() > 0 ? getHeight() : 1280;
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLACK);
        cameraListener.captureSuccess(photo);
    }

    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    /** The switch-camera icon's visibility. */
    public void setSwithCameraVisible(boolean visible) {
        switchButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /** There is no flash button on this stand-in. */
    public void setFlashIconVisible(boolean visible) {
    }

    /**
     * Only stored in this stub; the library uses it to choose between photo only, video only or
     * both.
     */
    public void setFeatures(int state) {
        this.features = state;
    }

    public void setMediaQuality(int quality) {
        this.mediaQuality = quality;
    }

    public void setLeftClickListener(ClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        this.rightClickListener = listener;
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.cameraListener = jCameraListener;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        updateLabel();
    }

    /**
     * Empty here, whereas the library opens the camera and starts the preview in onResume and
     * releases the camera in onPause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void stopVideo() {
    }
}
