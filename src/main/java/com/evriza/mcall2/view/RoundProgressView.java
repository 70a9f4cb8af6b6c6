/*
 * Draws a circular dial of six shaded concentric discs, a dashed ring, a centre icon and a
 * draggable mark, and turns touches into a 0–100 progress value. The first onDraw sizes everything
 * from half the view's smaller side. onTouchEvent sends each touch through handleTouch, which
 * moves the mark, and then through setAngle and setProgressLoca, which turn a clockwise-from-top
 * angle into progress and notify the ProgressListener. On release the mark snaps to the ring. If
 * animation is enabled, a ValueAnimator with PointEvaluator then keeps it circling
 * counterclockwise from the release angle, sharing baseAngle, animAngle and the point fields with
 * the touch code.
 */
package com.evriza.mcall2.view;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.mitetia.mlyy.R;
import com.orhanobut.logger.Logger;

/*
圆形滚动条
 */
public class RoundProgressView extends View {
    // 绘制参数...
    private int viewWidth; // 控件的宽度
    private int viewHeight;// 控件的高度
    private float ringRadius;//半径
    private float ringWidth;//宽度
    private float centerX;// 控件的中心 X 坐标
    private float centerY;// 控件的中心 Y 坐标
    /**
     * Read only on ACTION_UP; while false, releasing the finger leaves the mark still on the ring.
     */
    private boolean openAnimation;//是否启用动画
    ValueAnimator rotateAnimator;//旋转动画
    private ProgressListener listener;
    /**
     * Start angle for the rotation, in degrees counterclockwise from 3 o'clock (calcTouchAngle's
     * convention), unlike the clockwise-from-top convention of angle.
     */
    float baseAngle;
    private Context context;
    /**
     * Radius of the innermost disc; touches closer to the centre than this pull the mark out onto
     * this circle.
     */
    private float touchLimitRadius; // 手指有效位置的半径
    private Bitmap centerBitmap; // 中心的图标
    private Paint iconPaint; // 画中心icon的画笔
    private RectF iconRect = new RectF();// 中心图标的位置
    private Paint markPaint;//画圆环上滚动图标的画笔
    private Paint dashPaint;// 圆的画笔
    private Paint outerPaint;// 第一层圆弧的画笔
    private Paint secondPaint;// 第二层圆弧的画笔
    private Paint thirdPaint;// 第三层圆弧的画笔
    private Paint fourthPaint;// 第四层圆弧的画笔
    private Paint fifthPaint;// 第五层圆弧的画笔
    private Paint sixthPaint;// 第六层圆弧的画笔
    private float outerRadius; // 最外层圆弧的半径
    private float secondRadius; // 第二层圆弧的半径
    private float thirdRadius; // 第三层圆弧的半径
    private float fourthRadius; // 第四层圆弧的半径
    private float fifthRadius; // 第五层圆弧的半径
    /**
     * Percent around the ring, clockwise from 12 o'clock; the default 25 places the mark at 3
     * o'clock on first layout.
     */
    private int progress = 25;
    /**
     * Set by handleTouch from the touch direction, measured clockwise from 12 o'clock.
     */
    private int angle = 0; // 当前滚动图片的角度，0-360
    private boolean touching = false; // 有没有触摸控件
    /**
     * Updated on every handled touch and passed to onProgressChange.
     */
    private float distance; // 触摸的点到中心的距离
    /**
     * Half the side of the mark's square; after layout it equals one fifth of ringRadius,
     * truncated to an int.
     */
    private int markRadius;//图标的大小
    private Bitmap markBitmap;//图标
    private float initPointX, initPointY; // 滚动图标的初始坐标点X,Y
    private float pointX, pointY; // 当前滚动图标的坐标点X,Y
    private RectF ringRect = new RectF();
    private RectF markRect = new RectF();//滚动图标在圆环上的坐标
    /**
     * Last angle produced by PointEvaluator; copied into baseAngle when the animator is cancelled.
     */
    float animAngle = 0f;

