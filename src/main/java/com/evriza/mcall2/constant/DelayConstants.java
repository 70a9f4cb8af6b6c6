package com.evriza.mcall2.constant;

/**
 * Milliseconds between two in-app pushes of the same kind.
 */
public class DelayConstants {
    public static final int CALL_PUSH_DELAY = 60 * 1000;
    public static final int GIFT_PUSH_DELAY = 30 * 1000;
}
