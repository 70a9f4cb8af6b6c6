/*
 * Fills the sender header of a live-room chat row: name, avatar, role tag, VIP, guard, author, and
 * charm and wealth badges. findViews binds the widgets and must run before initBaseInfoView, which
 * reads them, parses the message's "user" JSON into roomUserInfo and sets each widget by the
 * sender's room role. The EaseChatRow hooks are left empty.
 */
package com.evriza.mcall2.view.hxChatRow.Base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.util.LevelBadges;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.HXRoomUserInfo;
import com.hyphenate.easeui.widget.RoundedImageView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public  abstract class ChatLiveRoomBaseRow extends EaseChatRow {

    // 聊天行的基本信息控件
    protected TextView userIdText, ageTagText, identityTagText,authorText;
    protected ImageView vipTagImage, charmIconImage, wealthIconImage,guardTagImage;
    protected TextView charmLevelText, wealthLevelText;
    protected RelativeLayout charmTagLayout, wealthTagLayout;
    protected RoundedImageView userHeadImage;

    // 直播间用户信息
    protected HXRoomUserInfo roomUserInfo;

    /**
     * @param context
     * @param message
     * @param position
     * @param adapter
     */
    public ChatLiveRoomBaseRow(Context context, EMMessage message, int position, BaseAdapter adapter) {

        super(context, message, position, adapter);
    }



    /**
     * 查找子View
     */
    @SuppressLint("WrongViewCast")
    protected void findViews() {
        Logger.d("ChatLiveRoomBaseRow onFindViewById");

        // findViewById gives null for an id that is absent from the row's layout, so every id that
        // initBaseInfoView touches must exist there, with a matching widget type for the cast.
        userIdText = ((TextView) findViewById(R.id.tv_userid));
        ageTagText = ((TextView) findViewById(R.id.tv_ageTag));
        identityTagText = ((TextView) findViewById(R.id.tv_identityTag));
        vipTagImage = ((ImageView) findViewById(R.id.tv_vipTag));
        userHeadImage = ((RoundedImageView) findViewById(R.id.iv_userhead));
        wealthLevelText = ((TextView) findViewById(R.id.tv_wealthNumLevel));
        wealthIconImage = ((ImageView) findViewById(R.id.iv_wealthIcon));
        charmIconImage = ((ImageView) findViewById(R.id.iv_charmIcon));
        charmLevelText = ((TextView) findViewById(R.id.tv_charmNumLevel));

        wealthTagLayout = ((RelativeLayout) findViewById(R.id.wealthTag));
        charmTagLayout = ((RelativeLayout) findViewById(R.id.charmTag));
        authorText = (TextView) findViewById(R.id.txt_author);
        guardTagImage = (ImageView) findViewById(R.id.tv_guard_Tag);
    }

    /**
     * 聊天对话框,在初始化基本信息时显示这些值;这些值都是动态改变的
     */
    protected void initBaseInfoView() {
        Logger.d("ChatLiveRoomBaseRow initBaseInfoView");
        // 先获取主类型
        int mainType = message.getIntAttribute("mainType", 0);
        Logger.d("ChatLiveRoomBaseRow mainType ="+mainType);
        // 如果不是直播间聊天的基本消息,则不处理
        if (mainType != 300) return;

        // 获取用户信息(json转的)
        String user = message.getStringAttribute("user", "");
        Logger.d("当前直播间对象 ---- " + user);

        // 如果json为空return
        if (TextUtils.isEmpty(user)) return;
        // 用gson转为对应的Bean
        roomUserInfo = new Gson().fromJson(user, HXRoomUserInfo.class);
        // 空校验
        if (roomUserInfo == null) return;

        // 显示对话框的名字
        userIdText.setVisibility(View.VISIBLE);
        // 角色3：小管家样式
        if (roomUserInfo.getRoomRole() == 3) {
            // Role 3 hides age, identity, VIP and both badge layouts, and shows the nickname or a
            // fixed fallback name when it is empty.
            ageTagText.setVisibility(View.GONE);
            identityTagText.setVisibility(View.GONE);
            vipTagImage.setVisibility(View.GONE);
            charmTagLayout.setVisibility(View.GONE);
            wealthTagLayout.setVisibility(View.GONE);
            String nickName = null;
            if(!TextUtils.isEmpty(roomUserInfo.getNickName())){
                nickName = roomUserInfo.getNickName();
            }else{
                nickName = "小管家";
            }
            userIdText.setText(nickName);
            guardTagImage.setVisibility(roomUserInfo.isUserGurad() ? View.VISIBLE : View.GONE);
            authorText.setVisibility(View.GONE);
            // This role uses a different placeholder image from the other roles.
            ImageLoader.getInstance().loadImage(context, userHeadImage, roomUserInfo.getDataUrl(), R.drawable.live_notic);
        }else{
            userIdText.setText(roomUserInfo.getNickName());
            Logger.d("用户头像 ---- " + roomUserInfo.getDataUrl());
            Logger.d("用户头像 ---- " + roomUserInfo.getRoomRole());
            ImageLoader.getInstance().loadImage(context, userHeadImage, roomUserInfo.getDataUrl(), R.drawable.default_app_bg);
            // The age tag is hidden in both branches.
            ageTagText.setVisibility(View.GONE);

            AppUtils.showAuthorInfo(authorText,roomUserInfo.getLiveType());
            // 用户魅力等级
            LevelBadges.showCharmById(context, roomUserInfo.getUserCharmLevel(), charmTagLayout, charmLevelText, charmIconImage);
            // 用户财富等级
            LevelBadges.showWealthById(context, roomUserInfo.getUserWealthLevel(), wealthTagLayout, wealthLevelText, wealthIconImage);
            // 显示用户的角色: 房主, 管理员
            if (roomUserInfo.getRoomRole() == 2) {
                // Role 2 and role 4 each get their own label and background; every other role
                // hides the identity tag.
                identityTagText.setVisibility(View.VISIBLE);
                identityTagText.setBackgroundResource(R.drawable.tag_yellow_new);
                identityTagText.setText("房主");
            } else if (roomUserInfo.getRoomRole() == 4) {
                identityTagText.setVisibility(View.VISIBLE);
                identityTagText.setBackgroundResource(R.drawable.tag_pink_new);
                identityTagText.setText("管理员");
                // 管理员不显示其他标签
                ageTagText.setVisibility(View.GONE);
                // These hides come after the author and badge calls above, so for role 4 they set
                // the final state of those views.
                authorText.setVisibility(View.GONE);
                vipTagImage.setVisibility(View.GONE);
                charmTagLayout.setVisibility(View.GONE);
                wealthTagLayout.setVisibility(View.GONE);
            } else {
                identityTagText.setVisibility(View.GONE);
            }
            // VIP 与是否为守护
            vipTagImage.setVisibility(roomUserInfo.isVIP() && roomUserInfo.getRoomRole() != 4 ? View.VISIBLE : View.GONE);
            // Guard visibility follows the flag for every role, the same rule as in the role-3
            // branch.
            guardTagImage.setVisibility(roomUserInfo.isUserGurad() ? View.VISIBLE : View.GONE);
        }


    }
    /**
     * All the EaseChatRow hooks are empty here, so this class does its setup only through
     * findViews and initBaseInfoView.
     */
    @Override
    protected void onInflateView() {

    }

    @Override
    protected void onFindViewById() {

    }

    @Override
    protected void onSetUpView() {

    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onBubbleClick() {

    }
}
