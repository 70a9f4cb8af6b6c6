/*
 * Binds a topic card: loads the cover with center crop or clears it, and shows at most one badge.
 * It writes the formatted post and view counts with their suffixes, the title and the description,
 * and makes the whole card open the topic detail screen. The activity passed to the constructor
 * serves for both image loading and navigation.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.TopicShowBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.StringFormatUtils;

/**
 * 话题界面
 */

public class TopicShowAdapter extends BaseQuickAdapter<TopicShowBean.OnlyOneDataBean, BaseViewHolder> {

    private Activity activity;

    public TopicShowAdapter(Activity activity) {
        super(R.layout.topic_show_item);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, final TopicShowBean.OnlyOneDataBean bean) {
        ImageView imageView = (ImageView) helper.getView(R.id.imageView);
        // An empty URL skips loading and clears the image a recycled row showed before.
        if (!TextUtils.isEmpty(bean.getTopicImage())) {
            ImageLoader.getInstance().loadCenterCropImage(activity, imageView, bean.getTopicImage());
        } else {
            imageView.setImageDrawable(null);
        }

        TextView tv_rankType = (TextView) helper.getView(R.id.tv_rankType);
        // Debug logs of two of the flags that decide the badge below.
        com.orhanobut.logger.Logger.d("isNew =" + bean.isNew());
        com.orhanobut.logger.Logger.d("isHot =" + bean.isHot());
        //是否为最新的话题
        if (bean.isNew()) {
            tv_rankType.setVisibility(View.VISIBLE);
            tv_rankType.setText("NEW");
            tv_rankType.setBackgroundResource(R.drawable.top1_shape);
        } else if (bean.isHot()) {//是否为热门话题
            tv_rankType.setVisibility(View.VISIBLE);
            tv_rankType.setText("HOT");
            tv_rankType.setBackgroundResource(R.drawable.top2_shape);
        } else if (bean.isPrize()) {//是否为有奖的话题
            tv_rankType.setVisibility(View.VISIBLE);
            tv_rankType.setText("奖");
            tv_rankType.setBackgroundResource(R.drawable.top3_shape);
        } else {
            tv_rankType.setVisibility(View.GONE);
        }

        ((TextView) helper.getView(R.id.tv_comment_num)).setText(StringFormatUtils.getFormat(bean.getRealDynamicCount())+ "动态");
        ((TextView) helper.getView(R.id.tv_hotNum)).setText(StringFormatUtils.getFormat(bean.getTotalHotsNum())+ "浏览");
        helper.setText(R.id.tv_topic_title, bean.getTopicTitle());
        helper.setText(R.id.tv_topic_description, bean.getTopicContent());
        // The click first logs an analytics event, then opens the topic detail with the topic id
        // and whether that screen should show its sound tab.
        helper.getView(R.id.topic_show_item).setOnClickListener(v -> {
            AppUtils.mobclickAgent(activity,"话题","进入话题详情");
            AppUtils.toTopicDetailActivity(activity, bean.getAutoID(),bean.isShowSoundTab());
        });


    }
}
