/*
 * Checks whether an app is installed by asking the package manager for its package info; each
 * public check passes one fixed package name to the shared private helper.
 */
package com.vellebex.android.socialsdk;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the platform apps that sign-in and share hand over to are installed.
 */
public class AppChecker {

    public static boolean isInstalledWeChat(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isInstalledQQ(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isInstalledWeibo(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra details, since only whether the lookup succeeds matters; an
            // unknown package throws NameNotFoundException, read as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
