/*
 * Connects ShareAngleActivity's annotated fields and click handler to the views in its layout. The
 * constructor finds each required view under the source view and assigns it to the matching field.
 * It gives each of the three clickable views a debouncing listener that forwards to
 * target.onClick. Those views are kept in fields so unbind can detach their listeners; unbind
 * clears every reference and throws if it is called again.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ShareAngleActivity_ViewBinding implements Unbinder {
  private ShareAngleActivity target;

  private View view2131296386;

  private View view2131296772;

  private View view2131299092;

  public ShareAngleActivity_ViewBinding(ShareAngleActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShareAngleActivity_ViewBinding(final ShareAngleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "field 'img_left' and method 'onClick'");
    target.img_left = Utils.castView(view, R.id.img_left, "field 'img_left'", ImageView.class);
    // Kept so unbind can remove this listener later.
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
        // current one, so a quick double tap reaches onClick once.
        target.onClick(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.txt_right, "field 'tvRight'", TextView.class);
    view2131299092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'ivReward'", ImageView.class);
    target.tvRecommendCount = Utils.findRequiredViewAsType(source, R.id.tv_recommendCount, "field 'tvRecommendCount'", TextView.class);
    target.tvRewardRule = Utils.findRequiredViewAsType(source, R.id.tv_rewardRule, "field 'tvRewardRule'", TextView.class);
    // btn_moreChannel has no field in the activity, so only its click listener is set and its view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_moreChannel, "method 'onClick'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareAngleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call fails the null check above and throws.
    this.target = null;

    target.img_left = null;
    target.txtTitle = null;
    target.tvRight = null;
    target.ivReward = null;
    target.tvRecommendCount = null;
    target.tvRewardRule = null;

    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131299092.setOnClickListener(null);
    view2131299092 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
