/*
 * Connects ReportActivity's annotated fields to views found under a root view, and sends clicks on
 * the submit button, the chat record row and the back image to its onClick. Each clickable view is
 * kept in a field so that unbind can detach its listener. Binding has to happen after the layout
 * is set, since a required lookup throws when its view is absent.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.MyNoLineGridView;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view2131296406;

  private View view2131297793;

  private View view2131296772;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.txt_reportName = Utils.findRequiredViewAsType(source, R.id.txt_reportName, "field 'txt_reportName'", TextView.class);
    target.txt_reportContent = Utils.findRequiredViewAsType(source, R.id.txt_reportContent, "field 'txt_reportContent'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_reportItem, "field 'gridView'", MyNoLineGridView.class);
    target.edit_report = Utils.findRequiredViewAsType(source, R.id.edit_report, "field 'edit_report'", EditText.class);
    target.txt_inputNum = Utils.findRequiredViewAsType(source, R.id.txt_inputNum, "field 'txt_inputNum'", TextView.class);
    // The submit button is both a field and a click source, so the view is found once, cast for
    // the field, then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    view2131296406 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // leads to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxtChatreportCount = Utils.findRequiredViewAsType(source, R.id.txt_chatreport_count, "field 'mTxtChatreportCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_chatreport, "field 'mRlChatreport' and method 'onClick'");
    target.mRlChatreport = Utils.castView(view, R.id.rl_chatreport, "field 'mRlChatreport'", RelativeLayout.class);
    view2131297793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlReportReason = Utils.findRequiredViewAsType(source, R.id.rl_reportReason, "field 'mRlReportReason'", RelativeLayout.class);
    // The back image has no field; only its listener is attached.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the field references and detaches the three listeners so the views stop calling into
   * the activity; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_reportName = null;
    target.txt_reportContent = null;
    target.gridView = null;
    target.edit_report = null;
    target.txt_inputNum = null;
    target.btn_sure = null;
    target.mTxtChatreportCount = null;
    target.mRlChatreport = null;
    target.mRlReportReason = null;

    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131297793.setOnClickListener(null);
    view2131297793 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
  }
}
