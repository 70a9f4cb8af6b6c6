/*
 * Renders a wall of gift notices between two users. Each row shows the sender's and receiver's
 * avatars and names and the gift, or a coin icon when no goods ID is set, with its quantity. It
 * also shows the total price, the time, an optional note and an optional custom title. Null or
 * empty text fields are written as empty strings, so recycled rows are overwritten rather than
 * keeping old text. Tapping either avatar opens that user's info screen through AppUtils, launched
 * from the Activity kept by the constructor.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.NoticeWallBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.MarqueeTextView;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NoticeWallAdapter extends BaseQuickAdapter<NoticeWallBean.OnlyOneDataBean, BaseViewHolder> {
    /**
     * Used both as the image-loading context and as the launcher for the user info screen.
     */
    private Activity activity;

    public NoticeWallAdapter(Activity activity) {
        super(R.layout.item_notice_wall);
        this.activity = activity;
    }

    /**
     * Turns null or empty into "" so setText always replaces a recycled row's text: null becomes
     * "", while "abc" stays "abc".
     */
    private String emptyIfNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Chooses whose profile to open by the tapped view's id: the first avatar opens fromUserID and
     * the second opens toUserID. The numeric id becomes a string by concatenation, and any other
     * id does nothing.
     */
    private void onHeadClick(NoticeWallBean.OnlyOneDataBean item, View v) {
        switch (v.getId()) {
            case R.id.iv_one_head:
                AppUtils.toUserInfoActivity(activity, item.getFromUserID() + "", "");
                break;
            case R.id.iv_two_head:
                AppUtils.toUserInfoActivity(activity, item.getToUserID() + "", "");
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeWallBean.OnlyOneDataBean item) {
        RoundedImageView ivOneHead = helper.getView(R.id.iv_one_head);
        RoundedImageView ivTwoHead = helper.getView(R.id.iv_two_head);
        RoundedImageView ivCenterGift = helper.getView(R.id.iv_center_gift);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvOneName = helper.getView(R.id.tv_one_name);
        TextView tvTwoName = helper.getView(R.id.tv_two_name);
        TextView tvGiftNum = helper.getView(R.id.tv_gift_num);
        View view_top = helper.getView(R.id.view_top);
        MarqueeTextView tvGiftTitle = helper.getView(R.id.tv_gift_title);
        TextView tvNote = helper.getView(R.id.tv_note);
        TextView tvGiftPrize = helper.getView(R.id.tv_gift_prize);
        LinearLayout llGiftName = helper.getView(R.id.ll_gift_name);
        ImageLoader.getInstance().loadCircleImage(activity, ivOneHead, item.getFromSmallDataUrl());
        ImageLoader.getInstance().loadCircleImage(activity, ivTwoHead, item.getToSmallDataUrl());
        // A goodsID of 0 shows the local coin drawable and the coin label instead of the gift name
        // and quantity. Otherwise goodsName "Rose" with buyNumber 3 shows "Rose x 3".
        if (item.getGoodsID() == 0) {
            ivCenterGift.setImageResource(R.drawable.offer_coin);
            tvGiftNum.setText("声币");
        } else {
            tvGiftNum.setText(item.getGoodsName() + " x " + item.getBuyNumber());
            ImageLoader.getInstance().loadCircleImage(activity, ivCenterGift, item.getGiftUrl());
        }
        tvGiftPrize.setText(emptyIfNull(item.getTotalPrice()));
        tvOneName.setText(emptyIfNull(item.getFromNickName()));
        tvTwoName.setText(emptyIfNull(item.getToNickName()));
        tvNote.setText(emptyIfNull(item.getGiftDesc()));
        // The note and the top spacer view are never shown together: when there is no description,
        // the spacer takes the note's place.
        if (TextUtils.isEmpty(item.getGiftDesc())) {
            tvNote.setVisibility(View.GONE);
            view_top.setVisibility(View.VISIBLE);
        } else {
            view_top.setVisibility(View.GONE);
            tvNote.setVisibility(View.VISIBLE);
        }
        tvTime.setText(emptyIfNull(item.getAddTime()));

        // An empty custom title hides the marquee view; otherwise the view is shown with that
        // text.
        if (TextUtils.isEmpty(item.getCustomed())) {
            tvGiftTitle.setVisibility(View.GONE);
        } else {
            tvGiftTitle.setVisibility(View.VISIBLE);
            tvGiftTitle.setText(item.getCustomed());
        }
        // A new listener is created on every bind so it captures this row's item; reusing an
        // earlier one on a recycled row would open the wrong user.
        View.OnClickListener listener = v -> onHeadClick(item, v);
        ivOneHead.setOnClickListener(listener);
        ivTwoHead.setOnClickListener(listener);
    }
}
