/*
 * Binds CompleteSexDialog's seven view fields and sends clicks on four views to its onViewClicked.
 * The two dot icons and the two labels are display-only: they are looked up with type checking and
 * get no listener. The two rows and the confirm button are both stored in fields and listened to,
 * and the close icon is only listened to. The listened views are held here so unbind can remove
 * their listeners after clearing the dialog's fields. Unbinding twice throws.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class CompleteSexDialog_ViewBinding implements Unbinder {
  private CompleteSexDialog target;

  private View rlManView;

  private View rlWomanView;

  private View tvSureView;

  private View ivDelView;

  /**
   * Uses the dialog window's decor view as the root, so setContentView must already have run.
   */
  public CompleteSexDialog_ViewBinding(CompleteSexDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  public CompleteSexDialog_ViewBinding(final CompleteSexDialog target, View source) {
    this.target = target;

    View view;
    // Views with no click handling are found and type-checked in one call, which fails with the
    // field name if the id is missing.
    target.ivDotMan = Utils.findRequiredViewAsType(source, R.id.iv_dot_man, "field 'ivDotMan'", ImageView.class);
    // Views that need both a field and a handler are found once and then cast, so the field and
    // the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.rl_man, "field 'rlMan' and method 'onViewClicked'");
    target.rlMan = Utils.castView(view, R.id.rl_man, "field 'rlMan'", RelativeLayout.class);
    rlManView = view;
    // Every listener forwards to the same onViewClicked, which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivDotWoman = Utils.findRequiredViewAsType(source, R.id.iv_dot_woman, "field 'ivDotWoman'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_woman, "field 'rlWoman' and method 'onViewClicked'");
    target.rlWoman = Utils.castView(view, R.id.rl_woman, "field 'rlWoman'", RelativeLayout.class);
    rlWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
    target.tvWoman = Utils.findRequiredViewAsType(source, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a handler is bound for iv_del; the dialog has no field for it, and the view is kept
    // only for unbind.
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
    // target is copied to a local so the dialog's fields can still be cleared after this.target is
    // nulled.
    CompleteSexDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDotMan = null;
    target.rlMan = null;
    target.ivDotWoman = null;
    target.rlWoman = null;
    target.tvMan = null;
    target.tvWoman = null;
    target.tvSure = null;

    // Only the views with listeners are tracked here; the dot and label views need nothing beyond
    // the field nulling above.
    rlManView.setOnClickListener(null);
    rlManView = null;
    rlWomanView.setOnClickListener(null);
    rlWomanView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
  }
}
