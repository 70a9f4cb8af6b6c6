/*
 * Connects the mic-list fragment to its layout: it stores the auto-mic text view and the recycler
 * view in the fragment and sends taps on the text view to onViewClicked. unbind clears those
 * fields and the listener, and throws if called a second time.
 */
package com.evriza.mcall2.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LiveMicInvitationListFragment_ViewBinding implements Unbinder {
    private LiveMicInvitationListFragment target;

    private View autoMicView;

    public LiveMicInvitationListFragment_ViewBinding(final LiveMicInvitationListFragment target, View source) {
        this.target = target;

        View view;
        // One view serves as both a field and a click target, so it is looked up once and then
        // cast; the error text names both uses.
        view = Utils.findRequiredView(source, R.id.tv_auto_mic, "field 'tvAutoMic' and method 'onViewClicked'");
        target.tvAutoMic = Utils.castView(view, R.id.tv_auto_mic, "field 'tvAutoMic'", TextView.class);
        autoMicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The recycler is bound after the click wiring; initRecyclerView in the fragment needs it
        // set before it runs.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveMicInvitationListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAutoMic = null;
        target.recycleView = null;

        // The listener captures target, so it is removed before the view reference is dropped.
        autoMicView.setOnClickListener(null);
        autoMicView = null;
    }
}
