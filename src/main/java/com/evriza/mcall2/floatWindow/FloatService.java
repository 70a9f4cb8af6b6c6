/*
 * Shows one floating overlay view in the window manager, picking its kind from the "floatType"
 * extra: 100 is the music player, 200 the live room, 300 the network call and 400 the double-room
 * call. onStartCommand stores the code in the static sFloatType, builds the window layout params
 * and then adds the view. The static code is what the isXxxExist queries read from other classes,
 * and onDestroy resets it to 0. Only the music type registers this service on the default
 * EventBus, so media-player events can drive its rotate animation or close it. onDestroy
 * unregisters in that same case, keeping the calls paired.
 */
package com.evriza.mcall2.floatWindow;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.evriza.mcall2.entity.event.MediaPlayerEvent;
import com.evriza.mcall2.floatWindow.state.MusicPlayerCache;
import com.evriza.mcall2.floatWindow.view.BaseFloatView;
import com.evriza.mcall2.floatWindow.view.DoubleRoomCallFloatView;
import com.evriza.mcall2.floatWindow.view.LiveRoomFloatView;
import com.evriza.mcall2.floatWindow.view.MusicPlayFloatView;
import com.evriza.mcall2.floatWindow.view.NetWorkCallFloatView;
import com.evriza.mcall2.util.ScreenUtils;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatService extends Service {

    /**
     * The single overlay this service owns; once set, later start commands leave it in place.
     */
    private BaseFloatView floatView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams = null;
    /**
     * Static, so it is shared with the static queries; 0 means no overlay, and the codes match the
     * branches in addFloatView.
     */
    private static int sFloatType = 0;

    public static boolean isLiveFloatViewExist() {
        return sFloatType == 200;
    }

    public static boolean isNetCallFloatViewExist() {
        return sFloatType == 300;
    }

    public static boolean isDoubleFloatViewExist() {
        return sFloatType == 400;
    }

    public static boolean isMusicFloatViewExist() {
        return sFloatType == 100;
    }

    public static void starService(Context context, int floatType) {
        Intent intent = new Intent(context, FloatService.class);
        intent.putExtra("floatType", floatType);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        sFloatType = intent.getIntExtra("floatType", 0) ;
        Logger.d("floatType ="+sFloatType);
        initLayoutParams();
        addFloatView() ;
        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed, so the overlay is not restored.
        return START_NOT_STICKY;
    }

    private void initLayoutParams(){
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        //设置宽和高
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE keeps key input on the app below, NOT_TOUCH_MODAL passes touches outside
        // the view to windows behind it, and LAYOUT_NO_LIMITS lets the view extend past the screen
        // edges.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // From API 26 an app overlay must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner.
        layoutParams.gravity = Gravity.LEFT|Gravity.TOP;
        // Places the view near the bottom-right corner; on a 1080px-wide screen where 100dp is
        // 300px, x = 1080 - 300 = 780.
        layoutParams.x = ScreenUtils.getScreenWidth(getApplicationContext()) - ScreenUtils.dip2px(getApplicationContext(), 100);
        layoutParams.y = ScreenUtils.getScreenHeight(getApplicationContext()) - ScreenUtils.dip2px(getApplicationContext(), 190);
    }


    private void addFloatView(){
        // Keeps one view per service instance even if onStartCommand runs again.
        if (floatView != null) {
            return;
        }
        if (sFloatType == 100) {
            floatView = new MusicPlayFloatView(getApplicationContext(),layoutParams) ;
            // Registering only for music matches the single unregister branch in onDestroy.
            EventBus.getDefault().register(this) ;
        }else if (sFloatType == 200) {
            floatView = new LiveRoomFloatView(getApplicationContext(),layoutParams);
        }else if (sFloatType == 300) {
            floatView = new NetWorkCallFloatView(getApplicationContext(),layoutParams);
        }else if (sFloatType == 400) {
            floatView = new DoubleRoomCallFloatView(getApplicationContext(),layoutParams);
        }
        floatView.setShowing(true);
        windowManager.addView(floatView, layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (floatView != null) {
            floatView.setShowing(false);
        }
        Logger.d("onDestroy");
        // Each view kind gets its own teardown (animation, view cleanup or timer) before the view
        // is removed.
        if (floatView instanceof MusicPlayFloatView) {
            ((MusicPlayFloatView)floatView).stopRotateAnimation() ;
            EventBus.getDefault().unregister(this);
        }else if (floatView instanceof LiveRoomFloatView){
            ((LiveRoomFloatView)floatView).destroyView();
        }else if (floatView instanceof NetWorkCallFloatView) {
            ((NetWorkCallFloatView)floatView).stopTimer();
        }else if(floatView instanceof DoubleRoomCallFloatView) {
            ((DoubleRoomCallFloatView)floatView).stopTimer();
        }
        windowManager.removeViewImmediate(floatView);
        // After this reset, every isXxxExist query returns false.
        sFloatType = 0;
    }

    /**
     * MAIN thread mode is needed because the handler touches the view. Cases 3, 1 and 5 pause,
     * start or resume the rotation. Case 1 starts it only when cached music info exists. Cases 2,
     * 8 and 11 close the overlay through FloatWindowUtils, which leads to onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MediaPlayerEvent event) {
        Logger.d("MediaPlayer State event =" + event.eventType) ;
        switch (event.eventType) {
            case 3:
                ((MusicPlayFloatView)floatView).pauseRotateAnimation();
                break;
            case 1:
                if (MusicPlayerCache.getInstance().getMusicPInfo() != null) {
                    ((MusicPlayFloatView)floatView).starRotateAnimation(MusicPlayerCache.getInstance().getMusicPInfo());
                }
                break;
            case 2:
            case 8:
            case 11:
                FloatWindowUtils.dismissMusicFloatView();
                break;
            case 5:
                ((MusicPlayFloatView)floatView).resumeRotateAnimation();
                break;
            default:
                break;
        }

    }
}
