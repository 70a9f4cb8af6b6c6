/*
 * Binds the avatar of each gift-ranking user from the live-room details. The avatar is registered
 * for child clicks, so taps reach the adapter's item-child click listener. The user at layout
 * position 0 gets a yellow ring and a gold icon; every other position gets a white ring with the
 * icon hidden.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.LiveDetailBean;
import com.evriza.mcall2.util.ImageLoader;
import com.orhanobut.logger.Logger;

public class LiveContributionAdapter extends BaseQuickAdapter<LiveDetailBean.OnlyOneDataBean.GiftRankUser, BaseViewHolder> {
    private Context context;

    public LiveContributionAdapter(Context context) {
        super(R.layout.live_contribution_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveDetailBean.OnlyOneDataBean.GiftRankUser item) {
        // Registered on every bind so that avatar taps reach the adapter's item-child click
        // listener with this row's position.
        helper.addOnClickListener(R.id.img_avatar);
        ImageView headIv = helper.getView(R.id.img_avatar);
        ImageView ivGold = helper.getView(R.id.iv_gold);
        RelativeLayout rlHead = helper.getView(R.id.layout_head);
        Logger.d("当前头像 --- " + item.getHeaderPath());
        ImageLoader.getInstance().loadImage(context, headIv, item.getHeaderPath());
        // Both branches set the ring and the icon, so a recycled holder that previously held the
        // top user is fully reset.
        if (helper.getLayoutPosition() == 0) {
            rlHead.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_ring));
            ivGold.setVisibility(View.VISIBLE);
        } else {
            rlHead.setBackground(context.getResources().getDrawable(R.drawable.shape_white_ring));
            ivGold.setVisibility(View.GONE);
        }
    }
}
