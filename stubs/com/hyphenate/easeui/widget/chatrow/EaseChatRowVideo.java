/*
 * Stand-in for EaseUI's EaseChatRowVideo (com.hyphenate.easeui.widget.chatrow): a video message
 * as its thumbnail and length; a tap opens the video in the device's player.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseImageUtils;

import java.io.File;

public class EaseChatRowVideo extends EaseChatRowFile {
    protected ImageView imageView;
    protected TextView timeLengthView;
    protected ImageView userAvatarView;

    public EaseChatRowVideo(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        boolean sent = message.direct() == EMMessage.Direct.SEND;
        LinearLayout bubble = new LinearLayout(context);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setBackground(ChatRowViews.bubble(context, sent));
        int size = EaseCommonUtils.dip2px(context, 120);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bubble.addView(imageView, new LinearLayout.LayoutParams(size, size));
        timeLengthView = ChatRowViews.bubbleText(context, message);
        timeLengthView.setBackground(null);
        bubble.addView(timeLengthView);
        userAvatarView = ChatRowViews.addBubbleLine(this, context, bubble, sent);
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onSetUpView() {
        EaseImageUtils.loadUserAvatar(message, context, userAvatarView);
        if (message.getBody() instanceof EMVideoMessageBody) {
            EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
            String thumb = body.getLocalThumb();
            imageView.setImageBitmap(thumb == null ? null : BitmapFactory.decodeFile(thumb));
            timeLengthView.setText(String.format("\u25B6 %d:%02d", body.getDuration() / 60, body.getDuration() % 60));
        }
        if (message.direct() == EMMessage.Direct.SEND) {
            handleSendMessage();
        }
    }

    /**
     * Only a video already on the device plays, and in an outside player chosen through the
     * system; EaseUI's row opens its own video screen instead.
     */
    @Override
    protected void onBubbleClick() {
        if (!(message.getBody() instanceof EMVideoMessageBody)) {
            return;
        }
        File video = new File(((EMVideoMessageBody) message.getBody()).getLocalUrl());
        if (!video.isFile()) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", video);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
