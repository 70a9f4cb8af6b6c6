/*
 * Stand-in for EaseUI's EaseChatExtendMenu (com.hyphenate.easeui.widget): the grid of extra
 * actions under the input row (camera, pictures, gift, call); a tap reports the item's id.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A four-column grid of labelled items, each with an icon on top; every registerMenuItem call adds
 * an item and refreshes the adapter. A tap looks up the item by its position and hands the item's
 * id and view to that item's listener, if it has one. init sets the columns, the 12dp padding and
 * spacing, and the adapter.
 */
public class EaseChatExtendMenu extends GridView {

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    private static class Item {
        String name;
        int drawable;
        int id;
        EaseChatExtendMenuItemClickListener listener;
    }

    private final List<Item> items = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Item getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            Item item = items.get(position);
            view.setText(item.name);
            view.setTextColor(Color.parseColor("#666666"));
            view.setGravity(Gravity.CENTER);
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.drawable, 0, 0);
            view.setCompoundDrawablePadding(EaseCommonUtils.dip2px(getContext(), 4));
            return view;
        }
    };

    public EaseChatExtendMenu(Context context) {
        this(context, null);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener((parent, view, position, id) -> {
            Item item = items.get(position);
            if (item.listener != null) {
                item.listener.onClick(item.id, view);
            }
        });
    }

    public void init() {
        setNumColumns(4);
        int pad = EaseCommonUtils.dip2px(getContext(), 12);
        setPadding(pad, pad, pad, pad);
        setVerticalSpacing(pad);
        setAdapter(adapter);
    }

    public void registerMenuItem(String name, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        Item item = new Item();
        item.name = name;
        item.drawable = drawableRes;
        item.id = itemId;
        item.listener = listener;
        items.add(item);
        adapter.notifyDataSetChanged();
    }
}
