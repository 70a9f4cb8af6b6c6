/*
 * Stand-in for EaseUI's EaseSmileUtils (com.hyphenate.easeui.utils). The emoji panel of this
 * stand-in types Unicode emojis, which show as they are, so the text needs no image spans.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
