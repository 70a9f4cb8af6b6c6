/*
 * Looks up the fragment's list and refresh views by id, stores them in its fields, and clears
 * those fields when unbound; ButterKnife.bind builds this binding in the fragment's onCreateView.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class InvitationPeopleRecordFragment_ViewBinding implements Unbinder {
  private InvitationPeopleRecordFragment target;

  public InvitationPeopleRecordFragment_ViewBinding(InvitationPeopleRecordFragment target,
      View source) {
    this.target = target;

    // The lookup fails with an exception when the layout lacks the id or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InvitationPeopleRecordFragment target = this.target;
    // A second unbind throws, so the fragment must unbind exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
