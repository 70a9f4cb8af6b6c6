/*
 * Binds SoundOfferDetailActivity's views by resource id into its fields and sends clicks on four
 * of them to the activity's onClick through debouncing listeners. The binder keeps its own
 * references to those four views so unbind can detach the listeners, then nulls all nine fields it
 * set. A missing or mistyped view throws during construction, and a repeated unbind call throws as
 * well.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.VoiceShowCommentMenu;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;

public class SoundOfferDetailActivity_ViewBinding implements Unbinder {
  private SoundOfferDetailActivity target;

  private View imgLeftView;
  private View imgCommentView;
  private View layoutRootView;
  private View imgRightView;

  /**
   * Uses the decor view as the search root, which only works once the activity's content view has
   * been set.
   */
  public SoundOfferDetailActivity_ViewBinding(SoundOfferDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoundOfferDetailActivity_ViewBinding(final SoundOfferDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list, refresh layout, comment menu and voice recorder are bound as fields without
    // listeners, so any interaction with them is wired up elsewhere.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_comment, "field 'mImgComment' and method 'onClick'");
    target.mImgComment = Utils.castView(view, R.id.img_comment, "field 'mImgComment'", ImageView.class);
    imgCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCommentMenu = Utils.findRequiredViewAsType(source, R.id.comment_menu, "field 'mCommentMenu'", VoiceShowCommentMenu.class);
    // The root layout itself is a click source, so taps on empty space in the screen also reach
    // onClick, and onClick has to tell them apart from the other three sources by the view.
    view = Utils.findRequiredView(source, R.id.layout_root, "field 'mLayoutRoot' and method 'onClick'");
    target.mLayoutRoot = Utils.castView(view, R.id.layout_root, "field 'mLayoutRoot'", RelativeLayout.class);
    layoutRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVoiceRecorder = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'mVoiceRecorder'", EaseVoiceRecorderView.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.img_right, "field 'mImgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SoundOfferDetailActivity target = this.target;
    // target being null means unbind already ran; the second call fails here instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mImgComment = null;
    target.mCommentMenu = null;
    target.mLayoutRoot = null;
    target.mVoiceRecorder = null;
    target.mImgRight = null;

    // Each listener captures the activity, so removing it from all four stored views lets the
    // activity be released even if the views outlive it.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgCommentView.setOnClickListener(null);
    imgCommentView = null;
    layoutRootView.setOnClickListener(null);
    layoutRootView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
