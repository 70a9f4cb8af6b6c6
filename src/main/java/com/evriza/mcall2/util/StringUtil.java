/*
 * Builds one SpannableString over text and scans it once per keyword with indexOf, adding a fresh
 * colour span for each match; a null keyword array returns the text with no spans.
 */
package com.evriza.mcall2.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours every occurrence of the given words in a text.
 */
public class StringUtil {

    public static Spanned matcherSearchTitle(int color, String text, String[] keywords) {
        SpannableString spannable = new SpannableString(text);
        if (keywords == null) {
            return spannable;
        }
        for (String keyword : keywords) {
            // An empty keyword would match at every index without moving the search forward, so
            // the loop would never end.
            if (keyword == null || keyword.isEmpty()) {
                continue;
            }
            int start = text.indexOf(keyword);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The next search starts after the match, so matches never overlap: "aa" in "aaaa"
                // is coloured at 0–2 and 2–4, not at 1–3.
                start = text.indexOf(keyword, start + keyword.length());
            }
        }
        return spannable;
    }
}
