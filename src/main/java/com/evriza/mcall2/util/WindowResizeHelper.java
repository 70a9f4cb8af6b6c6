/*
 * Resizes an Activity's content view when the soft keyboard opens or closes. assistActivity
 * attaches a global-layout listener to the first child of android.R.id.content; that listener
 * records the child's height on its first layout, then on every layout compares the visible window
 * frame with the root view's height. The helper stays reachable only through that listener, which
 * is never removed, so it lives as long as the view tree.
 */
package com.evriza.mcall2.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 键盘弹出或收起时调整内容布局的高度
 */
public class WindowResizeHelper {

    private View contentView;
    /**
     * lastVisibleHeight starts at 0, so the first layout pass always sets a height.
     */
    private int lastVisibleHeight,fullContentHeight;
    private boolean firstLayout = true;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int extraOffset;

    private WindowResizeHelper(Activity activity, int offset) {
        // Call after setContentView: the content frame's first child must exist and use
        // FrameLayout.LayoutParams, or the cast fails.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            	if (firstLayout){
            		// Captures the unshrunk height once, since later layouts may already reflect a
            		// resize.
            		fullContentHeight = contentView.getHeight();
            		firstLayout = false;
            	}
                adjustContentHeight();
            }
        });
        // contentView的布局参数
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        extraOffset = offset;
    }

    public static void assistActivity(Activity activity, int offset) {
        new WindowResizeHelper(activity, offset);
    }

    private void adjustContentHeight() {
        // 重新计算当前可见高度
        int usableHeightNow = computeVisibleHeight();
        // 可见高度有变化时才重新布局
        if (usableHeightNow != lastVisibleHeight) {
            // 根视图的高度
            int rootHeight = contentView.getRootView().getHeight();
            // 界面高度变化了的话就重新设置一下高度
            int heightDifference = rootHeight - usableHeightNow;
            // More than a quarter of the root hidden counts as keyboard shown: root 1920 with 1100
            // visible gives 820 > 480, so the height becomes 1100, plus extraOffset on KitKat and
            // later.
            if (heightDifference > (rootHeight / 4)) {
                // keyboard probably just became visible
                // 变大了，可能键盘弹出来了
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                	contentLayoutParams.height = rootHeight - heightDifference + extraOffset;
                }else{
                	contentLayoutParams.height = rootHeight - heightDifference;
                }
            } else {
                // keyboard probably just became hidden
                contentLayoutParams.height = fullContentHeight;
            }
            contentView.requestLayout();
            // 设置可见高度为当前布局的可见高度
            lastVisibleHeight = usableHeightNow;
        }
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        // The visible display frame leaves out the parts of the window covered by system bars or
        // the keyboard.
        contentView.getWindowVisibleDisplayFrame(r);
        // 可见高度=底部-头部
        return (r.bottom - r.top);
    }
}
