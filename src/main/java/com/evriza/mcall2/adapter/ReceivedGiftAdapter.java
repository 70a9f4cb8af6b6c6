/*
 * Binds received-gift entries into friend_gift_list_item2 rows. Each row shows the sender's name
 * in quotes, gift name and image, total value, quantity, date, and a set of badges. The two
 * constructor flags pick a masked meter number or a shortened nickname for the sender. All badges
 * are reset to GONE before being set from the item. Gift attribute 4, 3 or 2 selects one badge,
 * while the lucky and VIP badges are set independently.
 */
package com.evriza.mcall2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.ReceiveGiftBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.MarqueeTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

/**
 * 用户收到的礼物列表
 */
@SuppressLint("NewApi")
public class ReceivedGiftAdapter extends BaseQuickAdapter<ReceiveGiftBean.OnlyOneDataBean, BaseViewHolder> {
    private Context context;
    private boolean showNickName;
    private boolean showFullName;

    public ReceivedGiftAdapter(Context context, boolean showNickName, boolean showFullName) {
        super(R.layout.friend_gift_list_item2);
        this.context = context;
        this.showNickName = showNickName;
        this.showFullName = showFullName;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveGiftBean.OnlyOneDataBean item) {
        String name = null;
        ImageView ivVip = helper.getView(R.id.iv_vip);
        ImageView ivLucky = helper.getView(R.id.iv_lucky);
        ImageView ivSpecial = helper.getView(R.id.iv_special);
        ImageView ivCustom = helper.getView(R.id.iv_custom);
        ImageView ivAction = helper.getView(R.id.iv_action);
        MarqueeTextView tvCustom = helper.getView(R.id.tv_custom_gift);
        // Masking applies only when both flags are false. It keeps the first two and last two
        // characters around "****", e.g. "1234567890" becomes "12****90".
        if (!showNickName && !showFullName) {
            String meterNo = item.getMeterNo();
            int len = meterNo.length();
            StringBuffer sb = new StringBuffer(meterNo);
            String maskedNo = sb.replace(2, len - 2, "****").toString();
            name = "\"" +  "悦声网友" + maskedNo;
        } else {
            // Nicknames longer than six characters are cut to six plus "...", so "abcdefgh" shows
            // as "abcdef...".
            String nick = item.getNickName();
            if (nick.length() > 6) {
                nick = nick.substring(0, 6) + "...";
            }
            name = "\"" + nick;
        }
        // Each branch above adds the opening quote, and the closing quote is appended here.
        helper.setText(R.id.txt_user_name, name + "\"");
        helper.setText(R.id.txt_gift_name, item.getGoodsName());
        ImageView giftView = helper.getView(R.id.img_gift);
        if (!TextUtils.isEmpty(item.getBigUrl())) {
            ImageLoader.getInstance().loadImage(context, giftView, item.getBigUrl());
        } else {
            giftView.setImageDrawable(null);
        }
        Logger.d("GiftInfo =" + item.toString());

        // The value is hidden only when the total price string is exactly "0". Any other string is
        // shown followed by the currency label.
        if (!item.getGiftTotalPrice().equals("0")) {
            helper.setVisible(R.id.txt_gift_value, true);
            helper.setText(R.id.txt_gift_value, item.getGiftTotalPrice() + "声币");
        } else {
            helper.setVisible(R.id.txt_gift_value, false);
        }
        helper.setVisible(R.id.txt_gift_num, true);
        // A buy number of 0 is shown as quantity 1.
        helper.setText(R.id.txt_gift_num, "数量:" + (item.getBuyNumber() == 0 ? 1 : item.getBuyNumber()));
        if (!TextUtils.isEmpty(item.getAddTime())) {
            helper.setText(R.id.txt_date, item.getAddTime());
        } else {
            helper.setText(R.id.txt_date, "");
        }
        // Resets every badge so a reused row shows none from its previous item before the rules
        // below apply.
        ivVip.setVisibility(View.GONE);
        ivLucky.setVisibility(View.GONE);
        ivSpecial.setVisibility(View.GONE);
        ivCustom.setVisibility(View.GONE);
        ivAction.setVisibility(View.GONE);
        tvCustom.setVisibility(View.GONE);
        // Attribute 4 shows the action icon and 3 the special icon. Attribute 2 shows the custom
        // text in the marquee when present, or else the custom icon. Any other value leaves all of
        // these hidden.
        if (item.getGiftAttributes() == 4) {
            ivAction.setVisibility(View.VISIBLE);
        } else if (item.getGiftAttributes() == 3) {
            ivSpecial.setVisibility(View.VISIBLE);
        } else if (item.getGiftAttributes() == 2) {
            if (!TextUtils.isEmpty(item.getCustomed())) {
                ivCustom.setVisibility(View.GONE);
                tvCustom.setVisibility(View.VISIBLE);
                tvCustom.setText(item.getCustomed());
            } else {
                tvCustom.setVisibility(View.GONE);
                ivCustom.setVisibility(View.VISIBLE);
            }
        }
        // The lucky and VIP badges depend only on their own flags, so they can appear together
        // with any attribute badge.
        if (item.getIsLuckyGift() == 1) {
            ivLucky.setVisibility(View.VISIBLE);
        } else {
            ivLucky.setVisibility(View.GONE);
        }
        if (item.isIsVIPCanBuy()) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
    }
}
