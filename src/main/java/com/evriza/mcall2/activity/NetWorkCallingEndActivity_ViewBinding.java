/*
 * Wires the call-end screen's views to a NetWorkCallingEndActivity. The constructor looks up each
 * view by resource id in a root view, stores typed references into the activity's fields, and
 * routes clicks on seven of them to the activity's single onClick method. The private View fields
 * keep those clickable views so unbind can detach their listeners later. Construction needs the
 * activity's layout already in place, since every lookup is required. unbind may run once; a
 * second call throws.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class NetWorkCallingEndActivity_ViewBinding implements Unbinder {
  private NetWorkCallingEndActivity target;

  private View imgFromHeadView;

  private View imgToHeadView;

  private View txtToAttentionView;

  private View txtFromAttentionView;

  private View txtEvaluateView;

  private View txtRightView;

  private View txtSendGiftView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public NetWorkCallingEndActivity_ViewBinding(NetWorkCallingEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NetWorkCallingEndActivity_ViewBinding(final NetWorkCallingEndActivity target,
      View source) {
    this.target = target;

    // Reused for each lookup. findRequiredView throws if the id is absent, and the description
    // string names the field or method in that error.
    View view;
    // The id img_form_head feeds the field img_fromHead. Ids and field names are spelled
    // differently here and below, so keep both in step when renaming.
    view = Utils.findRequiredView(source, R.id.img_form_head, "field 'img_fromHead' and method 'onClick'");
    target.img_fromHead = Utils.castView(view, R.id.img_form_head, "field 'img_fromHead'", ImageView.class);
    imgFromHeadView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive too close together. Every
    // clickable view shares target.onClick, which has to tell the views apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_toHead, "field 'img_toHead' and method 'onClick'");
    target.img_toHead = Utils.castView(view, R.id.img_toHead, "field 'img_toHead'", ImageView.class);
    imgToHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a click handler are only cast and stored, so no View field is kept for them.
    target.tv_formName = Utils.findRequiredViewAsType(source, R.id.tv_form_name, "field 'tv_formName'", TextView.class);
    target.tv_toName = Utils.findRequiredViewAsType(source, R.id.tv_toName, "field 'tv_toName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_to_attention, "field 'txt_to_attention' and method 'onClick'");
    target.txt_to_attention = Utils.castView(view, R.id.txt_to_attention, "field 'txt_to_attention'", TextView.class);
    txtToAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_from_attention, "field 'txt_from_attention' and method 'onClick'");
    target.txt_from_attention = Utils.castView(view, R.id.txt_from_attention, "field 'txt_from_attention'", TextView.class);
    txtFromAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The field txt_callTime is bound to the id txt_totalTime.
    target.txt_callTime = Utils.findRequiredViewAsType(source, R.id.txt_totalTime, "field 'txt_callTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_evaluate, "field 'txt_evaluate' and method 'onClick'");
    target.txt_evaluate = Utils.castView(view, R.id.txt_evaluate, "field 'txt_evaluate'", TextView.class);
    txtEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvEvaluateGetScore = Utils.findRequiredViewAsType(source, R.id.tv_evaluateGetScore, "field 'tvEvaluateGetScore'", TextView.class);
    // txt_right and txt_send_gift only get click handling; the activity has no field for either.
    view = Utils.findRequiredView(source, R.id.txt_right, "method 'onClick'");
    txtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_send_gift, "method 'onClick'");
    txtSendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NetWorkCallingEndActivity target = this.target;
    // Clearing this.target right after the check makes a repeated unbind fail here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so they are not used after
    // unbinding.
    target.img_fromHead = null;
    target.img_toHead = null;
    target.tv_formName = null;
    target.tv_toName = null;
    target.txt_to_attention = null;
    target.txt_from_attention = null;
    target.txt_callTime = null;
    target.txt_evaluate = null;
    target.tvEvaluateGetScore = null;

    // Each listener holds the activity through target. Removing it before dropping the stored View
    // releases that link.
    imgFromHeadView.setOnClickListener(null);
    imgFromHeadView = null;
    imgToHeadView.setOnClickListener(null);
    imgToHeadView = null;
    txtToAttentionView.setOnClickListener(null);
    txtToAttentionView = null;
    txtFromAttentionView.setOnClickListener(null);
    txtFromAttentionView = null;
    txtEvaluateView.setOnClickListener(null);
    txtEvaluateView = null;
    txtRightView.setOnClickListener(null);
    txtRightView = null;
    txtSendGiftView.setOnClickListener(null);
    txtSendGiftView = null;
  }
}
