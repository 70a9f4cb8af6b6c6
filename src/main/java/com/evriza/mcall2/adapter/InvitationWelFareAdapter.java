/*
 * Lays out welfare entries as rounded, colour-cycled cells, three to a row, with wider cells in a
 * final partial row. The constructor computes the sizes once from the screen width.
 * onBindViewHolder then picks a width by row, sets a background colour by position, and fills in
 * the title and content text.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.InvitationWelFareBean;
import com.evriza.mcall2.util.ScreenUtils;

import java.util.List;

public class InvitationWelFareAdapter extends RecyclerView.Adapter<InvitationWelFareAdapter.ViewHolder> {
    private Context context;
    private List<InvitationWelFareBean> beans;
    /**
     * Used only to find where the last, partial row starts; the cell width itself is divided by a
     * literal 3.
     */
    private int columns = 3;

    int itemWidth;
    int contentWidth;
    int lastRowWidth;
    int cornerRadius;
    int topMargin;

    public InvitationWelFareAdapter(List<InvitationWelFareBean> beans, Context context) {

        this.beans = beans;
        this.context = context;
        // Screen width less 70dp of spacing, split across three cells. If the screen is 1080px and
        // 70dp converts to 210px, each cell is (1080 - 210) / 3 = 290px wide.
        itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 70)) / 3;
        // Used as the cell height in onBindViewHolder, which makes cells 10dp shorter than the
        // normal cell width.
        contentWidth = itemWidth - ScreenUtils.dip2px(context, 10);
        // Width of the cells in the final partial row: the screen width less 65dp, split between
        // two cells.
        lastRowWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 65)) / 2;
        cornerRadius = ScreenUtils.dip2px(context, 8);
        topMargin = ScreenUtils.dip2px(context, 10);

    }

    private void setItemBackground(View v, int position) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(cornerRadius);
        int color = context.getResources().getColor(R.color.invitation_welfare_color1);
        // The colour cycles every four positions; position 5 gets the second colour, since 5 % 4 =
        // 1.
        switch (position % 4)
        {
            case 0:
                color = context.getResources().getColor(R.color.invitation_welfare_color1);
                break;
            case 1:
                color = context.getResources().getColor(R.color.invitation_welfare_color2);
                break;
            case 2:
                color = context.getResources().getColor(R.color.invitation_welfare_color3);
                break;
            case 3:
                color = context.getResources().getColor(R.color.invitation_welfare_color4);
                break;

        }
        gd.setColor(color);
        v.setBackgroundDrawable(gd);
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        setItemBackground(holder.llContent, position);
        LinearLayout.LayoutParams layoutParams = null;
        // (size / columns) * columns is the index where the incomplete last row starts. With 8
        // beans it is 6, so positions 6 and 7 get the wider width; with 6 beans no position
        // qualifies.
        if (position >= ((beans.size() / columns) * columns)) {
            layoutParams = new LinearLayout.LayoutParams(lastRowWidth, contentWidth);
        } else {
            layoutParams = new LinearLayout.LayoutParams(itemWidth, contentWidth);
        }
        // The top margin spaces the rows apart.
        layoutParams.topMargin = topMargin;
        holder.llContent.setLayoutParams(layoutParams);
        InvitationWelFareBean invitationWelFareBean = beans.get(position);
        holder.tvContent.setText(emptyIfNull(invitationWelFareBean.getContent()));
        holder.tvTitle.setText(emptyIfNull(invitationWelFareBean.getTitle()));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_invitation_welfare, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Returns "" for both null and empty input, so setText never receives null.
     */
    public String emptyIfNull(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
