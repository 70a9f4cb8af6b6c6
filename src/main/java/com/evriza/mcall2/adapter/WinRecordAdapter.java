/*
 * Renders won-prize records, one row per record, into a layout the caller chooses, so the same
 * binding serves any layout that has these view ids. Each row shows an icon, the name, a price
 * label and the time the prize was won.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.OpenBoxActBean;
import com.evriza.mcall2.util.ImageLoader;

public class WinRecordAdapter extends BaseQuickAdapter<OpenBoxActBean.MyWinRecordBean, BaseViewHolder> {
    private Context context;

    public WinRecordAdapter(Context context, int layoutId) {
        super(layoutId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenBoxActBean.MyWinRecordBean bean) {
        ImageView imgIcon = helper.getView(R.id.iv_goods_icon);
        TextView tvName = helper.getView(R.id.tv_goods_name);
        TextView tvPrice = helper.getView(R.id.tv_goods_price);
        TextView tvTime = helper.getView(R.id.tv_get_time);
        View lineView = helper.getView(R.id.view_line);
        // The divider is made INVISIBLE rather than GONE on the last row, so that row keeps the
        // same height as the others.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            lineView.setVisibility(View.INVISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

        ImageLoader.getInstance().loadImage(context, imgIcon, bean.getPrizeUrl());
        // A price of exactly 0.0 shows nothing. Any other price is concatenated as a raw number,
        // so 12.5 prints as 12.5 and a whole value of 12 prints as 12.0.
        String price = bean.getPrizePrice() == 0.0 ? "" : "价值" + bean.getPrizePrice() + "声币";

        tvPrice.setText(price);
        tvName.setText(bean.getPrizeName());
        tvTime.setText(bean.getAddTime() + "获得");
    }
}
