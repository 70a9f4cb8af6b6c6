/*
 * Binds one blacklisted user to a row of the live_blacklist_item layout. Each row shows a round
 * avatar, the nickname, age/sex, role and author tags, a VIP badge and a formatted add time. Taps
 * on the delete button are not handled here; they go to whatever item-child click listener the
 * host sets on the adapter.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.BlackListBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.StringFormatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BlackListAdapter extends BaseQuickAdapter<BlackListBean.OnlyOneDataBean, BaseViewHolder> {
    /**
     * Kept so the image loader has a context for each avatar load during binding.
     */
    private Context context;
    public BlackListAdapter(Context context) {
        super(R.layout.live_blacklist_item);
        this.context = context ;
    }
    @Override
    protected void convert(BaseViewHolder helper, BlackListBean.OnlyOneDataBean bean) {
        // Registering the id makes delete taps reach the adapter's item-child click listener,
        // which receives the row position.
        helper.addOnClickListener(R.id.btn_delete);
        helper.setText(R.id.btn_delete, R.string.delete);
        ImageView imgHead = helper.getView(R.id.img_head);
        ImageLoader.getInstance().loadCircleImage(context,imgHead,bean.getDataUrl());
        helper.setText(R.id.txt_user_name,bean.getNickName());
        // The age goes in as plain text first; AppUtils.showAgeSexTag then styles the same view
        // from the age and sex.
        helper.setText(R.id.txt_ageAndSex,""+bean.getAge());
        TextView ageSexView = helper.getView(R.id.txt_ageAndSex);
        TextView angleView = helper.getView(R.id.txt_angle);
        AppUtils.showAngleTag(0,bean.getRoleID(),bean.getUserLevel(),angleView);
        AppUtils.showAgeSexTag(bean.getAge(),bean.isSex(),ageSexView);
        AppUtils.showAuthorInfo((TextView)helper.getView(R.id.txt_author),bean.getLiveType());
        // Both branches set visibility because rows are recycled: any value above zero shows the
        // badge, while zero or a negative value hides it.
        if(bean.getIsVIP() <= 0) {
            helper.setVisible(R.id.txt_vip,false);
        }else {
            helper.setVisible(R.id.txt_vip,true);
        }
        // The signature view is reused to show the entry's add time, formatted by
        // StringFormatUtils.getEditTime.
        helper.setText(R.id.txt_signature, StringFormatUtils.getEditTime(bean.getAddTime()));
    }

}
