/*
 * Assigns twelve views of a NewOfferDetailActivity's layout to its fields and attaches no click
 * listeners, so unbind only has to clear those fields. Every lookup is required, so the layout
 * must hold all twelve ids with matching view types. Calling unbind a second time throws.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.VoiceShowCommentMenu;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;

public class NewOfferDetailActivity_ViewBinding implements Unbinder {
  private NewOfferDetailActivity target;

  /**
   * Uses the decor view as the root, so the activity's content must be set before this binding is
   * created.
   */
  public NewOfferDetailActivity_ViewBinding(NewOfferDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewOfferDetailActivity_ViewBinding(NewOfferDetailActivity target, View source) {
    this.target = target;

    // Each lookup is independent and shares no state, so the order of the assignments has no
    // effect.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mImgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", ImageView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mImgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'mImgComment'", ImageView.class);
    target.mImgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'mImgNoData'", ImageView.class);
    target.mTxtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'mTxtNoData'", TextView.class);
    target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data_, "field 'mRlNoData'", RelativeLayout.class);
    target.mCommentMenu = Utils.findRequiredViewAsType(source, R.id.comment_menu, "field 'mCommentMenu'", VoiceShowCommentMenu.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    // The voice recorder widget comes from the EaseUI library and is bound like the other fields,
    // by id and type.
    target.mVoiceRecorder = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'mVoiceRecorder'", EaseVoiceRecorderView.class);
  }

  @Override
  public void unbind() {
    NewOfferDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means a second unbind throws rather than silently
    // doing nothing.
    this.target = null;

    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mImgRight = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mImgComment = null;
    target.mImgNoData = null;
    target.mTxtNoData = null;
    target.mRlNoData = null;
    target.mCommentMenu = null;
    target.mRootLayout = null;
    target.mVoiceRecorder = null;
  }
}
