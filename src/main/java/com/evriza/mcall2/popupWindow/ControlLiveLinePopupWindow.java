/*
 * Shows a menu for managing one user in a live room, in one of two layouts. showPop picks the
 * guider section or the audience section, hides the items that do not apply, relabels some items,
 * and shows the window. A tap stores a code in dismissType and dismisses the window. The caller
 * reads the code with getDismissType after dismissal. Only the five-argument showPop updates
 * muted, and muted decides the code for the speak-mode item.
 */
package com.evriza.mcall2.popupWindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

/**
 * 管理领航对话框
 */
public class ControlLiveLinePopupWindow extends FadePopWindow {
    @BindView(R.id.tv_speakMode)
    TextView tvSpeakMode;
    @BindView(R.id.line_speakMode)
    View lineSpeakMode;
    @BindView(R.id.tv_outRoom)
    TextView tvOutRoom;
    @BindView(R.id.line_outRoom)
    View lineOutRoom;
    @BindView(R.id.tv_forbiddenIM)
    TextView tvForbiddenIM;
    @BindView(R.id.line_forbiddenIM)
    View lineForbiddenIM;
    @BindView(R.id.ll_audience)
    LinearLayout llAudience;
    @BindView(R.id.ll_lineUser)
    LinearLayout llLineUser;
    @BindView(R.id.line_atTA)
    View lineAtTA;
    /**
     * Set by onClick to a value from 100 to 108. Cancel and touch_outside leave the previous value
     * in place.
     */
    private int dismissType;
    private boolean muted;

    public ControlLiveLinePopupWindow(Context ctx) {
        super(ctx);
        View view = LayoutInflater.from(ctx).inflate(R.layout.control_line_pop, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The window fills the screen. Taps on the touch_outside view are handled like cancel and
        // close it.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.PopupWindow);
        setBackgroundDrawable(null);
        ButterKnife.bind(this, view);
    }

    public int getDismissType() {
        return dismissType;
    }

    @OnClick({R.id.tv_speakMode, R.id.tv_outRoom, R.id.tv_forbiddenIM, R.id.tv_checkInfo, R.id.tv_sendGift, R.id.tv_stopLining,
            R.id.tv_cancel, R.id.touch_outside, R.id.tv_invitingLining, R.id.tv_remindTA})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // For example, after showPop with muteState=true, a tap here yields 100; with false it
            // yields 102. The three-argument showPop does not update muted, so the value from an
            // earlier show is used.
            case R.id.tv_speakMode:
                dismissType = muted ? 100 : 102;
                break;
            case R.id.tv_outRoom:
                dismissType = 103;
                break;
            case R.id.tv_forbiddenIM:
                dismissType = 108;
                break;
            case R.id.tv_checkInfo:
                dismissType = 101;
                break;
            case R.id.tv_sendGift:
                dismissType = 105;
                break;
            case R.id.tv_stopLining:
                dismissType = 104;
                break;
            case R.id.tv_invitingLining:
                dismissType = 106;
                break;
            case R.id.tv_remindTA:
                dismissType = 107;
                break;
            // Dismisses without setting a code.
            case R.id.touch_outside:
            case R.id.tv_cancel:
                break;
            // Any other id returns without dismissing the window.
            default:
                return;
        }
        dismiss();
    }

    /**
     * Neither overload sets hidden items back to VISIBLE. An item hidden here stays hidden if the
     * same instance is shown again.
     */
    public void showPop(View view, boolean isGuider, boolean noIMForbidden) {
        // A guider gets the line-user section with the speak-mode item hidden. Anyone else gets
        // the audience section with the public-chat mute item hidden.
        if (isGuider) {
            llLineUser.setVisibility(View.VISIBLE);
            llAudience.setVisibility(View.GONE);
            tvSpeakMode.setVisibility(View.GONE);
            lineSpeakMode.setVisibility(View.GONE);
        } else {
            llLineUser.setVisibility(View.GONE);
            llAudience.setVisibility(View.VISIBLE);
            tvForbiddenIM.setVisibility(View.GONE);
            lineForbiddenIM.setVisibility(View.GONE);
        }
        // When noIMForbidden is true, the out-room item and its divider are removed whichever
        // section is shown.
        if (noIMForbidden) {
            tvOutRoom.setVisibility(View.GONE);
            lineOutRoom.setVisibility(View.GONE);
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        showAtLocation(view, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
    }

    /**
     * Stores muteState before labelling, because onClick later reads muted to choose 100 or 102.
     */
    public void showPop(View view, boolean muteState, boolean isGuider, boolean noSpeakMode, boolean noForbiddenIM) {
        muted = muteState;
        if (isGuider) {
            llLineUser.setVisibility(View.VISIBLE);
            llAudience.setVisibility(View.GONE);
            if (!muted) {
                tvSpeakMode.setText("麦上禁言");
            } else {
                tvSpeakMode.setText("取消禁言");
            }
        } else {
            llLineUser.setVisibility(View.GONE);
            llAudience.setVisibility(View.VISIBLE);
            // The label follows noForbiddenIM. false shows the mute text, and true shows the text
            // that cancels it.
            if (!noForbiddenIM) {
                tvForbiddenIM.setText("公屏禁言");
            } else {
                tvForbiddenIM.setText("取消公屏禁言");
            }
        }
        // When noSpeakMode is true, both the public-chat mute item and the out-room item are
        // hidden, together with their dividers.
        if (noSpeakMode) {
            tvForbiddenIM.setVisibility(View.GONE);
            lineForbiddenIM.setVisibility(View.GONE);
            tvOutRoom.setVisibility(View.GONE);
            lineOutRoom.setVisibility(View.GONE);
        }
        int[] location = new int[2];
        // Only the anchor's screen y is used. It is negated and passed as the offset from the
        // bottom-left gravity position.
        view.getLocationOnScreen(location);
        showAtLocation(view, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
    }
}
