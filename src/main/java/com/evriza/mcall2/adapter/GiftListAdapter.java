/*
 * Binds gift catalogue entries into cells. The mode picks the big image or the formatted small
 * image, and also chooses between a free-count label and a unit price. Each cell reflects the
 * item's selection flag on its content container and shows badges for VIP-only, type 3 and gift
 * attribute values. The mode is fixed at construction. Cell taps go to the item child click
 * listener, and upDateItem lets the caller rebind a single position after changing its bean, such
 * as when moving the selection.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;

public class GiftListAdapter extends BaseQuickAdapter<GiftListBean, BaseViewHolder> {
    /**
     * Set once in the constructor. Mode 100 uses the big image URL and mode 102 uses the
     * free-count text; any other value uses the small image and the unit price.
     */
    private int mode;
    private Context context;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param mode     模式
     */
    public GiftListAdapter(Context context, int mode) {
        super(R.layout.network_gift_item_new);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListBean item) {
        helper.addOnClickListener(R.id.rl_main);
        ImageView imgGift = helper.getView(R.id.img_gift);
        RelativeLayout llContent = helper.getView(R.id.ll_content);
        TextView tvScoreIcon = helper.getView(R.id.tv_ScoreIcon);
        ImageView txtVip = helper.getView(R.id.txt_vip);
        ImageView txtLucky = helper.getView(R.id.txt_lucky);
        ImageView txtSpecial = helper.getView(R.id.txt_special);
        ImageView txtCustom = helper.getView(R.id.txt_custom);
        String imgUrl;
        if (mode == 100) {
            imgUrl = item.getBigUrl();
        } else {
            imgUrl = CommonUtils.formatPath(item.getSmallUrl());
        }
        // An empty URL skips loading and clears the image, so a recycled cell shows no old picture.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance().loadImage(context, imgGift, imgUrl);
        } else {
            imgGift.setImageDrawable(null);
        }
        // Selection comes only from the bean, so the highlight moves only after the bean's flag
        // changes and that position is rebound.
        if (item.isSelect()) {
            llContent.setSelected(true);
        } else {
            llContent.setSelected(false);
        }
        if (item.isIsVIPCanBuy()) {//VIP专享
            txtVip.setVisibility(View.VISIBLE);
        } else {
            txtVip.setVisibility(View.GONE);
        }
        if (item.getType() == 3) {//幸运礼物
            txtLucky.setVisibility(View.VISIBLE);
        } else {
            txtLucky.setVisibility(View.GONE);
        }
        helper.setText(R.id.txt_giftName, item.getGoodsName());

        // Attribute 2 shows only the custom badge and 3 only the special badge; anything else
        // hides both. Every branch sets both views, so a recycled cell keeps no stale badge.
        if (item.getGiftAttributes() == 2) {
            txtCustom.setVisibility(View.VISIBLE);
            txtSpecial.setVisibility(View.GONE);
        } else if (item.getGiftAttributes() == 3) {
            txtCustom.setVisibility(View.GONE);
            txtSpecial.setVisibility(View.VISIBLE);
        } else {
            txtCustom.setVisibility(View.GONE);
            txtSpecial.setVisibility(View.GONE);
        }
        if (mode == 102) {
            // The "#.####" pattern keeps at most four decimals and drops trailing zeros: a count
            // of 3.0 prints "3", and 1.5 prints "1.5".
            String value = new DecimalFormat("#.####").format(item.getGiftCount());
            helper.setText(R.id.txt_value, "免费（" + value + "个）");
        } else {
            helper.setText(R.id.txt_value, item.getUnitPrice() + "声币");
        }
    }

    /**
     * 刷新指定的Item
     *
     * @param position 需要刷新的位置
     * @param bean     需要刷新的对象
     */
    public void upDateItem(int position, GiftListBean bean) {
        // Asks the RecyclerView to rebind only this position, passing the bean as the change
        // payload. Convert reads the item it is handed, so the data list entry should already hold
        // the change.
        notifyItemChanged(position, bean);
    }
}
