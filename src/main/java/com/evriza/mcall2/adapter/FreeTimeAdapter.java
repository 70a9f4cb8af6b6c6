/*
 * Shows free call allowance entries in R.layout.free_time_item. Each row has a title, remaining
 * minutes, used over total minutes, expiry text and a bar whose width grows with the minutes used.
 * Both public setters replace the whole data set through setNewData.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.FreeTimeBean;
import com.evriza.mcall2.util.ScreenUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class FreeTimeAdapter extends BaseQuickAdapter<FreeTimeBean.FreeCallInfoBean, BaseViewHolder> {
    private List<FreeTimeBean.FreeCallInfoBean> freeCallInfos;
    private Context context;
    /**
     * These view fields are overwritten on each convert call, so they only refer to the row bound
     * most recently.
     */
    TextView tvTitle, tvResetTime, tvUsedTime, tvTimeUp;

    public FreeTimeAdapter(Context context) {
        super(R.layout.free_time_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeTimeBean.FreeCallInfoBean item) {
        tvTitle = helper.getView(R.id.tv_title);
        tvResetTime = helper.getView(R.id.tv_reset_time);
        tvUsedTime = helper.getView(R.id.tv_used_time);
        tvTimeUp = helper.getView(R.id.tv_time_up);
        tvTitle.setText(item.getFreeCallTypeMsg());
        // Minute counts are shown with a fixed unit suffix appended.
        tvResetTime.setText(item.getCanUseMinute() + "分钟");
        tvUsedTime.setText(item.getUsedMinute() + "分钟/" + "共" + item.getTotalMinute() + "分钟");
        tvTimeUp.setText(item.getExpireMsg());
        View viewProgress = helper.getView(R.id.view_progress);
        // The full bar width is the screen width minus 30dp.
        int maxWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 30);
        // A zero total skips resizing to avoid division by zero. The bar then keeps the width a
        // recycled view last had, or the layout default.
        if (item.getTotalMinute() != 0) {
            // Multiplying before dividing keeps small ratios. For example, 15 used of 60 total on
            // a 990px bar gives 15 * 990 / 60 = 247px. Used minutes above the total give a bar
            // wider than maxWidth.
            int progressViewWidth = (item.getUsedMinute() * maxWidth) / item.getTotalMinute();
            Logger.d("progressViewWidth =" + progressViewWidth + ",maxWidth=" + maxWidth);
            ViewGroup.LayoutParams layoutParams = viewProgress.getLayoutParams();
            layoutParams.width = progressViewWidth;
            // The height is reset to 10dp on every resize.
            layoutParams.height = ScreenUtils.dip2px(context, 10);
            viewProgress.setLayoutParams(layoutParams);
        }
    }

    /**
     * Both setters store the list, make it the shown data and redraw every row.
     */
    public void setHideList(List<FreeTimeBean.FreeCallInfoBean> freeCallInfos) {
        this.freeCallInfos = freeCallInfos;
        setNewData(freeCallInfos);
    }

    public void setOpenList(List<FreeTimeBean.FreeCallInfoBean> freeCallInfos) {
        this.freeCallInfos = freeCallInfos;
        setNewData(freeCallInfos);
    }
}
