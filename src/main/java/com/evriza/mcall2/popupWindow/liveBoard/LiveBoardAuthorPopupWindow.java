/*
 * Shows a full-width panel from the popwindow_live_board_author layout directly below an anchor
 * view. showPop shows it right away, while showAndDissmiss shows it after one second and closes it
 * eleven seconds later. Both paths post to the anchor's message queue rather than showing during
 * the call.
 */
package com.evriza.mcall2.popupWindow.liveBoard;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.popupWindow.FadePopWindow;

public class LiveBoardAuthorPopupWindow extends FadePopWindow {


    public LiveBoardAuthorPopupWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_live_board_author, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(null);
        ButterKnife.bind(this, contentView);

    }

    private void showBelow(View anchor) {
        showAsDropDown(anchor);
    }

    /**
     * The popup appears one second after the call and closes eleven seconds after appearing, so
     * twelve seconds after the call, unless it was closed sooner.
     */
    public void showAndDissmiss(View anchor) {
        Runnable runnable = new Runnable() {
            public void run() {
                showAsDropDown(anchor);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips dismissing when the popup was already closed within the eleven
                        // seconds.
                        if (isShowing()){
                            dismiss();
                        }

                    }
                },11000);
            }
        };
        anchor.postDelayed(runnable, 1000);

    }

    public void showPop(View anchor){
        // Posting defers showing until the anchor's queue reaches this task, after the work
        // currently running on that thread.
        anchor.post(()-> showBelow(anchor));
    }

}
