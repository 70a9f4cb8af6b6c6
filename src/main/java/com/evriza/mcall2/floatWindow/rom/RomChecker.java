/*
 * Identifies the phone maker's system from system properties and Build.MANUFACTURER, and supplies
 * the overlay-permission check and screen launch that the per-maker classes share. Each checkIs
 * method tests on its own, so one device can match more than one of them.
 */
package com.evriza.mcall2.floatWindow.rom;

import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.net.Uri;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Tells the phone maker's system apart, for the float-window permission screens of systems older
 * than Android 6, and holds the check and screen opening those screens share.
 */
public class RomChecker {
    /** AppOpsManager's hidden OP_SYSTEM_ALERT_WINDOW. */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    public static boolean checkIsMiuiRom() {
        // A failed property read returns null, which counts as not MIUI, the same as an empty
        // value.
        return !isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean checkIsMeizuRom() {
        String display = getSystemProperty("ro.build.display.id");
        // Either a Flyme build display id or a manufacturer containing meizu matches. Both are
        // lowercased with Locale.ROOT so that a locale such as Turkish cannot change the letters
        // being compared.
        return (display != null && display.toLowerCase(Locale.ROOT).contains("flyme")) || maker().contains("meizu");
    }

    public static boolean checkIsHuaweiRom() {
        return maker().contains("huawei");
    }

    public static boolean checkIs360Rom() {
        return maker().contains("qiku") || maker().contains("360");
    }

    public static boolean checkIsOppoRom() {
        return maker().contains("oppo");
    }

    public static boolean checkIsVivoRom() {
        return maker().contains("vivo");
    }

    private static String maker() {
        // A null MANUFACTURER becomes an empty string, so every contains check is false instead of
        // throwing.
        return (Build.MANUFACTURER == null ? "" : Build.MANUFACTURER).toLowerCase(Locale.ROOT);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String getSystemProperty(String key) {
        // SystemProperties is not public API, so it is reached by reflection; any failure, such as
        // the class or method being absent, yields null.
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the system lets this app draw over other apps. */
    static boolean checkOp(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        // Before Android 6, the hidden checkOp(int, int, String) is called by reflection with the
        // alert-window op, the calling uid and this package.
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method checkOp = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            Object mode = checkOp.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName());
            return mode != null && (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            // If the reflective call fails, the check answers true, so callers then treat the
            // permission as granted.
            return true;
        }
    }

    /** Opens the maker's screen, or the app's own settings page when the system has none. */
    static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // The fallback opens this app's own details page in system settings, also as a new
            // task because the context may not be an Activity.
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(details);
        }
    }
}
