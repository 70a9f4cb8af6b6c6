/*
 * Connects the views of the offer publish screen's layout to OfferPublishActivity. The constructor
 * looks up each view by id, stores it in the activity's fields, and attaches a debouncing click
 * listener that forwards every tap to the activity's single onClick(View) method. This object also
 * keeps its own reference to each of the nineteen clickable views, so that unbind can later detach
 * their listeners. Six of those (ll_picture, ll_voice, img_left, tv_at, ll_reward, iv_arrow) get a
 * listener but no activity field. unbind may run only once: it nulls the 27 activity fields, then
 * removes every listener.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class OfferPublishActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private OfferPublishActivity target;

  /**
   * Each View field below holds a clickable view only so that unbind can remove its listener;
   * these fields are non-null from construction until unbind.
   */
  private View sendGiftView;

  private View sendCoinView;

  private View allSexView;

  private View maleView;

  private View femaleView;

  private View selectPicView;

  private View deletePictureView;

  private View voiceLayoutView;

  private View deleteVoiceView;

  private View allSignTypeView;

  private View voiceSignTypeView;

  private View txtSignTypeView;

  private View publishView;

  private View pictureLayoutView;

  private View voiceContainerView;

  private View backView;

  private View atView;

  private View rewardLayoutView;

  private View arrowView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set,
   * otherwise the required lookups find nothing and throw.
   */
  public OfferPublishActivity_ViewBinding(OfferPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Butter Knife's Utils throws IllegalStateException, using the
   * description string to name the field or method, when an id is missing, and the cast helpers
   * throw when a view is not of the stated class. A layout change that drops or retypes one of
   * these ids therefore fails here rather than later.
   */
  public OfferPublishActivity_ViewBinding(final OfferPublishActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found, cast into the activity field,
    // remembered in this object, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sendGift, "field 'tvSendGift' and method 'onClick'");
    target.tvSendGift = Utils.castView(view, R.id.tv_sendGift, "field 'tvSendGift'", TextView.class);
    sendGiftView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before it re-enables itself
    // after the previous one, so a quick double tap calls onClick only once; onClick receives the
    // tapped view and must tell the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sendCoin, "field 'tvSendCoin' and method 'onClick'");
    target.tvSendCoin = Utils.castView(view, R.id.tv_sendCoin, "field 'tvSendCoin'", TextView.class);
    sendCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are bound to activity fields with no listener and are not kept here,
    // since unbind has nothing to detach from them.
    target.ivGiftImg = Utils.findRequiredViewAsType(source, R.id.iv_giftImg, "field 'ivGiftImg'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_giftName, "field 'tvGiftName'", TextView.class);
    target.tvGiftValue = Utils.findRequiredViewAsType(source, R.id.tv_giftValue, "field 'tvGiftValue'", TextView.class);
    // The three sex choices (all, male, female) share the same onClick, so which one was picked is
    // known only from v's id.
    view = Utils.findRequiredView(source, R.id.tv_allSex, "field 'tvAllSex' and method 'onClick'");
    target.tvAllSex = Utils.castView(view, R.id.tv_allSex, "field 'tvAllSex'", TextView.class);
    allSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onClick'");
    target.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onClick'");
    target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvAddPicture = Utils.findRequiredViewAsType(source, R.id.tv_addPicture, "field 'tvAddPicture'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_selectPic, "field 'ivSelectPic' and method 'onClick'");
    target.ivSelectPic = Utils.castView(view, R.id.iv_selectPic, "field 'ivSelectPic'", ImageView.class);
    selectPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deletePicture, "field 'ivDeletePicture' and method 'onClick'");
    target.ivDeletePicture = Utils.castView(view, R.id.iv_deletePicture, "field 'ivDeletePicture'", ImageView.class);
    deletePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.tvAddVoice = Utils.findRequiredViewAsType(source, R.id.tv_addVoice, "field 'tvAddVoice'", TextView.class);
    // The voice row container is itself clickable, separately from the delete button inside it,
    // which is bound below.
    view = Utils.findRequiredView(source, R.id.rl_voice, "field 'rlVoice' and method 'onClick'");
    target.rlVoice = Utils.castView(view, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    voiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_playIcon, "field 'ivPlayIcon'", ImageView.class);
    target.tvVoiceLength = Utils.findRequiredViewAsType(source, R.id.tv_voiceLength, "field 'tvVoiceLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_deleteVoice, "field 'ivDeleteVoice' and method 'onClick'");
    target.ivDeleteVoice = Utils.castView(view, R.id.iv_deleteVoice, "field 'ivDeleteVoice'", ImageView.class);
    deleteVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editAddContent = Utils.findRequiredViewAsType(source, R.id.edit_addContent, "field 'editAddContent'", EditText.class);
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.txt_contentNum, "field 'tvContentNum'", TextView.class);
    target.tvOfferdRule = Utils.findRequiredViewAsType(source, R.id.tv_offerdRule, "field 'tvOfferdRule'", TextView.class);
    target.tvRewardValue = Utils.findRequiredViewAsType(source, R.id.tv_rewardValue, "field 'tvRewardValue'", TextView.class);
    target.tvRewardJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_rewardJoinNum, "field 'tvRewardJoinNum'", TextView.class);
    // The sign type choices (all, voice, text) use the same forwarding as the choices above.
    view = Utils.findRequiredView(source, R.id.tv_allSignType, "field 'tvAllSignType' and method 'onClick'");
    target.tvAllSignType = Utils.castView(view, R.id.tv_allSignType, "field 'tvAllSignType'", TextView.class);
    allSignTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voiceSignType, "field 'tvVoiceSignType' and method 'onClick'");
    target.tvVoiceSignType = Utils.castView(view, R.id.tv_voiceSignType, "field 'tvVoiceSignType'", TextView.class);
    voiceSignTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txtSignType, "field 'tvTxtSignType' and method 'onClick'");
    target.tvTxtSignType = Utils.castView(view, R.id.tv_txtSignType, "field 'tvTxtSignType'", TextView.class);
    txtSignTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The activity field keeps the underscore name tv_publish, unlike the camel-case fields above;
    // renaming it there means changing this assignment, the description string and the matching
    // line in unbind.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onClick'");
    target.tv_publish = Utils.castView(view, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are click targets only: the description names just the method, no
    // activity field is assigned, and the view is held only in this object.
    view = Utils.findRequiredView(source, R.id.ll_picture, "method 'onClick'");
    pictureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice, "method 'onClick'");
    voiceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_at, "method 'onClick'");
    atView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reward, "method 'onClick'");
    rewardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onClick'");
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and clears the field before anything else, so a second call hits
    // the null check and throws IllegalStateException instead of running twice.
    OfferPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to views of the old layout; any activity
    // code that reads these fields after unbind gets null.
    target.tvSendGift = null;
    target.tvSendCoin = null;
    target.ivGiftImg = null;
    target.tvGiftName = null;
    target.tvGiftValue = null;
    target.tvAllSex = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.ivPicture = null;
    target.tvAddPicture = null;
    target.ivSelectPic = null;
    target.ivDeletePicture = null;
    target.ivVoice = null;
    target.tvAddVoice = null;
    target.rlVoice = null;
    target.ivPlayIcon = null;
    target.tvVoiceLength = null;
    target.ivDeleteVoice = null;
    target.editAddContent = null;
    target.tvContentNum = null;
    target.tvOfferdRule = null;
    target.tvRewardValue = null;
    target.tvRewardJoinNum = null;
    target.tvAllSignType = null;
    target.tvVoiceSignType = null;
    target.tvTxtSignType = null;
    target.tv_publish = null;

    // Each anonymous listener holds the activity through the captured target, so the listener is
    // detached from each remembered view before the reference is dropped.
    sendGiftView.setOnClickListener(null);
    sendGiftView = null;
    sendCoinView.setOnClickListener(null);
    sendCoinView = null;
    allSexView.setOnClickListener(null);
    allSexView = null;
    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    selectPicView.setOnClickListener(null);
    selectPicView = null;
    deletePictureView.setOnClickListener(null);
    deletePictureView = null;
    voiceLayoutView.setOnClickListener(null);
    voiceLayoutView = null;
    deleteVoiceView.setOnClickListener(null);
    deleteVoiceView = null;
    allSignTypeView.setOnClickListener(null);
    allSignTypeView = null;
    voiceSignTypeView.setOnClickListener(null);
    voiceSignTypeView = null;
    txtSignTypeView.setOnClickListener(null);
    txtSignTypeView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    pictureLayoutView.setOnClickListener(null);
    pictureLayoutView = null;
    voiceContainerView.setOnClickListener(null);
    voiceContainerView = null;
    backView.setOnClickListener(null);
    backView = null;
    atView.setOnClickListener(null);
    atView = null;
    rewardLayoutView.setOnClickListener(null);
    rewardLayoutView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
