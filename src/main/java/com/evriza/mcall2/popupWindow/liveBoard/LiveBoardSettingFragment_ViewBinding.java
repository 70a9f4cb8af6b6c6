/*
 * Connects LiveBoardSettingFragment to its inflated layout. The constructor looks up the editor,
 * title and counter views into the fragment's fields and routes clicks on the cancel and save
 * views to onViewClicked. unbind reverses this once, clearing the fields and listeners, and a
 * second call throws.
 */
package com.evriza.mcall2.popupWindow.liveBoard;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class LiveBoardSettingFragment_ViewBinding implements Unbinder {
  private LiveBoardSettingFragment target;

  /**
   * The cancel and save views are kept so that unbind can detach their listeners.
   */
  private View viewCancel;

  private View viewSave;

  public LiveBoardSettingFragment_ViewBinding(final LiveBoardSettingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type; the description string names the
    // field or method in the failure message.
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveBoardSettingFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;
    target.tvTitle = null;
    target.tvNum = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
