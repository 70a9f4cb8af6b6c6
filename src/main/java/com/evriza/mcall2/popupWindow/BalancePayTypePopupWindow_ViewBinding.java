/*
 * Binds BalancePayTypePopupWindow to its layout. The constructor looks up five views by id into
 * the target's package-private fields and routes pay button clicks through a debouncing listener
 * to onViewClicked; unbind reverses all of it.
 */
package com.evriza.mcall2.popupWindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class BalancePayTypePopupWindow_ViewBinding implements Unbinder {
  private BalancePayTypePopupWindow target;

  private View viewBtnPay;

  public BalancePayTypePopupWindow_ViewBinding(final BalancePayTypePopupWindow target,
      View source) {
    this.target = target;

    // The find-required lookups throw if the id is missing from the source view, so a layout
    // without one of these views fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_payType, "field 'llPayType'", LinearLayout.class);
    target.tvBuyMoney = Utils.findRequiredViewAsType(source, R.id.tv_buyMoney, "field 'tvBuyMoney'", TextView.class);
    target.tvPayNote = Utils.findRequiredViewAsType(source, R.id.tv_pay_note, "field 'tvPayNote'", TextView.class);
    viewBtnPay = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(viewBtnPay, R.id.btn_pay, "field 'btnPay'", Button.class);
    // The debouncing listener collapses rapid repeated clicks before they reach onViewClicked.
    viewBtnPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalancePayTypePopupWindow target = this.target;
    // A second unbind throws, because the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llPayType = null;
    target.tvBuyMoney = null;
    target.tvPayNote = null;
    target.btnPay = null;

    // Removing the listener drops the view's reference to the popup through the anonymous
    // listener.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
