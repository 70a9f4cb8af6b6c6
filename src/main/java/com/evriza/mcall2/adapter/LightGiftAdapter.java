/*
 * Binds one gift cell for a gift grid. The constructor fixes each cell's width from the screen
 * width and the column count. The formAll flag hides the count/price line. buyNumberMode switches
 * between an owned quantity shown in a colored image and a unit price shown over a grayscale
 * image. Each bind resets every attribute badge before showing the ones that apply, because the
 * cell views are recycled.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.LightGiftItemBean;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.MarqueeTextView;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;

public class LightGiftAdapter extends BaseQuickAdapter<LightGiftItemBean, BaseViewHolder> {

    private Context context;
    /**
     * True shows the bought quantity in full color; false shows the unit price over a gray image.
     */
    private boolean buyNumberMode;
    private boolean formAll;
    private int itemWidth;

    public LightGiftAdapter(Context mcontext, int spanCount, boolean formAllTab, boolean buyNumberMode) {
        super(R.layout.item_light_gift);
        this.context = mcontext;
        this.buyNumberMode = buyNumberMode;
        this.formAll = formAllTab;
        // The width excludes 60dp of horizontal space and splits the rest evenly. For example, a
        // 1080 px screen where 60dp is 180 px, with 4 columns, gives (1080 − 180) / 4 = 225 px per
        // cell.
        this.itemWidth = (ScreenUtils.getScreenWidth(mcontext) - ScreenUtils.dip2px(mcontext, 60)) / spanCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, LightGiftItemBean bean) {
        LinearLayout view = (LinearLayout) helper.getView(R.id.ll_main);
        RoundedImageView ivGift = (RoundedImageView) helper.getView(R.id.iv_gift);
        ImageView ivVip = (ImageView) helper.getView(R.id.iv_vip);
        ImageView ivLucky = (ImageView) helper.getView(R.id.iv_lucky);
        ImageView ivSpecial = (ImageView) helper.getView(R.id.iv_special);
        ImageView ivCustom = (ImageView) helper.getView(R.id.iv_custom);
        ImageView ivAction = (ImageView) helper.getView(R.id.iv_action);
        MarqueeTextView tvCustomGift = (MarqueeTextView) helper.getView(R.id.tv_custom_gift);
        TextView tvGiftName = (TextView) helper.getView(R.id.tv_gift_name);
        TextView tvCount = (TextView) helper.getView(R.id.tv_count);

        Logger.d("--formAll =  " +formAll);
        if (formAll){
            tvCount.setVisibility(View.GONE);
        }else {
            tvCount.setVisibility(View.VISIBLE);
            // The price pattern keeps at most four decimals and drops trailing zeros: 3.0 becomes
            // "3", 2.50 becomes "2.5" and 0.123456 becomes "0.1235".
            tvCount.setText(buyNumberMode ? bean.getBuyNumber() + "个": new DecimalFormat("#.####") .format(bean.getUnitPrice()) + "声币");
        }

        if (!buyNumberMode) {
            ImageLoader.getInstance().loadGrayImg(context, bean.getBigUrl(), ivGift);
        } else {
            ImageLoader.getInstance().loadImage(context, ivGift, bean.getBigUrl());
        }

        tvGiftName.setText("" + bean.getGoodsName());

        int giftAttributes = bean.getGiftAttributes();
        // Every badge is hidden first so a recycled cell keeps no badge from its previous gift.
        ivVip.setVisibility(View.GONE);
        ivLucky.setVisibility(View.GONE);
        ivSpecial.setVisibility(View.GONE);
        ivCustom.setVisibility(View.GONE);
        ivAction.setVisibility(View.GONE);
        tvCustomGift.setVisibility(View.GONE);
        // The attribute values are exclusive: 4 shows the action badge, 3 the special badge, 2 a
        // custom marker, and other values none of these.
        if (giftAttributes == 4) {
            ivAction.setVisibility(View.VISIBLE);
        } else if (giftAttributes == 3) {
            ivSpecial.setVisibility(View.VISIBLE);
        } else if (giftAttributes == 2) {
            // A custom gift with text shows that text in the marquee view; without text it falls
            // back to the custom icon.
            if (!TextUtils.isEmpty(bean.getCustomed())) {
                ivCustom.setVisibility(View.GONE);
                tvCustomGift.setVisibility(View.VISIBLE);
                tvCustomGift.setText(bean.getCustomed());
            }else {
                tvCustomGift.setVisibility(View.GONE);
                ivCustom.setVisibility(View.VISIBLE);
            }
        }
        // The lucky and VIP badges are independent of the attribute value and can appear alongside
        // it.
        if (bean.getIsLuckyGift() == 1) { // 幸运礼物
            ivLucky.setVisibility(View.VISIBLE);
        }else {
            ivLucky.setVisibility(View.GONE);
        }
        if (bean.isIsVIPCanBuy()){
            ivVip.setVisibility(View.VISIBLE);
        }else {
            ivVip.setVisibility(View.GONE);
        }

        // Fresh layout params on each bind apply the width computed in the constructor, with the
        // height wrapping the content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
    }
}
