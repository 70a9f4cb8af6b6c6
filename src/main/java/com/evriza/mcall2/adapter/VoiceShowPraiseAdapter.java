/*
 * Shows the praise list of a voice-show detail as circular avatars, one per praising user, loaded
 * from each item's small image URL. Avatar taps are registered as child clicks, so the host's
 * child-click listener decides what happens.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.DynamicDetail;
import com.evriza.mcall2.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VoiceShowPraiseAdapter extends BaseQuickAdapter<DynamicDetail.OnlyOneDataBean.PraiseListBean, BaseViewHolder> {

    private Context context;

    public VoiceShowPraiseAdapter(Context context) {
        super(R.layout.voiceshow_praise_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicDetail.OnlyOneDataBean.PraiseListBean item) {

        helper.addOnClickListener(R.id.img_avatar);
        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        ImageLoader.getInstance().loadCircleImage(context, imgAvatar, item.getSmallDataUrl());

    }
}
