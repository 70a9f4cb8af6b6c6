/*
 * Binds new-user welfare entries into cells that each take half the screen width. Each cell shows
 * the avatar, nickname, an identity tag built by AppUtils from sex, role and level, and a
 * struck-through per-minute fee.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Description    :新手福利的Adapter
 */
public class NoviceWelfareAdapter extends BaseQuickAdapter<IndexBean.OnlyOneDataBean, BaseViewHolder> {
    private Context context;

    public NoviceWelfareAdapter(Context context) {
        super(R.layout.novice_welfare_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean.OnlyOneDataBean item) {
        RelativeLayout rlMain = helper.getView(R.id.rl_main);
        // The view's own params object is edited in place. On a 1080-pixel-wide screen each cell
        // gets width 540 and wraps its height, and integer division drops an odd pixel.
        ViewGroup.LayoutParams params = rlMain.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(context) / 2;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        RoundedImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoader.getInstance().loadImage(context, ivAvatar, item.getSmallDataUrl());
        helper.setText(R.id.tv_name, item.getNickName());
        TextView tvIdentityTag = helper.getView(R.id.tv_identityTag);
        AppUtils.showAngleTag(item.getSex(), item.getRoleID(), item.getUserLevel(), tvIdentityTag);
        TextView tvFeeAmount = helper.getView(R.id.tv_feeamount);
        // setFlags replaces every paint flag with just strike-through and anti-alias. The fee is
        // wrapped in full-width brackets, so a fee of 10 shows "（10声币/分钟）".
        tvFeeAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //给TextView中间加上一根横线
        tvFeeAmount.setText("（" + item.getFeeAmount() + "声币/分钟）");
    }
}
