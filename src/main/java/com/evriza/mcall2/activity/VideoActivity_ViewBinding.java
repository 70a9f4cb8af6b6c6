/*
 * Binds VideoActivity's video view, play button and cover image, and routes clicks from the video
 * view, play button and back button to the activity's onClick using ButterKnife helpers and
 * debouncing listeners. unbind clears those fields and listeners and fails on a second call.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  private View viewStarPlay;

  private View viewVideoView;

  private View viewImgLeft;

  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // The video view is both a field and a click source; its clicks reach onClick's default
    // branch, which does nothing.
    view = Utils.findRequiredView(source, R.id.videoView, "field 'videoView' and method 'onClick'");
    // castView checks the found view's type against the field and throws, naming the field, if it
    // does not match.
    target.videoView = Utils.castView(view, R.id.videoView, "field 'videoView'", VideoView.class);
    viewVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_starPlay, "field 'ivStarPlay' and method 'onClick'");
    target.ivStarPlay = Utils.castView(view, R.id.iv_starPlay, "field 'ivStarPlay'", ImageView.class);
    viewStarPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cover is looked up only as a field and gets no click listener.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_videoCover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.ivStarPlay = null;
    target.ivCover = null;

    viewVideoView.setOnClickListener(null);
    viewVideoView = null;
    viewStarPlay.setOnClickListener(null);
    viewStarPlay = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}
