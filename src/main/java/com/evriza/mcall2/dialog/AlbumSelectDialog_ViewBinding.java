/*
 * Binds clicks for AlbumSelectDialog. It attaches one debouncing listener to the source view,
 * which by default is the dialog window's decor view, and that listener forwards to
 * target.onClick. unbind removes the listener and clears both references.
 */
package com.evriza.mcall2.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class AlbumSelectDialog_ViewBinding implements Unbinder {
  private AlbumSelectDialog target;

  private View viewSource;

  public AlbumSelectDialog_ViewBinding(AlbumSelectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumSelectDialog_ViewBinding(final AlbumSelectDialog target, View source) {
    this.target = target;

    View view;
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumSelectDialog target = this.target;
    // Because target is cleared below, a second call to unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;


    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
