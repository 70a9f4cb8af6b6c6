/*
 * Binds the phone-binding screen. The constructor finds each view by id under a root view, stores
 * it in the activity's fields, and gives tv_phone_num, btn_next and img_left debounced listeners
 * that forward to the activity's onClick. unbind clears those fields and listeners once; a second
 * call throws IllegalStateException because the target reference is already null.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.zhy.autolayout.AutoLinearLayout;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  /**
   * These references to the three clickable views are what unbind uses to remove their listeners;
   * img_left is held only here, since this class sets no activity field for it.
   */
  private View phoneNumView;

  private View btnNextView;

  private View leftImageView;

  /**
   * Uses the window's decor view as the search root, so this constructor must be called after the
   * content view is set.
   */
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent from
    // the layout, and castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhoneNum' and method 'onClick'");
    target.mTvPhoneNum = Utils.castView(view, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    phoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlQuickLogin = Utils.findRequiredViewAsType(source, R.id.ll_quickLogin, "field 'mLlQuickLogin'", AutoLinearLayout.class);
    target.mRlProtocol = Utils.findRequiredViewAsType(source, R.id.rl_protocol, "field 'mRlProtocol'", RelativeLayout.class);
    target.mRlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'mRlMain'", RelativeLayout.class);
    target.txtProtocol = Utils.findRequiredViewAsType(source, R.id.txt_protocol, "field 'txtProtocol'", TextView.class);
    target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    // The debounce drops a second tap that arrives before the first one is handled, which keeps a
    // quick double tap on btn_next from sending the code request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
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
    BindMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhoneNum = null;
    target.mLlQuickLogin = null;
    target.mRlProtocol = null;
    target.mRlMain = null;
    target.txtProtocol = null;
    target.editPhoneNum = null;
    target.btnNext = null;
    target.imgPhone = null;

    // Removing the listeners before dropping the references stops the views from holding listeners
    // that capture the activity.
    phoneNumView.setOnClickListener(null);
    phoneNumView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    leftImageView.setOnClickListener(null);
    leftImageView = null;
  }
}
