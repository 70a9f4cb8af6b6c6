/*
 * Binds MyHorseActivity's six view fields, using ButterKnife's helper to look up each id in the
 * given root and cast it to the field's type; a missing or mistyped view fails with the quoted
 * field name. unbind clears the fields and the stored target.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.HorseAnimationView;
import com.evriza.mcall2.view.LiveSvgaGiftView;

public class MyHorseActivity_ViewBinding implements Unbinder {
  private MyHorseActivity target;

  public MyHorseActivity_ViewBinding(MyHorseActivity target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyHorseActivity_ViewBinding(MyHorseActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'ivLeft'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.horseView = Utils.findRequiredViewAsType(source, R.id.horseView, "field 'horseView'", HorseAnimationView.class);
    target.mSVGAView = Utils.findRequiredViewAsType(source, R.id.svgaView, "field 'mSVGAView'", LiveSvgaGiftView.class);
  }

  @Override
  public void unbind() {
    MyHorseActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.horseView = null;
    target.mSVGAView = null;
  }
}
