/*
 * Checks the overlay permission through RomChecker and opens the permission editor by action,
 * naming this app in the extra_pkgname extra. RomChecker.start handles the case where no editor
 * exists.
 */
package com.evriza.mcall2.floatWindow.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Float-window permission on MIUI before Android 6.
 */
public class MiuiPermission {

    public static boolean checkFloatWindowPermission(Context context) {
        return RomChecker.checkOp(context);
    }

    public static void applyMiuiPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        RomChecker.start(context, intent);
    }
}
