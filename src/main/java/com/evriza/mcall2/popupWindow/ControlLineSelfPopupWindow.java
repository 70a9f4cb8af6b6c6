/*
 * Shows a full-width menu for the current user's own seat, with a microphone toggle, a stop item
 * and cancel. showPop records the mic state, sets the toggle's label from it, and shows the window
 * at the anchor. onClick turns a tap into a code in dismissType and then closes the window. The
 * caller reads the code with getDismissType after dismissal.
 */
package com.evriza.mcall2.popupWindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mitetia.mlyy.R;

/**
 * 我自己领航中操作的界面
 */
public class ControlLineSelfPopupWindow extends FadePopWindow {
    @BindView(R.id.tv_silentSelf)
    TextView tvSpeakMode;
    private int dismissType;
    /**
     * Set only by showPop. Both the toggle's label and the code chosen in onClick depend on it.
     */
    private boolean micOn;

    public ControlLineSelfPopupWindow(Context ctx) {
        super(ctx);
        View view = LayoutInflater.from(ctx).inflate(R.layout.control_line_listener_pop, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.PopupWindow);
        ButterKnife.bind(this, view);
    }

    public int getDismissType() {
        return dismissType;
    }

    @OnClick({R.id.tv_silentSelf, R.id.tv_stopLining, R.id.tv_cancel})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_silentSelf:
                // The code reflects the mic state from the last showPop. For example, isMicOn=true
                // gives 100 and false gives 101. tv_stopLining always gives 102.
                dismissType = micOn ? 100 : 101;
                break;
            case R.id.tv_stopLining:
                dismissType = 102;
                break;
            // Cancel dismisses and keeps whatever code was stored before.
            case R.id.tv_cancel:
                break;
            default:
                return;
        }
        dismiss();
    }

    /**
     * The label must be set here on every show, because it is not refreshed anywhere else.
     */
    public void showPop(View view, boolean isMicOn) {
        micOn = isMicOn;
        if (!micOn) {
            tvSpeakMode.setText("关闭麦克风");
        } else {
            tvSpeakMode.setText("打开麦克风");
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        showAtLocation(view, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
    }
}
