/*
 * A horizontally scrolling strip of TextView tabs, one per ViewPager page, that follows the pager
 * while it scrolls. setDataList fills the titles and setupWithViewPager takes the page count,
 * registers the page listener and builds the tabs through notifyDataSetChanged. The titles must be
 * set first and must hold at least as many entries as the adapter has pages. During a scroll, the
 * listener stores the page index and offset, scrolls the strip to keep the moving tab centred, and
 * blends text size, colour and weight between the current tab and the next. onDraw then draws an
 * optional underline and an indicator (line, triangle or rounded block), whose edges
 * calculateIndicatorOffset interpolates from the same index and offset.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mh.R;
import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.IntEvaluator;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有缩放功能的，并且跟viewPage联动控件
 */

public class ZoomTabLayout extends HorizontalScrollView {

    /**
     * 指示器显示位置，默认底部
     */
    private int indicatorGravity;
    /**
     * Used to create tab views and to convert dip values; it is set in the constructor before
     * readAttributes calls dipToPx.
     */
    private Context context;
    /**
     * Fraction of the way from the tab at selectedPosition to the next tab, as reported by the
     * pager; it stays 0 until the first scroll callback.
     */
    private float positionOffset;
    /**
     * Indicator margins in pixels: left and right inset the block and line indicators from the tab
     * edges, while top and bottom place them vertically depending on mode and gravity.
     */
    private float topOffset;
    private float bottomOffset;
    private float leftOffset;
    private float rightOffset;
    /**
     * Corner radius for the block and line drawables; in block mode onDraw replaces a negative
     * value, or one above half the height, with half the height.
     */
    private float cornerRadius;
    private boolean fixedWidth;
    /**
     * 滚动偏移
     */
    private int lastScrollX;
    /**
     * 底部联动的viewpager控件
     */
    private ViewPager viewPager;
    /**
     * 标题集合
     */
    private List<String> tabTitles;
    /**
     * 默认字体 16 SP
     */
    private final int defaultTextSize = ScreenUtils.sp2px(16);
    /**
     * 设置默认字体大小
     */
    private int textSize = defaultTextSize;
    /**
     * 默认选中字体 23 SP
     */
    private final int defaultSelectedTextSize = ScreenUtils.sp2px(23);
    /**
     * 设置默认选中字体大小
     */
    private int selectedTextSize = defaultSelectedTextSize;
    /**
     * tab最富容器
     */
    private LinearLayout tabContainer;

    /**
     * Taken from the adapter count in setupWithViewPager; while it is 0, notifyDataSetChanged
     * builds nothing and onDraw returns early.
     */
    private int tabCount;
    /**
     * 默认文本颜色
     */
    private int textColor = 0xff000000;
    /**
     * 默认选中文本颜色
     */
    private int selectedTextColor = 0xffff0000;
    /**
     * viewpager当前选中位置
     */
    private int selectedPosition;
    /**
     * 估值器
     */
    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private IntEvaluator intEvaluator = new IntEvaluator();
    /**
     * tab底部的下滑线的画笔
     */
    private Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * tab底部指示器的画笔
     */
    private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for the triangle outline, and reset before each rebuild.
     */
    private Path indicatorPath = new Path();
    /**
     * A single shape reused for the block and line indicators, given new bounds and colour on
     * every draw.
     */
    private GradientDrawable indicatorDrawable = new GradientDrawable();
    /**
     * 底部下滑线背景颜色
     */
    private int underlineColor;
    /**
     * 下滑线高度
     */
    private float underlineHeight;
    /**
     * 指示器位置
     */
    private Rect indicatorRect = new Rect();
    /**
     * The full interpolated span between tab edges, without the indicatorWidth narrowing applied
     * to indicatorRect; the scroll code uses its width to centre the moving tab.
     */
    private Rect indicatorBounds = new Rect();
    /**
     * 0 selects the plain line indicator; any value other than TRIANGLE or BLOCK also falls to the
     * line branch in onDraw.
     */
    private int indicatorMode = 0;
    /**
     * 指示器标识
     */
    private static final int TRIANGLE = 1;
    private static final int BLOCK = 2;
    /**
     * 下滑线位置
     */
    private int underlineGravity;
    /**
     * 指示器高度
     */
    private float indicatorHeight;
    /**
     * 指示器的宽度
     */
    private float indicatorWidth;
    /**
     * 指示器的颜色
     */
    private int indicatorColor;

    public ZoomTabLayout(Context context) {
        this(context, null);
    }

