/*
 * Shows a list of per-day call durations. Each row's label comes from CommonUtils.getWeekOfDate,
 * given the row index, and each row's value comes from a string map keyed by the one-based index.
 * The map starts null, so the list stays empty until notifyDataChanged supplies a map and triggers
 * a redraw. Row views are reused through a holder stored in the view's tag.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.util.CommonUtils;

import java.util.Map;

/**
 * 用户聊天时长
 */
public class ChatTimeAdapter extends BaseAdapter {

    private Context context;
    private String tag = "UserChatTimeAdapter";

    private Map<String, String> callTimes;

    private int timeType;

    public ChatTimeAdapter(Context context, int timeType) {
        this.context = context;
        this.timeType = timeType;
    }

    @Override
    public int getCount() {
        // The row count equals the map size, and rows read keys "1" up to that size. A map with a
        // gap, such as keys "1" and "3", leaves row 1 with an empty duration.
        return callTimes != null ? callTimes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the duration stored in the map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The holder is built only for a newly inflated view; reused views get it back from their
        // tag, which skips the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.chat_phone_list_item2, null);
            holder.container = (RelativeLayout) convertView
                    .findViewById(R.id.personInfoReputation);
            holder.weekText = (TextView) convertView.findViewById(R.id.tv_week);
            holder.chatTimeText = (TextView) convertView.findViewById(R.id.tv_chatTime);
            holder.divider = (View) convertView.findViewById(R.id.view_chatTime);
            holder.arrowText = (TextView) convertView.findViewById(R.id.arrow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (null != callTimes) {
            // Positions are zero-based but the map keys are one-based, so row 0 reads key "1" and
            // row 2 reads key "3".
            String callTime = callTimes.get(String.valueOf(position + 1));
            holder.weekText.setText(CommonUtils.getWeekOfDate(position));
            Log.d(tag, "callTime==" + callTime);
            holder.chatTimeText.setText(callTime);
        }


        return convertView;
    }

    public void notifyDataChanged(Map<String, String> callTimes) {
        // Keeps a reference to the caller's map rather than a copy, so later changes to that map
        // appear only after another notify.
        this.callTimes = callTimes;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        RelativeLayout container;
        TextView weekText;
        TextView chatTimeText;
        View divider;
        TextView arrowText;
    }

}
