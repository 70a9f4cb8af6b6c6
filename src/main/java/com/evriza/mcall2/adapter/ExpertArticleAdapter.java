/*
 * Binds expert article rows: avatar, nickname, post time, age tag, title, read count and a text
 * preview of the content. A one-shot pre-draw listener checks how many lines the preview takes and
 * shows the "打开" view only at exactly four lines. Tapping that view opens the article URL in
 * ViewUrlActivity, and the "more" icon is registered as a child click for the host to handle.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.activity.ViewUrlActivity;
import com.evriza.mcall2.entity.bean.NewExpertArticleBean;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

/**
 * Package com.evriza.mcall2.adapter
 * ClassDescription: 专家文章详情列表适配器
 */
public class ExpertArticleAdapter extends BaseQuickAdapter<NewExpertArticleBean.OnlyOneDataBean, BaseViewHolder> {

    private Context context;

    public ExpertArticleAdapter(Context context) {
        super(R.layout.expert_article_list_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewExpertArticleBean.OnlyOneDataBean item) {

        // Handled by the host through the adapter's child-click callback, not here.
        helper.addOnClickListener(R.id.iv_more);

        final RoundedImageView userAvatar = (RoundedImageView) helper.getView(R.id.iv_avatar);// 头像
        ImageLoader.getInstance().loadImage(context, userAvatar, item.getSmallDataUrl(), R.drawable.default_app_bg);
        helper.setText(R.id.tv_name, item.getNickName());//用户昵称
        helper.setText(R.id.tv_addTime, item.getAddTime());//文章发表时间
        TextView tvAge = (TextView) helper.getView(R.id.tv_ageTag);
        // AppUtils decides how age and sex are shown on this label.
        AppUtils.showAgeTag(item.getAge(), item.getSex(), tvAge);// 年龄
        helper.setText(R.id.tv_articleTitle, item.getTitle());// 文章标题
        helper.setText(R.id.tv_readCount, "阅读量：" + item.getViewCount());
        final TextView openView = (TextView) helper.getView(R.id.tv_open);// "打开"
        final TextView contentView = (TextView) helper.getView(R.id.tv_articleContent);//文章内容文本描述
        // Added before setText so the first draw after the new text measures it; the listener then
        // removes itself so it runs once per bind.
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Only a count of exactly 4 shows the open view; three or five lines hide it.
                if (contentView.getLineCount() == 4) {
                    openView.setVisibility(View.VISIBLE);
                } else {
                    openView.setVisibility(View.GONE);
                }
                // Returning false cancels this draw pass, so the frame is drawn again with the
                // updated visibility.
                return false;
            }

        });
        contentView.setText(item.getContentText());// 文章内容文本描述
        // The lambda captures this bind's item, so a recycled row opens the article it currently
        // shows.
        openView.setOnClickListener(v -> {
            openArticle(item, v);
        });
    }

    /**
     * 打开网页
     */
    private void openArticle(NewExpertArticleBean.OnlyOneDataBean item, View view) {
        // Opens the in-app web page titled "文章详情" at the article's URL.
        ViewUrlActivity.openUrlActivity(context, "文章详情", item.getUrl(), true);
    }
}
