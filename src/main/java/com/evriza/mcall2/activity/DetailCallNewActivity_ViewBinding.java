/*
 * Butter Knife style view binder for DetailCallNewActivity. The constructor looks up each required
 * view in the source view and stores it in the matching field on the activity. Eight clickable
 * views get a DebouncingOnClickListener, and each one forwards to the single target.onViewClicked.
 * Those eight views are also kept in this object's own fields, so unbind can detach their
 * listeners even when the activity has no field for the view. unbind nulls every field it
 * assigned, and it may run only once per binding.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class DetailCallNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and also used as the flag that tells whether unbind has already run.
   */
  private DetailCallNewActivity target;

  /**
   * This and the other view* fields hold the clickable views only so that unbind can remove their
   * listeners. Send-gift, gift, call-again and recall exist only here, not on the activity.
   */
  private View viewTvClose;

  private View viewImgOneHead;

  private View viewImgTwoHead;

  private View viewTvEvaluate;

  private View viewTvSendGift;

  private View viewTvGift;

  private View viewTvCallAgain;

  private View viewTvReCall;

  /**
   * Binds against the window's decor view, so the activity must already have set its content view,
   * or the required lookups fail.
   */
  public DetailCallNewActivity_ViewBinding(DetailCallNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailCallNewActivity_ViewBinding(final DetailCallNewActivity target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view, so it can be cast into a field and also given
    // a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted description names the field in that error.
    target.ivOneArrow = Utils.findRequiredViewAsType(source, R.id.iv_one_arrow, "field 'ivOneArrow'", ImageView.class);
    target.ivTwoArrow = Utils.findRequiredViewAsType(source, R.id.iv_two_arrow, "field 'ivTwoArrow'", ImageView.class);
    target.ivArrowOneFail = Utils.findRequiredViewAsType(source, R.id.iv_arrow_one_fail, "field 'ivArrowOneFail'", ImageView.class);
    target.ivArrowTwoFail = Utils.findRequiredViewAsType(source, R.id.iv_arrow_two_fail, "field 'ivArrowTwoFail'", ImageView.class);
    // The lookup and the cast are split so that the same View instance can be stored, cast and
    // given a listener. The description names both the field and the handler for error messages.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    viewTvClose = view;
    // The debouncing listener ignores a second click that arrives before its shared reset runs on
    // the main loop, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this one method with itself, so the activity must tell them
        // apart by v.getId().
        target.onViewClicked(v);
      }
    });
    target.point1 = Utils.findRequiredViewAsType(source, R.id.point1, "field 'point1'", ImageView.class);
    // line2 to line5 are bound as plain View with no cast, so any view type in the layout is
    // accepted.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.point2 = Utils.findRequiredViewAsType(source, R.id.point2, "field 'point2'", ImageView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.point3 = Utils.findRequiredViewAsType(source, R.id.point3, "field 'point3'", ImageView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.point4 = Utils.findRequiredViewAsType(source, R.id.point4, "field 'point4'", ImageView.class);
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.point5 = Utils.findRequiredViewAsType(source, R.id.point5, "field 'point5'", ImageView.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvRightContent1 = Utils.findRequiredViewAsType(source, R.id.tv_right_content1, "field 'tvRightContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvRightContent2 = Utils.findRequiredViewAsType(source, R.id.tv_right_content2, "field 'tvRightContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
    target.tvRightContent3 = Utils.findRequiredViewAsType(source, R.id.tv_right_content3, "field 'tvRightContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tvContent4'", TextView.class);
    target.tvRightContent4 = Utils.findRequiredViewAsType(source, R.id.tv_right_content4, "field 'tvRightContent4'", TextView.class);
    target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.tv_content5, "field 'tvContent5'", TextView.class);
    target.tvRightContent5 = Utils.findRequiredViewAsType(source, R.id.tv_right_content5, "field 'tvRightContent5'", TextView.class);
    // The field and id names differ here (rlCallingView uses rl_calling_status_view, and
    // llFailView is a RelativeLayout bound to rl_fail_status_view). Renaming a layout id needs the
    // matching change on these lines.
    target.rlCallingView = Utils.findRequiredViewAsType(source, R.id.rl_calling_status_view, "field 'rlCallingView'", RelativeLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvCallNote = Utils.findRequiredViewAsType(source, R.id.tv_call_note, "field 'tvCallNote'", TextView.class);
    target.llFailView = Utils.findRequiredViewAsType(source, R.id.rl_fail_status_view, "field 'llFailView'", RelativeLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_one_head, "field 'imgOneHead' and method 'onViewClicked'");
    target.imgOneHead = Utils.castView(view, R.id.img_one_head, "field 'imgOneHead'", ImageView.class);
    viewImgOneHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_two_head, "field 'imgTwoHead' and method 'onViewClicked'");
    target.imgTwoHead = Utils.castView(view, R.id.img_two_head, "field 'imgTwoHead'", ImageView.class);
    viewImgTwoHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOneName = Utils.findRequiredViewAsType(source, R.id.tv_one_name, "field 'tvOneName'", TextView.class);
    target.tvTwoName = Utils.findRequiredViewAsType(source, R.id.tv_two_name, "field 'tvTwoName'", TextView.class);
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tv_call_time, "field 'tvCallTime'", TextView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    viewTvEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEvaluateNote = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_note, "field 'tvEvaluateNote'", TextView.class);
    target.llSuccessView = Utils.findRequiredViewAsType(source, R.id.ll_success_status_view, "field 'llSuccessView'", LinearLayout.class);
    target.ivLineSuccess = Utils.findRequiredViewAsType(source, R.id.iv_line_success, "field 'ivLineSuccess'", ImageView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.tvCloud = Utils.findRequiredViewAsType(source, R.id.tv_cloud, "field 'tvCloud'", TextView.class);
    // Only the listener is attached for this view and the three after it. The activity gets no
    // field for them, so they cannot be reached through target after binding.
    view = Utils.findRequiredView(source, R.id.tv_send_gift, "method 'onViewClicked'");
    viewTvSendGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift, "method 'onViewClicked'");
    viewTvGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_again, "method 'onViewClicked'");
    viewTvCallAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id keeps its mixed case, tv_reCall, and must match the layout exactly.
    view = Utils.findRequiredView(source, R.id.tv_reCall, "method 'onViewClicked'");
    viewTvReCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first, so that this.target can be cleared before the activity's fields are
    // nulled through the copy.
    DetailCallNewActivity target = this.target;
    // A second unbind on the same binder throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to the views, so the view tree can
    // be released even while the activity object is still referenced.
    target.ivOneArrow = null;
    target.ivTwoArrow = null;
    target.ivArrowOneFail = null;
    target.ivArrowTwoFail = null;
    target.tvClose = null;
    target.point1 = null;
    target.line2 = null;
    target.point2 = null;
    target.line3 = null;
    target.point3 = null;
    target.line4 = null;
    target.point4 = null;
    target.line5 = null;
    target.point5 = null;
    target.llPoint = null;
    target.tvContent1 = null;
    target.tvRightContent1 = null;
    target.tvContent2 = null;
    target.tvRightContent2 = null;
    target.tvContent3 = null;
    target.tvRightContent3 = null;
    target.tvContent4 = null;
    target.tvRightContent4 = null;
    target.tvContent5 = null;
    target.tvRightContent5 = null;
    target.rlCallingView = null;
    target.rvContent = null;
    target.tvCallNote = null;
    target.llFailView = null;
    target.tvError = null;
    target.imgOneHead = null;
    target.imgTwoHead = null;
    target.tvOneName = null;
    target.tvTwoName = null;
    target.tvAreaCode = null;
    target.tvCount = null;
    target.tvCallTime = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.tvEvaluate = null;
    target.tvEvaluateNote = null;
    target.llSuccessView = null;
    target.ivLineSuccess = null;
    target.llArea = null;
    target.tvCloud = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable through its view.
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewImgOneHead.setOnClickListener(null);
    viewImgOneHead = null;
    viewImgTwoHead.setOnClickListener(null);
    viewImgTwoHead = null;
    viewTvEvaluate.setOnClickListener(null);
    viewTvEvaluate = null;
    viewTvSendGift.setOnClickListener(null);
    viewTvSendGift = null;
    viewTvGift.setOnClickListener(null);
    viewTvGift = null;
    viewTvCallAgain.setOnClickListener(null);
    viewTvCallAgain = null;
    viewTvReCall.setOnClickListener(null);
    viewTvReCall = null;
  }
}
