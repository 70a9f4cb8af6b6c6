package cn.iwgang.simplifyspan.unit;

import android.graphics.Bitmap;

/** A picture in the text, drawn width × height pixels, with its gravity against the normal text. */
public class SpecialImageUnit {

    private final Bitmap bitmap;
    private final int width;
    private final int height;
    private int gravity;

    public SpecialImageUnit(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    /** A SpecialGravity value. */
    public SpecialImageUnit setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getGravity() {
        return gravity;
    }
}
