/*
 * Binds DoubleRoomAnswerCallActivity's views by id under a root view and stores five of them on
 * the activity. It attaches debounced click listeners to three views, and each one forwards to the
 * activity's single onClick. unbind() nulls those five fields and detaches the three listeners,
 * using the references this class keeps. It can succeed only once per instance.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.DoubleRoomHeadView;

public class DoubleRoomAnswerCallActivity_ViewBinding implements Unbinder {
  private DoubleRoomAnswerCallActivity target;

  private View llAnswerCallView;

  private View llNotAnswerCallView;

  private View imgLeftView;

  public DoubleRoomAnswerCallActivity_ViewBinding(DoubleRoomAnswerCallActivity target) {
    // The decor view is the search root, so this constructor is valid only after the activity's
    // content view is set; a required id that is not found throws at once.
    this(target, target.getWindow().getDecorView());
  }

  public DoubleRoomAnswerCallActivity_ViewBinding(final DoubleRoomAnswerCallActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.doubleRoomHeadView, "field 'headView'", DoubleRoomHeadView.class);
    // ll_answerCall is both stored and clickable, while ll_notAnswerCall and img_left below are
    // only clickable. All three call the same onClick with the clicked view, so onClick can tell
    // them apart only by that view's id.
    view = Utils.findRequiredView(source, R.id.ll_answerCall, "field 'llAnswerCall' and method 'onClick'");
    target.llAnswerCall = Utils.castView(view, R.id.ll_answerCall, "field 'llAnswerCall'", LinearLayout.class);
    llAnswerCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNotAnswerCall = Utils.findRequiredViewAsType(source, R.id.tv_notAnswerCall, "field 'tvNotAnswerCall'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // No activity field is set here; llNotAnswerCallView is the only reference that lets unbind
    // remove this listener.
    view = Utils.findRequiredView(source, R.id.ll_notAnswerCall, "method 'onClick'");
    llNotAnswerCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DoubleRoomAnswerCallActivity target = this.target;
    // Nulling this.target right after the check means a repeated unbind throws here rather than
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.headView = null;
    target.llAnswerCall = null;
    target.tvNotAnswerCall = null;
    target.tvContent = null;

    // Each anonymous listener captures target, so detaching them removes the views' references
    // back to the activity.
    llAnswerCallView.setOnClickListener(null);
    llAnswerCallView = null;
    llNotAnswerCallView.setOnClickListener(null);
    llNotAnswerCallView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
