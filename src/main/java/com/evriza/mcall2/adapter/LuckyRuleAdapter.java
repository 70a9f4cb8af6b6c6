/*
 * Shows the lucky-treasure rules as a list, binding each RuleBean's title and content into one
 * row.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.LuckyTreasureBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 幸运宝藏规则适配器
 */
public class LuckyRuleAdapter extends BaseQuickAdapter<LuckyTreasureBean.RuleBean, BaseViewHolder> {
    /**
     * Stored by the constructor but not read in convert.
     */
    private Context context;

    public LuckyRuleAdapter(Context context) {
        super(R.layout.lucky_treasure_rule_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder  helper, LuckyTreasureBean.RuleBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_content,item.getContent());
    }
}
