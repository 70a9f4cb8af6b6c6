/*
 * Binds the search screen's three views by id into its swipeRefreshLayout, recyclerView and
 * editText fields and clears them again on unbind. The one-argument constructor looks them up
 * under the activity window's decor view, and each lookup throws if the id is missing or the view
 * has another type.
 */
package com.evriza.mcall2.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class OfferAtSearchActivity_ViewBinding implements Unbinder {
  private OfferAtSearchActivity target;

  public OfferAtSearchActivity_ViewBinding(OfferAtSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfferAtSearchActivity_ViewBinding(OfferAtSearchActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_txt, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    OfferAtSearchActivity target = this.target;
    // unbind may run only once: the first call drops the target and nulls the fields, and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.editText = null;
  }
}
