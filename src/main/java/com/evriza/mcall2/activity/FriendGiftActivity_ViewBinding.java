/*
 * Implements Butter Knife's Unbinder for FriendGiftActivity. It looks up the swipe-refresh layout
 * and the recycler view by id inside a source view and stores them on the activity. unbind()
 * clears the target and both fields, and a second unbind() call throws IllegalStateException.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class FriendGiftActivity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields get the bound views; null once unbind() has run, which is how a repeat
	 * call is detected.
	 */
	private FriendGiftActivity target;

	public FriendGiftActivity_ViewBinding( FriendGiftActivity target) {
		// With no source view given, ids are resolved in the window's decor view, so any view in
		// the activity's layout can be found.
		this(target, target.getWindow().getDecorView());
	}

	public FriendGiftActivity_ViewBinding( FriendGiftActivity target,
										   View source) {
		this.target = target;

		// Utils.findRequiredViewAsType fails when the id is absent from the source or the view is
		// not of the requested class, so a layout without these ids cannot bind.
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		// The target is copied to a local and the field cleared before the views are nulled, so
		// only the first call gets past the null check.
		FriendGiftActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.swipeRefreshLayout = null;
		target.recyclerView = null;
	}
}
