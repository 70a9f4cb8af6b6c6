/*
 * Binds voice topics as rows, each with a title in a fixed deep-black colour and a check mark
 * whose selected state follows the item's isSelect flag.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.TopicShowBean;

public class VoiceTopicAdapter extends BaseQuickAdapter<TopicShowBean.OnlyOneDataBean, BaseViewHolder> {
    private Activity activity;

    public VoiceTopicAdapter(Activity activity) {
        super(R.layout.select_voice_topic_item);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicShowBean.OnlyOneDataBean item) {
        TextView txt_topicTitle = helper.getView(R.id.txt_topicTitle);
        txt_topicTitle.setTextColor(ContextCompat.getColor(activity, R.color.deep_black));
        txt_topicTitle.setText(item.getTopicTitle());
        ImageView img_isSelect = helper.getView(R.id.img_isSelect);
        img_isSelect.setSelected(item.isSelect());
    }

    /**
     * notifyItemChanged without a payload rebinds the whole row, so once the caller flips isSelect
     * on the item, the check mark at that position is redrawn.
     */
    public void updateItem(int position) {
        notifyItemChanged(position);
    }
}
