/*
 * Builds a row of equal-width tabs from an array of codes, each a label in a frame, with a badge
 * only on the messages tab. A tap recolours the labels through setMenuItemClick, then passes the
 * tab's code, not its position, to the listener. setNoReadMsgView recounts unread single chats
 * from the chat SDK on each call and does nothing until init has built a messages tab.
 */
package com.evriza.mcall2.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom tab bar. init builds one tab per tab code (10 home, 20 square,
 * 30 live, 40 messages, 50 mine); a tap marks that tab and hands its code to the listener.
 * The messages tab carries a badge with the unread chat count.
 */
public class MainActivityFootMenu extends LinearLayout {

    private static final int CODE_MESSAGE = 40;
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_SELECTED = Color.parseColor("#FF7591");

    private final List<TextView> tabViews = new ArrayList<>();
    private TextView badgeView;
    private OnClickMenuItemListener clickMenuItemListener;

    public MainActivityFootMenu(Context context) {
        this(context, null);
    }

    public MainActivityFootMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds the tabs for these codes, the first one marked. */
    public void init(int[] tabCodes) {
        // Clearing the views, the label list and the badge lets init be called again to rebuild
        // the bar from new codes.
        removeAllViews();
        tabViews.clear();
        badgeView = null;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabCodes.length; i++) {
            // Copies captured by the click listener, so each tab reports its own position and
            // code.
            final int index = i;
            final int code = tabCodes[i];
            FrameLayout cell = new FrameLayout(getContext());
            TextView label = new TextView(getContext());
            label.setText(labelOf(code));
            label.setGravity(Gravity.CENTER);
            label.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
            cell.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            if (code == CODE_MESSAGE) {
                badgeView = new TextView(getContext());
                badgeView.setTextColor(Color.WHITE);
                badgeView.setTextSize(10);
                badgeView.setGravity(Gravity.CENTER);
                GradientDrawable dot = new GradientDrawable();
                dot.setColor(Color.RED);
                dot.setCornerRadius(10 * density);
                badgeView.setBackground(dot);
                badgeView.setMinWidth((int) (16 * density));
                badgeView.setVisibility(GONE);
                // The badge hangs from the top centre, pushed 22 dp right and 4 dp down; a 10 dp
                // radius on a 16 dp tall badge makes it round.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) (16 * density),
                        Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                lp.leftMargin = (int) (22 * density);
                lp.topMargin = (int) (4 * density);
                cell.addView(badgeView, lp);
            }
            cell.setOnClickListener(v -> {
                // The tab is marked before the listener runs, so the listener already sees it
                // coloured; the listener is read at click time, so it may be set before or after
                // init.
                setMenuItemClick(index);
                if (clickMenuItemListener != null) {
                    clickMenuItemListener.onClickMenuItem(code);
                }
            });
            tabViews.add(label);
            // Zero width with weight 1 gives every tab an equal share of the bar.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // With an empty array no tabs exist, and this marks nothing.
        setMenuItemClick(0);
    }

    private static String labelOf(int code) {
        switch (code) {
            case 10:
                return "首页";
            case 20:
                return "广场";
            case 30:
                return "直播";
            case CODE_MESSAGE:
                return "消息";
            // 50 and any unknown code fall here.
            default:
                return "我的";
        }
    }

    /** Marks the tab at this position as the chosen one. */
    public void setMenuItemClick(int index) {
        // An index outside the tabs leaves every label in the normal colour; this never notifies
        // the listener.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /** Shows the unread count of the single chats on the messages tab, or hides it at zero. */
    public void setNoReadMsgView() {
        if (badgeView == null) return;
        int unread = 0;
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Only one-to-one chats count; group and chat room conversations are skipped.
            if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                unread += conversation.getUnreadMsgCount();
            }
        }
        // More than 99 shows as 99+, e.g. 120 unread reads 99+; zero hides the badge.
        badgeView.setText(unread > 99 ? "99+" : String.valueOf(unread));
        badgeView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    public void setClickMenuItemListener(OnClickMenuItemListener listener) {
        this.clickMenuItemListener = listener;
    }

    public interface OnClickMenuItemListener {
        void onClickMenuItem(int clickCode);
    }
}
