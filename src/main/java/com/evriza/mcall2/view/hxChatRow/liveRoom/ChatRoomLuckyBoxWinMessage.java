/*
 * Shows a lucky-box win announcement in the live-room chat by copying the message's text body into
 * a single TextView.
 */
package com.evriza.mcall2.view.hxChatRow.liveRoom;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.hxChatRow.Base.ChatLiveRoomBaseRow;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 幸运宝箱 赢取礼物信息
 */
public class ChatRoomLuckyBoxWinMessage extends ChatLiveRoomBaseRow {

    private TextView winMessage;


    public ChatRoomLuckyBoxWinMessage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }


    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.chatroom_lucky_win, this);
    }

    @Override
    protected void onFindViewById() {
        findViews();
        winMessage = (TextView) findViewById(R.id.tv_win_message);
    }

    @Override
    protected void onUpdateView() {
        // An update refreshes the whole list through the adapter rather than only this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }


    @Override
    public void onSetUpView() {

        // The cast requires a text body; other body types throw ClassCastException. Appending ""
        // below turns a null text into the string "null".
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // 获取message content
        String smiledText = txtBody.getMessage();
        Logger.d("smiledText =" + smiledText);
        winMessage.setText(smiledText + "");
    }

}
