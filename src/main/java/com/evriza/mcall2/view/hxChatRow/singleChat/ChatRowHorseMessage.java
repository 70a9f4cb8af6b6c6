/*
 * Shows a chat row announcing a horse item sent between users: the sender's avatar, the item's
 * image, and a coloured sentence built from the item's price and name. The item details are
 * decoded from the message's JSON "data" attribute. Tapping the row's container opens the user's
 * own horse list for received messages and the horse mall for sent ones.
 */
package com.evriza.mcall2.view.hxChatRow.singleChat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.activity.HorseMallActivity;
import com.evriza.mcall2.activity.MyHorseActivity;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.StringFormatUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseHorseInfo;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.easeui.widget.RoundedImageView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 座驾消息
 */

public class ChatRowHorseMessage extends EaseChatRow{

    private RoundedImageView userHead;//头像
    private TextView contentText;

    private RoundedImageView horseCover;//座驾图片

    public ChatRowHorseMessage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message,  position, adapter);
    }


    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onFindViewById() {
        userHead = (RoundedImageView) findViewById(R.id.iv_userhead);
        contentText = (TextView) findViewById(R.id.tv_content);
        horseCover = (RoundedImageView) findViewById(R.id.iv_horseCover);

    }

    @Override
    protected void onInflateView() {
        // RECEIVE picks the received layout; any other direction uses the send layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                        R.layout.ease_row_received_horse : R.layout.ease_row_send_horse
                , this);
    }

    @Override
    protected void onSetUpView() {
        EaseImageUtils.loadUserAvatar(message,context,userHead);
        // An absent attribute yields the "" default, so the item image and text are only filled
        // when data is present; otherwise they keep the layout's defaults.
        String data = message.getStringAttribute("data","");
        if(!TextUtils.isEmpty(data)){
            // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here.
            EaseHorseInfo horseInfo = new Gson().fromJson(message.getStringAttribute("data",""),EaseHorseInfo.class);
            ImageLoader.getInstance().loadImage(context,horseCover,horseInfo.getImg(),R.color.default_photo_bg);
            // The text is built from four arguments passed to CommonUtils.setHtmlTextColor. These
            // are a colour and three pieces: the sentence with the price run through
            // StringFormatUtils.formatNumber, the name wrapped in 【】, and a closing phrase.
            contentText.setText(CommonUtils.setHtmlTextColor("#ff7591","Hi，送你一部价值"
                    + StringFormatUtils.formatNumber(horseInfo.getPrice())+"声币的座驾"
                    ,"【"+horseInfo.getName()+"】","，快去你的装扮商城看看吧"));
        }
        // The listener is attached even when data is empty, so the row stays clickable without
        // content; each setup replaces the previous listener rather than adding another.
        findViewById(R.id.layout_horse).setOnClickListener(v -> openHorseActivity(v));

    }

    @Override
    protected void onUpdateView() {

    }

    private void openHorseActivity(View view) {
        // The direction decides the target: a received row goes to the list of horses the user
        // owns, and a sent row goes to the mall list.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            MyHorseActivity.openMyHorseListActivity(context);
        }else {
            HorseMallActivity.openHorseListActivity(context);
        }
    }
}
