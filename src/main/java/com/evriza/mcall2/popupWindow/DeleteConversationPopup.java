/*
 * Shows a wrap-content menu with two entries, delete conversation and delete message. Each tap is
 * forwarded to the DeleteListener given to setOnItemClickListener. Neither tap closes the popup,
 * so dismissal is left to the caller.
 */
package com.evriza.mcall2.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

/**
 * 删除会话 and message 弹出框
 *
 */

public class DeleteConversationPopup extends PopupWindow implements View.OnClickListener {
	Activity	  activity;
	private View  contentView;

	TextView conversationButton;
	TextView messageButton;

	public DeleteConversationPopup(Activity context) {
		activity = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.delete_conversation_popup, null);
		setContentView(contentView);
		initViews();
		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// An empty BitmapDrawable gives the focusable, outside-touchable popup a background.
		setBackgroundDrawable(new BitmapDrawable());
		update();
	}



	private void initViews() {
		conversationButton = (TextView) contentView.findViewById(R.id.delete_conversation);
		messageButton = (TextView) contentView.findViewById(R.id.delete_message);

		conversationButton.setOnClickListener(this);
		messageButton.setOnClickListener(this);

	}

	//监听回调
	DeleteListener listener;

	@Override
	public void onClick(View v) {
		// The view id picks which callback runs; ids other than the two entries do nothing.
		switch (v.getId()) {
			case R.id.delete_conversation:
				listener.deleteConversation();
				break;
			case R.id.delete_message:
				listener.deleteMessage();
				break;
		}

	}

	public void setOnItemClickListener(DeleteListener listener) {
		this.listener=listener;
	}

	/**
	 * Lets the caller tell apart the two delete actions from this menu.
	 */
	public interface DeleteListener {

		void deleteConversation();
		void deleteMessage();
	}


}
