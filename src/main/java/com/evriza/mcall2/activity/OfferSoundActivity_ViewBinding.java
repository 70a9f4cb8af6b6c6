/*
 * Binds the offer form's views from a root view into the OfferSoundActivity fields. Clicks on the
 * back icon, the five amount options, the three gender options and the publish button all go to
 * the activity's single onClick, which has to branch on the view id. Each lookup fails at bind
 * time through ButterKnife if the id is missing or the view has the wrong class, and the error
 * message names the field. unbind reverses the work: it clears every bound field, detaches the ten
 * listeners and drops its own references, and it may run only once per instance.
 */
package com.evriza.mcall2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

public class OfferSoundActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private OfferSoundActivity target;

  /**
   * Held apart from the activity's typed field so that unbind can still remove the click listener
   * after the activity's field has been nulled. The nine view fields below serve the same purpose.
   */
  private View viewImgLeft;

  private View viewMoneyOne;

  private View viewMoneyTwo;

  private View viewMoneyThree;

  private View viewMoneyFour;

  private View viewMoneyFive;

  private View viewAllSex;

  private View viewMale;

  private View viewFemale;

  private View viewPublish;

  public OfferSoundActivity_ViewBinding(OfferSoundActivity target) {
    // Uses the whole window's decor view as the search root, so it must run after setContentView
    // has inflated the layout; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view goes through the same steps in order: find the raw view, cast it into the
   * activity field, keep it for unbind, then attach the listener.
   */
  public OfferSoundActivity_ViewBinding(final OfferSoundActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.img_left, "field 'mIvBack'", ImageView.class);
    viewImgLeft = view;
    // The debouncing listener drops further clicks that arrive in the same frame, so a fast double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtMain = Utils.findRequiredViewAsType(source, R.id.et_main, "field 'mEtMain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_money_one, "field 'mTvMoneyOne' and method 'onClick'");
    target.mTvMoneyOne = Utils.castView(view, R.id.tv_money_one, "field 'mTvMoneyOne'", TextView.class);
    viewMoneyOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_two, "field 'mTvMoneyTwo' and method 'onClick'");
    target.mTvMoneyTwo = Utils.castView(view, R.id.tv_money_two, "field 'mTvMoneyTwo'", TextView.class);
    viewMoneyTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_three, "field 'mTvMoneyThree' and method 'onClick'");
    target.mTvMoneyThree = Utils.castView(view, R.id.tv_money_three, "field 'mTvMoneyThree'", TextView.class);
    viewMoneyThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_four, "field 'mTvMoneyFour' and method 'onClick'");
    target.mTvMoneyFour = Utils.castView(view, R.id.tv_money_four, "field 'mTvMoneyFour'", TextView.class);
    viewMoneyFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_five, "field 'mTvMoneyFive' and method 'onClick'");
    target.mTvMoneyFive = Utils.castView(view, R.id.tv_money_five, "field 'mTvMoneyFive'", TextView.class);
    viewMoneyFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The gender views share onClick with the amount views and the publish button, so the activity
    // can tell them apart only by v.getId().
    view = Utils.findRequiredView(source, R.id.tv_allSex, "field 'mTvAllSex' and method 'onClick'");
    target.mTvAllSex = Utils.castView(view, R.id.tv_allSex, "field 'mTvAllSex'", TextView.class);
    viewAllSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'mTvMale' and method 'onClick'");
    target.mTvMale = Utils.castView(view, R.id.tv_male, "field 'mTvMale'", TextView.class);
    viewMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'mTvFemale' and method 'onClick'");
    target.mTvFemale = Utils.castView(view, R.id.tv_female, "field 'mTvFemale'", TextView.class);
    viewFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views only display values: they are bound to fields but get no listener, so they have
    // no part in unbind's listener teardown.
    target.mTvOfferdRule = Utils.findRequiredViewAsType(source, R.id.tv_offerdRule, "field 'mTvOfferdRule'", TextView.class);
    target.tv_rewardValue = Utils.findRequiredViewAsType(source, R.id.tv_rewardValue, "field 'tv_rewardValue'", TextView.class);
    target.mTvRewardJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_rewardJoinNum, "field 'mTvRewardJoinNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onClick'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'mTvTitleNum'", TextView.class);
    target.mTvMainNum = Utils.findRequiredViewAsType(source, R.id.tv_main_num, "field 'mTvMainNum'", TextView.class);
  }

  @Override
  public void unbind() {
    OfferSoundActivity target = this.target;
    // Copying target into a local first lets the rest of the method clear the fields after
    // this.target is nulled. Any later call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mEtTitle = null;
    target.mEtMain = null;
    target.mTvMoneyOne = null;
    target.mTvMoneyTwo = null;
    target.mTvMoneyThree = null;
    target.mTvMoneyFour = null;
    target.mTvMoneyFive = null;
    target.mTvAllSex = null;
    target.mTvMale = null;
    target.mTvFemale = null;
    target.mTvOfferdRule = null;
    target.tv_rewardValue = null;
    target.mTvRewardJoinNum = null;
    target.mTvPublish = null;
    target.mTvTitleNum = null;
    target.mTvMainNum = null;

    // Each anonymous listener holds the activity, so the listeners are removed here; leaving them
    // in place would keep the activity reachable through its views.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewMoneyOne.setOnClickListener(null);
    viewMoneyOne = null;
    viewMoneyTwo.setOnClickListener(null);
    viewMoneyTwo = null;
    viewMoneyThree.setOnClickListener(null);
    viewMoneyThree = null;
    viewMoneyFour.setOnClickListener(null);
    viewMoneyFour = null;
    viewMoneyFive.setOnClickListener(null);
    viewMoneyFive = null;
    viewAllSex.setOnClickListener(null);
    viewAllSex = null;
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
    viewPublish.setOnClickListener(null);
    viewPublish = null;
  }
}
