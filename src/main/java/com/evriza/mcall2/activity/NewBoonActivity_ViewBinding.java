/*
 * Binds a NewBoonActivity's views to its fields, sends clicks on the back image and the call
 * button to the activity's onClick, and undoes both in unbind. The constructor looks up each id
 * under the source view. ButterKnife's findRequired* calls fail on a missing or wrongly typed
 * view, so the layout must contain all seven ids. The two clicked views are kept in fields only so
 * that unbind can detach their listeners.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.mitetia.mlyy.R;

public class NewBoonActivity_ViewBinding implements Unbinder {
  private NewBoonActivity target;

  private View viewBtnCall;

  private View viewImgLeft;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public NewBoonActivity_ViewBinding(NewBoonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewBoonActivity_ViewBinding(final NewBoonActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    viewImgLeft = view;
    // The debouncing listener lets ButterKnife drop a repeat click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_call_time = Utils.findRequiredViewAsType(source, R.id.tv_call_time, "field 'tv_call_time'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", RelativeLayout.class);
    target.mHeadBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mHeadBanner'", BGABanner.class);
    // btn_call has no field on the activity. Its view is held only in viewBtnCall so that unbind
    // can reach it.
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onClick'");
    viewBtnCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewBoonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a second unbind throw instead of clearing the
    // fields again.
    this.target = null;

    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.tv_call_time = null;
    target.mRootLayout = null;
    target.no_data_layout = null;
    target.mHeadBanner = null;

    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewBtnCall.setOnClickListener(null);
    viewBtnCall = null;
  }
}
