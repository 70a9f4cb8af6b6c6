/*
 * Binds RecordVoiceShowPopWindow's view fields from a source view. It also sends clicks on eight
 * views to target.onClick through debouncing listeners. Each required lookup throws if its view is
 * missing or of the wrong type. unbind nulls every bound field and detaches the listeners. unbind
 * works once: a second call throws, because target is cleared on the first.
 */
package com.evriza.mcall2.popupWindow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.mcall2.view.arcProgress.CircleSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class RecordVoiceShowPopWindow_ViewBinding implements Unbinder {
  /**
   * Ids whose views forward clicks; img_close is only clicked, never stored in a field, while
   * txt_time, txt_millTime, rl_save and circle_seekbar are stored but not clickable.
   */
  private static final int[] CLICKS = {R.id.img_close, R.id.img_reStart, R.id.txt_leftState, R.id.img_record,
      R.id.txt_middle, R.id.img_tryListen, R.id.txt_rightState, R.id.btn_save};

  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private RecordVoiceShowPopWindow target;

  /**
   * Kept so unbind can detach the click listeners, in the order of CLICKS.
   */
  private final View[] clickViews = new View[CLICKS.length];

  public RecordVoiceShowPopWindow_ViewBinding(final RecordVoiceShowPopWindow target, View source) {
    this.target = target;

    // A missing view or wrong type throws, and the quoted description names the field in the error
    // message.
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_millTime = Utils.findRequiredViewAsType(source, R.id.txt_millTime, "field 'txt_millTime'", TextView.class);
    target.img_reStart = Utils.findRequiredViewAsType(source, R.id.img_reStart, "field 'img_reStart'", ImageView.class);
    target.txt_leftState = Utils.findRequiredViewAsType(source, R.id.txt_leftState, "field 'txt_leftState'", TextView.class);
    target.img_record = Utils.findRequiredViewAsType(source, R.id.img_record, "field 'img_record'", ImageView.class);
    target.txt_middle = Utils.findRequiredViewAsType(source, R.id.txt_middle, "field 'txt_middle'", TextView.class);
    target.img_tryListen = Utils.findRequiredViewAsType(source, R.id.img_tryListen, "field 'img_tryListen'", ImageView.class);
    target.txt_rightState = Utils.findRequiredViewAsType(source, R.id.txt_rightState, "field 'txt_rightState'", TextView.class);
    target.rl_save = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'rl_save'", RelativeLayout.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    // The layout id circle_seekbar differs from the field name circleSeekBar.
    target.circleSeekBar = Utils.findRequiredViewAsType(source, R.id.circle_seekbar, "field 'circleSeekBar'", CircleSeekBar.class);
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onClick'");
      // The debouncing listener turns rapid repeat taps into one onClick call.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    RecordVoiceShowPopWindow target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call sees the bindings as already gone.
    this.target = null;

    target.txt_time = null;
    target.txt_millTime = null;
    target.img_reStart = null;
    target.txt_leftState = null;
    target.img_record = null;
    target.txt_middle = null;
    target.img_tryListen = null;
    target.txt_rightState = null;
    target.rl_save = null;
    target.btn_save = null;
    target.circleSeekBar = null;

    // Detaching the listeners drops their reference to the window, so the views no longer keep it
    // reachable.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
