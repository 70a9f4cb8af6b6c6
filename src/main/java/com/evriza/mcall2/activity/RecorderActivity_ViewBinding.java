/*
 * Wires RecorderActivity's view fields and click handler to its layout. The constructor looks up
 * each view by id under the given root; Utils throws if a required view is missing or has the
 * wrong type. It attaches a debouncing listener that forwards clicks on the four clickable views
 * to target.onClick. unbind reverses this by clearing the target's view fields and removing the
 * listeners, and a second call throws.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.voiceLine.HorVoiceView;

public class RecorderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which also marks the binding as already cleared.
   */
  private RecorderActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener after the activity's fields are
   * cleared.
   */
  private View viewImgPlay;

  private View viewImgLeftState;

  private View viewImgRightState;

  private View viewImgLeft;

  public RecorderActivity_ViewBinding(RecorderActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public RecorderActivity_ViewBinding(final RecorderActivity target, View source) {
    this.target = target;

    View view;
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    // img_play is both stored as img_middleState and made clickable.
    view = Utils.findRequiredView(source, R.id.img_play, "field 'img_middleState' and method 'onClick'");
    target.img_middleState = Utils.castView(view, R.id.img_play, "field 'img_middleState'", ImageView.class);
    viewImgPlay = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_leftState, "field 'img_leftState' and method 'onClick'");
    target.img_leftState = Utils.castView(view, R.id.img_leftState, "field 'img_leftState'", ImageView.class);
    viewImgLeftState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rightState, "field 'img_rightState' and method 'onClick'");
    target.img_rightState = Utils.castView(view, R.id.img_rightState, "field 'img_rightState'", ImageView.class);
    viewImgRightState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_leftState = Utils.findRequiredViewAsType(source, R.id.txt_leftState, "field 'txt_leftState'", TextView.class);
    target.txt_rightState = Utils.findRequiredViewAsType(source, R.id.txt_rightState, "field 'txt_rightState'", TextView.class);
    target.txt_middleState = Utils.findRequiredViewAsType(source, R.id.txt_middleState, "field 'txt_middleState'", TextView.class);
    target.voiceView = Utils.findRequiredViewAsType(source, R.id.horvoiceview, "field 'voiceView'", HorVoiceView.class);
    // img_left has no field here; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecorderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeat call fails the check above.
    this.target = null;

    target.txt_time = null;
    target.img_middleState = null;
    target.img_leftState = null;
    target.img_rightState = null;
    target.txt_leftState = null;
    target.txt_rightState = null;
    target.txt_middleState = null;
    target.voiceView = null;

    viewImgPlay.setOnClickListener(null);
    viewImgPlay = null;
    viewImgLeftState.setOnClickListener(null);
    viewImgLeftState = null;
    viewImgRightState.setOnClickListener(null);
    viewImgRightState = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}
