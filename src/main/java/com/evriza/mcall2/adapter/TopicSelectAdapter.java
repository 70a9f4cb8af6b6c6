/*
 * Binds a topic chip: sets its title and, from the bean's isSelect flag, uses either the
 * highlighted background with white text or the plain background with deep gray text.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.TopicShowBean;

/**
 * 话题选择列表
 */

public class TopicSelectAdapter extends BaseQuickAdapter<TopicShowBean.OnlyOneDataBean, BaseViewHolder> {

    private Context context;

    public TopicSelectAdapter(Context context) {
        super(R.layout.add_voice_show_topic_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicShowBean.OnlyOneDataBean topicShowBean) {
        helper.setText(R.id.tv_content, topicShowBean.getTopicTitle());
        TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        Resources resources;
        int colorRes;
        // Selection is read from the bean only, so a chip repaints only after its bean changes and
        // the row is bound again.
        if (topicShowBean.isSelect()) {
            tv_content.setBackgroundResource(R.drawable.topic_sel_item_bg);
            resources = mContext.getResources();
            colorRes = R.color.white;
        } else {
            tv_content.setBackgroundResource(R.drawable.search_history_item_bg);
            resources = mContext.getResources();
            colorRes = R.color.gray_deep;
        }
        // Both branches set the background and the text color, so a recycled chip never keeps the
        // look of the row it showed before.
        tv_content.setTextColor(resources.getColor(colorRes));
    }
}
