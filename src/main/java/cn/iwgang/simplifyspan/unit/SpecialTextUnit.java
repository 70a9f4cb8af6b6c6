package cn.iwgang.simplifyspan.unit;

/**
 * A piece of text in its own look: colour, size in sp, bold, and gravity against the normal text.
 * The setters return the unit so that calls can be chained.
 */
public class SpecialTextUnit {

    private final String text;
    private int textColor;
    private boolean hasTextColor;
    private float textSize;
    private boolean bold;
    private int gravity;

    public SpecialTextUnit(String text) {
        this.text = text == null ? "" : text;
    }

    public SpecialTextUnit setSpecialTextColor(int color) {
        this.textColor = color;
        this.hasTextColor = true;
        return this;
    }

    /** The size in sp; 0 keeps the normal text's size. */
    public SpecialTextUnit setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public SpecialTextUnit useTextBold() {
        this.bold = true;
        return this;
    }

    /** A SpecialGravity value. */
    public SpecialTextUnit setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public String getText() {
        return text;
    }

    public boolean hasTextColor() {
        return hasTextColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isBold() {
        return bold;
    }

    public int getGravity() {
        return gravity;
    }
}
