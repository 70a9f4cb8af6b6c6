/*
 * Connects UserLevelSettingActivity's annotated fields and click handler to its views through
 * ButterKnife's helpers. The constructor looks up the two switches and two labels by id and
 * attaches a debouncing listener to each of the five clickable views. Each listener forwards to
 * the activity's single onClick, which branches on the view id. unbind reverses this by clearing
 * the activity's fields and the listeners, and it may be called only once.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.kyleduo.switchbutton.SwitchButton;

public class UserLevelSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private UserLevelSettingActivity target;

  private View viewWealthRule;

  private View viewCharmRule;

  private View viewImgLeft;

  private View viewLayoutCharisma;

  private View viewLayoutWealth;

  /**
   * Uses the window's decor view as the search root, so every id must exist in the activity's
   * content view.
   */
  public UserLevelSettingActivity_ViewBinding(UserLevelSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserLevelSettingActivity_ViewBinding(final UserLevelSettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id or a view of another type makes ButterKnife throw, naming
    // the field in the message.
    target.switchWealth = Utils.findRequiredViewAsType(source, R.id.switch_wealth, "field 'switchWealth'", SwitchButton.class);
    target.switchCharm = Utils.findRequiredViewAsType(source, R.id.switch_charm, "field 'switchCharm'", SwitchButton.class);
    target.mTvWealMsg = Utils.findRequiredViewAsType(source, R.id.tv_weal_msg, "field 'mTvWealMsg'", TextView.class);
    target.mTvCharmMsg = Utils.findRequiredViewAsType(source, R.id.tv_charm_msg, "field 'mTvCharmMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    viewImgLeft = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onClick; the
    // activity still applies its own 800 ms check to the level rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wealthRule, "method 'onClick'");
    viewWealthRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_charmRule, "method 'onClick'");
    viewCharmRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_charisma, "method 'onClick'");
    viewLayoutCharisma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wealth, "method 'onClick'");
    viewLayoutWealth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserLevelSettingActivity target = this.target;
    // A second unbind call fails immediately instead of working on views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchWealth = null;
    target.switchCharm = null;
    target.mTvWealMsg = null;
    target.mTvCharmMsg = null;

    // Removing the listeners stops the views from referencing the activity through the anonymous
    // listener objects.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewWealthRule.setOnClickListener(null);
    viewWealthRule = null;
    viewCharmRule.setOnClickListener(null);
    viewCharmRule = null;
    viewLayoutCharisma.setOnClickListener(null);
    viewLayoutCharisma = null;
    viewLayoutWealth.setOnClickListener(null);
    viewLayoutWealth = null;
  }
}
