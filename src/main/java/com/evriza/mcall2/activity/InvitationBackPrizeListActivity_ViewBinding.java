/*
 * Connects InvitationBackPrizeListActivity's eight view fields and its back-button handler to
 * views found in a source view. The one-argument constructor uses the activity's decor view, so it
 * only works after setContentView. Each lookup throws if the ID is missing or the view has another
 * type, naming the field in the message.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class InvitationBackPrizeListActivity_ViewBinding implements Unbinder {
  private InvitationBackPrizeListActivity target;

  /**
   * Saved so unbind can detach the click listener from the back image.
   */
  private View imgLeftView;

  public InvitationBackPrizeListActivity_ViewBinding(InvitationBackPrizeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener can call onViewClicked on it.
   */
  public InvitationBackPrizeListActivity_ViewBinding(final InvitationBackPrizeListActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call finish twice
    // in a row.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InvitationBackPrizeListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivHead = null;
    target.tvRank = null;
    target.tvPeople = null;
    target.tvIncome = null;
    target.llBottom = null;

    // Detaching the listener releases the anonymous class's hold on the activity once the view
    // fields are nulled.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
