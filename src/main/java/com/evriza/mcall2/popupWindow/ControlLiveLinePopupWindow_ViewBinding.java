/*
 * Connects a ControlLiveLinePopupWindow to its inflated layout. The constructor finds every
 * required view by id and assigns the nine declared fields: three tappable items, their dividers,
 * two sections and a divider. It attaches debouncing listeners that forward ten tappable views to
 * target.onClick. Each tappable view is kept in a private field so that unbind can detach it.
 * unbind clears the target's fields, removes every listener, and throws if it is called again.
 */
package com.evriza.mcall2.popupWindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ControlLiveLinePopupWindow_ViewBinding implements Unbinder {
  private ControlLiveLinePopupWindow target;

  /**
   * These ten references exist only for unbind. Seven of them belong to views that have no field
   * on the target, such as touch_outside and tv_cancel.
   */
  private View viewTvSpeakMode;

  private View viewTvOutRoom;

  private View viewTvForbiddenIM;

  private View viewTouchOutside;

  private View viewTvSendGift;

  private View viewTvCheckInfo;

  private View viewTvStopLining;

  private View viewTvCancel;

  private View viewTvInvitingLining;

  private View viewTvRemindTA;

  public ControlLiveLinePopupWindow_ViewBinding(final ControlLiveLinePopupWindow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent. castView then checks that
    // the view is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_speakMode, "field 'tvSpeakMode' and method 'onClick'");
    target.tvSpeakMode = Utils.castView(view, R.id.tv_speakMode, "field 'tvSpeakMode'", TextView.class);
    viewTvSpeakMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Dividers are stored as plain View with no listener. showPop only toggles their visibility.
    target.lineSpeakMode = Utils.findRequiredView(source, R.id.line_speakMode, "field 'lineSpeakMode'");
    view = Utils.findRequiredView(source, R.id.tv_outRoom, "field 'tvOutRoom' and method 'onClick'");
    target.tvOutRoom = Utils.castView(view, R.id.tv_outRoom, "field 'tvOutRoom'", TextView.class);
    viewTvOutRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineOutRoom = Utils.findRequiredView(source, R.id.line_outRoom, "field 'lineOutRoom'");
    view = Utils.findRequiredView(source, R.id.tv_forbiddenIM, "field 'tvForbiddenIM' and method 'onClick'");
    target.tvForbiddenIM = Utils.castView(view, R.id.tv_forbiddenIM, "field 'tvForbiddenIM'", TextView.class);
    viewTvForbiddenIM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineForbiddenIM = Utils.findRequiredView(source, R.id.line_forbiddenIM, "field 'lineForbiddenIM'");
    // findRequiredViewAsType combines the lookup and the LinearLayout type check for the two
    // section containers, which take no clicks.
    target.llAudience = Utils.findRequiredViewAsType(source, R.id.ll_audience, "field 'llAudience'", LinearLayout.class);
    target.llLineUser = Utils.findRequiredViewAsType(source, R.id.ll_lineUser, "field 'llLineUser'", LinearLayout.class);
    // lineAtTA is only assigned here and nulled in unbind.
    target.lineAtTA = Utils.findRequiredView(source, R.id.line_atTA, "field 'lineAtTA'");
    // touch_outside covers the space around the menu. Its taps reach the same onClick, which
    // treats them like cancel.
    view = Utils.findRequiredView(source, R.id.touch_outside, "method 'onClick'");
    viewTouchOutside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The click-only items from here on are found by id and kept just for their listeners. onClick
    // maps each one to its own code by view id.
    view = Utils.findRequiredView(source, R.id.tv_sendGift, "method 'onClick'");
    viewTvSendGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checkInfo, "method 'onClick'");
    viewTvCheckInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stopLining, "method 'onClick'");
    viewTvStopLining = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitingLining, "method 'onClick'");
    viewTvInvitingLining = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remindTA, "method 'onClick'");
    viewTvRemindTA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ControlLiveLinePopupWindow target = this.target;
    // A null target means the bindings were already cleared. Throwing here stops the nulled
    // references below from being used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields assigned in the constructor are cleared, so the window no longer holds the
    // views after unbinding.
    target.tvSpeakMode = null;
    target.lineSpeakMode = null;
    target.tvOutRoom = null;
    target.lineOutRoom = null;
    target.tvForbiddenIM = null;
    target.lineForbiddenIM = null;
    target.llAudience = null;
    target.llLineUser = null;
    target.lineAtTA = null;

    // Each listener is removed before its reference is dropped. This detaches all ten click
    // handlers that the constructor attached.
    viewTvSpeakMode.setOnClickListener(null);
    viewTvSpeakMode = null;
    viewTvOutRoom.setOnClickListener(null);
    viewTvOutRoom = null;
    viewTvForbiddenIM.setOnClickListener(null);
    viewTvForbiddenIM = null;
    viewTouchOutside.setOnClickListener(null);
    viewTouchOutside = null;
    viewTvSendGift.setOnClickListener(null);
    viewTvSendGift = null;
    viewTvCheckInfo.setOnClickListener(null);
    viewTvCheckInfo = null;
    viewTvStopLining.setOnClickListener(null);
    viewTvStopLining = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvInvitingLining.setOnClickListener(null);
    viewTvInvitingLining = null;
    viewTvRemindTA.setOnClickListener(null);
    viewTvRemindTA = null;
  }
}
