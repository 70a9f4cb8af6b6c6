/*
 * Checks the overlay permission through RomChecker.checkOp and opens the safe center's
 * float-window list by explicit component. RomChecker.start falls back to the app details page
 * when that list cannot be launched.
 */
package com.evriza.mcall2.floatWindow.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Float-window permission on ColorOS before Android 6.
 */
public class OppoPermission {

    public static boolean checkFloatWindowPermission(Context context) {
        return RomChecker.checkOp(context);
    }

    public static void applyOppoPermission(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.coloros.safecenter",
                "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"));
        RomChecker.start(context, intent);
    }
}
