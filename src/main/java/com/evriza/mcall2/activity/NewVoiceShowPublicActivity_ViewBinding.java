/*
 * Binds a NewVoiceShowPublicActivity's screen by setting ten fields and click listeners on six
 * views: the right text, delete-voice image, topic row, add-voice image, voice row and back image.
 * Each listener calls the activity's onClick. A view that has both a field and a listener is
 * looked up once and then cast. Listener-only views are kept just for unbind, which clears the
 * fields, detaches the listeners and throws if called twice.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.MyNoLineGridView;
import com.evriza.mcall2.view.voiceLine.HorVoiceView;

public class NewVoiceShowPublicActivity_ViewBinding implements Unbinder {
  private NewVoiceShowPublicActivity target;

  private View viewTxtRight;

  private View viewImgDeleteVoice;

  private View viewRlTopic;

  private View viewIvAddVoice;

  private View viewRlVoice;

  private View viewImgLeft;

  public NewVoiceShowPublicActivity_ViewBinding(NewVoiceShowPublicActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewVoiceShowPublicActivity_ViewBinding(final NewVoiceShowPublicActivity target, View source) {
    this.target = target;

    View view;
    // txt_right needs both a field and a listener, so one findRequiredView result is cast to
    // TextView and also stored in viewTxtRight.
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'mTxtRight' and method 'onClick'");
    target.mTxtRight = Utils.castView(view, R.id.txt_right, "field 'mTxtRight'", TextView.class);
    viewTxtRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txt_selectTopic = Utils.findRequiredViewAsType(source, R.id.txt_selectTopic, "field 'txt_selectTopic'", TextView.class);
    target.edit_addDescription = Utils.findRequiredViewAsType(source, R.id.edit_addDescription, "field 'edit_addDescription'", EditText.class);
    target.txt_contentNum = Utils.findRequiredViewAsType(source, R.id.txt_contentNum, "field 'txt_contentNum'", TextView.class);
    target.grid_pic = Utils.findRequiredViewAsType(source, R.id.grid_pic, "field 'grid_pic'", MyNoLineGridView.class);
    target.img_playIcon = Utils.findRequiredViewAsType(source, R.id.img_playIcon, "field 'img_playIcon'", ImageView.class);
    target.txt_voiceLength = Utils.findRequiredViewAsType(source, R.id.txt_voiceLength, "field 'txt_voiceLength'", TextView.class);
    // The voiceLine field is filled from the horvoiceview id, so the field name and the layout id
    // differ here.
    target.voiceLine = Utils.findRequiredViewAsType(source, R.id.horvoiceview, "field 'voiceLine'", HorVoiceView.class);
    // The delete-voice image is both a field and a click target, bound in the same way as
    // txt_right.
    view = Utils.findRequiredView(source, R.id.img_deleteVoice, "field 'img_deleteVoice' and method 'onClick'");
    target.img_deleteVoice = Utils.castView(view, R.id.img_deleteVoice, "field 'img_deleteVoice'", ImageView.class);
    viewImgDeleteVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topicRecyclerView, "field 'topicRecyclerView'", RecyclerView.class);
    // rl_topic, iv_add_voice, rl_voice and img_left have no fields on the activity. Their views
    // are held only so that unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.rl_topic, "method 'onClick'");
    viewRlTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_voice, "method 'onClick'");
    viewIvAddVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice, "method 'onClick'");
    viewRlVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Here img_left gets only a listener, unlike the NewBoonActivity and NewMessageSetActivity
    // bindings, which also set an mImgLeft field.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewVoiceShowPublicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.mTxtRight = null;
    target.txt_selectTopic = null;
    target.edit_addDescription = null;
    target.txt_contentNum = null;
    target.grid_pic = null;
    target.img_playIcon = null;
    target.txt_voiceLength = null;
    target.voiceLine = null;
    target.img_deleteVoice = null;
    target.topicRecyclerView = null;

    // Each anonymous listener captures target. Setting a null listener lets the views drop their
    // reference to the activity once unbind has run.
    viewTxtRight.setOnClickListener(null);
    viewTxtRight = null;
    viewImgDeleteVoice.setOnClickListener(null);
    viewImgDeleteVoice = null;
    viewRlTopic.setOnClickListener(null);
    viewRlTopic = null;
    viewIvAddVoice.setOnClickListener(null);
    viewIvAddVoice = null;
    viewRlVoice.setOnClickListener(null);
    viewRlVoice = null;
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}
