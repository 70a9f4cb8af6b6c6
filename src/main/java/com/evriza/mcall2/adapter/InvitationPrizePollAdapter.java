/*
 * Shows an endlessly scrolling list of invitation reward notices, each with an avatar, a quoted
 * nickname plus event text, and a reward line. getItemCount reports a huge count whenever there is
 * data, and onBindViewHolder maps each position back onto the list with a modulo, so the same
 * beans repeat as the list scrolls. Rows are inflated from one layout and bound through
 * ButterKnife in the ViewHolder.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.InvitationPollBean;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

import java.util.List;

public class InvitationPrizePollAdapter extends RecyclerView.Adapter<InvitationPrizePollAdapter.ViewHolder> {
   List<InvitationPollBean> items;
   Context context;

    public InvitationPrizePollAdapter(List<InvitationPollBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if(items==null||items.size()==0){
            return 0;
        }
        // Integer.MAX_VALUE makes the list effectively endless; onBindViewHolder wraps the
        // positions.
        return Integer.MAX_VALUE;
    }
    private static void onItemClick(View v) {

    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(items==null||items.size()==0){
            return;
        }
        // Wraps the position: with 3 beans, position 7 shows bean 7 % 3 = 1.
        InvitationPollBean bean=items.get(position % items.size());
        StringBuilder title = new StringBuilder();
        StringBuilder num = new StringBuilder();
        String nickName=bean.getNickName();
        String rewardValue=bean.getValue();
        // Long names are cut to their first six characters and marked with an ellipsis; shorter
        // names are quoted whole.
        if (CommonUtils.getByteLength(nickName) > 12) {
            title.append("“").append(nickName.substring(0, 6)).append("...”");
        }else {
            title.append("“").append(nickName).append("”");
        }
        String rewardType = bean.getRewardType();
        // Types 1 to 5 each append an event phrase and a reward line. Types 1 to 3 give a money
        // rebate, and 4 and 5 give a number of days of a perk. Any other type leaves the reward
        // line empty and the title as the quoted name only.
        switch (rewardType){
            case "1"://充值
            case "2"://充值
                title.append("邀请玩家成功充值,");
                num.append("获得").append(rewardValue).append("元返利");
                break;
            case "3":
                title.append("邀请玩家有1笔收入,");
                num.append("获得").append(rewardValue).append("元返利");
                break;
            case "4"://vip
                title.append("邀请玩家成功充值，");
                num.append("获得").append(rewardValue).append("天尊贵VIP");
                break;
            case "5"://座驾
                title.append(" 邀请玩家成功充值，");
                num.append("获得").append(rewardValue).append("天滑板车座驾");
                break;
        }
        holder.tvNickName.setText(title);
        holder.tvNum.setText(num);
        // Loads the avatar from the bean's small image URL.
        ImageLoader.getInstance().loadImage(context,holder.ivUserIcon,bean.getSmallDataUrl());
        holder.llMain.setOnClickListener(v -> onItemClick(v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.auto_poll_invitation, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_icon)
        RoundedImageView ivUserIcon;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.ll_main)
        LinearLayout llMain;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
