/*
 * Renders position items with the same row layout and the same highlight rule as the list adapter:
 * an isSelect of 1 marks the title selected and tints it with the tab colour.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.SearchPositionBean;

public class SearchPositionTabAdapter extends BaseQuickAdapter<SearchPositionBean.OnlyOneDataBean.ItemBean, BaseViewHolder> {

    private Context context;

    public SearchPositionTabAdapter(Context context) {
        super(R.layout.search_right_user_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchPositionBean.OnlyOneDataBean.ItemBean item) {
        TextView textView = helper.getView(R.id.tv_title);
        helper.setText(R.id.tv_title, item.getText());

        // Any isSelect value other than 1 clears the selected state and falls back to the normal
        // name colour, so recycled rows are always reset.
        textView.setSelected(item.getIsSelect() == 1);
        textView.setTextColor(item.getIsSelect() == 1 ? mContext.getResources().getColor(R.color.tab_color)
                : mContext.getResources().getColor(R.color.tv_name));
    }
}
