/*
 * Wires a NewMessageSetActivity's title, back image and five switches to its fields. It also
 * attaches click listeners to the back image and five row layouts. Each listener calls the
 * activity's onClick, which tells the rows apart by view id. unbind nulls the seven fields and
 * detaches the six listeners, and a second call throws because target is already cleared.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.kyleduo.switchbutton.SwitchButton;

public class NewMessageSetActivity_ViewBinding implements Unbinder {
  private NewMessageSetActivity target;

  private View viewImgLeft;

  private View viewLayoutChat;

  private View viewLayoutLive;

  private View viewLayoutDynamic;

  private View viewLayoutComment;

  private View viewLayoutSign;

  public NewMessageSetActivity_ViewBinding(NewMessageSetActivity target) {
    // Looks up views in the window's decor view, so setContentView must come first, as it does in
    // the activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public NewMessageSetActivity_ViewBinding(final NewMessageSetActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // img_left is both a field and a click target. It is found once, cast for the field and kept
    // in viewImgLeft for unbind.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onClick'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The switches get fields but no listeners here. Only taps on the row layouts reach onClick,
    // which then sets the switch state itself.
    target.mSwChat = Utils.findRequiredViewAsType(source, R.id.sw_chat, "field 'mSwChat'", SwitchButton.class);
    target.mSwAttention = Utils.findRequiredViewAsType(source, R.id.sw_attention, "field 'mSwAttention'", SwitchButton.class);
    target.mSwLikeDynamic = Utils.findRequiredViewAsType(source, R.id.sw_like_dynamic, "field 'mSwLikeDynamic'", SwitchButton.class);
    target.mSwComment = Utils.findRequiredViewAsType(source, R.id.sw_comment, "field 'mSwComment'", SwitchButton.class);
    target.mSwSign = Utils.findRequiredViewAsType(source, R.id.sw_sign, "field 'mSwSign'", SwitchButton.class);
    // The five row layouts have no fields on the activity. Each view is held only so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_chat, "method 'onClick'");
    viewLayoutChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_live, "method 'onClick'");
    viewLayoutLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dynamic, "method 'onClick'");
    viewLayoutDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_comment, "method 'onClick'");
    viewLayoutComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sign, "method 'onClick'");
    viewLayoutSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewMessageSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail immediately.
    this.target = null;

    target.mTxtTitle = null;
    target.mImgLeft = null;
    target.mSwChat = null;
    target.mSwAttention = null;
    target.mSwLikeDynamic = null;
    target.mSwComment = null;
    target.mSwSign = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the activity reachable after unbind.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewLayoutChat.setOnClickListener(null);
    viewLayoutChat = null;
    viewLayoutLive.setOnClickListener(null);
    viewLayoutLive = null;
    viewLayoutDynamic.setOnClickListener(null);
    viewLayoutDynamic = null;
    viewLayoutComment.setOnClickListener(null);
    viewLayoutComment = null;
    viewLayoutSign.setOnClickListener(null);
    viewLayoutSign = null;
  }
}
