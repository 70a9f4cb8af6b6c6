/*
 * Binds each gift into a cell: it loads the small image, shows the name and price, and marks the
 * selected, VIP-only and custom gifts. Taps on the whole cell go out through the base adapter's
 * child-click callback for rl_main. The host decides what selecting a gift does and then rebinds
 * the cell, which redraws the selected background from isSelect.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.util.ImageLoader;

public class GiftAdapter extends BaseQuickAdapter<GiftListBean, BaseViewHolder> {
    private Context context;

    public GiftAdapter(Context context) {
        super(R.layout.im_gift_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListBean item) {
        helper.addOnClickListener(R.id.rl_main);
        ImageView img_gift = helper.getView(R.id.img_gift);
        RelativeLayout relativeLayout = helper.getView(R.id.rl_sendGift_main);
        ImageLoader.getInstance().loadImage(context, img_gift, item.getSmallUrl());
        helper.setText(R.id.txt_giftname, item.getGoodsName());
        // A unit price of exactly zero shows a fixed label in place of a number. Any other price,
        // such as 5.0, is shown as that number followed by the currency suffix.
        helper.setText(R.id.txt_giftvalue, item.getUnitPrice() == 0.00 ? "免费" :
                item.getUnitPrice() + "声币");
        relativeLayout.setBackgroundResource(item.isSelect() ? R.drawable.im_send_gift_item_shape
                : R.color.white);
        if (item.isIsVIPCanBuy()) {
            helper.setVisible(R.id.txt_vip, true);
        } else {
            helper.setVisible(R.id.txt_vip, false);
        }
        ImageView iv_tiffit = helper.getView(R.id.iv_custom_gift);
        // Only attribute value 2 shows the custom-gift marker; every other value hides it.
        if (item.getGiftAttributes() == 2) {
            iv_tiffit.setVisibility(View.VISIBLE);
        } else {
            iv_tiffit.setVisibility(View.GONE);
        }
    }
}
