/*
 * Binds VolunteerFragment's recycler view and swipe layout by id from its root view, and clears
 * them again in unbind.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class VolunteerFragment_ViewBinding implements Unbinder {
    private VolunteerFragment target;

    /**
     * Both lookups are required, so a missing id or a wrong view type fails here instead of
     * leaving a null field.
     */
    public VolunteerFragment_ViewBinding(VolunteerFragment volunteerFragment, View view) {
        this.target = volunteerFragment;
        volunteerFragment.mRecycleView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        volunteerFragment.mSwipeLayout = Utils.findRequiredViewAsType(view, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    }

    /**
     * Clears the target and both view fields; a second call throws because target is already null.
     */
    @Override
    public void unbind() {
        VolunteerFragment volunteerFragment = this.target;
        if (volunteerFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        volunteerFragment.mRecycleView = null;
        volunteerFragment.mSwipeLayout = null;
    }
}
