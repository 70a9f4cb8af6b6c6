/*
 * Shares the overlay check in RomChecker. It asks the security app, by action, to show this
 * package's permission page, passing the package name in the packageName extra.
 */
package com.evriza.mcall2.floatWindow.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Float-window permission on Flyme.
 */
public class MeizuPermission {

    public static boolean checkFloatWindowPermission(Context context) {
        return RomChecker.checkOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", context.getPackageName());
        RomChecker.start(context, intent);
    }
}
