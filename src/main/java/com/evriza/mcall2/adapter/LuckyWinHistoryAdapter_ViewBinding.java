/*
 * Binds four row views from a source view onto the adapter's annotated fields and clears them
 * again. Each id must exist in the source and match the field type, or the lookup fails. unbind
 * nulls the fields and the target, and a second call throws an IllegalStateException.
 */
package com.evriza.mcall2.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class LuckyWinHistoryAdapter_ViewBinding implements Unbinder {
  private LuckyWinHistoryAdapter target;

  public LuckyWinHistoryAdapter_ViewBinding(LuckyWinHistoryAdapter target, View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", RoundedImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    LuckyWinHistoryAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTime = null;
    target.mIvUserIcon = null;
    target.mTvNickName = null;
    target.mTvInfo = null;

    this.target = null;
  }
}
