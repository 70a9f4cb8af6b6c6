/*
 * Binds the title, content and container views of a welfare grid cell to its ViewHolder and
 * releases them. Each lookup casts the view to the field's type and fails if the id is missing
 * from the inflated layout. unbind nulls all three fields and drops the target, and it throws if
 * called again.
 */
package com.evriza.mcall2.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class InvitationWelFareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvitationWelFareAdapter.ViewHolder target;

  public InvitationWelFareAdapter$ViewHolder_ViewBinding(InvitationWelFareAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InvitationWelFareAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;
    target.llContent = null;

    this.target = null;
  }
}
