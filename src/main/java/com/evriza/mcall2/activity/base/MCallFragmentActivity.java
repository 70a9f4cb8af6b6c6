package com.evriza.mcall2.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.mcall2.activity.ActivityStackManager;
import com.evriza.mcall2.dialog.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Base of the app's screens. Each screen sets its own content view and binds its views; the base
 * gives it a context, a log tag, the status bar, the title-bar views it looks up, and the loading
 * dialog. Every screen is kept in ActivityStackManager under its simple class name while it lives.
 */
public class MCallFragmentActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();
    protected Activity mContext;
    /** The status bar of this screen; screens style it and call init(). */
    protected ImmersionBar immersionBar;

    /** Title bar: R.id.img_left, txt_left, txt_title, txt_right, img_right and rl_title. */
    protected ImageView imgLeft;
    protected TextView txtLeft;
    protected TextView txtTitle;
    protected TextView txtRight;
    protected ImageView imgRight;
    protected RelativeLayout titleLayout;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        immersionBar = ImmersionBar.with(this);
        ActivityStackManager.getInstance().add(TAG, this);
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        ActivityStackManager.getInstance().remove(this);
        super.onDestroy();
    }

    public void showLoadingDialog(boolean isCancelable) {
        showLoadingDialog("", isCancelable);
    }

    public void showLoadingDialog(String message, boolean isCancelable) {
        if (isFinishing() || isDestroyed()
                || (loadingDialog != null && loadingDialog.isShowing())) {
            return;
        }
        loadingDialog = LoadingDialog.newInstance();
        loadingDialog.showDialog(getSupportFragmentManager(), message, isCancelable);
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissAllowingStateLoss();
        }
        loadingDialog = null;
    }
}
