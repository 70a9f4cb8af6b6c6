/*
 * Shows image URLs in a three-column grid. Each cell is sized to a square derived from the screen
 * width, and the divider line is hidden on the first row.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

public class VoicePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public VoicePicAdapter(Context context) {
        super(R.layout.voice_list_pic_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundedImageView imgView = helper.getView(R.id.img_voice);
        RelativeLayout mLayout =  helper.getView(R.id.rl_main);//根布局
        //动态设置图片宽高，宽高一样，
        ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
        //要减去 30dp 和 10dp 的间距，每行三张图片
        int itemWdith = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 15 * 2) - ScreenUtils.dip2px(context, 5 * 2)) / 3;
        // Example: on a 1080px-wide screen at density 3, the two margins are 90px and 30px, so
        // each cell is (1080-90-30)/3 = 320px.
        layoutParams.width = itemWdith;
        layoutParams.height = itemWdith;
        imgView.setLayoutParams(layoutParams);
        //设置根布局
        ViewGroup.LayoutParams lp = mLayout.getLayoutParams();
        // The root layout gets the same square size, so the cell matches its image.
        lp.height = itemWdith;
        lp.width = itemWdith;
        mLayout.setLayoutParams(lp);
        com.orhanobut.logger.Logger.d("position=" + helper.getLayoutPosition() + ",targetWidth=" + itemWdith);
        com.evriza.mcall2.util.ImageLoader.getInstance().loadCenterCropImage(context, imgView, item);
        //第一行不显示该横线
        View line= helper.getView(R.id.line);
        // With three cells per row, layout positions 0 to 2 form the first row.
        line.setVisibility(helper.getLayoutPosition() < 3 ? View.GONE: View.VISIBLE);
    }
}
