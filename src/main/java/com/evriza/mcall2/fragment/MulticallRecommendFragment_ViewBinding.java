/*
 * Connects MulticallRecommendFragment's annotated fields to views in a layout and sends clicks on
 * four of those views to its onClick, then undoes it all in unbind. The constructor does the
 * lookups and listeners in one pass, and unbind clears fields and listeners and may run once.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.PlayerItemView;

public class MulticallRecommendFragment_ViewBinding implements Unbinder {
  private MulticallRecommendFragment target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View viewVoicePlayer;

  private View viewMulticallLayout;

  private View viewCallUser;

  private View viewMultiCallUser;

  /**
   * Each required lookup fails with the given field description when the id is missing from the
   * layout or the view has another type.
   */
  public MulticallRecommendFragment_ViewBinding(final MulticallRecommendFragment target,
      View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.voice_player, "field 'voicePlayer' and method 'onClick'");
    target.voicePlayer = Utils.castView(view, R.id.voice_player, "field 'voicePlayer'", PlayerItemView.class);
    viewVoicePlayer = view;
    // A debouncing listener ignores clicks on any bound view until a re-enable runs on the main
    // thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mLlPanel = Utils.findRequiredViewAsType(source, R.id.ll_panel, "field 'mLlPanel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_multicall_layout, "field 'mRlMulticallLayout' and method 'onClick'");
    target.mRlMulticallLayout = Utils.castView(view, R.id.rl_multicall_layout, "field 'mRlMulticallLayout'", RelativeLayout.class);
    viewMulticallLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtUserCount = Utils.findRequiredViewAsType(source, R.id.txt_user_count, "field 'mTxtUserCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_multi_call_user, "field 'mRlMultiCallUser' and method 'onClick'");
    target.mRlMultiCallUser = Utils.castView(view, R.id.rl_multi_call_user, "field 'mRlMultiCallUser'", RelativeLayout.class);
    viewMultiCallUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_call_user, "field 'mTxtCallUser' and method 'onClick'");
    target.mTxtCallUser = Utils.castView(view, R.id.txt_call_user, "field 'mTxtCallUser'", TextView.class);
    viewCallUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtNodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'mTxtNodata'", TextView.class);
    target.mTxtUserNum = Utils.findRequiredViewAsType(source, R.id.txt_user_num, "field 'mTxtUserNum'", TextView.class);
    target.mImgUpanddown = Utils.findRequiredViewAsType(source, R.id.img_upanddown, "field 'mImgUpanddown'", ImageView.class);
  }

  @Override
  public void unbind() {
    MulticallRecommendFragment target = this.target;
    // target is cleared first, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.voicePlayer = null;
    target.mListView = null;
    target.mLlPanel = null;
    target.mRlMulticallLayout = null;
    target.mTxtUserCount = null;
    target.mRlMultiCallUser = null;
    target.mTxtCallUser = null;
    target.mTxtNodata = null;
    target.mTxtUserNum = null;
    target.mImgUpanddown = null;

    // Removing the listeners stops these views from holding the fragment through the click
    // callbacks.
    viewVoicePlayer.setOnClickListener(null);
    viewVoicePlayer = null;
    viewMulticallLayout.setOnClickListener(null);
    viewMulticallLayout = null;
    viewMultiCallUser.setOnClickListener(null);
    viewMultiCallUser = null;
    viewCallUser.setOnClickListener(null);
    viewCallUser = null;
  }
}
