package com.evriza.mcall2.adapter;

import android.content.Context;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.ApplyVolunteer;

/**
 * 公益活动申请规则的适配器
 */
public class ApplyVolunteerRuleAdapter extends com.b.a.a.a.b_2<ApplyVolunteer.IntroduceBean, com.b.a.a.a.c_2> {

    private Context context ;
    public ApplyVolunteerRuleAdapter(Context ctx) {
        super(R.layout.apply_volunteer_rule_item);
        context = ctx ;
    }

    @Override
    protected void a(com.b.a.a.a.c_2 helper, ApplyVolunteer.IntroduceBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_content,item.getContent());
    }
}
