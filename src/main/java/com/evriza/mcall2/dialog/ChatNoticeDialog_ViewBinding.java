/*
 * ButterKnife-style binding for ChatNoticeDialog. It finds the title, content and remind views
 * under the dialog's decor view, and routes clicks on remind, delete, cancel and sure to
 * onViewClicked through debouncing listeners. unbind nulls the dialog's fields and detaches every
 * listener; it may run once.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ChatNoticeDialog_ViewBinding implements Unbinder {
  private ChatNoticeDialog target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View remindView;

  private View delView;

  private View cancelView;

  private View sureView;

  public ChatNoticeDialog_ViewBinding(ChatNoticeDialog target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ChatNoticeDialog_ViewBinding(final ChatNoticeDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // tv_remind is both a field and a click source; the description string names both in the error
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'onViewClicked'");
    target.tvRemind = Utils.castView(view, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    remindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete, cancel and sure views get listeners only; the dialog has no fields for them.
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatNoticeDialog target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvRemind = null;

    // Detaching the listeners drops the views' references back to the dialog.
    remindView.setOnClickListener(null);
    remindView = null;
    delView.setOnClickListener(null);
    delView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
