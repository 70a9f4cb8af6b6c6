/*
 * Finds the header, pager and two image views of VoiceChatFragment by id and stores them in its
 * fields. unbind clears those fields again. A missing view or one of the wrong type makes
 * findRequiredViewAsType fail, and the quoted field name is used in that error. VoiceChatFragment
 * calls unbind from onDestroyView through its stored Unbinder.
 */
package com.evriza.mcall2.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.NoScrollViewPager;
import com.evriza.mcall2.view.widget.MainHeadView;

public class VoiceChatFragment_ViewBinding implements Unbinder {
  private VoiceChatFragment target;

  public VoiceChatFragment_ViewBinding(VoiceChatFragment target, View source) {
    this.target = target;

    target.mMainHeadView = Utils.findRequiredViewAsType(source, R.id.main_head_view, "field 'mMainHeadView'", MainHeadView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mIvNewUser = Utils.findRequiredViewAsType(source, R.id.iv_new_user, "field 'mIvNewUser'", ImageView.class);
    target.ivGroupChat = Utils.findRequiredViewAsType(source, R.id.iv_group_chat, "field 'ivGroupChat'", ImageView.class);
  }

  @Override
  public void unbind() {
    VoiceChatFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainHeadView = null;
    target.mViewPager = null;
    target.mIvNewUser = null;
    target.ivGroupChat = null;
  }
}
