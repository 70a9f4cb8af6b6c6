/*
 * Renders a live-room chat row announcing that a user sent a gift, built from two JSON attributes
 * on the message: "user" describes the sender and "data" describes the gift. The base row's
 * lifecycle inflates the layout and binds views in onFindViewById. onSetUpView then parses both
 * attributes, fills the sender's avatar, nickname and badge tags through setUserInfoTag, and
 * writes the "送给 …" line naming the recipient. The gift icon, count and lucky multiplier come from
 * a second parse of "data", so they are filled even when the sender block is skipped.
 */
package com.evriza.mcall2.view.hxChatRow.liveRoom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.LevelBadges;
import com.evriza.mcall2.view.hxChatRow.Base.ChatLiveRoomBaseRow;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.HXRoomUserInfo;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.easeui.widget.RoundedImageView;

/**
 * 直播间会话主题
 * 收到传收礼物...
 */
public class ChatRoomGiftMessage extends ChatLiveRoomBaseRow {

    private TextView chatContent;
    private RoundedImageView userHead;
    private ImageView giftIcon;
    private TextView giftCount;
    private TextView ageTag;  //年龄
    private TextView identityTag; //身份
    private ImageView vipTag; //vip
    private RelativeLayout charmTag; //魅力
    private RelativeLayout wealthTag; //财富
    private ImageView charmIcon;// 魅力图标
    private TextView charmNumLevel;//魅力等级
    private ImageView wealthIcon;//财富图标
    private TextView wealthNumLevel;//财富等级
    private TextView authorName;//封号
    private LinearLayout giftCountLayout; //礼物数量
    private LinearLayout luckyGiftCountLayout; //幸运礼物数量
    private TextView luckyGiftCount; //幸运礼物倍数

    protected ImageView guardTag;//守护标签


