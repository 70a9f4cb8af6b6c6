/*
 * Wires SoundOfferSignActivity's layout to its fields and click handling. The constructor looks up
 * each required view in the source tree, casts it to the field's declared type and stores it on
 * the target. For five clickable views it also keeps its own reference and attaches a debouncing
 * listener that forwards to target.onClick. unbind reverses all of that, nulling every target
 * field and removing the five listeners, and it may run only once per binding. The one-argument
 * constructor binds against the activity's window decor view, so it must be called after the
 * content view is set.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

/**
 * 声音报价页Butterknife视图绑定类
 */
public class SoundOfferSignActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is also how a second unbind
   * call is detected.
   */
  private SoundOfferSignActivity target;

  /**
   * Kept only so unbind can remove the click listener from each clickable view, since the target's
   * fields are nulled before the listeners are removed.
   */
  private View imgLeftView;
  private View txtRightView;
  private View layoutStartRecordView;
  private View layoutRestartRecordView;
  private View layoutPlayRecordView;

  /**
   * Uses the decor view as the search root because it contains the content view. setContentView
   * must already have run or every required lookup fails.
   */
  public SoundOfferSignActivity_ViewBinding(SoundOfferSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoundOfferSignActivity_ViewBinding(final SoundOfferSignActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // text names the field in that error.
    target.mTvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'mTvRecord'", TextView.class);
    target.mIvListen = Utils.findRequiredViewAsType(source, R.id.iv_listen, "field 'mIvListen'", ImageView.class);
    target.mTvListen = Utils.findRequiredViewAsType(source, R.id.tv_listen, "field 'mTvListen'", TextView.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", RoundedImageView.class);
    target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // Reused for each of the five clickable views: found once, cast into the target field, kept
    // for unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    imgLeftView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not call onClick twice. All five views share the one onClick, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'mTxtRight' and method 'onClick'");
    target.mTxtRight = Utils.castView(view, R.id.txt_right, "field 'mTxtRight'", TextView.class);
    txtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'mLayoutUserInfo'", RelativeLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'mTvRecordTime'", TextView.class);
    target.mPlaySeekBar = Utils.findRequiredViewAsType(source, R.id.playSeekBar, "field 'mPlaySeekBar'", SeekBar.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mLayoutRecordTime = Utils.findRequiredViewAsType(source, R.id.layout_record_time, "field 'mLayoutRecordTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_start_record, "field 'mLayoutStartRecord' and method 'onClick'");
    target.mLayoutStartRecord = Utils.castView(view, R.id.layout_start_record, "field 'mLayoutStartRecord'", LinearLayout.class);
    layoutStartRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_restart_record, "field 'mLayoutRestartRecord' and method 'onClick'");
    target.mLayoutRestartRecord = Utils.castView(view, R.id.layout_restart_record, "field 'mLayoutRestartRecord'", LinearLayout.class);
    layoutRestartRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_play_record, "field 'mLayoutPlayRecord' and method 'onClick'");
    target.mLayoutPlayRecord = Utils.castView(view, R.id.layout_play_record, "field 'mLayoutPlayRecord'", LinearLayout.class);
    layoutPlayRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTimeUp = Utils.findRequiredViewAsType(source, R.id.tv_time_up, "field 'mTvTimeUp'", TextView.class);
    target.mLayoutTimeUp = Utils.findRequiredViewAsType(source, R.id.layout_time_up, "field 'mLayoutTimeUp'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SoundOfferSignActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer refers to the activity
    // afterwards.
    this.target = null;

    target.mTvRecord = null;
    target.mIvListen = null;
    target.mTvListen = null;
    target.mIvUserIcon = null;
    target.mIvRecord = null;
    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mTxtRight = null;
    target.mLayoutTitle = null;
    target.mTvTitle = null;
    target.mTvNickName = null;
    target.mTvTime = null;
    target.mLayoutUserInfo = null;
    target.mTvContent = null;
    target.mTvRecordTime = null;
    target.mPlaySeekBar = null;
    target.mTvTotalTime = null;
    target.mLayoutRecordTime = null;
    target.mLayoutStartRecord = null;
    target.mLayoutRestartRecord = null;
    target.mLayoutPlayRecord = null;
    target.mTvTimeUp = null;
    target.mLayoutTimeUp = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    txtRightView.setOnClickListener(null);
    txtRightView = null;
    layoutStartRecordView.setOnClickListener(null);
    layoutStartRecordView = null;
    layoutRestartRecordView.setOnClickListener(null);
    layoutRestartRecordView = null;
    layoutPlayRecordView.setOnClickListener(null);
    layoutPlayRecordView = null;
  }
}
