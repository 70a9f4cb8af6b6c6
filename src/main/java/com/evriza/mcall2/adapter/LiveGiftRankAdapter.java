/*
 * Binds rows of the live-room gift ranking. Each row shows a clickable avatar, the name, wealth
 * and charm badges, VIP and guard icons, the contribution value, and a rank number. The rank is
 * derived from the layout position offset by 3, so the displayed rank follows the row's place in
 * this list, not a rank field on the item.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.LiveGiftRankBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LevelBadges;

public class LiveGiftRankAdapter extends BaseQuickAdapter<LiveGiftRankBean.OnlyOneDataBean.RankListBean, BaseViewHolder> {
    private Context context;

    public LiveGiftRankAdapter(Context context) {
        super(R.layout.live_gift_rank_item);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, LiveGiftRankBean.OnlyOneDataBean.RankListBean item) {
        // Makes avatar taps reach the item-child click listener for this row.
        helper.addOnClickListener(R.id.img_avatar);
        ImageView headIv = helper.getView(R.id.img_avatar);
        TextView tvGiftValue = helper.getView(R.id.tv_giftValue);
        TextView tv_rank = helper.getView(R.id.tv_rank);
        ImageLoader.getInstance().loadImage(context, headIv, item.getDataUrl());
        helper.setText(R.id.tv_name, item.getNickName());
        ImageView iv_wealthIcon = helper.getView(R.id.iv_wealthIcon);
        TextView tv_wealthNumLevel = helper.getView(R.id.tv_wealthNumLevel);
        RelativeLayout wealth_tag = helper.getView(R.id.wealthTag);
        // LevelBadges draws the badge into the three views from the level id. The charm badge
        // below uses the same call shape.
        LevelBadges.showWealthById(context, item.getUserWealthLevel(), wealth_tag, tv_wealthNumLevel, iv_wealthIcon);
        ImageView iv_upCharmIcon = helper.getView(R.id.iv_charmIcon);
        TextView tv_upCharmNumLevel = helper.getView(R.id.tv_charmNumLevel);
        RelativeLayout charm_tag = helper.getView(R.id.charmTag);
        LevelBadges.showCharmById(context, item.getUserCharmLevel(), charm_tag, tv_upCharmNumLevel, iv_upCharmIcon);
        ImageView img_vip = helper.getView(R.id.iv_vip);//普通用户=0，VIP用户=1
        // Only a value of exactly 1 shows the VIP icon; any other value hides it, which also
        // clears recycled rows.
        img_vip.setVisibility(item.getIsVIP() == 1 ? View.VISIBLE : View.GONE);
        // The rank is the layout position plus 3: position 0 shows "3", and position 5 shows "8".
        tv_rank.setText((helper.getLayoutPosition() + 3) + "");
        // The raw contribution value is followed by a fixed contribution-value suffix, with no
        // number formatting.
        tvGiftValue.setText(item.getContributionValue() + "贡献值");
        ImageView img_guard = helper.getView(R.id.iv_guard);//普通用户=0，守护用户=1
        img_guard.setVisibility(item.getIsGuard() == 1 ? View.VISIBLE : View.GONE);

    }
}
