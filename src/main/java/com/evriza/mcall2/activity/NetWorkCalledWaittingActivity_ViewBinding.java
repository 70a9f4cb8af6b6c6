/*
 * Binds the views of the incoming-call waiting screen to the target activity's fields and sends
 * all of their clicks to the activity's single onClick. The constructor looks up each id under the
 * given root view, casts the view where the activity has a field for it, and keeps each clickable
 * view in a private field. Six views get a DebouncingOnClickListener that forwards to
 * target.onClick: the two head images, the attention label, hang-up, answer and the right title
 * text. unbind may run only once; it nulls the activity's fields and detaches the listeners from
 * the stored views.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class NetWorkCalledWaittingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null so that a second unbind is
   * detected.
   */
  private NetWorkCalledWaittingActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener later.
   */
  private View viewFromHead;

  private View viewToHead;

  private View viewAttention;

  private View viewHangUp;

  private View viewAnswerCall;

  private View viewRight;

  /**
   * Searches the activity window's decor view, so every bound id must exist somewhere in that
   * window.
   */
  public NetWorkCalledWaittingActivity_ViewBinding(NetWorkCalledWaittingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NetWorkCalledWaittingActivity_ViewBinding(final NetWorkCalledWaittingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is quoted in that
    // error.
    view = Utils.findRequiredView(source, R.id.img_form_head, "field 'img_fromHead' and method 'onClick'");
    // castView fails if the view found is not an ImageView.
    target.img_fromHead = Utils.castView(view, R.id.img_form_head, "field 'img_fromHead'", ImageView.class);
    viewFromHead = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_toHead, "field 'img_toHead' and method 'onClick'");
    target.img_toHead = Utils.castView(view, R.id.img_toHead, "field 'img_toHead'", ImageView.class);
    viewToHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    // These views are only displayed, so they get a field but no listener and are not kept in this
    // binding.
    target.tv_formName = Utils.findRequiredViewAsType(source, R.id.tv_form_name, "field 'tv_formName'", TextView.class);
    target.tv_toName = Utils.findRequiredViewAsType(source, R.id.tv_toName, "field 'tv_toName'", TextView.class);
    // The layout id txt_from_attention is stored in the activity field txt_attention.
    view = Utils.findRequiredView(source, R.id.txt_from_attention, "field 'txt_attention' and method 'onClick'");
    target.txt_attention = Utils.castView(view, R.id.txt_from_attention, "field 'txt_attention'", TextView.class);
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.txt_callingInfo = Utils.findRequiredViewAsType(source, R.id.txt_callingInfo, "field 'txt_callingInfo'", TextView.class);
    target.img_intimacy = Utils.findRequiredViewAsType(source, R.id.img_intimacy, "field 'img_intimacy'", ImageView.class);
    target.txt_intimacy = Utils.findRequiredViewAsType(source, R.id.txt_intimacy, "field 'txt_intimacy'", TextView.class);
    target.txt_callingMinutes = Utils.findRequiredViewAsType(source, R.id.txt_callingMinutes, "field 'txt_callingMinutes'", TextView.class);
    // Hang-up, answer and the right text are bound for clicks only, so the activity has no field
    // for them and these private fields are the only references.
    view = Utils.findRequiredView(source, R.id.img_hangUp, "method 'onClick'");
    viewHangUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_answerCall, "method 'onClick'");
    viewAnswerCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right, "method 'onClick'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    NetWorkCalledWaittingActivity target = this.target;
    // Clearing target before the other steps means any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_fromHead = null;
    target.img_toHead = null;
    target.tv_formName = null;
    target.tv_toName = null;
    target.txt_attention = null;
    target.txt_callingInfo = null;
    target.img_intimacy = null;
    target.txt_intimacy = null;
    target.txt_callingMinutes = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer reference it.
    viewFromHead.setOnClickListener(null);
    viewFromHead = null;
    viewToHead.setOnClickListener(null);
    viewToHead = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewHangUp.setOnClickListener(null);
    viewHangUp = null;
    viewAnswerCall.setOnClickListener(null);
    viewAnswerCall = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
