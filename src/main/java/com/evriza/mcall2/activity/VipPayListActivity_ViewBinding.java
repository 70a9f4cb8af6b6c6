/*
 * Connects VipPayListActivity's annotated fields and onClick to the views of its layout. The
 * constructor looks up each view by id in the given root, which is the window's decor view by
 * default, assigns the fields and installs debounced click listeners that call target.onClick. The
 * clickable views are kept so that unbind can detach their listeners and clear every field, and
 * unbind may run only once.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class VipPayListActivity_ViewBinding implements Unbinder {
  private VipPayListActivity target;

  private View viewOpenNow;

  private View viewCheckIntegral;

  private View viewLeft;

  public VipPayListActivity_ViewBinding(VipPayListActivity target) {
    // Searches the whole window, so setContentView must run first, as it does in onCreate before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public VipPayListActivity_ViewBinding(final VipPayListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is missing from the layout or the view has a different
    // type.
    target.payTypeList = Utils.findRequiredViewAsType(source, R.id.payTypeList, "field 'payTypeList'", ListView.class);
    target.txtNeedPayNum = Utils.findRequiredViewAsType(source, R.id.txt_needPayNum, "field 'txtNeedPayNum'", TextView.class);
    target.txtVipOpenMonth = Utils.findRequiredViewAsType(source, R.id.txt_vipOpenMonth, "field 'txtVipOpenMonth'", TextView.class);
    target.txtVipTime = Utils.findRequiredViewAsType(source, R.id.txt_vipTime, "field 'txtVipTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_openNow, "field 'btnOpenNow' and method 'onClick'");
    target.btnOpenNow = Utils.castView(view, R.id.btn_openNow, "field 'btnOpenNow'", Button.class);
    viewOpenNow = view;
    // Debouncing drops further clicks that arrive shortly after one, on top of the isDoubleClick
    // check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.integralContainer = Utils.findRequiredViewAsType(source, R.id.integral_container, "field 'integralContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_check_integral, "field 'imgCheckIntegral' and method 'onClick'");
    target.imgCheckIntegral = Utils.castView(view, R.id.img_check_integral, "field 'imgCheckIntegral'", ImageView.class);
    viewCheckIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    // img_left has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipPayListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payTypeList = null;
    target.txtNeedPayNum = null;
    target.txtVipOpenMonth = null;
    target.txtVipTime = null;
    target.btnOpenNow = null;
    target.integralContainer = null;
    target.imgCheckIntegral = null;
    target.tvIntegral = null;

    // Listeners are removed so the views no longer hold the activity.
    viewOpenNow.setOnClickListener(null);
    viewOpenNow = null;
    viewCheckIntegral.setOnClickListener(null);
    viewCheckIntegral = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
