/*
 * Binds a media picker grid. Each cell is a square thumbnail sized to a third of the screen width,
 * with either a video duration label or a selection mark. Clicks on the selection area are
 * registered as child clicks for the host. upDateItem refreshes a single cell with a payload.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.MediaBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectPicAdapter extends BaseQuickAdapter<MediaBean, BaseViewHolder> {
    private Context context;

    public SelectPicAdapter(Context context) {
        super(R.layout.select_pic_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder  helper, MediaBean item) {
        helper.addOnClickListener(R.id.rl_isSelect);
        ImageView picture = helper.getView(R.id.img_source);
        ImageView isSelect = helper.getView(R.id.img_isSelect);
        ImageView imgBg = helper.getView(R.id.img_bg);
        ViewGroup.LayoutParams layoutParams = picture.getLayoutParams();
        //图片尺寸 3加白缝 得出尺寸依屏幕宽度为准
        int width = (ScreenUtils.getScreenWidth(context) - 16) / 3;
        layoutParams.width = width;
        layoutParams.height = width;
        picture.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams bgLayoutParams = imgBg.getLayoutParams();
        bgLayoutParams.width = width;
        bgLayoutParams.height = width;
        imgBg.setLayoutParams(bgLayoutParams);

        // With an empty path nothing is loaded, and the view keeps whatever image it had.
        if (!TextUtils.isEmpty(item.path)) {
            ImageLoader.getInstance().loadImage(context, picture, item.path);
        }
        // 视频显示时长
        if (item.mediaType == 3) {
                helper.setVisible(R.id.rl_videoInfo,true);
                String s = "00:00";
                // The duration is in milliseconds and is shown as mm:ss. Under 1000 shows "00:01",
                // 7500 shows "00:07", 42000 shows "00:42", and 125000 gives minute 2 and second 5,
                // shown as "02:05". Minutes are not capped, so 3600000 shows "60:00".
                if (item.duration < 1000) {
                    s = "00:01";
                } else if (item.duration / 1000 >= 1 && item.duration / 1000 < 10) {
                    s = "00:0" + item.duration / 1000;
                } else if ((item.duration / 1000 >= 10) && (item.duration / 1000 < 60)) {
                    s = "00:" + item.duration / 1000;
                } else if ((item.duration / 1000 >= 60)) {
                    long minute = item.duration / (60 * 1000);
                    long second = (item.duration % (60 * 1000) / 1000);
                    s = (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
                }
                helper.setText(R.id.tv_duration, String.valueOf(s));
                isSelect.setVisibility(View.GONE);
        }else {
            isSelect.setVisibility(View.VISIBLE);
            // A value of 1 marks the cell as selected, and any other value as unselected.
            if (item.isSelected == 1) {
                isSelect.setSelected(true);
            } else {
                isSelect.setSelected(false);
            }
            helper.setVisible(R.id.rl_videoInfo,false);
        }
    }

    public void upDateItem(int position, MediaBean bundle) {
        // Passes the bean as the payload to notifyItemChanged for that one position only.
        notifyItemChanged(position,bundle);
    }
}
