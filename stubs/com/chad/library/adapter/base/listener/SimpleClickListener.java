/*
 * Stand-in for BaseRecyclerViewAdapterHelper's SimpleClickListener (unserved): a RecyclerView
 * touch listener that finds, with a GestureDetector, which row (and which registered child view
 * of it, see BaseViewHolder.addOnClickListener / addOnLongClickListener) a tap or long press hit,
 * and reports it with the data position. Header, footer, empty and load-more rows are skipped.
 */
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView == null) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new TapListener());
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector != null) gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * This stub reports only taps and long presses and never sets the pressed state of the touched
     * row or child view, unlike the library's SimpleClickListener, which marks that view pressed
     * while the finger is down so that its selector or ripple shows.
     */
    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            dispatch(e, false);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            dispatch(e, true);
        }
    }

    private void dispatch(MotionEvent e, boolean longPress) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return;
        View pressed = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (pressed == null) return;
        RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(pressed);
        if (!(vh instanceof BaseViewHolder) || isFixedView(vh.getItemViewType())) return;
        BaseViewHolder holder = (BaseViewHolder) vh;
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (position < 0) return;
        Set<Integer> ids = longPress ? holder.getItemChildLongClickViewIds() : holder.getChildClickViewIds();
        for (Integer id : ids) {
            View child = pressed.findViewById(id);
            if (child != null && child.isShown() && inView(child, e)) {
                if (longPress) {
                    onItemChildLongClick(adapter, child, position);
                } else {
                    onItemChildClick(adapter, child, position);
                }
                return;
            }
        }
        if (longPress) {
            onItemLongClick(adapter, pressed, position);
        } else {
            onItemClick(adapter, pressed, position);
        }
    }

    private boolean inView(View child, MotionEvent e) {
        int[] rvLoc = new int[2];
        int[] loc = new int[2];
        recyclerView.getLocationOnScreen(rvLoc);
        child.getLocationOnScreen(loc);
        Rect rect = new Rect(loc[0], loc[1], loc[0] + child.getWidth(), loc[1] + child.getHeight());
        return rect.contains(rvLoc[0] + (int) e.getX(), rvLoc[1] + (int) e.getY());
    }

    private static boolean isFixedView(int type) {
        return type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOADING_VIEW;
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