    public ZoomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: context is stored before readAttributes uses dipToPx, and tabContainer
     * is created before readAttributes so the tab gravity attribute can be applied to it.
     */
    public ZoomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        //隐藏水平滚动条
        setHorizontalScrollBarEnabled(false);
        // Stretches the container to the viewport width when the tabs are narrower than the view,
        // so tab gravity can position them.
        setFillViewport(true);
        // A ViewGroup otherwise skips onDraw, and neither the underline nor the indicator would
        // appear.
        setWillNotDraw(false);

        setClipChildren(false);
        setClipToPadding(false);

        tabContainer = new LinearLayout(context);
        readAttributes(context, attrs);
        // A WRAP_CONTENT width lets the container grow past the view so the strip can scroll; a
        // MATCH_PARENT height gives the tabs the full height for their bottom-aligned text.
        addView(tabContainer, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabTitles = new ArrayList<>();
    }

    /**
     * 指示器的偏移
     */
    private void calculateIndicatorOffset() {
        // getChildAt returns null for an index with no child, so this must only run after
        // notifyDataSetChanged has built the tab at selectedPosition.
        View currentTabView = tabContainer.getChildAt(selectedPosition);
        float currentTabViewLeft = currentTabView.getLeft();
        float currentTabViewRight = currentTabView.getRight();

        // The last tab has no neighbour, so its own edges are used unchanged.
        if (selectedPosition < tabCount - 1) {
            View nextTabView = tabContainer.getChildAt(selectedPosition + 1);
            float nextTabViewLeft = nextTabView.getLeft();
            float nextTabViewRight = nextTabView.getRight();
            // Linear interpolation between the two tabs' edges: with a current left of 0, a next
            // left of 100 and an offset of 0.25, the left becomes 25.
            currentTabViewLeft += positionOffset * (nextTabViewLeft - currentTabViewLeft);
            currentTabViewRight += positionOffset * (nextTabViewRight - currentTabViewRight);
        }
        indicatorRect.left = (int) currentTabViewLeft;
        indicatorRect.right = (int) currentTabViewRight;

        indicatorBounds.left = (int) currentTabViewLeft;
        indicatorBounds.right = (int) currentTabViewRight;
        if (!(indicatorWidth < 0)) {//indicatorWidth不小于0时，左右偏移为(currentTabViewWidth - indicatorWidth) / 2;
            // Centres a bar of indicatorWidth inside the current tab: a tab 100 wide with an
            // indicatorWidth of 30 puts the bar's left 35 past the tab's left.
            float indicatorLeft = currentTabView.getLeft() + (currentTabView.getWidth() - indicatorWidth) / 2;

            if (selectedPosition < tabCount - 1) {
                View nextTab = tabContainer.getChildAt(selectedPosition + 1);
                // Slides the bar by the distance between the two tab centres: widths 80 and 120 at
                // offset 0.5 move it by (40 + 60) × 0.5 = 50. Each half width is integer-divided
                // before the multiply.
                indicatorLeft = indicatorLeft + positionOffset * (currentTabView.getWidth() / 2 + nextTab.getWidth() / 2);
            }

            indicatorRect.left = (int) indicatorLeft;
            indicatorRect.right = (int) (indicatorRect.left + indicatorWidth);
        }
    }

    /**
     * 选择点击的标题得功能
     */
    private void selectTab(int i, View v) {
        // Only moves the pager; the scroll callbacks that follow restyle the tabs and move the
        // indicator.
        viewPager.setCurrentItem(i);
    }

