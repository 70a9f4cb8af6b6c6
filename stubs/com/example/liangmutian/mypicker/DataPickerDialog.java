/*
 * Stand-in for MyPicker's DataPickerDialog (com.example.liangmutian.mypicker, unserved): a dialog at
 * the bottom of the screen with a title, "取消" and "确定", and one NumberPicker wheel over a list
 * of strings. "确定" reports the chosen item and its index; "取消" reports a cancel.
 */
package com.example.liangmutian.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DataPickerDialog extends Dialog {

    public interface OnDataSelectedListener {
        void onDataSelected(String itemValue, int position);

        void onCancel();
    }

    private final List<String> data;
    private final NumberPicker wheel;

    private DataPickerDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        data = builder.data;
        float d = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * d);
        TextView cancel = text(context, "取消", 0xFF999999, pad);
        TextView title = text(context, builder.title, 0xFF333333, pad);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(context, "确定", 0xFFFF7591, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * d)));

        // The wheel is the platform NumberPicker, unlike the library, which draws its own wheel
        // view.
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        if (!data.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(data.size() - 1);
            wheel.setDisplayedValues(data.toArray(new String[0]));
            wheel.setValue(Math.max(0, Math.min(builder.selection, data.size() - 1)));
        }
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        final OnDataSelectedListener listener = builder.listener;
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null && !data.isEmpty()) {
                    listener.onDataSelected(data.get(wheel.getValue()), wheel.getValue());
                }
            }
        });
    }

    private static TextView text(Context context, String s, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    /** Selects the item equal to the given value, if the list has it. */
    public void setSelection(String itemValue) {
        int index = data.indexOf(itemValue);
        if (index >= 0) wheel.setValue(index);
    }

    public static class Builder {
        private final Context context;
        private List<String> data = new ArrayList<>();
        private String title = "";
        private int selection;
        private OnDataSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<String> data) {
            this.data = data == null ? new ArrayList<String>() : data;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Index first selected; out of range falls back to the nearest end. */
        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DataPickerDialog create() {
            return new DataPickerDialog(this);
        }
    }
}
