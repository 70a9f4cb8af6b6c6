package com.evriza.mcall2.util;

import android.content.Context;
import android.content.ContextWrapper;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * Shows and hides the loading dialog of the screen behind a context (a dialog's, a popup's or a
 * fragment's). Contexts of no app screen have no loading dialog, so nothing happens for them.
 */
public class LoadingDialogUtils {

    public static void showLoadingDialog(Context context, boolean isCancelable) {
        showLoadingDialog(context, "", isCancelable);
    }

    public static void showLoadingDialog(Context context, String message, boolean isCancelable) {
        MCallFragmentActivity activity = screenOf(context);
        if (activity != null) {
            activity.showLoadingDialog(message, isCancelable);
        }
    }

    public static void hideLoadingDialog(Context context) {
        MCallFragmentActivity activity = screenOf(context);
        if (activity != null) {
            activity.hideLoadingDialog();
        }
    }

    private static MCallFragmentActivity screenOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof MCallFragmentActivity) {
                return (MCallFragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
