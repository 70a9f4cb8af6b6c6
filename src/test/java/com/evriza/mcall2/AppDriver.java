package com.evriza.mcall2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evriza.mcall2.activity.SplashActivity;
import com.evriza.mcall2.network.api.ApiConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiStubServer;

/**
 * Runs the app the way its host would: the API stand-in is started and the app pointed at it,
 * SplashActivity is launched, and every activity a screen starts is created in turn. A user's
 * steps are typing into and clicking views named by their ids, and reading the screen.
 */
public class AppDriver {
    public final ApiStubServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<String> screens = new ArrayList<>();
    /** Intents handed to other apps (camera, gallery, installer), as the system would show their screens. */
    public final List<Intent> handedOut = new ArrayList<>();
    public Activity current;
    private final List<Activity> open = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final java.util.Map<Activity, Activity> openers = new java.util.HashMap<>();
    private final boolean print;

    public AppDriver(boolean print) {
        this.print = print;
        // A new process starts with no cached preferences, no signed-in user and no chat login.
        reset("com.hyphenate.easeui.utils.EasePreferenceUtils", "sp");
        reset("com.evriza.mcall2.entity.bean.User", "user");
        // nor a room, call or player of an earlier run
        reset("com.evriza.mcall2.floatWindow.state.LiveRoomCache", "instance");
        reset("com.evriza.mcall2.manager.LiveRoomManager", "instance");
        reset("com.evriza.mcall2.manager.ZegoLiveManager", "instance");
        reset("com.evriza.mcall2.audio.MediaPlayerManager", "instance");
        reset("com.evriza.mcall2.audio.VoicePlayHelper", "instance");
        // nor the file-sharing roots of an earlier run's folders
        reset("android.support.v4.content.FileProvider", "sCache", new java.util.HashMap<>());
        // and taps are taken again: ButterKnife turns them back on only when the looper next runs
        reset("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        if (com.hyphenate.chat.EMClient.getInstance().isLoggedInBefore()) com.hyphenate.chat.EMClient.getInstance().logout(false);
        // Its chat files (photos, voice clips) go under this process's own files folder.
        com.hyphenate.util.PathUtil.getInstance().initDirs(app);
        // Frames come every 16 ms of the looper's clock, so running animations don't spin idle().
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // Every sound the app plays (tones, voice clips) lasts a second on this device.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        server = ApiStubServer.start();
        ApiConfig.baseUrl = server.url();
        ApiConfig.hosts.clear();
    }

    private static void reset(String className, String field) {
        reset(className, field, null);
    }

    private static void reset(String className, String field, Object value) {
        try {
            java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone's media store holds these rows (photos, videos); it keeps no thumbnails. */
    public void gallery(android.database.Cursor media) {
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
                return u.getPath().contains("thumbnails") ? new android.database.MatrixCursor(new String[]{"_data"}) : media;
            }
            @Override public String getType(android.net.Uri u) { return null; }
            @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
            @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
            @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        });
    }

    /** Launches the splash and follows the screens it opens. */
    public Activity start() {
        show(Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup());
        return follow(5000);
    }

    /** Starts the program again as a new process: saved preferences and the stand-in stay, the application reads back the saved sign-in. */
    public Activity restart() {
        for (Activity a : open) a.finish();
        open.clear();
        current = null;
        reset("com.hyphenate.easeui.utils.EasePreferenceUtils", "sp");
        reset("com.evriza.mcall2.entity.bean.User", "user");
        app.onCreate();
        return start();
    }

    /** From the start, through the guide, the login choice and the agreement, logs in to MainActivity. */
    public void logIn(String account, String password) {
        start();
        // The guide's enter button shows on its last page, to which it turns by itself.
        clickOnceShown("btn_next");
        click("ll_phoneLogin");
        click("iv_selected");
        click("btn_Agree");
        type("edit_account", account);
        type("edit_pwd", password);
        click("btn_login");
        org.junit.Assert.assertEquals(com.evriza.mcall2.activity.MainActivity.class, current.getClass());
    }

    /** Logs out from the settings of the Me tab and, on the login screen that follows, logs in as another user. */
    public void logInAgain(String account, String password) {
        clickText("我的");
        click("img_setting");
        click("but_exitLogin");
        click("yes");
        type("edit_account", account);
        type("edit_pwd", password);
        click("btn_login");
        org.junit.Assert.assertEquals(com.evriza.mcall2.activity.MainActivity.class, current.getClass());
    }

    /** Another phone's request to the stand-in: this action with its parameters; returns the reply's JSON text. */
    public String request(String action) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(server.url() + "ApiHome/ApiAction?_ControlName=" + action).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Another phone logs in with this account; returns the RegisterCode that its later requests carry. */
    public String logInElsewhere(String account, String password) throws java.io.IOException {
        return com.google.gson.JsonParser.parseString(request("UserLoginByUserName&LoginType=1&AccountID=" + account + "&Password=" + password))
                .getAsJsonObject().getAsJsonObject("Data").get("RegisterCode").getAsString();
    }

