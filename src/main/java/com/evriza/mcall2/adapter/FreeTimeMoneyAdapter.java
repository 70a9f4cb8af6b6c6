/*
 * Displays purchasable free-time packages as square grid cells, highlighting each package whose
 * check flag is set and reporting taps by position to an OnItemClickListener. Selection lives in
 * each bean's check flag, and the adapter only reads it while binding. A listener that changes
 * flags must therefore call notifyData or another notify method to redraw. The constructor marks
 * the first package as checked, so one is highlighted when the list first appears.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.FreeTimeCallPayBean;
import com.evriza.mcall2.util.ScreenUtils;
import com.evriza.mcall2.util.StringFormatUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class FreeTimeMoneyAdapter extends RecyclerView.Adapter<FreeTimeMoneyAdapter.FreeTimeMoneyViewHolder> {
    private List<FreeTimeCallPayBean.OnlyOneDataBean> items;
    private Context context;
    private FreeTimeMoneyAdapter.OnItemClickListener itemClickListener;

    public FreeTimeMoneyAdapter(Context context, List<FreeTimeCallPayBean.OnlyOneDataBean> items) {
        this.context = context;
        this.items = items;
        if (items != null && !items.isEmpty()) {
            // This changes the caller's bean, so the default selection is also visible to whoever
            // owns the list.
            items.get(0).setCheck(true);
        }
    }


    @Override
    public int getItemCount() {
        // Throws NullPointerException if the list passed to the constructor or to notifyData is
        // null.
        return items.size();
    }

    /**
     * Replaces the list and redraws every row. Unlike the constructor, it does not preselect the
     * first entry.
     */
    public void notifyData(List<FreeTimeCallPayBean.OnlyOneDataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private void handleItemClick(int position, View view) {
        // Only reached when a listener was set at bind time, because the click handler is attached
        // only then.
        itemClickListener.onItemClick(position);
    }

    @Override
    public void onBindViewHolder(FreeTimeMoneyAdapter.FreeTimeMoneyViewHolder holder, final int position) {
        final FreeTimeCallPayBean.OnlyOneDataBean item = items.get(position);
        String month = item.getPackageName();
        if (item != null) {
            // The check flag reaches the selection layout through its enabled state, not its
            // selected state.
            holder.layoutSelect.setEnabled(item.isCheck());
            holder.tvMonth.setText(month);
            // The unit price is turned into a string and formatted by
            // StringFormatUtils.formatNumber.
            holder.tvMoney.setText(StringFormatUtils.formatNumber(String.valueOf(item.getUnitPrice())));
            // Checked cells use one accent color for all three texts. Unchecked cells use one
            // color for the price and another for the name and unit.
            if (item.isCheck()) {
                holder.tvMoney.setTextColor(context.getResources().getColor(R.color.pink_protocol));
                holder.tvMonth.setTextColor(context.getResources().getColor(R.color.pink_protocol));
                holder.tvMoneyNum.setTextColor(context.getResources().getColor(R.color.pink_protocol));
            } else {
                holder.tvMoney.setTextColor(context.getResources().getColor(R.color.tv_evaluate));
                holder.tvMonth.setTextColor(context.getResources().getColor(R.color.tv_name));
                holder.tvMoneyNum.setTextColor(context.getResources().getColor(R.color.tv_name));
            }
        }
        ViewGroup.LayoutParams relativeParams = holder.rlMain.getLayoutParams();
        // Fits three square cells per row: the screen width minus 30dp of outer margin and 3 ×
        // 15dp of spacing, divided by 3. On a 1080px, 3x screen that is (1080 - 90 - 135) / 3 =
        // 285px.
        int widthPhoto = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 30)
                - ScreenUtils.dip2px(context, 15) * 3) / 3;
        Logger.d("直播条目 ---- " + widthPhoto);
        // The itemView width is usually 0 on the first bind, because layout has not run yet.
        Logger.d("直播条目 ---- " + holder.itemView.getWidth());
        relativeParams.width = widthPhoto;
        // The height equals the width, so each cell is square.
        relativeParams.height = widthPhoto;
        holder.rlMain.setLayoutParams(relativeParams);
        // A listener set after rows are bound only applies to rows bound later. The position
        // captured here is the bind-time position.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> handleItemClick(position, v));
        }
    }

    @Override
    public FreeTimeMoneyAdapter.FreeTimeMoneyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_time_money_item, parent, false);
        return new FreeTimeMoneyAdapter.FreeTimeMoneyViewHolder(view);
    }


    class FreeTimeMoneyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layoutSelect, rlMain;
        TextView tvMoney, tvMonth, tvMoneyNum;

        public FreeTimeMoneyViewHolder(View itemView) {
            super(itemView);
            tvMonth = (TextView) itemView.findViewById(R.id.tv_month);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            layoutSelect = (RelativeLayout) itemView.findViewById(R.id.id_layout);
            tvMoneyNum = itemView.findViewById(R.id.tv_money_num);
            rlMain = (RelativeLayout) itemView.findViewById(R.id.rl_main);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(FreeTimeMoneyAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
