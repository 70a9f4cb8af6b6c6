/*
 * Reads and writes strings, ints and booleans in the private SharedPreferences file "config". When
 * a key is absent, the defaults are null, -1 and false. Every put uses commit(), so the write is
 * done synchronously before the call returns. The SharedPreferences object comes from the first
 * Context that reaches getSharedPreferences and is reused by later calls.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class EasePreferenceUtils {
	
	/**
	 * Set lazily by getSharedPreferences. Once it is set, the Context passed to later calls is not
	 * used to fetch it again.
	 */
	static SharedPreferences sp;
	
	public static String getString(Context context,String key){
		return getString(context, key, null);
	}
	
	public static String getString(Context context,String key,String defValue){
		return getSharedPreferences(context).getString(key, defValue);
	}
	
	public static void putString(Context context,String key,String value){
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(key, value);
		// commit() returns a success boolean, which this method does not return to the caller.
		editor.commit();
	}

	public static int getInt(Context context,String key){
		// Because -1 is the default, a stored -1 looks the same as a missing key.
		return getInt(context,key,-1);
	}
	
	public static int getInt(Context context,String key,int defValue){
		return getSharedPreferences(context).getInt(key, defValue);
	}
	
	public static void putInt(Context context,String key,int value){
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public static boolean getBoolean(Context context,String key){
		return getBoolean(context, key , false);
	}
	
	public static boolean getBoolean(Context context,String key,boolean defValue){
		return getSharedPreferences(context).getBoolean(key, defValue);
	}
	
	public static void putBoolean(Context context,String key,boolean value){
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	private static SharedPreferences getSharedPreferences(Context context){
		if(sp == null){
			sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		}
		return sp;
	}
}
