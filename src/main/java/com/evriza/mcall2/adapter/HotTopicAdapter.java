/*
 * Binds hot-topic entries, loading each topic image and title and sizing the image, its container
 * and its background to one third of the screen width left after 40dp of margins. Only widths are
 * changed; heights keep whatever the layout gives them.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.TopicShowBean;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.EasyRoundImageView;
import com.orhanobut.logger.Logger;

/**
 * <p/>
 * des:热门话题Adapter
 */
public class HotTopicAdapter extends BaseQuickAdapter<TopicShowBean.OnlyOneDataBean, BaseViewHolder> {

    private Context context;

    public HotTopicAdapter(Context context) {
        super(R.layout.hot_topic_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TopicShowBean.OnlyOneDataBean dataBean) {

        EasyRoundImageView ivHotTopic = baseViewHolder.getView(R.id.iv_hottopic);
        ImageLoader.getInstance().loadImage(context, ivHotTopic, dataBean.getTopicImage());
        baseViewHolder.setText(R.id.tv_hottopic, dataBean.getTopicTitle());

        ImageView iv_bg = baseViewHolder.getView(R.id.iv_bg);
        RelativeLayout rl_main = baseViewHolder.getView(R.id.rl_main);

        ViewGroup.LayoutParams params = ivHotTopic.getLayoutParams();

        // width is measured with the adapter's own base context
        int targetWidth = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 30) - ScreenUtils.dip2px(mContext, 10)) / 3;
        Logger.d("当前宽度 -- " + targetWidth);

        Logger.d("position=" + baseViewHolder.getLayoutPosition() + ",targetWidth=" + targetWidth);
        params.width = targetWidth;
        ivHotTopic.setLayoutParams(params);

        // The container and background get the same width as the image so all three line up in
        // every cell.
        ViewGroup.LayoutParams pa = rl_main.getLayoutParams();
        pa.width = targetWidth;
        rl_main.setLayoutParams(pa);

        ViewGroup.LayoutParams p = iv_bg.getLayoutParams();
        p.width = targetWidth;
        iv_bg.setLayoutParams(p);
    }
}
