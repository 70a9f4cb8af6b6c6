/*
 * Builds the rows that list what is still needed to become an angel, with each row showing an
 * entry's title and, when one is present, its completion rate. Only the row at layout position 0
 * shows a submit button, and tapping it opens the user-info editing screen through the stored
 * context.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.EditUserInfoActivity;
import com.evriza.mcall2.entity.bean.ApplyAngelBean;

/**
 * 完善成为天使的资料
 */
public class ApplyCompleteAngelsAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ApplyAngelBean.RequireListBean, com.chad.library.adapter.base.BaseViewHolder> {

    private Context context ;
    public ApplyCompleteAngelsAdapter(Context ctx) {
        super(R.layout.item_apply_complete_angels_info);
        context = ctx ;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, ApplyAngelBean.RequireListBean item) {
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        TextView tvRate = (TextView) helper.getView(R.id.tv_rate);
        TextView tvSubmit = (TextView) helper.getView(R.id.tv_submit);
        // Appending "" turns a null title into the text "null" instead of passing null to setText.
        tvTitle.setText(item.getTitle()+"");
        String completeRate = item.getCompleteRate();
        if(!TextUtils.isEmpty(completeRate)){
            tvRate.setText("("+item.getCompleteRate()+")");
        } else {
            // Rows are recycled, so the rate is cleared here. Otherwise a row with no rate would
            // keep the text of the item it showed before.
            tvRate.setText("");
        }
        //第一项加个提交按钮-->提交资料链接
        int pos = helper.getLayoutPosition();
        if(pos == 0){
            tvSubmit.setVisibility(View.VISIBLE);
            tvSubmit.setOnClickListener(this::toEditUserInfo);
        } else {
            tvSubmit.setVisibility(View.GONE);
        }
    }

    private void toEditUserInfo(View view){
        Intent toEdit = new Intent(context, EditUserInfoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity, for
        // example an application context.
        toEdit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(toEdit);
    }
}
