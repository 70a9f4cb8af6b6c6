/*
 * Shows toasts on the application context, so code without an Activity can call them. Millisecond
 * durations fold into Toast's two lengths: above 3000, or equal to Toast.LENGTH_LONG, means
 * LENGTH_LONG, so the 1000 and 3000 helpers show short toasts and the 5000 helper a long one.
 */
package com.evriza.mcall2.util;

import android.widget.Toast;

import com.evriza.mcall2.MCallApplication;

/**
 * 所有Toast的消息类型分为3类
 */
public class ToastUtils {

  public static void showToast(int resId) {
    showToast(ResourceUtils.getString(resId), 3000);
  }

  public static void showShortToast(String text) {
    showToast(text, 1000);
  }

  public static void showToast(String text) {
    showToast(text, 3000);
  }

  public static void showLongToast(String text) {
    showToast(text, 5000);
  }

  public static void showToast(String text, int toastDuration) {
    int duration = (toastDuration == Toast.LENGTH_LONG || toastDuration > 3000)
        ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    Toast.makeText(MCallApplication.getInstance().getContext(), text, duration).show();
  }
}