    /**
     * 读取配置信息
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // No default style attribute or resource is passed, so only values from the layout or
        // theme apply; otherwise the mode-dependent fallbacks below are used.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ZoomTabLayout, 0, 0);
        textSize = typedArray.getDimensionPixelSize(R.styleable.ZoomTabLayout_ztl_textSize, defaultTextSize);
        selectedTextSize = typedArray.getDimensionPixelSize(R.styleable.ZoomTabLayout_ztl_selectedTextSize, defaultSelectedTextSize);
        //底部下滑线设置
        underlineColor = typedArray.getColor(R.styleable.ZoomTabLayout_ztl_underlineColor, Color.parseColor("#ffffff"));
        underlineHeight = typedArray.getDimension(R.styleable.ZoomTabLayout_ztl_underlineHeight, dipToPx(0));
        underlineGravity = typedArray.getInt(R.styleable.ZoomTabLayout_ztl_underlineGravity, Gravity.BOTTOM);

        //底部指示器的设置
        indicatorMode = typedArray.getInt(R.styleable.ZoomTabLayout_ztl_indicatorStyle, 0);
        // The fallbacks depend on the mode, so the style attribute is read first.
        int defaultIndicatorColor = indicatorMode == BLOCK ? Color.parseColor("#4B6A87") : Color.parseColor("#ffffff");
        indicatorColor = typedArray.getColor(R.styleable.ZoomTabLayout_ztl_indicatorColor, defaultIndicatorColor);
        // Block mode passes -1 dip as its fallback height; onDraw treats a negative height as a
        // request to fill the space between the top and bottom margins.
        float h = indicatorMode == TRIANGLE ? 4 : (indicatorMode == BLOCK ? -1 : 2);
        indicatorHeight = typedArray.getDimension(R.styleable.ZoomTabLayout_ztl_indicatorHeight, dipToPx(h));
        // calculateIndicatorOffset uses a non-negative width as a fixed bar centred in the tab,
        // and a negative width as the whole tab span.
        float w = indicatorMode == TRIANGLE ? 10 : -1;
        indicatorWidth = typedArray.getDimension(R.styleable.ZoomTabLayout_ztl_indicatorWidth, dipToPx(w));
        float r = indicatorMode == BLOCK ? -1 : 0;
        cornerRadius = typedArray.getDimension(R.styleable.ZoomTabLayout_ztl_indicatorCornerRadius, dipToPx(r));

        leftOffset = typedArray.getDimension(R.styleable.ZoomTabLayout_ztl_indicatorMarginLeft, dipToPx(0));
        float t = indicatorMode == BLOCK ? 7 : 0;
        topOffset = typedArray.getDimension(R.styleable.ZoomTabLayout_ztl_indicatorMarginTop, dipToPx(t));
        rightOffset = typedArray.getDimension(R.styleable.ZoomTabLayout_ztl_indicatorMarginRight, dipToPx(0));
        // Every mode shares this bottom margin, which the line indicator uses when its gravity is
        // bottom.
        bottomOffset = typedArray.getDimension(R.styleable.ZoomTabLayout_ztl_indicatorMarginBottom, dipToPx(7));

        indicatorGravity = typedArray.getInt(R.styleable.ZoomTabLayout_ztl_indicatorGravity, Gravity.BOTTOM);

        fixedWidth = typedArray.getBoolean(R.styleable.ZoomTabLayout_ztl_tabFixedWidth, false);
        //颜色配置
        textColor = typedArray.getColor(R.styleable.ZoomTabLayout_ztl_textColor, getResources().getColor(cn.mitetia.mlyy.R.color.colorT6));
        selectedTextColor = typedArray.getColor(R.styleable.ZoomTabLayout_ztl_selectedTextColor, getResources().getColor(cn.mitetia.mlyy.R.color.colorT3));

        if (tabContainer != null) {
            // Positions the tabs inside the container when fill-viewport stretches it wider than
            // the tabs' total width.
            tabContainer.setGravity(typedArray.getInt(R.styleable.ZoomTabLayout_ztl_tabGravity, Gravity.CENTER));
        }

        // Releases the TypedArray; no attribute may be read after this.
        typedArray.recycle();
    }


    /**
     * 创建对应的TextView
     */
    private TextView createTabView() {
        // Starts at the unselected size; notifyDataSetChanged calls setSelectedTabView right after
        // building, which overwrites the colour, size and typeface of every tab.
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setTextColor(Color.RED);
        //底部对其
        tv.setGravity(Gravity.BOTTOM);
        tv.setPadding(ScreenUtils.dipToPx(getContext(), 6), 0, ScreenUtils.dipToPx(getContext(), 9), ScreenUtils.dipToPx(getContext(), 15));
        return tv;
    }

