/*
 * Wires DoubleRoomCallingActivity's view fields and click handling to its layout. The constructor
 * finds each required view by id under a root view and assigns it to one of the activity's 27
 * fields. Ten views get debounced listeners that all forward to the activity's onClick, and this
 * class keeps those ten views so it can detach the listeners later. unbind() nulls every field and
 * listener reference and throws if it is called a second time. All ids must exist in the inflated
 * layout before construction, or the first missing one throws and binding stops partway through.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.CountTimeTextView;
import com.evriza.mcall2.view.DoubleRoomHeadView;
import com.evriza.mcall2.view.LiveSvgaGiftView;
import com.evriza.mcall2.view.NumberAnimTextView;
import com.evriza.mcall2.view.VoiceShowCommentMenu;

public class DoubleRoomCallingActivity_ViewBinding implements Unbinder {
  private DoubleRoomCallingActivity target;

  /**
   * Each of the ten View fields below holds one clickable view so unbind can remove its listener,
   * including views the activity itself has no field for.
   */
  private View imgLeftView;

  private View imgRightView;

  private View ivVoiceView;

  private View ivMicrophoneView;

  private View ivMicCallView;

  private View llNewMsgTipsView;

  private View ivGiftView;

  private View editInputView;

  private View txtLeftView;

  private View ivMoreView;

  public DoubleRoomCallingActivity_ViewBinding(DoubleRoomCallingActivity target) {
    // Uses the window's decor view as the root, so call this only after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public DoubleRoomCallingActivity_ViewBinding(final DoubleRoomCallingActivity target,
      View source) {
    this.target = target;

    View view;
    // Binding goes by id, not by field name: rlMall takes the view with id rl_main. A field name
    // that differs from its id does not affect the lookup.
    target.rlMall = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMall'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.img_left, "field 'ivClose'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field ivMore is bound to img_right, while a separate view with id iv_more is registered
    // further down with a listener only. Both reach onClick, which can separate them only through
    // the clicked view's id.
    view = Utils.findRequiredView(source, R.id.img_right, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.img_right, "field 'ivMore'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headView = Utils.findRequiredViewAsType(source, R.id.doubleRoomHeadView, "field 'headView'", DoubleRoomHeadView.class);
    target.countTimeTextView = Utils.findRequiredViewAsType(source, R.id.countTimeView, "field 'countTimeTextView'", CountTimeTextView.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.comment_menu, "field 'inputMenu'", VoiceShowCommentMenu.class);
    target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottomMenu, "field 'llBottomMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    // Every listener in this constructor captures the same final target; DebouncingOnClickListener
    // skips a click that arrives before its re-enable runnable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_microphone, "field 'ivMicroPhone' and method 'onClick'");
    target.ivMicroPhone = Utils.castView(view, R.id.iv_microphone, "field 'ivMicroPhone'", ImageView.class);
    ivMicrophoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mic_call, "field 'ivMicCall' and method 'onClick'");
    target.ivMicCall = Utils.castView(view, R.id.iv_mic_call, "field 'ivMicCall'", ImageView.class);
    ivMicCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.giftAnimationNum = Utils.findRequiredViewAsType(source, R.id.gift_animation_num, "field 'giftAnimationNum'", NumberAnimTextView.class);
    target.valueAnimationView = Utils.findRequiredViewAsType(source, R.id.bigValueAnimationView, "field 'valueAnimationView'", RelativeLayout.class);
    target.mSVGAView = Utils.findRequiredViewAsType(source, R.id.svgaView, "field 'mSVGAView'", LiveSvgaGiftView.class);
    target.giftAnimationImg = Utils.findRequiredViewAsType(source, R.id.gift_animation_img, "field 'giftAnimationImg'", ImageView.class);
    target.giftAnimationContainer = Utils.findRequiredViewAsType(source, R.id.gift_animation_container, "field 'giftAnimationContainer'", LinearLayout.class);
    // The seven fireWork views are looked up without a type cast, so the fields are plain View and
    // any view class in the layout passes for these ids.
    target.fireWork1 = Utils.findRequiredView(source, R.id.fireWork1, "field 'fireWork1'");
    target.fireWork2 = Utils.findRequiredView(source, R.id.fireWork2, "field 'fireWork2'");
    target.fireWork3 = Utils.findRequiredView(source, R.id.fireWork3, "field 'fireWork3'");
    target.fireWork4 = Utils.findRequiredView(source, R.id.fireWork4, "field 'fireWork4'");
    target.fireWork5 = Utils.findRequiredView(source, R.id.fireWork5, "field 'fireWork5'");
    target.fireWork6 = Utils.findRequiredView(source, R.id.fireWork6, "field 'fireWork6'");
    target.fireWork7 = Utils.findRequiredView(source, R.id.fireWork7, "field 'fireWork7'");
    // llNewMsgTips is both assigned and clickable; tvNewMsgCount, bound just after it, is assigned
    // only.
    view = Utils.findRequiredView(source, R.id.ll_new_msg_tips, "field 'llNewMsgTips' and method 'onClick'");
    target.llNewMsgTips = Utils.castView(view, R.id.ll_new_msg_tips, "field 'llNewMsgTips'", LinearLayout.class);
    llNewMsgTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNewMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_new_msg_count, "field 'tvNewMsgCount'", TextView.class);
    // edit_input, txt_left, iv_gift and iv_more have no activity field; the listener-holder fields
    // here are the only references this class keeps to them.
    view = Utils.findRequiredView(source, R.id.edit_input, "method 'onClick'");
    editInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_left, "method 'onClick'");
    txtLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "method 'onClick'");
    ivGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DoubleRoomCallingActivity target = this.target;
    // Clearing this.target first makes a repeated unbind throw here, so the nulling below runs at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads any of these 27 fields gets null, so view access must
    // not outlive unbind.
    target.rlMall = null;
    target.ivBg = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.ivClose = null;
    target.ivMore = null;
    target.headView = null;
    target.countTimeTextView = null;
    target.inputMenu = null;
    target.llBottomMenu = null;
    target.ivVoice = null;
    target.ivMicroPhone = null;
    target.ivMicCall = null;
    target.giftAnimationNum = null;
    target.valueAnimationView = null;
    target.mSVGAView = null;
    target.giftAnimationImg = null;
    target.giftAnimationContainer = null;
    target.fireWork1 = null;
    target.fireWork2 = null;
    target.fireWork3 = null;
    target.fireWork4 = null;
    target.fireWork5 = null;
    target.fireWork6 = null;
    target.fireWork7 = null;
    target.llNewMsgTips = null;
    target.tvNewMsgCount = null;

    // Detaching the ten listeners removes the captured target from each view. Without this, the
    // views would still hold the activity after the fields are cleared.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivMicrophoneView.setOnClickListener(null);
    ivMicrophoneView = null;
    ivMicCallView.setOnClickListener(null);
    ivMicCallView = null;
    llNewMsgTipsView.setOnClickListener(null);
    llNewMsgTipsView = null;
    editInputView.setOnClickListener(null);
    editInputView = null;
    txtLeftView.setOnClickListener(null);
    txtLeftView = null;
    ivGiftView.setOnClickListener(null);
    ivGiftView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
