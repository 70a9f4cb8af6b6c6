/*
 * Wires ImageSelectorActivity's annotated fields and click handler to views found under a root
 * view, and clears them again on unbind. The preview, done, cancel and folder-list views each
 * forward clicks to target.onClick through debouncing listeners. Each clickable view is kept in a
 * field so unbind can remove its listener.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ImageSelectorActivity_ViewBinding implements Unbinder {
	/**
	 * Becomes null after unbind, so a second unbind call throws.
	 */
	private ImageSelectorActivity target;

	private View txtPhotoListView;

	private View txtLeftView;

	private View txtPreviewView;

	private View txtRightView;

	/**
	 * Uses the window's decor view as the root, so the content view must be set before binding, as
	 * onCreate does.
	 */
	public ImageSelectorActivity_ViewBinding(ImageSelectorActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ImageSelectorActivity_ViewBinding(final ImageSelectorActivity target,
	View source) {
		this.target = target;

		View view;
		// A required lookup fails when the id is missing from the layout, and the quoted text
		// names the field or method that needed it.
		target.img_recycleView = Utils.findRequiredViewAsType(source, R.id.img_recycleView, "field 'img_recycleView'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.txt_preview, "field 'txt_preview' and method 'onClick'");
		target.txt_preview = Utils.castView(view, R.id.txt_preview, "field 'txt_preview'", TextView.class);
		txtPreviewView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottomMenu, "field 'rlBottom'", RelativeLayout.class);
		target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", ImageView.class);
		// The right and left text views and the folder-list view only get listeners; they are not
		// stored in the activity's fields.
		view = Utils.findRequiredView(source, R.id.txt_right, "method 'onClick'");
		txtRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.txt_left, "method 'onClick'");
		txtLeftView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.txt_photoList, "method 'onClick'");
		txtPhotoListView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		ImageSelectorActivity target = this.target;
		// Nulls the activity's bound fields and removes the listeners from the kept views, so the
		// views no longer refer back to the activity.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.img_recycleView = null;
		target.txt_preview = null;
		target.rlBottom = null;
		target.img_left = null;

		txtPreviewView.setOnClickListener(null);
		txtPreviewView = null;
		txtRightView.setOnClickListener(null);
		txtRightView = null;
		txtLeftView.setOnClickListener(null);
		txtLeftView = null;
		txtPhotoListView.setOnClickListener(null);
		txtPhotoListView = null;
	}
}
