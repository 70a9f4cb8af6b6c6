/*
 * Backs a ListView-style list of strings, with one text row per entry, and reuses each inflated
 * row through a holder kept in its tag. The list starts null, so the adapter reports zero rows
 * until notifyData supplies one. notifyData keeps the caller's list reference and does not copy
 * it, so later edits to that list appear after the next refresh.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import java.util.List;

public class GiftNumAdapter extends InflaterBaseAdapter {
    private Context context;
    private List<String> items;

    public GiftNumAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftNumViewHolder viewHolder;
        // The row is inflated and its text view looked up only when there is no recycled row;
        // otherwise the holder saved in the tag skips findViewById.
        if (convertView == null) {
            viewHolder = new GiftNumViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.gift_num_list_item, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_giftNum);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GiftNumViewHolder) convertView.getTag();
        }
        // A null or empty entry clears the text, so a recycled row shows a blank label.
        if (!TextUtils.isEmpty(items.get(position))) {
            viewHolder.nameView.setText(items.get(position));
        } else {
            viewHolder.nameView.setText("");
        }

        return convertView;
    }

    public void notifyData(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private class GiftNumViewHolder {
        private TextView nameView;
    }
}
