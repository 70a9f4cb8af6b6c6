/*
 * Stand-in for the Hyphenate chat SDK's HyphenateException (com.hyphenate.exceptions): the error
 * the stand-in's blocking calls throw, with the SDK's error code.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
