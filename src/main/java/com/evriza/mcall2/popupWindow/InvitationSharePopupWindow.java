/*
 * Builds a full-width invitation-share popup with no background drawable and places it relative to
 * an anchor view. The generated binding sends clicks on its seven share items to onViewClicked,
 * which switches on the clicked view's id.
 */
package com.evriza.mcall2.popupWindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

/**
 * 邀请码分享弹框
 */

public class InvitationSharePopupWindow extends FadePopWindow {

    private Activity activity;

    public InvitationSharePopupWindow(Activity cxt) {
        super(cxt);
        this.activity = cxt;
        View contentView = LayoutInflater.from(cxt).inflate(R.layout.popup_invitation_share, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setAnimationStyle(R.style.PopupWindow);
        this.setBackgroundDrawable(null);

        // Binding needs the inflated content view, so it runs after inflation. No fields are
        // injected; only the click handler is wired.
        ButterKnife.bind(this, contentView);
    }

    public void showPop(View view) {
        // location receives the anchor's x and then y on screen. Only y is used.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // With BOTTOM gravity the y offset counts upward from the bottom edge, so the negative
        // value moves the window down by the anchor's screen y. An anchor at y 0 leaves the window
        // flush with the bottom.
        this.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
    }

    @OnClick({R.id.ll_share_wx, R.id.ll_share_qq, R.id.ll_share_wx_moment, R.id.ll_share_copy,
            R.id.ll_share_save, R.id.ll_share_qZone, R.id.ll_share_weibo})
    public void onViewClicked(View view) {
        // Each share item id has its own case, and none of them dismisses the popup.
        switch (view.getId()) {
            case R.id.ll_share_wx:
                break;
            case R.id.ll_share_qq:
                break;
            case R.id.ll_share_wx_moment:
                break;
            case R.id.ll_share_copy:
                break;
            case R.id.ll_share_save:
                break;
            case R.id.ll_share_qZone:
                break;
            case R.id.ll_share_weibo:
                break;
        }
    }
}
