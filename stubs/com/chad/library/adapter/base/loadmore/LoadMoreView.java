/*
 * Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreView (unserved). The project's load-more
 * footers extend it: they name a layout and the ids of its loading, failed and end views, and
 * BaseQuickAdapter shows the one that matches the load-more status.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /** Shows the child view that matches the current status. */
    public void convert(BaseViewHolder holder) {
        switch (mLoadMoreStatus) {
            case STATUS_LOADING:
                show(holder, getLoadingViewId(), getLoadFailViewId(), getLoadEndViewId());
                break;
            case STATUS_FAIL:
                show(holder, getLoadFailViewId(), getLoadingViewId(), getLoadEndViewId());
                break;
            case STATUS_END:
                show(holder, getLoadEndViewId(), getLoadingViewId(), getLoadFailViewId());
                break;
            default:
                show(holder, 0, getLoadingViewId(), getLoadFailViewId(), getLoadEndViewId());
                break;
        }
    }

    private void show(BaseViewHolder holder, int visibleId, int... goneIds) {
        for (int id : goneIds) {
            View v = id == 0 ? null : holder.getView(id);
            if (v != null) v.setVisibility(View.GONE);
        }
        View visible = visibleId == 0 ? null : holder.getView(visibleId);
        if (visible != null) visible.setVisibility(View.VISIBLE);
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        return mLoadMoreEndGone;
    }

    /** Creates the footer's view; by default inflates {@link #getLayoutId()}. */
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
