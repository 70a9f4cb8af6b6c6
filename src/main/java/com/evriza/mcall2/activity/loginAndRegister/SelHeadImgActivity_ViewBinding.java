/*
 * Connects a SelHeadImgActivity to its layout. The constructor looks up the title, avatar image,
 * avatar row, next button and later-say text by id and stores them in the activity's fields.
 * Clicks on four views are routed to the activity's single onClick method. Those four clickable
 * views are also kept here so that unbind can detach their listeners. unbind may run only once,
 * and after it the activity's view fields are null.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class SelHeadImgActivity_ViewBinding implements Unbinder {
  private SelHeadImgActivity target;

  /**
   * The clickable views are held here, not read back from the activity, because unbind nulls the
   * activity's fields before it clears the listeners.
   */
  private View rlAvatarView;

  private View btnNextView;

  private View laterSayView;

  private View imgLeftView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public SelHeadImgActivity_ViewBinding(SelHeadImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelHeadImgActivity_ViewBinding(final SelHeadImgActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found under source, and the quoted text names
    // the field in the error message.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_avatar, "field 'mRlAvatar' and method 'onClick'");
    target.mRlAvatar = Utils.castView(view, R.id.rl_avatar, "field 'mRlAvatar'", RelativeLayout.class);
    rlAvatarView = view;
    // The debouncing listener drops any further click until the main thread has run again after
    // the first one, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.later_say, "field 'mLaterSay' and method 'onClick'");
    target.mLaterSay = Utils.castView(view, R.id.later_say, "field 'mLaterSay'", TextView.class);
    laterSayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // img_left has no field in the activity; it is looked up only so it can get the click handler.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelHeadImgActivity target = this.target;
    // A second unbind fails here rather than working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgAvatar = null;
    target.mRlAvatar = null;
    target.mBtnNext = null;
    target.mLaterSay = null;

    // Clearing each listener releases the anonymous class, which holds a reference to the
    // activity.
    rlAvatarView.setOnClickListener(null);
    rlAvatarView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    laterSayView.setOnClickListener(null);
    laterSayView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
