/*
 * Lists the day's requirements for a ListView-style adapter, using ApplyAngelBean.RequireListBean
 * entries supplied through notifyData. Each row shows the title and a completion rate parsed from
 * HTML, colored by state, with a divider below every row except the last in a list of two or more.
 * Tapping a row whose title contains "资料完善" opens EditUserInfoActivity; other rows do nothing when
 * tapped.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.EditUserInfoActivity;
import com.evriza.mcall2.entity.bean.ApplyAngelBean;

import java.util.List;

/**
 * Package com.evriza.mcall2.adapter
 * ClassDescription: 当日任务适配器
 */

public class TaskAdapter extends BaseAdapter {

    private Context context;

    /**
     * Set by reference in notifyData; null means no rows.
     */
    private List<ApplyAngelBean.RequireListBean> items;

    public TaskAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RequireHolder holder;
        // Views are looked up only for new rows; recycled rows reuse the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.day_task_item, null);
            holder = new RequireHolder();
            holder.contentView = (TextView) convertView.findViewById(R.id.txt_taskContent);
            holder.percentView = (TextView) convertView.findViewById(R.id.txt_finishPercent);
            holder.lineTop = convertView.findViewById(R.id.line);
            holder.lineBottom = convertView.findViewById(R.id.line2);
            convertView.setTag(holder);
        } else {
            holder = (RequireHolder) convertView.getTag();
        }
        if (items != null && items.size() > 0) {

            final ApplyAngelBean.RequireListBean requireItem = items.get(position);

            if (requireItem != null) {
                holder.contentView.setText(requireItem.getTitle());
                // The rate string is parsed as HTML, so markup inside it shows as styled text.
                holder.percentView.setText(Html.fromHtml(requireItem.getCompleteRate()));
                // State 0 uses the pink color; any other state uses the evaluate color.
                holder.percentView.setTextColor(requireItem.getState() == 0
                        ? context.getResources().getColor(R.color.tv_pink)
                        : context.getResources().getColor(R.color.tv_evaluate));

                // The top line is always hidden. With 3 rows, rows 0 and 1 show the bottom line
                // and row 2 shows none; a single row is both first and last and still shows it.
                if (position == 0 || position != items.size() - 1) {
                    holder.lineTop.setVisibility(View.GONE);
                    holder.lineBottom.setVisibility(View.VISIBLE);
                } else {
                    holder.lineBottom.setVisibility(View.GONE);
                    holder.lineTop.setVisibility(View.GONE);
                }

                // A new listener on each bind captures this row's item, so a recycled row acts on
                // the requirement it now shows.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty titles and titles without "资料完善" do nothing.
                        if (!TextUtils.isEmpty(requireItem.getTitle())) {
                            if (requireItem.getTitle().contains("资料完善")) {
                                // Started from the adapter's context with no extra flags.
                                Intent intent = new Intent(context, EditUserInfoActivity.class);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
            }
        }
        return convertView;
    }


    private class RequireHolder {
        private TextView contentView;
        private TextView percentView;
        private View lineTop;
        private View lineBottom;
    }

    /**
     * Keeps the given list and redraws every row from it.
     */
    public void notifyData(List<ApplyAngelBean.RequireListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
