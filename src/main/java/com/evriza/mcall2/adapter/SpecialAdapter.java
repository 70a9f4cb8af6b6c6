/*
 * Shows specialty types, one title per row, highlighted and drawn white when the bean's isSelect
 * is 1. A tap only reports the row position to the listener; this adapter never changes any
 * isSelect flag itself. The highlighted row therefore changes only when the owner updates the
 * beans and refreshes, for example through notifyData.
 */
package com.evriza.mcall2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mitetia.mlyy.R;

import com.evriza.mcall2.entity.bean.SetSpecialBean;

import java.util.List;

public class SpecialAdapter extends RecyclerView.Adapter<SpecialAdapter.SpecialViewHolder> {
    private Context context;
    private List<SetSpecialBean.OnlyOneDataBean> specials;
    private SpecialItemClickListener listener;

    public SpecialAdapter(Context context, List<SetSpecialBean.OnlyOneDataBean> specials) {
        this.context = context;
        this.specials = specials;
    }


    @Override
    public SpecialAdapter.SpecialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_select_special, null);

        SpecialAdapter.SpecialViewHolder holder = new SpecialAdapter.SpecialViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(SpecialAdapter.SpecialViewHolder holder, int position) {
        SetSpecialBean.OnlyOneDataBean bean = specials.get(position);
        holder.titleView.setText(bean.getTypeName());

        holder.titleView.setSelected(bean.getIsSelect() == 1);
        holder.titleView.setTextColor(bean.getIsSelect() == 1 ? context.getResources().getColor(R.color.white)
                : context.getResources().getColor(R.color.tv_name));

        // A click handler is attached only if a listener is already set when the row binds, so the
        // listener must be registered before the list is shown.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> notifyItemSelected(position, v));
        }
    }

    @Override
    public int getItemCount() {
        return specials.size();
    }

    /**
     * The caller's list reference is swapped in and every row rebinds. getItemCount reads that
     * list directly, so it must not be null.
     */
    public void notifyData(List<SetSpecialBean.OnlyOneDataBean> beans) {
        this.specials = beans;
        notifyDataSetChanged();
    }

    class SpecialViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    public void setOnItemClickListener(SpecialItemClickListener listener) {
        this.listener = listener;
    }

    public interface SpecialItemClickListener {
        void onItemClick(int position);
    }

    private void notifyItemSelected(int position, View v) {
        listener.onItemClick(position);

    }
}
