/*
 * Connects LocalAlbumActivity to its layout. The constructor looks up each required view by id
 * under the given root, stores it in the activity's fields, and attaches debounced click listeners
 * to txt_preview, txt_photoList, txt_right and txt_left, all calling the activity's single
 * onClick. unbind reverses this once, clearing the fields and detaching every listener.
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

public class LocalAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already cleared.
   */
  private LocalAlbumActivity target;

  /**
   * Kept so unbind can detach the listeners that refer back to target.
   */
  private View txtPreviewView;
  private View tvPhotoListView;
  private View txtRightView;
  private View txtLeftView;

  /**
   * Uses the window's decor view as the root, so it only finds views after setContentView.
   */
  public LocalAlbumActivity_ViewBinding(LocalAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalAlbumActivity_ViewBinding(final LocalAlbumActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.img_recycleView = Utils.findRequiredViewAsType(source, R.id.img_recycleView, "field 'img_recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_preview, "field 'txt_preview' and method 'onClick'");
    target.txt_preview = Utils.castView(view, R.id.txt_preview, "field 'txt_preview'", TextView.class);
    txtPreviewView = view;
    // The debouncing listener collapses rapid repeated clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottomMenu, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_photoList, "field 'tvPhotoList' and method 'onClick'");
    target.tvPhotoList = Utils.castView(view, R.id.txt_photoList, "field 'tvPhotoList'", TextView.class);
    tvPhotoListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_left = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'img_left'", ImageView.class);
    // txt_right and txt_left only get listeners here; the activity assigns its txtRight and
    // txtLeft fields itself in initTitleBar.
    view = Utils.findRequiredView(source, R.id.txt_right, "method 'onClick'");
    txtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_left, "method 'onClick'");
    txtLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocalAlbumActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_recycleView = null;
    target.txt_preview = null;
    target.rlBottom = null;
    target.tvPhotoList = null;
    target.img_left = null;

    txtPreviewView.setOnClickListener(null);
    txtPreviewView = null;
    tvPhotoListView.setOnClickListener(null);
    tvPhotoListView = null;
    txtRightView.setOnClickListener(null);
    txtRightView = null;
    txtLeftView.setOnClickListener(null);
    txtLeftView = null;
  }
}
