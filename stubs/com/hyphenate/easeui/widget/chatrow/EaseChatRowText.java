/*
 * Stand-in for EaseUI's EaseChatRowText (com.hyphenate.easeui.widget.chatrow): a text message in
 * a bubble beside the sender's avatar, built in code.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;

public class EaseChatRowText extends EaseChatRow {
    protected TextView contentView;
    protected ImageView userAvatarView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // The bubble is built in code in this stub, where EaseUI's row inflates a layout, which is
        // why onFindViewById has nothing to find.
        contentView = ChatRowViews.bubbleText(context, message);
        userAvatarView = ChatRowViews.addBubbleLine(this, context, contentView, message.direct() == EMMessage.Direct.SEND);
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onSetUpView() {
        contentView.setText(EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(message, context)),
                TextView.BufferType.SPANNABLE);
        EaseImageUtils.loadUserAvatar(message, context, userAvatarView);
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onBubbleClick() {
    }
}
