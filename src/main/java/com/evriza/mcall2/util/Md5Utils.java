/*
 * Hashes bytes with MD5 and writes the digest as hex.
 */
package com.evriza.mcall2.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of bytes as lower-case hex.
 */
public class Md5Utils {

    public static String md5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking keeps negative bytes to two digits, so -1 becomes "ff" and the result is
                // always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
