package com.evriza.mcall2.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.b.a.a.a.b_2;
import com.b.a.a.a.c_2;
import com.evriza.mcall2.entity.bean.SearchPositionBean;

/**
 * Each item is a title. An isSelect of 1 makes it selected and tab_color; any other value leaves
 * it unselected and tv_name.
 */
public class SearchPositionAdapter extends b_2<SearchPositionBean.OnlyOneDataBean.ItemBean, c_2> {

    private Context context;

    public SearchPositionAdapter(Context context) {
        super(R.layout.search_right_user_item);
        this.context = context;
    }

    @Override
    protected void a(c_2 helper, SearchPositionBean.OnlyOneDataBean.ItemBean item) {
        TextView textView = helper.getView(R.id.tv_title);
        helper.setText(R.id.tv_title, item.getText());
        textView.setSelected(item.getIsSelect() == 1);
        textView.setTextColor(item.getIsSelect() == 1 ? t.getResources().getColor(R.color.tab_color)
                : t.getResources().getColor(R.color.tv_name));
    }
}
