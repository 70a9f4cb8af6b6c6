/*
 * Binds notices of likes on the user's own posts: a round avatar, nickname, time, and a line
 * joining a fixed colored prefix with the post content. Only the avatar is registered as a
 * clickable child, so a tap elsewhere on the row reports nothing through the child-click listener.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.PraiseMeBean;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PraiseMeAdapter extends BaseQuickAdapter<PraiseMeBean.OnlyOneDataBean, BaseViewHolder> {
    private Context context;

    public PraiseMeAdapter(Context context) {
        super(R.layout.praise_me_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PraiseMeBean.OnlyOneDataBean item) {
        helper.addOnClickListener(R.id.img_avatar);

        ImageView img_avatar = helper.getView(R.id.img_avatar);
        TextView txt_ageAndSex = helper.getView(R.id.txt_ageAndSex);
        TextView txt_content = helper.getView(R.id.txt_content);

        ImageLoader.getInstance().loadCircleImage(context, img_avatar, item.getSmallDataUrl());

        helper.setText(R.id.txt_nickName, item.getNickName());

        // The add time is shown exactly as the bean supplies it; no formatting happens here.
        helper.setText(R.id.txt_time, item.getAddTime());
        // The fixed prefix means "liked my post:". The helper receives a hex color, that prefix,
        // the post content and an empty final string to build the styled line.
        txt_content.setText(CommonUtils.setHtmlTextColor("#ff7591", "赞了我的动态：", item.getContent(), ""));
    }
}
