/*
 * Binds one pair entry of the live-room board. The row shows two avatars (from the item's own URL
 * and its "To" URL), the name text, the contribution value with a heart-value suffix, and a
 * 1-based index computed from the holder's adapter position.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.LiveBoardDevoteBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class LiveBoardVoiceFateAdapter extends BaseQuickAdapter<LiveBoardDevoteBean, BaseViewHolder> {

    private Activity activity;

    public LiveBoardVoiceFateAdapter(Activity activity) {
        super(R.layout.item_live_room_board_voice_fate);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBoardDevoteBean item) {
        RoundedImageView img_head_one = helper.getView(R.id.iv_head_one);
        RoundedImageView img_head_two = helper.getView(R.id.iv_head_two);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_index = helper.getView(R.id.tv_index);
        TextView tv_heart_value = helper.getView(R.id.tv_heart_value);
        ImageLoader.getInstance().loadImage(activity,img_head_one,item.getDataUrl());
        ImageLoader.getInstance().loadImage(activity,img_head_two,item.getDataUrl_To());
        // Concatenating with an empty string turns whatever the getter returns into display text.
        tv_content.setText(item.getNickName()+"");
        tv_heart_value.setText(item.getContributionValue()+"心动值");
        // Java evaluates left to right, so the position and 1 are added as numbers before the
        // string concatenation. Adapter position 0 therefore shows "1", and position 4 shows "5".
        tv_index.setText(helper.getAdapterPosition()+1+"");
    }
}
