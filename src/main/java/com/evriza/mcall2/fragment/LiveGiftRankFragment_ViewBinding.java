/*
 * Connects LiveGiftRankFragment's annotated fields to views in an inflated layout and sends
 * btn_gift taps to its onClick. The constructor looks up each required id and casts it to the
 * field's type. ButterKnife's debouncing listener drops a tap that arrives before the previous one
 * has been handled. unbind nulls every bound field and detaches the button listener; it may run
 * once per binding, and a second call throws IllegalStateException.
 */
package com.evriza.mcall2.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

/**
 * 直播间收礼榜
 */

public class LiveGiftRankFragment_ViewBinding implements Unbinder {
  private LiveGiftRankFragment target;

  /**
   * Kept so that unbind can detach the listener from the same button view.
   */
  private View giftButtonView;

  public LiveGiftRankFragment_ViewBinding(final LiveGiftRankFragment target, View source) {
    this.target = target;

    View view;
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", ImageView.class);
    target.mTxtRanking = Utils.findRequiredViewAsType(source, R.id.txt_ranking, "field 'mTxtRanking'", TextView.class);
    target.mTxtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'mTxtMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_gift, "field 'mBtnGift' and method 'onClick'");
    target.mBtnGift = Utils.castView(view, R.id.btn_gift, "field 'mBtnGift'", Button.class);
    giftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mRankContainer = Utils.findRequiredViewAsType(source, R.id.rank_container, "field 'mRankContainer'", RelativeLayout.class);
    target.mDataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveGiftRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails the check above.
    this.target = null;

    target.mImgHead = null;
    target.mTxtRanking = null;
    target.mTxtMoney = null;
    target.mBtnGift = null;
    target.mRankContainer = null;
    target.mDataList = null;

    giftButtonView.setOnClickListener(null);
    giftButtonView = null;
  }
}
