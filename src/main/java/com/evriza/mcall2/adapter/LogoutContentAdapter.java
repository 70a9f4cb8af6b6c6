/*
 * Lists the account-cancellation explanation strings, one per row, with each string set as the
 * text of its row.
 */
package com.evriza.mcall2.adapter;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 注销账号的说明内容
 */
public class LogoutContentAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public LogoutContentAdapter(){
        super(R.layout.logout_account_content_item);
    }

    @Override
    protected void convert(BaseViewHolder  helper, String item) {
        helper.setText(R.id.tv_content,item);
    }
}
