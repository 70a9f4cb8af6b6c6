package cn.iwgang.simplifyspan.other;

/**
 * How a special unit stands against the normal text of its line. Without one it sits on the
 * baseline.
 */
public final class SpecialGravity {
    /** Centred on the middle of the line's normal text. */
    public static final int CENTER = 2;

    private SpecialGravity() {
    }
}
