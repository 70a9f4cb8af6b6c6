/*
 * Binds the list of users who liked something: a round avatar, nickname, age with a sex tag, and
 * signature text. Both the avatar and the whole row are registered as clickable children. The host
 * tells them apart by view id in its child-click listener.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.PraiseListBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PraiseListAdapter extends BaseQuickAdapter<PraiseListBean.OnlyOneDataBean, BaseViewHolder> {

    private Context context;

    public PraiseListAdapter(Context context) {
        super(R.layout.praise_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PraiseListBean.OnlyOneDataBean item) {
        helper.addOnClickListener(R.id.img_avatar)
                .addOnClickListener(R.id.rl_main);

        ImageView img_avatar = helper.getView(R.id.img_avatar);
        TextView txt_ageAndSex = helper.getView(R.id.txt_ageAndSex);

        ImageLoader.getInstance().loadCircleImage(context,img_avatar,item.getSmallDataUrl());
        helper.setText(R.id.txt_nickName, item.getNickName());
        // Concatenating an empty string turns the int age into text. showSexTag then styles the
        // same view according to the sex flag.
        helper.setText(R.id.txt_ageAndSex, item.getAge()+"");
        AppUtils.showSexTag(item.isSex(),txt_ageAndSex);
        // The signature comes from getMyTips as supplied; no default is applied when it is empty.
        helper.setText(R.id.txt_signature, item.getMyTips());
    }
}
