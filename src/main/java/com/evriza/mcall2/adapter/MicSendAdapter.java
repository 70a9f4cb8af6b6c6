/*
 * Fills the mic-seat picker. Each row loads the user's image and shows the seat index, with index
 * 0 shown as "主" instead of a number. The item's select flag drives both the highlight overlay and
 * the number's selected state, so changing the flag and notifying the adapter redraws the
 * highlight.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.AllMicSendBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class MicSendAdapter extends BaseQuickAdapter<AllMicSendBean,BaseViewHolder> {
    private Context context;
    public MicSendAdapter(Context context) {
        super(R.layout.all_mic_send_item);
        this.context=context;
    }


    @Override
    protected void convert(final BaseViewHolder helper, AllMicSendBean item) {

        TextView tv_num=helper.getView(R.id.tv_num);
        RoundedImageView ivUserIcon=helper.getView(R.id.iv_user_icon);
        RoundedImageView ivBg=helper.getView(R.id.iv_bg);
        ImageLoader.getInstance().loadImage(context,ivUserIcon,item.getDataUrl());
        tv_num.setText(item.getIndex()==0?"主":""+item.getIndex());
        // INVISIBLE, unlike GONE, keeps the overlay's space, so the row does not change size when
        // selection moves.
        ivBg.setVisibility(item.isSelect()?View.VISIBLE:View.INVISIBLE);
        tv_num.setSelected(item.isSelect());

    }
}
