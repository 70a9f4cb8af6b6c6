/*
 * Fills R.layout.free_time_rule_item rows with each FreeTimeRule's title and content text, with no
 * click handling.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.FreeTimeRule;

public class FreeTimeRuleAdapter extends BaseQuickAdapter<FreeTimeRule, BaseViewHolder> {
    private Context context;

    public FreeTimeRuleAdapter(Context context) {
        super(R.layout.free_time_rule_item);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, FreeTimeRule item) {
        // Text is set through the helper, so no view references are kept between binds.
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
