/*
 * Makes a view placed through the WindowManager draggable. Moving the finger rewrites layoutParams
 * x and y so the window follows it. Lifting it within the touch slop counts as a click and goes to
 * the OnFloatClickListener. Lifting it after a drag animates the window to the nearer side edge.
 * Touches are swallowed while that animation runs. The animation changes the params on every frame
 * but calls updateViewLayout only while the showing flag set through setShowing is true.
 */
package com.evriza.mcall2.floatWindow.view;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.evriza.mcall2.util.ScreenUtils;
import com.orhanobut.logger.Logger;

public class BaseFloatView extends FrameLayout {

    private boolean anchoring = false;
    private boolean showing = false;
    /**
     * Touch point inside the view at ACTION_DOWN; subtracting it from the raw screen point keeps
     * the same spot of the view under the finger while dragging.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Latest raw screen position, refreshed on down and on each move; on ACTION_UP it is compared
     * with downRawX and downRawY.
     */
    private float rawX;
    private float rawY;

    protected WindowManager windowManager = null;
    protected WindowManager.LayoutParams layoutParams = null;
    private float downRawX;
    private float downRawY;
    private OnFloatClickListener onClickListener;

    public BaseFloatView(Context context, WindowManager.LayoutParams params) {
        super(context);
        windowManager = (WindowManager) getContext().getSystemService(android.content.Context.WINDOW_SERVICE);
        layoutParams = params;
    }

    /**
     * Finds how far to move so the window sits offset pixels inside the left or right edge, and
     * moves it vertically only when it is already within offset of the top or bottom. It then
     * posts an AnchorRunnable whose duration scales with the longer of the two moves.
     */
    private void anchorToEdge() {
        anchoring = true;
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);

        int screenWidth = point.x;
        int screenHeight = point.y;
        int x = layoutParams.x + getWidth() / 2;  //得到视图的X坐标
        int offset = ScreenUtils.dip2px(getContext(), 15);    //与边界的距离间隙

        int xDistance = 0;  //x轴移动的距离
        // Goes right when the centre is past mid-screen. Example: screen 1080 wide, view 200 wide,
        // x param 700, offset 45 px gives a centre of 800, which is past 540, so xDistance = 1080
        // - 700 - 200 - 45 = 135.
        if (x > offset + getWidth() / 2 && x > screenWidth / 2) {  //判断悬浮视图移动到右边
            xDistance = (screenWidth - layoutParams.x - getWidth() - offset);

        } else {
            xDistance = offset - layoutParams.x;
        }
        int yDistance = 0;    //y轴移动的距离
        // Near the top the window is pulled down to offset; near the bottom it is pushed up so its
        // bottom edge sits offset above the screen bottom. Anywhere between, yDistance stays 0.
        if (layoutParams.y < offset) {
            yDistance = (offset - layoutParams.y);
        } else if ((layoutParams.y + getHeight() + offset) >= screenHeight) {

            yDistance = (screenHeight - offset - layoutParams.y - getHeight());
        }
        Logger.d("xDistance  " + xDistance + "   yDistance" + yDistance);
        int defaultTime = 0;
        // A full screen width takes 600 ms and a full height 900 ms. In the example, 135 of 1080
        // gives 600 × 0.125 = 75 ms. Leftward or upward moves come out negative, so Math.abs is
        // applied when the runnable is built. If both distances are 0, the time is 0.
        if (Math.abs(xDistance) > Math.abs(yDistance)) {
            defaultTime = (int) (600f * ((float) xDistance / (float) screenWidth));
        } else {
            defaultTime = (int) (900f * ((float) yDistance / (float) screenHeight));
        }
        AnchorRunnable anchorRunnable = new AnchorRunnable(Math.abs(defaultTime), xDistance, yDistance, System.currentTimeMillis());
        post(anchorRunnable);
    }

    /**
     * ***手势操作***
     */
    private void updatePosition() {
        // layoutParams x and y are the window's top-left corner, so the touch offset inside the
        // view is removed from the finger's screen position.
        layoutParams.x = (int) (rawX - touchDownX);
        layoutParams.y = (int) (rawY - touchDownY);
        Logger.d("x  " + layoutParams.x + "   y  " + layoutParams.y);
        windowManager.updateViewLayout(this, layoutParams);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        Logger.d("isAnchoring =" + anchoring);
        // While the snap animation runs, every event is consumed and ignored so a new drag cannot
        // fight it; anchoring is cleared only by the runnable's final frame.
        if (anchoring) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();

                downRawX = event.getRawX();
                downRawY = event.getRawY();

                rawX = event.getRawX();
                rawY = event.getRawY();

                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY();
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                //判断移动还是点击
                if (!(Math.abs(downRawX - rawX) > ViewConfiguration.get(getContext()).getScaledTouchSlop() || Math.abs(downRawY - rawY) > ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                    if (onClickListener != null) {
                        onClickListener.onClick();
                    }
                } else {
                    anchorToEdge();
                }

                break;
            default:
                break;
        }
        // Returns true for every action so this view keeps receiving the rest of the gesture.
        return true;
    }

    public void setOnclickListener(OnFloatClickListener onclickListener) {
        onClickListener = onclickListener;
    }


    /**
     * Reposts itself every 16 ms on the view's queue, easing the window from the params captured
     * at construction to start plus delta.
     */
    private class AnchorRunnable implements Runnable {

        private int duration;
        private Interpolator interpolator;
        private int deltaX;
        private int deltaY;
        private int startX;
        private int startY;
        private long startTime;

        public AnchorRunnable(int defaultTime, int dX, int dY, long start) {
            this.duration = defaultTime;
            this.startTime = start;
            this.interpolator = new AccelerateDecelerateInterpolator();
            this.deltaX = dX;
            this.deltaY = dY;
            // Captured when anchorToEdge builds the runnable, so the position at release is the
            // origin of the animation.
            startX = layoutParams.x;
            startY = layoutParams.y;
        }


        @Override
        public void run() {

            // When the duration has passed, the view is set to the final position. A zero
            // duration jumps straight there.
            if (System.currentTimeMillis() >= (startTime + duration)) {
                layoutParams.x = startX + deltaX;
                layoutParams.y = startY + deltaY;
                if (showing) windowManager.updateViewLayout(BaseFloatView.this, layoutParams);
                anchoring = false;
                return;
            }
            // Elapsed fraction of the duration, mapped through the accelerate-decelerate curve;
            // half the time elapsed gives 0.5, the curve's midpoint.
            float delta = interpolator.getInterpolation((float) (System.currentTimeMillis() - startTime) / (float) duration);
            // The int casts truncate toward zero, so in-between frames can fall a pixel short; the
            // final frame sets the exact end position.
            int xMoveDistance = (int) (deltaX * delta);
            int yMoveDistance = (int) (deltaY * delta);
            Logger.d("delta =" + delta + ",xMoveDistance =" + xMoveDistance + ",yMoveDistance =" + yMoveDistance);
            layoutParams.x = startX + xMoveDistance;
            layoutParams.y = startY + yMoveDistance;
            Logger.d("isShowing =" + showing);
            // While not showing, only the params change: no window update is made, but the next
            // frame is still posted.
            if (showing) windowManager.updateViewLayout(BaseFloatView.this, layoutParams);
            postDelayed(this, 16);
        }
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    /**
     * Called on a tap that stays within the touch slop; if no listener is set, taps do nothing.
     */
    public interface OnFloatClickListener {
        public void onClick();
    }
}
