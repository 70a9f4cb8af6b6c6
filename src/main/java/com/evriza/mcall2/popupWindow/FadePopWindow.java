/*
 * PopupWindow that halves the alpha of its host activity's window right after each overridden show
 * method, and restores it to 1 after dismiss. The host activity is found by unwrapping the
 * constructor's context.
 */
package com.evriza.mcall2.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of the app's popups: while one shows, the screen behind it fades to half brightness, and
 * it comes back when the popup is dismissed.
 */
public class FadePopWindow extends PopupWindow {
    private static final float DIM_ALPHA = 0.5f;
    private final Context context;

    public FadePopWindow(Context context) {
        super(context);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setScreenAlpha(DIM_ALPHA);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setScreenAlpha(DIM_ALPHA);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setScreenAlpha(1f);
    }

    /**
     * Walks the ContextWrapper chain until it reaches an Activity; if none is found, for example
     * with an application context, nothing dims.
     */
    private void setScreenAlpha(float alpha) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity && ((Activity) c).getWindow() != null) {
            WindowManager.LayoutParams params = ((Activity) c).getWindow().getAttributes();
            // The activity window's own alpha changes, not the popup's, because the popup is a
            // separate window.
            params.alpha = alpha;
            ((Activity) c).getWindow().setAttributes(params);
        }
    }
}
