/*
 * Binds each introduction entry of the volunteer-activity application rules to a row, copying its
 * title and its content into the rule item's two text views.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.ApplyVolunteer;

/**
 * 公益活动申请规则的适配器
 */
public class ApplyVolunteerRuleAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ApplyVolunteer.IntroduceBean, com.chad.library.adapter.base.BaseViewHolder> {

    private Context context ;
    public ApplyVolunteerRuleAdapter(Context ctx) {
        super(R.layout.apply_volunteer_rule_item);
        context = ctx ;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, ApplyVolunteer.IntroduceBean item) {
        // Both fields are written on every bind, so a recycled row never keeps text from an
        // earlier entry.
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_content,item.getContent());
    }
}
