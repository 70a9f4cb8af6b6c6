/*
 * Binds rows of the notice wall's gift list: sender and receiver avatars and names, the gift or
 * coin shown between them, total price, time, an optional note and an optional custom title. Text
 * fields pass through emptyIfNull, so missing values display as blank. As in the other wall lists,
 * hasTop highlights only the row at position 0 and must be set before binding. One listener per
 * row sends avatar taps to onHeadClick, which opens the matching profile unless that side is
 * hidden.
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

/**
 * 通告墙--礼物界面
 */

public class WallGiftAdapter extends BaseQuickAdapter<NoticeWallBean.OnlyOneDataBean, BaseViewHolder> {

    private Activity activity;
    /**
     * Read during binding to choose the pinned background for position 0.
     */
    private boolean hasTop;

    public WallGiftAdapter(Activity activity) {
        super(R.layout.item_wall_gift);
        this.activity = activity;
    }

    /**
     * Returns the string unchanged when it has text, and "" for null or empty, so setText always
     * gets a non-null value.
     */
    private String emptyIfNull(String s) {
        if (!TextUtils.isEmpty(s)) {
            return s;
        } else {
            return "";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final NoticeWallBean.OnlyOneDataBean bean) {

        LinearLayout ll_main = helper.getView(R.id.ll_main);
        RoundedImageView iv_one_head = helper.getView(R.id.iv_one_head);
        RoundedImageView iv_two_head = helper.getView(R.id.iv_two_head);
        RoundedImageView iv_center_gift = helper.getView(R.id.iv_center_gift);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_one_name = helper.getView(R.id.tv_one_name);
        TextView tv_two_name = helper.getView(R.id.tv_two_name);
        TextView tv_gift_num = helper.getView(R.id.tv_gift_num);
        View view_top = helper.getView(R.id.view_top);
        MarqueeTextView tv_gift_title = helper.getView(R.id.tv_gift_title);
        TextView tv_note = helper.getView(R.id.tv_note);
        TextView tv_gift_prize = helper.getView(R.id.tv_gift_prize);
        LinearLayout ll_gift_name = helper.getView(R.id.ll_gift_name);


        if (hasTop&&helper.getLayoutPosition() == 0) {
            ll_main.setBackgroundResource(R.drawable.icon_wall_gift);
        } else {
            ll_main.setBackgroundResource(R.drawable.shape_wall_bg_normal);
        }

        ImageLoader.getInstance().loadCircleImage(activity, iv_one_head, bean.getFromSmallDataUrl());

        ImageLoader.getInstance().loadCircleImage(activity, iv_two_head, bean.getToSmallDataUrl());

        // A goods id of 0 marks a coin gift, shown with the coin icon and label; any other id
        // shows the gift image and name x count, for example name x 3.
        if(bean.getGoodsID() == 0){ //声币

            iv_center_gift.setImageResource(R.drawable.offer_coin);
            tv_gift_num.setText("声币");

        }else{  //礼物

            tv_gift_num.setText(bean.getGoodsName()+" x "+bean.getBuyNumber());

            ImageLoader.getInstance().loadCircleImage(activity,iv_center_gift,bean.getGiftUrl());
        }

        tv_gift_prize.setText(emptyIfNull(bean.getTotalPrice()));

        tv_one_name.setText(emptyIfNull(bean.getFromNickName()));

        tv_two_name.setText(emptyIfNull(bean.getToNickName()));

        tv_note.setText(emptyIfNull(bean.getGiftDesc()));

        // Without a note, the note line is removed and the top spacer is shown in its place; with
        // a note it is the other way round.
        if(TextUtils.isEmpty(bean.getGiftDesc())){
            tv_note.setVisibility(View.GONE);
            view_top.setVisibility(View.VISIBLE);
        }else{
            view_top.setVisibility(View.GONE);
            tv_note.setVisibility(View.VISIBLE);
        }

        tv_time.setText(emptyIfNull(bean.getAddTime()));

        // The custom title line appears only when the custom text is non-empty.
        if(TextUtils.isEmpty(bean.getCustomed())){
            tv_gift_title.setVisibility(View.GONE);
        }else{
            tv_gift_title.setVisibility(View.VISIBLE);
            tv_gift_title.setText(bean.getCustomed());
        }

        // One listener is shared by both avatars; onHeadClick uses the tapped view's id to decide
        // which user to open.
        View.OnClickListener l = (v) -> onHeadClick(bean, v);
        iv_one_head.setOnClickListener(l);
        iv_two_head.setOnClickListener(l);
    }

    /**
     * A hidden side returns without action; ids other than the two avatars fall through and do
     * nothing.
     */
    private void onHeadClick(NoticeWallBean.OnlyOneDataBean bean, View v) {
        switch (v.getId()) {
            case R.id.iv_one_head:
                if(bean.getIsFromHide()==1){
                    return;
                }
                AppUtils.toUserInfoActivity(activity, bean.getFromUserID() + "", "");
                break;
            case R.id.iv_two_head:
                if(bean.getIsToHide()==1){
                    return;
                }
                AppUtils.toUserInfoActivity(activity, bean.getToUserID() + "", "");
                break;
        }
    }

    public boolean isHasTop() {
        return hasTop;
    }

    public void setHasTop(boolean hasTop) {
        this.hasTop = hasTop;
    }
}
