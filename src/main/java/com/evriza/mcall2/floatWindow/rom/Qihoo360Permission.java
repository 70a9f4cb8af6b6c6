/*
 * Checks the overlay permission through RomChecker and opens the settings app's overlay screen by
 * class name. If that activity is missing or refused, RomChecker.start shows the app details page
 * instead.
 */
package com.evriza.mcall2.floatWindow.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Float-window permission on 360 phones before Android 6.
 */
public class Qihoo360Permission {

    public static boolean checkFloatWindowPermission(Context context) {
        return RomChecker.checkOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
        RomChecker.start(context, intent);
    }
}
