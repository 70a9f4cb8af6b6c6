/*
 * Binds the views of the DetailMultiCallsActivity layout to the activity's fields and connects two
 * click handlers, then undoes all of it in unbind. The two-argument constructor looks up each
 * required view in the source tree by id and casts it to the field's type. ButterKnife's Utils
 * throws if a required view is missing or has the wrong type. The back container and the
 * right-hand text both forward taps to the activity's onViewClicked through a debouncing listener.
 * The binding keeps its own references to those two views so unbind can detach the listeners after
 * the activity's fields are nulled. unbind may run once; a second call throws.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class DetailMultiCallsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared, which is
   * how unbind detects a repeated call.
   */
  private DetailMultiCallsActivity target;

  /**
   * Kept only so unbind can remove this view's click listener after target.backContainer has been
   * set to null.
   */
  private View viewBackContainer;

  /**
   * Kept only so unbind can remove this view's click listener after target.txtRight has been set
   * to null.
   */
  private View viewTxtRight;

  public DetailMultiCallsActivity_ViewBinding(DetailMultiCallsActivity target) {
    // Uses the window's decor view as the search root, so every id anywhere in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public DetailMultiCallsActivity_ViewBinding(final DetailMultiCallsActivity target, View source) {
    this.target = target;

    View view;
    target.imgMyHead = Utils.findRequiredViewAsType(source, R.id.img_my_head, "field 'imgMyHead'", ImageView.class);
    target.userFirstHead = Utils.findRequiredViewAsType(source, R.id.user_first_head, "field 'userFirstHead'", ImageView.class);
    target.userFirstDelete = Utils.findRequiredViewAsType(source, R.id.user_first_delete, "field 'userFirstDelete'", RelativeLayout.class);
    target.userFirstName = Utils.findRequiredViewAsType(source, R.id.user_first_name, "field 'userFirstName'", TextView.class);
    target.userSecondHead = Utils.findRequiredViewAsType(source, R.id.user_second_head, "field 'userSecondHead'", ImageView.class);
    target.userSecondDelete = Utils.findRequiredViewAsType(source, R.id.user_second_delete, "field 'userSecondDelete'", RelativeLayout.class);
    target.userSecondName = Utils.findRequiredViewAsType(source, R.id.user_second_name, "field 'userSecondName'", TextView.class);
    target.userThirdHead = Utils.findRequiredViewAsType(source, R.id.user_third_head, "field 'userThirdHead'", ImageView.class);
    target.userThirdDelete = Utils.findRequiredViewAsType(source, R.id.user_third_delete, "field 'userThirdDelete'", RelativeLayout.class);
    target.userThirdName = Utils.findRequiredViewAsType(source, R.id.user_third_name, "field 'userThirdName'", TextView.class);
    target.userThirdContainer = Utils.findRequiredViewAsType(source, R.id.user_third_container, "field 'userThirdContainer'", RelativeLayout.class);
    target.userFourthHead = Utils.findRequiredViewAsType(source, R.id.user_fourth_head, "field 'userFourthHead'", ImageView.class);
    target.userFourthDelete = Utils.findRequiredViewAsType(source, R.id.user_fourth_delete, "field 'userFourthDelete'", RelativeLayout.class);
    target.userFourthName = Utils.findRequiredViewAsType(source, R.id.user_fourth_name, "field 'userFourthName'", TextView.class);
    target.userFourthContainer = Utils.findRequiredViewAsType(source, R.id.user_fourth_container, "field 'userFourthContainer'", RelativeLayout.class);
    target.statusDesBig = Utils.findRequiredViewAsType(source, R.id.status_des_big, "field 'statusDesBig'", TextView.class);
    target.statusDesSmall = Utils.findRequiredViewAsType(source, R.id.status_des_small, "field 'statusDesSmall'", TextView.class);
    target.statusContainer = Utils.findRequiredViewAsType(source, R.id.status_container, "field 'statusContainer'", RelativeLayout.class);
    target.finishContainer = Utils.findRequiredViewAsType(source, R.id.finish_container, "field 'finishContainer'", RelativeLayout.class);
    target.finishDesBig = Utils.findRequiredViewAsType(source, R.id.finish_des_big, "field 'finishDesBig'", TextView.class);
    target.finishDesSmall = Utils.findRequiredViewAsType(source, R.id.finish_des_small, "field 'finishDesSmall'", TextView.class);
    // This view needs both a field and a listener, so it is fetched once untyped and then cast;
    // the listener and the field get the same instance.
    view = Utils.findRequiredView(source, R.id.back_container, "field 'backContainer' and method 'onViewClicked'");
    target.backContainer = Utils.castView(view, R.id.back_container, "field 'backContainer'", RelativeLayout.class);
    viewBackContainer = view;
    // The debouncing listener ignores further clicks until its posted re-enable has run on the
    // main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views share this handler, so the activity must tell them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    target.remindContainer = Utils.findRequiredViewAsType(source, R.id.remind_container, "field 'remindContainer'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'txtLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    viewTxtRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Same shared handler as the back container; the view passed in is what distinguishes the
        // right-hand text tap.
        target.onViewClicked(v);
      }
    });
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.finishUserList = Utils.findRequiredViewAsType(source, R.id.finish_user_list, "field 'finishUserList'", RecyclerView.class);
    target.startContainer = Utils.findRequiredViewAsType(source, R.id.start_container, "field 'startContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DetailMultiCallsActivity target = this.target;
    // Rejects a second unbind, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails fast at the guard
    // above.
    this.target = null;

    target.imgMyHead = null;
    target.userFirstHead = null;
    target.userFirstDelete = null;
    target.userFirstName = null;
    target.userSecondHead = null;
    target.userSecondDelete = null;
    target.userSecondName = null;
    target.userThirdHead = null;
    target.userThirdDelete = null;
    target.userThirdName = null;
    target.userThirdContainer = null;
    target.userFourthHead = null;
    target.userFourthDelete = null;
    target.userFourthName = null;
    target.userFourthContainer = null;
    target.statusDesBig = null;
    target.statusDesSmall = null;
    target.statusContainer = null;
    target.finishContainer = null;
    target.finishDesBig = null;
    target.finishDesSmall = null;
    target.backContainer = null;
    target.remindContainer = null;
    target.txtTitle = null;
    target.imgLeft = null;
    target.txtLeft = null;
    target.txtRight = null;
    target.imgRight = null;
    target.finishUserList = null;
    target.startContainer = null;

    // The anonymous listeners capture the final target, so leaving them on the views would keep
    // the activity reachable through any view that outlives the binding.
    viewBackContainer.setOnClickListener(null);
    viewBackContainer = null;
    viewTxtRight.setOnClickListener(null);
    viewTxtRight = null;
  }
}
