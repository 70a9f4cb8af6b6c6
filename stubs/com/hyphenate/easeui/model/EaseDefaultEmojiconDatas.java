/*
 * Stand-in for EaseUI's EaseDefaultEmojiconDatas (com.hyphenate.easeui.model): the emoji panel's
 * default page. The emojis are Unicode characters, so they show in any text without images.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.easeui.domain.EaseEmojicon;

public class EaseDefaultEmojiconDatas {
    private static final String[] EMOJIS = {
            "\uD83D\uDE0A", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE09", "\uD83D\uDE0E",
            "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34", "\uD83D\uDE1C", "\uD83D\uDE33",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83D\uDCAA", "\u2764", "\uD83C\uDF39",
            "\uD83C\uDF89", "\uD83C\uDF81"
    };

    public static EaseEmojicon[] getData() {
        EaseEmojicon[] data = new EaseEmojicon[EMOJIS.length];
        for (int i = 0; i < EMOJIS.length; i++) {
            data[i] = new EaseEmojicon(EMOJIS[i], EaseEmojicon.Type.NORMAL);
        }
        return data;
    }
}
