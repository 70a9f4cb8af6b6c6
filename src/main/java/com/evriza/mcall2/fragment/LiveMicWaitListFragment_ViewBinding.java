/*
 * Connects LiveMicWaitListFragment to its layout: the constructor looks up the required
 * tv_auto_mic and rv_content views in source, stores them in the fragment's fields and sends
 * clicks on tv_auto_mic through a debouncing listener to onViewClicked; unbind reverses all of
 * this.
 */
package com.evriza.mcall2.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LiveMicWaitListFragment_ViewBinding implements Unbinder {
    private LiveMicWaitListFragment target;

    private View viewTvAutoMic;

    public LiveMicWaitListFragment_ViewBinding(final LiveMicWaitListFragment target, View
            source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_auto_mic, "field 'tvAutoMic' and method " +
                "'onViewClicked'");
        target.tvAutoMic = Utils.castView(view, R.id.tv_auto_mic, "field 'tvAutoMic'", TextView.class);
        viewTvAutoMic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field " +
                "'recycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveMicWaitListFragment target = this.target;
        // A second unbind throws, since target is cleared on the first call; the fields and click
        // listener are then released so the fragment no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAutoMic = null;
        target.recycleView = null;

        viewTvAutoMic.setOnClickListener(null);
        viewTvAutoMic = null;
    }
}
