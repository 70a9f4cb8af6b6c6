/*
 * Binds one live-room entry into a two-column grid cell. The cover is sized as a square from the
 * screen width, with a fixed-height shadow strip under it. The item's live id chooses between the
 * live look (animated bars, audience count, lock icon) and the scheduled look (formatted start
 * time). The type passed to the constructor decides two things: whether the anchor tag can show,
 * and which position parity is padded as the right-hand column.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.LiveItemBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.StringFormatUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;
import com.orhanobut.logger.Logger;

/**
 * 直播条目
 */
public class FirstPageLiveAdapter extends BaseQuickAdapter<LiveItemBean.OnlyOneDataBean, BaseViewHolder> {
    private Context context;
    /**
     * Mode flag read on every bind. Value 1001 allows the anchor tag and gives even positions a
     * 7dp left and 15dp right padding. Any other value hides the tag and swaps the parity.
     */
    private int adapterType;

    public FirstPageLiveAdapter(Context context, int type) {
        super(R.layout.first_page_live_item);
        this.context = context;
        this.adapterType = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, LiveItemBean.OnlyOneDataBean item) {
        RelativeLayout rl_main = helper.getView(R.id.rl_main);
        RoundedImageView imgCover = helper.getView(R.id.img_liveCover);
        TextView tv_room_type_name = helper.getView(R.id.tv_room_type_name);
        // Hidden first because a recycled holder may still show a previous item's tag name. It is
        // made visible again further down only when the item is live and has a non-empty tag name.
        tv_room_type_name.setVisibility(View.GONE);
        ViewGroup.LayoutParams itemLayoutParams = imgCover.getLayoutParams();
        // Cell width is the screen width minus three 15dp gaps (left, middle, right), split
        // between two columns. For example, at 1080px wide and 3x density, 15dp is 45px, so (1080
        // - 135) / 2 = 472 after integer division.
        int mWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 15) * 3) / 2;
        Logger.d("直播条目 ---- " + mWidth);
        Logger.d("直播条目 ---- " + helper.convertView.getWidth());
        // Width and height are both set to mWidth, so the cover stays square whatever the layout
        // file declares.
        itemLayoutParams.width = mWidth;
        itemLayoutParams.height = mWidth;
        imgCover.setLayoutParams(itemLayoutParams);
        String cover = item.getDataUrl();
        ImageLoader.getInstance().loadImage(context, imgCover, cover, R.drawable.default_app_bg);

        ImageView img_shadow = helper.getView(R.id.img_shadow);
        ViewGroup.LayoutParams shadLayoutParams = img_shadow.getLayoutParams();
        shadLayoutParams.width = mWidth;
        // The shadow matches the cover width but has a fixed 63dp height, so it covers only the
        // bottom band of the image.
        shadLayoutParams.height = ScreenUtils.dip2px(context, 63);
        img_shadow.setLayoutParams(shadLayoutParams);

        TextView tv_tag = helper.getView(R.id.tv_tag);
        // Every branch sets the tag's visibility explicitly, so a recycled cell never keeps a tag
        // from an earlier item. The official-anchor check runs before the invited-anchor check, so
        // it wins when both would match.
        if (adapterType == 1001) {
            if (AppUtils.isSpecialAnchor(item.getLiveType())) {
                helper.setVisible(R.id.tv_tag, true);
                helper.setText(R.id.tv_tag, "官方主播");
                tv_tag.setBackgroundResource(R.drawable.pink_live_bg);
            } else if (AppUtils.isSpeciallyInviteAnchor(item.getLiveType())) {
                helper.setVisible(R.id.tv_tag, true);
                helper.setText(R.id.tv_tag, "特约主播");
                tv_tag.setBackgroundResource(R.drawable.tag_live_purple);
            } else {
                helper.setVisible(R.id.tv_tag, false);
            }
        } else {
            helper.setVisible(R.id.tv_tag, false);
        }
        // Needs both a positive live id and a non-empty tag name. TextUtils.isEmpty also treats
        // null as empty.
        if (item.getCurrentLiveID() > 0 && !TextUtils.isEmpty(item.getLiveTagName())) {
            tv_room_type_name.setVisibility(View.VISIBLE);
            tv_room_type_name.setText(item.getLiveTagName());
        }

        // The layout position is read once here and used only for the column parity in the padding
        // step.
        int adapterPosition = helper.getLayoutPosition();
        BarChartView listeningView = helper.getView(R.id.listening_anima);
        TextView tv_predictTime = helper.getView(R.id.tv_predictTime);
        // A positive current live id means live. Otherwise the audience count and lock are hidden,
        // and the trailer start time is shown when one exists.
        if (item.getCurrentLiveID() > 0) {
            // The bar animation is started here and stopped in the other branch, so a recycled
            // view never keeps animating for an item that is not live.
            listeningView.start();
            listeningView.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_audienceCount, true);
            helper.setText(R.id.tv_audienceCount, String.valueOf(item.getCurrentUser()));
            // The lock icon follows isIsPass() and is shown only for live items.
            helper.setVisible(R.id.iv_lock, item.isIsPass());
            tv_predictTime.setVisibility(View.GONE);
        } else {
            listeningView.stop();
            listeningView.setVisibility(View.GONE);
            helper.setVisible(R.id.tv_audienceCount, false);
            helper.setVisible(R.id.iv_lock, false);
            if (!TextUtils.isEmpty(item.getTrailerBeginTime())) {
                tv_predictTime.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_predictTime, StringFormatUtils.getOpenLiveTime(item.getTrailerBeginTime()));
            } else {
                tv_predictTime.setVisibility(View.GONE);
            }
        }
        helper.setText(R.id.tv_firstTitle, item.getLiveTitle());
        helper.setText(R.id.tv_secondTitle, item.getNickName());
        int leftPadding;
        int rightPadding;
        // The outer edge gets 15dp and the inner edge 7dp. For example, type 1001 at position 2
        // gets left 7dp and right 15dp; any other type at position 2 gets left 15dp and right 7dp.
        if (adapterType == 1001) {
            if (adapterPosition % 2 == 0) {
                leftPadding = ScreenUtils.dip2px(context, 7);
                rightPadding = ScreenUtils.dip2px(context, 15);
            } else {
                leftPadding = ScreenUtils.dip2px(context, 15);
                rightPadding = ScreenUtils.dip2px(context, 7);
            }
        } else {
            if (adapterPosition % 2 == 1) {
                leftPadding = ScreenUtils.dip2px(context, 7);
                rightPadding = ScreenUtils.dip2px(context, 15);
            } else {
                leftPadding = ScreenUtils.dip2px(context, 15);
                rightPadding = ScreenUtils.dip2px(context, 7);
            }
        }
        // Vertical padding is always set to zero; only the horizontal gaps vary.
        rl_main.setPadding(leftPadding, 0, rightPadding, 0);
    }
}