    public RoundProgressView(Context context) {
        super(context);
        // Stored before initPaints because that method reads resources through this field.
        this.context = context;
        initPaints();
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public RoundProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }


    /**
     * 实现圆形控件的初始化
     */
    private void initPaints() {
        // 设置圆弧的画笔
        dashPaint = new Paint();
        dashPaint.setColor(Color.parseColor("#ff7690"));
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(3f);
        dashPaint.setStyle(Paint.Style.STROKE);
        // Dash pattern of 9 px drawn then 7 px gap, applied to the stroke of the circle at
        // ringRadius.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{9, 7}, 0));

        // The six layer paints keep Paint's default fill style, so each drawCircle paints a solid
        // disc.
        outerPaint = new Paint();
        outerPaint.setColor(Color.parseColor("#201617"));
        outerPaint.setAntiAlias(true);

        secondPaint = new Paint();
        secondPaint.setColor(Color.parseColor("#311c21"));
        secondPaint.setAntiAlias(true);

        thirdPaint = new Paint();
        thirdPaint.setColor(Color.parseColor("#402328"));
        thirdPaint.setAntiAlias(true);

        fourthPaint = new Paint();
        fourthPaint.setColor(Color.parseColor("#4d2a30"));
        fourthPaint.setAntiAlias(true);

        fifthPaint = new Paint();
        fifthPaint.setColor(Color.parseColor("#592e37"));
        fifthPaint.setAntiAlias(true);

        sixthPaint = new Paint();
        sixthPaint.setColor(Color.parseColor("#66333c"));
        sixthPaint.setAntiAlias(true);

        //加载滚动图标并初始化画笔
        markBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_round_progress_mark);
        // Bitmap filtering smooths the mark when drawBitmap scales it into markRect.
        markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markPaint.setAntiAlias(true);
        markPaint.setFilterBitmap(true);

