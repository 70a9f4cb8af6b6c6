/*
 * Drives a ListView of gift rankings with the classic BaseAdapter and ViewHolder pattern.
 * notifyDataSetChanged(List) stores the list and refreshes. getView reuses convertView, tagging a
 * new ViewHolder on first inflation and reading it back afterwards. Each row shows a circular
 * avatar, a rank number offset from the position, the nickname and a gift value line.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.GiftRankingInfo;
import com.evriza.mcall2.util.ImageLoader;

import java.util.List;

public class RankingAdapter extends BaseAdapter {
    private Context context;
    private List<GiftRankingInfo> rankings;

    private class ViewHolder {
        private ImageView avatarView;
        private TextView rankView;
        private TextView nickView;
        private TextView contentView;
    }

    public RankingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Before any list has been set, the count is 0, so getView is not asked for rows.
        return rankings == null ? 0 : rankings.size();
    }

    @Override
    public GiftRankingInfo getItem(int position) {
        return rankings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflates without a parent and caches the four child views in a holder on the view's
            // tag. Later calls with a recycled view skip the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.rank_list_item, null);
            holder = new ViewHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.img_avatar);
            holder.rankView = (TextView) convertView.findViewById(R.id.txt_rank);
            holder.nickView = (TextView) convertView.findViewById(R.id.txt_nick);
            holder.contentView = (TextView) convertView.findViewById(R.id.txt_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GiftRankingInfo rank = rankings.get(position);
        // A null entry returns the view unchanged, so a recycled view keeps the last ranking bound
        // to it.
        if (rank == null)
            return convertView;
        ImageLoader.getInstance().loadCircleImage(context, holder.avatarView, rank.getImg());
        // Displayed rank is position plus 4: the first list entry shows 4, the second 5.
        holder.rankView.setText(String.valueOf(position + 4));
        holder.nickView.setText(rank.getNick());
        holder.contentView.setText("收礼价值" + rank.getGift() + "声币");
        return convertView;
    }

    /**
     * Keeps the caller's list reference itself, not a copy, then triggers the standard refresh.
     */
    public void notifyDataSetChanged(List<GiftRankingInfo> rankings) {
        this.rankings = rankings;
        notifyDataSetChanged();
    }

}
