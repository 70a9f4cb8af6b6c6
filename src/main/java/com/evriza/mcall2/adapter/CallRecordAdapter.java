/*
 * Fills each call-record row of a BaseQuickAdapter list from an IndexBean.OnlyOneDataBean: a
 * circular avatar, an online badge, the name, two time texts and an evaluation button. Taps on the
 * avatar, the button and the whole row are registered as child clicks, so the hosting screen
 * handles them through the adapter's child-click callback.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.util.ImageLoader;

/**
 * Package com.evriza.mcall2.adapter
 * ClassDescription:评价电话  通话记录适配器
 */
public class CallRecordAdapter extends BaseQuickAdapter<IndexBean.OnlyOneDataBean, BaseViewHolder> {
    private Context context;

    public CallRecordAdapter(Context context) {
        super(R.layout.evaluatecall_records_item);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean.OnlyOneDataBean item) {
        // Registered on every bind, so a recycled row still reports taps for the position it now
        // shows.
        helper.addOnClickListener(R.id.img_head)
                .addOnClickListener(R.id.btn_calling)
                .addOnClickListener(R.id.rl_main);

        ImageView imageView=(ImageView) helper.getView(R.id.img_head);
        TextView txtAgeSex=(TextView) helper.getView(R.id.txt_ageAndSex);
        TextView txtArea=(TextView) helper.getView(R.id.txt_area);
        TextView txtCalling=(TextView) helper.getView(R.id.btn_calling);
        TextView callTime=(TextView) helper.getView(R.id.txt_calltime);
        TextView startTime=(TextView) helper.getView(R.id.txt_starttime);

        ImageLoader.getInstance().loadCircleImage(context, imageView, item.getSmallDataUrl());
        // The badge is set in both branches because a recycled row may still show the previous
        // item's badge.
        if (item.isIsOnline()) {
            helper.setVisible(R.id.txt_online, true);
        } else {
            helper.setVisible(R.id.txt_online, false);
        }
        helper.setText(R.id.txt_user_name,item.getNickName());
        helper.setText(R.id.txt_starttime,item.getShowTime());
        helper.setText(R.id.txt_calltime,item.getShowTip());

        // An order status of 1 shows the evaluated label and disables the button; any other value
        // shows the reward text and keeps it clickable.
        txtCalling.setText(item.getOrderStatus()==1?"已评价":"评价获100积分");
        txtCalling.setEnabled(item.getOrderStatus()==1?false:true);

    }
}
