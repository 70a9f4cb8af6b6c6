/*
 * Renders a chat row that shares another user's profile page. The layout is chosen by message
 * direction, and two JSON attributes are read from the message: "user" supplies the head-image
 * URL, and "data" supplies the shared user's name, picture URL and id. The base row calls
 * onInflateView, onFindViewById and onSetUpView in that order, so the view fields are set before
 * onSetUpView uses them. The parsed bean is kept in a field so the click handler can open that
 * user's page later.
 */
package com.evriza.mcall2.view.hxChatRow.singleChat;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.LinkableText;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUserBean;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.easeui.widget.RoundedImageView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 环信聊天分享用户信息类型
 */
public class ChatRowUserInfoShare extends EaseChatRow {
    private RoundedImageView headImage;
    private TextView contentText;
    private RelativeLayout shareLayout;
    private RoundedImageView shareIcon;
    private TextView tipsText;
    /**
     * Parsed from the "data" attribute in onSetUpView and read afterwards by showShareContent and
     * openUserInfo.
     */
    private EaseUserBean userBean;

    public ChatRowUserInfoShare(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_share_user_info : R.layout.ease_row_send_share_user_info, this);
    }

    @Override
    protected void onFindViewById() {
        headImage = findViewById(R.id.iv_userhead);
        contentText = findViewById(R.id.tv_content);
        shareLayout = findViewById(R.id.layout_share);
        shareIcon = findViewById(R.id.ic_share_icon);
        tipsText = findViewById(R.id.tv_tips);
    }


    @Override
    protected void onSetUpView() {
        // This local shadows the shareIcon field, so the image view is reached through
        // this.shareIcon below.
        String shareIcon = message.getStringAttribute("user", "");
        // Gson returns null for an empty string, so a missing "user" attribute falls back to a
        // blank HXUserInfo instead of null.
        HXUserInfo userInfo = new Gson().fromJson(shareIcon, HXUserInfo.class);
        if (userInfo == null) {
            userInfo = new HXUserInfo();
        }
        String data = message.getStringAttribute("data", "");
        // Cleared before parsing so a bean from an earlier setup of this row cannot carry over.
        userBean = null;
        if (!TextUtils.isEmpty(data)) {
            userBean = new Gson().fromJson(data, EaseUserBean.class);
        }
        // userBean is cleared and then set only when "data" is non-empty. If it is still null here,
        // the row gets no text, icon or click handler.
        if (userBean == null) {
            contentText.setText("");
            EaseImageUtils.loadRecImage(context, this.shareIcon, "");
            shareLayout.setOnClickListener(null);
            return;
        }
        Logger.d("分享个人主页 ---- " + data);
        Logger.d("分享个人主页 ---- " + userBean.getUserId());
        showShareContent(userInfo);
        EaseImageUtils.loadRecImage(context, this.shareIcon, userBean.getDataUrl());
        Log.d(TAG, "onSetUpView: " + userBean);
        // The handler reads the userBean field when it is clicked, not at the moment it is
        // attached.
        shareLayout.setOnClickListener(this::openUserInfo);
    }

    private void openUserInfo(View view) {
        AppUtils.toUserInfoActivity(context, userBean.getUserId(), "");
    }

    private void showShareContent(HXUserInfo userInfo) {
        Log.d(TAG, "shareMessage:  " + userInfo.getFromImg());
        Log.d(TAG, "shareMessage:  " + userInfo.getToImg());

        String nickName = userBean.getNickName();
        String shareContent;
        if (message.direct() == EMMessage.Direct.SEND) {
            // Both branches load the head image from getFromImg and differ only in the sentence.
            EaseImageUtils.loadRecImage(context, headImage, userInfo.getFromImg());
            shareContent = "你分享了" + nickName + "的个人主页，快点开看看";
        } else {
            EaseImageUtils.loadRecImage(context, headImage, userInfo.getFromImg());
            contentText.setText("");
            shareContent = "给你分享了" + nickName + " 个人主页，快点开看看";

        }
        // Cleared before appending, because append adds to any earlier text and the spans would
        // otherwise pile up.
        contentText.setText("");
        // Example: nickName "Ann" in "你分享了Ann的个人主页，快点开看看" gives startIndex 4, beforeName "你分享了"
        // and afterName "的个人主页，快点开看看".
        int startIndex = shareContent.indexOf(
                nickName);
        String beforeName = shareContent.substring(0, startIndex);
        String afterName = shareContent.substring(startIndex + nickName.length());
        // Three spans are appended so only the nickname takes the pink color and the text around
        // it stays deep black.
        contentText.append(new LinkableText(beforeName,
                R.color.deep_black, null));
        contentText.append(new LinkableText(nickName,
                R.color.pink_protocol, null));
        contentText.append(new LinkableText(afterName,
                R.color.deep_black, null));
        // LinkMovementMethod lets the text view pass touches to its clickable spans, and long
        // press is switched off.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setLongClickable(false);

    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onBubbleClick() {

    }
}
