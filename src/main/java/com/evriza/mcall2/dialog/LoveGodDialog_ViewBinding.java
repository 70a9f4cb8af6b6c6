/*
 * Assigns every view field of LoveGodDialog from a root view and routes clicks on the close icon
 * and the request button to onViewClicked. The one-argument constructor uses the dialog window's
 * decor view as the root. That needs the content view to be set first, which LoveGodDialog's
 * constructor does before ButterKnife.bind. unbind nulls all fields and detaches both listeners,
 * and it may run only once.
 */
package com.evriza.mcall2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class LoveGodDialog_ViewBinding implements Unbinder {
  private LoveGodDialog target;

  private View delView;

  private View getLoveGodView;

  public LoveGodDialog_ViewBinding(LoveGodDialog target) {
    // The decor view contains the content layout, so every id below is looked up inside it.
    this(target, target.getWindow().getDecorView());
  }

  public LoveGodDialog_ViewBinding(final LoveGodDialog target, View source) {
    this.target = target;

    View view;
    // ivDel is both a field and a click target: it is found once, cast to ImageView, and kept in
    // delView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    delView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on the request button
    // triggers one dismiss and posts one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGodEmpty = Utils.findRequiredViewAsType(source, R.id.iv_god_empty, "field 'ivGodEmpty'", ImageView.class);
    target.ivGod = Utils.findRequiredViewAsType(source, R.id.iv_god, "field 'ivGod'", RoundedImageView.class);
    target.tvGodName = Utils.findRequiredViewAsType(source, R.id.tv_god_name, "field 'tvGodName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvGodContent = Utils.findRequiredViewAsType(source, R.id.tv_god_content, "field 'tvGodContent'", TextView.class);
    target.llGod = Utils.findRequiredViewAsType(source, R.id.ll_god, "field 'llGod'", LinearLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tvNoteTitle'", TextView.class);
    // The same pattern as ivDel: tvGetLoveGod is found once, cast to TextView, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_love_god, "field 'tvGetLoveGod' and method 'onViewClicked'");
    target.tvGetLoveGod = Utils.castView(view, R.id.tv_get_love_god, "field 'tvGetLoveGod'", TextView.class);
    getLoveGodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoveGodDialog target = this.target;
    // Once target is null, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDel = null;
    target.ivGodEmpty = null;
    target.ivGod = null;
    target.tvGodName = null;
    target.tvTime = null;
    target.tvGodContent = null;
    target.llGod = null;
    target.tvNote = null;
    target.tvNoteTitle = null;
    target.tvGetLoveGod = null;

    // Detaching the listeners stops both views from referencing the dialog through the anonymous
    // listeners.
    delView.setOnClickListener(null);
    delView = null;
    getLoveGodView.setOnClickListener(null);
    getLoveGodView = null;
  }
}
