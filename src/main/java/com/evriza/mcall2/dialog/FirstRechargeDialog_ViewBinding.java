/*
 * Binds the close icon and the recharge button of FirstRechargeDialog and routes both clicks to
 * onViewClicked, which tells them apart by view id. The one-argument constructor searches the
 * dialog's window decor view, so it only finds the views once the content view is set. Each
 * clicked view is kept in its own field, so unbind can detach both listeners after clearing the
 * target's fields. A second unbind throws.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class FirstRechargeDialog_ViewBinding implements Unbinder {
  private FirstRechargeDialog target;

  private View ivDelView;

  private View tvRechargeView;

  public FirstRechargeDialog_ViewBinding(FirstRechargeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstRechargeDialog_ViewBinding(final FirstRechargeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused for the second lookup; the first view is already saved in
    // ivDelView.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstRechargeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDel = null;
    target.tvRecharge = null;

    // The listeners are detached through the saved views because the target's fields have just
    // been nulled.
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
