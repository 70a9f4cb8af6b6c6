package com.umeng.socialize.utils;

import android.content.Context;

/**
 * Stand-in for Umeng share's global context holder (the Umeng share SDK is not served): the
 * running application's context.
 */
public class ContextUtil {
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
