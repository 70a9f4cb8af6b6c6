/*
 * Stand-in for FlexibleLayout (com.gavin.view.flexible, unserved): a pull-to-zoom container. When
 * enabled and its ready listener says the content is at the top, pulling down enlarges the header
 * view (scaled from its top edge) and releasing springs it back. When refreshable, a pull past
 * the threshold shows a spinner at the top and calls the refresh listener until
 * onRefreshComplete().
 */
package com.gavin.view.flexible;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class FlexibleLayout extends FrameLayout {

    public interface OnReadyPullListener {
        boolean isReady();
    }

    public interface OnRefreshListener {
        void onRefreshing();
    }

    private static final float DRAG_RATE = 0.4f;

    private boolean enable;
    private boolean refreshable = true;
    private View header;
    private OnReadyPullListener readyListener;
    private OnRefreshListener refreshListener;
    private ProgressBar refreshView;
    private boolean refreshing;
    private final int touchSlop;
    private final int threshold;
    private float startY;
    private boolean pulling;
    private float pull;

    public FlexibleLayout(Context context) {
        this(context, null);
    }

    public FlexibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (80 * context.getResources().getDisplayMetrics().density);
    }

    public FlexibleLayout setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public FlexibleLayout setHeader(View header) {
        this.header = header;
        return this;
    }

    public FlexibleLayout setReadyListener(OnReadyPullListener listener) {
        this.readyListener = listener;
        return this;
    }

    public FlexibleLayout setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
        return this;
    }

    /** Adds the built-in spinner as the refresh view and sets what a refresh does. */
    public FlexibleLayout setDefaultRefreshView(OnRefreshListener listener) {
        this.refreshListener = listener;
        if (refreshView == null) {
            refreshView = new ProgressBar(getContext());
            refreshView.setVisibility(GONE);
            int size = (int) (36 * getResources().getDisplayMetrics().density);
            LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.topMargin = size;
            addView(refreshView, lp);
        }
        return this;
    }

    public void onRefreshComplete() {
        refreshing = false;
        if (refreshView != null) refreshView.setVisibility(GONE);
    }

    private boolean canPull() {
        return enable && header != null && !refreshing && (readyListener == null || readyListener.isReady());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && canPull() && ev.getY() - startY > touchSlop) {
                    pulling = true;
                    startY += touchSlop;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken when no child takes it, so that the pull can start here too.
                startY = ev.getY();
                pulling = false;
                return canPull() || super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                if (!pulling && canPull() && ev.getY() - startY > touchSlop) {
                    pulling = true;
                    startY += touchSlop;
                }
                if (!pulling) return super.onTouchEvent(ev);
                zoom(Math.max(0, (ev.getY() - startY) * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pulling) return super.onTouchEvent(ev);
                pulling = false;
                if (refreshable && pull >= threshold && refreshListener != null) {
                    refreshing = true;
                    if (refreshView != null) {
                        refreshView.setVisibility(VISIBLE);
                        refreshView.bringToFront();
                    }
                    refreshListener.onRefreshing();
                }
                springBack();
                return true;
            default:
                return pulling || super.onTouchEvent(ev);
        }
    }

    private void zoom(float pull) {
        this.pull = pull;
        int height = header.getHeight();
        if (height <= 0) return;
        float scale = (height + pull) / height;
        header.setPivotX(header.getWidth() / 2f);
        header.setPivotY(0);
        header.setScaleX(scale);
        header.setScaleY(scale);
    }

    private void springBack() {
        ValueAnimator animator = ValueAnimator.ofFloat(pull, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                zoom((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
