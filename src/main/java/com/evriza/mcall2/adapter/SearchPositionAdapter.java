/*
 * Binds position options as text rows. The title is marked selected and drawn in the tab colour
 * when isSelect is 1, and drawn in the normal name colour otherwise.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.SearchPositionBean;

public class SearchPositionAdapter extends BaseQuickAdapter<SearchPositionBean.OnlyOneDataBean.ItemBean, BaseViewHolder> {

    private Context context;

    public SearchPositionAdapter(Context context) {
        super(R.layout.search_right_user_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchPositionBean.OnlyOneDataBean.ItemBean item) {
        TextView textView = helper.getView(R.id.tv_title);
        helper.setText(R.id.tv_title, item.getText());
        // Both the selected state and the colour are set on every bind, so a recycled row never
        // keeps the previous item's highlight.
        textView.setSelected(item.getIsSelect() == 1);
        textView.setTextColor(item.getIsSelect() == 1 ? mContext.getResources().getColor(R.color.tab_color)
                : mContext.getResources().getColor(R.color.tv_name));
    }
}
