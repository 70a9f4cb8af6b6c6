/*
 * Binds each online-user entry to one row of the online_user_item layout through
 * BaseQuickAdapter's convert callback, which the base adapter calls once per bound row. Each row
 * gets an avatar, a display name with an optional role tag, and an introduction line that
 * collapses when empty.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.LiveOnlineListBean;
import com.evriza.mcall2.util.ImageLoader;

public class OnlineUserAdapter extends BaseQuickAdapter<LiveOnlineListBean.OnlyOneDataBean, BaseViewHolder> {

    private Context context;


    public OnlineUserAdapter(Context context) {
        super(R.layout.online_user_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveOnlineListBean.OnlyOneDataBean bean) {

        ImageView imgAvatar = helper.getView(R.id.img_avatar);
        ImageLoader.getInstance().loadImage(context, imgAvatar, bean.getDataUrl());

        // Anonymous entries (isAnonymous 1) always show the fixed guest name and no tag, whatever
        // the other flags say. Otherwise the connecter flag is checked before the live-user flag,
        // so an entry with both set gets the connecter tag.
        if (bean.getIsAnonymous() != 1) {
            if (bean.getIsConnecter() == 1) {
                helper.setText(R.id.tv_name, bean.getNickName());
                helper.setVisible(R.id.tv_tag, true);
                helper.setText(R.id.tv_tag, "连线");
            } else {
                if (bean.getIsLiveUser() == 1) {
                    helper.setText(R.id.tv_name, bean.getNickName());
                    helper.setVisible(R.id.tv_tag, true);
                    helper.setText(R.id.tv_tag, "房主");
                } else {
                    helper.setText(R.id.tv_name, bean.getNickName());
                    helper.setVisible(R.id.tv_tag, false);
                }

            }
        } else {
            helper.setText(R.id.tv_name, "游客");
            helper.setVisible(R.id.tv_tag, false);
        }

        // Visibility is set on both branches because rows are recycled: a row that showed an
        // introduction would otherwise keep it for an entry without one.
        if (TextUtils.isEmpty(bean.getIntroduce())) {
            helper.setVisible(R.id.tv_introduce, false);
        } else {
            helper.setText(R.id.tv_introduce, bean.getIntroduce());
            helper.setVisible(R.id.tv_introduce, true);
        }

    }

}
