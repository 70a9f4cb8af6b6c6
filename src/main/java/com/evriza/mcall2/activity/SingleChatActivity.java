package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.fragment.SingleChatFragment;
import com.evriza.mcall2.util.AppUtils;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * Hosts the one-to-one chat. The openers put the peer's user id, number, avatar, nickname, age and
 * sex; the chat fragment gets them as its arguments, with the peer as the chat user info
 * ("hxUserInfo") and any saved draft. The report variant opens the same chat read-only, to pick
 * messages as evidence.
 */
public class SingleChatActivity extends MCallFragmentActivity {

    private SingleChatFragment chatFragment;

    public static void openSingleChatActivity(Context context, String userId, String meterNo, String avatar,
                                              String nickName, int age, int sex, String draft) {
        context.startActivity(getChatIntent(context, userId, meterNo, avatar, nickName, age, sex, draft));
    }

    /** isNeedSend: the chat tells the greeting list once the first text has gone out. */
    public static void openSingleChatActivity(Context context, String userId, String meterNo, String avatar,
                                              String nickName, int age, int sex, String draft, boolean isNeedSend) {
        Intent intent = getChatIntent(context, userId, meterNo, avatar, nickName, age, sex, draft);
        intent.putExtra("isNeedSend", isNeedSend);
        context.startActivity(intent);
    }

    public static void openSingleChatActivity(Context context, String userId, String meterNo, String avatar,
                                              String nickName, int age, int sex, String draft, int fromPage) {
        Intent intent = getChatIntent(context, userId, meterNo, avatar, nickName, age, sex, draft);
        intent.putExtra("fromPage", fromPage);
        context.startActivity(intent);
    }

    /** Opens the chat with the reported user read-only, so that messages can be picked. */
    public static void openSingleChatReportActivity(Context context, String nickName, String userId, String meterNo, int sex) {
        EaseChatFragment.isFromReport = true;
        context.startActivity(getChatIntent(context, userId, meterNo, "", nickName, 0, sex, ""));
    }

    private static Intent getChatIntent(Context context, String userId, String meterNo, String avatar,
                                        String nickName, int age, int sex, String draft) {
        Intent intent = new Intent(context, SingleChatActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        intent.putExtra("userId", userId);
        intent.putExtra("meterNo", meterNo);
        intent.putExtra("nickName", nickName);
        intent.putExtra("draftContent", draft);
        intent.putExtra("hxUserInfo", AppUtils.getSingleChatUserInfo(userId, avatar, nickName, age, sex));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        chatFragment = new SingleChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, chatFragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (chatFragment != null) {
            chatFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
