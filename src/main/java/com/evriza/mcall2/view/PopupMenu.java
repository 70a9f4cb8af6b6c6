/*
 * Builds a fixed-width popup that holds a single ListView, with its colors chosen once in the
 * constructor. showAsDropDown(anchor, labels) copies the labels into a new adapter and opens the
 * popup under the anchor. The list's own click handler closes the popup before it passes the click
 * on to the outside listener. setFocusable, setOutsideTouchable and the background drawable
 * together let a touch outside the list close the popup.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down menu under a view: its items are the labels handed to showAsDropDown, in key
 * order, and a tap on one calls the item click listener with that position and closes the menu.
 */
public class PopupMenu extends PopupWindow {

    private final Context context;
    private final ListView listView;
    private final int textColor;
    /**
     * Set through setOnItemClickListener. It may stay null, and then a tap only closes the menu.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    /** type picks the look; 1 is the light menu with dark text. */
    public PopupMenu(Context context, int type) {
        super(context);
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        listView = new ListView(context);
        listView.setBackgroundColor(type == 1 ? Color.WHITE : Color.parseColor("#333333"));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(parent, view, position, id);
            }
        });
        textColor = type == 1 ? Color.parseColor("#333333") : Color.WHITE;
        setContentView(listView);
        // The width is 130 dp turned into pixels, so at density 2.0 it is 260 px. The height
        // follows the rows.
        setWidth((int) (130 * density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void showAsDropDown(View anchor, SparseArray<String> labels) {
        List<String> items = new ArrayList<>();
        // valueAt walks the entries in ascending key order, so labels keyed 3, 1, 2 show as the
        // rows for keys 1, 2 and 3. The position given to the listener is the row index from 0 to
        // size-1, not the key.
        for (int i = 0; i < labels.size(); i++) {
            items.add(labels.valueAt(i));
        }
        final int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        // A new adapter is built on every call, so the rows always match the latest labels.
        // getView sets the color, centering and padding on each row it returns, so recycled rows
        // keep the same look.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextColor(textColor);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(padding, padding, padding, padding);
                return tv;
            }
        });
        showAsDropDown(anchor);
    }
}
