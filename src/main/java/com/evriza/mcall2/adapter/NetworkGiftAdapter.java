/*
 * Binds GiftListBean items into network_gift_item cells showing price, name, image, selection
 * state, a VIP badge and a custom-gift icon. listType, fixed at construction, decides whether the
 * image URL is used raw or passed through CommonUtils.formatPath. Taps on rl_main are reported
 * through BaseQuickAdapter's child-click mechanism rather than handled here. upDateItem lets
 * callers refresh one cell with a payload.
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

public class NetworkGiftAdapter extends BaseQuickAdapter<GiftListBean, BaseViewHolder> {

    private Context context;
    /***
     * 礼物类型
     */
    private int listType;

    public NetworkGiftAdapter(Context context, int listType) {
        super(R.layout.network_gift_item);
        this.context = context;
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListBean item) {
        // Registers rl_main so taps reach the adapter's item-child click listener with this
        // position.
        helper.addOnClickListener(R.id.rl_main);
        ImageView giftImage = helper.getView(R.id.img_gift);
        RelativeLayout layout = helper.getView(R.id.ll_content);
        TextView ScoreIcon = helper.getView(R.id.tv_ScoreIcon);
        TextView txtLucky = helper.getView(R.id.txt_lucky);
        helper.setText(R.id.txt_value, item.getUnitPrice() + "声币");
        helper.setText(R.id.txt_giftName, item.getGoodsName());
        String url = "";
        // List type 101 uses the small URL as given, and every other type formats it first. An
        // empty result skips the image load.
        if (listType == 101) {
            url = item.getSmallUrl();
        } else {
            url = CommonUtils.formatPath(item.getSmallUrl());
        }
        if (TextUtils.isEmpty(url)) {
        } else {
            ImageLoader.getInstance().loadImage(context, giftImage, url);
        }
        // The content layout's selected state mirrors the item's select flag, which drives the
        // look of the chosen gift.
        if (item.isSelect()) {
            layout.setSelected(true);
        } else {
            layout.setSelected(false);
        }

        if (item.isIsVIPCanBuy()) {
            helper.setVisible(R.id.txt_vip, true);
        } else {
            helper.setVisible(R.id.txt_vip, false);
        }

        ImageView ivCustomGift = helper.getView(R.id.iv_custom_gift);
        // Only gift attribute 2 shows the custom-gift icon.
        if (item.getGiftAttributes() == 2) {
            ivCustomGift.setVisibility(View.VISIBLE);
        } else {
            ivCustomGift.setVisibility(View.GONE);
        }
    }

    /**
     * Passes info as the change payload to notifyItemChanged for that position.
     */
    public void upDateItem(int position, NetWorkGiftInfo info) {
        notifyItemChanged(position, info);
    }
}
