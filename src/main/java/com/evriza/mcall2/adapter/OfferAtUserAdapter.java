/*
 * Binds candidate users in a picker list. Each row shows a rounded avatar, the nickname, age/sex
 * and role tags from AppUtils, an optional signature, and a selection marker driven by the item's
 * selected flag. Avatar taps are reported through the item child click listener, and upDateItem
 * rebinds one row after its flag changes.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.OfferAtUserInfo;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OfferAtUserAdapter extends BaseQuickAdapter<OfferAtUserInfo, BaseViewHolder> {
    private Context context;

    /**
     * 构造函数
     *
     * @param context  上下文
     */
    public OfferAtUserAdapter(Context context) {
        super(R.layout.offer_at_user_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OfferAtUserInfo item) {
        helper.addOnClickListener(R.id.img_avatar);
        RoundedImageView imgAvatar = helper.getView(R.id.img_avatar);
        TextView txtAgeAndSex = helper.getView(R.id.txt_ageAndSex);
        TextView txtAngel = helper.getView(R.id.txt_angel);
        ImageView ivIsSelected = helper.getView(R.id.iv_isSelected);
        // The avatar path is passed through CommonUtils.formatPath first. Only a non-empty result
        // is loaded, with a corner radius argument of 8.
        String imgUrl = CommonUtils.formatPath(item.getAvatar());
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance().loadRoundImage(context, imgAvatar, imgUrl, 8);
        }
        helper.setText(R.id.tv_nickName, item.getNick());
        AppUtils.showAgeSexTag(item.getAge(), item.getSex(), txtAgeAndSex);
        AppUtils.showAngleTag(item.getSex(), item.getRoleId(), item.getLevel(), txtAngel);
        // An empty signature hides the line instead of leaving blank space; setText is only called
        // when there is text to show.
        if (!TextUtils.isEmpty(item.getSignature())) {
            helper.setText(R.id.tv_sign, item.getSignature());
            helper.setVisible(R.id.tv_sign, true);
        } else {
            helper.setVisible(R.id.tv_sign, false);
        }
        // Both branches set the state, so a recycled row always matches its own bean's selected
        // flag.
        if (item.isSelected()) {
            ivIsSelected.setSelected(true);
        } else {
            ivIsSelected.setSelected(false);
        }
    }

    /**
     * 刷新指定的Item
     *
     * @param position 需要刷新的位置
     * @param bean     需要刷新的对象
     */
    public void upDateItem(int position, OfferAtUserInfo bean) {
        // Asks the RecyclerView to rebind only this position, with the bean as payload. Convert
        // reads the item it is handed, so the bean's selected flag should be updated in the data
        // first.
        notifyItemChanged(position, bean);
    }
}