    /**
     * dip 转换为 px
     */
    protected int dipToPx(float dip) {
        // Adding 0.5 before truncating rounds positive values: 7 dip at density 2.75 gives 19.25 +
        // 0.5, which truncates to 19.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * notifyDataSetChanged方法的调用，才是真正调用控件添加视图的过程
     */
    public void notifyDataSetChanged() {
        //解决数据重复的问题
        tabContainer.removeAllViews();
        // Loops up to tabCount rather than the title list size, so tabTitles must hold at least
        // tabCount entries.
        for (int i = 0; i < tabCount; i++) {
            TextView tv = createTabView();
            tv.setText(tabTitles.get(i));
            // Copied into an effectively final local so each click lambda keeps its own index.
            int tabIndex = i;
            tv.setOnClickListener(v -> selectTab(tabIndex, v));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabContainer.addView(tv, layoutParams);
        }
        // Reapplies the current selection styling to the freshly built tabs.
        setSelectedTabView(selectedPosition);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returns before any tab exists, which also keeps calculateIndicatorOffset from reading
        // missing children.
        if (isInEditMode() || tabCount <= 0) {
            return;
        }
        final int height = getHeight();
        final int paddingLeft = getPaddingLeft();

        // draw underline
        if (underlineHeight > 0) {
            underlinePaint.setColor(underlineColor);

            float lineLeft = paddingLeft;
            // Only Gravity.BOTTOM puts the line along the bottom edge; any other value puts it at
            // the top.
            float lineTop = underlineGravity == Gravity.BOTTOM ? height - underlineHeight : 0;
            // paddingLeft is added because the container starts inside the padding; the line spans
            // the container's width, not the view's.
            float lineRight = paddingLeft + tabContainer.getWidth();
            float lineBottom = underlineGravity == Gravity.BOTTOM ? height : underlineHeight;

            canvas.drawRect(lineLeft, lineTop, lineRight, lineBottom, underlinePaint);
        }
        // Recomputed on every draw, so the indicator follows the latest offset stored by the page
        // listener.
        calculateIndicatorOffset();
        //get indicator position and draw
        if (indicatorMode == TRIANGLE) {    //三角形
            if (indicatorHeight > 0) {
                indicatorPaint.setColor(indicatorColor);

                indicatorPath.reset();
                indicatorPath.moveTo(paddingLeft + indicatorRect.left, height);
                // The apex sits midway between the rect's edges, raised by indicatorHeight, and
                // the base lies along the bottom edge: edges 100 and 120 put the apex at x 110.
                indicatorPath.lineTo(paddingLeft + indicatorRect.left / 2 + indicatorRect.right / 2, height - indicatorHeight);
                indicatorPath.lineTo(paddingLeft + indicatorRect.right, height);
                indicatorPath.close();
                canvas.drawPath(indicatorPath, indicatorPaint);
            }
        } else {
            if (indicatorMode == BLOCK) {
                if (indicatorHeight < 0) {  //未设置高度时按控件高度减去上下偏移计算
                    // The result is stored in the field, so later draws reuse this height instead
                    // of recomputing it.
                    indicatorHeight = height - topOffset - bottomOffset;
                }
                if (indicatorHeight > 0) {
                    //绘制矩形四个顶点的圆角
                    if (cornerRadius < 0 || cornerRadius > indicatorHeight / 2) {
                        cornerRadius = indicatorHeight / 2;
                    }
                    indicatorDrawable.setColor(indicatorColor);
                    // The block runs from topOffset down by indicatorHeight whatever
                    // indicatorGravity is, and is inset by the left and right margins from the
                    // interpolated edges.
                    indicatorDrawable.setBounds(paddingLeft + indicatorRect.left + (int) leftOffset, (int) topOffset,
                            (int) (paddingLeft + indicatorRect.right - rightOffset), (int) (topOffset + indicatorHeight));
                } else {
                    return;
                }
            } else {
                if (indicatorHeight > 0) {
                    indicatorDrawable.setColor(indicatorColor);
                    // Only Gravity.BOTTOM anchors the line above the bottom margin; any other
                    // gravity places it below the top margin.
                    if (indicatorGravity == Gravity.BOTTOM) {
                        indicatorDrawable.setBounds(paddingLeft + indicatorRect.left + (int) leftOffset,
                                height - (int) indicatorHeight - (int) bottomOffset,
                                paddingLeft + indicatorRect.right - (int) rightOffset, height - (int) bottomOffset);
                    } else {
                        indicatorDrawable.setBounds(paddingLeft + indicatorRect.left + (int) leftOffset, (int) topOffset,
                                paddingLeft + indicatorRect.right - (int) rightOffset, (int) indicatorHeight + (int) topOffset);
                    }
                } else {
                    return;
                }
            }
            // Reached only in block and line modes; the triangle branch draws its own path.
            indicatorDrawable.setCornerRadius(cornerRadius);
            indicatorDrawable.draw(canvas);
        }
    }

    /**
     * Replaces the titles but neither changes tabCount nor rebuilds the tabs; call it before
     * setupWithViewPager, or follow it with notifyDataSetChanged.
     */
    public void setDataList(List<String> titles) {
        tabTitles.clear();
        tabTitles.addAll(titles);
    }

    /**
     * All selection and scroll styling comes from onPageScrolled; the other two callbacks do
     * nothing.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
            selectedPosition = i;   //更新viewPage更改之后的新位置
            positionOffset = v; //更新页面滑动的偏移比例

            //当前选项与滚动偏移
            int selectHSTabValue = (int) (positionOffset * tabContainer.getChildAt(selectedPosition).getWidth());
            // The scroll target starts at the current tab's left plus the offset fraction of its
            // width: left 300, width 100 and offset 0.4 give 340.
            int scrollPos = tabContainer.getChildAt(selectedPosition).getLeft() + selectHSTabValue;
            // The first tab at rest scrolls to its own left instead of being centred.
            if (selectedPosition > 0 || selectHSTabValue > 0) {
                //减去位于中心的宽度
                scrollPos = scrollPos - (getWidth() / 2 - getPaddingLeft());
                //计算偏差
                calculateIndicatorOffset();
                // Half the interpolated span centres the moving tab: with a view width of 400, no
                // padding and a span of 100, the target of 340 becomes 340 − 200 + 50 = 190.
                scrollPos = scrollPos + (indicatorBounds.right - indicatorBounds.left) / 2;
            }

            // Skips scrollTo when the target has not changed.
            if (scrollPos != lastScrollX) {
                lastScrollX = scrollPos;
                scrollTo(scrollPos, 0);
            }
            // The indicator is drawn in onDraw, so it is redrawn here even where the scroll
            // position stays the same.
            invalidate();
            TextView currentTextView = (TextView) tabContainer.getChildAt(i);
            // i is the page being scrolled away from and i + 1 the page coming in; the last tab
            // has no next view.
            TextView nextTextView = i + 1 < tabContainer.getChildCount() ? (TextView) tabContainer.getChildAt(i + 1) : null;

            //当前选中效果
            if (currentTextView != null) {
                // Shrinks linearly from the selected size to the normal one: sizes of 46 and 32 px
                // at offset 0.5 give 46 − 14 × 0.5 = 39.
                float scaleValue = selectedTextSize - (selectedTextSize - textSize) * v;
                currentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleValue);

                // Offset 0 takes the selected colour exactly; other offsets blend each ARGB
                // channel toward textColor.
                int val = v == 0.0f ? selectedTextColor : (v > 1.0f ? textColor : (int) colorEvaluator.evaluate(v, selectedTextColor, textColor));
                int color = selectedTextColor;
                currentTextView.setTextColor(val);

                // Bold passes from this tab to the next one at the halfway point.
                Typeface typeface = v > 0.5 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD;
                currentTextView.setTypeface(typeface);
            }
            if (nextTextView != null) {
                // Mirrors the current tab: it grows from the normal size toward the selected size
                // as the offset rises.
                float scaleValue = textSize + (selectedTextSize - textSize) * v;
                nextTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleValue);

                int val = v == 0.0f ? textColor : (v > 1.0f ? selectedTextColor : (int) colorEvaluator.evaluate(v, textColor, selectedTextColor));
                int color = textColor;
                nextTextView.setTextColor(val);

                Typeface typeface = Math.abs(v) > 0.5 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
                nextTextView.setTypeface(typeface);
            }
            //未选中效果
            for (int j = 0; j < tabContainer.getChildCount(); j++) {
                View view = tabContainer.getChildAt(j);
                if (view != currentTextView && view != nextTextView) {
                    TextView textView = (TextView) view;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    textView.setTypeface(Typeface.DEFAULT);
                    textView.setTextColor(textColor);
                }
            }
        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * 设置选中Tab样式
     *
     * @param position 选中的位置
     */
    protected void setSelectedTabView(int position) {
        // Leaves positionOffset unchanged, so the indicator reflects this position together with
        // the last offset until the next scroll callback.
        selectedPosition = position;
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            // The instanceof check also skips indexes with no child, since null never matches it.
            if (tabView instanceof TextView) {
                TextView textView = (TextView) tabView;
                textView.setSelected(position == i);
                        // 对应选中选项字体变化
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, position == i ? selectedTextSize : textSize);
                textView.setTypeface(position == i ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                textView.setTextColor(position == i ? selectedTextColor : textColor);
            }
        }
    }

    //------------------------------------------------- api ----------------------------------------------------------

    /**
     * 在需要设置底部联动的viewpager时调用
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The field is assigned before this check, so a null argument leaves viewPager null and
        // then throws.
        if (viewPager == null) {
            throw new IllegalArgumentException("viewpager not is null");
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("pagerAdapter not is null");
        }
        // Each call adds another listener without removing earlier ones.
        this.viewPager.addOnPageChangeListener(new PageChangeListener());
        // The count is read once here; later adapter changes are not tracked.
        tabCount = adapter.getCount();
        // Starting from the pager's current page makes the first build style that tab as selected.
        selectedPosition = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

}
