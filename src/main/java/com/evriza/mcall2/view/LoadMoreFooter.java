/*
 * createView builds the footer in code as three overlapping full-size parts inside a FrameLayout.
 * Each part is tagged with an id generated for this footer instance, and the three get...ViewId
 * overrides hand those ids back, which is how each status part is found. getLayoutId returns 0
 * because the view comes from createView rather than a layout resource.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The lists' load-more footer: a spinner while the next page loads, a "tap to retry" line when it
 * failed and a "no more" line at the end. Built in code; the adapter shows the part for its status.
 */
public class LoadMoreFooter extends LoadMoreView {

    /**
     * generateViewId gives ids that cannot clash with resource ids. They are kept in fields, so a
     * footer always reports the same three ids it set in createView.
     */
    private final int loadingId = View.generateViewId();
    private final int failId = View.generateViewId();
    private final int endId = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        // The footer is 44 dp tall, and the spinner is a square half that size.
        int height = (int) (44 * context.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        LinearLayout loading = new LinearLayout(context);
        loading.setId(loadingId);
        loading.setGravity(Gravity.CENTER);
        loading.addView(new ProgressBar(context), new LinearLayout.LayoutParams(height / 2, height / 2));
        loading.addView(label(context, "正在加载…"));
        // All three parts fill the same space, so the status code is expected to show only one at
        // a time.
        root.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        TextView fail = label(context, "加载失败，点击重试");
        fail.setId(failId);
        root.addView(fail, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        TextView end = label(context, "没有更多了");
        end.setId(endId);
        root.addView(end, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // All three parts start hidden, so nothing shows until a status is applied.
        loading.setVisibility(View.GONE);
        fail.setVisibility(View.GONE);
        end.setVisibility(View.GONE);
        return root;
    }

    private static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(0xff999999);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return loadingId;
    }

    @Override
    protected int getLoadFailViewId() {
        return failId;
    }

    @Override
    protected int getLoadEndViewId() {
        return endId;
    }
}
