package com.evriza.mcall2.adapter;

import android.content.Context;

import cn.mitetia.mlyy.R;

import com.b.a.a.a.b_2;
import com.b.a.a.a.c_2;

/**
 * Each item is a past search string, shown as it is.
 */
public class SearchHistoryAdapter extends b_2<String, c_2> {


    private Context context;
    public SearchHistoryAdapter(Context context) {
        super(R.layout.search_history_item);
        this.context=context;
    }

    @Override
    protected void a(c_2 helper, String item) {

        helper.setText(R.id.tv_content,item);

    }
}
