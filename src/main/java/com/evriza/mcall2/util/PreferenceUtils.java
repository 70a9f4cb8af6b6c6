package com.evriza.mcall2.util;

import com.hyphenate.easeui.utils.EasePreferenceUtils;

/**
 * The app's preferences: the same "config" store and the same static getters and setters as the
 * chat kit's EasePreferenceUtils, so both read and write one set of values.
 */
public class PreferenceUtils extends EasePreferenceUtils {
}
