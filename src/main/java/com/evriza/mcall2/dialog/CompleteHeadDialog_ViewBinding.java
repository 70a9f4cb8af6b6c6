/*
 * Wires a CompleteHeadDialog's views to its fields and its click handler, and undoes that wiring
 * on unbind. The constructor looks up three views under a source view, which by default is the
 * dialog window's decor view. It stores two of them in the dialog's imgAvatar and tvSure fields
 * and sends clicks on all three to onViewClicked through debouncing listeners. It keeps its own
 * references to the clicked views so unbind can detach the listeners. A second unbind throws,
 * because the first one clears target.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class CompleteHeadDialog_ViewBinding implements Unbinder {
  private CompleteHeadDialog target;

  private View imgAvatarView;

  private View tvSureView;

  private View ivDelView;

  /**
   * Binds against the dialog window's decor view; getWindow() is used right away, so the dialog's
   * window must already exist.
   */
  public CompleteHeadDialog_ViewBinding(CompleteHeadDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  public CompleteHeadDialog_ViewBinding(final CompleteHeadDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method bound here, and findRequiredView uses it
    // in the error it raises when the id is not found.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_del is only a click target, so no field is assigned; the view is kept only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteHeadDialog target = this.target;
    // target is set to null before anything else, so a repeated call reaches this check and throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvSure = null;

    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
  }
}
