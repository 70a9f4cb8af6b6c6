/*
 * Stand-in for the Hyphenate chat SDK's EMValueCallBack (com.hyphenate): a result callback that
 * carries a value, e.g. the chat room that was joined.
 */
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
