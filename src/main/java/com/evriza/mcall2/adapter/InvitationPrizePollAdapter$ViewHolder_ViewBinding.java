/*
 * Binds the four views of an invitation reward row to its ViewHolder fields and clears them again.
 * The constructor looks up each id in the inflated row and casts the view to the field's type,
 * failing at once if one is absent. unbind nulls the fields and drops the target, so it can
 * succeed only once.
 */
package com.evriza.mcall2.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class InvitationPrizePollAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvitationPrizePollAdapter.ViewHolder target;

  public InvitationPrizePollAdapter$ViewHolder_ViewBinding(InvitationPrizePollAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", RoundedImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InvitationPrizePollAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserIcon = null;
    target.tvNickName = null;
    target.tvNum = null;
    target.llMain = null;

    this.target = null;
  }
}
