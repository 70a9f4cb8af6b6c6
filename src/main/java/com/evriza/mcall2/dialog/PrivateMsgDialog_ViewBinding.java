/*
 * Connects PrivateMsgDialog to its layout. It looks up tvContent and sends clicks on the close
 * icon and on the feedback text to onViewClicked. It keeps both clickable views so that unbind can
 * detach their listeners. unbind may run only once; a second call throws IllegalStateException.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class PrivateMsgDialog_ViewBinding implements Unbinder {
  private PrivateMsgDialog target;

  private View viewIvDel;

  private View viewTvOpinion;

  public PrivateMsgDialog_ViewBinding(PrivateMsgDialog target) {
    // Uses the dialog window's decor view as the search root, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public PrivateMsgDialog_ViewBinding(final PrivateMsgDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    viewIvDel = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opinion, "method 'onViewClicked'");
    viewTvOpinion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrivateMsgDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    // The listeners are removed before the references are dropped, so the views stop holding the
    // dialog through the anonymous listeners.
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
    viewTvOpinion.setOnClickListener(null);
    viewTvOpinion = null;
  }
}
