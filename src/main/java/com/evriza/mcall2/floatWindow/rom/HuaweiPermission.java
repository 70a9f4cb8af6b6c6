/*
 * Checks the overlay permission through RomChecker.checkOp and opens the system manager's add-view
 * monitor screen by explicit component. RomChecker.start falls back to the app's details page when
 * that screen cannot be launched.
 */
package com.evriza.mcall2.floatWindow.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Float-window permission on EMUI before Android 6.
 */
public class HuaweiPermission {

    public static boolean checkFloatWindowPermission(Context context) {
        return RomChecker.checkOp(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
        RomChecker.start(context, intent);
    }
}
