/*
 * Binds each bill record to one row of a quick-adapter list, filling the remark, display time and
 * the amount of that change from the record's getters.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.MoneyDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BillDetailAdapter extends BaseQuickAdapter<MoneyDetail.OnlyOneDataBean, BaseViewHolder> {
    private Context context;

    public BillDetailAdapter(Context context) {
        super(R.layout.my_bill_event_item);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MoneyDetail.OnlyOneDataBean item) {
        helper.setText(R.id.txt_event, item.getRemark());
        helper.setText(R.id.txt_date, item.getShowTime());
        helper.setText(R.id.txt_costMoney, String.valueOf(item.getCurrentValue()));
        // The total after this change gets a fixed balance label in front, so the row pairs the
        // change with the resulting running balance.
        helper.setText(R.id.txt_balance, "余额 " + String.valueOf(item.getAfterTotalCash()));
    }
}
