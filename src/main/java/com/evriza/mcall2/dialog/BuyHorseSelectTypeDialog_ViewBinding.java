/*
 * ButterKnife-style binding for BuyHorseSelectTypeDialog. The constructor finds each view by id
 * under the dialog's decor view, stores it in the dialog's package-visible fields, and attaches
 * debouncing listeners that forward the four clickable views to onClick. unbind reverses this,
 * nulling the fields and detaching the listeners. It may run only once per binding.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class BuyHorseSelectTypeDialog_ViewBinding implements Unbinder {
  private BuyHorseSelectTypeDialog target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners later.
   */
  private View coinSelectView;

  private View scoreSelectView;

  private View sureView;

  private View closeView;

  public BuyHorseSelectTypeDialog_ViewBinding(BuyHorseSelectTypeDialog target) {
    // The decor view is the lookup root, so the dialog's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BuyHorseSelectTypeDialog_ViewBinding(final BuyHorseSelectTypeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // description names the field in that error.
    target.tvHorseCoin = Utils.findRequiredViewAsType(source, R.id.tv_horseCoin, "field 'tvHorseCoin'", TextView.class);
    target.tvHorseScore = Utils.findRequiredViewAsType(source, R.id.tv_horseScore, "field 'tvHorseScore'", TextView.class);
    target.tvNoCoin = Utils.findRequiredViewAsType(source, R.id.tv_noCoin, "field 'tvNoCoin'", TextView.class);
    target.tvNoScore = Utils.findRequiredViewAsType(source, R.id.tv_noScore, "field 'tvNoScore'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_coinSelect, "field 'ivCoinSelect' and method 'onClick'");
    target.ivCoinSelect = Utils.castView(view, R.id.iv_coinSelect, "field 'ivCoinSelect'", ImageView.class);
    coinSelectView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap runs onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The score selector is bound like the coin selector: it is stored as a field, remembered for
    // unbind, and wired to onClick.
    view = Utils.findRequiredView(source, R.id.iv_scoreSelect, "field 'ivScoreSelect' and method 'onClick'");
    target.ivScoreSelect = Utils.castView(view, R.id.iv_scoreSelect, "field 'ivScoreSelect'", ImageView.class);
    scoreSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCoin = Utils.findRequiredViewAsType(source, R.id.rl_coin, "field 'rlCoin'", RelativeLayout.class);
    target.rlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rlScore'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_close has no field in the dialog, so it is looked up only to receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyHorseSelectTypeDialog target = this.target;
    // A second call throws, because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a concurrent second unbind fails fast
    // instead of repeating the work.
    this.target = null;

    target.tvHorseCoin = null;
    target.tvHorseScore = null;
    target.tvNoCoin = null;
    target.tvNoScore = null;
    target.tvCoin = null;
    target.tvScore = null;
    target.ivCoinSelect = null;
    target.ivScoreSelect = null;
    target.rlCoin = null;
    target.rlScore = null;
    target.btn_sure = null;

    // Removing the listeners stops the views from holding a reference back to the dialog through
    // the anonymous classes.
    coinSelectView.setOnClickListener(null);
    coinSelectView = null;
    scoreSelectView.setOnClickListener(null);
    scoreSelectView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
