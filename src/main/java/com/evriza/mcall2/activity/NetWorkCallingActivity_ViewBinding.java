/*
 * Binds the in-call screen's views to the target activity's fields and routes clicks on five of
 * them to the activity's onClick. Those five are the two head images, the attention label, the
 * guide overlay and the right title text. The constructor finds each id under the given root and
 * type-checks views that go into fields. These include the gift layouts, the ViewPager and the
 * head containers. Clickable views are stored here with a DebouncingOnClickListener that forwards
 * to target.onClick. unbind works once only: it nulls target, clears all fourteen activity fields
 * and removes the five listeners.
 */
package com.evriza.mcall2.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import org.dync.giftlibrary.widget.GiftFrameLayout;

public class NetWorkCallingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private NetWorkCallingActivity target;

  /**
   * These hold the clickable views so unbind can detach their listeners; viewRight is the only one
   * without an activity field.
   */
  private View viewFromHead;

  private View viewToHead;

  private View viewAttention;

  private View viewGuide;

  private View viewRight;

  public NetWorkCallingActivity_ViewBinding(NetWorkCallingActivity target) {
    // Uses the activity's window decor view as the root, so the ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public NetWorkCallingActivity_ViewBinding(final NetWorkCallingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and its description names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.img_form_head, "field 'img_fromHead' and method 'onClick'");
    target.img_fromHead = Utils.castView(view, R.id.img_form_head, "field 'img_fromHead'", ImageView.class);
    viewFromHead = view;
    // The debounced listener ignores rapid repeated clicks and passes the rest to the activity's
    // shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_toHead, "field 'img_toHead' and method 'onClick'");
    target.img_toHead = Utils.castView(view, R.id.img_toHead, "field 'img_toHead'", ImageView.class);
    viewToHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.tv_formName = Utils.findRequiredViewAsType(source, R.id.tv_form_name, "field 'tv_formName'", TextView.class);
    target.tv_toName = Utils.findRequiredViewAsType(source, R.id.tv_toName, "field 'tv_toName'", TextView.class);
    target.txt_callTime = Utils.findRequiredViewAsType(source, R.id.txt_callTime, "field 'txt_callTime'", TextView.class);
    // Here the attention label comes from txt_to_attention, whereas the waiting screen binds
    // txt_from_attention to the same field name.
    view = Utils.findRequiredView(source, R.id.txt_to_attention, "field 'txt_attention' and method 'onClick'");
    target.txt_attention = Utils.castView(view, R.id.txt_to_attention, "field 'txt_attention'", TextView.class);
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    // Both gift layouts must be GiftFrameLayout instances, or castView inside
    // findRequiredViewAsType throws.
    target.gift_layout1 = Utils.findRequiredViewAsType(source, R.id.gift_layout1, "field 'gift_layout1'", GiftFrameLayout.class);
    target.gift_layout2 = Utils.findRequiredViewAsType(source, R.id.gift_layout2, "field 'gift_layout2'", GiftFrameLayout.class);
    // The guide overlay is both stored as a RelativeLayout field and made clickable.
    view = Utils.findRequiredView(source, R.id.rl_guideView, "field 'rl_guideView' and method 'onClick'");
    target.rl_guideView = Utils.castView(view, R.id.rl_guideView, "field 'rl_guideView'", RelativeLayout.class);
    viewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    // The layout ids do not match the field names: rl_incomingcall fills rl_toHead and
    // rl_callingparty fills rl_fromHead.
    target.rl_toHead = Utils.findRequiredViewAsType(source, R.id.rl_incomingcall, "field 'rl_toHead'", RelativeLayout.class);
    target.rl_fromHead = Utils.findRequiredViewAsType(source, R.id.rl_callingparty, "field 'rl_fromHead'", RelativeLayout.class);
    target.menuViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'menuViewPager'", ViewPager.class);
    target.mTxtFreetimeDes = Utils.findRequiredViewAsType(source, R.id.txt_freetime_des, "field 'mTxtFreetimeDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "method 'onClick'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    NetWorkCallingActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views after unbinding.
    target.img_fromHead = null;
    target.img_toHead = null;
    target.tv_formName = null;
    target.tv_toName = null;
    target.txt_callTime = null;
    target.txt_attention = null;
    target.img_bg = null;
    target.gift_layout1 = null;
    target.gift_layout2 = null;
    target.rl_guideView = null;
    target.rl_toHead = null;
    target.rl_fromHead = null;
    target.menuViewPager = null;
    target.mTxtFreetimeDes = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // closure over the activity.
    viewFromHead.setOnClickListener(null);
    viewFromHead = null;
    viewToHead.setOnClickListener(null);
    viewToHead = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewGuide.setOnClickListener(null);
    viewGuide = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
