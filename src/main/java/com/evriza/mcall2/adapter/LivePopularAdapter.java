/*
 * Binds the popularity ranking rows. Each row shows a rank number derived from the layout
 * position, a circular avatar, the nickname, a live indicator, a follow button, and the popularity
 * text. The follow button, the live indicator and the avatar all report item-child clicks. The
 * follow button is hidden on the current account's own row.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.RankBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.evriza.mcall2.view.voiceLine.BarChartView;

public class LivePopularAdapter extends BaseQuickAdapter<RankBean.OnlyOneDataBean.DataBean, BaseViewHolder> {
    private Context context;

    public LivePopularAdapter(Context context) {
        super(R.layout.live_popular_list_item);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, RankBean.OnlyOneDataBean.DataBean item) {
        helper.addOnClickListener(R.id.tv_attention)
                .addOnClickListener(R.id.ll_liveStatus)
                .addOnClickListener(R.id.iv_avatar);
        // The rank starts at 3 for layout position 0 and is zero-padded below 10. Position 0 shows
        // "03", position 6 shows "09", and position 7 shows "10".
        int rank = helper.getLayoutPosition() + 3;
        helper.setText(R.id.tv_rank, rank < 10 ? ("0" + rank) : String.valueOf(rank));
        RoundedImageView headImageView = helper.getView(R.id.iv_avatar);
        // loadCircleImage is used here rather than loadImage.
        ImageLoader.getInstance().loadCircleImage(context, headImageView, item.getSmallDataUrl());
        helper.setText(R.id.tv_nick, item.getNickName());
        TextView ageTag = helper.getView(R.id.tv_ageTag);
        ImageView vipTag = helper.getView(R.id.tv_vipTag);
        BarChartView liveStatus = helper.getView(R.id.listening_anima);
        LinearLayout ll_liveStatus = helper.getView(R.id.ll_liveStatus);

        // A live type above 0 counts as live. The bar animation is started or stopped in step with
        // the visibility, so recycled rows do not keep animating.
        if (item.getLiveType() > 0) {
            ll_liveStatus.setVisibility(View.VISIBLE);
            liveStatus.start();
        } else {
            ll_liveStatus.setVisibility(View.GONE);
            liveStatus.stop();
        }
        TextView tv_attention = helper.getView(R.id.tv_attention);
        // Once the user is followed, the button is disabled. Android does not run a disabled
        // view's click listener, so taps on it stop acting.
        if (item.getIsAttention()) {
            tv_attention.setText("已关注");
            tv_attention.setEnabled(false);
            tv_attention.setBackground(context.getResources().getDrawable(R.drawable.btn_gray_bg));
        } else {
            tv_attention.setText("关注TA");
            tv_attention.setEnabled(true);
            tv_attention.setBackground(context.getResources().getDrawable(R.drawable.btn_pink_bg));
        }

        helper.setText(R.id.tv_popularity, item.getShowContent());
        // The user id must be non-null, because equals is called on it. The follow button is
        // hidden only when the id matches the current account.
        tv_attention.setVisibility(item.getUserID().equals(AppUtils.getCurrentAccount()) ? View.GONE : View.VISIBLE);

    }
}
