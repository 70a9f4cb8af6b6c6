/*
 * Binds rows of the notice wall's guard list: sender and receiver names and avatars, time, total
 * price, a fixed heart icon and a guard badge for each side. When hasTop is set, only the row at
 * position 0 gets the highlighted background; all others use the normal shape. Because the flag is
 * read during binding, setHasTop must be called before rows are bound, or the list refreshed, for
 * a change to appear. Tapping an avatar opens that user's profile unless that side is marked
 * hidden.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.NoticeWallBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 通告--守护界面
 */

public class WallDefendAdapter extends BaseQuickAdapter<NoticeWallBean.OnlyOneDataBean, BaseViewHolder> {

    private Activity activity;
    /**
     * True when the loaded list begins with a pinned entry; defaults to false.
     */
    private boolean hasTop;

    public WallDefendAdapter(Activity activity) {
        super(R.layout.item_wall_defend);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NoticeWallBean.OnlyOneDataBean bean) {
        LinearLayout ll_main = helper.getView(R.id.ll_main);

        if (hasTop&&helper.getLayoutPosition() == 0) {
            ll_main.setBackgroundResource(R.drawable.icon_wall_defend);
        } else {
            ll_main.setBackgroundResource(R.drawable.shape_wall_bg_normal);
        }

        TextView tv_one_name = helper.getView(R.id.tv_one_name);
        TextView tv_two_name = helper.getView(R.id.tv_two_name);
        RoundedImageView iv_one_head = helper.getView(R.id.iv_one_head);
        RoundedImageView iv_two_head = helper.getView(R.id.iv_two_head);
        ImageView iv_center_gift = helper.getView(R.id.iv_center_gift);
        ImageView iv_one_guard = helper.getView(R.id.iv_one_guard);
        ImageView iv_two_guard = helper.getView(R.id.iv_two_guard);
        TextView tv_gift_num = helper.getView(R.id.tv_gift_num);
        TextView tv_gift_prize = helper.getView(R.id.tv_gift_prize);
        TextView tv_time =helper.getView(R.id.tv_time) ;

        tv_time.setText(bean.getAddTime());

        tv_one_name.setText(bean.getFromNickName());
        tv_two_name.setText(bean.getToNickName());
        ImageLoader.getInstance().loadImage(activity,iv_one_head,bean.getFromSmallDataUrl());
        ImageLoader.getInstance().loadImage(activity,iv_two_head,bean.getToSmallDataUrl());

        // A hidden sender gets its listener cleared explicitly, because a recycled view would
        // otherwise keep the previous row's profile link.
        if(bean.getIsFromHide()==1){
            iv_one_head.setOnClickListener(null);
        }else{
            iv_one_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.toUserInfoActivity(activity,bean.getFromUserID()+"","");
                }
            });
        }
        if(bean.getIsToHide()==1){
            iv_two_head.setOnClickListener(null);
        }else{
            iv_two_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.toUserInfoActivity(activity,bean.getToUserID()+"","");
                }
            });
        }

        iv_center_gift.setImageResource(R.drawable.icon_defend_heart);
        // A badge is shown only for a flag of exactly 1; any other value removes it from the
        // layout.
        iv_one_guard.setVisibility(bean.getFromGuard()==1?View.VISIBLE:View.GONE);
        iv_two_guard.setVisibility(bean.getToGuard()==1?View.VISIBLE:View.GONE);
        tv_gift_prize.setText(bean.getTotalPrice());

    }

    public boolean isHasTop() {
        return hasTop;
    }

    public void setHasTop(boolean hasTop) {
        this.hasTop = hasTop;
    }
}
