/*
 * Stand-in for BaseRecyclerViewAdapterHelper's default load-more footer (unserved). Built in
 * code from Android views: a spinner with "加载中…", a "加载失败，点击重试" line and a
 * "没有更多了" line.
 */
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class SimpleLoadMoreView extends LoadMoreView {

    private final int loadingId = View.generateViewId();
    private final int failId = View.generateViewId();
    private final int endId = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        LinearLayout loading = new LinearLayout(context);
        loading.setId(loadingId);
        loading.setGravity(Gravity.CENTER);
        ProgressBar bar = new ProgressBar(context);
        loading.addView(bar, new LinearLayout.LayoutParams(height / 2, height / 2));
        loading.addView(text(context, "加载中…", 0));
        root.addView(loading, new FrameLayout.LayoutParams(-1, -1));
        root.addView(text(context, "加载失败，点击重试", failId), new FrameLayout.LayoutParams(-1, -1));
        root.addView(text(context, "没有更多了", endId), new FrameLayout.LayoutParams(-1, -1));
        return root;
    }

    private static TextView text(Context context, String s, int id) {
        TextView tv = new TextView(context);
        if (id != 0) tv.setId(id);
        tv.setText(s);
        tv.setGravity(Gravity.CENTER);
        tv.setVisibility(View.GONE);
        if (id == 0) tv.setVisibility(View.VISIBLE);
        return tv;
    }

    @Override
    public int getLayoutId() {
        // Always 0 in this stub, which builds its footer in code in createView; the library's
        // SimpleLoadMoreView instead returns its own layout resource for the footer.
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
