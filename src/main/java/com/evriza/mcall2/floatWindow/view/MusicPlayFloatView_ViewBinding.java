/*
 * Connects MusicPlayFloatView to its layout. The constructor looks up the avatar image and center
 * layout by id and writes them into the view's fields. It also puts a debouncing click listener on
 * the close button that forwards to onClick. unbind undoes this once by clearing the fields and
 * the listener.
 */
package com.evriza.mcall2.floatWindow.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class MusicPlayFloatView_ViewBinding implements Unbinder {
  private MusicPlayFloatView target;

  private View closeView;

  public MusicPlayFloatView_ViewBinding(MusicPlayFloatView target) {
    // The one-argument form searches the target's own view tree for the ids.
    this(target, target);
  }

  public MusicPlayFloatView_ViewBinding(final MusicPlayFloatView target, View source) {
    this.target = target;

    View view;
    // These lookups throw when an id is missing or has the wrong type, and the text names the
    // field in that error.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    // Kept so unbind can detach the listener later.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MusicPlayFloatView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.rlCenter = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
