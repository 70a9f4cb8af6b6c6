package com.evriza.mcall2.util;

import android.content.Context;

import com.hyphenate.easeui.utils.EasePreferenceUtils;

/**
 * The app's preferences: the same "config" store and the same static getters and setters as the
 * chat kit's EasePreferenceUtils, so both read and write one set of values. Its callers compare a
 * string at once, so a key never written reads "" here (the kit's own getter keeps its null).
 */
public class PreferenceUtils extends EasePreferenceUtils {

	public static String getString(Context context, String key) {
		return getString(context, key, "");
	}
}
