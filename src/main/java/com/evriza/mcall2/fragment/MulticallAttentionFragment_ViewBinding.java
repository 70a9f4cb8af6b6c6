/*
 * Wires the fragment's annotated fields and click handler to the inflated layout. The constructor
 * looks up each view by ID, casts it to the field's type and assigns it. Four views route their
 * clicks to the fragment's onClick, and their references are kept so unbind can remove those
 * listeners. Construction needs a layout that contains every ID, and unbind may run only once.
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

public class MulticallAttentionFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have been cleared.
   */
  private MulticallAttentionFragment target;

  private View voicePlayerClickView;
  private View rlMulticallLayoutView;
  private View rlMultiCallUserView;
  private View txtCallUserView;

  public MulticallAttentionFragment_ViewBinding(final MulticallAttentionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the ID is missing from the
    // layout or the view has another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
    // Views that also take clicks are fetched untyped first and then cast, so the same view serves
    // as both the field and the listener target.
    view = Utils.findRequiredView(source, R.id.voice_player, "field 'voicePlayer' and method 'onClick'");
    target.voicePlayer = Utils.castView(view, R.id.voice_player, "field 'voicePlayer'", PlayerItemView.class);
    voicePlayerClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap calls onClick once. It passes the clicked view, whose ID picks the branch
    // in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mLlPanel = Utils.findRequiredViewAsType(source, R.id.ll_panel, "field 'mLlPanel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_multicall_layout, "field 'mRlMulticallLayout' and method 'onClick'");
    target.mRlMulticallLayout = Utils.castView(view, R.id.rl_multicall_layout, "field 'mRlMulticallLayout'", RelativeLayout.class);
    rlMulticallLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTxtUserCount = Utils.findRequiredViewAsType(source, R.id.txt_user_count, "field 'mTxtUserCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_multi_call_user, "field 'mRlMultiCallUser' and method 'onClick'");
    target.mRlMultiCallUser = Utils.castView(view, R.id.rl_multi_call_user, "field 'mRlMultiCallUser'", RelativeLayout.class);
    rlMultiCallUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_call_user, "field 'mTxtCallUser' and method 'onClick'");
    target.mTxtCallUser = Utils.castView(view, R.id.txt_call_user, "field 'mTxtCallUser'", TextView.class);
    txtCallUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTxtNodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'mTxtNodata'", TextView.class);
    target.mTxtUserNum = Utils.findRequiredViewAsType(source, R.id.txt_user_num, "field 'mTxtUserNum'", TextView.class);
    target.mImgUpanddown = Utils.findRequiredViewAsType(source, R.id.img_upanddown, "field 'mImgUpanddown'", ImageView.class);
  }

  @Override
  public void unbind() {
    MulticallAttentionFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null, so the fragment stops referring to the old views.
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

    // Removing the listeners stops the views from calling back into the fragment after unbind.
    voicePlayerClickView.setOnClickListener(null);
    voicePlayerClickView = null;
    rlMulticallLayoutView.setOnClickListener(null);
    rlMulticallLayoutView = null;
    rlMultiCallUserView.setOnClickListener(null);
    rlMultiCallUserView = null;
    txtCallUserView.setOnClickListener(null);
    txtCallUserView = null;
  }
}
