/*
 * Connects SingleSettingActivity to its inflated layout by looking up each required view by
 * resource id, storing it in the activity's fields, and routing clicks on 18 views to the
 * activity's single onClick method through debouncing listeners. The constructor must run after
 * the layout exists, because any missing or wrongly typed view aborts binding with an exception
 * naming the field or method it was meant for. The binder keeps its own references to every
 * clickable view so that unbind can later detach those listeners and null the activity's fields.
 * unbind is valid once: a second call throws.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.kyleduo.switchbutton.SwitchButton;

public class SingleSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, and that null is what marks the bindings as
   * already cleared.
   */
  private SingleSettingActivity target;

  /**
   * Each of these 18 fields holds a view that got a click listener, kept only so unbind can remove
   * that listener; none is read elsewhere in this class.
   */
  private View imgLeftView;
  private View giftWallView;
  private View handLuckyWallView;
  private View handInWallView;
  private View defendWallView;
  private View tvLocalTycoonView;
  private View tvWealthLevelView;
  private View layoutTycoonView;
  private View tvCharismaLevelView;
  private View ivAskLocalView;
  private View ivAskView;
  private View ivAskCharismaView;
  private View ivAskGiftWallView;
  private View ivAskHandLuckyWallView;
  private View ivAskHandInWallView;
  private View ivAskDefendWallView;
  private View layoutCharismaView;
  private View layoutWealthView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the first required lookup fails.
   */
  public SingleSettingActivity_ViewBinding(SingleSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order and stop at the first failure, so a layout missing any id listed
   * here leaves the activity partly bound and throws.
   */
  public SingleSettingActivity_ViewBinding(final SingleSettingActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view and casts it in one step; the quoted text only goes into the exception
    // message when the id is absent or the view is not a TextView.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // The lookup and cast are split here because this view serves both as a field and as a click
    // source: the raw view is kept for listener removal, the cast one for the activity.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    imgLeftView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled in the same frame, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click in this binder goes to the same onClick with the clicked view, so that
        // method has to tell sources apart by the view it receives.
        target.onClick(v);
      }
    });
    // These six switches are bound as fields only; no click listener is attached here, so toggling
    // them does not reach onClick through this binder.
    target.mSwitchButtonOnline = Utils.findRequiredViewAsType(source, R.id.switch_button_online, "field 'mSwitchButtonOnline'", SwitchButton.class);
    target.mSwitchButtonGone = Utils.findRequiredViewAsType(source, R.id.switch_button_gone, "field 'mSwitchButtonGone'", SwitchButton.class);
    target.mSwitchButtonCallStatus = Utils.findRequiredViewAsType(source, R.id.switch_button_call_status, "field 'mSwitchButtonCallStatus'", SwitchButton.class);
    target.mSwitchButtonWealthLevel = Utils.findRequiredViewAsType(source, R.id.switch_button_wealth_level, "field 'mSwitchButtonWealthLevel'", SwitchButton.class);
    target.mSwitchButtonCharismaLevel = Utils.findRequiredViewAsType(source, R.id.switch_button_charisma_level, "field 'mSwitchButtonCharismaLevel'", SwitchButton.class);
    target.mSwitchButtonLocalTycoon = Utils.findRequiredViewAsType(source, R.id.switch_button_local_tycoon, "field 'mSwitchButtonLocalTycoon'", SwitchButton.class);
    // Unlike the six switches above, the four wall switches (gift, hand lucky, hand in, defend)
    // also get click listeners, which routes their taps to onClick.
    view = Utils.findRequiredView(source, R.id.switch_button_gift_wall, "field 'mSwitchButtonGiftWall' and method 'onClick'");
    target.mSwitchButtonGiftWall = Utils.castView(view, R.id.switch_button_gift_wall, "field 'mSwitchButtonGiftWall'", SwitchButton.class);
    giftWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_button_hand_lucky_wall, "field 'mSwitchButtonHandLuckyWall' and method 'onClick'");
    target.mSwitchButtonHandLuckyWall = Utils.castView(view, R.id.switch_button_hand_lucky_wall, "field 'mSwitchButtonHandLuckyWall'", SwitchButton.class);
    handLuckyWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_button_hand_in_wall, "field 'mSwitchButtonHandInWall' and method 'onClick'");
    target.mSwitchButtonHandInWall = Utils.castView(view, R.id.switch_button_hand_in_wall, "field 'mSwitchButtonHandInWall'", SwitchButton.class);
    handInWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_button_defend_wall, "field 'mSwitchButtonDefendWall' and method 'onClick'");
    target.mSwitchButtonDefendWall = Utils.castView(view, R.id.switch_button_defend_wall, "field 'mSwitchButtonDefendWall'", SwitchButton.class);
    defendWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Description labels are fields only, presumably set by the activity; none of them is
    // clickable through this binder.
    target.mTvWealthLevelDes = Utils.findRequiredViewAsType(source, R.id.tv_wealth_level_des, "field 'mTvWealthLevelDes'", TextView.class);
    target.mTvCharismaLevelDes = Utils.findRequiredViewAsType(source, R.id.tv_charisma_level_des, "field 'mTvCharismaLevelDes'", TextView.class);
    target.mTvLocalTycoonDes = Utils.findRequiredViewAsType(source, R.id.tv_local_tycoon_des, "field 'mTvLocalTycoonDes'", TextView.class);
    target.tvGiftWallDes = Utils.findRequiredViewAsType(source, R.id.tv_gift_wall_des, "field 'tvGiftWallDes'", TextView.class);
    target.tvHandLuckyWallDes = Utils.findRequiredViewAsType(source, R.id.tv_hand_lucky_wall_des, "field 'tvHandLuckyWallDes'", TextView.class);
    target.tvHandInWallDes = Utils.findRequiredViewAsType(source, R.id.tv_hand_in_wall_des, "field 'tvHandInWallDes'", TextView.class);
    target.tvDefendWallDes = Utils.findRequiredViewAsType(source, R.id.tv_defend_wall_des, "field 'tvDefendWallDes'", TextView.class);
    // Bound for clicks only: the activity has no field for this view, so the binder's own
    // reference is the sole handle used to detach the listener later.
    view = Utils.findRequiredView(source, R.id.tv_local_tycoon, "method 'onClick'");
    tvLocalTycoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wealth_level, "method 'onClick'");
    tvWealthLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tycoon, "method 'onClick'");
    layoutTycoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charisma_level, "method 'onClick'");
    tvCharismaLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The seven ask icons follow the same click-only pattern, each with its own binder field and a
    // listener that calls onClick.
    view = Utils.findRequiredView(source, R.id.iv_ask_local, "method 'onClick'");
    ivAskLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ask, "method 'onClick'");
    ivAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ask_charisma, "method 'onClick'");
    ivAskCharismaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ask_gift_wall, "method 'onClick'");
    ivAskGiftWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ask_hand_lucky_wall, "method 'onClick'");
    ivAskHandLuckyWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ask_hand_in_wall, "method 'onClick'");
    ivAskHandInWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ask_defend_wall, "method 'onClick'");
    ivAskDefendWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Whole layout rows for charisma, wealth and tycoon are clickable alongside their text labels,
    // so a tap on either the row or the label ends up in onClick.
    view = Utils.findRequiredView(source, R.id.layout_charisma, "method 'onClick'");
    layoutCharismaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wealth, "method 'onClick'");
    layoutWealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SingleSettingActivity target = this.target;
    // A second unbind call lands here because the first one nulled target, giving an
    // IllegalStateException instead of a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder drops its hold on the activity even though it keeps
    // working through the local copy below.
    this.target = null;

    // Nulls all 19 view fields the constructor set on the activity; the five views that were both
    // field and click source are also handled again below through the binder's own references.
    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mSwitchButtonOnline = null;
    target.mSwitchButtonGone = null;
    target.mSwitchButtonCallStatus = null;
    target.mSwitchButtonWealthLevel = null;
    target.mSwitchButtonCharismaLevel = null;
    target.mSwitchButtonLocalTycoon = null;
    target.mSwitchButtonGiftWall = null;
    target.mSwitchButtonHandLuckyWall = null;
    target.mSwitchButtonHandInWall = null;
    target.mSwitchButtonDefendWall = null;
    target.mTvWealthLevelDes = null;
    target.mTvCharismaLevelDes = null;
    target.mTvLocalTycoonDes = null;
    target.tvGiftWallDes = null;
    target.tvHandLuckyWallDes = null;
    target.tvHandInWallDes = null;
    target.tvDefendWallDes = null;

    // Removing each listener matters because every anonymous listener captures the activity;
    // leaving one attached would keep the activity reachable from its views.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    giftWallView.setOnClickListener(null);
    giftWallView = null;
    handLuckyWallView.setOnClickListener(null);
    handLuckyWallView = null;
    handInWallView.setOnClickListener(null);
    handInWallView = null;
    defendWallView.setOnClickListener(null);
    defendWallView = null;
    tvLocalTycoonView.setOnClickListener(null);
    tvLocalTycoonView = null;
    tvWealthLevelView.setOnClickListener(null);
    tvWealthLevelView = null;
    layoutTycoonView.setOnClickListener(null);
    layoutTycoonView = null;
    tvCharismaLevelView.setOnClickListener(null);
    tvCharismaLevelView = null;
    ivAskLocalView.setOnClickListener(null);
    ivAskLocalView = null;
    ivAskView.setOnClickListener(null);
    ivAskView = null;
    ivAskCharismaView.setOnClickListener(null);
    ivAskCharismaView = null;
    ivAskGiftWallView.setOnClickListener(null);
    ivAskGiftWallView = null;
    ivAskHandLuckyWallView.setOnClickListener(null);
    ivAskHandLuckyWallView = null;
    ivAskHandInWallView.setOnClickListener(null);
    ivAskHandInWallView = null;
    ivAskDefendWallView.setOnClickListener(null);
    ivAskDefendWallView = null;
    layoutCharismaView.setOnClickListener(null);
    layoutCharismaView = null;
    layoutWealthView.setOnClickListener(null);
    layoutWealthView = null;
  }
}
