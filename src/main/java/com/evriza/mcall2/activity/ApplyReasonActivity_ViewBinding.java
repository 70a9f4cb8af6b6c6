/*
 * Wires ApplyReasonActivity's views for ButterKnife. The constructor looks up each required view,
 * assigns the seven fields and attaches debounced click listeners that forward five ids to the
 * activity's onClick. unbind reverses this, clearing the fields and listeners, and may run only
 * once.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ApplyReasonActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a second unbind call is detected.
   */
  private ApplyReasonActivity target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  private View viewImgLeft;

  private View viewSubmit;

  private View viewAddVoice;

  private View viewVoice;

  private View viewDeleteVoice;

  public ApplyReasonActivity_ViewBinding(ApplyReasonActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyReasonActivity_ViewBinding(final ApplyReasonActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or has the wrong type, and the quoted
    // description names the field in the error message.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    // img_left is both a field and a click target, so it is fetched once and then cast.
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    viewImgLeft = view;
    // The debouncing listener ignores a click that follows another in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditAddReason = Utils.findRequiredViewAsType(source, R.id.edit_addReason, "field 'mEditAddReason'", EditText.class);
    target.mTxtContentNum = Utils.findRequiredViewAsType(source, R.id.txt_contentNum, "field 'mTxtContentNum'", TextView.class);
    target.mTvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'mTvStandard'", TextView.class);
    target.mVoiceLength = Utils.findRequiredViewAsType(source, R.id.txt_voiceLength, "field 'mVoiceLength'", TextView.class);
    target.mTxtTopicTitle = Utils.findRequiredViewAsType(source, R.id.txt_topicTitle, "field 'mTxtTopicTitle'", TextView.class);
    // These three views get no field; they exist here only as click targets.
    view = Utils.findRequiredView(source, R.id.rl_addVoice, "method 'onClick'");
    viewAddVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice, "method 'onClick'");
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_deleteVoice, "method 'onClick'");
    viewDeleteVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyReasonActivity target = this.target;
    // A second unbind fails at once instead of dereferencing the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mEditAddReason = null;
    target.mTxtContentNum = null;
    target.mTvStandard = null;
    target.mVoiceLength = null;
    target.mTxtTopicTitle = null;

    // The listeners are detached so the views no longer reach the activity through them.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewAddVoice.setOnClickListener(null);
    viewAddVoice = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewDeleteVoice.setOnClickListener(null);
    viewDeleteVoice = null;
  }
}
