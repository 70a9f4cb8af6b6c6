/*
 * Stand-in for SmartRefreshLayout's header.WaterDropHeader (unserved): a header that draws a drop
 * stretching as the content is pulled, and a turning arc while refreshing.
 */
package com.scwang.smartrefresh.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class WaterDropHeader extends View implements RefreshHeader {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();
    private final float mDensity;
    private float mPercent;
    private boolean mRefreshing;
    private float mAngle;
    private ValueAnimator mSpin;

    public WaterDropHeader(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.GRAY);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (64 * mDensity));
    }

    @Override
    public void onPulling(float percent) {
        mPercent = percent;
        invalidate();
    }

    @Override
    public void onRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (mSpin != null) mSpin.cancel();
        if (refreshing) {
            mSpin = ValueAnimator.ofFloat(0f, 360f);
            mSpin.setDuration(800);
            mSpin.setRepeatCount(ValueAnimator.INFINITE);
            mSpin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mAngle = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mSpin.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float r = 12 * mDensity;
        if (mRefreshing) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(3 * mDensity);
            float cy = getHeight() / 2f;
            mArc.set(cx - r, cy - r, cx + r, cy + r);
            canvas.drawArc(mArc, mAngle, 270f, false, mPaint);
            return;
        }
        if (mPercent <= 0f) return;
        mPaint.setStyle(Paint.Style.FILL);
        float p = Math.min(mPercent, 2f);
        float top = r + 4 * mDensity;
        // The top circle shrinks and the lower one falls away as the pull grows.
        float topR = r * (1f - 0.3f * Math.min(p, 1f));
        float bottomY = top + (getHeight() - 2 * top) * Math.min(p, 1f);
        float bottomR = topR * 0.5f;
        canvas.drawCircle(cx, top, topR, mPaint);
        canvas.drawCircle(cx, bottomY, bottomR, mPaint);
        canvas.drawRect(cx - bottomR, top, cx + bottomR, bottomY, mPaint);
    }
}
