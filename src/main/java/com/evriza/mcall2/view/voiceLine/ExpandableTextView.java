/*
 * Text block that shows content cut to maxLines, with a toggle that animates between the cut and
 * full heights. The two child views come from the inflated layout in onFinishInflate, so they
 * exist only for an XML-inflated instance. setText marks a measure as pending; the next onMeasure
 * measures the full text, decides whether the toggle is needed, and records the heights toggle()
 * later animates between. When expanded is true the content is limited to maxLines and the toggle
 * shows expandText. expandStates keeps that flag per list position so recycled rows can restore it
 * in setText(content, position).
 */
package com.evriza.mcall2.view.voiceLine;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.LinkTouchMovementMethod;

public class ExpandableTextView extends LinearLayout
        implements View.OnClickListener {

    ContentClickListener contentClickListener;
    public TextView contentView;
    protected TextView toggleView;
    private int position;
    /**
     * Keyed by the position passed to setText(content, position); missing keys read as true.
     */
    private SparseBooleanArray expandStates;
    private boolean expanded = true;
    private Drawable expandDrawable;
    private Drawable collapseDrawable;
    private int maxLines;
    private int animationDuration;
    private boolean animating;
    private ValueAnimator heightAnimator;
    private ExpandStateListener expandStateListener;
    private boolean measurePending; // 测量等待
    private int toggleGravity; // 图标位置
    /**
     * Height of this layout outside the content view, subtracted in applyAnimatedHeight.
     */
    private int contentPadding;
    /**
     * Total height of this layout with the content cut to maxLines, recorded in onMeasure.
     */
    private int expandedHeight;
    /**
     * Full height of the text lines plus the content view's compound padding, from getTextHeight.
     */
    private int collapsedOffset;
    private int contentColor;
    private float contentTextSize;
    private int toggleColor;
    private float toggleTextSize;
    private String expandText;
    private String collapseText;
    private Context context;


    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
    }


    /**
     * getLineTop(lineCount) is the bottom of the last line, so this is the full text height; the
     * layout is non-null only after the view has been measured.
     */
    private static int getTextHeight(TextView textView) {
        Layout layout = textView.getLayout();

        return layout.getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.item_expand_collapse, this);
        contentView = (TextView) findViewById(R.id.expandable_text);
        toggleView = (TextView) findViewById(R.id.expand_collapse);
        toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, expanded ? expandDrawable : collapseDrawable, null);
        toggleView.setText(expanded ? expandText : collapseText);
        toggleView.setOnClickListener(this);
        contentView.setOnClickListener(this);
        contentView.setTextColor(contentColor);
        contentView.getPaint().setTextSize(contentTextSize);
        // No ellipsis: the cut text is clipped at the line limit.
        contentView.setEllipsize(null);
        toggleView.setTextColor(toggleColor);
        toggleView.getPaint().setTextSize(toggleTextSize);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = toggleGravity;
        toggleView.setLayoutParams(layoutParams);
    }

    /**
     * Runs each animation frame: sets this layout's height to the animated value and caps the
     * content at that value minus contentPadding, e.g. 300 with padding 60 gives a 240 px content
     * cap, so the text shrinks with its container.
     */
    private void applyAnimatedHeight(ValueAnimator valueAnimator) {

        int intValue = (Integer) valueAnimator.getAnimatedValue();
        contentView.setMaxHeight(intValue - contentPadding);
        getLayoutParams().height = intValue;
        requestLayout();
    }


    private void readAttributes(AttributeSet attributeSet) {
        expandStates = new SparseBooleanArray();

        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, com.evriza.mh.R.styleable.ExpandableTextView);
        maxLines = typedArray.getInt(com.evriza.mh.R.styleable.ExpandableTextView_etv_maxCollapsedLines, 6);

        Log.d("00000", "init: " + maxLines);

        animationDuration = typedArray.getInt(com.evriza.mh.R.styleable.ExpandableTextView_etv_animDuration, 200);
        expandDrawable = typedArray.getDrawable(com.evriza.mh.R.styleable.ExpandableTextView_etv_expandDrawable);
        collapseDrawable = typedArray.getDrawable(com.evriza.mh.R.styleable.ExpandableTextView_etv_collapseDrawable);
        collapseText = typedArray.getString(com.evriza.mh.R.styleable.ExpandableTextView_etv_collapseText);
        expandText = typedArray.getString(com.evriza.mh.R.styleable.ExpandableTextView_etv_expandText);

        if (TextUtils.isEmpty(collapseText)) {
            collapseText = getContext().getString(R.string.collapse);
        }

        if (TextUtils.isEmpty(expandText)) {
            expandText = getContext().getString(R.string.expand);
        }


        contentColor = typedArray.getColor(com.evriza.mh.R.styleable.ExpandableTextView_etv_contentColor, ContextCompat.getColor(getContext(), R.color.gray));
        // getDimension returns pixels, so the 14sp default is converted to pixels too.
        contentTextSize = typedArray.getDimension(com.evriza.mh.R.styleable.ExpandableTextView_etv_contentTextSize, jaydenxiao.com.expandabletextview.DensityUtil.sp2px(getContext(), 14.0F));

        toggleColor = typedArray.getColor(com.evriza.mh.R.styleable.ExpandableTextView_etv_toggleColor, ContextCompat.getColor(getContext(), R.color.main_color));
        toggleTextSize = typedArray.getDimension(com.evriza.mh.R.styleable.ExpandableTextView_etv_toggleTextSize, jaydenxiao.com.expandabletextview.DensityUtil.sp2px(getContext(), 14.0F));

        // The toggle sits on the left by default.
        toggleGravity = typedArray.getInt(com.evriza.mh.R.styleable.ExpandableTextView_etv_toggleGravity, Gravity.LEFT);
        typedArray.recycle();
        setOrientation(VERTICAL);
        // Hidden until setText gives non-empty content.
        setVisibility(View.GONE);
    }

    /**
     * Ignores taps while the toggle is hidden, i.e. when the text fits in maxLines.
     */
    private void toggle() {
        if (toggleView.getVisibility() != View.VISIBLE) {

            return;
        }

        expanded ^= true;

        toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, expanded ? expandDrawable : collapseDrawable, null);
        toggleView.setText(expanded ? expandText : collapseText);

        if (expandStates != null) {
            expandStates.put(position, expanded);
        }

        // Makes onInterceptTouchEvent take all touches until the animation ends.
        animating = true;

        ValueAnimator valueAnimator;
        if (expanded) {
            // Back to the height measured with the line limit.
            valueAnimator = ValueAnimator.ofInt(getHeight(), expandedHeight);
        } else {
            // Target is the full text height plus the space outside the content view: container
            // 300, content 240, full text 600 gives 660.
            valueAnimator = ValueAnimator.ofInt(getHeight(), collapsedOffset + getHeight() - contentView.getHeight());
        }
            valueAnimator.addUpdateListener(this::applyAnimatedHeight);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (expandStateListener != null) {
                    // The listener receives the opposite of the expanded field.
                    expandStateListener.onExpandStateChanged(contentView, !expanded);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.setDuration(animationDuration);
        heightAnimator = valueAnimator;
        valueAnimator.start();
    }

    /**
     * 获取内容
     *
     * @return 文本内容
     */
    public CharSequence getText() {
        if (contentView == null) {
            return "";
        }
        return contentView.getText();
    }

    /**
     * 获取contentView
     *
     * @return contentView
     */
    public TextView getContentView() {
        return contentView;
    }

    @Override
    public void onClick(View view) {
        // The toggle runs the animation; taps on the text only reach contentClickListener.
        switch (view.getId()) {
            case R.id.expand_collapse:
                toggle();
                break;
            case R.id.expandable_text:
                if (contentClickListener != null) {
                    contentClickListener.onClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the child views; this callback comes only from XML inflation, and setText and toggle
     * use contentView and toggleView without a null check, so it must have run first.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onFinishInflate() {
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // 动画时间内不分发点击事件
        return animating;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, int heightMeasureSpec) {

        if (!measurePending || getVisibility() == View.GONE) { // 如果不需要等待,或控件为不可见
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Cleared so only the first measure after setText does this work; later passes keep the
        // limits set here.
        measurePending = false;
        toggleView.setVisibility(View.GONE);
        // Lift the line limit so the first measure counts every line.
        contentView.setMaxLines(Integer.MAX_VALUE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Text fits: the toggle stays hidden, the full text shows, and the recorded heights keep
        // their old values.
        if (contentView.getLineCount() <= maxLines) {
            return;
        }

        collapsedOffset = getTextHeight(contentView);

        if (expanded) {
            contentView.setMaxLines(maxLines);
        }
        // 显示切换按钮，最后再重新调用onMeasure() 以便动态调整contentView 的layoutParams -> MaxHeight
        toggleView.setVisibility(View.VISIBLE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With lines cut, the measured height is the cut height used as the animation target.
        if (expanded) {
            // Post this as the runnable to get the height of content after being laid out.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    contentPadding = getHeight() - contentView.getHeight();
                }
            });
            expandedHeight = getMeasuredHeight();
        } else {
            // Full text is showing, so the cut height is computed instead: getLineTop(maxLines) is
            // the height of the first maxLines lines, e.g. 6 lines of 40 px give 240, plus
            // compound and outer padding.
            contentPadding = getMeasuredHeight() - contentView.getMeasuredHeight();
            expandedHeight = contentPadding + contentView.getLayout().getLineTop(maxLines)
                    + contentView.getCompoundPaddingTop() + contentView.getCompoundPaddingBottom();
        }
    }

    public void setOnContentClickListener(ContentClickListener listener) {
        this.contentClickListener = listener;
    }

    public void setOnExpandStateChangeListener(ExpandStateListener listener) {
        this.expandStateListener = listener;
    }

    @Override
    public void setOrientation(int orientation) {
        if (HORIZONTAL == orientation) { // check Horizontal.
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }

        super.setOrientation(orientation);
    }

    /**
     * 设置内容
     */
    public void setText(String content) {
        // The next onMeasure re-measures the full text; while the view is GONE that pass is
        // deferred and the flag stays set.
        measurePending = true;
        contentView.setText(content);
        setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        contentView.setMovementMethod(LinkTouchMovementMethod.getInstance());
        contentView.setLongClickable(false);
    }

    /**
     * For recycled rows: restores this position's state, defaulting to true, before the text is
     * set.
     */
    public void setText(String content, int position) {
        this.position = position;
        this.expanded = expandStates.get(position, true);
        if (heightAnimator != null) {
            // Listeners are removed before cancel so the cancelled animation does not reset
            // animating or notify the listener for the previous item.
            heightAnimator.removeAllListeners();
            heightAnimator.cancel();
            heightAnimator = null;
            animating = false;
        }
        clearAnimation();
        toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, expanded ? expandDrawable : collapseDrawable, null);
        toggleView.setText(expanded ? expandText : collapseText);
        setText(content);
        // A fixed height left by an earlier animation would otherwise size the new text; this
        // needs layout params, so the view must already be in a parent.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT; // 还原高度值
        requestLayout();
    }

    public interface ContentClickListener {
        void onClick();
    }

    public interface ExpandStateListener {
        void onExpandStateChanged(TextView contentView, boolean expanded);
    }
}
