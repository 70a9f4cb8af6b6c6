/*
 * Connects a MainLuckyTreasureDialog to its layout. Each required view is looked up by id and
 * stored in the dialog's fields, and six clickable views (three prize rows plus close, records and
 * rules) get debounced listeners that all forward to target.onClick. Because every listener calls
 * the same method, onClick has to tell the views apart by the View it receives. The binding keeps
 * its own references to the clickable views so unbind can detach their listeners after clearing
 * the dialog's fields; unbind works once and throws on a second call.
 */
package com.evriza.mcall2.dialog.lukcyTreasure;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.CountTimeTextView;
import com.evriza.mcall2.view.recycleView.AutoScrollRecycleView;

public class MainLuckyTreasureDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null means the bindings are already
   * cleared.
   */
  private MainLuckyTreasureDialog target;

  /**
   * The prize rows are also stored in dialog fields, but unbind nulls those first, so their
   * listeners are removed through these copies.
   */
  private View llPrizeFirstView;

  private View llPrizeSecondView;

  private View llPrizeThirdView;

  /**
   * Close, records and rules have no field in the dialog, so these references are unbind's only
   * handle on them.
   */
  private View closeView;

  private View recordsView;

  private View rulesView;

  public MainLuckyTreasureDialog_ViewBinding(final MainLuckyTreasureDialog target, View source) {
    this.target = target;

    // Reused for each clickable view; its value is copied into the matching field before the next
    // lookup overwrites it.
    View view;
    target.tvCoinTitle = Utils.findRequiredViewAsType(source, R.id.tv_coinTitle, "field 'tvCoinTitle'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvPrizeFirstNum = Utils.findRequiredViewAsType(source, R.id.tv_prizeFirstNum, "field 'tvPrizeFirstNum'", TextView.class);
    target.tvPrizeFirstCoin = Utils.findRequiredViewAsType(source, R.id.tv_prizeFirstCoin, "field 'tvPrizeFirstCoin'", TextView.class);
    // Throws if the id is missing, with a message naming both the field and onClick; castView then
    // checks the LinearLayout type separately.
    view = Utils.findRequiredView(source, R.id.ll_prizeFirst, "field 'llPrizeFirst' and method 'onClick'");
    target.llPrizeFirst = Utils.castView(view, R.id.ll_prizeFirst, "field 'llPrizeFirst'", LinearLayout.class);
    llPrizeFirstView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // rapid double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrizeSecondNum = Utils.findRequiredViewAsType(source, R.id.tv_prizeSecondNum, "field 'tvPrizeSecondNum'", TextView.class);
    target.tvPrizeSecondCoin = Utils.findRequiredViewAsType(source, R.id.tv_prizeSecondCoin, "field 'tvPrizeSecondCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_prizeSecond, "field 'llPrizeSecond' and method 'onClick'");
    target.llPrizeSecond = Utils.castView(view, R.id.ll_prizeSecond, "field 'llPrizeSecond'", LinearLayout.class);
    llPrizeSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrizeThirdNum = Utils.findRequiredViewAsType(source, R.id.tv_prizeThirdNum, "field 'tvPrizeThirdNum'", TextView.class);
    target.tvPrizeThirdCoin = Utils.findRequiredViewAsType(source, R.id.tv_prizeThirdCoin, "field 'tvPrizeThirdCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_prizeThird, "field 'llPrizeThird' and method 'onClick'");
    target.llPrizeThird = Utils.castView(view, R.id.ll_prizeThird, "field 'llPrizeThird'", LinearLayout.class);
    llPrizeThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These remaining views are display-only and get no listener.
    target.llPrize = Utils.findRequiredViewAsType(source, R.id.ll_prize, "field 'llPrize'", LinearLayout.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_countTime, "field 'tvCountTime'", CountTimeTextView.class);
    target.layoutTimes = Utils.findRequiredViewAsType(source, R.id.layout_times, "field 'layoutTimes'", LinearLayout.class);
    target.recyclerViewTimes = Utils.findRequiredViewAsType(source, R.id.recyclerView_times, "field 'recyclerViewTimes'", AutoScrollRecycleView.class);
    target.tvLockyNumber = Utils.findRequiredViewAsType(source, R.id.tv_lockyNumber, "field 'tvLockyNumber'", TextView.class);
    target.tvLuckTotal = Utils.findRequiredViewAsType(source, R.id.tv_luck_total, "field 'tvLuckTotal'", TextView.class);
    // Only a listener is wired here; the view is not stored in the dialog.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_records, "method 'onClick'");
    recordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rules, "method 'onClick'");
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainLuckyTreasureDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoinTitle = null;
    target.tvCoin = null;
    target.tvTips = null;
    target.tvPrizeFirstNum = null;
    target.tvPrizeFirstCoin = null;
    target.llPrizeFirst = null;
    target.tvPrizeSecondNum = null;
    target.tvPrizeSecondCoin = null;
    target.llPrizeSecond = null;
    target.tvPrizeThirdNum = null;
    target.tvPrizeThirdCoin = null;
    target.llPrizeThird = null;
    target.llPrize = null;
    target.tvCountTime = null;
    target.layoutTimes = null;
    target.recyclerViewTimes = null;
    target.tvLockyNumber = null;
    target.tvLuckTotal = null;

    // Removing each listener also drops its captured reference to the dialog, which this binding
    // no longer holds once target is nulled.
    llPrizeFirstView.setOnClickListener(null);
    llPrizeFirstView = null;
    llPrizeSecondView.setOnClickListener(null);
    llPrizeSecondView = null;
    llPrizeThirdView.setOnClickListener(null);
    llPrizeThirdView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    recordsView.setOnClickListener(null);
    recordsView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
  }
}
