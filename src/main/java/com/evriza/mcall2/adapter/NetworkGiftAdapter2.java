/*
 * Binds gift entries to quick-adapter cells: the gift image, name, price with a currency label, a
 * selected highlight, a VIP badge and a custom-gift marker. The type given at construction decides
 * which image URL every cell uses. Clicks are registered on the cell's root view so the host's
 * child-click listener can change selection and refresh single cells through upDateItem.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.NetWorkGiftInfo;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NetworkGiftAdapter2 extends BaseQuickAdapter<GiftListBean, BaseViewHolder> {
    private Context context;
    private int type;

    public NetworkGiftAdapter2(Context context, int type) {
        super(R.layout.network_gift_item);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListBean item) {
        helper.addOnClickListener(R.id.rl_main);

        ImageView image = helper.getView(R.id.img_gift);
        RelativeLayout layout = helper.getView(R.id.ll_content);
        TextView txtView_score = helper.getView(R.id.tv_ScoreIcon);
        TextView txtView_lucky = helper.getView(R.id.txt_lucky);

        String bigUrl;
        //类型100直接使用大图地址
        if (type == 100) {
            bigUrl = item.getBigUrl();
        } else {
            bigUrl = CommonUtils.formatPath(item.getSmallUrl());
        }
        // Other types run the small image path through formatPath. Either way, an empty result
        // loads nothing and clears the image, so a recycled cell shows no old picture.
        if (!TextUtils.isEmpty(bigUrl)) {
            ImageLoader.getInstance().loadImage(context, image, bigUrl);
        } else {
            image.setImageDrawable(null);
        }

        // Selection comes from the item's own flag, so the host changes the flag and rebinds the
        // cell to move the highlight.
        if (item.isSelect()) {
            layout.setSelected(true);
        } else {
            layout.setSelected(false);
        }
        // Each visibility is set in both directions, so a recycled cell drops badges left from its
        // previous gift.
        if (item.isIsVIPCanBuy()) {
            helper.setVisible(R.id.txt_vip, true);
        } else {
            helper.setVisible(R.id.txt_vip, false);
        }
        helper.setText(R.id.txt_giftName, item.getGoodsName());
        helper.setText(R.id.txt_value, item.getUnitPrice() + "声币");
        ImageView iv_custom_gift = helper.getView(R.id.iv_custom_gift);
        // Gift attribute 2 marks a custom gift and shows its marker icon; any other value hides
        // it.
        if (item.getGiftAttributes() == 2) {
            iv_custom_gift.setVisibility(View.VISIBLE);
        } else {
            iv_custom_gift.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes one position, passing gift as the change payload.
     */
    public void upDateItem(int actionPosition, NetWorkGiftInfo gift) {
        notifyItemChanged(actionPosition, gift);
    }
}
