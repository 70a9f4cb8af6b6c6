/*
 * Connects SendVipActivity's view fields to views looked up by id under a source view, and sends
 * clicks on the name, send, left-image and add views to the activity's single onViewClicked
 * handler. Each lookup throws if its id is missing or the view has the wrong type, so the layout
 * must contain every listed id. The binding holds the activity until unbind, which clears the
 * fields and listeners and may run only once.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class SendVipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  private SendVipActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners; img_left and fl_add
   * have no activity field, so these are their only references here.
   */
  private View viewTvSendName;
  private View viewTvSend;
  private View viewImgLeft;
  private View viewFlAdd;

  public SendVipActivity_ViewBinding(SendVipActivity target) {
    // With only the activity given, lookups search the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SendVipActivity_ViewBinding(final SendVipActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_name, "field 'tvSendName' and method 'onViewClicked'");
    target.tvSendName = Utils.castView(view, R.id.tv_send_name, "field 'tvSendName'", TextView.class);
    viewTvSendName = view;
    // The debouncing listener suppresses repeated clicks in quick succession before calling
    // onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecycleViewMoney = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecycleViewMoney'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_add, "method 'onViewClicked'");
    viewFlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SendVipActivity target = this.target;
    // A second unbind fails here instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.tvSendName = null;
    target.tvNum = null;
    target.ivAdd = null;
    target.ivHead = null;
    target.tvSend = null;
    target.mRecycleViewMoney = null;

    // Clearing the listeners drops the anonymous classes, which capture the activity, so the views
    // no longer reference it.
    viewTvSendName.setOnClickListener(null);
    viewTvSendName = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewFlAdd.setOnClickListener(null);
    viewFlAdd = null;
  }
}
