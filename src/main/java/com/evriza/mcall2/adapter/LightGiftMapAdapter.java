/*
 * Shows gift groups, each a labeled row holding its own 4-column grid of LightGiftAdapter cells.
 * The useBuyNumber flag is passed down to every inner grid. A click on an inner cell is forwarded
 * to giftClickListener with the LightGiftItemBean at that position in the group's list. Groups
 * whose list is null or empty collapse to zero height and are hidden. Groups with items get 15dp
 * side and top margins, and only the last row adds a bottom margin.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.LightGiftItemBean;
import com.evriza.mcall2.entity.bean.LightGiftMapBean;
import com.evriza.mcall2.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LightGiftMapAdapter extends BaseQuickAdapter<LightGiftMapBean, BaseViewHolder> {

    /**
     * Set through setOnClickListener; while it is null, gift clicks are dropped.
     */
    public GiftClickListener giftClickListener;
    private Context context;
    private boolean useBuyNumber;

    /**
     * @param useBuyNumber 计算礼物单位的依据
     *                     true 使用商品数量
     *                     false 使用商品声币
     */
    public LightGiftMapAdapter(Context context, boolean useBuyNumber) {
        super(R.layout.item_light_gift_map);
        this.useBuyNumber = useBuyNumber;
        this.context = context;
    }

    /**
     * The position is the index within the inner grid, which is the same index into map's list
     * because that list is what the grid was filled from.
     */
    private void dispatchGiftClick(LightGiftMapBean map, BaseQuickAdapter baseAdapter, View view, int position) {
        if (giftClickListener != null) {
            giftClickListener.onClick(map.getList().get(position));
        }
    }

    public interface GiftClickListener {
        void onClick(LightGiftItemBean item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LightGiftMapBean map) {
        LinearLayout layout = (LinearLayout) helper.getView(R.id.ll_main);
        TextView tvGiftName = (TextView) helper.getView(R.id.tv_gift_name);
        RecyclerView rvItem = (RecyclerView) helper.getView(R.id.rv_item);

        tvGiftName.setText(map.getLabel());

        // A new inner adapter and layout manager are built on every bind, so no grid state carries
        // over when the row is recycled for another group.
        LightGiftAdapter lightGiftAdapter = new LightGiftAdapter(context, 4, false, useBuyNumber);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvItem.setLayoutManager(gridLayoutManager);
        rvItem.setAdapter(lightGiftAdapter);
        // A null list leaves the inner grid empty; the visibility block below then hides the whole
        // group.
        if (map.getList() != null) lightGiftAdapter.addData(map.getList());
        lightGiftAdapter.setOnItemClickListener((baseAdapter, view, position) -> dispatchGiftClick(map, baseAdapter, view, position));

        if (map.getList() != null && map.getList().size() != 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = ScreenUtils.dip2px(context, 15);
            // Only the last outer row gets a bottom margin. For example, with 3 groups, layout
            // position 2 gets 15dp on all four sides and positions 0–1 get none at the bottom.
            if (getData() == null || helper.getLayoutPosition() != getData().size() - 1) {
                layoutParams.setMargins(margin, margin, margin, 0);
            } else {
                layoutParams.setMargins(margin, margin, margin, margin);
            }
            layout.setLayoutParams(layoutParams);
            layout.setVisibility(View.VISIBLE);
        } else {
            // Zero height together with GONE keeps an empty group from taking up space.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            layout.setLayoutParams(layoutParams);
            layout.setVisibility(View.GONE);
        }
    }

    public GiftClickListener getOnClickListener() {
        return giftClickListener;
    }

    /**
     * Replaces any earlier listener; the field is also public, so it can be set directly.
     */
    public void setOnClickListener(GiftClickListener giftClickListener) {
        this.giftClickListener = giftClickListener;
    }

}
