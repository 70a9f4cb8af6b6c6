package com.evriza.mcall2.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

/** Small view helpers: margins and the texts of voice lengths and horse scores. */
public class ViewUtils {

    private static final ViewUtils INSTANCE = new ViewUtils();

    public static ViewUtils getInstance() {
        return INSTANCE;
    }

    /** Sets a view's margins in pixels, when its layout params take margins. */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /** A voice length in seconds as 15'' (under a minute) or 1'05''; a non-number is shown as is. */
    public String setPlayTime(String seconds) {
        long s;
        try {
            s = Long.parseLong(seconds.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return seconds;
        }
        return s < 60 ? s + "''" : s / 60 + "'" + String.format(Locale.US, "%02d", s % 60) + "''";
    }

    /** A play length in seconds as mm:ss; a non-number is shown as is. */
    public String setPlayerTotalTime(String seconds) {
        long s;
        try {
            s = Long.parseLong(seconds.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return seconds;
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** A score with thousands separators, e.g. 12500 as 12,500. */
    public static String formatHorseScore(int score) {
        return String.format(Locale.US, "%,d", score);
    }
}
