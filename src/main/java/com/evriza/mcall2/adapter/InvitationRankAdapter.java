/*
 * Shows the invitation ranking, one row per inviter. The mode passed at construction picks both
 * the row layout and the background scheme. The first three adapter positions show medal images
 * instead of the numeric rank. Every row shows the avatar, nickname, rebate money and invite
 * count, and tapping anywhere on the row opens that user's profile.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.InvitationListBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InvitationRankAdapter extends BaseQuickAdapter<InvitationListBean.RankDataBean, BaseViewHolder> {

    private Context context;
    /**
     * A value of 0 selects the first layout and gives the top three rows a different background;
     * any other value selects the second layout with one background for all rows. The value is
     * only set in the constructor.
     */
    private int mode= 0;
    public InvitationRankAdapter(Context context , int mode) {
        // The layout is fixed here, so mode cannot switch layouts after construction.
        super(mode == 0 ? R.layout.item_invitation_backlist : R.layout.item_invitation_backlist2);
        this.context = context ;
        this.mode = mode ;
    }
    @Override
    protected void convert(BaseViewHolder helper, InvitationListBean.RankDataBean bean) {
        LinearLayout view = (LinearLayout) helper.getView(R.id.ll_main);
        TextView tvNum = (TextView) helper.getView(R.id.tv_num);
        RoundedImageView imgHead = (RoundedImageView) helper.getView(R.id.img_head);
        TextView tvNickName = (TextView) helper.getView(R.id.tv_nick_name);
        TextView tvIncome = (TextView) helper.getView(R.id.tv_income);
        TextView tvInviteCount = (TextView) helper.getView(R.id.tv_InviteCount);
        ImageView ivNum = (ImageView) helper.getView(R.id.iv_num);

        String avater = bean.getSmallDataUrl();
        String nickName = bean.getNickName();
        int num = bean.getR_Number();
        String inviteCount = bean.getInviteCount();
        String rebateMoney = bean.getRebateMoney();
        // The medal choice follows the row's adapter position, not the server rank num: position 0
        // gets the rank1 icon whatever its R_Number is.
        int position = helper.getAdapterPosition();
        switch (position) {
            case 0: // 第一名
                tvNum.setVisibility(View.GONE);
                ivNum.setVisibility(View.VISIBLE);
                ivNum.setImageResource(R.drawable.icon_invitation_rank1);
                break;
            case 1: // 第二名
                tvNum.setVisibility(View.GONE);
                ivNum.setVisibility(View.VISIBLE);
                ivNum.setImageResource(R.drawable.icon_invitation_rank2);
                break;
            case 2: //第三名
                tvNum.setVisibility(View.GONE);
                ivNum.setVisibility(View.VISIBLE);
                ivNum.setImageResource(R.drawable.icon_invitation_rank3);
                break;
            default: // 正常展示
                tvNum.setVisibility(View.VISIBLE);
                ivNum.setVisibility(View.GONE);
                break;
        }
        // A rank number of 0 gives blank text; for example 7 gives "7". For the top three rows the
        // text is set but stays hidden.
        if (num != 0){
            tvNum.setText(""+num);
        } else {
            tvNum.setText("");
        }

        ImageLoader.getInstance().loadImage(context,imgHead,avater);
        tvNickName.setText(""+nickName);
        tvIncome.setText(""+rebateMoney);
        // The invite count string is placed between a fixed prefix and suffix.
        tvInviteCount.setText("共邀请"+inviteCount+"人");
        int viewBG;
        // In mode 0, positions 0–2 get the solid background and position 3 onward the alpha one;
        // for example position 2 is solid and position 3 is alpha.
        if (mode == 0){
            viewBG = position <= 2 ? R.drawable.shape_invitation_backprize_item_bg : R.drawable.shape_invitation_backprize_item_alpha_bg;
        }else {
            viewBG =  R.drawable.shape_invitation_backprize_item_bg2;
        }
        view.setBackgroundResource(viewBG);
        // The click target is the whole ll_main row, not just the avatar.
        view.setOnClickListener(v -> AppUtils.toUserInfoActivity(context,bean.getUserID(),""));
    }
}
