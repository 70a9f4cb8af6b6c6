/*
 * Lists invited people, one row per record, with avatar, nickname and the time the record was
 * added. Tapping an avatar opens that user's profile page through AppUtils.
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

public class InvitationPeopleRecordAdapter extends BaseQuickAdapter<InvitationRecordBean.OnlyOneDataBean, BaseViewHolder> {

    private Context context;
    public InvitationPeopleRecordAdapter(Context context) {
        super(R.layout.item_invitation_people_record);
        this.context = context ;
    }
    @Override
    protected void convert(BaseViewHolder helper, InvitationRecordBean.OnlyOneDataBean bean) {
        RoundedImageView imgHead = (RoundedImageView) helper.getView(R.id.img_head);
        TextView tvNickName = (TextView) helper.getView(R.id.tv_nick_name);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);

        ImageLoader.getInstance().loadImage(context,imgHead,bean.getSmallDataUrl());
        // emptyIfNull turns null into "", so the view never shows the text "null".
        tvNickName.setText(""+emptyIfNull(bean.getNickName()));
        tvTime.setText(""+emptyIfNull(bean.getAddTime()));

        // The lambda captures the bean of this bind, so a recycled row opens the profile of the
        // user it currently shows.
        imgHead.setOnClickListener(v -> AppUtils.toUserInfoActivity(context,bean.getUserID(),""));
    }
    /**
     * TextUtils.isEmpty is true for both null and zero-length text, so either case gives ""; for
     * example null gives "" and "Tom" gives "Tom".
     */
    public String emptyIfNull(String text){
        return TextUtils.isEmpty(text)? "" : text;
    }
}
