/*
 * Butter Knife binding for OfferSignListActivity: the constructor stores the title text, both
 * header images and the fragment frame in the activity's fields, and unbind nulls them again. No
 * listeners are attached here, since the activity sets its own back-arrow listener.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class OfferSignListActivity_ViewBinding implements Unbinder {
  private OfferSignListActivity target;

  public OfferSignListActivity_ViewBinding(OfferSignListActivity target) {
    // Uses the decor view, so setContentView must be called first, as it is in
    // OfferSignListActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public OfferSignListActivity_ViewBinding(OfferSignListActivity target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mImgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", ImageView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OfferSignListActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mImgRight = null;
    target.mFrameLayout = null;
  }
}
