/*
 * Renders one chat-list row for a gift message, picking the received or sent layout from the
 * message direction. onFindViewById looks up ids in the layout that onInflateView added, so it
 * only works after inflation. onSetUpView then fills the row in two independent steps. It sets the
 * caption, avatar and hidden tags from the sender info. It sets the gift image and count from the
 * JSON "data" attribute. Bubble clicks and later updates do nothing.
 */
package com.evriza.mcall2.view.hxChatRow.singleChat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.util.AppUtils;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseRoomInfo;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.easeui.utils.EaseMessageUtils;
import com.hyphenate.easeui.widget.RoundedImageView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import org.dync.giftlibrary.widget.GiftFrameLayout;

/**
 * 礼物消息
 */

public class ChatRowGift extends EaseChatRow{

    /**
     * View references that stay null until onFindViewById assigns them; onSetUpView relies on that
     * lookup having run first.
     */
    private TextView chatContent;
    private RoundedImageView userHead;
    private ImageView giftImage;
    private GiftFrameLayout giftLayout;
    private TextView giftCountText;
    private TextView ageAndSexTag;
    private TextView roleTag;
    private TextView vipTag;
    private LinearLayout giftCountLayout;

    public ChatRowGift(Context context, EMMessage message, int position, BaseAdapter baseAdapter) {
        super(context, message, position, baseAdapter);
    }

    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onFindViewById() {
        // Every id here must exist in both the received and the sent gift layouts, because either
        // one may be inflated; an id missing from one layout leaves its field null, and the first
        // setText or setVisibility on it throws NullPointerException.
        giftCountLayout = (LinearLayout) findViewById(R.id.rl_gift_count);
        chatContent = ((TextView) findViewById(R.id.tv_chatcontent));
        giftCountText = (TextView) findViewById(R.id.tv_gift_count);
        userHead = (RoundedImageView) findViewById(R.id.iv_userhead);
        giftImage = (ImageView) findViewById(R.id.iv_gift);
        giftLayout = (GiftFrameLayout) findViewById(R.id.gift_layout);
        ageAndSexTag = (TextView) findViewById(R.id.txt_ageAndSex);
        roleTag = (TextView) findViewById(R.id.txt_angle);
        vipTag = (TextView) findViewById(R.id.txt_vip);
    }

    @Override
    protected void onInflateView() {
        // RECEIVE selects the received layout; every other direction, in practice SEND, gets the
        // sent layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_gift : R.layout.ease_row_sent_gift, this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onSetUpView() {
        // The cast assumes the gift travels as a text message; any other body type throws
        // ClassCastException here.
        EMTextMessageBody txtBody = ((EMTextMessageBody) message.getBody());
        // The caption, avatar and tag hiding only run when sender info is found; otherwise those
        // views keep whatever the inflated layout shows, while the gift part below still runs.
        HXUserInfo roomInfo = EaseMessageUtils.getLastSingleChatMessageModel(message);
        if (roomInfo != null) {
            // The caption is the fixed prefix joined directly to the body text with no separator,
            // so a body of "rose" shows the prefix immediately followed by "rose".
            chatContent.setText("赠送"+txtBody.getMessage());
            EaseImageUtils.loadUserAvatar(message,context,userHead);
            ageAndSexTag.setVisibility(GONE);
            vipTag.setVisibility(GONE);
            roleTag.setVisibility(GONE);
        }
        // A missing attribute comes back as the "" default, so the single isEmpty check covers
        // both an absent and an empty value.
        String data = message.getStringAttribute("data", "");
        if (!TextUtils.isEmpty(data)) {
            // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here; the
            // null check covers JSON that decodes to null, such as the literal null.
            GiftListBean giftInfo = new Gson().fromJson(data, GiftListBean.class);
            if (null != giftInfo) {
                Logger.d("giftInfoImg = " + giftInfo.getSmallUrl());
                EaseImageUtils.loadRecImage(context, giftImage, giftInfo.getSmallUrl());
                // Any non-zero count shows the count layout, including negative values; for
                // example, 3 displays "3" and 0 hides the layout. Both branches set the
                // visibility, so the result depends only on the current value.
                if (giftInfo.getGiftNum() != 0) {
                    giftCountLayout.setVisibility(VISIBLE);
                    giftCountText.setText(giftInfo.getGiftNum() + "");
                } else {
                    giftCountLayout.setVisibility(GONE);
                }
            }
        }
    }


    private void setUserInfoTag(EaseRoomInfo roomInfo) {
        if ("1".equals(roomInfo.getSex())) {
            ageAndSexTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.man, 0, 0, 0);
            ageAndSexTag.setBackgroundResource(R.drawable.tag_light_blue);
            roleTag.setBackgroundResource(R.drawable.tag_light_blue);

        } else {
            ageAndSexTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.woman, 0, 0, 0);
            ageAndSexTag.setBackgroundResource(R.drawable.tag_light_pink);
            roleTag.setBackgroundResource(R.drawable.tag_light_pink);

        }
        ageAndSexTag.setText(roomInfo.getAge());

        if ("7".equals(roomInfo.getRoleid())) {
            roleTag.setBackgroundResource(R.drawable.tag_purple);
            roleTag.setText("特约咨询师");
        } else if (AppUtils.isSpecialist(Integer.parseInt(roomInfo.getRoleid()))) {
            roleTag.setBackgroundResource(R.drawable.at_blue);
            roleTag.setText("专家");
        } else if ("2".equals(roomInfo.getRoleid())) {
            roleTag.setText("咨询师");
        } else {
            roleTag.setVisibility(GONE);
        }
        if ("2".equals(roomInfo.getRoomRoleid())) {
            roleTag.setVisibility(VISIBLE);
            roleTag.setBackgroundResource(R.drawable.tag_yellow);
            roleTag.setText("主播");
        } else if ("4".equals(roomInfo.getRoomRoleid())) {
            roleTag.setVisibility(VISIBLE);
            roleTag.setBackgroundResource(R.drawable.tag_pink);
            roleTag.setText("管理员");
        }
        Logger.d(roomInfo.getRoleid() + "");
        Logger.d(roomInfo.getRoomRoleid()+ "");

        if ("1".equals(roomInfo.getIsvip())) {
            vipTag.setVisibility(VISIBLE);
        } else {
            vipTag.setVisibility(GONE);
        }
    }

    @Override
    protected void onUpdateView() {

    }

}
