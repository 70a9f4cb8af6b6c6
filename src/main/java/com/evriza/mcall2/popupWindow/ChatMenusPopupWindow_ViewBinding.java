/*
 * Binds a ChatMenusPopupWindow to its inflated layout. The constructor looks up tv_first and
 * tv_second in source, stores tv_first as the target's tvFirst field, and sends clicks on both to
 * target.onClick through ButterKnife's debouncing listener. Both views are kept so that unbind can
 * detach their listeners later. unbind may run only once: a second call throws.
 */
package com.evriza.mcall2.popupWindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class ChatMenusPopupWindow_ViewBinding implements Unbinder {
  private ChatMenusPopupWindow target;

  private View viewTvFirst;

  private View viewTvSecond;

  public ChatMenusPopupWindow_ViewBinding(final ChatMenusPopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_first, "field 'tvFirst' and method 'onClick'");
    target.tvFirst = Utils.castView(view, R.id.tv_first, "field 'tvFirst'", TextView.class);
    viewTvFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second, "method 'onClick'");
    viewTvSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatMenusPopupWindow target = this.target;
    // Clearing target first makes it the once-only guard, so a repeat call fails here before it
    // touches the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirst = null;

    viewTvFirst.setOnClickListener(null);
    viewTvFirst = null;
    viewTvSecond.setOnClickListener(null);
    viewTvSecond = null;
  }
}
