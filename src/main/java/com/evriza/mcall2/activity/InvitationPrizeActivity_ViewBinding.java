/*
 * Connects the views of InvitationPrizeActivity's layout to its fields and sends clicks on eleven
 * views to its single onViewClicked method, using Butter Knife's runtime helpers. The constructor
 * looks up each id under a root view and casts it to the field's type. For each clickable view it
 * keeps the view in a private field and attaches a debouncing listener. unbind later nulls every
 * activity field, detaches those listeners and drops the stored views, so one binding can be
 * unbound at most once.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.recycleView.AutoRollRecycleView;

public class InvitationPrizeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private InvitationPrizeActivity target;

  /**
   * Views kept only so unbind can remove their click listeners; some of them, such as the one for
   * ll_action_note, have no matching field on the activity.
   */
  private View viewTvCashNote;

  private View viewTvBackList;

  private View viewLlActionNote;

  private View viewLvEarnMoney;

  private View viewTvPrizeMore;

  private View viewTvInvitationPlay;

  private View viewTvCopy;

  private View viewTvCashMoney;

  private View viewLlPeople;

  private View viewLlIncome;

  private View viewTvActionRule;

  public InvitationPrizeActivity_ViewBinding(InvitationPrizeActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity has set
    // its content view; otherwise the required ids are not found and the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public InvitationPrizeActivity_ViewBinding(final InvitationPrizeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field from its description string when
    // the id is missing or the view has another type, so a layout change breaks binding at once
    // instead of leaving a null field.
    target.rvPoll = Utils.findRequiredViewAsType(source, R.id.rv_poll, "field 'rvPoll'", AutoRollRecycleView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
    // Views that are both fields and click targets are found once and then cast, so the same
    // instance goes into the activity field and into viewTvCashNote for later cleanup.
    view = Utils.findRequiredView(source, R.id.tv_cash_note, "field 'tvCashNote' and method 'onViewClicked'");
    target.tvCashNote = Utils.castView(view, R.id.tv_cash_note, "field 'tvCashNote'", TextView.class);
    viewTvCashNote = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a double tap calls onViewClicked once; every listener passes the tapped view
    // to the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'leftBtn'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'rightBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_backprize_list, "field 'tvBackList' and method 'onViewClicked'");
    target.tvBackList = Utils.castView(view, R.id.tv_backprize_list, "field 'tvBackList'", TextView.class);
    viewTvBackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tv_can_use_count, "field 'tvUseCount'", TextView.class);
    target.tvInCome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvInCome'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
    target.recyPrize = Utils.findRequiredViewAsType(source, R.id.recy_prize, "field 'recyPrize'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_prize_more, "field 'tvPrizeMore' and method 'onViewClicked'");
    target.tvPrizeMore = Utils.castView(view, R.id.tv_prize_more, "field 'tvPrizeMore'", TextView.class);
    viewTvPrizeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPrize = Utils.findRequiredViewAsType(source, R.id.ll_prize, "field 'llPrize'", LinearLayout.class);
    // From here on the views are click targets only: the description names just the method, and no
    // activity field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_action_note, "method 'onViewClicked'");
    viewLlActionNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation_play, "method 'onViewClicked'");
    viewTvInvitationPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_invitaion_earn_money, "method 'onViewClicked'");
    viewLvEarnMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_money, "method 'onViewClicked'");
    viewTvCashMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_people, "method 'onViewClicked'");
    viewLlPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income, "method 'onViewClicked'");
    viewLlIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_rule, "method 'onViewClicked'");
    viewTvActionRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared first, so a repeated call fails with IllegalStateException
    // before any view is touched.
    InvitationPrizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind; activity code that
    // reads them afterwards gets null.
    target.rvPoll = null;
    target.tvPeopleNum = null;
    target.tvInvitationCode = null;
    target.tvCashNote = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.leftBtn = null;
    target.rightBtn = null;
    target.tvBackList = null;
    target.tvUseCount = null;
    target.tvInCome = null;
    target.mScrollView = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.recyPrize = null;
    target.tvPrizeMore = null;
    target.llPrize = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the final target parameter; the stored view is then dropped as well.
    viewTvCashNote.setOnClickListener(null);
    viewTvCashNote = null;
    viewTvBackList.setOnClickListener(null);
    viewTvBackList = null;
    viewTvPrizeMore.setOnClickListener(null);
    viewTvPrizeMore = null;
    viewLlActionNote.setOnClickListener(null);
    viewLlActionNote = null;
    viewTvInvitationPlay.setOnClickListener(null);
    viewTvInvitationPlay = null;
    viewLvEarnMoney.setOnClickListener(null);
    viewLvEarnMoney = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvCashMoney.setOnClickListener(null);
    viewTvCashMoney = null;
    viewLlPeople.setOnClickListener(null);
    viewLlPeople = null;
    viewLlIncome.setOnClickListener(null);
    viewLlIncome = null;
    viewTvActionRule.setOnClickListener(null);
    viewTvActionRule = null;
  }
}
