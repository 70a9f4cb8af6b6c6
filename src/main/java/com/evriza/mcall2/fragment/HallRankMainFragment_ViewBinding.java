/*
 * Connects HallRankMainFragment to its inflated layout. It casts the three tab containers to
 * LinearLayout, hooks each one to the fragment's onClick through a debouncing listener, and looks
 * up the tab titles and underline views. The tab views are also kept here so that unbind can
 * detach their listeners. unbind clears the target first, so a second call throws; it then nulls
 * every bound field and removes the click listeners.
 */
package com.evriza.mcall2.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class HallRankMainFragment_ViewBinding implements Unbinder {
  private HallRankMainFragment target;

  /**
   * Held only so that unbind can remove the click listener set on this view.
   */
  private View firstTabView;

  private View secondTabView;

  private View thirdTabView;

  public HallRankMainFragment_ViewBinding(final HallRankMainFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, then stored in the field and given the click handler; the
    // description string appears in the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_firstTab, "field 'llFirstTab' and method 'onClick'");
    target.llFirstTab = Utils.castView(view, R.id.ll_firstTab, "field 'llFirstTab'", LinearLayout.class);
    firstTabView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then forwards the
    // click to onClick, which switches tabs by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_secondTab, "field 'llSecondTab' and method 'onClick'");
    target.llSecondTab = Utils.castView(view, R.id.ll_secondTab, "field 'llSecondTab'", LinearLayout.class);
    secondTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_thirdTab, "field 'llThirdTab' and method 'onClick'");
    target.llThirdTab = Utils.castView(view, R.id.ll_thirdTab, "field 'llThirdTab'", LinearLayout.class);
    thirdTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFirstTab = Utils.findRequiredViewAsType(source, R.id.tv_firstTab, "field 'tvFirstTab'", TextView.class);
    target.tvSecondTab = Utils.findRequiredViewAsType(source, R.id.tv_secondTab, "field 'tvSecondTab'", TextView.class);
    target.tvThirdTab = Utils.findRequiredViewAsType(source, R.id.tv_thirdTab, "field 'tvThirdTab'", TextView.class);
    target.firstLine = Utils.findRequiredView(source, R.id.firstLine, "field 'firstLine'");
    target.secondLine = Utils.findRequiredView(source, R.id.secondLine, "field 'secondLine'");
    target.thirdLine = Utils.findRequiredView(source, R.id.thirdLine, "field 'thirdLine'");
  }

  @Override
  public void unbind() {
    HallRankMainFragment target = this.target;
    // Cleared first so that a repeated unbind fails at once instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFirstTab = null;
    target.llSecondTab = null;
    target.llThirdTab = null;
    target.tvFirstTab = null;
    target.tvSecondTab = null;
    target.tvThirdTab = null;
    target.firstLine = null;
    target.secondLine = null;
    target.thirdLine = null;

    // Removing the listeners ends the views' references to the fragment through the anonymous
    // click handlers.
    firstTabView.setOnClickListener(null);
    firstTabView = null;
    secondTabView.setOnClickListener(null);
    secondTabView = null;
    thirdTabView.setOnClickListener(null);
    thirdTabView = null;
  }
}
