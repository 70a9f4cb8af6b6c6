/*
 * Pairs the target text with any span object and the flags used to apply it, and inherits text and
 * position storage from BaseSpan. The two-argument constructor fills in
 * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so callers pass flags only when they need other boundary
 * behaviour.
 */
package cn.iwgang.simplifyspan.span;

import android.text.Spanned;

public class ObjectSpan extends BaseSpan {

    /**
     * Typed as Object, so any span type is accepted unchecked, including null.
     */
    private Object spanObj;
    private int flags;

    /**
     * 使用默认的flags为：Spanned.SPAN_EXCLUSIVE_EXCLUSIVE（不包括边界）
     * @param specialText 需要显示的文字
     * @param spanObj 要设置文字的Span对象
     */
    public ObjectSpan(String specialText, Object spanObj) {
        super(specialText);
        this.spanObj = spanObj;
        this.flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
    }

    /**
     * @param specialText 需要显示的文字
     * @param spanObj 要设置文字的Span对象
     * @param flags 比如：Spanned.SPAN_EXCLUSIVE_EXCLUSIVE（不包括边界）
     */
    public ObjectSpan(String specialText, Object spanObj, int flags) {
        super(specialText);
        this.spanObj = spanObj;
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    public Object getSpanObj() {
        return spanObj;
    }

}