    /** Lets the main looper run for the given (virtual) time while replies arrive, then opens each started activity. */
    public Activity follow(long millis) {
        endFinished();
        idle(millis);
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null
                || (current != null && (next = shadowOf(current).getNextStartedActivity()) != null)) {
            if (next.getComponent() == null) {
                handedOut.add(next);
                continue;
            }
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                show(Robolectric.buildActivity(type, next).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            idle(millis);
        }
        endFinished();
        return current;
    }

    /** Comes back to the current screen from the app an intent was handed to (a browser, Alipay): it pauses and resumes. */
    public Activity comeBack() {
        for (ActivityController<? extends Activity> c : controllers) if (c.get() == current) c.pause().resume();
        return follow(2000);
    }

    /** Destroys the screens that have finished, as Android does before replies of a slow network come in. */
    private void endFinished() {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) end(c);
        }
    }

    public void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the looper until the condition holds, or fails after about ten seconds of real time. */
    public void until(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) idle(100);
        if (!condition.getAsBoolean()) throw new AssertionError("timed out on " + current);
    }

    /** Whether the dialog belongs to a screen of this run: screens of earlier tests are never destroyed and still show theirs. */
    private boolean ours(Dialog d) {
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return !(c instanceof Activity) || open.contains(c);
    }

    /** Looks for the view in the dialogs showing (the newest first), then in the screen. */
    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        View v = null;
        for (int i = dialogs.size() - 1; i >= 0 && v == null; i--) {
            if (dialogs.get(i).isShowing() && ours(dialogs.get(i))) v = dialogs.get(i).getWindow().getDecorView().findViewById(id);
        }
        // A window shown over the screen (a popup window) is looked in before the screen under it.
        java.util.List<View> roots = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0 && v == null; i--) {
            if (roots.get(i).getClass().getName().contains("PopupDecorView")) v = roots.get(i).findViewById(id);
        }
        if (v == null) v = current.getWindow().getDecorView().findViewById(id);
        if (v == null) throw new AssertionError("no view " + idName + " on " + current.getClass().getSimpleName());
        return v;
    }

    /** The first view of this type on the screen. */
    public <T extends View> T viewOf(Class<T> type) {
        return viewOf(current.getWindow().getDecorView(), type);
    }

    private static <T extends View> T viewOf(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = viewOf(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the view with this id that shows on the screen, where pages of a pager hold the same views. */
    public Activity clickOnScreen(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        // Nothing is drawn here, so a pager's page turn is ended as the next drawn frame would end it.
        settle(current.getWindow().getDecorView());
        View v = onScreen(current.getWindow().getDecorView(), id);
        if (v == null) throw new AssertionError("no view " + idName + " on the screen of " + current.getClass().getSimpleName());
        return click(v);
    }

    /** Waits until the view with this id shows on the screen (a pager turns its page in), then clicks it. */
    public Activity clickOnceShown(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        until(() -> {
            settle(current.getWindow().getDecorView());
            return onScreen(current.getWindow().getDecorView(), id) != null;
        });
        return clickOnScreen(idName);
    }

    /** Ends page turns of pagers as the next drawn frame would, so what shows on the screen can be read. */
    public void settle() {
        settle(current.getWindow().getDecorView());
    }

    private void settle(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) settle(((ViewGroup) v).getChildAt(i));
        }
    }

    private View onScreen(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id && v.getGlobalVisibleRect(new android.graphics.Rect())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
    }

    public Activity click(String idName) {
        return click(view(idName));
    }

    /** Clicks this view as a finger would: a view that is disabled, not shown or 0 px wide or high takes no tap. */
    public Activity click(View v) {
        press(v);
        return follow(2000);
    }

    /** Taps this view as click(View) does, without waiting for what follows. */
    public void press(View v) {
        usable(v);
        v.performClick();
    }

    private static void usable(View v) {
        if (!v.isEnabled() || !v.isShown()) throw new AssertionError((v.isEnabled() ? "not shown: " : "not enabled: ") + v);
        laidOut(v);
        if (v.getWidth() == 0 || v.getHeight() == 0) throw new AssertionError("0 px wide or high, no finger hits it: " + v);
    }

    /** A window that has just shown is laid out at its next frame, before a finger can see what is on it. */
    private static void laidOut(View v) {
        for (int i = 0; i < 10 && !v.getRootView().isLaidOut(); i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Clicks the view showing this text (or the nearest clickable parent), as a user taps a row or tab. */
    public Activity clickText(String text) {
        View v = find(current.getWindow().getDecorView(), text);
        // A menu shown over the screen (a popup window) is looked in too.
        java.util.List<View> roots = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0 && v == null; i--) v = find(roots.get(i), text);
        if (v == null) throw new AssertionError("no text " + text + " on " + current.getClass().getSimpleName());
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                usable(v);
                list.performItemClick(v, at, list.getItemIdAtPosition(at));
                return follow(2000);
            }
            v = (View) v.getParent();
        }
        return click(v);
    }

    /** The view with this id in the list row (or box) holding the text, as a user reads a row's own count. */
    public View viewIn(String text, String idName) {
        View v = find(current.getWindow().getDecorView(), text);
        // A dialog or a pop-up window over the screen is looked in too, the newest first.
        java.util.List<View> roots = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0 && v == null; i--) v = find(roots.get(i), text);
        if (v == null) throw new AssertionError("no text " + text + " on " + current.getClass().getSimpleName());
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View target = null;
        while (target == null && v.getParent() instanceof View) target = (v = (View) v.getParent()).findViewById(id);
        if (target == null) throw new AssertionError("no view " + idName + " near " + text);
        return target;
    }

    /** Clicks the view with this id in the list row holding the text, as a user taps a row's own button. */
    public Activity clickIn(String text, String idName) {
        return click(viewIn(text, idName));
    }

    /** Swipes the list up to its end, so its last rows are laid out on the screen. */
    public void scrollToEnd(String idName) {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) view(idName);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(500);
    }

    /** Swipes the wheel up by this many rows (down for a negative count), as a finger drags it. */
    public void swipe(String wheel, int rows) {
        View v = view(wheel);
        float dy = rows * 40 * app.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 1000, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 1000 - dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 1000 - dy, 0));
    }

    private View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row of a list holding this text with a finger: a press and a release amid its part on the screen (lists that watch touches hear it). */
    public Activity tapText(String text) {
        android.graphics.Rect r = new android.graphics.Rect();
        settle(current.getWindow().getDecorView());
        View row = onScreen(current.getWindow().getDecorView(), text, r);
        // A list in a dialog or a pop-up window over the screen is looked in too, the newest first.
        java.util.List<View> roots = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0 && row == null; i--) {
            laidOut(roots.get(i));
            settle(roots.get(i));
            row = onScreen(roots.get(i), text, r);
        }
        if (row == null) throw new AssertionError("no text " + text + " on the screen of " + current.getClass().getSimpleName());
        return tap(row, r);
    }

    /** Whether this text shows on the screen now, not on a page of a pager turned away. */
    public boolean onScreen(String text) {
        settle(current.getWindow().getDecorView());
        return onScreen(current.getWindow().getDecorView(), text, new android.graphics.Rect()) != null;
    }

    /** Taps this view (a list cell with no text, such as a photo) with a finger amid its part on the screen. */
    public Activity tap(View v) {
        laidOut(v);
        android.graphics.Rect r = new android.graphics.Rect();
        if (!v.getGlobalVisibleRect(r)) throw new AssertionError("not on the screen: " + v);
        return tap(v, r);
    }

    private Activity tap(View row, android.graphics.Rect r) {
        usable(row);
        long t = SystemClock.uptimeMillis();
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        return follow(2000);
    }

    /** The list row (or else the view) showing this text whose part on the screen, put in r, is not empty. */
    private View onScreen(View v, String text, android.graphics.Rect r) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            View row = v;
            while (row.getParent() instanceof View && !(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
            if (!(row.getParent() instanceof View)) row = v;
            return row.getGlobalVisibleRect(r) ? row : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) v).getChildAt(i), text, r);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Presses back; once the screen has finished, the open one under it is current again. */
    public Activity back() {
        current.onBackPressed();
        idle(500);
        return closed();
    }

    /** Once screens have finished, the open one under them is current again; a screen opened for a result gets it, as Android hands it on. */
    public Activity closed() {
        java.util.Map<?, ?> requests = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()), "intentRequestCodeMap");
        for (Activity a : new ArrayList<>(open)) {
            if (!a.isFinishing()) continue;
            open.remove(a);
            Activity opener = openers.get(a);
            Object request = requests.get(new Intent.FilterComparison(a.getIntent()));
            if (opener != null && !opener.isFinishing() && request != null
                    && (int) org.robolectric.util.ReflectionHelpers.getField(request, "requestCode") >= 0) {
                shadowOf(opener).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            }
        }
        if (!open.isEmpty()) current = open.get(open.size() - 1);
        return follow(2000);
    }

    public String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts the current screen shows, in layout order. */
    public String text() {
        return text(current.getWindow().getDecorView());
    }

    /** The texts shown inside this view, as text() for a part of the screen. */
    public String text(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return String.join(" | ", out);
    }

    private void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private void show(ActivityController<? extends Activity> controller) {
        controllers.add(controller);
        openers.put(controller.get(), current);
        current = controller.get();
        open.add(current);
        screens.add(current.getClass().getSimpleName());
        if (print) System.out.println("== " + current.getClass().getName() + "\n   " + text());
    }

    /** Ends the run as its process would end: every screen it created is destroyed, so none hears the next test's events. */
    public void stop() {
        for (ActivityController<? extends Activity> c : controllers) {
            if (!c.get().isDestroyed()) end(c);
        }
        server.stop();
    }

    private static void end(ActivityController<? extends Activity> c) {
        for (Runnable step : new Runnable[]{c::pause, c::stop, c::destroy}) {
            try {
                step.run();
            } catch (RuntimeException | LinkageError e) {
                // A screen that fails while being torn down is gone all the same.
            }
        }
    }
}
