/*
 * Connects AfterRegisterActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each view by id and stores it in the target's field. For the back arrow,
 * the avatar row and the next button, it also attaches a debounced listener that forwards to
 * target.onClick. unbind clears every field and detaches those three listeners, which is why the
 * clicked views are also kept here.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class AfterRegisterActivity_ViewBinding implements Unbinder {
  private AfterRegisterActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131296772;

  private View view2131297756;

  private View view2131296387;

  public AfterRegisterActivity_ViewBinding(AfterRegisterActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView;
    // onCreate sets the content view before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public AfterRegisterActivity_ViewBinding(final AfterRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has the wrong type,
    // and the message names the field.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    view2131296772 = view;
    // Repeat taps that arrive together are dropped rather than each calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_avatar, "field 'mRlAvatar' and method 'onClick'");
    target.mRlAvatar = Utils.castView(view, R.id.rl_avatar, "field 'mRlAvatar'", RelativeLayout.class);
    view2131297756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditNick = Utils.findRequiredViewAsType(source, R.id.edit_nick, "field 'mEditNick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtProtocol = Utils.findRequiredViewAsType(source, R.id.txt_protocol, "field 'mTxtProtocol'", TextView.class);
    target.mRlProtocol = Utils.findRequiredViewAsType(source, R.id.rl_protocol, "field 'mRlProtocol'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AfterRegisterActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mImgAvatar = null;
    target.mRlAvatar = null;
    target.mEditNick = null;
    target.mBtnNext = null;
    target.mTxtProtocol = null;
    target.mRlProtocol = null;

    // Detaching the listeners drops their references to the target activity.
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131297756.setOnClickListener(null);
    view2131297756 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
