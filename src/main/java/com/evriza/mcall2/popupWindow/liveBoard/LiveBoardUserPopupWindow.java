/*
 * Shows a full-width panel from the popwindow_live_board_user layout below an anchor view, with
 * text and an optional title set through setContent and setTitle. showPop shows it on the anchor's
 * next queue pass. showAndDissmiss shows it after one second and closes it eleven seconds later
 * unless it was already closed.
 */
package com.evriza.mcall2.popupWindow.liveBoard;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.popupWindow.FadePopWindow;

public class LiveBoardUserPopupWindow extends FadePopWindow {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    public LiveBoardUserPopupWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_live_board_user, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(null);
        // Binding happens last in the constructor, so the setters' null checks pass on any
        // constructed instance.
        ButterKnife.bind(this, contentView);

    }
    private void showBelow(View anchor) {
        showAsDropDown(anchor);
    }

    public void setContent(String content) {
        if (tvContent != null) {
            // Concatenating with "" turns a null content into the text "null" rather than passing
            // null to setText.
            tvContent.setText("" + content);
        }
    }

    public void setTitle(boolean isTitle) {
        if (tvTitle != null) {
            // GONE removes the title's space from the layout, so the panel shrinks instead of
            // keeping a blank row.
            tvTitle.setVisibility(isTitle?View.VISIBLE:View.GONE);
        }

    }

    public void showAndDissmiss(View anchor) {
        Runnable runnable = new Runnable() {
            public void run() {
                showAsDropDown(anchor);
                // The Handler is created inside a runnable that the anchor runs on the UI thread,
                // so the dismissal goes to the main Looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()){
                            dismiss();
                        }

                    }
                },11000);
            }
        };
        anchor.postDelayed(runnable, 1000);

    }

    public void showPop(View anchor) {
        anchor.post(() -> showBelow(anchor));
    }

}
