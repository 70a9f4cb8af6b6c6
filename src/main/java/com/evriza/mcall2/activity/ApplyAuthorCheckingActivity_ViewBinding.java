/*
 * Connects ApplyAuthorCheckingActivity's title and back-arrow fields to the layout, and sends
 * arrow clicks to onClick through a debouncing listener. unbind clears both fields and the
 * listener and may run once.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ApplyAuthorCheckingActivity_ViewBinding implements Unbinder {
  private ApplyAuthorCheckingActivity target;

  private View imgLeftView;

  public ApplyAuthorCheckingActivity_ViewBinding(ApplyAuthorCheckingActivity target) {
    // Searching the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyAuthorCheckingActivity_ViewBinding(final ApplyAuthorCheckingActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // The back arrow is both assigned to a field and given a click route to onClick.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyAuthorCheckingActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgLeft = null;

    // Removing the listener breaks the view's reference to the activity through the anonymous
    // class.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