    public ChatRoomGiftMessage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /**
     * Overload that carries the host's user number. When it matches the gift's recipient, the text
     * reads "主播" instead of the recipient's nickname. Rows built with the other constructor leave
     * it null and never take that branch.
     */
    public ChatRoomGiftMessage(Context context, EMMessage message, int position, BaseAdapter adapter, String hostUserNum) {
        super(context, message, position, adapter);
        this.hostUserNum = hostUserNum;
    }


    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_room_row_received_gift, this);
    }

    /**
     * Compared against GiftListBean.getAtUserNum(); a null or empty value turns off the host
     * wording.
     */
    private String hostUserNum;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onFindViewById() {
        // Base-class lookups run first, so inherited views such as usernickView exist before
        // onSetUpView uses them.
        findViews();
        giftCountLayout = (LinearLayout) findViewById(R.id.rl_gift_count);
        chatContent = (TextView) findViewById(R.id.tv_chatcontent);
        giftCount = (TextView) findViewById(R.id.tv_gift_count);
        giftCountLayout = (LinearLayout) findViewById(R.id.rl_gift_count);
        chatContent = (TextView) findViewById(R.id.tv_chatcontent);
        giftCount = (TextView) findViewById(R.id.tv_gift_count);
        userHead = (RoundedImageView) findViewById(R.id.iv_userhead);
        giftIcon = (ImageView) findViewById(R.id.iv_gift);
        ageTag = (TextView) findViewById(R.id.tv_ageTag);
        identityTag = (TextView) findViewById(R.id.tv_identityTag);
        // Hidden by default; setUserInfoTag makes it visible only for room roles 2 and 4.
        identityTag.setVisibility(View.GONE);
        vipTag = (ImageView) findViewById(R.id.tv_vipTag);
        wealthNumLevel = (TextView) findViewById(R.id.tv_wealthNumLevel);
        wealthIcon = (ImageView) findViewById(R.id.iv_wealthIcon);
        charmIcon = (ImageView) findViewById(R.id.iv_charmIcon);
        charmNumLevel = (TextView) findViewById(R.id.tv_charmNumLevel);
        wealthTag = (RelativeLayout) findViewById(R.id.wealthTag);
        charmTag = (RelativeLayout) findViewById(R.id.charmTag);
        authorName = (TextView) findViewById(R.id.txt_author);
        guardTag = (ImageView) findViewById(R.id.tv_guard_Tag);
        luckyGiftCountLayout = (LinearLayout) findViewById(R.id.lucky_gift_count);
        luckyGiftCount = (TextView) findViewById(R.id.tv_lucky_gift_count);

    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onBubbleClick() {

    }


    @Override
    protected void onSetUpView() {
        initBaseInfoView();

        //收到礼物
        String userJson = message.getStringAttribute("user", "");
        String dataJson = message.getStringAttribute("data", "");


        // Both attributes must be non-empty. Otherwise the background, nickname, tags and
        // recipient text keep what the layout provides, and only the gift block further down runs.
        if (!TextUtils.isEmpty(userJson) && !TextUtils.isEmpty(dataJson)) {

            chatContent.setBackgroundResource(R.drawable.message_translucent_shape);
            chatContent.setTextColor(ContextCompat.getColor(context, R.color.white));

            HXRoomUserInfo userInfo = new Gson().fromJson(userJson, HXRoomUserInfo.class);
            EaseImageUtils.loadRecImage(context, userHead, TextUtils.isEmpty(userInfo.getDataUrl()) ? "" : userInfo.getDataUrl());
            usernickView.setVisibility(View.VISIBLE);
            usernickView.setText(userInfo.getNickName());

            ageTag.setVisibility(View.GONE);
            vipTag.setVisibility(View.VISIBLE);
            // vipTag is shown here, but setUserInfoTag sets it again from isVIP and the room role,
            // so its final state comes from there.
            setUserInfoTag(userInfo);

            Logger.d("---- giftListBean =" + dataJson);

            GiftListBean giftListBean = new Gson().fromJson(dataJson, GiftListBean.class);

            //送给 主播
            String objName;
            // A missing gift name falls back to the generic "礼物", so the quoted name is never
            // empty.
            if (TextUtils.isEmpty(giftListBean.getGoodsName())) { //礼物名称
                objName = "礼物";
            } else {
                objName = giftListBean.getGoodsName();
            }

            // For example, hostUserNum "1001" and atUserNum "1001" produce "送给 主播 "<gift>"" with
            // the host label coloured #ff7591, whatever the recipient's nickname is.
            if (!TextUtils.isEmpty(hostUserNum) && hostUserNum.equals(giftListBean.getAtUserNum())) {
                chatContent.setText(EaseCommonUtils.setHtmlTextColor("#ff7591", "送给 ", "主播", " \"" + objName + "\""));
            } else {
                String atUserNick = giftListBean.getAtUserNick();
                // Nicknames longer than four characters are cut, so "abcdefg" becomes "abcd...";
                // names of four or fewer characters are kept whole.
                if (atUserNick.length() > 4) {
                    atUserNick = atUserNick.substring(0, 4) + "...";
                }

                // When the viewer's own account is the recipient, the nickname is highlighted in
                // the same pink; other viewers see plain text.
                if (AppUtils.getCurrentAccount().equals(giftListBean.getAtUserNum())) {
                    chatContent.setText(EaseCommonUtils.setHtmlTextColor("#ff7591", "送给 @", atUserNick, " \"" + objName + "\""));
                } else {
                    chatContent.setText("送给 @" + atUserNick + " \"" + objName + "\"");
                }
            }

        }

        // Parsed again outside the guard, so the gift block runs whenever "data" parses. Gson
        // returns null for an empty string, and that null selects the else branch below.
        GiftListBean giftListBean = new Gson().fromJson(dataJson, GiftListBean.class);

        if (giftListBean != null) {
            EaseImageUtils.loadRecImage(context, giftIcon, TextUtils.isEmpty(giftListBean.getSmallUrl()) ? "" : giftListBean.getSmallUrl());
            giftCount.setText(giftListBean.getGiftNum() + "");

            //幸运礼物
            if (giftListBean.getMultiple() > 0) {
                luckyGiftCountLayout.setVisibility(VISIBLE);
                luckyGiftCount.setText(String.valueOf(giftListBean.getMultiple()));
            } else {
                luckyGiftCountLayout.setVisibility(GONE);
            }

        } else {
            // With no gift data, the count layout is hidden and the icon is loaded with an empty
            // URL.
            giftCountLayout.setVisibility(View.GONE);
            EaseImageUtils.loadRecImage(context, giftIcon, "");
        }
    }


    /**
     * Sets the sender's badge row. Charm and wealth badges come from their levels through
     * LevelBadges, VIP from isVIP, and the identity label from the room role. The author and guard
     * tags are read from the row's roomUserInfo rather than the parsed userInfo. The age text is
     * filled but the tag stays hidden.
     */
    private void setUserInfoTag(HXRoomUserInfo userInfo) {
        //年龄性别
        ageTag.setVisibility(GONE);
        ageTag.setText(String.valueOf(userInfo.getAge()));
        // 封号
        AppUtils.showAuthorInfo(authorName, roomUserInfo.getLiveType());
        //魅力
        LevelBadges.showCharmById(context, userInfo.getUserCharmLevel(), charmTag, charmNumLevel, charmIcon);
        //财富
        LevelBadges.showWealthById(context, userInfo.getUserWealthLevel(), wealthTag, wealthNumLevel, wealthIcon);
        //VIP
        if (userInfo.isVIP()) {
            vipTag.setVisibility(View.VISIBLE);
        } else {
            vipTag.setVisibility(View.GONE);
        }

        Logger.d("直播间送礼 --- " + userInfo.getRoomRole());

        //角色标识 -->房主
        if (userInfo.getRoomRole() == 2) {
            identityTag.setVisibility(VISIBLE);
            identityTag.setBackgroundResource(R.drawable.tag_yellow_new);
            identityTag.setText("房主");
        } else if (userInfo.getRoomRole() == 4) {  //管理员
            identityTag.setVisibility(VISIBLE);
            identityTag.setBackgroundResource(R.drawable.tag_pink_new);
            identityTag.setText("管理员");
            vipTag.setVisibility(GONE);
            charmTag.setVisibility(GONE);
            wealthTag.setVisibility(GONE);
            authorName.setVisibility(GONE);
        }

        // 守护标识
        guardTag.setVisibility(roomUserInfo.isUserGurad() ? VISIBLE : GONE);
    }


}
