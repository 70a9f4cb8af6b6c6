package com.telnelia.smspay.device;

/**
 * Int to bytes, most significant byte first: 0x01020304 gives {1, 2, 3, 4}.
 */
public final class IntBytes {
    public static byte[] toBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
