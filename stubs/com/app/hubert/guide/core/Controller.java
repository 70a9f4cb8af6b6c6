/*
 * Stand-in for NewbieGuide's Controller (com.app.hubert.guide, unserved): shows a guide's pages one
 * after another over the activity's window: a dark layer with clear holes around the highlighted
 * views and the page's layout on top. A click on one of the page's ids (or anywhere, if the page
 * allows it) moves to the next page; after the last, the guide goes away and its label is marked
 * as shown.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.List;

public class Controller {

    private static final String PREFS = "NewbieGuide";
    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final List<GuidePage> pages;
    private int current = -1;
    private GuideLayout layout;

    public Controller(Activity activity, String label, boolean alwaysShow, List<GuidePage> pages) {
        this.activity = activity;
        this.label = label;
        this.alwaysShow = alwaysShow;
        this.pages = pages;
    }

    public void show() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // This stub stores one boolean per label, so the guide is skipped after it has been marked
        // once. NewbieGuide instead stores a show count per label and compares it with the
        // builder's showCounts.
        if (!alwaysShow && prefs.getBoolean(label, false)) return;
        if (pages.isEmpty() || activity.isFinishing()) return;
        current = -1;
        showNext();
    }

    private void showNext() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final GuideLayout old = layout;
        GuidePage oldPage = current >= 0 ? pages.get(current) : null;
        if (old != null) {
            if (oldPage != null && oldPage.exitAnimation != null) {
                old.startAnimation(oldPage.exitAnimation);
            }
            decor.removeView(old);
            layout = null;
        }
        current++;
        if (current >= pages.size()) {
            activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(label, true).apply();
            return;
        }
        final GuidePage page = pages.get(current);
        layout = new GuideLayout(activity, page);
        if (page.layoutResId != 0) {
            View content = LayoutInflater.from(activity).inflate(page.layoutResId, layout, false);
            layout.addView(content);
            for (int id : page.clickToDismissIds) {
                View v = content.findViewById(id);
                if (v != null) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showNext();
                        }
                    });
                }
            }
            if (page.onLayoutInflatedListener != null) {
                page.onLayoutInflatedListener.onLayoutInflated(content, this);
            }
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (page.everywhereCancelable) showNext();
            }
        });
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Animation enter = page.enterAnimation;
        if (enter != null) layout.startAnimation(enter);
    }

    /** The dark layer with holes around the page's highlighted views. */
    private static final class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setClickable(true);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xB0000000);
            int[] self = new int[2];
            int[] loc = new int[2];
            getLocationInWindow(self);
            for (View v : page.highLights) {
                if (!v.isShown()) continue;
                v.getLocationInWindow(loc);
                rect.set(loc[0] - self[0], loc[1] - self[1], loc[0] - self[0] + v.getWidth(), loc[1] - self[1] + v.getHeight());
                canvas.drawRoundRect(rect, 8, 8, clearPaint);
            }
        }
    }
}
