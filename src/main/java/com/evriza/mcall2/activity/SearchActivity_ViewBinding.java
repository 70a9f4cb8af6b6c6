/*
 * Connects SearchActivity's annotated fields and its click method to the views inside a root view,
 * and undoes this on unbind. Each required lookup throws an exception naming the field when the id
 * is missing or the view has the wrong type. Four views get debounced listeners that all call the
 * same target.onClick, which then switches on the view id. The four view references are kept only
 * so unbind can remove those listeners. unbind clears them and the target fields, and a second
 * call throws.
 */
package com.evriza.mcall2.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View imgLeftView;

  private View ivDeleteView;

  private View tvCleanHistoryView;

  private View tvSearchView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    // A view that has both a field and a click handler is found once, cast for the field and kept
    // as the listener owner.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // The debouncing listener collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cleanHistory, "field 'tvCleanHistory' and method 'onClick'");
    target.tvCleanHistory = Utils.castView(view, R.id.tv_cleanHistory, "field 'tvCleanHistory'", TextView.class);
    tvCleanHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llCommunityView = Utils.findRequiredViewAsType(source, R.id.ll_communityView, "field 'llCommunityView'", LinearLayout.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.historyRecyclerView, "field 'historyRecyclerView'", RecyclerView.class);
    // rlRecommendTopic is bound to a field but gets no listener.
    target.rlRecommendTopic = Utils.findRequiredViewAsType(source, R.id.rl_recommendTopic, "field 'rlRecommendTopic'", RelativeLayout.class);
    target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topicRecyclerView, "field 'topicRecyclerView'", RecyclerView.class);
    target.rlMayLikeView = Utils.findRequiredViewAsType(source, R.id.rl_mayLike, "field 'rlMayLikeView'", RelativeLayout.class);
    target.gridMayLike = Utils.findRequiredViewAsType(source, R.id.grid_mayLike, "field 'gridMayLike'", GridView.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_searchResult, "field 'llSearchResult'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    // img_left and tv_search are only wired for clicks and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.ivDelete = null;
    target.tvCleanHistory = null;
    target.llCommunityView = null;
    target.historyRecyclerView = null;
    target.rlRecommendTopic = null;
    target.topicRecyclerView = null;
    target.rlMayLikeView = null;
    target.gridMayLike = null;
    target.llSearchResult = null;
    target.viewPager = null;
    target.indicator = null;

    // Removing the listeners drops their references to the activity before the views are released.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvCleanHistoryView.setOnClickListener(null);
    tvCleanHistoryView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
