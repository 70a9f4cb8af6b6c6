/*
 * Binds ranking entries into rows showing rank number, avatar, nickname and a content string from
 * the bean. The `rankType` fixed at construction decides which level badge is filled: 2001 and
 * 2003 fill the charm badge, 2004 fills the wealth badge, and other values fill neither.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.entity.bean.RankBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.util.LevelBadges;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

/**
 * <p/>
 * des: 排行Adapter
 */
public class RankListAdapter extends BaseQuickAdapter<RankBean.OnlyOneDataBean.DataBean, BaseViewHolder> {
    private Context context;
    private boolean showBadge;
    private int rankType;

    public RankListAdapter(Context context, int rankType, boolean showBadge) {
        super(R.layout.rank_list_item);
        this.context = context;
        this.rankType = rankType;
        this.showBadge = showBadge;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RankBean.OnlyOneDataBean.DataBean dataBean) {

        // The rank shown is the layout position plus 3, so the row at position 2 reads "5".
        baseViewHolder.setText(R.id.txt_rank, String.valueOf(baseViewHolder.getLayoutPosition() + 3));

        RoundedImageView imgAvatar = baseViewHolder.getView(R.id.img_avatar);
        ImageLoader.getInstance().loadImage(context, imgAvatar, dataBean.getSmallDataUrl(), R.drawable.default_app_bg);
        baseViewHolder.setText(R.id.txt_nick, dataBean.getNickName());

        ImageView ivWealthIcon = baseViewHolder.getView(R.id.iv_wealthIcon);
        ImageView ivCharmIcon = baseViewHolder.getView(R.id.iv_charmIcon);
        TextView tvWealthNumLevel = baseViewHolder.getView(R.id.tv_wealthNumLevel);
        TextView tvCharmNumLevel = baseViewHolder.getView(R.id.tv_charmNumLevel);
        RelativeLayout iv_wTag = baseViewHolder.getView(R.id.wealthTag);
        RelativeLayout iv_cTag = baseViewHolder.getView(R.id.charmTag);

        TextView tvBean = baseViewHolder.getView(R.id.txt_content);
        tvBean.setText(dataBean.getShowContent());
        // Each branch passes its badge container, level text and icon to `LevelBadges` along with
        // the matching level from the bean. The other badge's views are not touched here, so they
        // keep their layout state.
        switch (rankType) {
            case 2001:
            case 2003:
                LevelBadges.showCharmById(context, dataBean.getUserCharmLevel(), iv_cTag, tvCharmNumLevel, ivCharmIcon);
                break;
            case 2004:
                LevelBadges.showWealthById(context, dataBean.getUserWealthLevel(), iv_wTag, tvWealthNumLevel, ivWealthIcon);
                break;
            default:
                break;
        }
    }

}
