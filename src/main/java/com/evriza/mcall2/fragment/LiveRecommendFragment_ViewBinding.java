/*
 * Connects LiveRecommendFragment's list and refresh views to the layout, and clears both fields
 * again on unbind.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LiveRecommendFragment_ViewBinding implements Unbinder {
	private LiveRecommendFragment target;

	public LiveRecommendFragment_ViewBinding(LiveRecommendFragment target, View source) {
		this.target = target;

		// Each lookup fails if the id is missing or the view has another type.
		target.mDataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataList'", RecyclerView.class);
		target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
	}

	@Override
	public void unbind() {
		LiveRecommendFragment target = this.target;
		// A second unbind throws, because the first one clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mDataList = null;
		target.mSwipeLayout = null;
	}
}
