/*
 * Connects LiveRecordActivity's annotated fields and its click handler to views in its layout, and
 * undoes that on unbind. The constructor looks up each required view by id and assigns it to the
 * activity. It also routes clicks on the back image to onClick through a debounced listener.
 * unbind nulls the fields and removes that listener.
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

public class LiveRecordActivity_ViewBinding implements Unbinder {
    private LiveRecordActivity target;

    private View viewImgLeft;

    public LiveRecordActivity_ViewBinding(LiveRecordActivity target) {
        // Searches the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LiveRecordActivity_ViewBinding(final LiveRecordActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        // One lookup serves both the field and the click handler, and the view is kept so unbind
        // can detach the listener later.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
        target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
        viewImgLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.totalInCome = Utils.findRequiredViewAsType(source, R.id.total_income, "field 'totalInCome'", TextView.class);
    }

    @Override
    public void unbind() {
        LiveRecordActivity target = this.target;
        // A second unbind fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mImgLeft = null;
        target.mRecyclerView = null;
        target.mSwipeLayout = null;
        target.totalInCome = null;

        // Clearing the listener drops the callback that still refers to the activity.
        viewImgLeft.setOnClickListener(null);
        viewImgLeft = null;
    }
}
