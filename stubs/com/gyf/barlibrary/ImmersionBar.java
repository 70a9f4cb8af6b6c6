/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, unserved): sets an activity's status bar
 * (colour, dark or light icons, content drawn under it) through the window's flags. The colour of
 * statusBarColorTransform is used where the system cannot draw dark status-bar icons (before
 * Android 6), so dark-on-dark text never shows.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity mActivity;
    private int mStatusBarColor = Color.TRANSPARENT;
    private int mStatusBarColorTransform = Color.BLACK;
    private boolean mDarkFont;
    private boolean mFullScreen;
    private int mStatusBarViewId;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Dark status-bar icons and text, for light backgrounds. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mDarkFont = isDarkFont;
        return this;
    }

    /** Status bar colour, as a colour resource. */
    public ImmersionBar statusBarColor(int statusBarColorRes) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColorRes);
        return this;
    }

    /** Colour resource used instead where dark icons are asked for but cannot be drawn. */
    public ImmersionBar statusBarColorTransform(int statusBarColorTransformRes) {
        mStatusBarColorTransform = ContextCompat.getColor(mActivity, statusBarColorTransformRes);
        return this;
    }

    /** A view of the layout that is given the status bar's height, to keep content below it. */
    public ImmersionBar statusBarView(int viewId) {
        mStatusBarViewId = viewId;
        return this;
    }

    /** Content is also laid out under the navigation bar, which turns transparent. */
    public ImmersionBar fullScreen(boolean isFullScreen) {
        mFullScreen = isFullScreen;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mFullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        boolean darkFontSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (mDarkFont && darkFontSupported) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(mDarkFont && !darkFontSupported ? mStatusBarColorTransform : mStatusBarColor);
        if (mFullScreen) {
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        if (mStatusBarViewId != 0) {
            View view = mActivity.findViewById(mStatusBarViewId);
            if (view != null) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp != null) {
                    lp.height = getStatusBarHeight(mActivity);
                    view.setLayoutParams(lp);
                }
            }
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
