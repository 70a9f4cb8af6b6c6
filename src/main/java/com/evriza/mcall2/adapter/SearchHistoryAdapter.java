/*
 * Shows each saved search string as the text of one row in the search history layout; convert sets
 * nothing else.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private Context context;
    public SearchHistoryAdapter(Context context) {
        super(R.layout.search_history_item);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tv_content,item);

    }
}
