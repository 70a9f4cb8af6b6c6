/*
 * Binds the views of OpenBoxDetailActivity into its fields and forwards taps on six targets to the
 * activity's single onClick. The targets are the back icon, the selector layout, the open-box
 * button, the right icon, the tips layout and the pay button. Library and custom widget types are
 * checked when they are looked up: the rounded image, magic indicator, custom pager, custom scroll
 * view, auto-polling recycler, SVGA player and swipe refresh layout. If a layout change gives a
 * widget a different class, binding fails at once instead of at first use. unbind nulls every
 * bound field and detaches every listener, and it may be called once.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.CustomScrollView;
import com.evriza.mcall2.view.CustomViewPager;
import com.evriza.mcall2.view.recycleView.AutoPollRecyclerView;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OpenBoxDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any second unbind call throw.
   */
  private OpenBoxDetailActivity target;

  private View viewImgLeft;

  private View viewLayoutSelect;

  private View viewOpenBox;

  private View viewImgRight;

  /**
   * The tips layout and the pay button have no field on the activity. This reference and viewGoPay
   * are the only handles unbind has for detaching their listeners.
   */
  private View viewLayoutTips;

  private View viewGoPay;

  public OpenBoxDetailActivity_ViewBinding(OpenBoxDetailActivity target) {
    // Looks up the views under the window's decor view, so the layout must already be set; a
    // missing required id throws here.
    this(target, target.getWindow().getDecorView());
  }

  public OpenBoxDetailActivity_ViewBinding(final OpenBoxDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    // The whole LinearLayout is the click target, while tv_select inside it is bound on its own
    // line above. A tap anywhere in the layout reaches onClick with layout_select's id.
    view = Utils.findRequiredView(source, R.id.layout_select, "field 'mLayoutSelect' and method 'onClick'");
    target.mLayoutSelect = Utils.castView(view, R.id.layout_select, "field 'mLayoutSelect'", LinearLayout.class);
    viewLayoutSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", RoundedImageView.class);
    target.mTvMineMoney = Utils.findRequiredViewAsType(source, R.id.tv_mine_money, "field 'mTvMineMoney'", TextView.class);
    target.mTvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'mTvMyIntegral'", TextView.class);
    target.mHeadIndicator = Utils.findRequiredViewAsType(source, R.id.head_indicator, "field 'mHeadIndicator'", MagicIndicator.class);
    // Cast to CustomViewPager rather than the platform pager. The activity field must have that
    // type, or castView throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_open_box, "field 'mTvOpenBox' and method 'onClick'");
    target.mTvOpenBox = Utils.castView(view, R.id.tv_open_box, "field 'mTvOpenBox'", TextView.class);
    viewOpenBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'mTvMoneyNum'", TextView.class);
    target.mTvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'mTvIntegralNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = Utils.castView(view, R.id.img_right, "field 'mImgRight'", ImageView.class);
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, most views only display values and get no listener. The exceptions are the two
    // method-only bindings at the end.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg_top, "field 'mIvBg'", ImageView.class);
    target.llOpenBox = Utils.findRequiredViewAsType(source, R.id.layout_open_box, "field 'llOpenBox'", LinearLayout.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", RelativeLayout.class);
    target.mTvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'mTvNeedMoney'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", AutoPollRecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", CustomScrollView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mSvgaView = Utils.findRequiredViewAsType(source, R.id.svga_view, "field 'mSvgaView'", SVGAImageView.class);
    target.mIvBox = Utils.findRequiredViewAsType(source, R.id.iv_box, "field 'mIvBox'", ImageView.class);
    target.mobilePhone = Utils.findRequiredViewAsType(source, R.id.iv_mobilePhone, "field 'mobilePhone'", ImageView.class);
    // The description names only the method because no field receives this view. The view is still
    // required, so a layout without layout_tips fails binding.
    view = Utils.findRequiredView(source, R.id.layout_tips, "method 'onClick'");
    viewLayoutTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as the tips layout: the view is clickable, is referenced only by this binding,
    // and calls the shared onClick.
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "method 'onClick'");
    viewGoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OpenBoxDetailActivity target = this.target;
    // Guard against a second unbind. The local copy keeps the activity usable for nulling its
    // fields after this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mTvSelect = null;
    target.mLayoutSelect = null;
    target.mIvUserIcon = null;
    target.mTvMineMoney = null;
    target.mTvMyIntegral = null;
    target.mHeadIndicator = null;
    target.mViewPager = null;
    target.mTvOpenBox = null;
    target.mTvMoneyNum = null;
    target.mTvIntegralNum = null;
    target.mImgRight = null;
    target.mSwipeRefreshLayout = null;
    target.mIvBg = null;
    target.llOpenBox = null;
    target.mTvTips = null;
    target.mLayoutTop = null;
    target.mTvNeedMoney = null;
    target.mRecyclerView = null;
    target.mScrollView = null;
    target.mRlTitle = null;
    target.mSvgaView = null;
    target.mIvBox = null;
    target.mobilePhone = null;

    // Removes the listeners from all six clickable views, including the two the activity never
    // held. Each listener captures the activity, so removing them stops the views from keeping it
    // alive.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewLayoutSelect.setOnClickListener(null);
    viewLayoutSelect = null;
    viewOpenBox.setOnClickListener(null);
    viewOpenBox = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
    viewLayoutTips.setOnClickListener(null);
    viewLayoutTips = null;
    viewGoPay.setOnClickListener(null);
    viewGoPay = null;
  }
}
