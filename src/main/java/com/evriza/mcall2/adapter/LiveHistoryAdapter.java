/*
 * Shows live-streaming history as a list of two item types. Type 1 rows are summary headers with a
 * week section, total duration and day count. Type 2 rows are single sessions with a begin–end
 * time and a duration. The constructor maps each type to its layout, and convert switches on the
 * view type. Both attach hooks pass type 1 to FullSpanUtil so header rows span the full width in
 * multi-column layouts.
 */
package com.evriza.mcall2.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.LiveHistoryBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveHistoryAdapter extends BaseMultiItemQuickAdapter<LiveHistoryBean.LiveListBean, BaseViewHolder> {
    public LiveHistoryAdapter(List<LiveHistoryBean.LiveListBean> data) {
        super(data);
        // Each item's type must be 1 or 2, since only these are mapped to layouts and handled in
        // convert.
        addItemType(1, R.layout.item_liverecord_header);
        addItemType(2, R.layout.live_record_item);

    }


    /**
     * Turns a timestamp of the form date "T" time into month 月 day 日 hour:minute. It splits the
     * date on "-" and the time on ":", so the input needs a "T" with both parts present; empty or
     * null input returns "".
     */
    private String formatDate(String s) {
        StringBuffer sb = new StringBuffer();
        if (TextUtils.isEmpty(s))
            return "";
        String[] strings = s.split("T");
        com.orhanobut.logger.Logger.d(strings[0]);
        com.orhanobut.logger.Logger.d(strings[1]);
        String[] date = strings[0].split("-");
        String[] time = strings[1].split(":");
        if (date.length > 0 && time.length > 0) {
            // A month or day below 10 keeps only its second character, so "03" becomes "3"; this
            // relies on two-digit fields.
            if (Integer.valueOf(date[1]) < 10) {
                date[1] = date[1].substring(1, 2);
            }
            if (Integer.valueOf(date[2]) < 10) {
                date[2] = date[2].substring(1, 2);
            }
            sb.append(date[1] + "月" + date[2] + "日" + time[0] + ":" + time[1]);
        }
        return sb.toString();
    }


    /**
     * Returns only hour:minute from the part after "T"; empty or null input returns "".
     */
    private String formatTime(String s) {
        StringBuffer sb = new StringBuffer();
        if (TextUtils.isEmpty(s))
            return "";
        String[] strings = s.split("T");
        String[] time = strings[1].split(":");
        if (time.length > 0) {
            sb.append(time[0] + ":" + time[1]);
        }
        return sb.toString();
    }

    @Override
    protected void convert(BaseViewHolder  helper, LiveHistoryBean.LiveListBean item) {
        switch (helper.getItemViewType()) {
            // 头部汇总
            case 1:
                helper.setText(R.id.record_time, item.getWeekSection());
                String liveTime;
                // The duration is in minutes and is shown in hours and minutes: 125 gives
                // "2小时5分钟", 120 gives "2小时", and 45 gives "45分钟".
                if (item.getLiveLong() >= 60) {
                    int hour = item.getLiveLong() / 60;
                    int min = item.getLiveLong() % 60;
                    if (min > 0) {
                        liveTime = hour + "小时" + min + "分钟";
                    } else {
                        liveTime = hour + "小时";
                    }
                } else {
                    liveTime = item.getLiveLong() + "分钟";
                }
                // The day count is appended in full-width parentheses after the duration.
                String liveDays = "（" + item.getLiveDay() + "天）";
                helper.setText(R.id.tv_totalLiveTime, liveTime + liveDays);
                break;
            // 单条记录
            case 2:
                // The begin time is shown with its date, and the end time only as hour:minute,
                // joined by "-".
                helper.setText(R.id.detail_time, formatDate(item.getBeginTime()) + "-" + formatTime(item.getEndTime()));
                String s = "";
                // Uses the same minute-to-hour rule as the header row.
                if (item.getLiveLong() >= 60) {
                    int hour = item.getLiveLong() / 60;
                    int min = item.getLiveLong() % 60;
                    if (min > 0) {
                        s = hour + "小时" + min + "分钟";
                    } else {
                        s = hour + "小时";
                    }
                } else {
                    s = item.getLiveLong() + "分钟";
                }
                helper.setText(R.id.total_time, s);
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Makes type 1 header rows span all columns when the RecyclerView uses a grid layout.
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // Does the same per holder as it attaches, which covers staggered grids.
        com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }
}
