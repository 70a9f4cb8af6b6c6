/*
 * Keeps an in-memory Hashtable of EaseUser profiles keyed by username. addUser fills it, and
 * getUser and getCurrentUser read it; getCurrentUser gets the logged-in user's name from EMClient.
 * EaseImageUtils reads it when loading avatars for messages.
 */
package com.hyphenate.easeui.utils;

import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Hashtable;

public class HXUserUtils {

    public static boolean isSend = false;
	static final String TAG = HXUserUtils.class.getSimpleName();

	/**
	 * Static and shared by every caller. Hashtable methods are synchronized, but the iteration in
	 * getUser is not.
	 */
	static Hashtable hxUserMap = new Hashtable();
	public static void addUser(EaseUser easeUser){
		// Hashtable rejects null keys and values, so a user with a null username throws. A later
		// user with the same name replaces the earlier one.
		hxUserMap.put(easeUser.getUsername(), easeUser);
	}

	public static EaseUser getCurrentUser(){
		if(EMClient.getInstance() != null ){
			Log.d(TAG, "id ="+EMClient.getInstance().getCurrentUser());
			return getUser(EMClient.getInstance().getCurrentUser());
		}
		return null;
	}

	public static EaseUser getUser(String userName){
		// Finds the entry by a linear scan with equals, so a null userName just returns null.
		for (Object key : hxUserMap.keySet()){
			if(key.equals(userName))
			{
				Log.d(TAG, "Avatar ="+((EaseUser)hxUserMap.get(key)).getAvatar());
				return (EaseUser) hxUserMap.get(key);
			}
		}
		return null;
	}
}
