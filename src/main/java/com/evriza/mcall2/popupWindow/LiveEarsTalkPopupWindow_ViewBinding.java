/*
 * Wires the views of an already inflated popup layout into fields of LiveEarsTalkPopupWindow and
 * sends taps on eight of its views to that popup's single onClick method. The constructor first
 * fills nine typed view fields on the target. It then looks up each clickable view, keeps it in a
 * field of its own, and gives it a debounced listener that forwards to target.onClick. unbind
 * reverses both steps and can run only once per binding.
 */
package com.evriza.mcall2.popupWindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.RoundProgressView;
import com.kyleduo.switchbutton.SwitchButton;

public class LiveEarsTalkPopupWindow_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * cleared, which is how a second unbind is detected.
   */
  private LiveEarsTalkPopupWindow target;

  /**
   * This and the seven View fields below are kept only so unbind can detach their listeners, since
   * the target holds no field for these views.
   */
  private View viewClose;

  private View viewRetract;

  private View viewBreath;

  private View viewCutHair;

  private View viewEatCucumber;

  private View viewLickEar;

  private View viewEarBack;

  private View viewNetWorkClose;

  public LiveEarsTalkPopupWindow_ViewBinding(final LiveEarsTalkPopupWindow target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from source or the view is not of the given class;
    // the quoted text names the target field in that error.
    target.liveHead = Utils.findRequiredViewAsType(source, R.id.rl_liveHead, "field 'liveHead'", RelativeLayout.class);
    target.netCallHead = Utils.findRequiredViewAsType(source, R.id.rl_netCallHead, "field 'netCallHead'", RelativeLayout.class);
    target.mDistanceProgress = Utils.findRequiredViewAsType(source, R.id.rpv_live_bottom_sheet_fragment_progress, "field 'mDistanceProgress'", RoundProgressView.class);
    target.ivEarBack = Utils.findRequiredViewAsType(source, R.id.iv_earBack, "field 'ivEarBack'", ImageView.class);
    target.ivBreath = Utils.findRequiredViewAsType(source, R.id.iv_breath, "field 'ivBreath'", ImageView.class);
    target.ivCutHair = Utils.findRequiredViewAsType(source, R.id.iv_cutHair, "field 'ivCutHair'", ImageView.class);
    target.ivEatCucumber = Utils.findRequiredViewAsType(source, R.id.iv_eatCucumber, "field 'ivEatCucumber'", ImageView.class);
    target.ivLickEar = Utils.findRequiredViewAsType(source, R.id.iv_lickEar, "field 'ivLickEar'", ImageView.class);
    target.aroundSwitch = Utils.findRequiredViewAsType(source, R.id.switchButton_around, "field 'aroundSwitch'", SwitchButton.class);
    // Clickable views are fetched as plain View because they only receive a listener. All eight
    // listeners call the same target.onClick(v), so the target has to tell them apart by v's id.
    view = Utils.findRequiredView(source, R.id.tv_live_bottom_sheet_fragment_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_bottom_sheet_fragment_retract, "method 'onClick'");
    viewRetract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_breath, "method 'onClick'");
    viewBreath = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cutHair, "method 'onClick'");
    viewCutHair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_eatCucumber, "method 'onClick'");
    viewEatCucumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lickEar, "method 'onClick'");
    viewLickEar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_earBack, "method 'onClick'");
    viewEarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the ll_ rows above, this id is an ImageView-style id but is still bound only for
    // clicks, not to a target field.
    view = Utils.findRequiredView(source, R.id.iv_netWork_close, "method 'onClick'");
    viewNetWorkClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared first and the rest of the method
    // still reaches the popup.
    LiveEarsTalkPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveHead = null;
    target.netCallHead = null;
    target.mDistanceProgress = null;
    target.ivEarBack = null;
    target.ivBreath = null;
    target.ivCutHair = null;
    target.ivEatCucumber = null;
    target.ivLickEar = null;
    target.aroundSwitch = null;

    // Listeners are removed before the references are dropped, so a view that outlives the popup
    // no longer holds a listener that reaches the target.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewRetract.setOnClickListener(null);
    viewRetract = null;
    viewBreath.setOnClickListener(null);
    viewBreath = null;
    viewCutHair.setOnClickListener(null);
    viewCutHair = null;
    viewEatCucumber.setOnClickListener(null);
    viewEatCucumber = null;
    viewLickEar.setOnClickListener(null);
    viewLickEar = null;
    viewEarBack.setOnClickListener(null);
    viewEarBack = null;
    viewNetWorkClose.setOnClickListener(null);
    viewNetWorkClose = null;
  }
}
