/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, unserved): a dialog
 * with a title bar (cancel and submit buttons) over a row of NumberPicker wheels, one for each of
 * year, month, day, hour, minute and second that setType shows. Days follow the chosen month,
 * and the picked time is kept within the range given. Submit reports the time; cancel calls
 * cancelTimeSelect.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;

    public TimePickerView(TimePickerBuilder builder) {
        options = builder;
        Context context = builder.context;
        start = builder.startDate != null ? (Calendar) builder.startDate.clone() : yearStart(1900);
        end = builder.endDate != null ? (Calendar) builder.endDate.clone() : yearStart(2100);
        current = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        clamp(current);
        current.set(Calendar.MILLISECOND, 0);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(builder.titleBgColor);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(context, 15);
        TextView cancel = button(context, builder.cancelText, builder.cancelColor, builder.titleSize, pad);
        TextView submit = button(context, builder.submitText, builder.submitColor, builder.titleSize, pad);
        titleBar.addView(cancel);
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        titleBar.addView(submit);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44)));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) continue;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setTextColor(builder.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                    context.getResources().getDisplayMetrics()));
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    readWheels();
                    updateWheels();
                }
            });
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            if (builder.centerLabel && builder.labels[i] != null && builder.labels[i].length() > 0) {
                TextView label = new TextView(context);
                label.setText(builder.labels[i]);
                label.setTextColor(builder.textColorCenter);
                wheelRow.addView(label);
            }
        }
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateWheels();

        // This stub always uses a Dialog, placed at the bottom unless isDialog(true);
        // Android-PickerView uses a Dialog only for isDialog(true) and otherwise adds the picker's
        // view to the activity's decor view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(builder.dialog ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(builder.dialog ? Gravity.CENTER : Gravity.BOTTOM);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (options.listener != null) options.listener.cancelTimeSelect();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readWheels();
                clamp(current);
                dialog.dismiss();
                if (options.listener != null) options.listener.onTimeSelect(current.getTime(), v);
            }
        });
    }

    public void show() {
        dialog.show();
    }

    private void readWheels() {
        // The day is set last, within the month chosen, so a 31st never rolls into the next month.
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            int value = wheels[i].getValue();
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                day = value;
            } else {
                current.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? value - 1 : value);
            }
        }
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Sets each wheel's range (days follow year and month) and value from the current time. */
    private void updateWheels() {
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) continue;
            int min, max, value = current.get(FIELDS[i]);
            // Only the year wheel follows the range here. Month and day keep their full spans even
            // in the range's first or last year, and a time outside the range is pulled back to
            // start or end only on submit. Android-PickerView instead narrows the month and day
            // wheels at the range's ends.
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    min = start.get(Calendar.YEAR);
                    max = Math.max(min, end.get(Calendar.YEAR));
                    break;
                case Calendar.MONTH:
                    min = 1;
                    max = 12;
                    value += 1;
                    break;
                case Calendar.DAY_OF_MONTH:
                    min = 1;
                    max = current.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case Calendar.HOUR_OF_DAY:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            if (!options.centerLabel && options.labels[i] != null) {
                String[] shown = new String[max - min + 1];
                for (int v = min; v <= max; v++) shown[v - min] = format(v) + options.labels[i];
                wheel.setDisplayedValues(shown);
            } else {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int v) {
                        return TimePickerView.format(v);
                    }
                });
            }
            wheel.setValue(Math.max(min, Math.min(max, value)));
            wheel.setWrapSelectorWheel(options.cyclic);
        }
    }

    private static String format(int v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    private void clamp(Calendar c) {
        if (c.before(start)) c.setTimeInMillis(start.getTimeInMillis());
        if (c.after(end)) c.setTimeInMillis(end.getTimeInMillis());
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return c;
    }

    private static TextView button(Context context, String text, int color, int sizeSp, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
