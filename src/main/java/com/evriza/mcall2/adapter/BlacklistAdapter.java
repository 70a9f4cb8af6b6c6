/*
 * Binds each user from a search result to one blacklist row. The action button's label and
 * selected state come from the item's blackRelation flag. The avatar, name, age/sex, identity,
 * author and VIP views are filled from the same item. The adapter never changes the relation
 * itself: it only forwards button taps to the host's child-click listener, which must update the
 * data and rebind.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.SearchResult;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;

public class BlacklistAdapter extends BaseQuickAdapter<SearchResult.OnlyOneDataBean, BaseViewHolder> {

    private Context context;
    public BlacklistAdapter(Context context) {
        super(R.layout.live_blacklist_item);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResult.OnlyOneDataBean item) {
        // Registers the button as a child click target, so the adapter's item-child click listener
        // gets the tap together with the row position.
        helper.addOnClickListener(R.id.btn_delete);
        TextView deleteBt=helper.getView(R.id.btn_delete);
        // Only a blackRelation of exactly 0 shows the "add" label unselected. Any other value,
        // including negative ones, shows "added" and selected, which lets the button's background
        // react to selection.
        if(item.getBlackRelation()==0){
            deleteBt.setText("添加");
            deleteBt.setSelected(false);
        }else {
            deleteBt.setText("已添加");
            deleteBt.setSelected(true);
        }
        ImageView imgHead=helper.getView(R.id.img_head);
        ImageLoader.getInstance().loadCircleImage(context,imgHead,item.getSmallDataUrl());
        helper.setText(R.id.txt_user_name, item.getNickName());

        // The raw age is written first. The showAgeSexTag call below works on this same view and
        // may overwrite it.
        helper.setText(R.id.txt_ageAndSex,item.getAge()+"");

        TextView tvAgeTag = helper.getView(R.id.txt_ageAndSex);
        TextView tvIdentityTag = helper.getView(R.id.txt_angle);
        AppUtils.showAuthorInfo((TextView) helper.getView(R.id.txt_author), item.getLiveType());
        AppUtils.showAngleTag(0, item.getRoleID(), item.getUserLevel(), tvIdentityTag);
        AppUtils.showAgeSexTag(item.getAge(), item.getSex(), tvAgeTag);
        // The VIP badge is shown only when isVIP is positive. A value of 0 or below hides it.
        if (item.getIsVIP() <= 0) {
            helper.setVisible(R.id.txt_vip, false);
        } else {
            helper.setVisible(R.id.txt_vip, true);
        }

        helper.setText(R.id.txt_signature,item.getMyTips());
    }
}