        //加载中心图标并初始化画笔
        centerBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_round_progress_center_icon);
        // Both bitmaps are decoded once per view instance here and reused by every onDraw.
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }


    /**
     * 初始化位置参数
     */
    private void initLayout() {
        Logger.d("viewWidth = " + getWidth());
        Logger.d("viewHeight = " + getHeight());
        // getWidth is zero before the view is laid out, so the first call from onDraw fixes all
        // geometry; later size changes keep the first values.
        if (viewWidth != 0) {
            // 只需要布局一次
            return;
        }
        viewWidth = getWidth();// 获取到控件的宽度像素
        viewHeight = getHeight();//获取到控件的长度像素
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        // r is half the smaller side as an int; the ring uses 80% of it and the remaining 20% is
        // ringWidth, e.g. a 500x600 view gives r 250, ringRadius 200, ringWidth 50.
        int r = viewWidth > viewHeight ? viewHeight / 2 : viewWidth / 2;
        ringRadius = r * 80 / 100; // 圆环的半径
        ringWidth = r - ringRadius;

        float ring_left = centerX - ringRadius;
        float ring_top = centerY - ringRadius;
        float ring_right = centerX + ringRadius;
        float ring_bottom = centerY + ringRadius;
        ringRect.set(ring_left, ring_top, ring_right, ring_bottom);
        // Each inner radius steps down by a shrinking share of one fifth of ringRadius: with
        // ringRadius 200, unitPercent is 40 and the radii are 200, 160, 124, 92, 64, touch limit
        // 40 and centre icon radius 20.
        float unitPercent = ringRadius / 5.0f;// 若要添加或者减少圆弧的层数，此处也需要进行更改
        outerRadius = ringRadius;
        secondRadius = outerRadius - (unitPercent * 100 / 100.0f);
        thirdRadius = secondRadius - (unitPercent * 90 / 100.0f);
        fourthRadius = thirdRadius - (unitPercent * 80 / 100.0f);
        fifthRadius = fourthRadius - (unitPercent * 70 / 100.0f);
        touchLimitRadius = fifthRadius - (unitPercent * 60 / 100.0f);


        float center_icon_radius = touchLimitRadius - (unitPercent * 50 / 100.0f);
        float c_left = centerX - center_icon_radius;
        float c_top = centerY - center_icon_radius;
        float c_right = centerX + center_icon_radius;
        float c_bottom = centerY + center_icon_radius;
        iconRect.set(c_left, c_top, c_right, c_bottom);
        // The mark starts on the ring at the stored progress; this is the only place progress sets
        // its position, so setProgress moves it only if called before this first layout.
        pointX = progressToX(progress);
        initPointX = progressToX(progress);
        pointY = progressToY(progress);
        initPointY = progressToY(progress);
        markRadius = (int) unitPercent;

    }

    /**
     * Maps 0–100 to a point on the ring: 2πp/100 − π/2 puts 0 at 12 o'clock and grows clockwise on
     * screen, since y points down; p 25 gives angle 0, so x is centerX + ringRadius.
     */
    private float progressToX(int progress) {
        return (float) (centerX + ringRadius
                * Math.cos((float) (2 * progress * Math.PI / 100)
                - Math.PI / 2));
    }


    /**
     * Same angle as progressToX; p 0 gives sin(−π/2) = −1, the top of the ring.
     */
    private float progressToY(int progress) {
        return (float) (centerY + ringRadius
                * Math.sin((float) (2 * progress * Math.PI / 100)
                - Math.PI / 2));
    }

    /**
     * 计算滚动图标相对中心的角度
     */
    private float calcTouchAngle() {
        // Angle of the current mark point in degrees counterclockwise from 3 o'clock: the acute
        // angle from atan(|dy|/|dx|) is placed in its quadrant, with smaller y meaning higher on
        // screen. A point up and left at 45° gives 135; a point straight below the centre has |dx|
        // 0, so atan gives 90 and the result is 270.
        float finalAngle; // 最终角度
        // 计算当前角度
        double acuteAngle = Math.atan(Math.abs(pointY - centerY)
                / Math.abs(pointX - centerX)) / Math.PI * 180;
        Logger.d("angel1 =" + acuteAngle);
        if (pointX < centerX) {
            // 点在左下、上
            if (pointY < centerY) {
                // 点在左上区域
                finalAngle = (float) (180 - acuteAngle);
            } else {
                // 点在左下区域
                finalAngle = (float) (180 + acuteAngle);
            }
        } else {
            // 点在右上、下
            if (pointY < centerY) {
                // 点在右上区域
                finalAngle = (float) (acuteAngle);
            } else {
                // 点在右下区域
                finalAngle = (float) (360 - acuteAngle);

            }
        }
        Logger.d("finalAngel =" + finalAngle);
        return finalAngle;
    }

    /**
     * 获取触摸的点到中心的距离
     */
    private float getDistance() {
        // Distance from the centre to the last touch handled by handleTouch.
        return distance;
    }

    private void setAngle(int angle) {
        // Converts clockwise-from-top degrees to percent: 90 gives round(90/360*100) = 25 and 270
        // gives 75.
        this.angle = angle;
        setProgressLoca(Math
                .round((float) this.angle / (float) 360 * 100 / 100 * 100));
    }

    private void setProgressLoca(int progress) {
        // handleTouch sets touching to true before calling setAngle, so during a drag this stores
        // progress and passes it to the listener with the current distance.
        this.progress = progress;
        // 用户没有触摸.修改数值相应的变化
        if (!touching) {
            setAngle(this.progress * 100 / 100 * 360 / 100);
        }
        if (listener != null) {
            listener.onProgressChange(getProgress(), getDistance());
        }
    }

    public int getProgress() {
        return progress;
    }


    public boolean isOpenAnimation() {
        return openAnimation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 调用初始化控件的布局参数
        initLayout();
        Logger.d("onDraw");
        // 绘制各层圆
        canvas.drawCircle(centerX, centerY, outerRadius, outerPaint);
        // Discs go from largest to smallest so each one covers the centre of the one before,
        // leaving six concentric bands.
        canvas.drawCircle(centerX, centerY, secondRadius, secondPaint);
        canvas.drawCircle(centerX, centerY, thirdRadius, thirdPaint);
        canvas.drawCircle(centerX, centerY, fourthRadius, fourthPaint);
        canvas.drawCircle(centerX, centerY, fifthRadius, fifthPaint);
        canvas.drawCircle(centerX, centerY, touchLimitRadius, sixthPaint);
        // Dashed outline drawn over the outermost band at ringRadius, the circle the mark follows
        // after release.
        canvas.drawArc(ringRect, 0, 360, false, dashPaint);
        // 绘制中心的图标
        canvas.drawBitmap(centerBitmap, null, iconRect, iconPaint);
        //绘制滚动图标
        float markLeft = pointX - markRadius;
        // The mark is a square of side 2*markRadius centred on pointX/pointY, drawn last so it
        // sits above the dial and the centre icon.
        float markTop = pointY - markRadius;
        float markRight = pointX + markRadius;
        float markBottom = pointY + markRadius;
        markRect.set(markLeft, markTop, markRight, markBottom);
        canvas.drawBitmap(markBitmap, null, markRect, markPaint);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取到用户当前触摸的位置
        float x = event.getX();
        // ACTION_DOWN has no break, so it stops any rotation and then runs the ACTION_MOVE
        // handling for the same point.
        switch (event.getAction()) {
            // 手指按下动作
            case MotionEvent.ACTION_DOWN:
                stopRotateAnimation();
            // 手指移动动作
            case MotionEvent.ACTION_MOVE:
                handleTouch(x, event.getY(), false);
                break;
            // 手指抬起动作
            case MotionEvent.ACTION_UP:
                handleTouch(x, event.getY(), true);
                // handleTouch with the up flag has just snapped the mark onto the ring, so this is
                // the angle of the release direction, and the rotation restarts from it.
                baseAngle = calcTouchAngle();
                if (listener != null) {
                    listener.onMoveUpAngel(baseAngle);
                }
                if (openAnimation) {
                    starRotateAnimation();
                }
                break;
            default:
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }


    /**
     * Moves the mark to follow a touch. While the finger is down within r of the centre
     * (ringRadius + ringWidth), it also updates angle and progress; otherwise, and on every
     * release, it only projects the touch direction onto the ring.
     */
    private void handleTouch(float xPos, float yPos, boolean bUpEvent) {
        // 触摸的点到中心的距离
        distance = (float) Math.sqrt(Math.pow(xPos - centerX, 2)
                + Math.pow(yPos - centerY, 2));
        Log.d("RoundProgress", "distance:" + distance);
        // 判断是否进行绘制point
        if (distance < (ringRadius + ringWidth) && !bUpEvent) {
            // 只要不是抬起手指有效，其他动作都为有效
            touching = true;
            // 给定坐标点不在有效区域范围，对坐标点的位置强制到一个圆上
            if (distance < touchLimitRadius) {
                // atan2(dx, centerY − y) is the direction clockwise from 12 o'clock; subtracting
                // π/2 turns it into the screen angle from 3 o'clock, so cos and sin place the
                // point at touchLimitRadius along the touch direction. A touch 10 px right of
                // centre lands at (centerX + touchLimitRadius, centerY).
                pointX = (float) (centerX + touchLimitRadius
                        * Math.cos(Math.atan2(xPos - centerX, centerY - yPos)
                        - Math.PI / 2));
                pointY = (float) (centerY + touchLimitRadius
                        * Math.sin(Math.atan2(xPos - centerX, centerY - yPos)
                        - Math.PI / 2));
            } else {
                // 进行坐标的赋值
                pointX = xPos;
                pointY = yPos;
            }

            //算触摸点的角度
            float touchAngle = (float) (Math
                    .toDegrees(Math.atan2(xPos - centerX, centerY - yPos)) + 360.0);
            // Adding 360 before the modulo maps atan2's −180..180 range into 0..360: a touch left
            // of centre gives −90 + 360 = 270, which setAngle turns into progress 75.
            touchAngle = (float) (touchAngle % 360.0);
            if (touchAngle < 0) {
                touchAngle = (float) (touchAngle + 2 * Math.PI);
            }
            setAngle(Math.round(touchAngle));
        } else {
            // 计算到圆环上的一点

            touching = false;

            // Same projection as above but onto ringRadius, so a release or a drag beyond r leaves
            // the mark on the ring without changing progress.
            pointX = (float) (centerX + ringRadius
                    * Math.cos(Math.atan2(xPos - centerX, centerY - yPos)
                    - Math.PI / 2));
            pointY = (float) (centerY + ringRadius
                    * Math.sin(Math.atan2(xPos - centerX, centerY - yPos)
                    - Math.PI / 2));
        }
        // Requests onDraw so the new point is painted.
        invalidate();
    }

    public void setOpenAnimation(boolean openAnimation) {
        this.openAnimation = openAnimation;

    }

    /**
     * Only stores the value: it does not move a mark that has already been laid out, redraw the
     * view or notify the listener.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setProgressChangeListener(ProgressListener listener) {
        this.listener = listener;
    }


    /**
     * onProgressChange gets percent 0–100 and the touch distance during drags; onMoveUpAngel gets
     * calcTouchAngle's degrees counterclockwise from 3 o'clock on release and on every animation
     * frame.
     */
    public interface ProgressListener {
        void onProgressChange(int operating, float distance);
        void onMoveUpAngel(float angel);// 获取按压抬起角度可用于执行动画
    }

    /**
     * 开启旋转按钮动画
     */
    public void starRotateAnimation() {
        // Cancelling first keeps a single animator driving pointX/pointY; its cancel callback also
        // copies animAngle into baseAngle.
        stopRotateAnimation();
        // PointEvaluator ignores the start and end Point2 values and computes each point from the
        // fraction and baseAngle.
        rotateAnimator = ValueAnimator.ofObject(new PointEvaluator(), new Point2(pointX, pointY), new Point2(0f, 0f));
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The point is written back to the shared fields so calcTouchAngle and onDraw see
                // the animated position.
                Point2 currentPoint = (Point2) animation.getAnimatedValue();
                pointX = currentPoint.getX();
                pointY = currentPoint.getY();
                Logger.d("mProgressPointX =" + pointX + ",mProgressPointY =" + pointY);
                if (listener != null) {
                    listener.onMoveUpAngel(calcTouchAngle());
                }
                invalidate();
            }
        });
        rotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Keeps the last animated angle as the base for the next rotation.
                baseAngle = animAngle;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // One 36 s cycle covers 360°, i.e. 10° per second, repeated indefinitely at constant
        // speed.
        rotateAnimator.setDuration(36000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
        rotateAnimator.setInterpolator(new LinearInterpolator());//匀速线性运动
        rotateAnimator.start();
    }

    /**
     * 停止旋转动画
     */
    public void stopRotateAnimation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endlessly repeating animator so it stops updating and invalidating this view
        // once detached.
        stopRotateAnimation();
        super.onDetachedFromWindow();
    }


    public class PointEvaluator implements TypeEvaluator {


        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Logger.d("fraction =" + fraction);
            float angleDuration = 360f;
            // Adds one full turn per cycle to baseAngle and wraps at 360: with baseAngle 300 and
            // fraction 0.25, the angle is (90 + 300) % 360 = 30.
            float diffAngle = (fraction * angleDuration + baseAngle) % angleDuration;
            animAngle = diffAngle;
            double angle = diffAngle * Math.PI / 180;
            // cos for x and centerY minus sin for y move the point counterclockwise on screen,
            // matching calcTouchAngle; the ring offsets are truncated to whole pixels.
            float x = (int) (ringRadius * Math.cos(angle)) + centerX;
            int y = (int) (centerY - ringRadius * Math.sin(angle));
            return new Point2(x, y);
        }

    }

    /**
     * Mutable x/y pair passed from PointEvaluator to the update listener.
     */
    public class Point2 {
        float x;
        float y;

        public Point2(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }
    }


}
