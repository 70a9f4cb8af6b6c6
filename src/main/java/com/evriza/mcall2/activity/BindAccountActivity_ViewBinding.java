/*
 * Connects an account-binding screen's views to its fields and routes its clicks. The constructor
 * looks up each view by id under a root view, stores it on the target, and attaches debounced
 * listeners that all call the target's single onClick; unbind reverses this. The constructor needs
 * the target's layout to be in place, because each required lookup fails on a missing id. unbind
 * may run only once, since it clears the target reference and a second call throws
 * IllegalStateException.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  /**
   * The clickable views are kept here, not only on the target, so unbind can detach their
   * listeners; img_left has no field on the target, so this is its only reference.
   */
  private View bindPhoneStateView;

  private View bindQQStateView;

  private View bindWeixinStateView;

  private View leftImageView;

  /**
   * Binds against the window's decor view, so the activity's whole content hierarchy is searched.
   */
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    target.txtPhoneNum = Utils.findRequiredViewAsType(source, R.id.txt_phoneNum, "field 'txtPhoneNum'", TextView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    // The description names both the field and the method, so a missing view produces an error
    // that points at both uses.
    view = Utils.findRequiredView(source, R.id.txt_bindPhoneState, "field 'txtBindPhoneState' and method 'onClick'");
    target.txtBindPhoneState = Utils.castView(view, R.id.txt_bindPhoneState, "field 'txtBindPhoneState'", TextView.class);
    bindPhoneStateView = view;
    // The debounced listener drops a further click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once. All four listeners pass the clicked
    // view, which lets onClick branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtQQNum = Utils.findRequiredViewAsType(source, R.id.txt_qqNum, "field 'txtQQNum'", TextView.class);
    target.imgQQ = Utils.findRequiredViewAsType(source, R.id.img_qq, "field 'imgQQ'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_bindQQState, "field 'txtBindQQState' and method 'onClick'");
    target.txtBindQQState = Utils.castView(view, R.id.txt_bindQQState, "field 'txtBindQQState'", TextView.class);
    bindQQStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtWeixinNum = Utils.findRequiredViewAsType(source, R.id.txt_weixinNum, "field 'txtWeixinNum'", TextView.class);
    target.imgWeixin = Utils.findRequiredViewAsType(source, R.id.img_weixin, "field 'imgWeixin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_bindWeixinState, "field 'txtBindWeixinState' and method 'onClick'");
    target.txtBindWeixinState = Utils.castView(view, R.id.txt_bindWeixinState, "field 'txtBindWeixinState'", TextView.class);
    bindWeixinStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    leftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindAccountActivity target = this.target;
    // Reading the target first and then clearing it makes a second unbind fail fast instead of
    // working on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhoneNum = null;
    target.imgPhone = null;
    target.txtBindPhoneState = null;
    target.txtQQNum = null;
    target.imgQQ = null;
    target.txtBindQQState = null;
    target.txtWeixinNum = null;
    target.imgWeixin = null;
    target.txtBindWeixinState = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that capture the activity.
    bindPhoneStateView.setOnClickListener(null);
    bindPhoneStateView = null;
    bindQQStateView.setOnClickListener(null);
    bindQQStateView = null;
    bindWeixinStateView.setOnClickListener(null);
    bindWeixinStateView = null;
    leftImageView.setOnClickListener(null);
    leftImageView = null;
  }
}
