/*
 * Wires the about-me fragment's layout to its fields and click handling. The constructor looks up
 * views by resource id inside the inflated root, stores typed references into the fragment's
 * fields, and attaches a debouncing click listener to the clickable ones. That listener forwards
 * every click to the fragment's single onClick(View). Each clickable view is also kept in a
 * private field of this binder so unbind can later detach its listener. unbind runs once: it
 * clears the fragment's view fields, then removes the listeners and drops the saved views.
 */
package com.evriza.mcall2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.CustomScrollView;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

/**
 * Implements ButterKnife's Unbinder for one fragment view; once unbind has run, the instance holds
 * nothing and cannot be unbound again.
 */
public class AboutMeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the marker that the
   * bindings were already cleared.
   */
  private AboutMeFragment target;

  /**
   * Each view field below holds a clickable view so unbind can remove its listener. For views
   * bound to no fragment field (rl_base_info onward), these are the only references the binder
   * keeps.
   */
  private View viewImgHead;

  private View viewTxtVip;

  private View viewTxtTallTime;

  private View viewRlApplyAngel;

  private View viewRlRecommend;

  private View viewTxtAttentionNum;

  private View viewTxtFansNum;

  private View viewRlLiveSetting;

  private View viewRlMyLike;

  private View viewRlMyLevel;

  private View viewRlDollar;

  private View viewRlTitle;

  private View viewRlApplyVolunteer;

  private View viewRlGetMoney;

  private View viewRlAction;

  private View viewRlBaseInfo;

  private View viewRlAccount;

  private View viewRlVip;

  private View viewImgSetting;

  private View viewTxtAttention;

  private View viewTxtFans;

  private View viewRlFan;

  private View viewRlAttention;

  private View viewRlVisit;

  private View viewRlMyTask;

  private View viewRlMyIntegral;

  private View viewRlMyNum;

  private View viewLayoutSingleSetting;

  private View viewRlAttireMall;

  private View viewRlHelp;

  private View viewRlMineSend;

  private View viewRlGroupChat;

  private View viewRlApplyAnchor;

  private View viewRlCallSetting;

  private View viewRlInvitation;

  private View viewRlMyInfo;

  /**
   * source must be the root of the inflated layout and must contain every id looked up here. If
   * any is absent, findRequiredView throws IllegalStateException with the description string in
   * its message. A layout edit that removes or renames one of these ids therefore breaks
   * construction instead of leaving a null field.
   */
  public AboutMeFragment_ViewBinding(final AboutMeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the fragment field, saved into
    // the matching binder field and given its listener, so all four steps refer to the same
    // object.
    View view;
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClick'");
    // castView checks the found view against the declared class; if the layout puts something that
    // is not a RoundedImageView at img_head, construction fails with an exception naming field
    // 'img_head'.
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", RoundedImageView.class);
    viewImgHead = view;
    // DebouncingOnClickListener accepts a click, disables itself and posts a re-enable step to the
    // main thread before calling doClick. Clicks arriving before that step runs are dropped, so a
    // fast double tap triggers onClick once. The enabled flag is shared by all such listeners, so
    // this holds across different views too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same onClick, so the fragment can tell which view was
        // tapped only through the View argument, for example its id.
        target.onClick(v);
      }
    });
    // Views that need a field but no click handling use findRequiredViewAsType, which does the
    // required lookup and the type check in one call.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_vip, "field 'txt_vip' and method 'onClick'");
    target.txt_vip = Utils.castView(view, R.id.txt_vip, "field 'txt_vip'", ImageView.class);
    viewTxtVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id and field start with txt, yet castView enforces ImageView here; the layout element at
    // txt_tall_time must be an ImageView or a subclass.
    view = Utils.findRequiredView(source, R.id.txt_tall_time, "field 'txtTallTime' and method 'onClick'");
    target.txtTallTime = Utils.castView(view, R.id.txt_tall_time, "field 'txtTallTime'", ImageView.class);
    viewTxtTallTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_applyAngel, "field 'rl_applyAngel' and method 'onClick'");
    target.rl_applyAngel = Utils.castView(view, R.id.rl_applyAngel, "field 'rl_applyAngel'", RelativeLayout.class);
    viewRlApplyAngel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvApplyAngel is a separate TextView at txt_applyAngel, distinct from the clickable
    // rl_applyAngel container bound just above; only the container gets a listener.
    target.tvApplyAngel = Utils.findRequiredViewAsType(source, R.id.txt_applyAngel, "field 'tvApplyAngel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_recommend, "field 'rl_recommend' and method 'onClick'");
    target.rl_recommend = Utils.castView(view, R.id.rl_recommend, "field 'rl_recommend'", RelativeLayout.class);
    viewRlRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtVisitNum = Utils.findRequiredViewAsType(source, R.id.txt_visitNum, "field 'txtVisitNum'", TextView.class);
    // The fragment field txtAttention points at the count view txt_attentionNum, not at
    // txt_attention. txt_attention is bound further down with a listener only, so both views route
    // clicks to onClick, but only the count is reachable as a field.
    view = Utils.findRequiredView(source, R.id.txt_attentionNum, "field 'txtAttention' and method 'onClick'");
    target.txtAttention = Utils.castView(view, R.id.txt_attentionNum, "field 'txtAttention'", TextView.class);
    viewTxtAttentionNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same split for fans: txtFans holds txt_fansNum, while txt_fans further down is click-only.
    view = Utils.findRequiredView(source, R.id.txt_fansNum, "field 'txtFans' and method 'onClick'");
    target.txtFans = Utils.castView(view, R.id.txt_fansNum, "field 'txtFans'", TextView.class);
    viewTxtFansNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The indicator images from here through img_newVisits are bound as fields only and get no
    // listener from this binder.
    target.imgNewFans = Utils.findRequiredViewAsType(source, R.id.img_newFans, "field 'imgNewFans'", ImageView.class);
    target.img_my_task_tips = Utils.findRequiredViewAsType(source, R.id.img_my_task_tips, "field 'img_my_task_tips'", ImageView.class);
    target.img_newVisits = Utils.findRequiredViewAsType(source, R.id.img_newVisits, "field 'img_newVisits'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_liveSetting, "field 'rl_liveSetting' and method 'onClick'");
    target.rl_liveSetting = Utils.castView(view, R.id.rl_liveSetting, "field 'rl_liveSetting'", RelativeLayout.class);
    viewRlLiveSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myLike, "field 'rlMyLike' and method 'onClick'");
    target.rlMyLike = Utils.castView(view, R.id.rl_myLike, "field 'rlMyLike'", RelativeLayout.class);
    viewRlMyLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myLevel, "field 'rlMyLevel' and method 'onClick'");
    target.rlMyLevel = Utils.castView(view, R.id.rl_myLevel, "field 'rlMyLevel'", RelativeLayout.class);
    viewRlMyLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tvVipInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dollar, "field 'rlDollar' and method 'onClick'");
    target.rlDollar = Utils.castView(view, R.id.rl_dollar, "field 'rlDollar'", RelativeLayout.class);
    viewRlDollar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMyAccount = Utils.findRequiredViewAsType(source, R.id.tv_my_account, "field 'tvMyAccount'", TextView.class);
    target.tvMyNum = Utils.findRequiredViewAsType(source, R.id.tv_my_num, "field 'tvMyNum'", TextView.class);
    target.mTvMineSend = Utils.findRequiredViewAsType(source, R.id.txt_mine_send_num, "field 'mTvMineSend'", TextView.class);
    // mScrollView must be a CustomScrollView in the layout; a plain ScrollView with this id would
    // fail the type check at construction.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", CustomScrollView.class);
    // rl_title is exposed to the fragment as mHeadView rather than under a name matching its id,
    // and is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.rl_title, "field 'mHeadView' and method 'onClick'");
    target.mHeadView = Utils.castView(view, R.id.rl_title, "field 'mHeadView'", RelativeLayout.class);
    viewRlTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", RoundedImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
    target.mTvMyIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral, "field 'mTvMyIntegral'", TextView.class);
    // findRequiredView without a class is used where the fragment field is a plain View, so any
    // widget type may sit at view_mine_like and at the red-dot ids below.
    target.mViewMyLike = Utils.findRequiredView(source, R.id.view_mine_like, "field 'mViewMyLike'");
    target.ivHorseMall = Utils.findRequiredViewAsType(source, R.id.img_rl_attireMall, "field 'ivHorseMall'", ImageView.class);
    target.mImgDotAnchor = Utils.findRequiredViewAsType(source, R.id.img_dot_anchor, "field 'mImgDotAnchor'", ImageView.class);
    target.mImgDotVolunteer = Utils.findRequiredViewAsType(source, R.id.img_dot_volunteer, "field 'mImgDotVolunteer'", ImageView.class);
    target.mImgDotGroupChat = Utils.findRequiredViewAsType(source, R.id.img_dot_group_chat, "field 'mImgDotGroupChat'", ImageView.class);
    // mmgInvitation is an ImageView at img_newInvitation; the clickable rl_invitation is bound
    // separately near the end with no field.
    target.mmgInvitation = Utils.findRequiredViewAsType(source, R.id.img_newInvitation, "field 'mmgInvitation'", ImageView.class);
    target.infoRedDot = Utils.findRequiredView(source, R.id.red_dot_info, "field 'infoRedDot'");
    target.redDotCallSet = Utils.findRequiredView(source, R.id.red_dot_call_set, "field 'redDotCallSet'");
    target.redDotIntegral = Utils.findRequiredView(source, R.id.red_dot_integral, "field 'redDotIntegral'");
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_apply_volunteer, "field 'rlApplyVolunteer' and method 'onClick'");
    target.rlApplyVolunteer = Utils.castView(view, R.id.rl_apply_volunteer, "field 'rlApplyVolunteer'", RelativeLayout.class);
    viewRlApplyVolunteer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_get_money, "field 'rlGetMoney' and method 'onClick'");
    target.rlGetMoney = Utils.castView(view, R.id.rl_get_money, "field 'rlGetMoney'", RelativeLayout.class);
    viewRlGetMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_action, "field 'rlAction' and method 'onClick'");
    target.rlAction = Utils.castView(view, R.id.rl_action, "field 'rlAction'", RelativeLayout.class);
    viewRlAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // redDotMoney is typed as ImageView and bound to img_my_get_money, whereas redDotAction on the
    // next line is a plain View. Layout changes must keep to these declared types.
    target.redDotMoney = Utils.findRequiredViewAsType(source, R.id.img_my_get_money, "field 'redDotMoney'", ImageView.class);
    target.redDotAction = Utils.findRequiredView(source, R.id.red_dot_action, "field 'redDotAction'");
    target.layout_task = Utils.findRequiredViewAsType(source, R.id.layout_task, "field 'layout_task'", LinearLayout.class);
    target.img_applyAngel = Utils.findRequiredViewAsType(source, R.id.img_applyAngel, "field 'img_applyAngel'", ImageView.class);
    target.view_live_setting = Utils.findRequiredView(source, R.id.view_live_setting, "field 'view_live_setting'");
    target.redDotSetting = Utils.findRequiredView(source, R.id.red_dot_setting, "field 'redDotSetting'");
    // From here to the end, each view is found with the description "method 'onClick'" and has no
    // fragment field. The listener is its only binding, and the saved binder field is what lets
    // unbind detach it.
    view = Utils.findRequiredView(source, R.id.rl_base_info, "method 'onClick'");
    viewRlBaseInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account, "method 'onClick'");
    viewRlAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip, "method 'onClick'");
    viewRlVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");
    viewImgSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // txt_attention is distinct from txt_attentionNum bound earlier; both forward to onClick, so
    // the fragment receives clicks from either view.
    view = Utils.findRequiredView(source, R.id.txt_attention, "method 'onClick'");
    viewTxtAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_fans, "method 'onClick'");
    viewTxtFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fan, "method 'onClick'");
    viewRlFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_attention, "method 'onClick'");
    viewRlAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_visit, "method 'onClick'");
    viewRlVisit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_task, "method 'onClick'");
    viewRlMyTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_integral, "method 'onClick'");
    viewRlMyIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_num, "method 'onClick'");
    viewRlMyNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layout_single_setting gets the same required lookup, saved reference and forwarding listener
    // as the rl_ rows around it.
    view = Utils.findRequiredView(source, R.id.layout_single_setting, "method 'onClick'");
    viewLayoutSingleSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_attireMall, "method 'onClick'");
    viewRlAttireMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    viewRlHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_send, "method 'onClick'");
    viewRlMineSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_chat, "method 'onClick'");
    viewRlGroupChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_anchor, "method 'onClick'");
    viewRlApplyAnchor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_callSetting, "method 'onClick'");
    viewRlCallSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invitation, "method 'onClick'");
    viewRlInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_myInfo is the last required id; if construction gets past this line, every field and
    // listener above has been set.
    view = Utils.findRequiredView(source, R.id.rl_myInfo, "method 'onClick'");
    viewRlMyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Leaves the fragment with null view fields and each listener-bearing view without a listener; a
   * second call throws.
   */
  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first means a repeated call fails at the check
    // below instead of clearing fields twice.
    AboutMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding views of a torn-down layout; any
    // fragment code that reads them afterwards must handle null.
    target.img_head = null;
    target.txt_name = null;
    target.txt_vip = null;
    target.txtTallTime = null;
    target.rl_applyAngel = null;
    target.tvApplyAngel = null;
    target.rl_recommend = null;
    target.txtVisitNum = null;
    target.txtAttention = null;
    target.txtFans = null;
    target.imgNewFans = null;
    target.img_my_task_tips = null;
    target.img_newVisits = null;
    target.rl_liveSetting = null;
    target.rlMyLike = null;
    target.rlMyLevel = null;
    target.tvVipInfo = null;
    target.rlDollar = null;
    target.tvMyAccount = null;
    target.tvMyNum = null;
    target.mTvMineSend = null;
    target.mScrollView = null;
    target.mHeadView = null;
    target.iv_icon = null;
    target.mTvTitle = null;
    target.mTvMyIntegral = null;
    target.mViewMyLike = null;
    target.ivHorseMall = null;
    target.mImgDotAnchor = null;
    target.mImgDotVolunteer = null;
    target.mImgDotGroupChat = null;
    target.mmgInvitation = null;
    target.infoRedDot = null;
    target.redDotCallSet = null;
    target.redDotIntegral = null;
    target.ivLeft = null;
    target.rlApplyVolunteer = null;
    target.rlGetMoney = null;
    target.rlAction = null;
    target.redDotMoney = null;
    target.redDotAction = null;
    target.layout_task = null;
    target.img_applyAngel = null;
    target.view_live_setting = null;
    target.redDotSetting = null;

    // Each anonymous listener captures the final target parameter, so removing it breaks the path
    // from the view back to the fragment. The saved reference is then dropped so the binder keeps
    // no views.
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    // Each pair removes the listener while the reference is still set and only then drops the
    // reference; swapping the two lines would call setOnClickListener on null.
    viewTxtVip.setOnClickListener(null);
    viewTxtVip = null;
    viewTxtTallTime.setOnClickListener(null);
    viewTxtTallTime = null;
    viewRlApplyAngel.setOnClickListener(null);
    viewRlApplyAngel = null;
    viewRlRecommend.setOnClickListener(null);
    viewRlRecommend = null;
    viewTxtAttentionNum.setOnClickListener(null);
    viewTxtAttentionNum = null;
    viewTxtFansNum.setOnClickListener(null);
    viewTxtFansNum = null;
    viewRlLiveSetting.setOnClickListener(null);
    viewRlLiveSetting = null;
    viewRlMyLike.setOnClickListener(null);
    viewRlMyLike = null;
    viewRlMyLevel.setOnClickListener(null);
    viewRlMyLevel = null;
    viewRlDollar.setOnClickListener(null);
    viewRlDollar = null;
    viewRlTitle.setOnClickListener(null);
    viewRlTitle = null;
    viewRlApplyVolunteer.setOnClickListener(null);
    viewRlApplyVolunteer = null;
    viewRlGetMoney.setOnClickListener(null);
    viewRlGetMoney = null;
    viewRlAction.setOnClickListener(null);
    viewRlAction = null;
    // Listeners on the click-only views are removed the same way, although the fragment never had
    // fields for them.
    viewRlBaseInfo.setOnClickListener(null);
    viewRlBaseInfo = null;
    viewRlAccount.setOnClickListener(null);
    viewRlAccount = null;
    viewRlVip.setOnClickListener(null);
    viewRlVip = null;
    viewImgSetting.setOnClickListener(null);
    viewImgSetting = null;
    viewTxtAttention.setOnClickListener(null);
    viewTxtAttention = null;
    viewTxtFans.setOnClickListener(null);
    viewTxtFans = null;
    viewRlFan.setOnClickListener(null);
    viewRlFan = null;
    viewRlAttention.setOnClickListener(null);
    viewRlAttention = null;
    viewRlVisit.setOnClickListener(null);
    viewRlVisit = null;
    viewRlMyTask.setOnClickListener(null);
    viewRlMyTask = null;
    viewRlMyIntegral.setOnClickListener(null);
    viewRlMyIntegral = null;
    viewRlMyNum.setOnClickListener(null);
    viewRlMyNum = null;
    viewLayoutSingleSetting.setOnClickListener(null);
    viewLayoutSingleSetting = null;
    viewRlAttireMall.setOnClickListener(null);
    viewRlAttireMall = null;
    viewRlHelp.setOnClickListener(null);
    viewRlHelp = null;
    viewRlMineSend.setOnClickListener(null);
    viewRlMineSend = null;
    viewRlGroupChat.setOnClickListener(null);
    viewRlGroupChat = null;
    viewRlApplyAnchor.setOnClickListener(null);
    viewRlApplyAnchor = null;
    viewRlCallSetting.setOnClickListener(null);
    viewRlCallSetting = null;
    viewRlInvitation.setOnClickListener(null);
    viewRlInvitation = null;
    // After this last pair, the binder holds no target and no views.
    viewRlMyInfo.setOnClickListener(null);
    viewRlMyInfo = null;
  }
}
