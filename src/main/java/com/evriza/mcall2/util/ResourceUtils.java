package com.evriza.mcall2.util;

import com.evriza.mcall2.MCallApplication;

/**
 * The app's resources without a screen at hand.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return MCallApplication.getInstance().getContext().getString(resId);
    }
}
