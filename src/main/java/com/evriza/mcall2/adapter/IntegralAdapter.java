/*
 * Binds each score-change record to one quick-adapter row: the type name, the score change, the
 * time added, and the score total after the change.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.MyIntegralBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IntegralAdapter extends BaseQuickAdapter<MyIntegralBean.ScoreChangeListBean, BaseViewHolder> {
    private Context context;

    public IntegralAdapter(Context context) {
        super(R.layout.myintegral_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyIntegralBean.ScoreChangeListBean item) {
        helper.setText(R.id.integral_des, item.getTypeName());
        helper.setText(R.id.integral_add, item.getScore());
        helper.setText(R.id.integral_date, item.getAddTime());
        // A fixed label is joined in front of the after-change total, so the row reads as a
        // running score balance.
        helper.setText(R.id.integral_balance, "积分余额：" + item.getAfterTotalScore());
    }
}
