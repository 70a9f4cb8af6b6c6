/*
 * Holds the text a span applies to and the placement settings that all spans share. Gravity
 * defaults to Gravity.BOTTOM and convertMode to ConvertMode.ONLY_FIRST. Subclasses change these
 * two through the protected fields.
 */
package cn.iwgang.simplifyspan.span;

import cn.iwgang.simplifyspan.config.ConvertMode;
import cn.iwgang.simplifyspan.config.Gravity;

public class BaseSpan {

    protected Gravity gravity = Gravity.BOTTOM;
    protected ConvertMode convertMode = ConvertMode.ONLY_FIRST;
    private String specialText;
    /**
     * Stays null until setStartPoss is called. The setter stores the caller's array itself, not a
     * copy.
     */
    private int[] startPoss;

    /**
     * 作为Object Span 以及 Bitmap Span的父类
     * @param specialText 要处理的文字
     */
    public BaseSpan(String specialText) {
        this.specialText = specialText;
    }

    public String getSpecialText() {
        return specialText;
    }

    public Gravity getGravity() {
        return gravity;
    }

    public ConvertMode getConvertMode() {
        return convertMode;
    }

    public int[] getStartPoss() {
        return startPoss;
    }

    public void setStartPoss(int[] startPoss) {
        this.startPoss = startPoss;
    }

}
