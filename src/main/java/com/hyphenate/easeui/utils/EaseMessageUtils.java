/*
 * Finds the newest message in a conversation whose int attribute "mainType" equals 400 and whose
 * string attribute "user" is non-empty. It then parses that "user" JSON into HXUserInfo with Gson.
 * The conversation overload runs the search and the parse together, and the message overload only
 * parses.
 */
package com.hyphenate.easeui.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.HXUserInfo;

public class EaseMessageUtils {
	public static EMMessage getLastSingleChatMessage(EMConversation conv) {
		// An empty conversation returns null before taking the lock.
		if(conv.getAllMessages().isEmpty()){
			return null;
		}
		EMMessage txtMsg = null;
		synchronized (conv) {
			// The scan runs from newest to oldest, so the first match is the latest one. The size
			// is read again on each pass, and the method returns null if the index falls outside a
			// list that has shrunk.
			for (int i = conv.getAllMessages().size() - 1; i >= 0; i--) {
				if(i >= conv.getAllMessages().size()) return null;
				int mainType = conv.getAllMessages().get(i)
						.getIntAttribute("mainType",0);
				String user = conv.getAllMessages().get(i)
						.getStringAttribute("user","");
				if (mainType == 400 && !TextUtils.isEmpty(user)) {
					txtMsg = conv.getAllMessages().get(i);
					break;
				}
			}
		}

		if(txtMsg != null){
			Log.d("EaseConversation", "last txt =" + txtMsg.getBody() +",id ="+txtMsg.getFrom());
		}
		return txtMsg;
	}

	public static HXUserInfo getLastSingleChatMessageModel(EMConversation conv){

		EMMessage txtMsg = getLastSingleChatMessage(conv);
		if(txtMsg != null){
			String user = txtMsg.getStringAttribute("user","");
			if(!TextUtils.isEmpty(user)){
				// A new Gson is created on each call. Malformed JSON makes fromJson throw a
				// JsonSyntaxException.
				return new Gson().fromJson(user, HXUserInfo.class);
			}
		}
		return null;
	}

	public static HXUserInfo getLastSingleChatMessageModel(EMMessage emMessage){

		if(emMessage != null){
			String user = emMessage.getStringAttribute("user","");
			if(!TextUtils.isEmpty(user)){
				return new Gson().fromJson(user, HXUserInfo.class);
			}
		}
		// Returns null when the message is null or has no "user" attribute.
		return null;
	}
}
