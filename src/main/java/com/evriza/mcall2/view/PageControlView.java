package com.evriza.mcall2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots, one per screen of a ScrollLayout, the current one filled. */
public class PageControlView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count;
    private int current;

    public PageControlView(Context context) {
        this(context, null);
    }

    public PageControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Shows one dot per screen of the layout and follows its screen changes. itemsPerScreen is
     * how many items each screen holds; the dots count the screens.
     */
    public void bindScrollViewGroup(ScrollLayout scrollLayout, int itemsPerScreen) {
        count = scrollLayout.getChildCount();
        current = scrollLayout.getCurrentScreenIndex();
        scrollLayout.addOnScreenChangeListener(index -> {
            current = index;
            invalidate();
        });
        setVisibility(count > 1 ? VISIBLE : INVISIBLE);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 4), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) return;
        float gap = radius * 4;
        float startX = getWidth() / 2f - (count - 1) * gap / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.parseColor("#FF7591") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(startX + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
