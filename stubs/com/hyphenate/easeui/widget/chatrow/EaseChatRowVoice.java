/*
 * Stand-in for EaseUI's EaseChatRowVoice (com.hyphenate.easeui.widget.chatrow): a voice message
 * as a bubble with its length; a tap plays it (a received clip is fetched first) or stops it.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.utils.EaseImageUtils;

import java.io.File;

public class EaseChatRowVoice extends EaseChatRowFile {
    private static MediaPlayer player;
    private static String playingMsgId;

    protected TextView voiceView;
    protected ImageView userAvatarView;

    public EaseChatRowVoice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        voiceView = ChatRowViews.bubbleText(context, message);
        userAvatarView = ChatRowViews.addBubbleLine(this, context, voiceView, message.direct() == EMMessage.Direct.SEND);
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onSetUpView() {
        int length = message.getBody() instanceof EMVoiceMessageBody ? ((EMVoiceMessageBody) message.getBody()).getLength() : 0;
        boolean playing = message.getMsgId().equals(playingMsgId);
        // This stub shows the length as text with a play or stop mark, where EaseUI's row shows a
        // voice icon that animates while the clip plays.
        voiceView.setText((playing ? "\u25A0 " : "\u25B6 ") + length + "''");
        EaseImageUtils.loadUserAvatar(message, context, userAvatarView);
        if (message.direct() == EMMessage.Direct.SEND) {
            handleSendMessage();
        }
    }

    @Override
    protected void onBubbleClick() {
        if (!(message.getBody() instanceof EMVoiceMessageBody)) {
            return;
        }
        boolean wasPlaying = message.getMsgId().equals(playingMsgId);
        stopPlaying();
        if (!wasPlaying) {
            EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
            if (new File(body.getLocalUrl()).isFile()) {
                play(body.getLocalUrl());
            } else if (message.direct() == EMMessage.Direct.RECEIVE) {
                setMessageReceiveCallback();
                EMClient.getInstance().chatManager().downloadAttachment(message);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void play(String path) {
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> {
                stopPlaying();
                adapter.notifyDataSetChanged();
            });
            player.prepare();
            player.start();
            playingMsgId = message.getMsgId();
        } catch (Exception e) {
            stopPlaying();
        }
    }

    private static void stopPlaying() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingMsgId = null;
    }
}
