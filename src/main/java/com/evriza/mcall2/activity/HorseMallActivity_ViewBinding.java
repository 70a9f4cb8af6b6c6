/*
 * Assigns HorseMallActivity's seven bound view fields from views found by ID under a root view,
 * and clears them on unbind. The one-argument constructor uses the window's decor view as the
 * root. Each lookup throws, naming the field, if the ID is missing or the view has the wrong type.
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

public class HorseMallActivity_ViewBinding implements Unbinder {
  private HorseMallActivity target;

  public HorseMallActivity_ViewBinding(HorseMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HorseMallActivity_ViewBinding(HorseMallActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'ivLeft'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'tvRight'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.horseView = Utils.findRequiredViewAsType(source, R.id.horseView, "field 'horseView'", HorseAnimationView.class);
    target.mSVGAView = Utils.findRequiredViewAsType(source, R.id.svgaView, "field 'mSVGAView'", LiveSvgaGiftView.class);
  }

  @Override
  public void unbind() {
    HorseMallActivity target = this.target;
    // unbind works once: it nulls target first, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.horseView = null;
    target.mSVGAView = null;
  }
}
