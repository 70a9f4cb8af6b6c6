/*
 * Lists prize (rebate) records from invitations, one row per record. Each row shows the avatar,
 * the rebate amount, the nickname and the add time. Tapping the avatar opens that user's profile.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.InvitationRecordBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InvitationPrizeRecordAdapter extends BaseQuickAdapter<InvitationRecordBean.OnlyOneDataBean, BaseViewHolder> {

    private Context context;
    public InvitationPrizeRecordAdapter(Context context) {
        super(R.layout.item_invitation_prize_record);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, InvitationRecordBean.OnlyOneDataBean bean) {
        RoundedImageView imgHead = (RoundedImageView) helper.getView(R.id.img_head);
        TextView tvNickName = (TextView) helper.getView(R.id.tv_nick_name);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        TextView tvIncome = (TextView) helper.getView(R.id.tv_income);

        // Uses the small image URL for the avatar, as the other invitation lists do.
        ImageLoader.getInstance().loadImage(context,imgHead,bean.getSmallDataUrl());
        // Every text goes through emptyIfNull, so a missing value shows blank rather than "null".
        tvIncome.setText(""+emptyIfNull(bean.getRebateMoney()));
        tvNickName.setText(""+emptyIfNull(bean.getNickName()));
        tvTime.setText(""+emptyIfNull(bean.getAddTime()));

        // The listener is replaced on every bind, so it always targets the userID of the bean now
        // shown in the row.
        imgHead.setOnClickListener(v -> AppUtils.toUserInfoActivity(context,bean.getUserID(),""));
    }

    /**
     * Returns "" when text is null or zero-length, and the text unchanged otherwise; for example
     * "8.00" stays "8.00".
     */
    public String emptyIfNull(String text){
        return TextUtils.isEmpty(text)? "" : text;
    }
}
