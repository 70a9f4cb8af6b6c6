/*
 * Copies the required RecyclerView from the layout into the fragment's field on construction, and
 * nulls that field on unbind. A second unbind of the same binding throws IllegalStateException.
 */
package com.evriza.mcall2.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class PersonVoiceShowListFragment_ViewBinding implements Unbinder {
  private PersonVoiceShowListFragment target;

  public PersonVoiceShowListFragment_ViewBinding(PersonVoiceShowListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonVoiceShowListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
