/*
 * Stand-in for PinnedSectionItemDecoration's PinnedHeaderItemDecoration (com.oushangfeng, unserved):
 * while a list scrolls, the section header (the last row of the pinned view type above the top
 * row) is drawn pinned at the top, pushed up by the next header as it arrives; with the divider
 * on, a divider drawable is drawn under each row.
 */
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final int pinnedType;
    private final int dividerId;
    private final boolean enableDivider;
    private final boolean disableHeaderClick;
    private int dataPositionOffset;
    private Drawable divider;

    private RecyclerView.ViewHolder headerHolder;
    private int headerPosition = -1;

    private PinnedHeaderItemDecoration(Builder builder) {
        pinnedType = builder.type;
        dividerId = builder.dividerId;
        enableDivider = builder.enableDivider;
        disableHeaderClick = builder.disableHeaderClick;
    }

    /**
     * Number of rows (e.g. list headers) in front of the data rows. Pinned headers here are drawn
     * only (no header clicks are dispatched), so this and disableHeaderClick are kept as given.
     */
    public void setDataPositionOffset(int offset) {
        dataPositionOffset = offset;
    }

    private Drawable divider(RecyclerView parent) {
        if (divider == null && enableDivider && dividerId != 0) {
            divider = ContextCompat.getDrawable(parent.getContext(), dividerId);
        }
        return divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable d = divider(parent);
        outRect.set(0, 0, 0, d == null ? 0 : Math.max(d.getIntrinsicHeight(), 1));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable d = divider(parent);
        if (d == null) return;
        int height = Math.max(d.getIntrinsicHeight(), 1);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            d.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height);
            d.draw(c);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) return;
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (first == RecyclerView.NO_POSITION) return;
        int position = first;
        while (position >= 0 && adapter.getItemViewType(position) != pinnedType) position--;
        if (position < 0) return;

        if (headerHolder == null) {
            headerHolder = adapter.createViewHolder(parent, pinnedType);
            headerPosition = -1;
        }
        if (headerPosition != position) {
            adapter.bindViewHolder(headerHolder, position);
            headerPosition = position;
        }
        View header = headerHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, width, header.getMeasuredHeight());

        // The next header pushes the pinned one up as it reaches it.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos != RecyclerView.NO_POSITION && adapter.getItemViewType(pos) == pinnedType) {
                int top = child.getTop() - parent.getPaddingTop();
                if (top < header.getMeasuredHeight()) offset = top - header.getMeasuredHeight();
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restore();
    }

    public static class Builder {
        private final int type;
        private int dividerId;
        private boolean enableDivider;
        private boolean disableHeaderClick;

        public Builder(int type) {
            this.type = type;
        }

        public Builder setDividerId(int dividerId) {
            this.dividerId = dividerId;
            return this;
        }

        public Builder enableDivider(boolean enableDivider) {
            this.enableDivider = enableDivider;
            return this;
        }

        public Builder disableHeaderClick(boolean disableHeaderClick) {
            this.disableHeaderClick = disableHeaderClick;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
