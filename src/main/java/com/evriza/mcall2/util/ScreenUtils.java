/*
 * Static helpers for screen sizes, dp/sp/px conversion, sizing an ImageView to a bitmap and
 * placing a popup below or above an anchor view. Screen sizes come from the default display's
 * DisplayMetrics through the WindowManager, and both calculatePopWindowPos and
 * setImageViewMathParent build on getScreenHeight and getScreenWidth. isAllScreenDevice computes
 * its answer once and caches it in two static flags.
 */
package com.evriza.mcall2.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evriza.mcall2.MCallApplication;

/**
 * 功  能：设置屏幕属性工具类
 * <p>
 * 包   名：com.evriza.mcall2.util
 */
public class ScreenUtils {

    /**
     * 动态设置View在窗口显示的位置
     *
     * @param anchor  anchorView 依赖的view
     * @param popView popView  弹出的view
     * @return int[] 左上角的位置的x y
     */
    public static int[] calculatePopWindowPos(final View anchor, final View popView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];// 当前挂载的控件的位置（以左上角为原点）
        anchor.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchor.getHeight();
        // 获取屏幕高度宽度
        final int screenHeight = getScreenHeight(anchor.getContext());
        final int screenWidth = getScreenWidth(anchor.getContext());
        // 计算contentView的高宽
        popView.measure(0, 0);
        final int popHeight = popView.getMeasuredHeight();
        final int popWidth = popView.getMeasuredWidth();
        // The popup goes above the anchor when the space below it is smaller than the popup.
        // Example: a 1920 px high screen with the anchor top at 1700 and height 100 leaves 120 px,
        // less than a 300 px popup, so y becomes 1700 - 300 = 1400.
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < popHeight);
        if (isNeedShowUp) {
            // Both branches align the popup with the right screen edge; only y differs.
            windowPos[0] = screenWidth - popWidth;
            windowPos[1] = anchorLoc[1] - popHeight;
        } else {
            windowPos[0] = screenWidth - popWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        Log.d("11110100000", "calculatePopWindowPos: " + windowPos[0] + " ---- " + windowPos[1]);
        return windowPos;
    }

    /**
     * 动态设置imageview的大小
     * bitmap
     *
     * @param scale     大小夹带系数
     * @param bitmap    传入bitmap的对象
     * @param imageView 展示imageview
     */
    public static void changeBitmapSize(double scale, Bitmap bitmap, ImageView imageView) {
        if (bitmap == null) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Sizes are truncated: scale 0.5 on a 401 x 300 bitmap gives 200 x 150.
        params.height = (int) (bitmap.getHeight() * scale);
        params.width = (int) (bitmap.getWidth() * scale);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: density 2.75 and 10 dp give 27.5 + 0.5, so
        // 28.
        return (int) (dpValue * scale + 0.5f);
    }

    //dp转px
    public static int dipToPx(Context context, int dip) {
        new DisplayMetrics();
        // Unlike dip2px this truncates: 10 dp at density 2.75 gives 27.
        return (int) (dip * context.getApplicationContext().getResources().getDisplayMetrics().density);
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

    /**
     * 获取Windows Height
     */
    public static final int getWindowsHeight(Activity act) {
        DisplayMetrics dm = new DisplayMetrics();
        // Same metrics as getScreenHeight, but taken from the activity's own WindowManager.
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取Windows Width
     */
    public static final int getWindowsWidth(Activity act) {
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;

    }

    private static volatile boolean allScreenChecked;
    private static volatile boolean allScreenResult;

    /**
     * @param context
     *          上下文
     * @return 如果是异形屏幕系列手机返回true，反之为false
     */
    public static boolean isAllScreenDevice(Context context) {
        // The flag is set before the check runs, so later calls return the cached result,
        // including the false returned on releases before Lollipop or without a WindowManager.
        if (allScreenChecked)
            return allScreenResult;
        allScreenChecked = true;
        allScreenResult = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return allScreenResult;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null)
            return allScreenResult;
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        float width, height;
        // Orders the sides so the ratio is long side over short side whatever the rotation.
        if (point.x < point.y) {
            width = point.x;
            height = point.y;
        } else {
            width = point.y;
            height = point.x;
        }
        // Example: 1080 x 2160 gives 2.0 and counts; 1080 x 1920 gives about 1.78 and does not.
        if (height / width >= 1.97f) {
            allScreenResult = true;
        }
        return allScreenResult;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest like dip2px: 301 px at density 2.0 gives 150.5 + 0.5, so 151.
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 功  能：图片自适应宽度
     */
    public static void setImageViewMathParent(Context context, ImageView imageView, Bitmap bitmap) {
        ViewGroup.LayoutParams props = imageView.getLayoutParams();
        if (bitmap == null) {
            return;
        }
        // 图片宽高比例
        float mProportion = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        float imgWidgth = bitmap.getWidth();
        float imgHeight = bitmap.getHeight();
        Log.d("00000000", "setImageViewMathParent: " + imgWidgth + "----" + imgHeight);
        int windowWidth = ScreenUtils.getScreenWidth(context);
        int windowHeight = (int) (windowWidth / mProportion);
        props.height = windowHeight;
        props.width = windowWidth;
        Log.d("00000000", "setImageViewMathParent: " + windowHeight + "----" + windowWidth);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(props);
        imageView.setImageBitmap(bitmap);
    }


    /**
     * 功  能：sp 转 px 单位
     */
    public static int sp2px(int sp) {
        // COMPLEX_UNIT_SP scales by the scaled density, which follows the user's font size; the
        // application's context supplies the metrics, so no Context parameter is needed.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, MCallApplication
                .getInstance().getContext().getResources().getDisplayMetrics());
    }
}
