/*
 * Binds virtual-mount goods into square grid cells. Each cover and its container are sized to half
 * the screen width after margins, and the name, purchase level, coin price and score lines are
 * filled from the bean. `isMyHorse`, fixed at construction, switches between an owned view with an
 * in-use tag and end time, and a shop view with validity days and a NEW, HOT or event tag. Taps on
 * `iv_play` are registered through the base adapter's child-click mechanism.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.HorseListBean;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.StringFormatUtils;
import com.evriza.mcall2.view.ViewUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

/**
 * <p/>
 * des:虚拟坐骑Adapter
 */
public class HorseMallAdapter extends BaseQuickAdapter<HorseListBean.OnlyOneDataBean, BaseViewHolder> {
    private Context context;
    private boolean isMyHorse;

    public HorseMallAdapter(Context context, boolean isMyHorse) {
        super(R.layout.horse_mall_item);
        this.context = context;
        this.isMyHorse = isMyHorse;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HorseListBean.OnlyOneDataBean dataBean) {

        baseViewHolder.addOnClickListener(R.id.iv_play);

        RoundedImageView imgHorseCover = baseViewHolder.getView(R.id.iv_horseCover);

        ViewGroup.LayoutParams params = imgHorseCover.getLayoutParams();

        // Two columns with three 15dp gaps. Example: on a 1080px screen at density 3, 15dp is
        // 45px, so each cell is (1080 − 135) / 2 = 472px after integer division.
        int wSize = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context,15) * 3) / 2;

        params.width = wSize;
        params.height = wSize;

        imgHorseCover.setLayoutParams(params);

        ImageLoader.getInstance().loadImage(context, imgHorseCover, dataBean.getDefaultUrl(), R.color.default_photo_bg);

        // The container gets the same square size as the cover so the two stay aligned.
        RelativeLayout relativeLayout = baseViewHolder.getView(R.id.rl_horseCover);

        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();

        layoutParams.width = wSize;
        layoutParams.height = wSize;

        relativeLayout.setLayoutParams(layoutParams);

        baseViewHolder.setText(R.id.tv_horseName, dataBean.getGoodsName());
        //只针对高级用户
        if (dataBean.getCanBuyLevel() != 0) {
            baseViewHolder.setVisible(R.id.tv_buyLevel, true);
            baseViewHolder.setText(R.id.tv_buyLevel, "仅限财富/魅力" + dataBean.getCanBuyLevel() + "级以上用户");
        } else {
            baseViewHolder.setVisible(R.id.tv_buyLevel, false);
        }

        TextView textView = baseViewHolder.getView(R.id.tv_tag);


        baseViewHolder.setText(R.id.tv_coin, StringFormatUtils.formatNumber(dataBean.getUnitPrice()) + "声币");

        int canBuyScore = dataBean.getCostScore();
        // A score of 0 hides the score line; otherwise it is formatted by
        // `ViewUtils.formatHorseScore` after two leading spaces.
        if (canBuyScore != 0) {
            baseViewHolder.setVisible(R.id.tv_score, true);
            baseViewHolder.setText(R.id.tv_score, "  " + ViewUtils.formatHorseScore(canBuyScore) + "积分");
        } else {
            baseViewHolder.setVisible(R.id.tv_score, false);
        }

        // Every branch below sets the tag's visibility, so a recycled cell never keeps the
        // previous item's tag.
        if (isMyHorse) {
            if (dataBean.getIsUse() == 1) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("使用中");
                textView.setBackgroundResource(R.drawable.pink_horse_bg);
            } else {
                textView.setVisibility(View.GONE);
            }
            baseViewHolder.setText(R.id.tv_horseSurplusTime, dataBean.getEndTime());
        } else {
            baseViewHolder.setText(R.id.tv_horseSurplusTime, dataBean.getValidDay() + "天");
            // Types 2, 3 and 4 map to the NEW, HOT and event tags with their own backgrounds; any
            // other type hides the tag.
            if (dataBean.getType() == 2) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("NEW");
                textView.setBackgroundResource(R.drawable.pink_horse_bg);
            } else if (dataBean.getType() == 3) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("HOT");
                textView.setBackgroundResource(R.drawable.yellow_radius_bg);
            } else if (dataBean.getType() == 4) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("活动");
                textView.setBackgroundResource(R.drawable.horse_tag_purple);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }
}
