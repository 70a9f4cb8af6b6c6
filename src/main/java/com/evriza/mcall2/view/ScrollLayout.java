/*
 * Lays its children out edge to edge at full width, with child i at x = i * width, and shows one
 * of them by scrolling the group by whole widths. During a drag the group scrolls directly with
 * the finger. On lift, snapToScreen picks the target screen and starts a Scroller animation that
 * computeScroll plays out frame by frame. currentScreen is the shared state: setCurrentScreenIndex
 * and snapToScreen set it, onLayout re-aligns the scroll to it, and the listeners receive it.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens side by side, one shown at a time (the gift pages): a horizontal swipe of a quarter
 * width moves to the next or previous screen, and each change is reported with the new index.
 */
public class ScrollLayout extends ViewGroup {

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Listeners are called in list order. setOnScreenChangeListenerDataLoad inserts at index 0, so
     * its listener goes first, and each call adds another listener rather than replacing one.
     */
    private final List<OnScreenChangeListenerDataLoad> listeners = new ArrayList<>();
    private int currentScreen;
    /**
     * The x where the gesture began, used on lift to measure the whole swipe. lastX is the
     * previous move point, used for step-by-step scrolling.
     */
    private float downX;
    private float lastX;
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScreenChangeListenerDataLoad(OnScreenChangeListenerDataLoad listener) {
        listeners.add(0, listener);
    }

    /** Adds a listener beside the one set above (the page dots use it). */
    void addOnScreenChangeListener(OnScreenChangeListenerDataLoad listener) {
        listeners.add(listener);
    }

    public int getCurrentScreenIndex() {
        return currentScreen;
    }

    /** Shows the screen at index at once. */
    public void setCurrentScreenIndex(int index) {
        // The index is clamped into 0..childCount-1, and with no children this gives max(0, -1) =
        // 0. Any running snap is stopped so it cannot carry the scroll away from the new screen.
        // Listeners are told even when the index did not change.
        currentScreen = Math.max(0, Math.min(index, getChildCount() - 1));
        scroller.forceFinished(true);
        scrollTo(currentScreen * getWidth(), 0);
        notifyScreen();
    }

    private void snapToScreen(int index) {
        int target = Math.max(0, Math.min(index, getChildCount() - 1));
        int dx = target * getWidth() - getScrollX();
        // The animation takes 2 ms per pixel, capped at 400 ms. A 100 px remainder takes 200 ms,
        // and a full 720 px screen takes 400 ms.
        scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx) * 2, 400));
        boolean changed = target != currentScreen;
        currentScreen = target;
        invalidate();
        if (changed) notifyScreen();
    }

    private void notifyScreen() {
        // The loop walks a copy, so a listener may add listeners while it is being notified.
        for (OnScreenChangeListenerDataLoad l : new ArrayList<>(listeners)) {
            l.onScreenChange(currentScreen);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Asking for another frame while the scroller still runs keeps the scroll following it
            // until the animation finishes.
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child gets exactly the group's width along with the parent's height spec. The
            // group is as tall as its tallest child, within that spec.
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        // Aligns the scroll to the current screen again after layout, for example when the width
        // changes. This is skipped while a snap is running, which would otherwise be cut short.
        if (scroller.isFinished()) scrollTo(currentScreen * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The gesture is taken from the children only once the finger has moved sideways
                // by more than the touch slop. Resetting lastX here makes the first scroll step
                // start from this point, not from the down point.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                // A snap that is still running is stopped where it is, so the new drag continues
                // from the current offset.
                if (!scroller.isFinished()) scroller.abortAnimation();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (lastX - event.getX());
                lastX = event.getX();
                // dx is the finger's movement reversed, since dragging left must scroll right. The
                // result is clamped between the first and last screens.
                int max = Math.max(0, (getChildCount() - 1) * getWidth());
                scrollTo(Math.max(0, Math.min(getScrollX() + dx, max)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = event.getX() - downX;
                // A swipe of more than a quarter width moves one screen. On a 720 px view, a 200
                // px swipe left (-200 < -180) goes to the next screen, while a 150 px swipe snaps
                // back. Cancel is handled like up, and snapToScreen clamps at either end.
                if (moved < -getWidth() / 4f) {
                    snapToScreen(currentScreen + 1);
                } else if (moved > getWidth() / 4f) {
                    snapToScreen(currentScreen - 1);
                } else {
                    snapToScreen(currentScreen);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    public interface OnScreenChangeListenerDataLoad {
        void onScreenChange(int currentIndex);
    }
}
