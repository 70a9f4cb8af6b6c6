/*
 * Binds FowardRemindBean.OnlyOneDataBean entries into R.layout.foward_me_item rows that show a
 * circular avatar, nickname, time and a content line with a fixed prefix before the item's
 * description.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.FowardRemindBean;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;

public class FowardRemindAdapter extends BaseQuickAdapter<FowardRemindBean.OnlyOneDataBean, BaseViewHolder> {
    private Activity activity;

    public FowardRemindAdapter(Activity activity) {
        super(R.layout.foward_me_item);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FowardRemindBean.OnlyOneDataBean item) {
        // Registers the avatar as a child click target, so taps on it reach the adapter's item
        // child click listener.
        helper.addOnClickListener(R.id.img_avatar);
        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        TextView txtAgeAndSex = helper.getView(R.id.txt_ageAndSex);
        TextView txtContent = helper.getView(R.id.txt_content);
        ImageLoader.getInstance().loadCircleImage(activity, imgAvatar, item.getSmallDataUrl());
        helper.setText(R.id.txt_nickName, item.getNickName());
        helper.setText(R.id.txt_time, item.getAddTime());
        // The content text is built by CommonUtils.setHtmlTextColor from a color, the fixed
        // prefix, the description and an empty trailing part.
        txtContent.setText(CommonUtils.setHtmlTextColor("#ff7591", "转发了我的动态：", item.getDescription(), ""));
    }
}
