package cn.iwgang.simplifyspan.span;

import android.graphics.Bitmap;

import cn.iwgang.simplifyspan.config.ConvertMode;
import cn.iwgang.simplifyspan.config.Gravity;

/**
 * Shows a bitmap in place of the special text. Width and height stay 0 unless a constructor sets
 * them.
 */
public class BitmapSpan extends BaseSpan {

    private Bitmap bitmap;
    private int width;
    private int height;

    /**
     * 默认需要显示的文字为 img
     * @param bitmap Span里面的图片，可以自定高度和宽度显示
     */
    public BitmapSpan(Bitmap bitmap) {
        // The special text defaults to "img", and width and height stay 0.
        this("img", bitmap);
    }

    /**
     * 默认需要显示的文字为 img
     * @param bitmap Span里面的图片，可以自定高度和宽度显示
     * @param width 图片显示的宽度
     * @param height 图片显示的高度
     */
    public BitmapSpan(Bitmap bitmap, int width, int height) {
        this("img", bitmap, width, height);
    }

    /**
     * 默认需要显示的文字为 img
     * @param bitmap Span里面的图片，可以自定高度和宽度显示
     * @param width 图片显示的宽度
     * @param height 图片显示的高度
     * @param gravity 图片显示方向
     */
    public BitmapSpan(Bitmap bitmap, int width, int height, Gravity gravity) {
        // Delegates with "img" as the special text, so this only differs from the full constructor
        // by that default.
        this("img", bitmap, width, height, gravity);
    }

    /**
     * 新建一个BitmapSpan对象
     * @param specialText 需要显示的文字
     * @param bitmap Span里面的图片，可以自定高度和宽度显示
     */
    public BitmapSpan(String specialText, Bitmap bitmap) {
        super(specialText);
        this.bitmap = bitmap;
    }

    /**
     * 新建一个BitmapSpan对象
     * @param specialText 需要显示的文字
     * @param bitmap Span里面的图片，可以自定高度和宽度显示
     * @param width 图片显示的宽度
     * @param height 图片显示的高度
     */
    public BitmapSpan(String specialText, Bitmap bitmap, int width, int height) {
        super(specialText);
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    /**
     * 新建一个BitmapSpan对象
     * @param specialText 需要显示的文字
     * @param bitmap Span里面的图片，可以自定高度和宽度显示
     * @param width 图片显示的宽度
     * @param height 图片显示的高度
     * @param gravity 图片显示方向
     */
    public BitmapSpan(String specialText, Bitmap bitmap, int width, int height, Gravity gravity) {
        super(specialText);
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        // Replaces the default BOTTOM gravity. A null passed here is stored as is.
        this.gravity = gravity;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * 设置转换模式
     */
    public BitmapSpan setConvertMode(ConvertMode convertMode) {
        // Returns this so calls can be chained, e.g. new
        // BitmapSpan(bmp).setConvertMode(mode).setGravity(g).
        this.convertMode = convertMode;
        return this;
    }


    /**
     * 设置图片显示方向
     */
    public BitmapSpan setGravity(Gravity gravity) {
        // Overrides whatever gravity the constructor set, including the default BOTTOM.
        this.gravity = gravity;
        return this;
    }

}
