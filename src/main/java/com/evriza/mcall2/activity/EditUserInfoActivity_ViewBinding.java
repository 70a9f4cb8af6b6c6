/*
 * Binds EditUserInfoActivity's display labels and profile rows from a root view and sends taps on
 * thirteen views to its onClick through debouncing listeners. Labels are assigned straight to the
 * activity's fields. The location, birthday and like-topic rows are also stored on the activity,
 * while the back button and the other rows are held only here. unbind reverses all of it: it nulls
 * the activity's fields, detaches every listener and forbids a second call.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used to detect a repeated unbind.
   */
  private EditUserInfoActivity target;

  /**
   * Kept only so unbind can detach each listener. Three of these views also back activity fields;
   * the other ten are referenced nowhere else.
   */
  private View viewLocation;
  private View viewBirthday;
  private View viewLikeTopic;
  private View viewLeft;
  private View viewName;
  private View viewAvatar;
  private View viewSalary;
  private View viewHeight;
  private View viewVoiceCard;
  private View viewSignature;
  private View viewEdu;
  private View viewEmotion;
  private View viewPhoto;

  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Takes the decor view as the root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each label ID must exist in the layout and be a TextView, or binding throws with the field
    // name in the message.
    target.txtUserId = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtUserId'", TextView.class);
    // The edit_name view is bound as a TextView. An EditText also passes this check, since it
    // extends TextView.
    target.txtUserNick = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'txtUserNick'", TextView.class);
    target.txt_userName = Utils.findRequiredViewAsType(source, R.id.txt_userName, "field 'txt_userName'", TextView.class);
    target.txtUserSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txtUserSex'", TextView.class);
    target.txtUserBirthday = Utils.findRequiredViewAsType(source, R.id.txt_birthday, "field 'txtUserBirthday'", TextView.class);
    target.txtUserAddr = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtUserAddr'", TextView.class);
    target.txtUserIncome = Utils.findRequiredViewAsType(source, R.id.txt_monthlySalary, "field 'txtUserIncome'", TextView.class);
    target.txtUserSignature = Utils.findRequiredViewAsType(source, R.id.txt_signature, "field 'txtUserSignature'", TextView.class);
    target.txtHeight = Utils.findRequiredViewAsType(source, R.id.txt_height, "field 'txtHeight'", TextView.class);
    target.txtLikeTopic = Utils.findRequiredViewAsType(source, R.id.txt_liketopic, "field 'txtLikeTopic'", TextView.class);
    target.txtVoiceCard = Utils.findRequiredViewAsType(source, R.id.txt_voiceCard, "field 'txtVoiceCard'", TextView.class);
    target.txtEdu = Utils.findRequiredViewAsType(source, R.id.txt_edu, "field 'txtEdu'", TextView.class);
    target.txtEmotionstate = Utils.findRequiredViewAsType(source, R.id.txt_emotionstate, "field 'txtEmotionstate'", TextView.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.txt_photo, "field 'tvPhotoNum'", TextView.class);
    // Rows that are both fields and click targets are looked up once, then cast to RelativeLayout
    // for the field and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onClick'");
    target.rlLocation = Utils.castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onClick'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The like-topic row is stored in the activity under the field name rlSpecial.
    view = Utils.findRequiredView(source, R.id.rl_liketopic, "field 'rlSpecial' and method 'onClick'");
    target.rlSpecial = Utils.castView(view, R.id.rl_liketopic, "field 'rlSpecial'", RelativeLayout.class);
    viewLikeTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A plain View with no listener, so unbind only nulls it.
    target.viewSpecial = Utils.findRequiredView(source, R.id.view_special, "field 'viewSpecial'");
    // The back button and the rows below have no activity field and pass the tapped view straight
    // to onClick.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClick'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onClick'");
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_monthlySalary, "method 'onClick'");
    viewSalary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_height, "method 'onClick'");
    viewHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voiceCard, "method 'onClick'");
    viewVoiceCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_signature, "method 'onClick'");
    viewSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edu, "method 'onClick'");
    viewEdu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_emotionstate, "method 'onClick'");
    viewEmotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'onClick'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Every listener here captures target, so the activity stays reachable until unbind detaches
      // them.
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // Throws on a second call because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of a layout that may be
    // discarded.
    target.txtUserId = null;
    target.txtUserNick = null;
    target.txt_userName = null;
    target.txtUserSex = null;
    target.txtUserBirthday = null;
    target.txtUserAddr = null;
    target.txtUserIncome = null;
    target.txtUserSignature = null;
    target.txtHeight = null;
    target.txtLikeTopic = null;
    target.txtVoiceCard = null;
    target.txtEdu = null;
    target.txtEmotionstate = null;
    target.tvPhotoNum = null;
    target.rlLocation = null;
    target.rlBirthday = null;
    target.rlSpecial = null;
    target.viewSpecial = null;

    // Each held view loses its listener before its reference is dropped, so no click can reach
    // onClick after unbinding.
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewLikeTopic.setOnClickListener(null);
    viewLikeTopic = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewSalary.setOnClickListener(null);
    viewSalary = null;
    viewHeight.setOnClickListener(null);
    viewHeight = null;
    viewVoiceCard.setOnClickListener(null);
    viewVoiceCard = null;
    viewSignature.setOnClickListener(null);
    viewSignature = null;
    viewEdu.setOnClickListener(null);
    viewEdu = null;
    viewEmotion.setOnClickListener(null);
    viewEmotion = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
  }
}
