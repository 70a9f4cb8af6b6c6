/*
 * Shows a bitmap in a dialog placed exactly over a given view for one second. The constructor sets
 * the image and caches the status bar height. showByView sizes and positions the window from the
 * view's screen location, schedules a one-shot Timer to dismiss, and then shows the dialog.
 */
package com.evriza.mcall2.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.mitetia.mlyy.R;

import java.util.Timer;
import java.util.TimerTask;

public class ScreenShotDialog extends BaseDialog {
    ImageView ivImage;

    public ScreenShotDialog(Context context, Bitmap bitmap) {
        super(context, R.style.DialogStyle, -1);
        setContentView(R.layout.dialog_invitation_screen_shot);

        ivImage = (ImageView) findViewById(R.id.iv_image);
        ivImage.setImageBitmap(bitmap);
        stateBarHieght = getStatusBarHeight(context);
    }

    int stateBarHieght;

    private int getStatusBarHeight(Context context) {
        int height = 0;
        // Looks up the platform's status_bar_height dimension; if no id is found, the height stays
        // 0 and no offset is applied.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    public void showByView(View view) {
        //获取位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        //设置dialog的位置和大小
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: a view at screen y 300 with a 60 px status bar gives params.y 240, measured
        // from the top edge that TOP gravity anchors to.
        params.y = location[1] - stateBarHieght;
        params.width = view.getWidth();
        params.height = view.getHeight();
        window.setAttributes(params);
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.shotDialogStyle);
        //一秒后关闭
        final Timer timer=new Timer();
        // The task runs on the Timer's background thread; it dismisses only if the dialog is still
        // showing, then cancels the timer, which ends that thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isShowing())
                    dismiss();
                timer.cancel();
            }
        }, 1000);
        // show() comes after the layout parameters are set, so the window opens at the view's
        // position and size.
        show();
    }
}
