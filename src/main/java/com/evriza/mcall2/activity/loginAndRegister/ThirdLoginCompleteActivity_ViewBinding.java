/*
 * Connects ThirdLoginCompleteActivity's annotated fields to their views by id. Clicks on the
 * finish button, the location row and the back icon are routed to target.onClick. The three
 * clickable views are kept so that unbind can detach their listeners and clear every bound field.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ThirdLoginCompleteActivity_ViewBinding implements Unbinder {
  private ThirdLoginCompleteActivity target;

  private View viewBtnFinish;

  private View viewLayoutLocation;

  private View viewImgLeft;

  public ThirdLoginCompleteActivity_ViewBinding(ThirdLoginCompleteActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the layout set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdLoginCompleteActivity_ViewBinding(final ThirdLoginCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method if the view is missing. castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = Utils.castView(view, R.id.btn_finish, "field 'mTvFinish'", TextView.class);
    // Kept so unbind can remove this listener later.
    viewBtnFinish = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEditAge = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditAge'", EditText.class);
    target.tvAgeError = Utils.findRequiredViewAsType(source, R.id.tv_age_error, "field 'tvAgeError'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.edInvitationCode = Utils.findRequiredViewAsType(source, R.id.edit_invitation_code, "field 'edInvitationCode'", EditText.class);
    target.mTxtProtocol = Utils.findRequiredViewAsType(source, R.id.txt_protocol, "field 'mTxtProtocol'", TextView.class);
    target.mRlProtocol = Utils.findRequiredViewAsType(source, R.id.rl_protocol, "field 'mRlProtocol'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_location, "method 'onClick'");
    viewLayoutLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdLoginCompleteActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFinish = null;
    target.mEditAge = null;
    target.tvAgeError = null;
    target.mTvCity = null;
    target.edInvitationCode = null;
    target.mTxtProtocol = null;
    target.mRlProtocol = null;

    // Listeners are detached so the views no longer point back to the activity.
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewLayoutLocation.setOnClickListener(null);
    viewLayoutLocation = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}
