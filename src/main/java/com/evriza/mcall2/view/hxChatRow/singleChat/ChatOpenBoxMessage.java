/*
 * Shows an open-box message in a one-to-one chat. The layout is chosen by message direction, the
 * sender's avatar is loaded, and tapping the box area opens OpenBoxDetailActivity with no extras.
 */
package com.evriza.mcall2.view.hxChatRow.singleChat;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.OpenBoxDetailActivity;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.easeui.widget.RoundedImageView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatOpenBoxMessage extends EaseChatRow {
    private TextView contentText;
    private RoundedImageView avatarView;
    private RoundedImageView openBoxImage;

    public ChatOpenBoxMessage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Received and sent messages use different layouts. Both layouts must contain every view
        // id looked up in onFindViewById.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_open_box : R.layout.ease_row_send_open_box, this);
    }

    @Override
    protected void onFindViewById() {
        contentText = (TextView) findViewById(R.id.tv_content);
        avatarView = (RoundedImageView) findViewById(R.id.iv_userhead);
        openBoxImage = (RoundedImageView) findViewById(R.id.iv_open_box);
    }

    @Override
    protected void onSetUpView() {
        EaseImageUtils.loadUserAvatar(message, context, avatarView);

        // The listener is set on the box layout, not on the bubble, which is why onBubbleClick
        // does nothing.
        findViewById(R.id.layout_open_box).setOnClickListener(this::openBoxDetail);
    }

    @Override
    protected void onBubbleClick() {
    }

    @Override
    protected void onUpdateView() {

    }

    private void openBoxDetail(View view) {
        // The detail screen gets no extras, so it cannot tell which box this message refers to.
        Intent intent = new Intent(context, OpenBoxDetailActivity.class);
        context.startActivity(intent);
    }
}
