/*
 * Connects MediaPreViewActivity's annotated fields to views found under a source view, and sends
 * clicks on four ids to its onClick. Views that are also click targets are kept in private fields
 * so unbind can remove their listeners. unbind clears the activity's view fields and the
 * listeners, and may only run once.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.PreviewViewPager;

public class MediaPreViewActivity_ViewBinding implements Unbinder {
  private MediaPreViewActivity target;

  private View viewSelectCount;

  private View viewPhotoSelect;

  private View viewTxtRight;

  private View viewImgLeft;

  public MediaPreViewActivity_ViewBinding(MediaPreViewActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MediaPreViewActivity_ViewBinding(final MediaPreViewActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PreviewViewPager.class);
    target.rlSelectCount = Utils.findRequiredViewAsType(source, R.id.rl_selectCount, "field 'rlSelectCount'", RelativeLayout.class);
    // A view that is both a field and a click target is found once, cast to the field's type, and
    // remembered so its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.tv_selectCount, "field 'tvSelectCount' and method 'onClick'");
    target.tvSelectCount = Utils.castView(view, R.id.tv_selectCount, "field 'tvSelectCount'", TextView.class);
    viewSelectCount = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // processed, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photoSelect, "field 'ivPhotoSelect' and method 'onClick'");
    target.ivPhotoSelect = Utils.castView(view, R.id.iv_photoSelect, "field 'ivPhotoSelect'", ImageView.class);
    viewPhotoSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    viewTxtRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // img_left has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MediaPreViewActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.rlSelectCount = null;
    target.tvSelectCount = null;
    target.ivPhotoSelect = null;
    target.txtTitle = null;
    target.txtRight = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    viewSelectCount.setOnClickListener(null);
    viewSelectCount = null;
    viewPhotoSelect.setOnClickListener(null);
    viewPhotoSelect = null;
    viewTxtRight.setOnClickListener(null);
    viewTxtRight = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}
