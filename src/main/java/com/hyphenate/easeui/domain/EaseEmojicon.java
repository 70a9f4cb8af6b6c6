package com.hyphenate.easeui.domain;

/**
 * One entry of the emoji panel: a small emoji is typed into the text as its emoji text, a big
 * expression is sent on its own.
 */
public class EaseEmojicon {

    public enum Type {
        NORMAL, BIG_EXPRESSION
    }

    private final String emojiText;
    private final Type type;

    public EaseEmojicon(String emojiText, Type type) {
        this.emojiText = emojiText;
        this.type = type;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public Type getType() {
        return type;
    }
}
