/*
 * Shows a row with one fixed sent-style layout for every message direction. The row holds the
 * message text, the logged-in user's avatar taken from the User singleton, and a settings link.
 * Tapping the avatar opens that user's own profile, and tapping the settings link opens
 * SettingActivity. A static helper colours every regex match of a keyword inside a text.
 */
package com.evriza.mcall2.view.hxChatRow.singleChat;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.SettingActivity;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.orhanobut.logger.Logger;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.RoundedImageView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatRowPrivateMsg extends EaseChatRow{

    public static String TAG = "ChatRowPrivateMsg";

    private TextView contentText;
    private TextView settingText;
    private RoundedImageView headImage;

    public ChatRowPrivateMsg(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onBubbleClick() {

    }

    @Override
    protected void onFindViewById() {
        contentText = ((TextView) findViewById(R.id.tv_chatcontent));
        settingText = (TextView) findViewById(R.id.tv_setting);
        headImage = (RoundedImageView) findViewById(R.id.iv_head);
    }

    @Override
    protected void onInflateView() {
        // Only one layout is ever inflated, so received and sent messages of this type look the
        // same.
        inflater.inflate(R.layout.ease_row_private_msg_sent, this);
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        Logger.d(TAG," txtBody ="+txtBody.getMessage());
        // Empty text leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(txtBody.getMessage())) {
            contentText.setText(txtBody.getMessage());
        }
        // The avatar is always the current user's, not the message sender's.
        ImageLoader.getInstance().loadCircleImage(context,headImage,User.getInstance().getHeadImg());
        // Both listeners are reattached on every setup, each replacing the previous one.
        headImage.setOnClickListener(v -> onHeadClick(v));
        settingText.setOnClickListener(v -> onSettingClick(v));

    }

    @Override
    protected void onUpdateView() {

    }


    private void onSettingClick(View view) {
        Logger.d(" - onClick -- ");
        Intent intent = new Intent(context,SettingActivity.class);
        context.startActivity(intent);
    }

    private void onHeadClick(View view) {
        // Always opens the current user's profile, passing an empty string as the last argument.
        AppUtils.toUserInfoActivity(context, User.getInstance().getUserId(),"");
    }

    /**
     * The keyword is compiled as a regular expression, so characters such as "." or "(" keep their
     * regex meaning, and an invalid pattern throws PatternSyntaxException. For example, text
     * "abcab" with keyword "ab" colours the ranges 0–2 and 3–5.
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text);
        Pattern p = Pattern.compile(keyword);
        Matcher m = p.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of a match from
            // taking the colour.
            s.setSpan(new ForegroundColorSpan(color), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
