/*
 * Connects the blacklist screen's annotated views and click handler to its layout. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor fills the title, back image, recycler and swipe layout fields. It fails with an
 * exception naming the field if a required view is absent. The back image and the add-to-blacklist
 * view each get a debounced listener that forwards the clicked view to onClick, which branches on
 * its id. Both views are kept in fields so unbind can remove their listeners; unbind also nulls
 * the activity's view fields and throws if called twice.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class BlacklistManageActivity_ViewBinding implements Unbinder {
    private BlacklistManageActivity target;

    private View view2131296772;
    private View view2131296304;

    public BlacklistManageActivity_ViewBinding(BlacklistManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BlacklistManageActivity_ViewBinding(final BlacklistManageActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        // The back image is both a bound field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
        target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
        view2131296772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.add_black, "method 'onClick'");
        view2131296304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BlacklistManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mImgLeft = null;
        target.mRecyclerView = null;
        target.mSwipeLayout = null;

        view2131296772.setOnClickListener(null);
        view2131296772 = null;
        view2131296304.setOnClickListener(null);
        view2131296304 = null;
    }
}
