/*
 * Connects the popup's fields to views in its inflated layout and routes clicks on five views to
 * onViewClicked. The constructor looks up each required view, casting where the field has a type,
 * and keeps the clickable views so unbind can detach their listeners. unbind clears the target's
 * fields and listeners and may run only once.
 */
package com.evriza.mcall2.popupWindow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class LiveRoomSettingPopupWindow_ViewBinding implements Unbinder {
  private LiveRoomSettingPopupWindow target;

  private View viewTvOpen;

  private View viewTvNote;

  private View viewIvDel;

  private View viewLlCover;

  private View viewTvLiveRule;

  public LiveRoomSettingPopupWindow_ViewBinding(final LiveRoomSettingPopupWindow target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type, so the layout and the field types must match.
    target.edTheme = Utils.findRequiredViewAsType(source, R.id.ed_theme, "field 'edTheme'", EditText.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
    target.tvCoverAuditing = Utils.findRequiredViewAsType(source, R.id.tv_coverAuditing, "field 'tvCoverAuditing'", TextView.class);
    target.tvIsAuditing = Utils.findRequiredViewAsType(source, R.id.tv_isAuditing, "field 'tvIsAuditing'", TextView.class);
    target.rvRoomType = Utils.findRequiredViewAsType(source, R.id.rv_room_type, "field 'rvRoomType'", RecyclerView.class);
    // The open and note views are both a field and a click target, so the found view is cast into
    // the field and also saved for unbind.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    viewTvOpen = view;
    // Debouncing listeners drop a repeat click that arrives before the previous one has been let
    // through, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_note, "field 'tvNote' and method 'onViewClicked'");
    target.tvNote = Utils.castView(view, R.id.tv_note, "field 'tvNote'", TextView.class);
    viewTvNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The delete, cover and rule views are click targets only and get no field on the popup.
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    viewIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cover, "method 'onViewClicked'");
    viewLlCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_rule, "method 'onViewClicked'");
    viewTvLiveRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveRoomSettingPopupWindow target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, setCover's ivCover check turns later cover updates into no-ops.
    target.edTheme = null;
    target.ivCover = null;
    target.tvCoverAuditing = null;
    target.tvIsAuditing = null;
    target.rvRoomType = null;
    target.tvOpen = null;
    target.tvNote = null;

    // Listeners are removed from the saved views so clicks no longer reach the popup.
    viewTvOpen.setOnClickListener(null);
    viewTvOpen = null;
    viewTvNote.setOnClickListener(null);
    viewTvNote = null;
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
    viewLlCover.setOnClickListener(null);
    viewLlCover = null;
    viewTvLiveRule.setOnClickListener(null);
    viewTvLiveRule = null;
  }
}
