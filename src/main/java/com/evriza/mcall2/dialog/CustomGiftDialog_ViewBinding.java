/*
 * Binds nine fields of CustomGiftDialog and sends clicks on four views to its onViewClicked. The
 * close icon and the send button are stored in fields and also listened to. The minus and plus
 * buttons are only listened to. The image, text, input and radio views are only looked up and
 * type-checked. References to the four listened views stay here so unbind can detach their
 * listeners after clearing the dialog's fields, and a second unbind throws.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class CustomGiftDialog_ViewBinding implements Unbinder {
  private CustomGiftDialog target;

  private View ivDelView;

  private View tvSendView;

  private View tvCutView;

  private View tvAddView;

  /**
   * Uses the window's decor view as the root for every lookup, so the layout must be set before
   * binding, as the dialog's constructor does.
   */
  public CustomGiftDialog_ViewBinding(CustomGiftDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  public CustomGiftDialog_ViewBinding(final CustomGiftDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These seven views have no handler and are fetched with a type check in one step; a missing
    // or wrongly typed view stops binding with an error naming the field.
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvGiftPrize = Utils.findRequiredViewAsType(source, R.id.tv_gift_prize, "field 'tvGiftPrize'", TextView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.edGiftNum = Utils.findRequiredViewAsType(source, R.id.ed_gift_num, "field 'edGiftNum'", EditText.class);
    target.edGiftMessage = Utils.findRequiredViewAsType(source, R.id.ed_gift_message, "field 'edGiftMessage'", EditText.class);
    target.rgWall = Utils.findRequiredViewAsType(source, R.id.rg_wall, "field 'rgWall'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_cut and tv_add have no field in the dialog; their views are kept only so unbind can clear
    // their listeners.
    view = Utils.findRequiredView(source, R.id.tv_cut, "method 'onViewClicked'");
    tvCutView = view;
    // Each listener forwards to the same onViewClicked, which switches on the view id to adjust
    // the quantity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local so the fields can be cleared after this.target is nulled, which
    // makes a second call throw above.
    CustomGiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDel = null;
    target.ivGift = null;
    target.tvNickName = null;
    target.tvGiftPrize = null;
    target.tvGiftName = null;
    target.edGiftNum = null;
    target.edGiftMessage = null;
    target.rgWall = null;
    target.tvSend = null;

    // Removing the listeners stops these views from calling back into the dialog after unbind.
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvCutView.setOnClickListener(null);
    tvCutView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
