/*
 * Binds the rows of the mic-connection user list. Each row shows the avatar, name, sex tag, author
 * info, wealth and charm badges, city, and a selected state on the connecting icon. The two
 * constructor flags choose the action button: invitation mode shows the invite button, otherwise
 * the connect button follows showConnect. The row of the signed-in user gets a gray background
 * instead of white.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.ApplyListBean;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LevelBadges;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

/**
 * 邀请连麦
 */
public class LiveLineUserAdapter extends BaseQuickAdapter<ApplyListBean, BaseViewHolder> {
    private Context context;
    /**
     * Read only when invitation is false.
     */
    boolean showConnect;
    /**
     * When true, the connect button is hidden and the invitation button is shown, regardless of
     * showConnect.
     */
    boolean invitation;

    public LiveLineUserAdapter(Context context, boolean showConnect, boolean invitation) {
        super(R.layout.live_line_user_item);
        this.context = context;
        this.showConnect = showConnect;
        this.invitation = invitation;
    }


    @Override
    protected void convert(BaseViewHolder helper, ApplyListBean item) {
        // Together these two chains register the arrow, the avatar, the connect button and the
        // invitation button for item-child clicks.
        helper.addOnClickListener(R.id.img_arrow)
                .addOnClickListener(R.id.img_avatar)
                .addOnClickListener(R.id.btn_connect);
        helper.addOnClickListener(R.id.img_arrow)
                .addOnClickListener(R.id.img_avatar)
                .addOnClickListener(R.id.btn_invitation);
        helper.setText(R.id.tv_name, item.getNickName());
        RoundedImageView headIv = helper.getView(R.id.img_avatar);
        ImageLoader.getInstance().loadImage(context, headIv, item.getDataUrl());
        ImageView isLiningIv = helper.getView(R.id.img_isLining);
        // The icon's selected state mirrors item.isSelect() on every bind, so recycled rows take
        // the current item's state.
        isLiningIv.setSelected(item.isSelect());
        TextView txtAgeAndSex = helper.getView(R.id.txt_ageAndSex);
        AppUtils.showSexTag(item.getSex(),txtAgeAndSex);
        // The author info is always drawn with the value 0, whatever the item holds.
        AppUtils.showAuthorInfo((TextView) helper.getView(R.id.txt_author),0);
        ImageView iv_wealthIcon = helper.getView(R.id.iv_wealthIcon);
        TextView tv_wealthNumLevel = helper.getView(R.id.tv_wealthNumLevel);
        RelativeLayout wealth_tag = helper.getView(R.id.wealthTag);
        LevelBadges.showWealthById(context, item.getUserWealthLevel(), wealth_tag, tv_wealthNumLevel, iv_wealthIcon);
        ImageView iv_upCharmIcon = helper.getView(R.id.iv_charmIcon);
        TextView tv_upCharmNumLevel = helper.getView(R.id.tv_charmNumLevel);
        RelativeLayout charm_tag = helper.getView(R.id.charmTag);
        LevelBadges.showCharmById(context, item.getUserCharmLevel(), charm_tag, tv_upCharmNumLevel, iv_upCharmIcon);
        TextView txtCity = helper.getView(R.id.tv_city);
        // The city comes from the item's position field. It is hidden when that field is null or
        // empty.
        if (!TextUtils.isEmpty(item.getPosition())) {
            txtCity.setVisibility(View.VISIBLE);
            txtCity.setText(item.getPosition());
        } else {
            txtCity.setVisibility(View.GONE);
        }
        if (invitation) {
            helper.setVisible(R.id.btn_connect, false);
            helper.setVisible(R.id.btn_invitation, true);
        } else {
            helper.setVisible(R.id.btn_connect, showConnect);
        }
        // The user id must be non-null, because equals is called on it. The row matching the
        // current user's id gets line_gray; every other row gets white.
        helper.setBackgroundRes(R.id.rl_main, item.getUserID().equals(User.getInstance().getUserId()) ? R.color.line_gray : R.color.white);

    }
}
