/*
 * Multi-type adapter for an anchor's income list. Type 1 rows are day headers showing the title
 * and the day's total, with the amount coloured through HTML. Type 2 rows are gift records showing
 * the gift image, the giver, the gift name, the price, the quantity and the time. FullSpanUtil
 * makes type-1 headers span the full width in grid layouts, first when the adapter attaches and
 * then for each holder attached to the window.
 */
package com.evriza.mcall2.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.ImageView;

import cn.mitetia.mlyy.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evriza.mcall2.MCallApplication;
import com.evriza.mcall2.entity.bean.LiveInComeBean;
import com.evriza.mcall2.util.ImageLoader;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

/**
 * 主播--直播收益全部
 */
public class LiveIncomeAdapter extends BaseMultiItemQuickAdapter<LiveInComeBean.InComeDetailListBean.InComeListBean, BaseViewHolder> {

    public LiveIncomeAdapter(List<LiveInComeBean.InComeDetailListBean.InComeListBean> data) {
        super(data);
        // Each item's getItemType() must return 1 or 2 to pick one of these layouts; these numbers
        // are the same ones switched on in convert.
        addItemType(1, R.layout.item_liveincome_header);
        addItemType(2, R.layout.item_liveincome_data);

    }

    @Override
    protected void convert(BaseViewHolder helper, LiveInComeBean.InComeDetailListBean.InComeListBean item) {
        // Any view type other than 1 or 2 is left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.live_time, item.getTitle());
                // Html.fromHtml turns the font tag into a styled span, so only the amount and its
                // unit appear in pink.
                helper.setText(R.id.tlive_income, Html.fromHtml("本日收益:<font color= '#FF7591'>" + item.getTodayMoney() + "声币</font>"));
                break;
            case 2:
                final ImageView imageView = helper.getView(R.id.gift_img);
                // The image is loaded with the application's context, because this adapter keeps
                // no context of its own.
                ImageLoader.getInstance().loadImage(MCallApplication.getInstance().getContext(), imageView, item.getSmallUrl());
                // The nickname is wrapped in literal quotes inside the pink font tag, followed by
                // the gift name.
                helper.setText(R.id.gift_presenter, Html.fromHtml("<font color= '#FF7591'>\"" + item.getNickName() + "\"</font>赠送" + item.getGoodsName()));
                helper.setText(R.id.gift_value, "价值:" + item.getUnitPrice() + "    数量:" + item.getBuyNumber());
                helper.setText(R.id.gift_time, item.getAddTime());
                break;
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registers type 1 with FullSpanUtil after the base setup, so header rows take every
        // column of a grid layout.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // Applies the same full-span rule, for type 1, to each holder as it is attached.
        FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
    }

}
