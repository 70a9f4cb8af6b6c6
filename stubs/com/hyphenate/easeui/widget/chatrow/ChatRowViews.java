/*
 * Part of the EaseUI stand-in (com.hyphenate.easeui.widget.chatrow): builds, in code, the avatar
 * and bubble line of the default text, voice and video rows.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.RoundedImageView;

final class ChatRowViews {
    private static final int SENT_BUBBLE = Color.parseColor("#ff7591");
    private static final int RECEIVED_BUBBLE = Color.parseColor("#eeeeee");

    private ChatRowViews() {
    }

    /** A bubble text: white on pink for a sent message, dark on grey for a received one. */
    static TextView bubbleText(Context context, EMMessage message) {
        TextView text = new TextView(context);
        text.setId(R.id.tv_chatcontent);
        boolean sent = message.direct() == EMMessage.Direct.SEND;
        int pad = EaseCommonUtils.dip2px(context, 10);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(15);
        text.setTextColor(sent ? Color.WHITE : Color.parseColor("#333333"));
        text.setMaxWidth(EaseCommonUtils.dip2px(context, 240));
        text.setBackground(bubble(context, sent));
        return text;
    }

    static GradientDrawable bubble(Context context, boolean sent) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(sent ? SENT_BUBBLE : RECEIVED_BUBBLE);
        shape.setCornerRadius(EaseCommonUtils.dip2px(context, 8));
        return shape;
    }

    /** Adds a line with the avatar and the bubble to the row, the avatar on the sender's side. */
    static RoundedImageView addBubbleLine(EaseChatRow row, Context context, View bubble, boolean sent) {
        LinearLayout line = new LinearLayout(context);
        line.setGravity(sent ? Gravity.END | Gravity.TOP : Gravity.START | Gravity.TOP);
        int pad = EaseCommonUtils.dip2px(context, 8);
        line.setPadding(pad, pad, pad, 0);
        RoundedImageView avatar = new RoundedImageView(context);
        avatar.setId(R.id.iv_userhead);
        int size = EaseCommonUtils.dip2px(context, 40);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(size, size);
        LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (sent) {
            bubbleParams.rightMargin = pad;
            line.addView(bubble, bubbleParams);
            line.addView(avatar, avatarParams);
        } else {
            bubbleParams.leftMargin = pad;
            line.addView(avatar, avatarParams);
            line.addView(bubble, bubbleParams);
        }
        row.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return avatar;
    }
}
