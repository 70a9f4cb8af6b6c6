/*
 * Feeds an endlessly scrolling RecyclerView of lucky-draw records, where each row shows one
 * record's nickname, draw count and avatar. The adapter reports Integer.MAX_VALUE items and maps
 * every adapter position back onto the record list with a modulo, so the same records repeat in a
 * loop. Rows are inflated from one layout, and their views are bound through AutoPollViewHolder.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.LuckyTreasureBean;
import com.evriza.mcall2.util.CommonUtils;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

import java.util.List;

/**
 * 描述: 滚动揭晓结果列表
 */
public class AutoPollLuckyAdapter extends RecyclerView.Adapter<AutoPollLuckyAdapter.AutoPollViewHolder> {

    private Context context;
    private List<LuckyTreasureBean.ConsumeRecordBean> records;

    public AutoPollLuckyAdapter(Context context, List<LuckyTreasureBean.ConsumeRecordBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public AutoPollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.auto_poll_lucky, parent, false);
        return new AutoPollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AutoPollViewHolder holder, int position) {
        // The position is reduced modulo records.size(), so with 5 records position 12 shows
        // record 2. The list must hold at least one record, because a size of zero makes the
        // modulo throw ArithmeticException.
        String name = records.get(position % records.size()).getNickName();
        // Names longer than 12 as counted by CommonUtils.getByteLength are cut to their first 6
        // characters plus "...".
        if (CommonUtils.getByteLength(name) > 12) {
            name = name.substring(0, 6) + "...";
        }
        holder.nickName.setText(name);
        holder.numText.setText(" 抽奖" + records.get(position % records.size()).getLuckDrawCount() + "次");
        ImageLoader.getInstance().loadImage(context, holder.avatar, records.get(position % records.size()).getDataUrl());
        // Each row gets a click listener whose handler has an empty body, so a tap on the row
        // triggers nothing.
        holder.mainLayout.setOnClickListener(v -> doNothing(v));
    }

    @Override
    public int getItemCount() {
        // Reports the largest int so scrolling never reaches an end, and onBindViewHolder wraps
        // every position back onto records.
        return Integer.MAX_VALUE;
    }

    public class AutoPollViewHolder extends RecyclerView.ViewHolder {
        private TextView numText;
        private RoundedImageView avatar;
        private TextView nickName;
        private LinearLayout mainLayout;

        public AutoPollViewHolder(View itemView) {
            super(itemView);
            numText = itemView.findViewById(R.id.tv_num);
            avatar = itemView.findViewById(R.id.iv_user_icon);
            nickName = itemView.findViewById(R.id.tv_nick_name);
            mainLayout = itemView.findViewById(R.id.ll_main);
        }
    }


    private static void doNothing(View view) {

    }
}
