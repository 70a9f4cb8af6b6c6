/*
 * Fills one open_box_goods_item row per prize entry with a square image, the prize name and a
 * price line. The image side is recomputed on every bind from the current screen width, so the
 * three-column grid fits the screen.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.OpenBoxActBean;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.StringFormatUtils;

public class PrizeGoodsAdapter extends BaseQuickAdapter<OpenBoxActBean.PrizeInfoBean, BaseViewHolder> {
    private Context context;

    public PrizeGoodsAdapter(Context context) {
        super(R.layout.open_box_goods_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenBoxActBean.PrizeInfoBean info) {
        ImageView imgGoods = helper.getView(R.id.iv_goods_icon);

        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);

        ViewGroup.LayoutParams params = imgGoods.getLayoutParams();
        // Three columns share the width left after three 10dp gaps. If dip2px(10) returns 30px, a
        // 1080px-wide screen gives (1080 - 90) / 3 = 330px per side.
        int imgWidth = (ScreenUtils.getScreenWidth(context) - (ScreenUtils.dip2px(context, 10.0F) * 3)) / 3;
        params.width = imgWidth;
        params.height = imgWidth;
        imgGoods.setLayoutParams(params);
        ImageLoader.getInstance().loadImage(context, imgGoods, info.getPrizeUrl());


        String prizePrice = info.getPrizePrice();
        String tvPrice = "";
        // A formatted price of exactly "0" gives an empty label, so zero-priced prizes show no
        // value text. Any other price is wrapped between the value prefix and the currency suffix.
        if ("0".equals(StringFormatUtils.formatNumber(prizePrice))) {
            tvPrice = "";
        } else {
            tvPrice = "价值" + StringFormatUtils.formatNumber(prizePrice) + "元";
        }

        tvGoodsPrice.setText(tvPrice);
        tvGoodsName.setText(info.getPrizeName());
    }
}
