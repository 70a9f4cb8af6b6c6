/*
 * Shows lucky-treasure win records as rows with the time, avatar, nickname and a line giving the
 * amount won. BaseQuickAdapter inflates the item_lucky_win layout for each row. convert looks up
 * each view on the row holder for every record, rather than reading the annotated fields.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.LuckyTreasureBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LuckyWinHistoryAdapter extends BaseQuickAdapter<LuckyTreasureBean.WinRecordBean, BaseViewHolder> {
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_user_icon)
    RoundedImageView mIvUserIcon;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    private Context context;

    public LuckyWinHistoryAdapter(Context context) {
        super(R.layout.item_lucky_win);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyTreasureBean.WinRecordBean item) {
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        TextView tvInfo = (TextView) helper.getView(R.id.tv_info);
        RoundedImageView ivUserIcon = (RoundedImageView) helper.getView(R.id.iv_user_icon);
        TextView tvNickName = (TextView) helper.getView(R.id.tv_nick_name);
        tvTime.setText(item.getAddTime());
        ImageLoader.getInstance().loadImage(context, ivUserIcon, item.getDataUrl());
        tvNickName.setText(item.getNickName());
        tvInfo.setText("获得本轮 " + item.getWinMoney() + " 声币幸运宝藏");
    }


}
