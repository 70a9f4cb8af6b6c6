/*
 * Connects PushLoveDialog to its layout. It fills the tvNote, recyclerView and tvAttention fields
 * and sends clicks on tvAttention and on the delete icon to onViewClicked. tvAttention is looked
 * up once and serves as both the field value and a click source. unbind clears the three fields,
 * detaches both listeners, and throws IllegalStateException on a second call.
 */
package com.evriza.mcall2.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class PushLoveDialog_ViewBinding implements Unbinder {
  private PushLoveDialog target;

  private View viewTvAttention;

  private View viewIvDel;

  public PushLoveDialog_ViewBinding(PushLoveDialog target) {
    // The search root is the dialog window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PushLoveDialog_ViewBinding(final PushLoveDialog target, View source) {
    this.target = target;

    View view;
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // If the view is missing, the failure message names both the field and the click method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    viewTvAttention = view;
    // The debounce drops a click that arrives before the main thread re-enables clicks. The
    // dialog's own two-second check in isClickTooFast covers slower repeats on the follow button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    viewIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PushLoveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNote = null;
    target.recyclerView = null;
    target.tvAttention = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // dialog.
    viewTvAttention.setOnClickListener(null);
    viewTvAttention = null;
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
  }
}
