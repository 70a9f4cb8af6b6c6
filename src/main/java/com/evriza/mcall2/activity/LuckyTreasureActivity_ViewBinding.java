/*
 * Connects the lucky-treasure screen's layout to its activity through Butter Knife. The
 * constructor copies eighteen views into the activity's fields and attaches a debounced click
 * listener to six views. All six forward to the single onViewClicked handler, which gets the
 * tapped view as its argument. The three prize rows are both stored in fields and clickable, while
 * the back arrow, records and rules icons are only clickable. unbind reverses all of this, nulling
 * the fields and detaching the listeners, and may run only once.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.CountTimeTextView;
import com.evriza.mcall2.view.recycleView.AutoScrollRecycleView;

public class LuckyTreasureActivity_ViewBinding implements Unbinder {
  private LuckyTreasureActivity target;

  /**
   * Each clickable view is also held here because unbind must reach it to remove the listener,
   * even when the activity has no field for that view.
   */
  private View prizeFirstView;

  private View prizeSecondView;

  private View prizeThirdView;

  private View imgLeftView;

  private View recordsView;

  private View rulesView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's content.
   */
  public LuckyTreasureActivity_ViewBinding(LuckyTreasureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LuckyTreasureActivity_ViewBinding(final LuckyTreasureActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has a different type, so a layout change that drops or retypes one of these views breaks
    // binding at once.
    target.tvCoinTitle = Utils.findRequiredViewAsType(source, R.id.tv_coinTitle, "field 'tvCoinTitle'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvPrizeFirstNum = Utils.findRequiredViewAsType(source, R.id.tv_prizeFirstNum, "field 'tvPrizeFirstNum'", TextView.class);
    target.tvPrizeFirstCoin = Utils.findRequiredViewAsType(source, R.id.tv_prizeFirstCoin, "field 'tvPrizeFirstCoin'", TextView.class);
    // The prize row is looked up once and serves two roles: castView checks that it is a
    // LinearLayout for the llPrizeFirst field, while the raw view keeps the click listener.
    view = Utils.findRequiredView(source, R.id.ll_prizeFirst, "field 'llPrizeFirst' and method 'onViewClicked'");
    target.llPrizeFirst = Utils.castView(view, R.id.ll_prizeFirst, "field 'llPrizeFirst'", LinearLayout.class);
    prizeFirstView = view;
    // DebouncingOnClickListener drops taps that arrive before the current one has been handled, so
    // a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrizeSecondNum = Utils.findRequiredViewAsType(source, R.id.tv_prizeSecondNum, "field 'tvPrizeSecondNum'", TextView.class);
    target.tvPrizeSecondCoin = Utils.findRequiredViewAsType(source, R.id.tv_prizeSecondCoin, "field 'tvPrizeSecondCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_prizeSecond, "field 'llPrizeSecond' and method 'onViewClicked'");
    target.llPrizeSecond = Utils.castView(view, R.id.ll_prizeSecond, "field 'llPrizeSecond'", LinearLayout.class);
    prizeSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrizeThirdNum = Utils.findRequiredViewAsType(source, R.id.tv_prizeThirdNum, "field 'tvPrizeThirdNum'", TextView.class);
    target.tvPrizeThirdCoin = Utils.findRequiredViewAsType(source, R.id.tv_prizeThirdCoin, "field 'tvPrizeThirdCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_prizeThird, "field 'llPrizeThird' and method 'onViewClicked'");
    target.llPrizeThird = Utils.castView(view, R.id.ll_prizeThird, "field 'llPrizeThird'", LinearLayout.class);
    prizeThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPrize = Utils.findRequiredViewAsType(source, R.id.ll_prize, "field 'llPrize'", LinearLayout.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_countTime, "field 'tvCountTime'", CountTimeTextView.class);
    target.layoutTimes = Utils.findRequiredViewAsType(source, R.id.layout_times, "field 'layoutTimes'", LinearLayout.class);
    target.recyclerViewTimes = Utils.findRequiredViewAsType(source, R.id.recyclerView_times, "field 'recyclerViewTimes'", AutoScrollRecycleView.class);
    target.tvLockyNumber = Utils.findRequiredViewAsType(source, R.id.tv_lockyNumber, "field 'tvLockyNumber'", TextView.class);
    target.tvLuckTotal = Utils.findRequiredViewAsType(source, R.id.tv_luck_total, "field 'tvLuckTotal'", TextView.class);
    // The back arrow has no field in the activity and only its click is bound; the records and
    // rules icons below work the same way.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_records, "method 'onViewClicked'");
    recordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rules, "method 'onViewClicked'");
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LuckyTreasureActivity target = this.target;
    // Clearing target first makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the views be collected with the activity, and any later
    // access to these fields yields null.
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

    // Listeners are detached from the stored views so that their click callbacks, which capture
    // target, no longer keep the activity reachable.
    prizeFirstView.setOnClickListener(null);
    prizeFirstView = null;
    prizeSecondView.setOnClickListener(null);
    prizeSecondView = null;
    prizeThirdView.setOnClickListener(null);
    prizeThirdView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    recordsView.setOnClickListener(null);
    recordsView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
  }
}
