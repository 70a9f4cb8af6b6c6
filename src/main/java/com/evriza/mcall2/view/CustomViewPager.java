package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * The open-box pager inside a scroll view: each page registers its root view and item count,
 * and resetHeight(position) sizes the pager to that page when it is selected.
 */
public class CustomViewPager extends ViewPagerForScrollView {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Registers a page's root view; itemCount is how many rows it holds (its height follows them). */
    public void setObjectForPosition(android.view.View view, int position, int itemCount) {
        setObjectForPosition(view, position);
        if (position == getCurrentItem()) {
            resetHeight(position);
        }
    }

    /** Measures again so the pager takes the height of the page at position. */
    public void resetHeight(int position) {
        heightPosition = position;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        } else {
            requestLayout();
        }
    }
}
