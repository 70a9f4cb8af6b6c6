/*
 * Binds rows of the notice wall's hand-in list: sender and receiver avatars and names, time and
 * total price, with no click handling of its own. When hasTop is set, only the row at position 0
 * gets the highlighted background, so the flag must be set before rows are bound.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.NoticeWallBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class WallHandInAdapter extends BaseQuickAdapter<NoticeWallBean.OnlyOneDataBean, BaseViewHolder> {

    private Activity activity;
    private boolean hasTop;

    public WallHandInAdapter(Activity activity) {
        super(R.layout.item_wall_hand_in);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeWallBean.OnlyOneDataBean bean) {
        LinearLayout ll_main = helper.getView(R.id.ll_main);
        RoundedImageView iv_one_head = helper.getView(R.id.iv_one_head);
        RoundedImageView iv_two_head = helper.getView(R.id.iv_two_head);
        TextView tv_one_name = helper.getView(R.id.tv_one_name);
        TextView tv_two_name = helper.getView(R.id.tv_two_name);
        TextView tv_gift_prize = helper.getView(R.id.tv_gift_prize);

        // The pinned background goes only to position 0, and only while hasTop is true; every
        // other row is reset to the normal shape because views are recycled.
        if (hasTop&&helper.getLayoutPosition() == 0) {
            ll_main.setBackgroundResource(R.drawable.icon_wall_hand_in);
        } else {
            ll_main.setBackgroundResource(R.drawable.shape_wall_bg_normal);
        }

        TextView tv_time = helper.getView(R.id.tv_time);
        tv_time.setText(bean.getAddTime());

        ImageLoader.getInstance().loadImage(activity,iv_one_head,bean.getFromSmallDataUrl());
        ImageLoader.getInstance().loadImage(activity,iv_two_head,bean.getToSmallDataUrl());

        tv_one_name.setText(bean.getFromNickName());
        tv_two_name.setText(bean.getToNickName());
        tv_gift_prize.setText(bean.getTotalPrice());

    }

    public boolean isHasTop() {
        return hasTop;
    }

    public void setHasTop(boolean hasTop) {
        this.hasTop = hasTop;
    }
}
