/*
 * Shows a live-room lucky-gift notice with a "go" button. Each setup fills the row with the
 * message text and logs an analytics view. The button posts a "lucky_gift" MessageEvent on the
 * default EventBus for any subscriber to handle. updateStatus then shows send progress for
 * outgoing messages, or sends a read ack for incoming one-to-one ones.
 */
package com.evriza.mcall2.view.hxChatRow.liveRoom;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.event.MessageEvent;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.hxChatRow.Base.ChatLiveRoomBaseRow;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间 --- 幸运礼物消息类
 * 点击前往按钮发送幸运礼物事件
 */
public class ChatRoomLuckyGiftMessage extends ChatLiveRoomBaseRow {

    private TextView luckyChatContent;
    private TextView goButton;

    public ChatRoomLuckyGiftMessage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_chatroom_lucky_gift, this);
    }

    @Override
    protected void onFindViewById() {
        findViews();
        luckyChatContent = (TextView) findViewById(R.id.tv_lucky_chatcontent);
        goButton = (TextView) findViewById(R.id.tv_go);
        // The listener is a static method reference, so it captures no row state, and every row
        // posts the same event.
        goButton.setOnClickListener(ChatRoomLuckyGiftMessage::postLuckyGiftEvent);
    }

    @Override
    protected void onUpdateView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }


    @Override
    public void onSetUpView() {
        initBaseInfoView();
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        String smiledText = txtBody.getMessage();
        Logger.d("smiledText =" + smiledText);
        luckyChatContent.setText(txtBody.getMessage());
        // Called on every setup, so each time the row is bound another view is recorded.
        AppUtils.mobclickAgent(context, "live_room", "直播间幸运礼物IM消息浏览");
        updateStatus();
    }

    private static void postLuckyGiftEvent(View view) {
        EventBus.getDefault().post(new MessageEvent("lucky_gift"));
    }


    protected void updateStatus() {
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            // CREATE and FAIL show the status icon, SUCCESS hides both views, and INPROGRESS shows
            // only the progress bar; any other status leaves the views unchanged.
            switch (message.status()) {
                case CREATE:
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Only unacknowledged messages in one-to-one chats are acked; chat-room and group
            // messages skip this. HyphenateException is printed, not rethrown.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
