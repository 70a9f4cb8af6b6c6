/*
 * Feeds an auto-scrolling RecyclerView with a looping strip of recent-user entries. The item count
 * is reported as Integer.MAX_VALUE, and each virtual position is mapped back onto the backing list
 * with a modulo, so scrolling never reaches an end. Each row shows the entry's small avatar and a
 * sentence chosen by sex, and setList swaps the backing list.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.NewUserHistoryBean;
import com.evriza.mcall2.util.ImageLoader;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

import java.util.List;

/**
 * Description    : 自动轮播的Adapter
 */
public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.PollViewHolder> {
    private Context context;
    private List<NewUserHistoryBean.OnlyOneDataBean> items;

    public AutoPollAdapter(List<NewUserHistoryBean.OnlyOneDataBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // This count only lets the list keep scrolling; the real data size is used by the modulo
        // in onBindViewHolder, which needs items to be non-empty to avoid division by zero.
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(PollViewHolder holder, int position) {
        // The modulo wraps the virtual position onto the data: with 5 items, position 12 binds
        // item 2. Sex 1 selects the "小哥哥" sentence, and any other value selects "小姐姐".
        int sex = items.get(position % (items.size())).getSex();
        if (sex == 1) {
            holder.num.setText("刚刚跟小哥哥体验了1次语音通话");
        } else {
            holder.num.setText("刚刚跟小姐姐体验了1次语音通话");
        }
        com.orhanobut.logger.Logger.d("跑马灯  ----- " + items.get(position % (items.size())).getSmallDataUrl());
        com.orhanobut.logger.Logger.d("跑马灯  ----- " + items.get(position % (items.size())).getDataUrl());
        ImageLoader.getInstance().loadImage(context, holder.icon, items.get(position % (items.size())).getSmallDataUrl());
    }

    @Override
    public PollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.new_user_auto_poll, parent, false);
        return new PollViewHolder(view);
    }

    /**
     * Empties the previous list object, then keeps a reference to dataList rather than a copy. No
     * notify call is made here, so shown rows change only when they are next rebound.
     */
    public void setList(List<NewUserHistoryBean.OnlyOneDataBean> dataList) {
        items.clear();
        items = dataList;
    }

    /**
     * Holds the avatar and text views looked up once per inflated row, so each bind skips
     * findViewById.
     */
    public class PollViewHolder extends RecyclerView.ViewHolder {
        private TextView num;
        private RoundedImageView icon;

        public PollViewHolder(View itemView) {
            super(itemView);
            icon = (RoundedImageView) (itemView.findViewById(R.id.iv_user_icon));
            num = (TextView) (itemView.findViewById(R.id.tv_num));
        }
    }
}
