/*
 * Binds BuyHorseDialog's views and routes its close, buy and donate clicks to onClick(); unbind()
 * clears the fields and listeners. The one-argument constructor searches from the dialog window's
 * decor view, so it needs the content view to be set already. The three clickable views are also
 * kept here, so unbind() can remove their listeners even from the close button, which has no
 * field.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class BuyHorseDialog_ViewBinding implements Unbinder {
  private BuyHorseDialog target;

  private View viewBuy;

  private View viewDonate;

  private View viewClose;

  public BuyHorseDialog_ViewBinding(BuyHorseDialog dialog) {
    // Uses the window's decor view as the root, which holds the content set by setContentView().
    this(dialog, dialog.getWindow().getDecorView());
  }

  public BuyHorseDialog_ViewBinding(final BuyHorseDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or has the wrong type.
    target.ivHorseCover = Utils.findRequiredViewAsType(source, R.id.iv_horseCover, "field 'ivHorseCover'", RoundedImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvHorseName = Utils.findRequiredViewAsType(source, R.id.tv_horseName, "field 'tvHorseName'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvHorseDay = Utils.findRequiredViewAsType(source, R.id.tv_horseDay, "field 'tvHorseDay'", TextView.class);
    target.tvBuyLevel = Utils.findRequiredViewAsType(source, R.id.tv_buyLevel, "field 'tvBuyLevel'", TextView.class);
    target.middleLine = Utils.findRequiredView(source, R.id.middle_line, "field 'middleLine'");
    // tv_buy both fills a field and gets a listener, so the same view is held by the dialog and by
    // this binding.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = view;
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_donate, "field 'tvDonate' and method 'onClick'");
    target.tvDonate = view;
    viewDonate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_close has no dialog field; only this binding keeps it, for removing its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuyHorseDialog target = this.target;
    // Clearing target first makes a second unbind() throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, so calling fillHorseInfo() or showDialog() on
    // it would throw.
    target.ivHorseCover = null;
    target.tvTag = null;
    target.tvHorseName = null;
    target.tvCoin = null;
    target.tvScore = null;
    target.tvHorseDay = null;
    target.tvBuyLevel = null;
    target.middleLine = null;
    target.tvBuy = null;
    target.tvDonate = null;

    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewDonate.setOnClickListener(null);
    viewDonate = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
