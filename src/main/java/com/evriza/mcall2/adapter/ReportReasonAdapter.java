/*
 * Lists report reasons in a ListView, with single-choice selection stored in the beans themselves.
 * notifyDataChanged installs the list. Each row's holder is also its click listener and remembers
 * the position it currently shows. A tap clears every bean's flag, marks the tapped bean, redraws
 * and posts a ReportSelectEvent on the default EventBus. getSelectInfo then returns the first
 * selected bean, or null when none is marked.
 */
package com.evriza.mcall2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.ReportBean;
import com.evriza.mcall2.entity.event.ReportSelectEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ReportReasonAdapter extends BaseAdapter {

    /**
     * Stays null until notifyDataChanged runs; getCount treats null as empty, but getItem and
     * getSelectInfo need the list set first.
     */
    private List<ReportBean.OnlyOneDataBean> reports;
    private Context context;



    public ReportReasonAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return reports == null ? 0 : reports.size();
    }

    @Override
    public Object getItem(int position) {
        return reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    /**
     *
     * 获取被选中的项目
     */
    public ReportBean.OnlyOneDataBean getSelectInfo() {

        // Returns the first selected bean; the click handler keeps at most one bean selected.
        for (int i = 0; i < reports.size(); i++) {
            if (reports.get(i).isSelected()) {
                return reports.get(i);
            }
        }
        return null;
    }

    @SuppressLint("NewApi") @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ReportItemHolder holder = null;
        // A new row gets its views and a holder, which is registered once as the container's click
        // listener. A recycled row reuses its holder and only updates the stored position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.report_item, null);
            holder = new ReportItemHolder();
            holder.setPosition(position);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.img_select);
            holder.reasonText = (TextView) convertView.findViewById(R.id.txt_reportReason);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.report_container);
            holder.container.setOnClickListener(holder);

            convertView.setTag(holder);
        } else {
            holder = (ReportItemHolder) convertView.getTag();
            // Refreshing the position on reuse makes a tap on a recycled row act on the item it
            // now shows.
            holder.setPosition(position);
        }

        ReportBean.OnlyOneDataBean model = reports.get(position);
        if (model != null) {
            holder.selectIcon.setSelected(model.isSelected() ? true : false);
            holder.reasonText.setText(reports.get(position).getName());
        }
        return convertView;
    }

    private class ReportItemHolder implements View.OnClickListener {
        private RelativeLayout container;
        private ImageView selectIcon;
        private TextView reasonText;
        int position;


        @Override
        public void onClick(View v) {

            // Tapping the reason that is already selected does nothing: no redraw happens and no
            // event is posted.
            if (reports.get(position).isSelected()) {
                return;
            }
            for (int i = 0; i < reports.size(); i++) {
                reports.get(i).setSelected(false);
            }
            reports.get(position).setSelected(true);
            notifyDataSetChanged();
            // The event carries no data, so listeners read the choice back through getSelectInfo.
            EventBus.getDefault().post(new ReportSelectEvent());
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Stores the caller's list reference, so selection flags set here are visible in that same
     * list.
     */
    public void notifyDataChanged(List<ReportBean.OnlyOneDataBean> reports) {
        this.reports = reports;
        notifyDataSetChanged();
    }
}
