/*
 * A RecyclerView whose rows can be swiped left to reveal a trailing menu. On ACTION_DOWN,
 * onInterceptTouchEvent records the touched row and its menu width, and it claims the gesture once
 * horizontal motion wins. onTouchEvent then scrolls that row's content with the finger, and on
 * release it settles the row open or closed through a Scroller that computeScroll drives frame by
 * frame. Only a ViewGroup row with exactly two children can swipe, and the second child is the
 * menu. The layout manager must be a LinearLayoutManager, because positions are read through it.
 */
package com.evriza.mcall2.view.recycleView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Scroller;

import com.orhanobut.logger.Logger;

/**
 * 类描述：仿微信列表删除
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Minimum drag in pixels, from ViewConfiguration, before a sideways move counts as a swipe.
     */
    private int touchSlop;
    /**
     * Adapter position under the last ACTION_DOWN, or INVALID_POSITION when no row was hit or a
     * swipe has ended.
     */
    private int touchPosition;

    /**
     * The row being swiped or last swiped. It is kept across gestures so it can be closed when
     * another row is touched.
     */
    private ViewGroup itemView;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Width of the touched row's menu child, or -1 when the row has no menu. At -1, onTouchEvent
     * neither scrolls nor settles the row.
     */
    private int menuWidth;
    /**
     * Set when onInterceptTouchEvent claims a gesture, and onTouchEvent handles row movement only
     * while it is true.
     */
    private boolean swiping;
    private Rect childRect;
    private VelocityTracker velocityTracker;
    private Scroller scroller;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();

        scroller = new Scroller(context, new LinearInterpolator(context, null));
    }

    /**
     * velocityTracker init
     */
    private void trackVelocity(MotionEvent ev) {
        // The tracker is taken from the pool lazily and returned in releaseVelocityTracker.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    /**
     * velocityTracker end
     */
    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // The row snaps to offset zero, then a 200 ms translationX slide from -100 to 0 makes the
        // close look animated.
        if (itemView != null && itemView.getScrollX() != 0) {
            itemView.scrollTo(0, 0);
            Logger.d("关闭删除 ---- " + 7);
            ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "translationX", -100, 0);
            animator.setDuration(200);
            animator.start();
        } else {
            Logger.d("关闭删除 ---- " + 5);
        }
    }
    @Override
    public void computeScroll() {
        // Runs each frame while the settle Scroller is active, and invalidate requests another
        // frame until computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            // 让条目跟随Scroller滚动
            itemView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getAction();
        int x = (int) e.getX();
        int y = (int) e.getY();

        trackVelocity(e);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 如果有菜单拉开，点击内容区域全关闭菜单
                if(!scroller.isFinished()){
                    scroller.abortAnimation();
                    Logger.d("关闭删除 ---- " + 7);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "translationX", -100, 0);
                    animator.setDuration(200);
                    animator.start();
                }

                Logger.d("关闭删除 ---- " + 7);
                Logger.d("关闭删除 ---- " + swiping);

                downX = lastX = x;
                downY = y;
                // Recomputed on every down so the gesture applies to the row now under the finger.
                touchPosition = pointToPosition(x, y);

                if (touchPosition != AdapterView.INVALID_POSITION) {
                    ViewGroup selectedView = itemView;
                    // getChildAt takes a child index, so the first visible position is subtracted.
                    // For example, position 12 with first visible 10 gives child 2.
                    int position = touchPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                    itemView = (ViewGroup) getChildAt(position);
                    // Touching a different row while an earlier one is open closes the earlier
                    // one.
                    if (selectedView != null &&
                            itemView != selectedView &&
                            selectedView.getScrollX() != 0) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(selectedView, "translationX", -100, 0);
                        animator.setDuration(200);
                        animator.start();
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });

                        selectedView.scrollTo(0, 0);
                    }
                    // The second child's width caps how far the row may scroll open.
                    if (itemView.getChildCount() == 2) {
                        View menuView = itemView.getChildAt(1);
                        menuWidth = menuView.getWidth();
                    } else {
                        menuWidth = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Velocities are in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                xVelocity = Math.abs(xVelocity);
                float yVelocity = velocityTracker.getYVelocity();

                // The gesture is claimed on a fast sideways fling (over 600 px/s and faster than
                // vertical), or once the finger has moved at least touchSlop sideways and more
                // sideways than vertically. Returning true sends later events to onTouchEvent.
                if ((xVelocity > 600 && xVelocity > (Math.abs(yVelocity)))
                        || ((Math.abs(x - downX) >= touchSlop) && (Math.abs(x - downX) > Math.abs(y - downY)))) {
                    swiping = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Frees the tracker when a tap ends without ever becoming a swipe.
                releaseVelocityTracker();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        float x = e.getX();

        if (swiping && touchPosition != AdapterView.INVALID_POSITION) {
            trackVelocity(e);
            int scrollX;

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Logger.d("关闭删除 ---- " + 8);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (menuWidth != -1) {
                        float delta = lastX - x;
                        // Example: menuWidth 200, scrollX 150 and a 30 px move left give delta 30,
                        // and 180 stays in range. A delta that would pass 200 or reach 0 is
                        // dropped, but lastX still moves.
                        if ((itemView.getScrollX() + delta <= menuWidth) &&
                                ((itemView.getScrollX() + delta) > 0)) {
                            itemView.scrollBy((int) delta, 0);
                            Logger.d("关闭删除 ---- " + 6);
                        }
                        lastX = x;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (menuWidth != -1) {
                        scrollX = itemView.getScrollX();
                        velocityTracker.computeCurrentVelocity(1000);
                        // A leftward fling faster than 600 px/s opens the menu, and a rightward
                        // one closes it. Otherwise the row snaps to the nearer end, and half the
                        // menu width or more opens it. The duration in ms equals the distance in
                        // px, so 80 px takes 80 ms.
                        if (velocityTracker.getXVelocity() < -600) {
                            scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0, Math.abs(menuWidth - scrollX));
                            Logger.d("关闭删除 ---- " + 1);
                        } else if (velocityTracker.getXVelocity() >= 600) {
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                            Logger.d("关闭删除 ---- " + 2);
                        } else {
                            if (scrollX >= (menuWidth / 2)) {
                                scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0, Math.abs(menuWidth - scrollX));
                                Logger.d("关闭删除 ---- " + 3);
                            } else {
                                scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                                Logger.d("关闭删除 ---- " + 4);
                            }
                        }
                        invalidate();
                    }
                    // Reset so the next gesture has to be claimed again in onInterceptTouchEvent.
                    menuWidth = -1;
                    swiping = false;
                    touchPosition = AdapterView.INVALID_POSITION;
                    releaseVelocityTracker();
                    break;

                default:
                    break;

            }

            // Every event is consumed while swiping so the list cannot scroll vertically at the
            // same time.
            return true;
        }

        // Any touch that is not a swipe closes an open menu before the normal list handling.
        closeMenu();
        releaseVelocityTracker();
        return super.onTouchEvent(e);
    }

    /**
     * Returns the adapter position of the visible child whose hit rect contains the point, or
     * INVALID_POSITION. Children are checked from last to first, and one Rect is reused across
     * calls.
     */
    public int pointToPosition(int x, int y) {
        int firstPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();

        Rect frame = childRect;
        if (frame == null) {
            childRect = new Rect();
            frame = childRect;
        }

        final int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return firstPosition + i;
                }
            }
        }
        return AdapterView.INVALID_POSITION;
    }
}
