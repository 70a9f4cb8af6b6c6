/*
 * Connects DonateIntegralActivity's layout to its fields and its click handler. The constructor
 * looks up each required view by id under a root view, stores it on the activity, and attaches
 * debounced listeners that all forward to the activity's onClick. unbind() undoes this: it nulls
 * the ten view fields and detaches the three listeners. Construct before any of those fields are
 * read, and call unbind at most once per instance.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class DonateIntegralActivity_ViewBinding implements Unbinder {
  private DonateIntegralActivity target;

  /**
   * Held here only so unbind can detach the listener; the same view is also stored on the activity
   * as mImgLeft, which unbind nulls separately.
   */
  private View imgLeftView;

  private View btnDonateView;

  private View integralPresentView;

  public DonateIntegralActivity_ViewBinding(DonateIntegralActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise each required lookup below fails and throws.
    this(target, target.getWindow().getDecorView());
  }

  public DonateIntegralActivity_ViewBinding(final DonateIntegralActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the exception thrown when the id is missing or the
    // view has the wrong type; changing the field's declared type in the activity also requires
    // changing the class passed here.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    imgLeftView = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable runnable has run
    // on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", ImageView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mEditTextNum = Utils.findRequiredViewAsType(source, R.id.editText_num, "field 'mEditTextNum'", EditText.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    target.mEditTextIntegral = Utils.findRequiredViewAsType(source, R.id.editText_integral, "field 'mEditTextIntegral'", EditText.class);
    target.mConsumeTotal = Utils.findRequiredViewAsType(source, R.id.consume_total, "field 'mConsumeTotal'", TextView.class);
    target.mExplainDes = Utils.findRequiredViewAsType(source, R.id.explain_des, "field 'mExplainDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_donate, "field 'mDonate' and method 'onClick'");
    target.mDonate = Utils.castView(view, R.id.btn_donate, "field 'mDonate'", Button.class);
    btnDonateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // integral_present has no field on the activity, so integralPresentView is the only reference
    // to it; unbind uses that reference to clear its listener.
    view = Utils.findRequiredView(source, R.id.integral_present, "method 'onClick'");
    integralPresentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DonateIntegralActivity target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind fails this check and
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mImgRight = null;
    target.mTvBalance = null;
    target.mEditTextNum = null;
    target.mTvNick = null;
    target.mEditTextIntegral = null;
    target.mConsumeTotal = null;
    target.mExplainDes = null;
    target.mDonate = null;

    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    btnDonateView.setOnClickListener(null);
    btnDonateView = null;
    integralPresentView.setOnClickListener(null);
    integralPresentView = null;
  }
}
