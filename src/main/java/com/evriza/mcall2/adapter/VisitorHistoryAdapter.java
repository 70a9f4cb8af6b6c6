/*
 * Binds visitor history rows through BaseQuickAdapter: the avatar, nickname, sex and role tags, a
 * visit summary line, and a follow button whose text and selected state show whether the visitor
 * is a fan.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.VisitorHistoryBean;

/**
 * 我的访客记录适配器
 */
public class VisitorHistoryAdapter extends BaseQuickAdapter<VisitorHistoryBean.OnlyOneDataBean, BaseViewHolder> {
    private Context context;

    public VisitorHistoryAdapter(Context context) {
        super(R.layout.visitor_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorHistoryBean.OnlyOneDataBean item) {
        // Registers the follow button with BaseQuickAdapter's child-click handling, so the screen
        // that owns the adapter handles taps rather than this class.
        helper.addOnClickListener(R.id.btn_attention);
        //显示头像
        ImageView imageView = helper.getView(R.id.img_head);
        com.evriza.mcall2.util.ImageLoader.getInstance().loadCircleImage(context, imageView, item.getDataUrl());
        helper.setText(R.id.txt_user_name, item.getNickName());
        TextView sexText = helper.getView(R.id.txt_ageAndSex);
        TextView angleText = helper.getView(R.id.txt_angel);
        //显示性别背景
        com.evriza.mcall2.util.AppUtils.showSexTag(item.getSex(), sexText);
        //显示身份
        com.evriza.mcall2.util.AppUtils.showAngleTag(item.getSex(), item.getRoleID(), item.getUserLevel(), angleText);

        TextView signatureText = helper.getView(R.id.txt_signature);
        // Html.fromHtml colours the visit count and its trailing comma pink. For example, a count
        // of 3 reads "访问你3次," in colour, followed by the last visit time.
        signatureText.setText(Html.fromHtml("访问你<font color='#ff7591'>" + item.getTotalCount() + "次,</font>最近浏览:" + item.getAddTime()));

        Button btnAttention = helper.getView(R.id.btn_attention);

        // Any isFan value other than 1 is shown as not yet followed.
        if (item.getIsFan() == 1) {//是粉丝
            btnAttention.setText(R.string.haveAttentioned);
            btnAttention.setSelected(true);
        } else {
            btnAttention.setText(R.string.attentionTA);
            btnAttention.setSelected(false);
        }
    }
}
