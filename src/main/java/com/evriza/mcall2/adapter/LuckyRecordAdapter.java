/*
 * Binds the user's own lucky-treasure draw records. Each row shows the record's add time and a
 * title that depends on whether the record won. Rows are built from item_lucky.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.LuckyTreasureBean;
import com.evriza.mcall2.util.StringFormatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述: 揭晓结果列表
 */
public class LuckyRecordAdapter extends BaseQuickAdapter<LuckyTreasureBean.MyConsumeRecordBean, BaseViewHolder>
{

    private Context context;

    public LuckyRecordAdapter(Context context) {
        super(R.layout.item_lucky);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder  helper, LuckyTreasureBean.MyConsumeRecordBean item) {
        TextView title = helper.getView(R.id.tv_title);
        TextView time = helper.getView(R.id.tv_time);
        // The divider line is made visible on every bind.
        helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
        // An empty time shows nothing, and one with no "." shows as given.
        time.setText(item.getAddTime());
        if (!TextUtils.isEmpty(item.getAddTime())) {
            String date = item.getAddTime();
            if (date.contains(".")){
                // The text after the last "." is wrapped in an orange font tag and rendered with
                // Html.fromHtml, so "a.b.12" shows "a.b." in the default color and "12" in orange.
                time.setText(Html.fromHtml(date.substring(0, date.lastIndexOf(".") + 1) + "<font color= '#E0671B'>"
                        + date.substring(date.lastIndexOf(".") + 1, date.length()) + "</font>"));
            }
        }
        // Winning rows show the formatted prize amount in orange, and other rows show the
        // generated lucky number in dark grey. Each branch sets its own color, so a recycled row
        // does not keep the last one.
        if (item.isWin()) {
            title.setText("恭喜你获得本轮" + StringFormatUtils.formatNumber(item.getWinMoney()) + "声币幸运宝藏");
            title.setTextColor(Color.parseColor("#E0671B"));
        } else {
            title.setTextColor(Color.parseColor("#333333"));
            title.setText("本次生成号码：" + item.getLuckyNumber());
        }
    }

}
