/*
 * Binds NetWorkBeenCallingActivity's call-screen views and wires five of them to the activity's
 * onClick through ButterKnife debouncing listeners, which ignore a second tap that comes right
 * after the first. Views that take clicks are also kept in their own fields so unbind can remove
 * their listeners. The decor-view constructor must run after the activity's content view is set.
 * unbind nulls every bound field, detaches all five listeners and throws IllegalStateException if
 * called a second time.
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

public class NetWorkBeenCallingActivity_ViewBinding implements Unbinder {
  private NetWorkBeenCallingActivity target;

  /**
   * Held only so unbind can clear their listeners; each is the same view as the matching target
   * field, except txtRightClick, which has no target field.
   */
  private View imgFromHeadClick;
  private View imgToHeadClick;
  private View txtAttentionClick;
  private View guideLayoutClick;
  private View txtRightClick;

  public NetWorkBeenCallingActivity_ViewBinding(NetWorkBeenCallingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NetWorkBeenCallingActivity_ViewBinding(final NetWorkBeenCallingActivity target, View source) {
    this.target = target;

    View view;
    // Splitting findRequiredView from castView keeps the raw View for unbinding while the
    // type-checked cast fills the activity field.
    view = Utils.findRequiredView(source, R.id.img_form_head,
        "field 'img_fromHead' and method 'onClick'");
    target.img_fromHead = Utils.castView(view, R.id.img_form_head, "field 'img_fromHead'", ImageView.class);
    imgFromHeadClick = view;
    // All five listeners forward to the same target.onClick, which has to tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.img_toHead,
            "field 'img_toHead' and method 'onClick'");
    target.img_toHead = Utils.castView(view, R.id.img_toHead, "field 'img_toHead'", ImageView.class);
    imgToHeadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });




    // Display-only views get no listener, so they are fetched and type-checked in one call.
    target.tv_formName = Utils.findRequiredViewAsType(source, R.id.tv_form_name, "field 'tv_formName'", TextView.class);
    target.tv_toName = Utils.findRequiredViewAsType(source, R.id.tv_toName, "field 'tv_toName'", TextView.class);
    target.txt_callTime = Utils.findRequiredViewAsType(source, R.id.txt_callTime, "field 'txt_callTime'", TextView.class);
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.gift_layout1 = Utils.findRequiredViewAsType(source, R.id.gift_layout1, "field 'gift_layout1'", GiftFrameLayout.class);
    target.gift_layout2 = Utils.findRequiredViewAsType(source, R.id.gift_layout2, "field 'gift_layout2'", GiftFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_from_attention,
        "field 'txt_attention' and method 'onClick'");
    target.txt_attention = Utils.castView(view, R.id.txt_from_attention, "field 'txt_attention'", TextView.class);
    txtAttentionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The id rl_incomingcall fills rl_toHead, and rl_callingparty fills rl_fromHead.
    target.rl_toHead = Utils.findRequiredViewAsType(source, R.id.rl_incomingcall, "field 'rl_toHead'", RelativeLayout.class);
    target.rl_fromHead = Utils.findRequiredViewAsType(source, R.id.rl_callingparty, "field 'rl_fromHead'", RelativeLayout.class);

    view = Utils.findRequiredView(source, R.id.rl_guideView,
            "field 'rl_guideView' and method 'onClick'");
    target.rl_guideView = Utils.castView(view, R.id.rl_guideView, "field 'rl_guideView'", RelativeLayout.class);
    guideLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });


    target.menuViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'menuViewPager'", ViewPager.class);
    // txt_right only receives a click listener; no activity field is assigned from it.
    view = Utils.findRequiredView(source, R.id.txt_right,
        "method 'onClick'");
    txtRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NetWorkBeenCallingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_fromHead = null;
    target.img_toHead = null;
    target.tv_formName = null;
    target.tv_toName = null;
    target.txt_callTime = null;
    target.img_bg = null;
    target.gift_layout1 = null;
    target.gift_layout2 = null;
    target.txt_attention = null;
    target.rl_toHead = null;
    target.rl_fromHead = null;
    target.rl_guideView = null;
    target.menuViewPager = null;
    // Listeners are detached through the views kept here, so the released views no longer call
    // back into the activity after unbind.
    imgFromHeadClick.setOnClickListener(null);
    imgFromHeadClick = null;
    imgToHeadClick.setOnClickListener(null);
    imgToHeadClick = null;
    txtAttentionClick.setOnClickListener(null);
    txtAttentionClick = null;
    guideLayoutClick.setOnClickListener(null);
    guideLayoutClick = null;
    txtRightClick.setOnClickListener(null);
    txtRightClick = null;
  }
}
