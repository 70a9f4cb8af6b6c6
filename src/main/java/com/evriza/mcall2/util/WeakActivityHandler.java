/*
 * Handler base that holds its Activity by WeakReference, so subclasses must check activity.get()
 * for null.
 */
package com.evriza.mcall2.util;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class WeakActivityHandler<T extends Activity> extends Handler {
    protected WeakReference<T> activity;

    public WeakActivityHandler(T activity) {
        this.activity = new WeakReference<T>(activity);
    }
}
