/*
 * Hosts a McallChatFragment in R.id.container and hands it the launching intent's extras, with
 * "from_page_id" copied from "page_id". When the activity finishes and its intent carried
 * "fromPage" equal to 50, an OpenMatchingEvent is posted on the default EventBus.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;
import com.evriza.mcall2.entity.event.OpenMatchingEvent;
import com.evriza.mcall2.fragment.McallChatFragment;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天页面
 */
public class ChatActivity extends MCallFragmentActivity {
	private EaseChatFragment chatFragment;
	String chatUsername;

	@Override
	public void finish() {
		super.finish();
		if (getIntent().hasExtra("fromPage") && getIntent().getIntExtra("fromPage", 0) == 50) {
			EventBus.getDefault().post(new OpenMatchingEvent());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_activity);
		// Requires the launching intent to carry extras; chatUsername is only logged in this
		// class.
		chatUsername = getIntent().getExtras().getString("userId");
		Logger.d("toChatUsername =" + chatUsername);
		chatFragment = new McallChatFragment();

		int pageId = getIntent().getIntExtra("page_id", 0);
		Bundle bundle = getIntent().getExtras();
		// A missing page_id becomes 0 in from_page_id.
		bundle.putInt("from_page_id", pageId);
		chatFragment.setArguments(bundle);

		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, chatFragment)
				.commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
