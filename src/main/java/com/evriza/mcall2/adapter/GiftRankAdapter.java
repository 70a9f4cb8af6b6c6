/*
 * Binds charm ranking entries into live_gift_list_item rows. The shown rank is shifted by three
 * from the layout position. The mode given at construction picks one of two row looks: 1001 shows
 * the age tag, vip tag and follow button, and any other mode shows the charm badge and a value
 * text. Taps on the follow button, live status and avatar are registered as child clicks for the
 * host's BaseQuickAdapter child-click listener.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.RankBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LevelBadges;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 直播间魅力榜
 */
public class GiftRankAdapter extends BaseQuickAdapter<RankBean.OnlyOneDataBean.DataBean, BaseViewHolder> {

    private Context context;
    /**
     * Set once in the constructor: 1001 selects the age, vip and follow look, and any other value
     * selects the charm look.
     */
    private int mode;

    public GiftRankAdapter(Context context, int mode) {
        super(R.layout.live_gift_list_item);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder  helper, RankBean.OnlyOneDataBean.DataBean item) {
        helper.addOnClickListener(R.id.tv_attention).addOnClickListener(R.id.ll_liveStatus).addOnClickListener(R.id.iv_avatar);
        int position = helper.getLayoutPosition();
        // The shown rank is the layout position plus 3, zero-padded below 10, so position 0 shows
        // "03" and position 7 shows "10".
        position += 3;
        helper.setText(R.id.tv_rank, position < 10 ? "0" + position : String.valueOf(position));
        //头像
        RoundedImageView headView = helper.getView(R.id.iv_avatar);
        ImageLoader.getInstance().loadCircleImage(context, headView, item.getSmallDataUrl());
        helper.setText(R.id.tv_nick, item.getNickName());
        // 年龄性别
        TextView ageTag = helper.getView(R.id.tv_ageTag);
        // vip标签
        ImageView vipTag = helper.getView(R.id.tv_vipTag);
        // 关注按钮
        TextView followView = helper.getView(R.id.tv_attention);
        // 魅力值
        TextView charmText = helper.getView(R.id.tv_charmNumLevel);
        //魅力状态
        RelativeLayout charmState = helper.getView(R.id.charmTag);
        ImageView charmIcon = helper.getView(R.id.iv_charmIcon);
        TextView rechargeAmount = helper.getView(R.id.tv_value);
        // 1001时显示年龄、vip标签和关注按钮，否则显示魅力等级和数值
        if (mode == 1001) {
            ageTag.setVisibility(View.VISIBLE);
            vipTag.setVisibility(View.VISIBLE);
            charmState.setVisibility(View.INVISIBLE);
            rechargeAmount.setVisibility(View.GONE);
            // The follow button is hidden on the viewer's own entry, found by comparing the item's
            // user ID with AppUtils.getCurrentAccount(); getUserID() must not return null here.
            followView.setVisibility(item.getUserID().equals(AppUtils.getCurrentAccount()) ? View.GONE : View.VISIBLE);
        } else {
            ageTag.setVisibility(View.GONE);
            vipTag.setVisibility(View.GONE);
            followView.setVisibility(View.GONE);
            charmState.setVisibility(View.VISIBLE);
            rechargeAmount.setVisibility(View.VISIBLE);
            rechargeAmount.setText(item.getShowContent());
            // LevelBadges fills the charm container, text and icon from the user's charm level.
            LevelBadges.showCharmById(context, item.getUserCharmLevel(), charmState, charmText, charmIcon);
        }

    }

}
