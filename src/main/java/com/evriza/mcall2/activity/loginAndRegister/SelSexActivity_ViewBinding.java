/*
 * Connects a SelSexActivity to its layout. The constructor finds the title, both avatar images,
 * both selection dots, both labels, both row layouts, the next button and the tips text by id, and
 * writes them into the activity's fields. Clicks on the male row, female row, next button and back
 * image all go to the activity's single onClick, which tells them apart by id. Those four
 * clickable views are kept in fields here so that unbind can remove their listeners. unbind then
 * nulls those fields and the activity's view fields, and it can run only once.
 */
package com.evriza.mcall2.activity.loginAndRegister;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class SelSexActivity_ViewBinding implements Unbinder {
  private SelSexActivity target;

  private View layoutMaleView;

  private View layoutFemaleView;

  private View btnNextView;

  private View imgLeftView;

  public SelSexActivity_ViewBinding(SelSexActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor is used.
    this(target, target.getWindow().getDecorView());
  }

  public SelSexActivity_ViewBinding(final SelSexActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source, naming the field in the
    // message; the typed variant also checks the view's class.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mImgMale = Utils.findRequiredViewAsType(source, R.id.img_male, "field 'mImgMale'", RoundedImageView.class);
    target.mImgMaleDot = Utils.findRequiredViewAsType(source, R.id.img_male_dot, "field 'mImgMaleDot'", ImageView.class);
    target.mTxtMale = Utils.findRequiredViewAsType(source, R.id.txt_male, "field 'mTxtMale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_male, "field 'mLayoutMale' and method 'onClick'");
    target.mLayoutMale = Utils.castView(view, R.id.layout_male, "field 'mLayoutMale'", RelativeLayout.class);
    layoutMaleView = view;
    // The debouncing listener ignores clicks until the main thread has run again after the first,
    // so a double tap on a row or on next reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgFemale = Utils.findRequiredViewAsType(source, R.id.img_female, "field 'mImgFemale'", RoundedImageView.class);
    target.mImgFemaleDot = Utils.findRequiredViewAsType(source, R.id.img_female_dot, "field 'mImgFemaleDot'", ImageView.class);
    target.mTxtFemale = Utils.findRequiredViewAsType(source, R.id.txt_female, "field 'mTxtFemale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_female, "field 'mLayoutFemale' and method 'onClick'");
    target.mLayoutFemale = Utils.castView(view, R.id.layout_female, "field 'mLayoutFemale'", RelativeLayout.class);
    layoutFemaleView = view;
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
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // img_left has no matching field in the activity and is looked up only to attach the click
    // handler.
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
    SelSexActivity target = this.target;
    // Calling unbind a second time fails here instead of dereferencing views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgMale = null;
    target.mImgMaleDot = null;
    target.mTxtMale = null;
    target.mLayoutMale = null;
    target.mImgFemale = null;
    target.mImgFemaleDot = null;
    target.mTxtFemale = null;
    target.mLayoutFemale = null;
    target.mBtnNext = null;
    target.mTvTips = null;

    // Listeners are removed before the references are dropped so that the views stop holding the
    // anonymous listeners, each of which captures the target activity.
    layoutMaleView.setOnClickListener(null);
    layoutMaleView = null;
    layoutFemaleView.setOnClickListener(null);
    layoutFemaleView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
