/*
 * Feeds an auto-scrolling loop of winning records for the box-opening activity. getItemCount
 * reports Integer.MAX_VALUE, and each bound position wraps onto the record list by modulo to fill
 * in the nickname, prize name and avatar. setList swaps in a new list for later binds.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.OpenBoxActBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 开箱活动的自动轮播中奖记录
 */
public class WinRecordAdapter2 extends RecyclerView.Adapter<WinRecordAdapter2.WinRecordViewHolder> {
    private List<OpenBoxActBean.UserWinRecordBean> list = new ArrayList<>();
    private Context context;

    public WinRecordAdapter2(List<OpenBoxActBean.UserWinRecordBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count does not depend on the list, so binding needs a non-null, non-empty list: a
        // size of 0 would make the modulo below throw ArithmeticException.
        return Integer.MAX_VALUE;
    }

    /**
     *  实际循环展示时使用取模算法
     */
    @Override
    public void onBindViewHolder(WinRecordViewHolder holder, int position) {
        // With 4 records, position 10 maps to 10 % 4 = 2, the third record.
        holder.nickNameView.setText(list.get(position % list.size()).getNickName());
        holder.numberView.setText(list.get(position % list.size()).getPrizeName());
        ImageLoader.getInstance().loadImage(context, holder.iconView, list.get(position % list.size()).getDataUrl());
    }

    @Override
    public WinRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context and attachToRoot false, so the layout's
        // own parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.auto_poll, parent, false);
        return new WinRecordViewHolder(view);
    }

    /**
     * 设置中奖数据
     */
    public void setList(List<OpenBoxActBean.UserWinRecordBean> list) {
        // clear() empties the list currently held, which may be the list given to the constructor
        // or to an earlier setList, before the field is pointed at the new list. No notify call is
        // made, so rows already bound keep their text until they are bound again.
        this.list.clear();
        this.list = list;
    }

    public class WinRecordViewHolder extends RecyclerView.ViewHolder {
        private TextView numberView;
        private TextView nickNameView;
        private RoundedImageView iconView;

        public WinRecordViewHolder(View itemView) {
            super(itemView);
            numberView = (TextView) itemView.findViewById(R.id.tv_num);
            iconView = (RoundedImageView) itemView.findViewById(R.id.iv_user_icon);
            nickNameView = (TextView) itemView.findViewById(R.id.tv_nick_name);
        }
    }
}
