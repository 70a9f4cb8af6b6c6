/*
 * Connects SearchUserFragment's annotated fields and click handler to its inflated layout, and
 * undoes that in unbind. The constructor looks up each required view by id, assigns it into the
 * fragment's package-visible field, and attaches a debounced click listener that forwards to
 * target.onClick for the seven clickable ids. Clickable views are also kept in this class's own
 * fields so unbind can detach their listeners. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class SearchUserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private SearchUserFragment target;

  /**
   * The clickable views are held here, separately from the target's fields, so their listeners can
   * be removed even after the target's fields are nulled.
   */
  private View viewIvDelete;

  private View viewLayoutSex;

  private View viewTvLine;

  private View viewTvCall;

  private View viewLayoutSearch;

  private View viewImgLeft;

  private View viewTvSearchData;

  /**
   * A required view that is missing or has the wrong type makes the lookup throw, with the quoted
   * description naming the field or method. Each click goes through DebouncingOnClickListener,
   * which ignores further clicks on any debounced view until the first one has been handled.
   */
  public SearchUserFragment_ViewBinding(final SearchUserFragment target, View source) {
    this.target = target;

    View view;
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_sex, "field 'mLayoutSex' and method 'onClick'");
    target.mLayoutSex = Utils.castView(view, R.id.layout_sex, "field 'mLayoutSex'", RelativeLayout.class);
    viewLayoutSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line, "field 'mTvLine' and method 'onClick'");
    target.mTvLine = Utils.castView(view, R.id.tv_line, "field 'mTvLine'", TextView.class);
    viewTvLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'onClick'");
    target.mTvCall = Utils.castView(view, R.id.tv_call, "field 'mTvCall'", TextView.class);
    viewTvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch' and method 'onClick'");
    target.mLayoutSearch = Utils.castView(view, R.id.layout_search, "field 'mLayoutSearch'", RelativeLayout.class);
    viewLayoutSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'mIvDown'", ImageView.class);
    target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
    // img_left and tv_search_data have no field in the fragment, so they are looked up only to
    // attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_data, "method 'onClick'");
    viewTvSearchData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target's view fields, then detaches every click listener, so the views no longer
   * call into the fragment.
   */
  @Override
  public void unbind() {
    SearchUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdit = null;
    target.mIvDelete = null;
    target.mLlSearch = null;
    target.mTvSex = null;
    target.mLayoutSex = null;
    target.mTvLine = null;
    target.mTvCall = null;
    target.mTvSearch = null;
    target.mLayoutSearch = null;
    target.mIvDown = null;
    target.mLayoutTop = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewLayoutSex.setOnClickListener(null);
    viewLayoutSex = null;
    viewTvLine.setOnClickListener(null);
    viewTvLine = null;
    viewTvCall.setOnClickListener(null);
    viewTvCall = null;
    viewLayoutSearch.setOnClickListener(null);
    viewLayoutSearch = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewTvSearchData.setOnClickListener(null);
    viewTvSearchData = null;
  }
}
