/*
 * Looks up eight required views of VoiceShowDetailActivity by id, assigns them to its fields, and
 * nulls them all in unbind. No click listeners are installed, so the only reference this binding
 * keeps is the target.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.VoiceShowCommentMenu;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;

public class VoiceShowDetailActivity_ViewBinding implements Unbinder {
  private VoiceShowDetailActivity target;

  public VoiceShowDetailActivity_ViewBinding(VoiceShowDetailActivity target) {
    // The decor view is used as the root, so the activity's layout must already be set. Otherwise
    // the first required lookup throws an exception that names the field.
    this(target, target.getWindow().getDecorView());
  }

  public VoiceShowDetailActivity_ViewBinding(VoiceShowDetailActivity target, View source) {
    this.target = target;

    target.mImgRight =
        Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", ImageView.class);
    target.swipeRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'",
            SwipeRefreshLayout.class);
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'",
            RecyclerView.class);
    target.rl_noData =
        Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'rl_noData'",
            RelativeLayout.class);
    target.rl_main =
        Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.img_comment =
        Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'img_comment'",
            ImageView.class);
    // The comment menu and the voice recorder have custom types. A view with the right id but a
    // different class fails the type check when binding.
    target.inputMenu =
        Utils.findRequiredViewAsType(source, R.id.comment_menu, "field 'inputMenu'",
            VoiceShowCommentMenu.class);
    target.voiceRecorderView =
        Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorderView'",
            EaseVoiceRecorderView.class);
  }

  @Override
  public void unbind() {
    VoiceShowDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind hit the exception above.
    this.target = null;

    target.mImgRight = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.rl_noData = null;
    target.rl_main = null;
    target.img_comment = null;
    target.inputMenu = null;
    target.voiceRecorderView = null;
  }
}
