/*
 * Shows a full-width menu for closing or managing a live room and reports which item was tapped.
 * showPop records whether the viewer owns the room and whether it is locked, relabels the items to
 * match, and shows the window relative to the anchor. Each item tap stores a numeric code in
 * dismissType and dismisses the window. The caller reads the code with getDismissType once the
 * window has closed. The code is never reset, so a cancel tap leaves the previous value in place.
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

import com.evriza.mcall2.entity.bean.LiveDetailBean;

/**
 * 直播中下面的关闭按钮弹框
 */
public class CloseLivePopupWindow extends FadePopWindow {

    @BindView(R.id.tv_lockLive)
    TextView tvLockLive;
    @BindView(R.id.tv_closeLive)
    TextView tvCloseLive;
    @BindView(R.id.line_closeRoom)
    View lineCloseRoom;
    @BindView(R.id.tv_change_theme)
    TextView tvChangeTheme;
    @BindView(R.id.tv_lock_next)
    TextView tv_lock_next;
    @BindView(R.id.view_line)
    View view_line;
    /**
     * Stays 0 until an item other than cancel is tapped. It is set to a value from 100 to 106,
     * chosen by onClick from the view id and from the owner and lock state.
     */
    private int dismissType;
    private boolean locked;
    private boolean isOwner;
    private LiveDetailBean.OnlyOneDataBean liveDetail;

    public CloseLivePopupWindow(Context ctx) {
        super(ctx);
        // Inflated with no parent, so the width is set explicitly on the window just below.
        View view = LayoutInflater.from(ctx).inflate(R.layout.close_live_pop, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.PopupWindow);
        // Binding after setContentView fills the view fields before showPop can reach
        // initPopWindow.
        ButterKnife.bind(this, view);
    }

    private void initPopWindow() {
        // For non-owners, the lock item becomes the report item and the close item becomes leave.
        // For owners, the lock item's label follows the current lock state. For example,
        // locked=true shows the unlock text, and a tap then yields 103.
        if (!isOwner) {
            tvLockLive.setText("举报房间");
            tvCloseLive.setText("离开房间");
        } else {
            tvLockLive.setText(locked ? "解锁房间" : "房间加锁");
        }
        if (!isOwner) {
            tvChangeTheme.setVisibility(View.GONE);
        }
    }

    public int getDismissType() {
        return dismissType;
    }

    @OnClick({R.id.tv_retractLive, R.id.tv_closeLive, R.id.tv_lockLive, R.id.tv_cancel, R.id.tv_change_theme, R.id.tv_lock_next})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Gives the same view one of three codes. A non-owner gets 104. An owner gets 103 when
            // the room is locked and 102 when it is not.
            case R.id.tv_lockLive:
                if (!isOwner) {
                    dismissType = 104; //举报
                } else {
                    if (locked) {
                        dismissType = 103;
                    } else {
                        dismissType = 102;
                    }
                }
                break;
            case R.id.tv_closeLive:
                dismissType = 100;
                break;
            case R.id.tv_retractLive:
                dismissType = 101;
                break;
            case R.id.tv_change_theme:
                dismissType = 105;
                break;
            case R.id.tv_lock_next:
                dismissType = 106;
                break;
            // Cancel falls through to dismiss without changing dismissType. An unknown id returns
            // early and leaves the window open.
            case R.id.tv_cancel:
                break;
            default:
                return;
        }
        dismiss();
    }

    /**
     * The fields must be set before initPopWindow, because initPopWindow reads them to choose the
     * labels.
     */
    public void showPop(View view, boolean isOwner, LiveDetailBean.OnlyOneDataBean detailBean, boolean isLocked) {
        locked = isLocked;
        this.isOwner = isOwner;
        this.liveDetail = detailBean;
        initPopWindow();
        int[] location = new int[2];
        // Only the anchor's screen y is used. It is negated and passed as the y offset from the
        // bottom-left gravity position.
        view.getLocationOnScreen(location);
        showAtLocation(view, Gravity.LEFT | Gravity.BOTTOM, 0, -location[1]);
    }
}
