/*
 * Connects the record activity to its layout. The constructor looks up the pager, the tab strip
 * and the back arrow inside the given root view, and sends taps on the arrow to onViewClicked.
 * unbind clears those references again. The one-argument constructor uses the window's decor view
 * as the root.
 */
package com.evriza.mcall2.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.ZoomTabLayout;

public class InvitationPirzeOrRecordActivity_ViewBinding implements Unbinder {
  private InvitationPirzeOrRecordActivity target;

  private View viewImgLeft;

  public InvitationPirzeOrRecordActivity_ViewBinding(InvitationPirzeOrRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvitationPirzeOrRecordActivity_ViewBinding(final InvitationPirzeOrRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout; the message names the
    // field or method it was meant for.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.mHeadTabLayout = Utils.findRequiredViewAsType(source, R.id.head_tab_layout, "field 'mHeadTabLayout'", ZoomTabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    viewImgLeft = view;
    // The debouncing listener drops rapid repeat taps, so one tap cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationPirzeOrRecordActivity target = this.target;
    // Bindings can be cleared only once; a second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.mHeadTabLayout = null;

    // Removing the listener stops the arrow view from keeping a reference to the old activity.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}
