/*
 * Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview, unserved; the
 * project's copy also reports the cancel button).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);

    void cancelTimeSelect();
}
