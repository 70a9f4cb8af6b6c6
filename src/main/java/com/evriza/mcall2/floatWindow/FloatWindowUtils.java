/*
 * Checks and requests the overlay permission, and starts or stops FloatService for each overlay
 * kind. Below API 23 the check and the request go to a ROM-specific helper chosen through
 * RomChecker. From 23 the platform's Settings.canDrawOverlays and the
 * ACTION_MANAGE_OVERLAY_PERMISSION screen are used, both reached by reflection. createFloat is the
 * entry point: without permission it shows a confirm dialog whose confirm button opens the request
 * screen; with permission it posts a FloatingPermissionEvent carrying the overlay code. The
 * dismiss methods clear the matching cache before stopping FloatService. The show methods start it
 * with code 300 or 400 and store, in CallCache, an intent that reopens the call screen from the
 * call notification.
 */
package com.evriza.mcall2.floatWindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.activity.DoubleRoomCallingActivity;
import com.evriza.mcall2.activity.NetWorkBeenCallingActivity;
import com.evriza.mcall2.activity.NetWorkCallingActivity;
import com.evriza.mcall2.audio.MediaPlayerManager;
import com.evriza.mcall2.dialog.ConfirmDialog;
import com.evriza.mcall2.entity.event.DoubleRoomExitEvent;
import com.evriza.mcall2.entity.event.FloatingPermissionEvent;
import com.evriza.mcall2.floatWindow.rom.HuaweiPermission;
import com.evriza.mcall2.floatWindow.rom.MeizuPermission;
import com.evriza.mcall2.floatWindow.rom.MiuiPermission;
import com.evriza.mcall2.floatWindow.rom.OppoPermission;
import com.evriza.mcall2.floatWindow.rom.Qihoo360Permission;
import com.evriza.mcall2.floatWindow.rom.RomChecker;
import com.evriza.mcall2.floatWindow.state.CallCache;
import com.evriza.mcall2.floatWindow.state.LiveRoomCache;
import com.evriza.mcall2.floatWindow.state.MusicPlayerCache;
import com.evriza.mcall2.notification.CallNotification;
import com.evriza.mcall2.util.CommonUtils;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FloatWindowUtils {

    /*******检查悬浮窗权限************************************************************************/
    private static boolean checkPermissionByRom(Context context) {
        // Below 23 the first ROM test that matches decides. A ROM that matches none falls through
        // to checkDefaultPermission, which returns true at that API level unless that ROM is the
        // one it handles specially.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomChecker.checkIsMiuiRom()) {
                return checkMiuiPermission(context);
            } else if (RomChecker.checkIsMeizuRom()) {
                return checkMeizuPermission(context);
            } else if (RomChecker.checkIsHuaweiRom()) {
                return checkHuaweiPermission(context);
            } else if (RomChecker.checkIs360Rom()) {
                return check360Permission(context);
            }else if (RomChecker.checkIsOppoRom()) {
                return checkOppoPermission(context);
            }
        } else {
            return checkDefaultPermission(context);
        }
        return checkDefaultPermission(context);
    }

    /**
     * 小米6.0以下
     */
    private static boolean checkMiuiPermission(Context context) {
        return MiuiPermission.checkFloatWindowPermission(context);
    }

    /**
     * 魅族悬浮窗权限检测
     */
    private static boolean checkMeizuPermission(Context context) {
        return MeizuPermission.checkFloatWindowPermission(context);
    }

    /**
     * 华为悬浮窗权限检测
     */
    private static boolean checkHuaweiPermission(Context context) {
        return HuaweiPermission.checkFloatWindowPermission(context);
    }

    /**
     * 360手机6.0以下
     */
    private static boolean check360Permission(Context context) {
        return Qihoo360Permission.checkFloatWindowPermission(context);
    }

    /**
     * 悬浮窗权限检测
     */
    public static boolean checkFloatingPermission(Context context) {
        // Public variant with different fallbacks. Below 23 an unmatched ROM uses the same checker
        // as the last ROM branch. From 23 any reflection failure returns false, whereas
        // checkDefaultPermission keeps its default of true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomChecker.checkIsMiuiRom()) {
                return MiuiPermission.checkFloatWindowPermission(context);
            } else if (RomChecker.checkIsMeizuRom()) {
                return MeizuPermission.checkFloatWindowPermission(context);
            } else if (RomChecker.checkIsHuaweiRom()) {
                return HuaweiPermission.checkFloatWindowPermission(context);
            } else if (RomChecker.checkIs360Rom()) {
                return Qihoo360Permission.checkFloatWindowPermission(context);
            }else if (RomChecker.checkIsOppoRom()) {
                return OppoPermission.checkFloatWindowPermission(context);
            }else {
                return OppoPermission.checkFloatWindowPermission(context);
            }
        } else {
            try {
                Class clazz = Settings.class;
                // canDrawOverlays is static, so invoke gets a null receiver.
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                return (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * OPPO的权限判断
     */
    private static boolean checkOppoPermission(Context context) {
        return OppoPermission.checkFloatWindowPermission(context);
    }

    /**
     * 默认的悬浮窗权限检测
     */
    private static boolean checkDefaultPermission(Context context) {
        // This ROM is sent to its own checker at every API level, including 23 and above.
        if (RomChecker.checkIsMeizuRom()) {
            return checkMeizuPermission(context);
        }
        // Starts as true, so below 23, or when the reflective call throws, the method reports the
        // permission as granted.
        Boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                Log.e("FloatWindowUtils", Log.getStackTraceString(e));
            }
        }
        return result;
    }

    /*****************申请悬浮窗权限***********************************************************************/
    public static void createFloat(final FragmentActivity activity,int floatType) {
        // 检查悬浮窗权限
        if (!checkPermissionByRom(activity)) {
            // Without permission, nothing is posted. The dialog appears only when a current
            // activity exists and is not finishing; otherwise the call does nothing.
            Logger.d("float failed") ;
            if (MCallApplication.getInstance().currentActivity != null
                    && !MCallApplication.getInstance().currentActivity.get().isFinishing()) {
                final ConfirmDialog dialog = new ConfirmDialog(MCallApplication.getInstance().currentActivity.get()) ;
                dialog.show();
                dialog.setMessage("\u60a8\u7684\u624b\u673a\u6ca1\u6709\u6388\u4e88\u60ac\u6d6e\u7a97\u6743\u9650\uff0c\n\u8bf7\u5f00\u542f\u540e\u518d\u8bd5") ;
                dialog.setNoOnclickListener("\u53d6\u6d88", () -> dismissDialog(dialog));
                // Confirm opens the request screen from the activity passed in, not from the
                // dialog's activity.
                dialog.setYesOnclickListener("\u786e\u5b9a", () -> dismissDialogAndOpenSettings(dialog,activity));
            }
        }else {
            Logger.d("float success") ;
            // This is the only place the event is posted. Returning from the settings screen does
            // not post it, so a later createFloat call must check again.
            EventBus.getDefault().post(new FloatingPermissionEvent(true,floatType)) ;
        }
    }

    private static void dismissDialogAndOpenSettings(ConfirmDialog dialog,FragmentActivity activity) {
        dialog.dismiss();
        applyPermission(activity);
    }

    private static void dismissDialog(ConfirmDialog dialog) {
        dialog.dismiss();
    }


    private static void applyPermission(Context context) {
        // Mirrors the dispatch in checkPermissionByRom; below 23 an unmatched ROM gets no request
        // screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomChecker.checkIsMiuiRom()) {
                applyMiuiPermissionByRom(context);
            } else if (RomChecker.checkIsMeizuRom()) {
                applyMeizuPermission(context);
            } else if (RomChecker.checkIsHuaweiRom()) {
                applyHuaweiPermission(context);
            } else if (RomChecker.checkIs360Rom()) {
                apply360Permission(context);
            }else if (RomChecker.checkIsOppoRom()) {
                applyOppoPermission(context);
            }
        } else {
            applyDefaultPermission(context);
        }
    }



    /**
     * 小米6.0以下
     */
    private static void applyMiuiPermissionByRom(Context context) {
        MiuiPermission.applyMiuiPermission(context);
    }

    /**
     * 魅族
     */
    private static void applyMeizuPermission(Context context) {
        MeizuPermission.applyPermission(context);
    }

    /**
     * 华为
     */
    private static void applyHuaweiPermission(Context context) {
        HuaweiPermission.applyPermission(context);
    }

    /**
     * 360
     */
    private static void apply360Permission(Context context) {
        Qihoo360Permission.applyPermission(context);
    }

    /**
     * OPPO
     */
    private static void applyOppoPermission(Context context) {
        OppoPermission.applyOppoPermission(context);
    }

    /**
     * 6.0及以上悬浮窗权限申请
     */
    private static void applyDefaultPermission(Context context) {
        // This ROM uses its own request helper at any API level; the others need API 23, where the
        // settings action exists.
        if (RomChecker.checkIsMeizuRom()) {
            applyMeizuPermission(context);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                commonROMPermissionApplyInternal(context);
            } catch (Exception e) {
                Log.e("FloatWindowUtils", Log.getStackTraceString(e));
            }
        }
    }

    public static void commonROMPermissionApplyInternal(Context context) throws NoSuchFieldException, IllegalAccessException {
        Class clazz = Settings.class;
        // A missing field throws NoSuchFieldException, which the caller logs.
        Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");

        Intent intent = new Intent(field.get(null).toString());
        // NEW_TASK is needed because the context may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package: URI opens this app's own entry in the overlay settings.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /***************解除悬浮窗*******************************************************************/

    public static void dismissMusicFloatView() {
         // Clears the cached music info and closes the player before asking CommonUtils to stop
         // FloatService; that service's onDestroy then removes the view and resets the type code.
         MusicPlayerCache.getInstance().setMusicPInfo(null);
         MediaPlayerManager.getInstance().close();
         CommonUtils.stopService(FloatService.class,FloatService.class.getName());
    }

    public static void dismissLiveRoomFloatView() {
        LiveRoomCache.getInstance().clearData();
        CommonUtils.stopService(FloatService.class,FloatService.class.getName());
    }

    public static void dismissNetCallFloatView() {
        // Also cancels the call notification after the service stop is requested.
        CallCache.getInstance().clearData();
        CommonUtils.stopService(FloatService.class,FloatService.class.getName());
        CallNotification.getInstance().cancelNotification();
    }


    /**********************显示通话悬浮窗***********************************************************************/

    public static void showDoubleRoomFloatView() {
        // Starts the service with code 400 before building the intent. The intent copies the call
        // state from CallCache and adds free_call_time only for the calling side. It is stored in
        // CallCache for the notification, and then a DoubleRoomExitEvent is posted.
        FloatService.starService(MCallApplication.getInstance().getContext(),400);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("callingToUserInfo", CallCache.getInstance().getUserInfo());
        intent.putExtra("time", CallCache.getInstance().getTime());
        intent.putExtra("bgUrl", CallCache.getInstance().getBgUrl());
        intent.putExtra("isFromLocal", CallCache.getInstance().isFromLocal());
        intent.putExtra("isOpenEarsTalk", CallCache.getInstance().isOpenEarsTalk());
        if (CallCache.getInstance().isMainCall()) {
            intent.putExtra("free_call_time", CallCache.getInstance().getFreeCallTime());
        }
        intent.setClass(MCallApplication.getInstance().getContext(), DoubleRoomCallingActivity.class);
        CallCache.getInstance().setNotificationIntent(intent);
        CallNotification.getInstance().initNetCallData();
        EventBus.getDefault().post(new DoubleRoomExitEvent());
    }

    public static void showNetCallFloatView() {
        // Same flow with code 300, but the target activity depends on whether this side placed the
        // call, and no exit event is posted.
        FloatService.starService(MCallApplication.getInstance().getContext(),300);
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("callingToUserInfo", CallCache.getInstance().getUserInfo());
        intent.putExtra("time", CallCache.getInstance().getTime());
        intent.putExtra("bgUrl", CallCache.getInstance().getBgUrl());
        intent.putExtra("isFromLocal", CallCache.getInstance().isFromLocal());
        intent.putExtra("isOpenEarsTalk", CallCache.getInstance().isOpenEarsTalk());
        if (CallCache.getInstance().isMainCall()) {
            intent.putExtra("free_call_time", CallCache.getInstance().getFreeCallTime());
            intent.setClass(MCallApplication.getInstance().getContext(), NetWorkCallingActivity.class);
        }else {
            intent.setClass(MCallApplication.getInstance().getContext(), NetWorkBeenCallingActivity.class);
        }
        CallCache.getInstance().setNotificationIntent(intent);
        CallNotification.getInstance().initNetCallData();
    }

}
