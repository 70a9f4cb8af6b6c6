/*
 * Stand-in for the Hyphenate chat SDK's EMCallBack (com.hyphenate), whose real classes need
 * libhyphenate.so and Easemob's server. Result callback of login, send and download calls.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
