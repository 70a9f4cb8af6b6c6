/*
 * Binds a user's vehicle list through BaseQuickAdapter, which inflates userinfo_horse_item and
 * calls convert for each item. A regular item shows its name, cover image and either its end time
 * or an expired label. An item flagged as "add" turns into a send-a-vehicle entry with only the
 * add icon and fixed text.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.HorseListBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class HorseAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<HorseListBean.OnlyOneDataBean, com.chad.library.adapter.base.BaseViewHolder>  {
    private Context context;
    public HorseAdapter(Context context) {
        super(R.layout.userinfo_horse_item);
        this.context=context;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, HorseListBean.OnlyOneDataBean item) {
        RoundedImageView iv_horseCover=(RoundedImageView) helper.getView(R.id. iv_horseCover);
        ImageView iv_surplusIcon=(ImageView) helper.getView(R.id. iv_surplusIcon);
        ImageView iv_horseAdd=(ImageView) helper.getView(R.id. iv_horseAdd);
        // An expiry flag of 0 shows the remaining-time icon and the end time. Any other value
        // hides the icon and shows the fixed expired text.
        if (item.getIsExpire()==0){
            iv_surplusIcon.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_time,item.getEndTime());
        }else {
            iv_surplusIcon.setVisibility(View.GONE);
            helper.setText(R.id.tv_time,"已过期");
        }

        // This block runs after the expiry block on purpose. For an add item it overrides what was
        // just set, hiding the time, the cover and the remaining-time icon.
        if (item.isAdd()){
            helper.setText(R.id.tv_horseName,"送TA座驾");
            helper.setVisible(R.id.tv_time,false);
            iv_horseAdd.setVisibility(View.VISIBLE);
            iv_horseCover.setVisibility(View.GONE);
            iv_surplusIcon.setVisibility(View.GONE);
        }else {
            helper.setText(R.id.tv_horseName,item.getGoodsName());
            helper.setVisible(R.id.tv_time,true);
            iv_horseAdd.setVisibility(View.GONE);
            iv_horseCover.setVisibility(View.VISIBLE);
            // The cover is loaded with default_photo_bg as the placeholder colour while the image
            // is fetched.
            ImageLoader.getInstance().loadImage(context, iv_horseCover,item.getDefaultUrl(), R.color.default_photo_bg);
        }
    }
}
