/*
 * Stand-in for VerificationCodeEditText's VerificationAction (com.jkb.vcedittext, unserved).
 */
package com.jkb.vcedittext;

public interface VerificationAction {

    interface OnVerificationCodeChangedListener {
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        void onInputCompleted(CharSequence s);
    }
}
