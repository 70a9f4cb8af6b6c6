package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Umeng analytics' MobclickAgent. The served jar (com.umeng.umsdk:common) does not
 * load on this JVM (old class files without stack maps fail verification), so this records
 * nothing: the app's statistics calls return at once.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
    }

    public static void onProfileSignIn(String account) {
    }

    public static void onProfileSignIn(String provider, String account) {
    }

    public static void onProfileSignOff() {
    }
}
