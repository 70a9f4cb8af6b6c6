/*
 * Stand-in for BlurDialogFragment (fr.tvbarthel.lib.blurdialogfragment, unserved): a DialogFragment
 * that, while shown, covers its activity with a blurred snapshot of it. The snapshot is scaled
 * down by getDownScaleFactor() and box-blurred (three passes) with getBlurRadius(); the action bar
 * area stays sharp unless isActionBarBlurred(); the dialog window dims what is behind it only if
 * isDimmingEnable(); isDebugEnable() logs the blur time.
 */
package fr.tvbarthel.lib.blurdialogfragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class BlurDialogFragment extends DialogFragment {

    private static final String TAG = "BlurDialogFragment";
    private ImageView blurView;

    protected boolean isDebugEnable() {
        return false;
    }

    protected boolean isDimmingEnable() {
        return false;
    }

    protected boolean isActionBarBlurred() {
        return false;
    }

    protected float getDownScaleFactor() {
        return 4f;
    }

    protected int getBlurRadius() {
        return 8;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null && !isDimmingEnable()) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The snapshot is taken and blurred right here on the UI thread and shown at once in this
        // stub, whereas the library computes the blur in a background task and fades the blurred
        // view in when it is ready.
        if (blurView == null) addBlurView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        removeBlurView();
    }

    @Override
    public void onDestroyView() {
        removeBlurView();
        super.onDestroyView();
    }

    private void addBlurView() {
        Activity activity = getActivity();
        if (activity == null) return;
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        if (!(decor instanceof ViewGroup) || decor.getWidth() == 0 || decor.getHeight() == 0) return;
        long start = SystemClock.uptimeMillis();
        int top = 0;
        if (!isActionBarBlurred()) {
            View content = activity.findViewById(android.R.id.content);
            if (content != null) {
                int[] loc = new int[2];
                content.getLocationInWindow(loc);
                top = loc[1];
            }
        }
        float factor = Math.max(1f, getDownScaleFactor());
        int w = Math.max(1, (int) (decor.getWidth() / factor));
        int h = Math.max(1, (int) ((decor.getHeight() - top) / factor));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / factor, 1f / factor);
        canvas.translate(0, -top);
        decor.draw(canvas);
        // This three-pass box blur is the stub's own; the library uses its own blur routine or
        // RenderScript, so edges and strength can differ for the same radius.
        boxBlur(bitmap, Math.max(1, getBlurRadius()));

        blurView = new ImageView(activity);
        blurView.setScaleType(ImageView.ScaleType.FIT_XY);
        blurView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, decor.getHeight() - top);
        lp.topMargin = top;
        ((ViewGroup) decor).addView(blurView, lp);
        if (isDebugEnable()) {
            Log.d(TAG, "blur " + w + "x" + h + " r=" + getBlurRadius() + " in " + (SystemClock.uptimeMillis() - start) + " ms");
        }
    }

    private void removeBlurView() {
        if (blurView != null && blurView.getParent() instanceof ViewGroup) {
            ((ViewGroup) blurView.getParent()).removeView(blurView);
        }
        blurView = null;
    }

    /** Three box-blur passes each way, close to a Gaussian blur. */
    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] a = new int[w * h];
        int[] b = new int[w * h];
        bitmap.getPixels(a, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            blurLine(a, b, w, h, radius, true);
            blurLine(b, a, w, h, radius, false);
        }
        bitmap.setPixels(a, 0, w, 0, 0, w, h);
    }

    private static void blurLine(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int c = src[index(line, Math.max(0, Math.min(len - 1, i)), w, horizontal)];
                sa += c >>> 24; sr += (c >> 16) & 0xff; sg += (c >> 8) & 0xff; sb += c & 0xff;
            }
            int n = 2 * r + 1;
            for (int i = 0; i < len; i++) {
                dst[index(line, i, w, horizontal)] = (sa / n) << 24 | (sr / n) << 16 | (sg / n) << 8 | (sb / n);
                int out = src[index(line, Math.max(0, i - r), w, horizontal)];
                int in = src[index(line, Math.min(len - 1, i + r + 1), w, horizontal)];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                sb += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
