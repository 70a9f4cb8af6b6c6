/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, unserved): a pull-down
 * refresh layout around one content view. Pulling the content down past the header's height, by
 * touch or by the overscroll of a nested-scrolling child such as RecyclerView, starts a refresh:
 * the header stays in view and the OnRefreshListener is called; finishRefresh slides it away.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, NestedScrollingParent {

    private static final float DRAG_RATE = 0.5f;

    private final NestedScrollingParentHelper mParentHelper = new NestedScrollingParentHelper(this);
    private final int mTouchSlop;
    private View mContent;
    private RefreshHeader mHeader;
    private OnRefreshListener mRefreshListener;
    private int mThreshold;
    private float mOffset;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mInitialY;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) removeView(mHeader.getView());
        mHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The success flag is ignored in this stub. In SmartRefreshLayout it is passed on to the
     * header's onFinish, which can show success or failure before the header closes.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mRefreshing) {
            mRefreshing = false;
            if (mHeader != null) mHeader.onRefreshing(false);
        }
        animateTo(0);
        return this;
    }

    private View content() {
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (mHeader == null || child != mHeader.getView()) {
                    mContent = child;
                    break;
                }
            }
        }
        return mContent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        View content = content();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (header.getMeasuredHeight() > 0) mThreshold = header.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(0, -header.getMeasuredHeight(), header.getMeasuredWidth(), 0);
        }
        moveTo(mOffset);
    }

    private void moveTo(float offset) {
        mOffset = Math.max(0, offset);
        View content = content();
        if (content != null) content.setTranslationY(mOffset);
        if (mHeader != null) {
            mHeader.getView().setTranslationY(mOffset);
            mHeader.onPulling(mThreshold == 0 ? 0 : mOffset / mThreshold);
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /** A pull that ends past the threshold starts the refresh, else it springs back. */
    private void release() {
        if (mRefreshing) return;
        if (mOffset >= mThreshold) {
            mRefreshing = true;
            animateTo(mThreshold);
            if (mHeader != null) mHeader.onRefreshing(true);
            if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        } else {
            animateTo(0);
        }
    }

    private boolean canContentScrollUp() {
        View content = content();
        return content != null && content.canScrollVertically(-1);
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canContentScrollUp()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mInitialY > mTouchSlop) {
                    mDragging = true;
                    mInitialY += mTouchSlop;
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken when no child takes it, so that the pull can start here too.
                mInitialY = ev.getY();
                mDragging = false;
                return isEnabled() && !mRefreshing;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && isEnabled() && !mRefreshing && ev.getY() - mInitialY > mTouchSlop) {
                    mDragging = true;
                    mInitialY += mTouchSlop;
                }
                if (mDragging) moveTo((ev.getY() - mInitialY) * DRAG_RATE);
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) return false;
                mDragging = false;
                release();
                return true;
            default:
                return mDragging;
        }
    }

    // ------------------------------------------------------------------ nested scrolling

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return isEnabled() && !mRefreshing && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        mParentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Scrolling back up first takes the pull away.
        if (dy > 0 && mOffset > 0) {
            float used = Math.min(dy, mOffset);
            moveTo(mOffset - used);
            consumed[1] = (int) used;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed < 0 && !canContentScrollUp()) {
            moveTo(mOffset - dyUnconsumed * DRAG_RATE);
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        mParentHelper.onStopNestedScroll(target);
        if (mOffset > 0) release();
    }

    @Override
    public int getNestedScrollAxes() {
        return mParentHelper.getNestedScrollAxes();
    }
}
