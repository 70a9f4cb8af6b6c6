/*
 * Connects a MulticallSearchFragment to the views in its layout and sends clicks on three of those
 * views to the fragment's onClick. The constructor finds each view by id under the source view and
 * writes it into the fragment's fields. The three clickable views are also kept in this object's
 * own fields, so unbind can still reach them to remove their listeners after it has cleared the
 * fragment's fields. unbind works once: it sets target to null first, so a second call throws.
 */
package com.evriza.mcall2.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class MulticallSearchFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private MulticallSearchFragment target;

  /**
   * Kept here as well as in mRlMulticallLayout because unbind nulls the fragment's field before it
   * removes this view's listener.
   */
  private View rlMulticallLayoutView;

  private View txtCallUserView;

  /**
   * This view has a click binding but no fragment field, so this is the only reference unbind can
   * use to detach it.
   */
  private View rlMultiCallUserView;

  public MulticallSearchFragment_ViewBinding(final MulticallSearchFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'editText'", EditText.class);
    target.mTxtUserCount = Utils.findRequiredViewAsType(source, R.id.txt_user_count, "field 'mTxtUserCount'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mLlPanel = Utils.findRequiredViewAsType(source, R.id.ll_panel, "field 'mLlPanel'", LinearLayout.class);
    // The lookup and the cast are separate steps so that the untyped view can also take the
    // listener. The description names both the field and the method and appears in the error if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_multicall_layout, "field 'mRlMulticallLayout' and method 'onClick'");
    target.mRlMulticallLayout = Utils.castView(view, R.id.rl_multicall_layout, "field 'mRlMulticallLayout'", RelativeLayout.class);
    rlMulticallLayoutView = view;
    // The debouncing listener drops a second click that arrives while the first is still pending,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same onClick, so the fragment must tell them apart by
        // the id of v.
        target.onClick(v);
      }
    });
    target.mImgUpanddown = Utils.findRequiredViewAsType(source, R.id.img_upanddown, "field 'mImgUpanddown'", ImageView.class);
    target.mTxtNodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'mTxtNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_call_user, "field 'mTxtCallUser' and method 'onClick'");
    target.mTxtCallUser = Utils.castView(view, R.id.txt_call_user, "field 'mTxtCallUser'", TextView.class);
    txtCallUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtUserNum = Utils.findRequiredViewAsType(source, R.id.txt_user_num, "field 'mTxtUserNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_multi_call_user, "method 'onClick'");
    rlMultiCallUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MulticallSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.editText = null;
    target.mTxtUserCount = null;
    target.mListView = null;
    target.mLlPanel = null;
    target.mRlMulticallLayout = null;
    target.mImgUpanddown = null;
    target.mTxtNodata = null;
    target.mTxtCallUser = null;
    target.mTxtUserNum = null;

    // Clearing the listeners drops the anonymous classes' hold on the fragment, so the fragment
    // can be freed even if these views live longer.
    rlMulticallLayoutView.setOnClickListener(null);
    rlMulticallLayoutView = null;
    txtCallUserView.setOnClickListener(null);
    txtCallUserView = null;
    rlMultiCallUserView.setOnClickListener(null);
    rlMultiCallUserView = null;
  }
}
