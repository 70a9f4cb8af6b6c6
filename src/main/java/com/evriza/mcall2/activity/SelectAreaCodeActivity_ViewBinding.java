/*
 * Binds SelectAreaCodeActivity's title, back arrow, search field, list, letter index and centered
 * letter view by id and type via ButterKnife. Back-arrow clicks are routed to the activity's
 * onClick through a debouncing listener that filters rapid repeat clicks. unbind releases the
 * fields and detaches that listener, and can be called only once.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.LetterIndexView;

public class SelectAreaCodeActivity_ViewBinding implements Unbinder {
  private SelectAreaCodeActivity target;

  /**
   * Kept so unbind can remove the click listener set below; no other bound view gets a listener.
   */
  private View viewImgLeft;

  public SelectAreaCodeActivity_ViewBinding(SelectAreaCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectAreaCodeActivity_ViewBinding(final SelectAreaCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // Looked up untyped first so one lookup serves both the field cast and the listener; the
    // description names both for the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mListView'", ListView.class);
    target.mLetterIndexView = Utils.findRequiredViewAsType(source, R.id.letter_index_view, "field 'mLetterIndexView'", LetterIndexView.class);
    target.mShowLetterInCenter = Utils.findRequiredViewAsType(source, R.id.show_letter_in_center, "field 'mShowLetterInCenter'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAreaCodeActivity target = this.target;
    // Throws on a second call, since target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mEtSearch = null;
    target.mListView = null;
    target.mLetterIndexView = null;
    target.mShowLetterInCenter = null;

    // Detaching the listener stops the anonymous class, which holds the activity, from outliving
    // it.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}
