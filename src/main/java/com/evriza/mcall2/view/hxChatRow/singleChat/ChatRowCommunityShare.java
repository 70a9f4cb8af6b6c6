/*
 * Shows a shared item in a one-to-one chat. onSetUpView reads the "user" attribute as HXUserInfo
 * and the "data" attribute as EaseCommentInfo, and the info type picks the text, the tip and the
 * icon. Types 7, 8 and 9 build a sentence around a "#nick#" topic through setShareContent, while
 * types 21 and 22 show the shared content with a label. Tapping the share area calls openDetail
 * with the same type, which opens a detail screen and passes the item's index. The commentInfo
 * field is the state shared between setup and the later click.
 */
package com.evriza.mcall2.view.hxChatRow.singleChat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.google.gson.Gson;
import com.evriza.mcall2.activity.NewOfferDetailActivity;
import com.evriza.mcall2.activity.SoundOfferDetailActivity;
import com.evriza.mcall2.activity.VoiceShowDetailActivity;
import com.evriza.mcall2.view.LinkableText;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseCommentInfo;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.easeui.widget.RoundedImageView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowCommunityShare extends EaseChatRow {
    private RoundedImageView avatarView;
    private TextView contentView;
    private RelativeLayout shareLayout;
    private ImageView shareIcon;
    private TextView tipsView;
    private View dividerView;

    private EaseCommentInfo commentInfo;

    public ChatRowCommunityShare(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_share_comment : R.layout.ease_row_send_share_comment, this);

    }

    @Override
    protected void onFindViewById() {
        avatarView = (RoundedImageView) findViewById(R.id.iv_userhead);
        contentView = (TextView) findViewById(R.id.tv_content);
        shareLayout = (RelativeLayout) findViewById(R.id.layout_share);
        shareIcon = (ImageView) findViewById(R.id.ic_share_icon);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        dividerView = findViewById(R.id.view);
    }

    @Override
    protected void onSetUpView() {
        // Gson gives null for an empty attribute. A blank HXUserInfo is used instead so that the
        // getters below can still be called.
        HXUserInfo userInfo = new Gson().fromJson
                (message.getStringAttribute("user", ""), HXUserInfo.class);
        if (userInfo == null) {
            userInfo = new HXUserInfo();
        }
        String extJson = message.getStringAttribute("data", "");
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();

        Logger.d("onSetUpView:  " + message.getStringAttribute("user", ""));
        Logger.d("onSetUpView: " + message.direct());
        Logger.d("onSetUpView: " + extJson);
        Logger.d("onSetUpView: " + message.getStringAttribute("user", ""));
        // commentInfo is a field, cleared and then set only when data is non-empty. With no usable
        // data the row returns early, with no text and no share click set.
        commentInfo = null;
        if (!TextUtils.isEmpty(extJson)) {
            commentInfo = new Gson().fromJson(extJson, EaseCommentInfo.class);
        }
        if (commentInfo == null) {
            contentView.setText("");
            shareLayout.setOnClickListener(null);
            return;
        }
        int type = commentInfo.getType();
        Log.d(TAG, "onSetUpView: " + commentInfo);
        // Types 7, 8 and 9 differ only in their sentence, tip and icon. Types 21 and 22 hide the
        // tip and the divider and show the content itself.
        switch (type) {
            case 7:
                // Sent messages name the receiver and received messages name the sender;
                // setShareContent decides where the nick goes.
                setShareContent(message.direct() == EMMessage.Direct.SEND ?
                        "你分享了一个动态给" : "给你分享了一个动态,快点开看看", userInfo);
                tipsView.setText("分享动态");
                shareIcon.setImageResource(R.drawable.comment_share_icon);
                break;
            case 8:
                setShareContent(message.direct() == EMMessage.Direct.SEND ?
                        "你分享了一个悬赏给" : "给你分享了一个悬赏,快点开看看", userInfo);
                tipsView.setText("分享悬赏");
                shareIcon.setImageResource(R.drawable.offer);
                break;
            case 9:
                setShareContent(message.direct() == EMMessage.Direct.SEND ?
                        "你分享了一个赏声给" : "给你分享了一个赏声,快点开看看", userInfo);
                tipsView.setText("分享赏声");
                shareIcon.setImageResource(R.drawable.sounds_offer);
                break;
            case 21: {
                // Without a gift path the default coin icon is used. Otherwise the image is loaded
                // from the path.
                if (TextUtils.isEmpty(commentInfo.getGiftPath())) {
                    shareIcon.setImageResource(R.drawable.offer_coin);
                } else {
                    EaseImageUtils.loadRecImage(context, shareIcon, commentInfo.getGiftPath());
                }
                tipsView.setVisibility(View.GONE);

                // The label is added only when the content does not already contain it, so it
                // never appears twice.
                if (commentInfo.getContent().contains("悬赏宣言")) {
                    contentView.setText(commentInfo.getContent());
                } else {
                    contentView.setText("悬赏宣言: " + commentInfo.getContent());
                }
                dividerView.setVisibility(View.GONE);
                // Types 21 and 22 skip setShareContent, so the avatar is loaded here. It always
                // uses the sender's image.
                EaseImageUtils.loadRecImage(context, avatarView, userInfo.getFromImg());
                break;
            }
            case 22: {
                shareIcon.setImageResource(R.drawable.offer_coin);
                tipsView.setVisibility(View.GONE);
                if (commentInfo.getContent().contains("赏声要求")) {
                    contentView.setText(commentInfo.getContent());
                } else {
                    contentView.setText("赏声要求: " + commentInfo.getContent());
                }
                dividerView.setVisibility(View.GONE);
                EaseImageUtils.loadRecImage(context, avatarView, userInfo.getFromImg());
                break;
            }
            default:
                break;
        }
        // The type is captured when the row is set up. Types outside 7, 8, 9, 21 and 22 get a
        // listener that does nothing in openDetail.
        shareLayout.setOnClickListener(view -> openDetail(type, view));
    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onBubbleClick() {

    }

    /**
     * Type 7 opens VoiceShowDetailActivity, types 8 and 21 open NewOfferDetailActivity, and types
     * 9 and 22 open SoundOfferDetailActivity. Each passes the item's index under "index", or an
     * empty index when commentInfo is null.
     */
    private void openDetail(int type, View view) {
        Intent intent;
        switch (type) {
            case 7:
                intent = new Intent(context, VoiceShowDetailActivity.class);
                if (commentInfo == null) {
                    intent.putExtra("index", "");
                    context.startActivity(intent);
                    return;
                }
                intent.putExtra("index", commentInfo.getIndex());
                context.startActivity(intent);
                break;
            case 8:
            case 21:
                intent = new Intent(context, NewOfferDetailActivity.class);
                if (commentInfo == null) {
                    intent.putExtra("index", "");
                    context.startActivity(intent);
                    return;
                }
                intent.putExtra("index", commentInfo.getIndex());
                context.startActivity(intent);
                break;
            case 9:
            case 22:
                intent = new Intent(context, SoundOfferDetailActivity.class);
                if (commentInfo == null) {
                    intent.putExtra("index", "");
                    context.startActivity(intent);
                    return;
                }
                intent.putExtra("index", commentInfo.getIndex());
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the text from three coloured pieces. For a sent share to "Amy", the result is the
     * sentence followed by "#Amy#", so preStr is the sentence and postStr is empty. For a received
     * share from "Bob", the result is "#Bob#" followed by the sentence, so preStr is empty.
     */
    private void setShareContent(String content, HXUserInfo userInfo) {
        Log.d(TAG, "shareMessage:  " + userInfo.getFromImg());
        Log.d(TAG, "shareMessage:  " + userInfo.getToImg());
        String topic = "";
        String result = "";
        if (message.direct() == EMMessage.Direct.SEND) {
            // Both directions load the sender's image.
            EaseImageUtils.loadRecImage(context, avatarView, userInfo.getFromImg());

            topic = "#" + userInfo.getToNick() + "#";
            result = content + topic;
        } else {
            EaseImageUtils.loadRecImage(context, avatarView, userInfo.getFromImg());
            contentView.setText("");
            topic = "#" + userInfo.getFromNick() + "#";
            result = topic + content;
        }

        // The text is cleared before the pieces are appended, so setting the row up again does not
        // add to the old text.
        contentView.setText("");
        // the nickname between '#' is shown highlighted
        int start = result.indexOf(topic);
        // The text is split at the first "#nick#". Since the topic sits at the very start or end
        // of the result, one of preStr or postStr is empty.
        String preStr = result.substring(0, start);
        String postStr = result.substring(start + topic.length());

        // The nick is shown in the pink_protocol colour and the text around it in deep_black.
        contentView.append(new LinkableText(preStr, R.color.deep_black, null));
        contentView.append(new LinkableText(topic, R.color.pink_protocol, null));
        contentView.append(new LinkableText(postStr, R.color.deep_black, null));
        // LinkMovementMethod lets the appended spans take touches, and turning off long-click
        // stops the text view from handling long presses.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setLongClickable(false);
    }
}
