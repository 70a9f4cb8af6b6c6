/*
 * ButterKnife binding for ShareDialogFragment. The constructor finds views by id in source and
 * stores them in the target's fields, failing if a required view is missing, and routes debounced
 * clicks on the cancel view to target.onClick. unbind clears those fields and the listener.
 */
package com.evriza.mcall2.dialog.share;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
	private ShareDialogFragment target;
	/**
	 * Kept so unbind can remove the click listener from the same view.
	 */
	private View view;

	public ShareDialogFragment_ViewBinding(ShareDialogFragment target, View source) {
		this.target = target;

		target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
		target.mIdLine = Utils.findRequiredView(source, R.id.id_line, "field 'mIdLine'");
		target.mGridViewDelete = Utils.findRequiredViewAsType(source, R.id.gridView_delete, "field 'mGridViewDelete'", GridView.class);
		view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
		target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		ShareDialogFragment target = this.target;
		// A second unbind throws because the first set the target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mGridView = null;
		target.mIdLine = null;
		target.mGridViewDelete = null;
		target.mTvCancel = null;

		view.setOnClickListener(null);
		view = null;
	}
}
