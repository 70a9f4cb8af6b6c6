/*
 * Connects a LuckyTreasureWinDialog to its inflated layout by finding each required view by id and
 * storing it, cast to its type, in the dialog's fields. unbind clears those fields again and may
 * be called only once.
 */
package com.evriza.mcall2.dialog.lukcyTreasure;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LuckyTreasureWinDialog_ViewBinding implements Unbinder {
  private LuckyTreasureWinDialog target;

  public LuckyTreasureWinDialog_ViewBinding(LuckyTreasureWinDialog target, View source) {
    this.target = target;

    // Throws when the id is absent from source or the view has another type; the quoted text names
    // the field in that error.
    target.mIvGiftBg = Utils.findRequiredViewAsType(source, R.id.iv_gift_bg, "field 'mIvGiftBg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvWinInfo = Utils.findRequiredViewAsType(source, R.id.tv_win_info, "field 'mTvWinInfo'", TextView.class);
    target.mTvSurePay = Utils.findRequiredViewAsType(source, R.id.tv_sure_pay, "field 'mTvSurePay'", TextView.class);
    target.llNoShowToday = Utils.findRequiredViewAsType(source, R.id.ll_noShowToday, "field 'llNoShowToday'", LinearLayout.class);
    target.ivNoShowBtn = Utils.findRequiredViewAsType(source, R.id.iv_noShowBtn, "field 'ivNoShowBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    LuckyTreasureWinDialog target = this.target;
    // Clearing target first makes a second unbind fail here instead of silently re-nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGiftBg = null;
    target.mTvTitle = null;
    target.mTvTips = null;
    target.mTvWinInfo = null;
    target.mTvSurePay = null;
    target.llNoShowToday = null;
    target.ivNoShowBtn = null;
  }
}
