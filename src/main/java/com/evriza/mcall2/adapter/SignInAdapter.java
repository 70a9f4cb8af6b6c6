/*
 * Sizes and styles the daily sign-in cells of a RecyclerView. The mode fixed at construction picks
 * the sizing: 101 uses fixed dp sizes, and any other mode splits the screen width into four
 * columns. Day 7 always gets a wider cell and long background art. Whether the day is signed
 * (isSign equal to 1) picks the star icon and its size, the text color, the cell's selected state
 * and the pink or gray background. upDateItem asks RecyclerView to rebind one cell.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.SignInBean;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

import jp.shts.android.library.TriangleLabelView;

/**
 * Package com.evriza.mcall2.adapter
 * 签到item处理类
 */

public class SignInAdapter extends BaseQuickAdapter<SignInBean.SignListBean, BaseViewHolder> {

    private Context context;

    // 当前签到类型
    private int mode;


    /**
     * The mode stays fixed for the adapter's life, so every cell uses the same sizing rules.
     */
    public SignInAdapter(Context context, int mode) {
        super(R.layout.day_sign_item);
        this.context = context;
        this.mode = mode;
    }


    @Override
    protected void convert(BaseViewHolder helper, SignInBean.SignListBean item) {


        RelativeLayout rlMain = (RelativeLayout) helper.getView(R.id.rl_main);
        ViewGroup.LayoutParams rlLayoutParams = rlMain.getLayoutParams();
        int rvItemWidth;
        int rvItemHeight;
        // Mode 101 uses fixed sizes: day 7 is 123dp wide and other days 60dp, with 63dp height for
        // both.
        if (mode == 101) {
            rvItemWidth = (item.getDay() == 7) ? ScreenUtils.dip2px(context, 123) : ScreenUtils.dip2px(context, 60);
            rvItemHeight = (item.getDay() == 7) ? ScreenUtils.dip2px(context, 63) : ScreenUtils.dip2px(context, 63);
        } else {
            // Four columns across the screen, less three 10dp gaps and two 15dp side margins; if
            // 10dp is 30px and 15dp is 45px on a 1080px screen, each cell is (1080-90-90)/4 =
            // 225px.
            rvItemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 10) * 3 - ScreenUtils.dip2px(context, 15) * 2) / 4;
            if (item.getDay() == 7) {
                // Day 7 spans two columns plus the gap between them: 225*2+30 = 480px in that
                // example.
                rvItemWidth = rvItemWidth * 2 + ScreenUtils.dip2px(context, 10);
            }
            rvItemHeight = ScreenUtils.dip2px(context, 90);
        }

        rlLayoutParams.width = rvItemWidth;
        rlLayoutParams.height = rvItemHeight;

        // The existing params are changed in place, then set back so the view lays out again at
        // the new size.
        rlMain.setLayoutParams(rlLayoutParams);


        ImageView imageView = (ImageView) helper.getView(R.id.iv_signIcon);
        // The reward label reads "积分+" followed by the score, for example "积分+5".
        helper.setText(R.id.tv_signScore, "积分+" + item.getScore());

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // 是否签到，1 表示已签到
        if (item.getIsSign() != 1) {
            // Unsigned days get a small gray star, 29dp in mode 101 and 39dp otherwise, plus the
            // gray text color.
            imageView.setImageResource(R.drawable.no_sign_star);
            layoutParams.width = (mode == 101) ? ScreenUtils.dip2px(context, 29) : ScreenUtils.dip2px(context, 39);
            layoutParams.height = (mode == 101) ? ScreenUtils.dip2px(context, 29) : ScreenUtils.dip2px(context, 39);
            helper.setTextColor(R.id.tv_signScore, ContextCompat.getColor(context, R.color.no_sign_textColor));
            rlMain.setSelected(false);
        } else {
            // Signed days get a 74dp star, white text and a selected cell in every mode.
            imageView.setImageResource(R.drawable.sign_score_star);
            layoutParams.width = ScreenUtils.dip2px(context, 74);
            layoutParams.height = ScreenUtils.dip2px(context, 74);
            helper.setTextColor(R.id.tv_signScore, ContextCompat.getColor(context, R.color.white));
            rlMain.setSelected(true);
        }

        imageView.setLayoutParams(layoutParams);


        // The background image is sized to exactly the cell size worked out above.
        RoundedImageView imageBg = (RoundedImageView) helper.getView(R.id.iv_bg);
        ViewGroup.LayoutParams imageBgLayoutParams = imageBg.getLayoutParams();
        imageBgLayoutParams.width = rvItemWidth;
        imageBgLayoutParams.height = rvItemHeight;

        int drawable;
        // Day 7 uses the long background variants; signed days use pink art and unsigned days
        // gray.
        if (item.getDay() == 7) {
            drawable = (item.getIsSign() != 1) ? R.drawable.long_gray_day_sign_bg : R.drawable.long_pink_day_sign_bg;
        } else {
            drawable = (item.getIsSign() != 1) ? R.drawable.gray_day_sign_bg : R.drawable.pink_day_sign_bg;
        }
        imageBg.setImageResource(drawable);
        imageBg.setLayoutParams(imageBgLayoutParams);

        TriangleLabelView labelView = (TriangleLabelView) helper.getView(R.id.tv_day);
        labelView.setPrimaryText(String.valueOf(item.getDay()));
        // Only mode 102 moves the day label down; other modes keep the label's own padding.
        if (mode == 102) {
            labelView.setLabelTopPadding(5);
        }

    }


    /**
     * 回调方法刷新
     *
     * @param position
     * @param payload
     */
    public void upDateItem(int position, SignInBean.SignListBean payload) {
        // The payload goes to RecyclerView only and is not written into the adapter's data, so the
        // bean at that position must already hold the new state.
        notifyItemChanged(position, payload);
    }
}
