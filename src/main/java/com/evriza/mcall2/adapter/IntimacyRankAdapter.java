/*
 * Binds intimacy-rank entries into rows. Each row shows a circular avatar, a rank number derived
 * from the row position, the nickname, the score through the `intimacy_count` string template, and
 * a guard logo when the entry is a guard.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.GuardRankBean;
import com.evriza.mcall2.util.ImageLoader;

/**
 * <p/>
 * des: 排行Adapter
 */
public class IntimacyRankAdapter extends BaseQuickAdapter<GuardRankBean.OnlyOneDataBean, BaseViewHolder> {
    private Context context;

    public IntimacyRankAdapter(Context context) {
        super(R.layout.intimact_rank_list_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardRankBean.OnlyOneDataBean item) {
        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        ImageLoader.getInstance().loadCircleImage(context, imgAvatar, item.getDataUrl());
        // The rank shown is the layout position plus 3, so the row at position 1 reads "4".
        helper.setText(R.id.txt_rank, String.valueOf(helper.getLayoutPosition() + 3));
        helper.setText(R.id.txt_nick, item.getNickName());
        helper.setText(R.id.txt_content, String.format(context.getResources().getString(R.string.intimacy_count), item.getScoreValue()));
        ImageView ivGuardLogo = helper.getView(R.id.ivGuardLogo);
        // Only `getIsGuarder() == 1` shows the logo; any other value hides it, which also clears a
        // recycled row.
        if (item.getIsGuarder() == 1) {
            ivGuardLogo.setVisibility(View.VISIBLE);
        } else {
            ivGuardLogo.setVisibility(View.GONE);
        }
    }

}
