/*
 * Drives an endlessly looping strip of live popularity rankings. The item count is effectively
 * unbounded, and each position wraps onto the ranking list by modulo. Each entry's type decides
 * which of two text views shows its content while the other is hidden. A click on either view
 * opens the popularity list activity with fixed user type and sex filters.
 */
package com.evriza.mcall2.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.activity.LivePopularityListActivity;
import com.evriza.mcall2.entity.bean.LiveRankingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 直播界面的人气榜区域
 */
public class PopularityRankAdapter extends RecyclerView.Adapter<PopularityRankAdapter.RankViewHolder> {

    private List<LiveRankingBean> rankings;
    private Activity activity;

    public PopularityRankAdapter(List<LiveRankingBean> rankings, Activity activity) {
        this.rankings = rankings;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The near-endless count makes the ranking strip loop. Empty rankings give no rows, so the
        // modulo below never divides by zero.
        return rankings == null || rankings.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(final RankViewHolder holder, int position) {
        // Positions wrap around the list: with 3 rankings, position 7 maps to 7 % 3 = 1, the
        // second entry.
        final LiveRankingBean liveRankingBean = rankings.get(position % rankings.size());
        if (liveRankingBean == null) {
            return;
        }
        // Type 0 shows its content in liveRankView, and every other type uses rankNoteView. When
        // isShow is false, both views end up hidden.
        if (liveRankingBean.getType() == 0) {
            holder.rankNoteView.setVisibility(View.GONE);
            if (!liveRankingBean.isShow()) {
                holder.liveRankView.setVisibility(View.GONE);
            } else {
                holder.liveRankView.setVisibility(View.VISIBLE);
                holder.liveRankView.setText(liveRankingBean.getContent());
            }
        } else {
            holder.liveRankView.setVisibility(View.GONE);
            if (!liveRankingBean.isShow()) {
                holder.rankNoteView.setVisibility(View.GONE);
            } else {
                holder.rankNoteView.setVisibility(View.VISIBLE);
                holder.rankNoteView.setText(liveRankingBean.getContent());
            }
        }

        // Both listeners are replaced on each bind and lead to the same screen, so a tap on either
        // view behaves the same way.
        holder.liveRankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.orhanobut.logger.Logger.d("-----onClick----");
                openPopularityList();
            }
        });

        holder.rankNoteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                com.orhanobut.logger.Logger.d("-----onClick----");
                openPopularityList();
            }
        });

    }

    private void openPopularityList() {
        // The filters passed are user types 1, 2 and 3 and sexes 1 and 2, followed by two fixed 0
        // arguments.
        List<Integer> userType = new ArrayList<>();
        userType.add(1);
        userType.add(2);
        userType.add(3);
        List<Integer> userSex = new ArrayList<>();
        userSex.add(1);
        userSex.add(2);
        LivePopularityListActivity.openLivePopularityListActivity(activity, userType, userSex, 0, 0);
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflating against the parent with attachToRoot false keeps the XML layout parameters and
        // leaves attaching the view to RecyclerView.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.item_auto_rank, parent, false);
        return new RankViewHolder(contentView);
    }

    public static class RankViewHolder extends RecyclerView.ViewHolder {
        private TextView rankNoteView, liveRankView;

        public RankViewHolder(View itemView) {
            super(itemView);
            rankNoteView = (TextView) itemView.findViewById(R.id.tv_rank_note);
            liveRankView = (TextView) itemView.findViewById(R.id.tv_live_rank);
        }
    }

}
