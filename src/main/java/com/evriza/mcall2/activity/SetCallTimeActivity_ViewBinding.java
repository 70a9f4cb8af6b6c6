/*
 * Connects twenty-eight SetCallTimeActivity fields to views found by id under a source view, and
 * routes clicks on thirteen of those views to the activity's single onClick handler. The title
 * text, right title image, title bar, divider and the various status images are bound as fields
 * only and get no listener. Every lookup is required, so a missing id or mismatched view type
 * throws and stops the constructor partway, leaving earlier fields already assigned and their
 * listeners attached. unbind undoes both halves: it nulls every activity field, then detaches and
 * forgets the thirteen listener views, and can be called once.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class SetCallTimeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards, which unbind uses to
   * reject a repeat call.
   */
  private SetCallTimeActivity target;

  /**
   * These thirteen references exist only so unbind can remove click listeners; each mirrors a view
   * that also has an activity field.
   */
  private View viewImgLeft;
  private View viewImgRigth;
  private View viewRlCallPerson;
  private View viewTvDisDetails;
  private View viewIvDisToggle;
  private View viewRlSwitchButton;
  private View viewImgLeftball;
  private View viewImgRightBall;
  private View viewImgCalltimeRigth;
  private View viewRlCalltime;
  private View viewRlInvisibility;
  private View viewRlCallStatus;
  private View viewRlAddGroupChat;

  public SetCallTimeActivity_ViewBinding(SetCallTimeActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SetCallTimeActivity_ViewBinding(final SetCallTimeActivity target, View source) {
    this.target = target;

    // Assignment order follows the layout ids one by one; a failure at any step leaves the later
    // fields null.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    viewImgLeft = view;
    // Each listener calls the same onClick, so the activity must switch on the view id to tell the
    // thirteen clickable views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Bound as a plain View with no type check, since only presence of the id is required.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.callPerson = Utils.findRequiredViewAsType(source, R.id.call_person, "field 'callPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_rigth, "field 'imgRigth' and method 'onClick'");
    target.imgRigth = Utils.castView(view, R.id.img_rigth, "field 'imgRigth'", ImageView.class);
    viewImgRigth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call_person, "field 'rlCallPerson' and method 'onClick'");
    target.rlCallPerson = Utils.castView(view, R.id.rl_call_person, "field 'rlCallPerson'", RelativeLayout.class);
    viewRlCallPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_user_chatting = Utils.findRequiredViewAsType(source, R.id.txt_user_chatting, "field 'txt_user_chatting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dis_details, "field 'tv_dis_details' and method 'onClick'");
    target.tv_dis_details = Utils.castView(view, R.id.tv_dis_details, "field 'tv_dis_details'", TextView.class);
    viewTvDisDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id and the field name differ here, so the error text a failed lookup reports names
    // img_disturb, not the id.
    view = Utils.findRequiredView(source, R.id.iv_dis_toggle, "field 'img_disturb' and method 'onClick'");
    target.img_disturb = Utils.castView(view, R.id.iv_dis_toggle, "field 'img_disturb'", ImageView.class);
    viewIvDisToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_switchButton, "field 'rl_switchButton' and method 'onClick'");
    target.rl_switchButton = Utils.castView(view, R.id.rl_switchButton, "field 'rl_switchButton'", RelativeLayout.class);
    viewRlSwitchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Leftball, "field 'img_Leftball' and method 'onClick'");
    target.img_Leftball = Utils.castView(view, R.id.img_Leftball, "field 'img_Leftball'", ImageView.class);
    viewImgLeftball = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rightBall, "field 'img_rightBall' and method 'onClick'");
    target.img_rightBall = Utils.castView(view, R.id.img_rightBall, "field 'img_rightBall'", ImageView.class);
    viewImgRightBall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the time text is a plain field; the arrow image and the row around it below are both
    // clickable and both reach onClick.
    target.tvCalltime = Utils.findRequiredViewAsType(source, R.id.tv_calltime, "field 'tvCalltime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_calltime_rigth, "field 'imgCalltimeRigth' and method 'onClick'");
    target.imgCalltimeRigth = Utils.castView(view, R.id.img_calltime_rigth, "field 'imgCalltimeRigth'", ImageView.class);
    viewImgCalltimeRigth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_calltime, "field 'rlCalltime' and method 'onClick'");
    target.rlCalltime = Utils.castView(view, R.id.rl_calltime, "field 'rlCalltime'", RelativeLayout.class);
    viewRlCalltime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNoCall = Utils.findRequiredViewAsType(source, R.id.tv_no_call, "field 'tvNoCall'", TextView.class);
    // The paired left and right images for invisibility, call status and group chat are fields
    // only; clicks are taken by their enclosing rows instead.
    target.mImgLeftInvisibility = Utils.findRequiredViewAsType(source, R.id.img_Left_invisibility, "field 'mImgLeftInvisibility'", ImageView.class);
    target.mImgRightInvisibility = Utils.findRequiredViewAsType(source, R.id.img_right_invisibility, "field 'mImgRightInvisibility'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_invisibility, "field 'mRlInvisibility' and method 'onClick'");
    target.mRlInvisibility = Utils.castView(view, R.id.rl_invisibility, "field 'mRlInvisibility'", RelativeLayout.class);
    viewRlInvisibility = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgLeftCallStatus = Utils.findRequiredViewAsType(source, R.id.img_Left_call_status, "field 'mImgLeftCallStatus'", ImageView.class);
    target.mImgRightCallStatus = Utils.findRequiredViewAsType(source, R.id.img_right_call_status, "field 'mImgRightCallStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_call_status, "field 'mRlCallStatus' and method 'onClick'");
    target.mRlCallStatus = Utils.castView(view, R.id.rl_call_status, "field 'mRlCallStatus'", RelativeLayout.class);
    viewRlCallStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_group_chat, "field 'mRlAddGroupChat' and method 'onClick'");
    target.mRlAddGroupChat = Utils.castView(view, R.id.rl_add_group_chat, "field 'mRlAddGroupChat'", RelativeLayout.class);
    viewRlAddGroupChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two are bound after the group-chat row, so a missing row id leaves them unassigned.
    target.img_left_add_group_chat = Utils.findRequiredViewAsType(source, R.id.img_left_add_group_chat, "field 'img_left_add_group_chat'", ImageView.class);
    target.img_right_add_group_chat = Utils.findRequiredViewAsType(source, R.id.img_right_add_group_chat, "field 'img_right_add_group_chat'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and clearing the field first means any later unbind sees null and
    // throws.
    SetCallTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the activity keeps no views after unbinding.
    target.txtTitle = null;
    target.imgLeft = null;
    target.txtRight = null;
    target.imgRight = null;
    target.rlTitle = null;
    target.vLine = null;
    target.callPerson = null;
    target.imgRigth = null;
    target.rlCallPerson = null;
    target.txt_user_chatting = null;
    target.tv_dis_details = null;
    target.img_disturb = null;
    target.rl_switchButton = null;
    target.img_Leftball = null;
    target.img_rightBall = null;
    target.tvCalltime = null;
    target.imgCalltimeRigth = null;
    target.rlCalltime = null;
    target.tvNoCall = null;
    target.mImgLeftInvisibility = null;
    target.mImgRightInvisibility = null;
    target.mRlInvisibility = null;
    target.mImgLeftCallStatus = null;
    target.mImgRightCallStatus = null;
    target.mRlCallStatus = null;
    target.mRlAddGroupChat = null;
    target.img_left_add_group_chat = null;
    target.img_right_add_group_chat = null;

    // Removing each listener releases the anonymous class, which captures the activity; setting
    // the field to null then drops this binding's own hold on the view.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewImgRigth.setOnClickListener(null);
    viewImgRigth = null;
    viewRlCallPerson.setOnClickListener(null);
    viewRlCallPerson = null;
    viewTvDisDetails.setOnClickListener(null);
    viewTvDisDetails = null;
    viewIvDisToggle.setOnClickListener(null);
    viewIvDisToggle = null;
    viewRlSwitchButton.setOnClickListener(null);
    viewRlSwitchButton = null;
    viewImgLeftball.setOnClickListener(null);
    viewImgLeftball = null;
    viewImgRightBall.setOnClickListener(null);
    viewImgRightBall = null;
    viewImgCalltimeRigth.setOnClickListener(null);
    viewImgCalltimeRigth = null;
    viewRlCalltime.setOnClickListener(null);
    viewRlCalltime = null;
    viewRlInvisibility.setOnClickListener(null);
    viewRlInvisibility = null;
    viewRlCallStatus.setOnClickListener(null);
    viewRlCallStatus = null;
    viewRlAddGroupChat.setOnClickListener(null);
    viewRlAddGroupChat = null;
  }
}
